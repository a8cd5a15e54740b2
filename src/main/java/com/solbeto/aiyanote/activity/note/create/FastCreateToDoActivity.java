/*
 * Shows a translucent quick-entry screen where the user types one to-do item, optionally with
 * images, under an existing note, and saves it as a StandBysChildBean. The static goto* launchers
 * check the note, the user's role, membership and item counts, then start this screen with extras
 * that getBundle reads back. initData builds a draft bean with defaults and a create time taken
 * from any passed date. The repeat/remind, assign and priority controls edit that bean. Submitting
 * converts the editor text in localSave, inserts the item locally and passes it to
 * NoteOperationHelper, then posts EventBus events and broadcasts for other screens.
 */
package com.solbeto.aiyanote.activity.note.create;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TodoShowViewModel;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.ActivityFastCreateTodoBinding;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.PrivacyShowUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.TodoPriorityWindow;
import com.elririx.richeditor.span.NoteSpan;
import com.elririx.richeditor.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * The screen is its own click listener: onClick switches on the ids of the image, repeat, remind,
 * assign, priority and submit controls.
 */
public class FastCreateToDoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set first in onCreate; every other method reaches the views through it.
     */
    private ActivityFastCreateTodoBinding binding;
    private static final int REQUEST_CODE = 3000;
    /**
     * Request code for FastAddTeamActivity, whose result carries a JSON array of crew entries
     * under "remind_user_ids".
     */
    private static final int TEAM_REQUEST_CODE = 4000;
    /**
     * Note id of the parent note. getBundle overwrites it with the "id" extra, which
     * Bundle.getString returns as null when that extra is absent.
     */
    private String id = "";
    /**
     * Only gotoFastCreateActivity passes true. When it is true, a successful submit also sends
     * StandByDetailedActivity's fast sync broadcast for the note.
     */
    private boolean fastCreate = false;
    /**
     * The draft item. initData creates it, the repeat/remind result replaces it wholesale, the
     * priority popup and assign result mutate it, and assembleLocalData fills its content just
     * before saving.
     */
    private StandBysChildBean bean;
    /**
     * Stays null unless the note's team id is non-empty and not local. When set, its team id is
     * copied into the draft.
     */
    private ContactManagementBean teamBean;
    /**
     * constant_at comes from the calendar launcher and turns the draft into a dated item.
     * four_quadrants_constant_at only sets the create time and pre-fills the picker's date.
     */
    private String constant_at = "", four_quadrants_constant_at = "";
    private String team_id = "";
    /**
     * The item's initial priority. getBundle defaults it to "nuni" when the extra is missing, but
     * it stays "" when the intent has no extras at all.
     */
    private String priority = "";

    /**
     * getBundle must run before initView, because initData looks up the note and team with the ids
     * it reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fast_create_todo);
        getBundle();
        initView();
        registerReceiver();
    }

    /**
     * Listens for the team-delete and note-delete actions so an open draft closes when its note
     * goes away. onDestroy unregisters the receiver.
     */
    public void registerReceiver() {//注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(StandByFragment.DELETE_TEAM);
        filter.addAction(StandByDetailedActivity.DELETE_NOTE);
        Util.registerReceiver(this, receiver, filter);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {//广播接收者
        @Override
        public void onReceive(Context context, Intent i) {
            String action = i.getAction();
            // The team-delete broadcast's "delete" extra is compared with this screen's note id,
            // not with team_id.
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                String delete_id = i.getStringExtra("delete");
                if (delete_id.equals(id)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            // The note-delete broadcast carries the id under "noteId". A match closes the screen
            // without saving the draft.
            if (action.equals(StandByDetailedActivity.DELETE_NOTE)) {
                String note_id = i.getStringExtra("noteId");
                if (id.equals(note_id)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
        }
    };


    /**
     * With no extras the fields keep their initial values: empty ids, fastCreate false and
     * priority "".
     */
    private void getBundle() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        id = b.getString("id");
        team_id = b.getString("team_id");
        fastCreate = b.getBoolean("fastCreate");
        priority = b.getString("priority", "nuni");
        constant_at = b.getString("constant_at", "");
        four_quadrants_constant_at = b.getString("four_quadrants_constant_at", "");
    }


    /**
     * Launches the screen with a preset priority. Checks run in order and each failure returns
     * early: the note must exist, the role must allow creating, free users may not add to another
     * user's team, free users are stopped at 50 items, and VIP users get a warning or a block
     * depending on the note's item count.
     */
    public static void gotoPriorityActivity(Activity activity, String id, String team_id, String priority) {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        //判断如果是个人团队的角色，那么在团队中拥有观察者身份时，没有创建事项的权限
        boolean canCreateNote = NoteJudgeUtils.judgeRoleCanCreate(activity, standBysBean.getTeam_id());
        if (!canCreateNote) {
            return;
        }
        //如果是加入别人的团队，那么就要判断是否vip或试用会员
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id)) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        //选择事项时判断事项数是否大于50个（免费用户），是否超过上限（vip用户）；
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }
        // Counts from Other_Max_Chunk_Remind_Length up to, but not including,
        // Other_Max_Chunk_Length only warn. The screen still opens, with the same extras, when the
        // user confirms with "知道了"; cancelling does nothing.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("team_id", team_id);
                    intent.putExtra("priority", priority);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }

        // Reached only when every check passes without a dialog.
        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("team_id", team_id);
        intent.putExtra("priority", priority);
        activity.startActivity(intent);
    }

    /**
     * Same checks as gotoPriorityActivity, but no priority extra is sent, so getBundle falls back
     * to "nuni".
     */
    public static void gotoActivity(Activity activity, String id, String team_id) {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        //判断如果是个人团队的角色，那么在团队中拥有观察者身份时，没有创建事项的权限
        boolean canCreateNote = NoteJudgeUtils.judgeRoleCanCreate(activity, standBysBean.getTeam_id());
        if (!canCreateNote) {
            return;
        }
        //如果是加入别人的团队，那么就要判断是否vip或试用会员
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id)) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        //选择事项时判断事项数是否大于50个（免费用户），是否超过上限（vip用户）；
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("team_id", team_id);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("team_id", team_id);
        activity.startActivity(intent);
    }

    /**
     * Skips the note-existence and role checks that the other launchers make. A missing note is
     * still caught by initData, which closes the screen. Sets the fastCreate extra.
     */
    public static void gotoFastCreateActivity(Activity activity, String id, String team_id, boolean fastCreate) {
        //如果是加入别人的团队，那么就要判断是否vip或试用会员
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id)) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        //选择事项时判断事项数是否大于50个（免费用户），是否超过上限（vip用户）；
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("team_id", team_id);
                    intent.putExtra("fastCreate", fastCreate);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }

        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("team_id", team_id);
        intent.putExtra("fastCreate", fastCreate);
        activity.startActivity(intent);
    }


    /**
     * Calendar entry point that sets the item's date through constant_at. Each path that does not
     * open the screen restores the calendar add view's background. When the screen does open,
     * onDestroy restores it instead.
     */
    public static void gotoTargetDayActivity(Activity activity, String id, String team_id, String constant_at, String priority) {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            // The calendar add view may be null, so each reset is guarded.
            if (BaseApplication.getInstance().getCalendarAddView() != null) {
                BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
            }
            return;
        }
        //判断如果是个人团队的角色，那么在团队中拥有观察者身份时，没有创建事项的权限
        boolean canCreateNote = NoteJudgeUtils.judgeRoleCanCreate(activity, standBysBean.getTeam_id());
        if (!canCreateNote) {
            if (BaseApplication.getInstance().getCalendarAddView() != null) {
                BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
            }
            return;
        }
        //如果是加入别人的团队，那么就要判断是否vip或试用会员
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id)) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                if (BaseApplication.getInstance().getCalendarAddView() != null) {
                    BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
                }
                return;
            }
        }
        //选择事项时判断事项数是否大于50个（免费用户），是否超过上限（vip用户）；
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            if (BaseApplication.getInstance().getCalendarAddView() != null) {
                BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
            }
            return;
        }
        // In the warning range the background is reset only on cancel; confirming opens the
        // screen, whose onDestroy performs the reset.
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("team_id", team_id);
                    intent.putExtra("priority", priority);
                    intent.putExtra("constant_at", constant_at);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {
                    if (BaseApplication.getInstance().getCalendarAddView() != null) {
                        BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
                    }
                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            // The blocking dialog's callbacks are empty, so the background is reset here right
            // after showing it.
            if (BaseApplication.getInstance().getCalendarAddView() != null) {
                BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
            }
            return;
        }

        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("team_id", team_id);
        intent.putExtra("priority", priority);
        intent.putExtra("constant_at", constant_at);
        activity.startActivity(intent);
    }


    /**
     * Entry point for the four-quadrant view. It passes four_quadrants_constant_at, which initData
     * uses only as the create time.
     */
    public static void gotoFourQuadrantsActivity(Activity activity, String id, String team_id, String four_quadrants_constant_at, String priority) {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }
        //判断如果是个人团队的角色，那么在团队中拥有观察者身份时，没有创建事项的权限
        boolean canCreateNote = NoteJudgeUtils.judgeRoleCanCreate(activity, standBysBean.getTeam_id());
        if (!canCreateNote) {
            return;
        }
        //如果是加入别人的团队，那么就要判断是否vip或试用会员
        if (StringUtils.isNotNull(team_id) && !FolderKeyUtils.user.equals(team_id)) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                return;
            }
        }
        //选择事项时判断事项数是否大于50个（免费用户），是否超过上限（vip用户）；
        if (RoleCheckUtil.isFree() && RoleCheckUtil.getToDoChunkSize() >= 50) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_todo_chunk_title_string));
            return;
        }
        if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, FastCreateToDoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("team_id", team_id);
                    intent.putExtra("priority", priority);
                    intent.putExtra("four_quadrants_constant_at", four_quadrants_constant_at);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
            return;
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getToDoChunkForNoteSize(id, team_id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }

        Intent intent = new Intent(activity, FastCreateToDoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("team_id", team_id);
        intent.putExtra("priority", priority);
        intent.putExtra("four_quadrants_constant_at", four_quadrants_constant_at);
        activity.startActivity(intent);
    }

    /**
     * Sets up the look and the input, then builds the draft. If the draft cannot be built, the
     * screen closes before priority, repeat and length limits are applied.
     */
    private void initView() {
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // 状态栏（半透明）
        int statusColor = Color.parseColor("#80000000");
        binding.rlParent.setBackgroundColor(statusColor);
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21, hence
        // the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(statusColor);
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.VISIBLE);
        }


        binding.etContent.setHint("请输入...");
        // Only afterTextChanged does work: after each edit it refreshes the submit button
        // background through changBt.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changBt();
            }
        });

        //设置光标
        binding.etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etContent.requestFocus();
            }
        }, 350);
        // Opens the keyboard only when the field gains focus; losing focus does nothing.
        binding.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    SystemUtil.showKeyboard(activity, binding.etContent);
                }
            }
        });
        //初始化
        initData();
        // initData returns before creating the bean when the note or team lookup fails, so bean
        // stays null and the rest of the setup is skipped.
        if (bean == null) {
            ToastUtil.show("便签数据错误");
            finish();
            return;
        }
        updateConstantRemindView(bean);
        updatePriorityView(bean.getPriority());
        //设置最大长度
        InputFilter[] filters = {new InPutMaxLengthFilter()};
        InPutMaxLengthFilter m = (InPutMaxLengthFilter) filters[0];
        m.setMax(KeyUtil.Other_Max_Length);
        binding.etContent.setFilters(filters);
    }


    /**
     * Builds the draft item from the parent note and the launch extras. It also shows the assign
     * control only for notes that are not local.
     */
    private void initData() {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
        if (standBysBean == null) {
            ToastUtil.show("当前便签不存在");
            finish();
            return;
        }

        // The team is looked up only for non-empty, non-local team ids. A missing team row closes
        // the screen.
        if (!StringUtils.isNull(standBysBean.getTeam_id()) && !Util.isLocal(standBysBean.getTeam_id())) {
            ContactManagementBean teamBean = ContactManagementUtils.getInstance().selectTeamId(standBysBean.getTeam_id());
            if (teamBean == null) {
                ToastUtil.show("该团队不存在");
                finish();
                return;
            }
            this.teamBean = teamBean;
        }

        bean = new StandBysChildBean();

        if (teamBean != null) {
            bean.setTeam_id(teamBean.getTeam_id());
        }
        bean.setNote_id(id);
        //优先级，默认：nuni
        bean.setPriority(priority);
        // The chunk id is taken from the current time in milliseconds.
        bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        bean.setDelete_at(0L);
        bean.setNotify_desktop_popup("off");
        bean.setNotify_mobile_popup("off");
        bean.setNotify_sms("off");
        bean.setTop("off");
        // Places the new item after the note's existing ones; for example, a current max sort of 7
        // gives 8. The note's own team id is used here, not the team_id extra.
        bean.setSort(StandByChildUntils.getInstance().selectMaxSort(id, standBysBean.getTeam_id()) + 1);
        bean.setDone("off");
        bean.setConstant("off");
        // Each creator field is left empty when the user is anonymous or when Util.isLocal flags
        // the stored value; otherwise it copies the stored user id, username or nickname.
        bean.setCreater_id(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.user_id)) ? "" : SPUtil.getString(KeyUtil.user_id));
        bean.setCreater_username(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.username)) ? "" : SPUtil.getString(KeyUtil.username));
        bean.setCreater_nickname(RoleCheckUtil.isAnonymity() || Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? "" : SPUtil.getString(KeyUtil.nickname));
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDoer_id("");
        bean.setDoer_nickname("");
        bean.setDoer_username("");
        bean.setClosed("off");

        // Create time, in order of precedence: the four-quadrant date, then constant_at, then now.
        // A date that parses to a non-positive value also falls back to now. Only the constant_at
        // branch also sets a one-off "date" repeat pattern.
        if (StringUtils.isNotNull(four_quadrants_constant_at)) {
            long date = CalendarUtil.dateToMicroTimestamp(four_quadrants_constant_at);
            if (date > 0) {
                bean.setCreate_at(date);
            } else {
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            }
        } else if (StringUtils.isNotNull(constant_at)) {
            bean.setConstant_pattern("date");
            bean.setConstant_dates(constant_at);
            bean.setConstant_at(constant_at);
            long date = CalendarUtil.dateToMicroTimestamp(constant_at);
            if (date > 0) {
                bean.setCreate_at(date);
            } else {
                bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            }
        } else {
            bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        }
        bean.setNotify_user_ids("");

        // Assigning other users only applies to shared notes, so the control is hidden when the
        // note's team id is local.
        if (!Util.isLocal(standBysBean.getTeam_id())) {
            binding.ivNotifyUser.setVisibility(View.VISIBLE);
        } else {
            binding.ivNotifyUser.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the filled submit background when the editor has any text, including image placeholder
     * characters, and the unfilled one when it is empty.
     */
    public void changBt() {
        String content = "";
        if (!TextUtils.isEmpty(binding.etContent.getText())) {
            content = binding.etContent.getText().toString();
        }
        if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(binding.etContent.getText())) {
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        } else {
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the repeat/remind picker, which was given a clone of the draft.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String beanString = data.getStringExtra("data");
            // Returns early when Util.isLocal flags the returned JSON, the same test used here on
            // the editor text before saving.
            if (Util.isLocal(beanString)) {
                return;
            }
            StandBysChildBean childBean = JSONObject.parseObject(beanString, StandBysChildBean.class);
            if (childBean == null) {
                return;
            }
            // The returned bean replaces the draft entirely, so its repeat, remind and every other
            // field now come from the picker's copy.
            bean = childBean;
            updateConstantRemindView(bean);
        }

        // Result from the assign screen.
        if (requestCode == TEAM_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Turns the array of crew JSON strings into comma-joined user ids; for example, crews
            // with ids a and b give "a,b". A comma is added only when the builder already holds an
            // id, so a skipped entry leaves no stray separator.
            JSONArray array = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < array.size(); i++) {
                String str = array.getString(i);
                CrewBean crewBean = (CrewBean) JsonUtil.getBean(str, CrewBean.class);
                if (crewBean == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(crewBean.getUser_id());
            }
            // The joined ids replace any previous selection rather than adding to it.
            bean.setNotify_user_ids(builder.toString());
            updateConstantRemindView(bean);
        }
    }


    /**
     * Empty text, as judged by Util.isLocal, closes without asking. Any other text offers to save
     * first.
     */
    @Override
    public void onBackPressed() {
        boolean localSave = Util.isLocal(binding.etContent.getText().toString());
        if (!localSave) {
            showBackDialog();
        } else {
            finish();
        }
    }

    /**
     * Confirming saves in the background, which also finishes the screen. Cancelling finishes
     * without saving.
     */
    public void showBackDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        mdialog.setTitleShow(true);
        mdialog.setTitleTv("保存");
        mdialog.setTv("是否保存本次修改内容？");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundSubmit();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // Gravity and size are set on the window, and then the attributes read beforehand are
        // applied back to it.
        WindowManager.LayoutParams lp2 = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp2);
        mdialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddImages:
                hintKbTwo();
                // Both storage permissions must be granted before the album opens. A permanent
                // denial sends the user to the app's system permission page, and a normal denial
                // is only logged.
                XXPermissions.with(this)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> pPermissions, boolean pAll) {
                                if (pAll) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    addPhoto();
                                }
                            }

                            @Override
                            public void onDenied(List<String> pPermissions, boolean pNever) {
                                if (pNever) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(FastCreateToDoActivity.this.activity, pPermissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;
            case R.id.ivConstant:
            case R.id.ivRemind:
                hintKbTwo();
                // The picker works on a clone, so cancelling it leaves the draft untouched. The
                // result replaces the draft in onActivityResult.
                StandBysChildBean temp = bean.clone();
                Intent intent = new Intent(activity, ToDoRemindOrLoopActivity.class);
                // A four-quadrant date pre-fills a one-off date pattern, but only on the copy and
                // only when no pattern is set yet.
                if (StringUtils.isNotNull(four_quadrants_constant_at) && StringUtils.isNull(temp.getConstant_pattern())) {
                    temp.setConstant_pattern("date");
                    temp.setConstant_dates(four_quadrants_constant_at);
                    temp.setConstant_at(four_quadrants_constant_at);
                }
                intent.putExtra("create_at", temp.getCreate_at());
                intent.putExtra("beanString", JSONObject.toJSONString(temp));
                // The remind button shares this path with repeat and differs only by the isRemind
                // extra.
                intent.putExtra("type", 1);
                if (v.getId() == R.id.ivRemind) {
                    intent.putExtra("isRemind", true);
                }
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivNotifyUser:
                hintKbTwo();
                // The note is looked up again to pass its team id, and the current comma-joined
                // selection is passed as choseId so it can be pre-selected.
                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(id, team_id);
                Intent remindIntent = new Intent(this, FastAddTeamActivity.class);
                remindIntent.putExtra("TeamId", standBysBean.getTeam_id());
                remindIntent.putExtra("choseId", bean.getNotify_user_ids());
                startActivityForResult(remindIntent, TEAM_REQUEST_CODE);
                break;
            case R.id.ivPriority:
                hintKbTwo();
                // The popup starts on the draft's current priority. A choice updates both the bean
                // and the icon.
                TodoPriorityWindow todoPriorityWindow = new TodoPriorityWindow(activity, bean.getPriority());
                todoPriorityWindow.setOnRoleListener(new TodoPriorityWindow.PriorityCallBack() {
                    @Override
                    public void onPriority(String priority) {
                        bean.setPriority(priority);
                        updatePriorityView(priority);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                todoPriorityWindow.setFitSize(true);
                // The popup is 220 dp wide and is shown above the tapped icon.
                todoPriorityWindow.setWidth(Util.dp2px(activity, 220));
                todoPriorityWindow.setPriority(BasePopupWindow.Priority.HIGH);
                todoPriorityWindow.linkTo(v);
                todoPriorityWindow.setPopupGravity(Gravity.TOP);
                todoPriorityWindow.showPopupWindow(v);
                break;
            case R.id.tvSubmit:
                // The same emptiness test as on back press; an empty item is never submitted.
                boolean localSave = Util.isLocal(binding.etContent.getText().toString());
                if (localSave) {
                    ToastUtil.show("请输入内容后再操作");
                    return;
                }
                // Only warns when SMS notification is on and the stored SMS count is "0". The
                // submit still goes ahead.
                if (bean.getNotify_sms().equals("on") && SPUtil.getString(KeyUtil.sms_count).equals("0")) {
                    ToastUtil.show("您的短信额度不足，将接受不到短信提醒...");
                }
                onBackgroundSubmit();
                break;
        }
    }

    /**
     * Two limits apply. A free user may have at most one image span in the item, and anyone may
     * have at most Other_Max_Image_Length images. The album then allows only the remaining count;
     * for example, a cap of 9 with 3 present allows 6, while free users always get 1.
     */
    private void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(binding.etContent.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int image_size = TextParsingHelper.getNoteImageCount(binding.etContent.getText());
        if (image_size >= KeyUtil.Other_Max_Image_Length) {
            //剩余图片，判断图片数量
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Other_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // This authority must match a FileProvider declared for the app so that camera captures
        // can be shared.
        String auth = "com.solbeto.aiyanote.fileprovider";
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority(auth)
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - image_size)//参数说明：最大选择图片数量
                .filter("gif")
                .setGif(true)//参数说明：是否加载gif
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos != null && !photos.isEmpty()) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < photos.size(); i++) {
                                list.add(photos.get(i).path);
                            }
                            // The picked files are copied first, and the copies' paths, not the
                            // originals, are embedded in the text.
                            NoteImageUploadUtils.getInstance().copyFiles(list, new NoteImageUploadUtils.CopyCallBack() {
                                @Override
                                public void onSuccess(List<String> data) {
                                    insertImages(data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Each image becomes a single "图" character carrying a NoteSpan with a bitmap decoded at up to
     * 100 dp square. An image that fails to load is skipped with a toast while the rest are still
     * inserted.
     */
    private void insertImages(List<String> data) {
        SpannableStringBuilder builders = new SpannableStringBuilder();
        for (String url : data) {
            try {
                Bitmap bitmap = ImageUtils.getBitmap(url, Util.dip2px(activity, 100), Util.dip2px(activity, 100));
                SpannableString string = new SpannableString("图");
                NoteSpan span = new NoteSpan(activity, bitmap, Uri.parse(url), string.length());
                string.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builders.append(string);
            } catch (Exception e) {
                ToastUtil.show("插入图片异常");
                e.printStackTrace();
            }
        }

        // The images replace the current selection, and the cursor lands after them. For example,
        // "abcd" with the cursor at 2 and two images becomes "ab图图cd" with the cursor at 4.
        int start = binding.etContent.getSelectionStart();
        int end = binding.etContent.getSelectionEnd();
        CharSequence left = binding.etContent.getText().subSequence(0, start);
        CharSequence right = binding.etContent.getText().subSequence(end, binding.etContent.getText().length());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(left).append(builders).append(right);
        binding.etContent.setText(builder);
        binding.etContent.setSelection(start + builders.length());
    }


    /**
     * StringUtils maps the priority string to its icon resource.
     */
    private void updatePriorityView(String priority) {
        binding.ivPriority.setImageResource(StringUtils.getTodoPriorityRes(priority));
    }


    /**
     * Unregisters the receiver added in onCreate and restores the calendar add view background
     * that gotoTargetDayActivity leaves changed while this screen is open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
        if (BaseApplication.getInstance().getCalendarAddView() != null) {
            BaseApplication.getInstance().getCalendarAddView().setBackgroundResource(R.drawable.bg_border_top_left_right);
        }
    }


    /**
     * A press that starts outside MainLayout behaves like back: it either asks to save or closes.
     * The event is still passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(binding.MainLayout, ev)) {
                boolean localSave = Util.isLocal(binding.etContent.getText().toString());
                if (!localSave) {
                    showBackDialog();
                } else {
                    finish();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the touch lies outside v. The comparisons are strict, so a touch exactly
     * on an edge counts as outside, and a null view returns false. For example, a view at y 300
     * with height 600 treats a touch at y 200 as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * When the editor has text and the application's activity count is zero or less, the draft is
     * saved locally without the server create call.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean localSave = Util.isLocal(binding.etContent.getText().toString());
        if (localSave) {
            return;
        }
        if (BaseApplication.getInstance().getActivityCount() <= 0) {
            onStageSubmit(new CallBack() {
                @Override
                public void onFinish(StandBysChildBean bean, boolean isLocal) {
                    StandByChildUntils.getInstance().insert(bean);
                    PrivacyShowUtil.addShowNote(bean);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Applies the same fade as on entry whenever the screen pauses, including when it closes.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onPause();
    }


    /**
     * 将数据在后台保存
     */
    private void onBackgroundSubmit() {
        activity.finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                localSave(new CallBack() {
                    @Override
                    public void onFinish(StandBysChildBean bean, boolean isLocal) {
                        StandByChildUntils.getInstance().insert(bean);
                        Event remindEvent = new Event("remind_chunk_update");
                        EventBus.getDefault().post(remindEvent);
                        String oldNoteId = bean.getNote_id();
                        bean.getChunk_id();
                        // Marks the note as loading until the create call finishes or fails; both
                        // outcomes remove the mark.
                        LoadNoteShowUtil.getInstance().add(oldNoteId);
                        PrivacyShowUtil.addShowNote(bean);
                        // Only a launch through gotoFastCreateActivity triggers the fast sync
                        // broadcast.
                        if (fastCreate) {
                            StandByDetailedActivity.sendFastSyncBroadcast(FastCreateToDoActivity.this.activity, bean.getNote_id());
                        }
                        // The same sxx_create_chunk event is posted here, before the create call,
                        // and again once it finishes.
                        Event eventBeforeCreate = new Event(EventKeyUtils.sxx_create_chunk);
                        EventBus.getDefault().post(eventBeforeCreate);
                        // The helper may report either the parent note or the item. Both branches
                        // take the note id from it, show the toast when enabled, and record the
                        // note in the operating records.
                        NoteOperationHelper.getInstance().todo_chunk_create(bean, new NoteOperationHelper.ObjectCallBack() {
                            @Override
                            public void onFinish(Object obj_bean, boolean isServer) {
                                String id = "";
                                if (obj_bean instanceof StandBysBean) {
                                    StandBysBean standBysBean = (StandBysBean) obj_bean;
                                    id = standBysBean.getNote_id();
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        // An empty server id means the item was only stored
                                        // locally, so a different toast is shown.
                                        if (StringUtils.isNull(standBysBean.getServer_id())) {
                                            ToastUtil.show("本地新建成功");
                                        } else {
                                            ToastUtil.show("新建成功");
                                        }
                                    }
                                    PrivacyShowUtil.addShowNote(standBysBean);
                                    OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
                                    finish();
                                } else if (obj_bean instanceof StandBysChildBean) {
                                    StandBysChildBean standBysBean = (StandBysChildBean) obj_bean;
                                    id = standBysBean.getNote_id();
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (StringUtils.isNull(standBysBean.getServer_id())) {
                                            ToastUtil.show("本地新建成功");
                                        } else {
                                            ToastUtil.show("新建成功");
                                        }
                                    }
                                    PrivacyShowUtil.addShowNote(standBysBean);
                                    // For an item result, the parent note is looked up so that the
                                    // operating record receives a StandBysBean.
                                    StandBysBean bean = StandByUntils.getInstance().selectNoteId(standBysBean.getNote_id(), standBysBean.getTeam_id());
                                    if (bean != null) {
                                        OperatingRecordUntils.getInstance().insertTodoNote(bean);
                                    }
                                    finish();
                                }

                                Event eventAfterCreate = new Event(EventKeyUtils.sxx_create_chunk);
                                EventBus.getDefault().post(eventAfterCreate);
                                // Tells listeners which note to select, using the id returned by
                                // the create call.
                                Event eventSelectedNote = new Event();
                                eventSelectedNote.setWhat("ToDoSelectedNote");
                                eventSelectedNote.setData(id);
                                EventBus.getDefault().post(eventSelectedNote);

                                LoadNoteShowUtil.getInstance().remove(oldNoteId);
                                PrivacyShowUtil.removeKey(oldNoteId);

                                // A returned note id equal to the one the item was saved under
                                // sends CHANGE_DATE with both ids. A different id sends the
                                // create-note broadcast instead.
                                if (id.equals(oldNoteId)) {
                                    Intent clickIntent = new Intent(StandByFragment.CHANGE_DATE);
                                    clickIntent.putExtra("id", id);
                                    clickIntent.putExtra("oldid", oldNoteId);
                                    sendBroadcast(clickIntent);
                                } else {
                                    StandByDetailedActivity.sendCreateNoteBroadcast(activity, id);
                                }
                            }

                            // On failure the loading mark is cleared, but the local insert made
                            // above stays in place.
                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(msg);
                                LoadNoteShowUtil.getInstance().remove(oldNoteId);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 暂存数据
     */
    private void onStageSubmit(CallBack callback) {
        localSave(new CallBack() {
            @Override
            public void onFinish(StandBysChildBean bean, boolean isLocal) {
                callback.onFinish(bean, isLocal);
            }
        });
    }


    /**
     * 先保存在本地
     */
    private void localSave(CallBack callBack) {
        NoteImageUploadUtils.getInstance().localCopyNoteImage(false, null, binding.etContent.getText(), binding.etContent.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
            @Override
            public void onSuccess(String text, List<FontBean> failImages) {
                LogUtil.i("失败内容：" + failImages);
                assembleLocalData(text, callBack);
            }
        });
    }

    /**
     * Writes the converted content and stamps both local_at and update_at with the current time
     * before handing the bean back.
     */
    private void assembleLocalData(String dataContent, CallBack callBack) {
        bean.setContent(dataContent);
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // The callback is posted to the main thread, so callers can touch the UI and database even
        // when the save began on a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish(bean, true);
            }
        });
    }

    /**
     * Result of a local save. isLocal is always true as passed by assembleLocalData.
     */
    public interface CallBack {
        void onFinish(StandBysChildBean bean, boolean isLocal);
    }


    /**
     * StringUtils builds display models keyed "constant", "remind" and "assign". Each model
     * present sets its control's icon and text, and shows the default hint only while the text is
     * empty.
     */
    private void updateConstantRemindView(StandBysChildBean chunkBean) {
        HashMap<String, TodoShowViewModel> viewModelHashMap = StringUtils.getTodoMapViewData(chunkBean);
        TodoShowViewModel constantShowViewModel = viewModelHashMap.get("constant");
        if (constantShowViewModel != null) {
            binding.ivConstant.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, constantShowViewModel.getRes()), null, null, null);
            binding.ivConstant.setText(constantShowViewModel.getText());
            if (StringUtils.isNull(constantShowViewModel.getText())) {
                binding.ivConstant.setHint("重复");
            } else {
                binding.ivConstant.setHint("");
            }
        }

        TodoShowViewModel remindShowViewModel = viewModelHashMap.get("remind");
        if (remindShowViewModel != null) {
            binding.ivRemind.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, remindShowViewModel.getRes()), null, null, null);
            binding.ivRemind.setText(remindShowViewModel.getText());
            if (StringUtils.isNull(remindShowViewModel.getText())) {
                binding.ivRemind.setHint("提醒");
            } else {
                binding.ivRemind.setHint("");
            }
        }

        TodoShowViewModel assignShowViewModel = viewModelHashMap.get("assign");
        if (assignShowViewModel != null) {
            binding.ivNotifyUser.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, assignShowViewModel.getRes()), null, null, null);
            binding.ivNotifyUser.setText(assignShowViewModel.getText());
            if (StringUtils.isNull(assignShowViewModel.getText())) {
                binding.ivNotifyUser.setHint("指派");
            } else {
                binding.ivNotifyUser.setHint("");
            }
        }
    }

}
