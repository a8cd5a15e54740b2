/*
 * Lists team members with a check mark for selecting several at once. The selection is stored in
 * each TeamCrewsBean's check flag, not in the adapter. A row tap, setCheckAll and callback each
 * rebuild the list of checked beans from mData, in list order, and pass it to the listener set
 * through Interface(). Creator rows cannot be checked. When the stored user id is not local, the
 * current user's own row cannot be checked either. When TeamRole is "team_member", every row is
 * disabled and the check marks are hidden.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class TeamMangementAdapter extends RecyclerView.Adapter<TeamMangementAdapter.ViewHolder> {
    private Context context;
    private List<TeamCrewsBean> mData;

    private Dialog dialog;
    /**
     * The caller's role in the team. A value of "team_member" makes the whole list read-only. It
     * must be non-null, because equals is called on it during each bind.
     */
    private String TeamRole;
    private  boolean  islong=false;
    List<TeamCrewsBean> beanList=new ArrayList<>();
    public List<TeamCrewsBean> getDataList() {
        return mData;
    }
    public interface Interface
    {
        void onCheckBean(List<TeamCrewsBean> list);
    }
    private Interface mListener;
    /**
     * Registers the listener that receives the checked list. Its name is the same as the
     * interface's.
     */
    public void Interface(Interface mInterface){
        mListener=mInterface;
    }
    public TeamMangementAdapter(Context context, List<TeamCrewsBean> datas, String TeamRole) {
        mData = datas;
        this.context = context;
        this.TeamRole=TeamRole;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is given to inflate, the row root's layout parameters from the XML are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_crews_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TeamCrewsBean bean = mData.get(position);
        SpannableStringBuilder builder=new SpannableStringBuilder();
        SpannableStringBuilder builder1=new SpannableStringBuilder();
        // A creator icon or a member icon is placed before the nickname.
        if(bean.getTeam_role().equals("team_creater")){
            builder1.append(SpanUtils.getImageAdaptiveSpannableString(context, R.mipmap.team_cjz));
        }else{
            builder1.append(SpanUtils.getImageAdaptiveSpannableString(context,R.mipmap.team_cy));
        }
        builder1.append(" ").append(bean.getNickname());
        builder.append(builder1);
        SpannableStringBuilder builder4=new SpannableStringBuilder();
        builder4.append("("+bean.getUsername()+")");
        // An extra marker icon follows the username only on the current user's own row, and only
        // when the stored id is not local.
        if(!Util.isLocal(SPUtil.getString(KeyUtil.user_id))&&bean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id))){
            builder4.append(" ").append(SpanUtils.getImageAdaptiveSpannableString(context,R.mipmap.team_zj));
        }
        // The bracketed username, together with any marker, is drawn in grey after the nickname.
        builder.append(SpanUtils.toColorSpanAll(builder4, context.getResources().getColor(R.color.text_gay_color)));
        holder.tvNickname.setText(builder);

        holder.ivCheck.setBackgroundResource(bean.isCheck() ? R.mipmap.card_selected_icon: R.mipmap.card_unselected_icon);
        holder.itemLayout.setBackgroundColor(bean.isCheck() ? Color.parseColor("#FFFAE6"): context.getResources().getColor(R.color.white));
        // A disabled row does not deliver clicks, so these rows cannot be toggled. Hiding the
        // check mark makes this visible to the user.
        if(TeamRole.equals("team_member")||(!Util.isLocal(SPUtil.getString(KeyUtil.user_id))&&bean.getUser_id().equals(SPUtil.getString(KeyUtil.user_id)))){
            holder.itemLayout.setEnabled(false);
            holder.ivCheck.setVisibility(View.GONE);
        }else{
            holder.itemLayout.setEnabled(true);
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a creator row shows a toast and leaves its check flag unchanged.
                if(bean.getTeam_role().equals("team_creater")){
                    ToastUtil.show("抱歉，无法删除团签创建者");
                    return;
                }
                bean.setCheck(!bean.isCheck());
                // Only the tapped row is redrawn. The checked list is then rebuilt from all of
                // mData, so it also includes rows checked before.
                notifyItemChanged(holder.getAdapterPosition());
                if(mListener != null){
                    List<TeamCrewsBean> beanList = new ArrayList<>();
                    for(int i=0;i<mData.size();i++){
                        if(mData.get(i).isCheck()){
                            beanList.add(mData.get(i));
                        }
                    }
                    mListener.onCheckBean(beanList);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView  tvNickname;
        private ImageView ivCheck;
        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            tvNickname=view.findViewById(R.id.tvNickname);
            ivCheck=view.findViewById(R.id.ivCheck);
        }
    }
    /**
     * Sets every row to isCheck except the creator row and the current user's own row when the id is not local, then
     * reports the new checked list.
     */
    public void setCheckAll(boolean isCheck){
        for (int i = 0; i < mData.size(); i++) {
            if(mData.get(i).getTeam_role().equals("team_creater")||(!Util.isLocal(SPUtil.getString(KeyUtil.user_id))&&mData.get(i).getUser_id().equals(SPUtil.getString(KeyUtil.user_id)))){
                continue;
            }else{
                mData.get(i).setCheck(isCheck);
            }
        }
        // Every row is rebound, because any number of flags may have changed. The rebuilt list is
        // reported afterwards.
        notifyDataSetChanged();
        if(mListener != null){
            List<TeamCrewsBean> beanList = new ArrayList<>();
            for(int i=0;i<mData.size();i++){
               if(mData.get(i).isCheck()){
                   beanList.add(mData.get(i));
               }
            }
            mListener.onCheckBean(beanList);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removing a row does not notify the listener. callback() can be used to report the checked
     * set again.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        //界面删除动画
        notifyItemRemoved(position);
    }
    /**
     * Reports the current checked set again without changing any flag, for example after rows have
     * been removed.
     */
    public void callback(){
        if(mListener != null){
            List<TeamCrewsBean> beanList = new ArrayList<>();
            for(int i=0;i<mData.size();i++){
                if(mData.get(i).isCheck()){

                    beanList.add(mData.get(i));
                }
            }
            mListener.onCheckBean(beanList);
        }
    }

    /**
     * Returns every row, checked or not. A caller that wants the selection filters by isCheck.
     */
    public List<TeamCrewsBean> getSelectData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between rows.
        return position;
    }
}
