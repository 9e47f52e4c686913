/*
 * Callbacks a splash placement forwards for load, show, click and close events.
 */
package com.quanoren.placement.api;

public interface HDSSplashListener {
    void onSplashLoadedFail(HDSADError error);

    void onSplashLoaded();

    void onSplashShow();

    void onSplashShowFail();

    void onSplashClick();

    void onSplashClose();
}
