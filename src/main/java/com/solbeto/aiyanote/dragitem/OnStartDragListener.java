/*
 * A single callback that takes the RecyclerView.ViewHolder to drag; how the drag starts is up to
 * the implementer.
 */
package com.solbeto.aiyanote.dragitem;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by a row's drag handle to start dragging that row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
