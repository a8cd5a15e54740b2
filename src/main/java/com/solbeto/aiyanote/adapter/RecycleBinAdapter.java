/*
 * Binds recycle-bin notes to list rows showing deletion time, affiliation and content, and runs a
 * long-press selection mode. A long press switches all rows into selection mode, restarts the
 * selection with the pressed row and notifies the registered listener. After that, taps on the
 * tvLongChose view toggle rows in and out of ChoseData, which callers read through getChoseDatas.
 * A plain tap on a row opens the details screen for that note. The list shown is the caller's own
 * list, returned by getDataList, and onItemDissmiss and remove change it in place and animate the
 * removed slot.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.view.RecycleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Row selection lives in two places: islong says whether checkboxes are shown, and ChoseData holds
 * the picked beans. Both are read on every bind, so any change to them must be followed by a
 * notify call to repaint rows.
 */
public class RecycleBinAdapter extends RecyclerView.Adapter<RecycleBinAdapter.ViewHolder> {

    /**
     * Same list instance the caller passed in; getDataList hands it back, so removals made here or
     * by the caller are seen on both sides.
     */
    private List<RecycleNoteBean> mData;
    private Activity context;
    /**
     * Note id compared with each row's note id in onBindViewHolder; a matching row gets the
     * checked background.
     */
    private String id = "";


    /**
     * True while selection mode is on; it shows the tvLongChose and check views and overrides the
     * highlight colours chosen earlier in onBindViewHolder.
     */
    private boolean islong = false;
    private onSelectLongInterface onSelectLongInterface;
    /**
     * Selected beans in the order they were picked. Membership is tested by note id through
     * isExist, while removal goes through List.remove and so depends on the bean's equals.
     */
    public List<RecycleNoteBean> ChoseData = new ArrayList<>();

    public RecycleBinAdapter(Activity context, List<RecycleNoteBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    public List<RecycleNoteBean> getDataList() {
        return mData;
    }

    public List<RecycleNoteBean> getChoseDatas() {
        return ChoseData;
    }

    /**
     * Callback fired after a long press has started selection mode and put the pressed row into
     * ChoseData.
     */
    public interface onSelectLongInterface {
        void onSelectLongOnClick();
    }


    public void setOnSelectLongOnClick(onSelectLongInterface onSelectLongInterface) {
        this.onSelectLongInterface = onSelectLongInterface;
    }

    @NonNull
    @Override
    public RecycleBinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_bin_item, parent, false);
        return new RecycleBinAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecycleBinAdapter.ViewHolder holder, int position) {
        // A new formatter is built on every bind; the pattern gives a four-digit year, two-digit
        // month and day, then 24-hour hour and minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Long.valueOf turns the delete_at value into a Long, which SimpleDateFormat formats as
        // milliseconds since the epoch in the device's default time zone.
        String delete_time = simpleDateFormat.format(Long.valueOf(mData.get(position).getDelete_at()));
        holder.tvDeleteTime.setText(delete_time);
        holder.tvAffiliation.setText(mData.get(position).getAffiliation());
        holder.tvContent.setText(mData.get(position).getStandByString());
        //选中的笔记高亮处理
        if (id.equals(mData.get(position).getNote_id())) {
            holder.MainLayout.setBackgroundResource(R.drawable.monthly_item_check_bg);
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
            }

        } else {
            holder.MainLayout.setBackgroundResource(R.drawable.noification_radius_style);
            //设置夜间模式的颜色
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        // This block runs after the highlight block, so in selection mode its background and text
        // colours replace the ones set above, and a row's look then depends only on ChoseData.
        if (islong) {
            holder.tvLongChose.setVisibility(View.VISIBLE);
            if (isExist(mData.get(position).getNote_id())) {
                holder.MainLayout.setBackgroundResource(R.drawable.monthly_item_check_bg);
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                holder.MainLayout.setBackgroundResource(R.drawable.noification_radius_style);
                //设置夜间模式的颜色
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvDeleteTime.setTextColor(context.getResources().getColor(R.color.black));
                    holder.tvAffiliation.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
            holder.check.setVisibility(View.VISIBLE);
            // The check icon shows selected or unselected from the same ChoseData lookup that
            // chose the background.
            holder.check.setBackgroundResource(isExist(mData.get(position).getNote_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        } else {
            // Holders are reused, so hiding both views here clears checkboxes left over from an
            // earlier bind in selection mode.
            holder.tvLongChose.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
        }

        // The position is read from the holder when the row is tapped.
        holder.MainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because the bind-time position goes stale once
                // rows are removed through onItemDissmiss or remove. NO_POSITION means the row is
                // being removed or its position is not yet known.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                RecycleBinRichDetailsActivity.gotoActivity(context, mData.get(current));
            }
        });

        holder.MainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return true;
                }
                // setLongMode(true) empties ChoseData before the lookup below, so isExist returns
                // false and the pressed row is added. For example, with A and B selected, a long
                // press on C leaves the selection as just C.
                setLongMode(true);
                if (isExist(mData.get(current).getNote_id())) {
                    ChoseData.remove(mData.get(current));
                } else {
                    ChoseData.add(mData.get(current));
                }
                // Full refresh so every row shows its checkbox and repaints its selected state.
                notifyDataSetChanged();
                // The listener is optional; when none is set, the long press still enters
                // selection mode.
                if (onSelectLongInterface != null)
                    onSelectLongInterface.onSelectLongOnClick();
                // Returning true consumes the long press, so the click listener does not run when
                // the finger lifts.
                return true;
            }
        });

        holder.tvLongChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // Tapping the selection control toggles only this row without clearing the others,
                // so repeated taps build up a multi-row selection.
                if (isExist(mData.get(current).getNote_id())) {
                    ChoseData.remove(mData.get(current));
                } else {
                    ChoseData.add(mData.get(current));
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Any change of mode, on or off, drops the current selection and then repaints every row so
     * the checkboxes appear or vanish.
     */
    public void setLongMode(boolean isLong) {
        if (!ChoseData.isEmpty()) {
            ChoseData.clear();
        }
        islong = isLong;
        notifyDataSetChanged();
    }

    /**
     * Shows a RecycleDialog for the given note on the adapter's activity, centred in the window
     * and sized to its content.
     */
    public void showDialog(RecycleNoteBean recycleNoteBean) {
        RecycleDialog dialog = new RecycleDialog(context, recycleNoteBean);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes from the shared list and animates only that slot.
     */
    public void onItemDissmiss(int position) {
        // Removing by index shifts later rows up by one. notifyItemRemoved animates only this
        // slot, and the tap listeners pick up the new positions through getAdapterPosition.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Each pass that still finds bean removes its first occurrence and notifies the index it held.
     * The loop re-reads the size after each removal, because the list shrinks.
     */
    public void remove(StandByBean bean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(bean)) {
                int names = mData.indexOf(bean);
                mData.remove(bean);
                notifyItemRemoved(names);
            }
        }
    }

    /**
     * Linear scan of ChoseData comparing note ids, so the cost grows with the selection size; it
     * runs for every bound row in selection mode. A selected bean with a null note id makes equals
     * throw.
     */
    public boolean isExist(String note_id) {
        boolean isExist = false;
        for (RecycleNoteBean recycleNoteBean : ChoseData) {
            if (recycleNoteBean.getNote_id().equals(note_id)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Holds the row views, looked up once when the holder is created, so binds avoid repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeleteTime;
        TextView tvContent;
        TextView tvAffiliation;
        ConstraintLayout MainLayout;
        View tvLongChose;
        ImageView check;
        ConstraintLayout llContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeleteTime = itemView.findViewById(R.id.tvDeleteTime);
            tvAffiliation = itemView.findViewById(R.id.tvAffiliation);
            tvContent = itemView.findViewById(R.id.tvContent);
            MainLayout = itemView.findViewById(R.id.MainLayout);
            tvLongChose = itemView.findViewById(R.id.tvLongChose);
            check = itemView.findViewById(R.id.check);
            llContent = itemView.findViewById(R.id.llContent);
        }
    }
}
