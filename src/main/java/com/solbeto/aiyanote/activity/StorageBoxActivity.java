/*
 * Shows the notes kept in the storage box as one list, filtered by note kind and by team scope,
 * and lets the user switch a note's visibility, delete it, create a new note or open the account,
 * recycle-bin and settings screens. SyncData is the single path that fills the list: it clears the
 * shared notes list, refills it from the four database helpers according to ShowType and
 * selectValue, and builds or refreshes the adapter. It runs from startup, onResume, the
 * CHANGE_DATE broadcast, the EventBus event, label and team changes, and after every finished note
 * operation. initView must set ShowType and selectValue before the first SyncData call. The
 * receiver and the EventBus subscription are registered in onCreate and released in onDestroy.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.adapter.StorageBoxAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityStorageBoxLayoutBinding;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.LabelsView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 存储盒子
public class StorageBoxActivity extends BaseActivity {

    /**
     * Data binding for the layout; its views (llLabels, tvTeam, rvNotes, ibMenu) are used by every
     * part of the screen.
     */
    private ActivityStorageBoxLayoutBinding binding;
    /**
     * The one list shown by the adapter. SyncData clears and refills this object rather than
     * assigning a new one, so it stays the list the adapter was created with.
     */
    private List<Object> notes = new ArrayList<>();
    private StorageBoxAdapter adapter;
    /**
     * The label text of the selected kind filter. SyncData compares it against the exact strings
     * 全部, 普通, 待办, 提醒 and 时间轴, so these must match the labels built in initView.
     */
    private String ShowType;
    /**
     * Team scope passed to every selectAllWithinStorageBox call. It starts as "all", is replaced
     * in initView by the user's role, and is later set to the team_id picked in the team dialog.
     */
    private String selectValue="all";

    /**
     * Registration must happen before initView, because initView already calls SyncData and the
     * screen should receive update events from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_box_layout);
        binding.setStotageBox(this);
        EventBus.getDefault().register(this);
        initView();
        registerReceiver();
    }

    // 有些数据时可能会广播过去，这时候用来监听做更新视图
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(OrdinaryFragment.CHANGE_DATE)){
                SyncData();
            }
        }
    };

    // 注册广播
    public void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(OrdinaryFragment.CHANGE_DATE);
        Util.registerReceiver(activity, receiver,filter);
    }

    /**
     * Opens the screen with no extras; the filter and team scope come from initView and not from
     * the intent.
     */
    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, StorageBoxActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Builds the kind labels, selects the first one, and picks the starting team scope, then does
     * the first load. The label strings double as filter keys, so renaming one here requires the
     * same change in SyncData.
     */
    private void initView() {
        final List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("普通");
        labels.add("待办");
        labels.add("提醒");
        labels.add("时间轴");
        binding.llLabels.setLabels(labels, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView textView, int position, String data) {
                return data;
            }
        });
        // Selecting label 0 and setting ShowType to labels.get(0) together keep the highlighted
        // label and the filter in step; both mean 全部 at start.
        binding.llLabels.setSelects(0);
        ShowType = labels.get(0);

        binding.llLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only String data is accepted, since the labels list holds Strings; any other
                // data type leaves the filter unchanged and skips the reload.
                if (data instanceof String){
                    ShowType = (String) data;
                    SyncData();
                }
            }
        });

        // An anonymous user can only see personal notes, so the scope is the user key; any other
        // user starts with every team plus personal notes.
        if (RoleCheckUtil.isAnonymity()){
            selectValue = FolderKeyUtils.user;
            binding.tvTeam.setText("个人");
        }else {
            selectValue = FolderKeyUtils.all;
            binding.tvTeam.setText("个人及全部所在团队");
        }

        SyncData();

    }


    @Override
    protected void onResume() {
        // Reloads every time the screen returns to the front, so changes made in the detail or
        // editor screens show up. On first start the list is loaded in initView and again here.
        super.onResume();
        SyncData();
    }

    /**
     * Rebuilds the list for the current ShowType and selectValue. For example, with ShowType 待办
     * only StandByUntils is queried; with 全部 the results of the four helpers are appended in the
     * order ordinary, to-do, remind, timeline. A ShowType that matches none of the five strings
     * leaves the list empty.
     */
    private void SyncData() {
        // Guards against a null list before clearing, so the first and later calls share one path.
        if (notes == null) {
            notes = new ArrayList<>();
        }
        if (!notes.isEmpty()) {
            notes.clear();
        }

        // When Util.isLocal reports true for ShowType, the filter falls back to 全部 and the later
        // equals calls can run against a known value.
        if (Util.isLocal(ShowType)){
            ShowType = "全部";
        }

        if (ShowType.equals("全部")) {
            notes.addAll(OrdinaryUntils.getInstance().selectAllWithinStorageBox(selectValue));
            notes.addAll(StandByUntils.getInstance().selectAllWithinStorageBox(selectValue));
            notes.addAll(RemindUntils.getInstance().selectAllWithinStorageBox(selectValue));
            notes.addAll(TimeLineUntils.getInstance().selectAllWithinStorageBox(selectValue));
        } else if (ShowType.equals("普通")) {
            notes.addAll(OrdinaryUntils.getInstance().selectAllWithinStorageBox(selectValue));
        } else if (ShowType.equals("待办")) {
            notes.addAll(StandByUntils.getInstance().selectAllWithinStorageBox(selectValue));
        } else if (ShowType.equals("提醒")) {
            notes.addAll(RemindUntils.getInstance().selectAllWithinStorageBox(selectValue));
        } else if (ShowType.equals("时间轴")) {
            notes.addAll(TimeLineUntils.getInstance().selectAllWithinStorageBox(selectValue));
        }

        // The adapter and its two click callbacks are created only on the first call; later calls
        // only notify the adapter, which is why the same notes object is refilled.
        if (adapter == null) {
            adapter = new StorageBoxAdapter(activity, notes);
            binding.rvNotes.setLayoutManager(new LinearLayoutManager(activity));
            binding.rvNotes.setAdapter(adapter);
            adapter.setVisibilityDataOnClick(new StorageBoxAdapter.onVisibilityDataInterface() {
                @Override
                public void onVisibilityDataOnClick(Object view, SwitchButton sb, boolean isChecked) {
                    // The switch state maps to the stored values: checked gives "on", unchecked
                    // gives "off".
                    String visibility = isChecked?"on":"off";
                    String type = "";
                    String team_id="";
                    // The bean class picks the type code and team_id for the request. An object of
                    // none of the four classes keeps both as empty strings.
                    if (view instanceof OrdinaryBean){
                        OrdinaryBean bean = (OrdinaryBean)view;
                        team_id = bean.getTeam_id();
                        type ="common_note";
                    }else if (view instanceof StandBysBean){
                        StandBysBean bean = (StandBysBean)view;
                        team_id = bean.getTeam_id();
                        type ="todo_note";
                    }else if (view instanceof RemindBean){
                        RemindBean bean = (RemindBean)view;
                        team_id = bean.getTeam_id();
                        type ="remind_note";
                    }else if (view instanceof TimeLineBean){
                        TimeLineBean bean = (TimeLineBean)view;
                        team_id = bean.getTeam_id();
                        type ="timeline_note";
                    }
                    // The helper takes a list, so the one clicked note is wrapped in a list of
                    // size one.
                    List<Object> objects = new ArrayList<>();
                    objects.add(view);

                    NoteOperationHelper.getInstance().notes_visibility(team_id, visibility, type, objects, new NoteOperationHelper.BathNoteCallBack() {
                        @Override
                        public void onFinish(List<Object> noteS, boolean isSync) {
                            // Toasts only appear when the app setting allows them; isSync picks
                            // between the synced message and the local-only one.
                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                if (isSync) {
                                    ToastUtil.show("修改成功");
                                } else {
                                    ToastUtil.show("本地修改成功");
                                }
                            }
                            SyncData();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                            // On failure the switch is set back to the opposite of the requested
                            // state. For example, the user turns it on, the request fails, and the
                            // switch returns to off to match the unchanged note.
                            sb.setChecked(!isChecked);
                        }
                    });

                }
            });
            adapter.setDeleteDataOnClick(new StorageBoxAdapter.onDeleteDataInterface() {
                @Override
                public void onDeleteDataOnClick(Object view) {
                    // Defaults: an empty team and privacy "off", so an object of an unknown class
                    // goes straight to the normal delete confirmation.
                    String team_id="";
                    String privacy="off";
                    if (view instanceof OrdinaryBean){
                        OrdinaryBean bean = (OrdinaryBean)view;
                        team_id = bean.getTeam_id();
                        privacy = bean.getPrivacy();
                    }else if (view instanceof StandBysBean){
                        StandBysBean bean = (StandBysBean)view;
                        team_id = bean.getTeam_id();
                        privacy = bean.getPrivacy();
                    }else if (view instanceof RemindBean){
                        RemindBean bean = (RemindBean)view;
                        team_id = bean.getTeam_id();
                        privacy = bean.getPrivacy();
                    }else if (view instanceof TimeLineBean){
                        TimeLineBean bean = (TimeLineBean)view;
                        team_id = bean.getTeam_id();
                        privacy = bean.getPrivacy();
                    }
                    // A private note (privacy "on") must pass the unlock dialog first; only on its
                    // success does the normal confirmation in note_delete appear, so private notes
                    // go through two dialogs.
                    if ("on".equals(privacy)){
                        // team_id is reassigned above, so a final copy is needed for the anonymous
                        // callback to capture it.
                        final String finalTeamId = team_id;
                        DialogUtil.showDeleteAfterUnLickDialog(activity, new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                note_delete(finalTeamId,view);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }else {
                        note_delete(team_id,view);
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 删除便签
    private void note_delete(String team_id,Object view){
        // Deletes only after the user confirms; cancelling does nothing.
        DialogUtil.showCommDialog(activity, "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
            @Override
            public void onSuccess() {
                // The helper reports whether the delete reached the server through isSync; the
                // note itself is passed unchanged along with its team.
                NoteOperationHelper.getInstance().note_delete(team_id, view, new NoteOperationHelper.UpdateNoteCallBack() {
                    @Override
                    public void onFinish(Object noteS, boolean isSync) {
                        if (BaseApplication.getInstance().isShow_operate_toast()){
                            if (isSync){
                                ToastUtil.show("删除成功");
                            }else {
                                ToastUtil.show("本地删除成功");
                            }
                        }
                        SyncData();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                        // The list is reloaded on error as well, so the screen shows whatever
                        // state the store holds after the failed attempt.
                        SyncData();
                    }
                });
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Handles the add button, the menu button and the team selector; any other view id falls
     * through without action.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ibAdd:
                final List<String> menu = new ArrayList<>();
                menu.add("普通便签");
                menu.add("待办事项便签");
                menu.add("提醒便签");
                menu.add("时间轴便签");
                menu.add("取消");
                // Positions 0 to 3 match the four note kinds in menu order; position 4, the cancel
                // item, matches no case and closes without action.
                DialogUtil.ShowCustomMenuBottomDialog(activity, menu, new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        switch (position) {
                            case 0:
                                // Free users are capped: with 10 or more notes the VIP dialog is
                                // shown instead. For example, 9 notes lets the add go ahead, 10
                                // blocks it.
                                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                } else {
                                    // Ordinary notes are not pre-created; the editor is opened in
                                    // add mode with the current theme string.
                                    EditOrdinaryActivity.gotoActivity(activity, StringUtils.getThemeString(), "add");
                                }
                                break;
                            case 1:
                                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                } else {
                                    // Used as the title when the TitleIsNow preference is true;
                                    // otherwise StringUtils.getTitleString supplies the title.
                                    String xName = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                                    StandBysBean bean = new StandBysBean();
                                    bean.setServer_id("");
                                    // The note id comes from the current time in milliseconds, so
                                    // two notes created within the same millisecond would share an
                                    // id.
                                    bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                                    bean.setTop("off");
                                    bean.setTop_at(0L);
                                    bean.setPrivacy("off");
                                    bean.setTop_at(0L);
                                    bean.setTheme(StringUtils.getThemeString());
                                    bean.setStandbyString1("Middle");
                                    bean.setDelete_at(0L);
                                    bean.setVisibility("on");
                                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? xName : StringUtils.getTitleString());
                                    // The new to-do is stored first; the detail screen then gets
                                    // only its note_id, theme, team_id and a true flag.
                                    StandByUntils.getInstance().insert(bean);
                                    ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                                    StandByDetailedActivity.gotoActivity(activity, theme, bean.getNote_id(), true,bean.getTeam_id());
                                }
                                break;
                            case 2:
                                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                } else {
                                    String xName = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                                    RemindBean bean = new RemindBean();
                                    bean.setServer_id("");
                                    bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                                    bean.setTop("off");
                                    bean.setTop_at(0L);
                                    bean.setPrivacy("off");
                                    bean.setTop_at(0L);
                                    bean.setTheme(StringUtils.getThemeString());
                                    bean.setStandbyString1("Middle");
                                    bean.setDelete_at(0L);
                                    bean.setVisibility("on");
                                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? xName : StringUtils.getTitleString());
                                    // Stored before opening, as with to-dos, and opened through
                                    // the fast-add entry with both flags true.
                                    RemindUntils.getInstance().insert(bean);
                                    ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                                    RemindDetailedActivity.gotoFastAddActivity(activity, theme, bean.getNote_id(), true, true);
                                }
                                break;
                            case 3:
                                if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                } else {
                                    String xName = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                                    TimeLineBean bean = new TimeLineBean();
                                    bean.setServer_id("");
                                    bean.setNote_id(SystemUtil.getcurrentTimeMillis());
                                    bean.setTop("off");
                                    bean.setTop_at(0L);
                                    bean.setPrivacy("off");
                                    bean.setTop_at(0L);
                                    bean.setTheme(StringUtils.getThemeString());
                                    bean.setStandbyString1("Middle");
                                    bean.setDelete_at(0L);
                                    bean.setVisibility("on");
                                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                                    bean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? xName : StringUtils.getTitleString());
                                    // Same sequence as the remind case: insert with default
                                    // fields, then open the fast-add detail screen by note_id.
                                    TimeLineUntils.getInstance().insert(bean);
                                    ThemeBean theme = ThemeUntil.getTheme(activity, bean);
                                    TimeLineDetailedActivity.gotoFastAddActivity(activity, theme, bean.getNote_id(), true, true);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.ibMenu:
                final List<String> menus = new ArrayList<>();
                menus.add("账户管理");
                menus.add("回收站");
                menus.add("设置");
                DialogUtil.ShowStorageBoxMenu(activity, binding.ibMenu, menus, new DialogUtil.CallBack() {
                    @Override
                    public void onSelectPosition(int position) {
                        // The choice is matched by label text, not by position, so the menu order
                        // can change as long as the strings in both places stay equal.
                        String s = menus.get(position);
                        switch (s){
                            case "账户管理":
                                AccountActivity.gotoActivity(activity);
                                break;
                            case "回收站":
                                RecycleBinActivity.gotoActivity(activity);
                                break;
                            case "设置":
                                SettingActivity.gotoActivity(activity);
                                break;
                        }
                    }

                    @Override
                    public void onDissMiss() {

                    }
                });
                break;
            case R.id.tvTeam:
                // Fetches the user's teams each time the selector is tapped; on failure only a
                // toast is shown and the current scope stays in place.
                ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
                    @Override
                    public void onSuccess(List<ContactManagementBean> data) {
                        List<ContactManagementBean> datas = new ArrayList<>();
                        // The "all" entry is offered only to users who are not anonymous. An
                        // anonymous user with two teams thus sees three entries: 个人 and the two
                        // teams.
                        if (!RoleCheckUtil.isAnonymity()){
                            ContactManagementBean bean = new ContactManagementBean();
                            bean.setTeam_id("all");
                            bean.setTeam_name("个人及所在全部团队");
                            datas.add(bean);
                        }
                        ContactManagementBean bean = new ContactManagementBean();
                        bean.setTeam_id("user");
                        bean.setTeam_name("个人");
                        datas.add(bean);
                        datas.addAll(data);
                        // The current selectValue is passed in, so the dialog can mark the scope
                        // already in use.
                        DialogUtil.ShowSelectTeamMenuBottomDialog(activity, datas, selectValue, false, new DialogUtil.ContactCallBack() {
                            @Override
                            public void onSelectData(ContactManagementBean bean) {
                                // The chosen team_id becomes the scope for every later query, and
                                // the label text is updated to match before reloading.
                                selectValue = bean.getTeam_id();
                                binding.tvTeam.setText(bean.getTeam_name());
                                SyncData();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.show(msg);
                    }
                });

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate; both registrations are undone here.
        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so SyncData can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        // Only the common_note_update event reloads; null events and any other event name are
        // ignored.
        if ("common_note_update".equals(event.getWhat())){
            SyncData();
        }
    }
}
