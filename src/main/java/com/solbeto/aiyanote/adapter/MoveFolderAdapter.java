/*
 * Shows a two-level folder tree for picking a folder: each key of the ordered map becomes a group
 * header, and its list value supplies the child rows. Expansion is tracked as a list of folder
 * ids. getChildrenCount returns 0 for collapsed groups, and the header's unfold icon toggles its
 * id and then calls notifyData, which rebuilds keyList from the map's key order and refreshes the
 * grouped adapter. Tapping a header or a child passes its FolderBean to the OnItemClickListener.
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
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.databinding.AdapterEmptyItemBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildChildLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterNoteFolderChildGroupLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MoveFolderAdapter extends GroupedRecyclerViewAdapter {


    /**
     * Insertion order of this map defines group order; keyList copies it to turn a group position
     * into a key.
     */
    private LinkedHashMap<FolderBean, List<FolderBean>> mData;
    /**
     * Must be rebuilt through notifyData after the map's keys change, or group positions resolve
     * to the wrong folders.
     */
    private List<FolderBean> keyList;

    /**
     * Ids of expanded groups; the getter returns the live list, so edits made by a caller change
     * what is expanded.
     */
    private List<String> select_folders = new ArrayList<>();

    public MoveFolderAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(MoveFolderAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public MoveFolderAdapter(Context context, LinkedHashMap<FolderBean, List<FolderBean>> mData) {
        // Passing true enables data-binding holders in the grouped-adapter library, which lets the
        // bind methods cast holder.getBinding().
        super(context, true);
        this.mData = mData;
        keyList = new ArrayList<>(mData.keySet());
    }


    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so none are bound.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<FolderBean> childList = mData.get(keyList.get(groupPosition));
        // A key mapped to null counts as a group with no children.
        return childList != null ? childList.size() : 0;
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
        return R.layout.adapter_note_folder_child_group_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_note_folder_child_child_layout;
    }

    public boolean isExpand(int groupPosition) {
        // Keyed by folder id rather than position, so expansion survives a rebuild of keyList.
        return select_folders.contains(keyList.get(groupPosition).getFolder_id());
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterNoteFolderChildGroupLayoutBinding binding = (AdapterNoteFolderChildGroupLayoutBinding) holder.getBinding();
        FolderBean bean = keyList.get(groupPosition);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, bean.getFolder_icon());
        binding.tvName.setText(bean.getFolder_name());
        List<FolderBean> childList = mData.get(bean);
        int childSize = childList == null ? 0 : childList.size();
        binding.ivMenu.setVisibility(View.GONE);
        // The unfold toggle is hidden for folders without children, so such groups are never
        // expanded from this header.
        binding.ivUnfold.setVisibility(childSize == 0 ? View.GONE : View.VISIBLE);
        boolean isUnfold = isExpand(groupPosition);
        // folder_zk marks an expanded group and folder_sq a collapsed one.
        binding.ivUnfold.setImageResource(isUnfold ? R.mipmap.folder_zk : R.mipmap.folder_sq);
        binding.ivUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select_folders.contains(bean.getFolder_id())) {
                    select_folders.remove(bean.getFolder_id());
                } else {
                    select_folders.add(bean.getFolder_id());
                }
                notifyData();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterNoteFolderChildChildLayoutBinding binding = (AdapterNoteFolderChildChildLayoutBinding) holder.getBinding();
        FolderBean groupFolder = keyList.get(groupPosition);
        // No null check is needed here: getChildrenCount returns more than 0 only when this list
        // is non-null.
        FolderBean bean = mData.get(groupFolder).get(childPosition);
        ImageViewAdapter.loadFolderUrl(binding.ivFolderIcon, bean.getFolder_icon());
        binding.tvName.setText(bean.getFolder_name());
        binding.ivMenu.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
                // The listener receives the chosen folder before the adapter rebuilds and
                // refreshes.
                notifyData();
            }
        });
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        AdapterEmptyItemBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_empty_item, parent, false);
        return inflate.getRoot();
    }

    public void notifyData() {
        keyList.clear();
        keyList.addAll(mData.keySet());
        notifyDataChanged();
    }

    public List<String> getSelect_folders() {
        return select_folders;
    }

    public void setSelect_folders(List<String> select_folders) {
        // Replaces the list reference, so later unfold taps add and remove ids in the caller's
        // list.
        this.select_folders = select_folders;
    }

    private boolean isMove;

    /**
     * 监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(FolderBean bean);
    }
}
