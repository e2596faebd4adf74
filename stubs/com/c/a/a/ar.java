/* Plain stand-in for the Umeng log: a = logging is on. */
package com.c.a.a;

import android.util.Log;

public class ar {
    public static boolean a = true;

    public static void c(String message) {
        Log.e("MobclickAgent", message);
    }

    public static void a(String message, Throwable throwable) {
        Log.e("MobclickAgent", message, throwable);
    }
}
