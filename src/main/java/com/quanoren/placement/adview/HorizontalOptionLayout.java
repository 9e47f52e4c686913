/*
 * Lays out a NativeAdView's children in a single row, centered vertically. It uses a 42dp square
 * icon, a single-line title and description, and a text column that stretches across the remaining
 * width. CountdownBanner uses it as the bottom text container of its card.
 */
package com.quanoren.placement.adview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoren.placement.PlacementUtils;

public final class HorizontalOptionLayout extends NativeAdView {
    public HorizontalOptionLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public final TextView createTitleView() {
        TextView textView = super.createTitleView();
        textView.setMaxLines(1);
        return textView;
    }

    @Override
    public final ImageView createIconView() {
        ImageView imageView = super.createIconView();
        int size = PlacementUtils.dpToPx(getContext(), 42);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    public final void configureLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 lets the text column take whatever width is left after the icon and other row
        // children.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // These margins are raw pixels, not converted through dpToPx like the other sizes here.
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.weight = 1;
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public final TextView createDescView() {
        TextView descView = super.createDescView();
        descView.setMaxLines(1);
        return descView;
    }
}
