/*
 * Shows contacts as groups, each with an optional name header and a list of ContactManagementBean
 * children, using GroupedRecyclerViewAdapter. Header and child rows are bound through the
 * generated data-binding classes that holder.getBinding returns. Each child gets an icon picked by
 * its team id, and team rows also get a grey member count and a role badge. Tapping a child passes
 * its bean to OnItemClickListener when one is set.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.ContactManagementGroupBean;
import com.solbeto.aiyanote.databinding.AdapterContactManagementChildItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterContactManagementGroupItemLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.List;

public class ContactManagementAdapter extends GroupedRecyclerViewAdapter {
    private List<ContactManagementGroupBean> mData;
    public OnItemClickListener mOnItemClickListener;

    public ContactManagementAdapter(Context context , List<ContactManagementGroupBean> mData) {
        // The true flag goes with the binding casts in the bind methods below.
        super(context, true);
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getBeans().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // A group gets a header only when StringUtils.isNull reports its name as not null;
        // otherwise its children follow with no title.
        return !StringUtils.isNull(mData.get(groupPosition).getName());
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Groups never have footers, so the 0 footer layout and empty footer bind are never used.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_contact_management_group_item_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_contact_management_child_item_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterContactManagementGroupItemLayoutBinding binding = (AdapterContactManagementGroupItemLayoutBinding)holder.getBinding();
        binding.tvContent.setText(mData.get(groupPosition).getName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterContactManagementChildItemLayoutBinding binding = (AdapterContactManagementChildItemLayoutBinding)holder.getBinding();
        ContactManagementBean bean = mData.get(groupPosition).getBeans().get(childPosition);

        Drawable drawable ;
        // "all" and "user" are fixed entries that show only their name with their own icon. Any
        // other team id is treated as a team.
        if ("all".equals(bean.getTeam_id())){
            drawable = BitmapUtil.getRecoverDrawable(mContext,R.mipmap.contact_lxr);
            binding.tvContent.setText(bean.getTeam_name());

        }else if("user".equals(bean.getTeam_id())){
            drawable = BitmapUtil.getRecoverDrawable(mContext,R.mipmap.contact_zj);
            binding.tvContent.setText(bean.getTeam_name());

        }else {
            drawable = BitmapUtil.getRecoverDrawable(mContext,R.mipmap.contact_td);
            SpannableStringBuilder spannableStringBuilder = new  SpannableStringBuilder(bean.getTeam_name());
            // Adds the crew count in grey full-width brackets, so a team named "Design" with 12
            // members reads "Design（12）".
            spannableStringBuilder.append(SpanUtils.toColorSpanAll("（" + bean.getCrew_num() + "）",mContext.getResources().getColor(R.color.text_gay_color)));
            // Adds a badge only for the creator, manager and member roles; a null or other role
            // gets no badge.
            if (!StringUtils.isNull(bean.getMy_team_role())){
                if(bean.getMy_team_role().equals("team_creater")){
                    spannableStringBuilder.append(SpanUtils.getImageAdaptiveSpannableString(mContext, R.mipmap.contact_c));
                }else if(bean.getMy_team_role().equals("team_manager")){
                    spannableStringBuilder.append(SpanUtils.getImageAdaptiveSpannableString(mContext, R.mipmap.contact_g));
                }else if(bean.getMy_team_role().equals("team_member")){
                    spannableStringBuilder.append(SpanUtils.getImageAdaptiveSpannableString(mContext, R.mipmap.contact_y));
                }
            }
            binding.tvContent.setText(spannableStringBuilder);
        }

        // Every child shows its type icon on the left and the same arrow icon on the right.
        binding.tvContent.setCompoundDrawables(drawable,null,
               BitmapUtil.getRecoverDrawable(mContext,R.mipmap.account_goto),null);

        // The listener is looked up at click time, so setting it after binding still works, and a
        // null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ContactManagementBean bean);
    }
}
