/*
 * Binds a loaded AdPlacement to views. Subclasses choose the layout through four hooks:
 * createTextContainer, getImageView, getClickableView and getCloseView. Attaching to a window
 * fills the views from the placement's ad and bitmaps, wires click and close, and takes focus so
 * the back key reaches this card. Closing fires onClose, while the back key only detaches the
 * card.
 */
package com.quanoren.placement.adview;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quanoren.config.TraceLog;
import com.quanoren.placement.AdPlacement;

import org.json.JSONObject;

/** The view of a loaded ad: its image, its text container, a clickable part and a close view. */
public abstract class PlacementCard extends FrameLayout {
    final AdPlacement host;
    private final NativeAdView container;
    /**
     * Built with this card, so the back key ends in onBackPress.
     */
    private final ActionCallback backAction = new BackPressAction(this);

    public PlacementCard(AdPlacement host) {
        super(host.getContext());
        this.host = host;
        // The abstract method is called while the subclass is still being built. Its fields are
        // still unset, so the override may use only the context.
        this.container = createTextContainer();
    }

    public abstract NativeAdView createTextContainer();

    public abstract ImageView getImageView();

    public abstract View getClickableView();

    public abstract View getCloseView();

    public final NativeAdView getContainer() {
        return container;
    }

    public boolean isSkippable() {
        return host.isSkippable();
    }

    protected void bindContent() {
        JSONObject ad = host.getAd();
        // The main image is set first and the text container's icon second. If a subclass returns
        // the icon view here, as BannerCard does, the icon stays.
        getImageView().setImageBitmap(host.getImage());
        container.getIconView().setImageBitmap(host.getIcon());
        container.getTitleView().setText(ad.optString("title"));
        container.getDescView().setText(ad.optString("description"));
        container.getActionButton().setText(ad.optString("action"));
    }

    protected void onClick() {
        // The listener exists only after loadAd, so a card must show a placement that has been
        // loaded.
        host.getEventListener().onClicked();
        String link = host.getAd().optString("link");
        // An empty or missing "link" records the click but opens nothing.
        if (!link.isEmpty()) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (RuntimeException e) {
                TraceLog.logThrowable(e);
            }
        }
    }

    protected void onButtonClick() {
        // The card is removed before onClose fires, so the listener sees it already gone.
        dismiss();
        host.getEventListener().onClose();
    }

    protected void onBackPress() {
        // The back key removes the card without calling onClose.
        dismiss();
    }

    protected void dismiss() {
        ViewUtil.detachFromParent(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindContent();
        // Listeners are set each time the card is attached, which replaces rather than adds.
        getClickableView().setOnClickListener(v -> onClick());
        getCloseView().setOnClickListener(v -> onButtonClick());
        // Focus is needed for dispatchKeyEvent to receive the back key.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // The back key is consumed on both press and release but acts only on release, so one
        // press dismisses once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            backAction.onAction();
        }
        return true;
    }
}
