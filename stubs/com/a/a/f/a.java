/* Stand-in for the shortened Glide 3 module: a real GlideModule, found by Glide from the manifest's meta-data. */
package com.a.a.f;

import android.content.Context;

import com.a.a.g_2;
import com.a.a.h_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public interface a extends GlideModule {
    void applyOptions(Context context, h_2 builder);

    void registerComponents(Context context, g_2 glide);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        applyOptions(context, new h_2(builder));
    }

    @Override
    default void registerComponents(Context context, Glide glide) {
        registerComponents(context, new g_2(context, glide));
    }
}
