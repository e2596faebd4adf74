/* Plain stand-in for the Umeng online-config agent: with no server, a refresh only logs. */
package com.c.b;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private static final a_2 AGENT = new a_2();

    public static a_2 a() {
        return AGENT;
    }

    public class b implements Runnable {
        private final Context context;

        public b(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Log.i("OnlineConfigAgent", "online config refreshed for " + context.getPackageName());
        }
    }
}
