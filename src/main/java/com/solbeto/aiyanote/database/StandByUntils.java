/*
 * Wraps the greenDAO table of notes (StandBysBean) in a lazily created singleton that lists,
 * searches, counts, saves and deletes notes for the UI, the widget, export and sync. Most list
 * methods run two queries, one for pinned notes (Top "on") ordered by pin time and one for the
 * rest (Top "off") ordered by create or update time from the saved sort preference, then append
 * the second result to the first so pinned notes come first. Team scope is a shared rule: personal
 * notes are those whose Team_id is empty or null, and other notes match their Team_id exactly.
 * Deletes also remove the note's operating records through OperatingRecordUntils, and sync code
 * reads pending rows by Server_id, StandbyString2 and Delete_at.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.greendao.StandBysBeanDao;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Describe:数据库操作类
 */
public class StandByUntils {

    /**
     * Lazily created single instance; the check-then-create in getInstance has no locking, so it
     * relies on being called from one thread.
     */
    private static StandByUntils instance;

    /**
     * Shared by all instances and static methods; getStandBysBeanDao fills it on first use and
     * initDao replaces it.
     */
    private static StandBysBeanDao standbysbeandao;

    /**
     * Returns the one shared instance, creating it on the first call; the class holds no
     * per-instance state, so every caller sees the same DAO.
     */
    public static StandByUntils getInstance() {
        if (instance == null) {
            instance = new StandByUntils();
        }
        return instance;
    }

    /**
     * Fetches the DAO from the application's DaoSession only once and caches it, so later calls
     * keep using that DAO until initDao swaps it.
     */
    public static StandBysBeanDao getStandBysBeanDao() {
        if (standbysbeandao == null) {
            standbysbeandao = BaseApplication.getInstance().getDaoSession().getStandBysBeanDao();
        }
        return standbysbeandao;
    }

    /**
     * Always replaces the cached DAO with the one from the current DaoSession, unlike
     * getStandBysBeanDao, which keeps an existing one.
     */
    public static void initDao() {
        standbysbeandao = BaseApplication.getInstance().getDaoSession().getStandBysBeanDao();
    }

    /**
     * selectAll:查询所有内容(按照时间排序)
     */
    public List<StandBysBean> selectAll() {
        // Loads every pinned note with no delete, visibility or team filter, then sorts it in
        // memory.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Top.eq("on"))
                .build().list();
        // Pinned notes are sorted by Top_at ascending here, so the earliest pinned note comes
        // first; e.g. Top_at 300, 100, 200 gives 100, 200, 300.
        Collections.sort(standBysBeanList, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                Date date1 = new Date(Long.valueOf(lhs.getTop_at()));
                Date date2 = new Date(Long.valueOf(rhs.getTop_at()));
                return date1.compareTo(date2);
            }
        });
        // The unpinned notes also get no delete, visibility or team filter.
        List<StandBysBean> standBysBeanList2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.eq("off")).build().list();
        // Unpinned notes are sorted newest first by Top_at: the comparator passes rhs before lhs
        // to Long.compare; if reading a value throws NumberFormatException, that side falls back
        // to 1.
        Collections.sort(standBysBeanList2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                try {
                    d2 = rhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d1 = lhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        // Pinned results are placed before unpinned ones; the returned list is the first query's
        // list with the second appended.
        standBysBeanList.addAll(standBysBeanList2);
        return standBysBeanList;
    }

    /**
     * selectAllAndDelete:查询当前文件夹下所有未删除的便签(置顶在前)
     */
    public List<StandBysBean> selectAllAndDelete() {
        // The current folder and team come from ModelHelper, so the result follows whatever folder
        // is selected at call time.
        FolderModel badgeBean = ModelHelper.getInstance().getNoteModel();
        QueryBuilder<StandBysBean> builder = null;
        // Any saved sort value other than "update" is treated as "create"; with no saved value the
        // default is "update".
        String sort = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (!sort.equals("update")) {
            sort = "create";
        }
        List<StandBysBean> list = new ArrayList<>();
        // A fresh builder is needed for each half because where() adds conditions to a builder
        // permanently; reusing one would AND Top "on" with Top "off" and match nothing.
        builder = getSelectNoteQuery(badgeBean);
        builder.where(StandBysBeanDao.Properties.Top.eq("on"));
        // Pinned notes are ordered by Top_at descending in SQL, so the most recently pinned comes
        // first.
        list.addAll(builder.orderDesc(StandBysBeanDao.Properties.Top_at).list());
        builder = getSelectNoteQuery(badgeBean);
        builder.where(StandBysBeanDao.Properties.Top.eq("off"));
        // Unpinned notes are ordered descending by Create_at or Update_at according to the
        // preference read above.
        list.addAll(builder.orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at
                : StandBysBeanDao.Properties.Update_at).build().list());
        return list;
    }

    /**
     * Builds the base query for a folder view: only rows with Delete_at 0 and Visibility not
     * "off", then a team filter and a folder filter chosen from the FolderModel; callers add the
     * Top condition and ordering.
     */
    private QueryBuilder<StandBysBean> getSelectNoteQuery(FolderModel folderModel) {
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        builder.where(StandBysBeanDao.Properties.Delete_at.eq(0), StandBysBeanDao.Properties.Visibility.notEq("off"));
        // For the personal scope the team condition is (Team_id = '' OR Team_id IS NULL); greenDAO
        // ANDs each whereOr group with the other conditions.
        if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
            // With an empty folder id no folder condition is added, so every note in the team
            // scope matches.
            if (StringUtils.isNull(folderModel.getFolder_id())) {

            } else if (FolderKeyUtils.privacy.equals(folderModel.getFolder_id())) {
                // The privacy folder is matched by the Privacy flag rather than by folder id, and
                // this branch exists only for the personal scope.
                builder.where(StandBysBeanDao.Properties.Privacy.eq("on"));
            } else if (folderModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                builder.whereOr(StandBysBeanDao.Properties.Folder_id.eq(""),
                        StandBysBeanDao.Properties.Folder_id.isNull());
            } else {
                // Any other folder id matches notes stored directly in that folder or whose
                // Parent_folder_id is that folder, so notes in its child folders are included.
                builder.whereOr(StandBysBeanDao.Properties.Folder_id.eq(folderModel.getFolder_id()),
                        StandBysBeanDao.Properties.Parent_folder_id.eq(folderModel.getFolder_id()));
            }
        } else {
            // A team scope matches the exact Team_id and has no privacy branch; the folder cases
            // below mirror the personal ones.
            builder.where(StandBysBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
            if (StringUtils.isNull(folderModel.getFolder_id())) {

            } else if (folderModel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                builder.whereOr(StandBysBeanDao.Properties.Folder_id.eq(""),
                        StandBysBeanDao.Properties.Folder_id.isNull());
            } else {
                builder.whereOr(StandBysBeanDao.Properties.Folder_id.eq(folderModel.getFolder_id()),
                        StandBysBeanDao.Properties.Parent_folder_id.eq(folderModel.getFolder_id()));
            }
        }
        return builder;
    }

    /**
     * selectAllWithinStorageBox:查询所有便签内容
     */
    public List<StandBysBean> selectAllWithinStorageBox(String teamId) {
        // Selects pinned notes with Delete_at "0" and Visibility equal to "off", ordered by Top_at
        // descending; the team filter is added below before the query runs.
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder()
                .orderDesc(StandBysBeanDao.Properties.Top_at)
                .where(StandBysBeanDao.Properties.Top.eq("on"),
                        StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.eq("off"));
        // The "all" key skips the team filter so every team's rows match; the user key means
        // personal notes; any other value is an exact Team_id.
        if (!FolderKeyUtils.all.equals(teamId)) {
            if (FolderKeyUtils.user.equals(teamId)) {
                builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                        StandBysBeanDao.Properties.Team_id.isNull());
            } else {
                builder.where(StandBysBeanDao.Properties.Team_id.eq(teamId));
            }
        }
        //获取置顶
        List<StandBysBean> standBysBeanList = builder.build().list();
        //获取非置顶
        String sort = SPUtil.getString(KeyUtil.Note_Sort_Rule);
        // When Util.isLocal reports the saved sort value, update order is used; otherwise only an
        // exact "create" keeps create order and every other value falls back to "update".
        if (Util.isLocal(sort)) {
            sort = "update";
        } else {
            sort = SPUtil.getString(KeyUtil.Note_Sort_Rule);
            if (!sort.equals("create")) {
                sort = "update";
            }
        }
        // A new builder is started so the Top "on" condition from the first query is not carried
        // over.
        builder = getStandBysBeanDao().queryBuilder()
                .orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at
                        : StandBysBeanDao.Properties.Update_at).where(
                        StandBysBeanDao.Properties.Top.eq("off"),
                        StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.eq("off"));
        // The same team rule as for the pinned query is applied again to the new builder.
        if (!FolderKeyUtils.all.equals(teamId)) {
            if (FolderKeyUtils.user.equals(teamId)) {
                builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                        StandBysBeanDao.Properties.Team_id.isNull());
            } else {
                builder.where(StandBysBeanDao.Properties.Team_id.eq(teamId));
            }
        }
        // Unpinned results are appended after the pinned list built earlier.
        standBysBeanList.addAll(builder.build().list());
        return standBysBeanList;
    }


    /**
     * selectSyncAll:查询所有内容用于同步
     */
    public List<StandBysBean> selectSyncAll() {
        // Loads every pinned note without any filter, deleted rows included, so the full table can
        // be sent during sync.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Top.eq("on"))
                .build().list();
        // Pinned notes are ordered by Top_at descending; a side whose value throws
        // NumberFormatException counts as 1.
        Collections.sort(standBysBeanList, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                try {
                    d2 = rhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d1 = lhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        // Unpinned notes are ordered by Update_at descending, ignoring the sort preference.
        List<StandBysBean> standBysBeanList2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(standBysBeanList2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                try {
                    // Same fallback pattern: if reading Update_at throws NumberFormatException,
                    // the value stays 1 and the note sorts after real timestamps.
                    d2 = rhs.getUpdate_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d1 = lhs.getUpdate_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        standBysBeanList.addAll(standBysBeanList2);
        return standBysBeanList;
    }


    /**
     * selectImageSyncAll:查询所有内容用于同步(按照时间排序)
     */
    public List<StandBysBean> selectImageSyncAll() {
        // Runs the same queries and sorts as selectSyncAll: every pinned note by Top_at
        // descending, then every unpinned note by Update_at descending.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Top.eq("on"))
                .build().list();
        Collections.sort(standBysBeanList, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                try {
                    d2 = rhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d1 = lhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        List<StandBysBean> standBysBeanList2 = getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(standBysBeanList2, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                try {
                    d2 = rhs.getUpdate_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d1 = lhs.getUpdate_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        standBysBeanList.addAll(standBysBeanList2);
        return standBysBeanList;
    }

    /**
     * insert:插入一条便签
     */
    public void insert(StandBysBean standBysBean) {
        // insertOrReplace writes by primary key, so a bean whose key already exists overwrites
        // that row instead of adding a second one.
        getStandBysBeanDao().insertOrReplace(standBysBean);
    }

    /**
     * SoftDeletion:伪删除
     */
    public void SoftDeletion(StandBysBean standBysBean) {
        // A null bean is ignored.
        if (standBysBean == null) {
            return;
        }
        // The row is kept and only marked deleted: a non-zero Delete_at hides it from the
        // Delete_at = 0 queries and makes it match the delete sync queries.
        standBysBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getStandBysBeanDao().insertOrReplace(standBysBean);
    }

    /**
     * Writes the whole list in one transaction with insert-or-replace semantics, so existing keys
     * are overwritten.
     */
    public void insertInTx(List<StandBysBean> standBysBeans) {
        getStandBysBeanDao().insertOrReplaceInTx(standBysBeans);
    }

    /**
     * delete:删除一条便签
     */
    public void delete(StandBysBean bean) {
        // The bean is not deleted as given; the stored row is looked up again by note id so the
        // entity that gets deleted is the one from the database.
        if (bean == null) {
            return;
        }
        StandBysBean standBysBean = selectNoteId(bean.getNote_id(), bean.getTeam_id());
        // Nothing is deleted when the lookup finds no row.
        if (standBysBean == null) {
            return;
        }
        getStandBysBeanDao().delete(standBysBean);
        // After removing the note, its operating records, looked up by the note's team and note
        // id, are deleted as well.
        List<OperatingRecordBean> operatingRecordBeanList = OperatingRecordUntils.getInstance().selectLocalId(standBysBean.getTeam_id(), standBysBean.getNote_id());
        OperatingRecordUntils.getInstance().deleteInTx(operatingRecordBeanList);
    }

    public void deleteAll() {
        // Empties the entire table for every team; operating records are not touched here.
        getStandBysBeanDao().deleteAll();
    }

    /**
     * update:更新一条便签
     */
    public void update(StandBysBean bean) {
        // A null bean is ignored; otherwise the row is written with insert-or-replace, so an
        // update of a missing row inserts it.
        if (bean == null) {
            return;
        }
        getStandBysBeanDao().insertOrReplace(bean);
    }

    /**
     * @param id
     * @param teamId
     * @return noteBean select:查询一条记录 根据NoteId 查询 单例
     */
    public StandBysBean selectNoteId(String id, String teamId) {
        // An empty id or the user team key does not query the table and returns whatever
        // NoteJudgeUtils.getTodoBoxBean gives for the team id.
        if (StringUtils.isNull(id) || FolderKeyUtils.user.equals(teamId)) {
            return NoteJudgeUtils.getTodoBoxBean(teamId);
        }
        // Matches on Note_id alone, so teamId only matters for the branch above; unique() returns
        // null when no row matches and throws if several rows share the note id.
        return getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Note_id.eq(id == null ? "" : id))
                .unique();
    }

    public List<StandBysBean> selectTitle(String Search) {
        // Title substring search over the whole table, deleted and other teams' notes included;
        // "%" or "_" in the search text act as SQL LIKE wildcards.
        return getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Title.like("%" + Search + "%"))
                .list();
    }

    /**
     * selectNew:查询最新update
     */
    public long selectNew() {
        // Loads every row and scans them in memory for the largest Update_at; an empty table
        // returns 0.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().loadAll();
        if (standBysBeanList.size() == 0) {
            return 0;
        }
        // Starts from the first row's value so the result is a real timestamp even when all values
        // are small; a row whose read throws NumberFormatException counts as 1.
        long update = standBysBeanList.get(0).getUpdate_at();
        for (StandBysBean bean : standBysBeanList) {
            long compare = 1;
            try {
                compare = bean.getUpdate_at();
            } catch (NumberFormatException e) {
            }
            if (compare > update) {
                update = compare;
            }
        }
        return update;
    }

    /**
     * selectMaxId:查询最大id
     */
    public long selectMaxId() {
        // Scans every row in memory for the largest id; an empty table returns 0.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().loadAll();
        if (standBysBeanList.size() == 0) {
            return 0;
        }
        long id = standBysBeanList.get(0).getId();
        long AimsId;
        for (StandBysBean bean : standBysBeanList) {
            AimsId = bean.getId();
            if (AimsId > id) {
                id = AimsId;
            }
        }
        // Returns one past the maximum, e.g. ids 3, 7 and 5 give 8.
        return id + 1;
    }


    /**
     * selectAllAndDeleteOfMove:查询指定文件夹下所有未删除的便签(置顶在前)
     */
    public List<StandBysBean> selectAllAndDeleteOfMove(String folder_id, String team_id) {
        // A non-empty team_id means an exact team match; otherwise the personal scope (empty or
        // null Team_id) is used.
        boolean team = !StringUtils.isNull(team_id);
        QueryBuilder<StandBysBean> builder = null;
        // Same sort rule as selectAllWithinStorageBox: update order unless the value passes the
        // non-local branch and is exactly "create".
        String sort = SPUtil.getString(KeyUtil.Note_Sort_Rule);
        if (Util.isLocal(sort)) {
            sort = "update";
        } else {
            sort = SPUtil.getString(KeyUtil.Note_Sort_Rule);
            if (!sort.equals("create")) {
                sort = "update";
            }
        }
        // Pinned notes in exactly this folder (no child folders), not deleted and with Visibility
        // not "off", ordered by Top_at descending.
        builder = getStandBysBeanDao().queryBuilder()
                .orderDesc(StandBysBeanDao.Properties.Top_at)
                .where(StandBysBeanDao.Properties.Top.eq("on"),
                        StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off"),
                        StandBysBeanDao.Properties.Folder_id.eq(folder_id));
        // The team condition is added after the folder conditions; greenDAO ANDs it with the rest
        // before the query runs.
        List<StandBysBean> standBysBeanList;
        if (team) {
            standBysBeanList = builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id)).build().list();
        } else {
            standBysBeanList = builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""), StandBysBeanDao.Properties.Team_id.isNull()).build().list();
        }
        // Unpinned notes use the same folder and visibility conditions, ordered by the chosen
        // create or update time.
        builder = getStandBysBeanDao().queryBuilder()
                .orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at
                        : StandBysBeanDao.Properties.Update_at)
                .where(StandBysBeanDao.Properties.Top.eq("off"),
                        StandBysBeanDao.Properties.Delete_at.eq("0"),
                        StandBysBeanDao.Properties.Visibility.notEq("off"),
                        StandBysBeanDao.Properties.Folder_id.eq(folder_id));
        // The empty list created here is always replaced by one of the two query results below.
        List<StandBysBean> standBysBeanList2 = new ArrayList<>();
        if (team) {
            standBysBeanList2 = builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id)).build().list();
        } else {
            standBysBeanList2 = builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""), StandBysBeanDao.Properties.Team_id.isNull()).build().list();
        }
        standBysBeanList.addAll(standBysBeanList2);
        return standBysBeanList;
    }

    /**
     * selectNoteCount:查询未删除笔记数量
     */
    public long selectNoteCount() {
        // Counts non-deleted rows across every team, folder and visibility state in SQL, without
        // loading them.
        return getStandBysBeanDao().queryBuilder().where(StandBysBeanDao.Properties.Delete_at.eq(0)).count();
    }

    /**
     * selectSyncData:等待同步的记录
     */
    public List<StandBysBean> selectSyncData() {
        // A row is pending sync if any of these holds: it has no Server_id yet, StandbyString2 is
        // non-empty, or it was soft-deleted (Delete_at > 0).
        return getStandBysBeanDao().queryBuilder()
                .whereOr(StandBysBeanDao.Properties.Server_id.isNull(),
                        StandBysBeanDao.Properties.Server_id.eq(""),
                        StandBysBeanDao.Properties.StandbyString2.notEq(""),
                        StandBysBeanDao.Properties.Delete_at.gt(0))
                .list();
    }


    /**
     * updateInTx:批量更新
     */
    public void updateInTx(List<StandBysBean> standBysBeans) {
        // Same insert-or-replace batch write as insertInTx, done in one transaction.
        getStandBysBeanDao().insertOrReplaceInTx(standBysBeans);
    }


    /**
     * Finds non-deleted notes that have no Server_id (empty or null) and sit in the folder or
     * directly under it by Parent_folder_id.
     */
    public List<StandBysBean> getLocalNoteByFolderId(String folder_id) {
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        // builder.or creates a single (IS NULL OR = '') condition so it can be ANDed with
        // Delete_at; the folder whereOr is ANDed on top of both.
        List<StandBysBean> standBysBeanList = builder
                .where(StandBysBeanDao.Properties.Delete_at.eq(0),
                        builder.or(StandBysBeanDao.Properties.Server_id.isNull(),
                                StandBysBeanDao.Properties.Server_id.eq("")))
                .whereOr(StandBysBeanDao.Properties.Folder_id.eq(folder_id),
                        StandBysBeanDao.Properties.Parent_folder_id.eq(folder_id))
                .list();
        // Any null result is turned into an empty list so callers can iterate without a check.
        if (standBysBeanList == null) {
            return new ArrayList<>();
        }
        return standBysBeanList;
    }

    /**
     * Counterpart of getLocalNoteByFolderId: only notes with a non-empty Server_id, combined into
     * one condition with builder.and.
     */
    public List<StandBysBean> getOnlineNoteByFolderId(String folder_id) {
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        List<StandBysBean> standBysBeanList = builder
                .where(StandBysBeanDao.Properties.Delete_at.eq(0),
                        builder.and(StandBysBeanDao.Properties.Server_id.isNotNull(),
                                StandBysBeanDao.Properties.Server_id.notEq("")))
                .whereOr(StandBysBeanDao.Properties.Folder_id.eq(folder_id),
                        StandBysBeanDao.Properties.Parent_folder_id.eq(folder_id))
                .list();
        if (standBysBeanList == null) {
            return new ArrayList<>();
        }
        return standBysBeanList;
    }

    /**
     * Unlike the two methods above, only notes stored directly in the folder match;
     * Parent_folder_id is not checked and Server_id is ignored.
     */
    public List<StandBysBean> getFolderNoteByFolderId(String folder_id) {
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0),
                        StandBysBeanDao.Properties.Folder_id.eq(folder_id))
                .list();
        if (standBysBeanList == null) {
            return new ArrayList<>();
        }
        return standBysBeanList;
    }

    /**
     * getSearch:搜索结果
     */
    public void getSearch(String Search, FolderModel folderModel, SearchCallBack searchCallBack) {
        // Runs the search synchronously and hands the result to the callback on the calling
        // thread.
        List<StandBysBean> searchList = new ArrayList<>();
        // Title matches are limited to non-deleted notes in the model's team scope; the folder in
        // the model is not applied here.
        QueryBuilder<StandBysBean> queryBuilder = getModelQuery(folderModel);
        List<StandBysBean> list = queryBuilder.where(StandBysBeanDao.Properties.Title.like("%" + Search + "%")).list();
        // Content matches come from the child table; the box list only decides the callback's
        // hasContent flag and adds no notes.
        List<StandBysChildBean> childMatches = StandByChildUntils.getInstance().selectContent(Search, folderModel);
        List<StandBysChildBean> boxList = StandByChildUntils.getInstance().selectBoxContent(Search, folderModel);
        // Note ids already found by title, used to skip content hits for the same note.
        Set<String> note_id_List = new HashSet<>();
        for (StandBysBean standBysBean : list) {
            note_id_List.add(standBysBean.getNote_id());
        }
        List<StandBysBean> newStandBysBeans = new ArrayList<>();
        for (StandBysChildBean standBysChildBean : childMatches) {
            String note_id = standBysChildBean.getNote_id();
            // A content hit adds its parent note only once, and only when it is not already a
            // title match and has a non-empty note id.
            if (!note_id_List.contains(note_id) && !isExists(note_id, newStandBysBeans)
                    && !StringUtils.isNull(standBysChildBean.getNote_id())) {
                // The parent note is loaded by id and kept only if its team equals the child's
                // team, so a note id shared across teams is not mixed in.
                StandBysBean standBysBean = selectNoteId(note_id, standBysChildBean.getTeam_id());
                if (standBysBean != null && StringUtils.equals(standBysBean.getTeam_id(), standBysChildBean.getTeam_id())) {
                    newStandBysBeans.add(standBysBean);
                }
            }
        }
        List<StandBysBean> newStandBysBeans2 = new ArrayList<>();
        for (StandBysBean bean : newStandBysBeans) {
            if (bean != null) {
                newStandBysBeans2.add(bean);
            }
        }
        //添加到一个list中
        list.addAll(newStandBysBeans2);
        List<StandBysBean> onDate = new ArrayList<>();
        List<StandBysBean> offDate = new ArrayList<>();
        // Results are split by the Top flag; any value other than "on", null included, counts as
        // unpinned.
        for (int i = 0; i < list.size(); i++) {
            if ("on".equals(list.get(i).getTop())) {
                onDate.add(list.get(i));
            } else {
                offDate.add(list.get(i));
            }
        }
        // Pinned results are ordered newest first: values are read into d1 for left and d2 for
        // right, and Long.compare(d2, d1) reverses the order.
        Collections.sort(onDate, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean note_left, StandBysBean node_right) {
                long d1 = 1;
                long d2 = 1;
                try {
                    d1 = note_left.getTop_at();
                } catch (NumberFormatException e) {
                }
                try {
                    d2 = node_right.getTop_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(d2, d1);
            }
        });
        // Only "update" keeps update order; any other saved value sorts by create time.
        String SortType = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (SortType.equals("update")) {
            SortType = "update";
        } else {
            SortType = "create";
        }
        // Copied into an effectively final variable so the anonymous comparator can read it.
        String finalSortType = SortType;
        // d1 is taken from rhs and d2 from lhs, so Long.compare(d1, d2) sorts descending; e.g. lhs
        // at 100 and rhs at 200 gives compare(200, 100) = 1, putting the newer rhs first.
        Collections.sort(offDate, new Comparator<StandBysBean>() {
            @Override
            public int compare(StandBysBean lhs, StandBysBean rhs) {
                long d1 = 1;
                long d2 = 1;
                if ("create".equals(finalSortType)) {
                    try {
                        d1 = rhs.getCreate_at();
                    } catch (NumberFormatException e) {
                    }
                    try {
                        d2 = lhs.getCreate_at();
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        d1 = rhs.getUpdate_at();
                    } catch (NumberFormatException e) {
                    }
                    try {
                        d2 = lhs.getUpdate_at();
                    } catch (NumberFormatException e) {
                    }
                }
                return Long.compare(d1, d2);
            }
        });

        searchList.addAll(onDate);
        searchList.addAll(offDate);

        // hasContent is true only when the box search returned at least one entry; a null box list
        // counts as none.
        searchCallBack.onFinished(searchList, boxList != null && boxList.size() > 0);
    }

    /**
     * Linear scan by note id; getNote_id is called on each list entry, while id may be null since
     * equals then just returns false.
     */
    private boolean isExists(String id, List<StandBysBean> list) {
        boolean isExist = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNote_id().equals(id)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Base query for search: only non-deleted notes in the model's team scope, with no folder,
     * visibility or privacy filter.
     */
    private QueryBuilder<StandBysBean> getModelQuery(FolderModel folderModel) {
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        builder.where(StandBysBeanDao.Properties.Delete_at.eq(0));
        if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
        }
        return builder;
    }

    /**
     * getNewNotes:获取新增的notes
     */
    public List<StandBysBean> getNewNotes(String team_id) {
        // Collects notes that have never been uploaded: no Server_id and not deleted, in the given
        // team or, for an empty team id, the personal scope.
        List<StandBysBean> newNotes = new ArrayList<>();
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id));
        }
        // greenDAO ANDs this OR group with the team group, so personal notes need both an empty
        // team and an empty Server_id.
        builder.whereOr(StandBysBeanDao.Properties.Server_id.isNull(),
                StandBysBeanDao.Properties.Server_id.eq(""));
        builder.where(StandBysBeanDao.Properties.Delete_at.eq(0));
        List<StandBysBean> list = builder.list();
        if (list != null) {
            newNotes.addAll(list);
        }
        return newNotes;
    }

    /**
     * getUpdateNotes:获取更新的notes
     */
    public List<StandBysBean> getUpdateNotes(String team_id) {
        // Collects uploaded, non-deleted notes whose StandbyString2 is non-empty; in this class
        // that field marks a note as holding changes to send.
        List<StandBysBean> updateNotes = new ArrayList<>();
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id));
        }
        // Passing two conditions to where() ANDs them, so Server_id must be both non-null and
        // non-empty.
        builder.where(StandBysBeanDao.Properties.Server_id.isNotNull(),
                StandBysBeanDao.Properties.Server_id.notEq(""));
        builder.where(StandBysBeanDao.Properties.StandbyString2.isNotNull(),
                StandBysBeanDao.Properties.StandbyString2.notEq(""));
        builder.where(StandBysBeanDao.Properties.Delete_at.eq(0));
        List<StandBysBean> list = builder.list();
        if (list != null) {
            updateNotes.addAll(list);
        }
        return updateNotes;
    }

    /**
     * getDeleteNotes:获取删除的notes
     */
    public List<StandBysBean> getDeleteNotes(String team_id) {
        // Collects soft-deleted notes (Delete_at > 0) that exist on the server; deleted notes
        // never uploaded are left out because they have no Server_id.
        List<StandBysBean> deleteNotes = new ArrayList<>();
        QueryBuilder<StandBysBean> builder = getStandBysBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.where(StandBysBeanDao.Properties.Server_id.isNotNull(),
                StandBysBeanDao.Properties.Server_id.notEq(""));
        builder.where(StandBysBeanDao.Properties.Delete_at.gt(0));
        List<StandBysBean> list = builder.list();
        if (list != null) {
            deleteNotes.addAll(list);
        }
        return deleteNotes;
    }

    /**
     * A null list is ignored; for each note its operating records are removed first, then all
     * notes are deleted in one transaction.
     */
    public void deleteInTx(List<StandBysBean> standBysBeans) {
        if (standBysBeans == null) {
            return;
        }
        for (int i = 0; i < standBysBeans.size(); i++) {
            List<OperatingRecordBean> operatingRecordBeanList = OperatingRecordUntils.getInstance().selectLocalId(standBysBeans.get(i).getTeam_id(), standBysBeans.get(i).getNote_id());
            OperatingRecordUntils.getInstance().deleteInTx(operatingRecordBeanList);
        }
        getStandBysBeanDao().deleteInTx(standBysBeans);
    }

    /**
     * Receives the ordered search results and whether the box content search found anything.
     */
    public interface SearchCallBack {
        void onFinished(List<StandBysBean> notes, boolean hasContent);
    }


    /**
     * selectWidgetAll:查询便签内容总数据
     */
    public List<StandBysBean> selectWidgetAll() {
        // Any saved sort value other than "update" falls back to create order.
        String sort = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (!sort.equals("update")) {
            sort = "create";
        }
        QueryBuilder<StandBysBean> builder;
        List<StandBysBean> list = new ArrayList<>();
        // Widget rows are non-deleted notes whose Visibility is not "off", across all folders.
        builder = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0),
                        StandBysBeanDao.Properties.Visibility.notEq("off"));
        // Free users see only personal notes; for other roles no team condition is added, so every
        // team's notes are listed.
        if (RoleCheckUtil.isFree()) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        }
        builder.where(StandBysBeanDao.Properties.Top.eq("on"));
        list.addAll(builder.orderDesc(StandBysBeanDao.Properties.Top_at).list());
        // A new builder is needed for the unpinned query, so the visibility and role filters are
        // added again.
        builder = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0),
                        StandBysBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        }
        builder.where(StandBysBeanDao.Properties.Top.eq("off"));
        list.addAll(builder.orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at
                : StandBysBeanDao.Properties.Update_at).build().list());
        return list;
    }

    /**
     * selectExportAll:查询便签内容总数据
     */
    public List<StandBysBean> selectExportAll(String team_id, boolean privateOn) {
        // Same fallback: anything other than "update" sorts by create time.
        String sort = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (!sort.equals("update")) {
            sort = "create";
        }
        QueryBuilder<StandBysBean> builder;
        List<StandBysBean> list = new ArrayList<>();
        // Export includes every non-deleted note in the team scope regardless of visibility or
        // folder.
        builder = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0));
        builder.where(StandBysBeanDao.Properties.Top.eq("on"));
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id));
        }
        // When privateOn is false, notes with Privacy "on" are left out; both "off" and null count
        // as not private.
        if (!privateOn) {
            builder.whereOr(StandBysBeanDao.Properties.Privacy.eq("off"),
                    StandBysBeanDao.Properties.Privacy.isNull());
        }
        list.addAll(builder.orderDesc(StandBysBeanDao.Properties.Top_at).list());
        // The unpinned query rebuilds the same team and privacy conditions on a fresh builder.
        builder = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0));
        builder.where(StandBysBeanDao.Properties.Top.eq("off"));
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(StandBysBeanDao.Properties.Team_id.eq(""),
                    StandBysBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(StandBysBeanDao.Properties.Team_id.eq(team_id));
        }
        if (!privateOn) {
            builder.whereOr(StandBysBeanDao.Properties.Privacy.eq("off"),
                    StandBysBeanDao.Properties.Privacy.isNull());
        }
        list.addAll(builder.orderDesc(sort.equals("create") ? StandBysBeanDao.Properties.Create_at
                : StandBysBeanDao.Properties.Update_at).build().list());
        return list;
    }

    /**
     * deleteByTeamId:删除对应team的便签
     */
    public void deleteByTeamId(String team_id) {
        List<StandBysBean> standBysBeanList = new ArrayList<>();
        // An empty team id or the user key deletes personal notes (empty or null Team_id); any
        // other value deletes exactly that team's notes.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            //查询个人笔记
            standBysBeanList = getStandBysBeanDao().queryBuilder().whereOr(
                    StandBysBeanDao.Properties.Team_id.isNull(),
                    StandBysBeanDao.Properties.Team_id.eq("")).list();
        } else {
            //查询团队笔记
            standBysBeanList = getStandBysBeanDao().queryBuilder().
                    where(StandBysBeanDao.Properties.Team_id.eq(team_id)).list();
        }
        // The batch delete runs only when there is at least one row; this removes rows only and
        // does not touch operating records.
        if (standBysBeanList == null || standBysBeanList.size() <= 0) {
        } else {
            getStandBysBeanDao().deleteInTx(standBysBeanList);
        }
    }


    /**
     * updateToUser:更新至user
     */
    public void updateToUser(String team_id) {
        // An empty team id is ignored, so personal notes are never rewritten here.
        if (StringUtils.isNull(team_id)) {
            return;
        }
        // Every note of the team is moved into the personal scope: team, folder and parent folder
        // are cleared and the rows are saved again with insert-or-replace.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder().
                where(StandBysBeanDao.Properties.Team_id.eq(team_id)).list();
        long currentTime = SystemUtil.getlongcurrentTimeMillis();
        for (int i = 0; i < standBysBeanList.size(); i++) {
            StandBysBean bean = standBysBeanList.get(i);
            bean.setTeam_id("");
            bean.setFolder_id("");
            bean.setParent_folder_id("");
            // Each note gets a distinct, increasing Fold_at built from one clock reading; e.g.
            // time 1000 with three notes gives 1000, 1001 and 1002.
            bean.setFold_at(currentTime + i);
        }
        insertInTx(standBysBeanList);
    }


    /**
     * getFolderNoteCount:获取当前文件夹笔记总数
     */
    public int getFolderNoteCount(String folder_id) {
        // Counts non-deleted notes directly in the folder or under it by Parent_folder_id; the
        // rows are loaded and the list size is returned.
        List<StandBysBean> standBysBeanList = getStandBysBeanDao().queryBuilder()
                .where(StandBysBeanDao.Properties.Delete_at.eq(0))
                .whereOr(StandBysBeanDao.Properties.Folder_id.eq(folder_id),
                        StandBysBeanDao.Properties.Parent_folder_id.eq(folder_id))
                .list();
        if (standBysBeanList != null) {
            return standBysBeanList.size();
        }
        return 0;
    }

    /**
     * getTeamNoteCount:获取当前团队笔记总数
     */
    public long getTeamNoteCount(String team_id) {
        // SQL count of non-deleted notes with exactly this Team_id, so an empty or null team id
        // does not match personal notes stored with a null team.
        return getStandBysBeanDao().queryBuilder().where(
                StandBysBeanDao.Properties.Team_id.eq(team_id),
                StandBysBeanDao.Properties.Delete_at.eq(0)).count();
    }

}
