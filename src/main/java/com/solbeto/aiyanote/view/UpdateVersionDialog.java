/*
 * Shows a themed Dialog announcing a new version with its release notes. When the update is
 * forced, the close icon is hidden. Tapping update hands the download URL to ApkUpdater, which
 * feeds download progress into the bar and, once the file arrives, starts installing it through
 * the same activity.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.XupdateDialogUpdateBinding;
import com.solbeto.aiyanote.untils.ApkUpdater;
import com.solbeto.aiyanote.untils.LogUtil;

import java.io.File;

public class UpdateVersionDialog extends Dialog {
    private Activity activity;
    private String download_url;
    private String version;
    private XupdateDialogUpdateBinding binding;

    public UpdateVersionDialog(Activity activity, String title, String updateInfo, boolean force, String download_url, String version) {
        super(activity, R.style.my_remind_daily_dialog);
        this.activity = activity;
        binding = XupdateDialogUpdateBinding.inflate(LayoutInflater.from(activity));
        // Builds the heading from the version; for example "2.1" gives "--- 发现新版本 V2.1 ---".
        binding.tvTitle.setText("--- 发现新版本 V" + version + " ---");
        binding.tvUpdateInfo.setText(updateInfo);
        // force only hides the close icon; no other close path is changed here.
        binding.ivClose.setVisibility(force ? View.GONE : View.VISIBLE);
        setContentView(binding.getRoot());
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts a new download call.
                openBrowserUpdate(activity, download_url, version);
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 下载新版本安装包，下载成功后安装
     */
    private void openBrowserUpdate(Activity activity, String url, String version) {
        // The saved file name comes from the version, so "2.1" becomes "2.1_release.apk".
        ApkUpdater.with(activity)
                .download(url, version + "_release.apk", new ApkUpdater.DownloadCallback() {
                    @Override
                    public void onStart() {
                        // 下载流程开始，不对ui做任何改变
                    }

                    @Override
                    public void onProgress(int progress, long total, long current) {
                        // 进度发生改变
                        if (progress >= 0) {
                            binding.progressUpdate.setProgress(progress);
                        }
                    }

                    // Installs with a new ApkUpdater bound to the same activity; the dialog is not
                    // dismissed.
                    @Override
                    public void onSuccess(File file) {
                        // 下载成功，安装
                        ApkUpdater.with(activity).install(file);
                    }

                    @Override
                    public void onError(Throwable err) {
                        // 下载出错，重置进度
                        LogUtil.i("更新失败：" + err.getMessage());
                        // Resets the bar to zero while the dialog stays open, so the user can tap
                        // update again.
                        binding.progressUpdate.setProgress(0);
                    }
                });
    }
}
