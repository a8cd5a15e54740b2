/*
 * Holds the string keys for a person's role in a team: creator, manager or member.
 */
package com.solbeto.aiyanote.view;

//团队针对人的属性的key
public class TeamKeyUtils {
    public static String team_creater = "team_creater";//团队创建者
    public static String team_manager = "team_manager";//团队管理者
    public static String team_member = "team_member";//团队成员
}
