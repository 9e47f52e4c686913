/*
 * Feeds HDSSplash.readReply reply strings for placement p1 and checks the code each returns, then
 * checks that an accepted reply is kept for getAd and isSkippable.
 */
package com.quanoren.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanoren.placement.api.HDSSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    @Test
    public void replyRules() {
        AdPlacement splash = new HDSSplash(Robolectric.buildActivity(Activity.class).get(), "p1");

        // Each case fails a different check, with its own code: no reply, text that is not JSON,
        // JSON for another placement, and the right placement with no ad object.
        assertEquals(10002, splash.readReply(null));
        assertEquals(10004, splash.readReply("<html>"));
        assertEquals(10005, splash.readReply("{\"placementId\":\"p2\",\"ad\":{}}"));
        assertEquals(10003, splash.readReply("{\"placementId\":\"p1\"}"));
        // Only a matching id with an ad object gives 0, and the getters then read that ad's
        // fields.
        assertEquals(0, splash.readReply("{\"placementId\":\"p1\",\"ad\":{\"title\":\"T\",\"skippable\":true}}"));
        assertEquals("T", splash.getAd().optString("title"));
        assertTrue(splash.isSkippable());
    }
}
