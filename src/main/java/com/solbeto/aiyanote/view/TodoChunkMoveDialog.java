/*
 * Shows a fixed-size dialog that lists personal and team destinations, so a to-do can be moved or
 * copied into one. getFolderData builds a two-level ordered map that the adapter renders. The user
 * comes first, then each team. Under each are the default to-do theme, the default folder and the
 * top-level folders with their children. When a row is tapped, copyNote turns it into a
 * destination object and passes it to OnItemClickListener, then the dialog closes.
 * getFolderNoteData then clones a note into that destination.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.adapter.NoteFolderCopyAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.PopupListLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TodoChunkMoveDialog extends Dialog {
    private PopupListLayoutBinding binding;
    private boolean isTodo;
    private Activity activity;
    /**
     * Keys handed to the adapter through setSelect_folders: "user", "user_" plus
     * default_folder_setting, every top-level folder id, and each team id with its default key.
     * getFolderData rebuilds the list.
     */
    private List<String> select_folder_ids = new ArrayList<>();
    /**
     * Outer key is the UserMessageBean or a ContactManagementBean. The inner map goes from
     * ThemeBean, default folder bean or top-level FolderBean to its child list.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData = new LinkedHashMap<>();


    public TodoChunkMoveDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Sets the window to 330 × 420 dp, converted to pixels for the current screen density.
        getWindow().setLayout(Util.dp2px(activity, 330), Util.dp2px(activity, 420));
        getWindow().setAttributes(params);
    }

    private void initView() {
        // The adapter and the click listener are wired to this binding before its root becomes the
        // content view.
        PopupListLayoutBinding binding = PopupListLayoutBinding.inflate(getLayoutInflater());
        mData = getFolderData();
        NoteFolderCopyAdapter noteFolderCopyAdapter = new NoteFolderCopyAdapter(getContext(), mData);
        // The adapter gets the same list instance, so it sees the ids added by getFolderData.
        noteFolderCopyAdapter.setSelect_folders(select_folder_ids);
        noteFolderCopyAdapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(noteFolderCopyAdapter);

        // copyNote runs first, so the listener is called while the dialog is still showing. The
        // dialog is dismissed afterwards.
        noteFolderCopyAdapter.setOnItemClickListener(new NoteFolderCopyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                copyNote(obj);
                if (TodoChunkMoveDialog.this.isShowing()) {
                    TodoChunkMoveDialog.this.dismiss();
                }
            }
        });
        setContentView(binding.getRoot());
    }

    //获取个人和团队的列表
    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getFolderData() {
        // Clears both collections first, so each call rebuilds them instead of appending
        // duplicates.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (!select_folder_ids.isEmpty()) {
            select_folder_ids.clear();
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        LinkedHashMap<Object, List<FolderBean>> leads = new LinkedHashMap<>();
        ThemeBean themeBean = userMessageBean.getDefault_todo_setting_bean();
        // copyNote later passes this team id to selectNoteId. An empty id there selects the
        // personal to-do, while team themes carry their team id.
        themeBean.setTeam_id("");//要置空用来区别
        // The default to-do and default folder entries map to null because they have no child
        // list, unlike the folder entries below.
        leads.put(themeBean, null);
        leads.put(userMessageBean.getDefault_folder_setting_bean(), null);
        select_folder_ids.add(FolderKeyUtils.user);
        select_folder_ids.add(FolderKeyUtils.user + "_" + FolderKeyUtils.default_folder_setting);


        List<FolderBean> userNoParentFolderBeans = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
        for (int i = 0; i < userNoParentFolderBeans.size(); i++) {
            FolderBean folderBean = userNoParentFolderBeans.get(i);
            select_folder_ids.add(folderBean.getFolder_id());
            // Each top-level folder maps to a new ArrayList of its child folders, looked up by the
            // folder's own user id and folder id.
            leads.put(folderBean, new ArrayList<FolderBean>(FolderBeanUntils.getInstance().getUserFolderBeans(folderBean.getUser_id(), folderBean.getFolder_id())));
        }
        // The personal group is inserted first. LinkedHashMap keeps that order, so the user always
        // precedes the teams.
        mData.put(userMessageBean, leads);


        // Each team from ContactManagementUtils gets its own inner map in the same shape. The
        // teams appear in the order selectAll returns them.
        List<ContactManagementBean> managementList = ContactManagementUtils.getInstance().selectAll();
        for (int i = 0; i < managementList.size(); i++) {
            ContactManagementBean managementBean = managementList.get(i);
            LinkedHashMap<Object, List<FolderBean>> teamLeads = new LinkedHashMap<>();
            ThemeBean teamThemeBean = managementBean.getDefault_todo_setting_bean();
            teamThemeBean.setTeam_id(managementBean.getTeam_id());
            teamLeads.put(teamThemeBean, null);
            teamLeads.put(managementBean.getDefault_folder_setting_bean(), null);
            // Team keys use team id plus "_" plus default_folder_setting, following the personal
            // pattern.
            select_folder_ids.add(managementBean.getTeam_id() + "_" + FolderKeyUtils.default_folder_setting);
            List<FolderBean> teamNoParentFolderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(managementBean.getTeam_id());
            for (int j = 0; j < teamNoParentFolderBeans.size(); j++) {
                FolderBean folderBean = teamNoParentFolderBeans.get(j);
                select_folder_ids.add(folderBean.getFolder_id());
                teamLeads.put(folderBean, new ArrayList<FolderBean>(FolderBeanUntils.getInstance().getTeamChildFolderBeans(managementBean.getTeam_id(), folderBean.getFolder_id())));
            }
            select_folder_ids.add(managementBean.getTeam_id());
            mData.put(managementBean, teamLeads);
        }
        return mData;

    }


    /**
     * Every result starts as a FolderBean with empty team, folder and parent ids. So an
     * unrecognised object still yields a personal default-folder destination.
     */
    private void copyNote(Object obj) {
        FolderBean folderBean = new FolderBean();
        folderBean.setTeam_id("");
        folderBean.setFolder_id("");
        folderBean.setParent_folder_id("");

        if (obj instanceof ThemeBean) {
            //移动到默认Todo
            ThemeBean themeBean = (ThemeBean) obj;
            // A to-do theme is not a folder, so the listener gets the StandBysBean found for that
            // team id instead of a FolderBean. The return skips the FolderBean call.
            StandBysBean newNoteBean = StandByUntils.getInstance().selectNoteId("", themeBean.getTeam_id());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(newNoteBean);
            }
            return;
        } else if (obj instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) obj;
            // An empty folder id under a team id points at that team's default folder.
            folderBean.setTeam_id(contactManagementBean.getTeam_id());
            folderBean.setFolder_id("");//移动到默认收藏夹
            folderBean.setFolder_name("");
            folderBean.setParent_folder_id("");
        } else if (obj instanceof UserMessageBean) {
            folderBean.setTeam_id("");
            folderBean.setFolder_id("");//移动到默认收藏夹
            folderBean.setFolder_name("");
            folderBean.setParent_folder_id("");
        } else if (obj instanceof FolderListBean) {
            folderBean.setTeam_id("");
            folderBean.setFolder_name("");
            // A FolderListBean row is sent as the privacy folder key, which getFolderNoteData
            // turns into a private note.
            folderBean.setFolder_id(FolderKeyUtils.privacy);//移动到加密
            folderBean.setParent_folder_id("");
        } else if (obj instanceof FolderBean) {
            FolderBean oldFolderBean = (FolderBean) obj;
            // Fields are copied from a clone, so the adapter's bean is not handed out or changed.
            FolderBean folder = oldFolderBean.clone();
            folderBean.setServer_id(folder.getServer_id());
            folderBean.setTeam_id(folder.getTeam_id());
            folderBean.setFolder_name(folder.getFolder_name());
            folderBean.setFolder_id(folder.getFolder_id());
            folderBean.setParent_folder_id(folder.getParent_folder_id());
            folderBean.setFold_at(folder.getFold_at());
            folderBean.setCreate_at(folder.getCreate_at());

        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(folderBean);
        }
    }

    /**
     * Clones one of four note types and places the copy in folderBean's team, folder and parent.
     * Example: privacy folder id with team "" gives privacy "on", folder_id "" and team_id "". Any
     * other type returns null.
     */
    public Object getFolderNoteData(FolderBean folderBean, Object obj) {
        folderBean = folderBean.clone();
        Object noteBean = null;
        if (obj instanceof OrdinaryBean) {
            OrdinaryBean newNoteBean = ((OrdinaryBean) obj).clone();
            noteBean = newNoteBean;
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                newNoteBean.setPrivacy("on");
                // This clears the folder id on a local copy only, so the caller's FolderBean keeps
                // the privacy marker for later calls.
                folderBean.setFolder_id("");
            }
            newNoteBean.setFolder_id(folderBean.getFolder_id());
            newNoteBean.setTeam_id(folderBean.getTeam_id());
            newNoteBean.setParent_folder_id(folderBean.getParent_folder_id());
            // The copy gets a new note id from the current time. An empty server id leaves it
            // unlinked from the source's server record.
            newNoteBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            newNoteBean.setServer_id("");

        } else if (obj instanceof StandBysBean) {
            StandBysBean newNoteBean = ((StandBysBean) obj).clone();
            noteBean = newNoteBean;
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                newNoteBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            newNoteBean.setFolder_id(folderBean.getFolder_id());
            newNoteBean.setTeam_id(folderBean.getTeam_id());
            newNoteBean.setParent_folder_id(folderBean.getParent_folder_id());
            newNoteBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            newNoteBean.setServer_id("");

        } else if (obj instanceof RemindBean) {
            RemindBean newNoteBean = ((RemindBean) obj).clone();
            noteBean = newNoteBean;
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                newNoteBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            newNoteBean.setFolder_id(folderBean.getFolder_id());
            newNoteBean.setTeam_id(folderBean.getTeam_id());
            newNoteBean.setParent_folder_id(folderBean.getParent_folder_id());
            newNoteBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            newNoteBean.setServer_id("");

        } else if (obj instanceof TimeLineBean) {

            TimeLineBean newNoteBean = ((TimeLineBean) obj).clone();
            noteBean = newNoteBean;
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                newNoteBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            newNoteBean.setFolder_id(folderBean.getFolder_id());
            newNoteBean.setTeam_id(folderBean.getTeam_id());
            newNoteBean.setParent_folder_id(folderBean.getParent_folder_id());
            newNoteBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            newNoteBean.setServer_id("");

        }

        return noteBean;
    }


    /**
     * Set by the caller. It receives either a FolderBean destination or, for theme rows, a
     * StandBysBean.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);//移动到其他位置

    }
}
