/*
 * Shows a flat list of strings as two sections in a RecyclerView: any entry containing "启用" is a
 * header row, every other entry is a child row, and children that come before the "未启用" entry
 * count as in use. Tapping a child's show icon moves it across that boundary by adjacent swaps in
 * mData, while a long-press on its sort icon hands the holder to the OnStartDragListener for
 * dragging. The helpers isUse, UseNum, useLastPosition and unUseFirstPosition recompute section
 * state by scanning the list on each call. DragItemTouchHelperCallback reads and reorders the same
 * list through getDataList.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.dragitem.ItemTouchHelperAdapter;
import com.solbeto.aiyanote.dragitem.ItemTouchHelperViewHolder;
import com.solbeto.aiyanote.dragitem.OnStartDragListener;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.Collections;
import java.util.List;

public class DragGroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private final OnStartDragListener mListener;

    /**
     * Held by reference: the icon click handler, onItemMove and DragItemTouchHelperCallback all
     * reorder this same list in place.
     */
    private List<String> mData;
    private Context mContext;
    /**
     * These two values double as the view types returned by getItemViewType and tested in
     * onCreateViewHolder.
     */
    private int HEAD_LAYOUT = 0;
    private int CHILD_LAYOUT = 1;

    public DragGroupedAdapter(Context context, List<String> data, OnStartDragListener listener) {
        mContext = context;
        mData = data;
        mListener = listener;
    }

    public List<String> getDataList() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Both "已启用" and "未启用" contain "启用", so each section title becomes a header row.
        if (mData.get(position).contains("启用")) {
            return HEAD_LAYOUT;
        } else {
            return CHILD_LAYOUT;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder;
        if (position == HEAD_LAYOUT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_drag_group_layout, viewGroup, false);
            holder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_drag_child_layout, viewGroup, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeadViewHolder) {
            ((HeadViewHolder) viewHolder).tvContent.setText(mData.get(position));
        } else if (viewHolder instanceof ChildViewHolder) {
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            // The comparison is exact, so only the "我的" row gets "（固定）" appended at 12dp in grey
            // #999999.
            if (mData.get(position).equals("我的")) {
                SpannableStringBuilder pinMing = new SpannableStringBuilder(mData.get(position));
                pinMing.append(SpanUtils.toAbsoluteSizeAndColorSpanAll("（固定）",
                        Util.dp2px(mContext, 12),
                        Color.parseColor("#999999"))
                );
                holder.tvContent.setText(pinMing);
            } else {
                holder.tvContent.setText(mData.get(position));
            }

            // In-use rows show sort_yc_2 when the icon will not move them (only two in use, or the
            // "我的" row) and sort_yc_1 otherwise; rows after the "未启用" header show sort_tj.
            boolean isUse = isUse(position);
            if (isUse) {
                if (UseNum() == 2 || mData.get(position).equals("我的")) {
                    holder.ivShow.setImageResource(R.mipmap.sort_yc_2);
                } else {
                    holder.ivShow.setImageResource(R.mipmap.sort_yc_1);
                }
            } else {
                holder.ivShow.setImageResource(R.mipmap.sort_tj);
            }

            // Hides the divider on the last child of each section, as judged by isLast.
            if (isLast(position)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // Dragging starts only from this handle, because the callback turns off long-press
            // dragging for whole rows.
            holder.ivSort.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //震动反馈
                    Vibrator mVibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    if (mVibrator.hasVibrator())
                        mVibrator.vibrate(50);//短促的震动
                    mListener.onStartDrag(holder);
                    return true;
                }
            });


            holder.ivShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because earlier moves may have shifted
                    // this row since it was bound; NO_POSITION means the holder has no current
                    // adapter position.
                    int current = holder.getAbsoluteAdapterPosition();
                    if (current == RecyclerView.NO_POSITION)
                        return;
                    boolean inUse = isUse(current);
                    // With exactly two in-use items left, an in-use row is not moved; the "我的" row
                    // is never moved by the icon.
                    if (inUse && UseNum() == 2) {

                    } else {
                        if (mData.get(current).equals("我的"))
                            return;
                        // An in-use row goes to the index of the "未启用" header and becomes the
                        // first unused item; an unused row goes to that same header index from
                        // below and becomes the last in-use item.
                        int positions = 0;
                        if (inUse) {
                            positions = unUseFirstPosition();
                        } else {
                            positions = useLastPosition();
                        }
                        int fromPosition = holder.getAbsoluteAdapterPosition();
                        int toPosition = positions;
                        // Adjacent swaps shift every item in between by one; e.g. moving index 4
                        // to 2 in [h,a,b,c,d] gives [h,a,d,b,c].
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(getDataList(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(getDataList(), i, i - 1);
                            }
                        }
                        notifyItemMoved(fromPosition, toPosition);
                        // notifyItemMoved alone does not rebind rows, so the whole span is redrawn
                        // to refresh icons and dividers whose section state changed.
                        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);

                    }
                }
            });

        }
    }

    /**
     * True when the row is the final entry or the next entry is a header; in [已启用, 我的, A, 未启用, B]
     * indices 2 and 4 qualify.
     */
    private boolean isLast(int position) {

        if (position + 1 > mData.size() - 1)
            return true;
        else if (mData.get(position + 1).contains("启用"))
            return true;
        return false;
    }

    /**
     * Walks from index 0 up to position and turns false once the exact "未启用" entry is seen; in
     * [已启用, 我的, A, 未启用, B] indices 0 to 2 are in use and 3 and 4 are not.
     */
    public boolean isUse(int position) {
        boolean isUse = true;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).contains("启用")) {
                if (mData.get(i).equals("未启用")) {
                    isUse = false;
                }
            }
            if (i == position)
                break;
        }
        return isUse;
    }


    /**
     * Counts entries before the first "未启用", which equals that header's index, or the list size if
     * there is none; 3 for the example list.
     */
    public int useLastPosition() {
        int positon = 0;
        for (int i = 0; i < mData.size(); i++) {

            if (mData.get(i).equals("未启用")) {
                break;
            } else {
                positon++;
            }
        }
        return positon;
    }

    /**
     * Returns the index of the first "未启用", falling back to the last index when it is absent or
     * sits at index 0.
     */
    public int unUseFirstPosition() {
        int positon = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals("未启用")) {
                positon = i;
                break;
            }
        }
        if (positon == 0) {
            positon = mData.size() - 1;
        }
        return positon;
    }


    /**
     * Counts entries before "未启用" other than the exact "已启用" header; 2 for [已启用, 我的, A, 未启用, B].
     * The icon rules and the drag callback both treat 2 as the floor.
     */
    public int UseNum() {
        int num = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).equals("已启用")) {
                continue;
            }

            if (mData.get(i).equals("未启用")) {
                break;
            } else {
                num++;
            }
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Header rows get no drag flags from the callback, so only their text is bound.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private TextView tvContent;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
        }


        /**
         * Vibrates for 50 ms, only when the device reports a vibrator.
         */
        @Override
        public void onItemSelected() {
            //震动反馈
            Vibrator mVibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrator.hasVibrator())
                mVibrator.vibrate(50);//短促的震动
        }

        @Override
        public void onItemClear() {

        }
    }


    /**
     * Holds the text, the show icon ivShow, the drag handle ivSort and the divider line of a child
     * row.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private TextView tvContent;
        private ImageView ivSort;
        private ImageView ivShow;
        private View line;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivShow = itemView.findViewById(R.id.ivShow);
            ivSort = itemView.findViewById(R.id.ivSort);
            line = itemView.findViewById(R.id.line);
        }


        @Override
        public void onItemSelected() {
            //震动反馈
            Vibrator mVibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrator.hasVibrator())
                mVibrator.vibrate(50);//短促的震动
        }

        @Override
        public void onItemClear() {
        }
    }


}
