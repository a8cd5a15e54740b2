/*
 * Limits LinearLayoutManager's vertical scrolling to lists whose rows overflow the visible area,
 * judged by which positions are fully visible.
 */
package com.solbeto.aiyanote.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list that scrolls only when its rows do not all fit, so a short list inside a dialog
 * leaves drags to the dialog.
 */
public class LimitedLinearLayoutManager extends LinearLayoutManager {

    public LimitedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        if (!super.canScrollVertically()) {
            return false;
        }
        int count = getItemCount();
        // An empty adapter or no laid-out children means there is nothing to scroll.
        if (count == 0 || getChildCount() == 0) {
            return false;
        }
        // With 5 items all shown, the positions are 0 and 4, so the result is false. If the first
        // and last fully visible positions are 0 and 3, the result is true.
        return findFirstCompletelyVisibleItemPosition() > 0
                || findLastCompletelyVisibleItemPosition() < count - 1;
    }
}
