package com.torlato.emoji.keyboard.sticker.poogif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog-styled guide to using the stickers in the keyboard named by the extra key_pkg_name; its
 * button opens that keyboard.
 */
public class StickerGuideDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_guide);
        final String pkgName = getIntent().getStringExtra("key_pkg_name");
        findViewById(R.id.open_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns null when the package is not installed or has no launcher activity; then
                // nothing is started.
                Intent launch = getPackageManager().getLaunchIntentForPackage(pkgName);
                if (launch != null) {
                    startActivity(launch);
                }
                // Runs whether or not a keyboard was started, so every tap closes the guide.
                finish();
            }
        });
    }
}
