/*
 * The app's entry point to the SDK. It stores the token and product for later ad loads, then
 * starts the session thread.
 */
package com.quanoren.placement.api;

import android.content.Context;

import com.quanoren.config.SessionInitThread;

public final class HDSCore {
    private static String token;
    private static String product;

    public static void initialization(Context context, String token, String product) {
        HDSCore.token = token;
        // These are stored before the thread starts, so a load can read them at once. Until this
        // runs, both getters return null.
        HDSCore.product = product;
        new SessionInitThread(context, token, product).start();
    }

    public static String getToken() {
        return token;
    }

    public static String getProduct() {
        return product;
    }
}
