/*
 * Maps the three team role codes team_creater, team_manager and team_member to an icon, a display
 * name and a permission rule; empty or unknown roles give 0, "" or false.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.R;

public class TeamUtil {

    public static int getRecycleViewTeamRoleIcon(String role){
        if(StringUtils.isNull(role)){
            return 0;
        }

        if("team_creater".equals(role)){
            return R.mipmap.contact_c;
        }else if("team_manager".equals(role)){
            return R.mipmap.contact_g;
        }else if("team_member".equals(role)){
            return R.mipmap.contact_y;
        }


        return 0;
    }


    /**
     * role2 is the acting member and role1 is the target. The creator may act on managers and
     * members, and a manager only on members. Example: ("team_member","team_manager") gives true,
     * and ("team_manager","team_manager") gives false.
     */
    public static boolean getCanOperate(String role1,String role2){
        if(StringUtils.isNull(role1) || StringUtils.isNull(role2)){
            return false;
        }

        if(role1.equals(role2)){
            return false;
        }

        //操作者为创建者
        if("team_creater".equals(role2)){
            if("team_member".equals(role1) || "team_manager".equals(role1)){
                return true;
            }
        }else if("team_manager".equals(role2)){
            //操作者为管理者，被操作者为普通团员
            if("team_member".equals(role1)){
                return true;
            }
        }

        return false;
    }


    public static String getTeamRoleName(String role){
        if(StringUtils.isNull(role)){
            return "";
        }

        if("team_creater".equals(role)){
            return "创建者";
        }else if("team_manager".equals(role)){
            return "管理员";
        }else if("team_member".equals(role)){
            return "团员";
        }
        return "";
    }
}
