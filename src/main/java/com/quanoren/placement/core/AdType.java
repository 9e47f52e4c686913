/*
 * Defines the ad-type numbers that each placement sends as "adType".
 */
package com.quanoren.placement.core;

public final class AdType {
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int SPLASH = 3;
}
