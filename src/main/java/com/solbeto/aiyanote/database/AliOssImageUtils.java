/*
 * A lazily created singleton over the greenDAO AliOssImageModelDao, taken from the application's
 * public DAO session, offering load-all, insert-or-replace, delete and lookup by object key. The
 * DAO is cached in a static field on first use, so every method reaches it through
 * getAliOssImageModelDao. Null arguments to the write methods are ignored.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.greendao.AliOssImageModelDao;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class AliOssImageUtils {

    private static AliOssImageUtils instance;
    private static AliOssImageModelDao aliOssImageModelDao;

    public static AliOssImageUtils getInstance(){
        if(instance ==null){
            instance=new AliOssImageUtils();
        }
        return instance;
    }
    public static AliOssImageModelDao getAliOssImageModelDao(){
        if(aliOssImageModelDao ==null){
            aliOssImageModelDao = BaseApplication.getInstance().getPublicDaoSession().getAliOssImageModelDao();
        }
        return aliOssImageModelDao;
    }
    public List<AliOssImageModel> selectAll(){
        return getAliOssImageModelDao().loadAll();
    }

    public void insert(AliOssImageModel aliOssImageModel) {
        if (aliOssImageModel==null){
            return;
        }
        // Uses insert-or-replace, so a model whose key already exists overwrites that row instead
        // of failing.
        getAliOssImageModelDao().insertOrReplace(aliOssImageModel);
    }
    public void insertInTx(List<AliOssImageModel> list) {
        if (list==null){
            return;
        }
        getAliOssImageModelDao().insertOrReplaceInTx(list);
    }
    public void delete(AliOssImageModel aliOssImageModel) {
        if (aliOssImageModel==null){
            return;
        }
       getAliOssImageModelDao().delete(aliOssImageModel);
    }

    public AliOssImageModel selectObjectKey(String ali_oss_object_key) {
        // Keys that Util.isLocal accepts return null without a query; otherwise unique() yields
        // the single matching row, or null when none match.
        if(Util.isLocal(ali_oss_object_key)){
            return null;
        }
        return getAliOssImageModelDao().queryBuilder().where(AliOssImageModelDao.Properties.Ali_oss_object_key.eq(ali_oss_object_key)).unique();
    }
}
