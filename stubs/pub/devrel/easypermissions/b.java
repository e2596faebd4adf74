/* Stand-in for the shortened EasyPermissions entry: checks permissions and routes their results to the host. */
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class b {

    /** The host's callbacks. */
    public interface a {
        /** Every permission of the request was granted. */
        void a(int requestCode);

        /** These permissions were denied. */
        void a(List<String> perms);
    }

    public static boolean a(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void a(int requestCode, String[] perms, int[] grantResults, Object host) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        // Granted permissions are not reported when any is denied, unlike EasyPermissions.
        if (host instanceof a) {
            if (denied.isEmpty()) {
                ((a) host).a(requestCode);
            } else {
                ((a) host).a(denied);
            }
        }
    }
}
