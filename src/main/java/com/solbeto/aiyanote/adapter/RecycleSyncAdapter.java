/*
 * Declares a bind hook that adapters implement to bind a holder at a given position.
 */
package com.solbeto.aiyanote.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface RecycleSyncAdapter {

    public void onBindViewHolderSync(@NonNull RecyclerView.ViewHolder holder, int position);


}
