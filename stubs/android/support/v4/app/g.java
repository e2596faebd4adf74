/* Plain stand-in for the support library's Fragment: C is its host, which starts activities for it. */
package android.support.v4.app;

import android.content.Intent;

public class g {
    public a C;

    public interface a {
        void a(g fragment, Intent intent, int requestCode);
    }
}
