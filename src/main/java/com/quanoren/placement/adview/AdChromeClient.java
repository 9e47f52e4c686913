/*
 * Relays WebView load progress from a WebAdView to its page listener: 100 percent reports loaded,
 * lower values report loading.
 */
package com.quanoren.placement.adview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdChromeClient extends WebChromeClient {

    private WebAdView host;

    AdChromeClient(WebAdView host){
        super();
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null listener turns progress updates into no-ops.
        if (host.listener != null) {
            if (newProgress == 100)
                host.listener.onPageLoaded();
            else if (newProgress < 100 && !host.showingLoading)
                host.listener.onPageLoading();
        }
    }
}
