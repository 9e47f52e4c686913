/*
 * A callback for when a card goes away.
 */
package com.quanoren.placement.adview;

public interface DismissListener {
    void onDismiss();
}
