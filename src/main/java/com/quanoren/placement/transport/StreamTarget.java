package com.quanoren.placement.transport;

import com.quanoren.config.DigestXorCodec;

import java.io.IOException;
import java.io.InputStream;

public interface StreamTarget {
    Object getResult();

    void save(InputStream input, DigestXorCodec codec) throws IOException;
}
