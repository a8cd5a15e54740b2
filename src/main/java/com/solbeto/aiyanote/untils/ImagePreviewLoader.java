/*
 * Adapter that lets the preview library draw its images through Glide. The library calls
 * displayImage or displayGifImage with the hosting Fragment, so each request follows that
 * fragment's lifecycle. The listeners report only success or failure back through MySimpleTarget.
 * onStop and clearMemory pass the library's lifecycle and memory signals on to Glide.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the pictures of the full-screen image preview with Glide (local paths and addresses).
 */
public class ImagePreviewLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // asBitmap decodes even an animated file as a still picture. DiskCacheStrategy.ALL keeps
        // both the source data and the decoded result on disk, so reopening the preview skips the
        // download and the decoding.
        Glide.with(context).asBitmap().load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        // The GlideException is not passed on; the library's target only learns
                        // that loading failed.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide go on with its normal failure handling on the
                        // ImageView; returning true would consume the event.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide put the bitmap into imageView itself; the
                        // listener only signals the library.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // DATA caches only the original bytes and no decoded result, so an animation is decoded
        // again from those bytes when it is reopened.
        Glide.with(context).asGif().load(path).diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull GifDrawable resource, @NonNull Object model, Target<GifDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Stops the fragment's RequestManager so that its requests pause while the preview is
        // stopped.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        // Drops Glide's memory cache for the whole app, not just the preview's images.
        Glide.get(c).clearMemory();
    }
}
