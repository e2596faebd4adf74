/*
 * Follows the splash screen from the intent that MainActivity starts. The five indicator dots take
 * the focus one after another, the keyboard icon gets loaded, and the terms text carries a link.
 * The activity then finishes on its own after about ten seconds. focusedDot reports which dot
 * currently shows the focus drawable.
 */
package com.torlato.emoji.keyboard.sticker.poogif;

import static com.torlato.emoji.keyboard.sticker.poogif.Launch.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final int[] DOTS = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4, R.id.dot_5};

    /**
     * Returns the 1-based index of the first dot whose image came from dot_focus, or 0 if none
     * did; focus on dot_3 gives 3.
     */
    private static int focusedDot(SplashActivity splash) {
        for (int i = 0; i < DOTS.length; i++) {
            ImageView dot = splash.findViewById(DOTS[i]);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.dot_focus) {
                return i + 1;
            }
        }
        return 0;
    }

    @Test
    public void launcherStartsTheSplashWhichStepsItsDotsAndClosesAfterTenSeconds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        long started = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int dot = 1; dot <= 5; dot++) {
            final int expected = dot;
            // Each dot must take the focus within two seconds of the one before it, in order from
            // 1 to 5.
            idleUntil(() -> focusedDot(splash) == expected, 2000);
            assertEquals(dot, focusedDot(splash));
        }
        ImageView icon = splash.findViewById(R.id.keyboard_icon);
        idleUntil(() -> icon.getDrawable() != null, 5000);
        assertNotNull(icon.getDrawable());
        TextView terms = splash.findViewById(R.id.tv_terms_service);
        assertEquals("Terms of Service", terms.getText().toString());
        assertEquals("http://www.legal-pages.example/xn/terms_of_use.html",
                ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0].getURL());
        idleUntil(splash::isFinishing, 15000);
        assertTrue(splash.isFinishing());
        // Wall-clock time is measured, so the splash must finish no earlier than 9.5 seconds after
        // it was built.
        assertTrue(System.currentTimeMillis() - started >= 9500);
    }
}
