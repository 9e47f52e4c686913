/*
 * Maps each banner position to an Android Gravity value.
 */
package com.quanoren.placement.api;

import android.view.Gravity;

public enum HDSBannerPosition {
    Banner_TOP(Gravity.TOP),
    Banner_BOTTOM(Gravity.BOTTOM),
    Banner_CENTER(Gravity.CENTER);

    /**
     * BannerCard uses this for both the row and the close mark, which adds END.
     */
    final int gravity;

    HDSBannerPosition(int gravity) {
        this.gravity = gravity;
    }
}
