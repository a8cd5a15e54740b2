/*
 * Shows a centred list of top-level folders, either a team's or the current user's, as move
 * targets for a folder. It reports the tapped folder to a listener and then closes. The
 * constructor builds the list once through getFolderData, which also fills select_folder_ids for
 * the adapter and leaves out the folder's current parent. Each folder maps to an empty child list,
 * so the adapter gets no subfolders.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.adapter.MoveFolderAdapter;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.databinding.PopupListLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FolderMoveDialog extends Dialog {

    private PopupListLayoutBinding binding;
    private Activity activity;
    private String team_id;
    private String folder_id;
    private List<String> select_folder_ids = new ArrayList<>();
    private boolean isFolder;

    public FolderMoveDialog(Activity context, String team_id, String folder_id) {
        super(context);
        this.team_id = team_id;
        this.folder_id = folder_id;
        this.activity = context;
        // initView sets the content first; the window is then fixed at 330 by 420 dp, centred, on
        // a transparent background.
        initView();

        // 设置点击外部消失
        this.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(Util.dp2px(context, 330), Util.dp2px(context, 420));
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        binding = PopupListLayoutBinding.inflate(getLayoutInflater());
        // getFolderData must run before setSelect_folders, because it replaces select_folder_ids
        // with a new list; swapping the calls would give the adapter the old, empty list.
        LinkedHashMap<FolderBean, List<FolderBean>> folderBeans = getFolderData();
        MoveFolderAdapter menuAdapter = new MoveFolderAdapter(getContext(), folderBeans);
        menuAdapter.setSelect_folders(select_folder_ids);
        menuAdapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MoveFolderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(FolderBean folderBean) {
                // The listener is optional; the dialog closes after every item tap either way.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(folderBean);
                }
                FolderMoveDialog.this.dismiss();
            }
        });
        setContentView(binding.getRoot());
    }

    public LinkedHashMap<FolderBean, List<FolderBean>> getFolderData() {
        LinkedHashMap<FolderBean, List<FolderBean>> folderMap = new LinkedHashMap<>();
        List<FolderBean> folderBeans = new ArrayList<>();
        // When StringUtils.isNull(team_id) is false, that team's folders without a parent are
        // loaded; otherwise the logged-in user's are loaded, which needs getUserMessageBean to
        // return a user.
        if (!StringUtils.isNull(team_id)) {
            List<FolderBean> teamFolderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(team_id);
            folderBeans.addAll(teamFolderBeans);
        } else {
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            List<FolderBean> userFolderBeans = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
            folderBeans.addAll(userFolderBeans);
        }
        FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
        String parentFolderId = "";
        // parentFolderId is set only when the folder exists and has a parent; that parent is
        // skipped below, since the folder already sits in it.
        if (folderBean != null && !StringUtils.isNull(folderBean.getParent_folder_id())) {
            parentFolderId = folderBean.getParent_folder_id();
        }
        select_folder_ids = new ArrayList<>();
        // The LinkedHashMap keeps query order. For example, moving a folder whose parent is P,
        // with the list [P, null, Q], gives the map {Q: []} and select_folder_ids [Q].
        for (int i = 0; i < folderBeans.size(); i++) {
            FolderBean bean = folderBeans.get(i);
            if (bean == null) continue;
            if (parentFolderId.equals(bean.getFolder_id())) continue;
            select_folder_ids.add(bean.getFolder_id());
            List<FolderBean> list = new ArrayList<>();
            folderMap.put(bean, list);
        }
        return folderMap;
    }


    public interface OnItemClickListener {
        void onItemClick(FolderBean folderBean);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
