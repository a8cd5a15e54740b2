/*
 * Shows folders as expandable groups in a grouped RecyclerView. Each header is a key of an
 * insertion-ordered map, and the key's value is the list of child folders. Which groups are open
 * is kept as string keys in select_folders. isExpand turns each header key into one of these
 * strings, and getChildrenCount reports no rows for closed groups. Clicking the arrow toggles that
 * string and calls notifyData, which rebuilds the position list and redraws. Clicks on headers and
 * child rows go to the registered OnItemClickListener.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.AdapterEmptyItemBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildChildLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderCopyChildGroupLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoteFolderCopyChildAdapter extends GroupedRecyclerViewAdapter {


    /**
     * Keys are the header objects (ThemeBean, FolderListBean, FolderBean or FolderSettingBean),
     * and values are the child folders. The map's iteration order sets the group order. The
     * caller's map is held by reference, not copied.
     */
    private LinkedHashMap<Object, List<FolderBean>> mData;
    /**
     * Position-indexed copy of the mData keys, so group positions can be looked up by index. It
     * must be refilled through notifyData after mData changes, or positions point at stale keys.
     */
    private List<Object> keyList;
    /**
     * Owner of the folder list. Its type decides the default-box key, and it is reported instead
     * of the FolderSettingBean when that header is clicked.
     */
    private Object rootObject;
    /**
     * Holds the privacy constant, folder ids or default-folder keys of the open groups. The
     * toggles check contains before adding, so a key appears at most once.
     */
    private List<String> select_folders = new ArrayList<>();

    public List<String> getSelect_folders() {
        return select_folders;
    }

    public void setSelect_folders(List<String> select_folders) {
        // Replaces the whole expansion state with the caller's list, which is then changed in
        // place by arrow clicks. Call notifyData afterwards to redraw.
        this.select_folders = select_folders;
    }

    public NoteFolderCopyChildAdapter(Context context,
                                      LinkedHashMap<Object, List<FolderBean>> mData, Object mObject) {
        super(context, true);
        this.mData = mData;
        this.rootObject = mObject;
        keyList = new ArrayList<>(mData.keySet());
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A closed group reports zero children, so only its header row is laid out.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<?> list = mData.get(keyList.get(groupPosition));
        return list != null ? list.size() : 0;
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
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_note_folder_copy_child_group_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_note_folder_copy_child_child_layout;
    }

    /**
     * Maps a header key to its expansion string. A ThemeBean is always closed, a FolderListBean
     * uses the privacy constant, and a FolderBean uses its folder id. For a FolderSettingBean, a
     * ContactManagementBean root with team id t1 gives "t1_default_folder_setting". This mapping
     * must match the one in the arrow click handler.
     */
    public boolean isExpand(int position) {
        Object key = keyList.get(position);
        if (key instanceof ThemeBean) {//收集箱不展开
            return false;
        } else if (key instanceof FolderListBean) {//隐私模式
            return select_folders.contains(FolderKeyUtils.privacy);
        } else if (key instanceof FolderBean) {//文件夹
            return select_folders.contains(((FolderBean) key).getFolder_id());
        } else if (key instanceof FolderSettingBean) {//默认笔记箱
            String default_folder_key = "";
            if (rootObject instanceof UserMessageBean) {
                default_folder_key = "user_default_folder_setting";
            } else if (rootObject instanceof ContactManagementBean) {
                default_folder_key = ((ContactManagementBean) rootObject).getTeam_id() + "_default_folder_setting";
            }
            return select_folders.contains(default_folder_key);
        }
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterNoteFolderCopyChildGroupLayoutBinding binding = (AdapterNoteFolderCopyChildGroupLayoutBinding) holder.getBinding();

        final Object object = keyList.get(groupPosition);
        // The collection box header never sets this, so it stays 0 there, which keeps the
        // arrow hidden.
        int childrenCount = 0;
        if (object instanceof ThemeBean) { //收集箱
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.db_sjx);
            binding.tvName.setText("收集箱");
        } else if (object instanceof FolderSettingBean) { //默认笔记箱
            FolderSettingBean folderSettingBean = (FolderSettingBean) object;

            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_wjj);
            binding.tvName.setText(folderSettingBean.getFolder_name());
            // Only the child count is needed here, to decide below whether the arrow is shown. A
            // missing list counts as zero.
            childrenCount = mData.get(object) != null ? mData.get(object).size() : 0;
        } else if (object instanceof FolderListBean) {
            FolderListBean folderListBean = (FolderListBean) object;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, R.mipmap.folder_sm);
            binding.tvName.setText(folderListBean.getFolder_name());
            childrenCount = mData.get(object) != null ? mData.get(object).size() : 0;
        } else if (object instanceof FolderBean) {
            FolderBean folderBean = (FolderBean) object;
            ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, folderBean.getFolder_icon());
            binding.tvName.setText(folderBean.getFolder_name());
            List<FolderBean> list = mData.get(object);
            childrenCount = list != null ? list.size() : 0;
        }
        // With no children the arrow becomes INVISIBLE rather than GONE, so it keeps its space and
        // names stay aligned. For example, a FolderBean with an empty list gets no arrow.
        binding.ivUnfold.setVisibility(childrenCount == 0 ? View.INVISIBLE : View.VISIBLE);

        boolean isExpand = isExpand(groupPosition);
        // The arrow image reflects the state computed by isExpand, so it flips after each toggle
        // and refresh.
        binding.ivUnfold.setImageResource(isExpand ? R.mipmap.folder_zk : R.mipmap.folder_sq);


        // Toggles the group's string key: it is removed if present and added if absent. A
        // ThemeBean header matches no branch, so its click only refreshes.
        binding.ivUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object instanceof FolderListBean) { //隐私模式
                    if (select_folders.contains(FolderKeyUtils.privacy)) {
                        select_folders.remove(FolderKeyUtils.privacy);
                    } else {
                        select_folders.add(FolderKeyUtils.privacy);

                    }
                }

                if (object instanceof FolderBean) {
                    if (select_folders.contains(((FolderBean) object).getFolder_id())) {
                        select_folders.remove(((FolderBean) object).getFolder_id());
                    } else {
                        select_folders.add(((FolderBean) object).getFolder_id());

                    }
                }

                if (object instanceof FolderSettingBean) { //默认笔记箱
                    String default_folder_key = "";
                    if (rootObject instanceof UserMessageBean) {
                        default_folder_key = "user_default_folder_setting";
                    } else if (rootObject instanceof ContactManagementBean) {
                        default_folder_key = ((ContactManagementBean) rootObject).getTeam_id() + "_default_folder_setting";

                    }
                    if (select_folders.contains(default_folder_key)) {
                        select_folders.remove(default_folder_key);
                    } else {
                        select_folders.add(default_folder_key);

                    }

                }
                // Refilling keyList and notifying makes getChildrenCount return the new count,
                // which shows or hides the rows.
                notifyData();
            }
        });

        // A header tap is separate from the arrow. It selects the group and does not change
        // expansion.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The default-box header reports the root owner object rather than its
                    // FolderSettingBean.
                    if (object instanceof FolderSettingBean) {
                        mOnItemClickListener.onItemClick(rootObject);
                    } else {
                        mOnItemClickListener.onItemClick(object);
                    }
                }

            }
        });


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        AdapterNoteFolderCopyChildChildLayoutBinding binding = (AdapterNoteFolderCopyChildChildLayoutBinding) holder.getBinding();

        // Reached only for groups whose getChildrenCount was positive, so the list exists and
        // childPosition is within its range.
        final FolderBean bean = mData.get(keyList.get(groupPosition)).get(childPosition);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, bean.getFolder_icon());
        binding.tvName.setText(bean.getFolder_name());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
                // Refreshes after the listener runs, so changes the listener makes to mData show
                // up with fresh positions.
                notifyData();
            }
        });

    }


    /**
     * Rebuilds the key positions from the current map before telling the library that everything
     * changed. Call it after editing mData or select_folders.
     */
    public void notifyData() {
        keyList.clear();
        keyList.addAll(mData.keySet());
        notifyDataChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    /**
     * Optional. When it is null, clicks still toggle or refresh but report nothing.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // Inflated without attaching (false), so the RecyclerView adds the returned root itself.
        final AdapterEmptyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_empty_item, parent, false);
        return binding.getRoot();
    }
}
