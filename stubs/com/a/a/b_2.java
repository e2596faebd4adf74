/* Stand-in for the shortened Glide 3 bitmap request: the real request's asBitmap(). */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.h.b.g;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;

public class b_2<T> {
    private final BitmapTypeRequest<T> request;

    public b_2(d_2<T> other, DrawableTypeRequest<T> request, T model, Context context) {
        this.request = request.asBitmap();
    }

    public void a(g<Bitmap> target) {
        request.into(target);
    }
}
