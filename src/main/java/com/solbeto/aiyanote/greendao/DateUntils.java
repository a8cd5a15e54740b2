/*
 * Wraps DateBeanDao in a lazily created singleton that inserts, deletes, updates and looks up date
 * records by user ID; the DAO is fetched once from the application's DaoSession and cached in a
 * static field.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.DateBean;

public class DateUntils {
    private static DateUntils         instance;
    private static DateBeanDao datebeandao;


    public static DateUntils getInstance() {
        if (instance == null)
            instance = new DateUntils();
        return instance;
    }

    public static DateBeanDao getDateBeanDao() {
        if (datebeandao == null) {
            datebeandao = BaseApplication.getInstance().getDaoSession().getDateBeanDao();
        }
        return datebeandao;
    }

    //插入
    public void insert(DateBean card) {
        // insertOrReplace overwrites a row with the same _id, and through the unique USER_ID index
        // it also replaces an existing row for the same user.
        getDateBeanDao().insertOrReplace(card);
    }

    //删除
    public void delete(DateBean card) {
        getDateBeanDao().delete(card);
    }

    //修改
    public void update(DateBean card) {
        getDateBeanDao().update(card);
    }


    //按用户ID查询
    public DateBean selectUserId(String userId) {
        // unique() returns null when no row matches; the USER_ID unique index keeps it from ever
        // seeing two rows.
        return getDateBeanDao().queryBuilder().where(DateBeanDao.Properties.User_id.eq(userId)).unique();
    }


}
