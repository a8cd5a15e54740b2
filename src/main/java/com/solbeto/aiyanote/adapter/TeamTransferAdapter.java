/*
 * Shows crew members as a single-choice list for choosing one member. The choice is kept as the
 * crew id string select_crew_id. Each row shows the avatar, a name and the role name, followed by
 * an icon for the role. Tapping a row that is not already selected stores its crew id and rebinds
 * every row. The caller reads the choice with getSelect_crew_id.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.AdapterTeamTransferCrewsItemBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.List;

public class TeamTransferAdapter extends RecyclerView.Adapter<TeamTransferAdapter.ViewHolder> {
    private Context mContext;
    private List<CrewBean> mData;
    /**
     * Starts empty, so no row is selected until the user taps one or setSelect_crew_id is called.
     */
    private String select_crew_id = "";
    private String team_id;

    public List<CrewBean> getDataList() {
        return mData;
    }

    public interface Interface {
        void onCheckBean(List<CrewBean> list);
    }

    private Interface mListener;

    public void Interface(Interface mInterface) {
        mListener = mInterface;
    }

    public TeamTransferAdapter(Context context, List<CrewBean> datas, String team_id) {
        mData = datas;
        this.mContext = context;
        this.team_id = team_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterTeamTransferCrewsItemBinding binding = AdapterTeamTransferCrewsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AdapterTeamTransferCrewsItemBinding binding = holder.getBinding();
        final CrewBean bean = mData.get(position);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, bean.getAvatar());
        // Shows the nickname, or the role name when the nickname is empty.
        String nickName = StringUtils.isNull(bean.getNickname()) ? bean.get_user_role_name() : bean.getNickname();
        binding.tvNickname.setText(nickName);
        binding.tvUserName.setText("（" + bean.get_user_role_name() + "）");
        // The trailing icon follows the team role. "team_creater" and "team_manager" each get
        // their own icon, and every other role shares a third.
        if ("team_creater".equals(bean.getTeam_role())) {
            binding.tvUserName.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.contact_c), null);
        } else if ("team_manager".equals(bean.getTeam_role())) {
            binding.tvUserName.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.contact_g), null);
        } else {
            binding.tvUserName.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.contact_y), null);
        }
        // A row counts as selected when its crew id equals select_crew_id. A null crew id never
        // matches, because equals is called on the stored string.
        binding.ivCheck.setBackgroundResource(select_crew_id.equals(bean.getCrew_id()) ? R.mipmap.card_selected_icon : R.mipmap.card_unselected_icon);
        binding.itemLayout.setBackgroundColor(select_crew_id.equals(bean.getCrew_id()) ? mContext.getResources().getColor(R.color.td_crew_select_color) : mContext.getResources().getColor(R.color.td_crew_unselect_color));
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row again changes nothing. Otherwise the new id is stored,
                // and the full rebind clears the row chosen before.
                if (select_crew_id.equals(bean.getCrew_id())) {
                    return;
                }
                select_crew_id = bean.getCrew_id();
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterTeamTransferCrewsItemBinding binding;

        public ViewHolder(AdapterTeamTransferCrewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterTeamTransferCrewsItemBinding getBinding() {
            return binding;
        }

        public void setBinding(AdapterTeamTransferCrewsItemBinding binding) {
            this.binding = binding;
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onItemDissmiss(int position) {
        mData.remove(position);
        //界面删除动画
        notifyItemRemoved(position);
    }

    public String getSelect_crew_id() {
        return select_crew_id;
    }

    /**
     * Storing an id does not rebind any row. Set it before the list is shown, or notify the
     * adapter afterwards.
     */
    public void setSelect_crew_id(String select_crew_id) {
        this.select_crew_id = select_crew_id;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never reused across rows.
        return position;
    }
}
