// Replacement for Luban (top.zibin.luban.Luban): image compression in the background; images over
// ignoreBy KB that pass the filter are decoded with Luban's sample size, turned upright from their
// EXIF orientation and written as JPEG (quality 60) into the target directory; others are returned as is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        paths.add(file.getAbsolutePath());
        return this;
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    /** Images of at most this many KB are not compressed. */
    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    /** Compresses each loaded image on a background thread; the listener is called on the main thread. */
    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            if (compressListener != null) main.post(compressListener::onStart);
            // Starts one thread per image, so results can come back in any order. Luban runs its
            // jobs one after another on AsyncTask's serial executor.
            new Thread(() -> {
                try {
                    File result = compress(path);
                    if (compressListener != null) main.post(() -> compressListener.onSuccess(result));
                } catch (Throwable e) {
                    if (compressListener != null) main.post(() -> compressListener.onError(e));
                }
            }).start();
        }
    }

    private File compress(String path) throws Exception {
        File source = new File(path);
        if (!source.exists()) throw new java.io.FileNotFoundException(path);
        boolean wanted = predicate == null || predicate.apply(path);
        if (!wanted || source.length() <= ignoreBy * 1024L || path.toLowerCase().endsWith(".gif")) return source;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + path);
        int degree = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int rotate = degree == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : degree == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : degree == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (rotate != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        File dir = targetDir != null ? new File(targetDir)
                : new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        String name = renameListener != null ? renameListener.rename(path)
                : System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
        File target = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }

    /** Luban's sample size for an image of this size. */
    private static int computeSize(int width, int height) {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide <= 0) return 1;
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) return 1;
            if (longSide < 4990) return 2;
            if (longSide < 10240) return 4;
            return Math.max(1, longSide / 1280);
        } else if (scale <= 0.5625 && scale > 0.5) {
            return Math.max(1, longSide / 1280);
        }
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }
}
