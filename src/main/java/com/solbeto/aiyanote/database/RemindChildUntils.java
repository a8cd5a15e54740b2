/*
 * Stores, queries, sorts and deletes reminder item rows (RemindChildBean) through one greenDAO DAO
 * that sits in a static field and is shared by every caller. getRemindChildBeanDao fetches that
 * DAO lazily from the application's DaoSession, and initDao must run after the session is switched
 * so that later calls reach the new database. Most list queries filter by note id, by team id (an
 * empty or null Team_id means the personal space) and by Delete_at, where 0 keeps live rows and a
 * positive time marks a soft deletion. The sync helpers pick out three kinds of row: rows with no
 * Server_id, rows with a non-empty StandbyString2, and soft-deleted rows that have a Server_id.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.greendao.RemindChildBeanDao;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RemindChildUntils {

    /**
     * Shared by all callers and never tied to an instance; it stays bound to whichever session it
     * was taken from until initDao replaces it.
     */
    private static RemindChildBeanDao remindchildbeandao;
    private static RemindChildUntils instance;

    /**
     * The first call creates the object and later calls return that same one; it holds no state of
     * its own, because every method reaches the database through the static DAO.
     */
    public static RemindChildUntils getInstance() {
        if (instance == null) {
            instance = new RemindChildUntils();
        }
        return instance;
    }

    /**
     * 数据库操作类
     *
     * @return
     */
    public static RemindChildBeanDao getRemindChildBeanDao() {
        // Fetched only on first use, so a later switch of DaoSession goes unseen here until
        // initDao is called.
        if (remindchildbeandao == null) {
            remindchildbeandao = BaseApplication.getInstance().getDaoSession().getRemindChildBeanDao();
        }
        return remindchildbeandao;
    }

    /**
     * 切换数据库调用
     */
    public static void initDao() {
        // Overwrites the cache even when it is already set, so the next query after a database
        // switch uses the new session.
        remindchildbeandao = BaseApplication.getInstance().getDaoSession().getRemindChildBeanDao();
    }

    /**
     * 查询所有事件
     *
     * @return
     */
    public List<RemindChildBean> selectAll() {
        // loadAll returns every row, soft-deleted ones included; the list is then sorted in
        // memory.
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        //按照sort升序
        Collections.sort(list, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean listBean1, RemindChildBean listBean2) {
                // A negative result puts listBean1 first; for example, sorts 1 and 3 give -2, so
                // the row with sort 1 comes first.
                return (listBean1.getSort() - listBean2.getSort());
            }
        });
        return list;
    }

    /**
     * @param Note_id
     * @return
     */
    public List<RemindChildBean> selectNoteId(String Note_id) {
        //查询置顶
        List<RemindChildBean> top = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Note_id.eq(Note_id), RemindChildBeanDao.Properties.Top.eq("on")).list();
        Collections.sort(top, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean listBean1, RemindChildBean listBean2) {
                // The operands are swapped so that later pin times come first; Top_at values 200
                // and 100 put the 200 row ahead.
                Long a = Long.valueOf(listBean2.getTop_at());//置顶时间
                Long b = Long.valueOf(listBean1.getTop_at()); //置顶时间
                return Long.compare(a, b);
            }
        });
        //查询其他
        List<RemindChildBean> searchall = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Note_id.eq(Note_id), RemindChildBeanDao.Properties.Top.eq("off")).list();
        //按照sort升序
        Collections.sort(searchall, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean listBean1, RemindChildBean listBean2) {
                return (listBean1.getSort() - listBean2.getSort());
            }
        });
        //合并
        List<RemindChildBean> dataList = new ArrayList<>();
        // Pinned rows come first and unpinned rows follow. A row whose Top is neither "on" nor
        // "off" matches neither query and is left out, while soft-deleted rows are kept.
        dataList.addAll(top);
        dataList.addAll(searchall);
        return dataList;
    }

    public List<RemindChildBean> selectNoteIdUnDelete(String Note_id) {

        // True when the stored rule is "last" and also when no rule is stored, because "last" is
        // the default.
        boolean Sort_Rule = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last").equals("last");

        //查询置顶
        List<RemindChildBean> top = getRemindChildBeanDao().queryBuilder().orderDesc(RemindChildBeanDao.Properties.Top_at).where(RemindChildBeanDao.Properties.Note_id.eq(Note_id), RemindChildBeanDao.Properties.Top.eq("on"), RemindChildBeanDao.Properties.Delete_at.eq("0")).list();

        // The pinned rows above are already ordered by Top_at, descending, in SQL. For the other
        // rows, "last" orders by Sort and then Create_at ascending, and any other rule reverses
        // both. Unlike selectNoteId, this query takes any Top value other than "on", and it keeps
        // only rows whose Delete_at is "0".
        QueryBuilder<RemindChildBean> qb1 = getRemindChildBeanDao().queryBuilder();
        if (Sort_Rule) {
            qb1.orderAsc(RemindChildBeanDao.Properties.Sort, RemindChildBeanDao.Properties.Create_at);
        } else {
            qb1.orderDesc(RemindChildBeanDao.Properties.Sort, RemindChildBeanDao.Properties.Create_at);
        }

        //查询其他
        List<RemindChildBean> searchall = qb1.where(RemindChildBeanDao.Properties.Note_id.eq(Note_id), RemindChildBeanDao.Properties.Top.notEq("on"), RemindChildBeanDao.Properties.Delete_at.eq("0")).list();
        //合并
        List<RemindChildBean> dataList = new ArrayList<>();
        dataList.addAll(top);
        dataList.addAll(searchall);
        return dataList;
    }


    /**
     * 查询团队内未删除的提醒
     *
     * @return
     */
    public List<RemindChildBean> selectAllAndDelete(String teamId) {
        // A blank teamId selects personal rows, whose Team_id is "" or null. greenDAO ANDs that OR
        // group with the Delete_at condition added below.
        QueryBuilder<RemindChildBean> queryBuilder = getRemindChildBeanDao().queryBuilder();
        if (StringUtils.isNull(teamId)) {
            queryBuilder.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(RemindChildBeanDao
                    .Properties.Team_id.eq(teamId));
        }

        return queryBuilder.where(RemindChildBeanDao
                .Properties.Delete_at.eq("0")).list();
    }

    /**
     * 插入数据
     *
     * @param remindChildBean
     */
    public void insert(RemindChildBean remindChildBean) {
        // A row with the same primary key is overwritten instead of raising a constraint error.
        getRemindChildBeanDao().insertOrReplace(remindChildBean);
    }

    /**
     * 批量插入数据
     * @param remindChildBeans
     */
    public void insertList(List<RemindChildBean> remindChildBeans) {
        // Each bean is inserted or replaced in one transaction, so a failure partway leaves the
        // table unchanged.
        getRemindChildBeanDao().insertOrReplaceInTx(remindChildBeans);
    }

    /**
     * 删除某一块
     *
     * @param remindChildBean
     */
    public void delete(RemindChildBean remindChildBean) {
        if (remindChildBean == null) {
            return;
        }
        //查询是否存在这个数据
        RemindChildBean childBean = selectChunkId(remindChildBean.getChunk_id());
        if (childBean == null) {
            return;
        }
        // Deletes the stored row found by Chunk_id, not the passed object, so the caller's bean
        // need not carry the primary key. selectChunkId throws if several rows share that
        // Chunk_id.
        getRemindChildBeanDao().delete(childBean);
    }

    /**
     * 修改某一块
     *
     * @param remindChildBean
     */
    public void update(RemindChildBean remindChildBean) {
        if (remindChildBean == null) {
            return;
        }
        // greenDAO matches the row by primary key, so the bean must already be stored with its key
        // set.
        getRemindChildBeanDao().update(remindChildBean);
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        // A hard delete of every reminder row, with no Delete_at stamp left for sync.
        getRemindChildBeanDao().deleteAll();
    }

    /**
     * 删除一个笔记所有的提醒
     *
     * @param note_id
     */
    public void DeleteList(String note_id) {
        // Does nothing when Util.isLocal accepts note_id. Otherwise it removes every row of the
        // note outright, live or soft-deleted.
        if (Util.isLocal(note_id)) {
            return;
        }
        List<RemindChildBean> list = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Note_id.eq(note_id)).list();
        if (list == null) {
            return;
        }
        getRemindChildBeanDao().deleteInTx(list);
    }

    /**
     * 删除一个笔记所有的提醒
     *
     * @param note_id
     */
    public void deleteByNoteId(String note_id) {
        // The same removal as DeleteList(String), but without the isLocal check, so it runs for
        // any note id.
        List<RemindChildBean> list = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Note_id.eq(note_id)).list();
        getRemindChildBeanDao().deleteInTx(list);
    }

    /**
     * 批量删除
     *
     * @param list
     */
    public void DeleteList(List<RemindChildBean> list) {

        // Deletes the given entities by key in one transaction, without checking first that they
        // exist.
        getRemindChildBeanDao().deleteInTx(list);

    }

    /**
     * 根据块Id查询某一条记录
     *
     * @param Chunk_id
     * @return
     */
    public RemindChildBean selectChunkId(String Chunk_id) {
        // unique() returns null when no row matches and throws when more than one row shares the
        // Chunk_id.
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Chunk_id.eq(Chunk_id)).unique();
    }

    /**
     * 根据块Id删除某一块
     *
     * @param Chunk_id
     */
    public void deleteBy(String Chunk_id) {
        // A blank id returns at once, before any query runs.
        if (StringUtils.isNull(Chunk_id)) {
            return;
        }
        //查询是否存在这个数据
        RemindChildBean childBean = selectChunkId(Chunk_id);
        if (childBean == null) {
            return;
        }
        getRemindChildBeanDao().delete(childBean);
    }

    /**
     * 根据内容搜索 模糊查询
     *
     * @param Content_text
     * @return
     */
    public List<RemindChildBean> selectContent(String Content_text, FolderModel folderModel) {
        // The text is put between % signs for a contains match, so any % or _ in Content_text also
        // act as wildcards.
        return getModelQuery(folderModel).where(RemindChildBeanDao.Properties.Content_text.like("%" + Content_text + "%")).list();
    }

    /**
     * Builds the base query shared by both selectContent overloads: live rows (Delete_at 0) in the
     * folder's team. A team id equal to FolderKeyUtils.user maps to personal rows, whose Team_id
     * is "" or null. folderModel must not be null.
     */
    private QueryBuilder<RemindChildBean> getModelQuery(FolderModel folderModel) {
        QueryBuilder<RemindChildBean> queryBuilder = getRemindChildBeanDao().queryBuilder();
        queryBuilder.where(RemindChildBeanDao.Properties.Delete_at.eq(0));
        if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            queryBuilder.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(RemindChildBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
        }
        return queryBuilder;
    }

    /**
     * 在笔记内根据内容搜索 模糊查询
     *
     * @param Content_text
     * @return
     */
    public List<RemindChildBean> selectContent(String note_id, String Content_text, FolderModel folderModel) {
        // Adds a note filter to the same team and live-row conditions.
        return getModelQuery(folderModel).where(RemindChildBeanDao.Properties.Note_id.eq(note_id), RemindChildBeanDao.Properties.Content_text.like("%" + Content_text + "%")).list();
    }


    //查询排序最大值
    public int selectMaxSort(String note_Id) {
        // Scans the rows of selectNoteId, which include soft-deleted rows and both pinned and
        // unpinned ones. Sorts 2, 5 and 3 give 5, and a note with no rows gives 0.
        List<RemindChildBean> list = selectNoteId(note_Id);
        if (list.size() == 0 || list == null) {
            //如果为空
            return 0;
        }
        //获取排序的最大值max
        int max = list.get(0).getSort();
        for (RemindChildBean contentBean : list) {
            int sort = contentBean.getSort();
            if (sort > max) {
                max = sort;
            }
        }
        return max;
    }

    public List<RemindChildBean> selectSort(String Note_Id) {
        // Uses the same "last" rule as selectNoteIdUnDelete but without splitting out pinned rows,
        // so pinned rows fall into Sort order like any other.
        boolean Sort_Rule = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last").equals("last");
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        if (Sort_Rule) {
            qb.orderAsc(RemindChildBeanDao.Properties.Sort, RemindChildBeanDao.Properties.Create_at);
        } else {
            qb.orderDesc(RemindChildBeanDao.Properties.Sort, RemindChildBeanDao.Properties.Create_at);
        }
        List<RemindChildBean> list = qb.where(RemindChildBeanDao.Properties.Note_id.eq(Note_Id), RemindChildBeanDao.Properties.Delete_at.eq("0")).list();
        List<RemindChildBean> dataList = new ArrayList<>();
        dataList.addAll(list);
        return dataList;
    }

    /**
     * Writes all beans by primary key in one transaction; a null list is ignored.
     */
    public void updateInTx(List<RemindChildBean> updated) {
        if (updated == null) {
            return;
        }
        getRemindChildBeanDao().updateInTx(updated);
    }

    public List<RemindChildBean> selectChunks() {
        // Every live row in every note and team.
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Delete_at.eq(0)).list();
    }

    public List<RemindChildBean> selectChunksForNote(String noteServer) {
        // Live rows of the note with this id, in no set order.
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Delete_at.eq(0), RemindChildBeanDao.Properties.Note_id.eq(noteServer)).list();
    }

    public List<RemindChildBean> selectAllChunks() {
        // Every live row in every note and team, the same filter as selectChunks.
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * Loads every row, soft-deleted ones included, and returns the largest Update_at. Values 100,
     * 300 and 200 give 300, and an empty table gives 0.
     */
    public long selectNew() {
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long max = list.get(0).getUpdate_at();
        for (RemindChildBean contentBean : list) {
            long sort = contentBean.getUpdate_at();
            if (sort > max) {
                max = sort;
            }
        }
        return max;
    }

    /**
     * Returns one more than the largest id: ids 1, 4 and 2 give 5. An empty table gives 0, not 1.
     */
    public long selectMaxId() {
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long max = list.get(0).getId();
        for (RemindChildBean contentBean : list) {
            Long sort = contentBean.getId();
            if (sort > max) {
                max = sort;
            }
        }
        return max + 1;
    }

    /**
     * Marks rows deleted by stamping Delete_at with the current time, but keeps them so the
     * getDeleteNotes and selectSyncData queries can find them later. Only rows that selectNoteId
     * returns (Top "on" or "off") are stamped, and local note ids are skipped.
     */
    public void SoftDeletionByNoteId(String note_id) {
        if (Util.isLocal(note_id)) {
            return;
        }
        //批量软删除
        List<RemindChildBean> notesTagBeanDaoList = selectNoteId(note_id);
        for (int i = 0; i < notesTagBeanDaoList.size(); i++) {
            notesTagBeanDaoList.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getRemindChildBeanDao().updateInTx(notesTagBeanDaoList);
    }

    /**
     * greenDAO ORs the four conditions, so a row is returned if it has no Server_id, has a
     * non-empty StandbyString2, or has been soft-deleted.
     */
    public List<RemindChildBean> selectSyncData() {
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        return qb.whereOr(RemindChildBeanDao.Properties.Server_id.isNull()
                , RemindChildBeanDao.Properties.Server_id.eq("")
                , RemindChildBeanDao.Properties.StandbyString2.notEq("")
                , RemindChildBeanDao.Properties.Delete_at.gt(0)).list();
    }

    /**
     * Sets Delete_at to now and writes with insertOrReplace, so a bean that was not yet stored is
     * inserted already marked as deleted.
     */
    public void SoftDeletion(RemindChildBean bean) {
        if (bean == null) {
            return;
        }
        bean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getRemindChildBeanDao().insertOrReplace(bean);
    }


    /**
     * Looks each bean up again by Chunk_id and deletes only the stored rows that are found, all in
     * one transaction. Beans with no stored match are skipped, and if none match, nothing runs.
     */
    public void deleteInTx(List<RemindChildBean> list) {
        if (list == null) {
            return;
        }
        List<RemindChildBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RemindChildBean remindChildBean = selectChunkId(list.get(i).getChunk_id());
            if (remindChildBean != null) {
                dataList.add(remindChildBean);
            }
        }
        if (dataList.size() <= 0) {
            return;
        }
        getRemindChildBeanDao().deleteInTx(dataList);
    }

    /**
     * Selects every row of the note within the team, soft-deleted rows included. A blank team_id
     * means the personal rows.
     */
    public List<RemindChildBean> selectAllByNoteId(String note_id, String team_id) {
        List<RemindChildBean> list = new ArrayList<>();
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            qb.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            qb.where(RemindChildBeanDao.Properties.Team_id.eq(team_id));
        }
        qb.where(RemindChildBeanDao.Properties.Note_id.eq(note_id));
        List<RemindChildBean> remindChildBeanList = qb.list();
        if (remindChildBeanList != null) {
            list.addAll(remindChildBeanList);
        }
        return list;
    }

    /**
     * Selects live rows that have no Server_id. The team OR group and the Server_id OR group are
     * ANDed, so for a blank team the query is (Team_id "" or null) AND (Server_id null or "") AND
     * Delete_at 0.
     */
    public List<RemindChildBean> getNewNotes(String team_id) {
        List<RemindChildBean> list = new ArrayList<>();
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            qb.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            qb.where(RemindChildBeanDao.Properties.Team_id.eq(team_id));
        }
        qb.whereOr(RemindChildBeanDao.Properties.Server_id.isNull(), RemindChildBeanDao.Properties.Server_id.eq(""));
        qb.where(RemindChildBeanDao.Properties.Delete_at.eq(0));
        List<RemindChildBean> remindChildBeanList = qb.list();
        if (remindChildBeanList != null) {
            list.addAll(remindChildBeanList);
        }
        return list;
    }

    /**
     * Selects live rows that have a Server_id and a non-empty StandbyString2; every where call
     * here adds more AND conditions.
     */
    public List<RemindChildBean> getUpdateNotes(String team_id) {
        List<RemindChildBean> list = new ArrayList<>();
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            qb.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            qb.where(RemindChildBeanDao.Properties.Team_id.eq(team_id));
        }
        qb.where(RemindChildBeanDao.Properties.Server_id.isNotNull(), RemindChildBeanDao.Properties.Server_id.notEq(""));
        qb.where(RemindChildBeanDao.Properties.StandbyString2.isNotNull(), RemindChildBeanDao.Properties.StandbyString2.notEq(""));
        qb.where(RemindChildBeanDao.Properties.Delete_at.eq(0));
        List<RemindChildBean> remindChildBeanList = qb.list();
        if (remindChildBeanList != null) {
            list.addAll(remindChildBeanList);
        }
        return list;
    }

    /**
     * Selects soft-deleted rows (Delete_at above 0) that have a Server_id.
     */
    public List<RemindChildBean> getDeleteNotes(String team_id) {
        List<RemindChildBean> list = new ArrayList<>();
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            qb.whereOr(RemindChildBeanDao.Properties.Team_id.eq(""), RemindChildBeanDao.Properties.Team_id.isNull());
        } else {
            qb.where(RemindChildBeanDao.Properties.Team_id.eq(team_id));
        }
        qb.where(RemindChildBeanDao.Properties.Server_id.isNotNull(), RemindChildBeanDao.Properties.Server_id.notEq(""));
        qb.where(RemindChildBeanDao.Properties.Delete_at.gt(0));
        List<RemindChildBean> remindChildBeanList = qb.list();
        if (remindChildBeanList != null) {
            list.addAll(remindChildBeanList);
        }
        return list;
    }


    public void deleteByTeamId(String team_id) {
        List<RemindChildBean> list = new ArrayList<>();
        // A blank id and FolderKeyUtils.user both select the personal rows. The rows are then
        // hard-deleted through deleteInTx, which looks each one up again by Chunk_id.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            list = getRemindChildBeanDao().queryBuilder().whereOr(RemindChildBeanDao.Properties.Team_id.isNull(), RemindChildBeanDao.Properties.Team_id.eq("")).list();
        } else {
            list = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Team_id.eq(team_id)).list();
        }
        if (list != null && list.size() > 0) {
            deleteInTx(list);
        }
    }

    /**
     * Moves every row of the team into the personal space by clearing Team_id, then writes all of
     * them back in one transaction. A blank team_id changes nothing.
     */
    public void updateToUser(String team_id) {
        if (StringUtils.isNull(team_id)) {
            return;
        }
        List<RemindChildBean> list = getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Team_id.eq(team_id)).list();
        for (int i = 0; i < list.size(); i++) {
            RemindChildBean remindChildBean = list.get(i);
            remindChildBean.setTeam_id("");
        }
        insertList(list);
    }

    public List<RemindChildBean> getCalendarChunks(String mCalendarTeamId, String remind_user_id) {
        List<RemindChildBean> list = new ArrayList<>();
        QueryBuilder<RemindChildBean> qb = getRemindChildBeanDao().queryBuilder()
                .where(RemindChildBeanDao.Properties.Delete_at.eq(0));
        // Without a team, or with FolderKeyUtils.all, there is no team filter. Unless others are
        // excluded, only rows with no assignees, or whose Remind_user_ids contains the current
        // user id as a substring, are kept. Soft-deleted rows (a positive Delete_at) are left out.
        if (StringUtils.isNull(mCalendarTeamId) || FolderKeyUtils.all.equals(mCalendarTeamId)) {
            String user_id = SPUtil.getString(KeyUtil.user_id, "");
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                qb.whereOr(RemindChildBeanDao.Properties.Remind_user_ids.isNull(), RemindChildBeanDao.Properties.Remind_user_ids.eq(""), RemindChildBeanDao.Properties.Remind_user_ids.like("%" + user_id + "%"));
            }
        } else {
            if (FolderKeyUtils.user.equals(mCalendarTeamId)) {
                qb.whereOr(RemindChildBeanDao.Properties.Team_id.isNull(), RemindChildBeanDao.Properties.Team_id.eq(""));
            } else {
                // For a named team, "NotAssigned" keeps only rows with no assignees. Any other
                // non-blank id keeps rows whose Remind_user_ids contains it or equals "all". A
                // blank id keeps all the team's live rows.
                qb.where(RemindChildBeanDao.Properties.Team_id.eq(mCalendarTeamId));
                if (!StringUtils.isNull(remind_user_id)) {
                    if ("NotAssigned".equals(remind_user_id)) {
                        qb.whereOr(RemindChildBeanDao.Properties.Remind_user_ids
                                .isNull(), RemindChildBeanDao.Properties.Remind_user_ids.eq(""));
                    } else {
                        qb.whereOr(RemindChildBeanDao.Properties.Remind_user_ids
                                .like("%" + remind_user_id + "%"), RemindChildBeanDao.Properties.Remind_user_ids.eq("all"));
                    }
                }
            }
        }
        List<RemindChildBean> remindChildBeanList = qb.list();
        if (remindChildBeanList != null) {
            list.addAll(remindChildBeanList);
        }
        return list;
    }

    /***
     * 模糊查询【所有】数据
     * @return
     */
    public List<RemindChildBean> search(String key) {
        // Matches live rows in every team, newest Update_at first, and returns a new empty list
        // when nothing matches.
        List<RemindChildBean> list = getRemindChildBeanDao().queryBuilder().orderDesc(RemindChildBeanDao.Properties.Update_at).where(RemindChildBeanDao.Properties.Delete_at.eq(0), RemindChildBeanDao.Properties.Content_text.like("%" + key + "%")).list();
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }


    public long getTeamNoteCount(String team_id) {
        // Counts live rows by exact Team_id; an empty team_id does not count rows whose Team_id is
        // null.
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Team_id.eq(team_id), RemindChildBeanDao.Properties.Delete_at.eq(0)).count();
    }

    /**
     * The largest alarm request code of the reminder items, 0 when there are none.
     */
    public int selectMaxRequestCode() {
        // Scans selectAll, so soft-deleted rows count too. Starting at 0 means codes 3 and 7 give
        // 7, while only negative codes give 0.
        int max = 0;
        for (RemindChildBean element : selectAll()) {
            max = Math.max(max, element.getRequestcode());
        }
        return max;
    }
}
