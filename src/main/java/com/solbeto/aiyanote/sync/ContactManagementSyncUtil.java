/*
 * Fetches team and crew data from the team API and, for some calls, writes it into the local
 * database. Each public method sends one GET through HttpRequest and turns the reply into beans
 * with JsonUtil, skipping entries that fail to parse. A reply whose operation failed, a reply
 * without the expected list key, and a network error all end in the caller's onFailed with a
 * message. getAllTeams replaces the stored teams but keeps locally held error data, and getCrews
 * drives loopGetCrews through every cursor page before it replaces the stored crews.
 * getTeamContacts stores a single page, and getTeamCrews stores nothing.
 */
package com.solbeto.aiyanote.sync;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.team.TeamApi;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactManagementSyncUtil {
    /**
     * Created on the first getInstance call and then shared; it is built with the application
     * context.
     */
    private static ContactManagementSyncUtil instance;
    private Context context;

    /**
     * Public, so callers may also build their own instance with any Context beside the shared one.
     */
    public ContactManagementSyncUtil(Context context) {
        this.context = context;
    }

    public static ContactManagementSyncUtil getInstance() {
        if (instance == null) {
            instance = new ContactManagementSyncUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 获取所有团队
     */
    public void getAllTeams(final AllTeamCallBack callBack) {
        // Without a login no request is made. The caller gets an empty list through onSuccess, not
        // a failure, and stored teams are left as they are.
        if (!RoleCheckUtil.isLogin()) {
            callBack.onSuccess(new ArrayList<ContactManagementBean>());
            return;
        }
        HttpRequest.getSingleton().get(TeamApi.getSingleton().getAllTeams(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (jsonObject.containsKey("teams")) {
                        List<ContactManagementBean> teams = new ArrayList<>();
                        JSONArray teamsArray = jsonObject.getJSONArray("teams");
                        for (int i = 0; i < teamsArray.size(); i++) {
                            ContactManagementBean team = JsonUtil.getBean(teamsArray.getString(i), ContactManagementBean.class);
                            if (team != null) {
                                // A server team that already has a local row inherits that row's
                                // error data. For each of the seven setting beans whose stored
                                // error data StringUtils.isNull reports as set, the value is
                                // copied onto the matching bean of the server copy, which is then
                                // set back on it. Settings with no stored error data keep what the
                                // server sent.
                                ContactManagementBean oldTeam = ContactManagementUtils.getInstance().selectTeamId(team.getTeam_id());
                                if (oldTeam != null) {
                                    ThemeBean team_setting_bean = oldTeam.getToday_todo_setting_bean();
                                    ThemeBean team_done_setting_bean = oldTeam.getDone_todo_setting_bean();
                                    ThemeBean team_expired_setting_bean = oldTeam.getExpired_todo_setting_bean();
                                    ThemeBean team_coming_setting_bean = oldTeam.getComing_todo_setting_bean();
                                    ThemeBean team_default_setting_bean = oldTeam.getDefault_todo_setting_bean();
                                    ThemeBean team_assigned_setting_bean = oldTeam.getAssigned_todo_setting_bean();
                                    FolderSettingBean team_default_folder_setting_bean = oldTeam.getDefault_folder_setting_bean();
                                    if (!StringUtils.isNull(team_assigned_setting_bean.getError_data())) {
                                        ThemeBean team_new_setting_bean = team.getAssigned_todo_setting_bean();
                                        team_new_setting_bean.setError_data(team_assigned_setting_bean.getError_data());
                                        team.setAssigned_todo_setting_bean(team_new_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_setting_bean.getError_data())) {
                                        ThemeBean team_new_setting_bean = team.getToday_todo_setting_bean();
                                        team_new_setting_bean.setError_data(team_setting_bean.getError_data());
                                        team.setToday_todo_setting_bean(team_new_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_done_setting_bean.getError_data())) {
                                        ThemeBean team_new_done_setting_bean = team.getDone_todo_setting_bean();
                                        team_new_done_setting_bean.setError_data(team_done_setting_bean.getError_data());
                                        team.setDone_todo_setting_bean(team_new_done_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_expired_setting_bean.getError_data())) {
                                        ThemeBean team_new_expired_setting_bean = team.getExpired_todo_setting_bean();
                                        team_new_expired_setting_bean.setError_data(team_expired_setting_bean.getError_data());
                                        team.setExpired_todo_setting_bean(team_new_expired_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_coming_setting_bean.getError_data())) {
                                        ThemeBean team_new_coming_setting_bean = team.getComing_todo_setting_bean();
                                        team_new_coming_setting_bean.setError_data(team_coming_setting_bean.getError_data());
                                        team.setComing_todo_setting_bean(team_new_coming_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_default_setting_bean.getError_data())) {
                                        ThemeBean team_new_default_setting_bean = team.getDefault_todo_setting_bean();
                                        team_new_default_setting_bean.setError_data(team_default_setting_bean.getError_data());
                                        team.setDefault_todo_setting_bean(team_new_default_setting_bean);
                                    }
                                    if (!StringUtils.isNull(team_default_folder_setting_bean.getError_data())) {
                                        FolderSettingBean team_new_default_folder_setting_bean = team.getDefault_folder_setting_bean();
                                        team_new_default_folder_setting_bean.setError_data(team_default_folder_setting_bean.getError_data());
                                        team.setDefault_folder_setting_bean(team_new_default_folder_setting_bean);
                                    }
                                }
                                // Teams whose JSON fails to parse are skipped, so they also count
                                // as absent in the deletion pass below.
                                teams.add(team);
                            }
                        }

                        // Collects stored teams whose team_id is missing from the server list,
                        // matched with equals on team_id. Example: local A, B and C with server A
                        // and C give a delete list of B only.
                        List<ContactManagementBean> localTeams = ContactManagementUtils.getInstance().selectAll();
                        List<ContactManagementBean> deleteTeamList = new ArrayList<>();
                        for (ContactManagementBean localTeam : localTeams) {
                            boolean contain = false;
                            for (ContactManagementBean team : teams) {
                                if (team.getTeam_id().equals(localTeam.getTeam_id())) {
                                    contain = true;
                                    break;
                                }
                            }
                            if (!contain) {
                                deleteTeamList.add(localTeam);
                            }
                        }
                        // Each missing team goes through deleteTeam before deleteAll clears the
                        // whole table, so the per-team deletion runs only for teams dropped on the
                        // server.
                        for (ContactManagementBean team : deleteTeamList) {
                            ContactManagementUtils.getInstance().deleteTeam(team);
                        }
                        // The table is emptied and then refilled with the server list in one
                        // insert call. After success it holds exactly the parsed server teams,
                        // with carried-over error data.
                        ContactManagementUtils.getInstance().deleteAll();
                        ContactManagementUtils.getInstance().insInsertInTx(teams);
                        // Sorting happens after the insert, so only the list given to the caller
                        // is ordered, newest create_at first. Example: create_at 100 and 200 give
                        // compare(team100, team200) = 200 − 100 = 100, which is positive, so the
                        // 200 team comes first.
                        Collections.sort(teams, new Comparator<ContactManagementBean>() {
                            @Override
                            public int compare(ContactManagementBean o1, ContactManagementBean o2) {
                                return (int) (o2.getCreate_at() - o1.getCreate_at());
                            }
                        });
                        callBack.onSuccess(teams);
                    } else {
                        callBack.onFailed(result.getMsg());
                    }
                } else {
                    // A failed operation and a missing teams key both report the server message,
                    // and nothing local is changed in either case.
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            // Network errors are reported through the same onFailed as server failures, so callers
            // cannot tell them apart.
            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);

            }
        });
    }

    /**
     * Result of getAllTeams: onSuccess gets the sorted team list, which is empty when logged out,
     * and onFailed gets a message.
     */
    public interface AllTeamCallBack {
        void onSuccess(List<ContactManagementBean> teams);

        void onFailed(String msg);
    }


    /**
     * 获取联系人列表
     */
    public void getTeamContacts(int limit, String start_cursor, String order_by, String order_type, String team_id, final AllCrewCallBack callBack) {
        // Unlike getAllTeams, this makes no login check before the request.
        HttpRequest.getSingleton().get(TeamApi.getSingleton().getTeamContacts(limit, start_cursor, order_by, order_type, team_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (jsonObject.containsKey("contacts")) {
                        String nextCursor = jsonObject.getString("next_cursor");
                        // more is true only when the field is exactly the string "on"; any other
                        // value or a missing field reads as the last page.
                        boolean more = "on".equals(jsonObject.getString("more"));
                        List<CrewBean> crews = new ArrayList<>();
                        JSONArray teamsArray = jsonObject.getJSONArray("contacts");
                        for (int i = 0; i < teamsArray.size(); i++) {
                            CrewBean team = JsonUtil.getBean(teamsArray.getString(i), CrewBean.class);
                            if (team != null) {
                                crews.add(team);
                            }
                        }
                        // Only this page's contacts are written: each replaces the stored row of
                        // the same crew_id, and every other crew row stays.
                        CrewUtils.getInstance().insInsertInTx(crews);
                        // The caller receives nextCursor and more and must pass the cursor back in
                        // a new call to fetch the next page, because this method fetches one page
                        // only.
                        callBack.onSuccess(crews, nextCursor, more);
                    } else {
                        callBack.onFailed(result.getMsg());
                    }
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Page result shared by getTeamContacts and loopGetCrews: the parsed crews, the cursor for the
     * next request, and whether more pages remain.
     */
    public interface AllCrewCallBack {
        void onSuccess(List<CrewBean> teams, String nextCursor, boolean more);

        void onFailed(String msg);
    }


    /**
     * 获取团队联系人列表
     */
    public void getTeamCrews(String teamId, final TeamCrewCallBack callBack) {
        HttpRequest.getSingleton().get(TeamApi.getSingleton().getTeamCrews(teamId), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (jsonObject.containsKey("crews")) {
                        // team_id and order_by are read from the response, not taken from the
                        // teamId argument, and handed to the caller with the crews; none of this
                        // is stored locally.
                        String team_id = jsonObject.getString("team_id");
                        String order_by = jsonObject.getString("order_by");
                        List<CrewBean> crews = new ArrayList<>();
                        JSONArray teamsArray = jsonObject.getJSONArray("crews");
                        for (int i = 0; i < teamsArray.size(); i++) {
                            CrewBean team = JsonUtil.getBean(teamsArray.getString(i), CrewBean.class);
                            if (team != null) {
                                crews.add(team);
                            }
                        }
                        callBack.onSuccess(crews, team_id,order_by);
                    } else {
                        callBack.onFailed(result.getMsg());
                    }
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    public interface TeamCrewCallBack {
        void onSuccess(List<CrewBean> crews, String team_id, String order_by);

        void onFailed(String msg);
    }

    /**
     * 获取我的联系人
     */
    public void getCrews(final AllTeamCrewCallBack callBack) {
        // Starts paging with a page size of 1000, an empty cursor and a fresh list that every page
        // appends to.
        loopGetCrews(1000, "", new ArrayList<CrewBean>(), new AllCrewCallBack() {
            @Override
            public void onSuccess(List<CrewBean> crews, String nextCursor, boolean more) {
                // The stored crews are cleared and refilled only once every page has arrived. A
                // failure on any page leaves the table as it was, and the crews fetched up to that
                // point are not passed on. nextCursor and more are not used here.
                CrewUtils.getInstance().deleteAll();
                CrewUtils.getInstance().insInsertInTx(crews);
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Each page appends to the same allCrews list. While more is set, the next request goes out
     * with the returned cursor. The callback fires once: after the last page, or on the first page
     * that fails.
     */
    private void loopGetCrews(int limit, String start_cursor, final List<CrewBean> allCrews, final AllCrewCallBack callBack) {
        HttpRequest.getSingleton().get(TeamApi.getSingleton().getCrews(limit, start_cursor), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject jsonObject = result.getData();
                    if (jsonObject.containsKey("crews")) {
                        String nextCursor = jsonObject.getString("next_cursor");
                        boolean more = "on".equals(jsonObject.getString("more"));

                        JSONArray teamsArray = jsonObject.getJSONArray("crews");
                        for (int i = 0; i < teamsArray.size(); i++) {
                            CrewBean crewBean = JsonUtil.getBean(teamsArray.getString(i), CrewBean.class);
                            if (crewBean != null) {
                                allCrews.add(crewBean);
                            }
                        }

                        // 还有更多数据时继续按游标分页拉取
                        if (more) {
                            // The next request is sent from inside this response callback with the
                            // same limit, list and final callback, so pages are fetched one after
                            // another.
                            loopGetCrews(limit, nextCursor, allCrews, callBack);
                        } else {
                            callBack.onSuccess(allCrews, nextCursor, more);
                        }
                    } else {
                        // A page without a crews key ends the whole loop with failure, and crews
                        // gathered from earlier pages are not used.
                        callBack.onFailed(result.getMsg());
                    }
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Result of getCrews: onSuccess carries no data, because the crews are already in the local
     * table when it is called.
     */
    public interface AllTeamCrewCallBack {
        void onSuccess();

        void onFailed(String msg);
    }
}
