/*
 * Builds a horizontal native ad row in code: a square icon, a vertical column with a bold title
 * and a one-line description, and a tinted action button. The create methods and configureLayout
 * are public hooks a subclass can override. initViews calls them once from the constructor, in
 * icon, title, description, layout, button order, and the getters return the views it stored.
 */
package com.quanoren.placement.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoren.placement.PlacementUtils;

public class NativeAdView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView actionButton;

    /**
     * Runs during construction, so overridden create methods execute before any subclass fields
     * are initialized.
     */
    private void initViews(){
        this.setBackgroundColor(Color.WHITE);
        this.iconView = createIconView();
        this.addView(iconView);

        LinearLayout centerLayout = new LinearLayout(this.getContext());
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = createTitleView();
        centerLayout.addView(titleView);

        descView = createDescView();
        centerLayout.addView(descView);

        this.addView(centerLayout);
        // The hook sees the center column after it is attached and filled, but before the button
        // is added.
        configureLayout(centerLayout);

        actionButton = createActionButton();
        this.addView(actionButton);
    }

    public NativeAdView(Context context){
        super(context);
        initViews();
    }

    public TextView createTitleView(){
        TextView view = new TextView(this.getContext());
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public final TextView getTitleView(){
        return this.titleView;
    }

    public final TextView getDescView(){
        return this.descView;
    }

    public TextView createDescView(){
        TextView view = new TextView(this.getContext());
        // Long descriptions are cut to one line ending in an ellipsis.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(
                Color.parseColor(StringDecoder.decodeXorString(new byte[]{}, ""))
        );
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    public ImageView createIconView(){
        ImageView iconView = new ImageView(getContext());
        // The icon is 50 dp square, converted to pixels by dpToPx.
        int dp = PlacementUtils.dpToPx(this.getContext(), 50);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(dp, dp));
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iconView;
    }

    public final ImageView getIconView(){
        return this.iconView;
    }

    /**
     * Empty here, so the center column keeps default layout params.
     */
    public void configureLayout(LinearLayout layout){}

    public final TextView getActionButton(){
        return this.actionButton;
    }

    /**
     * Returns a Button, which getActionButton exposes as a TextView.
     */
    public Button createActionButton(){
        Button btn = new Button(this.getContext());
        btn.setTextColor(Color.WHITE);
        // MULTIPLY tints the existing button background with the parsed color instead of replacing
        // the drawable.
        btn.getBackground().setColorFilter(
                Color.parseColor(StringDecoder.decodeXorString(new byte[]{}, "")),
                PorterDuff.Mode.MULTIPLY
        );
        return btn;
    }
}
