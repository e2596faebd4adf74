/*
 * Runs the whole app under Robolectric as a printed walkthrough rather than a check. It starts the
 * update server, launches MainActivity with the launcher intent, and builds the SplashActivity
 * that MainActivity started. It then dumps each screen's view tree. idleUntil drives the main
 * looper while background work runs, and the other tests share it; print walks the views depth
 * first.
 */
package com.torlato.emoji.keyboard.sticker.poogif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.UpdateServer;

/**
 * The start: run by `mvn test -Dtest=Launch`. Launches the app as the launcher does, with the update
 * server stand-in, and prints what the splash screen and the main screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        UpdateServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // MainActivity starts the splash when it is created; replaying that recorded intent gives
        // the splash what a real start would pass.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A condition that never holds turns this into a fixed wait of about one second, so the
        // splash can load before it is printed.
        idleUntil(() -> false, 1000);
        print(splash);
        idleUntil(splash::isFinishing, 15000);
        System.out.println("splash finished: " + splash.isFinishing());
        print(main);
        System.out.println("  keyboard package (from the update server): " + main.keyboardPackageName);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles at least once even when the condition already holds. The 20 ms sleep
        // lets worker threads, such as network loads, post their results back to the looper.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
        // A last idle runs any messages posted after the final check, including on timeout, which
        // returns without any error.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Only ids from the app's own resource package (top byte 0x7f) are printed, so framework
        // containers print nothing, but their children are still visited.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            StringBuilder line = new StringBuilder(indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : ", hidden") + ")");
            if (view instanceof TextView) {
                line.append(" text=\"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof ImageView) {
                line.append(((ImageView) view).getDrawable() != null ? " image set" : " no image");
            }
            if (view instanceof AdapterView) {
                line.append(" cells=").append(((AdapterView<?>) view).getCount());
            }
            System.out.println(line);
        }
        // Adapter views are not descended into; their cell count is printed instead.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
