/* Stand-in for the shortened Glide 3 model loader: a real ModelLoader handing out the shortened fetcher. */
package com.a.a.d.c;

import com.a.a.d.a.c;
import com.bumptech.glide.load.model.ModelLoader;

public interface l<T, Y> extends ModelLoader<T, Y> {
    @Override
    c<Y> getResourceFetcher(T model, int width, int height);
}
