/*
 * Reads and writes folder rows through a greenDAO FolderBeanDao that is fetched lazily from the
 * application's DaoSession and kept in a static field shared by all callers. Besides plain insert,
 * delete and bulk writes, it builds a two-level tree of top-level folders, each holding its direct
 * children, and skips rows with a non-zero delete_at. Deletion for sync is soft: SoftDeletion
 * stamps delete_at, and getSyncBeans then returns such rows together with those lacking a server
 * id or carrying a StandbyString2 value; getHaveParentSyncBeans splits that set by parent id.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class FolderBeanUntils {
    /**
     * Created on the first getInstance call; the instance keeps no state of its own, so every
     * method works through the static DAO.
     */
    private static FolderBeanUntils instance;
    private static FolderBeanDao folderBeanDao;

    public static FolderBeanUntils getInstance() {
        if (instance == null) {
            instance = new FolderBeanUntils();
        }
        return instance;
    }

    public static FolderBeanDao getFolderBeanDao() {
        // Fetched once from BaseApplication's DaoSession on first use, so the application must be
        // set up before any call here.
        if (folderBeanDao == null) {
            folderBeanDao = BaseApplication.getInstance().getDaoSession().getFolderBeanDao();
        }
        return folderBeanDao;
    }

    /**
     * 拿到数据库所有的数据，并返回一个list集合
     *
     * @return
     */
    public List<FolderBean> selectAll() {
        return getFolderBeanDao().loadAll();
    }

    /**
     * 插入一条数据
     *
     * @param folderBean
     */
    public void insert(FolderBean folderBean) {
        if (folderBean == null) {
            return;
        }
        LogUtil.i("插入的值============" + folderBean);
        // insertOrReplace overwrites a row with the same key instead of failing, so insert also
        // works as an update.
        getFolderBeanDao().insertOrReplace(folderBean);
    }


    /**
     * 删除一条数据
     *
     * @param folderBean
     */
    public void delete(FolderBean folderBean) {
        if (folderBean == null) {
            return;
        }
        getFolderBeanDao().delete(folderBean);
    }


    /**
     * 删除所有
     */
    public void deleteAll() {
        getFolderBeanDao().deleteAll();
    }

    /* *
     * 获取目录下文件夹的tree结构
     * @return
     */
    public List<FolderListBean> getFolderBeanList() {
        // Only two levels are built: descendants below the direct children are not attached.
        List<FolderBean> parrentBeans = new ArrayList<>();
        List<FolderListBean> folderListBeans = new ArrayList<>();
        parrentBeans.addAll(getNullParentBeans());
        for (int i = 0; i < parrentBeans.size(); i++) {
            FolderBean parentFolderBean = parrentBeans.get(i);
            if (parentFolderBean == null) {
                continue;
            }
            List<FolderBean> list = new ArrayList<>();
            // Children are matched on the parent's folder_id string, not on its row id.
            list.addAll(getChildFolderBeans(parentFolderBean.getFolder_id()));
            FolderListBean folderListBean = new FolderListBean();
            folderListBean.setId(parentFolderBean.getId());
            folderListBean.setFolder_id(parentFolderBean.getFolder_id());
            folderListBean.setServer_id(parentFolderBean.getServer_id());
            folderListBean.setFolder_icon(parentFolderBean.getFolder_icon());
            folderListBean.setFolder_name(parentFolderBean.getFolder_name());
            folderListBean.setParent_folder_id(parentFolderBean.getParent_folder_id());
            folderListBean.setChildBeans(list);
            folderListBean.setCheck(false);
            folderListBeans.add(folderListBean);
        }
        return folderListBeans;
    }

    /**
     * 查询数据库 已删除的文件夹不选择
     *
     * @return
     */
    public List<FolderBean> getNullParentBeans() {
        // Means (parent id NULL or "") AND delete_at = 0, newest create_at first; the whereOr
        // group is ANDed with the following where.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at).whereOr
                (FolderBeanDao.Properties.Parent_folder_id.isNull(), FolderBeanDao.Properties.Parent_folder_id.eq("")).where(
                FolderBeanDao.Properties.Delete_at.eq(0)).list();
    }


    /**
     * 查询数据库 已删除的文件夹不选择
     *
     * @param parent_folder_id
     * @return
     */

    public List<FolderBean> getChildFolderBeans(String parent_folder_id) {
        // Both conditions in one where are ANDed: parent id equal to the argument and delete_at 0,
        // newest first.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at).where(
                FolderBeanDao.Properties.Parent_folder_id.eq(parent_folder_id), FolderBeanDao.Properties.Delete_at.eq(0)).list();
    }

    /**
     * 根据folder_id查询数据库
     *
     * @param folder_id
     * @return
     */

    public FolderBean selectByFolder_id(String folder_id) {
        // Returns null without querying when Util.isLocal(folder_id) holds; unique() also gives
        // null when no row matches and throws if several rows do.
        if (Util.isLocal(folder_id)) {
            return null;
        }
        return getFolderBeanDao().queryBuilder().where(FolderBeanDao.Properties.Folder_id.eq(folder_id)).unique();
    }


    /**
     * 添加数据如果有重复则覆盖
     *
     * @param folderBeans
     */

    public void updateInTx(List<FolderBean> folderBeans) {
        if (folderBeans == null) {
            return;
        }
        if (folderBeans.size() == 0) {
            return;
        }
        // Writes the whole list in one transaction and replaces rows with matching keys; null or
        // empty lists return before touching the database.
        getFolderBeanDao().insertOrReplaceInTx(folderBeans);
    }


    /**
     * 获取待同步的Folder，按是否有父文件夹区分
     *
     * @param flag //true 有父文件夹的 false 没有父文件夹的
     * @return
     */
    public List<FolderBean> getHaveParentSyncBeans(boolean flag) {
        // Built from getSyncBeans, so both halves keep its create_at descending order.
        List<FolderBean> syncBeans = getSyncBeans();
        List<FolderBean> Beans = new ArrayList<>();
        List<FolderBean> haveParentBeans = new ArrayList<>();
        for (int i = 0; i < syncBeans.size(); i++) {
            if (Util.isLocal(syncBeans.get(i).getParent_folder_id())) {
                haveParentBeans.add(syncBeans.get(i));
            } else {
                Beans.add(syncBeans.get(i));
            }
        }
        // flag false returns the beans for which Util.isLocal(parent id) holds; flag true returns
        // the rest.
        if (!flag) {
            return haveParentBeans;
        }
        return Beans;
    }


    /**
     * 选择出待同步的folder
     *
     * @return
     */
    public List<FolderBean> getSyncBeans() {
        // A row is selected if any of four conditions holds: server id NULL, server id "",
        // StandbyString2 not NULL, or delete_at above 0. A soft-deleted folder therefore stays in
        // this set even after it has a server id.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at).whereOr
                (FolderBeanDao.Properties.Server_id.isNull(),
                        FolderBeanDao.Properties.Server_id.eq(""),
                        FolderBeanDao.Properties.StandbyString2.isNotNull(), FolderBeanDao.Properties.Delete_at.gt(0)).list();
    }


    /**
     * 软删除
     *
     * @param folderBean
     */
    public void SoftDeletion(FolderBean folderBean) {
        if (folderBean == null) {
            return;
        }
        // Stamps delete_at with the current time in milliseconds, which removes the row from the
        // tree queries (they require 0) and adds it to getSyncBeans (delete_at > 0).
        folderBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        // updateInTx updates by key, so the bean must already be stored.
        getFolderBeanDao().updateInTx(folderBean);
    }


}
