/*
 * Wraps the member-level team actions. Removal and role change post a TeamApi request through the
 * HttpRequest singleton and, only after the server reports success, update the local CrewUtils and
 * ContactManagementUtils records before calling the CrewCallBack. Renewal makes no request and
 * opens RenewActivity instead.
 */
package com.solbeto.aiyanote.http.team;

import android.app.Activity;

import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;

import java.util.Arrays;

public class TeamCrewManagementHelper {
    private static TeamCrewManagementHelper instance;


    /**
     * Creates the helper on the first call and returns that same object on each later call.
     */
    public static TeamCrewManagementHelper getInstance() {
        if (instance == null) {
            instance = new TeamCrewManagementHelper();
        }
        return instance;
    }

    /**
     * 移除团队成员
     */
    public void RemoveCrew(CrewBean crewBean, CrewCallBack callBack) {
        // The team id and crew id are both taken from the member bean, so the bean must belong to
        // a team.
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_RemoveCrew(crewBean.getTeam_id(), crewBean.getCrew_id()), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The value from getData is not used; the member count is adjusted on the
                    // client side instead of being read from the response.
                    result.getData();
                    // The stored team's crew_num drops by one but never below zero: 3 becomes 2
                    // and is saved, while 0 stays 0 and nothing is written. A team not found
                    // locally is skipped.
                    ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(crewBean.getTeam_id());
                    if (teamBean != null) {
                        int crew_num = teamBean.getCrew_num();
                        if (crew_num > 0) {
                            crew_num--;
                            teamBean.setCrew_num(crew_num);
                            ContactManagementUtils.getInstance().insert(teamBean);
                        }
                    }

                    // The member row is deleted whether or not the team was found locally.
                    CrewUtils.getInstance().delete(crewBean);
                    callBack.onSuccess(crewBean);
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

    public interface CrewCallBack {
        void onSuccess(CrewBean crewBean);

        void onFailed(String msg);
    }

    /**
     * 修改团队成员权限
     */
    public void ModifyCrewRole(CrewBean crewBean, String role, CrewCallBack callBack) {
        HttpRequest.getSingleton().post(TeamApi.getSingleton().post_ModifyCrewRole(crewBean.getTeam_id(), crewBean.getCrew_id(), role), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult result) {
                if (result.isOperationSuccess()) {
                    // The role is set on the caller's bean only after the server accepts it, then
                    // written back through insert.
                    crewBean.setTeam_role(role);
                    CrewUtils.getInstance().insert(crewBean);
                    callBack.onSuccess(crewBean);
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
     * 延长团队成员时间
     */
    public void RenewalCrew(Activity activity, CrewBean... crewBeans) {
        // Hands 4 and the members, as a fixed-size list, to RenewActivity.gotoActivity; called
        // with no members, the list is empty.
        RenewActivity.gotoActivity(activity, 4, Arrays.asList(crewBeans));
    }

}
