/* Plain stand-in for the Umeng analytics agent's session end. */
package com.c.a;

import android.content.Context;

public class d$3 extends d$2 {
    public d$3(d agent, Context context) {
        super(agent, context, "session end");
    }
}
