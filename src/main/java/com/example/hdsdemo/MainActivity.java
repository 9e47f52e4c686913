/*
 * Demo screen that connects five buttons to the HDS ad SDK's banner, interstitial and splash
 * placements. onCreate fills the ID fields, initializes the SDK with the token and product IDs,
 * builds one instance per ad type, then binds the buttons. Each click runs a test method that does
 * nothing but toast while its instance reports busy. Otherwise it attaches a listener and calls
 * loadAd. The loaded callback shows the ad only when isAdReady is true, and every load-failure
 * callback goes through showLoadedFailToast.
 */
package com.example.hdsdemo;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanoren.placement.api.HDSADError;
import com.quanoren.placement.api.HDSBanner;
import com.quanoren.placement.api.HDSBannerListener;
import com.quanoren.placement.api.HDSBannerPosition;
import com.quanoren.placement.api.HDSCore;
import com.quanoren.placement.api.HDSInterstitial;
import com.quanoren.placement.api.HDSInterstitialListener;
import com.quanoren.placement.api.HDSSplash;
import com.quanoren.placement.api.HDSSplashListener;

public class MainActivity extends AppCompatActivity {
    private Button mBannerTop;
    private Button mInterstitialFull;
    private Button mSplash;
    private Button mBannerInner;
    private Button mBannerCenter;

    /**
     * Filled by initParameters. The token and product IDs go to SDK initialization, and the other
     * three go to the ad placements, so they must be set before onCreate's later steps run.
     */
    private String mTokenID;
    private String mProductID;
    private String mBannerID;
    private String mInterstitialID;
    private String mSplashID;
    /**
     * Created once in initPlacement and reused by every click, so isBusy reports on the previous
     * request made through the same instance.
     */
    private HDSBanner banner;
    private HDSInterstitial interstitial;
    private HDSSplash hdsSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initButton, because findViewById looks the buttons up in
        // this view hierarchy.
        setContentView(R.layout.activity_main);
        //初始化参数
        initParameters();
        // SDK初始化
        HDSCore.initialization(getApplicationContext(), mTokenID, mProductID);
        // 初始化广告实例
        initPlacement();
        // 初始化广告View
        initButton();

    }

    /**
     * 初始化Build参数
     */
    private void initParameters() {
        mTokenID = "YOUR_TOKEN_ID";
        mProductID = "YOUR_PRODUCT_ID";
        mBannerID = "YOUR_BANNER_PLACEMENT_ID";
        mInterstitialID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
        mSplashID = "YOUR_SPLASH_PLACEMENT_ID";
    }

    /**
     * 初始化广告实例
     */
    private void initPlacement(){
        // Banner and interstitial receive their placement IDs later, in the test methods. The
        // splash gets mSplashID here in its constructor, which is why initParameters must run
        // before this method.
        banner = new HDSBanner(this);
        interstitial = new HDSInterstitial(this);
        /**
         * 开屏广告特殊处理，构造时传入广告位ID及超时时间
         */
        hdsSplash = new HDSSplash(this, mSplashID, 10);
    }

    /**
     * 初始化样式及点击事件
     */
    private void initButton() {
        mBannerTop = findViewById(R.id.banner_top);
        // All three banner buttons drive the same banner instance with different positions, so
        // clicking one while another banner request is pending hits the busy check.
        mBannerTop.setOnClickListener(view -> {
            testBanner(HDSBannerPosition.Banner_TOP);
        });
        mBannerInner = findViewById(R.id.banner_inner);
        mBannerInner.setOnClickListener(view -> {
            testBanner(HDSBannerPosition.Banner_BOTTOM);
        });

        mBannerCenter = findViewById(R.id.banner_center);
        mBannerCenter.setOnClickListener(view -> {
            testBanner(HDSBannerPosition.Banner_CENTER);
        });
        mInterstitialFull = findViewById(R.id.interstitial);
        mInterstitialFull.setOnClickListener(view -> {
            testInterstitial();
        });
        mSplash = findViewById(R.id.splash);
        mSplash.setOnClickListener(view -> {
            testSplash();
        });
    }

    /**
     * Banner广告测试
     * @param position  设置广告展示位置
     */
    private void testBanner(HDSBannerPosition position) {
        // 判断是否有任务在请求中
        if (banner.isBusy()) {
            // A request is already pending on this instance, so only a toast is shown and no
            // listener or load call is made.
            Toast.makeText(MainActivity.this, "错误:当前有任务在请求中!", Toast.LENGTH_SHORT).show();
        } else {

            // Placement ID and position are set again on each click because the instance is
            // shared. The listener is attached before loadAd so the load callbacks have somewhere
            // to go.
            banner.setPlacementId(mBannerID);
            // 为广告View设置 展示位置
            banner.setBannerPosition(position);
            // 设置监听器
            banner.setListener(new HDSBannerListener() {
                @Override
                public void onBannerLoaded() {
                    //当Banner广告加载完毕时
                    if (banner.isAdReady()){
                        // The ad is shown only when isAdReady also reports true. Otherwise the
                        // loaded callback ends without showing anything.
                        banner.show();
                    }
                }

                @Override
                public void onBannerFailed(HDSADError hdsadError) {
                    //当Banner广告加载出现错误时
                    showLoadedFailToast(hdsadError);
                }

                @Override
                public void onBannerClicked() {
                    //当Banner广告被点击时
                }

                @Override
                public void onBannerShow() {
                    //当Banner广告展示后

                }

                @Override
                public void onBannerClose() {
                    //当Banner广告关闭
                }
            });
            // 开始加载广告
            banner.loadAd();
        }
    }

    /**
     * 插屏广告测试
     */
    private void testInterstitial() {
        // 判断是否有任务在请求中
        if (interstitial.isBusy()) {
            Toast.makeText(MainActivity.this, "错误:当前有任务在请求中!", Toast.LENGTH_SHORT).show();
        } else {
            // Same order as the banner test: placement ID, then listener, then loadAd.
            interstitial.setPlacementId(mInterstitialID);
            // 设置监听器
            interstitial.setInterstitialListener(new HDSInterstitialListener() {
                @Override
                public void onInterstitialLoaded() {
                    //当插屏广告加载完毕时
                    if (interstitial.isAdReady()) {
                        //判断是否准备就绪,如果准备就绪,展示广告
                        interstitial.show();
                    }
                }

                @Override
                public void onInterstitialLoadFail(HDSADError hdsadError) {
                // 当插屏广告加载失败
                    showLoadedFailToast(hdsadError);
                }

                @Override
                public void onInterstitialClicked() {
                //当插屏广告被点击时
                }

                @Override
                public void onInterstitialShow() {
                //当插屏广告展示后
                }

                @Override
                public void onInterstitialShowFail() {
                //当插屏广告展示失败
                }

                @Override
                public void onInterstitialClose() {
                // 当插屏广告关闭
                }
            });
            interstitial.loadAd();
        }
    }

    /**
     * 开屏广告测试
     */
    private void testSplash(){
        // 判断是否有任务在请求中
        if (hdsSplash.isBusy()){
            // Busy check as in the other tests. Unlike them, no placement ID is set on this path,
            // because the splash received mSplashID when it was constructed.
            Toast.makeText(MainActivity.this, "错误:当前有任务在请求中!", Toast.LENGTH_SHORT).show();
        }else {
            //设置开屏广告监听
            hdsSplash.setSplashListener(new HDSSplashListener() {

                @Override
                public void onSplashLoaded() {
                    //当开屏广告加载完毕时
                    if (hdsSplash.isAdReady()) {
                        hdsSplash.show();
                    }
                }

                @Override
                public void onSplashLoadedFail(HDSADError hdsadError) {
                    // Splash load failures use the same error toast as the banner and interstitial
                    // failures.
                    showLoadedFailToast(hdsadError);
                }

                @Override
                public void onSplashClick() {
                // 当开屏广告被点击时
                }

                @Override
                public void onSplashShow() {
                // 当开屏广告展示后
                }

                @Override
                public void onSplashShowFail() {
                // 当开屏展示失败时
                }

                @Override
                public void onSplashClose() {
                // 当开屏广告关闭
                }

            });
            // 开始加载开屏广告
            hdsSplash.loadAd();
        }
    }

    /**
     * Maps the SDK error code to a message text. Codes 10000 through 10005 each have their own
     * text; for example, 10003 selects the no-placement-resource message. Any other code skips
     * every assignment, so errorInfo keeps its initial value.
     */
    private void showLoadedFailToast(HDSADError hdsadError) {
        String errorInfo = "";
        switch (hdsadError.getCode()) {
            case 10000:
                errorInfo = "模块未初始化好";
                break;
            case 10001:
                errorInfo = "任务请求繁忙,有任务未请求完成";
                break;
            case 10002:
                errorInfo = "服务器请求数据失败";
                break;
            case 10003:
                errorInfo = "无广告位资源";
                break;
            case 10004:
                errorInfo = "服务器请求异常";
                break;
            case 10005:
                errorInfo = "广告位校验异常";
                break;
            default:
                break;
        }
        // The error prefix is prepended to the mapped text in every case, including unlisted
        // codes.
        Toast.makeText(MainActivity.this, "错误:" + errorInfo, Toast.LENGTH_SHORT).show();
    }
}
