/*
 * Lists the banner events an app receives, in the order load, show, click and close.
 */
package com.quanoren.placement.api;

public interface HDSBannerListener {
    void onBannerLoaded();

    void onBannerFailed(HDSADError error);

    void onBannerClicked();

    void onBannerShow();

    void onBannerClose();
}
