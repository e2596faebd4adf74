/* Plain stand-in for the Umeng analytics agent's session end. */
package com.c.a;

import android.content.Context;
import android.util.Log;

public class d$3 implements Runnable {
    private final d agent;
    private final Context context;

    public d$3(d agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public void run() {
        Log.i("MobclickAgent", "session end: " + context.getClass().getName() + " in " + agent.context.getPackageName());
    }
}
