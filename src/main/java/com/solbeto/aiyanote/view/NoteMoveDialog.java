/*
 * Shows a centered dialog that lists folders a note can be copied or moved into. The constructor
 * calls initView, which uses getFolderData to choose the user or the note's team as root and to
 * list its top-level folders with their child folders, leaving out any folder whose id equals the
 * note's own folder id. initView passes the folder map, the id list and the root to
 * NoteFolderCopyChildAdapter. A tapped entry goes through copyNote, which turns it into a plain
 * FolderBean target and gives it to the listener from setOnItemClickListener. getFolderNoteData
 * builds a cloned note placed into such a target.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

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

public class NoteMoveDialog extends Dialog {
    private Activity activity;
    private PopupListLayoutBinding binding;
    /**
     * Expected to be an OrdinaryBean, RemindBean, TimeLineBean or StandBysBean; any other type
     * leaves the team and folder ids empty in getFolderData.
     */
    private Object note;
    /**
     * Set by getFolderData to the UserMessageBean or ContactManagementBean whose folders are
     * listed; it stays unchanged, null on the first call, when that lookup finds nothing.
     */
    private Object rootObject;
    /**
     * Keys of the listed top-level entries: the default-folder key built as a prefix plus "_" plus
     * FolderKeyUtils.default_folder_setting, followed by plain folder ids; it is cleared and
     * refilled on each getFolderData call.
     */
    private List<String> select_folder_ids = new ArrayList<>();

    public NoteMoveDialog(Activity context, Object note) {
        super(context);
        this.activity = context;
        this.note = note;
        // Field initializers for mData and select_folder_ids have already run after super(), so
        // initView can clear and fill them; initView also sets the content view before the window
        // is sized.
        initView();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The window background is transparent, so only the inflated layout is visible. The
        // window is fixed at 330 x 420 dp.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setLayout(Util.dp2px(context, 330), Util.dp2px(context, 420));
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        binding = PopupListLayoutBinding.inflate(getLayoutInflater());
        mData = getFolderData();

        // getFolderData must run before this line, because rootObject is only set there and would
        // otherwise reach the adapter as null.
        NoteFolderCopyChildAdapter menuAdapter = new NoteFolderCopyChildAdapter(activity, mData, rootObject);

        menuAdapter.setSelect_folders(select_folder_ids);

        menuAdapter.showEmptyView(true);
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new NoteFolderCopyChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object folderBean) {
                // The clicked entry is passed together with the current root; copyNote decides the
                // target from the clicked object's type.
                copyNote(rootObject, folderBean);
            }
        });
        setContentView(binding.getRoot());
    }

    /**
     * Keys are top-level entries in insertion order, the default FolderSettingBean first when
     * present, then top-level folders; each value is that folder's filtered child list, and it is
     * empty for the default entry.
     */
    private LinkedHashMap<Object, List<FolderBean>> mData = new LinkedHashMap<>();

    public LinkedHashMap<Object, List<FolderBean>> getFolderData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (!select_folder_ids.isEmpty()) {
            select_folder_ids.clear();
        }
        // If note matches none of the four types, both ids stay empty, so the user branch runs and
        // no default entry is added.
        String team_id = "", folder_id = "";
        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) note;
            team_id = ordinaryBean.getTeam_id();
            folder_id = ordinaryBean.getFolder_id();
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) note;
            team_id = remindBean.getTeam_id();
            folder_id = remindBean.getFolder_id();
        }else if (note instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) note;
            team_id = timeLineBean.getTeam_id();
            folder_id = timeLineBean.getFolder_id();
        }else if (note instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) note;
            team_id = standBysBean.getTeam_id();
            folder_id = standBysBean.getFolder_id();
        }
        // Normalized so the folder_id.equals calls below cannot throw; team_id is passed to
        // StringUtils.isNull as it is.
        if (folder_id == null) folder_id = "";
        LinkedHashMap<Object, List<FolderBean>> folderBeanLinkedHashMap = new LinkedHashMap<>();
        List<Object> objects = new ArrayList<>();
        if (StringUtils.isNull(team_id)) {
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            if (userMessageBean == null) {
                // Returns a fresh empty map rather than mData; mData was already cleared above, so
                // nothing is listed.
                return folderBeanLinkedHashMap;
            }
            rootObject = userMessageBean;
            // The default folder is offered only when the note currently sits in a named folder.
            if (!StringUtils.isNull(folder_id)) {
                objects.add(userMessageBean.getDefault_folder_setting_bean());
                select_folder_ids.add(FolderKeyUtils.user + "_" + FolderKeyUtils.default_folder_setting);
            }
            List<FolderBean> userNoParentFolderBeans = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());

            List<FolderBean> noEqualsList = new ArrayList<>();
            // Example: top-level folders A, B and C with the note in B give noEqualsList [A, C],
            // and select_folder_ids gets the default key, then "A" and "C".
            for (int i = 0; i < userNoParentFolderBeans.size(); i++) {
                // 检查当前元素的某个属性值是否等于 folder_id
                if (!folder_id.equals(userNoParentFolderBeans.get(i).getFolder_id())) {
                    // 如果不等于，则将当前元素添加到 noEqualsList 列表中
                    select_folder_ids.add(userNoParentFolderBeans.get(i).getFolder_id());
                    noEqualsList.add(userNoParentFolderBeans.get(i));
                }
            }
            objects.addAll(noEqualsList);
        } else {
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            if (contactManagementBean == null) {
                return folderBeanLinkedHashMap;
            }
            rootObject = contactManagementBean;
            if (!StringUtils.isNull(folder_id)) {
                objects.add(contactManagementBean.getDefault_folder_setting_bean());
                select_folder_ids.add(contactManagementBean.getTeam_id() + "_" + FolderKeyUtils.default_folder_setting);
            }
            // Same filtering as the user branch, keyed by the team id read back from the looked-up
            // bean.
            List<FolderBean> teamNoParentFolderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(contactManagementBean.getTeam_id());
            List<FolderBean> noEqualsList = new ArrayList<>();
            for (int i = 0; i < teamNoParentFolderBeans.size(); i++) {
                if (!folder_id.equals(teamNoParentFolderBeans.get(i).getFolder_id())) {
                    noEqualsList.add(teamNoParentFolderBeans.get(i));
                    select_folder_ids.add(teamNoParentFolderBeans.get(i).getFolder_id());
                }
            }
            objects.addAll(noEqualsList);
        }

        // Second pass: each collected top-level entry becomes a key in mData, in the order
        // collected.
        for (int i = 0; i < objects.size(); i++) {
            Object o = objects.get(i);
            // A null default-folder bean matches neither instanceof test, so it adds nothing to
            // mData, although its key was already added to select_folder_ids.
            if (o instanceof FolderSettingBean) {
                mData.put(o, new ArrayList<>());
            } else if (o instanceof FolderBean) {
                FolderBean folderBean = (FolderBean) o;
                // Children are filtered against the same folder_id, so a note in child folder A1
                // still sees parent A listed with A's other children.
                List<FolderBean> folderBeans = new ArrayList<>(FolderBeanUntils.getInstance().selectByParentFolderId(folderBean.getFolder_id()));
                List<FolderBean> noEqualsList = new ArrayList<>();
                for (int j = 0; j < folderBeans.size(); j++) {
                    // 检查当前元素的某个属性值是否等于 folder_id
                    if (!folder_id.equals(folderBeans.get(j).getFolder_id())) {
                        // 如果不等于，则将当前元素添加到 noEqualsList 列表中
                        noEqualsList.add(folderBeans.get(j));
                    }
                }
                mData.put(folderBean, noEqualsList);
            }
        }

        // Returns the field itself, which initView assigns back to mData.
        return mData;
    }

    /**
     * The target starts with empty team, folder and parent ids; a clicked object of any other
     * type, such as a FolderSettingBean, is delivered with just those empty ids.
     */
    private void copyNote(Object baseBean, Object folderBean) {
        FolderBean item = new FolderBean();
        item.setTeam_id("");
        item.setFolder_id("");
        item.setParent_folder_id("");
        if (folderBean instanceof ContactManagementBean) {
            ContactManagementBean contactManagementBean = (ContactManagementBean) folderBean;
            item.setTeam_id(contactManagementBean.getTeam_id());
            item.setFolder_id("");
            item.setFolder_name("");
            item.setFolder_icon("");
            item.setParent_folder_id("");
        } else if (folderBean instanceof UserMessageBean) {
            item.setTeam_id("");
            item.setFolder_id("");
            item.setFolder_name("");
            item.setFolder_icon("");
            item.setParent_folder_id("");
        } else if (folderBean instanceof FolderListBean) {
            item.setTeam_id("");
            item.setFolder_name("");
            // A FolderListBean is mapped to the FolderKeyUtils.privacy folder id, which
            // getFolderNoteData later turns into a private note with no folder.
            item.setFolder_id(FolderKeyUtils.privacy);
            item.setFolder_icon("");
            item.setParent_folder_id("");
        } else if (folderBean instanceof FolderBean) {
            FolderBean folderBean1 = (FolderBean) folderBean;
            // Fields are read from a clone, so the listener's FolderBean never shares an object
            // with the adapter's entry.
            FolderBean mFolderBeann = folderBean1.clone();
            item.setTeam_id(mFolderBeann.getTeam_id());
            item.setFolder_name(mFolderBeann.getFolder_name());
            item.setFolder_id(mFolderBeann.getFolder_id());
            item.setParent_folder_id(mFolderBeann.getParent_folder_id());
            item.setFold_at(mFolderBeann.getFold_at());
            item.setFolder_icon(mFolderBeann.getFolder_icon());
            item.setCreate_at(mFolderBeann.getCreate_at());
        }
        // Without a listener the tap has no effect.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item);
        }
    }

    /**
     * 复制到文件夹内
     */
    public Object getFolderNoteData(FolderBean folderBean, Object note) {
        // Both the folder and the note are cloned first, so clearing the folder id for privacy and
        // rewriting ids never change the caller's objects.
        folderBean = folderBean.clone();
        Object mNoteBean;
        if (note instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = ((OrdinaryBean) note).clone();
            mNoteBean = ordinaryBean;
            //私密标记：设为私密并清空 folder_id
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                ordinaryBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            ordinaryBean.setFolder_id(folderBean.getFolder_id());
            ordinaryBean.setTeam_id(folderBean.getTeam_id());
            ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
            // The copy gets a new note id from the current time in milliseconds and an empty
            // server id, while its other fields come from the clone.
            ordinaryBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinaryBean.setServer_id("");
        } else if (note instanceof StandBysBean) {
            StandBysBean ordinaryBean = ((StandBysBean) note).clone();
            mNoteBean = ordinaryBean;
            //私密标记：设为私密并清空 folder_id
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                ordinaryBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            ordinaryBean.setFolder_id(folderBean.getFolder_id());
            ordinaryBean.setTeam_id(folderBean.getTeam_id());
            ordinaryBean.setParent_folder_id(folderBean.getParent_folder_id());
            ordinaryBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            ordinaryBean.setServer_id("");
        } else if (note instanceof RemindBean) {
            RemindBean remindBean = ((RemindBean) note).clone();
            mNoteBean = remindBean;
            //私密标记：设为私密并清空 folder_id
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                remindBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            remindBean.setFolder_id(folderBean.getFolder_id());
            remindBean.setTeam_id(folderBean.getTeam_id());
            remindBean.setParent_folder_id(folderBean.getParent_folder_id());
            remindBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            remindBean.setServer_id("");
        } else if (note instanceof TimeLineBean) {
            TimeLineBean remindBean = ((TimeLineBean) note).clone();
            mNoteBean = remindBean;
            //私密标记：设为私密并清空 folder_id
            if (FolderKeyUtils.privacy.equals(folderBean.getFolder_id())) {
                remindBean.setPrivacy("on");
                folderBean.setFolder_id("");
            }
            remindBean.setFolder_id(folderBean.getFolder_id());
            remindBean.setTeam_id(folderBean.getTeam_id());
            remindBean.setParent_folder_id(folderBean.getParent_folder_id());
            remindBean.setNote_id(SystemUtil.getcurrentTimeMillis());
            remindBean.setServer_id("");
        } else {
            // Unsupported note types produce null, so callers must check the result before using
            // it.
            mNoteBean = null;
        }
        return mNoteBean;
    }

    /**
     * Receives the target FolderBean that copyNote builds from the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(FolderBean item);
    }

    /**
     * Public and possibly null; copyNote checks it before each call.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
