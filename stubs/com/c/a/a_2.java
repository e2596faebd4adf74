/* Plain stand-in for the Umeng analytics settings: e = page durations are tracked. */
package com.c.a;

public class a_2 {
    public static boolean e = true;
}
