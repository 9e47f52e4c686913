/*
 * Lays out a banner card: a 70 dp full-width row placed by the gravity from HDSBannerPosition,
 * with a 20 dp close mark in the same vertical place at the end edge. The row comes from
 * createTextContainer, and tapping it counts as the ad click.
 */
package com.quanoren.placement.adview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoren.placement.AdPlacement;
import com.quanoren.placement.PlacementUtils;

/** The banner: a row of icon, title, description and action at the top, bottom or centre. */
public final class BannerCard extends PlacementCard {
    private final TextView closeView;

    public BannerCard(AdPlacement placement, int gravity) {
        super(placement);
        NativeAdView container = getContainer();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PlacementUtils.dpToPx(getContext(), 70), gravity);
        container.setLayoutParams(lp);
        // The container already exists here because PlacementCard's constructor called
        // createTextContainer before this body ran.
        addView(container);

        closeView = new TextView(getContext());
        closeView.setText("×");
        closeView.setTextColor(Color.DKGRAY);
        closeView.setGravity(Gravity.CENTER);
        int size = PlacementUtils.dpToPx(getContext(), 20);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, gravity | Gravity.END);
        closeView.setLayoutParams(closeParams);
        // It is added after the row, so it is drawn on top of the row's end edge.
        addView(closeView);
    }

    @Override
    public NativeAdView createTextContainer() {
        // This runs inside the superclass constructor, before this class's fields are set, so it
        // may rely only on the context.
        return new HorizontalOptionLayout(getContext());
    }

    @Override
    public ImageView getImageView() {
        // The image view is the row's icon view. bindContent sets the ad image and then the icon
        // on this same view, so the icon is what stays.
        return getContainer().getIconView();
    }

    @Override
    public View getClickableView() {
        return getContainer();
    }

    @Override
    public View getCloseView() {
        return closeView;
    }
}
