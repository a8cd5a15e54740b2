/*
 * Builds and handles the bottom-sheet menus for the folder screen: one for the folder area of a
 * personal account or a team, one for a top-level folder (default or ordinary), and one for a
 * subfolder. Each menu is built from the owner's type and, for teams, the current user's role, and
 * some items are shown but marked disabled. Picking a disabled item opens a permission dialog
 * instead of acting. Enabled picks pass free-tier checks and, where notes are affected, a
 * confirmation dialog. They then go to the user or team folder helper, chosen by whether a team id
 * is present. On completion, local models are removed where needed and an EventBus event is posted
 * so screens refresh.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.activity.team.TeamTransferActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.callback.FolderOperationCallBack;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamFolderOperationHelper;
import com.solbeto.aiyanote.helper.user.UserFolderOperationHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderMoveDialog;
import com.solbeto.aiyanote.view.RenameTeamDialog;
import com.solbeto.aiyanote.view.ResetTeamCodeDialog;
import com.solbeto.aiyanote.view.TeamDeleteDialog;
import com.solbeto.aiyanote.view.TeamDisbandDialog;
import com.solbeto.aiyanote.view.TeamKeyUtils;
import com.solbeto.aiyanote.view.UpdateTeamDefaultRoleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FolderViewOperationUtil {
    private Context context;
    /**
     * Lazily created shared instance. getInstance builds it on first use with the application
     * object rather than an activity, so every method that shows UI takes its Activity as a
     * parameter instead.
     */
    private static FolderViewOperationUtil instance;

    /**
     * Public, so callers may also build separate instances; the shared one comes only from
     * getInstance.
     */
    public FolderViewOperationUtil(Context context) {
        this.context = context;
    }

    public static FolderViewOperationUtil getInstance() {
        // Logs on every call, not only when the instance is first created.
        LogUtil.i("----------文件夹界面操作----------");
        if (instance == null) {
            instance = new FolderViewOperationUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * 创建文件夹
     *
     * @param activity
     * @param object       UserMessageBean或者ContactManagementBean
     * @param parentFolder null或者FolderBean (为FolderBean时说明是创建子文件夹)
     */
    public void createFolder(Activity activity, Object object, Object parentFolder, FolderOperationCallBack callBack) {
        // Folder cap check runs before any dialog opens. With a limit of 50 and 50 folders already
        // stored, 50 >= 50 shows the toast and returns, so nothing is built or shown. The limit is
        // read from the signed-in user's message bean even when the new folder belongs to a team.
        if (FolderBeanUntils.getInstance().getFolderCount() >= UserMessageHelper.getInstance().getUserMessageBean().getMax_folder_num()) {
            ToastUtil.show("文件夹数量超过限制");
            return;
        }
        // The bean is filled before the name dialog opens and only its name is set later, in the
        // dialog callback. The id and timestamps therefore reflect when the menu item was picked,
        // not when the name was confirmed.
        FolderBean folderBean = new FolderBean();
        // The owner's type decides which id is set: a UserMessageBean sets user_id and a
        // ContactManagementBean sets team_id. Any other object sets neither.
        if (object instanceof UserMessageBean) {
            folderBean.setUser_id(((UserMessageBean) object).getUser_id());
        }
        if (object instanceof ContactManagementBean) {
            folderBean.setTeam_id(((ContactManagementBean) object).getTeam_id());
        }
        // Any parentFolder that is not a FolderBean, including null or a FolderSettingBean, yields
        // an empty parent id and so a top-level folder.
        folderBean.setParent_folder_id(parentFolder instanceof FolderBean ? ((FolderBean) parentFolder).getFolder_id() : "");
        folderBean.setFolder_icon("");
        // The id is the clock in milliseconds as text, and create_at is a separate clock read
        // divided by 1000. At 5000 ms the id is "5000" and create_at is 5.
        folderBean.setFolder_id(System.currentTimeMillis() + "");
        folderBean.setCreate_at(System.currentTimeMillis() / 1000);
        folderBean.setFold_at(SystemUtil.getlongcurrentTimeMillis());
        folderBean.setDelete_at(0L);
        // onInputData receives the entered name. Dismissing the dialog does nothing, so no folder
        // is created and callBack is never called.
        DialogUtil.showFolderDialog(activity, "添加文件夹", "", "请输入文件夹名称", new DialogUtil.DataCallBack() {
            @Override
            public void onInputData(String data) {
                folderBean.setFolder_name(data);
                // Routing follows the team id stored on the bean, which is only set for a
                // ContactManagementBean owner. Null or empty goes to the user helper and anything
                // else to the team helper; both receive the caller's callBack unchanged.
                if (StringUtils.isNull(folderBean.getTeam_id())) {
                    UserFolderOperationHelper.getInstance().createFolder(folderBean, callBack);
                } else {
                    TeamFolderOperationHelper.getInstance().createFolder(folderBean, callBack);
                }
            }

            @Override
            public void onDissMiss() {

            }

        });
    }

    /**
     * 显示文件夹模块的菜单
     *
     * @param activity
     * @param object
     */
    public void showFolderModelMenu(Activity activity, Object object) {
        // Each item carries a label, an icon resource and the number 19. The four-argument form
        // with true marks an item disabled: it still appears, but picking it triggers the
        // permission dialog rather than the action.
        List<MenuItemBean> list = new ArrayList<>();
        if (object instanceof UserMessageBean) {
            list.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19));
        } else if (object instanceof ContactManagementBean) {
            //判断是什么角色
            ContactManagementBean contactBean = (ContactManagementBean) object;
            //当前用户在团队的角色，team_creater=创建者，team_manager=管理员，其余为普通团员
            if (TeamKeyUtils.team_creater.equals(contactBean.getMy_team_role())) {
                // Creator list: every item is enabled. It includes deleting the team but has no
                // item for leaving it.
                list.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19));
                list.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19));
                list.add(new MenuItemBean("删除团队", R.mipmap.contact_sc, 19));
                list.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19));
                list.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19));
                list.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19));
                list.add(new MenuItemBean("团队成员管理", R.mipmap.contact_cy, 19));
                list.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19));
                list.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19));
            } else if (TeamKeyUtils.team_manager.equals(contactBean.getMy_team_role())) {
                // Manager list: besides leaving, only adding folders and member management are
                // enabled. Invite, disband, transfer, rename, passcode and default-role items are
                // shown disabled.
                list.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19));
                list.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                list.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19, true));
                list.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19, true));
                list.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                list.add(new MenuItemBean("团队成员管理", R.mipmap.contact_cy, 19));
                list.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19, true));
                list.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19, true));
                list.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
            } else {
                // Any other role string, null included, lands here. Only viewing members and
                // leaving are enabled; even adding a folder is disabled.
                list.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19, true));
                list.add(new MenuItemBean("邀请好友加入团队", R.mipmap.contact_yq_1, 19, true));
                list.add(new MenuItemBean("解散团队", R.mipmap.contact_js, 19, true));
                list.add(new MenuItemBean("转让团队", R.mipmap.contact_zr, 19, true));
                list.add(new MenuItemBean("重命名", R.mipmap.contact_cmm_1, 19, true));
                list.add(new MenuItemBean("查看团队成员", R.mipmap.contact_cy, 19));
                list.add(new MenuItemBean("修改入团口令", R.mipmap.contact_xg, 19, true));
                list.add(new MenuItemBean("修改入团默认权限", R.mipmap.team_role_qx, 19, true));
                list.add(new MenuItemBean("退出团队", R.mipmap.contact_tc, 19));
            }
        } else {
            // Any other object type, null included, shows no menu at all.
            return;
        }
        // The same selection closure serves both owner kinds, so it re-checks the object's type.
        // For a personal account only the add-folder label has a case.
        DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                if (object instanceof ContactManagementBean) {
                    ContactManagementBean contactBean = (ContactManagementBean) object;
                    // The disabled check comes before the switch, so a disabled label never
                    // reaches its case. Creator items are never disabled, so the message only
                    // needs to tell managers apart from everyone else.
                    if (menuItemBean.isDisable()) {
                        String error = "";
                        if ("team_manager".equals(contactBean.getMy_team_role())) {
                            error = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            error = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }

                        // The button opens the team details screen with mode 2, the same call the
                        // member items use. Cancelling does nothing.
                        new CustomTeamErrorDialog(activity, "无权限提示", error, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                            @Override
                            public void onView() {
                                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                        return;
                    }
                    // The switch matches on label text, so each case must equal the string used
                    // when the list was built. A label that matches no case does nothing.
                    switch (menuItemBean.getContent()) {
                        case "添加文件夹"://只有团队创建者和管理员能申请
                            // A free-tier user acting on a team gets the VIP dialog and returns
                            // before any folder dialog opens. The same guard precedes disband,
                            // transfer, rename and default-role changes, and inviting.
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            // Null parent makes the folder top-level. The posted event carries no
                            // object data, unlike the subfolder path, which attaches the parent.
                            createFolder(activity, contactBean, null, new FolderOperationCallBack() {
                                @Override
                                public void onFinish() {
                                    Event event = new Event();
                                    event.setWhat("create_folder");
                                    EventBus.getDefault().post(event);
                                }
                            });
                            break;
                        //以下是团队创建者的权限，管理员没有
                        case "删除团队":
                            // Counts this team's notes across seven tables: ordinary notes plus
                            // the main and child tables for stand-by, remind and time line. Unlike
                            // the other team actions, delete runs without the free-tier check.
                            long noteCount = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long standNoteCount = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long standChildCount = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long remindNoteCount = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long remindChildCount = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long timeNoteCount = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long timeChildCount = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            // If any of the seven counts is above zero, a dialog lets the user
                            // choose delete or disband, and cancel does nothing. With all counts
                            // zero the team is deleted at once, with no confirmation.
                            if (noteCount > 0 || standNoteCount > 0 || standChildCount > 0 || remindNoteCount > 0 || remindChildCount > 0 || timeNoteCount > 0 || timeChildCount > 0) {
                                TeamDeleteDialog teamDeleteDialog = new TeamDeleteDialog(activity, contactBean);
                                teamDeleteDialog.setOnTeamOperationListener(new TeamDeleteDialog.OnTeamOperationListener() {
                                    @Override
                                    public void onDelete() {
                                        teamDelete(contactBean);
                                    }

                                    @Override
                                    public void onDisband() {
                                        teamBreak(contactBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                teamDeleteDialog.show();
                            } else {
                                teamDelete(contactBean);
                            }
                            break;
                        case "解散团队":
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            // Uses the same seven counts as delete. Here the empty case goes
                            // straight to disband, while the dialog shown for a non-empty team
                            // still offers delete as the other choice.
                            long team_note_count = OrdinaryUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_stand_note_count = StandByUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_stand_child_count = StandByChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_remind_note_count = RemindUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_remind_child_count = RemindChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_time_note_count = TimeLineUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            long team_time_child_count = TimeLineChildUntils.getInstance().getTeamNoteCount(contactBean.getTeam_id());
                            if (team_note_count > 0 || team_stand_note_count > 0 || team_stand_child_count > 0 || team_remind_note_count > 0 || team_remind_child_count > 0 || team_time_note_count > 0 || team_time_child_count > 0) {
                                TeamDisbandDialog teamDisbandDialog = new TeamDisbandDialog(activity, contactBean);
                                teamDisbandDialog.setOnTeamOperationListener(new TeamDisbandDialog.OnTeamOperationListener() {
                                    @Override
                                    public void onDelete() {
                                        teamDelete(contactBean);
                                    }

                                    @Override
                                    public void onDisband() {
                                        teamBreak(contactBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                teamDisbandDialog.show();
                            } else {
                                teamBreak(contactBean);
                            }
                            break;
                        case "转让团队":
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            // Transfer continues on a separate screen keyed only by the team id.
                            TeamTransferActivity.gotoActivity(activity, contactBean.getTeam_id());
                            break;

                        case "团队成员管理":
                        case "查看团队成员":
                            // Both labels lead to the same details screen; which label appears
                            // depends only on the role.
                            ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                            break;

                        case "修改入团口令":
                        case "邀请好友加入团队":
                            // Only the invite label is blocked for free-tier users. A free-tier
                            // pick of the passcode item goes on to the dialog. Both labels open
                            // the same ResetTeamCodeDialog.
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                if ("邀请好友加入团队".equals(menuItemBean.getContent())) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                            }
                            new ResetTeamCodeDialog(activity, contactBean).show();
                            break;

                        case "重命名":
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            new RenameTeamDialog(activity, contactBean).show();
                            break;

                        case "修改入团默认权限":
                            if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                return;
                            }
                            new UpdateTeamDefaultRoleDialog(activity, contactBean).show();
                            break;

                        case "退出团队":
                            // Leaving asks for confirmation first; the onFail path does nothing.
                            DialogUtil.showCommDialog(activity, "提示", "退出该团队后，你将无法再查看/编辑团队内的所有便签，确定退出吗？", new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    // On success the returned team model is removed locally and
                                    // "team_date_change" is posted for listeners to reload team
                                    // data. The toast appears only when the application's
                                    // operate-toast flag is on. A failure shows the helper's error
                                    // text.
                                    TeamContactManagementHelper.getInstance().TeamLeave(contactBean, new TeamContactManagementHelper.TeamCallBack() {
                                        @Override
                                        public void onSuccess(ContactManagementBean contactManagementBean) {
                                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                ToastUtil.show("退出成功");
                                            }
                                            ModelHelper.getInstance().deleteModel(contactManagementBean);
                                            Event event = new Event();
                                            event.setWhat("team_date_change");
                                            EventBus.getDefault().post(event);
                                        }

                                        @Override
                                        public void onFailed(String error) {
                                            ToastUtil.show(error);
                                        }
                                    });
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                            break;
                    }
                } else if (object instanceof UserMessageBean) {
                    switch (menuItemBean.getContent()) {
                        case "添加文件夹":
                            createFolder(activity, object, null, new FolderOperationCallBack() {
                                @Override
                                public void onFinish() {
                                    Event event = new Event();
                                    event.setWhat("create_folder");
                                    EventBus.getDefault().post(event);
                                }
                            });
                            break;
                    }
                }
            }

            @Override
            public void onDismiss() {

            }

        });
    }

    /**
     * Disbands the team through the contact helper. Success follows the same order as leaving:
     * optional toast, then removal of the bean the callback returns, then the "team_date_change"
     * event. Failure shows the error text as a toast.
     */
    private void teamBreak(ContactManagementBean contactBean) {
        TeamContactManagementHelper.getInstance().TeamBreak(contactBean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean contactManagementBean) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    ToastUtil.show("解散成功");
                }
                ModelHelper.getInstance().deleteModel(contactManagementBean);
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Same shape as teamBreak but calls TeamDelete and uses the delete toast. Only the helper call
     * and the message differ, so listeners cannot tell delete and disband apart by the event.
     */
    private void teamDelete(ContactManagementBean contactBean) {
        TeamContactManagementHelper.getInstance().TeamDelete(contactBean, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean contactManagementBean) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    ToastUtil.show("删除成功");
                }
                ModelHelper.getInstance().deleteModel(contactManagementBean);
                Event event = new Event();
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * 显示父级文件夹菜单 父级文件夹包括默认文件夹和普通文件夹
     *
     * @param activity
     * @param object
     * @param parentObject
     */
    public void showParentFolderMenu(Activity activity, Object object, Object parentObject) {
        // A FolderSettingBean parent is handled as the default folder and a FolderBean parent as
        // an ordinary top-level folder. For any other parent type the list stays empty, and an
        // empty menu is still shown.
        List<MenuItemBean> list = new ArrayList<>();
        // Default folder: delete, disband and add-subfolder are always disabled. Rename is enabled
        // for a personal account and, for a team, depends on the role flag.
        if (parentObject instanceof FolderSettingBean) {
            if (object instanceof UserMessageBean) {
                list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, true));
                list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, true));
                list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19));
                list.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19, true));
            } else if (object instanceof ContactManagementBean) {
                ContactManagementBean bean = (ContactManagementBean) object;
                // True for any role other than creator or manager, null included.
                boolean disable = !"team_creater".equals(bean.getMy_team_role()) && !"team_manager".equals(bean.getMy_team_role());
                list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, true));
                list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, true));
                list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, disable));
                list.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19, true));
            } else {
                return;
            }
        } else if (parentObject instanceof FolderBean) {
            // Ordinary folder on a personal account: every item is enabled.
            if (object instanceof UserMessageBean) {
                list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19));
                list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19));
                list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19));
                list.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19));
            } else if (object instanceof ContactManagementBean) {
                ContactManagementBean bean = (ContactManagementBean) object;
                // All four items share one flag, so plain members lose every action and creators
                // and managers get every action.
                boolean disable = !"team_creater".equals(bean.getMy_team_role()) && !"team_manager".equals(bean.getMy_team_role());
                list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, disable));
                list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, disable));
                list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, disable));
                list.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19, disable));
            } else {
                return;
            }
        }
        // The selection callback first works out an error message. A non-empty message means the
        // pick is refused, and the switch below runs only when it stays empty.
        DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
                String error = "";
                String buttonText = "查看团队成员";
                // Default-folder refusals take priority. A team member picking rename on a default
                // folder therefore sees the default-folder text, not the role text. The "好的"
                // button has no effect, because onView acts only on the members label.
                if (parentObject instanceof FolderSettingBean && menuItemBean.isDisable()) {
                    error = "此文件夹为默认文件夹，不可删除/解散/添加子文件夹。";
                    buttonText = "好的";
                } else if (object instanceof ContactManagementBean) {
                    // Role messages apply only to team folders. On a personal account nothing
                    // under an ordinary folder is disabled, so error stays empty.
                    ContactManagementBean contactBean = (ContactManagementBean) object;
                    if (menuItemBean.isDisable()) {
                        if ("team_manager".equals(contactBean.getMy_team_role())) {
                            error = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            error = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }
                    }
                }

                if (StringUtils.isNotNull(error)) {
                    // Copied into a final local because the anonymous callback cannot capture
                    // buttonText, which is reassigned above.
                    final String buttonLabel = buttonText;
                    new CustomTeamErrorDialog(activity, "无权限提示", error, buttonLabel, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onView() {
                            if (object instanceof ContactManagementBean && "查看团队成员".equals(buttonLabel)) {
                                ContactManagementBean contactBean = (ContactManagementBean) object;
                                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    return;
                }

                switch (menuItemBean.getContent()) {
                    case "添加子文件夹":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // The parent becomes the new folder's parent only when it is a FolderBean.
                        // Default folders never get here, since add-subfolder is always disabled
                        // for them. The event carries the parent so listeners know which folder to
                        // refresh.
                        createFolder(activity, object, parentObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                Event event = new Event();
                                event.setWhat("create_folder");
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;

                    case "重命名":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // renameFolder sends a default folder to the default-setting update and
                        // renames an ordinary folder by its id.
                        renameFolder(activity, object, parentObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.rename_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;

                    case "解散文件夹":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // The local model is removed, and the disband event posted, only after the
                        // helper reports completion through onFinish.
                        disbandFolder(activity, object, parentObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                ModelHelper.getInstance().deleteModel(parentObject);
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.disband_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;

                    case "删除文件夹":
                        // Delete has no free-tier check here, unlike the other three actions in
                        // this menu.
                        deleteFolder(activity, object, parentObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                ModelHelper.getInstance().deleteModel(parentObject);
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.delete_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }

        });
    }

    /**
     * 显示子级文件夹菜单
     *
     * @param activity
     * @param object
     * @param parentObject
     * @param childObject
     */
    public void showChildFolderMenu(Activity activity, Object object, Object parentObject, FolderBean childObject) {
        // Subfolder menu: the same items as a top-level folder, except that move replaces
        // add-subfolder. A personal account gets all of them enabled.
        List<MenuItemBean> list = new ArrayList<>();
        if (object instanceof UserMessageBean) {
            list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19));
            list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19));
            list.add(new MenuItemBean("移动", R.mipmap.folder_yd_1, 19));
            list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19));
        } else if (object instanceof ContactManagementBean) {
            ContactManagementBean contactBean = (ContactManagementBean) object;
            // One flag for all four items: true for any role other than creator or manager, null
            // included.
            boolean defaultState = !"team_creater".equals(contactBean.getMy_team_role()) && !"team_manager".equals(contactBean.getMy_team_role());
            list.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, defaultState));
            list.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, defaultState));
            list.add(new MenuItemBean("移动", R.mipmap.folder_yd_1, 19, defaultState));
            list.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, defaultState));
        } else {
            return;
        }
        DialogUtil.ShowTeamMenuBottomDialog(activity, list, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {

                // Only team menus can contain disabled items, so the permission check is limited
                // to that branch.
                if (object instanceof ContactManagementBean) {
                    ContactManagementBean contactBean = (ContactManagementBean) object;
                    if (menuItemBean.isDisable()) {
                        String error = "";
                        if ("team_manager".equals(contactBean.getMy_team_role())) {
                            error = "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作";
                        } else {
                            error = "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        }

                        new CustomTeamErrorDialog(activity, "无权限提示", error, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                            @Override
                            public void onView() {
                                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, contactBean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                        return;
                    }
                }

                switch (menuItemBean.getContent()) {
                    case "重命名":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // Acts on the subfolder, but the event carries parentObject, so listeners
                        // refresh the parent's contents.
                        renameFolder(activity, object, childObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.rename_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;

                    case "移动":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // A personal account passes an empty team id. The dialog also receives the
                        // moved folder's own id.
                        String team_id = object instanceof UserMessageBean ? "" : ((ContactManagementBean) object).getTeam_id();
                        FolderMoveDialog moveDialog = new FolderMoveDialog(activity, team_id, childObject.getFolder_id());
                        moveDialog.setOnItemClickListener(new FolderMoveDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(FolderBean moveChildFolderBean) {
                                // The picked folder is the destination and childObject is the
                                // folder being moved. Completion posts "create_folder" rather than
                                // a move-specific key, with the old parent as data.
                                folder_move(moveChildFolderBean, childObject, new FolderOperationCallBack() {
                                    @Override
                                    public void onFinish() {
                                        Event event = new Event();
                                        event.setWhat("create_folder");
                                        event.setObjectData(parentObject);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }
                        });
                        moveDialog.show();
                        break;


                    case "解散文件夹":
                        if (object instanceof ContactManagementBean && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // The removed model is the subfolder itself, while the event still carries
                        // the parent.
                        disbandFolder(activity, object, childObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                ModelHelper.getInstance().deleteModel(childObject);
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.disband_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;


                    case "删除文件夹":
                        // Like the parent menu, deleting a subfolder skips the free-tier check.
                        deleteFolder(activity, object, childObject, new FolderOperationCallBack() {
                            @Override
                            public void onFinish() {
                                ModelHelper.getInstance().deleteModel(childObject);
                                Event event = new Event();
                                event.setWhat(EventKeyUtils.delete_folder);
                                event.setObjectData(parentObject);
                                EventBus.getDefault().post(event);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }

        });
    }

    /**
     * 移动
     *
     * @param moveFolderBean
     * @param oldfolderBean
     */
    private void folder_move(FolderBean moveFolderBean, FolderBean oldfolderBean, FolderOperationCallBack callBack) {
        // Routing uses the moved folder's own team id, not the destination's. The wrapper only
        // forwards onFinish to the caller's callback.
        if (StringUtils.isNull(oldfolderBean.getTeam_id())) {
            UserFolderOperationHelper.getInstance().folder_move(moveFolderBean, oldfolderBean, new FolderOperationCallBack() {
                @Override
                public void onFinish() {
                    callBack.onFinish();
                }
            });
        } else {
            TeamFolderOperationHelper.getInstance().folder_move(moveFolderBean, oldfolderBean, new FolderOperationCallBack() {
                @Override
                public void onFinish() {
                    callBack.onFinish();
                }
            });
        }
    }

    /**
     * 默认文件夹或普通文件夹解散
     *
     * @param activity
     * @param object       UserMessageBean或者ContactManagementBean
     * @param folderObject FolderBean或者FolderSettingBean，为解散的文件夹
     * @param callBack
     */
    private void disbandFolder(Activity activity, Object object, Object folderObject, FolderOperationCallBack callBack) {
        // Counts notes across four tables: ordinary, stand-by, remind and time line. The child
        // tables counted for teams are not included here. Only a FolderBean is counted, so a
        // FolderSettingBean keeps zero.
        int folderNum = 0;
        if (folderObject instanceof FolderBean) {
            //统计此文件夹下的便签数量
            folderNum = OrdinaryUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + StandByUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + RemindUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + TimeLineUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id());
        }
        // With notes inside, the dialog's disband choice acts and its delete choice does nothing,
        // so deleting cannot be chosen from this path.
        if (folderNum > 0) {
            TeamDisbandDialog teamDeleteDialog = new TeamDisbandDialog(activity, folderObject);
            teamDeleteDialog.setOnTeamOperationListener(new TeamDisbandDialog.OnTeamOperationListener() {
                @Override
                public void onDelete() {

                }

                @Override
                public void onDisband() {
                    // Personal folders are disbanded by folder id alone; team folders also pass
                    // the team id. Any other owner type makes no call, and callBack does not fire.
                    if (object instanceof UserMessageBean) {
                        UserFolderOperationHelper.getInstance().disbandFolder(((FolderBean) folderObject).getFolder_id(), callBack);
                    } else if (object instanceof ContactManagementBean) {
                        TeamFolderOperationHelper.getInstance().disbandFolder(((ContactManagementBean) object).getTeam_id(), ((FolderBean) folderObject).getFolder_id(), callBack);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            teamDeleteDialog.show();
        } else {
            // A FolderSettingBean arrives here with a zero count and no call is made, so callBack
            // never fires. The menus keep disband disabled for default folders.
            if (folderObject instanceof FolderBean) {
                if (object instanceof UserMessageBean) {
                    UserFolderOperationHelper.getInstance().disbandFolder(((FolderBean) folderObject).getFolder_id(), callBack);
                } else if (object instanceof ContactManagementBean) {
                    TeamFolderOperationHelper.getInstance().disbandFolder(((ContactManagementBean) object).getTeam_id(), ((FolderBean) folderObject).getFolder_id(), callBack);
                }
            }
        }
    }

    /**
     * 删除文件夹
     *
     * @param object       UserMessageBean或者ContactManagementBean
     * @param folderObject FolderBean或FolderSettingBean，为要删除的文件夹
     */
    private void deleteFolder(Activity activity, Object object, Object folderObject, FolderOperationCallBack callBack) {

        // Counts notes the same way as disbandFolder, over four tables and for a FolderBean only.
        int folderNum = 0;
        if (folderObject instanceof FolderBean) {
            //统计此文件夹下的便签数量
            folderNum = OrdinaryUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + StandByUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + RemindUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id()) + TimeLineUntils.getInstance().getFolderNoteCount(((FolderBean) folderObject).getFolder_id());
        }

        // With notes inside, both choices act: delete removes the folder and disband goes to the
        // disband helper. Both finish through the same callBack, so callers post the delete event
        // and drop the model either way.
        if (folderNum > 0) {
            TeamDeleteDialog teamDeleteDialog = new TeamDeleteDialog(activity, folderObject);
            teamDeleteDialog.setOnTeamOperationListener(new TeamDeleteDialog.OnTeamOperationListener() {
                @Override
                public void onDelete() {
                    if (object instanceof UserMessageBean) {
                        UserFolderOperationHelper.getInstance().deleteFolder(((FolderBean) folderObject).getFolder_id(), callBack);
                    } else if (object instanceof ContactManagementBean) {
                        TeamFolderOperationHelper.getInstance().deleteFolder(((ContactManagementBean) object).getTeam_id(), ((FolderBean) folderObject).getFolder_id(), callBack);
                    }
                }

                @Override
                public void onDisband() {
                    if (object instanceof UserMessageBean) {
                        UserFolderOperationHelper.getInstance().disbandFolder(((FolderBean) folderObject).getFolder_id(), callBack);
                    } else if (object instanceof ContactManagementBean) {
                        TeamFolderOperationHelper.getInstance().disbandFolder(((ContactManagementBean) object).getTeam_id(), ((FolderBean) folderObject).getFolder_id(), callBack);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            teamDeleteDialog.show();
        } else {
            // An empty folder is deleted without confirmation. A FolderSettingBean makes no call
            // and never reaches callBack.
            if (folderObject instanceof FolderBean) {
                if (object instanceof UserMessageBean) {
                    UserFolderOperationHelper.getInstance().deleteFolder(((FolderBean) folderObject).getFolder_id(), callBack);
                } else if (object instanceof ContactManagementBean) {
                    ContactManagementBean contactManagementBean = (ContactManagementBean) object;
                    TeamFolderOperationHelper.getInstance().deleteFolder(contactManagementBean.getTeam_id(), ((FolderBean) folderObject).getFolder_id(), callBack);
                }
            }
        }
    }

    /**
     * 重命名任意文件夹的名字
     *
     * @param activity
     * @param object       UserMessageBean或者ContactManagementBean
     * @param folderObject FolderSettingBean或者FolderBean，重命名的文件夹
     * @param callback
     */
    public void renameFolder(Activity activity, Object object, Object folderObject, FolderOperationCallBack callback) {
        // The dialog opens prefilled with the current name; for any other type the field starts
        // empty.
        String folderName = "";
        if (folderObject instanceof FolderSettingBean) {
            folderName = ((FolderSettingBean) folderObject).getFolder_name();
        } else if (folderObject instanceof FolderBean) {
            folderName = ((FolderBean) folderObject).getFolder_name();
        }
        DialogUtil.showFolderDialog(activity, "重命名", folderName, "请输入文件夹名称", new DialogUtil.DataCallBack() {
            @Override
            public void onInputData(String data) {
                // A default folder is renamed through the default-setting update, which takes no
                // folder id; a team also passes its team id. Any owner that is not a
                // ContactManagementBean, null included, takes the personal path.
                if (folderObject instanceof FolderSettingBean) {
                    if (object instanceof ContactManagementBean) {
                        ContactManagementBean contactBean = (ContactManagementBean) object;
                        TeamFolderOperationHelper.getInstance().modifyDefaultTodoSetting(contactBean.getTeam_id(), data, callback);
                    } else {
                        UserFolderOperationHelper.getInstance().modifyDefaultTodoSetting(data, callback);
                    }
                } else if (folderObject instanceof FolderBean) {
                    // An ordinary folder is renamed by folder id, and the team path needs the team
                    // id as well. Any other folder type makes no call, so callback never fires.
                    FolderBean folderBean = (FolderBean) folderObject;
                    if (object instanceof ContactManagementBean) {
                        ContactManagementBean contactBean = (ContactManagementBean) object;
                        TeamFolderOperationHelper.getInstance().renameFolder(contactBean.getTeam_id(), folderBean.getFolder_id(), data, callback);
                    } else {
                        UserFolderOperationHelper.getInstance().renameFolder(folderBean.getFolder_id(), data, callback);
                    }
                }

            }

            @Override
            public void onDissMiss() {

            }

        });
    }

    public interface CallBack {
        void onSuccess();

        void onFailed();
    }
}
