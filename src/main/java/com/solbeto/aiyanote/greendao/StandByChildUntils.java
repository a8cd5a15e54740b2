package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Callers reach it through getInstance; it keeps no per-call state, only the cached instance and
 * the cached DAO.
 */
public class StandByChildUntils {
    private static StandByChildUntils instance;
    /**
     * DAO handle fetched once and shared by every method; all queries go through
     * getStandBysChildBeanDao so they all see the same handle.
     */
    private static StandBysChildBeanDao standbyschildbeandao;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static StandByChildUntils getInstance() {
        if (instance == null) {
            instance = new StandByChildUntils();
        }
        return instance;
    }

    /**
     * Reads the DAO from BaseApplication's DaoSession on first use, so the application's session
     * must exist before any method here runs; later calls return the cached handle.
     */
    public static StandBysChildBeanDao getStandBysChildBeanDao() {
        if (standbyschildbeandao == null) {
            standbyschildbeandao = BaseApplication.getInstance().getDaoSession().getStandBysChildBeanDao();
        }
        return standbyschildbeandao;
    }

    /**
     * 查询全部子项，置顶的按置顶时间倒序排在前面
     */
    public List<StandBysChildBean> selectAll() {
        List<StandBysChildBean> list = new ArrayList<>();
        // Only rows whose Top is exactly "on" are fetched here, and rows with "off" are appended
        // after sorting, so a row whose Top is null or holds any other value is absent from the
        // result.
        list = StandByChildUntils.getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Top.eq("on")).build().list();
        // Newest pin first: Top_at values 300, 100, 200 sort to 300, 200, 100. Each value starts
        // at 1 and stays 1 if reading Top_at throws NumberFormatException.
        Collections.sort(list, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                long id1 = 1;
                long id2 = 1;
                try {
                    id2 = o2.getTop_at();
                } catch (NumberFormatException nfe) {

                }
                try {
                    id1 = o1.getTop_at();
                } catch (NumberFormatException nfe) {

                }
                return Long.compare(id2, id1);
            }
        });
        // Unpinned rows keep the order the query returns them in; they are not sorted.
        list.addAll(StandByChildUntils.getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Top.eq("off")).build().list());
        return list;
    }

    /**
     * 查询笔记下未置顶、未删除且未完成的子项，按sort升序
     */
    public List<StandBysChildBean> selectSort(String noteid) {
        List<StandBysChildBean> list = new ArrayList<>();
        // Restricts to one note and to rows with Top "off", Delete_at "0" and Done "off", so
        // pinned, soft-deleted or done children never appear here.
        list = StandByChildUntils.getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(noteid),
                StandBysChildBeanDao.Properties.Top.eq("off"),
                StandBysChildBeanDao.Properties.Delete_at.eq("0"),
                StandBysChildBeanDao.Properties.Done.eq("off")).list();
        // Ascending by Sort through subtraction: Sort values 5, 2, 9 become 2, 5, 9.
        Collections.sort(list, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                int id1 = o1.getSort();
                int id2 = o2.getSort();
                return id1 - id2;
            }
        });
        return list;
    }

    /**
     * 插入或替换子项
     */
    public void insert(StandBysChildBean bean) {
        // insertOrReplace overwrites a row that already has the bean's key instead of failing, so
        // this works as an upsert.
        getStandBysChildBeanDao().insertOrReplace(bean);
    }


    /**
     * 数据库删除子项
     */
    public void delete(StandBysChildBean bean) {
        // A null bean is ignored instead of being passed to the DAO.
        if (bean == null) return;
        getStandBysChildBeanDao().delete(bean);
    }

    /**
     * 数据库删除笔记下的全部子项
     */
    public void deleteByNoteId(String Noteid) {
        // Loads every child of the note, whatever its flags, and removes them in one transaction.
        // The rows leave the table, unlike SoftDeletionByNoteId, which only stamps Delete_at.
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Noteid)).list();
        getStandBysChildBeanDao().deleteInTx(list);
    }


    /**
     * 数据库删除全部子项
     */
    public void deleteAll() {
        getStandBysChildBeanDao().deleteAll();
    }

    /**
     * 编辑子项
     */
    public void update(StandBysChildBean bean) {
        // greenDAO's update writes the bean over the row with the same key; it does not insert a
        // row when none has that key.
        getStandBysChildBeanDao().update(bean);
    }

    public void updateInTx(List<StandBysChildBean> bean) {
        // A null list returns early; an empty list still goes to updateInTx.
        if (bean == null) return;
        getStandBysChildBeanDao().updateInTx(bean);
    }

    public void insertInTx(List<StandBysChildBean> bean) {
        // Upserts the whole list in a single transaction, with the same replace-on-same-key rule
        // as insert.
        getStandBysChildBeanDao().insertOrReplaceInTx(bean);
    }

    public StandBysChildBean selectChunkId(String Chunk_id) {
        // Looks up one child by Chunk_id. It returns null when no row matches, and greenDAO's
        // unique() throws when more than one row matches.
        return getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Chunk_id.eq(Chunk_id)).unique();
    }

    public List<StandBysChildBean> selectNoteId(String Note_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        // Neither branch filters Delete_at or Closed, so soft-deleted and closed children are
        // included. With automatic_sorting off, the result is pinned rows (newest Top_at first)
        // followed by unpinned rows.
        if (!SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            List<StandBysChildBean> listTop = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("on")).list();
            // Same newest-pin-first order as selectAll, with 1 kept for any Top_at that throws
            // NumberFormatException.
            Collections.sort(listTop, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                    long id1 = 1;
                    long id2 = 1;
                    try {
                        id2 = o2.getTop_at();
                    } catch (NumberFormatException nfe) {

                    }
                    try {
                        id1 = o1.getTop_at();
                    } catch (NumberFormatException nfe) {

                    }
                    return Long.compare(id2, id1);
                }
            });

            List<StandBysChildBean> listNoTop = new ArrayList<>();
            List<StandBysChildBean> listNoDown = new ArrayList<>();
            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                listNoTop = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off")).list();
                Collections.sort(listNoTop, new Comparator<StandBysChildBean>() {
                    @Override
                    public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                        int id1 = o1.getSort();
                        int id2 = o2.getSort();
                        return id2 - id1;
                    }
                });

                listNoDown = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("on")).list();
                Collections.sort(listNoDown, new Comparator<StandBysChildBean>() {
                    @Override
                    public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                        long id1 = 1;
                        long id2 = 1;
                        try {
                            id2 = o2.getDone_at();
                        } catch (NumberFormatException nfe) {

                        }
                        try {
                            id1 = o1.getDone_at();
                        } catch (NumberFormatException nfe) {

                        }
                        return Long.compare(id1, id2);
                    }
                });
            } else {
                // Unpinned rows of the note in ascending Sort, taken from SQL, done or not.
                // listNoDown stays empty on this path, so nothing further is appended after them.
                listNoTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off")).list();
            }
            // Pinned block first, then unpinned. A child whose Top is null or another value
            // matches neither query and is left out.
            list.addAll(listTop);
            list.addAll(listNoTop);
            list.addAll(listNoDown);

            return list;
        } else {
            // With automatic_sorting on, undone and done children are fetched separately, so done
            // ones always end up last whatever their pin.
            List<StandBysChildBean> listUnDone = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("off")).list();
            List<StandBysChildBean> listNoDown = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("on")).list();
            // 未完成的子项再按置顶状态拆分
            List<StandBysChildBean> listTop = searchTop("on", listUnDone);
            // searchTop matches by substring. With "on" and "off" it splits the undone rows by
            // pin, and a row with a null Top falls in neither list.
            List<StandBysChildBean> listNoTop = searchTop("off", listUnDone);
            // Pinned undone rows, newest Top_at first, using the same comparator as above.
            Collections.sort(listTop, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                    long id1 = 1;
                    long id2 = 1;
                    try {
                        id2 = o2.getTop_at();
                    } catch (NumberFormatException nfe) {

                    }
                    try {
                        id1 = o1.getTop_at();
                    } catch (NumberFormatException nfe) {

                    }
                    return Long.compare(id2, id1);
                }
            });

            // Unpinned undone rows in descending Sort: 1, 4, 3 becomes 4, 3, 1.
            Collections.sort(listNoTop, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                    int id1 = o1.getSort();
                    int id2 = o2.getSort();
                    return id2 - id1;
                }
            });

            // Done rows with the oldest completion first: Done_at 10, 30, 20 becomes 10, 20, 30,
            // with 1 used for a value that throws NumberFormatException.
            Collections.sort(listNoDown, new Comparator<StandBysChildBean>() {
                @Override
                public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                    long id1 = 1;
                    long id2 = 1;
                    try {
                        id2 = o2.getDone_at();
                    } catch (NumberFormatException nfe) {

                    }
                    try {
                        id1 = o1.getDone_at();
                    } catch (NumberFormatException nfe) {

                    }
                    return Long.compare(id1, id2);
                }
            });

            // Final order is pinned undone, then unpinned undone, then done.
            list.addAll(listTop);
            list.addAll(listNoTop);
            list.addAll(listNoDown);

            return list;
        }
    }

    public List<StandBysChildBean> selectNoteIdDelete(String Note_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        // Branch taken when automatic_sorting is on. It skips soft-deleted rows (Delete_at "0"
        // only) and treats Closed "on" the same as done.
        if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
            // Done or closed children of the note, most recent Done_at first. Pin is not filtered,
            // so a pinned child that is done lands here and not in the pinned block.
            List<StandBysChildBean> listNoDown = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Done_at).whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on")).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
            // Pinned children that are open (Closed "off" or null), undone and not deleted, newest
            // Top_at first.
            List<StandBysChildBean> listNoTop = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Top_at).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("on"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();//全置顶

            List<StandBysChildBean> listNo = new ArrayList<>();
            // If Util.isLocal accepts the rule string, or it holds any value other than "last",
            // open unpinned rows are ordered by descending Sort. Only exactly "last" orders them
            // ascending. Example: Sort 1, 3, 2 gives 3, 2, 1 by default and 1, 2, 3 under "last".
            if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {//正排序
                listNo.addAll(getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());
            } else {//反排序
                listNo.addAll(getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());
            }

            // The order is pinned open, then unpinned open, then done or closed.
            list.addAll(listNoTop);
            list.addAll(listNo);
            list.addAll(listNoDown);

            return list;
        } else {
            // Without automatic sorting, every pinned, non-deleted child is taken, done or closed
            // included, newest Top_at first.
            List<StandBysChildBean> listTop = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Top_at).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("on"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
            List<StandBysChildBean> listNoTop = new ArrayList<>();
            List<StandBysChildBean> listNoDown = new ArrayList<>();

            if (SPUtil.getBoolean(KeyUtil.automatic_sorting)) {
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                    listNoTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
                } else {
                    listNoTop = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
                }
                listNoDown = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Done_at).whereOr(StandBysChildBeanDao.Properties.Closed.eq("on"), StandBysChildBeanDao.Properties.Done.eq("on")).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
            } else {
                // Unpinned, non-deleted children in any Done or Closed state, ordered by Sort:
                // ascending when the rule is exactly "last" and Util.isLocal rejects it,
                // descending otherwise.
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) && SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {
                    listNoTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
                } else {
                    listNoTop = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Sort).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
                }
            }

            list.addAll(listTop);
            list.addAll(listNoTop);
            list.addAll(listNoDown);

            return list;
        }
    }

    public List<StandBysChildBean> selectDetailNoteId(String Note_id) {
        List<StandBysChildBean> list = new ArrayList<>();
        // Every child of the note in the order the database returns, with no flag filters.
        list = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id)).list();
        return list;
    }


    public List<StandBysChildBean> selectUnDoneChunks() {
        // Open work across all notes: Closed null or "off", Done "off" and Delete_at equal to
        // zero.
        return getStandBysChildBeanDao().queryBuilder().whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq(0)).list();
    }

    public List<StandBysChildBean> selectUnDoneChunksForNote_id(String Note_id) {
        // Same open-work filter as selectUnDoneChunks, limited to the given note.
        return getStandBysChildBeanDao().queryBuilder().whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq(0), StandBysChildBeanDao.Properties.Note_id.eq(Note_id)).list();

    }


    public List<StandBysChildBean> selectAllUnDoneChunks() {
        // Same conditions as selectUnDoneChunks, across all notes.
        return getStandBysChildBeanDao().queryBuilder().whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq(0)).list();
    }


    public List<StandBysChildBean> selectAllAndDelete() {
        // All children that are not soft-deleted, across all notes, with Done and Closed
        // unfiltered.
        return getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Delete_at.eq(0)).list();
    }

    public void DeleteList(String NoteId) {
        // Returns at once when Util.isLocal accepts the id, so nothing is queried or removed.
        if (Util.isLocal(NoteId)) return;
        // Deletes exactly what selectNoteId returns. Its rules (the automatic_sorting setting and
        // the Top values it matches) therefore decide which children go, and a child it leaves out
        // stays in the table.
        List<StandBysChildBean> list = selectNoteId(NoteId);
        if (list == null) return;
        getStandBysChildBeanDao().deleteInTx(list);

    }

    public void SoftDeletionByNoteId(String NoteId) {
        if (Util.isLocal(NoteId)) return;
        // Soft delete: each child that selectNoteId returns gets the current time from SystemUtil
        // in Delete_at, and the list is written in one transaction. Queries here that require
        // Delete_at "0" then stop returning those rows, though the rows stay in the table.
        List<StandBysChildBean> list = selectNoteId(NoteId);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getStandBysChildBeanDao().updateInTx(list);
    }


    public int selectMaxSort(String NoteId) {
        // Largest Sort among the note's children as selectNoteId returns them, or 0 when there are
        // none. The list order doesn't matter: Sort 2, 9, 4 gives 9.
        List<StandBysChildBean> list = selectNoteId(NoteId);
        if (list.size() == 0 || list == null) return 0;
        int Max = list.get(0).getSort();
        for (StandBysChildBean bean : list) {
            int id = bean.getSort();
            if (id > Max) {
                Max = (int) id;
            }
        }
        return Max;
    }


    public int selectMaxRequestCode() {
        // Largest Requestcode among the rows selectAll returns, meaning rows with Top "on" or
        // "off", or 0 when there are none. Requestcode 3, 11, 7 gives 11.
        List<StandBysChildBean> list = selectAll();
        if (list.size() == 0 || list == null) return 0;
        int Max = list.get(0).getRequestcode();
        for (StandBysChildBean bean : list) {
            int id = bean.getRequestcode();
            if (id > Max) {
                Max = (int) id;
            }
        }
        return Max;
    }

    public long selectNew() {
        // Newest Update_at over the whole table. Max starts at 0, so an empty table, or rows with
        // only zero or negative values, give 0.
        List<StandBysChildBean> list = getStandBysChildBeanDao().loadAll();
        if (list.size() == 0 || list == null) return 0;
        long Max = 0;
        for (StandBysChildBean bean : list) {
            long id = 0;
            if (bean.getUpdate_at() == 0) {
                id = 0;
            } else {
                id = bean.getUpdate_at();
            }

            if (id > Max) {
                Max = id;
            }
        }
        return Max;
    }


    public void DeleteNoteList(List<StandBysChildBean> list) {
        // Hard-deletes the given beans in one transaction.
        getStandBysChildBeanDao().deleteInTx(list);
    }

    public void DeleteByNoteId(String noteid) {
        // Hard-deletes every child of the note, whatever its flags, in one transaction, with the
        // same effect as deleteByNoteId.
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(noteid)).list();
        getStandBysChildBeanDao().deleteInTx(list);
    }

    /**
     * 判断列表中是否存在该chunk_id的子项
     *
     * @param tagId            chunk_id
     * @param noteBookBeenList 从数据库找到的子项
     */
    private boolean isExist(String tagId, List<StandBysChildBean> noteBookBeenList) {
        // Linear scan comparing tagId with each Chunk_id, returning true on the first match. tagId
        // must be non-null, since equals is called on it.
        for (int i = 0; i < noteBookBeenList.size(); i++) {
            if (tagId.equals(noteBookBeenList.get(i).getChunk_id())) {
                return true;
            }
        }
        return false;
    }

    public List<StandBysChildBean> selectContent(String name) {
        // LIKE "%name%" narrows the rows across all notes, soft-deleted ones included, and search
        // then re-checks each one against its content.
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Content.like("%" + name + "%")).list();
        return search(name, list);
    }

    public List<StandBysChildBean> search(String name, List<StandBysChildBean> Note) {
        List<StandBysChildBean> mData = new ArrayList<>();
        // When Util.isLocal accepts the name, an empty list comes back without scanning.
        if (Util.isLocal(name)) return mData;
        String input = name.toLowerCase();  // 将搜索关键词转换为小写
        for (int i = 0; i < Note.size(); i++) {
            // Matching runs on the text StringUtils.getNoImgContent returns, lower-cased like the
            // keyword, so a row that the SQL LIKE kept can still be dropped here. Example: name
            // "Milk" keeps a row whose processed text is "buy milk".
            String content = StringUtils.getNoImgContent(Note.get(i).getContent());
            if (!Util.isLocal(content) && content.toLowerCase().contains(input)) {
                mData.add(Note.get(i));
            }
        }
        return mData;
    }

    public List<StandBysChildBean> selectContent(String Noteid, String name) {
        // Same search limited to one note and to rows whose Delete_at is "0".
        List<StandBysChildBean> list = getStandBysChildBeanDao().queryBuilder().where(StandBysChildBeanDao.Properties.Note_id.eq(Noteid), StandBysChildBeanDao.Properties.Delete_at.eq("0"), StandBysChildBeanDao.Properties.Content.like("%" + name + "%")).list();
        return search(name, list);
    }


    public long selectMaxId() {
        List<StandBysChildBean> list = getStandBysChildBeanDao().loadAll();
        if (list.size() == 0 || list == null) return 0;
        // Returns one more than the largest Id in the table, or 0 when the table is empty. Ids 3,
        // 7, 5 give 8.
        long Max = list.get(0).getId();
        for (StandBysChildBean bean : list) {
            long id = bean.getId();
            if (id > Max) {
                Max = id;
            }
        }
        return Max + 1;
    }


    public List<StandBysChildBean> searchTop(String name, List<StandBysChildBean> list) {
        List<StandBysChildBean> mData = new ArrayList<>();
        // Pattern.quote makes name a literal, and find() looks for it anywhere in Top, so this is
        // a substring match: "on" matches "on" but not "off". Rows with a null Top are skipped.
        Pattern pattern = Pattern.compile(Pattern.quote(name));
        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean bean = list.get(i);
            if (bean.getTop() != null) {
                boolean isMatch = pattern.matcher(bean.getTop()).find();
                if (isMatch) {
                    mData.add(list.get(i));
                }
            }
        }
        return mData;
    }


    public List<StandBysChildBean> selectNoteIdDeleteAndUnDone(String Note_id) {
        List<StandBysChildBean> list = new ArrayList<>();

        List<StandBysChildBean> listNoDown = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Done_at).whereOr(StandBysChildBeanDao.Properties.Done.eq("on"), StandBysChildBeanDao.Properties.Closed.eq("on")).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
        List<StandBysChildBean> listNoTop = getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Top_at).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Top.eq("on"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();//全置顶

        List<StandBysChildBean> listNo = new ArrayList<>();
        // Open unpinned rows by descending Sort unless the rule is exactly "last" (and
        // Util.isLocal rejects it), in which case ascending.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {//正排序
            listNo.addAll(getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());
        } else {//反排序
            listNo.addAll(getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull()).where(StandBysChildBeanDao.Properties.Note_id.eq(Note_id), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Top.eq("off"), StandBysChildBeanDao.Properties.Done.eq("off"), StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());
        }


        // Returns only the pinned open block and then the unpinned open block, so done or closed
        // rows are not in the result.
        list.addAll(listNoTop);
        list.addAll(listNo);

        return list;
    }

    public List<ToDoBean> selectToDayToDo(String ymd, ThemeBean theme) {
        List<StandBysChildBean> listTop = new ArrayList<>();
        List<StandBysChildBean> listDown = new ArrayList<>();

        // Open, undone, non-deleted rows with a non-empty Constant_pattern whose Constant_at text
        // contains ymd anywhere, through LIKE "%ymd%".
        ArrayList<StandBysChildBean> bean = (ArrayList<StandBysChildBean>) getStandBysChildBeanDao().queryBuilder().whereOr(StandBysChildBeanDao.Properties.Closed.eq("off"), StandBysChildBeanDao.Properties.Closed.isNull())
                .where(StandBysChildBeanDao.Properties.Constant_pattern.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                        StandBysChildBeanDao.Properties.Constant_at.like("%" + ymd + "%"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")
                ).list();
        // These day bounds come from CalendarUtil for the current day, not from ymd, so the done
        // group follows today whatever ymd is passed.
        long firstSecond = CalendarUtil.getFirstSecondOfToday();
        long lastSecond = CalendarUtil.getLastSecondOfToday();
        // Done or closed, non-deleted rows whose Done_at lies within those bounds, latest first.
        ArrayList<StandBysChildBean> bean2 = (ArrayList<StandBysChildBean>) getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(
                        StandBysChildBeanDao.Properties.Done.eq("on"),
                        StandBysChildBeanDao.Properties.Closed.eq("on")
                )
                .where(
                        StandBysChildBeanDao.Properties.Done_at.ge(firstSecond * 1000),
                        StandBysChildBeanDao.Properties.Done_at.le(lastSecond * 1000),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")
                )
                .list();
        ArrayList<StandBysChildBean> beanTop = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            StandBysChildBean childBean = bean.get(i);
            StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
            if (standByBean != null) {
                // A child is hidden when its parent note has Privacy "on" and neither "all" nor
                // that note id is in PrivacyShowUtil. A child whose parent StandByUntils cannot
                // find is dropped as well.
                boolean isPrivacyAndOthers = !Util.isLocal(standByBean.getPrivacy()) && standByBean.getPrivacy().equals("on") && !isPrivacyExist(standByBean.getNote_id());
                if (!isPrivacyAndOthers) {
                    beanTop.add(childBean);
                }
            }
        }
        // Earliest Constant_at first. A child whose Constant_at CalendarUtil cannot turn into a
        // timestamp sorts after those that have one, and two such children compare equal.
        Collections.sort(beanTop, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                Long time1 = CalendarUtil.stringToDateTimestamp(o1.getConstant_at());
                Long time2 = CalendarUtil.stringToDateTimestamp(o2.getConstant_at());
                if (time1 == null && time2 != null) {
                    return 1;
                }

                if (time1 != null && time2 == null) {
                    return -1;
                }

                if (time1 == null && time2 == null) {
                    return 0;
                }
                return time1.compareTo(time2);
            }
        });

        ArrayList<StandBysChildBean> beanDown = new ArrayList<>();
        for (int i = 0; i < bean2.size(); i++) {
            StandBysChildBean childBean = bean2.get(i);
            StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
            if (standByBean != null) {
                boolean isPrivacyAndOthers = !Util.isLocal(standByBean.getPrivacy()) && standByBean.getPrivacy().equals("on") && !isPrivacyExist(standByBean.getNote_id());
                if (!isPrivacyAndOthers) {
                    beanDown.add(childBean);
                }
            }
        }
        List<ToDoBean> mList = new ArrayList<>();
        // Two groups are returned, both carrying the given theme: id "0" holds the filtered undone
        // list sorted above, and id "1" holds the filtered done list in the Done_at descending
        // order from the query.
        ToDoBean expiredToDoBean = new ToDoBean();
        expiredToDoBean.setId("0");
        expiredToDoBean.setIscheck(true);
        expiredToDoBean.setTheme(theme);
        expiredToDoBean.setContent("未完成");
        expiredToDoBean.setChildItems(beanTop);//未完成
        mList.add(expiredToDoBean);


        ToDoBean completedToDoBean = new ToDoBean();
        completedToDoBean.setId("1");
        completedToDoBean.setIscheck(true);
        completedToDoBean.setTheme(theme);
        completedToDoBean.setContent("未完成");
        completedToDoBean.setChildItems(beanDown);//已完成
        mList.add(completedToDoBean);


        return mList;
    }


    public List<ToDoBean> getFutureBeans(String ymd) {
        List<StandBysChildBean> listTop = new ArrayList<>();
        // Pinned, open, undone, non-deleted rows that have a Constant_at; the next query takes the
        // unpinned ones. Both come ordered by Sort from SQL, which the Top_at sorts below then
        // reorder.
        listTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Constant_at.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_at.notEq(""),
                        StandBysChildBeanDao.Properties.Top.eq("on"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
        List<StandBysChildBean> listNoTop = new ArrayList<>();
        listNoTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Constant_at.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_at.notEq(""),
                        StandBysChildBeanDao.Properties.Top.eq("off"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();
        // Each list is re-sorted by Top_at, newest first. Collections.sort is stable, so rows with
        // equal Top_at keep their Sort order.
        Collections.sort(listTop, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean bean1, StandBysChildBean bean2) {
                long bean11 = bean1.getTop_at();
                long bean22 = bean2.getTop_at();
                return Long.compare(bean22, bean11);
            }
        });

        Collections.sort(listNoTop, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean bean1, StandBysChildBean bean2) {
                long bean11 = bean1.getTop_at();
                long bean22 = bean2.getTop_at();
                return Long.compare(bean22, bean11);
            }
        });

        // Pinned rows come before unpinned ones here. The date sorts further down are stable too,
        // so this order only decides ties between equal Constant_at timestamps.
        List<StandBysChildBean> list = new ArrayList<>();
        list.addAll(listTop);
        list.addAll(listNoTop);
        // SimpleDateFormat uses the default time zone, and parse reads only a leading date, so ymd
        // and each Constant_at become midnight of their day and any text after the date is
        // ignored.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date beginOfMonth = null;
        Calendar begin = null;
        Calendar next = null;
        try {
            beginOfMonth = format.parse(ymd);
            begin = Calendar.getInstance();
            next = Calendar.getInstance();
            // begin is midnight of ymd and next is seven days later. Both stay null only when
            // parsing threw, and in that case the method returns early below.
            if (beginOfMonth != null) {
                begin.setTime(beginOfMonth);
                next.setTime(beginOfMonth);
                next.add(Calendar.DATE, 7); // 指定日期的7天后
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        List<StandBysChildBean> mListToDay = new ArrayList<>();
        List<StandBysChildBean> mListTomorrow = new ArrayList<>();

        // An unparseable ymd yields an empty list, not two empty groups.
        if (beginOfMonth == null) return new ArrayList<>();

        List<ToDoBean> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StandBysChildBean standBysChildBean = list.get(i);
            StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());
            if (standByBean != null) {
                boolean isPrivacyAndOthers = !Util.isLocal(standByBean.getPrivacy()) && standByBean.getPrivacy().equals("on") && !isPrivacyExist(standByBean.getNote_id());
                if (!isPrivacyAndOthers) {

                    Date Time = null;
                    try {
                        // A child whose Constant_at fails to parse leaves Time null and is skipped
                        // after the stack trace is printed.
                        Time = format.parse(standBysChildBean.getConstant_at());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (Time != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(Time);
                        // The window is [begin, next). With ymd on day D, a child dated D to D+6
                        // goes to the first group, D+7 or later to the second, and anything before
                        // D to neither.
                        if (calendar.getTimeInMillis() >= begin.getTimeInMillis() && calendar.getTimeInMillis() < next.getTimeInMillis()) {
                            mListToDay.add(standBysChildBean);//7天以内的
                        } else if (calendar.getTimeInMillis() >= next.getTimeInMillis()) {
                            mListTomorrow.add(standBysChildBean);//7天以后的
                        }
                    }
                }
            }
        }

        // Group "0" holds the next seven days and group "1" everything later. Each is sorted by
        // Constant_at timestamp ascending, with unparseable values last, using the same comparator
        // as selectToDayToDo.
        ToDoBean expiredToDoBean = new ToDoBean();
        expiredToDoBean.setContent("未来待办");
        expiredToDoBean.setId("0");
        expiredToDoBean.setIscheck(true);
        Collections.sort(mListToDay, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                Long time1 = CalendarUtil.stringToDateTimestamp(o1.getConstant_at());
                Long time2 = CalendarUtil.stringToDateTimestamp(o2.getConstant_at());
                if (time1 == null && time2 != null) {
                    return 1;
                }

                if (time1 != null && time2 == null) {
                    return -1;
                }

                if (time1 == null && time2 == null) {
                    return 0;
                }
                return time1.compareTo(time2);
            }
        });

        expiredToDoBean.setChildItems(mListToDay);
        mList.add(expiredToDoBean);

        ToDoBean completedToDoBean = new ToDoBean();
        completedToDoBean.setContent("更晚待办");
        completedToDoBean.setId("1");
        completedToDoBean.setIscheck(true);
        Collections.sort(mListTomorrow, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                Long time1 = CalendarUtil.stringToDateTimestamp(o1.getConstant_at());
                Long time2 = CalendarUtil.stringToDateTimestamp(o2.getConstant_at());
                if (time1 == null && time2 != null) {
                    return 1;
                }

                if (time1 != null && time2 == null) {
                    return -1;
                }

                if (time1 == null && time2 == null) {
                    return 0;
                }
                return time1.compareTo(time2);
            }
        });

        completedToDoBean.setChildItems(mListTomorrow);
        mList.add(completedToDoBean);

        return mList;
    }

    /**
     * 获取过期的待办
     *
     * @param ymd 指定日期，格式yyyy-MM-dd
     */
    public List<ToDoBean> getExpiredBeans(String ymd) {
        List<StandBysChildBean> listTop = new ArrayList<>();
        // Pinned, open, undone, non-deleted rows that have a Constant_at, ordered by Sort.
        listTop = getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off"))
                .where(StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Constant_at.isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_at.notEq(""),
                        StandBysChildBeanDao.Properties.Top.eq("on"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();

        List<StandBysChildBean> listNoTop = new ArrayList<>();
        List<StandBysChildBean> listNoTopNo = new ArrayList<>();
        // Unpinned rows ordered by Sort and then Update_at: ascending unless the rule is exactly
        // "last", descending in that case.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {//正排序
            listNoTopNo.addAll(getStandBysChildBeanDao().queryBuilder().orderAsc(StandBysChildBeanDao.Properties.Sort).orderAsc(StandBysChildBeanDao.Properties.Update_at).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"),
                    StandBysChildBeanDao.Properties.Constant_at.isNotNull(),
                    StandBysChildBeanDao.Properties.Constant_at.notEq(""),
                    StandBysChildBeanDao.Properties.Top.eq("off"),
                    StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());

        } else {//反排序

            listNoTopNo.addAll(getStandBysChildBeanDao().queryBuilder().orderDesc(StandBysChildBeanDao.Properties.Sort).orderDesc(StandBysChildBeanDao.Properties.Update_at).whereOr(StandBysChildBeanDao.Properties.Closed.isNull(), StandBysChildBeanDao.Properties.Closed.eq("off")).where(StandBysChildBeanDao.Properties.Done.eq("off"),
                    StandBysChildBeanDao.Properties.Constant_at.isNotNull(),
                    StandBysChildBeanDao.Properties.Constant_at.notEq(""),
                    StandBysChildBeanDao.Properties.Top.eq("off"),
                    StandBysChildBeanDao.Properties.Delete_at.eq("0")).list());
        }


        // listNoTop ends up holding both blocks, pinned rows first and unpinned after.
        listNoTop.addAll(listTop);
        listNoTop.addAll(listNoTopNo);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date beginOfMonth = null;
        Calendar next = null;

        Calendar preWeek = null;
        try {
            beginOfMonth = format.parse(ymd);
            next = Calendar.getInstance();

            preWeek = Calendar.getInstance();

            // next is midnight of ymd. preWeek is seven days earlier, then passed through
            // CalendarUtil.getArbitrarilyFirstSecondOfToday before it is used as the lower bound.
            if (beginOfMonth != null) {
                next.setTime(beginOfMonth);

                preWeek.setTime(beginOfMonth); // 设置为指定日期
                preWeek.add(Calendar.DATE, -7); // 指定日期前一周的日期
                preWeek.setTimeInMillis(CalendarUtil.getArbitrarilyFirstSecondOfToday(preWeek.getTimeInMillis()));
                LogUtil.i("WeekAgoCalendar------------" + preWeek.getTimeInMillis());

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<StandBysChildBean> mListToDay = new ArrayList<>();
        List<StandBysChildBean> mListTomorrow = new ArrayList<>();

        // An unparseable ymd gives an empty list.
        if (beginOfMonth == null) return new ArrayList<>();

        List<ToDoBean> mList = new ArrayList<>();
        for (int i = 0; i < listNoTop.size(); i++) {
            StandBysChildBean standBysChildBean = listNoTop.get(i);
            StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(standBysChildBean.getNote_id());
            if (standByBean != null) {
                boolean isPrivacyAndOthers = !Util.isLocal(standByBean.getPrivacy()) && standByBean.getPrivacy().equals("on") && !isPrivacyExist(standByBean.getNote_id());
                if (!isPrivacyAndOthers) {

                    Date Time = null;
                    try {
                        Time = format.parse(standBysChildBean.getConstant_at());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (Time != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(Time);

                        // With ymd on day D and preWeek at D-7: a child dated D-7 to D-1 goes to
                        // group "0", one dated before D-7 goes to group "1", and one dated D or
                        // later goes to neither, so only past-due items appear.
                        if (calendar.getTimeInMillis() < next.getTimeInMillis() && calendar.getTimeInMillis() >= preWeek.getTimeInMillis()) {
                            mListToDay.add(standBysChildBean);//包含本周
                        } else if (calendar.getTimeInMillis() < preWeek.getTimeInMillis()) {
                            mListTomorrow.add(standBysChildBean);//更晚的待办
                        }
                    }
                }
            }
        }

        ToDoBean expiredToDoBean = new ToDoBean();
        expiredToDoBean.setContent("过期待办");
        expiredToDoBean.setId("0");
        expiredToDoBean.setIscheck(true);
        expiredToDoBean.setChildItems(mListToDay);
        mList.add(expiredToDoBean);


        ToDoBean completedToDoBean = new ToDoBean();
        completedToDoBean.setContent("更晚待办");
        completedToDoBean.setId("1");
        completedToDoBean.setIscheck(true);
        completedToDoBean.setChildItems(mListTomorrow);
        mList.add(completedToDoBean);

        // Each group is copied and re-sorted by getExpiredData, latest Constant_at first. The
        // stable sort keeps the query order only among equal dates.
        for (int i = 0; i < mList.size(); i++) {
            ArrayList<StandBysChildBean> tempList = new ArrayList<>();
            tempList.addAll(getExpiredData(mList.get(i).getChildItems()));
            mList.get(i).setChildItems(tempList);
        }
        return mList;
    }

    public List<ToDoBean> getCompletedBeans(long StartTime, long EndTime) {
        LogUtil.i("StartTime----------" + StartTime + "-----EndTime--------" + EndTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<StandBysChildBean> listChunk = new ArrayList<>();
        // Done or closed, non-deleted rows whose Done_at lies within the range built from
        // StartTime and EndTime through CalendarUtil, latest first.
        listChunk.addAll(getStandBysChildBeanDao().queryBuilder()//已完成
                .orderDesc(StandBysChildBeanDao.Properties.Done_at)
                .whereOr(
                        StandBysChildBeanDao.Properties.Done.eq("on"),
                        StandBysChildBeanDao.Properties.Closed.eq("on")
                )
                .where(
                        StandBysChildBeanDao.Properties.Done_at.ge(CalendarUtil.getArbitrarilyFirstSecondOfToday(StartTime) * 1000),
                        StandBysChildBeanDao.Properties.Done_at.le(CalendarUtil.getArbitrarilyLastSecondOfToday(EndTime) * 1000),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")
                )
                .list());


        // 指定的日期
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(StartTime);
        // The number of day groups, taken from DialogUtil.calculateDaysDifference on the two times
        // formatted as yyyy-MM-dd.
        long day = DialogUtil.calculateDaysDifference(simpleDateFormat.format(StartTime), simpleDateFormat.format(EndTime));
        LogUtil.i("天数为-----------" + day);
        List<ToDoBean> mList = new ArrayList<>();
        // 从最后一天往前，按天分组
        for (int i = (int) day; i > 0; i--) {
            // The group for day i-1 after StartTime's day. With day 3 the loop yields StartTime+2,
            // +1 and +0 in that order, newest day first, with ids "3", "2" and "1".
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTime(startCalendar.getTime());
            calendarFrom.add(Calendar.DATE, i - 1);
            calendarFrom.setTimeInMillis(CalendarUtil.getArbitrarilyFirstSecondOfToday(calendarFrom.getTimeInMillis()));


            // The day's end is the same date at 23:59:59, with the millisecond field carried over
            // from calendarFrom.
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTimeInMillis(calendarFrom.getTimeInMillis());
            calendarTo.set(Calendar.HOUR_OF_DAY, 23); // 23点
            calendarTo.set(Calendar.MINUTE, 59);      // 59分
            calendarTo.set(Calendar.SECOND, 59);      // 59秒

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");


            ToDoBean completedToDoBean = new ToDoBean();
            completedToDoBean.setIscheck(true);
            completedToDoBean.setId(i + "");
            LogUtil.i("天数为-----------" + sdf.format(calendarFrom.getTime()));
            // The label is the yyyy.MM.dd date, two spaces, and the weekday that
            // CalendarUtil.getWeekDay builds from year, month and day. The month has one added
            // because Calendar counts months from 0.
            completedToDoBean.setContent(sdf.format(calendarFrom.getTime()) + "  " + CalendarUtil.getWeekDay(calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH) + 1, calendarFrom.get(Calendar.DATE)));
            ArrayList<StandBysChildBean> mSubCompletedBean = new ArrayList<>();
            for (StandBysChildBean subCompletedBean : listChunk) {

                // Each day re-checks the whole listChunk, so a child's parent note is looked up
                // once for every day in the range.
                StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(subCompletedBean.getNote_id());
                if (standByBean != null) {
                    boolean isPrivacyAndOthers = !Util.isLocal(standByBean.getPrivacy()) && standByBean.getPrivacy().equals("on") && !isPrivacyExist(standByBean.getNote_id());
                    if (!isPrivacyAndOthers) {
                        if (calendarFrom.getTimeInMillis() > subCompletedBean.getDone_at() / 1000) { // 完成时间早于当天开始
                            continue;
                        }
                        if (calendarTo.getTimeInMillis() < subCompletedBean.getDone_at() / 1000) { // 完成时间晚于当天结束
                            continue;
                        }
                        mSubCompletedBean.add(subCompletedBean);
                    }
                }

            }
            completedToDoBean.setChildItems(mSubCompletedBean);
            // Days with no completed child are left out, so the result can hold fewer groups than
            // day, or none.
            if (mSubCompletedBean.size() > 0) mList.add(completedToDoBean);
        }

        return mList;
    }


    private boolean isPrivacyExist(String cuuid) {
        // True when PrivacyShowUtil holds "all" or this note id. The to-do views use it to decide
        // whether a private note's children may be shown.
        if (PrivacyShowUtil.getInstance().contains("all")) return true;
        if (PrivacyShowUtil.getInstance().contains(cuuid)) return true;
        else return false;

    }

    /**
     * 查询任意日期的待办
     */
    public List<StandBysChildBean> selectArbitrarilyToDo(String ymd) {
        List<StandBysChildBean> listTop = new ArrayList<>();
        List<StandBysChildBean> listDown = new ArrayList<>();
        List<StandBysChildBean> list = new ArrayList<>();

        // Pinned rows that have a Constant_pattern, a Constant_at containing ymd, and are open,
        // undone and not deleted, newest Top_at first.
        listTop = getStandBysChildBeanDao().queryBuilder()
                .orderDesc(StandBysChildBeanDao.Properties.Top_at)
                .whereOr(
                        StandBysChildBeanDao.Properties.Closed.eq("off"),
                        StandBysChildBeanDao.Properties.Closed.isNull()
                )
                .where(StandBysChildBeanDao.Properties.Constant_pattern
                                .isNotNull(),
                        StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                        StandBysChildBeanDao.Properties.Top.eq("on"),
                        StandBysChildBeanDao.Properties.Constant_at
                                .like("%" + ymd + "%"),
                        StandBysChildBeanDao.Properties.Done.eq("off"),
                        StandBysChildBeanDao.Properties.Delete_at.eq("0")
                ).list();


        // Unpinned rows with the same filters, ordered by Sort: descending unless the rule is
        // exactly "last".
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Details_Sort_Rule)) || !SPUtil.getString(KeyUtil.Note_Details_Sort_Rule).equals("last")) {//正排序
            listDown = getStandBysChildBeanDao().queryBuilder()
                    .orderDesc(StandBysChildBeanDao.Properties.Sort)
                    .whereOr(
                            StandBysChildBeanDao.Properties.Closed.eq("off"),
                            StandBysChildBeanDao.Properties.Closed.isNull()
                    )
                    .where(
                            StandBysChildBeanDao.Properties.Constant_pattern
                                    .isNotNull(),
                            StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                            StandBysChildBeanDao.Properties.Top.eq("off"),

                            StandBysChildBeanDao.Properties.Constant_at
                                    .like("%" + ymd + "%"),
                            StandBysChildBeanDao.Properties.Done.eq("off"),
                            StandBysChildBeanDao.Properties.Delete_at.eq("0")).list();

        } else {//反排序
            listDown = getStandBysChildBeanDao().queryBuilder()
                    .orderAsc(StandBysChildBeanDao.Properties.Sort)
                    .whereOr(
                            StandBysChildBeanDao.Properties.Closed.eq("off"),
                            StandBysChildBeanDao.Properties.Closed.isNull()
                    )
                    .where(
                            StandBysChildBeanDao.Properties.Constant_pattern
                                    .isNotNull(),
                            StandBysChildBeanDao.Properties.Constant_pattern.notEq(""),
                            StandBysChildBeanDao.Properties.Top.eq("off"),
                            StandBysChildBeanDao.Properties.Constant_at
                                    .like("%" + ymd + "%"),

                            StandBysChildBeanDao.Properties.Done.eq("off"),
                            StandBysChildBeanDao.Properties.Delete_at.eq("0")
                    ).list();
        }
        // Unlike selectToDayToDo, this returns a flat list, pinned rows first, without the privacy
        // check against the parent note.
        list.addAll(listTop);
        list.addAll(listDown);
        return list;
    }


    private List<StandBysChildBean> getTopList(List<StandBysChildBean> mData) {
        List<StandBysChildBean> topList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Keeps only rows whose Top is "on"; a Top that Util.isLocal accepts is skipped before
            // equals is called.
            if (!Util.isLocal(mData.get(i).getTop()))
                if (mData.get(i).getTop().equals("on")) topList.add(mData.get(i));
        }
        // Descending by Top_at: 300, 100, 200 become 300, 200, 100.
        Collections.sort(topList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean t1, StandBysChildBean t2) {
                int id1 = (int) t1.getTop_at();
                int id2 = (int) t2.getTop_at();
                return Integer.compare(id2, id1);
            }
        });


        return topList;
    }

    private List<StandBysChildBean> getUnTopList(List<StandBysChildBean> mData) {
        List<StandBysChildBean> unTopList = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            // A row whose Top Util.isLocal accepts counts as unpinned, along with rows whose Top
            // is "off".
            if (Util.isLocal(mData.get(i).getTop()) || mData.get(i).getTop().equals("off"))
                unTopList.add(mData.get(i));
        }
        Collections.sort(unTopList, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean bean1, StandBysChildBean bean2) {

                // Descending Sort, with ties broken by descending Update_at. The pairs (Sort 2,
                // Update_at 5), (2, 9) and (4, 1) order as (4, 1), (2, 9), (2, 5).
                int sort_comparison = Integer.compare(bean2.getSort(), bean1.getSort());
                // 如果sort的比较不相等，直接返回它们的比较结果
                if (sort_comparison != 0) return sort_comparison;
                int update_comparison = Integer.compare((int) bean2.getUpdate_at(), (int) bean1.getUpdate_at());

                return update_comparison;
            }
        });
        return unTopList;
    }


    public ArrayList<StandBysChildBean> getExpiredData(ArrayList<StandBysChildBean> mData) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatterConstant = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Sorts the passed list in place and returns the same object: latest Constant_at timestamp
        // first, rows without a parseable one last. Example: days D-1, D-5 and an unparseable
        // value give D-1, D-5, then the unparseable one.
        Collections.sort(mData, new Comparator<StandBysChildBean>() {
            @Override
            public int compare(StandBysChildBean o1, StandBysChildBean o2) {
                Long fine1 = null;
                Long fine2 = null;
                fine1 = CalendarUtil.stringToDateTimestamp(o1.getConstant_at());
                fine2 = CalendarUtil.stringToDateTimestamp(o2.getConstant_at());

                if (fine1 == null && fine2 != null) {
                    return 1;
                }
                if (fine1 != null && fine2 == null) {
                    return -1;
                }
                if (fine1 == null && fine2 == null) {
                    return 0;
                }
                return fine2.compareTo(fine1);
            }
        });
        return mData;
    }


    /**
     * Returns a new Date for 00:00:00.000 of the same day, in the default time zone.
     */
    private Date setDefaultTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
