/*
 * Lets a screen pick images, or videos when isVideo is set, from the device album and get back
 * their file paths. getPermissions is the entry point: it asks for external storage read and write
 * access, and only when both are granted does it open the album through addPhoto. The album result
 * goes to CropActivity when cropping is wanted and exactly one item was picked. Otherwise it goes
 * straight to the caller's UrlCallBack as a list of paths.
 */
package com.solbeto.aiyanote.helper;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.solbeto.aiyanote.activity.CropActivity;
import com.solbeto.aiyanote.glide.EasyGlideEngine;

import java.util.ArrayList;
import java.util.List;

public class PhotoHelper {
    /**
     * 查看相册权限
     */
    public static void getPermissions(Activity activity, boolean isVideo, int number, boolean needCrop, boolean isHead, UrlCallBack callBack) {
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the two storage permissions were granted;
                        // in that case the album is not opened and the callback is not called.
                        if (all) {
                            Log.e("TAG", "onGranted: 获取权限成功！");
                            addPhoto(activity, isVideo, number, needCrop, isHead, callBack);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the user chose not to be asked again, so the app's system
                        // permission page is opened here; an ordinary denial is only logged.
                        if (never) {
                            Log.e("TAG", "onDenied：被永久拒绝授权，请手动授予权限 ");
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            Log.e("TAG", "onDenied: 权限获取失败");
                        }
                    }
                });
    }

    private static void addPhoto(Activity activity, boolean isVideo, int number, boolean needCrop, boolean isHead, UrlCallBack callBack) {
        AlbumBuilder builder = EasyPhotos.createAlbum(activity, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(number)//参数说明：最大可选数
                .setGif(false)//是否要显示Gif
                .setVideo(isVideo);//是否要显示视频;

        // Video mode limits the album to video items and sets their maximum length to 10 × 1024 ×
        // 1024 = 10485760.
        if (isVideo){
            builder.filter("video");
        }

        if (isVideo){
            builder.setVideoMaxLength(10L * 1024L * 1024L);
        }

        builder.start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Cropping runs only for a single pick. With needCrop set and two or more
                        // photos chosen, their uncropped paths go through the else branch instead.
                        if (needCrop && photos.size() == 1) {
                            CropActivity.startCrop(activity, photos.get(0).path, isHead, new CropActivity.CropCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    List<String> list = new ArrayList<>();
                                    list.add(data);
                                    // The cropped file's path is wrapped in a one-item list, so
                                    // the caller gets the same shape as an uncropped pick; on crop
                                    // failure or cancel the UrlCallBack is not called.
                                    callBack.onSuccess(list);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            List<String> list = new ArrayList<>();
                            // Paths keep the order in which the album returned the photos.
                            for (int i = 0; i < photos.size(); i++) {
                                list.add(photos.get(i).path);
                            }
                            callBack.onSuccess(list);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Receives the chosen or cropped file paths from addPhoto.
     */
    public interface UrlCallBack {
        void onSuccess(List<String> path);

        void onDismiss();
    }
}
