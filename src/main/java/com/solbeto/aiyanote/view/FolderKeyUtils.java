/*
 * Gathers public static String fields with no methods. Most hold a copy of their own field name,
 * while user_param and all_param hold Chinese text.
 */
package com.solbeto.aiyanote.view;

public class FolderKeyUtils {

    public static String default_folder_setting="default_folder_setting";
    public static String folder = "folder";
    public static String user = "user";

    public static String team = "team";
    public static String privacy = "privacy";
    public static String all = "all";
    public static String uncategorized = "uncategorized";
    public static String show_folder_id = "show_folder_id";
    public static String show_folder_type = "show_folder_type";
    public static String show_parent_folder_id = "show_parent_folder_id";
    public static String show_folder_belong = "show_folder_belong";

    public static String user_param = "个人";
    public static String all_param = "个人及全部所在团队";

}
