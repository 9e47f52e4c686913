/*
 * Handles main-frame load errors and navigation for a WebAdView: an error is stored on the host,
 * which switches to loading, notifies the listener and ends the countdown early, while clicked
 * links are handled inside this view.
 */
package com.quanoren.placement.adview;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {

    private WebAdView host;

    AdWebViewClient(WebAdView host){
        this.host = host;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Subresource failures are ignored; only a failed top-level page changes state.
            if (request.isForMainFrame()) {
                // Stored before the timer is finished so that onFinish sees a non-null error and
                // takes its toast branch.
                host.lastError = error;
                host.setLoading(true);
                if (host.listener != null) {
                    host.listener.onPageError();
                }
                if (host.timer != null) {
                    host.timer.onFinish();
                }
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        // Only the two allowed schemes are loaded in the view; all others are swallowed.
        if (StringDecoder.decodeXorString(new byte[]{}, "").equals(scheme) || StringDecoder.decodeXorString(new byte[]{}, "").equals(scheme)) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
        return true;
    }
}
