// Replacement for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos): entry point of the album picker.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    private EasyPhotos() {
    }

    /** An album picker started from activity; the camera option is not offered by the system picker. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // Unlike the library, isShowCamera and useWidth are ignored.
        return new AlbumBuilder(activity, imageEngine);
    }
}
