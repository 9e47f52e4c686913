package com.quanoren.config;

public final class ByteXorDecoder {

	// XORs the bytes in place with the repeating key and returns them as a string.
	public static String xorDecode(byte[] raw, String keyPart) {
		int inputLength = raw.length;
		int keyLength = keyPart.length();
		for (int i = 0; i < inputLength; i++) {
			raw[i] ^= keyPart.charAt(i % keyLength);
		}
		return new String(raw);
	}
}
