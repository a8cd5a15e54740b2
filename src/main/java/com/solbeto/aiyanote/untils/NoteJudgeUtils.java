/*
 * Static helpers that read the reminder, privacy, visibility, completion and assignment fields of
 * note beans and turn them into booleans, display strings or dialogs. Most flags are strings
 * compared with "on" or "off" by calling equals on the literal, so a null flag always counts as
 * off. Methods that take Object branch on instanceof over TimeLineModeBean, RemindChildBean and
 * StandBysChildBean, or over OrdinaryBean, StandBysBean, RemindBean and TimeLineBean, and give a
 * neutral result for any other type. Team checks look up the team row through
 * ContactManagementUtils and test the member's role, and assignment checks match user ids inside
 * comma-separated lists. The current user comes from UserMessageHelper in some methods and from
 * the user_id stored in SPUtil in others.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.AssignmentModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ProgressModel;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.ToDoBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoteJudgeUtils {
    /**
     * Type keys matched by the setDefault*Notify methods. They are public and non-final, so
     * assigning a different value changes which inputs those methods recognise.
     */
    public static String commom = "commom";
    public static String todo = "todo";
    public static String remind = "remind";
    public static String timeline = "timeline";

    /**
     * 对回收站笔记的批量操作的提示
     *
     * @param object （支持RemindChildBean||TimeLineModeBean||StandBysChildBean）
     * @return
     */
    public static SpannableStringBuilder getRecycleNotifyStr(Object object) {
        // A null object gives an empty builder. An object of any type other than the three
        // supported ones leaves all flags empty, so the result is also empty.
        if (object == null) {
            return new SpannableStringBuilder("");
        }
        String str_remind_sms = "";
        String str_remind_desktop_popup = "";
        String str_remind_mobile_popup = "";
        String str_remind_user_ids = "";
        String str_remind_team_id = "";

        // The timeline and remind beans expose these settings as remind_* getters.
        // StandBysChildBean stores the same settings under notify_* getters, which are mapped to
        // the same locals below.
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean modeBean = ((TimeLineModeBean) object);
            str_remind_sms = modeBean.getRemind_sms();
            str_remind_desktop_popup = modeBean.getRemind_desktop_popup();
            str_remind_mobile_popup = modeBean.getRemind_mobile_popup();
            str_remind_user_ids = modeBean.getRemind_user_ids();
            str_remind_team_id = modeBean.getTeam_id();

        } else if (object instanceof RemindChildBean) {
            RemindChildBean childBean = ((RemindChildBean) object);
            str_remind_sms = childBean.getRemind_sms();
            str_remind_desktop_popup = childBean.getRemind_desktop_popup();
            str_remind_mobile_popup = childBean.getRemind_mobile_popup();
            str_remind_user_ids = childBean.getRemind_user_ids();
            str_remind_team_id = childBean.getTeam_id();

        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean childBean = ((StandBysChildBean) object);
            str_remind_sms = childBean.getNotify_sms();
            str_remind_desktop_popup = childBean.getNotify_desktop_popup();
            str_remind_mobile_popup = childBean.getNotify_mobile_popup();
            str_remind_user_ids = childBean.getNotify_user_ids();
            str_remind_team_id = childBean.getTeam_id();
        }

        // Channels are appended in a fixed order, desktop popup, then mobile popup, then SMS, with
        // "+" only between entries. For example, desktop and SMS on with mobile off gives "弹窗+短信".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("on".equals(str_remind_desktop_popup)) {
            builder.append("弹窗");
        }
        if ("on".equals(str_remind_mobile_popup)) {
            if (builder.length() > 0) {
                builder.append("+");
            }
            builder.append("通知");
        }
        if ("on".equals(str_remind_sms)) {
            if (builder.length() > 0) {
                builder.append("+");
            }
            builder.append("短信");
        }

        // Crew names are added only when at least one channel is on and a team id is present. Two
        // spaces separate them from the channel text, and they are still appended when the name
        // lookup comes back empty.
        if (builder.length() > 0 && !StringUtils.isNull(str_remind_team_id)) {
            builder.append("  ").append(getRemindCrews(str_remind_user_ids, str_remind_team_id));
        }
        return builder;
    }

    /**
     * 拼接提醒方式的描述
     *
     * @param object （支持RemindChildBean||TimeLineModeBean||StandBysChildBean）
     * @return
     */
    public static String getChunkRemindNotifyStr(Object object, String info1, String info2, String info3, String info4) {
        // The caller supplies the labels: info1 for SMS, info2 for desktop popup, info3 for mobile
        // popup, and info4 as the separator.
        if (object == null) {
            return "";
        }
        String str_remind_sms = "";
        String str_remind_desktop_popup = "";
        String str_remind_mobile_popup = "";

        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean modeBean = ((TimeLineModeBean) object);
            str_remind_sms = modeBean.getRemind_sms();
            str_remind_desktop_popup = modeBean.getRemind_desktop_popup();
            str_remind_mobile_popup = modeBean.getRemind_mobile_popup();

        } else if (object instanceof RemindChildBean) {
            RemindChildBean childBean = ((RemindChildBean) object);
            str_remind_sms = childBean.getRemind_sms();
            str_remind_desktop_popup = childBean.getRemind_desktop_popup();
            str_remind_mobile_popup = childBean.getRemind_mobile_popup();

        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean childBean = ((StandBysChildBean) object);
            str_remind_sms = childBean.getNotify_sms();
            str_remind_desktop_popup = childBean.getNotify_desktop_popup();
            str_remind_mobile_popup = childBean.getNotify_mobile_popup();
        }

        // SMS is checked first while the builder is still empty, so no separator ever goes before
        // info1. info2 is appended with no separator, and only info3 gets info4 in front when text
        // already precedes it. With all three flags on the result is info1 + info2 + info4 +
        // info3.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("on".equals(str_remind_sms)) {
            if (builder.length() > 0) {
                builder.append(info4);
            }
            builder.append(info1);
        }
        if ("on".equals(str_remind_desktop_popup)) {
            builder.append(info2);
        }

        if ("on".equals(str_remind_mobile_popup)) {
            if (builder.length() > 0) {
                builder.append(info4);
            }
            builder.append(info3);
        }
        // The text is returned as a plain String, so no span information is passed on.
        return builder.toString();
    }

    /**
     * Builds an icon followed by the display names of the listed users inside the given team. When
     * no name can be resolved it returns an empty builder with no icon.
     */
    private static SpannableStringBuilder getRemindCrews(String str_notify_user_ids, String team_id) {
        CrewBean crewByUserId = null;
        SpannableStringBuilder temp_builder = new SpannableStringBuilder("");
        // An empty id list returns at once with an empty builder.
        if (StringUtils.isNull(str_notify_user_ids)) {
            return temp_builder;
        }

        // Comma-separated ids are looked up one by one in the team. Ids with no crew row are
        // skipped and not counted.
        if (str_notify_user_ids.contains(",")) {
            int index = 0;
            String[] userIds = str_notify_user_ids.split(",");
            for (String userId : userIds) {
                crewByUserId = CrewUtils.getInstance().selectUserId(userId, team_id);
                if (crewByUserId != null) {
                    String name = "";
                    if (!StringUtils.isNull(crewByUserId.getNickname())) {
                        name = crewByUserId.getNickname();
                    } else {
                        // A member with an empty nickname is shown by its role name instead.
                        name = crewByUserId.get_user_role_name();
                    }

                    if (temp_builder.length() > 0) {
                        temp_builder.append("、");
                    }
                    temp_builder.append(name);
                    index++;
                }
            }

            // The suffix test uses the number of ids split from the list, but N counts only the
            // members actually found. For example, "a,b,c" with two of the three found gives "A、B
            // 等2人".
            if (userIds.length > 1) {
                temp_builder.append(" ").append("等").append(String.valueOf(index)).append("人");
            }

        } else {
            // A single value equal to FolderKeyUtils.all expands to every crew row returned for
            // the team by selectByTeamId with "all".
            if (FolderKeyUtils.all.equals(str_notify_user_ids)) {
                List<CrewBean> crewBeans = CrewUtils.getInstance().selectByTeamId(team_id, "all");
                int index = 0;
                for (int i = 0; i < crewBeans.size(); i++) {
                    crewByUserId = crewBeans.get(i);
                    if (crewByUserId != null) {
                        String name = "";
                        if (!StringUtils.isNull(crewByUserId.getNickname())) {
                            name = crewByUserId.getNickname();
                        } else {
                            name = crewByUserId.get_user_role_name();
                        }

                        if (temp_builder.length() > 0) {
                            temp_builder.append("、");
                        }
                        temp_builder.append(name);
                        index++;
                    }
                }
                // The suffix is added only when the team has more than one crew row. A team with a
                // single member shows just that name.
                if (crewBeans.size() > 1) {
                    temp_builder.append(" ").append("等").append(String.valueOf(index)).append("人");
                }
            } else {
                // Any other single value is treated as one user id and never gets the count
                // suffix.
                crewByUserId = CrewUtils.getInstance().selectUserId(str_notify_user_ids, team_id);
                if (crewByUserId != null) {
                    if (!StringUtils.isNull(crewByUserId.getNickname())) {
                        temp_builder.append(crewByUserId.getNickname());
                    } else {
                        temp_builder.append(crewByUserId.get_user_role_name());
                    }
                }
            }
        }

        // The R.mipmap.db_zp_2 image span is prepended only when at least one name was resolved,
        // followed by a space and the names.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (temp_builder.length() > 0) {
            builder.append(SpanUtils.getImageSpannableString(BaseApplication.getInstance(), R.mipmap.db_zp_2));
            builder.append(" ").append(temp_builder);
        }
        return builder;
    }

    /**
     * 笔记是否提醒
     *
     * @param
     * @return
     */
    public static boolean getTimeLineIsRemind(TimeLineModeBean modeBean) {
        // Returns true when any of the three channels is "on". For a TimeLineModeBean this gives
        // the same answer as IsRemind(Object).
        if (modeBean == null) {
            return false;
        }
        String sms = modeBean.getRemind_sms();
        String desktopPopup = modeBean.getRemind_desktop_popup();
        String mobilePopup = modeBean.getRemind_mobile_popup();
        if ("on".equals(sms) || "on".equals(desktopPopup) || "on".equals(mobilePopup)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 笔记是否提醒
     *
     * @param
     * @return
     */
    public static boolean IsRemind(Object object) {
        // Pulls the three channel flags for each supported type and delegates to the three-string
        // overload. Unsupported types return false.
        if (object == null) {
            return false;
        }
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean modeBean = ((TimeLineModeBean) object);
            String remind_sms = modeBean.getRemind_sms();
            String remind_desktop_popup = modeBean.getRemind_desktop_popup();
            String remind_mobile_popup = modeBean.getRemind_mobile_popup();
            return IsRemind(remind_sms, remind_desktop_popup, remind_mobile_popup);

        } else if (object instanceof RemindChildBean) {
            RemindChildBean remindChildBean = ((RemindChildBean) object);
            String remind_sms = remindChildBean.getRemind_sms();
            String remind_desktop_popup = remindChildBean.getRemind_desktop_popup();
            String remind_mobile_popup = remindChildBean.getRemind_mobile_popup();
            return IsRemind(remind_sms, remind_desktop_popup, remind_mobile_popup);

        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = ((StandBysChildBean) object);
            String notify_sms = standBysChildBean.getNotify_sms();
            String notify_desktop_popup = standBysChildBean.getNotify_desktop_popup();
            String notify_mobile_popup = standBysChildBean.getNotify_mobile_popup();
            return IsRemind(notify_sms, notify_desktop_popup, notify_mobile_popup);
        }
        return false;
    }

    /**
     * 笔记是否有弹窗或通知提醒
     *
     * @param
     * @return
     */
    public static boolean IsPopupRemind(Object object) {
        // Uses the same type dispatch as IsRemind(Object) but ignores SMS. A bean with only SMS on
        // returns false here, even though IsRemind returns true for it.
        if (object == null) {
            return false;
        }
        if (object instanceof TimeLineModeBean) {
            TimeLineModeBean modeBean = ((TimeLineModeBean) object);
            String remind_desktop_popup = modeBean.getRemind_desktop_popup();
            String remind_mobile_popup = modeBean.getRemind_mobile_popup();
            if ("on".equals(remind_desktop_popup) || "on".equals(remind_mobile_popup)) {
                return true;
            }

        } else if (object instanceof RemindChildBean) {
            RemindChildBean remindChildBean = ((RemindChildBean) object);
            String remind_desktop_popup = remindChildBean.getRemind_desktop_popup();
            String remind_mobile_popup = remindChildBean.getRemind_mobile_popup();
            if ("on".equals(remind_desktop_popup) || "on".equals(remind_mobile_popup)) {
                return true;
            }

        } else if (object instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = ((StandBysChildBean) object);
            String notify_desktop_popup = standBysChildBean.getNotify_desktop_popup();
            String notify_mobile_popup = standBysChildBean.getNotify_mobile_popup();
            if ("on".equals(notify_desktop_popup) || "on".equals(notify_mobile_popup)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 笔记是否提醒
     *
     * @param
     * @return
     */
    public static boolean IsRemind(String sms, String desktoppopup, String mobilePopup) {
        // Each flag is compared by calling equals on the "on" literal, so null or "off" arguments
        // count as disabled.
        if ("on".equals(sms) || "on".equals(desktoppopup) || "on".equals(mobilePopup)) {
            return true;
        }
        return false;
    }

    /**
     * Every branch returns "off", so the result is "off" for any input, including null. This
     * overload compares against literals, while the overloads below compare against the static
     * fields.
     */
    public static String setDefaultSms(String type) {
        if ("commom".equals(type))
            return "off";
        if ("todo".equals(type))
            return "off";
        if ("remind".equals(type))
            return "off";
        if ("timeline".equals(type))
            return "off";

        return "off";
    }

    /**
     * Every branch returns "off", so the result does not depend on type.
     */
    public static String setDefaultSmsNotify(String type) {
        if (commom.equals(type))
            return "off";
        if (todo.equals(type))
            return "off";
        if (remind.equals(type))
            return "off";
        if (timeline.equals(type))
            return "off";

        return "off";
    }

    /**
     * Every branch returns "on", so the result does not depend on type.
     */
    public static String setDefaultDesktopNotify(String type) {
        if (commom.equals(type))
            return "on";
        if (todo.equals(type))
            return "on";
        if (remind.equals(type))
            return "on";
        if (timeline.equals(type))
            return "on";

        return "on";
    }

    /**
     * Gives "on" only for the four known type keys. Any other value, including null, gets "off".
     */
    public static String setDefaultMobileNotify(String type) {
        if (commom.equals(type))
            return "on";
        if (todo.equals(type))
            return "on";
        if (remind.equals(type))
            return "on";
        if (timeline.equals(type))
            return "on";

        return "off";
    }

    /**
     * 弹出待办类型选项菜单（全部、今日、过去、未来、指派给我的、已完成/已放弃）
     *
     * @param activity
     * @param rootView
     */
    public static void ShowTodoTypeDialog(final Activity activity, View rootView, final String ToDoShowType, FolderModel folderModel) {
        // Dates use the yyyy-MM-dd pattern. tomorrowDate, today plus one day, is the start date
        // passed to the future query.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);//日期加一天
        final String tomorrowDate = sdf.format(calendar.getTime());
        //获取待办主题
        ThemeBean themeBean = ThemeUntil.getTheme(activity, "theme1");

        // The today count passes the "theme1" theme and today's date to selectToDayToDo. Like the
        // other counts, it uses getTodoCount with oneFieldNote true, so only items that are
        // neither done nor closed are counted.
        String nowContent = "" + NoteJudgeUtils.getTodoCount(StandByChildUntils.getInstance().selectToDayToDo(sdf.format(System.currentTimeMillis()), themeBean, folderModel), true);
        String nowDate = sdf.format(Calendar.getInstance().getTime());
        // nowDate is today's date and is used as the bound for expired items.
        String passContent = "" + NoteJudgeUtils.getTodoCount(StandByChildUntils.getInstance().getExpiredBeans(nowDate, folderModel), true);

        String futureContent = "" + NoteJudgeUtils.getTodoCount(StandByChildUntils.getInstance().getFutureBeans(tomorrowDate, folderModel), true);

        // The assigned-to-me count is queried for every folder, but it is shown only when the
        // folder belongs to a team.
        String assignMeContent = "" + NoteJudgeUtils.getTodoCount(StandByChildUntils.getInstance().getAssignMeChunks(folderModel), true);

        // Menu order is 全部待办, 今日, 过去 and 未来7天 at positions 0 to 3. For team folders 指派给我的 follows
        // at 4, and 已完成/已放弃 is always last, at 4 or 5. The callback position indexes this list.
        List<MenuItemBean> menus = new ArrayList<MenuItemBean>();
        menus.add(new MenuItemBean("全部待办", R.mipmap.db_qb));

        menus.add(new MenuItemBean("今日", nowContent, R.mipmap.db_jr));
        menus.add(new MenuItemBean("过去", passContent, R.mipmap.db_gq));
        menus.add(new MenuItemBean("未来7天", futureContent, R.mipmap.db_wl));

        // folderModel is dereferenced here, so it must be non-null. Personal folders, with an
        // empty team id or the user key, get no assigned menu entry.
        if (NoteJudgeUtils.isTeam(folderModel.getTeam_id())) {
            menus.add(new MenuItemBean("指派给我的", assignMeContent, R.mipmap.db_zp));
        }
        menus.add(new MenuItemBean("已完成/已放弃", R.mipmap.db_ywc));
        DialogUtil.ShowCommTypeMenu(activity, rootView, menus, ToDoShowType, new DialogUtil.CallBack() {
            @Override
            public void onSelectPosition(int position) {
                int selectIndex = 0;
                for (int i = 0; i < menus.size(); i++) {
                    if (ToDoShowType.equals(menus.get(i).getContent())) {
                        selectIndex = i;
                        break;
                    }
                }
                if (position == selectIndex) {
                    return;
                } else {
                    Event event = new Event();
                    event.setWhat("ToDoChangeChangeType");
                    event.setData(menus.get(position).getContent());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onDissMiss() {
            }
        });
    }

    /**
     * A null list returns 0, and null beans or beans with null children are skipped. With
     * oneFieldNote true a child counts only when both closed and done are exactly "off", so a null
     * flag does not count. With false every child counts. For example, children (done off, closed
     * off) and (done on, closed off) give 1 with true and 2 with false.
     */
    public static int getTodoCount(List<ToDoBean> toDoBeans, boolean oneFieldNote) {
        if (toDoBeans == null) {
            return 0;
        }

        int counts = 0;
        for (int i = 0; i < toDoBeans.size(); i++) {
            if (toDoBeans.get(i) == null
                    || toDoBeans.get(i).getChildItems() == null) {
                continue;
            }

            List<StandBysChildBean> childItems = toDoBeans.get(i).getChildItems();
            if (oneFieldNote) {
                for (StandBysChildBean bean : childItems) {
                    if ("off".equals(bean.getClosed()) && "off".equals(bean.getDone())) {
                        counts++;
                    }
                }
            } else {
                counts = counts + childItems.size();
            }
        }

        return counts;
    }

    /**
     * 判断是否有权限进行操作
     *
     * @param team_id
     * @return
     */
    public static boolean judgeRoleCanCreate(Activity activity, String team_id) {
        // Personal notes, with an empty team id or FolderKeyUtils.user, are allowed without any
        // database lookup.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            return true;
        }
        // When the team row is missing, a toast is shown and creation is refused.
        final ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
        if (contactManagementBean == null) {
            ToastUtil.show("该团队不存在");
            return false;
        }
        // Only the roles "team_creater" and "team_manager" pass. Any other role, including null,
        // is refused.
        boolean b = !"team_creater".equals(contactManagementBean.getMy_team_role()) && !"team_manager".equals(contactManagementBean.getMy_team_role());
        if (b) {
            String str = "team_manager".equals(contactManagementBean.getMy_team_role()) ?
                    "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作" :
                    "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";

            // The dialog explains the refusal. Its "查看团队成员" action opens
            // ContactManagementTeamDetailsActivity with mode 2 for this team, and cancel does
            // nothing.
            CustomTeamErrorDialog dialog = new CustomTeamErrorDialog(activity, "无权限提示", str, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {
                    ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactManagementBean);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            // The method returns false right away, since the dialog is only informative and its
            // callbacks do not change the result.
            return false;
        }
        return true;
    }

    /**
     * 判断是否有权限进行操作
     *
     * @param team_id
     * @return
     */
    public static boolean judgeRoleCanOperate(String team_id) {
        // Applies the same role rule as judgeRoleCanCreate but shows no toast or dialog. A missing
        // team row simply gives false.
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            return true;
        }
        final ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
        if (contactManagementBean == null) {
            return false;
        }
        boolean b = !"team_creater".equals(contactManagementBean.getMy_team_role()) && !"team_manager".equals(contactManagementBean.getMy_team_role());
        if (b) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否有权限恢复团队归档/删除
     */
    public static boolean judgeRoleCanRecovery(Activity activity, final ContactManagementBean contactManagementBean) {
        // Takes the team bean directly instead of looking it up, then applies the same role test
        // and dialog as judgeRoleCanCreate. A null bean shows the team-missing toast.
        if (contactManagementBean == null) {
            ToastUtil.show("该团队不存在");
            return false;
        }
        boolean b = !"team_creater".equals(contactManagementBean.getMy_team_role()) && !"team_manager".equals(contactManagementBean.getMy_team_role());
        if (b) {
            String str = "team_manager".equals(contactManagementBean.getMy_team_role()) ?
                    "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作" :
                    "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";

            CustomTeamErrorDialog dialog = new CustomTeamErrorDialog(activity, "无权限提示", str, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {
                    ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactManagementBean);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * A note belongs to a team when its team id is non-empty and differs from FolderKeyUtils.user.
     * This is the inverse of the personal shortcut in the role checks.
     */
    public static boolean isTeam(String team_id) {
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            return false;
        }
        return true;
    }

    /**
     * 是否指派给我的
     *
     * @param bean
     * @return
     */
    public static boolean isAssignMe(StandBysChildBean bean) {
        if (bean == null) {
            return false;
        }
        if (isTeam(bean.getTeam_id())) {
            if (StringUtils.isNull(bean.getNotify_user_ids())) {
                return true;
            }
            if (bean.getNotify_user_ids().equals("all")) {
                return true;
            }
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            // Both the list and the id are wrapped in commas so that only whole ids match. For
            // example, user "12" against "112,5" tests ",112,5," for ",12,", which fails.
            return ("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",");
        }
        return false;
    }

    /**
     * 已完成的成员集合中是否包含自己
     *
     * @param bean
     * @return
     */
    public static boolean isDoneContainsMe(StandBysChildBean bean) {
        if (bean == null) {
            return false;
        }
        if (isTeam(bean.getTeam_id())) {
            UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
            return ("," + bean.getOver_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",");
        }
        return false;
    }

    /**
     * 已完成的成员集合中是否包含指定用户
     *
     * @param bean
     * @return
     */
    public static boolean isDoneContainsUser(StandBysChildBean bean, String userId) {
        // Works like isDoneContainsMe but for an explicit user id. An empty user id or an empty
        // done list returns false before matching.
        if (bean == null) {
            return false;
        }
        if (StringUtils.isNull(userId)) {
            return false;
        }
        if (isTeam(bean.getTeam_id())) {
            if (StringUtils.isNull(bean.getOver_user_ids())) {
                return false;
            }
            return ("," + bean.getOver_user_ids() + ",").contains("," + userId + ",");
        }
        return false;
    }

    public static boolean isHideAssignTodoChunk(StandBysChildBean childBean) {
        if (SPUtil.getBoolean(KeyUtil.assign_done_todo_show)) {
            //不隐藏指派待办中已完成的待办
            return false;
        }

        // Only a null or empty team id exits here. A team id equal to the user key still goes on
        // to the checks below.
        if (StringUtils.isNull(childBean.getTeam_id())) {
            return false;
        }

        String userId = SPUtil.getString(KeyUtil.user_id, "");
        boolean isHide = false;
        // If the current user is an assignee, the chunk is hidden once that user appears in the
        // done list. Otherwise it is hidden when NoteOperationHelper.sameElements reports the
        // assignee and done lists as equal. For example, notify "a,b", over "b" and user "b" gives
        // hidden. An empty assignee list is never hidden.
        if (StringUtils.isNotNull(childBean.getNotify_user_ids())) {
            if (("," + childBean.getNotify_user_ids() + ",").contains("," + userId + ",")) {
                isHide = ("," + childBean.getOver_user_ids() + ",").contains("," + userId + ",");
            } else {
                isHide = NoteOperationHelper.sameElements(childBean.getNotify_user_ids(), childBean.getOver_user_ids());
            }
        }
        return isHide;
    }

    /**
     * 是否是常量
     */
    public static boolean isConstant_pattern(StandBysChildBean bean) {
        // Returns true when the constant pattern is non-empty. bean must be non-null.
        if (StringUtils.isNull(bean.getConstant_pattern())) {
            return false;
        }
        return true;
    }

    /**
     * 显示无权限提示
     *
     * @param activity
     * @param teamBean
     */
    public static void showDisableDialog(Activity activity, final ContactManagementBean teamBean) {
        // Unlike the role checks, this shows the no-permission dialog without testing the role. It
        // picks the message text from the role, and a null team shows nothing.
        if (teamBean == null) {
            return;
        }
        String roleStr = "team_manager".equals(teamBean.getMy_team_role()) ?
                "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作" :
                "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
        CustomTeamErrorDialog dialog = new CustomTeamErrorDialog(activity, "无权限提示", roleStr, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
            @Override
            public void onView() {
                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, teamBean);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public static StandBysBean getTodoBoxBean(String team_id) {
        StandBysBean standBysBean = null;
        if (StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id)) {
            ThemeBean themeBean = UserMessageHelper.getInstance().getUserMessageBean().getDefault_todo_setting_bean();
            standBysBean = new StandBysBean();
            standBysBean.setTitle("个人-收集箱");
            // A personal box always gets an empty team id, even when the FolderKeyUtils.user key
            // was passed in.
            standBysBean.setTeam_id("");
            standBysBean.setNote_id("");
            standBysBean.setTop("off");
            standBysBean.setVisibility("on");
            standBysBean.setPrivacy("off");
            standBysBean.setTheme(themeBean.getTheme());
            standBysBean.setCustom_theme(themeBean.getCustom_theme());
            standBysBean.setCustom_style(themeBean.getCustom_style());
            standBysBean.setCustom_bg_color(themeBean.getCustom_bg_color());
            return standBysBean;
        }

        ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
        if (teamBean == null) {
            return null;
        }
        ThemeBean themeBean = teamBean.getDefault_todo_setting_bean();
        standBysBean = new StandBysBean();
        standBysBean.setTitle(teamBean.getTeam_name() + "-收集箱");
        standBysBean.setTeam_id(teamBean.getTeam_id());
        standBysBean.setNote_id("");
        standBysBean.setTop("off");
        standBysBean.setVisibility("on");
        standBysBean.setPrivacy("off");
        standBysBean.setTheme(themeBean.getTheme());
        standBysBean.setCustom_theme(themeBean.getCustom_theme());
        standBysBean.setCustom_style(themeBean.getCustom_style());
        standBysBean.setCustom_bg_color(themeBean.getCustom_bg_color());
        return standBysBean;
    }

    /**
     * Returns true only when the privacy flag is exactly "on" on one of the four note types. Other
     * types return false.
     */
    public static boolean isPrivacy(Object object) {
        if (object == null) {
            return false;
        }
        String privacy = "";
        if (object instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) object;
            privacy = bean.getPrivacy();

        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            privacy = bean.getPrivacy();

        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            privacy = bean.getPrivacy();

        } else if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            privacy = bean.getPrivacy();
        }

        return "on".equals(privacy) ? true : false;
    }

    /**
     * 是否完成或放弃：
     *
     * @param bean
     * @return
     */
    public static boolean isDone(StandBysChildBean bean) {
        // Done and closed both count as finished, so either flag set to "on" returns true.
        if (bean == null) {
            return false;
        }
        return "on".equals(bean.getDone()) || "on".equals(bean.getClosed()) ? true : false;
    }

    /**
     * 检测相关数据中是否包含私密笔记
     *
     * @return
     */
    public static boolean havePrivacyNotes(List<Object> list) {
        // Returns true as soon as one element is not shown by isPrivacyShow. Because that method
        // returns false for null elements and unsupported types, such elements also make this
        // true.
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Object object : list) {
            if (!NoteJudgeUtils.isPrivacyShow(object)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 笔记私密是否显示显示
     *
     * @param object
     * @return
     */
    public static boolean isPrivacyShow(Object object) {
        // Returns false for null. Otherwise a stored "all" entry in PrivacyShowUtil shows every
        // note before any type check.
        if (object == null) {
            return false;
        }
        if (PrivacyShowUtil.getInstance().contains("all")) {
            return true;
        }
        // For each supported type, a note with no note id, or whose privacy is not "on", is shown.
        // A private note is shown only if its note id is in the unlocked set.
        if (object instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) object;
            String note_id = bean.getNote_id();
            if (StringUtils.isNull(note_id)) {
                return true;
            }
            if (!"on".equals(bean.getPrivacy())) {
                return true;
            }
            return PrivacyShowUtil.getInstance().contains(note_id) ? true : false;

        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            String note_id = bean.getNote_id();
            if (StringUtils.isNull(note_id)) {
                return true;
            }
            if (!"on".equals(bean.getPrivacy())) {
                return true;
            }
            return PrivacyShowUtil.getInstance().contains(note_id) ? true : false;

        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            String note_id = bean.getNote_id();
            if (StringUtils.isNull(note_id)) {
                return true;
            }
            if (!"on".equals(bean.getPrivacy())) {
                return true;
            }
            return PrivacyShowUtil.getInstance().contains(note_id) ? true : false;

        } else if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            String note_id = bean.getNote_id();
            if (StringUtils.isNull(note_id)) {
                return true;
            }
            if (!"on".equals(bean.getPrivacy())) {
                return true;
            }
            return PrivacyShowUtil.getInstance().contains(note_id) ? true : false;
        }
        // Objects of unsupported types are treated as not shown.
        return false;
    }

    /**
     * 是否可见：
     *
     * @param object
     * @return
     */
    public static boolean isVisibility(Object object) {
        // Null objects and unsupported types count as visible. A supported bean is visible only
        // when its visibility is exactly "on", so a null flag hides it.
        if (object == null) {
            return true;
        }
        if (object instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) object;
            if (!"on".equals(bean.getVisibility())) {
                return false;
            }

        } else if (object instanceof StandBysBean) {
            StandBysBean bean = (StandBysBean) object;
            if (!"on".equals(bean.getVisibility())) {
                return false;
            }

        } else if (object instanceof RemindBean) {
            RemindBean bean = (RemindBean) object;
            if (!"on".equals(bean.getVisibility())) {
                return false;
            }

        } else if (object instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) object;
            if (!"on".equals(bean.getVisibility())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断已完成的成员中是否包含自己
     *
     * @param bean
     * @return
     */
    public static boolean isOverMe(StandBysChildBean bean) {
        if (bean == null) {
            return false;
        }
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isContain = !StringUtils.isNull(bean.getOver_user_ids()) && ("," + bean.getOver_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",");
        return isContain ? true : false;
    }

    /**
     * 判断待办指派人中是否包含我
     *
     * @param object
     * @param userMessageBean
     * @return
     */
    public static boolean isRemindMe(Object object, UserMessageBean userMessageBean) {
        // The assignee list is read from the getter that matches the bean type. userMessageBean is
        // dereferenced only when that list is non-empty, because of short-circuit evaluation.
        String user_ids = "";
        if (object == null) {
            return false;
        }
        if (object instanceof StandBysChildBean) {
            user_ids = ((StandBysChildBean) object).getNotify_user_ids();

        } else if (object instanceof RemindChildBean) {
            user_ids = ((RemindChildBean) object).getRemind_user_ids();

        } else if (object instanceof TimeLineModeBean) {
            user_ids = ((TimeLineModeBean) object).getRemind_user_ids();
        }

        boolean isContain = !StringUtils.isNull(user_ids) && ("," + user_ids + ",").contains("," + userMessageBean.getUser_id() + ",");
        return isContain ? true : false;
    }

    /**
     * 获取待办（群待办返回自己的常量）
     *
     * @param user_id
     * @param bean
     * @param ignoreProgress 忽略进度，忽略后只返回默认常量
     * @return
     */
    public static String getTodoConstantAt(String user_id, StandBysChildBean bean, boolean ignoreProgress) {
        // An empty user_id is replaced by the stored current user for matching. The aggregate
        // branch below, however, tests the original argument, so it runs only when no user was
        // passed.
        String new_user_id = user_id;
        if (StringUtils.isNull(new_user_id)) {
            new_user_id = SPUtil.getString(KeyUtil.user_id, "");
        }

        if (isTeam(bean.getTeam_id()) && StringUtils.isNotNull(bean.getNotify_user_ids())) {
            // size holds the comma-separated assignee entries, so "all" counts as one.
            String[] size = bean.getNotify_user_ids().split(",");
            // Aggregate path. When every assignee has a progress entry, it returns
            // getMinConstantAt, or the default if that is empty. Otherwise it returns the default.
            // For example, assignees "a,b,c" with two progress entries return default_constant_at.
            if (!ignoreProgress && bean.getAssignment_extra_data() != null && bean.getAssignment_extra_data().getProgress() != null && StringUtils.isNull(user_id)) {
                if (size.length == bean.getAssignment_extra_data().getProgress().size()) {
                    String constant_at = StringUtils.getMinConstantAt(bean, bean.getAssignment_extra_data());
                    if (StringUtils.isNull(constant_at)) {
                        return bean.getAssignment_extra_data().getDefault_constant_at();
                    } else {
                        return constant_at;
                    }
                } else {
                    return bean.getAssignment_extra_data().getDefault_constant_at();
                }
            }

            if (StringUtils.isNotNull(bean.getNotify_user_ids()) && (FolderKeyUtils.all.equals(bean.getNotify_user_ids()) || ("," + bean.getNotify_user_ids() + ",").contains("," + new_user_id + ","))) {
                AssignmentModel assignment_extra_data = bean.getAssignment_extra_data();
                if (assignment_extra_data != null) {
                    String constant = assignment_extra_data.getDefault_constant_at();
                    for (ProgressModel model : assignment_extra_data.getProgress() != null ? assignment_extra_data.getProgress() : new ArrayList<ProgressModel>()) {
                        // Each progress entry must have a non-null user id, since equals is called
                        // on it. The first match wins.
                        if (model.getUser_id().equals(new_user_id)) {
                            constant = model.getConstant_at();
                            break;
                        }
                    }
                    // An empty per-user value falls back to the default. A null assignment model
                    // skips this block and returns the bean's constant_at.
                    if (StringUtils.isNotNull(constant)) {
                        return constant;
                    } else {
                        return assignment_extra_data.getDefault_constant_at();
                    }
                }
            }
        }

        return bean.getConstant_at();
    }

    /**
     * 获取待办（返回指定用户的常量, user_id为空则默认为当前登录用户）
     */
    public static String getTodoUserConstantAt(String user_id, StandBysChildBean bean) {
        // Runs the same per-user path as getTodoConstantAt but with no team check and no aggregate
        // branch, so user_id only picks whose entry to read.
        String new_user_id = user_id;
        if (StringUtils.isNull(new_user_id)) {
            new_user_id = SPUtil.getString(KeyUtil.user_id, "");
        }

        if (StringUtils.isNotNull(bean.getNotify_user_ids()) && (FolderKeyUtils.all.equals(bean.getNotify_user_ids()) || ("," + bean.getNotify_user_ids() + ",").contains("," + new_user_id + ","))) {
            AssignmentModel assignment_extra_data = bean.getAssignment_extra_data();
            if (assignment_extra_data != null) {
                String constant = assignment_extra_data.getDefault_constant_at();
                for (ProgressModel model : assignment_extra_data.getProgress() != null ? assignment_extra_data.getProgress() : new ArrayList<ProgressModel>()) {
                    if (model.getUser_id().equals(new_user_id)) {
                        constant = model.getConstant_at();
                        break;
                    }
                }
                if (StringUtils.isNotNull(constant)) {
                    return constant;
                } else {
                    return assignment_extra_data.getDefault_constant_at();
                }
            }
        }

        return bean.getConstant_at();
    }

    /**
     * 检测当完成待办是否可用
     */
    public static boolean isCanTodoDoneClick(StandBysChildBean bean, String assignee) {
        String user_id = "";
        // The "all" and "NotAssigned" filters map to an empty user id, which isNoteMe treats as
        // the current user.
        if (FolderKeyUtils.all.equals(assignee) || "NotAssigned".equals(assignee)) {
            user_id = "";
        } else {
            user_id = assignee;
        }

        boolean isUndone = !isDone(bean);
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isContantMe = !StringUtils.isNull(bean.getTeam_id()) && !StringUtils.isNull(bean.getNotify_user_ids()) && !FolderKeyUtils.all.equals(bean.getNotify_user_ids()) && !("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",") ? false : true;
        boolean isOperate = judgeRoleCanOperate(bean.getTeam_id());
        // The current user's id is dereferenced directly, so it must be non-null. isDoerMe
        // compares it with the recorded doer.
        boolean isDoerMe = userMessageBean.getUser_id().equals(bean.getDoer_id());

        return isUndone ? (!isNoteMe(user_id) && (isContantMe && !isOverMe(bean))) :
                (!isNoteMe(user_id) && (isDoerMe || isOperate));
    }

    /**
     * Returns true when user_id names someone other than the stored current user. Empty,
     * "NotAssigned" and "all" return false. For example, with stored id "7", the argument "9"
     * gives true and "7" gives false.
     */
    public static boolean isNoteMe(String user_id) {
        String myUserId =  SPUtil.getString(KeyUtil.user_id, "");
        if(StringUtils.isNotNull(user_id) && ("NotAssigned".equals(user_id) || FolderKeyUtils.all.equals(user_id))) {
            user_id = myUserId;
        }

        if (StringUtils.isNotNull(user_id) && !user_id.equals(myUserId)) {
            return true;
        }
        return false;
    }

    /**
     * 判断该笔记是否已过期（待办为已完成或放弃）
     *
     * @param object
     * @return
     */
    public static boolean isNoteOutdated(Object object) {
        boolean res = false;
        if (object instanceof StandBysChildBean) {
            res = isDone((StandBysChildBean) object);

        } else if (object instanceof RemindChildBean) {
            RemindChildBean bean = (RemindChildBean) object;
            // Only one-time reminders can expire, so any other pattern returns false without a
            // time check.
            if (!"once".equals(bean.getRemind_pattern())) {
                return false;
            }
            int year = bean.getRemind_year();
            int month = bean.getRemind_month();
            int day = bean.getRemind_day();
            int houer = bean.getRemind_hour();
            int minutes = bean.getRemind_minute();

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            // The stored month is 1-based while Calendar.MONTH is 0-based, hence the minus one.
            // Seconds are zeroed, so the reminder counts as outdated as soon as now passes the
            // start of its minute.
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, houer);
            cal.set(Calendar.MINUTE, minutes);
            cal.set(Calendar.SECOND, 0);
            long targetTime = cal.getTimeInMillis();
            boolean outdated = System.currentTimeMillis() > targetTime;
            res = outdated;

        } else if (object instanceof TimeLineModeBean) {
            // Timeline beans have no pattern check, so their stored date and time are always
            // compared with the current time.
            TimeLineModeBean bean = (TimeLineModeBean) object;
            int year = bean.getRemind_year();
            int month = bean.getRemind_month();
            int day = bean.getRemind_day();
            int houer = bean.getRemind_hour();
            int minutes = bean.getRemind_minute();

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, houer);
            cal.set(Calendar.MINUTE, minutes);
            cal.set(Calendar.SECOND, 0);
            long targetTime = cal.getTimeInMillis();
            boolean outdated = System.currentTimeMillis() > targetTime;
            res = outdated;
        }
        return res;
    }
}
