/*
 * Splash ad placement that forwards the base placement's ad events to one HDSSplashListener and
 * shows itself as a countdown card attached to an activity. Set the listener with
 * setSplashListener before events arrive, since each forwarding callback calls it without a null
 * check. Each show call builds a new card from getView, and a failure while attaching is logged
 * and reported as a show failure.
 */
package com.quanoren.placement.api;

import android.app.Activity;

import com.quanoren.config.AdEventListener;
import com.quanoren.config.TraceLog;
import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.adview.CountdownBanner;
import com.quanoren.placement.adview.DismissListener;
import com.quanoren.placement.adview.PlacementCard;
import com.quanoren.placement.adview.ViewUtil;
import com.quanoren.placement.core.AdType;

public class HDSSplash extends AdPlacement {

    HDSSplashListener listener;

    /**
     * Countdown length passed to CountdownBanner; zero when the two-argument constructor is used.
     */
    private int timeout = 0;

    public HDSSplash(Activity activity, String placementId) {
        super(activity);
        this.setPlacementId(placementId);
    }

    public HDSSplash(Activity activity, String placementId, int timeout){
        super(activity);
        this.setPlacementId(placementId);
        this.timeout = timeout;
    }

    @Override
    protected final AdEventListener createListener() {
        return new AdEventListener() {
            @Override
            public void onFailed(HDSADError error) {
                listener.onSplashLoadedFail(error);
            }

            @Override
            public void onLoaded() {
                listener.onSplashLoaded();
            }

            @Override
            public void onShow() {
                listener.onSplashShow();
            }

            @Override
            public void onShowFail() {
                listener.onSplashShowFail();
            }

            @Override
            public void onClicked() {
                listener.onSplashClick();
            }

            @Override
            public void onClose() {
                listener.onSplashClose();
            }
        };
    }

    @Override
    protected final int getAdType() {
        return AdType.SPLASH;
    }

    public PlacementCard getView() {

        final CountdownBanner banner = new CountdownBanner(this, this.timeout);
        // Dismissing the card reports a close straight to the splash listener, bypassing the event
        // listener.
        banner.setListener(new DismissListener() {
            @Override
            public void onDismiss() {
                listener.onSplashClose();
            }
        });
        return banner;
    }

    public void setSplashListener(HDSSplashListener listener) {
        this.listener = listener;
    }

    public void show() {
        this.show(getActivity());
    }

    public void show(Activity activity) {
        try {
            ViewUtil.attachToActivity(activity, getView());
            // Reached only if the card attached without throwing.
            setShowMode(true);
        } catch (Throwable ex) {
            TraceLog.logThrowable(ex);
            getEventListener().onShowFail();
        }
    }

}
