/*
 * Backs a collapsible three-level folder sidebar. Each top-level entry is the personal space
 * (UserMessageBean) or a team (ContactManagementBean). Each second-level entry is a key of that
 * entry's inner map: a folder-setting row, the privacy list or a FolderBean folder. Third-level
 * rows are the FolderBean list stored under a folder key. Expanded state lives in the shared
 * FolderUnfoldHelper singleton under string keys. Selection is read from the FolderModel and
 * written through ModelHelper. Every click that changes expansion ends in notifyData, which
 * resyncs the key snapshot, redraws the list and tells the listener.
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

/**
 * The count, has and bind overrides all resolve the positions i (first level), i2 (second level)
 * and i3 (child) against the same mData, in LinkedHashMap insertion order.
 */
public class NoteFolderAdapter extends ThreeLevelRecyclerViewAdapter {
    /**
     * Snapshot of the mData keys, so that first-level position i maps to a key; it must be rebuilt
     * by notifyData whenever mData's top-level keys change, or the positions point at the wrong
     * entries.
     */
    private List<Object> firstGroupList;
    private Context mContext;
    /**
     * First-level key, then second-level key, then child folders; the reference is stored as
     * passed in, so getDataList hands out this same map.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData;
    /**
     * Current selection; team_id picks the first-level entry and folder_id the folder, and an
     * empty folder_id means the first-level row itself is selected.
     */
    private FolderModel model;

    public NoteFolderAdapter(Context context, LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> data, FolderModel folderModel) {
        super(context, true);
        this.mData = data;
        this.mContext = context;
        firstGroupList = new ArrayList<>(data.keySet());
        this.model = folderModel;
    }

    public FolderModel getModel() {
        return model;
    }

    public void setModel(FolderModel model) {
        this.model = model;
    }

    @Override
    public int getFirstHeaderLayout(int viewType) {
        return R.layout.adapter_note_folder_group_layout;
    }

    @Override
    public int getFirstFooterLayout(int viewType) {
        return R.layout.adapter_calendar_sxx_sidebar_foot_layout;
    }

    @Override
    public int getSecondHeaderLayout(int viewType) {
        return R.layout.adapter_note_folder_child_group_layout;
    }

    @Override
    public int getSecondFooterLayout(int viewType) {
        // Returns 0 for no layout, which is consistent with hasSecondFooter always returning
        // false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_note_folder_child_child_layout;
    }

    @Override
    public int getFirstGroupCount() {
        // Only this count guards against a null mData; the other lookups assume it is set.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public int getSecondGroupCount(int i) {
        // A collapsed first-level entry reports zero second-level rows, which is how its folders
        // disappear from the list.
        if (!isExpand(i)) {
            return 0;
        }
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(firstGroupList.get(i));
        return map != null ? map.size() : 0;
    }

    /**
     * Gives the same answer as isFirstExpand. The personal space is looked up under the fixed
     * FolderKeyUtils.user key and a team under its team id.
     */
    public boolean isExpand(int i) {
        Object o = firstGroupList.get(i);
        if (o instanceof UserMessageBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user);
        } else if (o instanceof ContactManagementBean) {
            ContactManagementBean data = (ContactManagementBean) o;
            return FolderUnfoldHelper.getInstance().getFolderUnfold(data.getTeam_id());
        }
        // Any other key type is treated as never expanded.
        return false;
    }

    @Override
    public int getChildCount(int i, int i2) {
        // Position i2 is resolved by copying the key set into a list on each call. This relies on
        // LinkedHashMap keeping insertion order so that positions stay stable while the map is
        // unchanged.
        if (isSecondExpand(i, i2)) {
            Object o = firstGroupList.get(i);
            LinkedHashMap<Object, List<FolderBean>> map = mData.get(o);
            List<FolderBean> list = map.get(new ArrayList<>(map.keySet()).get(i2));
            // A second-level key with no stored list, or a null list, yields zero children.
            return isSecondExpand(i, i2) && list != null ? list.size() : 0;
        }
        return 0;
    }

    @Override
    public boolean hasFirstHeader(int i) {
        return true;
    }

    @Override
    public boolean hasSecondHeader(int i, int i2) {
        return true;
    }

    @Override
    public boolean hasSecondFooter(int i, int i2) {
        return false;
    }

    @Override
    public boolean hasFirstFooter(int i) {
        // The footer is drawn only under the last first-level entry; with no entries, -1 matches
        // no index.
        return i == getFirstGroupCount() - 1;
    }

    @Override
    public void onBindFirstHeaderViewHolder(BaseViewHolder baseViewHolder, int i) {
        AdapterNoteFolderGroupLayoutBinding binding = (AdapterNoteFolderGroupLayoutBinding) baseViewHolder.getBinding();
        Object o = firstGroupList.get(i);
        // Anything that is not the personal space gets the team-only role icon and member count.
        boolean isGroup = !(o instanceof UserMessageBean);
        boolean b;
        if (o instanceof UserMessageBean) {
            binding.tvName.setText(FolderKeyUtils.user_param);
            // Highlighted when the personal space is the selected team and no folder is chosen.
            b = FolderKeyUtils.user.equals(model.getTeam_id()) && StringUtils.isNull(model.getFolder_id());
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_zj), null, null, null);
        } else if (o instanceof ContactManagementBean) {
            ContactManagementBean data = (ContactManagementBean) o;
            binding.tvName.setText(data.getTeam_name());
            // The member count is wrapped in full-width parentheses.
            binding.tvNumber.setText("（" + data.getCrew_num() + "）");
            b = data.getTeam_id().equals(model.getTeam_id()) && StringUtils.isNull(model.getFolder_id());
            binding.ivRoleIcon.setImageResource(TeamUtil.getRecycleViewTeamRoleIcon(data.getMy_team_role()));
            binding.tvName.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.folder_td), null, null, null);
        } else {
            b = false;
        }
        boolean isExpand = isFirstExpand(i);
        binding.ivUnfold.setImageResource(isExpand ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(o);
        // INVISIBLE rather than GONE keeps the arrow's width, so the name-width calculation below
        // still subtracts it.
        if (map != null && !map.isEmpty()) {
            binding.ivUnfold.setVisibility(View.VISIBLE);
        } else {
            binding.ivUnfold.setVisibility(View.INVISIBLE);
        }
        binding.llName.setBackgroundResource(b ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);
        if (isGroup) {
            binding.ivRoleIcon.setVisibility(View.VISIBLE);
            binding.tvNumber.setVisibility(View.VISIBLE);
        } else {
            binding.ivRoleIcon.setVisibility(View.GONE);
            binding.tvNumber.setVisibility(View.GONE);
        }
        // Posted so that it runs after layout, when the measured widths exist; if tvName is still
        // unmeasured it does nothing. Example: a row 300px wide, with 20, 30, 24 and 24px icons
        // and 12dp = 36px at density 3, gives maxWidth 166, so a name 200px wide is capped to 166.
        binding.llName.post(() -> {
            if (binding.tvName.getMeasuredWidth() > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvName.getLayoutParams();
                int width = ViewHelper.measureTextWidth(binding.tvName, binding.tvName.getText().toString());
                int maxWidth = binding.llName.getMeasuredWidth() - binding.ivRoleIcon.getMeasuredWidth() - binding.tvNumber.getMeasuredWidth() - binding.ivMenu.getMeasuredWidth() - binding.ivUnfold.getMeasuredWidth() - Util.dp2px(mContext, 12);
                if (maxWidth < width) {
                    layoutParams.width = maxWidth;
                } else {
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                }
                binding.tvName.setLayoutParams(layoutParams);
            }
        });
        boolean finalB = b;
        // A click on a collapsed row always expands it, because the unfold check inside then finds
        // the key absent and adds it; a click on an expanded row leaves it open. The click then
        // selects the row unless it was already selected when it was bound.
        baseViewHolder.itemView.setOnClickListener(view -> {
            if (!isExpand(i)) {
                if (o instanceof ContactManagementBean) {
                    ContactManagementBean data = (ContactManagementBean) o;
                    if (FolderUnfoldHelper.getInstance().getFolderUnfold(data.getTeam_id())) {
                        FolderUnfoldHelper.getInstance().removeUnfoldFolder(data.getTeam_id());
                    } else {
                        FolderUnfoldHelper.getInstance().addUnfoldFolder(data.getTeam_id());
                    }
                } else if (o instanceof UserMessageBean) {
                    if (FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user)) {
                        FolderUnfoldHelper.getInstance().removeUnfoldFolder(FolderKeyUtils.user);
                    } else {
                        FolderUnfoldHelper.getInstance().addUnfoldFolder(FolderKeyUtils.user);
                    }
                }
                notifyData();
            }
            if (finalB) return;
            ModelHelper.getInstance().setNodeSelect(o);
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick();
        });
        // Unlike a row click, the arrow flips the state in both directions.
        binding.ivUnfold.setOnClickListener(view -> {
            if (o instanceof ContactManagementBean) {
                ContactManagementBean data = (ContactManagementBean) o;
                if (FolderUnfoldHelper.getInstance().getFolderUnfold(data.getTeam_id())) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(data.getTeam_id());
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(data.getTeam_id());
                }
            } else if (o instanceof UserMessageBean) {
                if (FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user)) {
                    FolderUnfoldHelper.getInstance().removeUnfoldFolder(FolderKeyUtils.user);
                } else {
                    FolderUnfoldHelper.getInstance().addUnfoldFolder(FolderKeyUtils.user);
                }
            }
            notifyData();
        });
        binding.ivMenu.setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemMenu(o);
        });
    }

    @Override
    public void onBindFirstFooterViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    @Override
    public void onBindSecondHeaderViewHolder(BaseViewHolder baseViewHolder, int i, int i2) {
        AdapterNoteFolderChildGroupLayoutBinding binding = (AdapterNoteFolderChildGroupLayoutBinding) baseViewHolder.getBinding();
        Object o = firstGroupList.get(i);
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(o);
        // Same positional lookup as getChildCount; map is assumed non-null here.
        Object o1 = new ArrayList<>(map.keySet()).get(i2);
        // key is what model.getFolder_id must equal for this row to be highlighted; an
        // unrecognised key type keeps the empty key and size 0.
        String key = "";
        int size = 0;
        if (o1 instanceof FolderSettingBean) {
            FolderSettingBean data = (FolderSettingBean) o1;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_wjj);
            binding.tvName.setText(data.getFolder_name());
            if (o instanceof UserMessageBean) {
                // Default-setting rows use a per-owner key: a fixed one for the personal space, or
                // the team id with a suffix for a team, for example "t1_default_folder_setting".
                key = "user_default_folder_setting";
            } else if (o instanceof ContactManagementBean) {
                ContactManagementBean team = (ContactManagementBean) o;
                key = team.getTeam_id() + "_default_folder_setting";
            }
            binding.ivMenu.setVisibility(View.VISIBLE);
        } else if (o1 instanceof FolderListBean) {
            FolderListBean data = (FolderListBean) o1;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_sm);
            binding.tvName.setText(data.getFolder_name());
            // Every privacy row shares one key, whichever first-level entry it sits under.
            key = FolderKeyUtils.privacy;
            binding.ivMenu.setVisibility(View.GONE);
        } else if (o1 instanceof FolderBean) {
            FolderBean data = (FolderBean) o1;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, data.getFolder_icon());
            binding.tvName.setText(data.getFolder_name());
            // Only FolderBean rows count children; settings and privacy rows keep size 0, so their
            // arrow stays invisible.
            List<FolderBean> list = map.get(o1);
            size = list == null ? 0 : list.size();
            key = data.getFolder_id();
            binding.ivMenu.setVisibility(View.VISIBLE);
        }
        binding.ivUnfold.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean isExpand = isSecondExpand(i, i2);
        binding.ivUnfold.setImageResource(isExpand ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        boolean isSelect = false;
        // Selection needs a non-empty folder id, a matching team id and a folder id equal to this
        // row's key. Example: team "t1" selected with folder "t1_default_folder_setting"
        // highlights that team's settings row.
        if (!StringUtils.isNull(model.getFolder_id())) {
            if (o instanceof UserMessageBean) {
                if (FolderKeyUtils.user.equals(model.getTeam_id()) && model.getFolder_id().equals(key)) {
                    isSelect = true;
                }
            } else if (o instanceof ContactManagementBean) {
                ContactManagementBean data = (ContactManagementBean) o;
                if (data.getTeam_id().equals(model.getTeam_id()) && model.getFolder_id().equals(key)) {
                    isSelect = true;
                }
            }
        }
        binding.llName.setBackgroundResource(isSelect ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);

        // The key derivation here matches the one in isSecondExpand and the row click; all three
        // must agree or the arrow would toggle a different key than the one that is read. A
        // first-level entry that is not the personal space is cast as a team.
        binding.ivUnfold.setOnClickListener(view -> {
            if (o1 instanceof FolderListBean) { // 私密
                String key1 = FolderKeyUtils.privacy;
                toggleFolderUnfold(key1);
            } else if (o1 instanceof FolderBean) {
                String key2 = ((FolderBean) o1).getFolder_id();
                toggleFolderUnfold(key2);
            } else if (o1 instanceof FolderSettingBean) {
                String key3;
                if (o instanceof UserMessageBean) {
                    key3 = "user_default_folder_setting";
                } else {
                    ContactManagementBean team = (ContactManagementBean) o;
                    key3 = team.getTeam_id() + "_default_folder_setting";
                }
                toggleFolderUnfold(key3);
            }
            notifyData();
        });

        baseViewHolder.itemView.setOnClickListener(view -> {
            // Free users clicking the privacy row get the VIP dialog and nothing else happens; the
            // cast requires mContext to be an Activity.
            if (o1 instanceof FolderListBean && RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog((Activity) mContext, mContext.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                return;
            }
            // Selection is recorded before the expand step, so the listener's onItemClick sees the
            // new node. As with first-level rows, a collapsed folder expands and an open one stays
            // open.
            ModelHelper.getInstance().setNodeFolderSelect(o1, o);
            if (!isSecondExpand(i, i2)) {
                if (o1 instanceof FolderListBean) { // 私密
                    String key1 = FolderKeyUtils.privacy;
                    toggleFolderUnfold(key1);
                } else if (o1 instanceof FolderBean) {
                    String key2 = ((FolderBean) o1).getFolder_id();
                    toggleFolderUnfold(key2);
                } else if (o1 instanceof FolderSettingBean) {
                    String key3;
                    if (o instanceof UserMessageBean) {
                        key3 = "user_default_folder_setting";
                    } else {
                        ContactManagementBean team = (ContactManagementBean) o;
                        key3 = team.getTeam_id() + "_default_folder_setting";
                    }
                    toggleFolderUnfold(key3);
                }
                notifyData();
            }
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick();
        });
        binding.ivMenu.setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onParentItemClick(o, o1);
        });
    }

    @Override
    public void onBindSecondFooterViewHolder(BaseViewHolder baseViewHolder, int i, int i2) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int i, int i2, int i3) {
        // Reached only when getChildCount was positive, so list is non-null and i3 is within
        // range.
        AdapterNoteFolderChildChildLayoutBinding binding = (AdapterNoteFolderChildChildLayoutBinding) baseViewHolder.getBinding();
        Object o = firstGroupList.get(i);
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(o);
        Object o1 = new ArrayList<>(map.keySet()).get(i2);
        List<FolderBean> list = map.get(o1);
        FolderBean d = list.get(i3);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, d.getFolder_icon());
        binding.tvName.setText(d.getFolder_name());
        // Children are highlighted by folder id alone; the team id is not compared.
        binding.llName.setBackgroundResource(!StringUtils.isNull(model.getFolder_id()) && model.getFolder_id().equals(d.getFolder_id()) ? R.color.note_sidebar_recycle_select_color : R.color.note_sidebar_main_color);

        baseViewHolder.itemView.setOnClickListener(view -> {
            // The child's own first-level entry o is passed along with the folder so that the
            // selection carries its team.
            ModelHelper.getInstance().setNodeFolderSelect(d, o);
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick();
        });
        binding.ivMenu.setOnClickListener(view -> {
            // Passes the full path: first-level entry, second-level key and child folder.
            if (mOnItemClickListener != null) mOnItemClickListener.onChildItemMenu(o, o1, d);
        });
    }

    /**
     * Decides which arrow icon a first-level header shows.
     */
    public boolean isFirstExpand(int i) {
        Object o = firstGroupList.get(i);
        if (o instanceof UserMessageBean) {
            return FolderUnfoldHelper.getInstance().getFolderUnfold(FolderKeyUtils.user);
        } else if (o instanceof ContactManagementBean) {
            ContactManagementBean data = (ContactManagementBean) o;
            return FolderUnfoldHelper.getInstance().getFolderUnfold(data.getTeam_id());
        }
        return false;
    }

    /**
     * Shared key scheme for second-level rows: the privacy key for FolderListBean, the folder id
     * for FolderBean, and the per-owner setting key for FolderSettingBean; other key types are
     * never expanded.
     */
    public boolean isSecondExpand(int i, int i2) {
        Object o = firstGroupList.get(i);
        LinkedHashMap<Object, List<FolderBean>> map = mData.get(o);
        Object o1 = new ArrayList<>(map.keySet()).get(i2);
        if (o1 instanceof FolderListBean) { // 私密
            String key1 = FolderKeyUtils.privacy;
            return FolderUnfoldHelper.getInstance().getFolderUnfold(key1);
        } else if (o1 instanceof FolderBean) {
            String key2 = ((FolderBean) o1).getFolder_id();
            return FolderUnfoldHelper.getInstance().getFolderUnfold(key2);
        } else if (o1 instanceof FolderSettingBean) {
            String key3;
            if (o instanceof UserMessageBean) {
                key3 = "user_default_folder_setting";
            } else {
                ContactManagementBean team = (ContactManagementBean) o;
                key3 = team.getTeam_id() + "_default_folder_setting";
            }
            return FolderUnfoldHelper.getInstance().getFolderUnfold(key3);
        }
        return false;
    }



    /**
     * Flips membership of key in the shared unfold set, so it works the same for any level's key.
     */
    private void toggleFolderUnfold(String key) {
        if (FolderUnfoldHelper.getInstance().getFolderUnfold(key)) {
            FolderUnfoldHelper.getInstance().removeUnfoldFolder(key);
        } else {
            FolderUnfoldHelper.getInstance().addUnfoldFolder(key);
        }
    }

    /**
     * The snapshot is refilled from mData before the redraw, so first-level keys added to or
     * removed from the shared map are picked up. The listener is notified after notifyDataChanged
     * has run.
     */
    public void notifyData() {
        firstGroupList.clear();
        firstGroupList.addAll(mData.keySet());
        this.notifyDataChanged();
        if (mOnItemClickListener != null) mOnItemClickListener.onRefreshData();
    }

    /**
     * The click lambdas read this field when the click happens, so a listener set after binding
     * still receives the events.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live map rather than a copy; callers that change its top-level keys must then
     * call notifyData.
     */
    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getDataList() {
        return mData;
    }

    public interface OnItemClickListener {

        /**
         * Menu tap on a third-level folder, given as first-level entry, second-level key and that
         * folder.
         */
        void onChildItemMenu(Object t, Object e, FolderBean d);

        /**
         * Fired after a row click has updated the selection through ModelHelper.
         */
        void onItemClick();

        /**
         * 一级分组菜单点击
         */
        void onItemMenu(Object t);

        /**
         * 二级分组菜单点击
         */
        void onParentItemClick(Object t, Object d);

        /**
         * Fired at the end of every notifyData, including each expand or collapse triggered by a
         * click.
         */
        void onRefreshData();
    }
}
