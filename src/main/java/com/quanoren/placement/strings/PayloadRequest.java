/*
 * Builds a JSON body, posts it through HttpClient into a ByteArrayTarget and turns the reply into
 * a string. send reads the url, payload and cipher set by a constructor, and put adds fields to
 * that same payload beforehand. The reply bytes go through GzipUtils.decompress and then
 * cipher.xorKeyOrderBA, the reverse of the xorKeyOrderAB-then-compress order HttpClient applies to
 * the body. A non-200 answer, a missing body or any exception yields null.
 */
package com.quanoren.placement.strings;

import com.quanoren.config.DeviceInfo;
import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.GzipUtils;
import com.quanoren.config.TraceLog;
import com.quanoren.placement.transport.ByteArrayTarget;
import com.quanoren.placement.transport.HttpClient;
import com.quanoren.placement.transport.TextDecoder;

import org.json.JSONObject;

public class PayloadRequest {
    private String url;
    private JSONObject payload;
    private DigestXorCodec cipher;

    /**
     * Leaves url, payload and cipher null, so send ends in its catch and returns null, and put's
     * failure on the null payload is swallowed.
     */
    public PayloadRequest() {
    }

    /**
     * Leaves cipher null, so HttpClient sends the body without wrapping it.
     */
    private PayloadRequest(String url, JSONObject payload) {
        this.url = url;
        this.payload = payload;
    }

    public PayloadRequest(String url, JSONObject payload, DigestXorCodec cipher) {
        this.url = url;
        this.payload = payload;
        this.cipher = cipher;
    }

    /**
     * XORs each byte in place with the key character at i % keyLength, so the key repeats: with a
     * 3-character key, byte 4 uses key character 1. The caller's array is overwritten, and the
     * String uses the platform default charset.
     */
    public static String xorDecode(byte[] data, String key) {
        int length = data.length;
        int keyLength = key.length();

        for (int i = 0; i < length; ++i) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLength));
        }

        return new String(data);
    }

    public String send() {
        try {
            // The URL goes through DeviceInfo.encodeString here and again when the client is
            // built, so HttpClient receives the twice-encoded form.
            String endpoint = DeviceInfo.encodeString(this.url);
            String body = this.payload.toString();
            ByteArrayTarget target = new ByteArrayTarget();
            TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + endpoint);
            TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + body);
            // post returns 1 only on HTTP 200 after ByteArrayTarget.parse has filled target.
            boolean posted = new HttpClient(DeviceInfo.encodeString(endpoint), target, this.cipher).post(body.getBytes()) == 1;
            // Null when post failed before parse ran, which the null check below covers.
            byte[] response = target.toByteArray();
            TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + response);
            // The reply is unwrapped first, then decrypted with the request's codec.
            return posted && response != null ? new String(this.cipher.xorKeyOrderBA(GzipUtils.decompress(response)), TextDecoder.decode(new byte[0], "")) : null;
        } catch (Throwable e) {
            // Any exception, a null cipher or payload included, ends here and yields null.
            TraceLog.logThrowable(e);
            return null;
        }
    }

    /**
     * Errors from JSONObject.put are dropped, so the field is simply absent from the next send.
     */
    public void put(String key, Object value) {
        try {
            this.payload.put(key, value);
        } catch (Exception ignored) {
        }

    }
}
