/*
 * A lazily created singleton over the greenDAO ContactManagementBeanDao, taken from the
 * application's DaoSession, holding team rows keyed by team_id. Reads and writes go through
 * getContactManagementBeanDao, which caches the DAO in a static field on first use, while initDao
 * refetches it unconditionally. deleteTeam is the full cascade: it clears the team's templates,
 * child items, timelines, folders, note update records and crew through their helper singletons,
 * then removes the team row itself through delete.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.greendao.ContactManagementBeanDao;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.List;

public class ContactManagementUtils {
    private static ContactManagementUtils instance;
    private static ContactManagementBeanDao contactManagementBeanDao;

    public static ContactManagementUtils getInstance() {
        if (instance == null) {
            instance = new ContactManagementUtils();
        }

        return instance;
    }
    public static ContactManagementBeanDao getContactManagementBeanDao(){
        if(contactManagementBeanDao ==null){
            // Uses getDaoSession rather than the getPublicDaoSession used for image records, so
            // these rows come from a different session.
            contactManagementBeanDao = BaseApplication.getInstance().getDaoSession().getContactManagementBeanDao();
        }
        return contactManagementBeanDao;
    }
    /**
     * Replaces the cached DAO even when one exists; the lazy getter alone would keep returning a
     * DAO from an earlier session.
     */
    public static void initDao(){
        contactManagementBeanDao = BaseApplication.getInstance().getDaoSession().getContactManagementBeanDao();
    }

    public void insert(ContactManagementBean folderBean) {
        if (folderBean==null){
            return;
        }
        // Uses insert-or-replace, so saving a bean whose key already exists overwrites that row.
        getContactManagementBeanDao().insertOrReplace(folderBean);
    }
    public void insInsertInTx(List<ContactManagementBean> bean){
        if (bean==null){
            return;
        }
        // Writes the whole list in one transaction, with the same overwrite rule as insert.
        getContactManagementBeanDao().insertOrReplaceInTx(bean);
    }
    public void delete(ContactManagementBean folderBean) {
        if (folderBean==null){
            return;
        }
        // By team_id: a refresh re-inserts every team under a new row id, so the bean's id may be
        // stale.
        getContactManagementBeanDao().deleteInTx(getContactManagementBeanDao().queryBuilder().where(ContactManagementBeanDao.Properties.Team_id.eq(folderBean.getTeam_id())).list());
        // The team's crew rows are removed along with every team row that matched.
        CrewUtils.getInstance().deleteTeam(folderBean.getTeam_id());
    }

    public void deleteAll(){
        getContactManagementBeanDao().deleteAll();
    }

    public void update(ContactManagementBean bean) {
        getContactManagementBeanDao().update(bean);
    }


    public ContactManagementBean selectTeamId(String  team_id) {
        // Returns null without querying when StringUtils.isNull accepts the id; otherwise unique()
        // yields the single matching row, or null when none match.
        if(StringUtils.isNull(team_id)){
            return null;
        }
        return getContactManagementBeanDao().queryBuilder().where(ContactManagementBeanDao.Properties.Team_id.eq(team_id)).unique();
    }
    public List<ContactManagementBean> selectAll(){
        // Ordered oldest first by Create_at.
        return getContactManagementBeanDao().queryBuilder()
                .orderAsc(ContactManagementBeanDao.Properties.Create_at)
                .build().list();
    }

    public void deleteTeam(ContactManagementBean bean) {
        // The bean must be non-null, since its team_id is read here before delete's null check;
        // dependent data goes first and the team row last, inside delete.
        OrdinaryUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除普通模版
        StandByUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除待办模版
        StandByChildUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除待办子项
        RemindUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除提醒模版
        RemindChildUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除提醒子项
        TimeLineUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除时间线
        TimeLineChildUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除时间线子项
        FolderBeanUntils.getInstance().deleteByTeamId(bean.getTeam_id());//删除文件夹
        NoteUpdateModelUtils.getInstance().deleteByTeamId(bean.getTeam_id());//删除笔记更新记录
        CrewUtils.getInstance().deleteTeam(bean.getTeam_id());//删除团队成员
        delete(bean);//删除该团队
    }
}
