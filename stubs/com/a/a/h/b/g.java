/* Stand-in for the shortened Glide 3 simple target: a real SimpleTarget. */
package com.a.a.h.b;

import com.a.a.h.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {
    public g(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Z resource, c<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        onResourceReady(resource, animation == null ? null : animation::animate);
    }
}
