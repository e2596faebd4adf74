/* Plain stand-in for the Umeng analytics agent: records page times and sessions in the log, sends nothing. */
package com.c.a;

import android.content.Context;

import com.c.a.a.ab;

public class d {
    /** The page tracker. */
    public final ab b = new ab();
    /** Set up, and given a context. */
    public boolean e;
    public boolean f;
    Context context;

    public static class a {
        private static final d AGENT = new d();

        public static d a() {
            return AGENT;
        }
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
        e = true;
        f = true;
    }
}
