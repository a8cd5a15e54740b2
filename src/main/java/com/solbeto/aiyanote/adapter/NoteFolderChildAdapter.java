/*
 * Shows a folder sidebar as collapsible groups: each key of the supplied LinkedHashMap becomes a
 * header row (a folder-setting entry, a folder-list entry or a folder), and its FolderBean list
 * becomes the child rows. The expanded state is not kept in the adapter but in the
 * FolderUnfoldHelper singleton. It is keyed by a string built from the header object and, for
 * setting entries, from the root user or team object. Arrow clicks toggle that state and call
 * notifyData, which rebuilds keyList and redraws. Row clicks record the choice through ModelHelper
 * and then notify the optional OnItemClickListener, while folderModel supplies the current
 * selection used for highlighting.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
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
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.FolderUnfoldHelper;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoteFolderChildAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Maps each group key to its child folders. The map's iteration order fixes the header order,
     * and a null value is treated as no children.
     */
    private LinkedHashMap<Object, List<FolderBean>> mData;
    /**
     * Snapshot of mData's keys, used to turn a group position into its key. getGroupCount reads
     * mData.size() directly, so after mData's keys change, notifyData must run to rebuild this
     * list before any position is used.
     */
    private List<Object> keyList;
    /**
     * The user or team object that owns these folders. It decides the unfold key for setting
     * entries and the team match for highlighting, and it is passed along on selection.
     */
    private Object rootObject;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Holds the selected folder and team ids, which the bind methods compare to choose the
     * highlight colour.
     */
    private FolderModel folderModel;

    public NoteFolderChildAdapter(Context context, LinkedHashMap<Object, List<FolderBean>> mData, Object object, FolderModel folderModel) {
        // The bind methods cast holder.getBinding(), so the base adapter is built with its binding
        // flag set to true.
        super(context, true);
        this.mData = mData;
        this.rootObject = object;
        keyList = new ArrayList<>(mData.keySet());
        this.folderModel = folderModel;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_note_folder_child_group_layout;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_note_folder_child_child_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so the base adapter lays out only its header.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<FolderBean> list = mData.get(keyList.get(groupPosition));
        return list == null ? 0 : list.size();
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
     * Maps the group key to its FolderUnfoldHelper key. A FolderListBean uses the privacy key and
     * a FolderBean uses its folder id. A FolderSettingBean uses a user-wide key or one prefixed
     * with the team id, so team 42 gives "42_default_folder_setting". Any other key type counts as
     * collapsed. The arrow click handler in onBindHeaderViewHolder builds the same keys, so both
     * places must change together.
     */
    public boolean isExpand(int position) {
        Object object = keyList.get(position);
        if (object instanceof FolderListBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.privacy);
        } else if (object instanceof FolderBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(((FolderBean) object).getFolder_id());
        } else if (object instanceof FolderSettingBean) {
            String key = "";
            if (rootObject instanceof UserMessageBean) {
                key = "user_default_folder_setting";
            } else if (rootObject instanceof ContactManagementBean) {
                key = ((ContactManagementBean) rootObject).getTeam_id() + "_default_folder_setting";
            }
            return FolderUnfoldHelper.getInstance().getFolderUnfold(key);
        }
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterNoteFolderChildGroupLayoutBinding binding = (AdapterNoteFolderChildGroupLayoutBinding) holder.getBinding();
        // childCount is the size of the key's child list. A header without children gets an
        // INVISIBLE arrow, which keeps its layout space.
        int childCount = 0;
        String key = "";
        Object object = keyList.get(groupPosition);
        // key is what the selection check below compares with folderModel's folder id. Setting and
        // folder headers show the menu icon, and folder-list headers hide it.
        if (object instanceof FolderSettingBean) {
            FolderSettingBean folderSettingBean = (FolderSettingBean) object;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_wjj);
            binding.tvName.setText(folderSettingBean.getFolder_name());
            if (rootObject instanceof UserMessageBean) {
                key = "user_default_folder_setting";
            } else if (rootObject instanceof ContactManagementBean) {
                key = ((ContactManagementBean) rootObject).getTeam_id() + "_default_folder_setting";
            }
            binding.ivMenu.setVisibility(View.VISIBLE);
        } else if (object instanceof FolderListBean) {
            FolderListBean folderListBean = (FolderListBean) object;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_sm);
            binding.tvName.setText(folderListBean.getFolder_name());
            key = FolderKeyUtils.privacy;
            binding.ivMenu.setVisibility(View.GONE);
        } else if (object instanceof FolderBean) {
            FolderBean folderBean = (FolderBean) object;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, folderBean.getFolder_icon());
            binding.tvName.setText(folderBean.getFolder_name());
            key = folderBean.getFolder_id();
            binding.ivMenu.setVisibility(View.VISIBLE);
        }
        // Counted from mData rather than from getChildrenCount, which returns 0 while collapsed,
        // so a collapsed group that has folders still shows its arrow.
        List<FolderBean> groupList = mData.get(object);
        childCount = groupList == null ? 0 : groupList.size();
        binding.ivUnfold.setVisibility(childCount == 0 ? View.INVISIBLE : View.VISIBLE);

        boolean isExpand = isExpand(groupPosition);
        binding.ivUnfold.setImageResource(isExpand ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        // Flips the stored unfold flag for this header's key, then notifyData redraws so that
        // getChildrenCount sees the new state.
        binding.ivUnfold.setOnClickListener(view -> {
            if (object instanceof FolderListBean) {
                if (FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.privacy)) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(FolderKeyUtils.privacy);
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(FolderKeyUtils.privacy);
                }
            }
            if (object instanceof FolderBean) {
                if (FolderUnfoldHelper.getInstance().getFolderUnfold(((FolderBean) object).getFolder_id())) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(((FolderBean) object).getFolder_id());
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(((FolderBean) object).getFolder_id());
                }
            }
            if (object instanceof FolderSettingBean) {
                String key2 = "";
                if (rootObject instanceof UserMessageBean) {
                    key2 = "user_default_folder_setting";
                } else if (rootObject instanceof ContactManagementBean) {
                    key2 = ((ContactManagementBean) rootObject).getTeam_id() + "_default_folder_setting";
                }
                if (FolderUnfoldHelper.getInstance().getFolderUnfold(key2)) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(key2);
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(key2);
                }
            }
            notifyData();
        });

        boolean select = false;
        // Highlights the header only when a folder is selected and both the team and the folder id
        // match. For a user root the selected team id must equal FolderKeyUtils.user, and for a
        // team root it must equal that team's id.
        if (!StringUtils.isNull(folderModel.getFolder_id())) {
            if (rootObject instanceof UserMessageBean) {
                if (FolderKeyUtils.user.equals(folderModel.getTeam_id()) && folderModel.getFolder_id().equals(key)) {
                    select = true;
                }
            } else if (rootObject instanceof ContactManagementBean) {
                if (((ContactManagementBean) rootObject).getTeam_id().equals(folderModel.getTeam_id())
                        && folderModel.getFolder_id().equals(key)) {
                    select = true;
                }
            }
        }
        binding.llName.setBackgroundResource(select ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);

        // Free-role users get the VIP dialog and the selection stays unchanged. The cast needs
        // mContext to be an Activity.
        holder.itemView.setOnClickListener(v -> {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                return;
            }
            // Stores the header object and its root as the current selection before calling the
            // listener, so the listener can read the new state.
            ModelHelper.getInstance().setNodeFolderSelect(object, rootObject);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });
        // Passes the header object up. The icon is hidden for folder-list headers, so they never
        // reach onParentItemClick through it.
        binding.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onParentItemClick(object);
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterNoteFolderChildChildLayoutBinding binding = (AdapterNoteFolderChildChildLayoutBinding) holder.getBinding();
        Object parentObject = keyList.get(groupPosition);
        // Only runs for positions below getChildrenCount, which is non-zero only when the list
        // exists, so this lookup finds a list.
        FolderBean folderBean = mData.get(keyList.get(groupPosition)).get(childPosition);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, folderBean.getFolder_icon());
        binding.tvName.setText(folderBean.getFolder_name());
        // Children match on folder id alone, without the team check the header uses.
        boolean select = folderModel.getFolder_id().equals(folderBean.getFolder_id());
        binding.llName.setBackgroundResource(select ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);

        // Unlike the header click, a child click selects without checking the free role.
        holder.itemView.setOnClickListener(v -> {
            ModelHelper.getInstance().setNodeFolderSelect(folderBean, rootObject);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
        });

        // Passes both the parent group key and the child folder, so the listener knows which group
        // the folder belongs to.
        binding.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemMenu(parentObject, folderBean);
            }
        });

    }

    /**
     * Rebuilds the key snapshot before redrawing, so added or removed groups are reflected in
     * position lookups.
     */
    public void notifyData() {
        keyList.clear();
        keyList.addAll(mData.keySet());
        notifyDataChanged();
    }

    /**
     * Callbacks for row selection, the header menu and the child menu. Each one is optional,
     * because every call site checks for a null listener.
     */
    public interface OnItemClickListener {
        void onItemClick();

        void onParentItemClick(Object object);

        void onItemMenu(Object object, FolderBean folderBean);
    }
}
