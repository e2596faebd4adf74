/* Plain stand-in for the Umeng analytics agent's session start; d$3, its session end, logs the same way. */
package com.c.a;

import android.content.Context;
import android.util.Log;

public class d$2 implements Runnable {
    private final d agent;
    private final Context context;
    private final String event;

    public d$2(d agent, Context context) {
        this(agent, context, "session start");
    }

    d$2(d agent, Context context, String event) {
        this.agent = agent;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        Log.i("MobclickAgent", event + ": " + context.getClass().getName() + " in " + agent.context.getPackageName());
    }
}
