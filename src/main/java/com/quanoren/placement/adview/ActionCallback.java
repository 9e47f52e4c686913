/*
 * A single action with no arguments, run when its trigger fires.
 */
package com.quanoren.placement.adview;

public interface ActionCallback {
    void onAction();
}
