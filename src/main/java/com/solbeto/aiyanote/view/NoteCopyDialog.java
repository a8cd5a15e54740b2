package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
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

public class NoteCopyDialog extends Dialog {

    private Activity activity;
    private PopupListLayoutBinding binding;
    /**
     * For the user, the list holds FolderKeyUtils.user, the user default-setting key and the
     * user's top-level folder ids. Each team then adds its default-setting key, its top-level
     * folder ids and finally the bare team id.
     */
    private List<String> select_folder_ids = new ArrayList<>();//树形结构内每组的索引值
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData = new LinkedHashMap<>();//树结构内的集合数据
    public OnItemClickListener mOnItemClickListener;
    private boolean isTodo = false;

    public interface OnItemClickListener {
        void onItemClick(FolderBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public NoteCopyDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(activity, 330), Util.dp2px(activity, 420));
        getWindow().setAttributes(params);
    }

    public NoteCopyDialog(@NonNull Activity activity, boolean isTodo) {
        super(activity);
        this.activity = activity;
        this.isTodo = isTodo;
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(Util.dp2px(activity, 330), Util.dp2px(activity, 420));
        getWindow().setAttributes(params);
    }

    private void initView() {
        binding = PopupListLayoutBinding.inflate(getLayoutInflater());

        // Must run before the adapter is created, since it fills the select_folder_ids list handed
        // to the adapter on the next lines.
        mData = getFolderData();

        NoteFolderCopyAdapter adapter = new NoteFolderCopyAdapter(activity, mData);
        adapter.setSelect_folders(select_folder_ids);
        adapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoteFolderCopyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                copyNote(item);
                // The listener runs inside copyNote before this point; the isShowing check skips
                // the dismiss if the dialog is no longer showing by then.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(binding.getRoot());
    }


    /**
     * Clears and refills the existing mData and select_folder_ids, so a second call rebuilds the
     * whole tree in place.
     */
    public LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> getFolderData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (!select_folder_ids.isEmpty()) {
            select_folder_ids.clear();
        }
        // Expects a non-null user bean: unlike the team loop, nothing here guards against it
        // before it is dereferenced.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        LinkedHashMap<Object, List<FolderBean>> userMap = new LinkedHashMap<>();
        if (isTodo) {
            ThemeBean themeBean = userMessageBean.getDefault_todo_setting_bean();
            themeBean.setTeam_id("");
            userMap.put(themeBean, null);//待办文件夹

        }
        userMap.put(userMessageBean.getDefault_folder_setting_bean(), null);//普通文件夹
        select_folder_ids.add(FolderKeyUtils.user);
        select_folder_ids.add(FolderKeyUtils.user + "_" + FolderKeyUtils.default_folder_setting);
        List<FolderBean> userNoParentFolders = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
        // Each user top-level folder maps to its children from getUserFolderBeans, keyed by the
        // folder's own user id and folder id.
        for (int j = 0; j < userNoParentFolders.size(); j++) {
            FolderBean userFolderBean = userNoParentFolders.get(j);
            select_folder_ids.add(userFolderBean.getFolder_id());
            List<FolderBean> userFolderBeans = new ArrayList<>(FolderBeanUntils.getInstance().getUserFolderBeans(userFolderBean.getUser_id(), userFolderBean.getFolder_id()));
            userMap.put(userFolderBean, userFolderBeans);
        }
        mData.put(userMessageBean, userMap);

        // Teams are appended after the user in the order selectAll returns them, so they follow
        // the user in the list.
        List<ContactManagementBean> contactManagementBeans = ContactManagementUtils.getInstance().selectAll();
        for (int i = 0; i < contactManagementBeans.size(); i++) {
            ContactManagementBean contactManagementBean = contactManagementBeans.get(i);
            LinkedHashMap<Object, List<FolderBean>> teamMap = new LinkedHashMap<>();
            if (isTodo) {
                ThemeBean themeBean = contactManagementBean.getDefault_todo_setting_bean();
                themeBean.setTeam_id(contactManagementBean.getTeam_id());
                teamMap.put(themeBean, null);//待办文件夹
            }

            teamMap.put(contactManagementBean.getDefault_folder_setting_bean(), null);//普通文件夹
            select_folder_ids.add(contactManagementBean.getTeam_id() + "_" + FolderKeyUtils.default_folder_setting);
            List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(contactManagementBean.getTeam_id());
            for (int m = 0; m < folderBeanList.size(); m++) {
                FolderBean twoFolderBean = folderBeanList.get(m);
                select_folder_ids.add(twoFolderBean.getFolder_id());
                // Child folders are loaded per team and per top-level folder, and copied into a
                // new list owned by this map.
                List<FolderBean> teamFolderBeans = new ArrayList<>(FolderBeanUntils.getInstance().getTeamChildFolderBeans(contactManagementBean.getTeam_id(), twoFolderBean.getFolder_id()));
                teamMap.put(twoFolderBean, teamFolderBeans);
            }
            // The bare team id is added after that team's folder ids, not before them.
            select_folder_ids.add(contactManagementBean.getTeam_id());
            mData.put(contactManagementBean, teamMap);
        }
        return mData;
    }

    /**
     * Turns the tapped entry into a target FolderBean and passes it to the listener; a null
     * listener drops the result.
     */
    private void copyNote(Object object) {
        FolderBean folderBean = new FolderBean();
        // Empty ids are the defaults, so a ThemeBean target or an unmatched type leaves the folder
        // and parent ids empty.
        folderBean.setTeam_id("");
        folderBean.setFolder_id("");
        folderBean.setParent_folder_id("");
        if (object instanceof ThemeBean) {
            ThemeBean themeBean = (ThemeBean) object;
            StandByUntils.getInstance().selectNoteId("", themeBean.getTeam_id());
            folderBean.setTeam_id(themeBean.getTeam_id());
        } else if (object instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) object;
            folderBean.setTeam_id(contactManagementBean.getTeam_id());
            folderBean.setFolder_id("");
            folderBean.setFolder_name("");
            folderBean.setParent_folder_id("");

        } else if (object instanceof UserMessageBean) {
            folderBean.setTeam_id("");
            folderBean.setFolder_id("");
            folderBean.setFolder_name("");
            folderBean.setParent_folder_id("");
        } else if (object instanceof FolderListBean) {
            folderBean.setTeam_id("");
            folderBean.setFolder_name("");
            // The privacy marker as the folder id tells getFolderNoteData to set privacy "on" and
            // clear the folder id on the copied note.
            folderBean.setFolder_id(FolderKeyUtils.privacy);
            folderBean.setParent_folder_id("");
        } else if (object instanceof FolderBean) {
            // Values are read from a clone and set on the new bean, so the listener never gets the
            // adapter's FolderBean instance.
            FolderBean folder = ((FolderBean) object).clone();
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
     * Clones the note and points it at folderBean. With the privacy marker, the note gets privacy
     * "on" and an empty folder id; the caller's folderBean keeps the marker. Returns null for
     * other note types.
     */
    public Object getFolderNoteData(FolderBean folderBean, Object object) {
        // Copy first, because the privacy branches below blank the folder id.
        folderBean = folderBean.clone();
        Object bean = null;
        if (object instanceof OrdinaryBean) {
            OrdinaryBean beans = ((OrdinaryBean) object).clone();
            // The marker is checked before copying the folder id, so it never lands on the note.
            // Example: team "", folder privacy, parent "" gives privacy "on" and empty folder,
            // team and parent ids.
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                beans.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            beans.setFolder_id(folderBean.getFolder_id());
            beans.setTeam_id(folderBean.getTeam_id());
            beans.setParent_folder_id(folderBean.getParent_folder_id());
            // A fresh note id from the current time and an empty server id mean the clone carries
            // neither of the source note's ids.
            beans.setNote_id(SystemUtil.getcurrentTimeMillis());
            beans.setServer_id("");
            bean = beans;
        } else if (object instanceof StandBysBean) {
            StandBysBean beans = ((StandBysBean) object).clone();
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                beans.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            beans.setFolder_id(folderBean.getFolder_id());
            beans.setTeam_id(folderBean.getTeam_id());
            beans.setParent_folder_id(folderBean.getParent_folder_id());
            beans.setNote_id(SystemUtil.getcurrentTimeMillis());
            beans.setServer_id("");
            bean = beans;
        } else if (object instanceof RemindBean) {
            RemindBean beans = ((RemindBean) object).clone();
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                beans.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            beans.setFolder_id(folderBean.getFolder_id());
            beans.setTeam_id(folderBean.getTeam_id());
            beans.setParent_folder_id(folderBean.getParent_folder_id());
            beans.setNote_id(SystemUtil.getcurrentTimeMillis());
            beans.setServer_id("");
            bean = beans;
        } else if (object instanceof TimeLineBean) {
            TimeLineBean beans = ((TimeLineBean) object).clone();
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                beans.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            beans.setFolder_id(folderBean.getFolder_id());
            beans.setTeam_id(folderBean.getTeam_id());
            beans.setParent_folder_id(folderBean.getParent_folder_id());
            beans.setNote_id(SystemUtil.getcurrentTimeMillis());
            beans.setServer_id("");
            bean = beans;
        }
        // Null when the object is not one of the four handled note types.
        return bean;
    }
}
