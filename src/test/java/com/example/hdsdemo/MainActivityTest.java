/*
 * Drives MainActivity under Robolectric and checks the toast that each button ends in. It also
 * checks the busy refusal and the refusal before start-up. Each test waits for start-up, taps a
 * button, then waits for the main looper to show the result toast.
 */
package com.example.hdsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.quanoren.config.ConfigLoader;
import com.quanoren.placement.api.HDSADError;
import com.quanoren.placement.api.HDSBanner;
import com.quanoren.placement.api.HDSBannerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The SDK's address is a hidden string, so every request stops inside HttpClient: no reply data.
    private static final String NO_REPLY = "错误:服务器请求数据失败";
    private static final String BUSY = "错误:当前有任务在请求中!";

    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        // Clearing the static status first means the wait below ends only when this start sets it
        // again.
        ConfigLoader.loadStatus = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.run(() -> ConfigLoader.loadStatus != 0);
    }

    @Test
    public void startShowsTheFiveButtonsAndInitialisesTheSdk() {
        int[] ids = {R.id.banner_top, R.id.banner_inner, R.id.banner_center, R.id.interstitial, R.id.splash};
        for (int id : ids) {
            Button button = activity.findViewById(id);
            assertTrue(button.getText().length() > 0);
        }
        // A finished start-up leaves the status at 1, the value that ConfigUpdateTask passes as
        // LOADED.
        assertEquals(1, ConfigLoader.loadStatus);
        assertTrue(ConfigLoader.getServerUrl().endsWith("N_ID"));
    }

    @Test
    public void bannerButtonsLoadAndReportTheFailure() throws InterruptedException {
        for (int id : new int[]{R.id.banner_top, R.id.banner_inner, R.id.banner_center}) {
            // Each banner position starts its own load, and each load ends in the no-reply toast.
            assertEquals(NO_REPLY, tap(id));
        }
    }

    @Test
    public void interstitialButtonLoadsAndReportsTheFailure() throws InterruptedException {
        assertEquals(NO_REPLY, tap(R.id.interstitial));
    }

    @Test
    public void splashButtonLoadsAndReportsTheFailure() throws InterruptedException {
        assertEquals(NO_REPLY, tap(R.id.splash));
    }

    @Test
    public void tapWhileBusyIsRefused() throws InterruptedException {
        activity.findViewById(R.id.splash).performClick();
        // The first click marks the placement busy before its thread starts, so this second click
        // is refused at once.
        activity.findViewById(R.id.splash).performClick();
        assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
        // Waiting for the first load to end keeps its toast from landing during the banner check
        // below.
        AppLauncher.run(() -> NO_REPLY.equals(ShadowToast.getTextOfLatestToast()));

        List<Integer> codes = new ArrayList<>();
        HDSBanner banner = new HDSBanner(activity);
        banner.setListener(new FailureListener(codes));
        banner.loadAd();
        // The first call's failure is posted to the main looper, which is not idled here. Only the
        // immediate BUSY failure (10001) has been recorded.
        banner.loadAd();
        assertEquals(List.of(10001), codes);
    }

    @Test
    public void loadBeforeStartUpFailsWith10000() {
        // Reset after start-up, so loadAd sees 0 and fails at once, without a worker thread.
        ConfigLoader.loadStatus = 0;
        activity.findViewById(R.id.interstitial).performClick();
        assertEquals("错误:模块未初始化好", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the button, lets the load run and returns the toast that it ends in. */
    private String tap(int id) throws InterruptedException {
        // The count is taken before the click, so an older toast cannot end the wait.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        AppLauncher.run(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Records only failure codes, so a test can check which refusals reached the app.
     */
    private static final class FailureListener implements HDSBannerListener {
        private final List<Integer> codes;

        FailureListener(List<Integer> codes) {
            this.codes = codes;
        }

        @Override
        public void onBannerFailed(HDSADError error) {
            codes.add(error.getCode());
        }

        @Override
        public void onBannerLoaded() {
        }

        @Override
        public void onBannerClicked() {
        }

        @Override
        public void onBannerShow() {
        }

        @Override
        public void onBannerClose() {
        }
    }
}
