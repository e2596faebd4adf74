/* Stand-in for the shortened EasyPermissions permission request and its builder. */
package pub.devrel.easypermissions;

import android.app.Activity;

import pub.devrel.easypermissions.a.g;

public class c {
    public final g a;
    public final int b;
    public final String c;
    public final String d;
    public final String e;
    public final int f;
    private final String[] perms;

    public c(g helper, String[] perms, int requestCode, String rationale, String positiveButton,
             String negativeButton, int theme) {
        a = helper;
        this.perms = perms.clone();
        b = requestCode;
        c = rationale;
        d = positiveButton;
        e = negativeButton;
        f = theme;
    }

    public String[] a() {
        return perms.clone();
    }

    public static class a {
        public final g a;
        public int b;
        public final String[] c;
        /**
         * Null until set; EasyPermissions' builder fills a default rationale and OK and Cancel
         * buttons on build.
         */
        public String d;
        public String e;
        public String f;
        public int g_3;

        public a(Activity activity, String... perms) {
            a = g.a(activity);
            c = perms;
        }
    }
}
