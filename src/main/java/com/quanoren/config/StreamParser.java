/*
 * Implementations read a whole stream in parse, using the codec if one is given, and expose what
 * they read through getValue.
 */
package com.quanoren.config;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
	Object getValue();

	void parse(InputStream input, DigestXorCodec codec) throws IOException;
}
