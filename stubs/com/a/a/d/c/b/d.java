/* Stand-in for the shortened Glide 3 stream model loader. */
package com.a.a.d.c.b;

import com.a.a.d.c.l;

import java.io.InputStream;

public interface d<T> extends l<T, InputStream> {
}
