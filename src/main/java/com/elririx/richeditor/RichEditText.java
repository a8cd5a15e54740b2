package com.elririx.richeditor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.ext.NoteLongClickableLinkMovementMethod;
import com.elririx.richeditor.span.NoteSpan;
import com.elririx.richeditor.utils.ImageUtils;
import com.elririx.richeditor.utils.ScreenUtils;
import com.elririx.richeditor.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The note editor: styled text (bold, italic, underline, strikethrough, text and background
 * colour, size) and images held as NoteSpans on a one-character placeholder, with undo/redo over
 * snapshots of the whole text.
 * <p>
 * Without a selection a style button changes the style of what is typed next; with a selection it
 * changes the selected text. Moving the cursor takes the style of the text before it.
 */
public class RichEditText extends AppCompatEditText {

    /** Size in dp of text without a size span. */
    public static final int DEFAULT_TEXT_SIZE = 16;
    private static final int MAX_TEXT_SIZE = 100;
    private static final int MIN_TEXT_SIZE = 8;
    private static final int MAX_HISTORY = 100;
    /** The character an image span covers. */
    private static final String IMAGE_TEXT = "图";

    // Style of the text typed next; 0 colours mean "none".
    private int currentTextColor;
    private int currentBgColor;
    private int currentTextSize = DEFAULT_TEXT_SIZE;
    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderline;
    private boolean isStrikeThrough;

    /** True while the text is changed by code rather than typed; such text keeps its own spans. */
    private boolean programmatic;
    private int insertStart = -1;
    private int insertCount;

    private boolean undoRedoEnable;
    private final List<Snapshot> history = new ArrayList<>();
    private int historyIndex = -1;
    /** Index of the text as it was when recording started; -1 once it fell out of the history. */
    private int baselineIndex = -1;
    private boolean restoring;

    private OnSelectionChangedListener onSelectionChangedListener;
    private OnStyleChangeListener onStyleChangeListener;

    private final TextWatcher editorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            insertStart = -1;
            insertCount = 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0 && !programmatic && !restoring) {
                insertStart = start;
                insertCount = count;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restoring) {
                return;
            }
            if (insertStart >= 0 && insertCount > 0) {
                applyTypingStyle(s, insertStart, Math.min(s.length(), insertStart + insertCount));
            }
            insertStart = -1;
            insertCount = 0;
            record();
        }
    };

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(editorWatcher);
        setMovementMethod(new NoteLongClickableLinkMovementMethod());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean was = programmatic;
        programmatic = true;
        try {
            super.setText(text, type);
        } finally {
            programmatic = was;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onChange(selStart);
        }
        refreshCurrentStyle(selStart, selEnd);
    }

    // ---------------------------------------------------------------- images

    /**
     * Inserts the image file at pos (the cursor when pos is negative) and puts the cursor after it.
     * A magnified image takes the editor's full width, otherwise at most half of it.
     */
    public void addImage(boolean magnify, String path, int pos, OnImageNoteClickListener listener) {
        SpannableString image = buildImage(magnify, path, listener);
        if (image == null) {
            return;
        }
        if (pos < 0) {
            pos = getSelectionEnd();
        }
        insertProgrammatic(pos, image);
        setSelection(Math.min(pos + image.length(), getText().length()));
        notifyStyleChange();
    }

    /**
     * Replaces the image of span with the same file at the other size: a magnified image becomes
     * small and a small one full width.
     */
    public void deleteSmallImage(boolean magnify, NoteSpan span, String path, OnImageNoteClickListener listener) {
        Editable text = getText();
        if (!span.getPath().equals(path)) {
            return;
        }
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start < 0) {
            return;
        }
        SpannableString image = buildImage(!magnify, path, listener);
        programmatic = true;
        try {
            if (image == null) {
                text.delete(start, end);
            } else {
                text.replace(start, end, image);
            }
        } finally {
            programmatic = false;
        }
        setSelection(Math.min(start + (image == null ? 0 : image.length()), text.length()));
    }

    /**
     * Removes the image of span when it shows the file at path.
     */
    public void deleteImage(NoteSpan span, String path) {
        if (!span.getPath().equals(path)) {
            return;
        }
        Editable text = getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start < 0) {
            return;
        }
        programmatic = true;
        try {
            text.delete(start, end);
        } finally {
            programmatic = false;
        }
    }

    /**
     * Breaks the line right after the image of span (when it shows the file at path) and puts the
     * cursor on the new line.
     */
    public void ImageLineFeed(NoteSpan span, String path) {
        if (!span.getPath().equals(path)) {
            return;
        }
        int end = getText().getSpanEnd(span);
        if (end < 0) {
            return;
        }
        lineFeedAt(end);
    }

    /**
     * Breaks the line after the image at the cursor, or at the cursor when no image is there.
     */
    public void ImageLineFeed() {
        int pos = Math.max(0, getSelectionEnd());
        NoteSpan[] spans = getText().getSpans(pos, pos, NoteSpan.class);
        if (spans.length > 0) {
            pos = getText().getSpanEnd(spans[0]);
        }
        lineFeedAt(pos);
    }

    private void lineFeedAt(int pos) {
        insertProgrammatic(pos, "\n");
        setSelection(Math.min(pos + 1, getText().length()));
    }

    /**
     * Builds the image of bean's file as a one-character text; onSuccess gets it, onFailed is
     * called when the file cannot be read as an image.
     */
    public void getInsertImageSpan(boolean magnify, WordContent.ContentBean bean, OnImageNoteClickListener listener,
                                   onGetInsertCallBack callBack) {
        SpannableString image = buildImage(magnify, bean.getFilepath(), listener);
        if (image == null) {
            callBack.onFailed();
        } else {
            callBack.onSuccess(new SpannableStringBuilder(image));
        }
    }

    /**
     * Appends the image of bean's file to the text.
     */
    public void insertImageSpan(boolean magnify, WordContent.ContentBean bean, OnImageNoteClickListener listener,
                                onInsertCallBack callBack) {
        SpannableString image = buildImage(magnify, bean.getFilepath(), listener);
        if (image == null) {
            callBack.onFailed();
            return;
        }
        insertProgrammatic(getText().length(), image);
        callBack.onSuccess();
    }

    private SpannableString buildImage(boolean magnify, String path, OnImageNoteClickListener listener) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int fullWidth = viewWidth > 0 ? viewWidth : ScreenUtils.getScreenWidth(getContext());
        Bitmap source;
        try {
            source = ImageUtils.getBitmap(path, fullWidth, Integer.MAX_VALUE);
        } catch (IOException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        int width;
        if (magnify) {
            width = fullWidth;
        } else {
            width = Math.min(Util.dp2px(getContext(), source.getWidth()), fullWidth / 2);
        }
        width = Math.max(1, width);
        int height = Math.max(1, Math.round(source.getHeight() * (float) width / source.getWidth()));
        Bitmap bitmap = ImageUtils.zoomBitmap(source, width, height);
        NoteSpan span = new NoteSpan(findActivity(), bitmap, Uri.parse(path), IMAGE_TEXT.length(),
                Math.max(viewWidth, 0));
        span.setOnClickListener(listener);
        SpannableString image = new SpannableString(IMAGE_TEXT);
        image.setSpan(span, 0, image.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return image;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---------------------------------------------------------------- stored text

    /**
     * The text run of bean with its styles: bold, italic, underline, strikethrough, link, text and
     * background colour ("#RRGGBB") and size (dp). Vertical tabs in the stored text become line
     * breaks.
     */
    public SpannableStringBuilder getInnsertSpan(Context context, WordContent.ContentBean bean) {
        String text = bean.getText() == null ? "" : bean.getText().replace("\u000b", "\n");
        SpannableString run = new SpannableString(text);
        int len = run.length();
        if (bean.getBold() != 0) {
            run.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bean.getItalic() != 0) {
            run.setSpan(new StyleSpan(Typeface.ITALIC), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bean.getUnderline() != 0) {
            run.setSpan(new UnderlineSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bean.getStrikeout() != 0) {
            run.setSpan(new StrikethroughSpan(), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bean.getLink() != 0) {
            run.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            }, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bean.getFont_size() != 0) {
            run.setSpan(new AbsoluteSizeSpan(Util.dp2px(context, bean.getFont_size())), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(bean.getBackground_color())) {
            run.setSpan(new BackgroundColorSpan(Color.parseColor(bean.getBackground_color())), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(bean.getColor())) {
            run.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getColor())), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new SpannableStringBuilder(run);
    }

    /**
     * Appends the styled text run of bean.
     */
    public void insertSpan(Context context, WordContent.ContentBean bean) {
        insertProgrammatic(getText().length(), getInnsertSpan(context, bean));
    }

    /**
     * Empties the editor and resets the typing style.
     */
    public void clearContent() {
        setText("");
        resetDefaultStyle();
        notifyStyleChange();
    }

    private void insertProgrammatic(int pos, CharSequence content) {
        programmatic = true;
        try {
            getText().insert(pos, content);
        } finally {
            programmatic = false;
        }
    }

    // ---------------------------------------------------------------- styles

    public void setTextBold() {
        isBold = toggle(isBold, StyleSpan.class,
                span -> ((StyleSpan) span).getStyle() == Typeface.BOLD,
                () -> new StyleSpan(Typeface.BOLD));
        notifyStyleChange();
    }

    public void toggleItalic() {
        isItalic = toggle(isItalic, StyleSpan.class,
                span -> ((StyleSpan) span).getStyle() == Typeface.ITALIC,
                () -> new StyleSpan(Typeface.ITALIC));
        notifyStyleChange();
    }

    public void toggleUnderline() {
        isUnderline = toggle(isUnderline, UnderlineSpan.class, span -> true, UnderlineSpan::new);
        notifyStyleChange();
    }

    public void toggleStrikethrough() {
        isStrikeThrough = toggle(isStrikeThrough, StrikethroughSpan.class, span -> true, StrikethroughSpan::new);
        notifyStyleChange();
    }

    /**
     * Without a selection flips the typing state. With one, removes the style from the selection
     * where any of it carries it, otherwise gives it to the whole selection. Returns the new state,
     * which the caller stores before it notifies the style listener.
     */
    private boolean toggle(boolean state, Class<?> type, Predicate<Object> match, SpanFactory factory) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        boolean newState;
        if (start < 0 || start >= end) {
            newState = !state;
        } else {
            Editable text = getText();
            boolean found = false;
            for (Object span : text.getSpans(start, end, type)) {
                if (match.test(span)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                removeSpans(start, end, type, match);
            } else {
                text.setSpan(factory.create(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            newState = !found;
            record();
        }
        return newState;
    }

    /**
     * Text colour for the selection, or for what is typed next.
     */
    public void setCommTextColor(int color) {
        currentTextColor = color;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= 0 && start < end) {
            removeSpans(start, end, ForegroundColorSpan.class, span -> true);
            getText().setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            record();
        }
        notifyStyleChange();
    }

    /**
     * Background colour for the selection, or for what is typed next; 0 removes it.
     */
    public void setCommTextBackgroundColor(int color) {
        currentBgColor = color;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= 0 && start < end) {
            removeSpans(start, end, BackgroundColorSpan.class, span -> true);
            if (color != 0) {
                getText().setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            record();
        }
        notifyStyleChange();
    }

    /**
     * One dp larger (true) or smaller, between 8 and 100: the selection's size, or the size of
     * what is typed next.
     */
    public void setTextSizeSugment(boolean isBig) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || start >= end) {
            currentTextSize = clampSize(currentTextSize + (isBig ? 1 : -1));
            notifyStyleChange();
            return;
        }
        int size = DEFAULT_TEXT_SIZE;
        AbsoluteSizeSpan[] spans = getText().getSpans(start, end, AbsoluteSizeSpan.class);
        if (spans.length > 0) {
            size = sizeInDp(spans[0]);
        }
        size = clampSize(size + (isBig ? 1 : -1));
        removeSpans(start, end, AbsoluteSizeSpan.class, span -> true);
        getText().setSpan(new AbsoluteSizeSpan(Util.dp2px(getContext(), size)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentTextSize = size;
        record();
        notifyStyleChange();
    }

    private int clampSize(int size) {
        return Math.max(MIN_TEXT_SIZE, Math.min(MAX_TEXT_SIZE, size));
    }

    private int sizeInDp(AbsoluteSizeSpan span) {
        if (span.getDip()) {
            return span.getSize();
        }
        return Math.round(span.getSize() / getResources().getDisplayMetrics().density);
    }

    /**
     * Removes the spans of type that match from start..end; a span reaching outside keeps its
     * outside parts.
     */
    private void removeSpans(int start, int end, Class<?> type, Predicate<Object> match) {
        Editable text = getText();
        for (Object span : text.getSpans(start, end, type)) {
            if (!match.test(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(copySpan(span), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(copySpan(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Object copySpan(Object span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        } else if (span instanceof AbsoluteSizeSpan) {
            return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        } else if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        } else if (span instanceof BackgroundColorSpan) {
            return new BackgroundColorSpan(((BackgroundColorSpan) span).getBackgroundColor());
        } else if (span instanceof UnderlineSpan) {
            return new UnderlineSpan();
        } else {
            return new StrikethroughSpan();
        }
    }

    /**
     * Gives typed text the current typing style.
     */
    private void applyTypingStyle(Editable text, int start, int end) {
        if (start >= end) {
            return;
        }
        if (currentTextColor != 0) {
            text.setSpan(new ForegroundColorSpan(currentTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (currentBgColor != 0) {
            text.setSpan(new BackgroundColorSpan(currentBgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (currentTextSize != DEFAULT_TEXT_SIZE) {
            text.setSpan(new AbsoluteSizeSpan(Util.dp2px(getContext(), currentTextSize)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isItalic) {
            text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isUnderline) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isStrikeThrough) {
            text.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Takes the typing style from the text before the cursor (or at the selection's start).
     */
    private void refreshCurrentStyle(int selStart, int selEnd) {
        resetDefaultStyle();
        Editable text = getText();
        if (text != null && text.length() > 0 && selStart >= 0) {
            int position = selStart == selEnd ? Math.max(0, selStart - 1) : selStart;
            int to = Math.min(text.length(), position + 1);
            for (StyleSpan span : text.getSpans(position, to, StyleSpan.class)) {
                if (span.getStyle() == Typeface.BOLD) isBold = true;
                if (span.getStyle() == Typeface.ITALIC) isItalic = true;
            }
            isUnderline = text.getSpans(position, to, UnderlineSpan.class).length > 0;
            isStrikeThrough = text.getSpans(position, to, StrikethroughSpan.class).length > 0;
            ForegroundColorSpan[] fg = text.getSpans(position, to, ForegroundColorSpan.class);
            if (fg.length > 0) currentTextColor = fg[0].getForegroundColor();
            BackgroundColorSpan[] bg = text.getSpans(position, to, BackgroundColorSpan.class);
            if (bg.length > 0) currentBgColor = bg[0].getBackgroundColor();
            AbsoluteSizeSpan[] sizes = text.getSpans(position, to, AbsoluteSizeSpan.class);
            if (sizes.length > 0) currentTextSize = sizeInDp(sizes[0]);
        }
        notifyStyleChange();
    }

    private void resetDefaultStyle() {
        currentTextColor = 0;
        currentBgColor = 0;
        currentTextSize = DEFAULT_TEXT_SIZE;
        isBold = isItalic = isUnderline = isStrikeThrough = false;
    }

    private void notifyStyleChange() {
        if (onStyleChangeListener != null) {
            onStyleChangeListener.onStyleChange(currentTextColor, currentBgColor, currentTextSize,
                    isBold, isItalic, isUnderline, isStrikeThrough);
        }
    }

    // ---------------------------------------------------------------- undo / redo

    /**
     * Turns recording on or off. Turning it on forgets earlier steps and takes the current text as
     * the start, so what was loaded before cannot be undone.
     */
    public void setUndoRedoEnable(boolean enable) {
        undoRedoEnable = enable;
        history.clear();
        historyIndex = -1;
        baselineIndex = -1;
        if (enable) {
            history.add(new Snapshot(getText(), getSelectionStart(), getSelectionEnd()));
            historyIndex = 0;
            baselineIndex = 0;
        }
    }

    private void record() {
        if (!undoRedoEnable || restoring || history == null) {
            return;
        }
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(new Snapshot(getText(), getSelectionStart(), getSelectionEnd()));
        historyIndex = history.size() - 1;
        if (history.size() > MAX_HISTORY) {
            history.remove(0);
            historyIndex--;
            baselineIndex--;
        }
    }

    public void undo() {
        if (historyIndex > 0) {
            restore(history.get(--historyIndex));
        }
    }

    public void redo() {
        if (historyIndex >= 0 && historyIndex < history.size() - 1) {
            restore(history.get(++historyIndex));
        }
    }

    /**
     * True when there is a step to redo (the redo button is live).
     */
    public boolean undoNull() {
        return historyIndex >= 0 && historyIndex < history.size() - 1;
    }

    /**
     * True when there is a step to undo (the undo button is live).
     */
    public boolean redoNUll() {
        return historyIndex > 0;
    }

    /**
     * True when the text differs from what it was when recording was turned on.
     */
    public boolean change() {
        return undoRedoEnable && historyIndex != baselineIndex;
    }

    private void restore(Snapshot snapshot) {
        restoring = true;
        try {
            setText(snapshot.text);
            int length = getText().length();
            setSelection(Math.min(snapshot.selStart, length), Math.min(snapshot.selEnd, length));
        } finally {
            restoring = false;
        }
        refreshCurrentStyle(getSelectionStart(), getSelectionEnd());
    }

    private static class Snapshot {
        final SpannableStringBuilder text;
        final int selStart;
        final int selEnd;

        Snapshot(CharSequence text, int selStart, int selEnd) {
            this.text = new SpannableStringBuilder(text);
            this.selStart = Math.max(0, selStart);
            this.selEnd = Math.max(0, selEnd);
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    public void setOnStyleChangeListener(OnStyleChangeListener listener) {
        this.onStyleChangeListener = listener;
    }

    private interface SpanFactory {
        Object create();
    }

    public interface OnSelectionChangedListener {
        void onChange(int selStart);
    }

    public interface OnStyleChangeListener {
        void onStyleChange(int textColor, int backgroundColor, int textSize, boolean bold, boolean italic,
                           boolean underline, boolean strikeThrough);
    }

    public interface onGetInsertCallBack {
        void onSuccess(SpannableStringBuilder builder);

        void onFailed();
    }

    public interface onInsertCallBack {
        void onSuccess();

        void onFailed();
    }
}
