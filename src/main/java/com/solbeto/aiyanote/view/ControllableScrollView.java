/*
 * Gates both touch entry points of ScrollView on one flag. When scrollable is false,
 * onInterceptTouchEvent never takes the stream from the children, and onTouchEvent returns false.
 * Touches therefore reach the content, and anything the content does not use goes back to the
 * parents.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off (setScrollable(false)); touches then pass to the
 * content as if it did not scroll.
 */
public class ControllableScrollView extends ScrollView {

    private boolean scrollable = true;

    public ControllableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
