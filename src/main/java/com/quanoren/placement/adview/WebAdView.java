/*
 * Shows a web page in a WebView, stacked in a FrameLayout over a fallback panel made of an image,
 * a title, a message and a retry button. setLoading decides which of the two is visible and
 * records that choice for isLoading. The constructor builds the panel, adds the WebView and turns
 * on JavaScript and DOM storage. It also attaches the chrome client, page client and download
 * listener, each given this view. A retry tap clears lastError, reloads the page and calls
 * listener.onPageLoading when a listener is set. It then starts a fresh countdown of
 * timeoutMillis.
 */
package com.quanoren.placement.adview;

import static com.quanoren.placement.adview.StringDecoder.decodeXorString;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoren.placement.PlacementUtils;
import com.quanoren.placement.strings.PageImage;

public final class WebAdView extends FrameLayout {
    private View contentView;
    /**
     * Package-visible and may be null; every call on it in this class is guarded by a null check.
     */
    PageListener listener;
    private WebView webView;
    /**
     * Kept in step with the visibility of the two children only through setLoading.
     */
    boolean showingLoading = false;
    CountDownTimer timer;
    WebResourceError lastError;
    /**
     * Passed as the countdown length with a 1000 ms tick, so each countdown runs 10 seconds in ten
     * ticks.
     */
    private long timeoutMillis = 10000;
    TextView retryButton;

    /**
     * Repeats the WebView setup done in the constructor, so it needs webView to be assigned first.
     */
    private void setWebClients() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new AdChromeClient(this));
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
    }

    private void startTimer() {
        // Each call replaces the timer field with a new countdown; the one it held before is not
        // cancelled here.
        timer = new AdCountdownTimer(this, timeoutMillis, 1000);
        timer.start();
    }

    /**
     * Runs the same steps as a retry tap, in the same order: the error is cleared before the
     * reload, and the listener is told before the new countdown starts.
     */
    private void retry(){

        lastError = null;
        webView.reload();
        retryButton.setText(decodeXorString(new byte[]{}, ""));
        if (listener != null) {
            listener.onPageLoading();
        }
        timer = new AdCountdownTimer(this, timeoutMillis, 1000);
        timer.start();
    }

    /**
     * Sets up the web clients before attaching the retry handler, so a tap never reaches a WebView
     * with no clients.
     */
    private void bindRetryClick(){
        setWebClients();

        retryButton.setOnClickListener(l -> {
            lastError = null;
            webView.reload();
            retryButton.setText(decodeXorString(new byte[]{}, ""));
            if (listener != null) {
                listener.onPageLoading();
            }

            timer = new AdCountdownTimer(this, timeoutMillis, 1000);
            timer.start();
        });
    }

    /**
     * The panel is added before the WebView, so the WebView draws on top of it in the FrameLayout.
     * setLoading(false) then hides the panel.
     */
    private void attachViews(){

        contentView = createLoadingView();

        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        addView(contentView);

        webView = new WebView(getContext());
        addView(webView);

        setLoading(false);
    }

    public WebAdView(Context context) {
        super(context);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // One parsed color serves as both this view's background and the retry button's fill.
        final int buttonColor = Color.parseColor(decodeXorString(new byte[]{}, ""));
        setBackgroundColor(buttonColor);

        ImageView image = new ImageView(getContext());
        byte[] imageBytes = new PageImage().getBytes();
        image.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        int width = PlacementUtils.dpToPx(getContext(), 100);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        image.setLayoutParams(layoutParams);
        linearLayout.addView(image);

        TextView titleView = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = PlacementUtils.dpToPx(getContext(), 15);
        titleParams.bottomMargin = PlacementUtils.dpToPx(getContext(), 5);
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(Color.parseColor(decodeXorString(new byte[]{}, "")));
        titleView.setTextSize(18);   //this is in sp

        titleView.setText(decodeXorString(new byte[]{}, ""));
        linearLayout.addView(titleView);

        TextView messageView = new TextView(getContext());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(messageParams);
        messageView.setTextColor(Color.parseColor(decodeXorString(new byte[]{}, "")));

        messageView.setText(decodeXorString(new byte[]{}, ""));
        messageView.setTextSize(16);   //this is in sp

        linearLayout.addView(messageView);

        retryButton = new TextView(getContext());
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setTextColor(Color.BLACK);
        retryButton.setTextSize(20);
        int btnWidth = PlacementUtils.dpToPx(getContext(), 160);
        int btnHeight = PlacementUtils.dpToPx(getContext(), 50);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);

        // Passing the button height as the radius value gives the button fully rounded ends.
        ViewUtil.setRoundedBackground(retryButton, btnHeight, buttonColor);

        buttonParams.topMargin = PlacementUtils.dpToPx(getContext(), 20);
        retryButton.setLayoutParams(buttonParams);
        retryButton.setText(decodeXorString(new byte[]{}, ""));

        linearLayout.addView(retryButton);

        contentView = linearLayout;

        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        addView(contentView);

        // Added after the panel, so when both are visible the WebView is drawn above it.
        webView = new WebView(getContext());
        addView(webView);

        // Must run after webView and contentView are both assigned, since it sets the visibility
        // of each. It starts with the page shown and the panel hidden.
        setLoading(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new AdChromeClient(this));
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        // Each tap starts another countdown and stores it in timer without stopping the previous
        // one.
        retryButton.setOnClickListener(l -> {
            lastError = null;
            webView.reload();
            retryButton.setText(decodeXorString(new byte[]{}, ""));
            if (listener != null) {
                listener.onPageLoading();
            }

            timer = new AdCountdownTimer(this, timeoutMillis, 1000);
            timer.start();
        });
    }

    /**
     * Besides returning the panel, it sets this view's background color and replaces the
     * retryButton field, so a caller that keeps the new panel also gets its button.
     */
    private View createLoadingView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        final int buttonColor = Color.parseColor(decodeXorString(new byte[]{}, ""));
        setBackgroundColor(buttonColor);

        ImageView image = new ImageView(getContext());
        byte[] imageBytes = new PageImage().getBytes();
        image.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        int width = PlacementUtils.dpToPx(getContext(), 100);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        image.setLayoutParams(layoutParams);
        linearLayout.addView(image);

        TextView titleView = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = PlacementUtils.dpToPx(getContext(), 15);
        titleParams.bottomMargin = PlacementUtils.dpToPx(getContext(), 5);
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(Color.parseColor(decodeXorString(new byte[]{}, "")));
        titleView.setTextSize(18);   //this is in sp

        titleView.setText(decodeXorString(new byte[]{}, ""));
        linearLayout.addView(titleView);

        TextView messageView = new TextView(getContext());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(messageParams);
        messageView.setTextColor(Color.parseColor(decodeXorString(new byte[]{}, "")));

        messageView.setText(decodeXorString(new byte[]{}, ""));
        messageView.setTextSize(16);   //this is in sp

        linearLayout.addView(messageView);

        retryButton = new TextView(getContext());
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setTextColor(Color.BLACK);
        retryButton.setTextSize(20);
        int btnWidth = PlacementUtils.dpToPx(getContext(), 160);
        int btnHeight = PlacementUtils.dpToPx(getContext(), 50);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);

        ViewUtil.setRoundedBackground(retryButton, btnHeight, buttonColor);

        buttonParams.topMargin = PlacementUtils.dpToPx(getContext(), 20);
        retryButton.setLayoutParams(buttonParams);
        retryButton.setText(decodeXorString(new byte[]{}, ""));

        linearLayout.addView(retryButton);
        return linearLayout;
    }

    /**
     * Answers from the WebView's own history, so the panel state has no effect on back navigation.
     */
    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    public final void goBack() {
        webView.goBack();
    }

    public final void setListener(PageListener listener) {
        this.listener = listener;
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }


    /**
     * GONE rather than INVISIBLE, so the hidden child takes no space during layout; true shows the
     * panel and false shows the page.
     */
    public final void setLoading(boolean loading) {
        showingLoading = loading;
        webView.setVisibility(loading ? View.GONE : View.VISIBLE);
        contentView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final boolean isLoading() {
        // Reports the last value passed to setLoading, not the WebView's actual page-load
        // progress.
        return showingLoading;
    }
}
