/* Stand-in for the shortened Glide 3 builder handed to a module: wraps the real GlideBuilder. */
package com.a.a;

import com.bumptech.glide.GlideBuilder;

public class h_2 {
    public final GlideBuilder a;

    public h_2(GlideBuilder builder) {
        a = builder;
    }
}
