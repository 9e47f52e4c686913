/*
 * Converts density-independent pixels to screen pixels.
 */
package com.quanoren.placement;

import android.content.Context;

public final class PlacementUtils {
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 70 dp at density 1.5 is 105 px, and 20 dp at
        // 2.625 is 52.5, which becomes 53 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
