/*
 * Binds one row per crew member of a to-do item, showing an avatar, a display name, a styled
 * status line and a check icon. Both the status line and the icon depend on whether the member's
 * user id is in the item's comma-separated over_user_ids. For items that NoteJudgeUtils treats as
 * constant pattern, they also use a per-user date from getTodoUserConstantAt, which the icon logic
 * compares with target_day. target_day is read on every bind, so changing it through setTarget_day
 * takes effect when rows are rebound.
 */
package com.solbeto.aiyanote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.databinding.AdapterTodoChunkAssignItemLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class TodoChunkAssignAdapter extends RecyclerView.Adapter<TodoChunkAssignAdapter.ViewHolder> {
    private List<CrewBean> mData;
    private Context mContext;
    /**
     * Supplies the completion data that drives every row: over_user_ids, the constant-pattern flag
     * and the per-user dates.
     */
    private StandBysChildBean todo_chunk;


    /**
     * Compared in yyyy-MM-dd form against each member's constant date; it stays empty until
     * setTarget_day is called.
     */
    private String target_day = "";

    public TodoChunkAssignAdapter(Context context, List<CrewBean> mData, StandBysChildBean todo_chunk) {
        this.mData = mData;
        this.mContext = context;
        this.todo_chunk = todo_chunk;
    }

    public List<CrewBean> getDataList() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterTodoChunkAssignItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_todo_chunk_assign_item_layout, parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdapterTodoChunkAssignItemLayoutBinding binding = holder.getBinding();
        CrewBean bean = mData.get(position);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, bean.getAvatar());

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        //是否离开了团队
        if (bean.isLeave()) {
            binding.tvNickname.setText("");
            // A member who has left shows an empty nickname and this fixed notice at 14dp, with no
            // role suffix.
            stringBuilder.append(SpanUtils.toAbsoluteSizeSpanAll("该成员已离开团队 ", Util.dp2px(14)));
        } else {
            //如果用户没有设置昵称则显示用户类型
            String nickName = StringUtils.isNull(bean.getNickname()) ? bean.get_user_role_name() : bean.getNickname();
            binding.tvNickname.setText(nickName);
            // With no user id, nothing comes before the status text.
            if (!StringUtils.isNull(bean.getUser_id())) {
                //如果用户已设置昵称
                if (StringUtils.isNull(bean.getNickname())) {
                    stringBuilder.append("");
                } else {
                    stringBuilder.append("（").append(bean.get_user_role_name()).append("）");
                }
            } else {
                stringBuilder.append("");
            }
        }

        String done_at = NoteJudgeUtils.getTodoUserConstantAt(bean.getUser_id(), todo_chunk);
        //如果是固定时间的任务
        if (NoteJudgeUtils.isConstant_pattern(todo_chunk)) {
            // Wrapping both the list and the id in commas forces a whole-id match: for
            // over_user_ids "12,35", ",12,35," contains ",35," but not ",3,".
            if (("," + todo_chunk.getOver_user_ids() + ",").contains("," + bean.getUser_id() + ",")) {
                stringBuilder.append(SpanUtils.toColorSpanAll("已完成", ContextCompat.getColor(mContext, R.color.help_text_color)));
            } else {
                // An unfinished constant-pattern member shows the date they have completed up to,
                // the same value the icon logic later compares with target_day.
                stringBuilder.append(SpanUtils.toColorSpanAll("已完成到 " + done_at, ContextCompat.getColor(mContext, R.color.help_text_color)));
            }
        } else {
            if (("," + todo_chunk.getOver_user_ids() + ",").contains("," + bean.getUser_id() + ",")) {
                stringBuilder.append(SpanUtils.toColorSpanAll("已完成", ContextCompat.getColor(mContext, R.color.help_text_color)));
            } else {
                // A non-constant member who has not finished gets an empty span, so only the name
                // part is shown.
                stringBuilder.append(SpanUtils.toColorSpanAll("", ContextCompat.getColor(mContext, R.color.help_text_color)));
            }
        }
        binding.tvUserName.setText(stringBuilder);

        // This is the same lookup as done_at; its result decides the icon below.
        String constantAtDate = NoteJudgeUtils.getTodoUserConstantAt(bean.getUser_id(), todo_chunk);

        boolean user_has_completed = false;
        //如果是已完成状态
        if (("," + todo_chunk.getOver_user_ids() + ",").contains("," + bean.getUser_id() + ",")) {
            user_has_completed = true;
        } else if (NoteJudgeUtils.isConstant_pattern(todo_chunk)) {
            if (CalendarUtil.compareDateStrings(target_day, constantAtDate, "yyyy-MM-dd") < 0) {
                user_has_completed = true;
            }
        }

        binding.ivCheck.setImageResource(user_has_completed ? R.mipmap.todo_details_wc : R.mipmap.todo_details_wwc);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        public AdapterTodoChunkAssignItemLayoutBinding getBinding() {
            return binding;
        }

        AdapterTodoChunkAssignItemLayoutBinding binding;

        public ViewHolder(AdapterTodoChunkAssignItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public String getTarget_day() {
        return target_day;
    }

    public void setTarget_day(String target_day) {
        this.target_day = target_day;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }
}
