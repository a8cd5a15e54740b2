/*
 * Turns a note's styled text into versioned JSON. Each existing image is copied into the
 * KeyUtil.appFile directory under a content-hash file name, so identical images share one copy.
 * localCopyNoteImage parses the Spannable into FontBean entries and sends image entries through
 * localCopyImage, which rewrites each bean's filepath in place; getContentJson then serialises the
 * kept entries, and unusable images go back separately through CallBack. copyFiles applies the
 * same hash naming to bare paths, while removeErrorImage and replaceBuffer filter or rewrite
 * filepaths in an existing entry list. Every callback is invoked synchronously before its method
 * returns.
 */
package com.solbeto.aiyanote.helper;

import android.content.Context;
import android.text.Spannable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记图片上传工具类
 * 对本地数据的兼容性做了处理
 */
public class NoteImageUploadUtils {

    /**
     * Filled lazily by getInstance; the public constructor still lets callers create other
     * instances.
     */
    private static NoteImageUploadUtils instance;
    private Context context;

    public NoteImageUploadUtils(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the shared instance on the application context from BaseApplication,
     * and later calls return it; every call prints a banner line to standard output.
     */
    public static NoteImageUploadUtils getInstance() {
        System.out.println("---------------------便签图片上传---------------------------");
        if (instance == null) {
            instance = new NoteImageUploadUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    public interface CallBack {
        void onSuccess(String json, List<FontBean> errorImages);
    }

    public interface CopyCallBack {
        void onSuccess(List<String> successImages);
    }

    /**
     * 获取更改照片名称后的新json
     *
     * @param isNewVersion false旧版数据转新数据传空,true新版本
     */
    public void localCopyNoteImage(boolean isNewVersion, ThemeBean theme, Spannable spannableString, int imageHeight, CallBack callBack) {
        List<FontBean> jsonData = TextParsingHelper.getFontBeanListJson(theme, TextParsingHelper.parseSpanned(spannableString));
        List<String> images = StringUtils.getContentImages(jsonData);
        List<FontBean> errorImages = new ArrayList<>();
        // With no images the parsed entries are serialised as they are, and the error list handed
        // back is empty.
        if (images.size() <= 0) {
            callBack.onSuccess(getContentJson(isNewVersion, jsonData), errorImages);
            return;
        }
        List<FontBean> strings = new ArrayList<>();
        // Null entries are dropped and text entries (type 0) are kept unchanged; every other entry
        // goes through the copy step first.
        for (FontBean n : jsonData) {
            if (n == null) {
                continue;
            }
            if (n.getType() == 0) {
                strings.add(n);
            } else {
                // localCopyImage returns the same bean with its filepath already replaced by the
                // hash name, so the check below inspects the new name, not the source path.
                FontBean copyImageName = localCopyImage(isNewVersion, n, spannableString, imageHeight);
                if (copyImageName == null) {
                    errorImages.add(n);
                } else {
                    // Entries whose new file name Util.isLocal accepts are reported as errors
                    // instead of being kept in the JSON.
                    if (Util.isLocal(n.getFilepath())) {
                        errorImages.add(n);
                    } else {
                        strings.add(copyImageName);
                    }
                }
            }

        }
        // Only kept entries reach the JSON, so an image listed in errorImages leaves no
        // placeholder in the content.
        callBack.onSuccess(getContentJson(isNewVersion, strings), errorImages);
    }

    /**
     * Copies one image bean's file and returns that same bean, or null when the source file is
     * missing or its MD5 cannot be computed; entries whose type is not 1 pass through untouched.
     */
    private FontBean localCopyImage(boolean isNewVersion, FontBean n, Spannable spannableString, int imageHeight) {
        if (n.getType() != 1) {
            return n;
        }
        File file = new File(n.getFilepath());
        //如果照片不存在 则跳过
        if (!file.exists()) {
            return null;
        }
        String path = file.getPath();
        //截取照片的文件类型 例如 .jpg .png
        String extension = ".png";
        // The last four characters are taken as the extension, so '/sdcard/a.jpg' gives '.jpg';
        // paths of four characters or fewer fall back to '.png'.
        if (path.length() > 4) {
            extension = path.substring(path.length() - 4);
        }
        //获取文件的md5值
        String md5 = MD5Utils.getFileMD5(file);
        if (StringUtils.isNull(md5)) {//md5值为空则跳过不复制
            return null;
        }

        //将本地文件名称换成md5值+文件类型
        String fileName = md5 + extension;
        // The bean keeps only the bare hash name, not the full destination path; copyFiles, by
        // contrast, reports full paths.
        n.setFilepath(fileName);
        // File.mkdir creates only the last directory level, so the parent of KeyUtil.appFile has
        // to exist already.
        File appFile = new File(KeyUtil.appFile);
        if (!appFile.exists()) {
            appFile.mkdir();
        }
        File newFile = new File(appFile, fileName);
        // Files are named by content hash, so an existing target already holds the same bytes and
        // the copy is skipped.
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(path, newFile.getPath());
        }
        if (isNewVersion) {
            // StringUtils.ChangeMagnify is given the old and new paths, the Spannable and
            // imageHeight only for new-version data.
            StringUtils.ChangeMagnify(path, newFile.getPath(), spannableString, imageHeight);
        }

        return n;
    }

    public interface RemoveErrorImageCallBack {
        void onFinish(List<FontBean> script, List<String> stringsImage);
    }

    /**
     * Splits script into entries whose filepath equals filepath and all the rest, passing the rest
     * and the matched paths to the callback; a path that matches twice is listed twice. Each
     * non-null entry's filepath is dereferenced, so it must be non-null.
     */
    public static void removeErrorImage(List<FontBean> script, String filepath, RemoveErrorImageCallBack callBack) {
        List<String> strings = new ArrayList<>();
        List<FontBean> list = new ArrayList<>();
        for (FontBean n : script) {
            if (n == null) {
                continue;
            }
            if (n.getFilepath().equals(filepath)) {
                strings.add(n.getFilepath());
            } else {
                list.add(n);
            }
        }
        callBack.onFinish(list, strings);
    }

    /**
     * Returns a new list holding the same bean objects, with each matching filepath renamed in
     * place, so the caller's beans change too; any null argument yields null instead of a list.
     */
    public static List<FontBean> replaceBuffer(List<FontBean> script, String filepath, String filepathEnd) {
        LogUtil.i("替换字符:" + JSONObject.toJSONString(script) + "\n" + filepath + "\n" + filepathEnd);
        if (script == null || filepath == null || filepathEnd == null) {
            return null;
        }
        List<FontBean> list = new ArrayList<>();
        for (FontBean n : script) {
            if (n == null) {
                continue;
            }
            // Entries whose filepath Util.isLocal accepts are kept without being compared.
            if (Util.isLocal(n.getFilepath())) {
                list.add(n);
            } else {
                if (n.getFilepath().equals(filepath)) {
                    n.setFilepath(filepathEnd);
                }
                list.add(n);
            }
        }

        return list;
    }

    /**
     * Copies each path into KeyUtil.appFile under its MD5 plus the last four characters, and
     * reports the full destination paths. Paths with an empty MD5 are skipped, so the result can
     * be shorter than the input and indexes need not line up.
     */
    public void copyFiles(List<String> filepath, CopyCallBack callBack) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < filepath.size(); i++) {
            File appFile = new File(KeyUtil.appFile);
            if (!appFile.exists()) {
                appFile.mkdir();
            }
            File file = new File(filepath.get(i));
            String path = file.getPath();
            //截取照片的文件类型 例如 .jpg .png
            String extension = ".png";
            if (path.length() > 4) {
                extension = path.substring(path.length() - 4);
            }
            //获取文件的md5值
            String md5 = MD5Utils.getFileMD5(file);
            if (StringUtils.isNull(md5)) {//md5值为空则跳过不复制
                continue;
            }

            //将本地文件名称换成md5值+文件类型
            String fileName = md5 + extension;
            File newFile = new File(appFile, fileName);
            if (!Util.fileIsExists(newFile)) {
                Util.copyFile(path, newFile.getPath());
            }
            strings.add(newFile.getPath());
        }
        callBack.onSuccess(strings);
    }


    /**
     * New-version data lets fastjson serialise the FontBean list as it stands; old-version data
     * goes through the overload that writes only type plus text or filepath. Both carry version
     * '101'.
     */
    private String getContentJson(boolean isNewVersion, List<FontBean> jsonData) {
        if (!isNewVersion) {
            return getContentJson(jsonData);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("version", "101");
        jsonObject.put("content", jsonData);
        return JSONObject.toJSONString(jsonObject);
    }

    /**
     * Entries of a type other than 0 or 1 are still appended, as empty objects.
     */
    private String getContentJson(List<FontBean> file) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < file.size(); i++) {
            FontBean n = file.get(i);
            if (n == null) {
                continue;
            }
            JSONObject jsonObject1 = new JSONObject();
            if (n.getType() == 0) {
                jsonObject1.put("type", 0);
                jsonObject1.put("text", n.getText());
            } else if (n.getType() == 1) {
                jsonObject1.put("type", 1);
                jsonObject1.put("filepath", n.getFilepath());
            }
            jsonArray.add(jsonObject1);
        }
        jsonObject.put("version", "101");
        jsonObject.put("content", jsonArray);
        return JSONObject.toJSONString(jsonObject);
    }
}
