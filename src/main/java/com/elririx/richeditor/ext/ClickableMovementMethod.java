/*
 * Routes touches in an EditText to the span under the touch point. Finger-down selects the span's
 * text range and finger-up calls its onClick. A plain ClickableSpan is checked before a
 * ClickableImageSpan at the same offset. A down or up that hits neither clears the selection and
 * reports the event as unhandled.
 */
package com.elririx.richeditor.ext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elririx.richeditor.span.ClickableImageSpan;

public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * Shared instance, built on the first getInstance call and reused afterwards.
     */
    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new ClickableMovementMethod();

        return sInstance;
    }

    /**
     * Returns true only when a down or up touch lands on a span. Misses, moves and other actions
     * return false.
     */
    public boolean onTouchEvent(EditText widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and then adding
            // scroll, so scrolled text still maps. For example, a tap at y=50 with top padding 10
            // and scrollY 200 becomes layout y=240.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // off is the character nearest x on the touched line, and getSpans(off, off) then
            // returns the spans covering that single position.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            //处理 ClickableSpan 和 ClickableImageSpan 的点击事件
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] imgLink = buffer.getSpans(off, off, ClickableImageSpan.class);

            // When several spans overlap the offset, only the first one returned is used.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else if (imgLink.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    imgLink[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(imgLink[0]),
                            buffer.getSpanEnd(imgLink[0]));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }
}
