/* Plain stand-in for the Umeng online-config log. */
package com.c.b;

import android.util.Log;

public class b {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
