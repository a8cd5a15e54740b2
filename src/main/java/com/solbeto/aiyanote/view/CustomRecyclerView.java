/*
 * Decides, for each gesture, who scrolls. On DOWN it stops the parent from intercepting. On each
 * MOVE it releases the parent once horizontal travel from the down point exceeds vertical travel.
 * UP or CANCEL always releases it, and once released the parent may take the rest of the gesture.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Day column list inside the swiping calendar pager: it keeps vertical drags for itself and hands
 * mostly horizontal drags to the pager around it.
 */
public class CustomRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A tie keeps the gesture in the list, e.g. 10 px across and 10 px down stays
                // vertical.
                if (dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
