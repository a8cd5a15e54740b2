/*
 * Stores note drafts in a greenDAO table through a lazily created instance and a DAO cached in a
 * static field, filled from the application's DaoSession on first use or replaced by initDao. A
 * draft is identified by its model_id and mode_type pair, which insert uses to overwrite an
 * existing draft instead of adding another.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.greendao.DraftNoteModelDao;

import java.util.List;

public class DraftNoteUtils {
    private static DraftNoteUtils instance;
    public static DraftNoteUtils getInstance() {
        if (instance == null) {
            instance = new DraftNoteUtils();
        }
        return instance;
    }
    private static DraftNoteModelDao draftNoteModelDao;

    public static DraftNoteModelDao getDraftNoteModelDao() {
        if (draftNoteModelDao == null) {
            draftNoteModelDao = BaseApplication.getInstance().getDaoSession().getDraftNoteModelDao();
        }
        return draftNoteModelDao;
    }

    public static void initDao() {
        draftNoteModelDao = BaseApplication.getInstance().getDaoSession().getDraftNoteModelDao();
    }

    //增
    public void insert(DraftNoteModel model) {
        if (model == null)
            return;
        // A model without a primary key adopts the id of the stored draft with the same model_id
        // and mode_type, so insertOrReplace overwrites that row; models that already carry an id
        // skip the lookup. Example: saving for a model and mode whose draft is row 7 rewrites row
        // 7 instead of adding a second.
        DraftNoteModel old = model.getId() == null ? selectByModelId(model.getModel_id(), model.getMode_type()) : null;
        if (old != null) model.setId(old.getId());
        getDraftNoteModelDao().insertOrReplace(model);
    }

    public void insInsertInTx(List<DraftNoteModel> list) {
        if (list == null)
            return;
        // Batch writes skip the model_id lookup, so each item is inserted or replaced by its own
        // primary key.
        getDraftNoteModelDao().insertOrReplaceInTx(list);
    }

    //删
    public void delete(DraftNoteModel model) {
        getDraftNoteModelDao().delete(model);
    }

    public void deleteAll() {
        getDraftNoteModelDao().deleteAll();
    }

    //改
    public void update(DraftNoteModel model) {
        getDraftNoteModelDao().update(model);
    }

    //查
    public DraftNoteModel selectByModelId(String id, String mode_type) {
        // unique returns null when no draft matches and throws if more than one does.
        return getDraftNoteModelDao().queryBuilder()
                .where(DraftNoteModelDao.Properties.Model_id.eq(id), DraftNoteModelDao.Properties.Mode_type.eq(mode_type))
                .unique();
    }

    public List<DraftNoteModel> selectAll() {
        // Returns all drafts, newest create_at first.
        return getDraftNoteModelDao().queryBuilder()
                .orderDesc(DraftNoteModelDao.Properties.Create_at)
                .build()
                .list();
    }

    /**
     * @Description:将数据批量添加到本地数据库
     */
    public void insertInTx(List<DraftNoteModel> list) {
        // Same transactional write as insInsertInTx, without its null check.
        getDraftNoteModelDao().insertOrReplaceInTx(list);
    }

}
