/*
 * Timer for a WebAdView whose only work is in onFinish, which clears loading two seconds later
 * when no error is stored, or shows a toast and relabels the retry button.
 */
package com.quanoren.placement.adview;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

final class AdCountdownTimer extends CountDownTimer {

    private WebAdView host;

    // The tick interval is always one second; countDownInterval is ignored.
    AdCountdownTimer(WebAdView host, long millisInFuture, long countDownInterval){
        super(millisInFuture, 1000);
        this.host = host;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        if (host.lastError == null) {
            // The no-argument Handler uses the current thread's Looper, so this must run on a
            // thread that has one.
            new Handler().postDelayed(() -> host.setLoading(false), 2000);
        } else {
            Toast.makeText(host.getContext(), StringDecoder.decodeXorString(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
            host.retryButton.setText(StringDecoder.decodeXorString(new byte[]{}, ""));
        }
    }
}
