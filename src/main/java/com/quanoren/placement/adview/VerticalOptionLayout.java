/*
 * Stacks a NativeAdView's children in a centered column with 20dp side padding. The title is
 * centered, and the description is centered, capped at two lines and set 5dp below the title. The
 * action button spans the full width at a fixed 55dp height, and the text column gets 15dp of
 * space above and below.
 */
package com.quanoren.placement.adview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoren.placement.PlacementUtils;

public final class VerticalOptionLayout extends NativeAdView {
    public VerticalOptionLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = PlacementUtils.dpToPx(getContext(), 20);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final TextView createTitleView() {
        TextView titleView = super.createTitleView();
        titleView.setGravity(Gravity.CENTER);
        return titleView;
    }

    @Override
    public final void configureLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = PlacementUtils.dpToPx(getContext(), 15);
        layoutParams.bottomMargin = PlacementUtils.dpToPx(getContext(), 15);
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public final Button createActionButton() {
        Button actionButton = super.createActionButton();
        // The WRAP_CONTENT height is immediately replaced by a fixed 55dp, so the button's height
        // does not follow its label.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = PlacementUtils.dpToPx(getContext(), 55);
        actionButton.setLayoutParams(layoutParams);
        return actionButton;
    }

    @Override
    public final TextView createDescView() {
        TextView descView = super.createDescView();
        descView.setGravity(Gravity.CENTER);
        descView.setMaxLines(2);
        // The cast relies on super.createDescView() having already set LinearLayout.LayoutParams;
        // any other params type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
        layoutParams.topMargin = PlacementUtils.dpToPx(getContext(), 5);
        descView.setLayoutParams(layoutParams);
        return descView;
    }
}
