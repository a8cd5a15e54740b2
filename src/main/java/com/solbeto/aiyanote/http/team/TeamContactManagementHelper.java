/*
 * Wraps the team-level server calls. Each method posts a request built by TeamApi through the
 * HttpRequest singleton, and only when the server reports success does it copy the change into the
 * local database helpers and then notify the caller. Create and join parse the "team" object and
 * the "crews" array from the response data and store both. Rename, code reset and default-role
 * change modify the caller's own bean and write it back. Delete, break and leave remove local
 * records tied to the team id. Every local write finishes before the callback fires, so a caller
 * that reloads from the database in onSuccess sees the new state.
 */
package com.solbeto.aiyanote.http.team;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.untils.JsonUtil;

import java.util.List;

public class TeamContactManagementHelper {
    /**
     * Created lazily by getInstance; this is the class's only field, so the instance carries no
     * per-call state and can be shared by every caller.
     */
    private static TeamContactManagementHelper instance;


    /**
     * Builds the helper on the first call and returns that same object on each later call.
     */
    public static TeamContactManagementHelper getInstance() {
        if (instance == null) {
            instance = new TeamContactManagementHelper();
        }
        return instance;
    }

    /**
     * 创建团队
     */
    public void TeamCreate(String team_name, String team_desc, TeamCallBack callBack) {
        // The request goes out at once; the anonymous callback below runs later, when HttpRequest
        // reports either a server result, a failure or a network error.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamCreate(team_name, team_desc), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                // isOperationSuccess separates accepted operations from server rejections; a
                // rejection reaches the caller as onFailed carrying the server's getMsg text.
                if (result.isOperationSuccess()) {
                    JSONObject data = result.getData();
                    ContactManagementBean teamBean = null;

                    // A success response that lacks a "team" key, or whose team fails to parse
                    // into a bean, is reported as onFailed and returns early, so nothing is
                    // stored, not even the crews.
                    if (data.containsKey("team")) {
                        teamBean = (ContactManagementBean) JsonUtil.getBean(data.getString("team"), ContactManagementBean.class);
                        if (teamBean == null) {
                            callBack.onFailed("数据解析失败");
                            return;
                        }
                        // The team row is written before the crews are parsed, so a stored team
                        // can exist even if the crew step fails later.
                        ContactManagementUtils.getInstance().insert(teamBean);
                    } else {
                        callBack.onFailed("数据解析失败");
                        return;
                    }
                    // Every member listed under "crews" is stored in one batch through
                    // insInsertInTx, and the caller then gets the bean parsed from the response,
                    // not a reloaded copy.
                    List<CrewBean> crewBeans = JsonUtil.getArrays(data.getString("crews"), CrewBean.class);
                    CrewUtils.getInstance().insInsertInTx(crewBeans);
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            // A transport failure and a network error both reach the caller as onFailed, so the
            // caller cannot tell which one happened.
            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }

    /**
     * Shared by most team operations: onSuccess receives the team bean as it was just stored or
     * removed, and onFailed receives a message from the server, the transport or the parse check.
     */
    public interface TeamCallBack {
        void onSuccess(ContactManagementBean teamBean);

        void onFailed(String msg);
    }


    /**
     * 重置团队邀请码
     */
    public void TeamResetCode(ContactManagementBean teamBean, TeamCallBack callBack) {
        // Only the team id of the passed bean is sent; the new code comes back in the response.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamResetCode(teamBean.getTeam_id()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject data = result.getData();
                    // The new code read from "team_code" is set on the caller's own bean object,
                    // so the caller's reference already holds it when onSuccess runs, and it is
                    // then written back through insert.
                    String team_code = data.getString("team_code");
                    teamBean.setTeam_code(team_code);
                    ContactManagementUtils.getInstance().insert(teamBean);
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * 修改团队名字
     */
    public void TeamModifyName(ContactManagementBean contactManagementBean, String name, TeamCallBack callBack) {
        // The new name is sent first and copied onto the bean only after the server accepts it, so
        // a rejected rename leaves both the in-memory and the stored name unchanged.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamModifyName(contactManagementBean.getTeam_id(), name), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    contactManagementBean.setTeam_name(name);
                    ContactManagementUtils.getInstance().insert(contactManagementBean);
                    callBack.onSuccess(contactManagementBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * 删除团队
     */
    public void TeamDelete(ContactManagementBean teamBean, TeamCallBack callBack) {
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamDelete(teamBean.getTeam_id()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Only the team record is removed here, through deleteTeam; unlike TeamBreak
                    // and TeamLeave, no crew, folder or note-update rows are cleared by this
                    // method.
                    ContactManagementUtils.getInstance().deleteTeam(teamBean);
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }

    /**
     * 解散团队
     */
    public void TeamBreak(ContactManagementBean teamBean, TeamCallBack callBack) {
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamBreak(teamBean.getTeam_id()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    ContactManagementUtils.getInstance().delete(teamBean);

                    // Each of the seven record helpers gets updateToUser with the team id, where
                    // TeamLeave calls deleteByTeamId on the same helpers, so breaking a team keeps
                    // these local rows while leaving drops them.
                    OrdinaryUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    StandByUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    StandByChildUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    RemindUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    RemindChildUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    TimeLineUntils.getInstance().updateToUser(teamBean.getTeam_id());
                    TimeLineChildUntils.getInstance().updateToUser(teamBean.getTeam_id());

                    // After that, the crew rows, the team record, the folders and the note-update
                    // models for this team id are removed before success is reported.
                    CrewUtils.getInstance().deleteTeam(teamBean.getTeam_id());
                    ContactManagementUtils.getInstance().delete(teamBean);
                    FolderBeanUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    NoteUpdateModelUtils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * 加入团队
     */
    public void TeamJoin(String team_code, JoinTeamCallBack callBack) {
        // Only the invite code is sent; the team it belongs to is taken from the response, then
        // stored the same way as in TeamCreate.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamJoin(team_code), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject data = result.getData();
                    ContactManagementBean teamBean = null;
                    if (data.containsKey("team")) {
                        teamBean = (ContactManagementBean) JsonUtil.getBean(data.getString("team"), ContactManagementBean.class);
                        if (teamBean == null) {
                            callBack.onFailed("数据解析失败");
                            return;
                        }
                        ContactManagementUtils.getInstance().insert(teamBean);
                    } else {
                        callBack.onFailed("数据解析失败");
                        return;
                    }
                    List<CrewBean> crewBeans = JsonUtil.getArrays(data.getString("crews"), CrewBean.class);
                    CrewUtils.getInstance().insInsertInTx(crewBeans);
                    callBack.onSuccess(teamBean);
                } else {
                    // A rejection whose code is "TeamVipExpired" and whose data holds
                    // "team_profile" goes to onTeamVipExpired instead of onFailed; the same code
                    // without that profile falls back to onFailed with the server message.
                    if ("TeamVipExpired".equals(result.getCode())) {
                        JSONObject data = result.getData();
                        if (data.containsKey("team_profile")) {
                            JSONObject team_profile = data.getJSONObject("team_profile");
                            String teamName = team_profile.getString("team_name");
                            JSONObject creater = team_profile.getJSONObject("creater");
                            // The userId passed on is the creator's "username" field; the nickname
                            // and avatar come from the same "creater" object.
                            String userId = creater.getString("username");
                            String nickname = creater.getString("nickname");
                            String avatar = creater.getString("avatar");
                            callBack.onTeamVipExpired(teamName, userId, nickname, avatar);
                        } else {
                            callBack.onFailed(result.getMsg());
                        }
                    } else {
                        callBack.onFailed(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * Extends the plain failure path with a third outcome, so the join screen can show who created
     * a team whose membership check was refused.
     */
    public interface JoinTeamCallBack {
        void onSuccess(ContactManagementBean teamBean);

        void onFailed(String msg);

        void onTeamVipExpired(String teamName, String userId, String nickname, String avatar);
    }


    /**
     * 退出团队
     */
    public void TeamLeave(ContactManagementBean teamBean, TeamCallBack callBack) {
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamLeave(teamBean.getTeam_id()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Leaving deletes every local row for this team id across the seven record
                    // helpers, then the folders, the note-update models and the crews, and removes
                    // the team record last.
                    OrdinaryUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    StandByUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    StandByChildUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    RemindUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    RemindChildUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    TimeLineUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    TimeLineChildUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());

                    FolderBeanUntils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    NoteUpdateModelUtils.getInstance().deleteByTeamId(teamBean.getTeam_id());
                    CrewUtils.getInstance().deleteTeam(teamBean.getTeam_id());
                    ContactManagementUtils.getInstance().delete(teamBean);
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * 转让团队
     */
    public void TeamTransfer(String team_id, String crew_id, TeamCallBack callBack) {
        // Takes plain id strings rather than a bean, so the caller's own team object is not
        // changed; the updated team comes only from the response.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamTransfer(team_id, crew_id), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    JSONObject data = result.getData();
                    // "crews" is optional here: when present, the returned members are stored in
                    // one batch; when absent, the stored crew rows are left as they were.
                    if (data.containsKey("crews")) {
                        List<CrewBean> crewBeans = JsonUtil.getArrays(data.getString("crews"), CrewBean.class);
                        CrewUtils.getInstance().insInsertInTx(crewBeans);
                    }
                    ContactManagementBean teamBean = null;
                    // "team" is optional too: when it is absent, onSuccess receives null, so
                    // callers must handle a null team. A team that is present but unparseable
                    // fails after any crews have already been stored.
                    if (data.containsKey("team")) {
                        teamBean = (ContactManagementBean) JsonUtil.getBean(data.getString("team"), ContactManagementBean.class);
                        if (teamBean == null) {
                            callBack.onFailed("数据解析失败");
                            return;
                        }
                        ContactManagementUtils.getInstance().insert(teamBean);
                    }
                    callBack.onSuccess(teamBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }


    /**
     * 修改团队默认角色
     */
    public void TeamModifyDefaultTeamRole(ContactManagementBean contactManagementBean, String name, TeamCallBack callBack) {
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_TeamModifyDefaultTeamRole(contactManagementBean.getTeam_id(), name), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // Follows the same order as TeamModifyName: the role is set on the caller's
                    // bean only after the server accepts it, then written back and returned.
                    contactManagementBean.setDefault_team_role(name);
                    ContactManagementUtils.getInstance().insert(contactManagementBean);
                    callBack.onSuccess(contactManagementBean);
                } else {
                    callBack.onFailed(result.getMsg());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                callBack.onFailed(errorInfo);
            }

            @Override
            public void onNetError(String errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }

}
