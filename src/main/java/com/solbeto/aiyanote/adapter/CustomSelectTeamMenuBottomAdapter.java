/*
 * Lists ContactManagementBean entries as team rows and reports a tap as the position and bean.
 * Each row shows a left icon, the team name, a member count, a role icon and a select icon. The
 * team id chooses the style: "all" and "user" get their own icons and hide the role icon and
 * count, and any other id is drawn as a team. With showRadio true every row shows the select icon;
 * otherwise only the row whose id equals the chosen string shows it. After layout, a one-shot
 * listener caps the name width so the count and icons still fit.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.databinding.AdapterCustomSelectTeamMenuBottomItemLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.TeamUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class CustomSelectTeamMenuBottomAdapter extends RecyclerView.Adapter<CustomSelectTeamMenuBottomAdapter.MyViewHolder> {

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    private Activity mContext;
    private List<ContactManagementBean> mData;
    private String ChoseStr;
    /**
     * When true, ivSelect is shown on every row with a fixed image, instead of marking only the
     * chosen team.
     */
    private boolean showRadio;
    public CustomSelectTeamMenuBottomAdapter(Activity context, List<ContactManagementBean> data, String choseStr, boolean showRadio) {
        mContext = context;
        mData = data;
        ChoseStr = choseStr;
        this.showRadio = showRadio;
    }

    public List<ContactManagementBean> getmDataList() {
        return mData;
    }


    /**
     * 设置选中
     *
     * @param onSelectCustomMenuInterface
     */
    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;

    }


    // 创建 ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterCustomSelectTeamMenuBottomItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.adapter_custom_select_team_menu_bottom_item_layout, parent, false);
        return new MyViewHolder(binding);
    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AdapterCustomSelectTeamMenuBottomItemLayoutBinding binding = holder.getBinding();
        ContactManagementBean bean = mData.get(position);
        // Calling equals on the literal makes "all" and "user" exact, case-sensitive matches. Any
        // other value falls to the team style.
        if("all".equals(bean.getTeam_id())){
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.storage_box_lxr), null, null, null);
            binding.ivTeamIcon.setVisibility(View.GONE);
            binding.tvNumber.setVisibility(View.GONE);
        }else if("user".equals(bean.getTeam_id())){
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.storage_box_zj), null, null, null);
            binding.ivTeamIcon.setVisibility(View.GONE);
            binding.tvNumber.setVisibility(View.GONE);
        }else{
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.storage_box_td), null, null, null);
            binding.ivTeamIcon.setVisibility(View.VISIBLE);
            binding.tvNumber.setVisibility(View.VISIBLE);
        }

        if(showRadio){
            binding.ivSelect.setVisibility(View.VISIBLE);
            // In this mode the image is replaced on every row. The other branch leaves whatever
            // image the layout provides.
            binding.ivSelect.setImageResource(R.mipmap.account_goto);
        }else{
            // Only visibility changes here. With ChoseStr "12", the row whose team id is "12"
            // shows ivSelect and all other rows hide it.
            binding.ivSelect.setVisibility(bean.getTeam_id().equals(ChoseStr) ? View.VISIBLE : View.GONE);
        }
        binding.ivTeamIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(bean.getMy_team_role()));
        binding.tvContent.setText(bean.getTeam_name());
        // The count is wrapped in full-width parentheses, so a crew number of 5 shows as （5）.
        binding.tvNumber.setText("（"+bean.getCrew_num()+"）");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
            }
        });

        // 名称过长时限制其宽度，给人数、角色图标和选中图标留出位置
        binding.llRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays attached and rechecks on each layout pass until all four
                // views have a measured width above zero. It then removes itself, so the width cap
                // is worked out once per bind.
                if(binding.tvContent.getMeasuredWidth()>0&&binding.tvNumber.getMeasuredWidth()>0
                        &&binding.ivTeamIcon.getMeasuredWidth()>0&&binding.ivSelect.getMeasuredWidth()>0){
                    binding.llRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvContent.getLayoutParams();
                    // layoutW is the space left for the name after the count, both icons and a
                    // 12dp margin. For example, a 300px row with a 40px count, 20px and 24px icons
                    // and 36px for 12dp leaves 180px.
                    int layoutW=binding.llRootLayout.getMeasuredWidth()-binding.tvNumber.getMeasuredWidth()
                            -binding.ivTeamIcon.getMeasuredWidth()-binding.ivSelect.getMeasuredWidth()-Util.dp2px(mContext,12);
                    if(binding.tvContent.getMeasuredWidth()>layoutW){
                        // An overlong name is capped at the row width minus the count and icons
                        // only, without the 12dp margin used in the check: 300-40-20-24 = 216px in
                        // the same example. Otherwise the name wraps its content.
                        layoutParams.width = binding.llRootLayout.getMeasuredWidth()-binding.tvNumber.getMeasuredWidth()
                                -binding.ivTeamIcon.getMeasuredWidth()-binding.ivSelect.getMeasuredWidth();
                    }else{
                        layoutParams.width=ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    }
                    // Setting the params again requests a new layout, which applies the new width.
                    binding.tvContent.setLayoutParams(layoutParams);
                }
            }
        });

        binding.llRootLayout.setBackgroundResource(R.drawable.white_click_gray_night_gay);
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between different
        // rows.
        return position;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        AdapterCustomSelectTeamMenuBottomItemLayoutBinding binding;

        public MyViewHolder(AdapterCustomSelectTeamMenuBottomItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterCustomSelectTeamMenuBottomItemLayoutBinding getBinding() {
            return binding;
        }
    }


    /**
     * 选中回调的接口
     */
    public interface onSelectCustomMenuInterface {//自定义一个interface，内部提供一个方法
        void onSelectCustomMenuOnClick(int position, ContactManagementBean bean);//方法有两个参数，包括当前的位置，和当前位置的数据
    }
}
