/*
 * Wraps the greenDAO UserBean table behind a lazily created singleton. Every method goes through
 * getUserBeanDao, which fetches the DAO from the application's public DaoSession on first use and
 * caches it in a static field. Writes use insert-or-replace, so saving a bean whose key already
 * exists overwrites that row.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.greendao.UserBeanDao;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class UserUntils {
    private static UserUntils instance;
    private static UserBeanDao userBeanDao;

    public static UserUntils getInstance() {
        if (null == instance) {
            instance = new UserUntils();
        }
        return instance;
    }

    /**
     * Resolves the DAO only once, so BaseApplication must already hold its DaoSession the first
     * time any query runs.
     */
    public static UserBeanDao getUserBeanDao() {
        if (null == userBeanDao) {
            userBeanDao = BaseApplication.getInstance().getPublicDaoSession().getUserBeanDao();
        }
        return userBeanDao;
    }

    public List<UserBean> selectAll() {
        return getUserBeanDao().loadAll();
    }

    public void insert(UserBean note) {
        if (null == note) {
            return;
        }
        getUserBeanDao().insertOrReplace(note);
    }

    public void delete(UserBean bean) {
        if (null == bean) {
            return;
        }
        getUserBeanDao().delete(bean);
    }

    /**
     * Substring match: "an" is wrapped as %an% and matches usernames containing it anywhere.
     */
    public List<UserBean> selectUserName(String name) {
        return getUserBeanDao().queryBuilder()
                .where(UserBeanDao.Properties.Username.like("%" + name + "%"))
                .list();
    }

    /**
     * Returns null without querying when Util.isLocal accepts the argument. unique() also returns
     * null when no row matches, and greenDAO throws if more than one row does.
     */
    public UserBean selectUser(String username) {
        if (Util.isLocal(username)) {
            return null;
        }
        return getUserBeanDao().queryBuilder()
                .where(UserBeanDao.Properties.Username.eq(username))
                .unique();
    }

    public UserBean selectUserByUserId(String userId) {
        if (Util.isLocal(userId)) {
            return null;
        }
        return getUserBeanDao().queryBuilder()
                .where(UserBeanDao.Properties.User_id.eq(userId))
                .unique();
    }

    /**
     * Writes the whole list in one transaction, replacing rows whose keys already exist.
     */
    public void insertInTx(List<UserBean> userBeans) {
        getUserBeanDao().insertOrReplaceInTx(userBeans);
    }
}
