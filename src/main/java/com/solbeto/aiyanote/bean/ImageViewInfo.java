/*
 * Carries one image path or URL to the preview as a Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor write and read the single string in the same
 * order.
 */
package com.solbeto.aiyanote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture handed to the image preview: its path or URL.
 */
public class ImageViewInfo implements Parcelable {

    private String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads back what writeToParcel wrote; a null url comes back as null.
     */
    protected ImageViewInfo(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel in) {
            return new ImageViewInfo(in);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
