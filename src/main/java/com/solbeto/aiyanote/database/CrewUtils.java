/*
 * Wraps the greenDAO table of team member rows with insert, delete, update and lookup calls, used
 * through one lazily created instance. Every call goes through a DAO cached in a static field,
 * which getCrewBeanDao fills on first use from the application's DaoSession and initDao replaces
 * outright. The four list queries share one pattern. An optional VIP filter is built into a
 * condition list, one query fetches everyone except the user id stored in preferences, and a
 * second query fetches that user. The team queries put that user first, while the VIP queries drop
 * duplicate user ids and then re-sort everything by create_at, newest first.
 */
package com.solbeto.aiyanote.database;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.greendao.CrewBeanDao;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 成员
 */
public class CrewUtils {
    private static CrewUtils instance;
    /**
     * Lazily creates the shared instance on first call; the instance holds no state of its own,
     * since the DAO lives in a static field.
     */
    public static CrewUtils getInstance() {
        if (instance == null) {
            instance = new CrewUtils();
        }
        return instance;
    }
    private static CrewBeanDao crewBeanDao;

    /**
     * Returns the cached DAO, fetching it from the application's DaoSession only while the field
     * is still null.
     */
    public static CrewBeanDao getCrewBeanDao() {
        if (crewBeanDao == null) {
            crewBeanDao = BaseApplication.getInstance().getDaoSession().getCrewBeanDao();
        }
        return crewBeanDao;
    }

    /**
     * Replaces the cached DAO unconditionally, so later calls use the DaoSession that is current
     * at this moment.
     */
    public static void initDao() {
        crewBeanDao = BaseApplication.getInstance().getDaoSession().getCrewBeanDao();
    }

    //增
    public void insert(CrewBean bean) {
        if (bean == null)
            return;
        // insertOrReplace overwrites a stored row with the same primary key instead of failing on
        // it; a null bean is ignored.
        getCrewBeanDao().insertOrReplace(bean);
    }

    public void insInsertInTx(List<CrewBean> list) {
        if (list == null)
            return;
        // Writes the whole list in one transaction with the same replace rule; a null list is
        // ignored.
        getCrewBeanDao().insertOrReplaceInTx(list);
    }

    //删
    public void delete(CrewBean bean) {
        getCrewBeanDao().delete(bean);
    }

    public void deleteAll() {
        getCrewBeanDao().deleteAll();
    }

    public void deleteInTx(List<CrewBean> list){
        if (list == null)
            return;
        getCrewBeanDao().deleteInTx(list);
    }

    //改
    public void update(CrewBean bean) {
        getCrewBeanDao().update(bean);
    }

    //查
    public CrewBean selectUserId(String user_id, String team_id) {
        if (StringUtils.isNull(user_id) || StringUtils.isNull(team_id))
            return null;
        // The NotAssigned id gets a placeholder member built in memory for the given team, with an
        // empty avatar and a fixed display name; it is never read from or written to the table.
        if ("NotAssigned".equals(user_id)) {
            CrewBean bean = new CrewBean();
            bean.setAvatar("");
            bean.setTeam_id(team_id);
            bean.setUser_id("NotAssigned");
            bean.setRaw_username("未指派成员");
            bean.setUsername("未指派成员");
            return bean;
        }
        // Matches on both user id and team id; unique returns null when nothing matches and throws
        // if more than one row does.
        return getCrewBeanDao().queryBuilder()
                .where(CrewBeanDao.Properties.User_id.eq(user_id), CrewBeanDao.Properties.Team_id.eq(team_id))
                .unique();
    }

    public List<CrewBean> selectUserId(String user_id) {
        // Returns every row with that user id, across all teams, rather than a single member.
        return getCrewBeanDao().queryBuilder()
                .where(CrewBeanDao.Properties.User_id.eq(user_id))
                .list();
    }

    //根据Team id删除所有的成员
    public void deleteTeam(String team_id) {
        // Loads the team's rows first and removes them in one transaction; when none exist the
        // delete is skipped.
        List<CrewBean> list = getCrewBeanDao().queryBuilder()
                .where(CrewBeanDao.Properties.Team_id.eq(team_id))
                .list();
        if (list != null && list.size() > 0) {//删除该团队下所有的成员
            getCrewBeanDao().deleteInTx(list);
        }
    }

    //企业成员查询 根据team_id 未排除自己
    public List<CrewBean> selectByTeamId(String team_id, String vip_type) {
        // The team id is always the first condition, so the condition array is never empty here.
        // For vip_type "expired" one more condition is added (two in all), for "30d" three more
        // (four in all), and any other value keeps only the team filter.
        List<CrewBean> list = new ArrayList<>();
        List<WhereCondition> listWhere = new ArrayList<>();
        listWhere.add(CrewBeanDao.Properties.Team_id.eq(team_id));
        QueryBuilder<CrewBean> builder = getCrewBeanDao().queryBuilder();
        if ("expired".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("on"));
        } else if ("30d".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Remaining_vip_days.le(30));
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("off"));
            listWhere.add(CrewBeanDao.Properties.User_role.eq("vip"));//不是注册用户
        }
        WhereCondition[] whereCondition = listWhere.toArray(new WhereCondition[]{});
        if (whereCondition.length == 1) {
            // where takes a first condition plus varargs; with one condition it is passed twice,
            // and ANDing it with itself leaves the filter unchanged. With four conditions,
            // copyOfRange(1, 4) passes the last three as the varargs.
            builder.where(whereCondition[0], whereCondition[0]);
        } else {
            builder.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
        }

        // A second where call is ANDed with the conditions above and excludes the current user id
        // read from preferences; the other members come back newest first.
        List<CrewBean> listUsers = builder.where(CrewBeanDao.Properties.User_id.notEq(SPUtil.getString(KeyUtil.user_id)))
                .orderDesc(CrewBeanDao.Properties.Create_at)
                .list();

        // A fresh builder repeats the same filters for the current user alone, so that row can be
        // placed ahead of the others.
        QueryBuilder<CrewBean> builder2 = getCrewBeanDao().queryBuilder();
        listWhere.add(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)));
        if (whereCondition.length == 1) {
            builder2.where(whereCondition[0], whereCondition[0]);
        } else {
            builder2.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
        }

        // unique yields the one row for this user in this team or null; the team condition here
        // repeats one already set.
        CrewBean user = builder2.where(CrewBeanDao.Properties.Team_id.eq(team_id),
                CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)))
                .unique();

        // The current user, when matched, comes first and the other members follow in create_at
        // order.
        if (user != null) {
            list.add(user);
        }
        list.addAll(listUsers);
        return list;
    }

    //企业成员模糊查询 根据team_id 未排除自己
    public List<CrewBean> searchByTeamId(String team_id, String vip_type, String kname) {
        // Builds the same team and VIP filters as selectByTeamId, then adds a name match. kname is
        // wrapped as %kname% in LIKE patterns, so an empty kname matches any non-null name and a
        // null one is searched as the text null.
        List<CrewBean> list = new ArrayList<>();
        List<WhereCondition> listWhere = new ArrayList<>();
        listWhere.add(CrewBeanDao.Properties.Team_id.eq(team_id));
        QueryBuilder<CrewBean> builder = getCrewBeanDao().queryBuilder();
        if ("expired".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("on"));
        } else if ("30d".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Remaining_vip_days.le(30));
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("off"));
            listWhere.add(CrewBeanDao.Properties.User_role.eq("vip"));//不是注册用户
        }
        WhereCondition[] whereCondition = listWhere.toArray(new WhereCondition[]{});
        if (whereCondition.length == 1) {
            builder.where(whereCondition[0], whereCondition[0]);
        } else {
            builder.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
        }


        // or only builds the combined condition; it takes effect when passed to where below, so a
        // member matches if either raw_username or nickname contains kname.
        WhereCondition whereConditionOR = builder.or(CrewBeanDao.Properties.Raw_username.like("%" + kname + "%"), CrewBeanDao.Properties.Nickname.like("%" + kname + "%"));
        List<CrewBean> listUsers = builder.where(CrewBeanDao.Properties.User_id.notEq(SPUtil.getString(KeyUtil.user_id)), whereConditionOR)
                .list();

        // The current user is queried separately with the same filters and name match so they can
        // be listed first; the other members get no explicit ordering here.
        QueryBuilder<CrewBean> builder2 = getCrewBeanDao().queryBuilder();
        listWhere.add(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)));
        if (whereCondition.length == 1) {
            builder2.where(whereCondition[0], whereCondition[0]);
        } else {
            builder2.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
        }
        WhereCondition whereConditionOR2 = builder2.or(CrewBeanDao.Properties.Raw_username.like("%" + kname + "%"), CrewBeanDao.Properties.Nickname.like("%" + kname + "%"));
        CrewBean user = builder2.where(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)), whereConditionOR2)
                .unique();

        if (user != null) {
            list.add(user);
        }
        list.addAll(listUsers);
        return list;
    }

    //VIP成员查询 未排除自己
    public List<CrewBean> selectByVip(String vip_type) {
        // There is no team filter, so for vip_type values other than "expired" and "30d" the
        // condition list stays empty and the where step is skipped, since where needs at least one
        // condition.
        List<CrewBean> list = new ArrayList<>();
        List<WhereCondition> listWhere = new ArrayList<>();
        QueryBuilder<CrewBean> builder = getCrewBeanDao().queryBuilder();
        if ("expired".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("on"));
        } else if ("30d".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Remaining_vip_days.le(30));
        }
        WhereCondition[] whereCondition = listWhere.toArray(new WhereCondition[]{});
        if (whereCondition.length != 0) {
            if (whereCondition.length == 1) {
                builder.where(whereCondition[0], whereCondition[0]);
            } else {
                builder.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
            }
        }

        // Without VIP filters this returns every row whose user id differs from the current one,
        // across all teams.
        List<CrewBean> listUsers = builder.where(CrewBeanDao.Properties.User_id.notEq(SPUtil.getString(KeyUtil.user_id)))
                .orderDesc(CrewBeanDao.Properties.Create_at)
                .list();

        QueryBuilder<CrewBean> builder2 = getCrewBeanDao().queryBuilder();
        listWhere.add(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)));
        if (whereCondition.length != 0) {
            if (whereCondition.length == 1) {
                builder2.where(whereCondition[0], whereCondition[0]);
            } else {
                builder2.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
            }
        }

        // list rather than unique, because more than one row can share the current user id.
        List<CrewBean> listUser = builder2.where(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)))
                .list();

        // Adds the current user's rows, keeping only the first row for each user id; later rows
        // with an id already in list are skipped.
        for (int i = 0; i < listUser.size(); i++) {
            boolean have = false;
            for (int j = 0; j < list.size(); j++) {
                if (listUser.get(i).getUser_id().equals(list.get(j).getUser_id())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                list.add(listUser.get(i));
            }
        }

        // Adds the other members the same way, so a user id stored under several teams is listed
        // once; each candidate costs a linear scan over list.
        for (int i = 0; i < listUsers.size(); i++) {
            boolean have = false;
            for (int j = 0; j < list.size(); j++) {
                if (listUsers.get(i).getUser_id().equals(list.get(j).getUser_id())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                list.add(listUsers.get(i));
            }
        }

        // Sorts the merged list by create_at, newest first, so unlike the team queries the current
        // user is not pinned to the top. Example: rows with create_at 100 and 250 give
        // compare(100-row, 250-row) = 150, putting the 250 row first.
        Collections.sort(list, new Comparator<CrewBean>() {
            @Override
            public int compare(CrewBean o1, CrewBean o2) {
                return (int) (o2.getCreate_at() - o1.getCreate_at());
            }
        });

        return list;
    }

    //VIP成员搜索 未排除自己
    public List<CrewBean> searchByVip(String vip_type, String kname) {
        // Same merge, dedupe and sort as selectByVip, with the name match applied to the other
        // members only; the current user's rows are matched on the VIP filter alone, not on kname.
        List<CrewBean> list = new ArrayList<>();
        List<WhereCondition> listWhere = new ArrayList<>();
        QueryBuilder<CrewBean> builder = getCrewBeanDao().queryBuilder();
        if ("expired".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Is_vip_expired.eq("on"));
        } else if ("30d".equals(vip_type)) {
            listWhere.add(CrewBeanDao.Properties.Remaining_vip_days.le(30));
        }
        WhereCondition[] whereCondition = listWhere.toArray(new WhereCondition[]{});
        if (whereCondition.length != 0) {
            if (whereCondition.length == 1) {
                builder.where(whereCondition[0], whereCondition[0]);
            } else {
                builder.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
            }
        }

        WhereCondition whereConditionOR = builder.or(CrewBeanDao.Properties.Raw_username.like("%" + kname + "%"), CrewBeanDao.Properties.Nickname.like("%" + kname + "%"));
        List<CrewBean> listUsers = builder.where(CrewBeanDao.Properties.User_id.notEq(SPUtil.getString(KeyUtil.user_id)), whereConditionOR)
                .list();

        QueryBuilder<CrewBean> builder2 = getCrewBeanDao().queryBuilder();
        listWhere.add(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)));
        if (whereCondition.length != 0) {
            if (whereCondition.length == 1) {
                builder2.where(whereCondition[0], whereCondition[0]);
            } else {
                builder2.where(whereCondition[0], Arrays.copyOfRange(whereCondition, 1, whereCondition.length));
            }
        }

        List<CrewBean> listUser = builder2.where(CrewBeanDao.Properties.User_id.eq(SPUtil.getString(KeyUtil.user_id)))
                .list();

        for (int i = 0; i < listUser.size(); i++) {
            boolean have = false;
            for (int j = 0; j < list.size(); j++) {
                if (listUser.get(i).getUser_id().equals(list.get(j).getUser_id())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                list.add(listUser.get(i));
            }
        }

        for (int i = 0; i < listUsers.size(); i++) {
            boolean have = false;
            for (int j = 0; j < list.size(); j++) {
                if (listUsers.get(i).getUser_id().equals(list.get(j).getUser_id())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                list.add(listUsers.get(i));
            }
        }

        Collections.sort(list, new Comparator<CrewBean>() {
            @Override
            public int compare(CrewBean o1, CrewBean o2) {
                return (int) (o2.getCreate_at() - o1.getCreate_at());
            }
        });

        return list;
    }

    public List<CrewBean> selectAll() {
        // Loads every stored member row, across all teams, with no explicit ordering.
        return getCrewBeanDao().loadAll();
    }

}
