/*
 * Provides the shared XOR string decoder used by the countdown timer.
 */
package com.quanoren.placement.adview;

public final class StringDecoder {
    // XORs the bytes in place with the repeated key and returns them as a string
    public static String decodeXorString(byte[] bytes, String key) {
        int length = bytes.length;
        int keyLength = key.length();

        for(int i = 0; i < length; ++i) {
            // Only the low 8 bits of each key char are used, and the caller's array is
            // overwritten.
            bytes[i] ^= key.charAt(i % keyLength);
        }

        return new String(bytes);
    }
}
