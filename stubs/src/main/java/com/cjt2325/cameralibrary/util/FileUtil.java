// Stand-in for CameraLibrary's FileUtil (com.cjt2325.cameralibrary.util): only the members this app calls.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {
    /** The app's cache directory, set by JCameraView. */
    public static File sRoot;

    /** Saves the bitmap as a JPEG in the folder dir and returns its path, or "" when it can't be written. */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(sRoot, dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
