/*
 * Fluent builder that collects picture addresses and options, then starts GPreviewActivity with
 * them as Intent extras. setData copies each ImageViewInfo's url into a parcelable PreviewImage,
 * while setCurrentIndex and setType store the rest. start packs the list, a clamped position and
 * the indicator name, then opens the screen with no transition animation. The builder holds the
 * Activity because it needs it for both the Intent and startActivity.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.solbeto.aiyanote.bean.ImageViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen image preview on a list of pictures, at one of them, with a dot or
 * "n/total" indicator. The preview always closes on a single tap and has no drag-to-close, so
 * setSingleFling and setDrag change nothing.
 */
public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    /**
     * Each setData call replaces the list rather than appending to it.
     */
    private final ArrayList<IThumbViewInfo> images = new ArrayList<>();
    private int currentIndex;
    /**
     * Dot unless setType sets another value; it is sent as its enum name, "Dot" or "Number".
     */
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<ImageViewInfo> data) {
        images.clear();
        // data must not be null; only each item's getUrl is kept.
        for (ImageViewInfo info : data) {
            images.add(new PreviewImage(info.getUrl()));
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, GPreviewActivity.class);
        intent.putParcelableArrayListExtra(GPreviewActivity.EXTRA_IMAGE_PATHS, images);
        // The position is clamped into the list: index 5 with 3 images opens at 2, index -1 opens
        // at 0, and an empty list gives min(i, -1) and then max(0, -1) = 0.
        intent.putExtra(GPreviewActivity.EXTRA_POSITION, Math.max(0, Math.min(currentIndex, images.size() - 1)));
        intent.putExtra(GPreviewActivity.EXTRA_TYPE, type.name());
        activity.startActivity(intent);
        // (0, 0) turns off the enter and exit animations for this switch.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * One picture (local path or address) as the preview screen takes it.
     */
    private static class PreviewImage implements IThumbViewInfo {
        /**
         * The only value written to the Parcel, so bounds and video are always null on the preview
         * side.
         */
        private final String url;

        PreviewImage(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createFromParcel reads this single string back, so both sides stay in step.
            dest.writeString(url);
        }

        public static final Parcelable.Creator<PreviewImage> CREATOR = new Parcelable.Creator<PreviewImage>() {
            @Override
            public PreviewImage createFromParcel(Parcel in) {
                return new PreviewImage(in.readString());
            }

            @Override
            public PreviewImage[] newArray(int size) {
                return new PreviewImage[size];
            }
        };
    }
}
