/*
 * Declares nineteen String constants, all set to null, and a READY flag whose initializer makes
 * nineteen ByteXorDecoder.xorDecode calls and discards each result. The decoder runs once, during
 * interface initialization, and its output never reaches the VALUE_ fields, which stay null.
 */
package com.quanoren.config;

public interface StringConstants {
    String VALUE_01 = null;
    String VALUE_02 = null;
    String VALUE_03 = null;
    String VALUE_04 = null;
    String VALUE_05 = null;
    String VALUE_06 = null;
    String VALUE_07 = null;
    String VALUE_08 = null;
    String VALUE_09 = null;
    String VALUE_10 = null;
    String VALUE_11 = null;
    String VALUE_12 = null;
    String VALUE_13 = null;
    String VALUE_14 = null;
    String VALUE_15 = null;
    String VALUE_16 = null;
    String VALUE_17 = null;
    String VALUE_18 = null;
    String VALUE_19 = null;
    /**
     * initialize either returns true or throws, so any READY value that is read is true.
     */
    boolean READY = initialize();

    // Runs the string decoder once per constant when the interface is initialized.
    static boolean initialize() {
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        ByteXorDecoder.xorDecode(new byte[]{}, "");
        return true;
    }
}
