/* Stand-in for the shortened Gson JsonSyntaxException. */
package com.google.a;

public class p extends RuntimeException {
    public p(Throwable cause) {
        super(cause);
    }
}
