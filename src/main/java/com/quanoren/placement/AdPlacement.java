/*
 * A placement loads its ad in four steps. loadAd runs on the main thread, checks the session
 * status and the busy flag, then starts a worker thread. The worker sends the request, reads the
 * reply into ad and downloads the image and icon. It then posts the result code back to the main
 * looper, which clears busy and calls the listener. The events object is created only by loadAd,
 * so setShowMode(true) and the card's callbacks need loadAd to have run first.
 */
package com.quanoren.placement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.quanoren.config.AdEventListener;
import com.quanoren.config.ConfigLoader;
import com.quanoren.config.DigestXorCodec;
import com.quanoren.placement.api.HDSADError;
import com.quanoren.placement.api.HDSCore;
import com.quanoren.placement.transport.ByteArrayTarget;
import com.quanoren.placement.transport.HttpClient;
import com.quanoren.placement.transport.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** One ad placement: loads its ad from the SDK's endpoint and reports through createListener(). */
public abstract class AdPlacement {
    /**
     * Result codes handed to HDSADError. Only LOADED (0) counts as success, and every other value
     * reaches onFailed.
     */
    static final int LOADED = 0;
    static final int NOT_INITIALISED = 10000;
    static final int BUSY = 10001;
    static final int NO_DATA = 10002;
    static final int NO_AD = 10003;
    static final int BAD_REPLY = 10004;
    static final int CHECK_FAILED = 10005;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private AdEventListener events;
    /**
     * Set on the main thread before the worker starts and cleared in the posted result. That makes
     * a second loadAd fail with BUSY until the first one ends.
     */
    private volatile boolean busy;
    private boolean adReady;
    /**
     * Starts empty so isSkippable and the card's text reads get defaults before any load. It is
     * replaced only when a reply carries an "ad" object.
     */
    private JSONObject ad = new JSONObject();
    private Bitmap image;
    private Bitmap icon;

    public AdPlacement(Activity activity) {
        this.activity = activity;
    }

    protected abstract AdEventListener createListener();

    protected abstract int getAdType();

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }

    public final boolean isBusy() {
        return busy;
    }

    public final boolean isAdReady() {
        return adReady;
    }

    public final boolean isSkippable() {
        return ad.optBoolean("skippable");
    }

    public final JSONObject getAd() {
        return ad;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final AdEventListener getEventListener() {
        return events;
    }

    public final void setShowMode(boolean shown) {
        if (shown) {
            // Showing uses up the ad, so isAdReady is false until the next load succeeds.
            adReady = false;
            events.onShow();
        }
    }

    public final void loadAd() {
        // The listener is rebuilt on every call, even when the call fails at once below.
        events = createListener();
        if (ConfigLoader.loadStatus == 0) {
            events.onFailed(new HDSADError(NOT_INITIALISED));
            return;
        }
        // This check and the set below are not atomic, so loads are expected to start from one
        // thread.
        if (busy) {
            events.onFailed(new HDSADError(BUSY));
            return;
        }
        busy = true;
        adReady = false;
        new Thread(() -> {
            int code = load();
            // The result goes back through the main looper, so the listener and the flags are only
            // changed on the main thread.
            mainHandler.post(() -> {
                busy = false;
                if (code == LOADED) {
                    adReady = true;
                    events.onLoaded();
                } else {
                    events.onFailed(new HDSADError(code));
                }
            });
        }).start();
    }

    private int load() {
        String token = HDSCore.getToken();
        String product = HDSCore.getProduct();
        JSONObject request = new JSONObject();
        try {
            request.put("token", token);
            request.put("product", product);
            request.put("placementId", placementId);
            request.put("adType", getAdType());
        } catch (JSONException e) {
            // A failure to build the request is reported with the same code as a bad reply.
            return BAD_REPLY;
        }
        // The same token and product are both sent in the request and used as the codec keys.
        String reply = new JsonRequest(ConfigLoader.getServerUrl(), request, new DigestXorCodec(token, product)).send();
        int code = readReply(reply);
        if (code != LOADED) {
            return code;
        }
        try {
            // An empty URL gives a null bitmap instead of failing. A failed download returns
            // BAD_REPLY, but by then ad already holds the new reply.
            image = fetchImage(ad.optString("image"));
            icon = fetchImage(ad.optString("icon"));
            return LOADED;
        } catch (IOException e) {
            return BAD_REPLY;
        }
    }

    /** Takes the ad from the reply: {"placementId": this placement's id, "ad": {...}}. */
    final int readReply(String reply) {
        if (reply == null) {
            return NO_DATA;
        }
        try {
            JSONObject json = new JSONObject(reply);
            // getString throws when "placementId" is missing, which gives BAD_REPLY. A reply for
            // another placement, or any reply while placementId is null, gives CHECK_FAILED.
            if (!json.getString("placementId").equals(placementId)) {
                return CHECK_FAILED;
            }
            JSONObject found = json.optJSONObject("ad");
            if (found == null) {
                return NO_AD;
            }
            // ad is replaced only on success, so a failed reply leaves the previous ad in place.
            ad = found;
            return LOADED;
        } catch (JSONException e) {
            return BAD_REPLY;
        }
    }

    private static Bitmap fetchImage(String url) throws IOException {
        if (url.isEmpty()) {
            return null;
        }
        ByteArrayTarget target = new ByteArrayTarget();
        if (!new HttpClient(url, target).download()) {
            throw new IOException("Download failed: " + url);
        }
        byte[] bytes = target.toByteArray();
        // decodeByteArray returns null for bytes it cannot decode, so the placement can end up
        // LOADED without that bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
