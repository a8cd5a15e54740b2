/*
 * Static helpers that load images into an ImageView with Glide. setHeadSrc shows a circle-cropped
 * avatar whose address comes from AliOssUtil, with R.mipmap.main_tx as the fallback image. The two
 * loadFolderUrl overloads load a URL or a drawable resource and use folder_wjj as the error image.
 */
package com.solbeto.aiyanote.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.StringUtils;

public class ImageViewAdapter {

    public static void setHeadSrc(ImageView mImageView, String url){
        // only load while the hosting activity is alive
        if(!(mImageView.getContext() instanceof Activity) || ((Activity) mImageView.getContext()).isDestroyed()){
            return;
        }
        if (null ==mImageView ){
            return;
        }

        // When StringUtils.isNull(url) holds, the default avatar resource is loaded directly,
        // cropped to a circle, with the same resource as its error image.
        if(StringUtils.isNull(url)){
            AliOssUtil.getInstance().getAvatarUrl(url);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.main_tx);
            RequestOptions circleCrop = RequestOptions.circleCropTransform();
            Glide.with(mImageView.getContext()).load(R.mipmap.main_tx).apply(circleCrop).error(R.mipmap.main_tx).into(mImageView);
        }else{
            // Otherwise getAvatarUrl turns the stored url into the address that Glide loads; a
            // failed load shows main_tx.
            String uri = AliOssUtil.getInstance().getAvatarUrl(url);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.main_tx);
            RequestOptions circleCrop = RequestOptions.circleCropTransform();
            Glide.with(mImageView.getContext()).load(uri).apply(circleCrop).error(R.mipmap.main_tx).into(mImageView);
        }
    }

    public static void loadFolderUrl(ImageView mImageView, String url){
        if (null ==mImageView ){
            return;
        }
        // The error drawable is taken from resources up front, so a failed load shows the folder
        // icon.
        Drawable failDrawable = mImageView.getResources().getDrawable(R.mipmap.folder_wjj);
        Glide.with(mImageView.getContext()).load(url).error(failDrawable).into(mImageView);
    }

    public static void loadFolderUrl(ImageView mImageView, int resId){
        // mImageView must be non-null here; the resource is read into a Drawable before it is
        // handed to Glide.
        Drawable startDrawable = mImageView.getResources().getDrawable(resId);
        Drawable failDrawable = mImageView.getResources().getDrawable(R.mipmap.folder_wjj);
        Glide.with(mImageView.getContext()).load(startDrawable).error(failDrawable).into(mImageView);
    }

}
