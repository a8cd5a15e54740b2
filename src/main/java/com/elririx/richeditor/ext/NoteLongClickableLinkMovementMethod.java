/*
 * Tracks a NoteSpan image through a touch gesture and clicks it only when the finger lifts on the
 * span it went down on. Down records the span under the point. A move onto a different span, or
 * off every span, drops it and clears the selection. Up or cancel resets it, and only up fires
 * onClick. Hit-testing pairs the character offset with the span's own drawn-bounds check, and
 * every event is still passed on to LinkMovementMethod.
 */
package com.elririx.richeditor.ext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elririx.richeditor.span.NoteSpan;

/**
 * 支持图片点击事件的LinkMovementMethod
 */
public class NoteLongClickableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Span hit on ACTION_DOWN; null when the gesture started off every NoteSpan or was dropped
     * during a move.
     */
    private NoteSpan mPressedSpan;

    /**
     * Clears the selection only when the text is not empty.
     */
    private void safeRemoveSpan(Spannable spannable) {
        if (!spannable.toString().isEmpty()) {
            Selection.removeSelection(spannable);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        Log.i("onTouchEvent","点击动作："+action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = getPressedSpan(widget, buffer, event);
                break;
            case MotionEvent.ACTION_MOVE:
                NoteSpan touchedSpan = getPressedSpan(widget, buffer, event);
                // Sliding off the pressed span cancels the pending click for the rest of the
                // gesture, because later moves and the up event then see null.
                if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                    mPressedSpan = null;
                    safeRemoveSpan(buffer);
                }
                break;
            default:
                // Only UP clicks. CANCEL and other actions just reset.
                if (mPressedSpan != null && MotionEvent.ACTION_UP == action) {
                    mPressedSpan.onClick(widget);
                }
                mPressedSpan = null;
                break;
        }
        // Runs after the custom handling, so the superclass's link clicks and selection still
        // apply, and its return value is what the widget receives.
        return super.onTouchEvent(widget, buffer, event);
    }

    private NoteSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        int x = ((int) event.getX()) - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = ((int) event.getY()) - widget.getTotalPaddingTop() + widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        NoteSpan[] link = spannable.getSpans(off, off, NoteSpan.class);
        NoteSpan touchedSpan = null;
        // If several NoteSpans cover the offset and each reports a hit, the last one in the array
        // wins.
        for (int i = 0; i < link.length; i++) {
            if ((link.length > 0) && positionWithinTag(off, spannable, link[i])) {
                // clicked compares x and y with the bounds recorded at the span's last draw, which
                // narrows a character-level match down to the image area.
                if (link[i].clicked(x, y)) {
                    touchedSpan = link[i];
                }
            }
        }
        return touchedSpan;
    }

    private boolean positionWithinTag(int position, Spannable spanned, Object tag) {
        int start = spanned.getSpanStart(tag);
        int end = spanned.getSpanEnd(tag);
        // Both ends are inclusive, so an offset equal to the span's end still counts as inside it.
        return (position >= start) && (position <= end);
    }
}
