/*
 * Exposes a banner placement to apps. Every SDK event is forwarded to the app's HDSBannerListener,
 * and show() attaches a BannerCard at the chosen position. setListener must come before loadAd,
 * because every callback calls the listener field directly.
 */
package com.quanoren.placement.api;

import android.app.Activity;

import com.quanoren.config.AdEventListener;
import com.quanoren.config.TraceLog;
import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.adview.BannerCard;
import com.quanoren.placement.adview.ViewUtil;
import com.quanoren.placement.core.AdType;

public class HDSBanner extends AdPlacement {

    /**
     * Stays null until setListener is called.
     */
    HDSBannerListener listener;

    /**
     * The banner sits at the bottom unless setBannerPosition is called before show.
     */
    private HDSBannerPosition position = HDSBannerPosition.Banner_BOTTOM;

    public HDSBanner(Activity activity) {
        super(activity);
    }

    @Override
    protected final AdEventListener createListener() {
        return new AdEventListener() {
            @Override
            public void onFailed(HDSADError error) {
                // This runs on the main looper after a worker load, but it runs synchronously for
                // NOT_INITIALISED and BUSY.
                listener.onBannerFailed(error);
            }

            @Override
            public void onLoaded() {
                listener.onBannerLoaded();
            }

            @Override
            public void onShow() {
                listener.onBannerShow();
            }

            @Override
            public void onShowFail() {
            }

            @Override
            public void onClicked() {
                listener.onBannerClicked();
            }

            @Override
            public void onClose() {
                listener.onBannerClose();
            }
        };
    }

    @Override
    protected final int getAdType() {
        // Sent as "adType" in the load request.
        return AdType.BANNER;
    }

    public void setBannerPosition(HDSBannerPosition position) {
        this.position = position;
    }

    public void setListener(HDSBannerListener listener) {
        this.listener = listener;
    }

    public void show() {
        try {
            // show does not check isAdReady. It builds the card from whatever ad and bitmaps the
            // placement holds.
            ViewUtil.attachToActivity(getActivity(), new BannerCard(this, position.gravity));
            // onShow is fired and adReady is cleared only after the card is attached without
            // throwing.
            setShowMode(true);
        } catch (Throwable ex) {
            // A failure here is only logged, because the banner's onShowFail does nothing.
            TraceLog.logThrowable(ex);
        }
    }
}
