/*
 * Stores and queries RemindBean note rows through greenDAO for the note list, storage box, search,
 * sync, export and widget views, and also handles soft and hard deletion and counts. Most list
 * methods run two queries, pinned rows (Top "on") then unpinned rows (Top "off"), and concatenate
 * the results so pinned notes lead. Scope filters map a team id either to personal notes (empty or
 * null Team_id) or to one team's rows. Every method shares one lazily cached RemindBeanDao taken
 * from the application's DaoSession. delete and deleteInTx also clear matching OperatingRecordBean
 * rows through OperatingRecordUntils.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.greendao.RemindBeanDao;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.key.KeyUtil;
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

public class RemindUntils {
    /**
     * Single shared instance handed out by getInstance; the class keeps no per-instance state, so
     * every caller works through the same static DAO.
     */
    private static RemindUntils instance;
    /**
     * Cached DAO used by every method; filled on first use by getRemindBeanDao or overwritten by
     * initDao.
     */
    private static RemindBeanDao remindbeandao;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static RemindUntils getInstance() {
        if (instance == null) {
            instance = new RemindUntils();
        }
        return instance;
    }

    /**
     * Every query goes through here, so the DaoSession is asked for the DAO only once unless
     * initDao replaces it.
     */
    public static RemindBeanDao getRemindBeanDao() {
        if (remindbeandao == null) {
            remindbeandao = BaseApplication.getInstance().getDaoSession().getRemindBeanDao();
        }
        return remindbeandao;
    }

    /**
     * Unlike getRemindBeanDao, this always re-reads the DAO from the current DaoSession and
     * overwrites the cached one, so a DAO bound to an earlier session is dropped.
     */
    public static void initDao() {
        remindbeandao = BaseApplication.getInstance().getDaoSession().getRemindBeanDao();
    }


    /**
     * Returns all rows whose Top is "on" or "off", with no delete or visibility filter. Pinned
     * rows come first, newest Top_at first, then unpinned rows, newest Update_at first; both
     * queries are unordered and the sorting happens in memory.
     */
    public List<RemindBean> selectAll() {
        List<RemindBean> usersAsc = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("on")).build().list();
        Collections.sort(usersAsc, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                // The timestamps are wrapped in Date only to use compareTo; comparing d2 to d1
                // gives descending order, so 200 sorts before 100.
                Date d1 = new Date(Long.valueOf(o1.getTop_at()));
                Date d2 = new Date(Long.valueOf(o2.getTop_at()));  //这里是因为Date类型有一个比较大小的方法
                return d2.compareTo(d1);//排序，这里用compareTo，可以比较int，long型。
            }
        });
        List<RemindBean> usersAsc2 = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(usersAsc2, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                Date d1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date d2 = new Date(Long.valueOf(o2.getUpdate_at()));  //这里是因为Date类型有一个比较大小的方法
                return d2.compareTo(d1);//排序，这里用compareTo，可以比较int，long型。
            }
        });
        // Appending keeps the pinned block ahead of the unpinned block whatever their timestamps
        // are.
        usersAsc.addAll(usersAsc2);

        return usersAsc;
    }

    /**
     * Builds the main note list for the folder model held by ModelHelper; both halves use
     * getSelectNoteQuery's scope filters, and the database does the ordering.
     */
    public List<RemindBean> selectAllUnDelete() {
        FolderModel model = ModelHelper.getInstance().getNoteModel();
        String fildName = "update";
        // Any stored rule other than "update", not only "create", switches the unpinned half to
        // Create_at ordering.
        String noteRule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");//修改时间
        if (!noteRule.equals("update")) {//创建时间
            fildName = "create";
        }
        List<RemindBean> notes = new ArrayList<>();
        // Each half gets a fresh builder because where calls accumulate on a builder; reusing one
        // would AND Top "on" with Top "off" and match nothing.
        QueryBuilder<RemindBean> builder = getSelectNoteQuery(model);
        builder.where(RemindBeanDao.Properties.Top.eq("on"));
        notes.addAll(builder.orderDesc(RemindBeanDao.Properties.Top_at).list());
        QueryBuilder<RemindBean> queryBuilder=getSelectNoteQuery(model);
        queryBuilder.where(RemindBeanDao.Properties.Top.eq("off"));
        notes.addAll(queryBuilder.orderDesc(fildName.equals("create") ? RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at).build().list());
        return notes;
    }

    /**
     * Conditions added by where and whereOr are ANDed together, and each whereOr is one
     * parenthesised OR group. Visibility notEq("off") also drops rows whose Visibility is NULL,
     * because SQL comparisons with NULL are never true.
     */
    private QueryBuilder<RemindBean> getSelectNoteQuery(FolderModel model) {
        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder();
        queryBuilder.where(RemindBeanDao.Properties.Delete_at.eq(0), RemindBeanDao.Properties.Visibility.notEq("off"));
        // The user sentinel team id selects personal notes, which are stored with an empty or null
        // Team_id.
        if (FolderKeyUtils.user.equals(model.getTeam_id())) {
            queryBuilder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
            // With no folder id the whole scope is listed. A folder id equal to the privacy
            // sentinel lists privacy notes of any folder. One containing the default-folder marker
            // lists notes with no folder. Any other id matches notes whose Folder_id or
            // Parent_folder_id equals it.
            if (!StringUtils.isNull(model.getFolder_id())) {
                if (FolderKeyUtils.privacy.equals(model.getFolder_id())) {
                    queryBuilder.where(RemindBeanDao.Properties.Privacy.eq("on"));
                } else if (model.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    queryBuilder.whereOr(RemindBeanDao.Properties.Folder_id.eq(""), RemindBeanDao.Properties.Folder_id.isNull());
                } else {
                    queryBuilder.whereOr(RemindBeanDao.Properties.Folder_id.eq(model.getFolder_id()), RemindBeanDao.Properties.Parent_folder_id.eq(model.getFolder_id()));
                }
            }
        } else {
            // Team scope applies the same folder rules as personal scope but has no privacy case.
            queryBuilder.where(RemindBeanDao.Properties.Team_id.eq(model.getTeam_id()));
            if (!StringUtils.isNull(model.getFolder_id())) {
                if (model.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    queryBuilder.whereOr(RemindBeanDao.Properties.Folder_id.eq(""), RemindBeanDao.Properties.Folder_id.isNull());
                } else {
                    queryBuilder.whereOr(RemindBeanDao.Properties.Folder_id.eq(model.getFolder_id()), RemindBeanDao.Properties.Parent_folder_id.eq(model.getFolder_id()));
                }
            }
        }
        return queryBuilder;
    }

    /**
     * Lists notes with Visibility "off" that are not soft-deleted, pinned first by Top_at, then
     * unpinned by the sort rule, both newest first. A teamId equal to the all sentinel skips team
     * filtering, the user sentinel picks personal notes, and any other value must match Team_id
     * exactly.
     */
    public List<RemindBean> selectAllWithinStorageBox(String teamId) {
        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder().orderDesc(RemindBeanDao.Properties.Top_at).where(RemindBeanDao.Properties.Top.eq("on"), RemindBeanDao.Properties.Delete_at.eq("0"), RemindBeanDao.Properties.Visibility.eq("off"));
        if (!FolderKeyUtils.all.equals(teamId)) {//不是限定于下面的条件:
            if (FolderKeyUtils.user.equals(teamId)) {
                queryBuilder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
            } else {
                queryBuilder.where(RemindBeanDao.Properties.Team_id.eq(teamId));
            }
        }
        List<RemindBean> usersAsc = queryBuilder.build().list();
        String fildName = "update";
        // Here only a stored rule of exactly "create" selects Create_at, and only when
        // Util.isLocal reports false for it; any other value keeps Update_at. In
        // selectAllUnDelete, by contrast, any non-"update" value means create.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {//创建时间
            fildName = "create";
        }
        // The unpinned query repeats the team filter because it is a separate builder.
        QueryBuilder<RemindBean> queryBuilder2 = getRemindBeanDao().queryBuilder().orderDesc(fildName.equals("create") ? RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at).where(RemindBeanDao.Properties.Top.eq("off"), RemindBeanDao.Properties.Delete_at.eq("0"), RemindBeanDao.Properties.Visibility.eq("off"));
        if (!FolderKeyUtils.all.equals(teamId)) {//不是限定于下面的条件:
            if (FolderKeyUtils.user.equals(teamId)) {
                queryBuilder2.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
            } else {
                queryBuilder2.where(RemindBeanDao.Properties.Team_id.eq(teamId));
            }
        }
        List<RemindBean> usersAsc2 = queryBuilder2.build().list();
        usersAsc.addAll(usersAsc2);
        return usersAsc;
    }

    /**
     * Same two-block shape as selectAll but ascending, so within each block the oldest Top_at or
     * Update_at comes first.
     */
    public List<RemindBean> selectSyncAll() {
        List<RemindBean> usersAsc = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("on")).build().list();
        Collections.sort(usersAsc, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                Date d1 = new Date(Long.valueOf(o1.getTop_at()));
                Date d2 = new Date(Long.valueOf(o2.getTop_at()));  //这里是因为Date类型有一个比较大小的方法
                // d1.compareTo(d2) gives ascending order: 100 sorts before 200.
                return d1.compareTo(d2);//排序，这里用compareTo，可以比较int，long型。
            }
        });
        List<RemindBean> usersAsc2 = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(usersAsc2, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                Date d1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date d2 = new Date(Long.valueOf(o2.getUpdate_at()));  //这里是因为Date类型有一个比较大小的方法
                return d1.compareTo(d2);//排序，这里用compareTo，可以比较int，long型。
            }
        });

        usersAsc.addAll(usersAsc2);

        return usersAsc;
    }

    /**
     * Returns the same rows, in the same ascending order, as selectSyncAll.
     */
    public List<RemindBean> selectImageSyncAll() {
        List<RemindBean> usersAsc = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("on")).build().list();
        Collections.sort(usersAsc, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                Date d1 = new Date(Long.valueOf(o1.getTop_at()));
                Date d2 = new Date(Long.valueOf(o2.getTop_at()));  //这里是因为Date类型有一个比较大小的方法
                return d1.compareTo(d2);//排序，这里用compareTo，可以比较int，long型。
            }
        });
        List<RemindBean> usersAsc2 = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(usersAsc2, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                Date d1 = new Date(Long.valueOf(o1.getUpdate_at()));
                Date d2 = new Date(Long.valueOf(o2.getUpdate_at()));  //这里是因为Date类型有一个比较大小的方法
                return d1.compareTo(d2);//排序，这里用compareTo，可以比较int，long型。
            }
        });

        usersAsc.addAll(usersAsc2);

        return usersAsc;
    }

    /**
     * insertOrReplace overwrites any existing row with the same primary key instead of failing, so
     * this also serves as a save.
     */
    public void insert(RemindBean note) {
        getRemindBeanDao().insertOrReplace(note);
    }

    /**
     * Marks the note deleted by stamping Delete_at with the current time and saving it. Lists that
     * filter on Delete_at = 0 stop showing it, while selectSyncData and getDeleteNotes can pick it
     * up through Delete_at > 0.
     */
    public void SoftDeletion(RemindBean note) {
        if (note == null) {
            return;
        }
        note.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getRemindBeanDao().insertOrReplace(note);
    }

    /**
     * Saves the whole list in one transaction, with the same replace-on-key behaviour as insert.
     */
    public void insertInTx(List<RemindBean> remindBeans) {
        getRemindBeanDao().insertOrReplaceInTx(remindBeans);
    }

    /**
     * Hard delete: the row is reloaded by note id so the stored entity is the one deleted, and
     * then the operating records for its team and note id are removed. A null bean or an unknown
     * note id does nothing.
     */
    public void delete(RemindBean remindBean) {
        if (remindBean == null) {
            return;
        }
        RemindBean remindBean1 = selectNoteId(remindBean.getNote_id());
        if (remindBean1 == null) {
            return;
        }
        getRemindBeanDao().delete(remindBean1);
        List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(remindBean1.getTeam_id(), remindBean1.getNote_id());
        OperatingRecordUntils.getInstance().deleteInTx(operatingRecordBeans);
    }

    /**
     * Writes the bean's fields to its row by key; a null bean is ignored.
     */
    public void update(RemindBean remindBean) {
        if (remindBean == null) {
            return;
        }
        getRemindBeanDao().update(remindBean);
    }

    /**
     * Removes every note row of every team; operating records are not touched.
     */
    public void deleteAll() {
        getRemindBeanDao().deleteAll();
    }

    /**
     * A null id becomes an empty string before the equality query; unique returns null when no row
     * matches.
     */
    public RemindBean selectNoteId(String noteId) {
        if (noteId == null) {
            noteId = "";
        }
        RemindBeanDao dao = getRemindBeanDao();
        QueryBuilder<RemindBean> queryBuilder = dao.queryBuilder().where(RemindBeanDao.Properties.Note_id.eq(noteId));
        return queryBuilder.unique();
    }

    /**
     * Hard-deletes the row with this note id without touching operating records. Returns early
     * when Util.isLocal reports true for the id or when no row matches.
     */
    public void deleteAt(String noteId) {
        if (Util.isLocal(noteId)) {
            return;
        }
        RemindBean note = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Note_id.eq(noteId)).unique();
        if (note == null) {
            return;
        }
        getRemindBeanDao().delete(note);
    }

    /**
     * Scans all rows, soft-deleted ones included, for the largest Update_at; an empty table
     * returns 0. Example: values 5, 9 and 7 give 9.
     */
    public long selectNew() {
        List<RemindBean> list = getRemindBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long maxNew = list.get(0).getUpdate_at();
        for (RemindBean note : list) {
            long noteNew = note.getUpdate_at();
            if (noteNew > maxNew) {
                maxNew = noteNew;
            }
        }
        return maxNew;
    }

    /**
     * Returns one more than the largest id in the table, or 0 when the table is empty; ids 3, 7
     * and 5 give 8. All rows are loaded into memory for the scan.
     */
    public long selectMaxId() {
        List<RemindBean> list = getRemindBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long maxNew = list.get(0).getId();
        for (RemindBean note : list) {
            long noteNew = note.getId();
            if (noteNew > maxNew) {
                maxNew = noteNew;
            }
        }
        return maxNew + 1;
    }

    /**
     * Lists visible, non-deleted notes whose Folder_id equals folderId exactly, so notes that
     * match only by Parent_folder_id are left out. A null or empty teamId means personal notes.
     */
    public List<RemindBean> selectAllUnDeleteOfMove(String folderId, String teamId) {
        boolean otherNote = true;
        if (StringUtils.isNull(teamId)) {
            otherNote = false;
        }
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder().orderDesc(RemindBeanDao.Properties.Top_at).where(RemindBeanDao.Properties.Top.eq("on"), RemindBeanDao.Properties.Delete_at.eq("0"), RemindBeanDao.Properties.Visibility.notEq("off"), RemindBeanDao.Properties.Folder_id.eq(folderId));
        if (otherNote) {
            builder.where(RemindBeanDao.Properties.Team_id.eq(teamId));
        } else {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        }
        List<RemindBean> usersAsc = builder.build().list();
        String fildName = "update";
        // Same sort-rule check as selectAllWithinStorageBox: only an exact "create" switches to
        // Create_at.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {//创建时间
            fildName = "create";
        }
        // The builder variable is reassigned to a new query rather than extended, so the pinned
        // conditions don't carry over.
        builder = getRemindBeanDao().queryBuilder().orderDesc(fildName.equals("create") ? RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at).where(RemindBeanDao.Properties.Top.eq("off"), RemindBeanDao.Properties.Delete_at.eq("0"), RemindBeanDao.Properties.Visibility.notEq("off"), RemindBeanDao.Properties.Folder_id.eq(folderId));
        if (otherNote) {
            builder.where(RemindBeanDao.Properties.Team_id.eq(teamId));
        } else {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        }
        List<RemindBean> usersAsc2 = builder.build().list();
        usersAsc.addAll(usersAsc2);
        return usersAsc;
    }

    /**
     * Counts rows with Delete_at 0 across every team and folder, hidden notes included, through a
     * SQL COUNT instead of loading rows.
     */
    public long selectNoteCount() {
        //长度
        QueryBuilder query = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0));
        return query.count();
    }

    /**
     * Picks rows with no server id, a non-empty StandbyString2, or a Delete_at above 0. The
     * conditions form a single OR group, so any one is enough. A NULL StandbyString2 does not
     * satisfy notEq(""), because comparisons with NULL are not true.
     */
    public List<RemindBean> selectSyncData() {
        return getRemindBeanDao().queryBuilder().whereOr(RemindBeanDao.Properties.Server_id.isNull(), RemindBeanDao.Properties.Server_id.eq(""), RemindBeanDao.Properties.StandbyString2.notEq(""), RemindBeanDao.Properties.Delete_at.gt(0)).list();
    }


    /**
     * Writes every bean back in a single transaction.
     */
    public void updateInTx(List<RemindBean> remindBeanList) {
        //修改多条数据
        getRemindBeanDao().updateInTx(remindBeanList);
    }

    /**
     * The where arguments are ANDed with the whereOr group, giving Delete_at = 0 AND (server id
     * null or empty) AND (Folder_id or Parent_folder_id equals folderId). A null list result is
     * turned into an empty list.
     */
    public List<RemindBean> getLocalNoteByFolderId(String folderId) {
        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder();
        List<RemindBean> list = queryBuilder.where(RemindBeanDao.Properties.Delete_at.eq(0), queryBuilder.or(RemindBeanDao.Properties.Server_id.isNull(), RemindBeanDao.Properties.Server_id.eq(""))).whereOr(RemindBeanDao.Properties.Folder_id.eq(folderId), RemindBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Counterpart of getLocalNoteByFolderId for notes that already carry a non-null, non-empty
     * server id.
     */
    public List<RemindBean> getOnlineNoteByFolderId(String folderId) {
        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder();
        List<RemindBean> list = queryBuilder.where(RemindBeanDao.Properties.Delete_at.eq(0), queryBuilder.and(RemindBeanDao.Properties.Server_id.isNotNull(), RemindBeanDao.Properties.Server_id.notEq(""))).whereOr(RemindBeanDao.Properties.Folder_id.eq(folderId), RemindBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Matches direct members only; Parent_folder_id is not checked here.
     */
    public List<RemindBean> getFolderNoteByFolderId(String folderId) {
        List<RemindBean> list = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0), RemindBeanDao.Properties.Folder_id.eq(folderId)).list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Searches the model's team scope for notes whose title contains search, plus notes whose
     * child entries match through RemindChildUntils, each note once. Example: title hits A and B,
     * with child hits on B, C and C, add only C. The merged list is then put pinned-first by
     * Top_at and unpinned by the sort rule, newest first.
     */
    public List<RemindBean> getSearch(String search, FolderModel folderModel) {
        List<RemindBean> result = new ArrayList<>();
        QueryBuilder<RemindBean> builder = getModelQuery(folderModel);
        // The search text goes into the LIKE pattern unchanged, so any % or _ in it act as
        // wildcards.
        List<RemindBean> matches = builder.where(RemindBeanDao.Properties.Title.like("%" + search + "%")).list();
        //查询子模型
        List<RemindChildBean> childNotes = RemindChildUntils.getInstance().selectContent(search, folderModel);
        // A HashSet of title-hit ids makes the duplicate check fast, and otherIds also rejects
        // repeats among the child hits.
        Set<String> noteIds = new HashSet<>();
        for (RemindBean note : matches) {
            noteIds.add(note.getNote_id());
        }
        List<String> otherIds = new ArrayList<>();
        for (RemindChildBean childNote : childNotes) {
            String id = childNote.getNote_id();
            if (!noteIds.contains(id) && !otherIds.contains(id)) {
                otherIds.add(id);
            }
        }
        List<RemindBean> otherNotes = new ArrayList<>();
        for (String id : otherIds) {
            // Child hits are resolved one query at a time, and ids with no note row are dropped.
            // These extra notes come through selectNoteId, so getModelQuery's delete and team
            // filters are not applied to them.
            RemindBean note = selectNoteId(id);
            if (note != null) {
                otherNotes.add(note);
            }
        }
        matches.addAll(otherNotes);
        //按照置顶排序查询结果
        List<RemindBean> top_on = new ArrayList<>();
        List<RemindBean> top_off = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            // Anything other than "on", null included, goes to the unpinned group.
            if ("on".equals(matches.get(i).getTop())) {
                top_on.add(matches.get(i));
            } else {
                top_off.add(matches.get(i));
            }
        }
        Collections.sort(top_on, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                return Long.compare(o2.getTop_at(), o1.getTop_at());
            }
        });

        // As in selectAllUnDelete, any rule other than "update" sorts by Create_at.
        String SortType = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        final String finalSortType2 = SortType.equals("update") ? "update" : "create";
        Collections.sort(top_off, new Comparator<RemindBean>() {
            @Override
            public int compare(RemindBean o1, RemindBean o2) {
                if ("create".equals(finalSortType2)) {
                    return Long.compare(o2.getCreate_at(), o1.getCreate_at());
                }
                return Long.compare(o2.getUpdate_at(), o1.getUpdate_at());
            }
        });

        result.addAll(top_on);
        result.addAll(top_off);
        return result;
    }

    /**
     * Applies only the delete and team filters; unlike getSelectNoteQuery, it has no visibility,
     * privacy or folder filter.
     */
    private QueryBuilder<RemindBean> getModelQuery(FolderModel model) {
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder();
        builder.where(RemindBeanDao.Properties.Delete_at.eq(0));
        if (FolderKeyUtils.user.equals(model.getTeam_id())) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(RemindBeanDao.Properties.Team_id.eq(model.getTeam_id()));
        }
        return builder;
    }

    /**
     * Returns notes with no server id that are not soft-deleted. A null or empty team_id selects
     * personal notes.
     */
    public List<RemindBean> getNewNotes(String team_id) {
        List<RemindBean> list = new ArrayList<>();
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(RemindBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.whereOr(RemindBeanDao.Properties.Server_id.isNull(), RemindBeanDao.Properties.Server_id.eq(""));
        builder.where(RemindBeanDao.Properties.Delete_at.eq(0));
        List<RemindBean> temp = builder.list();
        if (temp != null) {
            list.addAll(temp);
        }
        return list;
    }

    /**
     * Returns notes with a non-empty server id and a non-empty StandbyString2 that are not
     * soft-deleted, scoped the same way as getNewNotes.
     */
    public List<RemindBean> getUpdateNotes(String team_id) {
        List<RemindBean> list = new ArrayList<>();
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(RemindBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.where(RemindBeanDao.Properties.Server_id.isNotNull(), RemindBeanDao.Properties.Server_id.notEq(""));
        builder.where(RemindBeanDao.Properties.StandbyString2.isNotNull(), RemindBeanDao.Properties.StandbyString2.notEq(""));
        builder.where(RemindBeanDao.Properties.Delete_at.eq(0));
        List<RemindBean> temp = builder.list();
        if (temp != null) {
            list.addAll(temp);
        }
        return list;
    }

    /**
     * Returns notes with a non-empty server id and Delete_at above 0, so soft-deleted notes that
     * were never given a server id are excluded.
     */
    public List<RemindBean> getDeleteNotes(String team_id) {
        List<RemindBean> list = new ArrayList<>();
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(RemindBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.where(RemindBeanDao.Properties.Server_id.isNotNull(), RemindBeanDao.Properties.Server_id.notEq(""));
        builder.where(RemindBeanDao.Properties.Delete_at.gt(0));
        List<RemindBean> temp = builder.list();
        if (temp != null) {
            list.addAll(temp);
        }
        return list;
    }

    /**
     * Removes each note's operating records, with one lookup per note, before deleting all the
     * notes in one transaction; a null list does nothing.
     */
    public void deleteInTx(List<RemindBean> remindBeans) {
        if (remindBeans == null) {
            return;
        }
        for (int i = 0; i < remindBeans.size(); i++) {
            List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(remindBeans.get(i).getTeam_id(), remindBeans.get(i).getNote_id());
            OperatingRecordUntils.getInstance().deleteInTx(operatingRecordBeans);
        }
        getRemindBeanDao().deleteInTx(remindBeans);
    }


    /**
     * Widget list of visible, non-deleted notes, pinned first. When RoleCheckUtil.isFree() is
     * true, only personal notes are included; otherwise every team's notes are.
     */
    public List<RemindBean> selectWidgetAll() {
        String fildName = "update";
        String noteRule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");//修改时间
        if (!noteRule.equals("update")) {//创建时间
            fildName = "create";
        }
        List<RemindBean> notes = new ArrayList<>();
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0), RemindBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        }
        builder.where(RemindBeanDao.Properties.Top.eq("on"));
        notes.addAll(builder.orderDesc(RemindBeanDao.Properties.Top_at).list());
        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0), RemindBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()) {
            queryBuilder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        }
        queryBuilder.where(RemindBeanDao.Properties.Top.eq("off"));
        notes.addAll(queryBuilder.orderDesc(fildName.equals("create") ? RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at).build().list());
        return notes;
    }

    /**
     * Export list for one scope, pinned first, with no visibility filter; a null or empty team_id
     * means personal notes. When isPrivace is false, only rows with Privacy "off" or null are
     * kept; when it is true, privacy is not filtered.
     */
    public List<RemindBean> selectExportAll(String team_id, boolean isPrivace) {
        String fildName = "update";
        String noteRule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");//修改时间
        if (!noteRule.equals("update")) {//创建时间
            fildName = "create";
        }
        List<RemindBean> notes = new ArrayList<>();
        //有限查找置顶模型
        QueryBuilder<RemindBean> builder = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0));
        builder.where(RemindBeanDao.Properties.Top.eq("on"));
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(RemindBeanDao.Properties.Team_id.eq(team_id));
        }
        if (!isPrivace) {
            builder.whereOr(RemindBeanDao.Properties.Privacy.eq("off"), RemindBeanDao.Properties.Privacy.isNull());
        }
        notes.addAll(builder.orderDesc(RemindBeanDao.Properties.Top_at).list());

        QueryBuilder<RemindBean> queryBuilder = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0));
        queryBuilder.where(RemindBeanDao.Properties.Top.eq("off"));
        if (StringUtils.isNull(team_id)) {
            queryBuilder.whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(RemindBeanDao.Properties.Team_id.eq(team_id));
        }
        if (!isPrivace) {
            queryBuilder.whereOr(RemindBeanDao.Properties.Privacy.eq("off"), RemindBeanDao.Properties.Privacy.isNull());
        }
        notes.addAll(queryBuilder.orderDesc(fildName.equals("create") ? RemindBeanDao.Properties.Create_at : RemindBeanDao.Properties.Update_at).build().list());
        return notes;
    }


    /**
     * Hard-deletes every note of a scope, soft-deleted ones included; a null or empty id, or the
     * user sentinel, means personal notes. Operating records are not removed here, and an empty
     * match skips the transaction.
     */
    public void deleteByTeamId(String id) {
        List<RemindBean> noteModels = new ArrayList<>();
        if (StringUtils.isNull(id) || FolderKeyUtils.user.equals(id)) {
            noteModels = getRemindBeanDao().queryBuilder().whereOr(RemindBeanDao.Properties.Team_id.eq(""), RemindBeanDao.Properties.Team_id.isNull()).list();
        } else {
            noteModels = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Team_id.eq(id)).list();
        }
        if (noteModels != null && noteModels.size() > 0) {
            getRemindBeanDao().deleteInTx(noteModels);
        }
    }

    /**
     * Moves all of a team's notes into personal scope by clearing the team, folder and parent
     * folder ids, then saves them in one transaction. A null or empty id returns early.
     */
    public void updateToUser(String id) {
        if (StringUtils.isNull(id)) {
            return;
        }
        List<RemindBean> noteModels = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Team_id.eq(id)).list();
        long time = SystemUtil.getlongcurrentTimeMillis();
        for (int i = 0; i < noteModels.size(); i++) {
            RemindBean noteModel = noteModels.get(i);
            noteModel.setTeam_id("");
            noteModel.setFolder_id("");
            noteModel.setParent_folder_id("");
            // Adding the list index keeps the values distinct and in list order: with time 1000,
            // three notes get 1000, 1001 and 1002.
            noteModel.setFold_at(i + time);
        }
        insertInTx(noteModels);
    }

    /**
     * Counts non-deleted notes in the folder, or with it as parent folder, by loading them and
     * taking the list size.
     */
    public int getFolderNoteCount(String id) {
        List<RemindBean> noteModels = getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Delete_at.eq(0)).whereOr(RemindBeanDao.Properties.Folder_id.eq(id), RemindBeanDao.Properties.Parent_folder_id.eq(id)).list();
        return noteModels != null ? noteModels.size() : 0;
    }

    /**
     * SQL COUNT of non-deleted notes whose Team_id equals id exactly; it has no null or empty
     * handling.
     */
    public long getTeamNoteCount(String id) {
        return getRemindBeanDao().queryBuilder().where(RemindBeanDao.Properties.Team_id.eq(id), RemindBeanDao.Properties.Delete_at.eq(0)).count();
    }
}
