/*
 * Drives a three-level sidebar of note folders. The top level is the personal space
 * (UserMessageBean) or a team (ContactManagementBean). The second level is the inner map's keys:
 * FolderSettingBean, FolderListBean or FolderBean rows. The third level is the FolderBean list
 * stored under each second-level key. Expansion state is not kept here: the first and second
 * levels ask the FolderUnfoldHelper singleton about a string key, arrow clicks toggle that key,
 * and notifyData redraws. Highlighting compares rows with the team and folder ids in the
 * FolderModel, and clicks update ModelHelper before calling the OnItemClickListener.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildChildLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildGroupLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderFooterLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderGroupLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.FolderUnfoldHelper;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TeamUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.ThreeLevelRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoteFolderTestAdapter extends ThreeLevelRecyclerViewAdapter {

    /**
     * Outer keys are top-level group objects; each value maps second-level row objects, in order,
     * to their child folders. Positions are resolved by walking key order, so the insertion order
     * of both LinkedHashMaps is the on-screen order.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData;
    private Context mContext;
    private FolderModel model;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Index-addressable copy of mData's keys, used for every groupIndex lookup. It goes stale when
     * mData's outer keys change, until notifyData rebuilds it.
     */
    private List<Object> firstGroupList;

    /**
     * mData must be non-null here because keySet() is called on it, even though getFirstGroupCount
     * tolerates null later.
     */
    public NoteFolderTestAdapter(Context paramContext, LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData, FolderModel model) {
        super(paramContext, true);
        this.mData = mData;
        mContext = paramContext;
        firstGroupList = new ArrayList<>(mData.keySet());
        this.model = model;
    }

    public FolderModel getModel() {
        return model;
    }

    public void setModel(FolderModel model) {
        this.model = model;
    }

    /**
     * Returns the same map the adapter reads, so a caller that edits it must then call notifyData
     * for the changes to show.
     */
    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getDataList(){
        return mData;
    }

    @Override
    public int getFirstGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getSecondGroupCount(int groupIndex) {
        // A collapsed top-level group reports no second-level rows, which hides all of its folders
        // and their children.
        if (!isExpand(groupIndex)) {
            return 0;
        }

        Object groupKey = firstGroupList.get(groupIndex);
        LinkedHashMap<Object, List<FolderBean>> children = mData.get(groupKey);
        return children != null ? children.size() : 0;
    }

    @Override
    public int getChildCount(int groupIndex, int childIndex) {
        // A collapsed second-level row contributes no child rows; isSecondExpand resolves the same
        // key by position.
        if (!isSecondExpand(groupIndex, childIndex)) {
            return 0;
        }

        Object groupKey = firstGroupList.get(groupIndex);
        LinkedHashMap<Object, List<FolderBean>> groupMap = mData.get(groupKey);
        // The second-level key is found by copying the key set into a list and indexing it, so
        // childIndex follows the inner map's iteration order.
        Object secondKey = new ArrayList<>(groupMap.keySet()).get(childIndex);
        List<FolderBean> childList = groupMap.get(secondKey);

        boolean secondExpanded = isSecondExpand(groupIndex, childIndex);

        return (secondExpanded && childList != null) ? childList.size() : 0;
    }


    /**
     * Same key rule as isFirstExpand: the fixed user key for the personal space, the team id for a
     * team. A group of any other type counts as collapsed.
     */
    public boolean isExpand(int groupIndex) {
        Object groupItem = firstGroupList.get(groupIndex);
        if (groupItem instanceof UserMessageBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user);
        } else if (groupItem instanceof ContactManagementBean) {
            ContactManagementBean bean = (ContactManagementBean) groupItem;
            return FolderUnfoldHelper.getInstance().getFolderUnfold(bean.getTeam_id());
        }
        return false;
    }

    @Override
    public boolean hasFirstHeader(int groupIndex) {
        return true;
    }

    @Override
    public int getFirstHeaderLayout(int groupIndex) {
        return R.layout.adapter_note_folder_group_layout;
    }

    @Override
    public boolean hasSecondHeader(int groupIndex, int childIndex) {
        return true;
    }

    @Override
    public int getSecondHeaderLayout(int groupIndex) {
        return R.layout.adapter_note_folder_child_group_layout;
    }

    @Override
    public int getChildLayout(int groupIndex) {
        return R.layout.adapter_note_folder_child_child_layout;
    }

    @Override
    public boolean hasFirstFooter(int groupIndex) {
        // Only the last top-level group gets the footer. With no groups the test becomes index ==
        // -1, which never matches.
        return groupIndex == getFirstGroupCount() - 1;
    }

    @Override
    public int getFirstFooterLayout(int groupIndex) {
        return R.layout.adapter_note_folder_footer_layout;
    }

    @Override
    public boolean hasSecondFooter(int groupIndex, int childIndex) {
        return false;
    }

    @Override
    public int getSecondFooterLayout(int groupIndex) {
        // Never used, because hasSecondFooter always returns false.
        return 0;
    }

    @Override
    public void onBindFirstHeaderViewHolder(BaseViewHolder holder, int groupIndex) {
        AdapterNoteFolderGroupLayoutBinding binding = (AdapterNoteFolderGroupLayoutBinding) holder.getBinding();
        // isTeam starts true, so a group of any other type keeps the role icon and member count
        // visible, with its text left unbound.
        boolean isTeam = true;
        boolean isSelect = false;
        Object group =  firstGroupList.get(groupIndex);
        if (group instanceof UserMessageBean) {
            isTeam = false;
            binding.tvName.setText(FolderKeyUtils.user_param);
            // The personal header is highlighted only when the model points at the user key and
            // has no folder chosen. Once a folder id is set, the folder row holds the highlight
            // instead of the header.
            isSelect=FolderKeyUtils.user.equals(model.getTeam_id())&&StringUtils.isNull(model.getFolder_id());
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext,R.mipmap.folder_zj),null,null,null);
        } else if (group instanceof ContactManagementBean) {
            isTeam = true;
            ContactManagementBean bean =(ContactManagementBean) group;
            binding.tvName.setText(bean.getTeam_name());
            binding.tvNumber.setText("（" + bean.getCrew_num() + "）");
            // Same rule for a team: its id must equal the model's team id and no folder may be
            // selected.
            isSelect= bean.getTeam_id().equals(model.getTeam_id()) &&StringUtils.isNull(model.getFolder_id());
            binding.ivRoleIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(bean.getMy_team_role()));
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext,R.mipmap.folder_td),null,null,null);
        }
        //判断是否展开
        boolean isUnfold = isFirstExpand(groupIndex);

        binding.ivUnfold.setImageResource(isUnfold ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        //设置背景色
        binding.llName.setBackgroundResource(isSelect ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);
        //个人分组隐藏角色图标和人数
        if (isTeam) {
            binding.ivRoleIcon.setVisibility(View.VISIBLE);
            binding.tvNumber.setVisibility(View.VISIBLE);
        } else {
            binding.ivRoleIcon.setVisibility(View.GONE);
            binding.tvNumber.setVisibility(View.GONE);
        }
        // Deferred with post() so that measured widths exist. A zero width means the row has not
        // been laid out yet, and then nothing is changed. The name may use what is left after the
        // other widgets and 12dp. Example: row 300px, role 20, count 40, menu 24, arrow 24, 12dp =
        // 36px gives 156. A 200px name is clamped to 156; a 120px name uses WRAP_CONTENT.
        binding.llName.post(() -> {
            if (binding.tvName.getMeasuredWidth() > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvName.getLayoutParams();
                int tvNameWidth = ViewHelper.measureTextWidth(binding.tvName, binding.tvName.getText().toString());
                int tvNumberWidth = binding.tvNumber.getMeasuredWidth();
                int maxTvNameWidth = binding.llName.getMeasuredWidth() - binding.ivRoleIcon.getMeasuredWidth() - tvNumberWidth - binding.ivMenu.getMeasuredWidth() - binding.ivUnfold.getMeasuredWidth()-Util.dp2px(mContext,12);
                if (maxTvNameWidth < tvNameWidth) {
                    layoutParams.width = maxTvNameWidth;
                } else {
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                }
                binding.tvName.setLayoutParams(layoutParams);
            }
        });
        //根据是否选择设置不同的点击事件
        //如果是选择状态,则不做任何操作
        boolean finalIsSelect = isSelect;
        holder.itemView.setOnClickListener(v -> {
            if (finalIsSelect) {
                return;
            }
            ModelHelper.getInstance().setNodeSelect(group);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });
        //判断是否展开,如果已经展开了,则点击应该进行收起操作
        binding.ivUnfold.setOnClickListener(v -> {
            if (group instanceof ContactManagementBean) {
                ContactManagementBean bean=(ContactManagementBean) group;
                boolean isExists = FolderUnfoldHelper.getInstance().getFolderUnfold(bean.getTeam_id());
                if (isExists) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(bean.getTeam_id());
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(bean.getTeam_id());
                }
            } else if (group instanceof UserMessageBean) {
                boolean isExists = FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user);
                if (isExists) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(FolderKeyUtils.user);
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(FolderKeyUtils.user);
                }
            }
            notifyData();
        });
        // The menu callback receives the raw group object, either a UserMessageBean or a
        // ContactManagementBean.
        binding.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemMenu(group);
            }
        });
    }

    /**
     * 是否展开
     */
    public boolean isFirstExpand(int groupIndex) {
        Object group = firstGroupList.get(groupIndex);
        if (group instanceof UserMessageBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user);
        } else if (group instanceof ContactManagementBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(((ContactManagementBean) group).getTeam_id());
        } else {
            return false;
        }
    }

    /**
     * 是否展开
     */
    public boolean isSecondExpand(int groupIndex, int childIndex) {
        // Maps each second-level row type to its unfold key. FolderListBean uses the fixed privacy
        // key, FolderBean its folder id, and FolderSettingBean a per-group id. Any other type
        // counts as collapsed.
        Object group = firstGroupList.get(groupIndex);
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(group);
        List<Object> secondList = new ArrayList<>(map.keySet());
        Object secondData = secondList.get(childIndex);

        if (secondData instanceof FolderListBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.privacy);
        } else if (secondData instanceof FolderBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(((FolderBean) secondData).getFolder_id());
        } else if (secondData instanceof FolderSettingBean) {
            // Any group that is not the personal space is cast to ContactManagementBean. For team
            // id "t1" the key becomes "t1_default_folder_setting".
            String folderId = group instanceof UserMessageBean ? "user_default_folder_setting" : ((ContactManagementBean) group).getTeam_id() + "_default_folder_setting";
            return FolderUnfoldHelper.getInstance().getFolderUnfold(folderId);
        } else {
            return false;
        }
    }

    @Override
    public void onBindSecondHeaderViewHolder(BaseViewHolder holder, int groupIndex, int childIndex) {
        AdapterNoteFolderChildGroupLayoutBinding binding = (AdapterNoteFolderChildGroupLayoutBinding) holder.getBinding();

        Object groupData = firstGroupList.get(groupIndex);
        LinkedHashMap<Object, List<FolderBean>> groupMap = mData.get(groupData);
        List<Object> secondKeys = new ArrayList<>(groupMap.keySet());
        Object secondData = secondKeys.get(childIndex);

        // Stays empty when the row is none of the three known types, and the later folder-id match
        // is made against this value.
        String folderId = "";
        // Every row type counts its children. A row with none keeps its unfold arrow INVISIBLE,
        // which keeps its space in the layout.
        List<FolderBean> secondChildren = groupMap.get(secondData);
        // Counted from the map even when the row is collapsed, so the arrow's visibility reflects
        // whether children exist, not whether they are shown.
        int subItemCount = (secondChildren == null) ? 0 : secondChildren.size();

        if (secondData instanceof FolderSettingBean) {
            FolderSettingBean bean = (FolderSettingBean) secondData;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_wjj);
            binding.tvName.setText(bean.getFolder_name());
            // 确定 folderId
            if (groupData instanceof UserMessageBean) {
                folderId = "user_default_folder_setting";
            } else if (groupData instanceof ContactManagementBean) {
                ContactManagementBean contactData = (ContactManagementBean) groupData;
                folderId = contactData.getTeam_id() + "_default_folder_setting";
            }
            binding.ivMenu.setVisibility(View.VISIBLE);
        } else if (secondData instanceof FolderListBean) {
            FolderListBean bean = (FolderListBean) secondData;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_sm);
            binding.tvName.setText(bean.getFolder_name());
            // The privacy row has a fixed key and no menu button.
            folderId = FolderKeyUtils.privacy;
            binding.ivMenu.setVisibility(View.GONE);
        } else if (secondData instanceof FolderBean) {
            FolderBean bean = (FolderBean) secondData;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, bean.getFolder_icon());
            binding.tvName.setText(bean.getFolder_name());
            folderId = bean.getFolder_id();
            binding.ivMenu.setVisibility(View.VISIBLE);
        }

// 控制展开按钮显隐
        binding.ivUnfold.setVisibility(subItemCount == 0 ? View.INVISIBLE : View.VISIBLE);
        // The arrow image is still set when the arrow is invisible, so it is correct as soon as
        // children appear.
        boolean isUnfold = isSecondExpand(groupIndex, childIndex);
        binding.ivUnfold.setImageResource(isUnfold ? R.mipmap.folder_zk : R.mipmap.folder_sq);

// 判断是否选中
        boolean isSelect = false;
        // A second-level row is highlighted only when a folder is selected, the model's team
        // matches this row's group, and the folder id matches this row's key. Example: model team
        // "t1" with folder "f9" highlights row f9 under team t1, but not a row with the same id
        // under the personal space.
        if (!StringUtils.isNull(model.getFolder_id())) {
            if (groupData instanceof UserMessageBean) {
                boolean userDefaultTeam = FolderKeyUtils.user.equals(model.getTeam_id());
                boolean folderIdMatch = model.getFolder_id().equals(folderId);
                if (userDefaultTeam && folderIdMatch) {
                    isSelect = true;
                }
            } else if (groupData instanceof ContactManagementBean) {
                ContactManagementBean bean = (ContactManagementBean) groupData;
                boolean teamIdMatch = bean.getTeam_id().equals(model.getTeam_id());
                boolean folderIdMatch = model.getFolder_id().equals(folderId);
                if (teamIdMatch && folderIdMatch) {
                    isSelect = true;
                }
            }
        }

// 设置背景色
        binding.llName.setBackgroundResource(isSelect
                ? R.color.note_sidebar_recycle_select_color
                : R.color.note_sidebar_main_color);

// 设置点击事件
        Object finalSelectData = secondData;
        // Uses the same key scheme as isSecondExpand, so the toggle and the expansion check stay
        // consistent. Changing the key format in one place but not the other would break
        // unfolding.
        binding.ivUnfold.setOnClickListener(v -> {
            if (finalSelectData instanceof FolderListBean) {
                toggleFolderUnfold(FolderKeyUtils.privacy);
            } else if (finalSelectData instanceof FolderBean) {
                toggleFolderUnfold(((FolderBean) finalSelectData).getFolder_id());
            } else if (finalSelectData instanceof FolderSettingBean) {
                String id = (groupData instanceof UserMessageBean)
                        ? "user_default_folder_setting"
                        : ((ContactManagementBean) groupData).getTeam_id() + "_default_folder_setting";
                toggleFolderUnfold(id);
            }
            notifyData();
        });

        holder.itemView.setOnClickListener(v -> {
            // Free-tier users get a dialog and the selection is left unchanged. The cast requires
            // the adapter to have been built with an Activity context, or a ClassCastException is
            // thrown.
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                return;
            }
            // Records both the row and its top-level group, so the model learns which team owns
            // the folder.
            ModelHelper.getInstance().setNodeFolderSelect(finalSelectData, groupData);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });

        // The second-level menu is reported through onParentItemClick, passing the group and the
        // row object.
        binding.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onParentItemClick(groupData, finalSelectData);
            }
        });

    }

    /**
     * Flips the key's membership in the helper's unfold set. The caller still has to call
     * notifyData for the list to redraw.
     */
    private void toggleFolderUnfold(String folderId) {
        if (FolderUnfoldHelper.getInstance().getFolderUnfold(folderId)) {
            FolderUnfoldHelper.getInstance().removeUnfoldFolder(folderId);
        } else {
            FolderUnfoldHelper.getInstance().addUnfoldFolder(folderId);
        }
    }

    @Override
    public void onBindSecondFooterViewHolder(BaseViewHolder holder, int groupIndex, int childIndex) {
    }

    /**
     * Resolves the folder by position: the group from firstGroupList, the second-level key by
     * index into the inner key set, then subIndex into that key's list.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupIndex, int childIndex, int subIndex) {
        AdapterNoteFolderChildChildLayoutBinding binding = (AdapterNoteFolderChildChildLayoutBinding) holder.getBinding();
        Object parentGroup = firstGroupList.get(groupIndex);
        LinkedHashMap<Object, List<FolderBean>> groupMap = mData.get(parentGroup);
        List<Object> groupKeys = new ArrayList<>(groupMap.keySet());
        Object groupChild = groupKeys.get(childIndex);
        List<FolderBean> folderList = groupMap.get(groupChild);
        FolderBean bean = folderList.get(subIndex);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, bean.getFolder_icon());
        binding.tvName.setText(bean.getFolder_name());
        // A child's highlight depends on the folder id alone, with no team comparison, unlike the
        // second-level rows.
        boolean isSelect = !StringUtils.isNull(model.getFolder_id()) && model.getFolder_id().equals(bean.getFolder_id());
        binding.llName.setBackgroundResource(isSelect ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);
        holder.itemView.setOnClickListener(v -> {
            // Selecting a child passes the FolderBean and its top-level group, not the
            // second-level row it sits under.
            ModelHelper.getInstance().setNodeFolderSelect(bean, parentGroup);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });
        binding.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The child menu receives all three levels: the group, the second-level key and
                // the folder itself.
                mOnItemClickListener.onChildItemMenu(parentGroup, groupChild, bean);
            }
        });
    }

    @Override
    public void onBindFirstFooterViewHolder(BaseViewHolder holder, int groupIndex) {
        // The footer layout is inflated, but no data is bound to it.
        AdapterNoteFolderFooterLayoutBinding binding = (AdapterNoteFolderFooterLayoutBinding) holder.getBinding();
    }

    /**
     * The key snapshot must be rebuilt before the base adapter redraws, otherwise counts and binds
     * would index a stale list after outer-map edits.
     */
    public void notifyData() {
        firstGroupList.clear();
        firstGroupList.addAll(mData.keySet());
        notifyDataChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * onItemClick fires after a selection has been stored in ModelHelper. onItemMenu,
     * onParentItemClick and onChildItemMenu report menu taps on the first, second and third
     * levels.
     */
    public interface OnItemClickListener {
        void onItemClick();

        void onParentItemClick(Object teamBean, Object folderBean);

        void onChildItemMenu(Object teamBean, Object folderBean, FolderBean item);

        void onItemMenu(Object item);
    }

}
