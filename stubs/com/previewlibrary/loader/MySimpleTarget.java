// Replacement for ZoomPreviewPicture (com.previewlibrary.loader.MySimpleTarget): told when an image loaded.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
