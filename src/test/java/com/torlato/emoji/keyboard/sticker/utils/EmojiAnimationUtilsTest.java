/*
 * Checks the two animations. The shake alternates two view animations without end, each set on the
 * view when the other finishes, and the solo animator set starts itself again when it ends.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiAnimationUtilsTest {

    @Test
    public void shakeRocksTheViewWithNoEnd() {
        View view = new View(RuntimeEnvironment.getApplication());
        EmojiAnimationUtils.shakeAnimation(view);
        Animation first = view.getAnimation();
        assertTrue(first instanceof RotateAnimation);
        // Asking for the transformation at 0 and then at 1000 ms runs the animation to its end,
        // which is when the next animation is set on the view.
        first.getTransformation(0, new Transformation());
        first.getTransformation(1000, new Transformation());
        Animation second = view.getAnimation();
        assertNotSame(first, second);
        second.getTransformation(0, new Transformation());
        second.getTransformation(1000, new Transformation());
        // After the second animation ends, the first is set again, so the cycle never stops.
        assertTrue(view.getAnimation() == first);
    }

    @Test
    public void soloAnimationWobblesAndRestartsItself() {
        AnimatorSet solo = EmojiAnimationUtils.getSoloAnimation(new View(RuntimeEnvironment.getApplication()));
        assertEquals(1500, solo.getDuration());
        assertEquals(500, solo.getStartDelay());
        solo.start();
        solo.end();
        assertTrue(solo.isStarted());
        // Listeners are removed before cancel, so the set does not start itself once more.
        solo.removeAllListeners();
        solo.cancel();
    }
}
