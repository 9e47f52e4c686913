/*
 * Builds MainActivity, then waits until the session status turns non-zero. It prints each child of
 * the activity's layout as a button, with its resource name and text. For each id in "tap" it
 * notes the toast count, clicks the view and waits for a new toast. It then prints every child of
 * the content frame after the first, on the view that any later child is an ad view.
 */
package com.example.hdsdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quanoren.config.ConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Starts the app (README): Robolectric plays the Android host. It creates MainActivity, taps the
 * buttons named in -Dtap (comma-separated ids), lets the SDK's threads and the main looper run, and
 * prints the buttons, the toasts and any ad view that it sees. Not a test: Surefire runs it only
 * when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this wait, a tap could reach loadAd while the status is still 0 and fail with
        // 10000.
        run(() -> ConfigLoader.loadStatus != 0);
        System.out.println("Started " + activity.getTitle() + "; SDK status " + ConfigLoader.loadStatus);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout. Every child of it is
        // cast to Button.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            System.out.println("Button " + activity.getResources().getResourceEntryName(button.getId()) + ": " + button.getText());
        }
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // Each name must be an id in the app's resources, matched exactly.
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            // The count is taken before the click, so the wait ends only on a toast caused by this
            // tap.
            int toasts = ShadowToast.shownToastCount();
            System.out.println("Tap " + name);
            activity.findViewById(id).performClick();
            run(() -> ShadowToast.shownToastCount() > toasts);
            // The wait may end at the time limit with no new toast, so this check is made again.
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Index 0 is the layout, so only views added later are reported.
            for (int i = 1; i < content.getChildCount(); i++) {
                View view = content.getChildAt(i);
                System.out.println("  Ad view: " + view.getClass().getSimpleName());
            }
        }
    }

    /** Lets the threads and the main looper run until the condition holds, five seconds at most. */
    static void run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Idling the main looper runs the results that AdPlacement posts from its worker.
            // Without it the posted callbacks, and so the toasts, would never run under
            // Robolectric.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
