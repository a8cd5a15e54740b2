/*
 * Decides what happens when a note item is tapped: whether a privacy lock must be cleared, whether
 * login or storage permission is required, and which detail or edit screen to open. The privacy
 * checks read each bean's privacy flag and note id, then ask isUnLockExist whether that id appears
 * in the shared collection from PrivacyShowUtil, so results depend on what that collection holds
 * at call time. GoNoteDetails and JudgeSkipChangNote call GetNoteHavePrivacy first. When it is
 * true, they route navigation through DialogUtil.showAllUnLickDialog so the screen opens only from
 * its success callback. Two small helpers read a to-do child's closed flag and map login state
 * plus team id to an operation code.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;

import java.util.List;

/**
 * 描述: 为了方便判断点击便签时是否满足条件进行一些操作的类
 */
public class NoteJudgeUtil {


    /**
     * 是否需要解锁
     *
     * @param lists 便签
     */
    public static boolean GetListHavePrivacy(List<?> lists) {
        // Scans items in order and stops at the first one that is still locked, so an empty list
        // returns false. Each of the four handled bean types is checked the same way: Util.isLocal
        // must be false for its privacy value, that value must equal "on", and its note id must be
        // absent from the unlocked collection. Elements of any other type, including MoveBean, are
        // skipped.
        for (Object ti : lists) {
            if (ti instanceof OrdinaryBean) {
                OrdinaryBean temp = (OrdinaryBean) ti;
                if (!Util.isLocal(temp.getPrivacy())) {
                    if ("on".equals(temp.getPrivacy())) {
                        // A private note counts as locked only while isUnLockExist does not find
                        // it, so an id already present in the unlocked collection, or an "all"
                        // entry there, lets it pass.
                        if (!isUnLockExist(temp.getNote_id())) {
                            return true;
                        }
                    }
                }

            } else if (ti instanceof StandBysBean) {
                StandBysBean temp = (StandBysBean) ti;
                if (!Util.isLocal(temp.getPrivacy())) {
                    if ("on".equals(temp.getPrivacy())) {
                        if (!isUnLockExist(temp.getNote_id())) {
                            return true;
                        }
                    }
                }

            } else if (ti instanceof RemindBean) {
                RemindBean temp = (RemindBean) ti;
                if (!Util.isLocal(temp.getPrivacy())) {
                    if ("on".equals(temp.getPrivacy())) {
                        if (!isUnLockExist(temp.getNote_id())) {
                            return true;
                        }
                    }
                }

            } else if (ti instanceof TimeLineBean) {
                TimeLineBean temp = (TimeLineBean) ti;
                if (!Util.isLocal(temp.getPrivacy())) {
                    if (temp.getPrivacy().equals("on")) {
                        if (!isUnLockExist(temp.getNote_id())) {
                            return true;
                        }
                    }
                }

            }

        }
        // Reached only when no element matched, so a list of public or already unlocked notes
        // returns false.
        return false;
    }


    /**
     * 是否需要解锁
     *
     * @param ti 便签
     */
    public static boolean GetNoteHavePrivacy(Object ti) {
        // Single-note version of GetListHavePrivacy that also handles MoveBean; it returns true
        // only when the note's privacy is "on" and its id is absent from the unlocked collection.
        // A null argument fails every instanceof test and falls through to false, as does any
        // other type.
        if (ti instanceof OrdinaryBean) {
            OrdinaryBean temp = (OrdinaryBean) ti;
            if (!Util.isLocal(temp.getPrivacy())) {
                if ("on".equals(temp.getPrivacy())) {
                    if (!isUnLockExist(temp.getNote_id())) {
                        return true;
                    }
                }
            }

        } else if (ti instanceof StandBysBean) {
            StandBysBean temp = (StandBysBean) ti;
            if (!Util.isLocal(temp.getPrivacy())) {
                if ("on".equals(temp.getPrivacy())) {
                    if (!isUnLockExist(temp.getNote_id())) {
                        return true;
                    }
                }
            }

        } else if (ti instanceof RemindBean) {
            RemindBean temp = (RemindBean) ti;
            if (!Util.isLocal(temp.getPrivacy())) {
                if ("on".equals(temp.getPrivacy())) {
                    if (!isUnLockExist(temp.getNote_id())) {
                        return true;
                    }
                }
            }

        } else if (ti instanceof TimeLineBean) {
            TimeLineBean temp = (TimeLineBean) ti;
            if (!Util.isLocal(temp.getPrivacy())) {
                if ("on".equals(temp.getPrivacy())) {
                    if (!isUnLockExist(temp.getNote_id())) {
                        return true;
                    }
                }
            }

        } else if (ti instanceof MoveBean) {
            MoveBean temp = (MoveBean) ti;
            if (!Util.isLocal(temp.getPrivacy())) {
                if ("on".equals(temp.getPrivacy())) {
                    if (!isUnLockExist(temp.getNote_id())) {
                        return true;
                    }
                }
            }
        }
        // false means the note is either not private or already unlocked, so callers may navigate
        // directly.
        return false;
    }


    /**
     * 从其他地方跳转到创建便签界面时，需要对是否权限，是否需要解锁进行判断
     *
     * @param activity       当前页面
     * @param noteId         便签id
     * @param teamId         团队id
     * @param type           便签类型
     * @param isFastCreate   是否是快捷创建窗口
     */
    public static void JudgeSkipChangNote(final Activity activity, String noteId, String teamId, String type, final boolean isFastCreate) {

        // Navigation below starts another activity and finishes this one, so nothing is done for
        // an activity that is already closing.
        if (activity.isFinishing()) {
            return;
        }

        // The note type and id are both needed to pick a database helper and look the note up;
        // without them the call does nothing.
        if(Util.isLocal(type)){
            return;
        }

        if(noteId ==null){
            return;
        }

        // Only four type strings are handled; any other value matches no case and the method
        // returns without navigating.
        switch (type) {

            //备忘录
            case "TimeLineNote":
                // Each case reloads the note from its database helper by id rather than using
                // caller data, and returns quietly if no record is found.
                final TimeLineBean timeline = TimeLineUntils.getInstance().selectNoteId(noteId);
                if (timeline ==null) {
                    return;
                }

                // When the note is still locked, navigation is deferred to the unlock dialog's
                // onSuccess; otherwise it happens immediately in the else branch. Both paths open
                // the same screen and then finish the current activity.
                if (NoteJudgeUtil.GetNoteHavePrivacy(timeline)) {
                    DialogUtil.showAllUnLickDialog(activity, timeline, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            // The activity may have started finishing while the dialog was open,
                            // so the check is repeated inside the callback before starting a new
                            // screen.
                            if (!activity.isFinishing()) {
                                ThemeBean theme = ThemeUntil.getTheme(activity, timeline);
                                TimeLineDetailedActivity.gotoFastCreateActivity(activity, theme, timeline.getNote_id(), isFastCreate);
                                activity.finish();
                            }
                        }

                        // A failed or cancelled unlock leaves the current screen as it is.
                        @Override
                        public void onFail() {

                        }
                    });

                } else {
                     // Same navigation as the success callback, without the dialog.
                     if (!activity.isFinishing()) {
                        ThemeBean theme = ThemeUntil.getTheme(activity, timeline);
                        TimeLineDetailedActivity.gotoFastCreateActivity(activity, theme, timeline.getNote_id(), isFastCreate);
                        activity.finish();
                    }
                }

                break;
                //便签
            case "CommNote":
                // Ordinary notes open the edit screen by note id only; neither a theme nor
                // isFastCreate is passed on this path.
                final  OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(noteId);
                if (bean==null) {
                    return;
                }
                if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                    DialogUtil.showAllUnLickDialog(activity, bean, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            if ( !activity.isFinishing()) {
                                UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });

                } else {
                    if (!activity.isFinishing()) {
                        UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                        activity.finish();
                    }
                }
                break;

            //待办
            case "ToDoNote":

                // To-do notes are looked up by both note id and the caller's teamId, and the found
                // bean's own team id is forwarded to the detail screen.
                final  StandBysBean todoBean = StandByUntils.getInstance().selectNoteId(noteId,teamId);
                if (todoBean==null) {
                    return;
                }
                if (NoteJudgeUtil.GetNoteHavePrivacy(todoBean)) {
                    DialogUtil.showAllUnLickDialog(activity, todoBean, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            if ( !activity.isFinishing()) {
                                ThemeBean theme = ThemeUntil.getTheme(activity, todoBean);
                                // finish runs after the next screen is started, so the current
                                // activity leaves the back stack and back does not return to it.
                                StandByDetailedActivity.gotoFastCreateActivity(activity, theme, todoBean.getNote_id(), todoBean.getTeam_id(),isFastCreate);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });

                } else {
                    if (!activity.isFinishing()) {
                        ThemeBean theme = ThemeUntil.getTheme(activity, todoBean);
                        StandByDetailedActivity.gotoFastCreateActivity(activity, theme, todoBean.getNote_id(), todoBean.getTeam_id(),isFastCreate);
                        activity.finish();
                    }
                }

                break;
                //提醒
            case "RemindNote":
                // Reminder notes follow the same lock-then-navigate pattern as the timeline case,
                // passing the theme and the isFastCreate flag.
                final  RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteId);
                if (remindBean == null) {
                    return;
                }

                if (NoteJudgeUtil.GetNoteHavePrivacy(remindBean)) {
                    DialogUtil.showAllUnLickDialog(activity, remindBean, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            if (!activity.isFinishing()) {
                                ThemeBean theme = ThemeUntil.getTheme(activity, remindBean);
                                RemindDetailedActivity.gotoFastCreateActivity(activity, theme, remindBean.getNote_id(),isFastCreate);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });

                } else {
                    if (!activity.isFinishing()) {
                        ThemeBean theme = ThemeUntil.getTheme(activity, remindBean);
                        RemindDetailedActivity.gotoFastCreateActivity(activity, theme, remindBean.getNote_id(),isFastCreate);
                        activity.finish();
                    }
                }
                break;

        }
    }


    /**
     * Reports whether a note has been unlocked by checking the PrivacyShowUtil collection of ids.
     */
    private static boolean isUnLockExist(String note_id) {
        // A note id that Util.isLocal flags is never treated as unlocked, so a private note with
        // such an id stays locked.
        if (Util.isLocal(note_id)) {
            return false;
        }
        // Entries are compared in order and the first match ends the search; an empty collection
        // returns false.
        for (String id : PrivacyShowUtil.getInstance()) {

            // An "all" entry unlocks every note regardless of id: a collection holding only "all"
            // makes any non-flagged note id return true.
            if (id.equals("all")) {
                return true;
            }

            // Otherwise only an exact, case-sensitive id match counts.
            if (note_id.equals(id)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 详情界面
     */
    public static void GoNoteDetails(final Activity activity, Object ti) {
        // Opens the detail or edit screen for a tapped note; a null note shows a not-found toast
        // instead.
        if (ti == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        if (ti instanceof OrdinaryBean) {
            final OrdinaryBean bean = (OrdinaryBean) ti;
            // Image references are extracted from the content up front because opening a note with
            // images requires storage permission below.
            List<String> img = StringUtils.getWordImageList(bean.getContent());

            // While BaseApplication's ordinary-note refresh flag is set, or LoadNoteShowUtil
            // reports this note id, opening is refused with a syncing toast.
            if (BaseApplication.getInstance().getCommRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }

            ThemeUntil.getTheme(activity, bean);


            // Three privacy cases follow: a value Util.isLocal flags, "on", and anything else. The
            // first and last behave the same: team notes need login, personal ones do not.
            if (Util.isLocal(bean.getPrivacy())) {
                // A non-empty team id marks a team note, which needs a logged-in user; null or an
                // empty string skips the login check.
                if (bean.getTeam_id() != null && !bean.getTeam_id().equals("")) {
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                }
                // With images present, the edit screen opens only if Util.getpermission grants
                // access and the activity is not finishing; otherwise a toast asks the user to
                // allow storage permission in settings. Notes without images open directly.
                if (!img.isEmpty()) {
                    if (Util.getpermission(activity) && !activity.isFinishing()) {
                        UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                    } else {
                        ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                    }
                } else {
                    UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                }

            } else {
                if ("on".equals(bean.getPrivacy())) {
                    // A locked private note requires login before the unlock dialog is offered,
                    // and the edit screen opens only from onSuccess.
                    if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                        // ToastUtil.showBottom hints at the lock while the dialog is shown; when
                        // not logged in, only the login dialog with an unlock prompt appears and
                        // nothing opens.
                        if (Util.isLogin()) {
                            ToastUtil.showBottom("请先解锁私密便签");
                            DialogUtil.showAllUnLickDialog(activity, bean, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            Util.showLoginDialog(activity, "解锁前请先登录");
                        }
                    } else {
                        // An already unlocked private note still requires login, even for a
                        // personal note with no team id, before the same image-permission check.
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        if (!img.isEmpty()) {
                            if (Util.getpermission(activity) && !activity.isFinishing()) {
                                UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                            } else {
                                ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                            }
                        } else {
                            UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                        }
                    }
                } else {
                    // Privacy values other than "on" repeat the local-privacy rule: team notes
                    // need login, then the image-permission check decides.
                    if (bean.getTeam_id() != null && !bean.getTeam_id().equals("")) {
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                    }
                    if (!img.isEmpty()) {
                        if (Util.getpermission(activity) && !activity.isFinishing()) {
                            UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                        } else {
                            ToastUtil.show("请在app的设置中，点击允许文件存储权限");
                        }
                    } else {
                        UpdateCommonNoteActivity.gotoActivity(activity, bean.getNote_id());
                    }
                }
            }


        }else if (ti instanceof StandBysBean) {
            // To-do notes use the same gate order as ordinary notes but have no image-permission
            // step; the theme is computed first so the unlock callback can reuse it.
            final StandBysBean bean = (StandBysBean) ti;
            final ThemeBean theme  = ThemeUntil.getTheme(activity, bean);
            // Uses the to-do refresh flag instead of the ordinary-note one; the loading-id check
            // is shared.
            if (BaseApplication.getInstance().getTodoRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            // Here the team check uses Util.isLocal on the team id, unlike the ordinary branch's
            // null-or-empty test.
            if (Util.isLocal(bean.getPrivacy())) {
                //本地
                if (Util.isLocal(bean.getTeam_id())) {
                    //本地便签
                    StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                } else {
                    //团队便签 (团队和个人切换)
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                    StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                }
            } else {
                // For privacy "on", login is required whether or not the note is still locked; the
                // only difference is whether the unlock dialog runs first.
                if ("on".equals(bean.getPrivacy())) {
                    if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                        if (Util.isLogin()) {
                            ToastUtil.showBottom("请先解锁私密便签");
                            DialogUtil.showAllUnLickDialog(activity, bean, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            Util.showLoginDialog(activity, "解锁前请先登录");
                        }
                    } else {
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                    }
                } else {
                    // Non-"on" privacy mirrors the local-privacy branch above exactly.
                    if (Util.isLocal(bean.getTeam_id())) {
                        //本地便签
                        StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                    } else {
                        //团队便签 (团队和个人切换)
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), bean.getTeam_id());
                    }
                }
            }



        }else if (ti instanceof RemindBean) {
            // Reminder notes repeat the to-do logic with the reminder refresh flag, and the detail
            // screen takes only the theme and note id.
            final RemindBean bean = (RemindBean) ti;

            final ThemeBean theme  = ThemeUntil.getTheme(activity, bean);

            if (BaseApplication.getInstance().getRemindRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }

            if (Util.isLocal(bean.getPrivacy())) {
                //本地
                if (Util.isLocal(bean.getTeam_id())) {
                    //本地便签
                    RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                } else {
                    //团队便签 (团队和个人切换)
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                    RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());

                }
            } else {
                // Same login and unlock rules as the to-do branch, ending in the reminder detail
                // screen.
                if ("on".equals(bean.getPrivacy())) {
                    if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                        if (Util.isLogin()) {
                            ToastUtil.showBottom("请先解锁私密便签");
                            DialogUtil.showAllUnLickDialog(activity, bean, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {
                                    RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        } else {
                            Util.showLoginDialog(activity, "解锁前请先登录");
                        }
                    } else {
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());

                    }
                } else {
                    if (Util.isLocal(bean.getTeam_id())) {
                        //本地便签
                        RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                    } else {
                        //团队便签 (团队和个人切换)
                        if (!Util.isLogin()) {
                            Util.showLoginDialog(activity, "请先登录");
                            return;
                        }
                        RemindDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());

                    }
                }
            }

        }else if (ti instanceof TimeLineBean) {
            // Timeline notes have no separate branch for a privacy value Util.isLocal flags: any
            // value other than "on" goes straight to the team-id check.
            final TimeLineBean bean = (TimeLineBean) ti;

            final ThemeBean theme  = ThemeUntil.getTheme(activity, bean);
            if (BaseApplication.getInstance().getTimelineRefresh() || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                ToastUtil.show("正在同步数据,请稍后再来操作");
                return;
            }
            // Private timeline notes need login plus an unlock when still locked, and login alone
            // once unlocked.
            if ("on".equals(bean.getPrivacy())) {

                if (NoteJudgeUtil.GetNoteHavePrivacy(bean)) {
                    if (Util.isLogin()) {
                        ToastUtil.showBottom("请先解锁私密便签");
                        DialogUtil.showAllUnLickDialog(activity, bean, new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                TimeLineDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        Util.showLoginDialog(activity, "解锁前请先登录");
                    }
                } else {
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                    TimeLineDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                }
            } else {
                // Team timeline notes need login; notes whose team id Util.isLocal flags open
                // without it.
                if (Util.isLocal(bean.getTeam_id())) {
                    //本地便签
                    TimeLineDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());
                } else {
                    //团队便签 (团队和个人切换)
                    if (!Util.isLogin()) {
                        Util.showLoginDialog(activity, "请先登录");
                        return;
                    }
                    TimeLineDetailedActivity.gotoActivity(activity, theme, bean.getNote_id());

                }
            }

        }



    }
        /**
         * 根据数据判断改笔签是否放弃（即todo不能点进）
         */
        public static boolean isFangQi (StandBysChildBean bean){
            // Reports whether a to-do child item is closed. A null bean, or a closed value that
            // Util.isLocal flags, gives false.
            if (bean == null) {
                return false;
            }
            if (Util.isLocal(bean.getClosed())) {
                return false;
            }
            // Only the exact string "on" means closed; "off" or any other text gives false.
            return bean.getClosed().equals("on") ? true : false;
        }


        /**
         * 根据数据获取操作数据库类型
         *
         * @param team_id
         * @return 0 本地数据库（未登录） 1 在线数据库(未登录) 2 本地数据库（登录） 3 在线数据库(登录)
         */
        public static int GetOperationType (String team_id){
            // Combines login state with whether Util.isLocal flags the team id. Logged out gives 0
            // for a flagged id and 1 otherwise; logged in gives 2 and 3. For example, a logged-in
            // user whose team id Util.isLocal does not flag gets 3.
            int operateType = 0;
            if (Util.isLogin()) {
                if (Util.isLocal(team_id)) {
                    operateType = 2;

                } else {
                    operateType = 3;
                }
            } else {
                if (Util.isLocal(team_id)) {
                    operateType = 0;

                } else {
                    operateType = 1;
                }

            }

            return operateType;
        }

        /**
         * Two-outcome callback with success and failure methods; the unlock dialogs in this class
         * take DialogUtil.OperateCallBack instead.
         */
        public interface OperateCallBack {
            void onSuccess();

            void onFail();
        }
    }
