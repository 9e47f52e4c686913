package com.quanoren.config;

public interface KeyConstants {
    String FIRST_VALUE = null;
    String SECOND_VALUE = null;
    boolean READY = initialize();

    // Runs the string decoder once per constant when the interface is initialized.
    static boolean initialize() {
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        return true;
    }
}
