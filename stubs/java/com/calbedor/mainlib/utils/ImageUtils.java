// Stand-in for the host app's image-file helper: saves a bitmap as PNG (whatever the name) to
// the app's external pictures dir when it is a user-visible save, else to the app's files dir;
// returns the file path, or "" when the bitmap could not be written.
package com.calbedor.mainlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calbedor.mainlib.common.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, boolean toPictures) {
        if (bitmap == null) {
            return "";
        }
        File dir = toPictures ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
        } catch (IOException e) {
            LogUtil.e("ImageUtils", "saveBitmap " + file + ": " + e);
            return "";
        }
        return file.getAbsolutePath();
    }
}
