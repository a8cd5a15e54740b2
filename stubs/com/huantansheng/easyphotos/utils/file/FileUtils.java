// Replacement for EasyPhotos (com.huantansheng.easyphotos.utils.file.FileUtils): file size text.
package com.huantansheng.easyphotos.utils.file;

import java.text.DecimalFormat;

public class FileUtils {
    /** e.g. 1536 -> "1.5 KB". */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
