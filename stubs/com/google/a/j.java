/* Stand-in for the shortened Gson JsonIOException. */
package com.google.a;

public class j extends RuntimeException {
    public j(String message) {
        super(message);
    }

    public j(Throwable cause) {
        super(cause);
    }
}
