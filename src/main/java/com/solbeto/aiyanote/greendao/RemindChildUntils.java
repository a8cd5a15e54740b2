/*
 * Reads and writes reminder child blocks through the greenDAO session; each block belongs to a
 * note by Note_id. A Top value of "on" marks pinned blocks and "off" the rest, and Delete_at is 0
 * until soft deletion stamps it with the current time. The listing methods put pinned blocks
 * first, newest Top_at first, followed by the others in ascending sort order. Search methods
 * narrow rows with SQL LIKE and then recheck the text with images stripped. Helpers derive the
 * highest sort, the newest update time and the next id from loaded rows.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RemindChildUntils {

    /**
     * Created lazily on the first call and shared afterwards.
     */
    private static RemindChildUntils instance;
    /**
     * Taken from the application's DaoSession on first use and cached for all later calls.
     */
    private static RemindChildBeanDao remindchildbeandao;

    public static RemindChildUntils getInstance() {
        if (instance == null) {
            instance = new RemindChildUntils();
        }
        return instance;
    }

    public static RemindChildBeanDao getRemindChildBeanDao() {
        if (remindchildbeandao == null) {
            remindchildbeandao = BaseApplication.getInstance().getDaoSession().getRemindChildBeanDao();
        }
        return remindchildbeandao;
    }

    /**
     * Returns every block across all notes, sorted in memory by ascending sort, deleted ones
     * included.
     */
    public List<RemindChildBean> selectAll() {
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        Collections.sort(list, new Comparator<RemindChildBean>() {

            @Override
            public int compare(RemindChildBean lhs, RemindChildBean rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });
        return list;
    }

    /**
     * Runs two queries, one for pinned and one for unpinned blocks. Blocks whose Top is neither
     * "on" nor "off" land in neither list and are left out. Soft-deleted blocks are still
     * included.
     */
    public List<RemindChildBean> selectNoteId(String id) {
        List<RemindChildBean> topList = getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Note_id.eq(id),
                RemindChildBeanDao.Properties.Top.eq("on"))
                .list();
        Collections.sort(topList, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean lhs, RemindChildBean rhs) {
                // The arguments are reversed so the larger Top_at comes first. For example, pins
                // at 200 and 100 are listed as 200, 100.
                return Long.compare(Long.valueOf(rhs.getTop_at()), Long.valueOf(lhs.getTop_at()));
            }
        });
        List<RemindChildBean> defaultList = getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Note_id.eq(id),
                RemindChildBeanDao.Properties.Top.eq("off"))
                .list();
        Collections.sort(defaultList, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean lhs, RemindChildBean rhs) {
                // Unpinned blocks ascend by sort, for example 1, 2, 5.
                return lhs.getSort() - rhs.getSort();
            }
        });
        List<RemindChildBean> noteList = new ArrayList<>();
        noteList.addAll(topList);
        noteList.addAll(defaultList);
        return noteList;
    }

    /**
     * Gives the same order as selectNoteId, but the sorting is done in SQL and only blocks whose
     * Delete_at is "0" are kept.
     */
    public List<RemindChildBean> selectNoteIdUnDelete(String id) {
        List<RemindChildBean> topList = getRemindChildBeanDao().queryBuilder().orderDesc(RemindChildBeanDao.Properties.Top_at)
                .where(
                RemindChildBeanDao.Properties.Note_id.eq(id),
                RemindChildBeanDao.Properties.Top.eq("on"),
                RemindChildBeanDao.Properties.Delete_at.eq("0"))
                .list();
        List<RemindChildBean> defaultList = getRemindChildBeanDao().queryBuilder().orderAsc(RemindChildBeanDao.Properties.Sort).where(
                RemindChildBeanDao.Properties.Note_id.eq(id),
                RemindChildBeanDao.Properties.Top.eq("off"),
                RemindChildBeanDao.Properties.Delete_at.eq("0"))
                .list();
        List<RemindChildBean> noteList = new ArrayList<>();
        noteList.addAll(topList);
        noteList.addAll(defaultList);
        return noteList;
    }

    /**
     * Returns only the blocks of all notes whose Delete_at is "0".
     */
    public List<RemindChildBean> selectAllAndDelete() {
        return getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Delete_at.eq("0"))
                .list();
    }

    /**
     * Uses insertOrReplace, so an existing row with the same key is overwritten; the method
     * therefore also works as a save.
     */
    public void insert(RemindChildBean uudialogtextbean) {
        getRemindChildBeanDao().insertOrReplace(uudialogtextbean);
    }

    public void insertList(List<RemindChildBean> uudialogtextbean) {
        getRemindChildBeanDao().insertOrReplaceInTx(uudialogtextbean);
    }

    public void delete(RemindChildBean uudialogtextbean) {
        getRemindChildBeanDao().delete(uudialogtextbean);
    }

    /**
     * A null argument is ignored instead of being passed to the DAO.
     */
    public void update(final RemindChildBean uudialogtextbean) {
        if (uudialogtextbean == null) {
            return;
        }
        getRemindChildBeanDao().update(uudialogtextbean);
    }

    public void deleteAll() {
        getRemindChildBeanDao().deleteAll();
    }

    /**
     * Hard-deletes every block of the note in one transaction, pinned or not and deleted or not.
     * Nothing happens when Util.isLocal(id) holds.
     */
    public void DeleteList(String id) {
        if (Util.isLocal(id)) return;
        List<RemindChildBean> datalist = getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Note_id.eq(id))
                .list();
        if (datalist == null) return;
        getRemindChildBeanDao().deleteInTx(datalist);
    }

    public void DeleteList(List<RemindChildBean> datalist) {
        getRemindChildBeanDao().deleteInTx(datalist);
    }

    /**
     * Uses unique(), which throws if more than one row shares the chunk id.
     */
    public RemindChildBean selectChunkId(String id) {
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Chunk_id.eq(id)).unique();
    }

    /**
     * A chunk id with no matching row is ignored.
     */
    public void deleteBy(String id) {
        RemindChildBean childBean = getRemindChildBeanDao().queryBuilder().
                where(RemindChildBeanDao.Properties.Chunk_id.eq(id)).unique();
        if (childBean == null) return;
        getRemindChildBeanDao().delete(childBean);
    }

    /**
     * LIKE narrows the candidates in SQL. search then rechecks each one against its text with
     * images removed, so rows that matched only inside image markup are dropped.
     */
    public List<RemindChildBean> selectContent(String id) {
        List<RemindChildBean> datalist = getRemindChildBeanDao().queryBuilder()
                .where(RemindChildBeanDao.Properties.Content.like("%" + id + "%"))
                .list();
        return search(id, datalist);
    }

    /**
     * Limited to one note's blocks whose Delete_at is "0".
     */
    public List<RemindChildBean> selectContent(String noteid, String id) {
        List<RemindChildBean> datalist = getRemindChildBeanDao().queryBuilder()
                .where(RemindChildBeanDao.Properties.Note_id.eq(noteid), RemindChildBeanDao.Properties.Delete_at.eq("0"), RemindChildBeanDao.Properties.Content.like("%" + id + "%"))
                .list();
        return search(id, datalist);
    }

    /**
     * Uses the same note filter as the method above, but soft-deleted blocks are kept.
     */
    public List<RemindChildBean> selectContentNoteId(String id,String noteid) {
        List<RemindChildBean> datalist = getRemindChildBeanDao().queryBuilder()
                .where(RemindChildBeanDao.Properties.Content.like("%" + id + "%"), RemindChildBeanDao.Properties.Note_id.eq(noteid))
                .list();
        return search(id, datalist);
    }

    /**
     * Returns an empty list when Util.isLocal(search) holds. Otherwise both sides are lowercased
     * before comparing, so "Cat" matches "my cat".
     */
    public List<RemindChildBean> search(String search, List<RemindChildBean> dataList) {
        List<RemindChildBean> data = new ArrayList<>();
        if (Util.isLocal(search)) return data;
        search = search.toLowerCase();
        for (int i = 0; i < dataList.size(); i++) {
            String core = StringUtils.getNoImgContent(dataList.get(i).getContent());
            if (!Util.isLocal(core) && core.toLowerCase().contains(search)) {
                data.add(dataList.get(i));
            }
        }
        return data;
    }

    /**
     * Finds the highest sort among all of the note's blocks, pinned ones included, and returns 0
     * when there are none. For example, sorts 3, 7, 5 give 7, and all-negative sorts give the
     * largest negative rather than 0.
     */
    public int selectMaxSort(String id) {
        List<RemindChildBean> dataList = selectNoteId(id);
        if (dataList.size() == 0 || dataList == null) return 0;
        int result = dataList.get(0).getSort();
        for (RemindChildBean remindchildbean : dataList) {
            int temp = remindchildbean.getSort();
            if (temp > result) {
                result = temp;
            }
        }
        return result;
    }

    /**
     * Returns only the unpinned blocks of the note in ascending sort order, soft-deleted ones
     * included.
     */
    public List<RemindChildBean> selectSort(String Note_id) {
        List<RemindChildBean> dataList=getRemindChildBeanDao().queryBuilder().
                where(RemindChildBeanDao.Properties.Note_id.eq(Note_id),RemindChildBeanDao.Properties.Top.eq("off"))
                .list();
        Collections.sort(dataList, new Comparator<RemindChildBean>() {
            @Override
            public int compare(RemindChildBean lhs, RemindChildBean rhs) {
                return lhs.getSort()-rhs.getSort();
            }
        });
        return dataList;
    }

    /**
     * A null list is ignored; otherwise every row is updated in one transaction.
     */
    public void updateInTx(final List<RemindChildBean> uudialogtextbean) {
        if (uudialogtextbean == null) {
            return;
        }
        getRemindChildBeanDao().updateInTx(uudialogtextbean);
    }

    /**
     * Returns the blocks of all notes whose Delete_at equals 0.
     */
    public List<RemindChildBean> selectChunks() {
        return getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Delete_at.eq(0))
                .list();
    }

    /**
     * Returns the blocks of one note whose Delete_at equals 0.
     */
    public List<RemindChildBean> selectChunksForNote(String Note_id) {
        return getRemindChildBeanDao().queryBuilder().where(
                RemindChildBeanDao.Properties.Delete_at.eq(0),
                RemindChildBeanDao.Properties.Note_id.eq(Note_id))
                .list();
    }

    /**
     * Runs the same query as selectChunks.
     */
    public List<RemindChildBean> selectAllChunks() {
        return getRemindChildBeanDao().queryBuilder().where(RemindChildBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * Returns the latest Update_at across all rows after loading the whole table, or 0 when the
     * table is empty.
     */
    public long selectNew() {
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long temp = list.get(0).getUpdate_at();
        for (RemindChildBean remindchildbean : list) {
            long long_temp = remindchildbean.getUpdate_at();
            if (long_temp > temp) {
                temp = long_temp;
            }
        }
        return temp;
    }

    /**
     * Returns the next id as the largest id plus one; for example, ids 4 and 9 give 10. An empty
     * table gives 0, not 1.
     */
    public long selectMaxId() {
        List<RemindChildBean> list = getRemindChildBeanDao().loadAll();
        if (list.size() == 0) {
            return 0;
        }
        long temp = list.get(0).getId();
        for (RemindChildBean remindchildbean : list) {
            long long_temp = remindchildbean.getId();
            if (long_temp > temp) {
                temp = long_temp;
            }
        }
        return temp + 1;
    }

    /**
     * Soft-deletes every block that selectNoteId returns by stamping it with the current time, all
     * in one transaction. The rows remain, but queries that filter on a Delete_at of 0 stop
     * returning them. Nothing happens when Util.isLocal(NoteId) holds.
     */
    public void SoftDeletionByNoteId(String NoteId) {
        if (Util.isLocal(NoteId)) return;
        List<RemindChildBean> datalist = selectNoteId(NoteId);
        for (int i = 0; i < datalist.size(); i++) {
            datalist.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        getRemindChildBeanDao().updateInTx(datalist);
    }

}
