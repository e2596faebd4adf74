/* Stand-in for the shortened small HTTP client's callback. */
package com.b.a.a;

public interface c {
    /** The body of an HTTP 200 answer. */
    void a(byte[] responseBody);

    /** Any failure. */
    void a();
}
