/*
 * Stacks bitmaps vertically into one image and writes a bitmap to a PNG file, then asks the media
 * scanner to index it. Callers build the long picture with the first method and save it with the
 * second.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;

import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Long pictures of a note: stacking bitmaps and saving the result.
 */
public class BitmapUtils {

    /**
     * The non-null bitmaps one below the other, left aligned on white, as wide as the widest.
     */
    public static Bitmap mosaicBitmapVertical(Bitmap[] bitmaps) {
        // The first pass finds the canvas size: the widest width and the sum of the heights. For
        // example, 1080 x 600 and 720 x 900 give 1080 x 1500.
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
                height += bitmap.getHeight();
            }
        }
        // The size is clamped to at least 1 x 1 because createBitmap rejects zero sizes, which
        // occur when the array is empty or holds only nulls.
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Pieces narrower than the widest leave white to their right instead of transparent
        // pixels.
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, top, null);
                top += bitmap.getHeight();
            }
        }
        return result;
    }

    /**
     * Saves the bitmap as PNG under the name in the app's data folder (KeyUtil.appFile), where the
     * caller shares it from, and lets the media scanner index it.
     */
    public static void saveImageToGallery(String fileName, Activity activity, Bitmap bitmap) {
        File dir = new File(KeyUtil.appFile);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // try-with-resources closes the stream even when compress fails. PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the media scan is skipped.
            return;
        }
        // The scan runs asynchronously with no completion callback. The application context is
        // passed, so the request does not depend on the activity staying alive.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getPath()}, new String[]{"image/png"}, null);
    }
}
