/*
 * Builds an ad card that centres a row of a cropped image and the card's own container, with a
 * 30dp badge sitting just above the row's end corner. The row gets 90% of the screen's shorter
 * side as width and a portrait height derived from half that width. The row is what
 * getClickableView returns, the badge is what getCloseView returns, and the left image is what
 * getImageView returns. Every touch that reaches the card itself is consumed.
 */
package com.quanoren.placement.adview;

import static com.quanoren.placement.adview.StringDecoder.decodeXorString;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanoren.config.DeviceInfo;
import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.PlacementUtils;
import com.quanoren.placement.strings.BadgeImage;

public final class DualImageAdView extends PlacementCard {
    private final LinearLayout container;
    private final ImageView leftImage;
    private final ImageView badge;

    public DualImageAdView(AdPlacement ad) {
        super(ad);

        Context context = ad.getContext();

        RelativeLayout root = new RelativeLayout(getContext());

        // Needs a generated id because the badge's layout rules anchor to it by id.
        container = new LinearLayout(context);
        container.setId(generateViewId());

        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero width with weight 1 lets the image take its share of the row's width instead of its
        // bitmap's size.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        left.weight = 1;
        leftImage.setLayoutParams(left);
        container.addView(leftImage);

        // The container from PlacementCard is added after the image, so it lands in the row's
        // second slot; the row keeps LinearLayout's default horizontal orientation.
        container.addView(getContainer());

        int width = (int) (Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context)) * 0.9f);
        // Each half of the row is given a 1080:1920 portrait shape, with integer division
        // truncating first; for a 1080x2340 screen, width = 1080 * 0.9 = 972 and height = (486 *
        // 1920) / 1080 = 864.
        int height = ((width / 2) * 1920) / 1080;

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerParams);

        root.addView(container);

        badge = new ImageView(context);

        byte[] imgBytes = new BadgeImage().getBytes();
        badge.setImageBitmap(BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length));

        int size = PlacementUtils.dpToPx(getContext(), 30);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(size, size);
        // ABOVE plus ALIGN_END puts the badge over the row's end corner, lifted 5dp by the bottom
        // margin; the negative right margin pushes it 2dp outward past that edge.
        badgeParams.addRule(RelativeLayout.ABOVE, container.getId());
        badgeParams.addRule(RelativeLayout.ALIGN_END, container.getId());
        badgeParams.bottomMargin = PlacementUtils.dpToPx(getContext(), 5);
        badgeParams.rightMargin = PlacementUtils.dpToPx(getContext(), -2);
        badge.setLayoutParams(badgeParams);

        root.addView(badge);

        root.setBackgroundColor(Color.parseColor(decodeXorString(new byte[]{}, "")));

        addView(root);
    }

    @Override
    public final View getClickableView() {
        return container;
    }

    @Override
    public final ImageView getImageView() {
        return leftImage;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch on the card, so none falls through to views beneath
        // it.
        return true;
    }

    @Override
    public final NativeAdView createTextContainer() {
        NativeAdView view = new VerticalOptionLayout(getContext());
        // The zero-width, weight-1 params match the left image's.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.weight = 1;
        view.setLayoutParams(ll);
        return view;
    }

    @Override
    public final View getCloseView() {
        return badge;
    }
}
