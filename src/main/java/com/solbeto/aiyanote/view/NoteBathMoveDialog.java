/*
 * Shows a centered 330×420 dp dialog listing the folders of one owner: the current user when
 * StringUtils.isNull(team_id) holds or team_id equals FolderKeyUtils.user, otherwise the team
 * found by team_id. It reports the folder the user taps as a FolderBean target. The constructor
 * runs initView, which calls getFolderData to fill mData, select_folder_ids and rootObject, and
 * hands all three to a NoteFolderCopyChildAdapter. A tap goes through copyNote, which turns the
 * tapped item into a new FolderBean and passes it to the registered OnItemClickListener; the
 * dialog does not dismiss itself. Callers can then pass that FolderBean to getFolderNoteData to
 * get a retargeted clone of a note.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.adapter.NoteFolderCopyChildAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.databinding.PopupListLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoteBathMoveDialog extends Dialog {

    private Activity activity;
    /**
     * Picks whose folders are listed: empty per StringUtils.isNull or equal to FolderKeyUtils.user
     * means the current user; any other value is looked up as a team id.
     */
    private String team_id;
    private PopupListLayoutBinding binding;
    /**
     * Set by getFolderData to the UserMessageBean or ContactManagementBean whose folders are
     * shown. It is not assigned when that bean cannot be loaded.
     */
    private Object rootObject;
    /**
     * The first entry is the owner key (FolderKeyUtils.user or the team id), an underscore and
     * FolderKeyUtils.default_folder_setting; then one folder id per top-level folder, in the same
     * order as the mData keys.
     */
    private List<String> select_folder_ids = new ArrayList<>();//树形结构内每组的索引值
    /**
     * The first key is the owner's default folder setting, mapped to an empty list; then each
     * top-level FolderBean maps to its direct child folders.
     */
    private LinkedHashMap<Object, List<FolderBean>> mData = new LinkedHashMap<>();//树结构内的集合数据
    /**
     * Receives the target built by copyNote; while it is null, taps build a target and drop it.
     */
    public OnItemClickListener mOnItemClickListener;
    private boolean isTodo = false;

    public interface OnItemClickListener {
        void onItemClick(FolderBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public NoteBathMoveDialog(@NonNull Activity activity, String team_id) {
        super(activity);
        this.activity = activity;
        this.team_id = team_id;
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Util.dp2px converts the fixed 330 by 420 dp size into pixels for this activity's
        // display.
        getWindow().setLayout(Util.dp2px(activity, 330), Util.dp2px(activity, 420));
        getWindow().setAttributes(params);
    }

    /**
     * Same window setup as the other constructor. It also stores isTodo before initView runs.
     */
    public NoteBathMoveDialog(@NonNull Activity activity, String team_id, boolean isTodo) {
        super(activity);
        this.activity = activity;
        this.team_id = team_id;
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

        // This must run before the adapter is built, because it also fills select_folder_ids and
        // assigns rootObject, and both are passed to the adapter next.
        mData = getFolderData();

        NoteFolderCopyChildAdapter adapter = new NoteFolderCopyChildAdapter(activity, mData, rootObject);
        adapter.setSelect_folders(select_folder_ids);
        adapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoteFolderCopyChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // rootObject is the field's value at tap time, i.e. the owner chosen by
                // getFolderData.
                copyNote(rootObject, item);
            }
        });
        setContentView(binding.getRoot());
    }


    /**
     * Clears and refills the same mData and select_folder_ids instances, so calling it again
     * replaces the earlier tree in place. If the owner bean is missing, it returns a new empty map
     * instead, leaving mData and the ids cleared.
     */
    public LinkedHashMap<Object, List<FolderBean>> getFolderData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (!select_folder_ids.isEmpty()) {
            select_folder_ids.clear();
        }
        LinkedHashMap<Object, List<FolderBean>> map = new LinkedHashMap<>();
        List<Object> objects = new ArrayList<>();
        // The user branch and the team branch differ only in how the owner and its top-level
        // folders are loaded; both put the default setting first.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            if (userMessageBean == null) {
                // Returns early with the ids already cleared and rootObject not assigned, so the
                // adapter shows an empty list.
                return map;
            }
            rootObject = userMessageBean;
            // Added before any folder so the default setting becomes the first key of mData and
            // lines up with the first id below.
            objects.add(userMessageBean.getDefault_folder_setting_bean());
            select_folder_ids.add(FolderKeyUtils.user + "_" + FolderKeyUtils.default_folder_setting);
            List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
            List<FolderBean> beans = new ArrayList<>();
            for (int m = 0; m < folderBeanList.size(); m++) {
                select_folder_ids.add(folderBeanList.get(m).getFolder_id());
                beans.add(folderBeanList.get(m));
            }
            objects.addAll(beans);

        } else {
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            if (contactManagementBean == null) {
                return map;
            }
            rootObject = contactManagementBean;
            objects.add(contactManagementBean.getDefault_folder_setting_bean());
            select_folder_ids.add(contactManagementBean.getTeam_id() + "_" + FolderKeyUtils.default_folder_setting);
            List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(contactManagementBean.getTeam_id());
            List<FolderBean> beans = new ArrayList<>();
            for (int m = 0; m < folderBeanList.size(); m++) {
                beans.add(folderBeanList.get(m));
                select_folder_ids.add(folderBeanList.get(m).getFolder_id());
            }
            objects.addAll(beans);
        }
        // Only one level of children is loaded: a FolderSettingBean gets an empty list, a
        // FolderBean gets its direct children, and any other type is skipped. Example: top-level
        // folders A (children A1, A2) and B (none) give mData {setting: [], A: [A1, A2], B: []}
        // and ids [default key, A id, B id].
        for (int i = 0; i < objects.size(); i++) {
            Object object = objects.get(i);
            if (object instanceof FolderSettingBean) {
                mData.put(object, new ArrayList<>());
            } else if (object instanceof FolderBean) {
                List<FolderBean> oneChilds = new ArrayList<>();
                FolderBean oneFolderBean = (FolderBean) object;
                // Copied into a new list so that the map holds its own list rather than the one
                // returned by the query.
                List<FolderBean> oneChildBeans = new ArrayList<>(FolderBeanUntils.getInstance().selectByParentFolderId(oneFolderBean.getFolder_id()));
                for (int j = 0; j < oneChildBeans.size(); j++) {
                    FolderBean twoFolderBean = oneChildBeans.get(j);
                    oneChilds.add(twoFolderBean);
                }
                mData.put(oneFolderBean, oneChilds);
            }
        }
        return mData;
    }

    /**
     * Builds a fresh FolderBean describing where a note should go, based on the clicked item's
     * type, and hands it to the listener.
     */
    private void copyNote(Object rootObject, Object object) {
        FolderBean folderBean = new FolderBean();
        // Empty team, folder and parent ids are the fallback, so an item matching none of the
        // branches reaches the listener with all three empty.
        folderBean.setTeam_id("");
        folderBean.setFolder_id("");
        folderBean.setParent_folder_id("");
        if (object instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) object;
            // A team target keeps only the team id; an empty folder id means no specific folder
            // inside that team.
            folderBean.setTeam_id(contactManagementBean.getTeam_id());
            folderBean.setFolder_id("");
            folderBean.setServer_id("");
            folderBean.setFolder_name("");
            folderBean.setFolder_icon("");
            folderBean.setParent_folder_id("");

        } else if (object instanceof UserMessageBean) {
            folderBean.setTeam_id("");
            folderBean.setFolder_id("");
            folderBean.setServer_id("");
            folderBean.setFolder_name("");
            folderBean.setFolder_icon("");
            folderBean.setParent_folder_id("");
        } else if (object instanceof FolderListBean) {
            folderBean.setTeam_id("");
            folderBean.setServer_id("");
            folderBean.setFolder_name("");
            // The privacy marker as the folder id is what getFolderNoteData recognizes to make the
            // note private instead of filing it in a folder.
            folderBean.setFolder_id(FolderKeyUtils.privacy);
            folderBean.setFolder_icon("");
            folderBean.setParent_folder_id("");
        } else if (object instanceof FolderBean) {
            // Fields are read from a clone and copied onto the new bean, so the listener never
            // gets the adapter's own FolderBean object.
            FolderBean folder = ((FolderBean) object).clone();
            folderBean.setTeam_id(folder.getTeam_id());
            folderBean.setServer_id(folder.getServer_id());
            folderBean.setFolder_name(folder.getFolder_name());
            folderBean.setFolder_id(folder.getFolder_id());
            folderBean.setParent_folder_id(folder.getParent_folder_id());
            folderBean.setFold_at(folder.getFold_at());
            folderBean.setFolder_icon(folder.getFolder_icon());
            folderBean.setCreate_at(folder.getCreate_at());
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(folderBean);
        }
    }


    /**
     * Returns a clone of the note retargeted to folderBean, or null for unhandled note types. With
     * the privacy marker, the note gets privacy "on" and an empty folder id. The passed folderBean
     * keeps the marker, so a second call with the same bean sees it too.
     */
    public Object getFolderNoteData(FolderBean folderBean, Object object) {
        // Work on a copy, because the privacy branches below blank the folder id.
        folderBean = folderBean.clone();
        Object bean = null;
        if (object instanceof OrdinaryBean) {
            OrdinaryBean beans = ((OrdinaryBean) object).clone();
            // The check runs before the folder id is copied, so the marker itself is never written
            // onto the note. Example: the target from a FolderListBean tap (team "", folder
            // privacy, parent "") gives an OrdinaryBean with privacy "on" and empty folder, team
            // and parent ids.
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                beans.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            beans.setFolder_id(folderBean.getFolder_id());
            beans.setTeam_id(folderBean.getTeam_id());
            beans.setParent_folder_id(folderBean.getParent_folder_id());
            // The clone gets a new note id taken from the current time, and its server id is
            // emptied, so it does not carry the source note's ids.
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
        // Stays null when the object is none of the four note types.
        return bean;
    }
}
