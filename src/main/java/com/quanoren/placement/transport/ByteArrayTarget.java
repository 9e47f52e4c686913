/*
 * Collects a whole response stream into memory as one byte array, which request classes read back
 * after HttpClient.post returns.
 */
package com.quanoren.placement.transport;

import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.StreamParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteArrayTarget implements StreamParser {
    private byte[] data;

    @Override
    public final Object getValue() {
        return this.data;
    }

    @Override
    public final void parse(InputStream input, DigestXorCodec codec) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];

        while(true) {
            int read;
            if ((read = input.read(buffer)) == -1) {
                this.data = output.toByteArray();
                return;
            }

            output.write(buffer, 0, read);
        }
    }

    /**
     * Returns the same array as getValue; it is null until parse completes.
     */
    public final byte[] toByteArray() {
        return this.data;
    }
}
