/*
 * Runs the request path without a server: the body is XOR-coded, gzipped and restored by the
 * reverse steps, addresses are percent-encoded, and the network classes must fail quietly when
 * nothing answers.
 */
package com.quanoren.placement.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quanoren.config.DeviceInfo;
import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.GzipUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /**
     * One codec serves every check, so coding and decoding share one token and product pair.
     */
    private final DigestXorCodec codec = new DigestXorCodec("token", "product");

    @Test
    public void bodyIsCodedAndZippedAndTheReplyUndoesIt() {
        byte[] json = "{\"placementId\":\"p1\"}".getBytes(StandardCharsets.UTF_8);
        // What HttpClient.post sends, and what JsonRequest.send makes of such bytes.
        byte[] wire = GzipUtils.compress(codec.xorKeyOrderAB(json));
        byte[] unzipped = GzipUtils.decompress(wire);
        // Unzipping alone must not give back the JSON, which shows the XOR step changed the bytes.
        assertFalse(Arrays.equals(json, unzipped));
        assertArrayEquals(json, codec.xorKeyOrderBA(unzipped));
        // Changing only the product string leaves the bytes garbled, so the key depends on it.
        assertFalse(Arrays.equals(json, new DigestXorCodec("token", "other").xorKeyOrderBA(unzipped)));
        assertArrayEquals(json, new DigestXorCodec("", "").xorKeyOrderBA(new DigestXorCodec("", "").xorKeyOrderAB(json)));
    }

    @Test
    public void addressIsEncodedOnce() {
        String encoded = DeviceInfo.encodeString("http://host/a b?q=\u00fc");
        // The space becomes %20 and the non-ASCII character becomes its two UTF-8 bytes, while the
        // scheme, slashes and query separator stay as they are.
        assertEquals("http://host/a%20b?q=%C3%BC", encoded);
        // Encoding twice changes nothing, so existing %XX sequences are not escaped again.
        assertEquals(encoded, DeviceInfo.encodeString(encoded));
    }

    @Test
    public void requestStopsInsideHttpClientOnTheHiddenScheme() {
        ByteArrayTarget target = new ByteArrayTarget();
        // Nothing answers at this loopback address, so post returns -1 instead of throwing.
        assertEquals(-1, new HttpClient("http://127.0.0.1:9/", target, codec).post("{}"));
        assertFalse(new HttpClient("http://127.0.0.1:9/", new FileTarget("dir", "file")).download());
        assertNull(target.toByteArray());
        // JsonRequest.send returns null on the same failure.
        assertNull(new JsonRequest("http://127.0.0.1:9/", new JSONObject(), codec).send());
    }
}
