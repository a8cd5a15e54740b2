package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.AssignmentModel;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ProgressModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandByLoadBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.TodoShowViewModel;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.CenteredImageSpan;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.span.VerticalImageSpan;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.span.NoteSpan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static List<String> cutStringByImgTag(String sourceString) {
        List<String> result = new ArrayList<>();
        // 匹配img
        String WS_REX = "<img.*?src=\\\"(.*?)\\\".*?>";
        Pattern p_w_s = Pattern.compile(WS_REX);
        Matcher m_w_s = p_w_s.matcher(sourceString);
        int lastEndIndex = 0;
        while (m_w_s.find()) {
            if (m_w_s.start() > lastEndIndex) {
                // 保存两个img标签之间的非img内容
                result.add(sourceString.substring(lastEndIndex, m_w_s.start()));
            }
            // 保存img标签
            result.add(sourceString.substring(m_w_s.start(), m_w_s.end()));
            lastEndIndex = m_w_s.end();
        }
        if (lastEndIndex != sourceString.length()) {
            //保存最后的非img标签的内容
            result.add(sourceString.substring(lastEndIndex));
        }
        return result;
    }

    public static String getImgSrc(String htmlStr) {
        String img;
        boolean falg = false;

        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        // 图片链接地址
        String imgSrcRegEx = "(src|SRC)=(\"|')(.*?)(\"|')";
        img = null;
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(htmlStr);
        falg = m_image.find();
        while (falg) {
            String str_img = m_image.group(2);
            Matcher m;
            Pattern p = Pattern.compile(imgSrcRegEx);
            m = p.matcher(str_img);
            if (m.find()) {
                img = m.group(3);
            }
            if (falg) {
                falg = m_image.find();
            }
        }
        return img;

    }


    public static SpannableStringBuilder highlight(String search, String content) {
        SpannableStringBuilder highlight = new SpannableStringBuilder(search);

        Pattern p = Pattern.compile(Pattern.quote(content));
        Matcher m = p.matcher(search);
        while (m.find()) {
            highlight.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlight;
    }


    public static ArrayList<String> getTextFromHtml(String text, boolean isimg) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> text_list = new ArrayList<>();

        List<String> listStr = cutStringByImgTag(text);
        for (int i = 0; i < listStr.size(); i++) {
            String strImg = listStr.get(i);
            if (strImg.contains("<img") && strImg.contains("src=")) {
                String ImageUrl = StringUtils.getImgSrc(strImg);
                list.add(ImageUrl);
            } else {
                text_list.add(strImg);
            }
        }
        if (isimg) {
            return list;
        }
        return text_list;
    }

    public static List<String> getContentImages(List<FontBean> fontBeans) {
        List<String> images = new ArrayList<>();
        if (fontBeans == null) {
            return images;
        }
        for (FontBean fontBean : fontBeans) {
            if (fontBean == null)
                continue;
            if (Util.isLocal(fontBean.getFilepath()))
                continue;
            images.add(fontBean.getFilepath());
        }
        return images;
    }

    public static String getContent(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                stringBuffer.append(contentBeans.get(i).getText().replaceAll("\u000B", "\n"));
            } else {
                stringBuffer.append("【图片】");
            }
        }

        return removeConsecutiveNewLines(stringBuffer.toString());
    }

    public static String getNoImgContent(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                if (!Util.isLocal(contentBeans.get(i).getText()))
                    stringBuffer.append(contentBeans.get(i).getText().replaceAll("\u000B", "\n"));
            }
        }
        String new_content = removeConsecutiveNewLines(stringBuffer.toString());

        return trimNewlines(new_content);
    }

    public static String getAdapterContent(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                if (!Util.isLocal(contentBeans.get(i).getText()))
                    stringBuffer.append((contentBeans.get(i).getText()));
            }
        }

        return stringBuffer.toString();
    }

    public static String trimNewlines(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }

        int start = 0;
        int end = str.length() - 1;

        // 从开头开始移除连续的换行符
        while (start <= end && (str.charAt(start) == '\n' || str.charAt(start) == '\r')) {
            start++;
        }

        // 从结尾开始移除连续的换行符
        while (end >= start && (str.charAt(end) == '\n' || str.charAt(end) == '\r')) {
            end--;
        }

        return str.substring(start, end + 1);
    }

    public static String removeConsecutiveNewLines(String input) {
        return input.replaceAll("\n+", "\n");
    }

    public static List<String> getWordImageList(String note_content) {
        List<String> images = new ArrayList<>();
        if (Util.isLocal(note_content))
            return images;

        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return images;
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        if (contentBeans == null)
            return images;
        for (WordContent.ContentBean contentBean : contentBeans) {
            if (contentBean.getType() == 0)
                continue;
            if (Util.isLocal(contentBean.getFilepath()))
                continue;
            String filepath = contentBean.getFilepath();
            if (isExist(filepath, images))
                continue;
            images.add(filepath);
        }
        return images;
    }

    public static List<String> getImageList(String note_content) {
        List<String> images = new ArrayList<>();
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return images;
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        for (WordContent.ContentBean contentBean : contentBeans) {
            if (contentBean.getType() == 0)
                continue;
            images.add(contentBean.getFilepath());
        }
        return images;
    }

    public static List<String> getImageList(List<String> contents) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            String note_content = contents.get(i);
            WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
            if (wordContent == null)
                continue;
            List<WordContent.ContentBean> contentBeans = wordContent.getContent();
            if (contentBeans == null)
                contentBeans = new ArrayList<>();
            for (WordContent.ContentBean contentBean : contentBeans) {
                if (contentBean.getType() == 0)
                    continue;
                if (images.contains(contentBean.getFilepath()))
                    continue;
                images.add(contentBean.getFilepath());
            }
        }

        return images;
    }


    public static List<String> getNoteImageList(List<Object> beandatas) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < beandatas.size(); i++) {
            Object ob = beandatas.get(i);
            if (ob instanceof OrdinaryBean) {
                images.add(((OrdinaryBean) ob).getContent());
            } else if (ob instanceof StandBysChildBean) {
                images.add(((StandBysChildBean) ob).getContent());
            } else if (ob instanceof TimeLineModeBean) {
                images.add(((TimeLineModeBean) ob).getContent());
            } else if (ob instanceof RemindChildBean) {
                images.add(((RemindChildBean) ob).getContent());
            }
        }
        return images;
    }

    public static List<String> getAllNoteImageList(List<Object> beandatas) {
        return getImageList(getNoteImageList(beandatas));
    }

    private static boolean isExist(String filepath, List<String> images) {
        for (String image : images) {
            if (filepath.equals(image)) {
                return true;
            }
        }
        return false;
    }

    public static SpannableStringBuilder GetStandByImageSpannable(Activity activity, StandBysChildBean standBysChildBean, int column) {
        String note_content = standBysChildBean.getContent();
        SpannableStringBuilder quotesBuilder = new SpannableStringBuilder();
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return quotesBuilder;
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        List<String> images = new ArrayList<>();
        StringBuffer stringBuffer2 = new StringBuffer();
        for (int i = 0; i < contentBeans.size(); i++) {
            WordContent.ContentBean contentBean = contentBeans.get(i);
            if (contentBean.getType() == 0) {
                quotesBuilder.append(contentBean.getText());
                stringBuffer2.append(contentBean.getText());
            } else {
                images.add(contentBean.getFilepath());
                stringBuffer2.append("###" + contentBean.getFilepath() + "###");
            }
        }
        if (SPUtil.getBoolean(KeyUtil.todoTime)) {
            if (standBysChildBean.getDone().equals("on")) {
                quotesBuilder.append("   " + Util.stampToDate(standBysChildBean.getDone_at()));
            }
        }


        for (int j = 0; j < images.size(); j++) {
            File file = new File(KeyUtil.appFile, images.get(j));
            String strNo = "###" + images.get(j) + "###";
            SpannableString splashImageSpan = new SpannableString(strNo);//-->你的文字需要用到的占位符图片
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file.getPath());
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                if (bitmap == null)
                    continue;
                SpannableString splashImageSpan_add = new SpannableString(strNo);

                int w = bitmap.getWidth();
                int h = bitmap.getWidth();

                int w_1 = bitmap.getWidth();
                int w_num = ScreenUtils.getScreenWidth(activity) / 4;
                w = Math.min(w, w_num);
                h = (int) (h * (w * 1.0 / w_1));

                h = Math.min(h, w_1);

                Bitmap srcBitmap2 = com.elririx.richeditor.utils.ImageUtils.getBitmap(file.getPath(), w_num, w_num);

                splashImageSpan.setSpan(new NoteSpan(activity, srcBitmap2, Uri.parse(file.getPath()), strNo.length()), 0, strNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //将屏幕占位符图片覆盖到设置为占位符的字符串上

                if (j == 0) {
                    quotesBuilder.append("\n");
                }

                quotesBuilder.append(splashImageSpan);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return quotesBuilder;
    }

    public static float getTextWidth(String text, float textSize) {
        if (TextUtils.isEmpty(text)) return 0;
        Paint mPaint = new Paint();
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    public static List<String> getShowColorList() {
        return new ArrayList<String>() {
            {
                add("#FFFFFF");
                add("#000000");
                add("#E7E6E6");
                add("#44546A");
                add("#5B9BD5");
                add("#ED7D31");
                add("#A5A5A5");
                add("#FFC000");
                add("#4472C4");
                add("#70AD47");
                add("#F2F2F2");
                add("#808080");
                add("#D0CECE");
                add("#D6DCE5");
                add("#DEEBF7");
                add("#FBE5D6");
                add("#EDEDED");
                add("#FFF2CC");
                add("#DAE3F3");
                add("#E2F0D9");
                add("#D9D9D9");
                add("#595959");
                add("#AFABAB");
                add("#ADB9CA");
                add("#BDD7EE");
                add("#F8CBAD");
                add("#DBDBDB");
                add("#FFE699");
                add("#B4C7E7");
                add("#C5E0B4");
                add("#BFBFBF");
                add("#404040");
                add("#767171");
                add("#8497B0");
                add("#9DC3E6");
                add("#F4B183");
                add("#C9C9C9");
                add("#FFD966");
                add("#8FAADC");
                add("#A9D18E");
                add("#A6A6A6");
                add("#262626");
                add("#3B3838");
                add("#333F50");
                add("#2E75B6");
                add("#C55A11");
                add("#7C7C7C");
                add("#BF9000");
                add("#2F5597");
                add("#548235");
                add("#7F7F7F");
                add("#0D0D0D");
                add("#181717");
                add("#222A35");
                add("#1F4E79");
                add("#843C0B");
                add("#535353");
                add("#7F6000");
                add("#203864");
                add("#385723");
            }
        };
    }

    public static List<String> getStandardColorList() {
        return new ArrayList<String>() {
            {
                add("#C00000");
                add("#FF0000");
                add("#FFC000");
                add("#FFFF00");
                add("#92D050");
                add("#00B050");
                add("#00B0F0");
                add("#0070C0");
                add("#002060");
                add("#7030A0");
            }
        };
    }

    public static JSONObject getSpann(Editable text, int position) {
        if (position == 0)
            return new JSONObject();
        JSONObject jsonObject = new JSONObject();
        ForegroundColorSpan foregroundColorSpan = null;
        CharacterStyle[] styles = text.getSpans(position - 1, position, CharacterStyle.class);
        for (int j = 0; j < styles.length; j++) {
            if (styles[j] instanceof StyleSpan) {
                int s = ((StyleSpan) styles[j]).getStyle();
                if ((s & Typeface.BOLD) != 0) {// bold
                    jsonObject.put("bold", 1);
                }
                if ((s & Typeface.ITALIC) != 0) {// italic
                    jsonObject.put("italic", 1);
                }
            } else if (styles[j] instanceof TypefaceSpan) {
                String s = ((TypefaceSpan) styles[j]).getFamily();

                if ("monospace".equals(s)) {
                } else {
                }
            } else if (styles[j] instanceof UnderlineSpan) {
                jsonObject.put("underline", 1);
            } else if (styles[j] instanceof StrikethroughSpan) {
                jsonObject.put("strikeout", 1);
            } else if (styles[j] instanceof URLSpan) {
                jsonObject.put("link", 1);
            } else if (styles[j] instanceof ImageSpan) {
                jsonObject.put("filepath", ((ImageSpan) styles[j]).getDrawable().toString());
            } else if (styles[j] instanceof AbsoluteSizeSpan) {
                AbsoluteSizeSpan span_font2 = ((AbsoluteSizeSpan) styles[j]);
                float fontSizePix = span_font2.getSize();
                if (!span_font2.getDip()) {
                    fontSizePix = fontSizePix / BaseApplication.getInstance().getResources().getDisplayMetrics().density;
                }
                jsonObject.put("font_size", Util.floatToInt(fontSizePix));
            } else if (styles[j] instanceof RelativeSizeSpan) {
                float proportion = ((RelativeSizeSpan) styles[j]).getSizeChange();
            } else if (styles[j] instanceof BackgroundColorSpan) {
                jsonObject.put("background_color", String.format("#%06X", 0xFFFFFF & ((BackgroundColorSpan) styles[j]).getBackgroundColor()));
            } else if (styles[j] instanceof ForegroundColorSpan) {
                foregroundColorSpan = ((ForegroundColorSpan) styles[j]);
            }
        }

        if (foregroundColorSpan != null) {
            String textString = String.format("'#%06X'", (0xFFFFFF & foregroundColorSpan.getForegroundColor()));
            jsonObject.put("color", textString.substring(1, textString.length() - 1));
        }
        return jsonObject;
    }

    public static SpannableStringBuilder showContent(Activity context, String convention, String search, int w, int h) {
        SpannableStringBuilder attachSpannable = new SpannableStringBuilder();
        WordContent wordContent = JsonUtil.getBean(convention, WordContent.class);
        if (wordContent == null)
            return attachSpannable;
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        StringBuffer stringBuffer2 = stringBuffer;
        List<String> images = new ArrayList<>();
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                stringBuffer.append(contentBeans.get(i).getText());
            } else {
                if (images.size() == 1)
                    break;
                images.add(contentBeans.get(i).getFilepath());
            }
        }

        for (int j = 0; j < images.size(); j++) {
            File file = new File(KeyUtil.appFile, images.get(j));
            String strNo = "###" + file.getPath() + "###";
            SpannableString splashImageSpan = new SpannableString(strNo);//-->你的文字需要用到的占位符图片
            Bitmap bitmap = null;
            try {
                bitmap = com.elririx.richeditor.utils.ImageUtils.getBitmap(file.getPath(), w, h);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            splashImageSpan.setSpan(new NoteSpan(context, bitmap, Uri.parse(file.getPath()), strNo.length()), 0, strNo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //将屏幕占位符图片覆盖到设置为占位符的字符串上
            attachSpannable.append(splashImageSpan);
            attachSpannable.append("\n");
        }
        attachSpannable.append(TextUtils.isEmpty(search) ? stringBuffer2 : TextStringUtil.matcherSearchTitle(stringBuffer2.toString(), search));

        return attachSpannable;
    }

    public static String ChangeContent(String note_content) {
        StringBuffer stringBuffer = new StringBuffer();
        List<WordContent.ContentBean> wordBeans = new ArrayList<>();
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return stringBuffer.toString();
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();

        for (int i = 0; i < contentBeans.size(); i++) {
            WordContent.ContentBean contentBean = contentBeans.get(i);
            if (contentBean.getType() == 0) {
                wordBeans.add(contentBean);
            } else {
                WordContent.ContentBean fontBean = new WordContent.ContentBean();
                fontBean.setType(1);
                fontBean.setFilepath(contentBean.getFilepath());
                wordBeans.add(fontBean);
            }
        }
        JSONObject aa = new JSONObject();
        aa.put("version", "101");
        aa.put("content", wordBeans);

        return JSONObject.toJSONString(aa);

    }

    public static String ScreenContent(String note_content) {
        StringBuilder stringcontrnt = new StringBuilder();
        String[] aa = note_content.split("\n");
        for (int i = 0; i < aa.length; i++) {
            String images = aa[i];
            if (Util.isLocal(images))
                continue;
            stringcontrnt.append(images.trim());
            if (i != aa.length - 1)
                stringcontrnt.append("\n");
        }

        return stringcontrnt.toString();
    }

    public static SpannableStringBuilder ToDoScreenContent(String note_content, SpannableStringBuilder layoutData) {
        SpannableStringBuilder stringcontrnt = new SpannableStringBuilder();
        String[] aa = note_content.split("\n");
        for (int i = 0; i < aa.length; i++) {
            String images = aa[i];
            if (Util.isLocal(images))
                continue;
            stringcontrnt.append(images);
            if (i != aa.length - 1)
                stringcontrnt.append("\n");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(stringcontrnt.toString());

        if (layoutData.length() > 0) {
            builder.append("\n");
            builder.append(layoutData);
        }
        return builder;
    }

    public static SpannableStringBuilder ToDoScreenContentNew(String note_content) {
        SpannableStringBuilder stringcontrnt = new SpannableStringBuilder();
        String[] aa = note_content.split("\n");
        for (int i = 0; i < aa.length; i++) {
            String images = aa[i];
            if (Util.isLocal(images))
                continue;
            stringcontrnt.append(images);
            if (i != aa.length - 1)
                stringcontrnt.append("\n");
        }
        return new SpannableStringBuilder(stringcontrnt.toString());
    }

    public static List<String> getChunkInNoteImageList(String note_content) {
        List<String> images = new ArrayList<>();
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return images;
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        for (WordContent.ContentBean contentBean : contentBeans) {
            if (contentBean.getType() == 0)
                continue;
            String img = contentBean.getFilepath();
            if (Util.isLocal(img))
                continue;
            if (isExist(img, images)) {
                continue;
            }
            images.add(img);
        }
        return images;
    }

    public static List<String> getToDoChunkInNoteImageList(String note_id) {
        List<StandBysChildBean> standBysChildBeanList = StandByChildUntils.getInstance().selectNoteId(note_id);
        List<String> images = new ArrayList<>();
        for (StandBysChildBean standBysChildBean : standBysChildBeanList) {
            String note_content = standBysChildBean.getContent();
            for (String img : getImageList(note_content)) {
                if (isExist(img, images)) {
                    continue;
                }
                images.add(img);
            }
        }
        return images;
    }

    public static String getCopyContent(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                if (!Util.isLocal(contentBeans.get(i).getText()))
                    stringBuffer.append(contentBeans.get(i).getText());
            }
        }

        return stringBuffer.toString();
    }

    public static String getDataComparisonContent(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                stringBuffer.append(contentBeans.get(i).getText());
            } else {
                stringBuffer.append("###").append(contentBeans.get(i).getFilepath()).append("###");
            }
        }

        return stringBuffer.toString();
    }

    public static boolean isInverted(String filepath) {
        String inverted = SPUtil.getString(KeyUtil.inverted);
        if (Util.isLocal(inverted)) {
            return false;
        }
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        return isInvertedExist(filepath, inverteds);
    }

    public static void setInverted(String filepath) {
        String inverted = SPUtil.getString(KeyUtil.inverted);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        if (isInvertedExist(filepath, inverteds)) {
            inverteds.remove(filepath);
        } else {
            inverteds.add(filepath);
        }
        SPUtil.putString(KeyUtil.inverted, JSONObject.toJSONString(inverteds));
    }

    public static boolean isInvertedExist(String filepath, List<String> inverteds) {
        for (String inverted : inverteds) {
            if (filepath.equals(inverted)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRemoveExist(String filepath, List<String> inverteds) {
        for (String inverted : inverteds) {
            if (filepath.equals(inverted)) {
                inverteds.remove(inverted);
                return true;
            }
        }
        return false;
    }

    public static String getTitleString() {
        int TitleNum = SPUtil.getInt(KeyUtil.titleNum);

        if (TitleNum == 0) {
            TitleNum = 1;
            SPUtil.putInt(KeyUtil.titleNum, TitleNum);
        }

        DecimalFormat myformat = new DecimalFormat("00");
        StringBuilder Title_String = new StringBuilder("命名").append(myformat.format(TitleNum));

        return Title_String.toString();
    }

    public static void setTitleString() {
        int TitleNum = SPUtil.getInt(KeyUtil.titleNum);
        if (TitleNum == 999) {
            TitleNum = 0;
        }
        TitleNum += 1;
        SPUtil.putInt(KeyUtil.titleNum, TitleNum);
    }

    public static String getThemeString() {
        int TitleNum = SPUtil.getInt(KeyUtil.ThemeNum);
        TitleNum += 1;
        if (TitleNum > 16) {
            TitleNum = 1;
        }
        SPUtil.putInt(KeyUtil.ThemeNum, TitleNum);
        StringBuilder ThemeNum_String = new StringBuilder("theme").append(TitleNum);
        return ThemeNum_String.toString();
    }

    public static String getClassTitle(String title) {
        StringBuilder restring = new StringBuilder(title);
        if (title.length() < 4) {
            return restring.toString();
        }
        return restring.substring(0, 4);
    }

    public static double getLength(String s) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 中文字符计1，其他字符计0.5
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        return valueLength;
    }

    public static void setMagnify(String filepath) {
        String inverted = SPUtil.getString(KeyUtil.Magnify);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        if (isInvertedExist(filepath, inverteds)) {
            inverteds.remove(filepath);
        } else {
            inverteds.add(filepath);
        }
        SPUtil.putString(KeyUtil.Magnify, JSONObject.toJSONString(inverteds));
    }

    public static boolean getMagnify(String filepath) {
        if (Util.isLocal(SPUtil.getString(KeyUtil.Magnify))) {
            return false;
        }
        List<String> inverteds = ConversionBean.StatusConversion(SPUtil.getString(KeyUtil.Magnify));

        return isInvertedExist(filepath, inverteds);
    }

    public static void ChangeMagnify(String old_filepath, String new_filepath, RichEditText ny_editText) {
        if (ny_editText == null)
            return;
        if (ny_editText.getWidth() == 0)
            return;
        int ScreenWidth = ny_editText.getWidth();
        String inverted = SPUtil.getString(KeyUtil.Magnify);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        CharacterStyle[] styles = ny_editText.getText().getSpans(0, ny_editText.getText().length(), CharacterStyle.class);
        for (int j = 0; j < styles.length; j++) {
            if (styles[j] instanceof NoteSpan) {
                Drawable drawable = ((NoteSpan) styles[j]).getDrawable();
                if (drawable == null)
                    continue;
                if (drawable != null) {
                    if (Util.isLocal(((NoteSpan) styles[j]).getPath()))
                        continue;
                    if (old_filepath.equals(((NoteSpan) styles[j]).getPath())) {
                        int w = drawable.getMinimumWidth();
                        if (w >= ScreenWidth / 3 && w <= ScreenWidth / 1.5) {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                isRemoveExist(old_filepath, inverteds);
                            } else {
                                if (isInvertedExist(new_filepath, inverteds)) {
                                    isRemoveExist(new_filepath, inverteds);
                                }
                            }
                        } else if (w < ScreenWidth / 3) {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                inverteds.remove(old_filepath);
                                isRemoveExist(old_filepath, inverteds);
                            } else {
                                if (isInvertedExist(new_filepath, inverteds)) {
                                    isRemoveExist(new_filepath, inverteds);
                                }
                            }
                        } else {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                isRemoveExist(old_filepath, inverteds);
                                inverteds.add(new_filepath);
                            } else {
                                inverteds.add(new_filepath);
                            }
                        }
                    }

                }
            }
        }
        SPUtil.putString(KeyUtil.Magnify, JSONObject.toJSONString(inverteds));
    }

    public static void ChangeMagnify(String old_filepath, String new_filepath, Spannable ny_editText, int ScreenWidth) {
        if (ny_editText == null)
            return;
        if (ScreenWidth == 0)
            return;
        String inverted = SPUtil.getString(KeyUtil.Magnify);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        CharacterStyle[] styles = ny_editText.getSpans(0, ny_editText.length(), CharacterStyle.class);
        for (int j = 0; j < styles.length; j++) {
            if (styles[j] instanceof NoteSpan) {
                Drawable drawable = ((NoteSpan) styles[j]).getDrawable();
                if (drawable == null)
                    continue;
                if (drawable != null) {
                    if (Util.isLocal(((NoteSpan) styles[j]).getPath()))
                        continue;
                    if (old_filepath.equals(((NoteSpan) styles[j]).getPath())) {
                        int w = drawable.getMinimumWidth();
                        if (w >= ScreenWidth / 3 && w <= ScreenWidth / 1.5) {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                isRemoveExist(old_filepath, inverteds);
                            } else {
                                if (isInvertedExist(new_filepath, inverteds)) {
                                    isRemoveExist(new_filepath, inverteds);
                                }
                            }
                        } else if (w < ScreenWidth / 3) {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                inverteds.remove(old_filepath);
                                isRemoveExist(old_filepath, inverteds);
                            } else {
                                if (isInvertedExist(new_filepath, inverteds)) {
                                    isRemoveExist(new_filepath, inverteds);
                                }
                            }
                        } else {
                            if (isInvertedExist(old_filepath, inverteds)) {
                                isRemoveExist(old_filepath, inverteds);
                                inverteds.add(new_filepath);
                            } else {
                                inverteds.add(new_filepath);
                            }
                        }
                    }

                }
            }
        }
        SPUtil.putString(KeyUtil.Magnify, JSONObject.toJSONString(inverteds));
    }

    public static StringBuilder getFiveString(String s) {

        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 中文字符计1，其他字符计0.5，累计到4为止

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            if (valueLength >= 4) {
                break;
            }
            if (Pattern.matches(chinese, temp)) {
                valueLength += 1;
                builder.append(temp);
            } else {
                valueLength += 0.5;
                builder.append(temp);
            }
        }

        return builder;
    }

    public static boolean getLoadIng(String noteId) {
        if (Util.isLocal(SPUtil.getString(KeyUtil.LoadIngNote))) {
            return false;
        }
        List<String> inverteds = ConversionBean.StatusConversion(SPUtil.getString(KeyUtil.LoadIngNote));
        return isInvertedExist(noteId, inverteds);
    }
    public static void setLoading(String filepath) {
        String inverted = SPUtil.getString(KeyUtil.LoadIngNote);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        if (!isInvertedExist(filepath, inverteds)) {
            inverteds.add(filepath);
        }
        SPUtil.putString(KeyUtil.LoadIngNote, JSONObject.toJSONString(inverteds));
    }

    public static void moveLoading(String filepath) {
        String inverted = SPUtil.getString(KeyUtil.LoadIngNote);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        if (isInvertedExist(filepath, inverteds)) {
            inverteds.remove(filepath);
        }
        SPUtil.putString(KeyUtil.LoadIngNote, JSONObject.toJSONString(inverteds));
    }

    public static void moveLoading(String old_filepath, String new_filepath) {
        String inverted = SPUtil.getString(KeyUtil.LoadIngNote);
        List<String> inverteds = ConversionBean.StatusConversion(inverted);
        if (isInvertedExist(old_filepath, inverteds)) {
            inverteds.remove(old_filepath);
        } else {
            if (isInvertedExist(new_filepath, inverteds)) {
                inverteds.remove(new_filepath);
            }
        }
        SPUtil.putString(KeyUtil.LoadIngNote, JSONObject.toJSONString(inverteds));
    }

    public static boolean contrastTimelineModeBean(TimeLineModeBean old_timeLineModeBean, TimeLineModeBean timeLineModeBean) {
        if (!StringUtils.equals(old_timeLineModeBean.getRemind_sms(), timeLineModeBean.getRemind_sms())) {
            return false;
        }

        if (!StringUtils.equals(old_timeLineModeBean.getRemind_desktop_popup(), timeLineModeBean.getRemind_desktop_popup())) {
            return false;
        }

        if (!StringUtils.equals(old_timeLineModeBean.getRemind_mobile_popup(), timeLineModeBean.getRemind_mobile_popup())) {
            return false;
        }
        if (old_timeLineModeBean.getRemind_year() != (timeLineModeBean.getRemind_year())) {
            return false;
        }
        if (old_timeLineModeBean.getRemind_month() != (timeLineModeBean.getRemind_month())) {
            return false;
        }
        if (old_timeLineModeBean.getRemind_day() != (timeLineModeBean.getRemind_day())) {
            return false;
        }
        if (old_timeLineModeBean.getRemind_hour() != (timeLineModeBean.getRemind_hour())) {
            return false;
        }
        if (old_timeLineModeBean.getRemind_minute() != (timeLineModeBean.getRemind_minute())) {
            return false;
        }
        if (!StringUtils.equals(old_timeLineModeBean.getRemind_user_ids(), timeLineModeBean.getRemind_user_ids())) {
            return false;
        }
        if (!StringUtils.equals(old_timeLineModeBean.getPriority(), timeLineModeBean.getPriority())) {
            return false;
        }
        return true;
    }

    public static boolean contrastRemindchildBean(RemindChildBean oldRemindChildBean, RemindChildBean remindChildBean) {

        if (!oldRemindChildBean.getRemind_pattern().equals(remindChildBean.getRemind_pattern())) {
            return false;
        }
        if (!oldRemindChildBean.getTop().equals(remindChildBean.getTop())) {
            return false;
        }
        if (!oldRemindChildBean.getRemind_desktop_popup().equals(remindChildBean.getRemind_desktop_popup())) {
            return false;
        }
        if (!oldRemindChildBean.getRemind_mobile_popup().equals(remindChildBean.getRemind_mobile_popup())) {
            return false;
        }
        if (!oldRemindChildBean.getRemind_sms().equals(remindChildBean.getRemind_sms())) {
            return false;
        }
        if (oldRemindChildBean.getRemind_pattern().equals(remindChildBean.getRemind_pattern())) {
            switch (oldRemindChildBean.getRemind_pattern()) {
                case "loop":
                    if (oldRemindChildBean.getRemind_hour_from() != (remindChildBean.getRemind_hour_from())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_minute_from() != (remindChildBean.getRemind_minute_from())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_minute_to() != (remindChildBean.getRemind_minute_to())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_hour_to() != (remindChildBean.getRemind_hour_to())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_days_of_week() != (remindChildBean.getRemind_days_of_week())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_interval() != (remindChildBean.getRemind_interval())) {
                        return false;
                    }

                    break;
                case "every_day":

                    if (oldRemindChildBean.getRemind_hour() != (remindChildBean.getRemind_hour())) {
                        return false;
                    }

                    if (oldRemindChildBean.getRemind_minute() != (remindChildBean.getRemind_minute())) {
                        return false;
                    }


                    break;
                case "every_week":

                    if (oldRemindChildBean.getRemind_hour() != (remindChildBean.getRemind_hour())) {
                        return false;
                    }

                    if (oldRemindChildBean.getRemind_minute() != (remindChildBean.getRemind_minute())) {
                        return false;
                    }



                    if (oldRemindChildBean.getRemind_days_of_week() != (remindChildBean.getRemind_days_of_week())) {
                        return false;
                    }

                    break;
                case "every_month":

                    if (oldRemindChildBean.getRemind_hour() != (remindChildBean.getRemind_hour())) {
                        return false;
                    }

                    if (oldRemindChildBean.getRemind_minute() != (remindChildBean.getRemind_minute())) {
                        return false;
                    }


                    if (oldRemindChildBean.getRemind_days_of_month() != (remindChildBean.getRemind_days_of_month())) {
                        return false;
                    }
                    break;
                case "every_lunar_year":
                case "every_solar_year":

                    if (oldRemindChildBean.getRemind_month() != (remindChildBean.getRemind_month())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_day() != (remindChildBean.getRemind_day())) {
                        return false;
                    }

                    if (oldRemindChildBean.getRemind_hour() != (remindChildBean.getRemind_hour())) {
                        return false;
                    }

                    if (oldRemindChildBean.getRemind_minute() != (remindChildBean.getRemind_minute())) {
                        return false;
                    }
                    break;
                case "once":

                    if (oldRemindChildBean.getRemind_year() != (remindChildBean.getRemind_year())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_month() != (remindChildBean.getRemind_month())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_day() != (remindChildBean.getRemind_day())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_hour() != (remindChildBean.getRemind_hour())) {
                        return false;
                    }
                    if (oldRemindChildBean.getRemind_minute() != (remindChildBean.getRemind_minute())) {
                        return false;
                    }
                    break;
            }
        }
        if (!Util.isLocal(oldRemindChildBean.getRemind_user_ids())) {
            if (!Util.isLocal(remindChildBean.getRemind_user_ids())) {
                if (!oldRemindChildBean.getRemind_user_ids().equals(remindChildBean.getRemind_user_ids())) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean contrastTodoChildBean(StandBysChildBean oldchildBean, StandBysChildBean standBysChildBean) {
        StandByLoadBean oldLoadBean = JsonUtil.getBean(JSON.toJSONString(oldchildBean), StandByLoadBean.class);
        String old_one = JSONObject.toJSONString(oldLoadBean);
        StandByLoadBean newLoadBean = JsonUtil.getBean(JSON.toJSONString(standBysChildBean), StandByLoadBean.class);
        String new_one = JSONObject.toJSONString(newLoadBean);
        boolean one = old_one.equals(new_one);
        if (oldLoadBean == null || newLoadBean == null) {
            return false;
        }
        if (one) {
            return true;
        }
        oldLoadBean.setContent(getContentImageString(oldLoadBean.getContent()));
        String old_new = JSONObject.toJSONString(oldLoadBean);
        newLoadBean.setContent(getContentImageString(newLoadBean.getContent()));
        String new_new = JSONObject.toJSONString(newLoadBean);
        return old_new.equals(new_new);
    }

    private static String getContentImageString(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < contentBeans.size(); i++) {
            if (contentBeans.get(i) == null)
                continue;
            if (contentBeans.get(i).getType() == 0) {
                if (!Util.isLocal(contentBeans.get(i).getText()))
                    stringBuffer.append(contentBeans.get(i).getText());
            } else {
                if (contentBeans.get(i).getType() == 1) {
                    if (!Util.isLocal(contentBeans.get(i).getFilepath()))
                        stringBuffer.append(contentBeans.get(i).getFilepath());
                }
            }
        }
        return stringBuffer.toString();
    }

    public static boolean contrastCommonBean(OrdinaryBean old_noteBean, OrdinaryBean noteBean) {
        if (old_noteBean == null || noteBean == null) {
            return false;
        }

        if (!old_noteBean.getTitle().equals(noteBean.getTitle())) {
            return false;
        }
        if (!old_noteBean.getTheme().equals(noteBean.getTheme())) {
            return false;
        }
        if (!old_noteBean.getVisibility().equals(noteBean.getVisibility())) {
            return false;
        }
        if (!old_noteBean.getPrivacy().equals(noteBean.getPrivacy())) {
            return false;
        }
        if (!old_noteBean.getTop().equals(noteBean.getTop())) {
            return false;
        }
        if (!old_noteBean.getCustom_theme().equals(noteBean.getCustom_theme())) {
            return false;
        }
        if (old_noteBean.getCustom_bg_color() != (noteBean.getCustom_bg_color())) {
            return false;
        }
        if (!old_noteBean.getCustom_style().equals(noteBean.getCustom_style())) {
            return false;
        }
        if (!old_noteBean.getTeam_id().equals(noteBean.getTeam_id())) {
            return false;
        }
        return true;
    }

    public static List<String> getCommonNoteUpdates(OrdinaryBean old_noteBean, OrdinaryBean noteBean) {
        List<String> updates = new ArrayList<>();
        if (old_noteBean == null || noteBean == null) {
            updates.add(ErrorKeyUtils.all);
            return updates;
        }

        if (!old_noteBean.getTitle().equals(noteBean.getTitle())) {
            updates.add(ErrorKeyUtils.title);
        }
        if (!old_noteBean.getTheme().equals(noteBean.getTheme())) {
            updates.add(ErrorKeyUtils.theme);
        } else {
            if (!old_noteBean.getCustom_theme().equals(noteBean.getCustom_theme())) {
                updates.add(ErrorKeyUtils.custom_theme);
            } else if (!old_noteBean.getCustom_style().equals(noteBean.getCustom_style())) {
                updates.add(ErrorKeyUtils.custom_theme);
            } else if (!old_noteBean.getCustom_theme().equals(noteBean.getCustom_theme())) {
                updates.add(ErrorKeyUtils.custom_theme);
            } else if (old_noteBean.getCustom_bg_color() != noteBean.getCustom_bg_color()) {
                updates.add(ErrorKeyUtils.custom_theme);
            }
        }
        if (!old_noteBean.getPrivacy().equals(noteBean.getPrivacy())) {
            updates.add(ErrorKeyUtils.privacy);
        }
        if (!old_noteBean.getTop().equals(noteBean.getTop())) {
            updates.add(ErrorKeyUtils.top);
        }
        if (!old_noteBean.getVisibility().equals(noteBean.getVisibility())) {
            updates.add(ErrorKeyUtils.visibility);
        }
        return updates;
    }

    public static boolean contrastNoteContent(String old_content, String note_content) {
        // 转换内容为可比较的Spanned对象
        SpannableStringBuilder oldSpanned = applyTextSpans(old_content);
        SpannableStringBuilder newSpanned = applyTextSpans(note_content);

        return SpannableComparator.areStylesEqual(oldSpanned, newSpanned);
    }

    public static SpannableStringBuilder applyTextSpans(String note_content) {

        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null) {

            return new SpannableStringBuilder("");
        }
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (WordContent.ContentBean contentBean : contentBeans) {
            if (contentBean.getType() == 0) {
                SpannableString normalString = new SpannableString(contentBean.getText());
                if (contentBean.getBold() != 0)
                    normalString.setSpan(new StyleSpan(Typeface.BOLD), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(contentBean.getBackground_color()))
                    normalString.setSpan(new BackgroundColorSpan(Color.parseColor(contentBean.getBackground_color())), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (contentBean.getFont_size() != 0) {
                    int finsh = contentBean.getFont_size();
                    normalString.setSpan(new AbsoluteSizeSpan(com.elririx.richeditor.utils.Util.dp2px(BaseApplication.getInstance(), finsh)), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (contentBean.getStrikeout() != 0)
                    normalString.setSpan(new StrikethroughSpan(), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (contentBean.getUnderline() != 0)
                    normalString.setSpan(new UnderlineSpan(), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (contentBean.getItalic() != 0)
                    normalString.setSpan(new StyleSpan(Typeface.ITALIC), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (contentBean.getLink() != 0)
                    normalString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                    }, 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(contentBean.getColor()))
                    normalString.setSpan(new ForegroundColorSpan(Color.parseColor(contentBean.getColor())), 0, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(normalString);
            } else if (contentBean.getType() == 1) {
                File file = new File(KeyUtil.appFile, contentBean.getFilepath());
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    if (bitmap == null)
                        continue;
                    SpannableString imageSpan = new SpannableString("图片");
                    int mWidth = com.elririx.richeditor.utils.Util.dp2px(BaseApplication.getInstance(), 12);
                    int mHeight = com.elririx.richeditor.utils.Util.dp2px(BaseApplication.getInstance(), 12);

                    Bitmap bm = SpanUtils.imageScale(bitmap, mWidth, mHeight);
                    imageSpan.setSpan(new CenteredImageSpan(BaseApplication.getInstance(), bm), 0, imageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(imageSpan);
                } catch (IOException io) {

                }
            }
        }

        return builder;
    }

    public static List<ClassSelectBean> getLoopRemindList(int endPattern) {
        List<ClassSelectBean> list = new ArrayList<>();
        list.add(new ClassSelectBean("永不结束", 0));
        list.add(new ClassSelectBean("按日期结束", 1));
        switch (endPattern) {
            case 0:
                list.add(new ClassSelectBean("按次数结束", 2));
                break;
            case 1:
                list.add(new ClassSelectBean("多少周后结束", 2));
                break;
            case 2:
                list.add(new ClassSelectBean("多少年后结束", 2));
                break;
        }
        return list;
    }

    public static List<ClassSelectBean> getRemindTypeChangeList() {
        List<ClassSelectBean> list = new ArrayList<>();
        list.add(new ClassSelectBean("指定日期", 0));
        list.add(new ClassSelectBean("每日", 1));
        list.add(new ClassSelectBean("每周", 2));
        list.add(new ClassSelectBean("每月", 3));
        list.add(new ClassSelectBean("每年阳历", 4));
        list.add(new ClassSelectBean("每年农历", 5));
        return list;
    }

    public static List<ClassSelectBean> getAheadRemindList(String remindAheadMinutes) {
        String[] remind_strs = remindAheadMinutes.split(" ");
        List<ClassSelectBean> beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ClassSelectBean bean = new ClassSelectBean();
            bean.setId(i);
            bean = getBean(bean, i);

            for (String remind_str : remind_strs) {
                if (bean.getTimes() == 0) {
                    if ("right".equals(remind_str)) {
                        bean.setIscheck(true);
                        break;
                    }
                } else {
                    if ((bean.getTimes() + bean.getType()).equals(remind_str)) {
                        bean.setIscheck(true);
                        break;
                    }
                }
            }

            beans.add(bean);
        }
        if (!beans.isEmpty()) {
            if (Util.isLocal(remindAheadMinutes)) {
                beans.get(0).setIscheck(true);
            }

        }
        return beans;
    }

    public static ClassSelectBean getBean(ClassSelectBean bean, int i) {
        switch (i) {

            case 0:
                bean.setTimes(0);
                bean.setType("m");
                break;
            case 1:
                bean.setTimes(10);
                bean.setType("m");
                break;
            case 2:
                bean.setTimes(30);
                bean.setType("m");
                break;
            case 3:
                bean.setTimes(1);
                bean.setType("h");
                break;
            case 4:
                bean.setTimes(3);
                bean.setType("h");
                break;
            case 5:
                bean.setTimes(6);
                bean.setType("h");
                break;
            case 6:
                bean.setTimes(1);
                bean.setType("d");
                break;
            case 7:
                bean.setTimes(2);
                bean.setType("d");
                break;
            case 8:
                bean.setTimes(3);
                bean.setType("d");
                break;
            case 9:
                bean.setTimes(7);
                bean.setType("d");
                break;
            case 10:
                bean.setTimes(-1);
                bean.setType("d");
                bean.setCustom(true);
                break;
        }
        return bean;
    }

    public static String getTimeContent(int times) {
        String content = "";
        if (times == 0) {
            content = "准时提醒";
        } else if (times < 0) {
            content = "自定义提醒时间";
        } else {
            if (times >= 24 * 60) {
                int dat = times / (24 * 60);
                content = "提前" + dat + "天提醒";
            } else if (times > 60 && times < 24 * 60) {
                int dat = times / 60;
                content = "提前" + dat + "小时提醒";
            } else if (times <= 60) {
                content = "提前" + times + "分钟提醒";
            }
        }
        return content;

    }

    public static List<String> getReminderParam(String remindAheadMinutes) {
        String[] remind_strs = remindAheadMinutes.split(" ");
        List<String> labels = new ArrayList<>();
        for (String remind_str : remind_strs) {
            if (Util.isLocal(remind_str))
                continue;
            if (remind_str.equals("right")) {
                labels.add("准时提醒");
            } else {
                StringBuilder strings = new StringBuilder();
                String number = remind_str.replaceAll("\\D", "");
                String times = remind_str.replaceAll("\\d", "");
                strings.append("提前").append(number);
                if (times.equals("m")) {
                    strings.append("分钟");
                } else if (times.equals("h")) {
                    strings.append("小时");
                } else {
                    strings.append("天");
                }
                strings.append("提醒");

                labels.add(strings.toString());
            }
        }
        return labels;
    }

    public static int getRemindType(String remind_pattern) {
        int remindType = 0;
        switch (remind_pattern) {
            case "date":
                remindType = 0;
                break;
            case "every_day":
                remindType = 1;
                break;
            case "every_week":
                remindType = 2;
                break;
            case "every_month":
                remindType = 3;
                break;
            case "every_solar_year":
                remindType = 4;
                break;
            case "every_lunar_year":
                remindType = 5;
                break;
            case "once":
                remindType = 6;
                break;
        }
        return remindType;
    }


    public static JSONArray getTodoChunksByValue(List<StandBysChildBean> standBysChildBeans, boolean isEdit) {
        JSONArray jsonArray = new JSONArray();
        if (standBysChildBeans == null)
            return jsonArray;
        for (StandBysChildBean standBysChildBean : standBysChildBeans) {
            JSONObject todos = new JSONObject();
            todos = ToDoByValue(standBysChildBean, isEdit);
            if (todos == null)
                continue;
            jsonArray.add(todos);
        }

        return jsonArray;
    }

    public static JSONObject ToDoByValue(StandBysChildBean standBysChildBean, boolean isEdit) {
        if (standBysChildBean == null)
            return new JSONObject();
        JSONObject todo_js = new JSONObject();
        todo_js.put("note_id", standBysChildBean.getNote_id());
        todo_js.put("content", standBysChildBean.getContent());
        todo_js.put("notify_sms", standBysChildBean.getNotify_sms());
        todo_js.put("notify_popup", standBysChildBean.getNotify_popup());

        todo_js.put("constant_pattern", standBysChildBean.getConstant_pattern());

        if (isEdit) {
            todo_js.put("chunk_id", standBysChildBean.getChunk_id());
        }

        if (standBysChildBean.getNotify_sms().equals("on") || standBysChildBean.getNotify_popup().equals("on")) {
            todo_js.put("notify_user_ids", standBysChildBean.getNotify_user_ids());
            todo_js.put("notify_hour", standBysChildBean.getNotify_hour());
            todo_js.put("notify_minute", standBysChildBean.getNotify_minute());
            todo_js.put("notify_predefined_aheads", standBysChildBean.getNotify_predefined_aheads());
        }

        if (!Util.isLocal(standBysChildBean.getConstant_pattern())) {
            switch (standBysChildBean.getConstant_pattern()) {
                case "date":
                    todo_js.put("constant_dates", standBysChildBean.getConstant_dates());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
                case "every_day":
                case "every_week":
                case "every_month":

                    todo_js.put("constant_year_from", standBysChildBean.getConstant_year_from());
                    todo_js.put("constant_month_from", standBysChildBean.getConstant_month_from());
                    todo_js.put("constant_day_from", standBysChildBean.getConstant_day_from());
                    todo_js.put("constant_over_pattern", standBysChildBean.getConstant_over_pattern());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());

                    if (standBysChildBean.getConstant_pattern().equals("every_week")) {
                        todo_js.put("constant_days_of_week", standBysChildBean.getConstant_days_of_week());
                    }

                    if (standBysChildBean.getConstant_pattern().equals("every_month")) {
                        todo_js.put("constant_days_of_month", standBysChildBean.getConstant_days_of_month());
                        todo_js.put("constant_months_of_year", standBysChildBean.getConstant_months_of_year());
                    }


                    switch (standBysChildBean.getConstant_over_pattern()) {
                        case "date":
                            todo_js.put("constant_year_to", standBysChildBean.getConstant_year_to());
                            todo_js.put("constant_month_to", standBysChildBean.getConstant_month_to());
                            todo_js.put("constant_day_to", standBysChildBean.getConstant_day_to());
                            break;
                        case "times":
                            todo_js.put("constant_times", standBysChildBean.getConstant_times());
                            break;
                    }

                    break;
                case "every_solar_year":
                case "every_lunar_year":
                    todo_js.put("constant_days_of_year", standBysChildBean.getConstant_days_of_year());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
                case "once":
                    todo_js.put("notify_year", standBysChildBean.getNotify_year());
                    todo_js.put("notify_month", standBysChildBean.getNotify_month());
                    todo_js.put("notify_day", standBysChildBean.getNotify_day());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
            }
        }
        todo_js.put("sort", standBysChildBean.getSort());
        todo_js.put("top", standBysChildBean.getTop());
        todo_js.put("top_at", standBysChildBean.getTop_at());
        todo_js.put("done", standBysChildBean.getDone());
        todo_js.put("done_at", standBysChildBean.getDone_at());
        todo_js.put("create_at", standBysChildBean.getCreate_at());
        todo_js.put("creater_id", Util.isLocal(standBysChildBean.getCreater_id()) ? "" : standBysChildBean.getCreater_id());
        todo_js.put("creater_nickname", Util.isLocal(standBysChildBean.getCreater_nickname()) ? "" : standBysChildBean.getCreater_nickname());
        todo_js.put("creater_username", Util.isLocal(standBysChildBean.getCreater_username()) ? "" : standBysChildBean.getCreater_username());
        todo_js.put("doer_id", Util.isLocal(standBysChildBean.getDoer_id()) ? "" : standBysChildBean.getDoer_id());
        todo_js.put("doer_nickname", Util.isLocal(standBysChildBean.getDoer_nickname()) ? "" : standBysChildBean.getDoer_nickname());
        todo_js.put("doer_username", Util.isLocal(standBysChildBean.getDoer_username()) ? "" : standBysChildBean.getDoer_username());
        todo_js.put("closed", Util.isLocal(standBysChildBean.getClosed()) ? "off" : standBysChildBean.getClosed());
        return todo_js;
    }

    public static JSONObject MoveToDoByValue(StandBysChildBean standBysChildBean) {
        JSONObject todo_js = new JSONObject();
        todo_js.put("content", standBysChildBean.getContent());
        todo_js.put("notify_sms", standBysChildBean.getNotify_sms());
        todo_js.put("notify_popup", standBysChildBean.getNotify_popup());

        todo_js.put("constant_pattern", standBysChildBean.getConstant_pattern());

        if (standBysChildBean.getNotify_sms().equals("on") || standBysChildBean.getNotify_popup().equals("on")) {
            todo_js.put("notify_user_ids", standBysChildBean.getNotify_user_ids());
            todo_js.put("notify_hour", standBysChildBean.getNotify_hour());
            todo_js.put("notify_minute", standBysChildBean.getNotify_minute());
            todo_js.put("notify_predefined_aheads", standBysChildBean.getNotify_predefined_aheads());
        }
        if (!Util.isLocal(standBysChildBean.getConstant_pattern())) {
            switch (standBysChildBean.getConstant_pattern()) {
                case "date":
                    todo_js.put("constant_dates", standBysChildBean.getConstant_dates());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
                case "every_day":
                case "every_week":
                case "every_month":

                    todo_js.put("constant_year_from", standBysChildBean.getConstant_year_from());
                    todo_js.put("constant_month_from", standBysChildBean.getConstant_month_from());
                    todo_js.put("constant_day_from", standBysChildBean.getConstant_day_from());
                    todo_js.put("constant_over_pattern", standBysChildBean.getConstant_over_pattern());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());

                    if (standBysChildBean.getConstant_pattern().equals("every_week")) {
                        todo_js.put("constant_days_of_week", standBysChildBean.getConstant_days_of_week());
                    }

                    // 每周也带上按月的字段
                    if (standBysChildBean.getConstant_pattern().equals("every_month") || standBysChildBean.getConstant_pattern().equals("every_week")) {
                        todo_js.put("constant_days_of_month", standBysChildBean.getConstant_days_of_month());
                        todo_js.put("constant_months_of_year", standBysChildBean.getConstant_months_of_year());
                    }

                    todo_js.put("constant_year_from", standBysChildBean.getConstant_year_from());
                    todo_js.put("constant_month_from", standBysChildBean.getConstant_month_from());
                    todo_js.put("constant_day_from", standBysChildBean.getConstant_day_from());
                    todo_js.put("constant_over_pattern", standBysChildBean.getConstant_over_pattern());
                    switch (standBysChildBean.getConstant_over_pattern()) {
                        case "date":
                            todo_js.put("constant_year_to", standBysChildBean.getConstant_year_to());
                            todo_js.put("constant_month_to", standBysChildBean.getConstant_month_to());
                            todo_js.put("constant_day_to", standBysChildBean.getConstant_day_to());
                            break;
                        case "times":
                            todo_js.put("constant_times", standBysChildBean.getConstant_times());
                            break;
                    }

                    break;
                case "every_solar_year":
                case "every_lunar_year":
                    todo_js.put("constant_days_of_year", standBysChildBean.getConstant_days_of_year());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
                case "once":
                    todo_js.put("notify_year", standBysChildBean.getNotify_year());
                    todo_js.put("notify_month", standBysChildBean.getNotify_month());
                    todo_js.put("notify_day", standBysChildBean.getNotify_day());
                    todo_js.put("constant_at", standBysChildBean.getConstant_at());
                    break;
            }
        }
        todo_js.put("sort", standBysChildBean.getSort());
        todo_js.put("top", standBysChildBean.getTop());
        todo_js.put("top_at", standBysChildBean.getTop_at());
        todo_js.put("done", standBysChildBean.getDone());
        todo_js.put("done_at", standBysChildBean.getDone_at());
        todo_js.put("create_at", standBysChildBean.getCreate_at());
        todo_js.put("creater_id", Util.isLocal(standBysChildBean.getCreater_id()) ? "" : standBysChildBean.getCreater_id());
        todo_js.put("creater_nickname", Util.isLocal(standBysChildBean.getCreater_nickname()) ? "" : standBysChildBean.getCreater_nickname());
        todo_js.put("creater_username", Util.isLocal(standBysChildBean.getCreater_username()) ? "" : standBysChildBean.getCreater_username());
        todo_js.put("doer_id", Util.isLocal(standBysChildBean.getDoer_id()) ? "" : standBysChildBean.getDoer_id());
        todo_js.put("doer_nickname", Util.isLocal(standBysChildBean.getDoer_nickname()) ? "" : standBysChildBean.getDoer_nickname());
        todo_js.put("doer_username", Util.isLocal(standBysChildBean.getDoer_username()) ? "" : standBysChildBean.getDoer_username());
        todo_js.put("closed", Util.isLocal(standBysChildBean.getClosed()) ? "off" : standBysChildBean.getClosed());
        return todo_js;
    }

    public static String Conversion(String note_content) {
        WordContent wordContent = JsonUtil.getBean(note_content, WordContent.class);
        if (wordContent == null)
            return "";
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null)
            contentBeans = new ArrayList<>();
        JSONObject json = new JSONObject();

        json.put("version", "101");
        JSONArray contentArray = new JSONArray();
        for (WordContent.ContentBean contentBean : contentBeans) {
            if (contentBean.getType() == 0) {
                JSONObject item = new JSONObject();
                item.put("type", "0");
                item.put("text", contentBean.getText());
                contentArray.add(item);
            } else {
                JSONObject item = new JSONObject();

                item.put("type", "1");
                item.put("filepath", contentBean.getFilepath());
                contentArray.add(item);
            }
        }
        json.put("content", contentArray);
        note_content = JSONObject.toJSONString(json);
        return note_content;
    }

    public static String getConstantAtContent(String remind_pattern) {
        String content = "";
        switch (remind_pattern) {
            case "every_day":
                content = "每日";
                break;
            case "every_week":
                content = "每周";
                break;
            case "every_month":
                content = "每月";
                break;
            case "date":
                content = "指定";
                break;
            case "every_solar_year":
            case "every_lunar_year":
                content = "每年";
                break;
            case "once":
                content = "";
                break;
        }
        return content;
    }

    public static SpannableStringBuilder getConstant_atString(Context context, StandBysChildBean child, ThemeBean themeColor, boolean isLeft) {
        boolean mode = ThemeUntil.isBlackTheme(themeColor);
        HashMap<String, SpannableStringBuilder> stringBuilderHashMap = new LinkedHashMap<>();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int timeColor = context.getResources().getColor(R.color.white_text_gay_color);
        if (mode) timeColor = context.getResources().getColor(R.color.text_gay_color);
        if (!Util.isLocal(child.getConstant_at())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            try {
                date1 = simpleDateFormat.parse(child.getConstant_at());
            } catch (ParseException e) {
                e.printStackTrace();
                return spannableStringBuilder;
            }
            if (date1 != null) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTime(date1);
                newCalendar.set(Calendar.HOUR_OF_DAY, 23);
                newCalendar.set(Calendar.MINUTE, 59);
                newCalendar.set(Calendar.SECOND, 59);
                newCalendar.set(Calendar.MILLISECOND, 59);

                String show_day = CalendarUtil.getRelativeDate(child);

                SpannableStringBuilder spannableDateStr_0 = new SpannableStringBuilder();
                int dayColor = mode ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color);
                boolean isPass = newCalendar.getTimeInMillis() < System.currentTimeMillis();
                if (isPass) dayColor = Color.RED;

                if ("今天".equals(show_day) || "明天".equals(show_day) || "后天".equals(show_day)) {
                    dayColor = Color.BLUE;
                }

                spannableDateStr_0.append(SpanUtils.toColorSpanAll(show_day, dayColor));

                stringBuilderHashMap.put("天数", spannableDateStr_0);
                if (NoteJudgeUtils.IsRemind(child)) {
                    DecimalFormat myformat = new DecimalFormat("00");
                    SpannableStringBuilder spannableTimeStr_0 = new SpannableStringBuilder(myformat.format(child.getNotify_hour()) + ":" + myformat.format(child.getNotify_minute()));
                    spannableTimeStr_0.setSpan(new ForegroundColorSpan(timeColor), 0, spannableTimeStr_0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    stringBuilderHashMap.put("时间", spannableTimeStr_0);
                }
            }
        }
        if (!Util.isLocal(child.getTeam_id()) && !Util.isLocal(child.getNotify_user_ids())) {
            String todo = NoteJudgeUtils.getTodoUserConstantAt("", child);

            int[] counts = CalendarUtil.getTodoDoneDetails(todo, child);
            if (counts.length >= 2) {
                int completed = counts[0];
                int total = counts[0] + counts[1];
                SpannableStringBuilder spannableReminder = new SpannableStringBuilder("人员");
                spannableReminder.setSpan(new VerticalImageSpan(BaseApplication.getInstance(), R.mipmap.db_zp_2),
                        0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                stringBuilderHashMap.put("人数", spannableReminder);


                SpannableStringBuilder spannableReminders = new SpannableStringBuilder();
                spannableReminders.append(SpanUtils.toColorSpanAll("指派", timeColor));
                spannableReminders.append(SpanUtils.toColorSpanAll(String.valueOf(completed), Color.BLUE));
                spannableReminders.append(SpanUtils.toColorSpanAll("/", timeColor));
                spannableReminders.append(SpanUtils.toColorSpanAll(String.valueOf(total), timeColor));

                boolean isAssignme = NoteJudgeUtils.isAssignMe(child);
                if (isAssignme) {
                    spannableReminders.append(SpanUtils.toColorSpanAll("(含我)", Color.RED));
                }
                stringBuilderHashMap.put("提醒人", spannableReminders);
            }
        }


        SpannableStringBuilder day = stringBuilderHashMap.get("天数");
        if (day != null) {
            if (NoteJudgeUtils.isAssignMe(child) || isNull(child.getNotify_user_ids())) {
                spannableStringBuilder.append(day);
            }
        }

        SpannableStringBuilder time = stringBuilderHashMap.get("时间");
        if (time != null) {
            if (NoteJudgeUtils.isAssignMe(child) || isNull(child.getNotify_user_ids())) {
                if (spannableStringBuilder.length() > 0) {
                    spannableStringBuilder.append(" ");
                }
                spannableStringBuilder.append(time);
            }
        }

        SpannableStringBuilder people = stringBuilderHashMap.get("人数");
        if (people != null) {

            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append(" ");
            }
            spannableStringBuilder.append(people);

        }

        SpannableStringBuilder assignees = stringBuilderHashMap.get("提醒人");
        if (assignees != null) {

            if (spannableStringBuilder.length() > 0) {
                spannableStringBuilder.append(" ");
            }
            spannableStringBuilder.append(assignees);

        }
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Util.dp2px(BaseApplication.getInstance(), 13)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        spannableStringBuilder1.append(" ");
        spannableStringBuilder1.append(spannableStringBuilder);
        return spannableStringBuilder1;
    }

    public static SpannableStringBuilder getToDoAdapterContent(Context context, StandBysChildBean child, ThemeBean themeColor, boolean isLeft) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (child == null)
            return spannableStringBuilder;
        if (Util.isLocal(child.getDone()))
            return spannableStringBuilder;
        HashMap<String, SpannableStringBuilder> stringBuilderHashMap = new HashMap<>();
        boolean mode = ThemeUntil.isBlackTheme(themeColor);
        if (child.getDone().equals("on") || child.getClosed().equals("on")) {
            if (SPUtil.getBoolean(KeyUtil.ToDoDoShowTimeLine)) {
                if (child.getDone().equals("on") || child.getClosed().equals("on")) {
                    String create_at = Util.isLocal(child.getConstant_pattern())?Util.ShowYearstampToDate(child.getCreate_at()):Util.getConstant_atString(child);
                    SpannableStringBuilder begin = new SpannableStringBuilder("开始: " + create_at);
                    int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                    begin.setSpan(new ForegroundColorSpan(color), 0, begin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    begin.setSpan(new AbsoluteSizeSpan(Util.dp2px(BaseApplication.getInstance(), 13)), 0, begin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilderHashMap.put("开始", begin);
                }
            }
            if (SPUtil.getBoolean(KeyUtil.ToDoDoShowDoneTimeLine)) {
                if (child.getDone().equals("on") || child.getClosed().equals("on")) {

                    SpannableStringBuilder finish = new SpannableStringBuilder();
                    String finishTime = Util.ShowYearstampToDate(child.getDone_at());
                    if ("on".equals(child.getClosed())) {
                        finishTime = "放弃：" + finishTime;
                    } else {
                        finishTime = "完成：" + finishTime;
                    }
                    int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);


                    finish.append(SpanUtils.toAbsoluteSizeAndColorSpanAll(finishTime, Util.dp2px(BaseApplication.getInstance(), 13), color));
                    stringBuilderHashMap.put("完成", finish);
                }
            }
            if (SPUtil.getBoolean(KeyUtil.ToDoDoShowDoneTimeLine)) {
                int creater_at = Util.dp2px(BaseApplication.getInstance(), 13);
                SpannableStringBuilder doer = new SpannableStringBuilder();
                doer.append(SpanUtils.getImageSpannableString(context, R.mipmap.db_list_wc));

                int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                String works = isNull(child.getDoer_nickname()) ? child.getDoer_username() : child.getDoer_nickname();

                doer.append(" ");
                doer.append(SpanUtils.toAbsoluteSizeAndColorSpanAll(works, creater_at, color));
                if (!isNull(child.getTeam_id()))
                    stringBuilderHashMap.put("完成人", doer);
            }

            SpannableStringBuilder begin = stringBuilderHashMap.get("开始");
            if (begin != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(begin);
            }
            SpannableStringBuilder finish = stringBuilderHashMap.get("完成");
            if (finish != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(finish);
            }

            SpannableStringBuilder doer = stringBuilderHashMap.get("完成人");
            if (doer != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(doer);
            }

            if (isLeft) {
                // 所属便签的图标和标题
                SpannableStringBuilder range = new SpannableStringBuilder();
                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());
                String title = Util.isLocal(standBysBean.getTitle()) ? "" : standBysBean.getTitle();
                int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                if (!Util.isLocal(standBysBean.getTeam_id())) {
                    range.append(SpanUtils.getImageSpannableString(context, R.mipmap.db_td)).append(" ")
                            .append(SpanUtils.toColorSpanAll(title, color));
                } else {
                    boolean ispri = NoteJudgeUtils.isPrivacy(standBysBean);
                    range.append(SpanUtils.getImageSpannableString(context, isNull(standBysBean.getNote_id()) ? R.mipmap.sjx : ispri ? R.mipmap.db_sm : R.mipmap.db_gr)).append(" ")
                            .append(SpanUtils.toColorSpanAll(title, color));
                }
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(range);
            }

        } else {
            if (!Util.isLocal(child.getConstant_pattern())) {

                SpannableStringBuilder pattern = new SpannableStringBuilder();
                pattern.append(SpanUtils.toColorSpanAll(getConstantAtContent(child.getConstant_pattern()), context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color)));

                stringBuilderHashMap.put("模式", pattern);

                SpannableStringBuilder remind = new SpannableStringBuilder();

                if (NoteJudgeUtils.IsRemind(child)) {
                    remind = new SpannableStringBuilder();
                    remind.append(SpanUtils.getImageSpannableString(context, mode ? R.mipmap.remind_icon : R.mipmap.remind_white_icon));
                } else if (!isNull(child.getConstant_pattern())) {
                    remind.append(SpanUtils.getImageSpannableString(context, mode ? R.mipmap.new_todo_repetition_icon : R.mipmap.repetition_white_icon));
                }
                stringBuilderHashMap.put("提醒", remind);
            }

            SpannableStringBuilder time = new SpannableStringBuilder();
            time.append(getConstant_atString(context, child, themeColor, true));
            stringBuilderHashMap.put("重复日内容及团签", time);
            boolean UnDo_ToDo_Show_Create = SPUtil.getBoolean(KeyUtil.UnDo_ToDo_Show_Create);
            if (UnDo_ToDo_Show_Create && !Util.isLocal(child.getDone()) && !Util.isLocal(child.getClosed())
                    && (child.getDone().equals("off") || child.getClosed().equals("off"))) {
                SpannableStringBuilder createTime = new SpannableStringBuilder();
                String create_atstring = Util.ShowYearstampToDate(child.getCreate_at()) + " " + "新增";
                int creater_at = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                createTime.append(SpanUtils.toColorSpanAll(create_atstring, creater_at));
                stringBuilderHashMap.put("未完成创建时间", createTime);
            }


            if (isLeft) {
                // 所属便签的图标和标题
                SpannableStringBuilder range = new SpannableStringBuilder();
                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());
                String title = Util.isLocal(standBysBean.getTitle()) ? "" : standBysBean.getTitle();
                int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                if (!Util.isLocal(standBysBean.getTeam_id())) {
                    range.append(SpanUtils.getImageSpannableString(context, R.mipmap.db_td)).append(" ")
                            .append(SpanUtils.toColorSpanAll(title, color));
                } else {
                    boolean ispri = NoteJudgeUtils.isPrivacy(standBysBean);
                    range.append(SpanUtils.getImageSpannableString(context, isNull(standBysBean.getNote_id()) ? R.mipmap.sjx : ispri ? R.mipmap.db_sm : R.mipmap.db_gr)).append(" ")
                            .append(SpanUtils.toColorSpanAll(title, color));
                }
                stringBuilderHashMap.put("便签名称", range);
            }
            boolean show_user = SPUtil.getBoolean(KeyUtil.UnDo_ToDo_Show_Create);
            if (show_user) {

                SpannableStringBuilder creator = new SpannableStringBuilder();
                creator.append(SpanUtils.getImageSpannableString(context, R.mipmap.db_list_cj));
                String name = isNull(child.getCreater_nickname()) ?child.getCreater_username()  : child.getCreater_nickname();
                creator.append(" ");
                creator.append(SpanUtils.toColorSpanAll(name, context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color)));
                stringBuilderHashMap.put("创建人", creator);
            }


            SpannableStringBuilder pattern = stringBuilderHashMap.get("模式");
            if (pattern != null) {
                spannableStringBuilder.append(pattern);
            }
            SpannableStringBuilder remind = stringBuilderHashMap.get("提醒");
            if (remind != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(remind);
            }

            SpannableStringBuilder time1 = stringBuilderHashMap.get("重复日内容及团签");
            if (time1 != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append(" ");
                }
                spannableStringBuilder.append(time1);
            }

            if (!Util.isLocal(child.getTeam_id())) {
                SpannableStringBuilder creatcontrnt = stringBuilderHashMap.get("创建人");
                if (creatcontrnt != null) {
                    if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                        spannableStringBuilder.append("  ");
                    }
                    spannableStringBuilder.append(creatcontrnt);
                }
            }

            SpannableStringBuilder creatertime = stringBuilderHashMap.get("未完成创建时间");
            if (creatertime != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(creatertime);
            }

            SpannableStringBuilder range = stringBuilderHashMap.get("便签名称");
            if (range != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(range);
            }
        }

        spannableStringBuilder = SpanUtils.toAbsoluteSizeSpanAll(spannableStringBuilder, Util.dp2px(context, 13));

        return spannableStringBuilder;
    }
    public static SpannableStringBuilder getToDoGridAdapterContent(Context context, StandBysChildBean child, ThemeBean themeColor) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (child == null)
            return spannableStringBuilder;
        if (Util.isLocal(child.getDone()))
            return spannableStringBuilder;
        HashMap<String, SpannableStringBuilder> stringBuilderHashMap = new LinkedHashMap<>();
        boolean mode = ThemeUntil.isBlackTheme(themeColor);
        if (child.getDone().equals("on") || child.getClosed().equals("on")) {
            if (SPUtil.getBoolean(KeyUtil.ToDoDoShowTimeLine)) {
                if (child.getDone().equals("on") || child.getClosed().equals("on")) {
                    String create_at = "开始: " + (Util.isLocal(child.getConstant_pattern())?Util.ShowYearstampToDate(child.getCreate_at()):Util.getConstant_atString(child));
                    SpannableStringBuilder begin = new SpannableStringBuilder(create_at);
                    int color = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                    begin.setSpan(new ForegroundColorSpan(color), 0, begin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int creater_at = Util.dp2px(BaseApplication.getInstance(), 13);
                    begin.setSpan(new AbsoluteSizeSpan(creater_at), 0, begin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilderHashMap.put("开始", begin);
                }
            }
            if (SPUtil.getBoolean(KeyUtil.ToDoDoShowTimeLine)) {
                if (child.getDone().equals("on") || child.getClosed().equals("on")) {
                    SpannableStringBuilder finish = new SpannableStringBuilder();
                    if (finish.length() > 0) {
                        finish.append("  ");
                    }
                    String done_at = "完成: " + Util.ShowYearstampToDate(child.getDone_at());
                    SpannableString ssb = new SpannableString(done_at);
                    int color = mode ? context.getResources().getColor(R.color.text_gay_color) : context.getResources().getColor(R.color.white_text_gay_color);

                    ssb.setSpan(new ForegroundColorSpan(color), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int creater_at = Util.dp2px(BaseApplication.getInstance(), 13);
                    ssb.setSpan(new AbsoluteSizeSpan(creater_at), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    finish.append(ssb);
                    stringBuilderHashMap.put("完成", finish);
                }
            }

            SpannableStringBuilder begin = stringBuilderHashMap.get("开始");
            if (begin != null) {
                spannableStringBuilder.append(begin);
            }
            SpannableStringBuilder finish = stringBuilderHashMap.get("完成");
            if (finish != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(finish);
            }
        } else {
            SpannableStringBuilder creatertime = null;
            boolean UnDo_ToDo_Show_Create = SPUtil.getBoolean(KeyUtil.UnDo_ToDo_Show_Create);
            if (UnDo_ToDo_Show_Create && !Util.isLocal(child.getDone()) && !Util.isLocal(child.getClosed())) {
                if (child.getDone().equals("off") || child.getClosed().equals("off")) {
                    creatertime = new SpannableStringBuilder();
                    String create_atstring = "创建于" + Util.ShowYearstampToDate(child.getCreate_at());

                    int colorcretaer = context.getResources().getColor(mode ? R.color.text_gay_color : R.color.white_text_gay_color);
                    creatertime.append(SpanUtils.toColorSpanAll(create_atstring, colorcretaer));
                    stringBuilderHashMap.put("未完成创建时间", creatertime);
                }
            }
            SpannableStringBuilder creatertimess = stringBuilderHashMap.get("未完成创建时间");
            if (creatertimess != null) {
                if (!Util.isLocal(spannableStringBuilder.toString().trim())) {
                    spannableStringBuilder.append("  ");
                }
                spannableStringBuilder.append(creatertimess);
            }
        }

        spannableStringBuilder = SpanUtils.toAbsoluteSizeSpanAll(spannableStringBuilder, Util.dp2px(context, 13));

        return spannableStringBuilder;
    }

    public static String formatTimestamp(long timestamp) {
        int length = String.valueOf(timestamp).length();
        if (length >= 16) {
            timestamp = timestamp / 1000;
        } else if (length == 10) {
            timestamp *= 1000;
        }
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        SimpleDateFormat sdf;
        if (year == currentYear) {
            // 同年显示 月/日 时:分
            sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            // 跨年显示 年/月/日 时:分
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }

        return sdf.format(date);
    }
    public static boolean isNull(String string){
        return string == null || TextUtils.isEmpty(string) || string.equals("");
    }
    public static boolean isNotNull(String string){
        return !isNull(string);
    }

    public static SpannableStringBuilder getTodoConstant(Context context, StandBysChildBean child) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = simpleDateFormat.parse(child.getConstant_at());
        } catch (ParseException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("");
        }
        if (date1 != null) {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.setTime(date1);
            newCalendar.set(Calendar.HOUR_OF_DAY, 23);
            newCalendar.set(Calendar.MINUTE, 59);
            newCalendar.set(Calendar.SECOND, 59);
            newCalendar.set(Calendar.MILLISECOND, 59);

            String show_day = CalendarUtil.getRelativeDate(child);

            int dayColor = context.getResources().getColor(R.color.help_text_color);
            boolean isPass = newCalendar.getTimeInMillis() < System.currentTimeMillis();
            if (isPass) dayColor = Color.RED;

            SpannableStringBuilder spannableDateStr_0 = new SpannableStringBuilder(show_day);

            spannableDateStr_0.setSpan(new ForegroundColorSpan(dayColor), 0, show_day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (NoteJudgeUtils.IsRemind(child)) {
                DecimalFormat myformat = new DecimalFormat("00");
                SpannableStringBuilder spannableTimeStr_0 = new SpannableStringBuilder(myformat.format(child.getNotify_hour()) + ":" + myformat.format(child.getNotify_minute()));
                spannableDateStr_0.append(" ").append(spannableTimeStr_0);
            }
            return spannableDateStr_0;
        }
        return new SpannableStringBuilder("");
    }

    public static String readLocalJson(Context context, String jsonFileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = context.getResources().getAssets().open(jsonFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    public static String getTitleWithoutImageSpan(Editable text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int length = text.length();

        for (int i = 0; i < length; ) {
            CharacterStyle[] spans = text.getSpans(i, i + 1, CharacterStyle.class);
            boolean isImageChar = false;

            // 检查当前字符是否被任何 ImageSpan 覆盖
            for (CharacterStyle span : spans) {
                if (span instanceof ImageSpan) {
                    isImageChar = true;
                    break;
                }
            }

            if (!isImageChar) {
                result.append(text.charAt(i));
            }
            i++;
        }

        if (result.length() > 6) {
            return result.substring(0, 6);
        }
        return result.toString();
    }

    public static int countTextWithoutImageSpans(SpannableStringBuilder ssb) {
        // 去掉空白后的字符数，减去 NoteSpan 的个数
        String raw = ssb.toString();
        String noSpace = raw.replaceAll("\\s+", "");
        int textLen = noSpace.length();

        CharacterStyle[] spans = ssb.getSpans(0, ssb.length(), CharacterStyle.class);
        int imgCount = 0;
        for (CharacterStyle span : spans) {
            if (span instanceof NoteSpan) {
                imgCount++;
            }
        }

        return textLen - imgCount;
    }

    public static int getTodoPriorityRes(String priority) {
        if (isNull(priority)) {
            return R.mipmap.rl_yxj_4;
        }
        if (priority.equals("ui")) {
            return R.mipmap.rl_yxj_1;
        }
        if (priority.equals("nui")) {
            return R.mipmap.rl_yxj_2;
        }
        if (priority.equals("uni")) {
            return R.mipmap.rl_yxj_3;
        }

        return R.mipmap.rl_yxj_4;
    }

    public static boolean equals(String a, String b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        return a.equals(b);
    }

    public static CharSequence getSxxTime(Context context, long current_time, boolean isBlackTheme) {
        String show_day = "";
        if (current_time > 0) {
            show_day = CalendarUtil.getRelativeDateByTimestamp(current_time);
        }
        int mColor = Color.GRAY;

        boolean mode = SPUtil.getBoolean(KeyUtil.isNight, false);
        if (mode)
            mColor = context.getResources().getColor(R.color.white_text_gay_color);
        else
            mColor = context.getResources().getColor(R.color.text_gay_color);

        int dayColor = mColor;

        if ("今天".equals(show_day) || "明天".equals(show_day) || "后天".equals(show_day)) {
            dayColor = Color.BLUE;
        } else if ("昨天".equals(show_day) || "前天".equals(show_day)) {
            dayColor = Color.RED;
        } else {
            int delay = CalendarUtil.compareTimestamps(current_time, System.currentTimeMillis(), "yyyy-MM-dd");

            if (delay > 0) {
                dayColor = mColor;
            } else {
                dayColor = Color.RED;
            }
        }
        if (isBlackTheme) {
            dayColor = mColor;
        }
        return SpanUtils.toColorSpanAll(show_day, dayColor);
    }

    public static String stringToBase64Lowercase(String input) {
        if (input == null) {
            return "";
        }

        // 将字符串转换为字节数组
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        String base64String =null;
        // 使用 URL 安全的 Base64 编码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base64String = Base64.getUrlEncoder().encodeToString(bytes);
        }

        return base64String != null ? base64String : "";
    }

    public static HashMap<String, TodoShowViewModel> getTodoMapViewData(StandBysChildBean child) {
        HashMap<String, TodoShowViewModel> mapData = new HashMap<>();
        if (StringUtils.isNotNull(child.getConstant_pattern())) {
            TodoShowViewModel todoShowViewModel1 = new TodoShowViewModel();

            String constant_string = "";
            int res = R.mipmap.rl_rq;  // 默认为日期图标
            if ("date".equals(child.getConstant_pattern())) {
                if (isNotNull(child.getConstant_dates())) {
                    if (child.getConstant_dates().contains(" ")) {
                        res = R.mipmap.rl_cf;
                    }
                    constant_string = CalendarUtil.getRelativeDateText(child.getConstant_at());
                    todoShowViewModel1.setRes(res);
                    todoShowViewModel1.setText(constant_string);
                }

            } else if ("once".equals(child.getConstant_pattern())) {
                constant_string = CalendarUtil.getRelativeDateText(child.getConstant_at());

                todoShowViewModel1.setRes(R.mipmap.rl_rq);
                todoShowViewModel1.setText(constant_string);
            } else {
                constant_string = getConstantPatternShowText(child.getConstant_pattern());
                todoShowViewModel1.setRes(R.mipmap.rl_cf);
                todoShowViewModel1.setText(constant_string);
            }
            mapData.put("constant", todoShowViewModel1);
            if (NoteJudgeUtils.IsRemind(child)) {
                TodoShowViewModel todoShowViewModel2 = new TodoShowViewModel();
                todoShowViewModel2.setRes(R.mipmap.rl_tx);

                DecimalFormat myformat = new DecimalFormat("00");
                String timeStr_0 = myformat.format(child.getNotify_hour()) + ":" + myformat.format(child.getNotify_minute());
                todoShowViewModel2.setText(timeStr_0);
                mapData.put("remind", todoShowViewModel2);
            }
        }
        if (!isNull(child.getNotify_user_ids())) {

            String assign = "";
            if (child.getNotify_user_ids().contains(",")) {
                assign = "指派" + child.getNotify_user_ids().split(",").length + "人";
            } else {
                if ("all".equals(child.getNotify_user_ids())) {
                    assign = "指派" + CrewUtils.getInstance().selectByTeamId(child.getTeam_id(), "all").size() + "人";
                } else {
                    assign = "指派1人";
                }
            }
            TodoShowViewModel todoShowViewModel3 = new TodoShowViewModel();
            todoShowViewModel3.setRes(R.mipmap.rl_zp);
            todoShowViewModel3.setText(assign);
            mapData.put("assign", todoShowViewModel3);
        }

        if (!mapData.containsKey("constant")) {
            TodoShowViewModel todoShowViewModel1_add = new TodoShowViewModel();
            todoShowViewModel1_add.setRes(R.mipmap.rl_rq_1);
            todoShowViewModel1_add.setText("");
            mapData.put("constant", todoShowViewModel1_add);
        }
        if (!mapData.containsKey("remind")) {
            TodoShowViewModel todoShowViewModel1_add = new TodoShowViewModel();
            todoShowViewModel1_add.setRes(R.mipmap.rl_tx_1);
            todoShowViewModel1_add.setText("");
            mapData.put("remind", todoShowViewModel1_add);
        }
        if (!mapData.containsKey("assign")) {
            TodoShowViewModel todoShowViewModel1_add = new TodoShowViewModel();
            todoShowViewModel1_add.setRes(R.mipmap.rl_zp_1);
            todoShowViewModel1_add.setText("");
            mapData.put("assign", todoShowViewModel1_add);
        }
        return mapData;
    }

    private static String getConstantPatternShowText(String constant_pattern) {
        if (isNull(constant_pattern)) {
            return "";
        }
        switch (constant_pattern) {
            case "every_day":
                return "每天";
            case "every_month":
                return "每月";
            case "every_week":
                return "每周";
            case "every_solar_year":
                return "每年阳历";
            case "every_lunar_year":
                return "每年农历";
            case "date":
                return "指定";
        }
        return "";
    }

    public static String parseReminder(String input) {
        if (input == null || input.trim().isEmpty()) {
            return "";
        }

        String[] parts = input.trim().split("\\s+");
        StringBuilder result = new StringBuilder();

        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }

            String lowerPart = part.toLowerCase();

            if ("right".equals(lowerPart)) {
                appendResult(result, "准时提醒");
            } else if (lowerPart.endsWith("m")) {
                String number = extractNumber(part, 'm');
                appendResult(result, number + "分钟");
            } else if (lowerPart.endsWith("h")) {
                String number = extractNumber(part, 'h');
                appendResult(result, number + "小时");
            } else if (lowerPart.endsWith("d")) {
                String number = extractNumber(part, 'd');
                appendResult(result, number + "天");
            }
        }

        return result.toString();
    }

    private static String extractNumber(String str, char suffix) {
        int lastIndexOfSuffix = str.toLowerCase().indexOf(suffix);
        if (lastIndexOfSuffix <= 0) {
            return "0";
        }

        String numberStr = str.substring(0, lastIndexOfSuffix).trim();
        try {
            Integer.parseInt(numberStr);
            return numberStr;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static void appendResult(StringBuilder result, String value) {
        if (result.length() > 0) {
            result.append(",");
        }
        result.append(value);
    }


    public static String getMinConstantAt(StandBysChildBean todo, AssignmentModel assignmentModel) {
        if (todo == null) {
            return null;
        }
        if (assignmentModel == null || assignmentModel.getProgress() == null || assignmentModel.getProgress().isEmpty()) {
            return null;
        }
        List<ProgressModel> progressList = assignmentModel.getProgress();
        Date minimumDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setLenient(false);


        for (ProgressModel progress : progressList) {
            if (progress == null) {  // 处理可能的null对象
                continue;
            }
            String dateString = progress.getConstant_at();
            if (dateString != null && !dateString.trim().isEmpty()) {
                if (("," + todo.getNotify_user_ids() + ",").contains("," + progress.getUser_id() + ",")) {
                    try {
                        Date parsedDate = formatter.parse(dateString);
                        // 如果是第一个有效日期或者找到更小的日期
                        if (minimumDate == null || parsedDate.before(minimumDate)) {
                            minimumDate = parsedDate;
                        }
                    } catch (ParseException e) {
                        System.err.println("日期格式错误：" + dateString);
                    }
                }

            }
        }

        return minimumDate == null ? "" : formatter.format(minimumDate);
    }


    public static String getRemindTypeContent(int type) {
        String content = "";
        switch (type) {
            case 0:
                content = "指定日期";
                break;
            case 1:
                content = "每日";
                break;
            case 2:
                content = "每周";
                break;
            case 3:
                content = "每月";
                break;
            case 4:
                content = "每年阳历";
                break;
            case 5:
                content = "每年农历";
                break;
            case 6:
                content = "单次";
                break;
        }
        return content;
    }

}
