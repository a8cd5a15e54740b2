/*
 * Shows crew members as a single-choice list for picking an assignee, and highlights the row whose
 * user id matches selectBean. Each bind builds a spanned label from the bean's ids and names.
 * Tapping a row that is not already selected replaces selectBean, rebinds every row and then
 * passes the new choice to the registered listener. The adapter holds the caller's list by
 * reference, so onItemDissmiss also removes the item from that list.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.AdapterTeamCrewsItemBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.List;

public class TeamCrewAdapter extends RecyclerView.Adapter<TeamCrewAdapter.ViewHolder> {
    private Context mContext;
    private List<CrewBean> mData;
    /**
     * The current choice, compared with rows by user id only. It must be non-null, because both
     * bind and click call getUser_id on it.
     */
    private CrewBean selectBean;

    public List<CrewBean> getDataList() {
        return mData;
    }

    private onItemClickListener onItemClickListener;


    /**
     * The list is kept as given, so changes the caller makes to it appear after the next notify
     * call.
     */
    public TeamCrewAdapter(Context context, List<CrewBean> datas, CrewBean selectBean) {
        mData = datas;
        this.mContext = context;
        this.selectBean = selectBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterTeamCrewsItemBinding binding = AdapterTeamCrewsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CrewBean bean = mData.get(position);
        AdapterTeamCrewsItemBinding binding = holder.getBinding();
        // The label starts with a grey prefix, which is kept only for real users. The branches
        // below either drop it or add a name after it.
        SpannableStringBuilder nickName = new SpannableStringBuilder();
        nickName.append(SpanUtils.toColorSpanAll("指派给 ", ContextCompat.getColor(mContext, R.color.text_gay_color)));
        // A row with no user id, or with the "NotAssigned" placeholder id, throws the prefix away
        // and shows the plain username.
        if (StringUtils.isNull(bean.getUser_id())) {
            nickName = new SpannableStringBuilder();
            nickName.append(bean.getUsername());
        } else if (bean.getUser_id().equals("NotAssigned")) {
            nickName = new SpannableStringBuilder();
            nickName.append(bean.getUsername());
        } else if (bean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id))) {
            nickName.append(SpanUtils.toColorSpanAll("我自己 ", ContextCompat.getColor(mContext, R.color.mainColor)));
        } else {
            // For any other user, the nickname is shown, or the role name when the nickname is
            // empty.
            if (StringUtils.isNull(bean.getNickname())) {
                nickName.append(bean.get_user_role_name());
            } else {
                nickName.append(bean.getNickname());
            }
        }
        binding.tvNickname.setText(nickName);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, bean.getAvatar());
        // The role name in full-width brackets is shown only for other real users. Placeholder
        // rows and the current user's row get an empty second line.
        if (StringUtils.isNull(bean.getUser_id()) || "NotAssigned".equals(bean.getUser_id())) {
            binding.tvUserName.setText("");
        } else if (bean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id))) {
            binding.tvUserName.setText("");
        } else {
            binding.tvUserName.setText("（" + bean.get_user_role_name() + "）");
        }
        // TextUtils.equals treats two nulls as equal, so a row with no user id matches a selection
        // that also has none.
        binding.ivCheck.setVisibility(TextUtils.equals(bean.getUser_id(), selectBean.getUser_id()) ? View.VISIBLE : View.GONE);
        binding.itemLayout.setBackgroundColor((TextUtils.equals(bean.getUser_id(), selectBean.getUser_id())) ?
                mContext.getResources().getColor(R.color.td_crew_select_color) :
                mContext.getResources().getColor(R.color.td_crew_unselect_color));

        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen does nothing, and the listener is not
                // called.
                if (selectBean.getUser_id().equals(bean.getUser_id())) {
                    return;
                }
                selectBean = bean;
                // A full rebind is needed because the row that was chosen before can be at any
                // position, and it must lose its check and background.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, selectBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterTeamCrewsItemBinding binding;

        public ViewHolder(AdapterTeamCrewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterTeamCrewsItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * The position must be within the list. Removing the item also changes the caller's list.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        //界面删除动画
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps RecyclerView from sharing holders between
        // rows. onCreateViewHolder ignores the type.
        return position;
    }

    public void setItemOnClick(com.solbeto.aiyanote.adapter.TeamCrewAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onClick(View view, CrewBean bean);
    }
}
