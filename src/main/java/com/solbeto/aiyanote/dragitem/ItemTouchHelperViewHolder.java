/*
 * Hooks a row uses to restyle itself: onItemSelected on pickup, onItemClear on release.
 */
package com.solbeto.aiyanote.dragitem;

/**
 * A row that shows when it is picked up for dragging and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
