/*
 * Lists crew members in a RecyclerView and lets the user toggle each one, tracking the selection
 * as a list of user ids in select_crews rather than on the beans. A row tap adds or removes that
 * crew's id and redraws only that row. It then rebuilds the selected CrewBean list in mData order
 * and hands it to DataRefreshListener.onDataSelect. setCheckAll replaces the whole selection and
 * reports through the separate Interface listener, not DataRefreshListener. getSelect_crews and
 * setSelect_crews expose the id list object itself, so callers and the adapter share one
 * selection.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.databinding.TeamCrewsItemBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class AddTeamMangementAdapter extends RecyclerView.Adapter<AddTeamMangementAdapter.ViewHolder> {
    private Interface mListener;
    private boolean islong=false;
    private List<CrewBean> mData;
    private Dialog dialog;
    private Context context;
    List<CrewBean> beanList =new ArrayList<>();
    private DataRefreshListener dataRefreshListener;

    public void setDataRefreshListener(DataRefreshListener dataRefreshListener) {
        this.dataRefreshListener = dataRefreshListener;
    }

    public interface DataRefreshListener {
        public void onDataSelect(List<CrewBean> selesct_crews);
        public void onDataRefresh();
    }
    private List<String> select_crews=new ArrayList<>();
    /**
     * mData is kept by reference, so onItemDissmiss removes entries from the caller's own list.
     */
    public AddTeamMangementAdapter(Context context, List<CrewBean> mData, String TeamRole) {
        this.mData = mData;
        this.context = context;
        this.TeamRole= TeamRole;
    }
    private String TeamRole;
    public List<CrewBean> getDataList(){
        return mData;
    }

    public void Interface(Interface listener){
        mListener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TeamCrewsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.team_crews_item, parent, false);
        return new AddTeamMangementAdapter.ViewHolder(binding);
    }

    public void onBindViewHolder(@NonNull AddTeamMangementAdapter.ViewHolder holder, final int position) {
        TeamCrewsItemBinding binding = holder.getBinding();
        CrewBean crewBean = mData.get(position);
        String nickname="";
        // When StringUtils.isNull reports no nickname, the role name is shown in its place.
        if (StringUtils.isNull(crewBean.getNickname())) {
            nickname=crewBean.get_user_role_name();
        }else{
            nickname=crewBean.getNickname();
        }
        binding.tvNickname.setText(nickname);
        ImageViewAdapter.setHeadSrc(binding.ivAvatar, crewBean.getAvatar());
        SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("（" + crewBean.get_user_role_name() + "）");
            // The badge is added only when the stored user id is not local by Util.isLocal and
            // equals this crew's id, so it marks the signed-in user's own row.
            if (!(Util.isLocal(SPUtil.getString(KeyUtil.user_id)))) {
                if (crewBean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id))) {
                    builder.append(" ").append(SpanUtils.getImageAdaptiveSpannableString(context, R.mipmap.team_zj));
                }
            }
        binding.tvUserName.setText(builder);

        // The icon and the background colour are both derived from whether this user id is in
        // select_crews, so a rebind after any change keeps them in step.
        binding.ivCheck.setBackgroundResource(select_crews.contains(crewBean.getUser_id())?R.mipmap.card_selected_icon:R.mipmap.card_unselected_icon);
        binding.itemLayout.setBackgroundColor(select_crews.contains(crewBean.getUser_id())?context.getResources().getColor(R.color.td_crew_select_color): context.getResources().getColor(R.color.td_crew_unselect_color));
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select_crews.contains(crewBean.getUser_id())){//真则是取消选择
                    select_crews.remove(crewBean.getUser_id());//干掉
                }else{//假则是选择
                    select_crews.add(crewBean.getUser_id());//加进去
                }
                // The holder's current position is read at click time because earlier removals may
                // have shifted rows since binding; NO_POSITION means the row is gone, so no redraw
                // is requested.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(adapterPosition);
                }
                // Walking mData keeps the reported order that of the list, not of the clicks; an
                // id whose crew has been removed stays in select_crews but is left out of this
                // list.
                List<CrewBean> list=new ArrayList<>();
                for(int i=0;i<mData.size();i++){
                    if(select_crews.contains(mData.get(i).getUser_id())){
                        list.add(mData.get(i));
                    }
                }
                if (dataRefreshListener != null) {
                    dataRefreshListener.onDataSelect(list);
                }

            }
        });

    }

    /**
     * Example: with three crews and checkAll true, select_crews becomes their three ids and mData
     * goes to the listener; with false it becomes empty and an empty list is sent.
     */
    public void setCheckAll(boolean checkAll) {
        if(!select_crews.isEmpty()){
            select_crews.clear();
        }
        if (checkAll) {

            for (int i =0;i<mData.size();i++){
                select_crews.add(mData.get(i).getUser_id());
            }
            if(mListener!=null){
                // The listener receives mData itself, not a copy.
                mListener.onCheckBean(mData);
            }
        } else {
            // beanList is never filled here, so clearing it guarantees the listener gets an empty
            // list; the same list object is passed each time.
            if(!beanList.isEmpty()){
                beanList.clear();
            }
            if(mListener!=null){
                mListener.onCheckBean(beanList);
            }
        }
        // A full redraw is used because every row's check state may have changed.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TeamCrewsItemBinding binding;

        public ViewHolder(TeamCrewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public TeamCrewsItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Only mData shrinks; the removed crew's id, if selected, remains in select_crews.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live list, so changes made by the caller change what rows show on the next bind.
     */
    public List<String> getSelect_crews() {
        return select_crews;
    }

    /**
     * The given list is later changed by add, remove and clear, so it must be mutable.
     */
    public void setSelect_crews(List<String> select_crews) {
        this.select_crews = select_crews;
    }

    /**
     * Called only from setCheckAll; row taps report through DataRefreshListener instead.
     */
    public interface Interface{
        void onCheckBean(List<CrewBean> beanList);
    }
}
