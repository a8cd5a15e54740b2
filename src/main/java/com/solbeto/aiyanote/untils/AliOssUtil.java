/*
 * Uploads files to the OSS bucket, checks whether objects are stored and builds their addresses,
 * all through the client and bucket name held by BaseApplication. exist() looks in the local image
 * table before making a network request. A positive answer from OSS and a finished upload both
 * record the key through remember(), so later checks for that key stay local. Upload results reach
 * the caller's CallBack through one Handler bound to the main looper, whatever thread the SDK
 * reports on.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.database.AliOssImageUtils;

import java.io.File;

/**
 * Note images and avatars on OSS, through the client and bucket that BaseApplication builds. An
 * object key is the image's file name (avatars: "avatar/..."). Keys known to be stored are kept
 * in the local image table, so exist() asks OSS only about unknown ones.
 */
public class AliOssUtil {
    /**
     * Created on the first getInstance() call and then shared by every caller.
     */
    private static AliOssUtil instance;
    /**
     * Every callback is posted through this handler, so onSuccess and Failed always run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBack {
        void onSuccess();

        void Failed();
    }

    public static AliOssUtil getInstance() {
        if (instance == null) {
            instance = new AliOssUtil();
        }
        return instance;
    }

    private OSS getOss() {
        return BaseApplication.getInstance().getAliOss();
    }

    private String getBucket() {
        getOss();
        return BaseApplication.bucketName;
    }

    /**
     * Whether the object is stored. Blocks while OSS is asked; a failed request counts as missing.
     */
    public boolean exist(String objectKey) {
        // A key for which Util.isLocal holds is reported as not stored, without any lookup.
        if (Util.isLocal(objectKey)) {
            return false;
        }
        // A key already recorded in the table counts as stored without asking OSS. Rows are only
        // ever added, by remember().
        if (AliOssImageUtils.getInstance().selectObjectKey(objectKey) != null) {
            return true;
        }
        try {
            // doesObjectExist is a synchronous network request, so this method should be called
            // off the main thread.
            boolean exist = getOss().doesObjectExist(getBucket(), objectKey);
            if (exist) {
                remember(objectKey);
            }
            return exist;
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Download address of the object.
     */
    public String getUrl(String objectKey) {
        // A null key gives an empty string instead of an address. presignPublicObjectURL only
        // composes the public address from bucket and key; it does not check that the object
        // exists.
        if (objectKey == null) {
            return "";
        }
        return getOss().presignPublicObjectURL(getBucket(), objectKey);
    }

    /**
     * Address of an avatar: a full address stays as it is, an object key is resolved.
     */
    public String getAvatarUrl(String avatar) {
        if (Util.isLocal(avatar)) {
            return "";
        }
        // A value that already has an http or https scheme is returned unchanged; anything else is
        // resolved as an object key.
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
            return avatar;
        }
        return getUrl(avatar);
    }

    /**
     * Both this overload and updateAvatarFile ignore the Context and forward to the three-argument
     * updateFile, so an avatar differs from a note image only by the key the caller passes.
     */
    public void updateFile(Context context, String objectKey, File file, CallBack callBack) {
        updateFile(objectKey, file, callBack);
    }

    public void updateAvatarFile(Context context, String objectKey, File file, CallBack callBack) {
        updateFile(objectKey, file, callBack);
    }

    /**
     * Uploads the file under the key; the callback runs on the main thread.
     */
    public void updateFile(String objectKey, File file, CallBack callBack) {
        // Bad input still goes through the handler, so the caller sees Failed on the main thread,
        // just as it would for a failed upload.
        if (Util.isLocal(objectKey) || file == null || !file.exists()) {
            mainHandler.post(callBack::Failed);
            return;
        }
        PutObjectRequest request = new PutObjectRequest(getBucket(), objectKey, file.getPath());
        getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // The key is recorded before the success callback is posted, so an exist() call
                // made from onSuccess already finds it in the table.
                remember(objectKey);
                mainHandler.post(callBack::onSuccess);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                // Either exception may be null: client-side errors arrive in e and server errors
                // in e1, so both are checked before they are read.
                LogUtil.e("AliOssUtil", "upload failed: " + objectKey + " " + (e != null ? e.getMessage() : "") + (e1 != null ? e1.getRawMessage() : ""));
                mainHandler.post(callBack::Failed);
            }
        });
    }

    /**
     * The row is inserted only when the table lacks the key, which keeps repeated successes or
     * exist() hits to one row per key.
     */
    private void remember(String objectKey) {
        AliOssImageModel model = new AliOssImageModel();
        model.setAli_oss_object_key(objectKey);
        if (AliOssImageUtils.getInstance().selectObjectKey(objectKey) == null) {
            AliOssImageUtils.getInstance().insert(model);
        }
    }
}
