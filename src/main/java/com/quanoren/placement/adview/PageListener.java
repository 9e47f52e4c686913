/*
 * Page load callbacks fired by the WebAdView web clients.
 */
package com.quanoren.placement.adview;

public interface PageListener {
    void onPageLoaded();
    void onPageError();
    void onPageLoading();
}
