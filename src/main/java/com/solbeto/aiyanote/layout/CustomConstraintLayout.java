/*
 * One flag links the two methods: setDrag stores it and tells the ancestors whether they may
 * intercept touches, and onInterceptTouchEvent reads it.
 */
package com.solbeto.aiyanote.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Calendar row that can be armed for dragging: while armed (setDrag(true), after a long press) it
 * takes the touch stream from its children and keeps its parents from scrolling, so its own touch
 * listener sees the move that starts the drag.
 */
public class CustomConstraintLayout extends ConstraintLayout {

    private boolean drag;

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
        if (getParent() != null) {
            // Passing false lets ancestors intercept again. Before the view is attached, only the
            // flag changes.
            getParent().requestDisallowInterceptTouchEvent(drag);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (drag) {
            // Intercepting sends the rest of the gesture to this view's own onTouchEvent, and its
            // children receive a cancel event.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
