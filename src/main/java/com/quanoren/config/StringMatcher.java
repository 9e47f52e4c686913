/*
 * Contract for testing a string; the device type detector implements it as a starts-with check.
 */
package com.quanoren.config;

public interface StringMatcher {
    boolean isPrefixMatch(String value);
}
