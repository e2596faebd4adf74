/* Stand-in for the shortened Gson MalformedJsonException. */
package com.google.a.d;

import java.io.IOException;

public class d extends IOException {
    public d(Throwable cause) {
        super(cause);
    }
}
