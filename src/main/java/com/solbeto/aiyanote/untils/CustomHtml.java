/*
 * Turns styled Android text into a JSON array of style runs, and turns a Drawable into a Base64
 * PNG string. getFontStyle cuts the text into single characters and asks withinParagraph for a
 * JSON description of each character's spans. It merges neighbouring characters whose description
 * strings match into one FontBean run. Each run gets a size of 16 and a day or night colour when
 * its style lacks them. Runs whose filepath Util.isLocal rejects become type 1 entries, whose text
 * is replaced by a path. The night-mode flag read through SPUtil decides the default colours and a
 * final swap of black and white.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CustomHtml {

    /**
     * Builds the run list by comparing each character's style string with the previous one. An
     * equal string extends the current run held in replace_text. A different string closes the run
     * under start_text and starts a new one. start_text begins as "{}", the same string
     * withinParagraph returns for a character with no spans, so leading plain text needs no
     * special case. The last character is closed inside the loop, because no later change of style
     * will flush it.
     */
    public static String getFontStyle(Spanned spannable, Activity context) {
        ArrayList<FontBean> list = new ArrayList<>();
        String start_text = "{}";//初始默认font最开始的状态
        StringBuilder replace_text = new StringBuilder();
        for (int i = 0; i < spannable.length(); i++) {
            //复制选中位置文字特征
            Spanned substring = (Spanned) spannable.subSequence(i, i + 1);
            // A one-character slice keeps only the spans covering that character, so the JSON
            // describes its style alone, and equal strings mean equal style.
            String newstart_text = withinParagraph(substring, 0, substring.length(), context);
            String text = spannable.toString();
            if (start_text.equals(newstart_text)) {
                replace_text.append(text.charAt(i));
                // When the final character continues the current run, the run is closed here with
                // the style they share, since the loop ends right after.
                if (i == spannable.length() - 1) {//是最后一个元素的时候直接加
                    FontBean fontBean = (FontBean) JsonUtil.getBean(newstart_text, FontBean.class);
                    // A null parse result becomes a plain run with size 16, and white text in
                    // night mode or black otherwise.
                    if (fontBean == null) {
                        FontBean fontBean1 = new FontBean();
                        fontBean1.setText(replace_text.toString());
                        replace_text.setLength(0);
                        fontBean1.setFont_size(16);
                        fontBean1.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                        list.add(fontBean1);
                        replace_text.append(text.charAt(i));
                    } else {
                        // Type 0 marks a run whose filepath passes Util.isLocal, and type 1 any
                        // other; type 1 runs are rewritten after the loop.
                        if (Util.isLocal(fontBean.getFilepath())) {
                            fontBean.setType(0);
                        } else {
                            fontBean.setType(1);
                        }
                        fontBean.setText(replace_text.toString());
                        // A zero size is replaced by 16, and an empty colour by the same day or
                        // night default used for plain runs.
                        if (fontBean.getFont_size() == 0) {
                            fontBean.setFont_size(16);
                        }
                        if (TextUtils.isEmpty(fontBean.getColor()) || fontBean.getColor().equals("")) {
                            fontBean.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                        }
                        replace_text.setLength(0);
                        replace_text.append(text.charAt(i));
                        // Runs whose text ended up empty are not added.
                        if (!TextUtils.isEmpty(fontBean.getText())) {
                            list.add(fontBean);
                        }
                    }
                }
            } else {
                // The style changed, so the text collected so far is closed with the previous
                // character's style, start_text, not the new one.
                FontBean fontBean = (FontBean) JsonUtil.getBean(start_text, FontBean.class);
                if (fontBean == null) {
                    FontBean fontBean1 = new FontBean();
                    fontBean1.setText(replace_text.toString());
                    replace_text.setLength(0);
                    fontBean1.setFont_size(16);
                    fontBean1.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                    list.add(fontBean1);
                    replace_text.append(text.charAt(i));
                } else {
                    if (Util.isLocal(fontBean.getFilepath())) {
                        fontBean.setType(0);
                    } else {
                        fontBean.setType(1);
                    }
                    fontBean.setText(replace_text.toString());
                    if (fontBean.getFont_size() == 0) {
                        fontBean.setFont_size(16);
                    }
                    if (TextUtils.isEmpty(fontBean.getColor()) || fontBean.getColor().equals("")) {
                        fontBean.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                    }
                    replace_text.setLength(0);
                    if (!TextUtils.isEmpty(fontBean.getText())) {
                        list.add(fontBean);
                    }
                }
                //处理最后一个元素
                if (i == spannable.length() - 1) {
                    // When the style change falls on the final character, that character is closed
                    // as a run of its own with the new style.
                    FontBean fontBean1 = (FontBean) JsonUtil.getBean(newstart_text, FontBean.class);
                    if (fontBean1 == null) {
                        FontBean fontBean2 = new FontBean();
                        fontBean2.setText(replace_text.toString());
                        replace_text.setLength(0);
                        fontBean2.setFont_size(16);
                        fontBean2.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                        list.add(fontBean2);
                        replace_text.append(text.charAt(i));
                    } else {
                        if (Util.isLocal(fontBean1.getFilepath())) {
                            fontBean1.setType(0);
                        } else {
                            fontBean1.setType(1);
                        }
                        if (i == spannable.length() - 1) {
                            replace_text.append(text.charAt(i));
                        }
                        fontBean1.setText(replace_text.toString());
                        if (fontBean1.getFont_size() == 0) {
                            fontBean1.setFont_size(16);
                        }
                        if (TextUtils.isEmpty(fontBean1.getColor()) || fontBean1.getColor().equals("")) {
                            fontBean1.setColor(SPUtil.getBoolean(KeyUtil.isNight) ? "#FFFFFF" : "#000000");
                        }
                        replace_text.setLength(0);
                        replace_text.append(text.charAt(i));
                        if (!TextUtils.isEmpty(fontBean1.getText())) {
                            list.add(fontBean1);
                        }
                    }
                } else {
                    //最后刷新当前处理的元素
                    replace_text.append(text.charAt(i));
                }
            }
            // Remembering this character's style is what lets the next iteration detect a change.
            start_text = newstart_text;
        }
        // Iterates over a copy, because beans are removed from list inside the loop, which would
        // otherwise throw ConcurrentModificationException.
        for (FontBean fontBean : new ArrayList<>(list)) {
            //兼容一张图一行文字被影响情况
            if (fontBean.getType() == 1) {
                // A type 1 run's text is split on "###". A piece that is only a newline removes
                // the whole run; otherwise the last non-empty piece becomes its filepath. In every
                // case the text is then cleared.
                String[] split = fontBean.getText().split("###");
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s.equals("\n")) {
                            fontBean.setType(0);//有换行改成普通类型
                            fontBean.setText("");
                            list.remove(fontBean);
                        } else {
                            fontBean.setFilepath(s);
                        }
                    }
                }
                fontBean.setText("");
            } else {
                // In night mode, plain runs swap pure black and pure white, so the night default
                // #FFFFFF set above is stored as #000000. Every other colour is kept.
                if(SPUtil.getBoolean(KeyUtil.isNight)){
                    if (fontBean.getColor().equals("#000000")) {
                        fontBean.setColor("#FFFFFF");
                    } else if (fontBean.getColor().equals("#FFFFFF")) {
                        fontBean.setColor("#000000");
                    }
                }
            }

        }
        // fastjson writes the remaining beans in list order as the returned JSON array.
        return JSONArray.toJSONString(list);

    }


    /**
     * Walks the span changes between start and end and records the style it finds in a JSON
     * object. The keys are bold, italic, underline, strikeout, link, filepath, font_size, color
     * and background_color, each set only when a matching span is present. Only this JSON is
     * returned. Keys are overwritten segment by segment, so over a longer range the later segments
     * win; getFontStyle avoids that by passing one character.
     */
    public static String withinParagraph(Spanned text, int start, int end, Activity context) {
        int n = start;
        JSONObject jsonObject = new JSONObject();
        StringBuilder out = new StringBuilder();
        String filepath = "";
        while (n < end) {
            // nextSpanTransition returns where the next CharacterStyle starts or ends, so every
            // span from getSpans covers the whole segment from n to next.
            int next = text.nextSpanTransition(n, end, CharacterStyle.class);
            CharacterStyle[] spans = text.getSpans(n, next, CharacterStyle.class);
            AbsoluteSizeSpan emptySpan = null;
            ForegroundColorSpan foregroundColorSpan = null;
            BackgroundColorSpan backgroundColorSpan = null;
            for (int i = 0; i < spans.length; i++) {

                if (spans[i] instanceof StyleSpan) {
                    int s = ((StyleSpan) spans[i]).getStyle();
                    // Bold and italic are bit flags, so a BOLD_ITALIC style sets both keys.
                    if ((s & Typeface.BOLD) != 0) {
                        jsonObject.put("bold", 1);
                        out.append("<b>");
                    }
                    if ((s & Typeface.ITALIC) != 0) {
                        jsonObject.put("italic", 1);
                        out.append("<i>");
                    }

                }
                if (spans[i] instanceof TypefaceSpan) {
                    if ("monospace".equals(((TypefaceSpan) spans[i]).getFamily())) {
                        out.append("<tt>");
                    }
                }
                if (spans[i] instanceof SuperscriptSpan) {
                    out.append("<sup>");
                }
                if (spans[i] instanceof SubscriptSpan) {
                    out.append("<sub>");
                }
                if (spans[i] instanceof UnderlineSpan) {
                    jsonObject.put("underline", 1);
                    out.append("<u>");
                }
                if (spans[i] instanceof StrikethroughSpan) {
                    jsonObject.put("strikeout", 1);
                    out.append("<strike>");
                }

                if (spans[i] instanceof URLSpan) {

                    out.append("<a href=\"");
                    out.append(((URLSpan) spans[i]).getURL());
                    jsonObject.put("link", 1);
                    out.append("\">");
                }
                if (spans[i] instanceof ImageSpan) {

                    out.append("<img src=\"");
                    out.append(
                            ((ImageSpan) spans[i]).getDrawable().getChangingConfigurations());


                    out.append("\">");
                    // The drawable's toString is stored as filepath; getFontStyle later classifies
                    // that value with Util.isLocal.
                    filepath = ((ImageSpan) spans[i]).getDrawable().toString();
                    jsonObject.put("filepath", filepath);
                    // Don't output the dummy character underlying the image.
                    n = next;
                }
                if (spans[i] instanceof AbsoluteSizeSpan) {
                    emptySpan = (AbsoluteSizeSpan) spans[i];
                    AbsoluteSizeSpan es = (AbsoluteSizeSpan) spans[i];
                    // A pixel size is divided by screen density to get dp, e.g. 48px at density
                    // 3.0 gives 16. A size already in dip is kept, and Util.floatToInt then turns
                    // it into an int.
                    float sizepx = es.getSize();
                    if (!es.getDip()) {
                        sizepx /= BaseApplication.getInstance().getResources().getDisplayMetrics().density;
                    }
                    jsonObject.put("font_size",Util.floatToInt(sizepx));
                }
                if (spans[i] instanceof RelativeSizeSpan) {
                    float sc = ((RelativeSizeSpan) spans[i]).getSizeChange();
                    out.append(String.format("<span style=\"font-size:%.2fem;\">", sc));
                }
                if (spans[i] instanceof ForegroundColorSpan) {
                    foregroundColorSpan = (ForegroundColorSpan) spans[i];
                    foregroundColorSpan.getForegroundColor();
                    ((ForegroundColorSpan) spans[i]).getForegroundColor();
                }
                if (spans[i] instanceof BackgroundColorSpan) {
                    backgroundColorSpan = (BackgroundColorSpan) spans[i];
                    int c = backgroundColorSpan.getBackgroundColor();
                    // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 becomes #FF0000.
                    String hex_color = String.format("#%06X", 0xFFFFFF & c);
                    out.append(String.format("<span style=\"background-color:%s;\">", hex_color));
                    jsonObject.put("background_color", hex_color);
                }
            }
            StringBuilder font = new StringBuilder();
            if (foregroundColorSpan != null || emptySpan != null) {
                font.append("<font ");
            }
            if (foregroundColorSpan != null) {
                foregroundColorSpan.getForegroundColor();
                // The colour is formatted inside quotes, and the substring cuts off the first and
                // last character, so '#00FF00' yields #00FF00. Alpha is dropped as for the
                // background.
                String hex_color = String.format("'#%06X'", 0xFFFFFF & foregroundColorSpan.getForegroundColor()).substring(1, String.format("'#%06X'", 0xFFFFFF & foregroundColorSpan.getForegroundColor()).length() - 1);
                jsonObject.put("color", hex_color);
                font.append(String.format("color='#%06X' ",0xFFFFFF & foregroundColorSpan.getForegroundColor()));
            }
            if (font.length() > 0) {
                out.append(font + ">");

            }

            withinStyle(out, text, n, next);
            if (font.length() > 0) {
                out.append("</font>");
            }
            // Closing tags go in reverse span order, so they nest inside the opening tags written
            // above.
            for (int i = spans.length - 1; i >= 0; i--) {
                if (spans[i] instanceof BackgroundColorSpan) {
                    out.append("</span>");
                }
                if (spans[i] instanceof RelativeSizeSpan) {
                    out.append("</span>");
                }
                if (spans[i] instanceof URLSpan) {
                    out.append("</a>");
                }
                if (spans[i] instanceof StrikethroughSpan) {
                    out.append("</strike>");
                }
                if (spans[i] instanceof UnderlineSpan) {
                    out.append("</u>");
                }
                if (spans[i] instanceof SubscriptSpan) {
                    out.append("</sub>");
                }
                if (spans[i] instanceof SuperscriptSpan) {
                    out.append("</sup>");
                }
                if (spans[i] instanceof TypefaceSpan) {
                    if (((TypefaceSpan) spans[i]).getFamily().equals("monospace")) {
                        out.append("</tt>");
                    }
                }
                if (spans[i] instanceof StyleSpan) {
                    int s = ((StyleSpan) spans[i]).getStyle();
                    if ((s & Typeface.BOLD) != 0) {
                        out.append("</b>");
                    }
                    if ((s & Typeface.ITALIC) != 0) {
                        out.append("</i>");
                    }
                }
            }
            n = next;
        }
        return jsonObject.toString();
    }

    private static void withinStyle(StringBuilder out, CharSequence text,
                                   int start, int end) {
        out.append(text.subSequence(start, end).toString());
    }



    //把Drawable 转换成Bitmap 然后转换成Base64字符串
    public static synchronized String drawableToByte(Drawable drawable) {
        // Encoding with Base64.DEFAULT puts line breaks into the result. The method is
        // synchronized on the class, so concurrent calls run one at a time.
        if (drawable != null) {
            // createBitmap needs a positive width and height, so a drawable with no intrinsic size
            // (reported as -1) makes it throw. Drawables that are not opaque get ARGB_8888 to keep
            // transparency; opaque ones get RGB_565.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            // width*height*4 only sets the stream's starting capacity, e.g. 100x50 gives 20000
            // bytes; the stream grows if the PNG needs more.
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            // 创建一个字节数组输出流,流的大小为size
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 将字节数组输出流转化为字节数组byte[]
            byte[] imagedata = baos.toByteArray();
            //用这段代码进行Base64转化
            return Base64.encodeToString(imagedata, Base64.DEFAULT);
        }
        // A null drawable yields null, not an empty string.
        return null;
    }



}
