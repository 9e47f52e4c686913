/*
 * Drives the splash countdown. It ticks every second, writes the seconds left into the owner's
 * skip text, and dismisses the owner and tells its listener when time runs out.
 */
package com.quanoren.placement.adview;

import static com.quanoren.placement.adview.StringDecoder.decodeXorString;

import android.os.CountDownTimer;
import android.util.Log;

final class SplashCountdownTimer extends CountDownTimer {
    private CountdownBanner owner;

    // The tick interval is always one second; countDownInterval is ignored.
    SplashCountdownTimer(CountdownBanner owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        // Without a listener the finish does nothing, and the owner stays on screen.
        if (owner.listener != null) {
            owner.dismiss();
            owner.timer.cancel();
            owner.listener.onDismiss();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        final String tag = decodeXorString(new byte[] {}, "");
        Log.i("", tag + millisUntilFinished);
        // Integer division truncates, so 4500 ms shows 4. Under one second it gives 0, and the
        // text is left as it was.
        int secondsLeft = (int) (millisUntilFinished / 1000);
        if (secondsLeft != 0) {
            // The format depends on whether the ad is skippable, and it receives the whole seconds
            // left.
            final String prefix = owner.host.isSkippable() ? decodeXorString(new byte[] {}, "") : decodeXorString(new byte[] {}, "");

            owner.skipText.setText(String.format(prefix, secondsLeft));
        }
    }
}
