/*
 * Wraps the uCrop library in a screen with no layout that crops one image file and reports the
 * outcome to a caller-supplied callback. startCrop stores the callback in a static field and
 * launches the activity with the file path and head flag. onCreate starts uCrop right away, and
 * its result returns in onActivityResult, which calls onSuccess with a file path, or onFailure or
 * onCancel. It then finishes and clears the static callback. The head flag chooses a 1:1 crop with
 * a circular overlay; otherwise the crop is 18:11.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.solbeto.aiyanote.untils.ScreenUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;

public class CropActivity extends BaseActivity {


    private String url;
    private boolean isHead;
    /**
     * Static because the callback cannot travel in the Intent. Only one crop can be pending, and a
     * new startCrop replaces the previous callback.
     */
    private static CropCallback sCallback;

    // 定义请求码常量
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final int UCROP_REQUEST = 200;
    /**
     * The callback must be given here, before the activity starts, because every outcome is
     * reported through it.
     */
    public static void startCrop(Activity activity, String url, boolean isHead, CropCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHead", isHead);
        activity.startActivityForResult(intent, UCROP_REQUEST);
    }

    private void getBundle() {
        url = getIntent().getStringExtra("url");
        isHead = getIntent().getBooleanExtra("isHead", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();

        // Runs only on first creation. A recreated instance waits for the pending uCrop result
        // instead of starting a second crop.
        if (savedInstanceState == null) {
            // url must be a local file path; Uri.fromFile turns it into a file URI for uCrop.
            Uri imageUri = Uri.fromFile(new File(url));//生成uri
            startUCrop(imageUri);
        }
    }

    // 启动系统相册选择图片
    private void pickImage() {
        // The picked image comes back in onActivityResult as PICK_IMAGE_REQUEST and is then passed
        // to startUCrop.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    // 处理图片选择和裁剪结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // 图片选择成功，启动裁剪
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                startUCrop(selectedImageUri);
            } else {
                if (sCallback != null) {
                    sCallback.onFailure(new NullPointerException("图片Uri为空"));
                    finish();//销毁当前页
                }
            }
        } else if (requestCode == UCROP_REQUEST) {
            // 处理图片裁剪结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 裁剪成功，获取结果Uri
                final Uri resultUri = UCrop.getOutput(data);
                // 回调通知裁剪结果
                if (sCallback != null) {
                    // uCrop returns a Uri, and FileUtils.getPath turns it into the file path given
                    // to onSuccess.
                    sCallback.onSuccess(FileUtils.getPath(activity,resultUri));
                }
            } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
                // 裁剪失败
                final Throwable cropError = UCrop.getError(data);
                // 回调通知裁剪错误
                if (sCallback != null) {
                    sCallback.onFailure(cropError);
                }
            } else {
                // 用户取消裁剪
                if (sCallback != null) {
                    sCallback.onCancel();
                }
            }
            // Whether the crop succeeds, fails or is cancelled, the screen closes and the static
            // callback is cleared, so it no longer holds the caller.
            finish();
            sCallback = null; // 清除静态引用
        }
    }

    // 启动UCrop进行图片裁剪
    private void startUCrop(Uri sourceUri) {
        // 设置裁剪后的保存路径和文件名
        String destinationFileName = "cropped_" + System.currentTimeMillis() + ".jpg";
        // The output goes to the app cache directory, and the millisecond timestamp gives each
        // crop its own file name.
        File destinationFile = new File(getCacheDir(), destinationFileName);
        Uri destinationUri = Uri.fromFile(destinationFile);

        // 配置UCrop选项
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100); // 设置输出质量
        // Head crops show a circular dim overlay.
        options.setCircleDimmedLayer(isHead);
        options.setHideBottomControls(true); // 隐藏底部控制按钮
        options.setShowCropGrid(false); // 不显示网格
        options.setToolbarColor(Color.parseColor("#393a3f"));//toolbar颜色
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//toolbar控件颜色
        options.setStatusBarColor(Color.parseColor("#393a3f"));//状态栏颜色
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);//保存图片格式
        // 创建UCrop实例
        UCrop ucrop = UCrop.of(sourceUri, destinationUri).withOptions(options);
        // Head crops are square; otherwise the ratio is 18:11. For example, an image 1080 pixels
        // wide is cropped to 660 pixels high.
        ucrop.withAspectRatio(isHead ? 1 : 18, isHead ? 1 : 11);

        // 设置最大裁剪尺寸为屏幕尺寸
        ucrop.withMaxResultSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));

        // 启动UCrop进行裁剪
        ucrop.start(CropActivity.this, UCROP_REQUEST);
    }


    // 回调接口，用于通知裁剪结果
    public interface CropCallback {
        /**
         * Receives a file path, not a Uri.
         */
        void onSuccess(String imageUrl);

        void onFailure(Throwable cropError);

        void onCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false on recreation after a configuration change, so the callback is kept
        // for the new instance and cleared only when the screen really closes.
        if (isFinishing()) {
            sCallback = null; // 安全清除静态引用
        }
    }
}
