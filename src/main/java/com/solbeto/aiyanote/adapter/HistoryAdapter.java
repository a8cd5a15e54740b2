/*
 * Lists operating-record history entries as rows showing their creation time, with each row
 * opening a preview screen for its note type and offering a recover action. The constructor works
 * out once whether the current team role is restricted. That flag and the team bean go to every
 * preview screen, and the flag also blocks recovery. Recovery goes through HistoryDataUtils, and
 * its failures are passed to the listener set with Interface. The record list is shared with the
 * caller: getDataList returns it and onItemDissmiss removes from it.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.PreviewOrdinaryActivity;
import com.solbeto.aiyanote.activity.PreviewRemindDetailedActivity;
import com.solbeto.aiyanote.activity.PreviewStandByDetailedActivity;
import com.solbeto.aiyanote.activity.PreviewTimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.HistoryDataUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private List<OperatingRecordBean> mData;
    private Activity context;
    private ContactManagementBean teamBean;
    /**
     * True only when a team bean is given and its role is neither team_creater nor team_manager;
     * with no team bean it stays false.
     */
    boolean isDisable = false;

    public List<OperatingRecordBean> getDataList() {
        return mData;
    }

    public HistoryAdapter(Activity context, List<OperatingRecordBean> mData, ContactManagementBean teamBean) {
        this.mData = mData;
        this.context = context;
        this.teamBean = teamBean;
        if (teamBean != null) {
            isDisable = ("team_creater".equals(teamBean.getMy_team_role())
                    || "team_manager".equals(teamBean.getMy_team_role())) ? false : true;
        }
    }

    private onErrorInterface mListener;

    /**
     * Call this before a recovery can fail, because onFailed calls the listener without a null
     * check.
     */
    public void Interface(onErrorInterface clickListener) {
        mListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // create_at is read as epoch milliseconds by stampToDate.
        holder.tvCreateTime.setText(stampToDate(mData.get(position).getCreate_at()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record's type string picks the preview screen, and the record is passed as a
                // fastjson string. A type matching none of the four KeyUtil note types makes the
                // tap do nothing, and a null type throws NullPointerException.
                if (mData.get(position).getType().equals(KeyUtil.CommNote)) {
                    PreviewOrdinaryActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.TodoNote)) {
                    PreviewStandByDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.RemindNote)) {
                    PreviewRemindDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.TimelineNote)) {
                    PreviewTimeLineDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                }
            }
        });
        holder.tvExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as a tap on the whole row, so both open the same preview.
                if (mData.get(position).getType().equals(KeyUtil.CommNote)) {
                    PreviewOrdinaryActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.TodoNote)) {
                    PreviewStandByDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.RemindNote)) {
                    PreviewRemindDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                } else if (mData.get(position).getType().equals(KeyUtil.TimelineNote)) {
                    PreviewTimeLineDetailedActivity.gotoJudgeDisableActivity(context, JSONObject.toJSONString(mData.get(position)), isDisable, teamBean);
                }
            }
        });
        holder.tvRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free-tier users get the VIP dialog and restricted team roles get the disable
                // dialog; only the remaining case starts a recovery.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(context, context.getResources().getString(R.string.vip_expire_other_title_string));
                } else {
                    if (isDisable) {
                        NoteJudgeUtils.showDisableDialog(context, teamBean);
                        return;
                    }
                    // Recovery runs through the HistoryDataUtils singleton, whose callback reports
                    // a message string on success or failure.
                    HistoryDataUtils.getInstance().RecoverNote(mData.get(position), new HistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.show(s);
                            // On success the message is shown as a toast, and for ordinary notes a
                            // broadcast carries the recovered record.
                            if (mData.get(position).getType().equals(KeyUtil.CommNote)) {
                                HistoryActivity.sendHistoryNoteBroadcast(context, mData.get(position));
                            } else if (mData.get(position).getType().equals(KeyUtil.TodoNote)) {
                            } else if (mData.get(position).getType().equals(KeyUtil.RemindNote)) {
                            } else if (mData.get(position).getType().equals(KeyUtil.TimelineNote)) {
                            }
                        }

                        @Override
                        public void onFailed(String s) {
                            mListener.onError(s);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface onErrorInterface {
        void onError(String error);
    }

    /**
     * Removes the record from the same list that was passed to the constructor and is returned by
     * getDataList, and rebinds the rows after it so their listeners read their new positions.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCreateTime, tvRecover, tvExamine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvRecover = itemView.findViewById(R.id.tvRecover);
            tvExamine = itemView.findViewById(R.id.tvExamine);
        }
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone and locale. A new
     * formatter is built on each call because SimpleDateFormat holds mutable state.
     */
    public static String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }
}
