/*
 * Wraps a greenDAO NoteWithinFolderBeanDao for notes filed in folders, using a lazily created
 * singleton and a lazily cached static DAO. A folder query matches a note whose folder id or
 * parent folder id equals the given id and skips rows with a non-zero delete_at.
 * SoftDeletionByFolderId runs that query and writes a timestamp to retire every live note under a
 * folder, while both getSyncBeans variants filter server id and StandbyString2 in memory to pick
 * the rows still to be sent. Hard deletes, plain inserts and bulk replace-writes are also offered.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class NoteWithinFolderBeanUntils {

    private static NoteWithinFolderBeanUntils instance;
    private static NoteWithinFolderBeanDao noteWithinFolderBeanDao;

    public static NoteWithinFolderBeanUntils getInstance() {
        if (instance == null) {
            instance = new NoteWithinFolderBeanUntils();
        }
        return instance;
    }

    public static NoteWithinFolderBeanDao getNoteWithinFolderBeanDao() {
        if (noteWithinFolderBeanDao == null) {
            // Resolved from the application's DaoSession on first use and then shared through the
            // static field.
            noteWithinFolderBeanDao = BaseApplication.getInstance().getDaoSession().getNoteWithinFolderBeanDao();
        }
        return noteWithinFolderBeanDao;
    }

    /**
     * 拿到数据库所有的数据，并返回一个list集合
     *
     * @return
     */
    public List<NoteWithinFolderBean> selectAll() {
        return getNoteWithinFolderBeanDao().loadAll();
    }

    /**
     * 插入一条数据
     *
     * @param noteWithinFolderBean
     */
    public void insert(NoteWithinFolderBean noteWithinFolderBean) {
        if (noteWithinFolderBean == null) {
            return;
        }
        // insertOrReplace replaces a row with the same key, so inserting an edited bean again
        // updates it.
        getNoteWithinFolderBeanDao().insertOrReplace(noteWithinFolderBean);
    }


    /**
     * 删除一条数据
     *
     * @param noteWithinFolderBean
     */
    public void delete(NoteWithinFolderBean noteWithinFolderBean) {
        if (noteWithinFolderBean == null) {
            return;
        }
        getNoteWithinFolderBeanDao().delete(noteWithinFolderBean);
    }

    /**
     * 根据folder_id查询所有未删除的笔记
     *
     * @return
     */
    public List<NoteWithinFolderBean> selectByFolderId(String Folder_id) {
        List<NoteWithinFolderBean> noteWithinFolderBeanList = new ArrayList<>();
        // When Util.isLocal(Folder_id) holds the query uses "" instead, so such calls match notes
        // whose folder or parent folder id is the empty string.
        String folder_id = Folder_id;
        if (Util.isLocal(Folder_id)) {
            folder_id = "";
        }
        // Means (folder id = x OR parent folder id = x) AND delete_at = 0; no ordering is applied.
        List<NoteWithinFolderBean> folderBeans = getNoteWithinFolderBeanDao().queryBuilder().whereOr(NoteWithinFolderBeanDao.Properties.Folder_id.eq(folder_id), NoteWithinFolderBeanDao.Properties.Parent_folder_id.eq(folder_id)).where(NoteWithinFolderBeanDao.Properties.Delete_at.eq(0)).list();
        // The rows are copied into a fresh ArrayList, so callers can change the returned list
        // without affecting the query result.
        if (folderBeans == null) {
            return noteWithinFolderBeanList;
        }
        noteWithinFolderBeanList.addAll(folderBeans);
        return noteWithinFolderBeanList;
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        getNoteWithinFolderBeanDao().deleteAll();
    }

    /**
     * 根据folder_id进行软删除，文件夹已经被删除了
     *
     * @param folder_id
     */
    public void SoftDeletionByFolderId(String folder_id) {
        // Returns early when Util.isLocal(folder_id) holds, so the "" substitution in
        // selectByFolderId never applies here.
        if (Util.isLocal(folder_id)) {
            return;
        }
        // Only live notes (delete_at 0) are picked; notes already soft-deleted keep their earlier
        // timestamp.
        List<NoteWithinFolderBean> noteWithinFolderBeanList = selectByFolderId(folder_id);
        for (int i = 0; i < noteWithinFolderBeanList.size(); i++) {
            // The clock is read once per note, so timestamps within one call can differ by a few
            // milliseconds.
            noteWithinFolderBeanList.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        // All stamped notes are written back in one transaction; an empty list writes nothing.
        getNoteWithinFolderBeanDao().insertOrReplaceInTx(noteWithinFolderBeanList);
    }


    /**
     * 软删除
     *
     * @param noteWithinFolderBean
     */
    public void SoftDeletion(NoteWithinFolderBean noteWithinFolderBean) {
        if (noteWithinFolderBean == null) {
            return;
        }
        noteWithinFolderBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        // Uses insertOrReplace, so a bean not yet stored is inserted with delete_at already set.
        getNoteWithinFolderBeanDao().insertOrReplace(noteWithinFolderBean);
    }

    /**
     * 根据Note_id查询数据库
     * @param Note_id
     * @return
     */

    public NoteWithinFolderBean selectByNoteId(String Note_id) {
        if (Util.isLocal(Note_id)) {
            return null;
        }
        // Gives null when Util.isLocal(Note_id) holds or no row matches; unique() throws if more
        // than one note has that id.
        return getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Note_id.eq(Note_id)).unique();
    }


    /**
     * 添加数据如果有重复则覆盖
     *
     * @param folderBeans
     */

    public void updateInTx(List<NoteWithinFolderBean> folderBeans) {
        if (folderBeans == null) {
            return;
        }
        if (folderBeans.size() == 0) {
            return;
        }
        // Null and empty lists return early; otherwise every bean is replace-written in one
        // transaction.
        getNoteWithinFolderBeanDao().insertOrReplaceInTx(folderBeans);
    }

    /**
     * 获取需要同步的笔记
     *
     * @return
     */
    public List<NoteWithinFolderBean> getSyncBeans() {
        List<NoteWithinFolderBean> Beans = new ArrayList<>();
        List<NoteWithinFolderBean> syncBeans = new ArrayList<>();
        // Loads every row, soft-deleted ones included, and filters in memory rather than in SQL.
        syncBeans.addAll(getNoteWithinFolderBeanDao().loadAll());
        for (int i = 0; i < syncBeans.size(); i++) {
            NoteWithinFolderBean bean = syncBeans.get(i);
            // A bean is pending when Util.isLocal(server id) holds; otherwise only when
            // Util.isLocal(StandbyString2) does not hold. A bean with a server id and an isLocal
            // StandbyString2, for example, is left out.
            if (Util.isLocal(bean.getServer_id())) {
                /**
                 Server_id 为空时  直接同步**/
                Beans.add(bean);
            } else if (!Util.isLocal(bean.getStandbyString2())) {
                /**待同步标识 **/
                Beans.add(bean);
            }
        }
        return Beans;
    }


    /**
     * 获取需要同步的笔记
     *
     * @return
     */
    public List<NoteWithinFolderBean> getSyncBeans(String SyncType) {
        List<NoteWithinFolderBean> Beans = new ArrayList<>();
        List<NoteWithinFolderBean> syncBeans = new ArrayList<>();
        // Applies the same filter as getSyncBeans(), but only to rows whose note_type equals
        // SyncType.
        syncBeans.addAll(getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Note_type.eq(SyncType)).list());
        for (int i = 0; i < syncBeans.size(); i++) {
            NoteWithinFolderBean bean = syncBeans.get(i);
            if (Util.isLocal(bean.getServer_id())) {
                /**
                 Server_id 为空时  直接同步**/
                Beans.add(bean);
            } else if (!Util.isLocal(bean.getStandbyString2())) {
                /**待同步标识 **/
                Beans.add(bean);
            }
        }
        return Beans;
    }

    /**
     * 批量删除
     */
    public void deleteInTx(List<NoteWithinFolderBean> noteWithinFolderBeans) {
        if (noteWithinFolderBeans == null) {
            return;
        }
        // Removes the rows for good, unlike the SoftDeletion methods; null is ignored.
        getNoteWithinFolderBeanDao().deleteInTx(noteWithinFolderBeans);
    }

    /**
     * Matches folder id AND note_type exactly; unlike selectByFolderId it ignores the parent
     * folder id, applies no delete_at filter and does no Util.isLocal substitution.
     */
    public List<NoteWithinFolderBean> getFodlerAndTypeNotes(String Folder_id, String SyncType) {
        List<NoteWithinFolderBean> Beans = new ArrayList<>();
        Beans.addAll(getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Folder_id.eq(Folder_id), NoteWithinFolderBeanDao.Properties.Note_type.eq(SyncType)).list());
        return Beans;
    }
}
