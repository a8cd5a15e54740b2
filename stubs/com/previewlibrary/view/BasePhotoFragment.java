// Replacement for ZoomPreviewPicture (com.previewlibrary.view.BasePhotoFragment): one preview page; the
// image is loaded through ZoomMediaLoader's loader; a tap closes the preview.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {
    private static final String KEY_INFO = "info";

    public static BasePhotoFragment newInstance(IThumbViewInfo info) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a plain ImageView scaled with FIT_CENTER, so unlike the library's photo page it
        // offers no pinch or double-tap zoom.
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> requireActivity().finish());
        IThumbViewInfo info = requireArguments().getParcelable(KEY_INFO);
        if (info != null && info.getUrl() != null) {
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null) imageView.setImageDrawable(errorDrawable);
                }
            };
            if (info.getUrl().toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, info.getUrl(), imageView, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, info.getUrl(), imageView, target);
            }
        }
        return imageView;
    }

    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }
}
