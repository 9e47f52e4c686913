/*
 * Both keys are 32-byte SHA-256 digests, and every data byte is XORed with one byte of each. That
 * makes the result the same length as the input and needs no padding.
 */
package com.quanoren.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SDK's encoding of request bodies, replies and files: the bytes XORed with a key digested
 * from each of the two strings. Each order undoes the other (and itself).
 */
public final class DigestXorCodec {
	private final byte[] keyA;
	private final byte[] keyB;

	public DigestXorCodec(String first, String second) {
		keyA = digest(first);
		keyB = digest(second);
	}

	private static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] xor(byte[] data, byte[] first, byte[] second) {
		// It works on a clone, so the caller's array is left unchanged. Empty data gives an empty
		// result.
		byte[] result = data.clone();
		for (int i = 0; i < result.length; i++) {
			// The index wraps at 32, so byte 33 reuses key byte 1. Because XOR commutes, AB and BA
			// give the same bytes.
			result[i] ^= first[i % first.length];
			result[i] ^= second[i % second.length];
		}
		return result;
	}

	public byte[] xorKeyOrderAB(byte[] data) {
		return xor(data, keyA, keyB);
	}

	public byte[] xorKeyOrderBA(byte[] data) {
		return xor(data, keyB, keyA);
	}
}
