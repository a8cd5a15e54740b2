/*
 * Stores one last-update timestamp per user, team and note type so that sync can ask for changes
 * made after that time. Every read and write goes through selectUpdateModel's lookup on the
 * current user's id, with the personal scope stored as an empty team_id; a team_id equal to
 * FolderKeyUtils.user is also mapped to "". insert finds an existing row for the same key and
 * updates it, so each note type keeps a single row per scope. The insertXxxUpdateTime helpers save
 * a timestamp for one fixed note type, and getMaxUpdate works out that timestamp from a list of
 * downloaded records.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteUpdateModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.greendao.NoteUpdateModelDao;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NoteUpdateModelUtils {
    /**
     * Static DAO cache shared by all callers, filled by getNoteUpdateModelDao or replaced by
     * initDao.
     */
    private static NoteUpdateModelDao noteUpdateModelDao;
    private static NoteUpdateModelUtils instance;

    public static NoteUpdateModelUtils getInstance() {
        if (instance == null) {
            instance = new NoteUpdateModelUtils();
        }
        return instance;
    }

    public static NoteUpdateModelDao getNoteUpdateModelDao() {
        if (null == noteUpdateModelDao) {
            noteUpdateModelDao = BaseApplication.getInstance().getDaoSession().getNoteUpdateModelDao();
        }
        return noteUpdateModelDao;
    }

    /**
     * Always rebinds the cached DAO, even when one is already cached.
     */
    public static void initDao() {
        noteUpdateModelDao = BaseApplication.getInstance().getDaoSession().getNoteUpdateModelDao();
    }

    //查询
    public List<NoteUpdateModel> selectAll() {
        return getNoteUpdateModelDao().loadAll();
    }

    //插入
    public void insert(NoteUpdateModel bean) {
        if (null == bean) {
            return;
        }
        // Maps the FolderKeyUtils.user marker to "" so that it shares its row with the personal
        // scope.
        if (FolderKeyUtils.user.equals(bean.getTeam_id())) {
            bean.setTeam_id("");
        }
        // Looks for the current user's row for this team and note type; null when note_type is
        // empty or when there is no match.
        NoteUpdateModel model = selectUpdateModel(bean.getTeam_id(),bean.getNote_type());
        if (null != model) {
            // Reuses the existing row's id so that update() overwrites that row instead of adding
            // a duplicate timestamp.
            bean.setId(model.getId());
            getNoteUpdateModelDao().update(bean);
        } else {
            // No existing row: the bean is written as new, or replaces a row that has the same
            // key.
            getNoteUpdateModelDao().insertOrReplace(bean);
        }
    }

    //插入数据
    public void insertInTx(List<NoteUpdateModel> list) {
        if (null == list) {
            return;
        }
        // Bulk upsert by key only; unlike insert it does not map team ids or look for rows with
        // the same team and note type.
        getNoteUpdateModelDao().insertOrReplaceInTx(list);
    }

    //删除
    public void delete(NoteUpdateModel bean) {
        if (null == bean) {
            return;
        }
        getNoteUpdateModelDao().delete(bean);
    }

    //清除表
    public void deleteAll() {
        getNoteUpdateModelDao().deleteAll();
    }

    /**
     * Returns the stored update time for the current user, team and note type, or 0 when note_type
     * is empty or no row exists, so 0 means download everything.
     */
    public long selectUpdate(String team_id, String note_type) {
        if (StringUtils.isNull(note_type)) {
            return 0;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        QueryBuilder<NoteUpdateModel> builder = getNoteUpdateModelDao().queryBuilder();
        // Always limited to the logged-in user's id; UserMessageHelper must have a user bean,
        // since its getUser_id is called at once.
        builder.where(NoteUpdateModelDao.Properties.User_id.eq(userMessageBean.getUser_id()));
        // A null or empty team_id, or the FolderKeyUtils.user marker, is read from the personal
        // row stored with team_id "".
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            // unique() throws if more than one row matches, which insert's lookup-then-update
            // keeps from happening.
            NoteUpdateModel model = builder.where(NoteUpdateModelDao.Properties.Note_type.eq(note_type)).where(NoteUpdateModelDao.Properties.Team_id.eq("")).unique();
            if (null == model) {
                return 0;
            }
            return model.getUpdate_time();
        } else {
            NoteUpdateModel model = builder.where(NoteUpdateModelDao.Properties.Note_type.eq(note_type)).where(NoteUpdateModelDao.Properties.Team_id.eq(team_id)).unique();
            if (null == model) {

                return 0;
            }
            return model.getUpdate_time();
        }
    }

    /**
     * Same lookup as selectUpdate but returns the whole row, or null; insert uses it to find the
     * row to overwrite.
     */
    public NoteUpdateModel selectUpdateModel(String team_id, String note_type) {
        if (StringUtils.isNull(note_type)) {
            return null;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        QueryBuilder<NoteUpdateModel> builder = getNoteUpdateModelDao().queryBuilder();
        builder.where(NoteUpdateModelDao.Properties.User_id.eq(userMessageBean.getUser_id()));
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            NoteUpdateModel model = builder.where(NoteUpdateModelDao.Properties.Note_type.eq(note_type)).where(NoteUpdateModelDao.Properties.Team_id.eq("")).unique();
            if (null == model) {
                return null;
            }
            return model;
        } else {
            NoteUpdateModel model = builder.where(NoteUpdateModelDao.Properties.Note_type.eq(note_type)).where(NoteUpdateModelDao.Properties.Team_id.eq(team_id)).unique();
            if (null == model) {
                return null;
            }
            return model;
        }
    }


    /**
     * Saves the timestamp for note type common_note. The team id is normalized before insert,
     * which normalizes the marker again and then upserts the row for this user.
     */
    public void insertCommonNoteUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        // This literal is the key that selectUpdate must be given to read the value back.
        bean.setNote_type("common_note");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    /**
     * Same flow as insertCommonNoteUpdateTime, stored under timeline_chunk.
     */
    public void insertTimelineChunkUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("timeline_chunk");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    /**
     * Same flow, stored under timeline_note.
     */
    public void insertTimelineNoteUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("timeline_note");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    /**
     * Same flow, stored under remind_chunk.
     */
    public void insertRemindChunkUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("remind_chunk");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    /**
     * Same flow, stored under remind_note.
     */
    public void insertRemindNoteUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("remind_note");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    public void insertToDoNoteUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("todo_note");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    public void insertToDoChunkUpdateTime(String team_id, long update_at) {
        NoteUpdateModel bean = new NoteUpdateModel();
        bean.setTeam_id(team_id);
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            bean.setTeam_id("");
        }
        bean.setNote_type("todo_chunk");
        bean.setUpdate_time(update_at);
        bean.setUser_id(UserMessageHelper.getInstance().getUserMessageBean().getUser_id());
        insert(bean);
    }

    //根据团队id删除更新数据
    public void deleteByTeamId(String team_id) {
        // An empty id returns at once, so the personal rows, whose team_id is "", are never
        // deleted here.
        if (StringUtils.isNull(team_id)) {
            return;
        }
        List<NoteUpdateModel> list = getNoteUpdateModelDao().queryBuilder().where(NoteUpdateModelDao.Properties.Team_id.eq(team_id)).list();
        if (null != list && list.size() > 0) {
            getNoteUpdateModelDao().deleteInTx(list);
        }
    }

    /**
     * Finds the largest update_at among the record types checked below and ignores any other
     * objects; list must not be null, because it is iterated directly.
     */
    public long getMaxUpdate(List<?> list) {
        long update_at = 0;

        // Each branch casts to its own bean type, since the beans share no getter type that the
        // code can call.
        for (Object object : list) {
            if (object instanceof OrdinaryBean) {
                OrdinaryBean ordinaryBean = (OrdinaryBean) object;
                if (ordinaryBean.getUpdate_at() > update_at) {
                    update_at = ordinaryBean.getUpdate_at();
                }
            } else if (object instanceof StandBysBean) {
                StandBysBean standBysBean = (StandBysBean) object;
                if (standBysBean.getUpdate_at() > update_at) {
                    update_at = standBysBean.getUpdate_at();
                }
            } else if (object instanceof StandBysChildBean) {
                StandBysChildBean standBysChildBean = (StandBysChildBean) object;
                if (standBysChildBean.getUpdate_at() > update_at) {
                    update_at = standBysChildBean.getUpdate_at();
                }
            } else if (object instanceof RemindBean) {
                RemindBean remindBean = (RemindBean) object;
                if (remindBean.getUpdate_at() > update_at) {
                    update_at = remindBean.getUpdate_at();
                }
            } else if (object instanceof RemindChildBean) {
                RemindChildBean remindChildBean = (RemindChildBean) object;
                if (remindChildBean.getUpdate_at() > update_at) {
                    update_at = remindChildBean.getUpdate_at();
                }
            } else if (object instanceof TimeLineBean) {
                TimeLineBean timeLineBean = (TimeLineBean) object;
                if (timeLineBean.getUpdate_at() > update_at) {
                    update_at = timeLineBean.getUpdate_at();
                }
            } else if (object instanceof TimeLineModeBean) {
                TimeLineModeBean modeBean = (TimeLineModeBean) object;
                if (modeBean.getUpdate_at() > update_at) {
                    update_at = modeBean.getUpdate_at();
                }
            }
        }
        // Adds 1 to a positive maximum, so values 100 and 250 give 251; an empty list, or one with
        // no positive update_at, gives 0.
        return update_at > 0 ? update_at + 1 : update_at;
    }

}
