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

    HDSSplashListener listener2;

    private int timeout = 0;

    public HDSSplash(Activity activity, String placementId) {
        super(activity);
        this.setPlacementId(placementId);
    }

    public HDSSplash(Activity activity, String p, int timeout){
        super(activity);
        this.setPlacementId(p);
        this.timeout = timeout;
    }

    @Override
    protected final AdEventListener createListener() {
        return new AdEventListener() {
            @Override
            public void onFailed(HDSADError error) {
                listener2.onSplashLoadedFail(error);
            }

            @Override
            public void onLoaded() {
                listener2.onSplashLoaded();
            }

            @Override
            public void onShow() {
                listener2.onSplashShow();
            }

            @Override
            public void onShowFail() {
                listener2.onSplashShowFail();
            }

            @Override
            public void onClicked() {
                listener2.onSplashClick();
            }

            @Override
            public void onClose() {
                listener2.onSplashClose();
            }
        };
    }

    @Override
    protected final int getAdType() {
        return AdType.SPLASH;
    }

    public PlacementCard getView() {

        final CountdownBanner banner = new CountdownBanner(this, this.timeout);
        banner.setListener(new DismissListener() {
            @Override
            public void onDismiss() {
                listener2.onSplashClose();
            }
        });
        return banner;
    }

    public void setSplashListener(HDSSplashListener listener) {
        listener2 = listener;
    }

    public void show() {
        this.show(getActivity());
    }

    public void show(Activity activity) {
        try {
            ViewUtil.attachToActivity(activity, getView());
            setShowMode(true);
        } catch (Throwable ex) {
            TraceLog.logThrowable(ex);
            getEventListener().onShowFail();
        }
    }

}
