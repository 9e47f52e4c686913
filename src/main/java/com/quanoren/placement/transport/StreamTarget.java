/*
 * Adapts targets that use save and getResult to StreamParser: the default parse calls save and
 * getValue calls getResult, so FileTarget can be handed to HttpClient directly.
 */
package com.quanoren.placement.transport;

import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.StreamParser;

import java.io.IOException;
import java.io.InputStream;

public interface StreamTarget extends StreamParser {
    Object getResult();

    void save(InputStream input, DigestXorCodec codec) throws IOException;

    @Override
    default Object getValue() {
        return getResult();
    }

    @Override
    default void parse(InputStream input, DigestXorCodec codec) throws IOException {
        save(input, codec);
    }
}
