/*
 * Reads and writes note rows (TimeLineBean) in the local greenDAO database through one cached
 * TimeLineBeanDao, reached through a lazily created singleton. Many list methods follow one
 * pattern: a pinned query (top "on") ordered by top_at newest first, then an unpinned query (top
 * "off") ordered by create_at or update_at according to the stored sort rule, with the two results
 * concatenated. Scope is chosen by team_id (empty or null for the user's own notes), folder_id or
 * parent_folder_id, delete_at (0 for live rows, set to a time by SoftDeletion) and visibility.
 * Sync helpers pick rows by whether server_id is set, a non-empty StandbyString2 and delete_at,
 * and some deletions also clear matching operating records through OperatingRecordUntils.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.greendao.TimeLineBeanDao;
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

/**
 * Data-access helper for note rows; every method reaches the database through getTimeLineBeanDao,
 * so all callers share the one cached DAO.
 */
public class TimeLineUntils {
    private static TimeLineUntils instance=null;
    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static TimeLineUntils getInstance(){
        if (instance==null){
            instance=new TimeLineUntils();
        }
        return  instance;
    }
    /**
     * Cached DAO shared by all callers; it stays null until getTimeLineBeanDao or initDao fills it
     * from the application's DaoSession.
     */
    private static TimeLineBeanDao timelinebeandao;
    public static TimeLineBeanDao getTimeLineBeanDao(){
        if (timelinebeandao == null) {
            timelinebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineBeanDao();
        }
        return timelinebeandao;
    }
    /**
     * Overwrites the cached DAO unconditionally, unlike getTimeLineBeanDao, so calling it after
     * the application's DaoSession has been replaced makes every later query use the new session's
     * DAO.
     */
    public static void initDao(){
        timelinebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineBeanDao();
    }

    /**
     * 获取全部笔记
     */
    public List<TimeLineBean> selectAll() {
        // Loads every pinned row regardless of deletion, team or folder; rows whose top is neither
        // "on" nor "off", such as null, appear in neither list.
        List<TimeLineBean> topBean = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();
        // Sorts pinned notes newest pin first: the comparator compares t2 against t1, so top_at
        // 300 comes before top_at 100.
        Collections.sort(topBean, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getTop_at()));
                Date date2 = new Date(Long.valueOf(t2.getTop_at()));
                return date2.compareTo(date1);
            }
        });
        List<TimeLineBean> bottomList = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(bottomList, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(t2.getUpdate_at()));
                return date2.compareTo(date1);
            }
        });
        // Pinned rows come first, followed by unpinned rows ordered by update_at descending; the
        // list returned is the mutable list from the first query.
        topBean.addAll(bottomList);
        return topBean;
    }

    /**
     * Builds the shared filter for the note list of a FolderModel: live rows whose visibility is
     * not "off", then a team scope and an optional folder scope. Each whereOr adds one
     * parenthesised OR group that is ANDed with the other conditions, so the folder test narrows
     * the team test rather than widening it. Callers add the top condition and ordering
     * themselves.
     */
    private QueryBuilder<TimeLineBean> getSelectNoteQuery(FolderModel model) {
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        // 只查询未删除且可见性不为 off 的笔记
        query.where(TimeLineBeanDao.Properties.Delete_at.eq(0),
                TimeLineBeanDao.Properties.Visibility.notEq("off"));
        // User scope: team_id empty or null. Any other team id is matched exactly in the else
        // branch.
        if (FolderKeyUtils.user.equals(model.getTeam_id())) {
            // user
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
            // With no folder id the team_id test is the only scope condition, so every note of the
            // user is listed.
            if (StringUtils.isNull(model.getFolder_id())) {
                // 如果是自己的home,就只check team_id即可
            } else {
                // The privacy folder key matches notes with privacy "on" in any of the user's
                // folders, since no folder condition is added with it.
                if (FolderKeyUtils.privacy.equals(model.getFolder_id())) {
                    query.where(TimeLineBeanDao.Properties.Privacy.eq("on"));
                } else {
                    // Uses contains rather than equals, so any folder id holding the
                    // default-folder key selects notes that have no folder at all.
                    if (model.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                        // 默认文件夹：没有 folder_id 的笔记
                        query.whereOr(TimeLineBeanDao.Properties.Folder_id.eq(""), TimeLineBeanDao.Properties.Folder_id.isNull());
                    } else {
                        // A real folder matches notes whose folder_id is that folder or whose
                        // parent_folder_id names it.
                        query.whereOr(TimeLineBeanDao.Properties.Folder_id.eq(model.getFolder_id()), TimeLineBeanDao.Properties.Parent_folder_id.eq(model.getFolder_id()));
                    }
                }

            }
        } else {
            // team
            query.where(TimeLineBeanDao.Properties.Team_id.eq(model.getTeam_id()));
            // Team scope has no privacy branch; a privacy key here is treated as an ordinary
            // folder id unless it contains the default-folder key.
            if (StringUtils.isNull(model.getFolder_id())) {

            } else {
                // 需要查询条件！
                if (model.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    // 默认文件夹：没有 folder_id 的笔记
                    query.whereOr(TimeLineBeanDao.Properties.Folder_id.eq(""), TimeLineBeanDao.Properties.Folder_id.isNull());
                } else {
                    query.whereOr(TimeLineBeanDao.Properties.Folder_id.eq(model.getFolder_id()), TimeLineBeanDao.Properties.Parent_folder_id.eq(model.getFolder_id()));
                }
            }

        }
        return query;
    }

    /**
     * Returns the notes of the folder model currently held by ModelHelper: pinned ones by top_at
     * descending, then unpinned ones by the chosen sort column descending.
     */
    public List<TimeLineBean> selectAllUnDelete() {

        FolderModel folderModel = ModelHelper.getInstance().getNoteModel();

        // Normalises the stored rule, with "update" passed as the fallback: only the exact value
        // "update" keeps update order; anything else, e.g. "create" or an unknown "title", gives
        // create order.
        String rule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (rule.equals("update")) {
            rule = "update";
        } else {
            rule = "create";
        }

        List<TimeLineBean> returnList = new ArrayList<>();
        // Two separate builders are needed because the top condition and ordering added here would
        // otherwise remain on the builder used for the unpinned list.
        QueryBuilder<TimeLineBean> query = getSelectNoteQuery(folderModel);
        query.where(TimeLineBeanDao.Properties.Top.eq("on"));
        List<TimeLineBean> topList = query.orderDesc(TimeLineBeanDao.Properties.Top_at).list();
        returnList.addAll(topList);

        QueryBuilder<TimeLineBean> query2 = getSelectNoteQuery(folderModel);
        query2.where(TimeLineBeanDao.Properties.Top.eq("off"));
        // With rule "create" a note created at 500 and edited at 900 is placed by 500; with
        // "update" it is placed by 900.
        List<TimeLineBean> bottomList = query2.orderDesc(rule.equals("create")?TimeLineBeanDao.Properties.Create_at:TimeLineBeanDao.Properties.Update_at).build().list();
        returnList.addAll(bottomList);
        return returnList;
    }

    /**
     * Lists storage-box notes: live rows whose visibility equals "off", the reverse of the filter
     * in getSelectNoteQuery. teamId picks the scope: the "all" key adds no team condition, the
     * user key matches empty or null team_id, anything else is matched exactly.
     */
    public List<TimeLineBean> selectAllWithinStorageBox(String teamId) {
        QueryBuilder<TimeLineBean> topQuery = getTimeLineBeanDao().queryBuilder().orderDesc(TimeLineBeanDao.Properties.Top_at).where(TimeLineBeanDao.Properties.Top.eq("on"),
                TimeLineBeanDao.Properties.Delete_at.eq("0"), TimeLineBeanDao.Properties.Visibility.eq("off"));

        if (FolderKeyUtils.all.equals(teamId)) {
            // 全部不需要任何查询
        } else {
            if (FolderKeyUtils.user.equals(teamId)) {
                topQuery.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
            } else {
                topQuery.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
            }
        }

        // Pinned results come back already ordered by top_at descending from the orderDesc set
        // when the builder was created.
        List<TimeLineBean> topBean = topQuery.build().list();

        // 开始查询
        String rule;
        // Default here is update order: create is used only when the stored rule is exactly
        // "create" and Util.isLocal returns false for it. This is the opposite default of
        // selectAllUnDelete, where any value other than "update" means create.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
            rule = "create";
        } else {
            rule = "update";
        }

        // 不置顶的笔记 update
        QueryBuilder<TimeLineBean> bottomQuery = getTimeLineBeanDao().queryBuilder().orderDesc(rule.equals("create")?TimeLineBeanDao.Properties.Create_at:TimeLineBeanDao.Properties.Update_at)
                .where(TimeLineBeanDao.Properties.Top.eq("off"),
                        TimeLineBeanDao.Properties.Delete_at.eq("0"), TimeLineBeanDao.Properties.Visibility.eq("off"));
        // Same team scope as the pinned query, repeated because each builder carries its own
        // conditions.
        if (FolderKeyUtils.all.equals(teamId)) {
            // 全部不需要任何查询
        } else {
            if (FolderKeyUtils.user.equals(teamId)) {
                bottomQuery.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
            } else {
                bottomQuery.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
            }
        }

        List<TimeLineBean> bottomList = bottomQuery.build().list();

        topBean.addAll(bottomList);
        return topBean;
    }

    /**
     * 给要同步的全部笔记
     */
    public List<TimeLineBean> selectSyncAll() {
        // Returns every row, soft-deleted and hidden ones included, with no team or folder filter:
        // pinned rows then unpinned rows.
        List<TimeLineBean> topBean = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();
        Collections.sort(topBean, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getTop_at()));
                Date date2 = new Date(Long.valueOf(t2.getTop_at()));
                // Ascending order this time (date1 before date2), so the oldest pin comes first:
                // top_at 100 precedes 300, the reverse of selectAll.
                return date1.compareTo(date2);
            }
        });
        // Unpinned rows are ordered by update_at ascending, oldest edit first.
        List<TimeLineBean> bottomList = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(bottomList, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(t2.getUpdate_at()));
                return date1.compareTo(date2);
            }
        });
        topBean.addAll(bottomList);
        return topBean;
    }

    /**
     * Same rows and the same ascending ordering as selectSyncAll, built by its own queries.
     */
    public List<TimeLineBean> selectImageSyncAll() {
        List<TimeLineBean> topBean = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("on")).build().list();
        Collections.sort(topBean, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getTop_at()));
                Date date2 = new Date(Long.valueOf(t2.getTop_at()));
                return date1.compareTo(date2);
            }
        });
        List<TimeLineBean> bottomList = getTimeLineBeanDao().queryBuilder()
                .where(TimeLineBeanDao.Properties.Top.eq("off")).build().list();
        Collections.sort(bottomList, new Comparator<TimeLineBean>() {
            @Override
            public int compare(TimeLineBean t1, TimeLineBean t2) {
                Date date1 = new Date(Long.valueOf(t1.getUpdate_at()));
                Date date2 = new Date(Long.valueOf(t2.getUpdate_at()));
                return date1.compareTo(date2);
            }
        });
        topBean.addAll(bottomList);
        return topBean;
    }

    /**
     * 添加一条数据
     */

    public void insert(TimeLineBean bean) {
        // insertOrReplace writes a new row or overwrites the row with the same primary key.
        getTimeLineBeanDao().insertOrReplace(bean);
    }

    public void insertInTx(List<TimeLineBean> list) {
        // All rows are written in one transaction, each inserted or replacing an existing row with
        // the same key.
        getTimeLineBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * 删除一条数据
     */

    public void delete(TimeLineBean bean) {
        if (bean == null || bean == null) {
            return;
        }
        // Deletes the stored copy found by note_id rather than the passed object; nothing happens
        // when no row has that note_id.
        TimeLineBean model = selectNoteId(bean.getNote_id());
        if (model == null) return;
        TimeLineUntils.getInstance().getTimeLineBeanDao().delete(model);
        // Operating records are looked up by the stored row's team_id and note_id and removed
        // after the note; deleteByNoteId and deleteAt skip this step.
        List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId(model.getTeam_id(), model.getNote_id());
        OperatingRecordUntils.getInstance().deleteInTx(list);
    }
/**
     * 删除一条数据
     */
  public void deleteByNoteId(String id) {
    // Removes every row with this note_id in one transaction, unlike deleteAt which expects at
    // most one; operating records are left in place.
    List<TimeLineBean> list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Note_id.eq(id)).list();
 getTimeLineBeanDao().deleteInTx(list);
    }
    /**
     * 更新一条数据
     */

    public void update(TimeLineBean bean) {

        // Null beans are ignored; greenDAO's update writes by primary key and does not insert a
        // missing row.
        if (bean == null) {
            return;
        }

        getTimeLineBeanDao().update(bean);
    }

    /**
     * 删除全部数据
     */

    public void deleteAll() {

        // Clears the whole note table without touching operating records.
        getTimeLineBeanDao().deleteAll();
    }

    /**
     * 根据note_id查询对应笔记
     *
     * @param noteId
     * @return
     */

    public TimeLineBean selectNoteId(String noteId) {
        // A null id becomes the empty string so the eq condition has a value; it then matches only
        // rows whose note_id is empty.
        if (noteId == null) {
            noteId = "";
        }
        // unique() returns null when nothing matches and throws greenDAO's DaoException when more
        // than one row matches.
        return getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Note_id.eq(noteId)).unique();
    }

    /**
     * 根据ID删除
     */
    public void deleteAt(String noteId) {
        // Same lookup as selectNoteId without the null guard, then a hard delete of that one row;
        // operating records stay.
        TimeLineBean account = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Note_id.eq(noteId)).unique();
        if (account == null) return;
        getTimeLineBeanDao().delete(account);
    }

    /**
     * 获取笔记中最大的update_at
     *
     * @return
     */
    public long selectNew() {
        // Scans all rows in memory, deleted and hidden ones included; an empty table gives 0.
        List<TimeLineBean> account = getTimeLineBeanDao().loadAll();
        if (account.size() == 0) {
            return 0;
        }
        // Starts from the first row and keeps the largest update_at seen, e.g. 5, 9, 7 gives 9.
        long LastTime = account.get(0).getUpdate_at();
        for (TimeLineBean model : account) {
            long Time = model.getUpdate_at();
            if (Time > LastTime) {
                LastTime = Time;
            }
        }

        return LastTime;
    }

    /**
     * 获取到数据中最大的id +1
     */
    public long selectMaxId() {
        // Loads every row to find the largest primary key; an empty table returns 0 rather than 1.
        List<TimeLineBean> account = getTimeLineBeanDao().loadAll();
        if (account.size() == 0) {
            return 0;
        }
        long MaxId = account.get(0).getId();
        for (TimeLineBean model : account) {
            long Time = model.getId();
            if (Time > MaxId) {
                MaxId = Time;
            }
        }

        // Ids 3 and 8 give 9.
        return MaxId + 1;
    }
    /*
     * 软删除
     * */
    public void SoftDeletion(TimeLineBean bean) {
        if (bean == null || bean == null) {
            return;
        }
        // The row keeps its data but delete_at gets the current time, so every query filtering
        // delete_at 0 skips it, while selectSyncData and getDeleteNotes find it through delete_at
        // greater than 0.
        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getTimeLineBeanDao().insertOrReplace(bean);
    }

    /**
     * Lists live, visible notes whose folder_id equals folderKey exactly, without the
     * parent_folder_id match used elsewhere: pinned first by top_at descending, then unpinned by
     * the sort column.
     */
    public List<TimeLineBean> selectAllUnDeleteOfMove(String folderKey, String team_id) {

        // When StringUtils.isNull reports team_id, notes with an empty or null team_id are
        // selected; otherwise team_id must match exactly.
        boolean isTeamNote = !StringUtils.isNull(team_id);

        List<TimeLineBean> returnList = new ArrayList<>();
        QueryBuilder<TimeLineBean> topQuery = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder()
                .orderDesc(TimeLineBeanDao.Properties.Top_at)
                .where(TimeLineBeanDao.Properties.Top.eq("on"),
                        TimeLineBeanDao.Properties.Delete_at.eq("0"),
                        TimeLineBeanDao.Properties.Visibility.notEq("off"),
                        TimeLineBeanDao.Properties.Folder_id.eq(folderKey));

        if (isTeamNote) {
            topQuery.where(TimeLineBeanDao.Properties.Team_id.eq(team_id));
        } else {
            topQuery.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        }


        List<TimeLineBean> topList = topQuery.build().list();
        returnList.addAll(topList);

        // 开始查询
        List<TimeLineBean> bottomList = new ArrayList<>();
        String rule;
        // Same rule as selectAllWithinStorageBox: update unless the stored rule is "create" and
        // Util.isLocal is false for it.
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
            rule = "create";
        } else {
            rule = "update";
        }


        // 不置顶的笔记 update
        QueryBuilder<TimeLineBean> bottomQuery = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder()
                .orderDesc(rule.equals("create")?TimeLineBeanDao.Properties.Create_at:TimeLineBeanDao.Properties.Update_at)
                .where(TimeLineBeanDao.Properties.Top.eq("off"),
                        TimeLineBeanDao.Properties.Delete_at.eq("0"),
                        TimeLineBeanDao.Properties.Visibility.notEq("off"),
                        TimeLineBeanDao.Properties.Folder_id.eq(folderKey));

        if (isTeamNote) {
            bottomQuery.where(TimeLineBeanDao.Properties.Team_id.eq(team_id));
        } else {
            bottomQuery.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        }

        // The empty list bottomList started with is replaced by the query result.
        bottomList = bottomQuery.build().list();

        returnList.addAll(bottomList);
        return returnList;
    }

    /**
     * 获取笔记总量
     */
    public long selectNoteCount() {
        // Counts live rows across all teams and folders, hidden ones included.
        return getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0)).count();
    }

    ///////////////// 同步模块
    /**
     * 数据同步筛选
     */
    public List<TimeLineBean> selectSyncData() {
        // Rows needing sync: any row with no server_id, with a non-empty StandbyString2, or with
        // delete_at above 0. In SQL a null StandbyString2 fails notEq(""), so that condition picks
        // only rows holding text.
        return getTimeLineBeanDao().queryBuilder()
                .whereOr(TimeLineBeanDao.Properties.Server_id.isNull(),
                        TimeLineBeanDao.Properties.Server_id.eq(""),
                        TimeLineBeanDao.Properties.StandbyString2.notEq(""), //判断修改逻辑
                        TimeLineBeanDao.Properties.Delete_at.gt(0)).list();
    }

    /**
     * Writes all beans by primary key in one transaction.
     */
    public void updateInTx(List<TimeLineBean> updateList) {
        getTimeLineBeanDao().updateInTx(updateList);
    }

    /**
     * 查询本地笔记
     */
    public List<TimeLineBean> getLocalNoteByFolderId(String sourceNoteId) {
        // Live notes that have no server_id yet and sit in the folder or have it as parent.
        // query.or builds a condition that where ANDs with delete_at, and whereOr adds the folder
        // group.
        List<TimeLineBean> list = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        list = query.where(TimeLineBeanDao.Properties.Delete_at.eq(0), query.or(TimeLineBeanDao.Properties.Server_id.isNull(), TimeLineBeanDao.Properties.Server_id.eq("")))
                .whereOr(TimeLineBeanDao.Properties.Folder_id.eq(sourceNoteId), TimeLineBeanDao.Properties.Parent_folder_id.eq(sourceNoteId)).list();
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * 查询服务器笔记
     */
    public List<TimeLineBean> getOnlineNoteByFolderId(String sourceNoteId) {
        List<TimeLineBean> list = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        // query.and groups server_id not null and not empty; where already ANDs its arguments, so
        // the grouping does not change the result.
        list = query.where(TimeLineBeanDao.Properties.Delete_at.eq(0), query.and(TimeLineBeanDao.Properties.Server_id.isNotNull(), TimeLineBeanDao.Properties.Server_id.notEq("")))
                .whereOr(TimeLineBeanDao.Properties.Folder_id.eq(sourceNoteId), TimeLineBeanDao.Properties.Parent_folder_id.eq(sourceNoteId)).list();
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    /**
     * 查询在这个文件夹里面的笔记
     */
    public List<TimeLineBean> getFolderNoteByFolderId(String server_id) {
        // Matches folder_id exactly; parent_folder_id and team are not checked, and hidden notes
        // are included.
        List<TimeLineBean> list = new ArrayList<>();
        list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0), TimeLineBeanDao.Properties.Folder_id.eq(server_id)).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Searches notes in the FolderModel's team scope: titles containing the text, plus notes whose
     * child content matched in TimeLineChildUntils.selectContent. Child hits are resolved to notes
     * by note_id, merged without duplicates, then split into pinned and unpinned lists and ordered
     * like the note list.
     */
    public List<TimeLineBean> getSearch(String contain, FolderModel model) {
        List<TimeLineBean> outputList = new ArrayList<>();

        List<TimeLineBean> matches;
        // The title match uses SQL LIKE with the text between % signs; the scope comes from
        // getModelQuery, so folder and visibility are not filtered.
        matches = getModelQuery(model)
                .where(TimeLineBeanDao.Properties.Title.like("%" + contain + "%"))
                .list();

        List<TimeLineModeBean> childMatches = TimeLineChildUntils.getInstance().selectContent(contain, model);

        // 筛选 matches中的note_id,再添加childMatches中的note_id
        Set<String> noteIdSet = new HashSet<>();
        // noteIdSet holds the title hits, so a note matched by both title and content is returned
        // once.
        for (int i = 0; i < matches.size(); i++) {
            noteIdSet.add(matches.get(i).getNote_id());
        }

        List<String> childNoteIds = new ArrayList<>();
        for (int i = 0; i < childMatches.size(); i++) {
            TimeLineModeBean childModel = childMatches.get(i);
            String noteId = childModel.getNote_id();
            // Several child rows of one note yield a single id, because childNoteIds is checked
            // before adding.
            if (!noteIdSet.contains(noteId)) {
                if (!childNoteIds.contains(noteId)) {
                    childNoteIds.add(noteId);
                }
            }
        }

        List<TimeLineBean> childNotes = new ArrayList<>();
        for (String id : childNoteIds) {
            // selectNoteId adds no team or delete filter, so a content hit resolves to whichever
            // row has that note_id; ids with no row are dropped.
            TimeLineBean note = TimeLineUntils.getInstance().selectNoteId(id);
            if (note != null) {
                childNotes.add(note);
            }
        }

        matches.addAll(childNotes);

        //除却置顶笔记
        List<TimeLineBean> topBean = new ArrayList<>();
        List<TimeLineBean> bottomList = new ArrayList<>();
        // Only top equal to "on" counts as pinned; null or any other value goes to the unpinned
        // list.
        for (int i = 0; i < matches.size(); i++) {
            if ("on".equals(matches.get(i).getTop())) {
                topBean.add(matches.get(i));
            } else {
                bottomList.add(matches.get(i));
            }
        }
        //首先对置顶的笔记进行排序
        Collections.sort(topBean, (t1, t2) -> Long.compare(t2.getTop_at(), t1.getTop_at()));
        //对不置顶的笔记进行排序
        String rule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        // Same normalisation as selectAllUnDelete: anything but "update" sorts by create_at.
        if (rule.equals("update")) {
            rule = "update";
        } else {
            rule = "create";
        }
        // Copied into a final local because the lambda below cannot capture rule, which is
        // reassigned above.
        final String sortType = rule;
        // Long.compare with t2 first gives descending order, newest create_at or update_at first.
        Collections.sort(bottomList, (t1, t2) -> {
            if ("create".equals(sortType)) {
                return Long.compare(t2.getCreate_at(), t1.getCreate_at());
            } else {
                return Long.compare(t2.getUpdate_at(), t1.getUpdate_at());
            }
        });

        outputList.addAll(topBean);
        outputList.addAll(bottomList);
        return outputList;
    }

    /**
     * 获取不同模式的笔记
     * @param model
     * @return
     */
    private QueryBuilder<TimeLineBean> getModelQuery(FolderModel model) {
        // Adds only the delete_at 0 test and the team scope: the user key matches empty or null
        // team_id, any other value is an exact team match.
        QueryBuilder<TimeLineBean> query = this.getTimeLineBeanDao().queryBuilder();
        query.where(TimeLineBeanDao.Properties.Delete_at.eq(0));
        if (FolderKeyUtils.user.equals(model.getTeam_id())) {
            // user
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            // team
            query.where(TimeLineBeanDao.Properties.Team_id.eq(model.getTeam_id()));
        }
        return query;
    }

    /**
     * Notes never uploaded: in the given scope, server_id null or empty and delete_at 0. When
     * StringUtils.isNull reports teamId, rows with an empty or null team_id are used.
     */
    public List<TimeLineBean> getNewNotes(String teamId) {
        List<TimeLineBean> list = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        if (StringUtils.isNull(teamId)) {
            // user
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            // team
            query.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
        }
        // whereOr adds one OR group that is ANDed with the team condition.
        query.whereOr(TimeLineBeanDao.Properties.Server_id.isNull(), TimeLineBeanDao.Properties.Server_id.eq(""));
        query.where(TimeLineBeanDao.Properties.Delete_at.eq(0));

        List<TimeLineBean> localList = query.list();
        if (localList != null) {
            list.addAll(localList);
        }
        return list;
    }

    /**
     * Uploaded notes with pending local edits: server_id set and StandbyString2 set, and not
     * deleted.
     */
    public List<TimeLineBean> getUpdateNotes(String teamId) {
        List<TimeLineBean> list = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        if (StringUtils.isNull(teamId)) {
            // user
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            // team
            query.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
        }
        query.where(TimeLineBeanDao.Properties.Server_id.isNotNull(), TimeLineBeanDao.Properties.Server_id.notEq(""));
        query.where(TimeLineBeanDao.Properties.StandbyString2.isNotNull(), TimeLineBeanDao.Properties.StandbyString2.notEq(""));
        query.where(TimeLineBeanDao.Properties.Delete_at.eq(0));

        List<TimeLineBean> localList = query.list();
        if (localList != null) {
            list.addAll(localList);
        }
        return list;
    }

    /**
     * Uploaded notes that were soft-deleted locally; rows without a server_id are not returned
     * even when deleted.
     */
    public List<TimeLineBean> getDeleteNotes(String teamId) {
        List<TimeLineBean> list = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = getTimeLineBeanDao().queryBuilder();
        if (StringUtils.isNull(teamId)) {
            // user
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            // team
            query.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
        }
        query.where(TimeLineBeanDao.Properties.Server_id.isNotNull(), TimeLineBeanDao.Properties.Server_id.notEq(""));
        query.where(TimeLineBeanDao.Properties.Delete_at.gt(0));

        List<TimeLineBean> localList = query.list();
        if (localList != null) {
            list.addAll(localList);
        }
        return list;
    }

    /**
     * Removes each note's operating records first, by team_id and note_id, then deletes the notes
     * in one transaction; the record deletions are separate calls made before it.
     */
    public void deleteInTx(List<TimeLineBean> list) {
        if (list == null) {
            return;
        }

        // 先删除每条笔记对应的操作记录
        for (int i = 0; i < list.size(); i++) {
            List<OperatingRecordBean> opList = OperatingRecordUntils.getInstance().selectLocalId(list.get(i).getTeam_id(), list.get(i).getNote_id());
            OperatingRecordUntils.getInstance().deleteInTx(opList);
        }
        getTimeLineBeanDao().deleteInTx(list);
    }

    /**
     * Lists live, visible notes in pinned-then-unpinned order. When RoleCheckUtil.isFree() is true
     * only notes with an empty or null team_id are included; otherwise notes from every team are.
     */
    public List<TimeLineBean> selectWidgetAll() {
        String rule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (rule.equals("update")) {
            rule = "update";
        } else {
            rule = "create";
        }

        List<TimeLineBean> returnList = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0), TimeLineBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()) {
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        }
        query.where(TimeLineBeanDao.Properties.Top.eq("on"));
        List<TimeLineBean> topList = query.orderDesc(TimeLineBeanDao.Properties.Top_at).list();
        returnList.addAll(topList);

        // 开始查询
        List<TimeLineBean> bottomList = new ArrayList<>();

        // 不置顶的笔记 update
        QueryBuilder<TimeLineBean> query2 = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0), TimeLineBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()) {
            query2.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        }
        query2.where(TimeLineBeanDao.Properties.Top.eq("off"));

        // Unpinned list ordered by the normalised rule, as in selectAllUnDelete.
        bottomList = query2.orderDesc(rule.equals("create")?TimeLineBeanDao.Properties.Create_at:TimeLineBeanDao.Properties.Update_at).build().list();

        returnList.addAll(bottomList);
        return returnList;
    }

    /**
     * Lists live notes of one scope in pinned-then-unpinned order, with no visibility filter. When
     * StringUtils.isNull reports teamId, rows with an empty or null team_id are used; isPrivacy
     * false keeps only notes whose privacy is "off" or null.
     */
    public List<TimeLineBean> selectExportAll(String teamId, boolean isPrivacy) {
        String rule = SPUtil.getString(KeyUtil.Note_Sort_Rule, "update");
        if (rule.equals("update")) {
            rule = "update";
        } else {
            rule = "create";
        }

        List<TimeLineBean> returnList = new ArrayList<>();
        QueryBuilder<TimeLineBean> query = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0));

        query.where(TimeLineBeanDao.Properties.Top.eq("on"));
        if (StringUtils.isNull(teamId)) {
            query.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            query.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
        }
        // 排除隐私笔记
        if (!isPrivacy) {
            // A null privacy counts as not private; this OR group is ANDed with the team
            // condition.
            query.whereOr(TimeLineBeanDao.Properties.Privacy.eq("off"), TimeLineBeanDao.Properties.Privacy.isNull());
        }
        List<TimeLineBean> topList = query.orderDesc(TimeLineBeanDao.Properties.Top_at).list();
        returnList.addAll(topList);

        List<TimeLineBean> bottomList = new ArrayList<>();
        QueryBuilder<TimeLineBean> query2 = TimeLineUntils.getInstance().getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0));
        query2.where(TimeLineBeanDao.Properties.Top.eq("off"));
        if (StringUtils.isNull(teamId)) {
            query2.whereOr(TimeLineBeanDao.Properties.Team_id.eq(""), TimeLineBeanDao.Properties.Team_id.isNull());
        } else {
            query2.where(TimeLineBeanDao.Properties.Team_id.eq(teamId));
        }
        // 排除隐私笔记
        if (!isPrivacy) {
            query2.whereOr(TimeLineBeanDao.Properties.Privacy.eq("off"), TimeLineBeanDao.Properties.Privacy.isNull());
        }
        bottomList = query2.orderDesc(rule.equals("create")?TimeLineBeanDao.Properties.Create_at:TimeLineBeanDao.Properties.Update_at).build().list();

        returnList.addAll(bottomList);
        return returnList;
    }

    /**
     * Hard-deletes every row of a scope, soft-deleted ones included; operating records are not
     * removed. A teamId reported by StringUtils.isNull, or the user key, selects rows with an
     * empty or null team_id.
     */
    public void deleteByTeamId(String teamId) {
        List<TimeLineBean> list = new ArrayList<>();
        if (StringUtils.isNull(teamId) || FolderKeyUtils.user.equals(teamId)) {
            list = getTimeLineBeanDao().queryBuilder().whereOr(TimeLineBeanDao.Properties.Team_id.isNull(), TimeLineBeanDao.Properties.Team_id.eq("")).list();
        } else {
            list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Team_id.eq(teamId)).list();
        }

        if (list != null && list.size() > 0) {
            getTimeLineBeanDao().deleteInTx(list);
        }
    }

    /**
     * Moves all rows of a team to the user: team, folder and parent folder are cleared and fold_at
     * is stamped, then the rows are written back with insertOrReplaceInTx. An id reported by
     * StringUtils.isNull does nothing.
     */
    public void updateToUser(String teamId) {
        if (StringUtils.isNull(teamId)) {
            return;
        }
        List<TimeLineBean> list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Team_id.eq(teamId)).list();
        long fold_at = SystemUtil.getlongcurrentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            TimeLineBean bean = list.get(i);
            bean.setTeam_id("");
            bean.setFolder_id("");
            bean.setParent_folder_id("");
            // Adding the index gives each row a distinct, increasing fold_at: with a time of 1000
            // and three notes, 1000, 1001 and 1002.
            bean.setFold_at(fold_at+i);
        }
        insertInTx(list);
    }

    /**
     * 查询某个文件夹笔记下的笔记数
     */
    public int getFolderNoteCount(String folderId) {
        // Counts live notes in the folder or with it as parent, for any team and any visibility;
        // the rows are loaded in full to count them.
        List<TimeLineBean> list = getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Delete_at.eq(0)).whereOr(TimeLineBeanDao.Properties.Folder_id.eq(folderId),
                TimeLineBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 查询团队的笔记数
     */
    public long getTeamNoteCount(String teamId) {
        // Counts live notes whose team_id equals teamId exactly; an empty id counts only rows with
        // an empty team_id, not null ones.
        return getTimeLineBeanDao().queryBuilder().where(TimeLineBeanDao.Properties.Team_id.eq(teamId), TimeLineBeanDao.Properties.Delete_at.eq(0)).count();
    }
}
