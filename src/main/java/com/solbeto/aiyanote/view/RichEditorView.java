package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.WordContent;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.elririx.richeditor.utils.ImageUtils;
import com.elririx.richeditor.utils.ScreenUtils;
import com.elririx.richeditor.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class RichEditorView extends EditText {

    // 默认设置常量
    public static final int DEFAULT_TEXT_COLOR = 0;
    public static final int DEFAULT_BG_COLOR = Color.TRANSPARENT;
    public static final int DEFAULT_TEXT_SIZE = 16;

    // 设置限制
    public static final int MAX_TEXT_SIZE = 100;
    public static final int MIN_TEXT_SIZE = 8;

    // 当前样式状态
    public int currentTextColor = DEFAULT_TEXT_COLOR;
    public int currentBgColor = DEFAULT_BG_COLOR;
    public int currentTextSize = DEFAULT_TEXT_SIZE;
    public boolean isBold = false;
    public boolean isItalic = false;
    public boolean isUnderline = false;
    public boolean isStrikeThrough = false;

    // 状态监听
    public boolean isTextChanging = false;

    // 用于多段插入
    public int insertStart = -1;
    public int insertCount = 0;

    private OnStyleChangeListener listener;

    // TextWatcher for handling multi-character insertions like Word
    TextWatcher EditorTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 记录插入前状态
            insertStart = -1;
            insertCount = 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 记录插入内容范围
            if (count > 0 && before == 0) {
                insertStart = start;
                insertCount = count;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 处理插入的多个字符
            if (insertStart >= 0 && insertCount > 0) {
                // 如果当前有字体样式设置，应用到整个插入的文本
                if (currentTextSize != DEFAULT_TEXT_SIZE ||
                        isBold || isItalic || isUnderline || isStrikeThrough ||
                        currentTextColor != DEFAULT_TEXT_COLOR ||
                        currentBgColor != DEFAULT_BG_COLOR) {

                    int insertEnd = insertStart + insertCount;
                    applyStyleToRange(insertStart, insertEnd);
                }

                // 重置状态
                insertStart = -1;
                insertCount = 0;

                // 更新当前样式状态
                isTextChanging = true;
            }
        }
    };

    public RichEditorView(Context context) {
        super(context);
        init();
    }

    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(EditorTextWatcher);
        isTextChanging = false;

        // 通知样式更新
        notifyStyleChange();
    }

    public void addImage(Activity mActivity, boolean Magnify, String path, int pos, final OnImageNoteClickListener onImageNoteClickListener) {
        Bitmap bitmap;
        try {
            // 加载图片
            FileInputStream inputStream = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            if (bitmap == null) return;
            SpannableString spannableString = new SpannableString("图");
            NoteSpan noteSpan;
            int screenWidth = ScreenUtils.getScreenWidth(mActivity) / 2;
            float scale = (float) bitmap.getWidth() / screenWidth;
            int bitmapWidth = 0;
            int bitmapHeight = 0;
            if (!Magnify) {
                if (Util.dp2px(mActivity, bitmap.getWidth()) < screenWidth) {
                    bitmapWidth = Util.dp2px(mActivity, bitmap.getWidth());
                    bitmapHeight = Util.dp2px(mActivity, bitmap.getHeight());
                } else {
                    bitmapWidth = screenWidth - 1;
                    bitmapHeight = (int) (bitmap.getHeight() / scale);
                }
            } else {
                bitmapWidth = (ScreenUtils.getScreenWidth(mActivity));
                scale = (float) bitmap.getWidth() / bitmapWidth;
                bitmapHeight = (int) (bitmap.getHeight() / scale);
            }

            Bitmap bp = ImageUtils.zoomBitmap(bitmap, bitmapWidth, bitmapHeight);
            noteSpan = new NoteSpan(mActivity,
                    bp, Uri.parse(path), 1
                    , getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            noteSpan.setOnClickListener(onImageNoteClickListener);
            spannableString.setSpan(noteSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (pos < 0) pos = getSelectionEnd();
            getEditableText().insert(pos, spannableString);
            setSelection(pos + 1);

            // 通知外部样式变化
            notifyStyleChange();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap loadBitmapFromPath(String path) {
        Bitmap bitmap = null;
        try {
            // 加载图片
            FileInputStream inputStream = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void insertLineBreak() {
        int cursorPosition = getSelectionEnd();
        if (cursorPosition < 0) {
            cursorPosition = getText().length();
        }
        Editable editable = getEditableText();
        editable.insert(cursorPosition, "\n");
        setSelection(cursorPosition + 1);
    }

    public void deleteSmallImage(Activity mActivity, boolean Magnify, NoteSpan note, String path, final OnImageNoteClickListener onImageNoteClickListener) {
        int edstart = getEditableText().getSpanStart(note);
        int edend = getEditableText().getSpanEnd(note);
        if (!note.getPath().equals(path)) return;
        Editable editable = getEditableText();
        editable.delete(edstart, edend);
        setSelection(edstart);
        addBigImage(mActivity, Magnify, path, note.getDrawable(), onImageNoteClickListener);
    }

    public void addBigImage(Activity mActivity, boolean Magnify, String path, Drawable drawable, final OnImageNoteClickListener onImageNoteClickListener) {
        int cursor = getSelectionEnd();

        String fileName = new File(path).getName();

        File diskCache = new File(mActivity.getExternalFilesDir("").getAbsolutePath() + "/data/disk_cache");

        if (!diskCache.exists()) {
            diskCache.mkdirs();
        }

        File diskCacheImg = new File(diskCache, fileName);


        Luban.with(mActivity)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(diskCache.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return diskCacheImg != null && !diskCacheImg.exists() && !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        return fileName;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        new Thread(() -> {
                            try {
                                NoteSpan noteSpan;
                                // 加载图片
                                FileInputStream inputStream = new FileInputStream(file);
                                Bitmap bitmapa = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                int screenWidth = ScreenUtils.getScreenWidth(mActivity) / 2;
                                int bitmapWidth = 0;
                                int bitmapHeight = 0;
                                float scale = (float) bitmapa.getWidth() / screenWidth;
                                if (Magnify) {
                                    if (Util.dp2px(mActivity, bitmapa.getWidth()) < screenWidth) {
                                        bitmapWidth = (Util.dp2px(mActivity, bitmapa.getWidth()));
                                        bitmapHeight = (Util.dp2px(mActivity, bitmapa.getHeight()));
                                    } else {
                                        bitmapWidth = (screenWidth - 1);
                                        bitmapHeight = (int) (bitmapa.getHeight() / scale);
                                    }
                                } else {
                                    bitmapWidth = (ScreenUtils.getScreenWidth(mActivity));
                                    scale = (float) bitmapa.getWidth() / bitmapWidth;
                                    bitmapHeight = (int) (bitmapa.getHeight() / scale);
                                }

                                Bitmap bp = ImageUtils.zoomBitmap(bitmapa, bitmapWidth, bitmapHeight);
                                SpannableString spannableString = new SpannableString("图");
                                noteSpan = new NoteSpan(mActivity,
                                        bp, Uri.parse(path), 1
                                        , getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
                                noteSpan.setOnClickListener(onImageNoteClickListener);
                                spannableString.setSpan(noteSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ((Activity) getContext()).runOnUiThread(() -> {
                                    getEditableText().insert(cursor, spannableString);
                                    setSelection(cursor + 1);

                                    // 通知外部样式变化
                                    notifyStyleChange();
                                });

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();


    }

    public void deleteImage(NoteSpan note, String path) {
        int edstart;
        int edend;
        if (note.getPath().equals(path)) {
            edstart = getEditableText().getSpanStart(note);
            edend = getEditableText().getSpanEnd(note);
            Editable editable = getEditableText();
            editable.delete(edstart, edend);
        }
    }

    //设置字体颜色
    public void setFontColor(int color) {
        currentTextColor = color;

        // 获取选中的文本
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        if (selectionStart >= 0 && selectionEnd >= 0 && selectionStart != selectionEnd) {
            // 应用到选中的文本
            Editable editable = getEditableText();
            editable.setSpan(new ForegroundColorSpan(color),
                    selectionStart, selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 标记文本已更改
            isTextChanging = true;

            // 恢复选中状态（因为样式变化会重置选中状态）
            setSelection(selectionStart, selectionEnd);

            // 通知外部样式变化
            notifyStyleChange();
        } else {
            // 应用到当前插入点，影响后续输入
            setSelection(selectionStart, selectionEnd);
            // 通知外部样式变化
            notifyStyleChange();
        }
    }

    //设置字体背景颜色
    public void setBgColor(int color) {
        currentBgColor = color;
        isTextChanging = true; // 标记文本更改
        if (color == -1) {
            removeSelectedTextBackground();
            return;
        }

        // 获取选中的文本
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        if (selectionStart < 0 || selectionEnd < 0 || selectionStart == selectionEnd) {
            // 没有选中文本，仅更新状态，但不应用样式
            notifyStyleChange();
            return;
        }

        // 应用到选中的文本
        Editable editable = getEditableText();
        if (color == DEFAULT_BG_COLOR) {
            // 如果用户选择了透明色，应用一个透明的颜色spans
            editable.setSpan(new BackgroundColorSpan(Color.TRANSPARENT),
                    selectionStart, selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 应用正常颜色
            editable.setSpan(new BackgroundColorSpan(color),
                    selectionStart, selectionEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 恢复选中状态（因为样式变化会重置选中状态）
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    public void removeSelectedTextBackground() {
        Editable text = getText();
        if (!(text instanceof Spannable)) {
            return;
        }

        // 获取选中的文本范围
        Spannable spannable = (Spannable) text;
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        // 检查选择范围是否有效
        if (selectionStart >= selectionEnd) {
            return;
        }

        // 获取所有背景色spans
        BackgroundColorSpan[] spans = spannable.getSpans(selectionStart, selectionEnd, BackgroundColorSpan.class);

        // 遍历并移除在选择范围内的spans
        for (BackgroundColorSpan span : spans) {
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            int backgroundColor = span.getBackgroundColor();

            // 如果span完全在选择范围内，直接移除
            if (spanStart >= selectionStart && spanEnd <= selectionEnd) {
                spannable.removeSpan(span);
            }
            // 如果span部分在选择范围内，需要分割它
            else {
                // 移除原样式
                spannable.removeSpan(span);

                // 添加选择范围之前的部分（如果有）
                if (spanStart < selectionStart) {
                    spannable.setSpan(new BackgroundColorSpan(backgroundColor),
                            spanStart, selectionStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 添加选择范围之后的部分（如果有）
                if (spanEnd > selectionEnd) {
                    spannable.setSpan(new BackgroundColorSpan(backgroundColor),
                            selectionEnd, spanEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public void setTextSizeSugment(boolean isBig) { // true 表示增大文字字号
        // 更新当前字号
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        // 标记文本已更改
        isTextChanging = true;

        if (selectionStart == selectionEnd) { // 没有选中文本 只设置字号不设置实际文本
            currentTextSize += isBig ? 1 : -1;
            // 通知外部样式变化
            notifyStyleChange();
            return;
        }

        if (selectionStart < 0 || selectionEnd < 0) {
            return;
        }

        // 获取现有的 AbsoluteSizeSpan（如果有）
        int newSize = DEFAULT_TEXT_SIZE;
        AbsoluteSizeSpan[] spans = getText().getSpans(selectionStart, selectionEnd, AbsoluteSizeSpan.class);
        for (AbsoluteSizeSpan span : spans) {
            newSize = (int) (span.getDip() ? span.getSize() : span.getSize() / getResources().getDisplayMetrics().density);
        }
        // 计算新字号并限制范围
        newSize += isBig ? 1 : -1;
        newSize = Math.max(MIN_TEXT_SIZE, Math.min(MAX_TEXT_SIZE, newSize));

        // 应用到选中的文本
        Editable editable = getEditableText();

        // 设置新字号
        editable.setSpan(new AbsoluteSizeSpan(Util.dp2px(getContext(), newSize)),
                selectionStart, selectionEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 更新当前字号
        currentTextSize = newSize;
        // 恢复选中状态（因为样式变化会重置选中状态）
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    //设置字体加粗
    public void toggleBold() {
        isBold = !isBold;
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        // 标记文本已更改
        isTextChanging = true;

        if (selectionStart == selectionEnd) {
            // 没有选中文本，仅更新状态
            // 通知外部样式变化
            notifyStyleChange();
            return;
        }

        if (selectionStart >= selectionEnd) return;

        Editable editable = getEditableText();
        StyleSpan[] spans = editable.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        boolean found = false;
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD) {
                editable.removeSpan(span);
                found = true;
            }
        }
        if (!found) {
            editable.setSpan(new StyleSpan(Typeface.BOLD), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 恢复选中状态
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    //设置字体斜体
    public void toggleItalic() {
        isItalic = !isItalic;

        // 标记文本已更改
        isTextChanging = true;

        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        if (selectionStart == selectionEnd) {
            // 没有选中文本，仅更新状态
            // 通知外部样式变化
            notifyStyleChange();
            return;
        }

        if (selectionStart >= selectionEnd) return;

        Editable editable = getEditableText();
        StyleSpan[] spans = editable.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        boolean found = false;
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.ITALIC) {
                editable.removeSpan(span);
                found = true;
            }
        }
        if (!found) {
            editable.setSpan(new StyleSpan(Typeface.ITALIC), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 恢复选中状态
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    //设置字体下划线
    public void toggleUnderline() {
        isUnderline = !isUnderline;

        // 标记文本已更改
        isTextChanging = true;

        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        if (selectionStart == selectionEnd) {
            // 没有选中文本，仅更新状态
            // 通知外部样式变化
            notifyStyleChange();
            return;
        }

        if (selectionStart >= selectionEnd) return;

        Editable editable = getEditableText();
        UnderlineSpan[] spans = editable.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);

        // 如果选中范围已经有下划线，则移除，否则添加
        if (spans.length > 0) {
            for (UnderlineSpan span : spans) {
                editable.removeSpan(span);
            }
        } else {
            editable.setSpan(new UnderlineSpan(), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 恢复选中状态
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    //设置字体删除线
    public void toggleStrikeThrough() {
        isStrikeThrough = !isStrikeThrough;

        // 标记文本已更改
        isTextChanging = true;
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();

        if (selectionStart == selectionEnd) {
            // 没有选中文本，仅更新状态
            // 通知外部样式变化
            notifyStyleChange();
            return;
        }

        if (selectionStart >= selectionEnd) return;

        Editable editable = getEditableText();
        StrikethroughSpan[] spans = editable.getSpans(selectionStart, selectionEnd, StrikethroughSpan.class);

        // 如果选中范围已经有删除线，则移除，否则添加
        if (spans.length > 0) {
            for (StrikethroughSpan span : spans) {
                editable.removeSpan(span);
            }
        } else {
            editable.setSpan(new StrikethroughSpan(), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 恢复选中状态
        setSelection(selectionStart, selectionEnd);

        // 通知外部样式变化
        notifyStyleChange();
    }

    // 应用样式到文本范围
    private void applyStyleToRange(int start, int end) {
        if (start >= end) return;

        Editable editable = getEditableText();

        System.currentTimeMillis();

        // 应用颜色前景色
        if(currentTextColor != DEFAULT_TEXT_COLOR){
            editable.setSpan(new ForegroundColorSpan(currentTextColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // 应用背景色
        if(currentBgColor!=DEFAULT_BG_COLOR){
            editable.setSpan(new BackgroundColorSpan(currentBgColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 应用字号
        if (currentTextSize != DEFAULT_TEXT_SIZE) {
            editable.setSpan(new AbsoluteSizeSpan(sp2px(currentTextSize)),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 应用加粗
        if (isBold) {
            editable.setSpan(new StyleSpan(Typeface.BOLD),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 应用斜体
        if (isItalic) {
            editable.setSpan(new StyleSpan(Typeface.ITALIC),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 应用下划线
        if (isUnderline) {
            editable.setSpan(new UnderlineSpan(),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 应用删除线
        if (isStrikeThrough) {
            editable.setSpan(new StrikethroughSpan(),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        System.currentTimeMillis();
    }

    // 根据选择位置刷新当前样式状态
    private void refreshCurrentStyle(int selStart, int selEnd) {
        Editable text = getText();
        if (text == null || text.length() == 0) {
            resetDefaultStyle();
            notifyStyleChange();
            return;
        }

        // 重置为默认值
        resetDefaultStyle();

        // 获取位置
        int position = selStart;
        if (selStart == selEnd) { // 没有选中文本，检查光标前的样式
            position = Math.max(0, selStart - 1);
        }

        // 检查样式
        StyleSpan[] styleSpans = text.getSpans(position, position, StyleSpan.class);
        UnderlineSpan[] underlineSpans = text.getSpans(position, position, UnderlineSpan.class);
        StrikethroughSpan[] strikeSpans = text.getSpans(position, position, StrikethroughSpan.class);
        AbsoluteSizeSpan[] sizeSpans = text.getSpans(position, position, AbsoluteSizeSpan.class);
        BackgroundColorSpan[] bgColorSpans = text.getSpans(position, position, BackgroundColorSpan.class);
        ForegroundColorSpan[] fgColorSpans = text.getSpans(position, position, ForegroundColorSpan.class);

        // 更新样式状态
        for (StyleSpan span : styleSpans) {
            if (span.getStyle() == Typeface.BOLD) isBold = true;
            if (span.getStyle() == Typeface.ITALIC) isItalic = true;
        }
        isUnderline = underlineSpans.length > 0;
        isStrikeThrough = strikeSpans.length > 0;

        // 更新颜色和大小
        currentBgColor = bgColorSpans.length > 0 ? bgColorSpans[0].getBackgroundColor() : DEFAULT_BG_COLOR;
        currentTextColor = fgColorSpans.length > 0 ? fgColorSpans[0].getForegroundColor() : DEFAULT_TEXT_COLOR;

        if (sizeSpans.length > 0) {
            float sizeInPx = sizeSpans[0].getSize();
            currentTextSize = (int) (sizeSpans[0].getDip() ? sizeInPx : sizeInPx / BaseApplication.getInstance().getResources().getDisplayMetrics().density);
        }

        // 通知外部样式变化
        notifyStyleChange();
    }

    private void resetDefaultStyle() {
        currentTextColor = DEFAULT_TEXT_COLOR;
        currentBgColor = DEFAULT_BG_COLOR;
        currentTextSize = DEFAULT_TEXT_SIZE;
        isBold = isItalic = isUnderline = isStrikeThrough = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // 避免在内部文本更改时重复更新
        if (isTextChanging) {
            isTextChanging = false;
            return;
        }

        refreshCurrentStyle(selStart, selEnd);
    }

    public void clearContent() {
        setText("");
        requestFocus();
        setSelection(0);

        // 重置当前样式状态
        resetDefaultStyle();

        // 通知外部样式变化
        notifyStyleChange();
    }

    public SpannableStringBuilder getInsertSpan(Context context, WordContent.ContentBean editStr) {
        if (editStr == null) {
            return new SpannableStringBuilder("");
        }
        editStr.setText(editStr.getText().replace("\u000b", "\n"));
        if (editStr.getText().length() > 1000) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < editStr.getText().length(); i += 1000) {
                int endIndex = Math.min(i + 1000, editStr.getText().length());
                String sub = editStr.getText().substring(i, endIndex);
                WordContent.ContentBean cb = JSONObject.parseObject(JSONObject.toJSONString(editStr), WordContent.ContentBean.class);
                cb.setText(sub);
                builder.append(getInsertLongSpan(context, cb));
            }
            return builder;
        } else {
            return getInsertLongSpan(context, editStr);
        }
    }

    public SpannableStringBuilder getInsertLongSpan(Context contxt, WordContent.ContentBean editStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(editStr.getText());
        if (editStr.getBold() != 0) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(editStr.getBackground_color())) {
            spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(editStr.getBackground_color())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (editStr.getFont_size() != 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(Util.dp2px(contxt, editStr.getFont_size())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (editStr.getStrikeout() != 0) {
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (editStr.getUnderline() != 0) {
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (editStr.getItalic() != 0) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(editStr.getColor())) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(editStr.getColor())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(spannableString);
        return builder;
    }

    public void getInsertImageSpan(Activity mActivity, boolean Magnify, WordContent.ContentBean editStr, final OnImageNoteClickListener onImageNoteClickListener, RichEditText.onGetInsertCallBack callBack) {
        if (editStr.getType() != 1) {
            return;
        }
        getSelectionEnd();
        String fileName = new File(editStr.getFilepath()).getName();

        File diskCache = new File(mActivity.getExternalFilesDir("").getAbsolutePath() + "/data/disk_cache");

        if (!diskCache.exists()) {
            diskCache.mkdirs();
        }

        File diskCacheImg = new File(diskCache, fileName);


        Luban.with(mActivity)
                .load(editStr.getFilepath())
                .ignoreBy(100)
                .setTargetDir(diskCache.getPath())
                .filter(path -> !diskCacheImg.exists() && !path.toLowerCase().endsWith(".gif"))
                .setRenameListener(filePath -> fileName)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        new Thread(() -> {
                            try {
                                NoteSpan noteSpan;
                                // 加载图片
                                FileInputStream inputStream = new FileInputStream(file);
                                Bitmap bitmapa = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                SpannableStringBuilder spannableString = new SpannableStringBuilder("图");
                                int screenWidth = ScreenUtils.getScreenWidth(mActivity) / 2;
                                int bitmapWidth = 0;
                                int bitmapHeight = 0;
                                if (bitmapa == null) {
                                    ((Activity) getContext()).runOnUiThread(() -> callBack.onFailed());
                                    return;
                                }
                                float scale = (float) bitmapa.getWidth() / screenWidth;
                                if (!Magnify) {
                                    if (Util.dp2px(mActivity, bitmapa.getWidth()) < screenWidth) {
                                        bitmapWidth = (Util.dp2px(mActivity, bitmapa.getWidth()));
                                        bitmapHeight = (Util.dp2px(mActivity, bitmapa.getHeight()));
                                    } else {
                                        bitmapWidth = (screenWidth - 1);
                                        bitmapHeight = (int) (bitmapa.getHeight() / scale);
                                    }
                                } else {
                                    bitmapWidth = (ScreenUtils.getScreenWidth(mActivity));
                                    scale = (float) bitmapa.getWidth() / bitmapWidth;
                                    bitmapHeight = (int) (bitmapa.getHeight() / scale);
                                }
                                Bitmap bp = ImageUtils.zoomBitmap(bitmapa, bitmapWidth, bitmapHeight);


                                noteSpan = new NoteSpan(mActivity,
                                        bp, Uri.parse(editStr.getFilepath()), 1);
                                spannableString.setSpan(noteSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                noteSpan.setOnClickListener(onImageNoteClickListener);
                                ((Activity) getContext()).runOnUiThread(() -> callBack.onSuccess(spannableString));

                            } catch (Exception e) {
                                e.printStackTrace();
                                ((Activity) getContext()).runOnUiThread(() -> callBack.onFailed());
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onFailed();
                    }
                }).launch();

    }
    // 检查uri指向的文件大小
    private long getImageSize(String uri) {
        File file = new File(uri);
        return file.exists() ? file.length() : 0;
    }

    // sp转px
    public int sp2px(int sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // px转sp
    private int px2sp(float px) {
        return (int) (px / getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public boolean canUndo() {
        return false;
    }

    public boolean canRedo() {
        return false;
    }

    public void undo() {
    }

    public void redo() {
    }

    public void clearUndoRedoStack() {
    }

    // 通知样式状态变化
    private void notifyStyleChange() {
        if (listener != null) {
            // 通知外部当前样式变化
            listener.onStyleChange(
                    currentTextColor,
                    currentBgColor,
                    currentTextSize,
                    isBold,
                    isItalic,
                    isUnderline,
                    isStrikeThrough
            );
        }
    }

    public interface OnStyleChangeListener {
        void onStyleChange(int textColor, int bgColor, int textSize, boolean bold, boolean italic, boolean underline, boolean strikeThrough);
    }

    public void setOnStyleChangeListener(OnStyleChangeListener listener) {
        this.listener = listener;
    }
}
