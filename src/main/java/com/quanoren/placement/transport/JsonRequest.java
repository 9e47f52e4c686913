/*
 * Posts a JSON object through HttpClient and returns the decoded reply, following the same flow as
 * PayloadRequest.send with the success check split into nested ifs. put adds fields to the payload
 * before sending, and any failure yields null.
 */
package com.quanoren.placement.transport;

import com.quanoren.config.DeviceInfo;
import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.GzipUtils;
import com.quanoren.config.TraceLog;

import org.json.JSONObject;

public final class JsonRequest {
   private String url;
   private JSONObject payload;
   private DigestXorCodec cipher;

   /**
    * Leaves cipher null, so HttpClient sends the body without wrapping it.
    */
   private JsonRequest(String url, JSONObject payload) {
      this.url = url;
      this.payload = payload;
   }

   public JsonRequest(String url, JSONObject payload, DigestXorCodec cipher) {
      this.url = url;
      this.payload = payload;
      this.cipher = cipher;
   }

   public final String send() {
      try {
         // Encoded here and again when the client is built, so the client receives the
         // twice-encoded URL.
         String endpoint = DeviceInfo.encodeString(this.url);
         String body = this.payload.toString();
         ByteArrayTarget target = new ByteArrayTarget();
         TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + endpoint);
         TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + body);
         HttpClient client = new HttpClient(DeviceInfo.encodeString(endpoint), target, this.cipher);
         // True only for a 200 response whose body ByteArrayTarget read without error.
         boolean posted = client.post(body.getBytes()) == 1;
         byte[] response = target.toByteArray();
         TraceLog.logMessage(TextDecoder.decode(new byte[0], "") + response);
         // Every other path, including a 200 with a null body, falls through to return null.
         if (posted) {
            if (response != null) {
               // The reply is unwrapped first, then decrypted with the request's codec.
               byte[] unwrapped = GzipUtils.decompress(response);
               return new String(this.cipher.xorKeyOrderBA(unwrapped), TextDecoder.decode(new byte[0], ""));
            }
         }
      } catch (Throwable e) {
         TraceLog.logThrowable(e);
      }

      return null;
   }

   /**
    * JSONObject errors are swallowed, so the field is then absent from the next send.
    */
   public final void put(String key, Object value) {
      try {
         this.payload.put(key, value);
      } catch (Exception ignored) {
      }

   }
}
