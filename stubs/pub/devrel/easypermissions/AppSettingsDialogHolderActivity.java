/* Stand-in for EasyPermissions' AppSettingsDialogHolderActivity: shows the dialog, whose positive button opens this app's settings. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity {

    public static Intent a(Context context, AppSettingsDialog dialog) {
        return new Intent(context, AppSettingsDialogHolderActivity.class)
                .putExtra("theme", dialog.a).putExtra("rationale", dialog.b).putExtra("title", dialog.c)
                .putExtra("positive", dialog.d).putExtra("negative", dialog.e).putExtra("flags", dialog.g);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new AlertDialog.Builder(this, intent.getIntExtra("theme", 0))
                .setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("rationale"))
                .setPositiveButton(intent.getStringExtra("positive"), (dialog, which) -> {
                    // Starts settings without waiting for a result and finishes at once;
                    // EasyPermissions' holder starts it for a result and passes that result back.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)).addFlags(intent.getIntExtra("flags", 0)));
                    finish();
                })
                .setNegativeButton(intent.getStringExtra("negative"), (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }
}
