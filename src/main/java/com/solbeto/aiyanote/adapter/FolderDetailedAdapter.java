/*
 * Lists folder groups (FolderListBean) with their child folders (FolderBean) through the
 * grouped-adapter library: each group has a header row and no footer, and children are counted
 * only while their group is expanded. Expansion is kept in the FolderUndfoldUtil instance, keyed
 * by folder id, and tapping a header's unfold button toggles that id and rebuilds the list. With
 * isMove set, every group is expanded, the unfold button is hidden and child rows get a narrower
 * leading width.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.FolderUndfoldUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class FolderDetailedAdapter extends GroupedRecyclerViewAdapter {


    private List<FolderListBean> mData;
    private Context mContext;
    /**
     * Move mode; only the three-argument constructor sets it.
     */
    private boolean isMove = false;


    public FolderDetailedAdapter(Context context, List<FolderListBean> groups) {
        super(context);
        this.mData = groups;
        mContext = context;
    }


    public FolderDetailedAdapter(Context context, List<FolderListBean> data, boolean isMove) {
        super(context);
        this.mData = data;
        mContext = context;
        this.isMove = isMove;
    }


    @Override
    public int getGroupCount() {

        // A null list counts as no groups.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report zero children, which is how the library hides their rows.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        List<FolderBean> childBeans = mData.get(groupPosition).getChildBeans();

        return childBeans != null ? childBeans.size() : 0;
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
        return R.layout.folder_group_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.folder_child_layout;
    }


    /**
     * Move mode and null groups are always expanded. Otherwise, while nothing is recorded as
     * unfolded, the group holding the folder whose id is stored under KeyUtil.Show_Folder_id is
     * recorded first, unless Util.isLocal accepts that stored id; the answer then comes from
     * FolderUndfoldUtil.
     */
    public boolean isExpand(int groupPosition) {
        if (isMove) {
            return true;
        }
        FolderListBean folderBean = mData.get(groupPosition);
        if (folderBean == null) {
            return true;
        } else {
            if (FolderUndfoldUtil.getInstance().size() == 0) {
                List<FolderBean> childBeans = folderBean.getChildBeans();
                boolean isHas = false;
                for (int i = 0; childBeans != null && i < childBeans.size(); i++) {
                    if (Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id))) {
                        isHas = false;
                        break;
                    } else if (SPUtil.getString(KeyUtil.Show_Folder_id).equals(childBeans.get(i).getFolder_id())) {
                        isHas = true;
                        break;
                    }
                }
                if (isHas) {
                    FolderUndfoldUtil.getInstance().add(folderBean.getFolder_id());
                }

            }
            return FolderUndfoldUtil.getInstance().getUnfold(folderBean.getFolder_id());
        }

    }

    public List<FolderListBean> getDataList() {
        return mData;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        LinearLayout group_layout = holder.get(R.id.group_layout);
        ImageButton ivUnfold = holder.get(R.id.ivUnfold);
        if (isMove) {
            ivUnfold.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so headers of groups without
            // children keep the same layout.
            if (mData.get(groupPosition).getChildBeans() != null && mData.get(groupPosition).getChildBeans().size() != 0) {
                ivUnfold.setVisibility(View.VISIBLE);
            } else {
                ivUnfold.setVisibility(View.INVISIBLE);
            }
        }

        if (mData.get(groupPosition) == null) {
            return;
        } else {


            FolderListBean bean = mData.get(groupPosition);
            if (!Util.isLocal(bean.getFolder_id()) && bean.getFolder_id().equals("0")) {

            }
            if (Util.isLocal(bean.getFolder_id())) {
                if (isMove) {
                    BitmapUtil.getRecoverDrawable(mContext, R.mipmap.account_file);
                } else {
                    BitmapUtil.getRecoverDrawable(mContext, R.mipmap.account_file);
                }
            } else {
                BitmapUtil.getRecoverDrawable(mContext, R.mipmap.account_file);
            }

            // The icon follows the stored expand state: account_unfold when expanded, account_goto
            // when collapsed.
            ivUnfold.setImageResource(FolderUndfoldUtil.getInstance().getUnfold(bean.getFolder_id()) ? R.mipmap.account_unfold : R.mipmap.account_goto);


            ivUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isMove) {
                        if (FolderUndfoldUtil.getInstance().getUnfold(bean.getFolder_id())) {
                            FolderUndfoldUtil.getInstance().remove(bean.getFolder_id());
                        } else {
                            FolderUndfoldUtil.getInstance().add(bean.getFolder_id());
                        }
                        // notifyDataChanged makes the library recount groups and children, so
                        // getChildrenCount reflects the toggled state.
                        notifyDataChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        LinearLayout group_layout = holder.get(R.id.group_layout);
        ImageButton ivUnfold = holder.get(R.id.ivUnfold);


        if (mData.get(groupPosition).getChildBeans().get(childPosition) == null) {
            return;
        } else {

            // In child rows ivUnfold only sets the leading width: 12dp in move mode, 48dp
            // otherwise.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivUnfold.getLayoutParams();
            if (isMove) {
                linearParams.width = Util.dp2px(mContext, 12);
            } else {
                linearParams.width = Util.dp2px(mContext, 48);
            }


            ivUnfold.setLayoutParams(linearParams);


        }
    }


    private onViewOnClickInterface onViewOnClickInterface;
    private onChildViewOnClickInterface onChildViewOnClickInterface;


    public void setOnViewOnClick(onViewOnClickInterface listener) {
        onViewOnClickInterface = listener;
    }

    public void setOnChildViewOnClick(onChildViewOnClickInterface listener) {
        onChildViewOnClickInterface = listener;
    }

    //回调接口
    public interface onViewOnClickInterface {
        void onViewOnClick(View view, View childView, int groupPosition, Object bean);
    }

    //回调接口
    public interface onChildViewOnClickInterface {
        void onChildViewOnClick(View view, View childView, int childPosition, Object bean);
    }


}
