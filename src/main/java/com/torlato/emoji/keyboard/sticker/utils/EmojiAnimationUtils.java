/*
 * Two view animations. shakeAnimation rocks a view back and forth about its centre without end,
 * taking the swing angle in turn from five fixed values on each call. getSoloAnimation builds a
 * self-restarting wobble of the view's rotation property for the caller to start.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class EmojiAnimationUtils {
    private static final float DEGREE_0 = 3.8f;
    private static final float DEGREE_1 = -4.0f;
    private static final float DEGREE_2 = 4.0f;
    private static final float DEGREE_3 = -3.5f;
    private static final float DEGREE_4 = 3.5f;

    private static final int ANIMATION_DURATION = 120;

    /**
     * Shared by all calls to shakeAnimation, so successive calls, even on different views, take
     * the next angle in the cycle.
     */
    private static int mCount = 0;

    public static void shakeAnimation(final View view) {
        if (view == null) {
            return;
        }

        // Reset before the increment so mCount never overflows to a negative value, which would
        // give a negative remainder below.
        if (mCount == Integer.MAX_VALUE) {
            mCount = 0;
        }

        float degree;
        // Example: with mCount 2 the case is 2, degree is 4.0, and mCount becomes 3 for the next
        // call.
        switch (mCount++ % 5) {
            case 0:
                degree = DEGREE_0;
                break;
            case 1:
                degree = DEGREE_1;
                break;
            case 2:
                degree = DEGREE_2;
                break;
            case 3:
                degree = DEGREE_3;
                break;
            default:
                degree = DEGREE_4;
        }

        // Pivots are absolute coordinates taken from the view's current size, so the view should
        // already be laid out. mra swings from +degree to -degree and mrb swings back.
        final RotateAnimation mra = new RotateAnimation(degree, -degree, view.getWidth() / 2, view.getHeight() / 2);
        final RotateAnimation mrb = new RotateAnimation(-degree, degree, view.getWidth() / 2, view.getHeight() / 2);
        mra.setDuration(ANIMATION_DURATION);
        mrb.setDuration(ANIMATION_DURATION);
        mra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each animation resets itself when done and starts the other, so the view keeps
                // shaking with a 240 ms period. Nothing in this class stops the loop.
                mra.reset();
                view.startAnimation(mrb);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mrb.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mrb.reset();
                view.startAnimation(mra);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(mra);
    }

    public static AnimatorSet getSoloAnimation(View view) {
        AnimatorSet bouncer = new AnimatorSet();
        // Keyframes swing the rotation through shrinking angles, 10, 6 and then 3 degrees each
        // way, and back to 0 over 1500 ms.
        bouncer.playTogether(ObjectAnimator.ofFloat(view, "rotation", new float[]{0, 10, -10, 6, -6, 3, -3, 0f}));
        bouncer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting on end repeats the wobble. The 500 ms start delay applies again on
                // each start, so there is a pause between wobbles.
                bouncer.start();
            }
        });
        bouncer.setDuration(1500);
        bouncer.setStartDelay(500);
        return bouncer;
    }
}
