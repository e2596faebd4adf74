/* Stand-in for the shortened entry point of the Glide 3 image loader: hands on to the real Glide 3.7.0. */
package com.a.a;

import android.content.Context;

import com.a.a.d.c.m;
import com.bumptech.glide.Glide;

public class g_2 {
    private final Context context;
    private final Glide glide;

    public g_2(Context context, Glide glide) {
        this.context = context;
        this.glide = glide;
    }

    /** The loader for this context, requests tied to its lifecycle. */
    public static g_2 a(Context context) {
        return new g_2(context, Glide.get(context));
    }

    /** The loader for this context's application. */
    public static g_2 b(Context context) {
        return a(context.getApplicationContext());
    }

    public <T> d_2<T> a(T model) {
        return new d_2<>(Glide.with(context).load(model), model, context);
    }

    public <T, Y> void a(Class<T> modelClass, Class<Y> resourceClass, m<T, Y> factory) {
        glide.register(modelClass, resourceClass, factory);
    }
}
