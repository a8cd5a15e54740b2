/*
 * Resolves the theme for a note item and turns it into colors, icon names and status-bar flags.
 * getTheme reads a theme name and custom settings from any of several item bean types. It then
 * either looks the name up in the Theme.json asset through getThemeStr, or, when the custom flag
 * is "on", builds a ThemeBean from one of two inline JSON templates tinted with the item's
 * background color. The color getters all route through getTheme, and they switch to fixed
 * resource colors while the KeyUtil.isNight preference is set. replaceTextColor collects
 * foreground spans to flip between black or #333333 and white, and applyNewColorSpans writes them
 * back onto a copy of the text.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.VerticalImageSpan;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no fields of its own; each call reads preferences or assets again,
 * so results follow the current night-mode setting and asset contents.
 */
public class ThemeUntil {

    /**
     * 窗口小部件标题内容
     *
     * @param context 上下文
     * @param title   标题
     * @return {@link CharSequence}
     */
    public static CharSequence getWidgetTitleContentSpan(Context context, String title, String logoIcon) {
        CharSequence balanceSpan;
        String tText1 = "团队";
        SpannableString ss = new SpannableString(tText1);
        SpannableStringBuilder timeBuilder = new SpannableStringBuilder();
        // The text becomes "团队 " followed by title, so "Plan" gives "团队 Plan". The image span
        // below covers indexes 0 to tText1.length(), which is exactly the two placeholder
        // characters and not the space or the title.
        timeBuilder.append(ss).append(" ").append(title);
        // 用图标替换前面的文字
        timeBuilder.setSpan(new VerticalImageSpan(context, R.mipmap.card_lock_icon_11), 0, tText1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceSpan = timeBuilder;
        return balanceSpan;
    }

    /**
     * Reduces an item, a ThemeBean or a bare theme name to a ThemeBean. Null and unsupported types
     * recurse once with the String "theme1", which takes the String branch and ends in
     * getThemeStr. Every path builds a new ThemeBean by parsing JSON, so callers may change the
     * result without touching shared data.
     */
    public static ThemeBean getTheme(Context context, Object o) {

        ThemeBean mThemeBean = null;

        if (o == null) {
            return getTheme(context, "theme1");
        }
        // These defaults stay in force for the String branch, so a bare name never enters the
        // custom branch and its result ends with empty custom fields and a zero background color.
        String theme = "";
        String customTheme = "";
        String customStyle = "";
        long customBgColor = 0;

        // Each supported bean exposes the same four getters. A bean type missing from this chain
        // is treated like null and gets theme1.
        if (o instanceof OrdinaryBean) {
            theme = ((OrdinaryBean) o).getTheme();
            customTheme = ((OrdinaryBean) o).getCustom_theme();
            customBgColor = ((OrdinaryBean) o).getCustom_bg_color();
            customStyle = ((OrdinaryBean) o).getCustom_style();
        } else if (o instanceof StandBysBean) {
            theme = ((StandBysBean) o).getTheme();
            customTheme = ((StandBysBean) o).getCustom_theme();
            customBgColor = ((StandBysBean) o).getCustom_bg_color();
            customStyle = ((StandBysBean) o).getCustom_style();
        } else if (o instanceof RemindBean) {
            theme = ((RemindBean) o).getTheme();
            customTheme = ((RemindBean) o).getCustom_theme();
            customBgColor = ((RemindBean) o).getCustom_bg_color();
            customStyle = ((RemindBean) o).getCustom_style();
        } else if (o instanceof TimeLineBean) {
            theme = ((TimeLineBean) o).getTheme();
            customTheme = ((TimeLineBean) o).getCustom_theme();
            customBgColor = ((TimeLineBean) o).getCustom_bg_color();
            customStyle = ((TimeLineBean) o).getCustom_style();
        } else if (o instanceof ThemeBean) {
            theme = ((ThemeBean) o).getTheme();
            customTheme = ((ThemeBean) o).getCustom_theme();
            customBgColor = ((ThemeBean) o).getCustom_bg_color();
            customStyle = ((ThemeBean) o).getCustom_style();
        } else if (o instanceof MoveBean) {
            theme = ((MoveBean) o).getTheme();
            customTheme = ((MoveBean) o).getCustom_theme();
            customBgColor = ((MoveBean) o).getCustom_bg_color();
            customStyle = ((MoveBean) o).getCustom_style();
        } else if (o instanceof String) {
            // A bare name carries no custom settings and is passed as is to getThemeStr, which
            // maps "custom_theme" and unusable names to theme1.
            theme = (String) o;
        } else {
            return getTheme(context, "theme1");
        }

        // 自定义
        if (!Util.isLocal(customTheme) && customTheme.equals("on")) {
            // Only the exact style "black" selects this dark-text template. Any other style value
            // takes the light-text template in the else branch.
            if (customStyle.equals("black")) {
                mThemeBean = JSONObject.toJavaObject(JSONObject.parseObject("{\n" +
                        "            \"theme\":\"custom_theme\",\n" +
                        "            \"titlecolor\": \"#FFFFFF\",\n" +
                        "            \"contentcolor\": \"#FFFFFF\",\n" +
                        "            \"linecolor\": \"#33000000\",\n" +
                        "            \"MainTextColor\": \"#000000\",\n" +
                        "            \"todo_group_color\": \"#33000000\",\n" +
                        "            \"content_text_color\": \"#000000\",\n" +
                        "            \"remark_text_color\": \"#999999\",\n" +
                        "            \"done_text_color\": \"#777777\",\n" +
                        "            \"Lock_icon\": \"custom_theme_sm_icon\",\n" +
                        "            \"Left_Lock_icon\": \"custom_theme_card_lock_icon_black\",\n" +
                        "            \"Left_Team_icon\": \"custom_theme_card_team_icon_black\",\n" +
                        "            \"Todo_Done_icon\": \"custom_theme_db_icon_black\",\n" +
                        "            \"Todo_Done_Pack_up_icon\": \"custom_theme_sq_qs_icon\",\n" +
                        "            \"Null_data_icon\": \"custom_theme_blank_pages_black\",\n" +
                        "            \"selected_module_icon\": \"selected_module8_icon\",\n" +
                        "            \"Todo_Done_unfold_up_icon\": \"custom_theme_yuan_qs_icon\",\n" +
                        "            \"add_icon\": \"add_custom_black\",\n" +
                        "            \"Skin_icon\": \"custom_theme_color_zdy_def\",\n" +
                        "            \"select_data_icon\":\"custom_theme_rq_icon_black\",\n" +
                        "            \"select_data_unfold_icon\":\"custom_theme_zk_icon_black\",\n" +
                        "            \"enter_details_icon\":\"custom_theme_jr_icon_black\",\n" +
                        "            \"sx_icon\":\"sx_icon_black\",\n" +
                        "            \"unLock_icon\": \"custom_theme_unlock_icon_black\"\n" +
                        "        }"), ThemeBean.class);
                // The long is printed as at least eight upper-case hex digits and the first two
                // are dropped, which removes the alpha byte. For example, 0xFF3366CC gives
                // "FF3366CC" and then "#3366CC", and 0 gives "#000000".
                String colorHex = "#" + String.format("%08X", customBgColor).substring(2);
                int color = ColorUtil.getBrighterColor(Color.parseColor(colorHex));
                // The title and content backgrounds take the item's color in place of the
                // template's white. The theme name below comes from the item, not the template's
                // "custom_theme".
                mThemeBean.setTitlecolor(colorHex);
                mThemeBean.setContentcolor(colorHex);
                mThemeBean.setMainTextColor("#333333");

                mThemeBean.setTheme(theme);
                // The same three values are written again after the if/else, with the same source
                // values.
                mThemeBean.setCustom_style(customStyle);
                mThemeBean.setCustom_theme("on");
                mThemeBean.setCustom_bg_color(customBgColor);
            } else {
                // Light-text template: text, line and icon values are white or translucent white,
                // and the icon names end in "_white".
                mThemeBean = JSONObject.toJavaObject(JSONObject.parseObject("{\n" +
                        "            \"theme\":\"custom_theme\",\n" +
                        "            \"titlecolor\": \"#FFFFFF\",\n" +
                        "            \"contentcolor\": \"#FFFFFF\",\n" +
                        "            \"linecolor\": \"#33FFFFFF\",\n" +
                        "            \"MainTextColor\": \"#000000\",\n" +
                        "            \"todo_group_color\": \"#33FFFFFF\",\n" +
                        "            \"content_text_color\": \"#FFFFFF\",\n" +
                        "            \"remark_text_color\": \"#66FFFFFF\",\n" +
                        "            \"done_text_color\": \"#99FFFFFF\",\n" +
                        "            \"Lock_icon\": \"custom_theme_sm_icon\",\n" +
                        "            \"Left_Lock_icon\": \"custom_theme_card_lock_icon_white\",\n" +
                        "            \"Left_Team_icon\": \"custom_theme_card_team_icon_white\",\n" +
                        "            \"Todo_Done_icon\": \"custom_theme_db_icon_white\",\n" +
                        "            \"Todo_Done_Pack_up_icon\": \"custom_theme_sq_ss_icon\",\n" +
                        "            \"Null_data_icon\": \"custom_theme_blank_pages_white\",\n" +
                        "            \"selected_module_icon\": \"selected_module8_icon\",\n" +
                        "            \"Todo_Done_unfold_up_icon\": \"custom_theme_yuan_qs_withe_icon\",\n" +
                        "            \"add_icon\": \"add_custom_white\",\n" +
                        "            \"Skin_icon\": \"custom_theme_color_zdy_def\",\n" +
                        "            \"select_data_icon\":\"custom_theme_sanjiao_rq_icon_white\",\n" +
                        "            \"select_data_unfold_icon\":\"custom_theme_rq_icon_white\",\n" +
                        "            \"enter_details_icon\":\"custom_theme_jr_icon_white\",\n" +
                        "            \"sx_icon\":\"sx_icon_white\",\n" +
                        "            \"unLock_icon\": \"custom_theme_unlock_icon_white\"\n" +
                        "        }"), ThemeBean.class);
                String colorHex = "#" + String.format("%08X", customBgColor).substring(2);
                int color = ColorUtil.getBrighterColor(Color.parseColor(colorHex));
                mThemeBean.setTitlecolor(colorHex);
                mThemeBean.setContentcolor(colorHex);
                // With this template, the main text is white instead of the #333333 used for the
                // black style.
                mThemeBean.setMainTextColor("#FFFFFF");
                mThemeBean.setTheme(theme);
                mThemeBean.setCustom_style(customStyle);
                mThemeBean.setCustom_theme("on");
                mThemeBean.setCustom_bg_color(customBgColor);
            }
        } else {
            // With custom off or absent, the named asset theme is used. An unknown name yields a
            // blank ThemeBean whose color fields are unset.
            mThemeBean = getThemeStr(context, theme);
        }

        // Copies the source's custom fields onto the result on every path. For an asset theme,
        // this is how custom_style and the background color reach the bean; for a String input,
        // they become "" and 0.
        mThemeBean.setCustom_style(customStyle);
        mThemeBean.setCustom_theme(customTheme);
        mThemeBean.setCustom_bg_color(customBgColor);

        return mThemeBean;
    }

    /**
     * 获取主题JSON
     */
    public static ThemeBean getThemeStr(Context context, String theme) {
        if ("custom_theme".equals(theme)) {
            theme = "theme1";
        }

        if (Util.isLocal(theme)) {
            theme = "theme1";
        }

        String data = readLocalJson(context, "Theme.json");
        // The asset must be a JSON object whose "Theme" key holds an array. The array is taken as
        // a string and parsed a second time into a JSONArray.
        JSONObject jsonObject = JSONObject.parseObject(data);
        JSONArray themeArray = (JSONArray) JSON.parse(jsonObject.getString("Theme"));

        ThemeBean themeBean = new ThemeBean();
        // Scans every entry without breaking, so when names repeat the last match wins. With no
        // match, the blank ThemeBean created above is returned.
        for (int i = 0; i < themeArray.size(); i++) {
            // Each entry is mapped onto ThemeBean properties by fastjson, the same way the inline
            // custom templates are.
            ThemeBean themeBeanData = JSONObject.toJavaObject(themeArray.getJSONObject(i), ThemeBean.class);
            if (theme.equals(themeBeanData.getTheme())) {
                themeBean = themeBeanData;
            }
        }
        return themeBean;
    }

    /**
     * 标题文字颜色
     *
     * @param context 上下文
     * @param theme   对象
     * @return int
     */
    public static int getTitleTextColor(Context context, ThemeBean theme) {
        // 当前为黑暗模式
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            return context.getResources().getColor(R.color.black);
        } else {
            // 自定义主题
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                // A custom theme ignores MainTextColor: style "black" gives black text and any
                // other style gives white. Night mode has already returned black before this
                // check.
                if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                    return context.getResources().getColor(R.color.black);
                } else {
                    return context.getResources().getColor(R.color.white);
                }
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // MainTextColor must be a #RRGGBB or #AARRGGBB value.
            return Color.parseColor(theme.getMainTextColor());
        }

    }

    /**
     * 读取本地json数据
     */
    public static String readLocalJson(Context context, String strFile) {
        try {
            // Opens the named file from the app's assets, so strFile is a path relative to the
            // assets folder, such as "Theme.json".
            InputStream is = context.getResources().getAssets().open(strFile);
            // The size reported by available() is used as the full length, and the buffer of
            // exactly that size is filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The bytes are decoded as GB2312, so the asset has to be stored in that encoding for
            // its text to come out right. Any exception on the way makes the method return null.
            return new String(buffer, "GB2312");
        } catch (Exception e2) {
            return null;
        }
    }


    /**
     * 获取png.jpg 图片的ID
     */
    public static int getResource(String name, Context context) {
        // Looks the name up as a mipmap resource of the application package. getIdentifier returns
        // 0 when no resource by that name exists.
        return BaseApplication.getInstance().getResources().getIdentifier(
                name, "mipmap", BaseApplication.getInstance().getPackageName());
    }

    /**
     * 获取png.jpg 图片的ID
     */
    public static int getDrawResource(String name, Context context) {
        // Performs the same lookup as getResource, also in the mipmap type.
        return BaseApplication.getInstance().getResources().getIdentifier(
                name, "mipmap", BaseApplication.getInstance().getPackageName());
    }


    /**
     * 获取所有软件主题
     */
    public static List<ThemeBean> getThemeList(Context context) {
        // Returns every entry of the "Theme" array in file order, duplicate names included. Unlike
        // getThemeStr, it does no theme1 fallback.
        String data = readLocalJson(context, "Theme.json");
        JSONObject jsonObject = JSONObject.parseObject(data);
        JSONArray themeArray = (JSONArray) JSON.parse(jsonObject.getString("Theme"));

        List<ThemeBean> list = new ArrayList<>();

        for (int i = 0; i < themeArray.size(); i++) {
            ThemeBean themeBean = JSONObject.toJavaObject(themeArray.getJSONObject(i), ThemeBean.class);
            list.add(themeBean);
        }
        return list;
    }

    /**
     * 默认内容颜色
     *
     * @param context 上下文
     * @param o       对象
     * @return int
     */
    public static int getContentTextColor(Context context, Object o) {
        // Stays 0, a fully transparent color int, when o is null or of a type none of the branches
        // below handles.
        int textColors = 0;

        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            // The item's theme is resolved first. Night mode then overrides any theme with
            // help_text_color; otherwise the theme's content_text_color string is parsed, e.g.
            // "#000000" for the black custom style.
            ThemeBean theme = getTheme(context, ordinaryBean);
            if (ordinaryBean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);

                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;

            // Same flow for StandBysBean: getTheme supplies the colors, and night mode takes the
            // fixed resource instead.
            ThemeBean theme = getTheme(context, standBysBean);

            if (standBysBean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);
                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        }

        if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);
                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        }

        if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);
                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        }

        if (o instanceof ThemeBean) {
            ThemeBean bean = (ThemeBean) o;

            // A ThemeBean argument is also run through getTheme, so only its name and custom
            // fields count. Its own stored colors are replaced by the asset entry or the custom
            // template.
            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);
                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        }

        if (o instanceof MoveBean) {
            MoveBean bean = (MoveBean) o;

            // MoveBean is resolved like the other bean types, using getTheme's MoveBean branch.
            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.help_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.help_text_color);
                } else {
                    textColors = Color.parseColor(theme.getContent_text_color());
                }
            }
        }

        return textColors;
    }


    /**
     * 备注文字颜色
     *
     * @param context 上下文
     * @param o       对象
     * @return int
     */
    public static int getRemarkTextColor(Context context, Object o) {
        // Same flow as getContentTextColor, using text_gay_color at night and the theme's
        // remark_text_color otherwise, e.g. "#66FFFFFF" for the light custom template.
        int textColors = 0;

        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            ThemeBean theme = getTheme(context, ordinaryBean);
            if (ordinaryBean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);

                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;

            ThemeBean theme = getTheme(context, standBysBean);

            if (standBysBean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);

                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        }

        if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);

                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        }

        if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);
                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        }

        if (o instanceof MoveBean) {
            MoveBean bean = (MoveBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);
                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        }

        if (o instanceof ThemeBean) {
            ThemeBean bean = (ThemeBean) o;

            // As in getContentTextColor, a ThemeBean is re-resolved by getTheme before its remark
            // color is read.
            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.text_gay_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.text_gay_color);
                } else {
                    textColors = Color.parseColor(theme.getRemark_text_color());
                }
            }
        }

        return textColors;
    }

    /**
     * 完成的文本颜色
     *
     * @param context 上下文
     * @param o       对象
     * @return int
     */
    public static int getDoneTextColor(Context context, Object o) {
        // Same flow once more, with the done_text_color resource at night and the theme's
        // done_text_color otherwise, e.g. "#777777" for the black custom style.
        int textColors = 0;

        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            ThemeBean theme = getTheme(context, ordinaryBean);
            if (ordinaryBean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        } else if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;

            ThemeBean theme = getTheme(context, standBysBean);

            if (standBysBean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        }

        if (o instanceof RemindBean) {
            RemindBean bean = (RemindBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        }

        if (o instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        }

        if (o instanceof MoveBean) {
            MoveBean bean = (MoveBean) o;

            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        }

        if (o instanceof ThemeBean) {
            ThemeBean bean = (ThemeBean) o;

            // A ThemeBean is re-resolved by getTheme here too, so its stored done_text_color is
            // not read directly.
            ThemeBean theme = getTheme(context, bean);

            if (bean == null) {
                textColors = context.getResources().getColor(R.color.done_text_color);
            } else {
                // 当前为黑暗模式
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textColors = context.getResources().getColor(R.color.done_text_color);
                } else {
                    textColors = Color.parseColor(theme.getDone_text_color());
                }
            }
        }

        return textColors;
    }


    /**
     * 获取自定义主题样式
     *
     * @param customTheme 自定义主题对象
     */
    public static Object getCustomThemeBean(Object o, ThemeBean customTheme) {

        // Only OrdinaryBean is handled: it is changed in place and the same instance is returned.
        // Every other type, and null, gives null.
        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            // Without a template, the item falls back to "theme1" and its custom fields keep their
            // current values.
            if (customTheme == null) {
                ordinaryBean.setTheme("theme1");
            } else {
                // This writes "theme1" into the passed customTheme itself, so the caller's bean
                // changes as well.
                if (Util.isLocal(customTheme.getTheme())) {
                    customTheme.setTheme("theme1");
                }
                // When the custom flag is set and is not "off", the background color and style are
                // copied as well. Otherwise only the name and flag are copied, and the item keeps
                // its earlier color and style.
                if (!Util.isLocal(customTheme.getCustom_theme()) && !customTheme.getCustom_theme().equals("off")) {
                    ordinaryBean.setTheme(customTheme.getTheme());
                    ordinaryBean.setCustom_bg_color(customTheme.getCustom_bg_color());
                    ordinaryBean.setCustom_style(customTheme.getCustom_style());
                    ordinaryBean.setCustom_theme(customTheme.getCustom_theme());
                } else {
                    ordinaryBean.setTheme(customTheme.getTheme());
                    ordinaryBean.setCustom_theme(customTheme.getCustom_theme());
                }

            }

            return ordinaryBean;
        }
        return null;
    }

    /**
     * 判断当前主题是否为黑色系列
     *
     * @param o 对象
     * @return boolean
     */
    public static boolean isBlackTheme(Object o) {
        // Returns true unless an exit below fires. The exits are: a custom flag of "on" with style
        // "white", night mode, or a null or unhandled argument. For example, in day mode a theme
        // with custom "on" and style "black" gives true, and so does a theme whose custom flag is
        // not "on".
        if (o instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) o;
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_style().equals("white")) {
                        return false;
                    }
                }
                // The night check runs after the custom-style check, so during night mode every
                // handled type returns false here.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (o instanceof OrdinaryBean) {
            OrdinaryBean standBysBean = (OrdinaryBean) o;
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_style().equals("white")) {
                        return false;
                    }
                }
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (o instanceof RemindBean) {
            RemindBean standBysBean = (RemindBean) o;
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_style().equals("white")) {
                        return false;
                    }
                }
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (o instanceof TimeLineBean) {
            TimeLineBean standBysBean = (TimeLineBean) o;
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_style().equals("white")) {
                        return false;
                    }
                }
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (o instanceof ThemeBean) {
            ThemeBean standBysBean = (ThemeBean) o;
            if (standBysBean != null) {
                if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                    if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_style().equals("white")) {
                        return false;
                    }
                }
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // MoveBean and any other type not listed above land here and count as false.
            return false;
        }
        return true;
    }


    /**
     * 该否为黑色Bar
     *
     * @param context 上下文
     * @param o       对象
     * @return boolean
     */
    public static boolean isBlackBar(Context context, ThemeBean o) {
        // 当前为黑暗模式
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            return false;
        }

        if (o == null) {
            return false;
        }

        // Returns isBlackTheme's answer once night mode and null have been ruled out. isBlackTheme
        // repeats the night check itself.
        if (isBlackTheme(o)) {
            return true;
        }
        return false;
    }


    /**
     * 获取主题颜色
     *
     * @param theme 主题皮肤
     */
    public static String getBarBgColors(Context context, ThemeBean theme) {
        // White is returned for a null theme in day mode. At night the result is "#000000"
        // whatever the theme.
        String colors = "#FFFFFF";
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            colors = "#000000";
        } else {
            if (theme == null) {
                return colors;
            }
            // For a custom theme this is the hex built from custom_bg_color in getTheme, e.g.
            // "#3366CC". For an asset theme it is the entry's titlecolor, which is unset if the
            // name was not found.
            colors = theme.getTitlecolor();
        }
        return colors;
    }

    /**
     * 获取文字颜色
     *
     * @param theme 主题皮肤
     */
    public static int getBarTextColors(Context context, ThemeBean theme) {
        // Returns an int flag value rather than a color: 0 at night and for themes isBlackTheme
        // rejects, and 8192 for a null theme and for themes it accepts.
        int colors = 0;
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            return colors;
        } else {
            if (theme == null) {
                colors = 8192;
                return colors;
            }
            if (isBlackTheme(theme)) {
                // 当主题为亮色让状态的图标颜色变为暗色
                colors = 8192;
            } else {
                colors = 0;
            }
            return colors;
        }
    }

    public static boolean isCustomTheme(ThemeBean theme) {
        if (theme == null) {
            return false;
        }
        // Uses the same test getTheme applies to choose an inline template, so a bean built by
        // that branch reports true here.
        return !Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on");
    }

    /**
     * 窗口小部件标题图片ID
     *
     * @param themeId 主题ID
     * @return int
     */
    public static int getWidgetTitleRes(String themeId) {
        // Returns the same drawable whatever themeId is passed.
        return R.drawable.widget_theme1_style;
    }

    /**
     * 窗口小部件内容图片ID
     *
     * @param themeId 主题ID
     * @return int
     */
    public static int getWidgetConetntRes(String themeId) {
        // Returns the same drawable whatever themeId is passed.
        return R.drawable.widget_content_theme1_style;
    }

    /**
     * 新建文本颜色跟随主题
     *
     * @param isNight 夜间模式
     * @param isTheme 自定义主题
     * @param type    类型
     * @param s       源
     */
    public static SpannableString replaceTextColor(boolean isNight, boolean isTheme, boolean type, CharSequence s) {
        // 创建一个新的SpannableString
        SpannableString spannableString = new SpannableString(s);

        // 获取原始文本中的所有ForegroundColorSpan
        ForegroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), ForegroundColorSpan.class);

        // 存储需要重新应用的颜色范围
        List<ColorSpanInfo> newSpans = new ArrayList<>();
        LogUtil.i("发现的样式：" + spans.length);

        // 遍历所有找到的ForegroundColorSpan
        for (ForegroundColorSpan span : spans) {
            // Ranges are read from the copy, so every recorded range refers to the returned text.
            // Only ForegroundColorSpan objects are considered; other span types are never read or
            // changed.
            int spanStart = spannableString.getSpanStart(span);
            int spanEnd = spannableString.getSpanEnd(span);
            // The alpha byte is masked off before formatting, so a half-transparent white such as
            // 0x80FFFFFF still reads as "#FFFFFF" and matches below.
            int color = span.getForegroundColor();

            // 将颜色转换为Hex格式
            String hexString = String.format("#%06X", (0xFFFFFF & color));

            // 检查颜色值，并准备替换为指定颜色（这里直接使用"#000000"或"#FFFFFF"作为替换）
            if (isTheme) {
                // isTheme takes priority over isNight. With both false, nothing is recorded and
                // the copy keeps its spans as they were. When type is true, white maps to black;
                // when type is false, black and #333333 map to white.
                if (type) {
                    // Spans that are already black or #333333 are not recorded, so they stay
                    // unless an overlapping record removes them. Other colors are recorded with
                    // their own value and are re-added unchanged apart from their flags.
                    if (hexString.equals("#FFFFFF")) {
                        newSpans.add(new ColorSpanInfo(spanStart, spanEnd, Color.parseColor("#000000"))); // 黑色
                    } else if (hexString.equals("#000000") || hexString.equals("#333333")) {

                    } else {
                        // 新增一个颜色
                        newSpans.add(new ColorSpanInfo(spanStart, spanEnd, color));
                    }
                } else {
                    // This branch mirrors the one above: dark text becomes white and existing
                    // white is left alone. For example, a #333333 span over "abc" at 0..3 is
                    // recorded as white 0..3.
                    if (hexString.equals("#000000") || hexString.equals("#333333")) {
                        newSpans.add(new ColorSpanInfo(spanStart, spanEnd, Color.parseColor("#FFFFFF"))); // 白色
                    } else if (hexString.equals("#FFFFFF")) {

                    } else {
                        // 新增一个颜色
                        newSpans.add(new ColorSpanInfo(spanStart, spanEnd, color));
                    }
                }
            } else if (isNight) {
                // Night mode without a custom theme uses the same mapping as type true, turning
                // white into black.
                if (hexString.equals("#FFFFFF")) {
                    newSpans.add(new ColorSpanInfo(spanStart, spanEnd, Color.parseColor("#000000"))); // 黑色
                } else if (hexString.equals("#000000") || hexString.equals("#333333")) {

                } else {
                    // 新增一个颜色
                    newSpans.add(new ColorSpanInfo(spanStart, spanEnd, color));
                }
            }
        }

        // 输出找到的文字颜色
        LogUtil.i("文字颜色：查找到的样式：" + JSONObject.toJSONString(newSpans));

        // 应用新的颜色范围（注意：这里我们需要重新应用颜色，因为直接修改ForegroundColorSpan是不允许的）
        applyNewColorSpans(spannableString, newSpans);
        return spannableString;
    }

    /**
     * Applies records in list order. For each range, every ForegroundColorSpan overlapping it is
     * removed first, including spans added for earlier records, and then the new span is set. With
     * overlapping records 0..5 and 3..8, only the 3..8 span remains, and 0..3 is left with no
     * foreground span.
     */
    private static void applyNewColorSpans(Spannable spannable, List<ColorSpanInfo> colorSpanInfoList) {
        for (ColorSpanInfo colorSpanInfo : colorSpanInfoList) {
            ForegroundColorSpan[] oldSpans = spannable.getSpans(colorSpanInfo.getStart(), colorSpanInfo.getEnd(), ForegroundColorSpan.class);
            for (ForegroundColorSpan oldSpan : oldSpans) {
                spannable.removeSpan(oldSpan);
            }
            ForegroundColorSpan span = new ForegroundColorSpan(colorSpanInfo.getNewColor());
            // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range does not
            // take this color.
            spannable.setSpan(span, colorSpanInfo.getStart(), colorSpanInfo.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Holds one pending recolor: a start..end range, end exclusive as in span ranges, plus the
     * color to apply. fastjson reads its getters when replaceTextColor logs the list.
     */
    private static class ColorSpanInfo {
        int start;
        int end;
        int newColor;

        public ColorSpanInfo(int start, int end, int newColor) {
            this.start = start;
            this.end = end;
            this.newColor = newColor;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getNewColor() {
            return newColor;
        }

        public void setNewColor(int newColor) {
            this.newColor = newColor;
        }

        @Override
        public String toString() {
            return "ColorSpanInfo{" +
                    "start=" + start +
                    ", end=" + end +
                    ", newColor=" + newColor +
                    '}';
        }
    }
}
