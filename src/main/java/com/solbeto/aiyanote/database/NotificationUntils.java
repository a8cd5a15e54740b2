/*
 * Reads and writes notification rows through a greenDAO NotificationBeanDao cached in a static
 * field and reached through getDateBeanDao. Read state is stored as the strings "on" and "off",
 * and Delete_at is compared as the string "0". The select methods order rows newest first by
 * Create_at and return fresh ArrayList copies.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.greendao.NotificationBeanDao;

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

    /**
     * Fetches the DAO from the application's DaoSession on first call and reuses it afterwards.
     */
    public static NotificationBeanDao getDateBeanDao() {
        if (notificationbeandao == null) {
            notificationbeandao = BaseApplication.getInstance().getDaoSession().getNotificationBeanDao();
        }
        return notificationbeandao;
    }

    public void insert(NotificationBean bean) {
        // Overwrites a row with the same key instead of adding a duplicate.
        getDateBeanDao().insertOrReplace(bean);
    }

    public void delete(NotificationBean bean) {
        getDateBeanDao().delete(bean);
    }

    public void deleteInTx(List<NotificationBean> li) {
        getDateBeanDao().deleteInTx(li);
    }

    public void updateInTx(List<NotificationBean> li) {
        // Null or empty input returns early; updateInTx changes existing rows by key and adds
        // none.
        if (li == null || li.size() == 0) {
            return;
        }
        getDateBeanDao().updateInTx(li);
    }

    public void deleteAll() {
        getDateBeanDao().deleteAll();
    }

    public void update(NotificationBean bean) {
        getDateBeanDao().update(bean);
    }

    public NotificationBean selectNotificationId(String Notification_id) {
        // greenDAO's unique gives null when no row matches and throws if several share the id.
        return getDateBeanDao().queryBuilder()
                .where(NotificationBeanDao.Properties.Notification_id.eq(Notification_id)).unique();
    }

    public List<NotificationBean> selectAll() {
        return getDateBeanDao().loadAll();
    }

    public ArrayList<NotificationBean> selectRead() {

        // Rows marked read ("on") that are not deleted (Delete_at "0").
        List<NotificationBean> list = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at)
                .where(NotificationBeanDao.Properties.Read.eq("on"), NotificationBeanDao.Properties.Delete_at.eq("0")).list();
        return new ArrayList<>(list);
    }

    public ArrayList<NotificationBean> selectUnRead() {
        // Same as selectRead but for unread rows ("off").
        List<NotificationBean> list = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at)
                .where(NotificationBeanDao.Properties.Read.eq("off"), NotificationBeanDao.Properties.Delete_at.eq("0")).list();
        return new ArrayList<>(list);
    }

    public ArrayList<NotificationBean> selectDeleteAt() {
        // Deleted rows that have a server id. In SQL, a NULL column never satisfies notEq, so rows
        // with NULL Server_id or Delete_at are left out.
        List<NotificationBean> list = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at)
                .where(NotificationBeanDao.Properties.Delete_at.notEq("0"), NotificationBeanDao.Properties.Server_id.notEq("")).list();
        return new ArrayList<>(list);
    }

    public ArrayList<NotificationBean> selectLocalUpdate() {
        // Rows with a non-empty StandbyString2 and a non-empty Server_id; NULL values in either
        // column drop the row, as in selectDeleteAt.
        List<NotificationBean> list = getDateBeanDao().queryBuilder().orderDesc(NotificationBeanDao.Properties.Create_at)
                .where(NotificationBeanDao.Properties.StandbyString2.notEq(""), NotificationBeanDao.Properties.Server_id.notEq("")).list();
        return new ArrayList<>(list);
    }

    private static boolean isExist(String Notification, List<String> Notificationlist) {
        // Linear membership test using equals on the first argument.
        for (String note_id : Notificationlist) {
            if (Notification.equals(note_id)) {
                return true;
            }
        }
        return false;
    }
}
