/* Stand-in for the shortened EasyPermissions helper of an Activity host: asks, and shows the rationale first. */
package pub.devrel.easypermissions.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class g {
    public final Activity a_4;

    private g(Activity host) {
        a_4 = host;
    }

    public static g a(Activity host) {
        return new g(host);
    }

    public boolean a(String perm) {
        return a_4.shouldShowRequestPermissionRationale(perm);
    }

    public void a(String rationale, String positiveButton, String negativeButton, int theme,
                  final int requestCode, final String... perms) {
        // Declining does nothing here; EasyPermissions reports the permissions as denied to the
        // host instead.
        new AlertDialog.Builder(a_4, theme)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, (dialog, which) -> a(requestCode, perms))
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public void a(int requestCode, String... perms) {
        a_4.requestPermissions(perms, requestCode);
    }

    public Context b() {
        return a_4;
    }
}
