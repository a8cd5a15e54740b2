/*
 * Reads and writes the greenDAO UserBean table through one shared instance. The DAO is fetched
 * once from the application's DaoSession and cached, so that session must exist before the first
 * call. Writes and deletes ignore a null bean, and users can be looked up by exact or partial user
 * name.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class UserUntils {
    private static UserUntils instance;
    private static UserBeanDao userBeanDao;

    public static UserUntils getInstance() {
        if (instance == null) {
            instance = new UserUntils();
        }
        return instance;
    }

    public static UserBeanDao getUserBeanDao() {
        if (userBeanDao == null) {
            userBeanDao = BaseApplication.getInstance().getDaoSession().getUserBeanDao();
        }
        return userBeanDao;
    }

    //操作1：查询全部
    public List<UserBean> selectAll() {
        return UserUntils.getUserBeanDao().loadAll();
    }

    //操作2：插入单条数据
    public void insert(UserBean bean) {
        if (bean == null) {
            return;
        }
        getUserBeanDao().insertOrReplace(bean);
    }

    //操作4：删除单条记录
    public void delete(UserBean bean) {
        if (bean == null) {
            return;
        }
        getUserBeanDao().delete(bean);
    }

    public List<UserBean> selectUserName(String username) {
        // The name is wrapped in % signs, so LIKE matches any user name containing it, e.g. "an"
        // matches "Dana".
        return getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.Username.like("%" + username + "%")).list();
    }

    //按账号查询
    public UserBean selectUser(String username) {
        // Names for which Util.isLocal holds return null without a query; unique() throws if
        // several users share the name.
        if (Util.isLocal(username)) {
            return null;
        } else {
            return getUserBeanDao().queryBuilder().where(UserBeanDao.Properties.Username.eq(username)).unique();
        }
    }

}
