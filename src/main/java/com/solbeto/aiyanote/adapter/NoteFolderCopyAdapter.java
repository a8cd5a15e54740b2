/*
 * Shows copy or move targets as one collapsible group per owner, either the personal space or a
 * team. Each group expands into a single row that hosts a nested NoteFolderCopyChildAdapter
 * listing that owner's folders. The expanded state is the select_folders list of owner keys
 * (FolderKeyUtils.user or a team id); header clicks toggle it, and it is handed to each nested
 * adapter. Teams where the current role is neither team_creater nor team_manager are dimmed, never
 * expand and show a dialog when clicked. Folder clicks from the nested list are forwarded to this
 * adapter's listener.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.AdapterEmptyItemBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyGroupLayoutBinding;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.TeamUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoteFolderCopyAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Maps each owner key (a UserMessageBean or a ContactManagementBean) to that owner's folder
     * groups, in the form the nested adapter takes.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData;
    private List<Object> keyList;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Owner keys of the expanded groups. The getter returns this list and the setter stores the
     * given list, so the caller and this adapter read and change the same list.
     */
    private List<String> select_folders = new ArrayList<>();
    private Context mContext;
    private boolean isMove = false;

    public NoteFolderCopyAdapter(Context context, LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData) {
        super(context, true);
        this.mData = mData;
        this.mContext = context;
        // Positions are resolved through this snapshot, so notifyData must rebuild it whenever
        // mData's keys change.
        keyList = new ArrayList<>(mData.keySet());
    }

    public List<String> getSelect_folders() {
        return select_folders;
    }

    public void setSelect_folders(List<String> select_folders) {
        this.select_folders = select_folders;
    }

    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getDataList() {
        return mData;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_note_folder_copy_group_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_note_folder_copy_child_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A disabled team reports no rows even if its id is in select_folders. An expanded group
        // has exactly one row for the nested list, or none when its map is null.
        Object obj = keyList.get(groupPosition);
        if (obj instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) obj;
            boolean disable = contactManagementBean != null
                    && !"team_creater".equals(contactManagementBean.getMy_team_role())
                    && !"team_manager".equals(contactManagementBean.getMy_team_role());
            if (disable) {
                return 0;
            }
        }
        if (!isExpand(groupPosition)) {
            return 0;
        }
        return mData.get(keyList.get(groupPosition)) == null ? 0 : 1;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Owners other than the user or a team always count as collapsed.
     */
    public boolean isExpand(int position) {
        Object object = keyList.get(position);
        if (object instanceof UserMessageBean) {
            return select_folders.contains(FolderKeyUtils.user);
        } else if (object instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) object;
            return select_folders.contains(contactManagementBean.getTeam_id());
        }
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterNoteFolderCopyGroupLayoutBinding binding = (AdapterNoteFolderCopyGroupLayoutBinding) holder.getBinding();
        Object object = keyList.get(groupPosition);
        boolean isDisable = false;
        boolean isRole = true;
        // The personal group has no team role, so its role icon is hidden and it is never
        // disabled.
        if (object instanceof UserMessageBean) {
            binding.tvName.setText(FolderKeyUtils.user_param);
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_zj), null, null, null);
            isRole = false;
        } else if (object instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) object;
            binding.tvName.setText(contactManagementBean.getTeam_name());
            binding.ivRoleIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(contactManagementBean.getMy_team_role()));
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_td), null, null, null);
            isDisable = !"team_creater".equals(contactManagementBean.getMy_team_role())
                    && !"team_manager".equals(contactManagementBean.getMy_team_role());
        }

        // Disabled teams are dimmed to 0.7 alpha and lose the arrow. The enabled branch resets
        // alpha and visibility because a recycled holder may still carry the dimmed state.
        if (isDisable) {
            holder.itemView.setAlpha(0.7f);
            binding.tvName.setAlpha(0.7f);
            binding.ivRoleIcon.setAlpha(0.7f);
            binding.ivUnfold.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setAlpha(1);
            binding.tvName.setAlpha(1);
            binding.ivRoleIcon.setAlpha(1);
            binding.ivUnfold.setVisibility(View.VISIBLE);
        }
        binding.llName.setBackgroundResource(R.color.note_sidebar_main_color);

        boolean isExpand = isExpand(groupPosition);
        binding.ivUnfold.setImageResource(isExpand ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        if (!isRole) {
            binding.ivRoleIcon.setVisibility(View.GONE);
        } else {
            binding.ivRoleIcon.setVisibility(View.VISIBLE);
        }

        // Copied into an effectively final local so that the click lambda can read it.
        boolean finalIsDisable = isDisable;

        // Runs after layout so that measured widths exist, and caps the title so it cannot push
        // the role icon and arrow off the row. For example, a 300px row with two 24px icons, where
        // 12dp is 24px, leaves 228px. A 260px title is then clamped to 228px, while a 200px title
        // wraps its content.
        binding.llName.post(new Runnable() {
            @Override
            public void run() {
                if (binding.tvName.getMeasuredWidth() > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvName.getLayoutParams();
                    int tvNameWidth = ViewHelper.measureTextWidth(binding.tvName, binding.tvName.getText().toString());
                    int maxWidth = binding.llName.getMeasuredWidth() - binding.ivRoleIcon.getMeasuredWidth() - binding.ivUnfold.getMeasuredWidth() - Util.dp2px(mContext, 12);
                    if (maxWidth < tvNameWidth) {
                        layoutParams.width = maxWidth;
                    } else {
                        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    }
                    binding.tvName.setLayoutParams(layoutParams);
                }
            }
        });

        // For a disabled team the click only shows the dialog. Otherwise it toggles the owner key
        // in select_folders and redraws, which expands or collapses the group.
        holder.itemView.setOnClickListener(v -> {
            if (object instanceof ContactManagementBean) {
                ContactManagementBean contactManagementBean = (ContactManagementBean) object;
                if (finalIsDisable) {
                    NoteJudgeUtils.showDisableDialog((Activity) mContext, contactManagementBean);
                    return;
                }
                if (select_folders.contains(contactManagementBean.getTeam_id())) {
                    select_folders.remove(contactManagementBean.getTeam_id());
                } else {
                    select_folders.add(contactManagementBean.getTeam_id());
                }
            } else if (object instanceof UserMessageBean) {
                if (select_folders.contains(FolderKeyUtils.user)) {
                    select_folders.remove(FolderKeyUtils.user);
                } else {
                    select_folders.add(FolderKeyUtils.user);
                }
            }
            notifyData();
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterNoteFolderCopyChildLayoutBinding binding = (AdapterNoteFolderCopyChildLayoutBinding) holder.getBinding();

        Object groupObject = keyList.get(groupPosition);
        LinkedHashMap<Object, List<FolderBean>> hashMap = mData.get(groupObject);
        // A new nested adapter is built on every bind, so it always reads the current folder map
        // and this adapter's select_folders list.
        NoteFolderCopyChildAdapter adapter = new NoteFolderCopyChildAdapter(mContext, hashMap, groupObject);
        adapter.setSelect_folders(select_folders);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvRecycle.setAdapter(adapter);
        // Folder clicks inside the nested list are forwarded unchanged to this adapter's listener.
        adapter.setOnItemClickListener(new NoteFolderCopyChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(object);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    /**
     * Rebuilds the key snapshot from mData before redrawing, so header toggles and group changes
     * show up.
     */
    public void notifyData() {
        keyList.clear();
        keyList.addAll(mData.keySet());
        notifyDataChanged();
    }

    /**
     * Supplies the view the base adapter shows when there are no groups.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        AdapterEmptyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_empty_item, parent, false);
        return binding.getRoot();
    }
}
