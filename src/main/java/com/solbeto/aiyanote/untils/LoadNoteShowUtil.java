/*
 * Keeps one lazily created static list of strings that every method shares, adding a non-local
 * string only once and removing it on request. Strings for which Util.isLocal is true are never
 * found, so AddString may add them repeatedly and removeKey leaves them in place.
 */
package com.solbeto.aiyanote.untils;

import java.util.ArrayList;
import java.util.List;

public class LoadNoteShowUtil {
    private static List<String> list;

    public static List<String> getInstance() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static void removeKey(String s) {
        if (isexist(s)) {
            getInstance().remove(s);
        }
    }

    /**
     * 清空内数据
     */
    public static void removeAllData() {
        getInstance().clear();
    }

    public static void AddString(String s) {
        if (!isexist(s)) {
            getInstance().add(s);
        }
    }

    public static boolean isexist(String s) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean exist = false;
        if (Util.isLocal(s)) {
            return exist;
        }
        // Stored local entries are skipped, so only non-local strings can match.
        for (String s1 : list) {
            if (Util.isLocal(s1)) {
                continue;
            }
            if (s.equals(s1)) {
                exist = true;
                break;
            }
        }
        return exist;
    }
}
