/* Stand-in for the shortened Glide 3 request listener: a() on failure, b() on success; false lets Glide set the view. */
package com.a.a.h;

public interface d<T, R> {
    boolean a();

    boolean b();
}
