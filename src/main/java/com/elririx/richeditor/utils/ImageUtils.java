/*
 * Loads an image file at a bounded size in three steps: a bounds-only decode to learn its
 * dimensions, a power-of-two subsampled decode of the pixels, and a final exact scale-down through
 * zoomBitmap. getBitmap is the entry point and zoomBitmap also works on its own. Both decodes open
 * the file separately because the first pass consumes its stream.
 */
package com.elririx.richeditor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Bitmap loading and scaling for image spans.
 */
public class ImageUtils {

    /**
     * Decodes the file at path so that it fits inside width x height, keeping its aspect ratio.
     * Large files are subsampled while decoding, then scaled down to the bounds; an image already
     * inside the bounds keeps its size. Returns null when the file is not an image; a missing or
     * unreadable file throws.
     */
    public static Bitmap getBitmap(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first pass only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        // Non-positive sizes mean the header could not be read as an image, so decoding the pixels
        // is not attempted.
        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles only while the halved image still reaches the bounds in both
        // dimensions, so subsampling never takes the image below width x height. For example,
        // 4000x3000 into 1000x1000 stops at sample 2, because sample 4 would give 750 rows, and
        // the decode yields 2000x1500.
        while (srcWidth / (sample * 2) >= width && srcHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps the aspect ratio. Continuing the example, min(0.5, 0.667) is
        // 0.5, which gives 1000x750. A scale of 1 or more means the image already fits, and it is
        // never enlarged.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max(1, …) keeps a very thin image at one pixel or more, so zoomBitmap's
        // non-positive check does not return it unscaled.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return zoomBitmap(bitmap, w, h);
    }

    /**
     * Scales bitmap to exactly width x height (the aspect ratio is not kept).
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive target size returns the input unchanged.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are independent; for example, 200x100 to 100x100 gives 0.5 and 1.0
        // and squashes the image. The true flag asks for filtering while scaling.
        matrix.postScale((float) width / w, (float) height / h);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }
}
