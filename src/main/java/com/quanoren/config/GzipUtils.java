/*
 * In-memory GZIP round trip. compress writes the input through a GZIPOutputStream into a growing
 * byte array, and decompress reads a GZIP stream back in 1024-byte chunks until end of stream.
 * Null or empty input returns null before any stream is opened. Any exception is swallowed and
 * also gives null, so a null result does not tell bad input apart from empty input.
 */
package com.quanoren.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    public static byte[] decompress(byte[] data) {
        if (data != null && data.length != 0) {
            byte[] result = null;
            ByteArrayOutputStream output = null;
            GZIPInputStream gzipInput = null;
            ByteArrayInputStream input = null;

            try {
                input = new ByteArrayInputStream(data);
                gzipInput = new GZIPInputStream(input);
                byte[] buffer = new byte[1024];
                output = new ByteArrayOutputStream();

                while (true) {
                    int read = gzipInput.read(buffer, 0, 1024);
                    if (read == -1) {
                        // The result is captured only at end of stream, so input that throws
                        // midway, such as truncated or corrupt data, yields null rather than
                        // partial data.
                        result = output.toByteArray();
                        output.flush();
                        output.close();
                        gzipInput.close();
                        input.close();
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } catch (Exception e) {
                ;
            }

            return result;
        } else {
            return null;
        }
    }

    public static byte[] compress(byte[] data) {
        if (data != null && data.length != 0) {
            byte[] result = null;
            ByteArrayOutputStream output = null;
            GZIPOutputStream gzipOutput = null;

            try {
                output = new ByteArrayOutputStream();
                gzipOutput = new GZIPOutputStream(output);
                gzipOutput.write(data);
                // finish() writes the trailer, so it has to come before toByteArray.
                gzipOutput.finish();
                gzipOutput.close();
                result = output.toByteArray();
                output.close();
            } catch (Exception e) {
                ;
            }

            return result;
        } else {
            return null;
        }
    }
}
