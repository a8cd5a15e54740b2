/*
 * Reads and writes timeline entries stored through greenDAO for notes, teams and the personal
 * space. Every method reaches the table through one static DAO, which is fetched from the
 * application's DaoSession on first use and cached until initDao replaces it. Entries are
 * soft-deleted by writing the current time in milliseconds into Delete_at, and most read queries
 * keep only rows whose Delete_at is 0 or below. Hard deletes remove rows outright. The sync
 * helpers pick rows by whether Server_id is empty, whether StandbyString2 is set and whether
 * Delete_at is positive. Several list reads are sorted in memory by the five remind fields, either
 * newest first or in the order a flag selects.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.greendao.TimeLineModeBeanDao;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * A single shared instance is created on the first getInstance call. It holds no state of its own;
 * all table access goes through the static DAO field.
 */
public class TimeLineChildUntils {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TimeLineChildUntils instance;

    public static TimeLineChildUntils getInstance() {
        if (null == instance) {
            instance = new TimeLineChildUntils();
        }
        return instance;
    }

    /**
     * Cached DAO shared by the instance methods and any static caller. It stays null until
     * getTimeLineModeBeanDao or initDao runs.
     */
    private static TimeLineModeBeanDao timelinemodebeandao;


    /**
     * Fetches the DAO from the application's DaoSession only while the cache is empty. After that,
     * the same DAO object is returned until initDao overwrites it.
     */
    public static TimeLineModeBeanDao getTimeLineModeBeanDao() {
        if (timelinemodebeandao == null) {
            timelinemodebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineModeBeanDao();
        }
        return timelinemodebeandao;
    }

    /**
     * Unlike getTimeLineModeBeanDao, this fetches unconditionally and overwrites any cached DAO
     * with the one from the current DaoSession.
     */
    public static void initDao() {
        timelinemodebeandao = BaseApplication.getInstance().getDaoSession().getTimeLineModeBeanDao();
    }

    /**
     * 查询全部
     */
    public List<TimeLineModeBean> selectAll() {
        // loadAll returns every row, soft-deleted ones included, and the list is then sorted in
        // place.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().loadAll();
        // Each remind field is turned into text and parsed back to an int. Every row must
        // therefore hold a decimal integer in all five fields, or the sort throws
        // NumberFormatException.
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean lhs, TimeLineModeBean rhs) {
                String current_year1 = String.valueOf(lhs.getRemind_year());
                String current_month1 = String.valueOf(lhs.getRemind_month());
                String current_day1 = String.valueOf(lhs.getRemind_day());
                String current_hour1 = String.valueOf(lhs.getRemind_hour());
                String current_minute1 = String.valueOf(lhs.getRemind_minute());

                String current_year2 = String.valueOf(rhs.getRemind_year());
                String current_month2 = String.valueOf(rhs.getRemind_month());
                String current_day2 = String.valueOf(rhs.getRemind_day());
                String current_hour2 = String.valueOf(rhs.getRemind_hour());
                String current_minute2 = String.valueOf(rhs.getRemind_minute());

                int year1 = Integer.valueOf(current_year1);
                int month1 = Integer.valueOf(current_month1);
                int day1 = Integer.valueOf(current_day1);
                int hour1 = Integer.valueOf(current_hour1);
                int minute1 = Integer.valueOf(current_minute1);

                int year2 = Integer.valueOf(current_year2);
                int month2 = Integer.valueOf(current_month2);
                int day2 = Integer.valueOf(current_day2);
                int hour2 = Integer.valueOf(current_hour2);
                int minute2 = Integer.valueOf(current_minute2);

                // The Date constructor takes the year as an offset from 1900. Both sides are built
                // the same way, and only their order is used.
                Date date1 = new Date(year1 - 1900, month1, day1, hour1, minute1);
                Date date2 = new Date(year2 - 1900, month2, day2, hour2, minute2);
                // Comparing date2 to date1 sorts by remind time descending, latest first.
                return date2.compareTo(date1);
            }
        });
        return timeLineModeBeans;
    }

    /**
     * 查询笔记 下的时间线
     */

    public List<TimeLineModeBean> selectNoteId(String idnote) {

        // Matches on Note_id only, so soft-deleted entries of the note are returned as well.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Note_id.eq(idnote)).list();

        // Both remind times become whole seconds since the epoch, and the comparator returns their
        // difference. For example, lhs at 10:00 and rhs at 10:05 give 300, which is positive, so
        // lhs sorts after rhs and the latest reminder comes first.
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean lhs, TimeLineModeBean rhs) {
                String current_year1 = String.valueOf(lhs.getRemind_year());
                String current_month1 = String.valueOf(lhs.getRemind_month());
                String current_day1 = String.valueOf(lhs.getRemind_day());
                String current_hour1 = String.valueOf(lhs.getRemind_hour());
                String current_minute1 = String.valueOf(lhs.getRemind_minute());
                String current_year2 = String.valueOf(rhs.getRemind_year());
                String current_month2 = String.valueOf(rhs.getRemind_month());
                String current_day2 = String.valueOf(rhs.getRemind_day());
                String current_hour2 = String.valueOf(rhs.getRemind_hour());
                String current_minute2 = String.valueOf(rhs.getRemind_minute());
                int year1 = Integer.valueOf(current_year1);
                int month1 = Integer.valueOf(current_month1);
                int day1 = Integer.valueOf(current_day1);
                int hour1 = Integer.valueOf(current_hour1);
                int minute1 = Integer.valueOf(current_minute1);
                int year2 = Integer.valueOf(current_year2);
                int month2 = Integer.valueOf(current_month2);
                int day2 = Integer.valueOf(current_day2);
                int hour2 = Integer.valueOf(current_hour2);
                int minute2 = Integer.valueOf(current_minute2);
                Date date1 = new Date(year1 - 1900, month1, day1, hour1, minute1);
                //获得时间戳
                long long_date1 = date1.getTime() / 1000;
                Date date2 = new Date(year2 - 1900, month2, day2, hour2, minute2);
                //获得时间戳
                long long_date2 = date2.getTime() / 1000;
                return (int) (long_date2 - long_date1);

            }
        });
        return timeLineModeBeans;
    }

    /**
     * Same query as the one-argument overload, but the sort direction is chosen by InvertedOrder
     * and Long.compare is used instead of a subtraction.
     */
    public List<TimeLineModeBean> selectNoteId(String idnote, boolean InvertedOrder) {
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Note_id.eq(idnote)).list();

        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean lhs, TimeLineModeBean rhs) {
                String current_year1 = String.valueOf(lhs.getRemind_year());
                String current_month1 = String.valueOf(lhs.getRemind_month());
                String current_day1 = String.valueOf(lhs.getRemind_day());
                String current_hour1 = String.valueOf(lhs.getRemind_hour());
                String current_minute1 = String.valueOf(lhs.getRemind_minute());
                String current_year2 = String.valueOf(rhs.getRemind_year());
                String current_month2 = String.valueOf(rhs.getRemind_month());
                String current_day2 = String.valueOf(rhs.getRemind_day());
                String current_hour2 = String.valueOf(rhs.getRemind_hour());
                String current_minute2 = String.valueOf(rhs.getRemind_minute());
                int year1 = Integer.valueOf(current_year1);
                int month1 = Integer.valueOf(current_month1);
                int day1 = Integer.valueOf(current_day1);
                int hour1 = Integer.valueOf(current_hour1);
                int minute1 = Integer.valueOf(current_minute1);
                int year2 = Integer.valueOf(current_year2);
                int month2 = Integer.valueOf(current_month2);
                int day2 = Integer.valueOf(current_day2);
                int hour2 = Integer.valueOf(current_hour2);
                int minute2 = Integer.valueOf(current_minute2);
                Date date1 = new Date(year1 - 1900, month1, day1, hour1, minute1);
                //获得时间戳
                long long_date1 = date1.getTime() / 1000;
                Date date2 = new Date(year2 - 1900, month2, day2, hour2, minute2);
                //获得时间戳
                long long_date2 = date2.getTime() / 1000;
                // With InvertedOrder true, earlier reminders come first. For example, 09:00 sorts
                // before 10:00 because Long.compare returns a negative value. With false the order
                // is reversed and the latest comes first.
                if (InvertedOrder) {
                    return Long.compare(long_date1, long_date2);
                } else {
                    return Long.compare(long_date2, long_date1);
                }
            }
        });
        return timeLineModeBeans;
    }

    /**
     * 查询笔记 下的时间线 不显示已删除的
     */

    public List<TimeLineModeBean> selectNoteIdUnDelete(String idnote, boolean InvertedOrder) {
        // When Util.isLocal holds for the note id, no query is run and a fresh empty list is
        // returned.
        if (Util.isLocal(idnote)) {
            return new ArrayList<>();
        }
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        // Only rows of this note whose Delete_at equals "0" are returned, so soft-deleted entries
        // are left out.
        List<TimeLineModeBean> timeLineModeBeans1 = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Note_id.eq(idnote), TimeLineModeBeanDao.Properties.Delete_at.eq("0")).list();
        if (timeLineModeBeans1 == null) {
            return new ArrayList<>();
        }
        // The query result is copied into a new list, and that copy is what gets sorted and
        // returned.
        timeLineModeBeans.addAll(timeLineModeBeans1);
        Collections.sort(timeLineModeBeans, new Comparator<TimeLineModeBean>() {
            @Override
            public int compare(TimeLineModeBean lhs, TimeLineModeBean rhs) {
                String current_year1 = String.valueOf(lhs.getRemind_year());
                String current_month1 = String.valueOf(lhs.getRemind_month());
                String current_day1 = String.valueOf(lhs.getRemind_day());
                String current_hour1 = String.valueOf(lhs.getRemind_hour());
                String current_minute1 = String.valueOf(lhs.getRemind_minute());
                String current_year2 = String.valueOf(rhs.getRemind_year());
                String current_month2 = String.valueOf(rhs.getRemind_month());
                String current_day2 = String.valueOf(rhs.getRemind_day());
                String current_hour2 = String.valueOf(rhs.getRemind_hour());
                String current_minute2 = String.valueOf(rhs.getRemind_minute());

                // Each Calendar uses the default time zone. clear() resets every field before the
                // five remind fields are set, so no part of the current time leaks into the
                // comparison.
                Calendar cal1 = Calendar.getInstance();
                cal1.clear();
                cal1.set(Calendar.YEAR, Integer.valueOf(current_year1));
                // Remind_month is stored as 1 to 12, while Calendar.MONTH counts from 0, hence the
                // minus one. Seconds and milliseconds are cleared, so equal remind times compare
                // equal.
                cal1.set(Calendar.MONTH, (Integer.valueOf(current_month1) - 1));
                cal1.set(Calendar.DATE, Integer.valueOf(current_day1));
                cal1.set(Calendar.HOUR_OF_DAY, Integer.valueOf(current_hour1));
                cal1.set(Calendar.MINUTE, Integer.valueOf(current_minute1));

                Calendar cal2 = Calendar.getInstance();
                cal2.clear();
                cal2.set(Calendar.YEAR, Integer.valueOf(current_year2));
                cal2.set(Calendar.MONTH, (Integer.valueOf(current_month2) - 1));
                cal2.set(Calendar.DATE, Integer.valueOf(current_day2));
                cal2.set(Calendar.HOUR_OF_DAY, Integer.valueOf(current_hour2));
                cal2.set(Calendar.MINUTE, Integer.valueOf(current_minute2));

                // Both values are in milliseconds in the same zone, and only their order matters
                // to the comparator.
                long long_date1 = cal1.getTimeInMillis();
                long long_date2 = cal2.getTimeInMillis();
                // When both remind times are equal, the entry with the larger Update_at gets its
                // millisecond value multiplied by 10, so it counts as later. For example,
                // 1,700,000,000,000 becomes 17,000,000,000,000. With InvertedOrder false, the more
                // recently updated entry therefore comes first. If both Update_at values are
                // equal, neither is scaled and the entries compare as equal.
                if (long_date1 == long_date2) {
                    long update_at1 = lhs.getUpdate_at();
                    long update_at2 = rhs.getUpdate_at();
                    if (update_at1 > update_at2) {
                        long_date1 = long_date1 * 10L;
                    } else if (update_at2 > update_at1) {
                        long_date2 = long_date2 * 10L;
                    }
                }
                // InvertedOrder true gives ascending remind time, earliest first. false gives
                // latest first, and among equal times the more recently updated entry comes first,
                // through the scaling above.
                if (InvertedOrder) {
                    return Long.compare(long_date1, long_date2);
                } else {
                    return Long.compare(long_date2, long_date1);
                }
            }
        });
        return timeLineModeBeans;
    }

    /**
     * 插入一个
     */

    public void insert(TimeLineModeBean timelineModeBean) {

        // insertOrReplace overwrites an existing row with the same primary key instead of failing.
        getTimeLineModeBeanDao().insertOrReplace(timelineModeBean);
    }

    /**
     * 插入一个列表
     */

    public void insertList(List<TimeLineModeBean> timelineModeBean) {
        // All entries are written in one transaction, each inserted or replaced by key.
        getTimeLineModeBeanDao().insertOrReplaceInTx(timelineModeBean);
    }

    /**
     * 删除一个 - 直接删除
     */

    public void delete(TimeLineModeBean timelineModeBean) {
        // A null argument does nothing.
        if (timelineModeBean == null) {
            return;
        }
        // The stored row is looked up by chunk id, and that row is deleted, so the object passed
        // in only needs a matching chunk id. An unmatched chunk id does nothing. More than one
        // match makes unique() throw.
        TimeLineModeBean timeLineModeBean = selectChunkId(timelineModeBean.getChunk_id());
        if (timeLineModeBean == null) {
            return;
        }
        getTimeLineModeBeanDao().delete(timeLineModeBean);
    }

    /**
     * greenDAO updates by primary key, so the bean must already carry the key of a stored row.
     */
    public void update(TimeLineModeBean timelineModeBean) {
        if (timelineModeBean == null) {
            return;
        }
        getTimeLineModeBeanDao().update(timelineModeBean);
    }

    /**
     * 删除所有
     */

    public void deleteAll() {
        // Removes every row in the table: all notes, all teams and soft-deleted entries alike.
        getTimeLineModeBeanDao().deleteAll();

    }

    /**
     * 删除关于一个    时间线列表
     */

    public void DeleteList(String idnote) {
        // Hard-deletes every entry of the note, soft-deleted ones included, in one transaction.
        // Ids for which Util.isLocal holds are skipped.
        if (Util.isLocal(idnote)) {
            return;
        }
        List<TimeLineModeBean> timeLineModeBean = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Note_id.eq(idnote)).list();
        if (timeLineModeBean == null) {
            return;
        }
        getTimeLineModeBeanDao().deleteInTx(timeLineModeBean);
    }

    /**
     * 删除关于一个    时间线列表
     */

    public void DeleteList(List<TimeLineModeBean> idnote) {
        // Deletes the given entities by their primary keys in one transaction, with no lookup by
        // chunk id first.
        getTimeLineModeBeanDao().deleteInTx(idnote);
    }

    /**
     * 查询是否存在此id - 查询到已删除的
     */
    public TimeLineModeBean selectChunkId(String id) {
        // Matches on Chunk_id regardless of Delete_at. unique() returns null when nothing matches
        // and throws when more than one row matches.
        return getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Chunk_id.eq(id)).unique();
    }

    /**
     * 删除
     */
    public void deleteBy(String id) {
        // Same effect as delete, but takes the chunk id directly. A missing row does nothing.
        TimeLineModeBean chunkBean = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Chunk_id.eq(id)).unique();
        if (chunkBean == null) {
            return;
        }
        getTimeLineModeBeanDao().delete(chunkBean);
    }

    /**
     * 查询时间线关于文字内容
     */
    public List<TimeLineModeBean> selectContent(String like, FolderModel folderModel) {
        // The keyword is wrapped in % on both sides, so it matches anywhere in Content_text. Any %
        // or _ inside the keyword also acts as a LIKE wildcard.
        return getModelQuery(folderModel).where(TimeLineModeBeanDao.Properties.Content_text.like("%" + like + "%")).list();
    }

    /**
     * 查询时间线关于文字内容
     */
    public List<TimeLineModeBean> selectContent(String Note_Id, String like, FolderModel folderModel) {
        // Same as the two-argument form, further limited to one note id.
        return getModelQuery(folderModel).where(TimeLineModeBeanDao.Properties.Note_id.eq(Note_Id), TimeLineModeBeanDao.Properties.Content_text.like("%" + like + "%")).list();
    }

    /**
     * Builds the shared base query for content searches. It keeps rows with Delete_at 0 and scopes
     * them to the folder's team. folderModel must not be null.
     */
    private QueryBuilder<TimeLineModeBean> getModelQuery(FolderModel folderModel) {
        QueryBuilder<TimeLineModeBean> queryBuilder = getTimeLineModeBeanDao().queryBuilder();
        queryBuilder.where(TimeLineModeBeanDao.Properties.Delete_at.eq(0));
        // For the personal-space key, rows with an empty or null Team_id count as personal. Any
        // other value must match Team_id exactly.
        if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            queryBuilder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(TimeLineModeBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
        }
        return queryBuilder;
    }

    /**
     * 查询时间线关于文字内容  舍弃图片内容。
     */
    public List<TimeLineModeBean> selectContentNoteId(String content, String Note_Id) {
        // The SQL LIKE runs on the raw Content, image markup included. search then rechecks each
        // hit on the content with images removed, so entries that match only inside image data are
        // dropped.
        List<TimeLineModeBean> list = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Content.like("%" + content + "%"), TimeLineModeBeanDao.Properties.Note_id.eq(Note_Id)).list();
        return search(content, list);
    }

    /**
     * 获取除去图片内容后仍匹配关键字的数据
     */
    public List<TimeLineModeBean> search(String key, List<TimeLineModeBean> chunks1) {
        // Returns a new list and never changes the input. When Util.isLocal holds for the key, the
        // result is empty without scanning.
        List<TimeLineModeBean> searchChunks = new ArrayList<>();
        if (Util.isLocal(key)) {
            return searchChunks;
        }
        // Both sides are lowercased, so the match ignores case. For example, the key "Cat" finds
        // content "my cat".
        String lowerCase = key.toLowerCase();
        for (int i = 0; i < chunks1.size(); i++) {
            TimeLineModeBean chunksModel = chunks1.get(i);
            String content = chunksModel.getContent();
            String imgContent = StringUtils.getNoImgContent(content);
            // Entries whose image-free content satisfies Util.isLocal are skipped before matching.
            if (Util.isLocal(imgContent)) {
                continue;
            }
            String lowerCase1 = imgContent.toLowerCase();
            if (lowerCase1.contains(lowerCase)) {
                searchChunks.add(chunksModel);
            }
        }

        return searchChunks;
    }

    /**
     * 更新多个数据
     */
    public void updateInTx(List<TimeLineModeBean> list) {
        // A null list does nothing. Otherwise every entity is updated by key in one transaction.
        if (list == null) {
            return;
        }
        getTimeLineModeBeanDao().updateInTx(list);
    }

    /**
     * 获取最大的编码
     */
    public int selectMaxRequestCode() {
        // The rows come from selectAll, so the remind-time sort and its integer-parsing rule apply
        // here too. An empty table gives 0.
        List<TimeLineModeBean> list = selectAll();
        if (list.size() == 0 || list == null) {
            return 0;
        }
        //创建最大值变量
        int max = list.get(0).getRequestcode();
        //循环遍历集合，获取每一个元素，与最大值变量进行比较
        for (TimeLineModeBean element : list) {
            if (element.getRequestcode() > max) {
                max = element.getRequestcode();
            }
        }
        return max;
    }

    /**
     * 获取最新的更新时间
     */
    public long selectNew() {
        // Scans every row, soft-deleted ones included, and returns the largest Update_at. An empty
        // table gives 0.
        List<TimeLineModeBean> list = getTimeLineModeBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        //创建最大值变量
        long update_at = list.get(0).getUpdate_at();
        //循环遍历集合，获取每一个元素，与最大值变量进行比较
        for (TimeLineModeBean element : list) {
            if (element.getUpdate_at() > update_at) {
                update_at = element.getUpdate_at();
            }
        }
        return update_at;
    }

    /**
     * 获取数据库 下一个主键id
     */
    public long selectMaxId() {
        // Returns one more than the largest stored id. For example, ids 3, 7 and 5 give 8. An
        // empty table gives 0, not 1.
        List<TimeLineModeBean> list = getTimeLineModeBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        //创建最大值变量
        long id = list.get(0).getId();
        //循环遍历集合，获取每一个元素，与最大值变量进行比较
        for (TimeLineModeBean element : list) {
            if (element.getId() > id) {
                id = element.getId();
            }
        }
        return id + 1L;
    }

    /**
     * 查询有效状态的
     */
    public List<TimeLineModeBean> selectChunks() {
        // Every entry with Delete_at 0, across all notes and teams.
        return getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * 单独笔记有效状态的
     */
    public List<TimeLineModeBean> selectChunksForNote(String note_id) {
        // Entries of one note with Delete_at 0. Unlike selectNoteIdUnDelete, the result is not
        // sorted.
        return getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0), TimeLineModeBeanDao.Properties.Note_id.eq(note_id)).list();
    }

    /**
     * 所有有效状态的
     */
    public List<TimeLineModeBean> selectAllChunks() {
        // Runs the same query as selectChunks.
        return getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * 查询团队或个人下有效状态的全部
     */
    public List<TimeLineModeBean> selectAllAndDelete(String id) {
        // Whatever the name suggests, only entries with Delete_at 0 are returned. When
        // StringUtils.isNull holds for the id, the scope is rows with a null or empty Team_id.
        // Otherwise Team_id must equal the id.
        QueryBuilder<TimeLineModeBean> chunksModelQueryBuilder = getTimeLineModeBeanDao().queryBuilder();
        if (StringUtils.isNull(id)) {
            chunksModelQueryBuilder.whereOr(TimeLineModeBeanDao.Properties.Team_id.isNull(), TimeLineModeBeanDao.Properties.Team_id.eq(""));
        } else {
            chunksModelQueryBuilder.where(TimeLineModeBeanDao.Properties.Team_id.eq(id));
        }
        return chunksModelQueryBuilder.where(TimeLineModeBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * 关于一个笔记的所有数据全部软删除
     */

    public void SoftDeletionByNoteId(String idnote) {
        // Entries are loaded through selectNoteId, so already soft-deleted ones get a new
        // Delete_at timestamp as well. All changes are written in one transaction.
        if (Util.isLocal(idnote)) {
            return;
        }
        List<TimeLineModeBean> timeLineModeBean = selectNoteId(idnote);
        for (int i = 0; i < timeLineModeBean.size(); i++) {
            TimeLineModeBean chunksModel = timeLineModeBean.get(i);
            chunksModel.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getTimeLineModeBeanDao().updateInTx(timeLineModeBean);
    }

    /**
     * 获取所有需要同步的条目
     */
    public List<TimeLineModeBean> selectSyncData() {
        // A row qualifies if any one condition holds: Server_id is null or empty, StandbyString2
        // is non-empty, or Delete_at is positive. In SQL a null StandbyString2 does not satisfy
        // notEq(""), so only a non-empty value counts there.
        return getTimeLineModeBeanDao().queryBuilder()
                .whereOr(TimeLineModeBeanDao.Properties.Server_id.isNull(),
                        TimeLineModeBeanDao.Properties.Server_id.eq(""),
                        TimeLineModeBeanDao.Properties.StandbyString2.notEq(""),
                        TimeLineModeBeanDao.Properties.Delete_at.gt(0))
                .list();
    }

    /**
     * 删除一个笔记下的所有时间线 - 直接删除
     */

    public void deleteByNoteId(String idnote) {
        // Hard-deletes every entry of the note. Unlike DeleteList(String), no Util.isLocal check
        // is made first.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Note_id.eq(idnote)).list();
        getTimeLineModeBeanDao().deleteInTx(timeLineModeBeans);
    }

    /**
     * A null argument does nothing. Otherwise Delete_at is set to the current time in milliseconds
     * and the row is inserted or replaced, so it is written even if it was not stored yet.
     */
    public void SoftDeletion(TimeLineModeBean timeLineModeBean) {
        if (timeLineModeBean == null) {
            return;
        }
        timeLineModeBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getTimeLineModeBeanDao().insertOrReplace(timeLineModeBean);
    }

    /**
     * 删除一个列表 -  匹配上一行删除
     */

    public void deleteInTx(List<TimeLineModeBean> timelineModeBean) {
        // Each entry is reloaded by chunk id, and only the rows found are deleted, in one
        // transaction. If none match, nothing is run. Each lookup is a separate query and throws
        // if a chunk id matches more than one row.
        if (timelineModeBean == null) {
            return;
        }
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        for (int i = 0; i < timelineModeBean.size(); i++) {
            TimeLineModeBean chunk_id = timelineModeBean.get(i);
            TimeLineModeBean timeLineModeBean = selectChunkId(chunk_id.getChunk_id());
            if (timeLineModeBean != null) {
                timeLineModeBeans.add(timeLineModeBean);
            }
        }
        if (timeLineModeBeans.size() <= 0) {
            return;
        }
        getTimeLineModeBeanDao().deleteInTx(timeLineModeBeans);
    }

    /**
     * 三种排序筛选的列表
     */
    public List<TimeLineModeBean> getSxxChunks(FolderModel folderModel, String project) {
        // Each where call is ANDed with the others, and each whereOr groups its own arguments with
        // OR. Rows must have Delete_at at most 0, match the priority filter and then one of three
        // folder scopes.
        String user_id = folderModel.getUser_id();
        List<TimeLineModeBean> selectChunks = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.le(0));

        // "nuni" also takes entries whose Priority is empty or null. Any other project value must
        // match Priority exactly.
        if ("nuni".equals(project)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Priority.eq(""), TimeLineModeBeanDao.Properties.Priority.isNull(),
                    TimeLineModeBeanDao.Properties.Priority.eq(project));
        } else {

            builder.where(TimeLineModeBeanDao.Properties.Priority.eq(project));
        }
        if (FolderKeyUtils.all.equals(folderModel.getTeam_id())) {
            // With no stored user id the pattern is %%, which matches any non-null
            // Remind_user_ids. Rows are not limited by team on this branch.
            String user_id2 = SPUtil.getString(KeyUtil.user_id, "");
            // When the application reports that others are being excluded, no reminder-user filter
            // is added at all.
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                builder.whereOr(TimeLineModeBeanDao.Properties.Remind_user_ids.isNull(),
                        TimeLineModeBeanDao.Properties.Remind_user_ids.eq(""),
                        TimeLineModeBeanDao.Properties.Remind_user_ids.like("%" + user_id2 + "%"));
            }
        } else if (FolderKeyUtils.user.equals(folderModel.getTeam_id())) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {

            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(folderModel.getTeam_id()));
            if (!StringUtils.isNull(user_id)) {
                // "NotAssigned" keeps entries where at least one of the three reminder channels is
                // "off".
                if ("NotAssigned".equals(user_id)) {
                    builder.whereOr(TimeLineModeBeanDao.Properties.Remind_sms.eq("off"), TimeLineModeBeanDao.Properties.Remind_desktop_popup.eq("off"), TimeLineModeBeanDao.Properties.Remind_mobile_popup.eq("off"));
                } else {
                    // The two whereOr groups are ANDed. At least one channel must be "on", and
                    // Remind_user_ids must either contain the user id or equal "all".
                    builder.whereOr(TimeLineModeBeanDao.Properties.Remind_sms.eq("on"), TimeLineModeBeanDao.Properties.Remind_desktop_popup.eq("on"), TimeLineModeBeanDao.Properties.Remind_mobile_popup.eq("on")).whereOr(TimeLineModeBeanDao.Properties.Remind_user_ids.like("%" + user_id + "%"), TimeLineModeBeanDao.Properties.Remind_user_ids.eq("all"));
                }
            }
        }

        selectChunks = builder
                .list();
        return selectChunks;
    }

    /**
     * 查询同一个笔记，指定团队下的时间线。
     */
    public List<TimeLineModeBean> selectAllByNoteId(String note_id, String team_id) {
        // Returns one note's entries within a team scope, soft-deleted ones included. An empty or
        // null team id selects rows whose Team_id is empty or null.
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder();


        if (StringUtils.isNull(team_id)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.where(TimeLineModeBeanDao.Properties.Note_id.eq(note_id));

        List<TimeLineModeBean> selectChunks = builder.list();
        if (selectChunks != null) {
            timeLineModeBeans.addAll(selectChunks);
        }
        return timeLineModeBeans;
    }

    /**
     * Entries not yet uploaded: Server_id is null or empty, Delete_at is 0, and the row lies in
     * the requested team or in the personal space.
     */
    public List<TimeLineModeBean> getNewNotes(String team_id) {
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder();
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.whereOr(TimeLineModeBeanDao.Properties.Server_id.isNull(), TimeLineModeBeanDao.Properties.Server_id.eq(""));
        builder.where(TimeLineModeBeanDao.Properties.Delete_at.eq(0));


        List<TimeLineModeBean> selectChunks = builder.list();
        if (selectChunks != null) {
            timeLineModeBeans.addAll(selectChunks);
        }
        return timeLineModeBeans;
    }

    /**
     * Entries that were uploaded and carry a non-empty StandbyString2, are not deleted, and lie in
     * the given team or the personal space.
     */
    public List<TimeLineModeBean> getUpdateNotes(String team_id) {
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder();


        if (StringUtils.isNull(team_id)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id));
        }
        builder.where(TimeLineModeBeanDao.Properties.Server_id.isNotNull(), TimeLineModeBeanDao.Properties.Server_id.notEq(""));
        builder.where(TimeLineModeBeanDao.Properties.StandbyString2.isNotNull(), TimeLineModeBeanDao.Properties.StandbyString2.notEq(""));
        builder.where(TimeLineModeBeanDao.Properties.Delete_at.eq(0));
        List<TimeLineModeBean> selectChunks = builder.list();
        if (selectChunks != null) {
            timeLineModeBeans.addAll(selectChunks);
        }
        return timeLineModeBeans;
    }

    /**
     * Same team scoping as getNewNotes. Here the rows must carry a Server_id and a positive
     * Delete_at.
     */
    public List<TimeLineModeBean> getDeleteNotes(String team_id) {
        List<TimeLineModeBean> timeLineModeBeans = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder();


        if (StringUtils.isNull(team_id)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.eq(""), TimeLineModeBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id));
        }
        //已同步到服务器且已删除的数据
        builder.where(TimeLineModeBeanDao.Properties.Server_id.isNotNull(), TimeLineModeBeanDao.Properties.Server_id.notEq(""));
        builder.where(TimeLineModeBeanDao.Properties.Delete_at.gt(0));

        List<TimeLineModeBean> selectChunks = builder.list();
        if (selectChunks != null) {
            timeLineModeBeans.addAll(selectChunks);
        }
        return timeLineModeBeans;
    }


    /**
     * 删除指定团队下的笔记
     */
    public void deleteByTeamId(String team_id) {
        // A null team id or the personal-space key selects rows with a null or empty Team_id. The
        // rows are then removed through deleteInTx, which reloads each one by chunk id before
        // deleting.
        List<TimeLineModeBean> list = new ArrayList<>();
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            list = getTimeLineModeBeanDao().queryBuilder().whereOr(TimeLineModeBeanDao.Properties.Team_id.isNull(), TimeLineModeBeanDao.Properties.Team_id.eq("")).list();
        } else {
            list = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id)).list();
        }
        if (list != null && list.size() > 0) {
            deleteInTx(list);
        }
    }

    /**
     * 移动指定团队下的条目变为个人的
     */
    public void updateToUser(String team_id) {
        // Clears Team_id to an empty string for every entry of the team and writes them back in
        // one transaction. A team id for which StringUtils.isNull holds does nothing.
        if (StringUtils.isNull(team_id)) {
            return;
        }
        List<TimeLineModeBean> list = getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id)).list();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setTeam_id("");
        }
        insertList(list);
    }

    /**
     * 查询日历中维度的信息
     */
    public List<TimeLineModeBean> getCalendarChunks(String team_id, String sxxproject) {
        List<TimeLineModeBean> selectChunks = new ArrayList<>();
        QueryBuilder<TimeLineModeBean> builder = getTimeLineModeBeanDao().queryBuilder()
                .where(TimeLineModeBeanDao.Properties.Delete_at.le(0));

        // As in getSxxChunks, soft-deleted rows (a positive Delete_at) are left out. A null
        // team_id takes the same path as the "all" key.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.all.equals(team_id)) {
            String user_id2 = SPUtil.getString(KeyUtil.user_id, "");
            if (!BaseApplication.getInstance().isIs_excluding_others()) {
                builder.whereOr(TimeLineModeBeanDao.Properties.Remind_user_ids.isNull(),
                        TimeLineModeBeanDao.Properties.Remind_user_ids.eq(""),
                        TimeLineModeBeanDao.Properties.Remind_user_ids.like("%" + user_id2 + "%"));
            }
        } else if (FolderKeyUtils.user.equals(team_id)) {
            builder.whereOr(TimeLineModeBeanDao.Properties.Team_id.isNull(), TimeLineModeBeanDao.Properties.Team_id.eq(""));
        } else {
            // For a specific team, sxxproject is matched against Remind_user_ids. Unlike
            // getSxxChunks, no "on" reminder channel is required.
            builder.where(TimeLineModeBeanDao.Properties.Team_id.eq(team_id));
            if (!StringUtils.isNull(sxxproject)) {
                if ("NotAssigned".equals(sxxproject)) {
                    builder.whereOr(TimeLineModeBeanDao.Properties.Remind_sms.eq("off"), TimeLineModeBeanDao.Properties.Remind_desktop_popup.eq("off"), TimeLineModeBeanDao.Properties.Remind_mobile_popup.eq("off"));
                } else {

                    // Keeps entries whose Remind_user_ids contains the value or equals "all".
                    builder.whereOr(TimeLineModeBeanDao.Properties.Remind_user_ids.like("%" + sxxproject + "%"), TimeLineModeBeanDao.Properties.Remind_user_ids.eq("all"));
                }
            }

        }

        selectChunks = builder
                .list();

        // A null query result becomes a new empty list, so callers get a list in every case.
        if (selectChunks == null) {
            selectChunks = new ArrayList<>();
            return selectChunks;
        } else {
            return selectChunks;

        }
    }

    /**
     * 搜索全部 关于关键字
     */
    public List<TimeLineModeBean> search(String keyword) {
        // Keeps entries with Delete_at 0 whose Content_text contains the keyword, newest Update_at
        // first. An empty result is replaced by a new ArrayList.
        List<TimeLineModeBean> timeLineModeBeans = getTimeLineModeBeanDao()
                .queryBuilder()
                .orderDesc(TimeLineModeBeanDao.Properties.Update_at)
                .where(TimeLineModeBeanDao.Properties.Delete_at.eq(0), TimeLineModeBeanDao.Properties.Content_text.like("%" + keyword + "%"))
                .list();
        if (timeLineModeBeans == null || timeLineModeBeans.isEmpty()) {
            timeLineModeBeans = new ArrayList<>();
            return timeLineModeBeans;
        } else {
            return timeLineModeBeans;
        }
    }

    /**
     * 获取团队或个人下的时间线信息
     */
    public long getTeamNoteCount(String value) {
        // Counts entries with Delete_at 0 whose Team_id equals value exactly. An empty value
        // counts only rows with an empty Team_id, not those where it is null.
        return getTimeLineModeBeanDao().queryBuilder().where(TimeLineModeBeanDao.Properties.Team_id.eq(value), TimeLineModeBeanDao.Properties.Delete_at.eq(0)).count();
    }
}
