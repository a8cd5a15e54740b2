// Replacement for ZzImageBox (me.zhouzhuo.zzimagebox.ZzImageBox): only its global image loader for
// online images is set (the app shows no image box); the loader is kept for image boxes to load through.
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.widget.ImageView;

/**
 * Not a View here, unlike the library's ZzImageBox, which is an image-grid widget.
 */
public class ZzImageBox {
    private static ImageLoader sOnLineImageLoader;

    public static void setGlobalOnLineImageLoader(ImageLoader loader) {
        sOnLineImageLoader = loader;
    }

    public interface ImageLoader {
        void onLoadImage(Context context, ImageView imageView, String url, int width, int placeholderId);
    }
}
