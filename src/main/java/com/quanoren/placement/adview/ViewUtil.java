/*
 * Static helpers for ad views. One adds a view at full size to an activity's content frame, and
 * one removes a view from whatever parent holds it. A third gives a view a rounded solid
 * background with a 1dp border that also clips the view's content on API 21 and later.
 */
package com.quanoren.placement.adview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.quanoren.placement.PlacementUtils;

public final class ViewUtil {
    public static final void attachToActivity(final Activity activity, View view) {
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content root is a FrameLayout, which is why FrameLayout params are set before
        // adding.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        viewGroup.addView(view);
    }

    public static final void detachFromParent(View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // A view with no parent is left as is, so calling this twice is harmless.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    public static final void setRoundedBackground(final View view, int dp, int solidColor) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // The radius argument is in dp and is converted to pixels here, e.g. 6 becomes 6dp of
        // corner rounding.
        backgroundDrawable.setCornerRadius(PlacementUtils.dpToPx(view.getContext(), dp));
        backgroundDrawable.setColor(solidColor);
        backgroundDrawable.setStroke(PlacementUtils.dpToPx(view.getContext(), 1), Color.parseColor(StringDecoder.decodeXorString(new byte[]{}, "")));
        view.setBackground(backgroundDrawable);
        // Outline clipping only exists from Lollipop on; earlier versions still get the rounded
        // background, but content is not clipped to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(true);
        }
    }
}
