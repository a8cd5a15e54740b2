/*
 * Reads and writes user rows (UserDataBean) through a greenDAO DAO taken from the application's
 * public DaoSession and held in a static field. Lookups by username or user id return null at once
 * for ids that Util.isLocal accepts.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserDataBean;
import com.solbeto.aiyanote.greendao.UserDataBeanDao;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class UserDataUtils {

    private static UserDataBeanDao userDataBeanDao;
    private static UserDataUtils instance;

    public static UserDataUtils getInstance() {
        if (instance == null) {
            instance = new UserDataUtils();
        }
        return instance;
    }
    /**
     * 数据库操作类
     *
     * @return
     */
    public static UserDataBeanDao getUserDataBeanDao() {
        if (userDataBeanDao == null) {
            // Fetched once from the public session and never replaced anywhere in this class.
            userDataBeanDao = BaseApplication.getInstance().getPublicDaoSession().getUserDataBeanDao();
        }
        return userDataBeanDao;
    }

    /**
     * 查询所有用户
     *
     * @return
     */
    public List<UserDataBean> selectAll() {
        return getUserDataBeanDao().loadAll();
    }

    /**
     * 插入数据
     *
     * @param userDataBean
     */
    public void insert(UserDataBean userDataBean) {
        if (userDataBean == null) {
            return;
        }
        getUserDataBeanDao().insertOrReplace(userDataBean);
    }

    /**
     * 删除某一条
     *
     * @param userDataBean
     */
    public void delete(UserDataBean userDataBean) {
        if (userDataBean == null) {
            return;
        }
        getUserDataBeanDao().delete(userDataBean);
    }

    public List<UserDataBean> selectUserName(String username) {
        // Contains match, so "an" also finds any username with "an" inside it; % and _ act as
        // wildcards.
        return getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.Username.like("%" + username + "%")).list();
    }

    public UserDataBean selectUser(String username) {
        if (Util.isLocal(username)) {
            return null;
        }
        // Returns null when no row matches; unique() throws if several rows share the username.
        return getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.Username.eq(username)).unique();
    }

    public UserDataBean selectUserByUserId(String user_id) {
        if (Util.isLocal(user_id)) {
            return null;
        }
        return getUserDataBeanDao().queryBuilder().where(UserDataBeanDao.Properties.User_id.eq(user_id)).unique();
    }

    public void insertInTx(List<UserDataBean> list) {
        // Inserts or replaces every bean in one transaction.
        getUserDataBeanDao().insertOrReplaceInTx(list);
    }
}
