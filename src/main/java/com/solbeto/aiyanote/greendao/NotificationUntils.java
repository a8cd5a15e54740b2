/*
 * Keeps notification rows behind a lazily created singleton and a lazily cached static greenDAO
 * NotificationBeanDao. Besides single and bulk writes, four list queries split rows by
 * string-valued columns: read state "on" or "off" among rows whose delete_at is "0", rows whose
 * delete_at is not "0", and rows with a non-empty StandbyString2, the last two limited to rows
 * with a non-empty server id. Each of those four sorts by create_at, newest first, and returns a
 * new ArrayList.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationUntils {
   private static NotificationUntils instance;
    private static NotificationBeanDao notificationbeandao;

    public static NotificationUntils getInstance() {
        if (instance == null) {
            instance = new NotificationUntils();
        }
        return instance;
    }

    public static NotificationBeanDao getDateBeanDao() {
        if (notificationbeandao == null) {
            notificationbeandao = BaseApplication.getInstance().getDaoSession().getNotificationBeanDao();
         }
        return notificationbeandao;
    }

    /**
     * 插入一条数据
     *
     * @param datebean
     */
    public void insert(NotificationBean datebean) {
        // insertOrReplace overwrites a row with the same key; unlike the batch update, this method
        // has no null check.
        getDateBeanDao().insertOrReplace(datebean);
    }


    /**
     * 删除一条数据
     *
     * @param datebean
     */
    public void delete(NotificationBean datebean) {

      getDateBeanDao().delete(datebean);
    }

    /**
     * 批量删除
     *
     * @param datebean
     */
    public void deleteInTx(List<NotificationBean> datebean) {

      getDateBeanDao().deleteInTx(datebean);
    }


    /**
     * 批量更新
     *
     * @param noteBeans
     */

    public void updateInTx(List<NotificationBean> noteBeans) {
        if (noteBeans == null) {
            return;
        }
        if (noteBeans.size() == 0) {
            return;
        }
        // update matches rows by key, so every bean must already be stored; null and empty lists
        // return before the call.
        getDateBeanDao().updateInTx(noteBeans);
    }
    /**
     * 删除所有
     */
    public void deleteAll() {

      getDateBeanDao().deleteAll();
    }

    /**
     * 更新一条数据
     *
     * @param datebean
     */
    public void update(NotificationBean datebean) {
        NotificationBeanDao partBeanDao = getDateBeanDao();
        // Single-row update by key, so the row must already exist.
        partBeanDao.update(datebean);
    }

    /**
     * 根据Notification_id查询数据库
     * @param Notification_id
     * @return
     */

    public NotificationBean selectNotificationId(String Notification_id) {
        NotificationBeanDao partBeanDao = getDateBeanDao();
        // unique() gives null when nothing matches and throws when several rows share the id.
        return partBeanDao.queryBuilder().where(NotificationBeanDao.Properties.Notification_id.eq(Notification_id)).unique();
    }

    /**
     * 拿到数据库所有的数据，并返回一个list集合
     *
     * @return
     */
    public List<NotificationBean> selectAll() {

         NotificationBeanDao partBeanDao = getDateBeanDao();
        return partBeanDao.loadAll();
    }


    public ArrayList<NotificationBean> selectRead() {
        // Both conditions are ANDed; read and delete_at are compared as the strings "on" and "0".
        List<NotificationBean> notificationBeans = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at).where(NotificationBeanDao.Properties.Read.eq("on"), NotificationBeanDao.Properties.Delete_at.eq("0")).list();
        return new ArrayList<>(notificationBeans);
    }
    public ArrayList<NotificationBean> selectUnRead() {
        List<NotificationBean> notificationBeans = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at).where(NotificationBeanDao.Properties.Read.eq("off"), NotificationBeanDao.Properties.Delete_at.eq("0")).list();

        return new ArrayList<>(notificationBeans);
    }

    public ArrayList<NotificationBean> selectDeleteAt() {
        // SQL inequality is never true for NULL, so rows whose delete_at or server_id is NULL are
        // left out too.
        List<NotificationBean> notificationBeans = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at).where(NotificationBeanDao.Properties.Delete_at.notEq("0"), NotificationBeanDao.Properties.Server_id.notEq("")).list();
        return new ArrayList<>(notificationBeans);
    }

    public ArrayList<NotificationBean> selectLocalUpdate() {
        // The same NULL rule applies: a NULL StandbyString2 or server id excludes the row.
        List<NotificationBean> notificationBeans = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at).where(NotificationBeanDao.Properties.StandbyString2.notEq(""), NotificationBeanDao.Properties.Server_id.notEq("")).list();
        return new ArrayList<>(notificationBeans);
    }

    /**
     * Linear scan with String.equals; an empty list gives false.
     */
    private static boolean isExist(String path, List<String> imgList) {
        //判断path是否在列表中
        for (String s : imgList) {
            if (path.equals(s)) {
                return true;
            }

        }
        return false;
    }
}
