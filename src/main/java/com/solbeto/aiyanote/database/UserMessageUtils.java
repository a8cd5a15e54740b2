/*
 * Inserts, updates, deletes and looks up user message rows (UserMessageBean) through a greenDAO
 * DAO. The DAO is taken from the application's public DaoSession and cached in a static field.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.greendao.UserMessageBeanDao;

public class UserMessageUtils {

    private static UserMessageBeanDao userMessageBeanDao;

    private static UserMessageUtils instance;

    public static UserMessageUtils getInstance() {
        if (instance == null) {
            instance = new UserMessageUtils();
        }
        return instance;
    }

    /**
     * 数据库操作类
     *
     * @return
     */
    public static UserMessageBeanDao getUserMessageBeanDao() {
        if (userMessageBeanDao == null) {
            // Cached on first use; this class has no call that resets it.
            userMessageBeanDao = BaseApplication.getInstance().getPublicDaoSession().getUserMessageBeanDao();
        }
        return userMessageBeanDao;
    }

    /**
     * 插入数据
     *
     * @param userMessageBean
     */
    public void insert(UserMessageBean userMessageBean) {
        if (userMessageBean == null) {
            return;
        }
        // Insert-or-replace, so a second bean with the same key overwrites the first.
        getUserMessageBeanDao().insertOrReplace(userMessageBean);
    }

    /**
     * 删除某一条
     *
     * @param userMessageBean
     */
    public void delete(UserMessageBean userMessageBean) {
        getUserMessageBeanDao().delete(userMessageBean);
    }

    /**
     * 修改某一条
     *
     * @param userMessageBean
     */
    public void update(UserMessageBean userMessageBean) {
        // greenDAO matches the stored row by its primary key.
        getUserMessageBeanDao().update(userMessageBean);
    }

    public UserMessageBean selectUserId(String user_id) {
        // Returns null when there is no match and throws if several rows share the user id.
        return getUserMessageBeanDao().queryBuilder().where(UserMessageBeanDao.Properties.User_id.eq(user_id)).unique();
    }
}
