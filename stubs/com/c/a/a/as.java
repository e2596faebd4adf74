/* Plain stand-in for the Umeng worker: runs a task off the main thread. */
package com.c.a.a;

public class as {
    public static void a(Runnable task) {
        new Thread(task).start();
    }
}
