/*
 * Exposes an interstitial placement to apps. Every SDK event is forwarded to the app's
 * HDSInterstitialListener, and show() attaches a DualImageAdView. setInterstitialListener must
 * come before loadAd, because every callback calls the listener field directly.
 */
package com.quanoren.placement.api;

import android.app.Activity;

import com.quanoren.config.AdEventListener;
import com.quanoren.config.TraceLog;
import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.adview.DualImageAdView;
import com.quanoren.placement.adview.ViewUtil;
import com.quanoren.placement.core.AdType;

public class HDSInterstitial extends AdPlacement {

    /**
     * Stays null until setInterstitialListener is called.
     */
    HDSInterstitialListener listener;

    public HDSInterstitial(Activity activity) {
        super(activity);
    }

    @Override
    protected final AdEventListener createListener() {
        return new AdEventListener() {
            @Override
            public void onFailed(HDSADError error) {
                // This runs on the main looper after a worker load, but it runs synchronously for
                // NOT_INITIALISED and BUSY.
                listener.onInterstitialLoadFail(error);
            }

            @Override
            public void onLoaded() {
                listener.onInterstitialLoaded();
            }

            @Override
            public void onShow() {
                listener.onInterstitialShow();
            }

            @Override
            public void onShowFail() {
                listener.onInterstitialShowFail();
            }

            @Override
            public void onClicked() {
                listener.onInterstitialClicked();
            }

            @Override
            public void onClose() {
                listener.onInterstitialClose();
            }
        };
    }

    @Override
    protected final int getAdType() {
        // Sent as "adType" in the load request.
        return AdType.INTERSTITIAL;
    }

    public void setInterstitialListener(HDSInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        try {
            ViewUtil.attachToActivity(getActivity(), new DualImageAdView(this));
            // onShow is fired and adReady is cleared only after the view is attached without
            // throwing.
            setShowMode(true);
        } catch (Throwable ex) {
            TraceLog.logThrowable(ex);
            // Unlike the banner, a failed show is also reported to the app through the listener
            // that loadAd created.
            getEventListener().onShowFail();
        }
    }
}
