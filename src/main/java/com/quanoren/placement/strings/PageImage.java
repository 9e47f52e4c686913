/*
 * Returns the bytes of another resource in the same package, through BadgeImage's reader.
 */
package com.quanoren.placement.strings;

/** The web view's page-state picture: a placeholder image that ships beside BadgeImage. */
public class PageImage {
    public byte[] getBytes() {
        return BadgeImage.readImage("page.png");
    }
}
