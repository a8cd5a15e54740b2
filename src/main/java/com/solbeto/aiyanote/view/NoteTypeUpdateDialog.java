/*
 * Shows a centred dialog listing the places a note can be copied to, and reports the chosen place
 * as a FolderBean to the registered listener. Building the dialog runs initView, which fills mData
 * and select_folder_ids through getFolderData and hands both to a NoteFolderCopyAdapter. In
 * personal mode the list holds the current user's entries, and in team mode it holds one group per
 * contact. A tap goes through copyNote, which turns the clicked entry into a destination
 * FolderBean before the dialog closes. getFolderNoteData then takes that FolderBean and a note
 * bean and returns a re-targeted copy of the note.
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

public class NoteTypeUpdateDialog extends Dialog {

    private Activity activity;
    private PopupListLayoutBinding binding;
    private boolean showTeam;
    private boolean isTodo;
    /**
     * Selection keys given to the adapter. In personal mode they are the user key, the user
     * default-folder key and each top-level folder id. In team mode each team adds its
     * "teamId_default" key, its top-level folder ids, then its bare team id.
     */
    private List<String> select_folder_ids = new ArrayList<>();
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData = new LinkedHashMap<>();


    public NoteTypeUpdateDialog(Activity context, boolean showTeam, boolean isTodo) {
        super(context);
        this.activity = context;
        // showTeam and isTodo must be set before initView, because getFolderData reads them while
        // the dialog is being built.
        this.showTeam = showTeam;
        this.isTodo = isTodo;
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Fixes the window at 330 by 420 dp, converted to pixels for this screen.
        getWindow().setLayout(Util.dp2px(activity, 330), Util.dp2px(activity, 420));
        getWindow().setAttributes(attributes);

    }

    private void initView() {

        PopupListLayoutBinding binding = PopupListLayoutBinding.inflate(getLayoutInflater());
        // getFolderData refills and returns the same mData object, so this assignment keeps the
        // field and the adapter's data as one map.
        mData = getFolderData();
        NoteFolderCopyAdapter adapter = new NoteFolderCopyAdapter(getContext(), mData);
        adapter.setSelect_folders(select_folder_ids);
        adapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoteFolderCopyAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(Object data) {
                // copyNote reports the destination to the listener first; the dialog is closed
                // only after that.
                copyNote(data);
                if (isShowing()) {
                    dismiss();
                }
            }

        });

        setContentView(binding.getRoot());
    }

    /**
     * Clears both collections before refilling them, so calling it again rebuilds the lists
     * instead of adding duplicate entries.
     */
    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getFolderData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (!select_folder_ids.isEmpty()) {
            select_folder_ids.clear();
        }
        //查询用户主文件夹
        if (!showTeam) {
            UserMessageBean user = UserMessageHelper.getInstance().getUserMessageBean();
            LinkedHashMap<Object, List<FolderBean>> folder_map = new LinkedHashMap<>();
            if (isTodo) {
                ThemeBean todo = user.getDefault_todo_setting_bean();
                //个人页面待办，team_id设为空
                todo.setTeam_id("");
                folder_map.put(todo, null);
            }
            //主文件夹的右侧数据为空
            folder_map.put(user.getDefault_folder_setting_bean(), null);
            select_folder_ids.add(FolderKeyUtils.user);
            select_folder_ids.add(FolderKeyUtils.user + "_" + FolderKeyUtils.default_folder_setting);
            List<FolderBean> folders = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(user.getUser_id());
            for (int j = 0; j < folders.size(); j++) {
                FolderBean beans = folders.get(j);
                select_folder_ids.add(beans.getFolder_id());
                // Child folders are put into a new ArrayList, so each entry in the map has its own
                // list.
                List<FolderBean> list_team = new ArrayList<>(FolderBeanUntils.getInstance().getUserFolderBeans(beans.getUser_id(), beans.getFolder_id()));
                folder_map.put(beans, list_team);
            }
            mData.put(user, folder_map);
        } else {
            List<ContactManagementBean> contacts = ContactManagementUtils.getInstance().selectAll();
            for (int i = 0; i < contacts.size(); i++) {
                ContactManagementBean bean = contacts.get(i);
                LinkedHashMap<Object, List<FolderBean>> folder_map = new LinkedHashMap<>();
                if (isTodo) {
                    ThemeBean todo = bean.getDefault_todo_setting_bean();
                    todo.setTeam_id(bean.getTeam_id());
                    folder_map.put(todo, null);
                }
                //主文件夹的右侧数据为空
                folder_map.put(bean.getDefault_folder_setting_bean(), null);

                select_folder_ids.add(bean.getTeam_id() + "_" + FolderKeyUtils.default_folder_setting);

                List<FolderBean> folders = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(bean.getTeam_id());
                for (int j = 0; j < folders.size(); j++) {
                    FolderBean beans = folders.get(j);
                    select_folder_ids.add(beans.getFolder_id());
                    List<FolderBean> list_team = new ArrayList<>(FolderBeanUntils.getInstance().getTeamChildFolderBeans(bean.getTeam_id(), beans.getFolder_id()));
                    folder_map.put(beans, list_team);
                }
                select_folder_ids.add(bean.getTeam_id());
                mData.put(bean, folder_map);
            }

        }
        return mData;
    }

    /**
     * Turns a clicked entry into a destination bean. A ThemeBean gives its team id, and a
     * ContactManagementBean gives its team with no folder. A UserMessageBean leaves every id
     * empty, meaning the personal root. A FolderListBean gives the privacy marker as folder id,
     * and a FolderBean has its fields copied across. Any other type yields the all-empty bean.
     */
    private void copyNote(Object obj) {
        FolderBean bean = new FolderBean();
        bean.setTeam_id("");
        bean.setFolder_id("");
        bean.setParent_folder_id("");
        if (obj instanceof ThemeBean) {
            ThemeBean theme = (ThemeBean) obj;
            StandByUntils.getInstance().selectNoteId("", theme.getTeam_id());
            bean.setTeam_id(theme.getTeam_id());
        } else if (obj instanceof ContactManagementBean) {
            ContactManagementBean team = (ContactManagementBean) obj;
            bean.setTeam_id(team.getTeam_id());
            bean.setFolder_id("");
            bean.setFolder_name("");
            bean.setParent_folder_id("");
        } else if (obj instanceof UserMessageBean) {
            bean.setTeam_id("");
            bean.setFolder_id("");
            bean.setFolder_name("");
            bean.setParent_folder_id("");
        } else if (obj instanceof FolderListBean) {
            bean.setTeam_id("");
            bean.setFolder_name("");
            bean.setFolder_id(FolderKeyUtils.privacy);
            bean.setParent_folder_id("");
        } else if (obj instanceof FolderBean) {
            FolderBean folder = ((FolderBean) obj).clone();
            bean.setServer_id(folder.getServer_id());
            bean.setTeam_id(folder.getTeam_id());
            bean.setFolder_name(folder.getFolder_name());
            bean.setFolder_id(folder.getFolder_id());
            bean.setParent_folder_id(folder.getParent_folder_id());
            bean.setFold_at(folder.getFold_at());
            bean.setCreate_at(folder.getCreate_at());
        }
        // With no listener registered, the destination is built and then dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(bean);
        }
    }

    /**
     * Re-targets one of four note types. The note is cloned, its folder, team and parent ids are
     * taken from the destination, and it gets a new note id from the current time in milliseconds.
     * Its server id is cleared. If the destination folder id equals FolderKeyUtils.privacy, the
     * note is marked privacy "on" and stored with an empty folder id. For example, a destination
     * of {team "", folder privacy} gives a private note at the personal root. Any other object
     * type returns null.
     */
    public Object getFolderNoteData(FolderBean bean, Object object) {
        bean = bean.clone();
        if (object instanceof OrdinaryBean) {
            OrdinaryBean ordinary = ((OrdinaryBean) object).clone();
            if (FolderKeyUtils.privacy.equals(bean.getFolder_id())) {
                ordinary.setPrivacy("on");
                // This clears the marker on a local copy only, so the caller's bean keeps it.
                bean.setFolder_id("");
            }
            ordinary.setFolder_id(bean.getFolder_id());
            ordinary.setTeam_id(bean.getTeam_id());
            ordinary.setParent_folder_id(bean.getParent_folder_id());
            ordinary.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinary.setServer_id("");
            return ordinary;
        } else if (object instanceof StandBysBean) {
            StandBysBean stand = ((StandBysBean) object).clone();
            if (FolderKeyUtils.privacy.equals(bean.getFolder_id())) {
                stand.setPrivacy("on");
                bean.setFolder_id("");
            }
            stand.setFolder_id(bean.getFolder_id());
            stand.setTeam_id(bean.getTeam_id());
            stand.setParent_folder_id(bean.getParent_folder_id());
            stand.setNote_id(SystemUtil.getcurrentTimeMillis());
            stand.setServer_id("");
            return stand;
        } else if (object instanceof RemindBean) {
            RemindBean remind = ((RemindBean) object).clone();
            if (FolderKeyUtils.privacy.equals(bean.getFolder_id())) {
                remind.setPrivacy("on");
                bean.setFolder_id("");
            }
            remind.setFolder_id(bean.getFolder_id());
            remind.setTeam_id(bean.getTeam_id());
            remind.setParent_folder_id(bean.getParent_folder_id());
            remind.setNote_id(SystemUtil.getcurrentTimeMillis());
            remind.setServer_id("");
            return remind;
        } else if (object instanceof TimeLineBean) {
            TimeLineBean stand = ((TimeLineBean) object).clone();
            if (FolderKeyUtils.privacy.equals(bean.getFolder_id())) {
                stand.setPrivacy("on");
                bean.setFolder_id("");
            }
            stand.setFolder_id(bean.getFolder_id());
            stand.setTeam_id(bean.getTeam_id());
            stand.setParent_folder_id(bean.getParent_folder_id());
            stand.setNote_id(SystemUtil.getcurrentTimeMillis());
            stand.setServer_id("");
            return stand;
        }
        return null;
    }

    /**
     * Receives the destination chosen in copyNote.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FolderBean bean);
    }
}
