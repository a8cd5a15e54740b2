/*
 * Keeps a local greenDAO table of folders and answers the folder-tree and sync queries built on
 * it. Rows with a null or empty parent_folder_id are top-level folders; the other rows point at a
 * parent through its folder_id. getFolderBeanList and getFolderByTeamId first load the top-level
 * rows, then run one more query per root to attach its direct children. Deletion is usually soft:
 * delete_at is set to a time, so the rows drop out of every query that needs delete_at = 0 and
 * show up in the sync queries that look for delete_at > 0. Every method reaches the database
 * through the shared static DAO that getFolderBeanDao fills on first use.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.greendao.FolderBeanDao;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FolderBeanUntils {

    /**
     * Cached DAO shared by all callers; filled lazily by getFolderBeanDao and replaced by initDao.
     */
    private static FolderBeanDao folderBeanDao;
    private static FolderBeanUntils instance;

    /**
     * Builds the single instance on the first call; the instance holds no state of its own, since
     * the DAO is static.
     */
    public static FolderBeanUntils getInstance() {
        if (instance == null) {
            instance = new FolderBeanUntils();
        }
        return instance;
    }

    /**
     * Pulls the DAO from the application's DaoSession only while the cache is null, so later calls
     * reuse the same DAO object.
     */
    public static FolderBeanDao getFolderBeanDao() {
        if (null == folderBeanDao) {
            folderBeanDao = BaseApplication.getInstance().getDaoSession().getFolderBeanDao();
        }
        return folderBeanDao;
    }

    /**
     * Overwrites the cached DAO every time it is called, unlike getFolderBeanDao, which only fills
     * it when it is empty.
     */
    public static void initDao() {
        folderBeanDao = BaseApplication.getInstance().getDaoSession().getFolderBeanDao();
    }

    //查询
    public List<FolderBean> selectAll() {
        return getFolderBeanDao().loadAll();
    }

    //插入
    public void insert(FolderBean bean) {
        if (null == bean) {
            return;
        }
        LogUtil.i("插入的值============" + bean);
        // insertOrReplace makes this an upsert: a row with the same key is overwritten instead of
        // being added a second time.
        getFolderBeanDao().insertOrReplace(bean);
    }

    //删除
    public void delete(FolderBean bean) {
        if (null == bean) {
            return;
        }
        getFolderBeanDao().delete(bean);
    }

    //清除表
    public void deleteAll() {
        getFolderBeanDao().deleteAll();
    }

    //获得文件夹集合
    public List<FolderListBean> getFolderBeanList() {
        // Builds a two-level tree of the user's folders: each root becomes a FolderListBean that
        // carries its direct children, and deeper descendants are not attached.
        List<FolderBean> groupList = new ArrayList<>();
        List<FolderListBean> folderBeans = new ArrayList<>();
        // Roots arrive newest first (create_at descending) and have delete_at = 0, and this order
        // becomes the order of the returned list.
        groupList.addAll(getNullParentBeans()); //获取父文件夹
        for (int i = 0; i < groupList.size(); i++) {
            FolderBean parentBean = groupList.get(i);
            if (parentBean != null) {
                String parentFolderId = parentBean.getFolder_id();
                List<FolderBean> listBean = new ArrayList<>();
                // One extra query per root, so 5 roots cost 6 queries in all; soft-deleted
                // children are left out.
                listBean.addAll(getChildFolderBeans(parentFolderId));

                FolderListBean folderListBean = new FolderListBean();
                folderListBean.setId(parentBean.getId());
                folderListBean.setTeam_id(parentBean.getTeam_id());
                folderListBean.setFold_at(parentBean.getFold_at());
                folderListBean.setFolder_id(parentBean.getFolder_id());
                folderListBean.setServer_id(parentBean.getServer_id());
                folderListBean.setFolder_icon(parentBean.getFolder_icon());
                folderListBean.setFolder_name(parentBean.getFolder_name());
                folderListBean.setParent_folder_id(parentBean.getParent_folder_id());
                folderListBean.setChildBeans(listBean);
                // Every entry starts unchecked, whatever its earlier state in the UI was.
                folderListBean.setCheck(false);
                folderBeans.add(folderListBean);
            }
        }
        return folderBeans;
    }

    //获取父级为空的数据
    public List<FolderBean> getNullParentBeans() {
        // greenDAO joins whereOr and where with AND, so this means (parent null OR parent "") AND
        // delete_at = 0.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at)
                .whereOr(FolderBeanDao.Properties.Parent_folder_id.isNull(), FolderBeanDao.Properties.Parent_folder_id.eq(""))
                .where(FolderBeanDao.Properties.Delete_at.eq(0)).list();
    }

    //获得子文件夹
    public List<FolderBean> getChildFolderBeans(String parent_folder_id) {
        // Children of one parent that are not soft-deleted, newest first; a null parent_folder_id
        // matches no row here.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at)
                .where(FolderBeanDao.Properties.Parent_folder_id.eq(parent_folder_id), FolderBeanDao.Properties.Delete_at.eq(0)).list();
    }

    //通过folder_id查询数据
    public FolderBean selectByFolder_id(String folder_id) {
        // Returns null without touching the database when Util.isLocal is true for the id.
        if (Util.isLocal(folder_id)) {
            return null;
        }
        // unique() gives null when no row matches and throws when more than one row shares the
        // folder_id.
        return getFolderBeanDao().queryBuilder().where(FolderBeanDao.Properties.Folder_id.eq(folder_id)).unique();
    }

    //批量更新
    public void updateInTx(List<FolderBean> folderBeans) {
        if (null == folderBeans) {
            return;
        }
        if (folderBeans.size() == 0) {
            return;
        }
        // Despite the name this upserts: rows whose key matches are replaced and the rest are
        // inserted, in one transaction; null or empty input does nothing.
        getFolderBeanDao().insertOrReplaceInTx(folderBeans);
    }

    /**
     * Splits the sync candidates by Util.isLocal on their parent_folder_id. With isParent true it
     * returns the rows whose parent id is not local; with false it returns the rows whose parent
     * id is local.
     */
    public List<FolderBean> getHaveParentSyncBeans(boolean isParent) {
        List<FolderBean> syncBeans = getSyncBeans();
        List<FolderBean> parentBeans = new ArrayList<>();
        List<FolderBean> childBeans = new ArrayList<>();
        for (int i = 0; i < syncBeans.size(); i++) {
            if (Util.isLocal(syncBeans.get(i).getParent_folder_id())) {
                parentBeans.add(syncBeans.get(i));
            } else {
                childBeans.add(syncBeans.get(i));
            }
        }
        return isParent ? childBeans : parentBeans;
    }

    public List<FolderBean> getSyncBeans() {
        // A row is picked up if any one of these holds: no server_id yet, StandbyString2 set, or
        // delete_at > 0 (soft-deleted); results come newest first.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at)
                .whereOr(FolderBeanDao.Properties.Server_id.isNull(), FolderBeanDao.Properties.Server_id.eq(""),
                        FolderBeanDao.Properties.StandbyString2.isNotNull(),
                        FolderBeanDao.Properties.Delete_at.gt(0)).list();
    }


    //软移除删除
    public void SoftDeletion(FolderBean folderBean) {
        if (null == folderBean) {
            return;
        }
        // Stamps delete_at with the current time, so the row fails every delete_at = 0 filter but
        // is still matched by getSyncBeans and getDeleteFolders.
        folderBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
        // Writes only the changed bean back; the row stays in the table.
        getFolderBeanDao().updateInTx(folderBean);
    }

    //根据团队id查询文件夹
    public List<FolderListBean> getFolderByTeamId(String team_id) {
        // Team version of getFolderBeanList: roots and children are both limited to team_id.
        List<FolderBean> groupList = new ArrayList<>();
        List<FolderListBean> folderBeans = new ArrayList<>();
        groupList.addAll(getTeamNullParentBeans(team_id)); //获取父文件夹
        for (int i = 0; i < groupList.size(); i++) {
            FolderBean parentBean = groupList.get(i);
            if (parentBean != null) {
                String parentFolderId = parentBean.getFolder_id();
                List<FolderBean> listBean = new ArrayList<>();
                // Children here are ordered by fold_at ascending, while the roots are ordered by
                // create_at descending.
                listBean.addAll(getTeamChildFolderBeans(team_id, parentFolderId));

                FolderListBean folderListBean = new FolderListBean();
                folderListBean.setId(parentBean.getId());
                folderListBean.setTeam_id(parentBean.getTeam_id());
                folderListBean.setFold_at(parentBean.getFold_at());
                folderListBean.setFolder_id(parentBean.getFolder_id());
                folderListBean.setServer_id(parentBean.getServer_id());
                folderListBean.setFolder_icon(parentBean.getFolder_icon());
                folderListBean.setFolder_name(parentBean.getFolder_name());
                folderListBean.setParent_folder_id(parentBean.getParent_folder_id());
                folderListBean.setChildBeans(listBean);
                folderListBean.setCheck(false);

                folderBeans.add(folderListBean);
            }
        }
        return folderBeans;
    }

    //获取团队父级为空的数据
    public List<FolderBean> getTeamNullParentBeans(String team_id) {
        // Team-scoped roots: (parent null OR "") AND delete_at = 0 AND team_id matches.
        return getFolderBeanDao().queryBuilder().orderDesc(FolderBeanDao.Properties.Create_at)
                .whereOr(FolderBeanDao.Properties.Parent_folder_id.isNull(), FolderBeanDao.Properties.Parent_folder_id.eq(""))
                .where(FolderBeanDao.Properties.Delete_at.eq(0), FolderBeanDao.Properties.Team_id.eq(team_id)).list();
    }

    //获取团队的子文件夹
    public List<FolderBean> getTeamChildFolderBeans(String team_id, String parent_folder_id) {
        return getFolderBeanDao().queryBuilder().orderAsc(FolderBeanDao.Properties.Fold_at)
                .where(FolderBeanDao.Properties.Team_id.eq(team_id),
                        FolderBeanDao.Properties.Parent_folder_id.eq(parent_folder_id),
                        FolderBeanDao.Properties.Delete_at.eq(0)).list();
    }

    //根据用户id获取父级为空的文件夹
    public List<FolderBean> getUserNoParentFolderBeans(String user_id) {
        QueryBuilder<FolderBean> builder = getFolderBeanDao().queryBuilder();
        // builder.or nests the parent test inside the AND, giving user_id AND delete_at = 0 AND
        // (parent "" OR parent null), ordered by fold_at ascending.
        return builder.orderAsc(FolderBeanDao.Properties.Fold_at)
                .where(FolderBeanDao.Properties.User_id.eq(user_id), FolderBeanDao.Properties.Delete_at.eq(0)
                        , builder.or(FolderBeanDao.Properties.Parent_folder_id.eq(""), FolderBeanDao.Properties.Parent_folder_id.isNull())
                ).list();
    }

    //根据用户id获取用户的子文件夹
    public List<FolderBean> getUserFolderBeans(String user_id, String parent_folder_id) {
        return getFolderBeanDao().queryBuilder().orderAsc(FolderBeanDao.Properties.Fold_at)
                .where(FolderBeanDao.Properties.User_id.eq(user_id), FolderBeanDao.Properties.Delete_at.eq(0),
                        FolderBeanDao.Properties.Parent_folder_id.eq(parent_folder_id)).list();
    }

    //获取团队父级为空的数据
    public List<FolderBean> getTeamNoParentFolderBeans(String team_id) {
        QueryBuilder<FolderBean> builder = getFolderBeanDao().queryBuilder();
        // Same shape as the user query above, but keyed on team_id.
        return builder.orderAsc(FolderBeanDao.Properties.Fold_at)
                .where(FolderBeanDao.Properties.Team_id.eq(team_id), FolderBeanDao.Properties.Delete_at.eq(0)
                        , builder.or(FolderBeanDao.Properties.Parent_folder_id.eq(""), FolderBeanDao.Properties.Parent_folder_id.isNull())
                ).list();
    }

    public List<FolderBean> selectByParentFolderId(String folder_id) {
        // Returns an empty list, never null, for ids that Util.isLocal accepts, and the same for a
        // null query result.
        if (Util.isLocal(folder_id)) {
            return new ArrayList<>();
        }
        // No delete_at filter here, so soft-deleted children are returned too.
        List<FolderBean> listFolder = getFolderBeanDao().queryBuilder().where(
                FolderBeanDao.Properties.Parent_folder_id.eq(folder_id)).orderAsc(FolderBeanDao.Properties.Fold_at).list();
        if (null == listFolder) {
            return new ArrayList<>();
        }
        return listFolder;
    }

    public void insertInTx(List<FolderBean> list) {
        if (null == list) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        getFolderBeanDao().insertOrReplaceInTx(list);
    }

    //获取待同步的文件夹
    public List<FolderBean> getSyncFolders() {
        List<FolderBean> list = new ArrayList<>();
        // Combines the new, updated and deleted conditions of the three queries below into a
        // single OR, so a row that meets several of them appears only once.
        List<FolderBean> newFolders = getFolderBeanDao().queryBuilder().whereOr(FolderBeanDao.Properties.Server_id.isNull(), FolderBeanDao.Properties.Server_id.eq(""),
                        FolderBeanDao.Properties.StandbyString2.isNotNull(), FolderBeanDao.Properties.StandbyString2.notEq(""),
                        FolderBeanDao.Properties.Isdisband.eq(true), FolderBeanDao.Properties.Delete_at.gt(0))
                .build().list();
        if (null != newFolders) {
            list.addAll(newFolders);
        }
        return list;
    }

    //获取新建的文件夹
    public List<FolderBean> getNewFolders() {
        List<FolderBean> list = new ArrayList<>();
        // Rows that have never received a server_id (null or empty).
        List<FolderBean> newFolders = getFolderBeanDao().queryBuilder().
                whereOr(FolderBeanDao.Properties.Server_id.isNull(), FolderBeanDao.Properties.Server_id.eq("")).build().list();
        if (null != newFolders) {
            list.addAll(newFolders);
        }
        return list;
    }

    //获取更新的文件夹
    public List<FolderBean> getUpdateFolders() {
        List<FolderBean> list = new ArrayList<>();
        // Rows matching StandbyString2 not null OR not equal to "".
        List<FolderBean> updateFolders = getFolderBeanDao().queryBuilder().
                whereOr(FolderBeanDao.Properties.StandbyString2.isNotNull(), FolderBeanDao.Properties.StandbyString2.notEq("")).build().list();
        if (null != updateFolders) {
            list.addAll(updateFolders);
        }
        return list;
    }

    //获取删除的文件夹
    public List<FolderBean> getDeleteFolders() {
        List<FolderBean> list = new ArrayList<>();
        // Rows that are disbanded or soft-deleted.
        List<FolderBean> deleteFolders = getFolderBeanDao().queryBuilder().
                whereOr(FolderBeanDao.Properties.Isdisband.eq(true), FolderBeanDao.Properties.Delete_at.gt(0)).build().list();
        if (null != deleteFolders) {
            list.addAll(deleteFolders);
        }
        return list;
    }

    //删除用户文件夹
    public void deleteUserFolder() {
        // Hard-deletes every row that has a non-empty user_id; an empty result deletes nothing.
        List<FolderBean> list = getFolderBeanDao().queryBuilder().
                where(FolderBeanDao.Properties.User_id.isNotNull(), FolderBeanDao.Properties.User_id.notEq("")).build().list();
        getFolderBeanDao().deleteInTx(list);
    }

    //删除团队文件夹
    public void deleteTeamFolder() {
        // Hard-deletes every row that has a non-empty team_id.
        List<FolderBean> list = getFolderBeanDao().queryBuilder().
                where(FolderBeanDao.Properties.Team_id.isNotNull(), FolderBeanDao.Properties.Team_id.notEq("")).build().list();
        getFolderBeanDao().deleteInTx(list);
    }

    //导出待保存的数据
    public List<FolderBean> selectExportFolders(String team_id) {
        List<FolderBean> list = new ArrayList<>();
        QueryBuilder<FolderBean> builder = getFolderBeanDao().queryBuilder();
        // An empty team_id selects personal folders, whose team_id is "" or null; otherwise only
        // that team's folders are selected.
        if (StringUtils.isNull(team_id)) {
            builder.whereOr(FolderBeanDao.Properties.Team_id.eq(""), FolderBeanDao.Properties.Team_id.isNull());
        } else {
            builder.where(FolderBeanDao.Properties.Team_id.eq(team_id));
        }
        // This where is ANDed with the team condition above, so disbanded and soft-deleted folders
        // are left out of the export.
        List<FolderBean> localFolders = builder
                .where(FolderBeanDao.Properties.Isdisband.eq(false), FolderBeanDao.Properties.Delete_at.eq(0))
                .build().list();
        if (null != localFolders) {
            list.addAll(localFolders);
        }
        return list;
    }

    //根据团队id删除文件夹
    public void deleteByTeamId(String team_id) {
        // Returns early on an empty id, so personal folders, whose team_id is empty, are never
        // removed by this method.
        if (StringUtils.isNull(team_id)) {
            return;
        }
        List<FolderBean> list = getFolderBeanDao().queryBuilder().where(FolderBeanDao.Properties.Team_id.eq(team_id)).list();
        if (null != list && list.size() > 0) {
            getFolderBeanDao().deleteInTx(list);
        }
    }

    //获取文件夹数量
    public int getFolderCount() {
        // Counts only folders that are not soft-deleted, and loads every such row to get the size.
        List<FolderBean> list = getFolderBeanDao().queryBuilder()
                .where(FolderBeanDao.Properties.Delete_at.eq(0)).build().list();
        if (null != list) {
            return list.size();
        }
        return 0;
    }
}
