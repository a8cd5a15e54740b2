/*
 * Implements IMultiImageLoader by loading any source Glide accepts into an ImageView,
 * center-cropped and with rounded corners.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.multiimageview.IMultiImageLoader;

public class GlideLoadImage implements IMultiImageLoader  {
        /**
         * Loads as a Bitmap so the target gets raw pixels that it can wrap in a rounded drawable.
         * On failure, bt_submit_bg is shown, and Glide shows it without calling setResource, so it
         * is not rounded.
         */
        @Override
        public void load(final Context context, Object url, final ImageView imageView) {
            RequestOptions mRequestOptions = new RequestOptions().transform(new CenterCrop());
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(mRequestOptions)
                    .error(R.drawable.bt_submit_bg).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // super sets the plain bitmap first, then the rounded drawable replaces it.
                    // The corner radius is 8 dp, converted to pixels by Util.dip2px.
                    super.setResource(resource);
                    RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(Util.dip2px(context, 8.0F));
                            imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

}
