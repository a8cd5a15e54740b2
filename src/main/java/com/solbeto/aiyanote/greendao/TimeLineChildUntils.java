/*
 * Wraps the greenDAO TimeLineModeBeanDao for timeline entries that belong to notes, with lazy
 * static access to the DAO and a lazily created helper instance. Reads filter by note id, chunk
 * id, content text or a zero Delete_at, and several of them sort by a reminder moment built from
 * each bean's year, month, day, hour and minute strings. Text searches run a SQL LIKE first and
 * then filter again in Java through search. Soft deletion writes a timestamp into Delete_at and
 * keeps the rows, while deleteAll, DeleteList and deleteBy remove rows from the table.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TimeLineChildUntils {
    //获取单例
    private static TimeLineChildUntils instance = null;
    /**
     * Shared by every caller and filled on the first getTimeLineModeBeanDao call, so all methods
     * below reuse one DAO from the application's DaoSession.
     */
    private static TimeLineModeBeanDao timelinemodebeandao = null;

    /**
     * Creates the helper on first use; it holds no instance state, so every method works through
     * the static DAO.
     */
    public static TimeLineChildUntils getInstance() {
        if (instance == null) {
            instance = new TimeLineChildUntils();
        }
        return instance;
    }

    /**
     * The DaoSession is read only once, so BaseApplication must be able to supply it before the
     * first query here.
     */
    public static TimeLineModeBeanDao getTimeLineModeBeanDao() {
        if (timelinemodebeandao == null) {
            timelinemodebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineModeBeanDao();
        }
        return timelinemodebeandao;
    }

    /**
     * 查询全部
     */
    public List<TimeLineModeBean> selectAll() {
        // loadAll returns every row, including ones whose Delete_at is set.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().loadAll();
        // Orders by reminder moment, latest first, because compare returns
        // date_02.compareTo(date_01); a non-numeric or null field makes Integer.valueOf throw
        // NumberFormatException during the sort.
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean o1, TimeLineModeBean o2) {
                int o1_remind_year = 0;
                o1_remind_year = Integer.valueOf(o1.getRemind_year());
                int o1_remind_month = 0;
                o1_remind_month = Integer.valueOf(o1.getRemind_month());
                int o1_remind_day = 0;
                o1_remind_day = Integer.valueOf(o1.getRemind_day());
                int o1_remind_hour = 0;
                o1_remind_hour = Integer.valueOf(o1.getRemind_hour());
                int o1_remind_minute = 0;
                o1_remind_minute = Integer.valueOf(o1.getRemind_minute());
                int o2_remind_year = 0;
                o2_remind_year = Integer.valueOf(o2.getRemind_year());
                int o2_remind_month = 0;
                o2_remind_month = Integer.valueOf(o2.getRemind_month());
                int o2_remind_day = 0;
                o2_remind_day = Integer.valueOf(o2.getRemind_day());
                int o2_remind_hour = 0;
                o2_remind_hour = Integer.valueOf(o2.getRemind_hour());
                int o2_remind_minute = 0;
                o2_remind_minute = Integer.valueOf(o2.getRemind_minute());

                // Date's constructor takes the year minus 1900, so a stored 2023 becomes 123; the
                // month value is passed unchanged, and both sides are built the same way, so the
                // comparison stays consistent.
                Date date_01 = new Date(o1_remind_year - 1900, o1_remind_month, o1_remind_day, o1_remind_hour, o1_remind_minute);

                Date date_02 = new Date(o2_remind_year - 1900, o2_remind_month, o2_remind_day, o2_remind_hour, o2_remind_minute);

                return date_02.compareTo(date_01);
            }
        });
        return timeLineModeBeans;
    }

    /**
     * id查询时间线
     */
    public List<TimeLineModeBean> selectNoteId(String Noteid) {
        // Matches the note id only, so soft-deleted rows are included.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Note_id.eq(Noteid)).list();
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean o1, TimeLineModeBean o2) {
                int o1_remind_year = 0;
                o1_remind_year = Integer.valueOf(o1.getRemind_year());
                int o1_remind_month = 0;
                o1_remind_month = Integer.valueOf(o1.getRemind_month());
                int o1_remind_day = 0;
                o1_remind_day = Integer.valueOf(o1.getRemind_day());
                int o1_remind_hour = 0;
                o1_remind_hour = Integer.valueOf(o1.getRemind_hour());
                int o1_remind_minute = 0;
                o1_remind_minute = Integer.valueOf(o1.getRemind_minute());
                int o2_remind_year = 0;
                o2_remind_year = Integer.valueOf(o2.getRemind_year());
                int o2_remind_month = 0;
                o2_remind_month = Integer.valueOf(o2.getRemind_month());
                int o2_remind_day = 0;
                o2_remind_day = Integer.valueOf(o2.getRemind_day());
                int o2_remind_hour = 0;
                o2_remind_hour = Integer.valueOf(o2.getRemind_hour());
                int o2_remind_minute = 0;
                o2_remind_minute = Integer.valueOf(o2.getRemind_minute());

                Date date_01 = new Date(o1_remind_year - 1900, o1_remind_month, o1_remind_day, o1_remind_hour, o1_remind_minute);
                // Dividing by 1000 gives seconds; the Date built here has zero seconds and
                // milliseconds, so nothing is lost.
                long longday_01 = date_01.getTime() / 1000;

                Date date_02 = new Date(o2_remind_year - 1900, o2_remind_month, o2_remind_day, o2_remind_hour, o2_remind_minute);
                long longday_02 = date_02.getTime() / 1000;

                // Positive when o2 is later, which puts later reminders first; for example, o2 one
                // minute after o1 gives 60, and o2 is placed before o1.
                return (int) (longday_02 - longday_01);

            }
        });
        return timeLineModeBeans;
    }

    /**
     * id查询时间线
     */
    public List<TimeLineModeBean> selectNoteId(String Noteid, boolean InvertedOrder) {
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Note_id.eq(Noteid)).list();
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean o1, TimeLineModeBean o2) {
                int o1_remind_year = 0;
                o1_remind_year = Integer.valueOf(o1.getRemind_year());
                int o1_remind_month = 0;
                o1_remind_month = Integer.valueOf(o1.getRemind_month());
                int o1_remind_day = 0;
                o1_remind_day = Integer.valueOf(o1.getRemind_day());
                int o1_remind_hour = 0;
                o1_remind_hour = Integer.valueOf(o1.getRemind_hour());
                int o1_remind_minute = 0;
                o1_remind_minute = Integer.valueOf(o1.getRemind_minute());
                int o2_remind_year = 0;
                o2_remind_year = Integer.valueOf(o2.getRemind_year());
                int o2_remind_month = 0;
                o2_remind_month = Integer.valueOf(o2.getRemind_month());
                int o2_remind_day = 0;
                o2_remind_day = Integer.valueOf(o2.getRemind_day());
                int o2_remind_hour = 0;
                o2_remind_hour = Integer.valueOf(o2.getRemind_hour());
                int o2_remind_minute = 0;
                o2_remind_minute = Integer.valueOf(o2.getRemind_minute());

                Date date_01 = new Date(o1_remind_year - 1900, o1_remind_month, o1_remind_day, o1_remind_hour, o1_remind_minute);
                long longday_01 = date_01.getTime() / 1000;

                Date date_02 = new Date(o2_remind_year - 1900, o2_remind_month, o2_remind_day, o2_remind_hour, o2_remind_minute);
                long longday_02 = date_02.getTime() / 1000;

                // True gives ascending order, earliest reminder first; false gives latest first,
                // as in the one-argument overload.
                if (InvertedOrder) {
                    return Long.compare(longday_01, longday_02);
                } else {
                    return Long.compare(longday_02, longday_01);
                }
            }
        });
        return timeLineModeBeans;
    }

    /**
     * id查询时间线未批量删除
     */
    public List<TimeLineModeBean> selectNoteIdUnDelete(String Noteid, boolean InvertedOrder) {
        // When Util.isLocal accepts the id, a new empty list is returned without querying.
        if (Util.isLocal(Noteid)) {
            return new ArrayList<>();
        }
        // The rows are copied into this list, and the sort runs on the copy.
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        // Keeps only rows of the note whose Delete_at equals the string "0".
        List<TimeLineModeBean> tempList = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Note_id.eq(Noteid), TimeLineModeBeanDao.Properties.Delete_at.eq("0")).list();
        if (tempList == null) {
            return new ArrayList<>();
        }
        timeLineModeBeans.addAll(tempList);
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean o1, TimeLineModeBean o2) {
                // clear() resets every field, so seconds and milliseconds are zero and only the
                // five reminder fields decide the moment.
                Calendar o1_remind = Calendar.getInstance();
                o1_remind.clear();
                o1_remind.set(Calendar.YEAR, Integer.valueOf(o1.getRemind_year()));
                // Calendar months count from zero, so a stored 3 becomes index 2, which is March.
                o1_remind.set(Calendar.MONTH, Integer.valueOf(o1.getRemind_month()) - 1);
                o1_remind.set(Calendar.DATE, Integer.valueOf(o1.getRemind_day()));
                o1_remind.set(Calendar.HOUR_OF_DAY, Integer.valueOf(o1.getRemind_hour()));
                o1_remind.set(Calendar.MINUTE, Integer.valueOf(o1.getRemind_minute()));

                Calendar o2_remind = Calendar.getInstance();
                o2_remind.clear();
                o2_remind.set(Calendar.YEAR, Integer.valueOf(o2.getRemind_year()));
                o2_remind.set(Calendar.MONTH, Integer.valueOf(o2.getRemind_month()) - 1);
                o2_remind.set(Calendar.DATE, Integer.valueOf(o2.getRemind_day()));
                o2_remind.set(Calendar.HOUR_OF_DAY, Integer.valueOf(o2.getRemind_hour()));
                o2_remind.set(Calendar.MINUTE, Integer.valueOf(o2.getRemind_minute()));
                long left = o1_remind.getTimeInMillis();
                long right = o2_remind.getTimeInMillis();
                // Breaks ties between equal moments by scaling the side with the newer update_at
                // by ten, so it counts as later. Example: both at 1000 ms and o1 updated later
                // gives left 10000 against right 1000, so with InvertedOrder false o1 comes first.
                // Equal update_at values scale right instead.
                if (left == right) {
                    if (o1.getUpdate_at() > o2.getUpdate_at()) {
                        left = 10 * left;
                    } else {
                        right = 10 * right;
                    }
                }

                if (InvertedOrder) {
                    return Long.compare(left, right);
                } else {
                    return Long.compare(right, left);
                }
            }
        });
        return timeLineModeBeans;
    }

    /**
     * 插入一条纪录，如果表里面已有相同数据（此处指主键相同），则覆盖
     */
    public void insert(TimeLineModeBean item) {
        // insertOrReplace overwrites an existing row with the same primary key instead of failing.
        getTimeLineModeBeanDao().insertOrReplace(item);
    }

    /**
     * 插入多条纪录
     */
    public void insertList(List<TimeLineModeBean> list) {
        // The whole list is written in one transaction, so a failure leaves none of it stored.
        getTimeLineModeBeanDao().insertOrReplaceInTx(list);
    }

    /**
     * 删除一条纪录
     */
    public void delete(TimeLineModeBean item) {
        // A null item is ignored instead of being passed to the DAO.
        if (item == null) {
            return;
        }
        getTimeLineModeBeanDao().delete(item);
    }

    /**
     * 更新数据
     */
    public void update(TimeLineModeBean item) {
        if (item == null) {
            return;
        }
        getTimeLineModeBeanDao().update(item);
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        // Removes every timeline row in the table, across all notes.
        getTimeLineModeBeanDao().deleteAll();
    }

    /**
     * 数据库批量删除
     */
    public void DeleteList(String noteId) {
        // Ids that Util.isLocal accepts are skipped; otherwise all rows of the note are removed,
        // soft-deleted or not, in one transaction.
        if (Util.isLocal(noteId)) {
            return;
        }
        List<TimeLineModeBean> list = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Note_id.eq(noteId)).list();
        if (list == null) {
            return;
        }

        getTimeLineModeBeanDao().deleteInTx(list);
    }

    /**
     * 数据库批量删除
     */
    public void DeleteList(List<TimeLineModeBean> list) {
        // The list goes straight to deleteInTx, with no null check.
        getTimeLineModeBeanDao().deleteInTx(list);
    }

    /**
     * chunkId查询
     */
    public TimeLineModeBean selectChunkId(String chunkId) {
        // greenDAO's unique() returns null when no row matches and throws DaoException when more
        // than one does.
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Chunk_id.eq(chunkId))
                .unique();
    }

    /**
     * 删除ChunkId数据
     */
    public void deleteBy(String id) {
        // Chunk_id is expected to match at most one row; with none, nothing is deleted.
        TimeLineModeBean chunkBean = getTimeLineModeBeanDao().queryBuilder()
                        .where(TimeLineModeBeanDao.Properties.Chunk_id.eq(id))
                        .unique();
        // No row with that chunk id, so there is nothing to delete.
        if (chunkBean == null) {
            return;
        }
        getTimeLineModeBeanDao().delete(chunkBean);
    }


    /**
     * 模糊查询返回list
     */
    public List<TimeLineModeBean> selectContent(String name) {
        // The % on both sides lets SQL match the name anywhere in Content; search then narrows
        // these rows in Java.
        List<TimeLineModeBean> LikeContentMode = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Content.like("%" + name + "%"))
                .list();
        return search(name, LikeContentMode);
    }

    /**
     * 按笔记id模糊查询未删除的时间线
     */
    public List<TimeLineModeBean> selectContent(String Noteid, String name) {
        // Limited to live rows of one note, with Delete_at equal to "0", before the Java filter in
        // search.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Note_id.eq(Noteid)
                        , TimeLineModeBeanDao.Properties.Delete_at.eq("0")
                        , TimeLineModeBeanDao.Properties.Content.like("%" + name + "%")).list();
        return search(name, timeLineModeBeans);
    }

    /**
     * 模糊查询返回list
     */
    public List<TimeLineModeBean> selectContentNoteId(String name, String Noteid) {
        // Same as selectContent(name) but limited to one note, with no Delete_at condition, so
        // soft-deleted rows can match.
        List<TimeLineModeBean> LikeContentMode = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Content.like("%" + name + "%")
                        , TimeLineModeBeanDao.Properties.Note_id.eq(Noteid)).list();
        return search(name, LikeContentMode);
    }

    /**
     * 搜索方法
     */
    public List<TimeLineModeBean> search(String key, List<TimeLineModeBean> list) {
        List<TimeLineModeBean> result = new ArrayList<TimeLineModeBean>();
        // When Util.isLocal accepts the key, nothing matches and an empty list is returned.
        if (Util.isLocal(key)) {
            return result;
        }
        // Lowercasing both the key and each text makes the match case-insensitive, using the
        // default locale.
        key = key.toLowerCase();
        for (int i = 0; i < list.size(); i++) {
            // The match runs on the text that StringUtils.getNoImgContent returns, so a row that
            // LIKE matched can still be dropped here.
            String name = StringUtils.getNoImgContent(list.get(i).getContent());
            if (Util.isLocal(name)) {
                continue;
            }
            if (name.toLowerCase().contains(key)) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * A null list is ignored; rows are matched by primary key and written in one transaction.
     */
    public void updateInTx(List<TimeLineModeBean> list) {
        if (list == null) {
            return;
        }
        getTimeLineModeBeanDao().updateInTx(list);
    }

    /**
     * Returns the largest requestcode over all rows, soft-deleted ones included, or 0 when the
     * table is empty; going through selectAll means every row's reminder fields are parsed for the
     * sort first.
     */
    public int selectMaxRequestCode() {
        List<TimeLineModeBean> allList = selectAll();
        if (allList.size() == 0 || allList == null) {
            return 0;
        }
        // Starting from the first element rather than 0 lets an all-negative set report its true
        // maximum.
        int maxCode = allList.get(0).getRequestcode();
        for (TimeLineModeBean item : allList) {
            int tempCode = item.getRequestcode();
            if (tempCode > maxCode) {
                maxCode = tempCode;
            }
        }
        return maxCode;
    }

    /**
     * Returns the newest update_at across all rows, or 0 for an empty table.
     */
    public long selectNew() {
        List<TimeLineModeBean> allList = getTimeLineModeBeanDao().loadAll();
        if (allList.size() == 0) {
            return 0;
        }

        long maxTime = allList.get(0).getUpdate_at();
        for (TimeLineModeBean item : allList) {
            long tempTime = item.getUpdate_at();
            if (tempTime > maxTime) {
                maxTime = tempTime;
            }
        }
        return maxTime;
    }

    /**
     * Returns one more than the largest id, so ids 3 and 7 give 8; an empty table returns 0, not
     * 1.
     */
    public long selectMaxId() {
        List<TimeLineModeBean> allList = getTimeLineModeBeanDao().loadAll();
        if (allList.size() == 0) {
            return 0;
        }

        long maxId = allList.get(0).getId();
        for (TimeLineModeBean item : allList) {
            long tempId = item.getId();
            if (tempId > maxId) {
                maxId = tempId;
            }
        }

        return maxId + 1;
    }

    /*
     * 查询所有未删除的
     * */
    public List<TimeLineModeBean> selectChunks() {
        // Delete_at is compared with the integer 0 here, while the note queries above compare it
        // with the string "0".
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0))
                .list();
    }


    /*
     * 查询某一笔记所有未删除的
     * */
    public List<TimeLineModeBean> selectChunksForNote(String Note_id) {
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0), TimeLineModeBeanDao.Properties.Note_id.eq(Note_id))
                .list();
    }

    /**
     * Runs the same query as selectChunks.
     */
    public List<TimeLineModeBean> selectAllChunks() {
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0))
                .list();
    }

    /**
     * Runs the same query as selectChunks, so it returns only rows whose Delete_at is 0.
     */
    public List<TimeLineModeBean> selectAllAndDelete() {
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0))
                .list();
    }

    /**
     * Marks every row of the note as deleted by setting Delete_at to the current time,
     * already-marked rows included, and writes them back in one transaction; ids that Util.isLocal
     * accepts are skipped.
     */
    public void SoftDeletionByNoteId(String NoteId) {
        if (Util.isLocal(NoteId)) {
            return;
        }
        List<TimeLineModeBean> list = selectNoteId(NoteId);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getTimeLineModeBeanDao().updateInTx(list);
    }
}
