/* Stand-in for the shortened Glide 3 registry of loader factories handed to a factory's build. */
package com.a.a.d.c;

import com.bumptech.glide.load.model.GenericLoaderFactory;

public class c {
    public final GenericLoaderFactory a;

    public c(GenericLoaderFactory factories) {
        a = factories;
    }
}
