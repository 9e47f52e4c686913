/*
 * Stream parser that reads an entire input stream into a byte array, returned by both getValue and
 * getBytes. Both return null until parse has run.
 */
package com.quanoren.config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class ByteArrayResponseHandler implements StreamParser {
	private byte[] data;

	@Override
	public final Object getValue() {
		return data;
	}

	@Override
	public final void parse(InputStream is, DigestXorCodec codec) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = is.read(buffer)) != -1) {
			outputStream.write(buffer, 0, bytesRead);
		}
		data = outputStream.toByteArray();
	}

	public final byte[] getBytes() {
		return data;
	}
}
