/*
 * Builds a full-screen ad card from an AdPlacement: a RelativeLayout with a 70dp text container
 * pinned to the bottom, an image filling the space above it, and a rounded skip label in the top
 * end corner. Attaching to a window starts a SplashCountdownTimer over the configured seconds and
 * wires the label's click to onButtonClick. That click does nothing unless isSkippable() holds.
 * Detaching or dismissing cancels the timer, and a back press also notifies the DismissListener
 * given through setListener.
 */
package com.quanoren.placement.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.PlacementUtils;

public final class CountdownBanner extends PlacementCard {
    private ImageView image;
    private int seconds = 0;
    DismissListener listener;
    CountDownTimer timer;
    final TextView skipText;

    /**
     * The second count is clamped by replacement, not by range: any value outside 5..60 becomes 5,
     * so 3 and 90 both give a five-second countdown while 30 stays 30.
     */
    public CountdownBanner(final AdPlacement placement, final int second) {
        super(placement);
        seconds = second;
        if (seconds < 5 || seconds > 60) {
            seconds = 5;
        }
        final Context context = placement.getContext();
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor(StringDecoder.decodeXorString(new byte[]{}, "")));
        NativeAdView container = getContainer();
        // The container needs a generated id because the image's ABOVE rule below refers to it by
        // id.
        container.setId(generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int margin = PlacementUtils.dpToPx(context, 6);
        lp.setMargins(margin, margin, margin, margin);
        lp.height = PlacementUtils.dpToPx(context, 70);
        container.setLayoutParams(lp);
        relativeLayout.addView(container);

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams lpImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpImage.addRule(RelativeLayout.ALIGN_PARENT_TOP, container.getId());
        lpImage.addRule(RelativeLayout.ABOVE, container.getId());
        image.setLayoutParams(lpImage);
        relativeLayout.addView(image);

        skipText = new TextView(context);
        skipText.setTextColor(Color.WHITE);
        skipText.setGravity(Gravity.CENTER);
        // The label is 95dp wide when the card is skippable and a 35dp square otherwise, always
        // 35dp high.
        int width = PlacementUtils.dpToPx(context, isSkippable() ? 95 : 35);
        int height = PlacementUtils.dpToPx(context, 35);
        RelativeLayout.LayoutParams lpSkip = new RelativeLayout.LayoutParams(width, height);
        lpSkip.addRule(RelativeLayout.ALIGN_PARENT_END);
        int spaceSize = PlacementUtils.dpToPx(context, 10);
        lpSkip.setMargins(0, spaceSize, spaceSize, 0);
        skipText.setLayoutParams(lpSkip);
        relativeLayout.addView(skipText);
        ViewUtil.setRoundedBackground(skipText, height, Color.parseColor(StringDecoder.decodeXorString(new byte[]{}, "")));

        addView(relativeLayout);
    }

    private void startTimer() {
        // The total is given in milliseconds with one-second ticks, e.g. 5 seconds gives 5000ms
        // and a tick each 1000ms.
        timer = new SplashCountdownTimer(this, seconds * 1000, 1000L).start();
    }

    @Override
    protected final void dismiss() {
        super.dismiss();
        timer.cancel();
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        // Randomly hide the text container and let the image fill the whole view
        if (Math.random() < 0.5) {
            getContainer().setVisibility(View.GONE);
            // The new params carry no ABOVE rule, so the image is no longer bounded by the hidden
            // container and fills the whole card.
            image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public final View getClickableView() {
        // The card itself is returned, so the whole card rather than one child is reported as the
        // clickable view.
        return this;
    }

    @Override
    protected final void onButtonClick() {
        // When the card is not skippable, label clicks are swallowed here and the inherited close
        // handling never runs.
        if (!isSkippable()) {
            return;
        }
        super.onButtonClick();
    }

    public final void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onBackPress() {
        super.onBackPress();
        // The listener is optional; with none set, only the inherited back handling runs.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final ImageView getImageView() {
        return image;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a fresh timer at full length, so re-attaching restarts the countdown
        // rather than resuming it.
        timer = new SplashCountdownTimer(this, seconds * 1000, 1000L).start();
        skipText.setOnClickListener(v -> onButtonClick());
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks from reaching a card that is no longer on screen.
        timer.cancel();
    }

    @Override
    public final NativeAdView createTextContainer() {
        NativeAdView nativeAdView = new HorizontalOptionLayout(getContext());
        int padding = PlacementUtils.dpToPx(getContext(), 10);
        nativeAdView.setPadding(padding, 0, padding, 0);
        // The text container gets 10dp side padding and a white background with 6dp rounded
        // corners.
        ViewUtil.setRoundedBackground(nativeAdView, 6, Color.WHITE);
        return nativeAdView;
    }


    @Override
    public final View getCloseView() {
        // The skip label doubles as the close view.
        return skipText;
    }
}
