/* Stand-in for the shortened Glide 3 animation handed to a target: the real GlideAnimation. */
package com.a.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface c<R> extends GlideAnimation<R> {
}
