/*
 * Writes a byte array to a file, creating missing directories first, and checks whether external
 * storage is mounted.
 */
package com.torlato.emoji.keyboard.sticker.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
    public static void store(byte[] buffer, String path ,String fileName) {

        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        File targetFile = new File(destDir, fileName);

        // FileOutputStream replaces any existing file of the same name, and try-with-resources
        // closes the stream even when the write throws.
        try(OutputStream out = new FileOutputStream(targetFile)){
            out.write(buffer);
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    public static boolean isSDExist() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
