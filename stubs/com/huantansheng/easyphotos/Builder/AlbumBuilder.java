// Replacement for EasyPhotos (com.huantansheng.easyphotos.Builder.AlbumBuilder): opens the system
// picker for the allowed types (images, plus GIF/video when enabled or named by filter),
// copies up to count picked items into the app cache and reports them as Photos with file paths.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final Activity activity;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean showGif;
    private boolean showVideo;
    private long videoMaxLength = Long.MAX_VALUE;

    /**
     * imageEngine is kept but never used in this stub, whereas the library loads its album
     * thumbnails through it.
     */
    public AlbumBuilder(Activity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    /**
     * The authority is stored but never read here, while the library uses it to hand camera
     * captures to a FileProvider.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public AlbumBuilder setVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Also shows the named types ("gif", "video") beside the pictures. */
    public AlbumBuilder filter(String... types) {
        for (String t : types) {
            showGif |= t.contains("gif");
            showVideo |= t.contains("video");
        }
        return this;
    }

    /** Videos larger than this many bytes are left out. */
    public AlbumBuilder setVideoMaxLength(long videoMaxLength) {
        this.videoMaxLength = videoMaxLength;
        return this;
    }

    private String[] mimeTypes() {
        List<String> types = new ArrayList<>();
        types.add("image/*");
        if (showVideo) types.add("video/*");
        return types.toArray(new String[0]);
    }

    private boolean accepted(String type, long size) {
        type = type == null ? "" : type.toLowerCase();
        if (!showGif && type.endsWith("gif")) return false;
        if (!showVideo && type.startsWith("video")) return false;
        return !type.startsWith("video") || size <= videoMaxLength;
    }

    public void start(SelectCallback callback) {
        String[] types = mimeTypes();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.callback = callback;
        fragment.intent = intent;
        activity.getFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitAllowingStateLoss();
    }

    private void deliver(int resultCode, Intent data, SelectCallback callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        ContentResolver resolver = activity.getContentResolver();
        File dir = new File(activity.getCacheDir(), "easyPhotos");
        dir.mkdirs();
        for (Uri uri : uris) {
            // Items beyond count are dropped after the pick, because the system picker cannot cap
            // the selection the way the library's own album does.
            if (photos.size() >= count) break;
            try {
                String type = resolver.getType(uri);
                String name = uri.getLastPathSegment();
                try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
                }
                if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
                File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : new File(dir, System.currentTimeMillis() + "_" + name);
                if (!"file".equals(uri.getScheme())) {
                    try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                }
                if (accepted(type, file.length())) photos.add(new Photo(name, uri, file.getAbsolutePath(), type, file.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isOriginal is always false in this stub, whereas the library reports whether the user
        // ticked its original-image option.
        callback.onResult(photos, false);
    }

    /** Invisible fragment that starts the picker and receives its result. */
    @SuppressWarnings("deprecation")
    public static final class PickFragment extends Fragment {
        AlbumBuilder builder;
        SelectCallback callback;
        Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 0x3E1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (builder != null) builder.deliver(resultCode, data, callback);
        }
    }
}
