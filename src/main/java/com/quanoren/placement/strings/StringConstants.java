package com.quanoren.placement.strings;

/** The web view's page-state picture: a placeholder image that ships beside PayloadDecoder. */
public class StringConstants {
    public byte[] buildPayload() {
        return PayloadDecoder.readImage("page.png");
    }
}
