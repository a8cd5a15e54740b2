/*
 * Wraps the greenDAO table of notes (OrdinaryBean) with the queries and writes used by the note
 * list, folders, search, export, widget and server sync. Every method reaches the table through
 * one DAO cached in a static field and fetched lazily from the application's DaoSession, so an
 * instance holds no state of its own. Most list methods run two queries, pinned notes (Top "on")
 * and then unpinned ones (Top "off"), and append the second list to the first, so pinned notes
 * come first. A note is live while Delete_at is 0. Soft deletion stamps a time there, and the sync
 * queries combine that field with Server_id and StandbyString2 to split notes into new, changed
 * and deleted sets.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.greendao.OrdinaryBeanDao;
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
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrdinaryUntils {
    /**
     * Single instance returned by getInstance; it is created on the first call.
     */
    private static OrdinaryUntils ordinaryUntils;
    /**
     * DAO used by every method through getOrdinaryBeanDao; being static, it is shared by all
     * instances.
     */
    private static OrdinaryBeanDao ordinarybeandao;
    //获取单例



    public static OrdinaryUntils getInstance(){
        // Created on first use; later calls return the same object.
        if (ordinaryUntils == null) {
            ordinaryUntils = new OrdinaryUntils();
        }
        return ordinaryUntils;
    }

    public static OrdinaryBeanDao getOrdinaryBeanDao(){
        // Fetched once from the application's DaoSession and then reused; initDao can replace it.
        if (null == ordinarybeandao){
            ordinarybeandao = BaseApplication.getInstance().getDaoSession().getOrdinaryBeanDao();
        }
        return ordinarybeandao;
    }
    //初始化
    public static void initDao(){

        // Unlike getOrdinaryBeanDao, this overwrites the cached DAO even when one is already set,
        // so later queries use whatever DAO the session returns now.
        ordinarybeandao = BaseApplication.getInstance().getDaoSession().getOrdinaryBeanDao();
    }
    //查询所有
    public List<OrdinaryBean> selectAll(){
        // Loads every row with Top "on", with no filter on Delete_at, Visibility, team or folder.
        // Rows whose Top is neither "on" nor "off" appear in neither half.
        List<OrdinaryBean> top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("on")).build().list();
        //使用Collections对首页置顶排序
        Collections.sort(top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                // Descending by pinning time: for Top_at values 100 and 200, the 200 note comes
                // first, because compare returns newDate.compareTo(oldDate).
                Date oldDate = new Date(Long.valueOf(o1.getTop_at()));
                Date newDate = new Date(Long.valueOf(o2.getTop_at()));
                //按置顶时间降序，新的日期会排在前
                return newDate.compareTo(oldDate);
            }
        });
        List<OrdinaryBean> off_top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("off")).build().list();
        //使用Collections对首页未置顶排序
        Collections.sort(off_top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                // Same descending order on Update_at, so the most recently edited unpinned note
                // comes first.
                Date oldDate = new Date(Long.valueOf(o1.getUpdate_at()));
                Date newDate = new Date(Long.valueOf(o2.getUpdate_at()));
                //按更新时间降序，新的日期会排在前
                return newDate.compareTo(oldDate);
            }
        });
        // Pinned notes stay ahead of all unpinned ones because the unpinned list is appended after
        // both are sorted. The returned list is top_note itself.
        top_note.addAll(off_top_note);
        return top_note;
    }
    //查询所有
    public List<OrdinaryBean> selectAllAndDelete() {
        // The current team and folder selection comes from ModelHelper and decides which notes
        // getSelectNoteQuery keeps.
        FolderModel ordinarymodel = ModelHelper.getInstance().getNoteModel();
        String sort_rule = "update";
        // Any stored rule other than "update" sorts by creation time; when nothing is stored, the
        // default is "update".
        if (!SPUtil.getString(KeyUtil.Note_Sort_Rule, "update").equals("update")) {
            sort_rule = "create";
        }
        List<OrdinaryBean> top_note = new ArrayList<>();
        // Each half needs its own builder because greenDAO conditions accumulate on a builder. The
        // pinned half is ordered in SQL by Top_at, newest pin first.
        QueryBuilder<OrdinaryBean> builder_top = getSelectNoteQuery(ordinarymodel);
        builder_top.where(OrdinaryBeanDao.Properties.Top.eq("on"));
        top_note.addAll(builder_top.orderDesc(OrdinaryBeanDao.Properties.Top_at).list());
        QueryBuilder<OrdinaryBean> builder = getSelectNoteQuery(ordinarymodel);
        builder.where(OrdinaryBeanDao.Properties.Top.eq("off"));
        // Unpinned notes are ordered in SQL by Create_at or Update_at, descending, according to
        // sort_rule.
        List<OrdinaryBean> off_top_note = builder.orderDesc(sort_rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at).build().list();
        top_note.addAll(off_top_note);
        return top_note;
    }

    /**
     * Builds the filter for the main note list: live notes (Delete_at 0) whose Visibility is not
     * "off", narrowed by team and folder. Conditions passed to where are ANDed, and each whereOr
     * adds one OR group that is ANDed with the rest. In SQL a null Visibility does not satisfy the
     * not-equal test, so those rows are left out as well.
     */
    private QueryBuilder<OrdinaryBean> getSelectNoteQuery(FolderModel ordinarymodel) {
        QueryBuilder<OrdinaryBean> builder = getOrdinaryBeanDao().queryBuilder();
        builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0), OrdinaryBeanDao.Properties.Visibility.notEq("off"));
        // The personal space (team id equal to FolderKeyUtils.user) holds notes whose Team_id is
        // empty or null; any other team id must match Team_id exactly.
        if (FolderKeyUtils.user.equals(ordinarymodel.getTeam_id())) {
            builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
            // With no folder selected, as judged by StringUtils.isNull, the whole space is listed.
            if (StringUtils.isNull(ordinarymodel.getFolder_id())) {
                return builder;
            } else {
                // Only the personal space has the privacy folder, which lists notes with Privacy
                // "on" from any folder. In a team, a privacy id falls through to the exact-folder
                // branch instead.
                if (FolderKeyUtils.privacy.equals(ordinarymodel.getFolder_id())) {
                    builder.where(OrdinaryBeanDao.Properties.Privacy.eq("on"));
                } else if (ordinarymodel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    builder.whereOr(OrdinaryBeanDao.Properties.Folder_id.eq(""), OrdinaryBeanDao.Properties.Folder_id.isNull());
                } else {
                    // A real folder shows notes filed directly in it and notes in its subfolders,
                    // through the Parent_folder_id match.
                    builder.whereOr(OrdinaryBeanDao.Properties.Folder_id.eq(ordinarymodel.getFolder_id()), OrdinaryBeanDao.Properties.Parent_folder_id.eq(ordinarymodel.getFolder_id()));
                }
            }
        } else {
            builder.where(OrdinaryBeanDao.Properties.Team_id.eq(ordinarymodel.getTeam_id()));
            if (StringUtils.isNull(ordinarymodel.getFolder_id())) {
                return builder;
            } else {
                if (ordinarymodel.getFolder_id().contains(FolderKeyUtils.default_folder_setting)) {
                    builder.whereOr(OrdinaryBeanDao.Properties.Folder_id.eq(""),OrdinaryBeanDao.Properties.Folder_id.isNull());
                } else {
                    builder.whereOr(OrdinaryBeanDao.Properties.Folder_id.eq(ordinarymodel.getFolder_id()), OrdinaryBeanDao.Properties.Parent_folder_id.eq(ordinarymodel.getFolder_id()));
                }
            }
        }
        return builder;
    }
    /**
     * Applies the same live, visible and team filter as getSelectNoteQuery but no folder
     * condition, so keyword search covers the whole team or personal space.
     */
    private QueryBuilder<OrdinaryBean> getModelQuery(FolderModel ordinarymodel) {
        QueryBuilder<OrdinaryBean> builder = getOrdinaryBeanDao().queryBuilder();
        builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0), OrdinaryBeanDao.Properties.Visibility.notEq("off"));
        if (FolderKeyUtils.user.equals(ordinarymodel.getTeam_id())) {
            builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(OrdinaryBeanDao.Properties.Team_id.eq(ordinarymodel.getTeam_id()));
        }
        return builder;
    }
    //查询所有收纳箱的笔记
    public List<OrdinaryBean> selectAllWithinStorageBox(String team) {
        // Notes with Visibility "off" form the storage box. The pinned half also requires Top "on"
        // and Delete_at equal to "0", and is ordered by Top_at descending.
        QueryBuilder<OrdinaryBean> queryBuilder = getOrdinaryBeanDao().queryBuilder().orderDesc(
                OrdinaryBeanDao.Properties.Top_at).where(OrdinaryBeanDao.Properties.Top.eq("on"),OrdinaryBeanDao.Properties.Delete_at.eq("0"),OrdinaryBeanDao.Properties.Visibility.eq("off"));
        // FolderKeyUtils.all skips the team filter and lists storage-box notes from every team;
        // the user key maps to notes with an empty or null Team_id.
        if (!FolderKeyUtils.all.equals(team)){
            if (FolderKeyUtils.user.equals(team)) {
                queryBuilder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
            } else {
                queryBuilder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
            }
        }
        List<OrdinaryBean> top_note = queryBuilder.build().list();
        String sort_rule = "update";
        // Unlike the other list methods, only a stored rule of exactly "create" switches to
        // creation order. An empty value, as judged by Util.isLocal, or any other value keeps
        // "update".
        if (!Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule))) {
            if (SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("create")) {
                sort_rule = "create";
            }
        }
        // The unpinned half repeats the storage-box and team filters on its own builder and is
        // appended after the pinned half.
        QueryBuilder<OrdinaryBean> builder = getOrdinaryBeanDao().queryBuilder().orderDesc(
                sort_rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at).where(
                OrdinaryBeanDao.Properties.Top.eq("off"),OrdinaryBeanDao.Properties.Delete_at.eq("0"),OrdinaryBeanDao.Properties.Visibility.eq("off"));
        if (!FolderKeyUtils.all.equals(team)){
            if (FolderKeyUtils.user.equals(team)) {
                builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
            } else {
                builder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
            }
        }
        List<OrdinaryBean> off_top_note = builder.build().list();
        top_note.addAll(off_top_note);
        return top_note;
    }
    //查询所有需要同步的笔记
    public List<OrdinaryBean> selectSyncAll() {
        // Same two-part listing as selectAll, but both halves are sorted oldest first. No
        // Delete_at or Visibility filter is applied, so soft-deleted and storage-box notes are
        // included.
        List<OrdinaryBean> top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("on")).build().list();
        //使用Collections对首页置顶排序
        Collections.sort(top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                // Ascending: for Top_at values 200 and 100, the 100 note comes first, because
                // compare returns oldDate.compareTo(newDate).
                Date oldDate = new Date(Long.valueOf(o1.getTop_at()));
                Date newDate = new Date(Long.valueOf(o2.getTop_at()));
                //按置顶时间升序，老的日期会排在前
                return oldDate.compareTo(newDate);
            }
        });
        List<OrdinaryBean> off_top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("off")).build().list();
        //使用Collections对首页未置顶排序
        Collections.sort(off_top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                // Unpinned notes follow in Update_at ascending order, least recently edited first.
                Date oldDate = new Date(Long.valueOf(o1.getUpdate_at()));
                Date newDate = new Date(Long.valueOf(o2.getUpdate_at()));
                //按更新时间升序，老的日期会排在前
                return oldDate.compareTo(newDate);
            }
        });
        top_note.addAll(off_top_note);
        return top_note;
    }
    //查询所有需要同步的笔记
    public List<OrdinaryBean> selectImageSyncAll() {
        // Runs the same queries and ascending sorts as selectSyncAll, step for step.
        List<OrdinaryBean> top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("on")).build().list();
        //使用Collections对首页置顶排序
        Collections.sort(top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date oldDate = new Date(Long.valueOf(o1.getTop_at()));
                Date newDate = new Date(Long.valueOf(o2.getTop_at()));
                //按置顶时间升序，老的日期会排在前
                return oldDate.compareTo(newDate);
            }
        });
        List<OrdinaryBean> off_top_note = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Top.eq("off")).build().list();
        //使用Collections对首页未置顶排序
        Collections.sort(off_top_note, new Comparator<OrdinaryBean>() {
            @Override
            public int compare(OrdinaryBean o1, OrdinaryBean o2) {
                Date oldDate = new Date(Long.valueOf(o1.getUpdate_at()));
                Date newDate = new Date(Long.valueOf(o2.getUpdate_at()));
                //按更新时间升序，老的日期会排在前
                return oldDate.compareTo(newDate);
            }
        });
        top_note.addAll(off_top_note);
        return top_note;
    }

    //添加一条数据
    public void insert(OrdinaryBean jishibean) {

        // insertOrReplace writes a new row or overwrites the row with the same primary key, so
        // passing an existing note acts as a save.
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.insertOrReplace(jishibean);



    }
    //软删除一条数据
    public void SoftDeletion(OrdinaryBean ordinaryBean) {
        // A null note is ignored.
        if (ordinaryBean == null) {
            return;
        }
        // Stamping Delete_at with the current time in milliseconds keeps the row but drops it from
        // every query that requires Delete_at 0. selectSyncData, and getDeleteNotes for notes that
        // have a Server_id, then pick it up through Delete_at > 0.
        ordinaryBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.insertOrReplace(ordinaryBean);
    }
    //添加多条数据
    public void insertInTx(List<OrdinaryBean> ordinarybeanslist) {


        // insertOrReplaceInTx writes the whole list in one transaction, replacing rows that have
        // matching keys.
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.insertOrReplaceInTx(ordinarybeanslist);


    }
    //删除一条数据
    public void delete(OrdinaryBean ordinarybean) {
        // Hard delete. A null note, or a note_id with no stored row, is ignored.
        if (ordinarybean == null) {
            return;
        }

        // Re-reads the row by note_id, so the entity passed to the DAO is the stored one rather
        // than the caller's copy.
        OrdinaryBean nowBean = selectNoteId(ordinarybean.getNote_id());
        if (nowBean == null) {
            return;
        }
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.delete(nowBean);
        // After the note row is removed, its operating records for the same team and note id are
        // deleted too; nowBean still holds those ids in memory.
        List<OperatingRecordBean> beans = OperatingRecordUntils.getInstance().selectLocalId(nowBean.getTeam_id(), nowBean.getNote_id());
        OperatingRecordUntils.getInstance().deleteInTx(beans);
    }




    //删除多条数据
    public void deleteInTx(List<OrdinaryBean> ordinarybeanslist) {
        if (ordinarybeanslist == null) {
            return;
        }
        // For each note, its operating records are looked up and deleted first; then all the notes
        // are removed in one transaction.
        for(int i=0;i<ordinarybeanslist.size();i++){
            List<OperatingRecordBean> beans = OperatingRecordUntils.getInstance().selectLocalId(ordinarybeanslist.get(i).getTeam_id(), ordinarybeanslist.get(i).getNote_id());
            OperatingRecordUntils.getInstance().deleteInTx(beans);
        }
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.deleteInTx(ordinarybeanslist);
    }

    //删除所有数据
    public void deleteAll() {

        // Removes every note row, soft-deleted ones included; operating records are left in place.
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        ordinarybeandao.deleteAll();



    }

    //更新
    public void update(OrdinaryBean ordinarybean) {
        if (ordinarybean == null){
            return;
        }
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // update writes the entity over the row with the same key; unlike insert, it never adds a
        // row.
        ordinarybeandao.update(ordinarybean);


    }


    public OrdinaryBean selectNoteId(String noteId) {
        if (noteId == null) {
            return null;
        }

        // unique returns null when no row matches; greenDAO's unique throws if more than one row
        // has this note_id.
        OrdinaryBean list = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Note_id.eq(noteId)).unique();
        if (list == null) {
            return null;
        }

        return list;
    }
    //根据关键字查询
    public List<OrdinaryBean> selectKeyWord(String keyword, FolderModel folderModel) {
        String sort_rule = "update";
        // Any stored rule other than "update" means creation order.
        if (!SPUtil.getString(KeyUtil.Note_Sort_Rule, "update").equals("update")) {
            sort_rule = "create";
        }
        List<OrdinaryBean> top_note = new ArrayList<>();
        QueryBuilder<OrdinaryBean> builder_top = getModelQuery(folderModel);
        // The keyword is wrapped as "%keyword%", so "ab" matches any title or text that contains
        // ab; % and _ inside the keyword act as LIKE wildcards. The title/text OR group is ANDed
        // with the Top and team filters.
        builder_top.where(OrdinaryBeanDao.Properties.Top.eq("on")).whereOr(
                OrdinaryBeanDao.Properties.Title.like("%" + keyword + "%"),
                OrdinaryBeanDao.Properties.Content_text.like("%" + keyword + "%"));
        top_note.addAll(builder_top.orderDesc(OrdinaryBeanDao.Properties.Top_at).list());
        QueryBuilder<OrdinaryBean> builder = getModelQuery(folderModel);
        builder.where(OrdinaryBeanDao.Properties.Top.eq("off")).whereOr(
                OrdinaryBeanDao.Properties.Title.like("%" + keyword + "%"),
                OrdinaryBeanDao.Properties.Content_text.like("%" + keyword + "%"));
        // Matching unpinned notes follow, ordered by the chosen time field, descending.
        List<OrdinaryBean> off_top_note = builder.orderDesc(sort_rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at).build().list();
        top_note.addAll(off_top_note);
        return top_note;
    }

    //根据内容查找
    public List<OrdinaryBean> selectContent(String keyword) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();

        // Loads every live note regardless of team, folder or visibility, then filters them in
        // memory through search.
        List<OrdinaryBean> list = ordinarybeandao.queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0)).list();


        return search(keyword, list);
    }

    //查询所有含字段的备忘录
    public List<OrdinaryBean> search(String keyword, List<OrdinaryBean> ordinarybeanslist) {
        List<OrdinaryBean> notes = new ArrayList<>();
        // An empty keyword, as judged by Util.isLocal, returns an empty list rather than every
        // note.
        if (Util.isLocal(keyword)) {
            return notes;
        }
        // Both sides are lower-cased, so the match ignores case: the keyword "Milk" finds a note
        // titled "buy milk".
        String strWord = keyword.toLowerCase();
        for (int i = 0; i < ordinarybeanslist.size(); i++) {
            // Image markup is stripped from the content before matching, via
            // StringUtils.getNoImgContent.
            String content = StringUtils.getNoImgContent(ordinarybeanslist.get(i).getContent());
            // A note whose stripped content is empty is skipped, even when its title would match.
            if (!Util.isLocal(content)) {
                String strContent = content.toLowerCase();
                String strTitle = ordinarybeanslist.get(i).getTitle().toLowerCase();
                if (strContent.contains(strWord) || strTitle.contains(strWord)) {
                    notes.add(ordinarybeanslist.get(i));
                }
            }
        }
        return notes;
    }

    //查询内容含关键字的备忘录
    public List<OrdinaryBean> searchTitle(String keyword, List<OrdinaryBean> ordinarybeanslist) {
        // Matches the keyword against the stripped content only; the title is not checked.
        List<OrdinaryBean> notes = new ArrayList<>();
        if (Util.isLocal(keyword)) {
            return notes;
        }
        String strWord = keyword.toLowerCase();
        for (int i = 0; i < ordinarybeanslist.size(); i++) {
            String content = StringUtils.getNoImgContent(ordinarybeanslist.get(i).getContent());
            if (!Util.isLocal(content)) {
                String strContent = content.toLowerCase();
                if (strContent.contains(strWord)) {
                    notes.add(ordinarybeanslist.get(i));
                }
            }
        }
        return notes;
    }
    //查询最新笔记的更新时间
    public long selectNew(){

        // Returns the largest Update_at among live notes, or 0 when there are none. For example,
        // values 5, 9 and 7 give 9.
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0)).list();
        if (list.size() == 0) {
            return 0;
        } else {
            // Seeding max with the first element rather than 0 makes the result a value that is
            // actually stored.
            long max = list.get(0).getUpdate_at();
            for (OrdinaryBean max_updateat :
                    list) {
                long max_update = max_updateat.getUpdate_at();
                if (max_update > max) {
                    max = max_update;
                }
            }
            return max;
        }

    }
    //查询笔记最大id
    public long selectMaxId() {

        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();

        // Scans all rows, soft-deleted ones included, so the id of any row still in the table is
        // never handed out again.
        List<OrdinaryBean> list = ordinarybeandao.loadAll();
        if (list.size() == 0) {
            return 0;
        } else {
            long max = list.get(0).getId();
            for (OrdinaryBean max_id :
                    list) {
                long max_ids = max_id.getId();
                if (max_ids > max) {
                    max = max_ids;
                }
            }
            // Returns one past the largest id: ids 3 and 8 give 9. An empty table gives 0, not 1.
            return ++max;
        }
    }
    //查询笔记条数
    public long selectNoteCount() {

        // Counted in SQL; soft-deleted notes are excluded.
        return getOrdinaryBeanDao().queryBuilder().where(OrdinaryBeanDao.Properties.Delete_at.eq(0)).count();


    }

    //查询同步数据
    public List<OrdinaryBean> selectSyncData() {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // Collects notes that need a sync action: no Server_id (null or empty), a non-empty
        // StandbyString2 (the field getUpdateNotes also tests), or Delete_at above 0. Any one of
        // these is enough, and there is no team filter.
        return ordinarybeandao.queryBuilder().whereOr(OrdinaryBeanDao.Properties.Server_id.isNull(),
                OrdinaryBeanDao.Properties.Server_id.eq(""), OrdinaryBeanDao.Properties.StandbyString2.notEq(""),
                OrdinaryBeanDao.Properties.Delete_at.gt(0)).list();
    }

    public void updateInTx(List<OrdinaryBean> ordinarybean) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // updateInTx writes all the entities by primary key in one transaction.
        ordinarybeandao.updateInTx(ordinarybean);

    }

    public List<OrdinaryBean> getLocalNoteByFolderId(String folderId) {
        QueryBuilder<OrdinaryBean> builder = getOrdinaryBeanDao().queryBuilder();
        // builder.or builds one OR condition for use inside where, so the query reads: live AND
        // (no Server_id) AND (Folder_id or Parent_folder_id equals folderId).
        List<OrdinaryBean> list = builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0), builder.or(
                OrdinaryBeanDao.Properties.Server_id.isNull(), OrdinaryBeanDao.Properties.Server_id.eq(""))).whereOr(
                OrdinaryBeanDao.Properties.Folder_id.eq(folderId), OrdinaryBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        // A fresh empty list stands in for null, so callers can iterate the result directly.
        if (list == null) {
            return new ArrayList<OrdinaryBean>();
        }
        return list;
    }

    public List<OrdinaryBean> getOnlineNoteByFolderId(String folderId) {
        QueryBuilder<OrdinaryBean> builder = getOrdinaryBeanDao().queryBuilder();
        // Counterpart of getLocalNoteByFolderId: builder.and requires Server_id to be both not
        // null and not empty, so only notes already stored on the server are returned.
        List<OrdinaryBean> list = builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0), builder.and(
                OrdinaryBeanDao.Properties.Server_id.isNotNull(), OrdinaryBeanDao.Properties.Server_id.notEq(""))).whereOr(
                OrdinaryBeanDao.Properties.Folder_id.eq(folderId), OrdinaryBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        if (list == null) {
            return new ArrayList<OrdinaryBean>();
        }
        return list;
    }

    public List<OrdinaryBean> getFolderNoteByFolderId(String folderId) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // Only notes filed directly in the folder; unlike the two methods above, Parent_folder_id
        // is not checked, so notes in subfolders are left out.
        List<OrdinaryBean> list = ordinarybeandao.queryBuilder().where(OrdinaryBeanDao.Properties.Delete_at.eq(0),
                OrdinaryBeanDao.Properties.Folder_id.eq(folderId)).list();
        if (list == null) {
            return new ArrayList<OrdinaryBean>();
        }
        return list;
    }

    public long selectNew(String team) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // The personal-space key is mapped to an empty team, which then matches notes whose
        // Team_id is empty or null.
        if (FolderKeyUtils.user.equals(team)) {
            team = "";
        }
        List<OrdinaryBean> list = new ArrayList<>();
        if (StringUtils.isNull(team)) {
            list.addAll(ordinarybeandao.queryBuilder().where(
                    OrdinaryBeanDao.Properties.Delete_at.eq(0)).whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull()).list());
        } else {
            list.addAll(ordinarybeandao.queryBuilder().where(
                    OrdinaryBeanDao.Properties.Delete_at.eq(0), OrdinaryBeanDao.Properties.Team_id.eq(team)).list());
        }
        // As in selectNew(), no notes gives 0; otherwise the result is the largest Update_at
        // within the chosen team.
        if (list.size() == 0) {
            return 0;
        } else {
            long max = list.get(0).getUpdate_at();
            for (OrdinaryBean max_updateat :
                    list) {
                long max_update = max_updateat.getUpdate_at();
                if (max_update > max) {
                    max = max_update;
                }
            }
            return max;
        }
    }

    public List<OrdinaryBean> getNewNotes(String team) {
        List<OrdinaryBean> noteList= new ArrayList<>();
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        QueryBuilder<OrdinaryBean> builder = ordinarybeandao.queryBuilder();
        // Here the personal space must be passed as an empty team. The FolderKeyUtils.user key is
        // not mapped and would be matched literally against Team_id.
        if (StringUtils.isNull(team)) {
            builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
        }
        // New notes are live ones never stored on the server, meaning Server_id is null or empty.
        builder.whereOr(OrdinaryBeanDao.Properties.Server_id.isNull(),OrdinaryBeanDao.Properties.Server_id.eq(""));
        builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0));
        List<OrdinaryBean> list = builder.list();
        if (list != null){
            noteList.addAll(list);
        }
        return noteList;
    }

    public List<OrdinaryBean> getUpdateNotes(String team) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        List<OrdinaryBean> noteList = new ArrayList<>();
        QueryBuilder<OrdinaryBean> builder = ordinarybeandao.queryBuilder();
        if (StringUtils.isNull(team)) {
            builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
        }
        // Changed notes are already on the server, still live, and have a non-empty
        // StandbyString2.
        builder.where(OrdinaryBeanDao.Properties.Server_id.isNotNull(), OrdinaryBeanDao.Properties.Server_id.notEq(""));
        builder.where(OrdinaryBeanDao.Properties.Delete_at.eq(0));
        builder.where(OrdinaryBeanDao.Properties.StandbyString2.isNotNull(), OrdinaryBeanDao.Properties.StandbyString2.notEq(""));
        List<OrdinaryBean> list = builder.list();
        if (list != null){
            noteList.addAll(list);
        }
        return noteList;
    }

    public List<OrdinaryBean> getDeleteNotes(String team) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        List<OrdinaryBean> noteList = new ArrayList<>();
        QueryBuilder<OrdinaryBean> builder = ordinarybeandao.queryBuilder();
        if (StringUtils.isNull(team)) {
            builder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
        }
        // Deleted notes to report are on the server and soft-deleted. A soft-deleted note without
        // a Server_id is not returned here.
        builder.where(OrdinaryBeanDao.Properties.Server_id.isNotNull(), OrdinaryBeanDao.Properties.Server_id.notEq(""));
        builder.where(OrdinaryBeanDao.Properties.Delete_at.gt(0));
        List<OrdinaryBean> list = builder.list();
        if (list != null){
            noteList.addAll(list);
        }
        return noteList;
    }

    public List<OrdinaryBean> selectWidgetAll() {
        String sort_rule = "update";
        // Any stored rule other than "update" means creation order.
        if (!SPUtil.getString(KeyUtil.Note_Sort_Rule, "update").equals("update")) {
            sort_rule = "create";
        }
        List<OrdinaryBean> notes = new ArrayList<>();
        QueryBuilder<OrdinaryBean> queryBuilder = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0), OrdinaryBeanDao.Properties.Visibility.notEq("off"));
        // When RoleCheckUtil.isFree reports true, the widget shows only personal notes (Team_id
        // empty or null); otherwise notes of every team are included.
        if (RoleCheckUtil.isFree()){
            queryBuilder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        }
        queryBuilder.where(OrdinaryBeanDao.Properties.Top.eq("on"));
        // Pinned live, visible notes come first, by Top_at descending; the unpinned query below
        // repeats the same filters on a new builder.
        List<OrdinaryBean> top_note = queryBuilder.orderDesc(OrdinaryBeanDao.Properties.Top_at).list();
        notes.addAll(top_note);
        QueryBuilder<OrdinaryBean> offQueryBuilder = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0), OrdinaryBeanDao.Properties.Visibility.notEq("off"));
        if (RoleCheckUtil.isFree()){
            offQueryBuilder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        }
        offQueryBuilder.where(OrdinaryBeanDao.Properties.Top.eq("off"));
        List<OrdinaryBean> off_top_note = offQueryBuilder.orderDesc(
                sort_rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at).build().list();
        notes.addAll(off_top_note);
        return notes;
    }

    public List<OrdinaryBean> selectExportAll(String team, boolean isPrivate) {
        String sort_rule = "update";
        if (!SPUtil.getString(KeyUtil.Note_Sort_Rule, "update").equals("update")) {
            sort_rule = "create";
        }
        List<OrdinaryBean> notes = new ArrayList<>();
        // Export filters on Delete_at only, so storage-box notes (Visibility "off") are included;
        // the team and privacy filters follow.
        QueryBuilder<OrdinaryBean> queryBuilder = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0));
        queryBuilder.where(OrdinaryBeanDao.Properties.Top.eq("on"));
        // An empty team exports personal notes; any other value must match Team_id exactly.
        if (StringUtils.isNull(team)) {
            queryBuilder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            queryBuilder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
        }
        // Without isPrivate, notes with Privacy "on" are left out; a null Privacy counts as not
        // private.
        if (!isPrivate) {
            queryBuilder.whereOr(OrdinaryBeanDao.Properties.Privacy.eq("off"), OrdinaryBeanDao.Properties.Privacy.isNull());
        }
        List<OrdinaryBean> top_note = queryBuilder.orderDesc(OrdinaryBeanDao.Properties.Top_at).list();
        notes.addAll(top_note);
        QueryBuilder<OrdinaryBean> offQueryBuilder = getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0));
        offQueryBuilder.where(OrdinaryBeanDao.Properties.Top.eq("off"));
        if (StringUtils.isNull(team)) {
            offQueryBuilder.whereOr(OrdinaryBeanDao.Properties.Team_id.eq(""),OrdinaryBeanDao.Properties.Team_id.isNull());
        } else {
            offQueryBuilder.where(OrdinaryBeanDao.Properties.Team_id.eq(team));
        }
        if (!isPrivate) {
            offQueryBuilder.whereOr(OrdinaryBeanDao.Properties.Privacy.eq("off"), OrdinaryBeanDao.Properties.Privacy.isNull());
        }
        List<OrdinaryBean> off_top_note = offQueryBuilder.orderDesc(
                sort_rule.equals("create") ? OrdinaryBeanDao.Properties.Create_at : OrdinaryBeanDao.Properties.Update_at).build().list();
        notes.addAll(off_top_note);
        return notes;
    }

    public void deleteByTeamId(String teamId) {
        List<OrdinaryBean> list = new ArrayList<>();

        // Both an empty id and the personal-space key select notes whose Team_id is null or empty.
        if (StringUtils.isNull(teamId) || teamId.equals(FolderKeyUtils.user)) {
            list = getOrdinaryBeanDao().queryBuilder().whereOr(OrdinaryBeanDao.Properties.Team_id.isNull(), OrdinaryBeanDao.Properties.Team_id.eq("")).list();
        } else {
            list = getOrdinaryBeanDao().queryBuilder().where(OrdinaryBeanDao.Properties.Team_id.eq(teamId)).list();
        }
        if (list != null && list.size() > 0) {
            // Rows are removed outright, soft-deleted ones too, and unlike delete, their operating
            // records are left in place.
            getOrdinaryBeanDao().deleteInTx(list);
        }
    }

    public void updateToUser(String teamId) {
        // An empty team id returns at once, so personal notes are never rewritten here.
        if (StringUtils.isNull(teamId)) {
            return;
        }
        // Every row of the team is moved, soft-deleted ones included.
        List<OrdinaryBean> list = getOrdinaryBeanDao().queryBuilder().where(OrdinaryBeanDao.Properties.Team_id.eq(teamId)).list();
        long nowTime = SystemUtil.getlongcurrentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            OrdinaryBean note = list.get(i);
            // Each note becomes personal and unfiled: its team, folder and parent folder are
            // cleared.
            note.setTeam_id("");
            note.setFolder_id("");
            note.setParent_folder_id("");
            // Fold_at is the current time plus the note's index, so every moved note gets a
            // distinct, increasing value: with nowTime 1000 and three notes, the values are 1000,
            // 1001 and 1002.
            note.setFold_at(i + nowTime);
        }
        // insertInTx saves all the changed notes in one transaction through insertOrReplace.
        insertInTx(list);
    }

    public int getFolderNoteCount(String folderId) {
        OrdinaryBeanDao ordinarybeandao = getOrdinaryBeanDao();
        // Counts live notes in the folder or its subfolders by loading them and taking the list
        // size.
        List<OrdinaryBean> list = ordinarybeandao.queryBuilder().where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0)).whereOr(OrdinaryBeanDao.Properties.Folder_id.eq(folderId), OrdinaryBeanDao.Properties.Parent_folder_id.eq(folderId)).list();
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public List<OrdinaryBean> search(String word) {
        // SQL LIKE search over live notes of every team and visibility, most recently edited
        // first. The word is wrapped in %, so it matches anywhere in the text or title.
        List<OrdinaryBean> notes = getOrdinaryBeanDao().queryBuilder().orderDesc(OrdinaryBeanDao.Properties.Update_at).where(
                OrdinaryBeanDao.Properties.Delete_at.eq(0)).whereOr(
                OrdinaryBeanDao.Properties.Content_text.like("%" + word + "%"), OrdinaryBeanDao.Properties.Title.like("%" + word + "%")).list();
        // An empty result is replaced with a new ArrayList.
        if (notes == null || notes.isEmpty()) {
            return new ArrayList<>();
        }
        return notes;
    }

    public long getTeamNoteCount(String teamDataBaseId) {
        // Counted in SQL with an exact Team_id match, so an empty id does not count notes whose
        // Team_id is null.
        return getOrdinaryBeanDao().queryBuilder().where(
                OrdinaryBeanDao.Properties.Team_id.eq(teamDataBaseId), OrdinaryBeanDao.Properties.Delete_at.eq(0)).count();
    }
}
