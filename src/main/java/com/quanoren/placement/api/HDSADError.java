/*
 * Carries a numeric failure code, one of AdPlacement's codes from 10000 to 10005.
 */
package com.quanoren.placement.api;

public final class HDSADError {
    private final int code;

    public HDSADError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
