/*
 * Lists the interstitial events an app receives, including a separate show failure.
 */
package com.quanoren.placement.api;

public interface HDSInterstitialListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFail(HDSADError error);

    void onInterstitialClicked();

    void onInterstitialShow();

    void onInterstitialShowFail();

    void onInterstitialClose();
}
