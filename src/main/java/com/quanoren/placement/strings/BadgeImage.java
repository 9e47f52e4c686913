/*
 * Reads image bytes from a classpath resource that sits in this package.
 */
package com.quanoren.placement.strings;

import com.quanoren.placement.transport.ByteArrayTarget;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** The interstitial's close badge: a placeholder image that ships beside this class. */
public class BadgeImage {
    public byte[] getBytes() {
        return readImage("badge.png");
    }

    static byte[] readImage(String name) {
        // A relative name is resolved against this class's package, and try-with-resources closes
        // the stream even when reading fails.
        try (InputStream input = BadgeImage.class.getResourceAsStream(name)) {
            ByteArrayTarget target = new ByteArrayTarget();
            // A null codec is passed, so the bytes are read as they are stored.
            target.parse(input, null);
            return target.toByteArray();
        } catch (IOException e) {
            // The checked failure is wrapped so that getBytes needs no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
