/*
 * Lists teams from mData as the children of one group that has a header and no footer. Each child
 * finds the CrewBean with the same team id in mCrewBeans. TeamUtil uses that bean's role to pick
 * the role icon and, together with the user's own team role, decides whether the operate button or
 * a placeholder is shown. Tapping the operate button passes both beans to the listener.
 * setCrewBeans refills the crew list in place and does not rebind rows.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.databinding.AdapterTeamDetailsChildItemLayoutBinding;
import com.solbeto.aiyanote.untils.TeamUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class TeamDetailsAdapter extends GroupedRecyclerViewAdapter {
    private List<ContactManagementBean> mData;
    private List<CrewBean> mCrewBeans;
    public OnItemClickListener mOnItemClickListener;

    public TeamDetailsAdapter(Context context, List<CrewBean> crewBeans, List<ContactManagementBean> datas) {
        // The child bind gets its view binding from holder.getBinding() and casts it to
        // AdapterTeamDetailsChildItemLayoutBinding, so the child layout has to produce that
        // binding.
        super(context, true);
        mData = datas;
        mCrewBeans = crewBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getGroupCount() {
        // There is exactly one group, so a child position indexes mData directly and the group
        // position is not used.
        return 1;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_team_details_group_item_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No footer layout is given. hasFooter returns false, so this value is never used to
        // inflate anything.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_team_details_child_item_layout;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.size();
    }

    /**
     * The header layout is static and has nothing to bind.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterTeamDetailsChildItemLayoutBinding binding = (AdapterTeamDetailsChildItemLayoutBinding) holder.getBinding();
        ContactManagementBean bean = mData.get(childPosition);
        binding.tvName.setText(bean.getTeam_name());
        binding.tvNumber.setText("（" + bean.getCrew_num() + "）");
        // The name width can only be capped once the row has been measured, so the work waits for
        // a layout pass in which tvName has a non-zero width.
        binding.tvNumber.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.tvName.getMeasuredWidth() > 0) {
                    binding.llName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvName.getLayoutParams();
                    // The room for the name is the row width minus the role icon, the count and
                    // 12dp. For example, 600px − 48 − 80 − 36 (12dp at density 3) gives 436. A
                    // name measuring 500 is clamped to 436, while a name measuring 300 keeps
                    // WRAP_CONTENT.
                    int maxWidth = binding.llName.getMeasuredWidth() - binding.ivRoleIcon.getMeasuredWidth() - binding.tvNumber.getMeasuredWidth() - Util.dp2px(mContext, 12);
                    if (maxWidth < binding.tvName.getMeasuredWidth()) {
                        params.width = maxWidth;
                    } else {
                        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    }
                    binding.tvName.setLayoutParams(params);
                }
            }
        });
        // When the team has no matching crew bean, the row hides the role icon and the operate
        // button and shows the placeholder view.
        CrewBean crewBean = getCrewBean(bean.getTeam_id());
        if (crewBean == null) {
            binding.ivRoleIcon.setVisibility(View.GONE);
            binding.ivOperate.setVisibility(View.GONE);
            binding.tvEmptyOperate.setVisibility(View.VISIBLE);
        } else {
            binding.ivRoleIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(crewBean.getTeam_role()));
            // The result decides both visibilities below: either the operate icon or the
            // placeholder is shown, never both.
            boolean isRole = TeamUtil.getCanOperate(crewBean.getTeam_role(), bean.getMy_team_role());
            binding.ivOperate.setVisibility(isRole ? View.VISIBLE : View.GONE);
            binding.tvEmptyOperate.setVisibility(isRole ? View.GONE : View.VISIBLE);
            binding.ivRoleIcon.setVisibility(View.VISIBLE);
        }
        binding.tvMyRole.setText(TeamUtil.getTeamRoleName(bean.getMy_team_role()));
        // The listener is set even when the icon is hidden. The crewBean it captures is null for
        // teams with no match.
        binding.ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, bean, crewBean);
                }
            }
        });
    }

    /**
     * Searches the list in order and returns the first crew bean with an equal team id, or null if
     * there is none. The id must not be null, because equals is called on it.
     */
    private CrewBean getCrewBean(String id) {
        for (int i = 0; i < mCrewBeans.size(); i++) {
            if (id.equals(mCrewBeans.get(i).getTeam_id())) {
                return mCrewBeans.get(i);
            }
        }
        return null;
    }

    /**
     * Replaces the contents while keeping the same list instance. It does not notify, so rows
     * already shown keep their old state until the adapter is refreshed.
     */
    public void setCrewBeans(List<CrewBean> data) {
        if (mCrewBeans.size() > 0) {
            mCrewBeans.clear();
        }
        mCrewBeans.addAll(data);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, ContactManagementBean bean, CrewBean crewBean);
    }

}
