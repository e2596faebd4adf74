/*
 * A dialog whose install button opens the store details page of a package and then closes, and
 * whose cancel button only closes it. The package name is read when the button is clicked, so
 * setPkgName can be called at any time before that.
 */
package com.torlato.emoji.keyboard.sticker.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torlato.emoji.keyboard.sticker.poogif.R;
import com.torlato.emoji.keyboard.sticker.utils.Util;

/**
 * Offers the keyboard that the stickers need in the store, for when it is not installed.
 */
public class ConfirmDialog extends Dialog {

    private final Activity activity;
    /**
     * Used until setPkgName replaces it.
     */
    private String pkgName = "emoji.keyboard.emoticonkeyboard";

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.confirm_dialog);
        findViewById(R.id.confirm_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.startActivity(ConfirmDialog.this.activity, "market://details?id=" + pkgName);
                dismiss();
            }
        });
        findViewById(R.id.confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
