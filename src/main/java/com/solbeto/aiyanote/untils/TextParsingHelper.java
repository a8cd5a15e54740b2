/*
 * Turns an Android `Spanned` into a list of `FontBean` runs. It walks the text from one span
 * boundary to the next, so every run has the same styling throughout. For each run it records
 * bold, italic, underline, strikeout, size, colours, link flag and image path.
 * `getFontBeanListJson` then fills in a default size and adjusts each colour for night mode and
 * the custom theme. Two more scans use the same walk through `getNextTransition`: one collects
 * `ForegroundColorSpan`s and the other counts `NoteSpan`s.
 */
package com.solbeto.aiyanote.untils;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.elririx.richeditor.span.NoteSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字解析工具类
 */
public class TextParsingHelper {

    /**
     * 文字解析
     */
    public static List<FontBean> parseSpanned(Spanned spanned) {
        List<FontBean> result = new ArrayList<>();
        int length = spanned.length();
        int index = 0;
        // Each pass handles the half-open run [index, nextTransitionIndex), so an empty `Spanned`
        // yields an empty list.
        while (index < length) {
            // A boundary of any span type ends the run. For example, "Hello world" with bold on
            // 0..5 gives the runs "Hello" and " world".
            int nextTransitionIndex = getNextTransition(spanned, index, length);
            FontBean fontBean = new FontBean();
            String text = spanned.subSequence(index, nextTransitionIndex).toString();
            fontBean.setText(text);
            // Only spans overlapping this run come back. If several spans of one kind overlap it,
            // the last one in array order sets the value.
            CharacterStyle[] characterStyleSpans = spanned.getSpans(index, nextTransitionIndex, CharacterStyle.class);

            for (CharacterStyle characterStyle : characterStyleSpans) {
                if (characterStyle instanceof StyleSpan) {
                    int style = ((StyleSpan) characterStyle).getStyle();
                    // `Typeface.BOLD_ITALIC` is its own style value rather than two flags, so it
                    // is matched separately and sets both fields.
                    if (style == Typeface.BOLD_ITALIC) {
                        fontBean.setBold(1);
                        fontBean.setItalic(1);
                    } else if (style == Typeface.BOLD) {
                        fontBean.setBold(1);
                    } else if (style == Typeface.ITALIC) {
                        fontBean.setItalic(1);
                    }
                } else if (characterStyle instanceof UnderlineSpan) {
                    // 处理下划线样式
                    fontBean.setUnderline(1);
                } else if (characterStyle instanceof StrikethroughSpan) {
                    // 处理删除线样式
                    fontBean.setStrikeout(1);
                } else if (characterStyle instanceof TypefaceSpan) {
                    // 字体样式不处理
                } else if (characterStyle instanceof AbsoluteSizeSpan) {
                    // 处理字号样式
                    AbsoluteSizeSpan sizeSpan = (AbsoluteSizeSpan) characterStyle;
                    float fontSize = sizeSpan.getSize();
                    // A size not given in dip is in pixels, so dividing by the screen density
                    // turns it into dp. For example, 48 px at density 3 becomes 16.
                    if (!sizeSpan.getDip()) {
                        fontSize /= BaseApplication.getInstance().getResources().getDisplayMetrics().density;
                    }
                    // The stored `Text_Size` setting decides the scaling. "default", or a value
                    // `Util.isLocal` accepts, keeps the size. "large" divides by 1.1 and any other
                    // value by 1.2, both rounded. For example, 18 under "large" becomes
                    // round(16.36) = 16.
                    if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                        //如果是默认的，字体尺寸保持不变
                    } else {
                        //不是默认的情况下，按照当前字体尺寸的倍数换算回默认尺寸
                        if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                            //大号字体
                            fontSize = Math.round(fontSize / 1.1f);
                        } else {
                            //超大号字体
                            fontSize = Math.round(fontSize / 1.2f);
                        }
                    }

                    fontBean.setFont_size(Util.floatToInt(fontSize));
                } else if (characterStyle instanceof RelativeSizeSpan) {
                    // 处理相对字号样式
                    RelativeSizeSpan sizeSpan = (RelativeSizeSpan) characterStyle;
                    float sizeChange = sizeSpan.getSizeChange();
                } else if (characterStyle instanceof ForegroundColorSpan) {
                    // 处理字体颜色样式
                    int foregroundColor = ((ForegroundColorSpan) characterStyle).getForegroundColor(); // 获取ForegroundColorSpan中的颜色值
                    // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 is written as
                    // "#FF0000".
                    String colorHex = String.format("#%06X", foregroundColor & 0xFFFFFF); // 将颜色值转为HexRGB格式

                    LogUtil.i("透明是什么颜色---------11111----" + colorHex);

                    fontBean.setColor(colorHex);
                } else if (characterStyle instanceof BackgroundColorSpan) {
                    // 处理字体背景色样式
                    int backgroundColor = ((BackgroundColorSpan) characterStyle).getBackgroundColor();
                    String colorHex = String.format("#%06X", backgroundColor & 0xFFFFFF); // 将颜色值转为HexRGB格式

                    LogUtil.i("透明是什么颜色---------11111----" + colorHex);

                    // The full ARGB value is compared. Only 0 gives an empty background; any other
                    // fully transparent colour still yields its RGB hex.
                    if (backgroundColor == 0) {
                        //背景色为0（完全透明）时设置为""
                        fontBean.setBackground_color("");
                    } else {
                        fontBean.setBackground_color(colorHex);
                    }


                } else if (characterStyle instanceof URLSpan) {
                    // 处理超链接样式
                    fontBean.setLink(1);
                } else if (characterStyle instanceof NoteSpan) {
                    // 处理图片样式
                    fontBean.setType(1);
                    // Marks the run as type 1 and keeps the span's path.
                    NoteSpan imageSpan = (NoteSpan) characterStyle;
                    fontBean.setFilepath(imageSpan.getPath());

                    LogUtil.i("ImageSpan=========" + imageSpan.getPath());


                } else if (characterStyle instanceof ClickableSpan) {
                    // 处理超链接样式
                    fontBean.setLink(1);
                }
            }

            result.add(fontBean);
            // The next pass starts exactly where this run ended, so runs never overlap or leave
            // gaps.
            index = nextTransitionIndex;
        }
        LogUtil.i("解析后的文字数据============" + JSONObject.toJSONString(result));
        return result;
    }

    /**
     * Shared by all three scans to find where the current run ends.
     */
    private static int getNextTransition(Spanned spanned, int start, int end) {
        int nextTransition = spanned.nextSpanTransition(start, end, Object.class);
        // If no transition lies past `start`, jump to `end`, so each loop always advances and
        // stops.
        if (nextTransition > start) {
            return nextTransition;
        }
        return end;
    }


    /**
     * The same assembly for callers that pass their screen first; the screen is not needed.
     */
    public static List<FontBean> getFontBeanListJson(android.content.Context context, ThemeBean dataBean, List<FontBean> fontBeans) {
        // The `Context` is ignored; the theme-based overload does all the work.
        return getFontBeanListJson(dataBean, fontBeans);
    }

    /**
     * 文字组装
     *
     * @param fontBeans 需要解析的文字集合
     */
    public static List<FontBean> getFontBeanListJson(ThemeBean dataBean, List<FontBean> fontBeans) {
        // The beans are changed in place, and the same list is returned, so the caller's list
        // holds the adjusted values.
        LogUtil.i("组装内容：" + JSONObject.toJSONString(fontBeans));
        for (FontBean fontBean : fontBeans) {
            //字体大小默认
            if (fontBean.getFont_size() == 0) {
                // A size of 0 counts as unset and becomes 16, matching the dp sizes that
                // `parseSpanned` produces.
                fontBean.setFont_size(16);

            }

            // Colours that `Util.isLocal` accepts become "#000000"; every theme branch below
            // assigns that same value.
            if (Util.isLocal(fontBean.getColor())) {
                if (dataBean == null) {
                    fontBean.setColor("#000000");
                } else {
                    if (Util.isLocal(dataBean.getCustom_theme()) || Util.isLocal(dataBean.getCustom_style())) {
                        fontBean.setColor("#000000");
                    } else if (dataBean.getCustom_theme().equals("on") && dataBean.getCustom_style().equals("white")) {
                        fontBean.setColor("#000000");
                    } else if (dataBean.getCustom_theme().equals("on") && dataBean.getCustom_style().equals("black")) {
                        fontBean.setColor("#000000");
                    } else {
                        fontBean.setColor("#000000");
                    }
                }
            } else {

                // Colours are compared as exact strings, so only the uppercase forms match.
                // `parseSpanned` writes uppercase through %06X. In night mode, "#000000" and
                // "#333333" become "#FFFFFF", and "#FFFFFF" becomes "#000000".
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    //夜间模式需要把默认的黑色换成白色，白色换成黑色
                    if (fontBean.getColor().equals("#000000") || fontBean.getColor().equals("#333333")) {
                        fontBean.setColor("#FFFFFF");
                    } else if (fontBean.getColor().equals("#FFFFFF")) {
                        fontBean.setColor("#000000");
                    }
                } else {
                    //不是夜间模式，按自定义主题调整字体颜色
                    if (ThemeUntil.isCustomTheme(dataBean)) {
                        // A black custom theme maps only "#FFFFFF" to black. Other custom themes
                        // also map "#333333" to black.
                        if (ThemeUntil.isBlackTheme(dataBean)) {
                            //黑色主题下白色字体换成黑色
                            if (fontBean.getColor().equals("#FFFFFF")) {
                                fontBean.setColor("#000000");
                            }
                        } else {
                            //其他主题下白色和深灰色字体换成黑色
                            if ("#FFFFFF".equals(fontBean.getColor()) || "#333333".equals(fontBean.getColor())) {
                                fontBean.setColor("#000000");
                            }
                        }
                    }
                }
            }

        }
        return fontBeans;
    }

    /**
     * 获取字体颜色
     */
    public static List<ForegroundColorSpan> getForegroundColorSpan(Spanned spanned) {
        List<ForegroundColorSpan> result = new ArrayList<>();
        // A null input gives an empty list, not an exception.
        if (spanned == null) {
            return result;
        }
        int length = spanned.length();
        int index = 0;
        // A span covering several runs is added once per run. For example, a colour on 0..10 with
        // bold on 0..5 puts the same colour span in the list twice.
        while (index < length) {
            int nextTransitionIndex = getNextTransition(spanned, index, length);
            FontBean fontBean = new FontBean();
            String text = spanned.subSequence(index, nextTransitionIndex).toString();
            fontBean.setText(text);
            CharacterStyle[] characterStyleSpans = spanned.getSpans(index, nextTransitionIndex, CharacterStyle.class);

            for (CharacterStyle characterStyle : characterStyleSpans) {
                if (characterStyle instanceof ForegroundColorSpan) {
                    ForegroundColorSpan color = ((ForegroundColorSpan) characterStyle);
                    int foregroundColor = ((ForegroundColorSpan) characterStyle).getForegroundColor(); // 获取ForegroundColorSpan中的颜色值

                    result.add(color);
                }
            }

            index = nextTransitionIndex;
        }
        return result;
    }

    /**
     * 获取富文本中的笔记图片总数量
     */
    public static int getNoteImageCount(Spanned spanned) {
        // A null input counts as zero images.
        if (spanned == null) {
            return 0;
        }
        int length = spanned.length();
        int index = 0;
        int count = 0;
        while (index < length) {
            int nextTransitionIndex = getNextTransition(spanned, index, length);
            FontBean fontBean = new FontBean();
            String text = spanned.subSequence(index, nextTransitionIndex).toString();
            fontBean.setText(text);
            CharacterStyle[] characterStyleSpans = spanned.getSpans(index, nextTransitionIndex, CharacterStyle.class);
            for (CharacterStyle characterStyle : characterStyleSpans) {
                // Counted once for each run the `NoteSpan` overlaps, so a span split by another
                // span's boundary adds more than one.
                if (characterStyle instanceof NoteSpan) {
                    count++;
                }
            }
            index = nextTransitionIndex;
        }
        return count;
    }
}
