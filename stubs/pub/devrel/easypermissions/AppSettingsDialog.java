/* Stand-in for EasyPermissions' AppSettingsDialog and its builder: what the settings dialog shows. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

public class AppSettingsDialog {
    public final int a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final int f;
    public final int g;
    public final Object h;
    public final Context i;

    public AppSettingsDialog(Object host, int theme, String rationale, String title, String positiveButton,
                             String negativeButton, int requestCode, int intentFlags) {
        a = theme;
        b = rationale;
        c = title;
        d = positiveButton;
        e = negativeButton;
        f = requestCode;
        g = intentFlags;
        h = host;
        // Casts the host, so a Fragment host throws here, whereas EasyPermissions takes a
        // Fragment's context.
        i = (Context) host;
    }

    public static class a {
        public final Object a;
        public final Context b;
        public int c;
        public String d;
        public String e;
        public String f;
        public String g;
        public int h;
        public boolean i;

        public a(Activity activity) {
            a = activity;
            b = activity;
        }
    }
}
