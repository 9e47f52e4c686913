/*
 * Helpers for building request addresses and reading the screen size. Both size methods read the
 * context's display metrics.
 */
package com.quanoren.config;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public final class DeviceInfo {
	private static final String UNSAFE = "\"<>\\^`{|}";

	/** Percent-encodes what may not stand in an address; '%' stays, so an encoded address is left as it is. */
	public static String encodeString(String value) {
		StringBuilder out = new StringBuilder();
		for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			// Keeps printable ASCII from '!' to '~' except the UNSAFE set. Space, control bytes
			// and every byte of a multi-byte character are encoded, so "a b" becomes "a%20b" and
			// "é" (UTF-8 C3 A9) becomes "%C3%A9".
			if (c > ' ' && c < 0x7f && UNSAFE.indexOf(c) < 0) {
				out.append((char) c);
			} else {
				out.append(String.format("%%%02X", c));
			}
		}
		return out.toString();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
