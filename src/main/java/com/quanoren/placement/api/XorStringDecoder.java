package com.quanoren.placement.api;

public class XorStringDecoder {
    // XORs the bytes in place with the repeating key and returns them as a string.
    public static String decodeXorString(byte[] data, String key) {
        for (int i = 0, j = data.length, l = key.length(); i < j; i++) {
            data[i] ^= key.charAt(i % l);
        }
        return new String(data);
    }
}
