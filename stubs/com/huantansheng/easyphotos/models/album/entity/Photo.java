// Replacement for EasyPhotos (com.huantansheng.easyphotos.models.album.entity.Photo): a picked file.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

import java.io.Serializable;

public class Photo implements Serializable {
    public String name;
    public transient Uri uri;
    /** A readable file holding the picked item. */
    public String path;
    public String type;
    public long size;

    public Photo(String name, Uri uri, String path, String type, long size) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }
}
