/*
 * Stores and reads the rows that link notes to folders, through one greenDAO
 * NoteWithinFolderBeanDao cached in a static field. Callers get the single instance from
 * getInstance and call its methods; every method reaches the DAO through
 * getNoteWithinFolderBeanDao, which fetches it from the application's DaoSession on first use.
 * Rows are removed either for good (delete, deleteAll, deleteInTx) or by stamping Delete_at with
 * the current time. Folder lookups skip rows whose Delete_at is non-zero. getSyncBeans picks rows
 * from the Server_id and StandbyString2 fields.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanDao;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class NoteWithinFolderBeanUntils {
    private static NoteWithinFolderBeanUntils instance;
    /**
     * Static cache shared by every caller; the lazy getter fills it once and initDao overwrites
     * it.
     */
    private static NoteWithinFolderBeanDao noteWithinFolderBeanDao;

    /**
     * Lazily creates the single instance on the first call; the instance holds no state of its
     * own, since all work goes through the static DAO.
     */
    public static NoteWithinFolderBeanUntils getInstance() {
        if (instance == null) {
            instance = new NoteWithinFolderBeanUntils();
        }
        return instance;
    }


    /**
     * Fetches the DAO from the application's DaoSession on first use and returns the cached one
     * afterwards.
     */
    public static NoteWithinFolderBeanDao getNoteWithinFolderBeanDao() {
        if (noteWithinFolderBeanDao == null) {
            noteWithinFolderBeanDao = BaseApplication.getInstance().getDaoSession().getNoteWithinFolderBeanDao();
        }
        return noteWithinFolderBeanDao;
    }

    public static void initDao() {
        // Replaces the cached DAO with the current session's one even when one is already cached,
        // so later calls use that session.
        noteWithinFolderBeanDao = BaseApplication.getInstance().getDaoSession().getNoteWithinFolderBeanDao();
    }

    public List<NoteWithinFolderBean> selectAll() {
        return getNoteWithinFolderBeanDao().loadAll();
    }

    public void insert(NoteWithinFolderBean noteWithinFolderBean) {
        // Null is ignored; a row with the same key is overwritten rather than duplicated.
        if (null == noteWithinFolderBean) {
            return;
        }
        getNoteWithinFolderBeanDao().insertOrReplace(noteWithinFolderBean);
    }

    //物理删除
    public void delete(NoteWithinFolderBean noteWithinFolderBean) {
        // Removes the row from the table, unlike SoftDeletion, which only stamps Delete_at.
        if (null == noteWithinFolderBean) {
            return;
        }
        getNoteWithinFolderBeanDao().delete(noteWithinFolderBean);
    }

    public List<NoteWithinFolderBean> selectByFolderId(String folder_id) {
        List<NoteWithinFolderBean> li = new ArrayList<>();

        // When Util.isLocal accepts the id it is replaced by the empty string, so the query
        // matches rows whose folder or parent folder id is empty.
        if (Util.isLocal(folder_id))
            folder_id = "";

        // greenDAO ANDs the conditions, giving (Folder_id = id OR Parent_folder_id = id) AND
        // Delete_at = 0, so rows in the folder and its direct children count and soft-deleted rows
        // are skipped.
        List<NoteWithinFolderBean> list = getNoteWithinFolderBeanDao().queryBuilder().whereOr(NoteWithinFolderBeanDao.Properties.Folder_id.eq(folder_id),
                NoteWithinFolderBeanDao.Properties.Parent_folder_id.eq(folder_id)).where(NoteWithinFolderBeanDao.Properties.Delete_at.eq(0)).list();
        if (list == null) {
            return li;
        }
        // Copies into a fresh ArrayList so callers may change the result.
        li.addAll(list);
        return li;
    }

    public void deleteAll() {
        getNoteWithinFolderBeanDao().deleteAll();
    }

    //软删除
    public void SoftDeletionByFolderId(String folderid) {
        // Ids accepted by Util.isLocal are left alone, so no soft deletion happens for them.
        if (Util.isLocal(folderid))
            return;
        List<NoteWithinFolderBean> li = selectByFolderId(folderid);
        for (int i = 0; i < li.size(); i++) {
            // Each bean gets its own clock reading; once stamped, the rows no longer match
            // selectByFolderId's Delete_at = 0 filter.
            li.get(i).setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        }
        // Writes all stamped rows back in one transaction.
        getNoteWithinFolderBeanDao().insertOrReplaceInTx(li);

    }

    public void SoftDeletion(NoteWithinFolderBean nwfbean) {
        if (null == nwfbean) {
            return;
        }
        // Marks the row deleted by time instead of removing it, then writes it back by key.
        nwfbean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        getNoteWithinFolderBeanDao().insertOrReplace(nwfbean);
    }

    public NoteWithinFolderBean selectByNoteId(String noteid) {
        // Returns null for ids Util.isLocal accepts. greenDAO's unique returns null when nothing
        // matches and throws when more than one row does.
        if (Util.isLocal(noteid))
            return null;
        return getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Note_id.eq(noteid)).unique();
    }

    public void updateInTx(List<NoteWithinFolderBean> li){
        // Null or empty lists return before any DAO call is made.
        if(li==null)
            return;
        if(li.size()==0)
            return;
        getNoteWithinFolderBeanDao().insertOrReplaceInTx(li);
    }
    /**
     * Keeps a row if Util.isLocal accepts its Server_id; otherwise keeps it only if StandbyString2
     * is not accepted by Util.isLocal. Rows with a server id but an accepted StandbyString2 are
     * left out.
     */
    public List<NoteWithinFolderBean>getSyncBeans(){
        List<NoteWithinFolderBean> nwflist = new ArrayList<>();
        List<NoteWithinFolderBean> li = new ArrayList<>();
        li.addAll(getNoteWithinFolderBeanDao().loadAll());
        for (int i = 0; i < li.size(); i++) {
            NoteWithinFolderBean bean = li.get(i);
            if(Util.isLocal(bean.getServer_id())){
                nwflist.add(bean);
                continue;
            }
            if(Util.isLocal(bean.getStandbyString2()))
                continue;
            nwflist.add(bean);
        }
        return nwflist;
    }
    /**
     * Same choice as getSyncBeans(), but only over rows whose Note_type equals notetype.
     */
    public List<NoteWithinFolderBean>getSyncBeans(String notetype){
        List<NoteWithinFolderBean> nwflist = new ArrayList<>();
        List<NoteWithinFolderBean> li = new ArrayList<>();
        li.addAll( getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Note_type.eq(notetype)).list());
        for (int i = 0; i < li.size(); i++) {
            NoteWithinFolderBean bean = li.get(i);
            if(Util.isLocal(bean.getServer_id())){
                nwflist.add(bean);
                continue;
            }
            if(Util.isLocal(bean.getStandbyString2()))
                continue;
            nwflist.add(bean);
        }
        return nwflist;
    }
    public void deleteInTx(List<NoteWithinFolderBean> list){
        if(list==null)
            return;
        getNoteWithinFolderBeanDao().deleteInTx(list);
    }

    public List<NoteWithinFolderBean>getFodlerAndTypeNotes(String folderid,String type){
        List<NoteWithinFolderBean>li = new ArrayList<>();
        // No Delete_at filter here, so soft-deleted rows are returned too, and the folder id is
        // matched as given.
        li.addAll(getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Folder_id.eq(folderid),NoteWithinFolderBeanDao.Properties.Note_type.eq(type)).list());
        return li;
    }
    public NoteWithinFolderBean getNoteWithinFolderByNoteId(String noteid,String type){
        // Matches on note id and type together; unique throws if several rows match.
        return getNoteWithinFolderBeanDao().queryBuilder().where(NoteWithinFolderBeanDao.Properties.Note_id.eq(noteid),NoteWithinFolderBeanDao.Properties.Note_type.eq(type)).unique();
    }

    public void insertInTx(List<NoteWithinFolderBean> limodels) {
        // Passes the list straight to insertOrReplaceInTx without the null and empty checks that
        // updateInTx makes.
        getNoteWithinFolderBeanDao().insertOrReplaceInTx(limodels);
    }
}
