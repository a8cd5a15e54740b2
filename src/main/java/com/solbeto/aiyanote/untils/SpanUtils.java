/*
 * Builds the styled CharSequence objects that screens put into TextViews. The whole-text helpers
 * copy the input into a new builder and span it from 0 to its length. The icon helpers first size
 * a Drawable and then pass it to imageText, which turns it into a one-space string carrying an
 * ImageSpan. setFolderImageSpannableString puts text, icon and folder name together through
 * folderText, and sets the view's text a second time when Glide delivers the icon.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Spans over whole texts: colour, size, inline icons, and the styled text of a note.
 */
public class SpanUtils {

    public static SpannableStringBuilder toColorSpanAll(CharSequence text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either end of the builder is not
        // coloured. A null input gives an empty builder, so the span then covers nothing.
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * size in pixels.
     */
    public static SpannableStringBuilder toAbsoluteSizeSpanAll(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        builder.setSpan(new AbsoluteSizeSpan(size), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder toAbsoluteSizeAndColorSpanAll(String text, int size, int color) {
        SpannableStringBuilder builder = toAbsoluteSizeSpanAll(text, size);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static int imageAlign() {
        // ImageSpan.ALIGN_CENTER exists only from Android 10 (Q); older versions fall back to
        // sitting the image on the text baseline.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BASELINE;
    }

    private static SpannableString imageText(Drawable drawable) {
        // The single space is the character the ImageSpan replaces when drawn. With no drawable it
        // stays a plain space, so callers always get exactly one character.
        SpannableString s = new SpannableString(" ");
        if (drawable != null) {
            s.setSpan(new ImageSpan(drawable, imageAlign()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * One character showing the icon at its own size, centred on the line.
     */
    public static SpannableString getImageSpannableString(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // An ImageSpan draws the drawable within its bounds, so they must be set before the
            // span is made.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return imageText(drawable);
    }

    /**
     * One character showing the icon scaled to the height of 14 sp text, keeping its proportions.
     */
    public static SpannableString getImageAdaptiveSpannableString(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Converts 14 sp to pixels: at scaledDensity 3 this is 42 + 0.5, truncated to 42.
            int height = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Width keeps the aspect ratio: a 48×24 icon at height 42 gets 48*42/24 = 84.
            // Drawables that report no intrinsic size (-1) get a square height×height box.
            int width = (w > 0 && h > 0) ? w * height / h : height;
            drawable.setBounds(0, 0, width, height);
        }
        return imageText(drawable);
    }

    /**
     * Shows "text [folder icon] folderName" in the view. The icon is a resource (Integer, 0 =
     * none), or an address loaded afterwards (String); while it loads, and when it fails,
     * defaultRes stands in.
     */
    public static void setFolderImageSpannableString(Context context, Object folderIcon, int defaultRes, TextView textView,
                                                     String text, String folderName) {
        Drawable first = null;
        // A non-zero Integer is used at once. A String address, a zero, null or any other type
        // falls to defaultRes, which is shown until Glide delivers the bitmap.
        if (folderIcon instanceof Integer && (Integer) folderIcon != 0) {
            first = ContextCompat.getDrawable(context, (Integer) folderIcon);
        } else if (defaultRes != 0) {
            first = ContextCompat.getDrawable(context, defaultRes);
        }
        // The icon is a square as tall as one line, or as the text size when the line height is
        // not yet known.
        int size = textView.getLineHeight() > 0 ? textView.getLineHeight() : (int) textView.getTextSize();
        textView.setText(folderText(first, size, text, folderName));
        if (folderIcon instanceof String && !TextUtils.isEmpty((String) folderIcon)) {
            // On success the whole text is rebuilt with the bitmap in place of the first icon. A
            // failed load runs no callback here, so the default icon stays.
            Glide.with(context).asBitmap().load((String) folderIcon).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    textView.setText(folderText(new BitmapDrawable(context.getResources(), resource), size, text, folderName));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    private static SpannableStringBuilder folderText(Drawable icon, int size, String text, String folderName) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            // The icon goes straight after text with no gap of its own; any spacing must already
            // be in text or folderName.
            builder.append(imageText(icon));
        }
        builder.append(folderName == null ? "" : folderName);
        return builder;
    }

    /**
     * The note content (its JSON) as styled text, images as small thumbnails.
     */
    public static SpannableStringBuilder getNoteSpan(String content) {
        return StringUtils.applyTextSpans(content);
    }

    /**
     * The bitmap scaled to the given size.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dstWidth, int dstHeight) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so a 200×100 bitmap asked for at 100×100 is halved in
        // width and kept in height, changing its proportions. The last argument turns on filtering
        // for a smoother result.
        matrix.postScale((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }
}
