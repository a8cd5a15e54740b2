/*
 * Restores notes and blocks from the recycle bin. A recycled record's JSON content (plus, for
 * whole notes, a JSON array of its blocks) is parsed back into a local bean, reset to an unpinned,
 * non-private record with current timestamps, and inserted into the local tables. recoverNote
 * picks one of seven recover methods by record type, and each of those calls getTeam, which
 * decides whether the bean returns to its team or to the user's personal space. updateUserData
 * rewrites a bean as personal when needed, and recoverData passes it to the matching
 * NoteOperationHelper create call and reports a message through the caller's CallBack. Every
 * recover method inserts locally before calling getTeam, so a later failure or a declined dialog
 * leaves those local rows in place.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Used through getInstance; each recovery receives its Activity and CallBack as method arguments
 * and passes them down the chain, from recoverNote through getTeam to updateUserData or
 * recoverData.
 */
public class RecycleRecoveryDataUtils {
    private Context context;
    private CallBack callBack;

    private static RecycleRecoveryDataUtils instance;

    /**
     * Formats the current time to the minute, as year-month-day hour:minute. It is used only for
     * the title of a placeholder note, built when a recovered block's note no longer exists; that
     * title becomes "恢复-" (recovered) followed by this text.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * getInstance passes the BaseApplication instance here rather than an Activity; Activities
     * reach this class only as method arguments.
     */
    public RecycleRecoveryDataUtils(Context context) {
        this.context = context;
    }

    /**
     * Builds the shared instance on the first call and returns that same instance afterwards. The
     * log line is written on every call, not only the first.
     */
    public static RecycleRecoveryDataUtils getInstance() {
        LogUtil.i("-------------回收站恢复数据---------------");
        if (instance == null) {
            instance = new RecycleRecoveryDataUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Entry point. Compares the record's type with seven KeyUtil constants and runs the matching
     * recover method. The type must be non-null, since equals is called on it. A type matching
     * none of the seven returns without calling either CallBack method, so the caller gets no
     * answer at all.
     */
    public void recoverNote(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        // A common note is restored from its content alone; its recover method never reads the
        // block list.
        if (noteBean.getType().equals(KeyUtil.CommNote)) {
            RecoverCommNote(activity, noteBean, callBack, false);
        } else if (noteBean.getType().equals(KeyUtil.TodoNote)) {
            RecoverToDoNote(activity, noteBean, callBack);
        } else if (noteBean.getType().equals(KeyUtil.TodoBlock)) {
            RecoverToDoBlock(activity, noteBean, callBack);
        } else if (noteBean.getType().equals(KeyUtil.RemindNote)) {
            RecoverRemindNote(activity, noteBean, callBack);
        } else if (noteBean.getType().equals(KeyUtil.RemindBlock)) {
            RecoverRemindBlock(activity, noteBean, callBack);
        } else if (noteBean.getType().equals(KeyUtil.TimelineNote)) {
            RecoverTimeLineNote(activity, noteBean, callBack);
        } else if (noteBean.getType().equals(KeyUtil.TimelineBlock)) {
            RecoverTimeLineBlock(activity, noteBean, callBack);
        }
    }

    /**
     * Restores a single timeline block. If its note still exists, the block is added back under
     * it. If not, a placeholder note is created to hold it.
     */
    private void RecoverTimeLineBlock(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        TimeLineModeBean timeMode = (TimeLineModeBean) JsonUtil.getBean(noteBean.getContent(), TimeLineModeBean.class);
        // A parse failure reports "数据解析失败" (data parse failed) and returns before anything is
        // inserted.
        if (timeMode == null) {
            callBack.onFailed("数据解析失败");
            return;
        }
        // The parent is looked up by note id only. The to-do block path also matches on team id.
        TimeLineBean timeBean = TimeLineUntils.getInstance().selectNoteId(timeMode.getNote_id());
        // The parent is gone, so a placeholder note is built: a new note id, the "恢复-" title, no
        // folder, not pinned, not private, the block's team, and every timestamp set to now.
        if (timeBean == null) {
            //插入一条新笔记
            String note_id = SystemUtil.getcurrentTimeMillis();

            TimeLineBean newTineLineBean = new TimeLineBean();
            newTineLineBean.setId(null);
            newTineLineBean.setServer_id("");
            newTineLineBean.setNote_id(note_id);
            newTineLineBean.setTop("off");
            newTineLineBean.setTop_at(0);
            newTineLineBean.setPrivacy("off");
            newTineLineBean.setTop_at(0);
            newTineLineBean.setTheme(StringUtils.getThemeString());
            newTineLineBean.setDelete_at(0);
            newTineLineBean.setTitle("恢复-" + sf.format(System.currentTimeMillis()));
            newTineLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            newTineLineBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            newTineLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            newTineLineBean.setTeam_id(timeMode.getTeam_id());
            newTineLineBean.setParent_folder_id("");
            newTineLineBean.setFolder_id("");
            newTineLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // The placeholder is inserted before the block, so the block's note id already points
            // at a stored note.
            TimeLineUntils.getInstance().insert(newTineLineBean);

            // The block is repointed at the placeholder's note id. Its local id is cleared and its
            // server id blanked, so it is saved as a new record rather than as the deleted one.
            timeMode.setId(null);
            timeMode.setServer_id("");
            timeMode.setNote_id(note_id);
            TimeLineChildUntils.getInstance().insert(timeMode);

            // The placeholder note, not the block, goes on to getTeam. recoverData therefore runs
            // timeline_note_create for the whole note rather than timeline_chunk_create.
            getTeam(activity, newTineLineBean.getTeam_id(), newTineLineBean, callBack);
        } else {
            // The parent still exists, so the block keeps its note id and is added under it.
            // Unlike the remind path, its sort value is left as it was in the recycled content.
            timeMode.setId(null);
            timeMode.setServer_id("");
            TimeLineChildUntils.getInstance().insert(timeMode);

            // Here the block itself goes to getTeam, so recoverData takes the timeline chunk
            // branch and adds the parent note's title to the message.
            getTeam(activity, timeMode.getTeam_id(), timeMode, callBack);
        }
    }

    /**
     * Restores a whole timeline note together with the blocks saved alongside it.
     */
    private void RecoverTimeLineNote(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        TimeLineBean timeLineBean = (TimeLineBean) JsonUtil.getBean(noteBean.getContent(), TimeLineBean.class);
        // A parse failure reports "数据错误" (data error) and nothing is inserted.
        if (timeLineBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        // Reset to an unsynced, unpinned, non-private record. local_at and update_at take the
        // restore time.
        timeLineBean.setId(null);
        timeLineBean.setServer_id("");
        timeLineBean.setTitle(timeLineBean.getTitle());
        timeLineBean.setTop("off");
        timeLineBean.setTop_at(0);
        timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setPrivacy("off");
        timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // A note that sat in a folder keeps it only if that folder still exists locally. Otherwise
        // folder and parent folder are cleared and fold_at is set to now, which puts the note at
        // top level. A note with no folder skips the lookup.
        if (!StringUtils.isNull(timeLineBean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(timeLineBean.getFolder_id());
            if (folderBean == null) {
                timeLineBean.setFolder_id("");
                timeLineBean.setParent_folder_id("");
                timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            }
        }
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        // Blocks are kept as JSON array text; as the cast shows, non-empty text must parse to an
        // array. A null or empty value skips block restoring entirely.
        if (!TextUtils.isEmpty(noteBean.getBlocks())) {
            JSONArray jsonArray = (JSONArray) JSON.parse(noteBean.getBlocks());
            for (int i = 0; i < jsonArray.size(); i++) {
                String str = jsonArray.getString(i);
                TimeLineModeBean mode = (TimeLineModeBean) JsonUtil.getBean(str, TimeLineModeBean.class);
                // An entry that fails to parse or has delete_at above zero is skipped, so blocks
                // that were deleted on their own before the note stay deleted. Example: entries
                // with delete_at 0, 0 and 5 restore only the first two.
                if (mode != null && mode.getDelete_at() <= 0) {
                    mode.setId(null);
                    timeLineModeBeans.add(mode);
                }
            }
            // The kept blocks are inserted in one call, before the note row. An array whose
            // entries are all skipped passes an empty list.
            TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);
        }
        // The note row is inserted only after its blocks.
        TimeLineUntils.getInstance().insert(timeLineBean);

        // The whole note goes to getTeam, so recoverData later uses remind-free
        // timeline_note_create with its team id.
        getTeam(activity, timeLineBean.getTeam_id(), timeLineBean, callBack);
    }


    /**
     * Restores a single remind block. It follows the timeline block path, but it also reassigns
     * sort and clears pinning on the block.
     */
    private void RecoverRemindBlock(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        RemindChildBean remindChildBean = (RemindChildBean) JsonUtil.getBean(noteBean.getContent(), RemindChildBean.class);
        if (remindChildBean == null) {
            // A parse failure reports "数据解析失败" and inserts nothing.
            callBack.onFailed("数据解析失败");
            return;
        }
        // The parent is looked up by note id only.
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id());
        // No parent, so a placeholder remind note is built exactly like the timeline one: a new
        // note id from the clock, the "恢复-" title, no folder, the block's team, and all timestamps
        // set to now.
        if (remindBean == null) {
            String note_id = SystemUtil.getcurrentTimeMillis();
            //插入一条新笔记
            RemindBean newRemindBean = new RemindBean();
            newRemindBean.setId(null);
            newRemindBean.setServer_id("");
            newRemindBean.setNote_id(note_id);
            newRemindBean.setTop("off");
            newRemindBean.setTop_at(0);
            newRemindBean.setPrivacy("off");
            newRemindBean.setTop_at(0);
            newRemindBean.setTheme(StringUtils.getThemeString());
            newRemindBean.setDelete_at(0);
            newRemindBean.setTitle("恢复-" + sf.format(System.currentTimeMillis()));
            newRemindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            newRemindBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            newRemindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            newRemindBean.setTeam_id(remindChildBean.getTeam_id());
            newRemindBean.setParent_folder_id("");
            newRemindBean.setFolder_id("");
            newRemindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            // The placeholder is inserted before the block that points at it.
            RemindUntils.getInstance().insert(newRemindBean);

            remindChildBean.setId(null);
            remindChildBean.setServer_id("");
            // As the only block of a brand-new note, the block starts at sort 1 and is unpinned.
            remindChildBean.setSort(1);
            remindChildBean.setTop("off");
            remindChildBean.setTop_at(0);
            // This links the block to the placeholder, using the same note id generated above.
            remindChildBean.setNote_id(note_id);
            RemindChildUntils.getInstance().insert(remindChildBean);

            // The placeholder note goes to getTeam, so recoverData creates the whole note rather
            // than a chunk.
            getTeam(activity, newRemindBean.getTeam_id(), newRemindBean, callBack);
        } else {
            // Appended after the existing blocks of that note. With a current highest sort of 3,
            // the restored block gets 4.
            int maxSort = RemindChildUntils.getInstance().selectMaxSort(remindBean.getNote_id());
            remindChildBean.setId(null);
            remindChildBean.setServer_id("");
            remindChildBean.setSort(maxSort + 1);
            remindChildBean.setTop("off");
            remindChildBean.setTop_at(0);
            RemindChildUntils.getInstance().insert(remindChildBean);

            // The block itself goes to getTeam, so recoverData takes the remind chunk branch and
            // appends the parent's title.
            getTeam(activity, remindChildBean.getTeam_id(), remindChildBean, callBack);
        }
    }

    /**
     * Restores a whole remind note and its saved blocks. The steps match RecoverTimeLineNote.
     */
    private void RecoverRemindNote(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        RemindBean remindBean = (RemindBean) JsonUtil.getBean(noteBean.getContent(), RemindBean.class);
        // A parse failure reports "数据错误".
        if (remindBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        // The note is reset to unsynced, unpinned and non-private, and its local and update times
        // are set to now.
        remindBean.setId(null);
        remindBean.setServer_id("");
        remindBean.setTitle(remindBean.getTitle());
        remindBean.setTop("off");
        remindBean.setTop_at(0);
        remindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        remindBean.setPrivacy("off");
        remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // The note keeps its folder only if that folder still exists locally. Otherwise it is
        // moved to top level and fold_at is set to now.
        if (!StringUtils.isNull(remindBean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(remindBean.getFolder_id());
            if (folderBean == null) {
                remindBean.setFolder_id("");
                remindBean.setParent_folder_id("");
                remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            }
        }
        List<RemindChildBean> remindChildBeans = new ArrayList<>();
        // Null or empty block text skips block restoring. Non-empty text must be a JSON array.
        if (!TextUtils.isEmpty(noteBean.getBlocks())) {
            JSONArray jsonArray = (JSONArray) JSON.parse(noteBean.getBlocks());
            for (int i = 0; i < jsonArray.size(); i++) {
                String str = jsonArray.getString(i);
                RemindChildBean childBean = (RemindChildBean) JsonUtil.getBean(str, RemindChildBean.class);
                // Blocks that fail to parse or carry delete_at above zero are left out.
                if (childBean != null && childBean.getDelete_at() <= 0) {
                    childBean.setId(null);
                    remindChildBeans.add(childBean);
                }
            }
            // The kept blocks are inserted before the note row.
            RemindChildUntils.getInstance().insertList(remindChildBeans);
        }
        RemindUntils.getInstance().insert(remindBean);

        // The note goes to getTeam with its own team id.
        getTeam(activity, remindBean.getTeam_id(), remindBean, callBack);
    }

    /**
     * Restores a single to-do block. Unlike the remind and timeline paths, no placeholder note is
     * ever created here.
     */
    private void RecoverToDoBlock(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        StandBysChildBean standBysChildBean = (StandBysChildBean) JsonUtil.getBean(noteBean.getContent(), StandBysChildBean.class);
        // A parse failure reports "数据解析失败".
        if (standBysChildBean == null) {
            callBack.onFailed("数据解析失败");
            return;
        }
        // The parent must match both note id and team id, so a note with the same id under another
        // team does not count.
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());
        int maxSort = 0;
        // Without a parent, the block's note id is emptied, and it is sorted after the highest
        // sort among blocks with empty note id and team id. The block's own team id is kept.
        if (standBysBean == null) {
            maxSort = StandByChildUntils.getInstance().selectMaxSort("", "");
            standBysChildBean.setNote_id("");
        } else {
            // With a parent, the sort continues from that note's blocks within its team.
            maxSort = StandByChildUntils.getInstance().selectMaxSort(standBysBean.getNote_id(), standBysBean.getTeam_id());
        }
        standBysChildBean.setId(null);
        standBysChildBean.setServer_id("");
        // One past the highest, so the block lands last. Example: a maximum of 7 gives 8.
        standBysChildBean.setSort(maxSort + 1);
        standBysChildBean.setTop("off");
        standBysChildBean.setTop_at(0);
        // Inserted as a new record, with local id cleared, server id blanked and pin state reset.
        StandByChildUntils.getInstance().insert(standBysChildBean);
        // The block goes to getTeam, which leads to the to-do chunk branch in recoverData.
        getTeam(activity, standBysChildBean.getTeam_id(), standBysChildBean, callBack);
    }

    /**
     * Restores a whole to-do note and its saved blocks, in the same order as the other whole-note
     * paths.
     */
    private void RecoverToDoNote(Activity activity, RecycleNoteBean noteBean, CallBack callBack) {
        StandBysBean standBysBean = (StandBysBean) JsonUtil.getBean(noteBean.getContent(), StandBysBean.class);
        // A parse failure reports "数据错误".
        if (standBysBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        // The note is reset to unsynced, unpinned and non-private, and its local and update times
        // are set to now.
        standBysBean.setId(null);
        standBysBean.setServer_id("");
        standBysBean.setTitle(standBysBean.getTitle());
        standBysBean.setTop("off");
        standBysBean.setTop_at(0);
        standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        standBysBean.setPrivacy("off");
        standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // The note keeps its folder only if that folder still exists locally. Otherwise it is
        // moved to top level and fold_at is set to now.
        if (!StringUtils.isNull(standBysBean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
            if (folderBean == null) {
                standBysBean.setFolder_id("");
                standBysBean.setParent_folder_id("");
                standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            }
        }
        List<StandBysChildBean> standBysChildBeans = new ArrayList<>();
        // Null or empty block text skips block restoring. Non-empty text must parse to a JSON
        // array.
        if (!TextUtils.isEmpty(noteBean.getBlocks())) {
            JSONArray jsonArray = (JSONArray) JSON.parse(noteBean.getBlocks());
            for (int i = 0; i < jsonArray.size(); i++) {
                String str = jsonArray.getString(i);
                StandBysChildBean childBean = (StandBysChildBean) JsonUtil.getBean(str, StandBysChildBean.class);
                // Blocks that fail to parse or have delete_at above zero are left out.
                if (childBean != null && childBean.getDelete_at() <= 0) {
                    childBean.setId(null);
                    standBysChildBeans.add(childBean);
                }
            }
            // The kept blocks are written together through insertInTx, before the note row.
            StandByChildUntils.getInstance().insertInTx(standBysChildBeans);
        }
        StandByUntils.getInstance().insert(standBysBean);

        // The note goes to getTeam. If it is later made personal, updateUserData re-reads these
        // blocks by note id and the team id they were stored with.
        getTeam(activity, standBysBean.getTeam_id(), standBysBean, callBack);
    }


    /**
     * Restores a common note from its content alone. The parsed local id is kept as it is; only
     * the server id is blanked. The isCancellation argument is not read in this method.
     */
    private void RecoverCommNote(Activity activity, RecycleNoteBean noteBean, CallBack callBack, boolean isCancellation) {
        OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(noteBean.getContent(), OrdinaryBean.class);
        // A parse failure reports "数据错误".
        if (ordinaryBean == null) {
            callBack.onFailed("数据错误");
            return;
        }
        ordinaryBean.setServer_id("");
        ordinaryBean.setTitle(ordinaryBean.getTitle());
        ordinaryBean.setTop("off");
        ordinaryBean.setTop_at(0);
        ordinaryBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        ordinaryBean.setPrivacy("off");
        ordinaryBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // The note keeps its folder only if that folder still exists locally. Otherwise it is
        // moved to top level and fold_at is set to now.
        if (!StringUtils.isNull(ordinaryBean.getFolder_id())) {
            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(ordinaryBean.getFolder_id());
            if (folderBean == null) {
                ordinaryBean.setFolder_id("");
                ordinaryBean.setParent_folder_id("");
                ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            }
        }

        // Inserted locally first. getTeam then decides whether it is created under its team or as
        // a personal note.
        OrdinaryUntils.getInstance().insert(ordinaryBean);
        getTeam(activity, ordinaryBean.getTeam_id(), ordinaryBean, callBack);
    }

    /**
     * Decides where a locally restored bean is sent. Free-role users always take the personal
     * path. Other users with a team id have the team fetched, and the bean goes to recoverData, or
     * to updateUserData if the team is gone and the user agrees. With no team id, the bean goes
     * straight to recoverData with an empty team name.
     */
    private void getTeam(Activity activity, String team_id, Object object, CallBack callBack) {
        // A team id equal to FolderKeyUtils.user is treated as no team and emptied before any
        // check.
        if (FolderKeyUtils.user.equals(team_id)) {
            team_id = "";
        }
        // Free users always restore to personal through updateUserData, whatever team id the bean
        // carries, and no team lookup happens.
        if (RoleCheckUtil.isFree()) {
            updateUserData(object, callBack);
        } else {
            if (!StringUtils.isNull(team_id)) {
                // Copied into a local that is never reassigned, because team_id is reassigned
                // above and the anonymous callback can capture only effectively final variables.
                String finalTeam_id = team_id;
                TeamNoteOperationHelper.getInstance().get_team(team_id, new TeamNoteOperationHelper.TeamCallBack() {
                    @Override
                    public void onFinish(ContactManagementBean bean) {
                        // Team not found. A dialog ("团队不存在", team does not exist; restore to
                        // personal instead?) appears only if judgeRoleCanRecovery, given this null
                        // bean, returns true. If it returns false, or the user declines (onFail is
                        // empty), neither CallBack method runs and the bean stays as inserted
                        // locally.
                        if (bean == null) {
                            if (NoteJudgeUtils.judgeRoleCanRecovery(activity, bean)) {
                                DialogUtil.showCommDialog(activity, "团队不存在", "无法恢复到团队，是否恢复到个人？", new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // On confirmation, the bean and any stored blocks are
                                        // rewritten as personal before being created.
                                        updateUserData(object, callBack);
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }
                        } else {
                            // Team found. The team id itself is passed as recoverData's teamName,
                            // and it appears in the message only where recoverData finds no team
                            // row or parent note to name instead.
                            recoverData(finalTeam_id, object, callBack);
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // The team request failed, and its error text goes straight to the caller.
                        callBack.onFailed(errMsg);
                    }
                });
            } else {
                // No team id, so the bean is created as it stands, with an empty teamName.
                recoverData(team_id, object, callBack);
            }
        }
    }

    /**
     * Rewrites a bean as personal. Team, folder and parent folder are cleared, team-scoped
     * notification settings are reset, and the rows are re-inserted locally. For whole to-do,
     * remind and timeline notes, the stored blocks are rewritten the same way. It then calls
     * recoverData with "个人" (personal) as the team name. An object of none of these types falls
     * through every branch unchanged.
     */
    private void updateUserData(Object object, CallBack callBack) {
        // Fetched once and read only in the two to-do branches, where it must be non-null, to make
        // the current user the creator of each to-do block.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        // A common note is changed in memory only. This branch has no insert, and the changed
        // object is passed on to recoverData.
        if (object instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            ordinaryBean.setTeam_id("");
            ordinaryBean.setFolder_id("");
            ordinaryBean.setParent_folder_id("");
            ordinaryBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            ordinaryBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        } else if (object instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) object;
            // Captured before the team id is cleared on the next line; the block query below needs
            // the old value.
            String oldTeam_id = standBysBean.getTeam_id();
            standBysBean.setTeam_id("");
            standBysBean.setFolder_id("");
            standBysBean.setParent_folder_id("");
            // Local and fold times are set to now, because moving to personal drops the note from
            // any folder.
            standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            StandByUntils.getInstance().insert(standBysBean);
            // This query uses the team id the note had before it was cleared above, so it matches
            // the blocks stored under this note id with their original team id.
            List<StandBysChildBean> childBeans = StandByChildUntils.getInstance().selectNoteIdDelete(oldTeam_id, standBysBean.getNote_id());
            // Each stored block of the note loses its team, its notify user list and both popups,
            // and takes the current user as creator. It is then inserted again.
            for (int i = 0; i < childBeans.size(); i++) {
                StandBysChildBean childBean = childBeans.get(i);
                childBean.setTeam_id("");
                childBean.setNotify_user_ids("");
                childBean.setNotify_mobile_popup("off");
                childBean.setNotify_desktop_popup("off");
                childBean.setCreater_id(userMessageBean.getUser_id());
                childBean.setCreater_nickname(userMessageBean.getNickname());
                childBean.setCreater_username(userMessageBean.getUsername());
                StandByChildUntils.getInstance().insert(childBean);
            }
        } else if (object instanceof StandBysChildBean) {
            // A single to-do block gets the same personal rewrite as the blocks of a whole note.
            StandBysChildBean childBean = (StandBysChildBean) object;
            childBean.setTeam_id("");
            childBean.setNotify_user_ids("");
            childBean.setNotify_mobile_popup("off");
            childBean.setNotify_desktop_popup("off");
            childBean.setCreater_id(userMessageBean.getUser_id());
            childBean.setCreater_nickname(userMessageBean.getNickname());
            childBean.setCreater_username(userMessageBean.getUsername());
            StandByChildUntils.getInstance().insert(childBean);
        } else if (object instanceof RemindBean) {
            // Remind note: cleared of team and folder, then re-inserted.
            RemindBean remindBean = (RemindBean) object;
            remindBean.setTeam_id("");
            remindBean.setFolder_id("");
            remindBean.setParent_folder_id("");
            remindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            remindBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            RemindUntils.getInstance().insert(remindBean);
            // Remind blocks are fetched by note id alone, with no team id in the query.
            List<RemindChildBean> childBeans = RemindChildUntils.getInstance().selectNoteId(remindBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                // Each block loses its team, its remind user list and both popup flags. Creator
                // fields are not touched here.
                RemindChildBean childBean = childBeans.get(i);
                childBean.setTeam_id("");
                childBean.setRemind_user_ids("");
                childBean.setRemind_mobile_popup("off");
                childBean.setRemind_desktop_popup("off");
                RemindChildUntils.getInstance().insert(childBean);
            }
        } else if (object instanceof RemindChildBean) {
            // A single remind block gets the same reset as the blocks of a whole remind note.
            RemindChildBean childBean = (RemindChildBean) object;
            childBean.setTeam_id("");
            childBean.setRemind_user_ids("");
            childBean.setRemind_mobile_popup("off");
            childBean.setRemind_desktop_popup("off");
            RemindChildUntils.getInstance().insert(childBean);
        } else if (object instanceof TimeLineBean) {
            // Timeline note: cleared of team and folder, then re-inserted.
            TimeLineBean timeLineBean = (TimeLineBean) object;
            timeLineBean.setTeam_id("");
            timeLineBean.setFolder_id("");
            timeLineBean.setParent_folder_id("");
            timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            timeLineBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineUntils.getInstance().insert(timeLineBean);
            // Timeline blocks are fetched by note id alone and reset like the remind blocks.
            List<TimeLineModeBean> childBeans = TimeLineChildUntils.getInstance().selectNoteId(timeLineBean.getNote_id());
            for (int i = 0; i < childBeans.size(); i++) {
                TimeLineModeBean childBean = childBeans.get(i);
                childBean.setTeam_id("");
                childBean.setRemind_user_ids("");
                childBean.setRemind_mobile_popup("off");
                childBean.setRemind_desktop_popup("off");
                TimeLineChildUntils.getInstance().insert(childBean);
            }
        } else if (object instanceof TimeLineModeBean) {
            // A single timeline block gets the same reset as the blocks of a whole timeline note.
            TimeLineModeBean childBean = (TimeLineModeBean) object;
            childBean.setTeam_id("");
            childBean.setRemind_user_ids("");
            childBean.setRemind_mobile_popup("off");
            childBean.setRemind_desktop_popup("off");
            TimeLineChildUntils.getInstance().insert(childBean);
        }

        // Reached by every branch, including objects of none of the listed types. Those reach
        // recoverData, which also has no branch for them, so no CallBack method runs.
        recoverData("个人", object, callBack);
    }

    /**
     * Sends the bean to the NoteOperationHelper create method for its type and, when that
     * finishes, builds the message. Placement is read from the returned bean: a team id passing
     * isTeam takes the local team's name, plus the folder's name or the team's default folder name
     * when folder id is empty. Otherwise the message uses "个人" and the user's default or named
     * folder. Example: team "Sales", empty folder id, default folder "Inbox" gives
     * "成功恢复至：Sales-Inbox".
     */
    private void recoverData(String teamName, Object object, CallBack callBack) {
        if (object instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) object;
            // Unlike the other branches, teamName is ignored here. The name starts as "个人" and
            // becomes empty when a team id's team is missing locally. This callback has only
            // onFinish, so this branch never reports failure through callBack.
            NoteOperationHelper.getInstance().createCommonNote(ordinaryBean, new NoteOperationHelper.CommonCallBack() {
                @Override
                public void onFinish(OrdinaryBean bean, boolean isTransfer) {
                    boolean isTeam = NoteJudgeUtils.isTeam(bean.getTeam_id());
                    String team_name = "个人";
                    String folder_name = "";
                    if (isTeam) {
                        ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                        if (teamBean != null) {
                            team_name = teamBean.getTeam_name();
                        } else {
                            team_name = "";
                        }
                        if (StringUtils.isNull(bean.getFolder_id())) {
                            if (teamBean != null) {
                                // Requires the team's default folder setting to be non-null, since
                                // it is dereferenced directly.
                                folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                            }
                        } else {
                            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                            if (folderBean != null) {
                                folder_name = folderBean.getFolder_name();
                            }
                        }
                    } else {
                        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                        if (StringUtils.isNull(bean.getFolder_id())) {
                            // Requires the user record and its default folder setting to be
                            // non-null.
                            folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                        } else {
                            FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                            if (folderBean != null) {
                                folder_name = folderBean.getFolder_name();
                            }
                        }
                    }
                    // isTransfer chooses between "成功恢复至" (restored to) and "本地成功恢复至" (restored
                    // locally to), followed by team-folder.
                    if (isTransfer) {
                        callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name);
                    } else {
                        callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name);
                    }
                }
            });
        } else if (object instanceof StandBysBean) {
            StandBysBean standBysBean = (StandBysBean) object;
            // The team id is passed separately, and it is also inside the bean.
            NoteOperationHelper.getInstance().todo_note_create(standBysBean.getTeam_id(), standBysBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    // The returned object is checked again, and any other type reports "未知类型"
                    // (unknown type).
                    if (object instanceof StandBysBean) {
                        StandBysBean bean = (StandBysBean) object;
                        // teamName survives only when the team branch finds no local team row; the
                        // personal branch replaces it with "个人".
                        String team_name = teamName;
                        String folder_name = "";
                        boolean isTeam = NoteJudgeUtils.isTeam(bean.getTeam_id());
                        if (isTeam) {
                            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                            if (teamBean != null) {
                                team_name = teamBean.getTeam_name();
                            }
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                if (teamBean != null) {
                                    folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                }
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        } else {
                            team_name = "个人";
                            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        }
                        if (isTransfer) {
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean childBean = (StandBysChildBean) object;
            // The block is created, and the message then names its parent note as well as team and
            // folder.
            NoteOperationHelper.getInstance().todo_chunk_create(childBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    if (object instanceof StandBysChildBean) {
                        StandBysChildBean bean = (StandBysChildBean) object;
                        String team_name = teamName;
                        // The parent is found by the returned block's note id and team id, and its
                        // team and folder decide the names. Without a parent, folder and title
                        // stay empty. Example: an empty teamName and isTransfer false give
                        // "本地成功恢复至：--".
                        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());

                        String note_title = "";
                        String folder_name = "";
                        if (standBysBean != null) {
                            note_title = standBysBean.getTitle();

                            // The team check and the team lookup both use the parent note's team
                            // id.
                            if (NoteJudgeUtils.isTeam(standBysBean.getTeam_id())) {
                                ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(standBysBean.getTeam_id());
                                if (teamBean != null) {
                                    team_name = teamBean.getTeam_name();
                                }
                                if (StringUtils.isNull(standBysBean.getFolder_id())) {
                                    if (teamBean != null) {
                                        folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                    }
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            } else {
                                team_name = "个人";
                                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                                if (StringUtils.isNull(standBysBean.getFolder_id())) {
                                    folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(standBysBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            }
                        }
                        if (isTransfer) {
                            // Block messages add a third part, the parent note's title:
                            // team-folder-title.
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        } else if (object instanceof RemindBean) {
            RemindBean remindBean = (RemindBean) object;
            // A remind note is created with its team id passed separately. The message is built as
            // for to-do notes.
            NoteOperationHelper.getInstance().remind_note_create(remindBean.getTeam_id(), remindBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    if (object instanceof RemindBean) {
                        RemindBean bean = (RemindBean) object;
                        // teamName remains only if the team branch finds no local team row.
                        String team_name = teamName;
                        String folder_name = "";
                        boolean isTeam = NoteJudgeUtils.isTeam(bean.getTeam_id());
                        if (isTeam) {
                            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                            if (teamBean != null) {
                                team_name = teamBean.getTeam_name();
                            }
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                if (teamBean != null) {
                                    folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                }
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        } else {
                            team_name = "个人";
                            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        }

                        if (isTransfer) {
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        } else if (object instanceof RemindChildBean) {
            RemindChildBean childBean = (RemindChildBean) object;
            // A remind block is created, and the message names its parent note.
            NoteOperationHelper.getInstance().remind_chunk_create(childBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    if (object instanceof RemindChildBean) {
                        RemindChildBean bean = (RemindChildBean) object;
                        String team_name = teamName;
                        // The parent is looked up by note id alone. If none is found, the message
                        // keeps teamName with empty folder and title.
                        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());

                        String note_title = "";
                        String folder_name = "";
                        if (remindBean != null) {
                            note_title = remindBean.getTitle();

                            // The team check uses the block's team id, while the team row and
                            // folder are read from the parent note.
                            if (NoteJudgeUtils.isTeam(bean.getTeam_id())) {
                                ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(remindBean.getTeam_id());
                                if (teamBean != null) {
                                    team_name = teamBean.getTeam_name();
                                }
                                if (StringUtils.isNull(remindBean.getFolder_id())) {
                                    if (teamBean != null) {
                                        folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                    }
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(remindBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            } else {
                                team_name = "个人";
                                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                                if (StringUtils.isNull(remindBean.getFolder_id())) {
                                    folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(remindBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            }
                        }
                        if (isTransfer) {
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        } else if (object instanceof TimeLineBean) {
            TimeLineBean timeLineBean = (TimeLineBean) object;
            // A timeline note is created with its team id passed separately. The message is built
            // as for remind notes.
            NoteOperationHelper.getInstance().timeline_note_create(timeLineBean.getTeam_id(), timeLineBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    if (object instanceof TimeLineBean) {
                        TimeLineBean bean = (TimeLineBean) object;
                        // teamName remains only if the team branch finds no local team row.
                        String team_name = teamName;
                        String folder_name = "";
                        boolean isTeam = NoteJudgeUtils.isTeam(bean.getTeam_id());
                        if (isTeam) {
                            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                            if (teamBean != null) {
                                team_name = teamBean.getTeam_name();
                            }
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                if (teamBean != null) {
                                    folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                }
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        } else {
                            team_name = "个人";
                            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                            if (StringUtils.isNull(bean.getFolder_id())) {
                                folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                            } else {
                                FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(bean.getFolder_id());
                                if (folderBean != null) {
                                    folder_name = folderBean.getFolder_name();
                                }
                            }
                        }
                        if (isTransfer) {
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        } else if (object instanceof TimeLineModeBean) {
            TimeLineModeBean childBean = (TimeLineModeBean) object;
            // A timeline block is created, and the message names its parent note.
            NoteOperationHelper.getInstance().timeline_chunk_create(childBean, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isTransfer) {
                    if (object instanceof TimeLineModeBean) {
                        TimeLineModeBean bean = (TimeLineModeBean) object;
                        String team_name = teamName;

                        // The parent is looked up by note id alone. If none is found, the message
                        // keeps teamName with empty folder and title.
                        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                        String note_title = "";
                        String folder_name = "";
                        if (timeLineBean != null) {
                            note_title = timeLineBean.getTitle();

                            // As in the remind chunk branch, the team check reads the block's team
                            // id, while names come from the parent note.
                            if (NoteJudgeUtils.isTeam(bean.getTeam_id())) {
                                ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(timeLineBean.getTeam_id());
                                if (teamBean != null) {
                                    team_name = teamBean.getTeam_name();
                                }
                                if (StringUtils.isNull(timeLineBean.getFolder_id())) {
                                    if (teamBean != null) {
                                        folder_name = teamBean.getDefault_folder_setting_bean().getFolder_name();
                                    }
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(timeLineBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            } else {
                                team_name = "个人";
                                UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
                                if (StringUtils.isNull(timeLineBean.getFolder_id())) {
                                    folder_name = userMessageBean.getDefault_folder_setting_bean().getFolder_name();
                                } else {
                                    FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(timeLineBean.getFolder_id());
                                    if (folderBean != null) {
                                        folder_name = folderBean.getFolder_name();
                                    }
                                }
                            }
                        }
                        if (isTransfer) {
                            callBack.onSuccess("成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        } else {
                            callBack.onSuccess("本地成功恢复至：" + team_name + "-" + folder_name + "-" + note_title);
                        }
                    } else {
                        callBack.onFailed("未知类型");
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callBack.onFailed(errMsg);
                }
            });
        }
    }


    /**
     * Result channel for one recovery; each outcome calls at most one method. onSuccess receives
     * the finished placement message. onFailed receives "数据解析失败" or "数据错误" from parsing, error
     * text from the team or create calls, or "未知类型".
     */
    public interface CallBack {
        void onSuccess(String msg);

        void onFailed(String errMsg);
    }

}
