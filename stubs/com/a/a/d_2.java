/* Stand-in for the shortened Glide 3 request: a thin layer over the real DrawableTypeRequest. */
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.h.d;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class d_2<T> {
    /** The real request, its model and the context it was made for. */
    public final DrawableTypeRequest<T> a;
    public final T b;
    public final Context c;

    d_2(DrawableTypeRequest<T> request, T model, Context context) {
        a = request;
        b = model;
        c = context;
    }

    public d_2<T> b(com.a.a.d.b.b_2 strategy) {
        a.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    public d_2<T> b(final d<? super T, ?> listener) {
        a.listener(new RequestListener<T, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, T model, Target<GlideDrawable> target, boolean isFirstResource) {
                return listener.a();
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                return listener.b();
            }
        });
        return this;
    }

    public d_2<T> c(int placeholder) {
        a.placeholder(placeholder);
        return this;
    }

    public d_2<T> d(int error) {
        a.error(error);
        return this;
    }

    public void a(ImageView view) {
        a.into(view);
    }
}
