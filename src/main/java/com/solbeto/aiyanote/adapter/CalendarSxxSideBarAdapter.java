/*
 * Lists sidebar folder rows from a caller-supplied list of ContactManagementBean, followed by one
 * footer row, and tracks which team id is selected. Each row picks its icon by team id. Only rows
 * whose id passes StringUtils.isNull as non-null and is neither "user" nor "all" count as teams
 * and show the role icon, member count and menu icon. Tapping a row changes select_team, rebinds
 * every row so the highlight moves, and tells the listener. The menu icon reports only for team
 * rows. The name width limit is measured once after layout and reused for later rows.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.databinding.AdapterCalendarSxxSidebarFootLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCalendarSxxSidebarLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TeamUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.List;

public class CalendarSxxSideBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: onItemDissmiss removes from the caller's own list, and
     * outside changes show only after a refresh.
     */
    private List<ContactManagementBean> mData;
    private Context mContext;
    private onItemClickListener onItemClickListener;
    /**
     * Starting at "all" highlights the row with that id until a tap or setSelect_team changes it.
     */
    private String select_team = "all";//当前已选中的团队
    /**
     * Integer.MAX_VALUE marks the width as not yet measured; onBindViewHolder replaces it with the
     * first real measurement.
     */
    private int max_width = Integer.MAX_VALUE;//最大宽度

    public CalendarSxxSideBarAdapter(Context context, List<ContactManagementBean> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    /**
     * View type codes returned by getItemViewType: 0 for data rows, 1 for the footer.
     */
    private int common_item = 0;
    private int foot_item = 1;

    @Override
    public int getItemViewType(int position) {
        // getItemCount adds one row, so position mData.size() is the footer; e.g. with 3 beans,
        // positions 0 to 2 are rows and 3 is the footer.
        if (position >= mData.size()) {
            return foot_item;
        }
        return common_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == foot_item) {
            AdapterCalendarSxxSidebarFootLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_sxx_sidebar_foot_layout, parent, false);
            return new FootViewHolder(binding);
        }
        AdapterCalendarSxxSidebarLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_sxx_sidebar_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data and are left as inflated.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            AdapterCalendarSxxSidebarLayoutBinding binding = viewHolder.getBinding();
            ContactManagementBean bean = mData.get(position);
            if ("user".equals(bean.getTeam_id())) {
                binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_zj), null, null, null);
            } else if ("all".equals(bean.getTeam_id())) {
                binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_lxr), null, null, null);
            } else {
                binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_td), null, null, null);
            }

            binding.tvName.setText(bean.getTeam_name());

            boolean is_team = true;//是否是团队

            // Rows whose id is null-like, "user" or "all" are built-in folders rather than teams.
            if (StringUtils.isNull(bean.getTeam_id()) || "user".equals(bean.getTeam_id()) || "all".equals(bean.getTeam_id())) {
                is_team = false;
            }

            if (!is_team) {
                binding.ivRoleIcon.setVisibility(View.GONE);
                binding.tvNumber.setVisibility(View.GONE);
                binding.ivMenu.setImageResource(R.mipmap.icon_unfold);
            } else {
                binding.ivRoleIcon.setVisibility(View.VISIBLE);
                binding.tvNumber.setVisibility(View.VISIBLE);
                binding.ivRoleIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(bean.getMy_team_role()));
                binding.ivMenu.setImageResource(R.mipmap.folder_cz);
            }

            binding.tvNumber.setText("（" + bean.getCrew_num() + "）");

            // Widths are known only after layout, so the row posts a measurement; while tvName
            // still has no width, max_width stays unset and later binds post again.
            if (max_width >= Integer.MAX_VALUE) {
                binding.llName.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.tvName.getMeasuredWidth() > 0) {
                            // Space left for the name is the row width minus the role icon, count
                            // and menu widths and a 12 dp gap; e.g. a 300 px row, views of 40, 30
                            // and 24 px, and 12 dp = 24 px at density 2 give 182 px.
                            int maxWidth = binding.llName.getMeasuredWidth() - binding.ivRoleIcon.getMeasuredWidth()
                                    - binding.tvNumber.getMeasuredWidth() - binding.ivMenu.getMeasuredWidth() - Util.dp2px(mContext, 12);
                            // Once cached, later binds take the else branch and skip measuring.
                            max_width = maxWidth;
                            binding.tvName.setMaxWidth(max_width);
                        }
                    }
                });
            } else {
                binding.tvName.setMaxWidth(max_width);
            }

            if (TextUtils.equals(select_team, bean.getTeam_id())) {
                binding.llName.setBackgroundResource(R.color.note_sidebar_recycle_select_color);
            } else {
                binding.llName.setBackgroundResource(R.color.note_sidebar_main_color);
            }

            // The lambdas need an effectively final copy of the flag.
            boolean finalIs_team = is_team;
            binding.ivMenu.setOnClickListener(view -> {
                if (!finalIs_team) return;
                if (onItemClickListener != null) onItemClickListener.onClick(view, bean);
            });

            viewHolder.itemView.setOnClickListener(view -> {
                // Tapping the already selected row does nothing and sends no callback.
                if (TextUtils.equals(select_team, bean.getTeam_id())) {
                    //当前选中
                    return;
                }
                // Any row other than the FolderKeyUtils.user one is blocked for free accounts: the
                // dialog is shown and the selection stays. The cast requires mContext to be an
                // Activity.
                if (!FolderKeyUtils.user.equals(bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog((Activity) mContext,
                            mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }

                select_team = bean.getTeam_id();
                // A full refresh is needed because both the old and the new selected rows change
                // background.
                notifyDataSetChanged();
                if (onItemClickListener != null) onItemClickListener.onTeamClick(view, bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    public void onItemDissmiss(int position) {
        // position is a data index; the footer stays last since getItemCount follows the list
        // size.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterCalendarSxxSidebarLayoutBinding binding;

        public ViewHolder(AdapterCalendarSxxSidebarLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public AdapterCalendarSxxSidebarLayoutBinding getBinding() {
            return binding;
        }

    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(AdapterCalendarSxxSidebarFootLayoutBinding itemView) {
            super(itemView.getRoot());
        }
    }

    public void setItemOnClick(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Does not refresh; call notifyData or another notify method so the highlight follows.
     */
    public void setSelect_team(String select_team) {
        this.select_team = select_team;
    }

    /**
     * Rebinds all rows first, then lets the listener know via onRefreshData.
     */
    public void notifyData() {
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onRefreshData();
        }
    }

    /**
     * onTeamClick fires after a selection change, onClick only from a team row's menu icon, and
     * onRefreshData from notifyData.
     */
    public interface onItemClickListener {

        void onTeamClick(View view, ContactManagementBean menuEntity);

        void onClick(View view, ContactManagementBean menuEntity);

        void onRefreshData();

    }
}
