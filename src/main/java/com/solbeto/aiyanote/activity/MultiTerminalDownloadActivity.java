package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.RomUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多端同步下载界面
 */
public class MultiTerminalDownloadActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivWriteDynamic;
    private LinearLayout WindowsDowload;
    private TextView WindowsDowloadUrl;
    private LinearLayout MacDowload;
    private TextView MacDowloadUrl;
    private LinearLayout AndroidDowload;
    private TextView AndroidDowloadUrl;
    private LinearLayout IosDowload;
    private TextView IosDowloadUrl;

    /**
     * Binds all view fields; onCreate calls it right after setContentView, because findViewById
     * finds nothing before the layout is set.
     */
    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        WindowsDowload = (LinearLayout) findViewById(R.id.WindowsDowload);
        WindowsDowloadUrl = (TextView) findViewById(R.id.WindowsDowloadUrl);
        MacDowload = (LinearLayout) findViewById(R.id.MacDowload);
        MacDowloadUrl = (TextView) findViewById(R.id.MacDowloadUrl);
        AndroidDowload = (LinearLayout) findViewById(R.id.AndroidDowload);
        AndroidDowloadUrl = (TextView) findViewById(R.id.AndroidDowloadUrl);
        IosDowload = (LinearLayout) findViewById(R.id.IosDowload);
        IosDowloadUrl = (TextView) findViewById(R.id.IosDowloadUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_terminal_download_activity);
        assignViews();
    }

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MultiTerminalDownloadActivity.class));
    }

    /**
     * Only the Android, Mac and Windows rows are handled; the layout starts the iOS row gone.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AndroidDowload:
                // The install check runs only while the key is absent; after that, the stored
                // result is reused on every click.
                if (!SPUtil.contains(KeyUtil.is_avilible)) {
                    SPUtil.putBoolean(KeyUtil.is_avilible, isAvilible(getMarketPkg()));
                }

                boolean avilible = SPUtil.getBoolean(KeyUtil.is_avilible);
                // With the store present, the details page is opened inside that store. Otherwise
                // any app that handles market: links may open it, and a missing handler is only
                // logged.
                if (avilible) {
                    String targetAppPackageName = "com.solbeto.aiyanote";//跳转到哪个应用的
                    String marketPackageName = getMarketPkg();//通过哪个市场打开
                    launchAppDetail(targetAppPackageName, marketPackageName);
                } else {
                    Uri uri = Uri.parse("market://details?id=" + "com.solbeto.aiyanote");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case R.id.MacDowload:
                ClipboardUtil.copyToClipboard(context, "http://" + MacDowloadUrl.getText().toString());
                ToastUtil.show("已复制到剪切板！");
                break;

            case R.id.WindowsDowload:
                ClipboardUtil.copyToClipboard(context, "http://" + WindowsDowloadUrl.getText().toString());
                ToastUtil.show("已复制到剪切板！");
                break;
        }
    }

    /**
     * Returns the store package for the detected ROM, testing ROMs in this order. When no check
     * matches, it falls back to a default store package.
     */
    public String getMarketPkg() {
        if (RomUtil.is360())
            return "com.qihoo.appstore";
        else if (RomUtil.isMiui())
            return "com.xiaomi.marke";
        else if (RomUtil.isEmui())
            return "com.huawei.appmarket";
        else if (RomUtil.isOppo())
            return "com.oppo.market";
        else if (RomUtil.isVivo())
            return "com.bbk.appstore";
        else
            return "com.tencent.android.qqdownloader";
    }

    /**
     * 判断 用户是否安装某个app
     */

    public boolean isAvilible(String pkgName) {
        //获取packagemanager
        final PackageManager packageManager = getPackageManager();//获取所有已安装程序的包信息
        // Flag 0 asks only for basic package info, which is enough to read package names.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();//从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        // An exact, case-sensitive match against every installed package name.
        return packageNames.contains(pkgName);
    }

    /**
     *
     * @param appPkg 要打开详情页的应用包名
     * @param marketPkg 如果没有指定应用市场的包名则走系统默认市场，如果指定则一定走指定应用市场
     */
    //跳去应用市场(外部启动.)以**的(应用包名)
    public void launchAppDetail(String appPkg, String marketPkg) {
        // Returns at once when appPkg is empty; otherwise opens a market: details URI for it,
        // restricted to marketPkg when that is non-empty. Any exception, such as no activity for
        // the intent, is logged and swallowed.
        try {            if (TextUtils.isEmpty(appPkg)) return;            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跳去外部系统浏览器以**的网址
    public void GoBrowser(String Url) {
        // Opens Url with ACTION_VIEW in whatever app handles that URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse(Url));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent); //启动浏览器
    }
}
