/*
 * XORs bytes in place with a repeating key and builds a String in the platform default charset,
 * overwriting the caller's array.
 */
package com.quanoren.placement.transport;

public final class TextDecoder {
    public static String decode(byte[] data, String key) {
        int length = data.length;
        int keyLength = key.length();

        for (int i = 0; i < length; ++i) {
            data[i] = (byte) (data[i] ^ key.charAt(i % keyLength));
        }

        return new String(data);
    }
}
