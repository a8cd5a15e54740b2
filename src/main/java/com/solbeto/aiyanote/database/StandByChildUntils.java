package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.greendao.StandBysChildBeanDao;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Has no instance fields, so getInstance and a direct new StandByChildUntils() behave the same;
 * all data access goes through the static DAO below.
 */
public class StandByChildUntils {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static StandByChildUntils instance;
    /**
     * Cached DAO shared by every method; getStandBysChildBeanDao fills it lazily and initDao
     * overwrites it.
     */
    private static StandBysChildBeanDao standbyschildbeandao;

    public StandByChildUntils() {

    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static StandByChildUntils getInstance() {
        if (instance == null) {
            instance = new StandByChildUntils();
        }
        return instance;
    }

    //单例模式调用
    public static StandBysChildBeanDao getStandBysChildBeanDao() {
        // Only the first call reads the DaoSession; later calls return the cached DAO, so a
        // replaced session is picked up only through initDao.
        if (standbyschildbeandao == null) {
            standbyschildbeandao = BaseApplication.getInstance().getDaoSession().getStandBysChildBeanDao();
        }
        return standbyschildbeandao;
    }

    /**
     * Unlike the lazy getter, this always re-reads the DAO from the application's current
     * DaoSession and overwrites the cache.
     */
    public static void initDao() {
        standbyschildbeandao = BaseApplication.getInstance().getDaoSession().getStandBysChildBeanDao();
    }

    //查询数据库将查询结果按置顶属性分为两组并将应此加入list中
    public List<StandBysChildBean> selectAll() {
        // Pinned rows (Top "on") across every note, team and delete state. A row whose Top is
        // neither "on" nor "off" matches neither query and is left out.
        List<StandBysChildBean> alltop = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                .build().list();
        // Newest pin first: Long.compare(s2, s1) puts Top_at 300 before 100. The default of 1 is
        // kept only if the getter throws NumberFormatException.
        Collections.sort(alltop, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = (long) 1;
                try {
                    s1 = lhs.getTop_at();
                } catch (NumberFormatException e) {
                }

                Long s2 = (long) 1;
                try {
                    s2 = rhs.getTop_at();
                } catch (NumberFormatException e) {
                }
                return Long.compare(s2, s1);
            }
        });
        // Unpinned rows are appended in the order the DAO returns them, without sorting.
        List<StandBysChildBean> alldatas = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                .build().list();
        alltop.addAll(alldatas);
        return alltop;
    }

    //按排序值升序查询笔记下未置顶、未删除、未完成的事项
    public List<StandBysChildBean> selectSort(String note_id) {
        // All four conditions are ANDed, so the sort only sees this note's rows that are unpinned,
        // not soft-deleted and not done.
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id), StandBysChildBeanDao.Properties.Top.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0"), StandBysChildBeanDao.Properties.Done.eq("off"))
                .list();
        // Ascending by Sort through subtraction: Sort 5 against 2 gives 3, so the row with Sort 2
        // comes first.
        Collections.sort(list, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });
        return list;
    }

    //添加事项
    public void insert(StandBysChildBean standbysbean) {
        // insertOrReplace overwrites any stored row that has the same primary key instead of
        // failing, so this also works as an upsert.
        getStandBysChildBeanDao().insertOrReplace(standbysbean);
    }

    //使用封装的方法来删除列表属性
    public void delete(StandBysChildBean standbysbean) {
        // A null bean is ignored and never reaches the DAO.
        if (standbysbean == null) {
            return;
        }
        // Deletes the stored row found by chunk_id, not the passed object's own key. selectChunkId
        // uses unique(), so several rows with the same chunk_id make greenDAO throw, and no match
        // makes this a no-op.
        StandBysChildBean standbysChildBean = selectChunkId(standbysbean.getChunk_id());
        if (standbysChildBean == null) {
            return;
        }
        getStandBysChildBeanDao().delete(standbysChildBean);
    }

    //使用封装的方法来删除列表属性(事务处理)
    public void deleteInTx(List<StandBysChildBean> bean) {
        // Only null is screened out; an empty list is still passed to deleteInTx.
        if (bean == null) {
            return;
        }
        getStandBysChildBeanDao().deleteInTx(bean);
    }

    /**
     * Hard-deletes every row of the note in one transaction, whatever its team, Done or Delete_at
     * value; DeleteByNoteId below runs the same query.
     */
    public void deleteByNoteId(String note_id) {
        List<StandBysChildBean> standBysChildBeans = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                .list();
        getStandBysChildBeanDao().deleteInTx(standBysChildBeans);
    }

    //使用封装的方法来删除列表属性
    public void deleteAll() {
        // Removes every row of the table, for all notes and teams.
        getStandBysChildBeanDao().deleteAll();
    }

    //使用封装的方法来更新列表属性
    public void update(StandBysChildBean standbysbean) {
        // greenDAO matches the row by primary key, so the bean must already carry the key of a
        // stored row.
        getStandBysChildBeanDao().update(standbysbean);
    }

    //使用封装的方法来更新列表属性（事务处理）
    public void updateInTx(List<StandBysChildBean> bean) {
        // Null is skipped; the beans are written in one transaction, each matched by its primary
        // key.
        if (bean == null) {
            return;
        }
        getStandBysChildBeanDao().updateInTx(bean);
    }

    //使用封装的方法来新增列表属性（事务处理）
    public void insertInTx(List<StandBysChildBean> bean) {
        // Uses insertOrReplace inside one transaction, so beans whose key already exists overwrite
        // those rows; updateToUser saves its changed rows this way.
        getStandBysChildBeanDao().insertOrReplaceInTx(bean);
    }

    /**
     * Returns the single row with this chunk_id, or null when none matches; greenDAO's unique()
     * throws when more than one row matches.
     */
    public StandBysChildBean selectChunkId(String chunk_id) {
        return getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Chunk_id.eq(chunk_id))
                .unique();
    }

    /**
     * Returns the note's rows with no Delete_at or team filter, so soft-deleted rows are included;
     * the layout depends on the automatic_sorting preference.
     */
    public List<StandBysChildBean> selectNoteId(String note_id) {
        List<StandBysChildBean> alltop = new ArrayList<>();
        // Automatic sorting on: unfinished pinned rows, then unfinished unpinned rows, then
        // finished rows.
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            // Only rows whose Done is exactly "off" or "on" are fetched, so a row with any other
            // Done value appears in neither list.
            List<StandBysChildBean> alldatas = getStandBysChildBeanDao().queryBuilder()
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .list();
            List<StandBysChildBean> done = getStandBysChildBeanDao().queryBuilder()
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                    .where(StandBysChildBeanDao.Properties.Done.eq("on"))
                    .list();
            // searchTop splits the unfinished rows by a substring match on Top. "off" does not
            // contain "on", so the two lists do not overlap, and rows with a null Top are dropped.
            List<StandBysChildBean> top = searchTop("on", alldatas);
            List<StandBysChildBean> untop = searchTop("off", alldatas);
            // Pinned rows newest pin first, with the same comparator as selectAll.
            Collections.sort(top, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                    Long s1 = (long) 1;
                    try {
                        s1 = lhs.getTop_at();
                    } catch (NumberFormatException e) {
                    }

                    Long s2 = (long) 1;
                    try {
                        s2 = rhs.getTop_at();
                    } catch (NumberFormatException e) {
                    }
                    return Long.compare(s2, s1);
                }
            });
            // Unpinned rows in descending Sort: s2 - s1 for Sort 2 against 5 gives 3, so the row
            // with Sort 5 comes first.
            Collections.sort(untop, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                    int s1 = lhs.getSort();
                    int s2 = rhs.getSort();
                    return s2 - s1;
                }
            });
            // Finished rows oldest completion first: Long.compare(s1, s2) puts Done_at 100 before
            // 300.
            Collections.sort(done, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                    Long s1 = (long) 1;
                    try {
                        s1 = lhs.getDone_at();
                    } catch (NumberFormatException e) {
                    }

                    Long s2 = (long) 1;
                    try {
                        s2 = rhs.getDone_at();
                    } catch (NumberFormatException e) {
                    }
                    return Long.compare(s1, s2);
                }
            });
            // Final order: pinned, then unpinned, then finished.
            alltop.addAll(top);
            alltop.addAll(untop);
            alltop.addAll(done);
        } else {
            // Automatic sorting off: pinned rows in any Done state, newest pin first, then the
            // unpinned rows.
            alltop = getStandBysChildBeanDao().queryBuilder()
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .list();
            Collections.sort(alltop, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                    Long s1 = (long) 1;
                    try {
                        s1 = lhs.getTop_at();
                    } catch (NumberFormatException e) {
                    }

                    Long s2 = (long) 1;
                    try {
                        s2 = rhs.getTop_at();
                    } catch (NumberFormatException e) {
                    }
                    return Long.compare(s2, s1);
                }
            });
            List<StandBysChildBean> alldatas = new ArrayList<>();
            List<StandBysChildBean> done = new ArrayList<>();
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                // Unfinished unpinned rows, highest Sort first; finished unpinned rows are fetched
                // separately below and ordered by Done_at ascending.
                alldatas = getStandBysChildBeanDao().queryBuilder()
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .list();
                Collections.sort(alldatas, new Comparator<StandBysChildBean>() {
                    @Override
                    public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                        int s1 = lhs.getSort();
                        int s2 = rhs.getSort();
                        return s2 - s1;
                    }
                });
                done = getStandBysChildBeanDao().queryBuilder()
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("on"))
                        .list();
                Collections.sort(done, new Comparator<StandBysChildBean>() {
                    @Override
                    public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                        Long s1 = (long) 1;
                        try {
                            s1 = lhs.getDone_at();
                        } catch (NumberFormatException e) {
                        }

                        Long s2 = (long) 1;
                        try {
                            s2 = rhs.getDone_at();
                        } catch (NumberFormatException e) {
                        }
                        return Long.compare(s1, s2);
                    }
                });
            } else {
                // Unpinned rows in every Done state are ordered by Sort ascending in SQL and done
                // stays empty, so finished rows are placed by Sort rather than moved to the end.
                alldatas = getStandBysChildBeanDao().queryBuilder()
                        .orderAsc(StandBysChildBeanDao.Properties.Sort)
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .list();
            }
            // Pinned rows first, then the unpinned ones, then the separately fetched finished rows
            // when that query ran.
            alltop.addAll(alldatas);
            alltop.addAll(done);
        }
        return alltop;
    }

    //查询笔记下未删除的事项
    public List<StandBysChildBean> selectNoteIdDelete(String user_id, String noteId) {
        // A null or empty user_id, or FolderKeyUtils.user, means personal rows: every later query
        // then asks for Team_id empty or null instead of one exact team.
        if (StringUtils.isNull(user_id) || FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }
        List<StandBysChildBean> alltop = new ArrayList<>();
        // Automatic sorting on: three disjoint queries, joined as pinned open rows, unpinned open
        // rows, then done or closed rows.
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            // Done or closed rows, most recently completed first; greenDAO ANDs this whereOr group
            // with the other conditions.
            QueryBuilder<StandBysChildBean> done = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                    .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if (StringUtils.isNull(user_id)) {
                done.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                done.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> list_done = done.list();
            // Pinned rows that are neither done nor closed (Closed "off" or null), newest pin
            // first.
            QueryBuilder<StandBysChildBean> top = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
                if (StringUtils.isNull(user_id)) {
                    top.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    top.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
            List<StandBysChildBean> list_top = top.list();
            // is_last is true when Util.isLocal accepts the stored Note_Details_Sort_Rule or the
            // rule equals "last". With is_last the order is ascending by Sort and Create_at; any
            // other rule gives descending order.
            boolean is_last = false;
            //最后
            if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                is_last = true;
            } else {
                is_last = false;
            }
            List<StandBysChildBean> alldatas = new ArrayList<>();
            // Unpinned open rows. With is_last, Sort values 1, 2, 3 come out in that order,
            // otherwise 3, 2, 1, and Create_at breaks ties in the same direction.
            QueryBuilder<StandBysChildBean> stand = getStandBysChildBeanDao().queryBuilder()
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                if (StringUtils.isNull(user_id)) {
                    stand.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    stand.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
            if(is_last){
                stand.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
            }else{
                stand.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
            }
            alldatas.addAll(stand.list());
            // Joined as pinned, then open unpinned, then done or closed rows.
            alltop.addAll(list_top);
            alltop.addAll(alldatas);
            alltop.addAll(list_done);
        } else {
            // Automatic sorting off: pinned rows in any Done or Closed state, newest pin first,
            // stay at the top.
            QueryBuilder<StandBysChildBean> top = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if(StringUtils.isNull(user_id)){
                top.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""),StandBysChildBeanDao.Properties.Team_id.isNull());
            }else{
                top.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> list_top = top.list();
            boolean is_last = false;
            //最后
            if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                is_last = true;
            } else {
                is_last = false;
            }
            List<StandBysChildBean> alldatas = new ArrayList<>();
            List<StandBysChildBean> done = new ArrayList<>();
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                QueryBuilder<StandBysChildBean> stand = getStandBysChildBeanDao().queryBuilder()
                         .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
                if(StringUtils.isNull(user_id)){
                    stand.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""),StandBysChildBeanDao.Properties.Team_id.isNull());
                }else{
                    stand.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                if (is_last) {
                    stand.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                } else {
                    stand.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }
                alldatas = stand.list();
                // Done or closed unpinned rows, most recently completed first, appended after the
                // open ones.
                QueryBuilder<StandBysChildBean> done_user = getStandBysChildBeanDao().queryBuilder()
                        .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                        .whereOr(StandBysChildBeanDao.Properties.Closed.eq("on"), StandBysChildBeanDao.Properties.Done.eq("on"))
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
                if(StringUtils.isNull(user_id)){
                    done_user.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""),StandBysChildBeanDao.Properties.Team_id.isNull());
                }else{
                    done_user.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                done = done_user.list();

            } else {
                // Every unpinned row that is not soft-deleted, done or not, in one list ordered by
                // Sort and Create_at in the direction is_last chooses; done stays empty.
                QueryBuilder<StandBysChildBean> children_all = getStandBysChildBeanDao().queryBuilder()
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                if(StringUtils.isNull(user_id)){
                    children_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""),StandBysChildBeanDao.Properties.Team_id.isNull());
                }else{
                    children_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                if(is_last){
                    children_all.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }else{
                    children_all.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }
                alldatas = children_all.list();
            }
            // Pinned rows first, then the unpinned list, then the done list when one was fetched.
            alltop.addAll(list_top);
            alltop.addAll(alldatas);
            alltop.addAll(done);
        }
        return alltop;
    }

    /**
     * Every row of the note regardless of team, delete or done state, in DAO order.
     */
    public List<StandBysChildBean> selectDetailNoteId(String note_id) {
        return getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                .list();
    }

    /**
     * 查找指定笔记下未删除的事项
     */
    public List<StandBysChildBean> selectUnDoneChunksForNote_id(String note_id, String user_id) {
        // Both FolderKeyUtils.user and FolderKeyUtils.all map to personal rows here.
        if (FolderKeyUtils.user.equals(user_id) || FolderKeyUtils.all.equals(user_id)) {
            user_id = "";
        }
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();

        if (StringUtils.isNull(user_id)) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        // Only Delete_at 0 and the note id are added to the team condition; Done and Closed are
        // not checked, so finished rows are returned too.
        return queryBuilder
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                .list();
    }

    /**
     * Open rows across all notes and teams: Closed null or "off", Done "off", and not
     * soft-deleted.
     */
    public List<StandBysChildBean> selectAllUnDoneChunks() {
        return getStandBysChildBeanDao().queryBuilder()
                .whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .list();
    }
    /**
     * Rows of one team that are not soft-deleted, or personal rows when user_id is null or empty.
     * FolderKeyUtils values get no mapping here and are compared as literal team ids.
     */
    public List<StandBysChildBean> selectAllAndDelete(String user_id) {
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        if(StringUtils.isNull(user_id)){
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        }else{
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        return queryBuilder
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .list();
    }

    /**
     * Hard-deletes the rows that selectNoteId returns for the note, so which rows go depends on
     * the automatic sorting preference and the rows' Top and Done values. Nothing happens when
     * Util.isLocal accepts note_id.
     */
    public void DeleteList(String note_id) {
        if (Util.isLocal(note_id)) {
            return;
        }
        List<StandBysChildBean> list = selectNoteId(note_id);
        if (list == null) {
            return;
        }
        getStandBysChildBeanDao().deleteInTx(list);
    }

    /**
     * Soft-deletes instead of removing: each row from selectNoteId gets Delete_at set to the
     * current time, which the Delete_at filters elsewhere then exclude. The rows are written back
     * in one transaction.
     */
    public void SoftDeletionByNoteId(String note_id) {
        if (Util.isLocal(note_id)) {
            return;
        }
        List<StandBysChildBean> list = selectNoteId(note_id);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getStandBysChildBeanDao().updateInTx(list);
    }

    /**
     * Highest Sort among the rows selectNoteIdDelete shows for this note and team. Sort values 3,
     * 7 and 5 give 7, and no rows give 0. user_id goes first because selectNoteIdDelete takes the
     * team scope before the note id.
     */
    public int selectMaxSort(String note_id, String user_id) {
        List<StandBysChildBean> standBysChildBeans = selectNoteIdDelete(user_id, note_id);
        int maxSortId = 0;

        if (standBysChildBeans.size() == 0 || standBysChildBeans == null) {
            return 0;
        } else {
            // Starting from the first row's value means the result can be negative when every Sort
            // is negative.
            maxSortId = standBysChildBeans.get(0).getSort();
            for (StandBysChildBean info : standBysChildBeans) {
                if (info.getSort() > maxSortId) {
                    maxSortId = info.getSort();
                }
            }
        }
        // Prints the result to standard output on every call.
        System.out.println("最大排序值为：" + maxSortId);
        return maxSortId;
    }

    //查询数据库中的最大请求码
    public int selectMaxRequestCode() {
        // Scans selectAll, so only rows whose Top is "on" or "off" count, from every note and
        // team. An empty result gives 0; otherwise the result is the largest request code, even
        // when it is negative.
        List<StandBysChildBean> listchildbean = selectAll();
        int maxSortId = 0;

        if (listchildbean.size() == 0 || listchildbean == null) {
            return 0;
        } else {
            maxSortId = listchildbean.get(0).getRequestcode();
            for (StandBysChildBean info : listchildbean) {
                if (info.getRequestcode() > maxSortId) {
                    maxSortId = info.getRequestcode();
                }
            }
        }
        return maxSortId;
    }

    //查询标题属性在数据库中的最大更新值
    public long selectNew() {
        // loadAll reads the whole table into memory. The running maximum starts at 0, so only
        // positive Update_at values can raise it, and a table of zero values returns 0.
        List<StandBysChildBean> listchildbean = getStandBysChildBeanDao().loadAll();
        long maxSortId = 0;

        if (listchildbean.size() == 0 || listchildbean == null) {
            return 0;
        } else {
            for (StandBysChildBean info : listchildbean) {
                long update_at = info.getUpdate_at() == 0 ? 0 : info.getUpdate_at();
                if (update_at > maxSortId) {
                    maxSortId = update_at;
                }
            }
        }
        return maxSortId;
    }

    /**
     * Hard-deletes exactly the given rows in one transaction.
     */
    public void DeleteNoteList(List<StandBysChildBean> list) {
        getStandBysChildBeanDao().deleteInTx(list);
    }

    /**
     * Same query and hard delete as deleteByNoteId.
     */
    public void DeleteByNoteId(String note_id) {
        List<StandBysChildBean> standBysChildBeans = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                .list();
        getStandBysChildBeanDao().deleteInTx(standBysChildBeans);
    }

    /**
     * Linear scan by chunk_id. id must not be null because id.equals is called on it; a null
     * chunk_id in the list just fails to match.
     */
    private boolean isExist(String id, List<StandBysChildBean> list) {
        for (StandBysChildBean info : list) {
            if (id.equals(info.getChunk_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 搜索
     */
    public List<StandBysChildBean> selectContent(String content) {
        // Two-stage search: SQL LIKE on Content narrows the rows, then search() checks the text
        // returned by StringUtils.getNoImgContent, so a hit that lies only in what that helper
        // removes is dropped. % and _ in content act as LIKE wildcards in the first stage.
        return search(content, getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Content.like("%" + content + "%"))
                .list());
    }

    /**
     * 搜索
     */
    public List<StandBysChildBean> search(String content, List<StandBysChildBean> list) {
        // Returns an empty list when Util.isLocal accepts content. Otherwise it keeps the rows
        // whose processed content contains the lowercased query, so "Milk" matches "buy milk"; the
        // input order is kept.
        List<StandBysChildBean> correctlyList = new ArrayList<>();
        if (Util.isLocal(content)) {
            return correctlyList;
        }
        content = content.toLowerCase();

        String text;

        for (int i = 0; i < list.size(); i++) {
            text = StringUtils.getNoImgContent(list.get(i).getContent());
            // A row whose processed text Util.isLocal accepts is skipped before lowercasing.
            if (Util.isLocal(text)) {
                continue;
            }
            text = text.toLowerCase();
            if (text.contains(content)) {
                correctlyList.add(list.get(i));
            }
        }
        return correctlyList;
    }

    /**
     * 文字搜索
     */
    public List<StandBysChildBean> selectContent(String content, FolderModel folderModel) {
        // LIKE match on Content_text within getModelQuery's scope: not soft-deleted, non-empty
        // chunk_id, and the folder model's team.
        return getModelQuery(folderModel).where(StandBysChildBeanDao.Properties.Content_text.like("%" + content + "%")).list();
    }

    public List<StandBysChildBean> selectContent(String note_id, String content, FolderModel folderModel) {
        // Same scope, narrowed to one note; a null or empty note_id selects rows that have no note
        // (Note_id empty or null).
        QueryBuilder<StandBysChildBean> queryBuilder = getModelQuery(folderModel);
        List<StandBysChildBean> standBysChildBeans = new ArrayList<>();
        if (StringUtils.isNull(note_id)) {
            List<StandBysChildBean> standBysBeans = queryBuilder.whereOr(StandBysChildBeanDao.Properties.Note_id.eq(""), StandBysChildBeanDao.Properties.Note_id.isNull())
                    .where(StandBysChildBeanDao.Properties.Content_text.like("%" + content + "%"))
                    .list();
            if (standBysBeans != null) {
                standBysChildBeans.addAll(standBysBeans);
            }
        } else {
            List<StandBysChildBean> standBysBeans = queryBuilder.where(StandBysChildBeanDao.Properties.Note_id.eq(note_id))
                    .where(StandBysChildBeanDao.Properties.Content_text.like("%" + content + "%"))
                    .list();
            if (standBysBeans != null) {
                standBysChildBeans.addAll(standBysBeans);
            }
        }
        return standBysChildBeans;
    }

    /**
     * 整理箱中的文字搜索
     */
    public List<StandBysChildBean> selectBoxContent(String content, FolderModel folderModel) {
        // Box search: rows with no note whose Content_text contains the text, within
        // getModelQuery's scope.
        return getModelQuery(folderModel)
                .where(StandBysChildBeanDao.Properties.Content_text.like("%" + content + "%"), StandBysChildBeanDao.Properties.Chunk_id.isNotNull())
                .whereOr(StandBysChildBeanDao.Properties.Note_id.eq(""), StandBysChildBeanDao.Properties.Note_id.isNull())
                .list();
    }

    /**
     * Builds a fresh builder on every call, so conditions a caller adds do not carry over between
     * searches. FolderKeyUtils.user selects personal rows; any other team id, FolderKeyUtils.all
     * included, is matched literally.
     */
    private QueryBuilder<StandBysChildBean> getModelQuery(FolderModel folderModel) {
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        queryBuilder.where(StandBysChildBeanDao.Properties.Delete_at.eq(0));

        queryBuilder.where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
        if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
        }
        return queryBuilder;
    }

    //查询下一个可用的id（最大id加一）
    public long selectMaxId() {
        List<StandBysChildBean> listchildbean = getStandBysChildBeanDao().loadAll();
        long maxSortId = 0;

        if (listchildbean.size() == 0) {
            return 0;
        } else {
            maxSortId = listchildbean.get(0).getId();
            for (StandBysChildBean info : listchildbean) {
                Long a = info.getId();
                if (a > maxSortId) {
                    maxSortId = a;
                }
            }
        }
        return maxSortId + 1;
    }

    /**
     * Keeps the rows whose Top contains note as a literal substring; Pattern.quote stops regex
     * characters in note from acting as a pattern. Rows with a null Top are skipped and the input
     * order is kept.
     */
    public List<StandBysChildBean> searchTop(String note, List<StandBysChildBean> list) {
        List<StandBysChildBean> correctlyList = new ArrayList<StandBysChildBean>();

        Pattern p = Pattern.compile(Pattern.quote(note));

        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean standBysChildBean = list.get(i);
            if (standBysChildBean.getTop() != null && p.matcher(standBysChildBean.getTop()).find()) {
                correctlyList.add(list.get(i));
            }
        }

        return correctlyList;
    }

    //查询笔记下未删除且未完成的事项
    public List<StandBysChildBean> selectNoteIdDeleteAndUnDone(String user_id, String noteId) {
        // Null, empty or FolderKeyUtils.user become the personal scope.
        if (StringUtils.isNull(user_id) || FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }
        List<StandBysChildBean> alltop = new ArrayList<>();
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            QueryBuilder<StandBysChildBean> top = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

            if (StringUtils.isNull(user_id)) {
                top.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                top.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> list_top = top.list();
            // Same is_last rule as in selectNoteIdDelete: Util.isLocal accepting the rule, or the
            // rule "last", gives ascending order.
            boolean is_last = false;
            //最后
            if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                is_last = true;
            } else {
                is_last = false;
            }
            List<StandBysChildBean> alldatas = new ArrayList<>();
            QueryBuilder<StandBysChildBean> stand = getStandBysChildBeanDao().queryBuilder()
                            .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                            .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                            .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                            .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                            .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                            .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                            .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
                if (StringUtils.isNull(user_id)) {
                    stand.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    stand.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                if (is_last) {
                    stand.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                } else {
                    stand.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }
                alldatas.addAll(stand.list());
            alltop.addAll(list_top);
            alltop.addAll(alldatas);
        } else {
            // Automatic sorting off: the pinned query matches the one above.
            QueryBuilder<StandBysChildBean> top_all = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if (StringUtils.isNull(user_id)) {
                top_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                top_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> list_top = top_all.list();
            boolean is_last = false;
            //最后
            if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                is_last = true;
            } else {
                is_last = false;
            }
            List<StandBysChildBean> alldatas = new ArrayList<>();
            // 自动整理
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                QueryBuilder<StandBysChildBean> alldata = getStandBysChildBeanDao().queryBuilder()
                        .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                if (StringUtils.isNull(user_id)) {
                    alldata.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    alldata.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                if (is_last) {
                    alldata.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                } else {
                    alldata.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }
                alldatas = alldata.list();
            } else {
                // 不自动整理
                QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder()
                        .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(noteId))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
                if (StringUtils.isNull(user_id)) {
                    done_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                if (is_last) {
                    done_all.orderAsc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                } else {
                    done_all.orderDesc(StandBysChildBeanDao.Properties.Sort, StandBysChildBeanDao.Properties.Create_at);
                }
                alldatas = done_all.list();
            }
            // Pinned rows first, then the unpinned open rows; done or closed rows are never part
            // of this result.
            alltop.addAll(list_top);
            alltop.addAll(alldatas);
        }
        return alltop;

    }

    /**
     * 查询当天待办
     *
     * @param date 日期
     */
    public List<ToDoBean> selectToDayToDo(String date, ThemeBean folderModel, FolderModel fModel) {
        String user_id = fModel.getTeam_id();
        // FolderKeyUtils.user becomes the personal scope (Team_id empty or null).
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }

        //查出所有常量时间
        QueryBuilder<StandBysChildBean> children_all = getStandBysChildBeanDao().queryBuilder()
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                .where(StandBysChildBeanDao.Properties.Constant_pattern.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                        StandBysChildBeanDao.Properties.Constant_at.like("%" + date + "%"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        // The query above matches open rows with a non-empty Constant_pattern whose Constant_at
        // contains the date text anywhere; the team condition is added here.
        if (StringUtils.isNull(user_id)) {
            children_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            children_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        List<StandBysChildBean> children = children_all.list();

        // The finished group always covers the current day, not the date argument; its bounds are
        // multiplied by 1000 before they are compared with Done_at.
        long start = CalendarUtil.getFirstSecondOfToday();
        long end = CalendarUtil.getLastSecondOfToday();
        //查出所有已完成或归档的
        QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                .where(StandBysChildBeanDao.Properties.Done_at.ge(start * 1000), StandBysChildBeanDao.Properties.Done_at.le(end * 1000))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        if (StringUtils.isNull(user_id)) {
            done_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }

        List<StandBysChildBean> doneAllList = done_all.list();

        ArrayList<StandBysChildBean> undoList = new ArrayList<>();

        // Caches parent notes by note id for the whole call, null results included, so each note
        // is looked up through StandByUntils at most once even when it has many rows.
        Map<String, StandBysBean> notes = new HashMap<>();
        for (int i = 0; i < children.size(); i++) {
            StandBysChildBean child = children.get(i);

            // The lookup uses the row's own team id, but the cache key is only the note id.
            StandBysBean standBysBean = notes.containsKey(child.getNote_id()) ? notes.get(child.getNote_id()) : StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());

            if (!notes.containsKey(child.getNote_id())) {
                notes.put(child.getNote_id(), standBysBean);
            }
            // Rows whose parent note is not found are dropped.
            if (standBysBean == null) {
                continue;
            }

            // Rows of notes that NoteJudgeUtils reports as not privacy-shown or not visible are
            // dropped.
            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }

            // Only the open group applies isHideAssignTodoChunk; finished rows skip this check.
            if (NoteJudgeUtils.isHideAssignTodoChunk(child)) {
                continue;
            }
            undoList.add(child);
        }

        // Ascending by the timestamp parsed from Constant_at, with values CalendarUtil cannot
        // convert placed last. Equal times put the more recently updated row first, e.g. Update_at
        // 500 before 200.
        Collections.sort(undoList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = CalendarUtil.stringToDateTimestamp(lhs.getConstant_at());
                Long s2 = CalendarUtil.stringToDateTimestamp(rhs.getConstant_at());
                if (s1 == null && s2 != null) {
                    return 1;
                } else if (s1 != null && s2 == null) {
                    return -1;
                } else if (s1 == null && s2 == null) {
                    return 0;
                } else {
                    int value = s1.compareTo(s2);
                    if (value == 0) {
                        long lUpdate_at = lhs.getUpdate_at();
                        long rUpdate_at = rhs.getUpdate_at();
                        value = Long.compare(rUpdate_at, lUpdate_at);
                    }
                    return value;
                }
            }
        });
        ArrayList<StandBysChildBean> chunksList = new ArrayList<>();

        // Finished rows keep the SQL order, most recently completed first.
        for (int i = 0; i < doneAllList.size(); i++) {
            StandBysChildBean child = doneAllList.get(i);
            StandBysBean standBysBean = notes.containsKey(child.getNote_id()) ? notes.get(child.getNote_id()) : StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());

            if (!notes.containsKey(child.getNote_id())) {
                notes.put(child.getNote_id(), standBysBean);
            }
            if (standBysBean == null) {
                continue;
            }

            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }
            chunksList.add(child);
        }

        // Returns no groups at all rather than empty groups.
        if (undoList.isEmpty()&&chunksList.isEmpty()) {
            return new ArrayList<>();
        }

        List<ToDoBean> list = new ArrayList<>();

        // Group "0" holds the open rows and is always marked checked.
        if (!undoList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("0");
            toDoBean.setIscheck(true);
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(undoList);
            list.add(toDoBean);
        }

        // Group "1" holds the finished rows and is checked only when the unfold preference is not
        // set; both groups carry the same content label.
        if (!chunksList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("1");
            toDoBean.setIscheck(!SPUtil.getBoolean(KeyUtil.unfold));
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(chunksList);
            list.add(toDoBean);
        }
        return list;
    }

    /**
     * 获取未来待办事项
     *
     * @param date 当前显示的日期
     */
    public List<ToDoBean> getFutureBeans(String date, FolderModel fModel) {

        String user_id = fModel.getTeam_id();
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }

        List<StandBysChildBean> list = new ArrayList<>();
        // Pinned open rows with a non-empty Constant_at, within the team scope.
        QueryBuilder<StandBysChildBean> topdatas = getStandBysChildBeanDao().queryBuilder()
                .orderAsc(StandBysChildBeanDao.Properties.Sort)
                .whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                .where(StandBysChildBeanDao.Properties.Constant_at.isNotNull(), StandBysChildBeanDao.Properties.Constant_at.notEq(""))
                .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        if (StringUtils.isNull(user_id)) {
            topdatas.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            topdatas.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        List<StandBysChildBean> top = topdatas.list();

        // The same conditions for unpinned rows.
        QueryBuilder<StandBysChildBean> boxdatas = getStandBysChildBeanDao().queryBuilder()
                .orderAsc(StandBysChildBeanDao.Properties.Sort)
                .whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                .where(StandBysChildBeanDao.Properties.Constant_at.isNotNull(), StandBysChildBeanDao.Properties.Constant_at.notEq(""))
                .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        if (StringUtils.isNull(user_id)) {
            boxdatas.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            boxdatas.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        List<StandBysChildBean> boxTop = boxdatas.list();

        // Both lists are re-sorted newest pin first, replacing the SQL Sort order;
        // Collections.sort is stable, so rows with equal Top_at keep their Sort order.
        Collections.sort(top, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = lhs.getTop_at();
                Long s2 = rhs.getTop_at();
                return Long.compare(s2, s1);
            }
        });

        Collections.sort(boxTop, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = lhs.getTop_at();
                Long s2 = rhs.getTop_at();
                return Long.compare(s2, s1);
            }
        });

        // Pinned rows are checked before unpinned ones, but the date sort below decides the final
        // order.
        list.addAll(top);
        list.addAll(boxTop);

        // parse reads only the leading yyyy-MM-dd, so trailing text such as a time is ignored and
        // the result is local midnight of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date displayDate = null;
        Calendar afterNextWeek = null;
        Calendar nextWeek = null;

        // afterNextWeek becomes the start of the displayed day and nextWeek the same moment seven
        // days later; if parsing fails, the exception comes first and both Calendars stay null.
        try {
            displayDate = sdf.parse(date);
            afterNextWeek = Calendar.getInstance();
            nextWeek = Calendar.getInstance();
            if (displayDate != null) {
                afterNextWeek.setTime(displayDate);
                nextWeek.setTime(displayDate);
                nextWeek.add(Calendar.DAY_OF_MONTH, 7);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<StandBysChildBean> futureList = new ArrayList<>();
        ArrayList<StandBysChildBean> laterList = new ArrayList<>();

        // This check also guards the Calendars, which are null whenever parsing failed.
        if (displayDate == null) {
            return new ArrayList<>();
        }

        // Same per-call note cache and visibility filters as selectToDayToDo, applied before the
        // date test.
        Map<String, StandBysBean> notes = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean standBysChildBean = list.get(i);

            StandBysBean standBysBean = notes.containsKey(standBysChildBean.getNote_id()) ? notes.get(standBysChildBean.getNote_id()) : StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());

            if (!notes.containsKey(standBysChildBean.getNote_id())) {
                notes.put(standBysChildBean.getNote_id(), standBysBean);
            }
            if (standBysBean == null) {
                continue;
            }

            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }

            if (NoteJudgeUtils.isHideAssignTodoChunk(standBysChildBean)) {
                continue;
            }

            // A Constant_at that fails to parse keeps the row out of both groups.
            Date constant_at;
            try {
                constant_at = sdf.parse(standBysChildBean.getConstant_at());
            } catch (ParseException e) {
                e.printStackTrace();
                constant_at = null;
            }
            if (constant_at != null) {
                Calendar constant_atbCal = Calendar.getInstance();
                constant_atbCal.setTime(constant_at);
                // For displayed day D: a Constant_at on D+3 goes to futureList, one on D+7 or
                // later to laterList, and one on D-1 to neither.
                if (constant_atbCal.getTimeInMillis() >= afterNextWeek.getTimeInMillis() && constant_atbCal.getTimeInMillis() < nextWeek.getTimeInMillis()) {
                    futureList.add(standBysChildBean);
                } else if (constant_atbCal.getTimeInMillis() >= nextWeek.getTimeInMillis()) {
                    laterList.add(standBysChildBean);
                }
            }
        }

        // Returns no groups when nothing fell into either window.
        if (futureList.isEmpty() && laterList.isEmpty()) {
            return new ArrayList<>();
        }

        // Each group is sorted ascending by the Constant_at timestamp, with null timestamps last;
        // the pinned-first order from before survives only between equal times.
        Collections.sort(futureList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = CalendarUtil.stringToDateTimestamp(lhs.getConstant_at());
                Long s2 = CalendarUtil.stringToDateTimestamp(rhs.getConstant_at());
                if (s1 == null && s2 != null) {
                    return 1;
                } else if (s1 != null && s2 == null) {
                    return -1;
                } else if (s1 == null && s2 == null) {
                    return 0;
                } else {
                    return s1.compareTo(s2);
                }
            }
        });

        Collections.sort(laterList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = CalendarUtil.stringToDateTimestamp(lhs.getConstant_at());
                Long s2 = CalendarUtil.stringToDateTimestamp(rhs.getConstant_at());
                if (s1 == null && s2 != null) {
                    return 1;
                } else if (s1 != null && s2 == null) {
                    return -1;
                } else if (s1 == null && s2 == null) {
                    return 0;
                } else {
                    return s1.compareTo(s2);
                }
            }
        });

        List<ToDoBean> futureBeans = new ArrayList<>();

        // Group "0" is the seven-day group and group "1" the later one; both start checked.
        if (!futureList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("0");
            toDoBean.setIscheck(true);
            toDoBean.setContent("未来待办");
            toDoBean.setChildItems(futureList);
            futureBeans.add(toDoBean);
        }

        if (!laterList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("1");
            toDoBean.setIscheck(true);
            toDoBean.setContent("更晚待办");
            toDoBean.setChildItems(laterList);
            futureBeans.add(toDoBean);
        }
        return futureBeans;
    }

    /**
     * 获取过期待办事项
     *
     * @param date 当前显示的日期
     */
    public List<ToDoBean> getExpiredBeans(String date, FolderModel fModel) {
        String user_id = fModel.getTeam_id();
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }

        // All open rows with a non-empty Constant_at, latest Constant_at first and then newest
        // Create_at.
        QueryBuilder<StandBysChildBean> alldatas =
                getStandBysChildBeanDao().queryBuilder()
                        .orderDesc(StandBysChildBeanDao.Properties.Constant_at, StandBysChildBeanDao.Properties.Create_at)
                        .whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Constant_at.isNotNull(), StandBysChildBeanDao.Properties.Constant_at.notEq(""))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        if (StringUtils.isNull(user_id)) {
            alldatas.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            alldatas.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }
        List<StandBysChildBean> boxAlldatas = alldatas.list();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date displayDate = null;
        Calendar afterNextWeek = null;
        Calendar nextWeek = null;

        // afterNextWeek is local midnight of the displayed day; nextWeek is moved back seven days
        // and then set to the first second of that day by CalendarUtil.
        try {
            displayDate = sdf.parse(date);
            afterNextWeek = Calendar.getInstance();
            nextWeek = Calendar.getInstance();
            if (displayDate != null) {
                afterNextWeek.setTime(displayDate);
                nextWeek.setTime(displayDate);
                nextWeek.add(Calendar.DAY_OF_MONTH, -7);
                // 设置为 nextWeek 当天的开始时间
                nextWeek.setTimeInMillis(CalendarUtil.getArbitrarilyFirstSecondOfToday(nextWeek.getTimeInMillis()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<StandBysChildBean> expiredList = new ArrayList<>();
        ArrayList<StandBysChildBean> expiredLaterList = new ArrayList<>();

        // Also guards the Calendars, which stay null when parsing failed.
        if (displayDate == null) {
            return new ArrayList<>();
        }

        // Same per-call note cache and visibility filters as the other to-do builders.
        Map<String, StandBysBean> notes = new HashMap<>();
        for (int i = 0; i < boxAlldatas.size(); i++) {
            StandBysChildBean standBysChildBean = boxAlldatas.get(i);

            StandBysBean standBysBean = notes.containsKey(standBysChildBean.getNote_id()) ? notes.get(standBysChildBean.getNote_id()) : StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());

            if (!notes.containsKey(standBysChildBean.getNote_id())) {
                notes.put(standBysChildBean.getNote_id(), standBysBean);
            }
            if (standBysBean == null) {
                continue;
            }

            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }

            if (NoteJudgeUtils.isHideAssignTodoChunk(standBysChildBean)) {
                continue;
            }
            Date constant_at;
            try {
                constant_at = sdf.parse(standBysChildBean.getConstant_at());
            } catch (ParseException e) {
                e.printStackTrace();
                constant_at = null;
            }
            if (constant_at != null) {
                Calendar constant_atbCal = Calendar.getInstance();
                constant_atbCal.setTime(constant_at);
                // For displayed day D: a Constant_at on D-1 through D-7 goes to expiredList, D-8
                // or earlier to expiredLaterList, and D itself to neither, since the first window
                // ends at D's midnight.
                if (constant_atbCal.getTimeInMillis() < afterNextWeek.getTimeInMillis() && constant_atbCal.getTimeInMillis() >= nextWeek.getTimeInMillis()) {
                    expiredList.add(standBysChildBean);
                } else if (constant_atbCal.getTimeInMillis() < nextWeek.getTimeInMillis()) {
                    expiredLaterList.add(standBysChildBean);
                }
            }
        }

        // Returns no groups when nothing is overdue.
        if (expiredList.isEmpty() && expiredLaterList.isEmpty()) {
            return new ArrayList<>();
        }

        List<ToDoBean> expiredBeans = new ArrayList<>();

        // Group ids "0" (last seven days) and "1" (older); both start checked and share one
        // content label.
        if (!expiredList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("0");
            toDoBean.setIscheck(true);
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(expiredList);
            expiredBeans.add(toDoBean);
        }

        if (!expiredLaterList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("1");
            toDoBean.setIscheck(true);
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(expiredLaterList);
            expiredBeans.add(toDoBean);
        }
        // Each group is re-sorted latest first by getExpiredData and copied into a new list, so
        // the SQL order no longer matters.
        for (int i = 0; i < expiredBeans.size(); i++) {
            ArrayList<StandBysChildBean> currentList = new ArrayList<>();
            currentList.addAll(getExpiredData(expiredBeans.get(i).getChildItems()));
            expiredBeans.get(i).setChildItems(currentList);
        }

        return expiredBeans;
    }

    /**
     * 获取某段时间内完成的待办事件
     */
    public List<ToDoBean> getCompletedBeans(long startTime, long endTime, FolderModel fModel) {

        String user_id = fModel.getTeam_id();
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //查出所有已完成或归档的
        List<StandBysChildBean> list = new ArrayList<>();
        // Day bounds come from CalendarUtil and are multiplied by 1000 to match the scale of
        // Done_at.
        QueryBuilder<StandBysChildBean> allDatas = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                .where(StandBysChildBeanDao.Properties.Done_at.ge(CalendarUtil.getArbitrarilyFirstSecondOfToday(startTime) * 1000),
                        StandBysChildBeanDao.Properties.Done_at.le(CalendarUtil.getArbitrarilyLastSecondOfToday(endTime) * 1000))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"));

        if (StringUtils.isNull(user_id)) {
            allDatas.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            allDatas.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }

        list.addAll(allDatas.list());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        // days is the calendar-day gap DialogUtil reports between the two formatted dates;
        // DateFormat.format accepts the long values as milliseconds.
        long days = DialogUtil.calculateDaysDifference(simpleDateFormat.format(startTime), simpleDateFormat.format(endTime));
        List<ToDoBean> currentList = new ArrayList<>();
        Map<String, StandBysBean> notes = new HashMap<>();

        // Walks backwards: with days 3 the groups cover start+2, start+1 and then the start day,
        // with ids 3, 2 and 1.
        for (int i = (int) days; i > 0; i--) {

            Calendar nextWeek = Calendar.getInstance();
            nextWeek.setTime(calendar.getTime());
            // Moves i - 1 days after startTime, then to the first second of that day.
            nextWeek.add(Calendar.DATE, i - 1);
            nextWeek.setTimeInMillis(CalendarUtil.getArbitrarilyFirstSecondOfToday(nextWeek.getTimeInMillis()));
            Calendar laterTime = Calendar.getInstance();
            laterTime.setTimeInMillis(nextWeek.getTimeInMillis());

            // End of the same day, at 23:59:59.
            laterTime.set(Calendar.HOUR_OF_DAY, 23);
            laterTime.set(Calendar.MINUTE, 59);
            laterTime.set(Calendar.SECOND, 59);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setIscheck(true);
            toDoBean.setId(i + "");
            // Calendar.MONTH is zero-based, hence the +1 before the weekday lookup; the label is
            // the date as yyyy.MM.dd, two spaces, then the weekday text.
            toDoBean.setContent(sdf.format(nextWeek.getTime()) + "  " + CalendarUtil.getWeekDay(nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH) + 1, nextWeek.get(Calendar.DATE)));

            ArrayList<StandBysChildBean> chunksList = new ArrayList<>();

            // Each day re-scans the whole result list; the note cache keeps parent lookups to one
            // per note across all days.
            for (StandBysChildBean child : list) {
                StandBysBean standBysBean = notes.containsKey(child.getNote_id()) ? notes.get(child.getNote_id()) : StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());

                if (!notes.containsKey(child.getNote_id())) {
                    notes.put(child.getNote_id(), standBysBean);
                }
                if (standBysBean == null) {
                    continue;
                }

                if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                    continue;
                }

                // Done_at divided by 1000 is compared with Calendar milliseconds; a row joins this
                // day only when it lies between the day's start and 23:59:59, both ends inclusive.
                if (nextWeek.getTimeInMillis() > (child.getDone_at() / 1000) || laterTime.getTimeInMillis() < (child.getDone_at() / 1000)) {
                    continue;
                }

                chunksList.add(child);
            }

            toDoBean.setChildItems(chunksList);
            // Days without rows get no group.
            if (chunksList.size() > 0) {
                currentList.add(toDoBean);
            }
        }

        return currentList;
    }

    /**
     * True when PrivacyShowUtil lists "all" or this note id; getBoxChunks uses it to decide
     * whether a private note's rows are shown.
     */
    private boolean isPrivacyExist(String note_id) {
        if (PrivacyShowUtil.getInstance().contains("all")) {
            return true;
        }
        if (PrivacyShowUtil.getInstance().contains(note_id)) {
            return true;
        }
        return false;
    }

    /**
     * 查出指定日期的待办
     */
    public List<StandBysChildBean> selectArbitrarilyToDo(String content) {
        List<StandBysChildBean> list = new ArrayList<>();

        List<StandBysChildBean> topdatas = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                .where(StandBysChildBeanDao.Properties.Constant_pattern.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                        StandBysChildBeanDao.Properties.Top.eq("on"),
                        StandBysChildBeanDao.Properties.Constant_at.like("%" + content + "%"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                .list();

        List<StandBysChildBean> alldatas = new ArrayList<>();
        // Unpinned rows are ordered by descending Sort only when Util.isLocal accepts the stored
        // rule and the rule is not "last"; every other rule gives ascending Sort.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) && !SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
            alldatas = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Sort)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Constant_pattern.isNotNull(),
                            StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                            StandBysChildBeanDao.Properties.Top.eq("off"),
                            StandBysChildBeanDao.Properties.Constant_at.like("%" + content + "%"),
                            StandBysChildBeanDao.Properties.Done.eq("off"),
                            StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .list();
        } else {
            alldatas = getStandBysChildBeanDao().queryBuilder()
                    .orderAsc(StandBysChildBeanDao.Properties.Sort)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Constant_pattern.isNotNull(),
                            StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                            StandBysChildBeanDao.Properties.Top.eq("off"),
                            StandBysChildBeanDao.Properties.Constant_at.like("%" + content + "%"),
                            StandBysChildBeanDao.Properties.Done.eq("off"),
                            StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .list();
        }

        list.addAll(topdatas);
        list.addAll(alldatas);

        return list;
    }

    /**
     * Keeps rows whose Top Util.isLocal rejects and that equal "on", ordered by Top_at descending,
     * with the values narrowed to int for the comparison.
     */
    private List<StandBysChildBean> getTopList(List<StandBysChildBean> list) {
        List<StandBysChildBean> topList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!Util.isLocal(list.get(i).getTop()) && list.get(i).getTop().equals("on")) {
                topList.add(list.get(i));
            }
        }
        Collections.sort(topList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                return Integer.compare((int) rhs.getTop_at(), (int) lhs.getTop_at());
            }
        });
        return topList;
    }

    /**
     * Keeps rows whose Top Util.isLocal accepts or that equal "off"; highest Sort first, and on a
     * tie the larger Update_at, both compared as int.
     */
    private List<StandBysChildBean> getUnTopList(List<StandBysChildBean> list) {
        List<StandBysChildBean> topList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (Util.isLocal(list.get(i).getTop()) || list.get(i).getTop().equals("off")) {
                topList.add(list.get(i));
            }
        }
        Collections.sort(topList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                int value = Integer.compare(rhs.getSort(), lhs.getSort());
                if (value == 0) {
                    return Integer.compare((int) rhs.getUpdate_at(), (int) lhs.getUpdate_at());
                }
                return value;
            }
        });

        return topList;
    }

    /**
     * Sorts the given list in place, latest Constant_at first via s2.compareTo(s1), with values
     * CalendarUtil cannot turn into a timestamp last, and returns the same list object.
     */
    public ArrayList<StandBysChildBean> getExpiredData(ArrayList<StandBysChildBean> list) {
        Collections.sort(list, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean lhs, StandBysChildBean rhs) {
                Long s1 = CalendarUtil.stringToDateTimestamp(lhs.getConstant_at());
                Long s2 = CalendarUtil.stringToDateTimestamp(rhs.getConstant_at());
                if (s1 == null && s2 != null) {
                    return 1;
                } else if (s1 != null && s2 == null) {
                    return -1;
                } else if (s1 == null && s2 == null) {
                    return 0;
                } else {
                    //降序
                    return s2.compareTo(s1);
                }
            }
        });
        return list;
    }

    /**
     * Returns the same calendar day at local midnight: any time on that day becomes 00:00:00.000.
     */
    private Date setDefaultTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Rows that need syncing, across every team: no Server_id, a StandbyString2 other than "" (SQL
     * does not count a null StandbyString2 as a match), or a positive Delete_at.
     */
    public List<StandBysChildBean> selectSyncData() {
        return getStandBysChildBeanDao().queryBuilder()
                .whereOr(StandBysChildBeanDao.Properties.Server_id.isNull(), StandBysChildBeanDao.Properties.Server_id.eq("")
                        , StandBysChildBeanDao.Properties.StandbyString2.notEq(""), StandBysChildBeanDao.Properties.Delete_at.gt(0)).list();
    }

    /**
     * Rows of the folder that are not soft-deleted and have no Server_id; queryBuilder.or builds
     * the Server_id group, which where ANDs with the other two conditions.
     */
    public List<StandBysChildBean> getLocalNoteByFolderId(String folder_id) {
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        List<StandBysChildBean> list = queryBuilder
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0), StandBysChildBeanDao.Properties.Folder_id.eq(folder_id)
                        , queryBuilder.or(StandBysChildBeanDao.Properties.Server_id.isNull(), StandBysChildBeanDao.Properties.Server_id.eq("")))
                .list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Counterpart of getLocalNoteByFolderId: rows of the folder that do have a non-empty
     * Server_id.
     */
    public List<StandBysChildBean> getOnlineNoteByFolderId(String folder_id) {
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        List<StandBysChildBean> list = queryBuilder.where
                        (StandBysChildBeanDao.Properties.Delete_at.eq(0), StandBysChildBeanDao.Properties.Folder_id.eq(folder_id)
                                , queryBuilder.and(StandBysChildBeanDao.Properties.Server_id.isNotNull(), StandBysChildBeanDao.Properties.Server_id.notEq("")))
                .list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Marks the row deleted with the current time and saves it with insertOrReplace, which works
     * whether or not the row is stored yet; null is ignored.
     */
    public void SoftDeletion(StandBysChildBean standBysChildBean) {
        if (standBysChildBean == null) {
            return;
        }
        standBysChildBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getStandBysChildBeanDao().insertOrReplace(standBysChildBean);
    }


    /**
     * 查找笔记下未完成的事项，以及最近的至多500条已完成或归档的事项
     */
    public List<StandBysChildBean> selectMoveChunks(String Note_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        // Open rows: Done not "on", and Closed not "on" or null. SQL notEq does not match null, so
        // a row with a null Done that is not closed lands in neither list.
        List<StandBysChildBean> definiteDatas = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Delete_at.eq(0)
                        , StandBysChildBeanDao.Properties.Done.notEq("on"))
                .whereOr(StandBysChildBeanDao.Properties.Closed.notEq("on"), StandBysChildBeanDao.Properties.Closed.isNull())
                .list();
        // Done or closed rows, at most 500, most recently completed first; this list cannot
        // overlap the open one because their Done and Closed tests are opposite.
        List<StandBysChildBean> done = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                .limit(500).list();
        if (definiteDatas != null && !definiteDatas.isEmpty()) {
            list.addAll(definiteDatas);
        }
        if (done != null && !done.isEmpty()) {
            list.addAll(done);
        }

        return list;
    }

    /**
     * 查询所有已完成或归档的事项
     */
    public List<StandBysChildBean> selectDoneChunks(String Note_id) {
        // Every done or closed row of the note that is not soft-deleted, with no limit and in DAO
        // order.
        List<StandBysChildBean> done = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                .list();
        return done == null ? new ArrayList<>() : done;
    }

    /**
     * 获取指定我，未完成和已完成的事项
     */
    public List<ToDoBean> getAssignMeChunks(FolderModel fModel) {
        String user_id = fModel.getTeam_id();
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }
        // The user bean must be non-null, because its id is concatenated into both LIKE patterns.
        UserMessageBean user = UserMessageHelper.getInstance().getUserMessageBean();
        //查出指定未完成信息
        QueryBuilder<StandBysChildBean> all_undone = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Constant_at, StandBysChildBeanDao.Properties.Create_at)
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0), StandBysChildBeanDao.Properties.Done.eq("off"))
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                .whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + user.getUser_id() + "%"), StandBysChildBeanDao.Properties.Notify_user_ids.eq("all"));

        // The open query above orders latest Constant_at first, then newest Create_at; the team
        // condition is added here.
        if (StringUtils.isNull(user_id)) {
            all_undone.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            all_undone.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }

        List<StandBysChildBean> undone = all_undone.list();

        Map<String, StandBysBean> notes = new HashMap<>();
        ArrayList<StandBysChildBean> assignList = new ArrayList<>();
        // Same note cache and visibility filters as the other to-do builders; open rows must also
        // pass isHideAssignTodoChunk.
        for (int i = 0; i < undone.size(); i++) {
            StandBysChildBean child = undone.get(i);
            StandBysBean standBysBean = notes.containsKey(child.getNote_id()) ? notes.get(child.getNote_id()) : StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());

            if (!notes.containsKey(child.getNote_id())) {
                notes.put(child.getNote_id(), standBysBean);
            }
            if (standBysBean == null) {
                continue;
            }

            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }
            if (NoteJudgeUtils.isHideAssignTodoChunk(child)) {
                continue;
            }

            assignList.add(child);
        }

        //查出指定已完成或归档的事项
        QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("on"), StandBysChildBeanDao.Properties.Done.eq("on"))
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + user.getUser_id() + "%"), StandBysChildBeanDao.Properties.Notify_user_ids.eq("all"));

        if (StringUtils.isNull(user_id)) {
            done_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
        }

        List<StandBysChildBean> done = done_all.list();
        ArrayList<StandBysChildBean> doneAssignList = new ArrayList<>();
        // Finished rows only go through the note privacy and visibility checks.
        for (int i = 0; i < done.size(); i++) {
            StandBysChildBean child = done.get(i);

            StandBysBean standBysBean = notes.containsKey(child.getNote_id()) ? notes.get(child.getNote_id()) : StandByUntils.getInstance().selectNoteId(child.getNote_id(), child.getTeam_id());

            if (!notes.containsKey(child.getNote_id())) {
                notes.put(child.getNote_id(), standBysBean);
            }
            if (standBysBean == null) {
                continue;
            }

            if (!NoteJudgeUtils.isPrivacyShow(standBysBean) || !NoteJudgeUtils.isVisibility(standBysBean)) {
                continue;
            }
            doneAssignList.add(child);
        }

        if (assignList.isEmpty() && doneAssignList.isEmpty()) {
            return new ArrayList<>();
        }

        List<ToDoBean> toDoBeans = new ArrayList<>();

        // Group "0" holds open rows and is always checked; group "1" holds finished rows and is
        // checked unless the unfold preference is set.
        if (!assignList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("0");
            toDoBean.setIscheck(true);
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(assignList);
            toDoBeans.add(toDoBean);
        }

        if (!doneAssignList.isEmpty()) {
            ToDoBean toDoBean = new ToDoBean();
            toDoBean.setId("1");
            toDoBean.setIscheck(!SPUtil.getBoolean(KeyUtil.unfold));
            toDoBean.setContent("未完成");
            toDoBean.setChildItems(doneAssignList);
            toDoBeans.add(toDoBean);
        }

        return toDoBeans;
    }


    /**
     * 整理箱里的卡片
     */
    public List<StandBysChildBean> getBoxChunks(FolderModel fModel) {
        String user_id = fModel.getTeam_id();
        if (FolderKeyUtils.user.equals(user_id)) {
            user_id = "";
        }
        List<StandBysChildBean> list = new ArrayList<>();
        // Automatic sorting on: pinned open rows, unpinned open rows, then done or closed rows.
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            //查出所有已完成或归档的
            QueryBuilder<StandBysChildBean> done = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                    .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if (StringUtils.isNull(user_id)) {
                done.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                done.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> done_list = done.list();

            QueryBuilder<StandBysChildBean> top = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if (StringUtils.isNull(user_id)) {
                top.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                top.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> top_list = top.list();

            List<StandBysChildBean> stand = new ArrayList<>();
            //最后
            String sortText = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last");
            // Note_Details_Sort_Rule defaults to "last" when none is stored, and only the literal
            // "last" is tested here, with no Util.isLocal check.
            QueryBuilder<StandBysChildBean> stand_list = getStandBysChildBeanDao().queryBuilder()
                    .orderAsc(StandBysChildBeanDao.Properties.Sort)
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if ("last".equals(sortText)) {
                stand_list.orderDesc(StandBysChildBeanDao.Properties.Sort);
            } else {
                stand_list.orderAsc(StandBysChildBeanDao.Properties.Sort);
            }

            if (StringUtils.isNull(user_id)) {
                stand_list.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                stand_list.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            stand.addAll(stand_list.list());

            list.addAll(top_list);
            list.addAll(stand);
            list.addAll(done_list);

        } else {
            // Automatic sorting off: pinned rows in any Done or Closed state, newest pin first.
            QueryBuilder<StandBysChildBean> children_all = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                    .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                    .where(StandBysChildBeanDao.Properties.Top.eq("on"))
                    .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                    .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));
            if (StringUtils.isNull(user_id)) {
                children_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
            } else {
                children_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
            }
            List<StandBysChildBean> dingzhiList = children_all.list();

            List<StandBysChildBean> alldatas = new ArrayList<>();
            List<StandBysChildBean> done = new ArrayList<>();
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                String sortText = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last");
                //最后
                QueryBuilder<StandBysChildBean> stand_all = getStandBysChildBeanDao().queryBuilder()
                        .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                // Unpinned open box rows, highest Sort first when the rule is "last" and lowest
                // first otherwise.
                if ("last".equals(sortText)) {
                    stand_all.orderDesc(StandBysChildBeanDao.Properties.Sort);
                } else {
                    stand_all.orderAsc(StandBysChildBeanDao.Properties.Sort);
                }

                if (StringUtils.isNull(user_id)) {
                    stand_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    stand_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }
                alldatas = stand_all.list();
                //查出所有已完成或归档的
                QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder()
                        .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                        .whereOr(StandBysChildBeanDao.Properties.Closed.eq("on"), StandBysChildBeanDao.Properties.Done.eq("on"))
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                // Done or closed unpinned box rows, most recently completed first.
                if (StringUtils.isNull(user_id)) {
                    done_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }

                done = done_all.list();
            } else {
                // Unpinned rows in every Done state in one list, highest Sort first when the rule
                // is "last"; done stays empty.
                String sortText = SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last");
                //最后
                QueryBuilder<StandBysChildBean> children = getStandBysChildBeanDao().queryBuilder()
                        .where(StandBysChildBeanDao.Properties.Note_id.eq(""))
                        .where(StandBysChildBeanDao.Properties.Top.eq("off"))
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq("0"))
                        .where(StandBysChildBeanDao.Properties.Chunk_id.isNotNull(), StandBysChildBeanDao.Properties.Chunk_id.notEq(""));

                if ("last".equals(sortText)) {
                    children.orderDesc(StandBysChildBeanDao.Properties.Sort);
                } else {
                    children.orderAsc(StandBysChildBeanDao.Properties.Sort);
                }

                if (StringUtils.isNull(user_id)) {
                    children.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
                } else {
                    children.where(StandBysChildBeanDao.Properties.Team_id.eq(user_id));
                }

                alldatas = children.list();
            }
            list.addAll(dingzhiList);
            list.addAll(alldatas);
            list.addAll(done);
        }
        List<StandBysChildBean> currentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean standBysChildBean = list.get(i);
            // No note cache is used here, so StandByUntils is queried once per row, and a row
            // whose note is not found is dropped.
            StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id(), standBysChildBean.getTeam_id());
            if (standBysBean == null) {
                continue;
            }
            boolean isPrivate = false;
            // A note whose privacy is "on" hides its rows unless isPrivacyExist finds "all" or its
            // id in PrivacyShowUtil.
            if (!Util.isLocal(standBysBean.getPrivacy()) && "on".equals(standBysBean.getPrivacy())) {
                //隐私笔记不在显示列表中时视为隐私
                isPrivate = !isPrivacyExist(standBysBean.getNote_id());
            }
            if (!isPrivate) {
                currentList.add(standBysChildBean);
            }
        }
        return currentList;
    }

    /**
     * 按优先级查询未完成和已完成的事项
     */
    public List<StandBysChildBean>[] getSxxChunks(FolderModel fModel, String user_id) {
        String myTeamId = fModel.getUser_id();
        //查询全部
        List<StandBysChildBean> list = new ArrayList<>();

        //已完成
        List<StandBysChildBean> done_all_user = new ArrayList<>();
        QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder()
                .orderAsc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("on"), StandBysChildBeanDao.Properties.Done.eq("on"))
                .where(StandBysChildBeanDao.Properties.Delete_at.le(0));

        // When user_id is "nuni", rows with an empty or null Priority match as well; any other
        // value must equal Priority exactly.
        if ("nuni".equals(user_id)) {
            done_all.whereOr(StandBysChildBeanDao.Properties.Priority.eq(""), StandBysChildBeanDao.Properties.Priority.isNull(), StandBysChildBeanDao.Properties.Priority.eq(user_id));
        } else {
            done_all.where(StandBysChildBeanDao.Properties.Priority.eq(user_id));
        }
        // Scope by fModel's team id. FolderKeyUtils.all spans every team, and when
        // isIs_excluding_others is false it keeps only rows with empty or null Notify_user_ids or
        // ids containing the locally stored user id. FolderKeyUtils.user means personal rows;
        // anything else is one team.
        if (FolderKeyUtils.all.equals(fModel.getTeam_id())) {
            String loc_user_id = SPUtil.getString(KeyUtil.user_id, "");
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                done_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.isNull(), StandBysChildBeanDao.Properties.Notify_user_ids.eq(""),
                        StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + loc_user_id + "%"));
            }
        } else if (FolderKeyUtils.user.equals(fModel.getTeam_id())) {
            done_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(fModel.getTeam_id()));
            if (!StringUtils.isNull(myTeamId)) {
                if (!"NotAssigned".equals(myTeamId)) {//非未指派时按完成人筛选
                    done_all.where(StandBysChildBeanDao.Properties.Doer_id.eq(myTeamId));
                }
            }
        }
        // For "NotAssigned" the finished list stays empty and its query never runs.
        if (!StringUtils.isNull(myTeamId) && "NotAssigned".equals(myTeamId)) {
            done_all_user = new ArrayList<>();
        } else {
            done_all_user = done_all.list();
        }

        if (done_all_user != null) {
            list.addAll(done_all_user);
        }

        //未完成
        List<StandBysChildBean> undone_all_user = new ArrayList<>();
        // Open rows, oldest Create_at first, with the same Priority and scope rules.
        QueryBuilder<StandBysChildBean> undone_all = getStandBysChildBeanDao().queryBuilder()
                .orderAsc(StandBysChildBeanDao.Properties.Create_at)
                .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                .where(StandBysChildBeanDao.Properties.Delete_at.le(0))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"));

        if ("nuni".equals(user_id)) {
            undone_all.whereOr(StandBysChildBeanDao.Properties.Priority.eq(""), StandBysChildBeanDao.Properties.Priority.isNull(), StandBysChildBeanDao.Properties.Priority.eq(user_id));
        } else {
            undone_all.where(StandBysChildBeanDao.Properties.Priority.eq(user_id));
        }

        if (FolderKeyUtils.all.equals(fModel.getTeam_id())) {
            String loc_user_id = SPUtil.getString(KeyUtil.user_id, "");
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.isNull(), StandBysChildBeanDao.Properties.Notify_user_ids.eq("")
                        , StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + loc_user_id + "%"));
            }
        } else if (FolderKeyUtils.user.equals(fModel.getTeam_id())) {
            undone_all.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            undone_all.where(StandBysChildBeanDao.Properties.Team_id.eq(fModel.getTeam_id()));
            // In a team, "NotAssigned" keeps rows with no Notify_user_ids; a member id keeps rows
            // whose ids contain it or equal "all".
            if (!StringUtils.isNull(myTeamId)) {
                if ("NotAssigned".equals(myTeamId)) { //查询未指派的事项
                    undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.isNull(), StandBysChildBeanDao.Properties.Notify_user_ids.eq(""));
                } else {
                    undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + myTeamId + "%"), StandBysChildBeanDao.Properties.Notify_user_ids.eq("all"));
                }
            }
        }

        undone_all_user = undone_all.list();

        // Final pass over the open rows: without a member id, isHideAssignTodoChunk decides which
        // rows are dropped; with one, rows for which isDoneContainsUser is true for that member
        // are dropped.
        List<StandBysChildBean> notUser_list = new ArrayList<>();
        if (undone_all_user != null) {
            for (int i = 0; i < undone_all_user.size(); i++) {
                boolean isExist = StringUtils.isNull(myTeamId) ?
                        NoteJudgeUtils.isHideAssignTodoChunk(undone_all_user.get(i)) :
                        NoteJudgeUtils.isDoneContainsUser(undone_all_user.get(i), myTeamId);
                if (!isExist) {
                    notUser_list.add(undone_all_user.get(i));
                }
            }
        }

        // A raw List array, so callers read the two halves by index.
        return new List[]{notUser_list, list};
    }

    /**
     * 获取文件夹里的所有卡片
     */
    public List<StandBysChildBean> getFolderNoteByFolderId(String folder_id) {
        // Every row of the folder that is not soft-deleted, with or without a Server_id.
        List<StandBysChildBean> list =
                getStandBysChildBeanDao().queryBuilder()
                        .where(StandBysChildBeanDao.Properties.Delete_at.eq(0), StandBysChildBeanDao.Properties.Folder_id.eq(folder_id))
                        .list();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 获取团队中新建的卡片
     */
    public List<StandBysChildBean> getNewNotes(String team_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id));
        }
        queryBuilder.whereOr(StandBysChildBeanDao.Properties.Server_id.isNull(), StandBysChildBeanDao.Properties.Server_id.eq(""));
        queryBuilder.where(StandBysChildBeanDao.Properties.Delete_at.eq(0));
        List<StandBysChildBean> standBysChildBeans = queryBuilder.list();
        if (standBysChildBeans != null) {
            list.addAll(standBysChildBeans);
        }
        return list;
    }

    /**
     * 获取团队中新更新的卡片
     */
    public List<StandBysChildBean> getUpdateNotes(String team_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id));
        }
        queryBuilder.where(StandBysChildBeanDao.Properties.Server_id.isNotNull(), StandBysChildBeanDao.Properties.Server_id.notEq(""));
        queryBuilder.where(StandBysChildBeanDao.Properties.StandbyString2.isNotNull(), StandBysChildBeanDao.Properties.StandbyString2.notEq(""));
        queryBuilder.where(StandBysChildBeanDao.Properties.Delete_at.eq(0));
        List<StandBysChildBean> standBysChildBeans = queryBuilder.list();
        if (standBysChildBeans != null) {
            list.addAll(standBysChildBeans);
        }
        return list;
    }

    /**
     * 获取团队中新删除的卡片
     */
    public List<StandBysChildBean> getDeleteNotes(String team_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id));
        }
        queryBuilder.where(StandBysChildBeanDao.Properties.Server_id.isNotNull(), StandBysChildBeanDao.Properties.Server_id.notEq(""));
        queryBuilder.where(StandBysChildBeanDao.Properties.Delete_at.gt(0));
        List<StandBysChildBean> standBysChildBeans = queryBuilder.list();
        if (standBysChildBeans != null) {
            list.addAll(standBysChildBeans);
        }
        return list;
    }

    /**
     * All rows of the note in the team scope, soft-deleted and finished ones included.
     */
    public List<StandBysChildBean> selectAllByNoteId(String note_id, String team_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.eq(""), StandBysChildBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id));
        }
        queryBuilder.where(StandBysChildBeanDao.Properties.Note_id.eq(note_id));
        List<StandBysChildBean> standBysChildBeans = queryBuilder.list();
        if (standBysChildBeans != null) {
            list.addAll(standBysChildBeans);
        }
        return list;
    }

    /**
     * 删除没有chunk_id的无用数据
     */
    public void deleteNullChunk() {
        // Hard-deletes rows whose chunk_id is empty or null, across every team and note.
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder()
                .whereOr(StandBysChildBeanDao.Properties.Chunk_id.eq(""), StandBysChildBeanDao.Properties.Chunk_id.isNull())
                .list();
        getStandBysChildBeanDao().deleteInTx(list);
    }

    /**
     * 按团队id删除卡片
     */
    public void deleteByTeamId(String team_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        // A null or empty team_id, or FolderKeyUtils.user, selects personal rows; other ids are
        // matched exactly. The rows are hard-deleted, not marked.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            list = getStandBysChildBeanDao()
                    .queryBuilder()
                    .whereOr(StandBysChildBeanDao.Properties.Team_id.isNull(), StandBysChildBeanDao.Properties.Team_id.eq(""))
                    .list();
        } else {
            list = getStandBysChildBeanDao()
                    .queryBuilder()
                    .where(StandBysChildBeanDao.Properties.Team_id.eq(team_id))
                    .list();
        }
        // deleteInTx is reached only when there is at least one row.
        if (list != null && list.size() > 0) {
            deleteInTx(list);
        }
    }

    /**
     * Moves every row of the team to the personal scope by clearing team, folder and parent
     * folder; a null or empty team_id does nothing.
     */
    public void updateToUser(String team_id) {
        if (StringUtils.isNull(team_id)) {
            return;
        }
        List<StandBysChildBean> list = getStandBysChildBeanDao()
                .queryBuilder()
                .where(StandBysChildBeanDao.Properties.Team_id.eq(team_id))
                .list();

        long update_at = SystemUtil.getlongcurrentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean standBysChildBean = list.get(i);
            standBysChildBean.setTeam_id("");
            standBysChildBean.setFolder_id("");
            standBysChildBean.setParent_folder_id("");
            // Fold_at values become distinct and increasing: three rows at time T get T, T+1 and
            // T+2.
            standBysChildBean.setFold_at(update_at + i);
        }
        // insertInTx uses insertOrReplace, so the changed rows overwrite their stored versions by
        // key.
        insertInTx(list);
    }

    /**
     * Collects calendar rows for a team filter: all teams, personal rows, or one team narrowed by
     * getTeamChunksWithUserFilter.
     */
    public List<StandBysChildBean> getCalendarChunks(String team_id, String user_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        QueryBuilder<StandBysChildBean> undone_all = getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Delete_at.le(0));

        // 如果团队id为空，或者团队id属于'所有团队',否则代表有指定团队
        if (StringUtils.isNull(team_id) || FolderKeyUtils.all.equals(team_id)) {
            // When isIs_excluding_others is false, rows must have empty or null Notify_user_ids or
            // ids containing the locally stored user id; when it is true, no assignment filter is
            // added.
            String loc_user_id = SPUtil.getString(KeyUtil.user_id, "");
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.isNull(), StandBysChildBeanDao.Properties.Notify_user_ids.eq("")
                        , StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + loc_user_id + "%"));
            }
            // Every branch leaves out soft-deleted rows (a positive Delete_at), as getSxxChunks does.
            list.addAll(undone_all.list());
        } else {
            //当前团队id 属于我的团队，那么查出当前团队的所有卡片
            if (FolderKeyUtils.user.equals(team_id)) {
                // Personal rows that are not soft-deleted, in any Done or Closed state.
                QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
                queryBuilder.whereOr(StandBysChildBeanDao.Properties.Team_id.isNull(), StandBysChildBeanDao.Properties.Team_id.eq(""));
                queryBuilder.where(StandBysChildBeanDao.Properties.Delete_at.le(0));
                list.addAll(queryBuilder.list());
            } else {//团队id不属于我的团队和所有团队则查询指定团队的卡片

                // Any other id is a single team, which user_id then narrows.
                list.addAll(getTeamChunksWithUserFilter(team_id, user_id));
            }
        }
        return list;
    }

    /**
     * 获取团队事项与筛选排除
     *
     * @param team_id 团队id
     * @param user_id 筛选排除标识
     */
    private List<StandBysChildBean> getTeamChunksWithUserFilter(String team_id, String user_id) {
        // With an empty filter, every row of the team that is not soft-deleted comes back.
        List<StandBysChildBean> list = new ArrayList<>();
        //如果筛选排除id为空，表示当前未筛选
        if (!StringUtils.isNull(user_id)) {
            // A non-empty user_id splits the result: done or closed rows first, then open rows.
            QueryBuilder<StandBysChildBean> done_all = getStandBysChildBeanDao().queryBuilder();
            // Done or closed rows of the team; for a member id, only those whose Doer_id is that
            // id.
            done_all.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id), StandBysChildBeanDao.Properties.Delete_at.le(0))
                    .whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on"));
            //如果不是查询未指派的
            if (!"NotAssigned".equals(user_id)) {
                done_all.where(StandBysChildBeanDao.Properties.Doer_id.eq(user_id));
            }

            QueryBuilder<StandBysChildBean> undone_all = getStandBysChildBeanDao().queryBuilder();
            // Open rows of the team: Done "off", and Closed "off", "" or null.
            undone_all.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id), StandBysChildBeanDao.Properties.Delete_at.le(0))
                    .where(StandBysChildBeanDao.Properties.Done.eq("off"))
                    .whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.eq(""), StandBysChildBeanDao.Properties.Closed.isNull());
            //查询未指派的事项
            if ("NotAssigned".equals(user_id)) {
                undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.isNull(), StandBysChildBeanDao.Properties.Notify_user_ids.eq(""));
            } else {
                undone_all.whereOr(StandBysChildBeanDao.Properties.Notify_user_ids.like("%" + user_id + "%"), StandBysChildBeanDao.Properties.Notify_user_ids.eq("all"));
            }

            // With "NotAssigned" no finished rows are added, only the open unassigned ones.
            if ("NotAssigned".equals(user_id)) {
                list.addAll(new ArrayList<>());
            } else {
                list.addAll(done_all.list());

            }
            list.addAll(undone_all.list());
        } else {
            QueryBuilder<StandBysChildBean> queryBuilder = getStandBysChildBeanDao().queryBuilder();
            queryBuilder.where(StandBysChildBeanDao.Properties.Team_id.eq(team_id), StandBysChildBeanDao.Properties.Delete_at.le(0));
            list.addAll(queryBuilder.list());
        }

        return list;
    }

    /**
     * Text search across every team: rows that are not soft-deleted and whose Content_text
     * contains content, most recently updated first; an empty or null result becomes a new empty
     * list.
     */
    public List<StandBysChildBean> search(String content) {
        List<StandBysChildBean> standBysChildBeans = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Update_at)
                .where(StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .where(StandBysChildBeanDao.Properties.Content_text.like("%" + content + "%"))
                .list();
        return standBysChildBeans == null || standBysChildBeans.isEmpty() ? new ArrayList<>() : standBysChildBeans;
    }

    /**
     * Counts the team's rows that are not soft-deleted with a SQL count, without loading them;
     * Team_id must match exactly, with none of the empty-or-null mapping used elsewhere.
     */
    public long getTeamNoteCount(String team_id) {
        return getStandBysChildBeanDao().queryBuilder()
                .where(StandBysChildBeanDao.Properties.Team_id.eq(team_id), StandBysChildBeanDao.Properties.Delete_at.eq(0))
                .count();
    }
}
