/* Stand-in for the shortened Glide 3 model loader factory: a real ModelLoaderFactory. */
package com.a.a.d.c;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

public interface m<T, Y> extends ModelLoaderFactory<T, Y> {
    l<T, Y> build(Context context, c factories);

    @Override
    default ModelLoader<T, Y> build(Context context, GenericLoaderFactory factories) {
        return build(context, new c(factories));
    }
}
