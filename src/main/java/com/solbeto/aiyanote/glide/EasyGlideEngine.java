/*
 * Adapts the album library's ImageEngine to Glide through one shared instance. Each method starts
 * a Glide request tied to the given Context's lifecycle: the first three load asynchronously into
 * an ImageView, and getCacheBitmap waits for a decoded bitmap.
 */
package com.solbeto.aiyanote.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The photo album's image loading, done with Glide: thumbnails, GIFs (still or animated) and the
 * bitmap of a picked photo.
 */
public class EasyGlideEngine implements ImageEngine {

    private static EasyGlideEngine instance;

    private EasyGlideEngine() {
    }

    /**
     * Creates the engine lazily; the second null check inside the lock stops two racing threads
     * from each making one.
     */
    public static EasyGlideEngine getInstance() {
        if (instance == null) {
            synchronized (EasyGlideEngine.class) {
                if (instance == null) {
                    instance = new EasyGlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // asBitmap decodes only the GIF's first frame, so the view shows a still image.
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // get() blocks the calling thread until Glide delivers a bitmap of the requested size and
        // rethrows a load failure, so this must not run on the main thread.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
