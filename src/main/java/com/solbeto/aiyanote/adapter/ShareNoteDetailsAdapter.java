/*
 * Lists note shares, or a single placeholder row when the list is empty, and supports a batch mode
 * where rows are selected by share id. Each card shows the note title and a status line built from
 * creation time, visibility and validity. In normal mode only the more button acts, passing itself
 * and the card to onOperationInterface; in batch mode both the card and that button toggle the
 * share id in selectIds, report the click and redraw all rows. setBath, setAll and isAll manage
 * the selection as a whole.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

public class ShareNoteDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NoteShareBean> mData = new ArrayList<>();

    /**
     * View type for share rows; Empty_Layout below is used only when mData is empty.
     */
    private int Comm_Layout = 0;

    private int Empty_Layout = 1;
    private Context mContext;
    private onOperationInterface onOperationInterface;

    public void setOperationOnClick(onOperationInterface onOperationInterface) {
        this.onOperationInterface = onOperationInterface;
    }

    public interface onOperationInterface {
        void onOperationOnClick(View view,View view1, int position, NoteShareBean notesharebean);
    }

    /**
     * True while in batch selection mode; drives the icon and the tags that the click handlers
     * read.
     */
    private boolean isBath = false;
    /**
     * Holds share ids, not positions; the toggles add each id at most once.
     */
    private List<String> selectIds = new ArrayList<>();

    public boolean isBath() {
        return isBath;
    }

    public void setBath(boolean bath) {
        // Switching mode in either direction drops any earlier selection and redraws every row so
        // icons and tags match the new mode.
        isBath = bath;
        if (!selectIds.isEmpty()) {
            selectIds.clear();
        }
        notifyDataSetChanged();
    }


    public List<String> getSelectIds() {
        return selectIds;
    }

    public void setSelectIds(List<String> selectIds) {
        // Replaces the list rather than copying into it, and does not redraw.
        this.selectIds = selectIds;
    }

    public ShareNoteDetailsAdapter(Context mContext, List<NoteShareBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only these two view types exist, matching getItemViewType.
        if (viewType == Empty_Layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_note_empty_list_layout, parent, false);
            return new ShareNoteDetailsAdapter.EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_note_message_item_layout, parent, false);
            return new ShareNoteDetailsAdapter.MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            int position = i;
            // Returns without binding when the index is past the end of mData, leaving the
            // holder's previous content.
            if (position >= mData.size()) { // 防止越界
                return;
            }
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tvShareName.setText(mData.get(i).getNote_title());
            SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
            stringBuffer.append(StringUtils.formatTimestamp(mData.get(i).getCreate_at())).append("  ");
            // Shown as 公开 when Util.isLocal returns true for the share type or the type is
            // anything but "private"; only "private" gives 私密.
            stringBuffer.append(Util.isLocal(mData.get(i).getShare_type()) || !mData.get(i).getShare_type().equals("private") ? "公开" : "私密").append("  ");
            // Validity text follows a priority: deleted note (in red) first, then expired, then
            // permanent, else remaining days, e.g. getRemaining_days() of 3 yields "3天后失效".
            if (mData.get(i).isIs_note_deleted()) {
                stringBuffer.append(SpanUtils.toColorSpanAll("便签已删除", Color.parseColor("#FF0000")));
            } else {
                if (mData.get(i).isIs_expired()) {
                    stringBuffer.append("已失效");
                } else {
                    // A validity type for which Util.isLocal returns true is treated the same as
                    // "permanent".
                    if (Util.isLocal(mData.get(i).getValidity_type()) || mData.get(i).getValidity_type().equals("permanent")) {
                        stringBuffer.append("永久有效");
                    } else {
                        stringBuffer.append(String.valueOf(mData.get(i).getRemaining_days())).append("天后失效");
                    }
                }
            }

            viewHolder.tvShareStatus.setText(stringBuffer);
            // The card background and shadow are applied on every bind, with sizes converted from
            // dp for the current screen.
            ShadowDrawable.setShadowDrawable(viewHolder.clRootLayout,
                    mContext.getResources().getColor(R.color.share_note_message_item_color),
                    Util.dp2px(mContext, 5),
                    Color.parseColor("#1a000000"),
                    Util.dp2px(mContext, 2),
                    0,
                    Util.dp2px(mContext, 1)
            );
            // The tags written here are what both click listeners compare against, so they must be
            // set on every bind to follow the current mode.
            if (isBath) {
                viewHolder.ivMore.setImageResource(selectIds.contains(mData.get(i).getShare_id()) ? R.mipmap.share_pl_xz : R.mipmap.share_pl_wxz);
                viewHolder.ivMore.setTag("multiple");
                viewHolder.itemView.setTag("multiple");
            } else {
                viewHolder.ivMore.setImageResource(R.mipmap.share_more);
                viewHolder.ivMore.setTag("normal");
                viewHolder.itemView.setTag("normal");
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Card taps act only in batch mode: they toggle the share id, report the card
                    // as both views, and redraw so the selection icon updates.
                    if (!viewHolder.ivMore.getTag().equals("normal")) {
                        if (selectIds.contains(mData.get(i).getShare_id())) {
                            selectIds.remove(mData.get(i).getShare_id());
                        } else {
                            selectIds.add(mData.get(i).getShare_id());
                        }

                        if (onOperationInterface != null) {
                            onOperationInterface.onOperationOnClick(view, view, i,mData.get(i));
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In normal mode the more button reports itself with the root card as the
                    // second view and changes no selection; in batch mode it toggles like a card
                    // tap.
                    if (viewHolder.ivMore.getTag().equals("normal")) {
                        if (onOperationInterface != null) {
                            onOperationInterface.onOperationOnClick(view, viewHolder.clRootLayout, i,mData.get(i));
                        }
                    } else {
                        if (selectIds.contains(mData.get(i).getShare_id())) {
                            selectIds.remove(mData.get(i).getShare_id());
                        } else {
                            selectIds.add(mData.get(i).getShare_id());
                        }

                        if (onOperationInterface != null) {
                            onOperationInterface.onOperationOnClick(view, viewHolder.clRootLayout, i,mData.get(i));
                        }
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder layout can be shown.
        return mData.size() == 0 ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!mData.isEmpty()) {
            return Comm_Layout;
        }
        return Empty_Layout;
    }

    public List<NoteShareBean> getmData() {
        return mData;
    }

    public void setmData(List<NoteShareBean> mData) {
        // Replaces the backing list without redrawing or touching selectIds, so a refresh must
        // follow.
        this.mData = mData;
    }

    /**
     * Counts rows whose share id is selected; false when none match, including an empty list.
     * Example: 4 rows with all 4 ids selected gives true, 3 of 4 gives false.
     */
    public boolean isAll() {
        List<NoteShareBean> dataList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (selectIds.contains(mData.get(i).getShare_id())) {
                dataList.add(mData.get(i));
            }
        }
        if (dataList.isEmpty()) {
            return false;
        }
        return dataList.size() == mData.size();
    }


    /**
     * Clears the selection, then with states true adds every row's share id; false leaves it
     * empty. Either way all rows redraw.
     */
    public void setAll(boolean states) {
        if (!selectIds.isEmpty()) {
            selectIds.clear();
        }
        for (int i = 0; i < mData.size(); i++) {
            if (states) {
                selectIds.add(mData.get(i).getShare_id());
            }
        }
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clRootLayout;
        private TextView tvShareName;
        private TextView tvShareStatus;
        private ImageButton ivMore;

        public MyViewHolder(View view) {
            super(view);
            // 初始化View
            clRootLayout = (ConstraintLayout) view.findViewById(R.id.clRootLayout);
            tvShareName = (TextView) view.findViewById(R.id.tvShareName);
            tvShareStatus = (TextView) view.findViewById(R.id.tvShareStatus);
            ivMore = (ImageButton) view.findViewById(R.id.ivMore);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

}
