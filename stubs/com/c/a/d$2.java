/* Plain stand-in for the Umeng analytics agent's session start. */
package com.c.a;

import android.content.Context;
import android.util.Log;

public class d$2 implements Runnable {
    private final d agent;
    private final Context context;

    public d$2(d agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public void run() {
        Log.i("MobclickAgent", "session start: " + context.getClass().getName() + " in " + agent.context.getPackageName());
    }
}
