/*
 * Reads assets from the package named by packageName through a context created for that package.
 * One method lists a folder's entries and the other loads a whole asset file into memory. Both
 * print the stack trace and return null when the package is not found or the read fails.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetsFileUtils {

    public static String[] getAllFileNameFromAssetsFile(Context context, String packageName, String assetFile) {
        String[] stickerFile = null;
        try {
            Context	otherContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            stickerFile = otherContext.getAssets().list(assetFile);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerFile;
    }

    public static byte[] getFileFromAssets(Context context, String packageName, String filePath, String fileName) {
        byte[] buffer = null;
        try {
            InputStream ims = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY)
                    .getAssets().open(filePath + File.separator + fileName);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, so the output grows in chunks of up to 1024 bytes
            // until then.
            while((length = ims.read(bytes)) > 0) {
                output.write(bytes, 0, length);
            }
            buffer = output.toByteArray();
            output.close();
            ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return buffer;
    }
}
