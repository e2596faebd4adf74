/* Plain stand-in for the Umeng page tracker: a_4 holds each open page's start time; a(page) ends it in the log. */
package com.c.a.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ab {
    public final Map<String, Long> a_4 = new HashMap<>();

    public void a(String page) {
        Long start;
        synchronized (a_4) {
            start = a_4.remove(page);
        }
        if (start != null) {
            Log.i("MobclickAgent", "page " + page + ": " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
