/*
 * Edits one reminder chunk, identified by the intent's id, in a rich text editor alongside its
 * reminder settings. At startup the chunk is read from the local table. When the user is a VIP and
 * the chunk has a server id, it is first refreshed from the server. setStatus then turns the
 * stored pattern and flags into RemindMode, RemindType and the time fields, which start at -1; for
 * type 2 a background thread downloads missing images before LoopShowEdit inserts the spans one at
 * a time. Saving, from submit, back or state saving, copies each image into KeyUtil.appFile under
 * its MD5 name, builds contentJson and writes the bean through Submit or SaveDate. OldString holds
 * the chunk as loaded, so an unchanged edit closes without writing.
 */
package com.solbeto.aiyanote.activity.note.update;

import com.solbeto.aiyanote.activity.AddTeamActivity;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.haibin.calendarview.CalendarView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.databinding.RemindChangeActivityBinding;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.CustomHtml;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalendarUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CalendarLunarDialog;
import com.solbeto.aiyanote.view.ConstomDialog;
import com.solbeto.aiyanote.view.DailyDialog;
import com.solbeto.aiyanote.view.DownloadLoadingDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.solbeto.aiyanote.view.ReminModeDialog;
import com.solbeto.aiyanote.view.ReminTypeDialog;
import com.solbeto.aiyanote.view.RemindLoopDialog;
import com.solbeto.aiyanote.view.TimePickerBuilder;
import com.solbeto.aiyanote.view.TimePickerView;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for editing a reminder chunk. It receives every click twice over: through its own
 * onClick, and through the data-binding variable that onCreate sets. onClick therefore dispatches
 * on view ids declared in the layout, including several that assignViews never wires up itself.
 */
public class ChangeRemindActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout titleLayout;
    private ImageView ivBack,ivTop,tvAddImg;
    private TextView tvTitle,tvSubmit,tvRemindMode,tvRemindTime,tvRemindType, tvReminderObject;
    private LinearLayout remindModeLayout,RemindTimeLayout, RemindTypeLayout, BottomLayout, ReminderObject_layout;
    private ViewGroup contentLayout;
    private RichEditText etContent;
    /**
     * Date chosen in the once picker's embedded calendar view. DateMonth is zero-based, like
     * Calendar.MONTH. The once picker's onTimeSelect combines these three with the hour and minute
     * from its wheels.
     */
    private int DateDay, DateMonth, DateYear;
    /**
     * Seven picker views, each built by its own init method in onCreate and never rebuilt. The
     * tvRemindTime click shows the one that matches RemindMode. pvCustomLunar is never assigned
     * here; the lunar mode uses calendarLunarDialog instead.
     */
    private TimePickerView pvCustomCalendar, pvCustomLunar, pvDayCustomCalendar, pvMonthCustomCalendar, pvWeekCustomCalendar, pvOnceCalendar, pvLoopCalendar;
    private ImageView tvUndo, tvRedo;
    /**
     * URIs from the Matisse picker, filled only when a CHOOSE_PHOTO result arrives in
     * onActivityResult.
     */
    private ArrayList<Uri> mSelected;
    private static final int CHOOSE_PHOTO = 2000;
    private CalendarLunarDialog calendarLunarDialog;
    private static final int REQUEST_CODE = 3000;
    /**
     * Containers the pickers draw into via setDecorView. Each is made visible just before its
     * picker's show(), and hidden again by that picker's dismiss listener.
     */
    private RelativeLayout dialogViewOnce, dialogViewLoop, dialogViewDayly, dialogViewWeekly, dialogViewMonthly, dialogViewCalendar, dialogViewLunar;
    private RecyclerView tvReminderObjectList;
    private LinearLayout RemindLoop_layout;
    private RemindObjectAdapter adapter;
    private Dialog dialog;
    /**
     * Count of images already handled in the submit image walk. NotecopyFile resets it to 0 once
     * it reaches the path list size, so the next save starts counting from zero.
     */
    private int successNum = 0;
    private List<TeamCrewsBean> beanList = new ArrayList<>();
    /**
     * Reminder members shown in the adapter grid. A blank-user TeamCrewsBean is always appended
     * last, both after the server load and after a member pick, so a size of 1 means nobody is
     * chosen.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();
    /**
     * RemindMode maps 1 once, 2 loop, 3 every day, 4 every week, 5 every month, 6 solar yearly and
     * 7 lunar yearly; -1 means unset. RemindType maps 0 none, 1 SMS plus popup, 2 popup only and 3
     * SMS only; -1 means unset.
     */
    private int RemindMode = -1, RemindType = -1;
    /**
     * Comma-separated user ids from the member picker, or "all". When it is empty, Submit and
     * SaveDate fall back to the stored user id from SPUtil, or to an empty string.
     */
    private String remindId;
    /**
     * -1 marks an unchosen value, and Submit and SaveDate reject a mode while any field it needs
     * is still -1. remind_days_of_week uses bit 0 for Monday through bit 6 for Sunday.
     * remind_days_of_month uses bit i for day i+1. remind_interval is in minutes.
     */
    private int year = -1, month = -1, day = -1, hour = -1, miunt = -1, remind_hour_from = -1, remind_minite_from = -1, remind_hour_to = -1, remind_minute_to = -1,
            remind_interval = -1, remind_days_of_week = -1, remind_hour = -1, remind_minute = -1, remind_days_of_month = -1;
    private TextView tvRemindLoop;
    /**
     * Taken from the intent extras and defaults to 0. When it is 2, the pickers preselect the
     * stored values, setStatus starts the image download, and delete works. Any other value makes
     * submit and move start from a fresh RemindChildBean.
     */
    private int type = 0;
    private DownloadLoadingDialog downloadLoading;
    /**
     * OldString is the JSON of the chunk as last loaded. Submit and SaveDate compare against it to
     * skip saves where nothing changed. Id is the chunk id from the intent.
     */
    private String OldString = "", Id;
    private boolean isSave = false;
    /**
     * While true, a keyboard-shown event leaves the bottom toolbar hidden. The keyboard-hidden
     * event resets it to false. Nothing in this class sets it to true.
     */
    private boolean isDialog;
    private ScrollView scrollView;
    private RelativeLayout rlmag;
    /**
     * contentJson must be built by getContentJson before Submit or SaveDate copies it into the
     * bean. reminders is the member list as JSON and goes to AddTeamActivity as the "chose" extra.
     */
    private String contentJson, reminders;
    /**
     * Number of download tasks in the current queue. completed and error compare the size of
     * integers against it to tell when the whole batch has finished.
     */
    private int taskSize = 0;
    private List<Integer> integers = new ArrayList<>();
    /**
     * Editor content as FontBean entries, taken when a save starts. replaceBuffer rewrites each
     * image's path to its MD5 file name as the image is copied.
     */
    private List<FontBean> content;
    /**
     * Stays null until a move is requested. Once set, Submit skips the unchanged check and the
     * helper path, and instead stores the chunk and starts LoadImageService with this bean
     * attached.
     */
    private ToDoChunkOperateBean  toDoChunkOperateBean;
    /**
     * True while GoTimeLine waits for the server. Back and onSaveInstanceState then simply finish,
     * so no half-loaded state is saved.
     */
    private boolean GetHttpData = false;

    /**
     * Created during construction on the UI thread, so messages sent from the download thread and
     * the downloader callbacks are handled there. what 1 means every needed image is present and
     * the editor can be filled.
     */
    Handler etImage = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    LogUtil.i("正在下载");
                    break;
                case 1:
                    LogUtil.i("下载完成");
                    if(downloadLoading!=null)
                    downloadLoading.setText("加载数据中");
                    // Fills the editor; the loader text changes first and the loader is only
                    // dismissed later, in insertCompleted.
                    showEditData();
                    break;
            }
            return false;
        }
    });

    /**
     * Editor selection end captured when the add-image button is pressed. Images chosen afterwards
     * are inserted at this position, even though closing the keyboard and opening the album may
     * move the cursor.
     */
    private int SelectEnd = 0;
    /**
     * what 0 carries the bean JSON under "bean" and the save type in obj: 0 for submit or move, 1
     * for back. It then runs Submit on the UI thread. what 10 carries an image path and opens the
     * full-screen preview.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String json;
            switch (msg.what) {
                case 0:
                    json = bundle.getString("bean");
                    LogUtil.i("Handler传入的json===" + json.toString());
                    // Parsing the JSON builds a new RemindChildBean, so Submit edits an object
                    // separate from the one the sender serialized.
                    RemindChildBean bean = JsonUtil.getBean(json, RemindChildBean.class);
                    Submit(bean,(int)msg.obj);
                    break;
                case 10:
                    String url = (String) msg.obj;
                    List<ImageViewInfo> mInfoList = new ArrayList<>();
                    ImageViewInfo info = new ImageViewInfo(url);
                    mInfoList.add(info);
                    LogUtil.i("图片路径====="+info);
                    LogUtil.i("是否有gif====="+url.contains(".gif"));
                    GPreviewBuilder.from(activity)
                            .setData(mInfoList)
                            .setCurrentIndex(mInfoList.size()-1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Binds views, installs the keyboard, focus and text listeners, and starts loading the chunk.
     * It reads Id, so getBundle must run first. If the chunk is missing it finishes early, and the
     * text watcher is never added.
     */
    private void assignViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        remindModeLayout = (LinearLayout) findViewById(R.id.remindMode_layout);
        tvRemindMode = (TextView) findViewById(R.id.tvRemindMode);
        RemindTimeLayout = (LinearLayout) findViewById(R.id.RemindTime_layout);
        tvRemindTime = (TextView) findViewById(R.id.tvRemindTime);
        RemindTypeLayout = (LinearLayout) findViewById(R.id.RemindType_layout);
        tvRemindType = (TextView) findViewById(R.id.tvRemindType);
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        etContent = (RichEditText) findViewById(R.id.richEditText);
        BottomLayout = (LinearLayout) findViewById(R.id.BottomLayout);
        tvAddImg = (ImageView) findViewById(R.id.tvAddImg);
        tvReminderObject = (TextView)findViewById(R.id.tvReminderObject);
        ReminderObject_layout = (LinearLayout)findViewById(R.id.ReminderObject_layout);
        RemindLoop_layout = (LinearLayout)findViewById(R.id.RemindLoop_layout);
        tvRemindLoop = (TextView)findViewById(R.id.tvRemindLoop);

        dialogViewOnce = (RelativeLayout)findViewById(R.id.dialog_view_once);
        dialogViewLoop = (RelativeLayout)findViewById(R.id.dialog_view_loop);
        dialogViewDayly = (RelativeLayout)findViewById(R.id.dialog_view_dayly);
        dialogViewWeekly = (RelativeLayout)findViewById(R.id.dialog_view_weekly);
        dialogViewMonthly = (RelativeLayout)findViewById(R.id.dialog_view_monthly);
        dialogViewCalendar = (RelativeLayout)findViewById(R.id.dialog_view_calendar);
        dialogViewLunar = (RelativeLayout)findViewById(R.id.dialog_view_lunar);
        tvUndo = (ImageView) findViewById(R.id.tvUndo);
        tvRedo = (ImageView) findViewById(R.id.tvRedo);
        tvSubmit.setOnClickListener(this);
        tvReminderObjectList = (RecyclerView) findViewById(R.id.tvReminderObjectList);
        rlmag = (RelativeLayout) findViewById(R.id.rlmag);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ivTop = (ImageView) findViewById(R.id.ivTop);

        ReminderObject_layout.setOnClickListener(this);

        //弹出键盘回调
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        // Shown keyboard: reveals BottomLayout and gives rlmag a 50 dp bottom margin so content
        // stays above the toolbar. Hidden keyboard: drops the margin and hides the toolbar.
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    // 键盘弹起
                    if (!isDialog) {
                        Log.i("键盘", "弹出");
                        BottomLayout.setVisibility(View.VISIBLE);
                        // The margin is set on the existing params and reapplied with
                        // setLayoutParams so the layout updates.
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                        params1.setMargins(0, 0, 0,Util.dip2px(activity,50));
                        rlmag.setLayoutParams(params1);
                    }
                } else {
                    // 键盘收起
                    Log.i("键盘", "关闭");
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                    params1.bottomMargin = 0;
                    params1.setMargins(0,0,0,Util.dip2px(activity,0));
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }
            }
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            /**
             * @param view     获得或失去焦点的View
             * @param hasFocus true为获得，false为失去。
             */
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i("焦点", "是否有焦点====" + hasFocus);
                //这里如果失去焦点，就隐藏键盘。
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(view);
                }
            }
        });

        // Read before any network call. OldString is taken even when bean is null, but the null
        // check then finishes the activity, and onCreate's isFinishing check skips the pickers,
        // which would otherwise read the missing bean.
        RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
        OldString = JSONObject.toJSONString(bean);
        if (bean == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }

        // A VIP user with a server-side chunk first fetches the latest copy. Otherwise setStatus
        // is posted to the editor's queue so it runs after the view is attached and laid out.
        if (Util.isVip() && !Util.isLocal(bean.getServer_id())) {
            GoTimeLine(Id);
        }else{
            etContent.post(new Runnable() {
                @Override
                public void run() {
                    setStatus();
                }
            });
        }

        etContent.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框内容改变之前会执行该方法
             * @param s 编辑框在发生改变之前的内容
             * @param start 发生改变的内容的开始位置
             * @param count 将被替换的内容字数
             * @param after 增加的内容的字数（删除为0）
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            /**
             * 编辑框内容改变过程中会执行该方法
             * @param s 编辑框在发生改变之后的内容
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //发生变化中
            }
            /**
             * 编辑框内容改变之后会执行该方法
             * @param s 编辑框在发生改变之后的内容
             */
            @Override
            public void afterTextChanged(Editable s) {
                //发生变化后
                tvRedo.setColorFilter(etContent.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                // Icons are recoloured and the submit background updated after every edit, using
                // the editor's undo and redo stack state.
                tvUndo.setColorFilter(etContent.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });

    }

    //更改样式
    public void changBt(){
        // An empty editor gives the submit button its inactive background; any text gives the
        // active one.
        if(TextUtils.isEmpty(etContent.getText())||TextUtils.isEmpty(etContent.getText())){
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }else{
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        }
    }


    /**
     * Fetches the chunk and its reminder members from the server while a loader blocks input. With
     * no network it falls back to the local copy. Success overwrites the local row and OldString,
     * then builds the member grid. Each path ends by clearing GetHttpData and posting setStatus,
     * or by finishing.
     */
    public void GoTimeLine(String chunkId) {
        //从服务器获取数据
        downloadLoading = new DownloadLoadingDialog(activity);
        downloadLoading.setText("同步数据中");
        downloadLoading.setCancelable(false);
        downloadLoading.setCanceledOnTouchOutside(false);
        downloadLoading.show();
        // Set before the network check, so back presses during the fetch finish at once rather
        // than starting a save.
        GetHttpData = true;
        //判断网络
        if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
            GetHttpData = false;
            etContent.post(new Runnable() {
                @Override
                public void run() {
                    setStatus();
                }
            });
            return;
        }
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetRemindChunk(chunkId), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                String code = json.getString("code");
                String msg = json.getString("msg");
                if (code.equals("OperationSuccess")) {
                    RemindChildBean bean = JsonUtil.getBean(json.getString("chunk"), RemindChildBean.class);
                    // The server chunk id is copied into server_id before the insert, so later
                    // checks on server_id treat this row as synced.
                    bean.setServer_id(bean.getChunk_id());
                    RemindChildUntils.getInstance().insert(bean);
                    OldString = JSONObject.toJSONString(bean);
                    // reminders keeps the raw member array as JSON, which AddTeamActivity receives
                    // as its preselection.
                    JSONArray jsonArray = (JSONArray) JSON.parse(json.getString("reminders"));
                    reminders = JSON.toJSONString(jsonArray);
                    //遍历
                    for (int i = 0; i < jsonArray.size(); i++) {
                        //拿到teambean对象
                        LogUtil.i("teambean===="+jsonArray.getString(i));
                        TeamCrewsBean teambean = JSONObject.parseObject(jsonArray.getString(i),TeamCrewsBean.class);
                        LogUtil.i("解析后===="+teambean);
                        list.add(teambean);
                    }
                    // The trailing blank member is the grid's add cell. The size check below
                    // depends on it always being present.
                    TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
                    teamCrewsBean.setUser_id("");
                    list.add(teamCrewsBean);

                    //设置adapter
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                    adapter = new RemindObjectAdapter(activity, list);
                    //列间距 px
                    int space = Util.dp2px(activity, 12);
                    tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(space));
                    tvReminderObjectList.setLayoutManager(gridLayoutManager);
                    tvReminderObjectList.setAdapter(adapter);
                    // A tap on the grid re-reads the chunk for its team id and role and opens the
                    // member picker. The result returns to onActivityResult under REQUEST_CODE.
                    adapter.Interface(new RemindObjectAdapter.Interface() {
                        @Override
                        public void onCheckBean(List<TeamCrewsBean> beanList) {
                            //跳转到选择成员
                            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                            Intent intent = new Intent(activity, AddTeamActivity.class);
                            intent.putExtra("TeamId",bean.getTeam_id());
                            intent.putExtra("Role",bean.getTeam_role());
                            intent.putExtra("chose",reminders);
                            startActivityForResult(intent,REQUEST_CODE);
                        }
                    });

                    // Only the blank cell means no members, so the placeholder text is shown
                    // instead of the grid.
                    if (list.size() == 1) {
                        tvReminderObject.setVisibility(View.VISIBLE);
                        tvReminderObjectList.setVisibility(View.GONE);
                    } else {
                        tvReminderObject.setVisibility(View.GONE);
                        tvReminderObjectList.setVisibility(View.VISIBLE);
                    }
                    GetHttpData = false;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            setStatus();
                        }
                    });
                } else if (code.equals("ChunkNotFound")) {
                    RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(chunkId);
                    RemindChildUntils.getInstance().delete(bean);
                    ToastUtil.show(msg);
                    finish();
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }

            // On a failed fetch the local copy is used if it exists. For a team chunk with no
            // network, the editor is also disabled so offline edits cannot be made.
            @Override
            public void onFailed(String message) {
                ToastUtil.show("获取数据失败。");
                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(chunkId);
                if(bean == null){
                    finish();
                }else {
                    if(!Util.isLocal(bean.getTeam_id())){
                        //判断网络
                        if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
                            etContent.setEnabled(false);
                        }
                    }
                    GetHttpData = false;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            setStatus();
                        }
                    });
                }
            }
        });
    }

    /**
     * Error dialog whose cancel button is hidden by setCancelVis(false). Confirming closes the
     * activity.
     */
    public void showErroDialog(){
        ConstomDialog mdialog = new ConstomDialog(activity);
        mdialog.setTitleTv("出错了");
        mdialog.setTitleShow(true);
        mdialog.setTv("网络出错了或便签不存在,请稍后再进行操作");
        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setCancelVis(false);
        mdialog.setTitleShow(true);
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        // The window attributes are read and written back after the gravity and size are set, so
        // the dialog is centred and sized to its content.
        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp);
        mdialog.show();
    }


    /**
     * 设置数据库
     */
    private void setStatus() {
        // Rebuilds all reminder UI state from the stored chunk. The SMS flag and the combined
        // popup flag choose RemindType. The pattern string chooses RemindMode and fills the labels
        // and the fields that mode needs. For type 2 the content is loaded through downloadImage;
        // other types never fill the editor from storage.
        RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
        if (bean == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        // GoTimeLine may already have created and shown the loader. A new one is made only when it
        // has not, and insertCompleted dismisses whichever is in use.
        if (downloadLoading == null) {
            downloadLoading = new DownloadLoadingDialog(activity);
            downloadLoading.setText("获取数据中");
            downloadLoading.setCancelable(false);
            downloadLoading.setCanceledOnTouchOutside(false);
            downloadLoading.show();
        }
        // The popup counts as on when either the desktop or the mobile popup is on.
        String remind_popup = NoteJudgeUtils.IsPopupRemind(bean) ? "on" : "off";
        // SMS on with popup on gives type 1, SMS only gives 3, popup only gives 2, both off gives
        // 0. Any SMS value other than "on" or "off" leaves RemindType at -1.
        if (bean.getRemind_sms().equals("off") && remind_popup.equals("off")) {
            tvRemindType.setText("不提醒");
            RemindType = 0;
        } else{
            if (bean.getRemind_sms().equals("on") && remind_popup.equals("on")) {
                tvRemindType.setText("手机通知/电脑弹窗+短信提醒");
                RemindType = 1;
            } else if (bean.getRemind_sms().equals("on") && remind_popup.equals("off")) {
                tvRemindType.setText("仅短信提醒");
                RemindType = 3;
            } else if (bean.getRemind_sms().equals("off") && remind_popup.equals("on")) {
                tvRemindType.setText("仅手机通知/电脑弹窗");
                RemindType = 2;
            }
        }
        // Pads minutes to two digits, so 5 becomes "05" and 9:05 is shown instead of 9:5.
        DecimalFormat df=new DecimalFormat("00");
        String model = bean.getRemind_pattern();
        switch (model) {
            case "once":
                RemindMode = 1;
                // The once label shows year, month and day with the padded hour and minute. The
                // five values are also copied into the shared fields that Submit checks for mode
                // 1.
                tvRemindTime.setText(bean.getRemind_year() + "年" + Integer.valueOf(bean.getRemind_month()) + "月" + bean.getRemind_day() + "日 "
                        + bean.getRemind_hour() + ":" + df.format(Integer.valueOf(bean.getRemind_minute())));
                tvRemindMode.setText("单次提醒");
                year = bean.getRemind_year();
                month = bean.getRemind_month();
                day = bean.getRemind_day();
                hour = bean.getRemind_hour();
                miunt = bean.getRemind_minute();
                break;
            case "loop":
                RemindMode = 2;
                // The interval is stored in minutes and shown as hours and minutes: 150 gives 2
                // hours 30 minutes.
                int remind_interval_hour = bean.getRemind_interval()/60;
                int remind_interval_minute = bean.getRemind_interval()%60;
                tvRemindTime.setText("每隔"+remind_interval_hour +"小时"+ remind_interval_minute +"分钟");
                int days_of_week = bean.getRemind_days_of_week();
                StringBuilder sb = new StringBuilder();
                sb.append("每周 ");
                // Each set bit adds a weekday in Monday-first order. A mask of 5 (binary 101) adds
                // Monday and Wednesday; 127 adds all seven.
                for(int i = 0; i < 7; i++){
                    if((days_of_week & (1 << i)) != 0){
                        switch(i){
                            case 0:
                                sb.append("/周一");
                                break;
                            case 1:
                                sb.append("/周二");
                                break;
                            case 2:
                                sb.append("/周三");
                                break;
                            case 3:
                                sb.append("/周四");
                                break;
                            case 4:
                                sb.append("/周五");
                                break;
                            case 5:
                                sb.append("/周六");
                                break;
                            case 6:
                                sb.append("/周日");
                                break;
                        }
                    }
                }
                // Appends the daily window the loop runs in, with padded minutes, as from-time to
                // to-time.
                sb.append(" "+bean.getRemind_hour_from()+":"+df.format(Integer.valueOf(bean.getRemind_minute_from()))+"到"+bean.getRemind_hour_to()+":"+df.format(Integer.valueOf(bean.getRemind_minute_to())));
                tvRemindLoop.setText(sb);
                tvRemindMode.setText("循环提醒");
                remind_hour_from = bean.getRemind_hour_from();
                remind_minite_from = bean.getRemind_minute_from();
                remind_hour_to = bean.getRemind_hour_to();
                remind_minute_to = bean.getRemind_minute_to();
                remind_days_of_week = bean.getRemind_days_of_week();
                remind_interval = bean.getRemind_interval();
                RemindLoop_layout.setVisibility(View.VISIBLE);
                break;
            // Every-day mode keeps only remind_hour and remind_minute; year, month, day and miunt
            // stay untouched.
            case "every_day":
                tvRemindTime.setText(bean.getRemind_hour() + ":" + df.format(Integer.valueOf(bean.getRemind_minute())));
                tvRemindMode.setText("每天提醒");
                RemindMode = 3;
                remind_hour = bean.getRemind_hour();
                remind_minute = bean.getRemind_minute();
                break;
            case "every_week":
                // Same weekday bit decoding as the loop case, followed by the single reminder
                // time.
                int days_of_week_2 = bean.getRemind_days_of_week();
                StringBuilder sb_2 = new StringBuilder();
                sb_2.append("每周 ");
                for(int i = 0; i < 7; i++){
                    if((days_of_week_2 & (1 << i)) != 0){
                        switch(i){
                            case 0:
                                sb_2.append("/周一");
                                break;
                            case 1:
                                sb_2.append("/周二");
                                break;
                            case 2:
                                sb_2.append("/周三");
                                break;
                            case 3:
                                sb_2.append("/周四");
                                break;
                            case 4:
                                sb_2.append("/周五");
                                break;
                            case 5:
                                sb_2.append("/周六");
                                break;
                            case 6:
                                sb_2.append("/周日");
                                break;
                        }
                    }
                }
                sb_2.append(" "+bean.getRemind_hour()+":"+df.format(Integer.valueOf(bean.getRemind_minute())));
                tvRemindTime.setText(sb_2);
                tvRemindMode.setText("每周提醒（可指定哪几天）");
                remind_hour = bean.getRemind_hour();
                remind_minute = bean.getRemind_minute();
                remind_days_of_week = bean.getRemind_days_of_week();
                RemindMode = 4;
                break;
            case "every_month":
                int days_of_month_2 = bean.getRemind_days_of_month();
                StringBuilder sb_3 = new StringBuilder();
                sb_3.append("每月 ");
                // Bit i stands for day i+1 of the month, up to day 31. A mask of 3 lists days 1
                // and 2; a mask of 16385 (bits 0 and 14) lists days 1 and 15.
                for(int i = 0; i < 31; i++){
                    if((days_of_month_2 & (1 << i)) != 0){
                        sb_3.append(" "+(i+1)+"号");
                    }
                }
                sb_3.append(" "+bean.getRemind_hour()+":"+df.format(Integer.valueOf(bean.getRemind_minute())));
                tvRemindTime.setText(sb_3);
                tvRemindMode.setText("每月提醒（可指定哪几天）");
                remind_hour = bean.getRemind_hour();
                remind_minute = bean.getRemind_minute();
                remind_days_of_month = bean.getRemind_days_of_month();
                RemindMode = 5;
                break;
            // Solar yearly shows only month, day and time, but keeps the stored year in the shared
            // fields as well.
            case "every_solar_year":
                tvRemindTime.setText(Integer.valueOf(bean.getRemind_month()) + "月" + bean.getRemind_day() + "日 " + bean.getRemind_hour() + ":" + df.format(Integer.valueOf(bean.getRemind_minute())));
                LogUtil.i("阳历===="+bean.getRemind_year() + "年" + Integer.valueOf(bean.getRemind_month()) + "月" + bean.getRemind_day() + "日 " + bean.getRemind_hour() + ":" + bean.getRemind_minute());
                tvRemindMode.setText("每年阳历提醒");
                RemindMode = 6;
                year = bean.getRemind_year();
                month = bean.getRemind_month();
                day = bean.getRemind_day();
                hour = bean.getRemind_hour();
                miunt = bean.getRemind_minute();
                break;
            case "every_lunar_year":
                // The stored month and day are lunar values and are formatted as lunar text by
                // LunarNewUtils.
                String lunar = LunarNewUtils.getLunarString(bean.getRemind_month(), bean.getRemind_day());
                LogUtil.i("农历===="+lunar);
                tvRemindTime.setText(lunar+" "+bean.getRemind_hour() + ":" + df.format(Integer.valueOf(bean.getRemind_minute())));
                RemindMode = 7;
                tvRemindMode.setText("每年农历提醒");
                year = bean.getRemind_year();
                month = bean.getRemind_month();
                day = bean.getRemind_day();
                hour = bean.getRemind_hour();
                miunt = bean.getRemind_minute();
                break;
        }
        // The reminder-object row is shown only for team chunks, which are the ones with a
        // non-empty team id.
        if (TextUtils.isEmpty(bean.getTeam_id())) {
            ReminderObject_layout.setVisibility(View.GONE);
        } else {
            ReminderObject_layout.setVisibility(View.VISIBLE);
        }
        // The tag, "on" or "off", is the pin state that the ivTop click flips and that Submit and
        // SaveDate read. The icon only mirrors it.
        ivTop.setImageResource(bean.getTop().equals("on")?R.mipmap.chunk_zd:R.mipmap.chunk_zd_def);
        ivTop.setTag(!bean.getTop().equals("on")?"off":"on");
        // The download runs on its own thread because LoadImage checks the remote store and queues
        // downloads. Its result comes back through etImage.
        if (type == 2) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadImage();
                }
            }).start();
        }
        // Posted so it runs after layout, when rlmag has a measured height. The editor then fills
        // at least that area even when it holds little content.
        rlmag.post(new Runnable() {
            @Override
            public void run() {
                int bottom = rlmag.getMeasuredHeight();
                etContent.setMinHeight(bottom);
            }
        });
    }

    /**
     * 下载图片
     */
    public void downloadImage(){
        // Runs on a background thread. It collects every type-1 entry whose file path passes the
        // isLocal check, keeps those with no file in KeyUtil.appFile, and sends what 1 straight
        // away when nothing needs fetching.
        WordContent rootNode = JsonUtil.getBean(RemindChildUntils.getInstance().selectChunkId(Id).getContent(), WordContent.class);
        if(rootNode == null){
            return;
        }
        //获取数据
        List<WordContent.ContentBean> data = rootNode.getContent();
        if (data == null) {
            data = new ArrayList<>();
        }
        List<String> localimg = new ArrayList<>();
        for(int i = 0; i < data.size(); i ++){
            WordContent.ContentBean wordBean = data.get(i);
            // Only type 1 entries carry images; text entries are ignored here.
            if (wordBean.getType() == 1) {
                if (!Util.isLocal(wordBean.getFilepath())) {
                    localimg.add(wordBean.getFilepath());
                }
            }
        }
        // No image entries at all, so the editor can be filled immediately.
        if(localimg.size()==0){
            Message messages = new Message();
            messages.what = 1;
            etImage.sendMessage(messages);
            return;
        }
        List<String> img = new ArrayList<>();
        for(int i = 0; i < localimg.size(); i++){
            LogUtil.i("图片数量==="+localimg.get(i));
            //判断在本地没有的图片
            File file = new File(KeyUtil.appFile, localimg.get(i));
            if (!Util.fileIsExists(file)) {
                img.add(localimg.get(i));
            }
        }
        // Every image is already on disk, so no download is needed.
        if(img.size()==0){
            LogUtil.i("不需要下载");
            Message messages = new Message();
            messages.what = 1;
            etImage.sendMessage(messages);
        }else{
            // Hands over the full image list, not just the missing ones. LoadImage filters again,
            // which means files that appeared in the meantime are skipped.
            LoadImage(localimg);
        }
    }

    /**
     * 显示编辑便签
     */
    protected void showEditData() {
        // Clears the editor and refills it from the stored content JSON. A null bean or unparsable
        // content returns with the editor empty and the loader still showing. Empty content goes
        // straight to insertCompleted.
        etContent.setText("");
        //获取便签数据
        RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
        if (bean == null) {
            return;
        }
        WordContent rootNode = JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (rootNode == null) {
            return;
        }
        //获取数据
        List<WordContent.ContentBean> data = rootNode.getContent();
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() == 0) {
            // With empty content, no span is inserted and loading finishes at once.
            insertCompleted();
            return;
        }
        // Converts the stored entries to the editor library's bean type; the insertion chain
        // starts only when the conversion gives at least one entry.
        List<com.elririx.richeditor.WordContent.ContentBean> newdataList = ConversionBean.BeanConVerSion(data);
        if(newdataList==null||newdataList.size()==0){
            insertCompleted();
            return;
        }
        // Insertion starts at index 0. LoopShowEdit moves to the next entry only after the current
        // one has been inserted.
        LoopShowEdit(newdataList.get(0),0,newdataList);
    }

    /**
     * 循环填充编辑
     * @param contentBean
     * @param index
     * @param data
     */
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean contentBean, int index, List<com.elririx.richeditor.WordContent.ContentBean> data){
        // Inserts entries strictly in order. A text span is inserted synchronously and the method
        // recurses to index+1. An image waits for the editor's insert callback, and moves on after
        // success or failure alike. A missing image file is skipped. The last entry calls
        // insertCompleted.
        LogUtil.i("插入顺序为===================="+index);
        // Guards against being called past the end, so insertCompleted still runs when that
        // happens.
        if(index>=data.size()){
            insertCompleted();
            return;
        }
        if (contentBean.getType() == 0) {
            float text_size;
            // Font size follows the user's text-size setting. "default", or a value that passes
            // isLocal, keeps the stored size; "large" multiplies by 1.1; anything else by 1.2.
            // After rounding, 16 becomes 18 for large and 19 for the other setting.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size))||SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                text_size = contentBean.getFont_size();
            } else {
                if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    text_size = contentBean.getFont_size() * 1.1f;
                } else {
                    text_size = contentBean.getFont_size() * 1.2f;
                }
            }
            contentBean.setFont_size(Math.round(text_size));
            etContent.insertSpan(BaseApplication.getInstance(), contentBean);
            int insertIndex = index+1;
            // The last entry finishes the load instead of recursing.
            if(insertIndex>=data.size()){
                insertCompleted();
                return;
            }
            LoopShowEdit(data.get(insertIndex),insertIndex,data);
        } else {
            // Stored image paths are file names relative to KeyUtil.appFile. The absolute path is
            // written back into the bean before the span is inserted.
            File file = new File(KeyUtil.appFile, contentBean.getFilepath());
            LogUtil.i("填充的图片路径======" + file);
            if (Util.fileIsExists(file)) {
                LogUtil.i("图片存在");
                LogUtil.i("图片路径======" + file);
                contentBean.setFilepath(file.getPath());
                LogUtil.i("图片放大=========" + StringUtils.getMagnify(file.getPath()));
                // The click listener attached here opens the image menu. The insert callback
                // continues the chain, so the next entry is never inserted before this image.
                etContent.insertImageSpan(StringUtils.getMagnify(file.getPath()), contentBean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan noteSpan) {
                        // Tapping an image stops focus from raising the keyboard, hides the
                        // keyboard, and opens the menu 100 ms later, after the hide call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(path, noteSpan);
                            }
                        }, 100);
                    }
                }, new RichEditText.onInsertCallBack() {
                    @Override
                    public void onSuccess() {
                        int insertIndex = index+1;
                        if(insertIndex>=data.size()){
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(data.get(insertIndex),insertIndex,data);
                    }

                    // A failed image insert still moves on, so one bad file cannot stop the rest
                    // of the content from loading.
                    @Override
                    public void onFailed() {
                        int insertIndex = index+1;
                        if(insertIndex>=data.size()){
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(data.get(insertIndex),insertIndex,data);
                    }
                });
            } else {
                // A file that is missing from disk is skipped and the chain carries on with the
                // next entry.
                LogUtil.i("图片不存在" + file);
                int insertIndex = index+1;
                if(insertIndex>=data.size()){
                    insertCompleted();
                    return;
                }
                LoopShowEdit(data.get(insertIndex),insertIndex,data);
            }
        }
    }

    /**
     * 插入完成
     */
    private void insertCompleted() {
        // Undo and redo are enabled only after every span is in place. Both icons start grey
        // because nothing has been edited yet.
        etContent.setUndoRedoEnable(true);
        tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        if (downloadLoading != null) {
            if (downloadLoading.isShowing()) {
                downloadLoading.dismiss();
            }
        }
        // When the loaded content is at or under KeyUtil.Other_Max_Length, a length filter with
        // that maximum is installed. Longer content gets no filter, a notice dialog, and the
        // editor disabled.
        Editable editable = etContent.getText();
        if(editable == null){
            InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
            filter.setMax(KeyUtil.Other_Max_Length);
            etContent.setFilters(new InputFilter[]{filter});
        }else{
            if (editable.length() <= KeyUtil.Other_Max_Length) {
                InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
                filter.setMax(KeyUtil.Other_Max_Length);
                etContent.setFilters(new InputFilter[]{filter});
            } else if (editable.length() > KeyUtil.Other_Max_Length) {
                etContent.setFilters(new InputFilter[]{});
                DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。", false, new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onFail() { }
                });
                etContent.setEnabled(false);
            }
        }
        // Scrolls to the end once layout has run, so the bottom of the content is visible after
        // loading.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }


    public void LoadImage(List<String> imgelist) {
        // Keeps only paths with no local file that the object store reports as existing, with
        // duplicates removed. If none remain it sends what 1 to continue with what is on disk.
        List<String> isdeletePath = new ArrayList<>();
        for (int i = 0; i < imgelist.size(); i++) {
            //判断在本地没有的图片
            File file = new File(KeyUtil.appFile, imgelist.get(i));
            if (!Util.fileIsExists(file)) {
                if(AliOssUtil.getInstance().exist(imgelist.get(i))){
                    if(!isdeletePath.contains(imgelist.get(i))){
                        isdeletePath.add(imgelist.get(i));
                    }
                }
            }
        }
        if(isdeletePath.size()==0){
            Message messages = new Message();
            messages.what = 1;
            etImage.sendMessage(messages);
            return;
        }
        // queueTarget is a field initialized when the activity is constructed, so it already
        // exists when this runs.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < isdeletePath.size(); i++) {
            File file = new File(KeyUtil.appFile, isdeletePath.get(i));
            // Each task downloads the store URL for the path into KeyUtil.appFile under the same
            // relative name, and is tagged with that path.
            tasks.add(FileDownloader.getImpl().create(AliOssUtil.getInstance().getUrl(isdeletePath.get(i)))
                    .setTag(isdeletePath.get(i))
                    .setPath(file.getPath()));
        }
        // With progress callbacks off and no automatic retry, each task ends in exactly one
        // completed or error call, which is what the counter in queueTarget relies on.
        queueSet.disableCallbackProgressTimes(); // 只关心每个任务是否完成，不回调progress
        queueSet.setAutoRetryTimes(0);
        queueSet.downloadTogether(tasks);
        // Set before the tasks start, so the completion check compares against the real batch
        // size.
        taskSize = tasks.size();
        // This method runs on the download thread, so the loader dialog is created and updated on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadLoading==null){
                    downloadLoading = new DownloadLoadingDialog(activity);
                }
                downloadLoading.setText("下载图片0/" + taskSize);
                downloadLoading.setCancelable(false);
                downloadLoading.setCanceledOnTouchOutside(false);
                downloadLoading.show();
            }
        });
        queueSet.addTaskFinishListener(new BaseDownloadTask.FinishListener() {
            @Override
            public void over(BaseDownloadTask task) {

            }
        });
        queueSet.start();
    }

    /**
     * 下载回调
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.i("下载进程", "111111111111111111111");
        }

        @Override
        protected void connected(final BaseDownloadTask task, final String etag, final boolean isContinue, final int soFarBytes, final int totalBytes) {
            LogUtil.i("下载进程", "22222222222222222222222");
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.i("下载进程", "33333333333333333333");
        }

        @Override
        protected void blockComplete(final BaseDownloadTask task) {
            LogUtil.i("下载进程", "4444444444444444444444444");
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            LogUtil.i("下载进程", "555555555555555555");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Each finished download adds one entry. The list's size is the count shown as
            // "n/taskSize". Failed tasks add an entry in error() as well.
            integers.add(0);
            // The loader text and the finish check run on the UI thread, where integers, taskSize
            // and the dialog are also read.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadLoading.isShowing()) {
                        downloadLoading.setText("下载" + integers.size() + "/" + taskSize);
                    }
                    // Counters are reset before what 1 is sent, so a later download batch starts
                    // counting from zero.
                    if (integers.size() >= taskSize) {
                        if (downloadLoading.isShowing()) {
                            integers.clear();
                            taskSize = 0;
                            Message message = new Message();
                            message.what = 1;
                            etImage.sendMessage(message);
                        }
                    }
                }
            });
            LogUtil.i("下载进程", "下载完成-------------------");
            LogUtil.i("66666666666666666666666");
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.i("下载进程", "777777777777777777777777");
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
            // A failed download counts toward completion just like a finished one. The editor then
            // fills with whatever images are on disk, and missing ones are skipped by
            // LoopShowEdit.
            integers.add(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (integers.size() >= taskSize && downloadLoading.isShowing()) {
                        integers.clear();
                        taskSize = 0;
                        Message message = new Message();
                        message.what = 1;
                        etImage.sendMessage(message);
                    }
                }
            });
            LogUtil.i("下载进程", "8888888888888888888888"+"错误原因============"+e.getLocalizedMessage().toString()
                    +"\n下载地址===="+task.getPath());
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
            LogUtil.i("下载进程", "999999999999999999999999");
        }
    };


    /**
     * Entry point for each image during a submit. GIF and other images both go to NotecopyFile.
     */
    public void ailiOss(Context context, final String imgPath, final List<String> pathList, final int position,RemindChildBean bean,int type) {
        File file = new File(imgPath);
        if (imgPath.contains(".gif")) {
            NotecopyFile(file, pathList, position,bean,type);
        } else {
            NotecopyFile(file, pathList, position,bean,type);
        }
    }


    /**
     * Copies one image into KeyUtil.appFile under a content-derived name and updates content. When
     * every path is done it builds contentJson and posts the save to sumit; otherwise it recurses
     * to position+1. It runs synchronously, so a whole batch finishes within the click that
     * started it.
     */
    private void NotecopyFile(File file, List<String> imgPathList, int position,RemindChildBean bean,int types) {
        String sourcePath = file.getPath();
        LogUtil.i("file ===========" + file);
        // The extension is the last four characters of the path, so ".jpg" from photo.jpg is
        // appended after the MD5 hex.
        String fileType = sourcePath.substring(sourcePath.length() - 4);
        // Naming the file by its MD5 hash makes identical images share one file, and the copy
        // below is skipped when that file already exists.
        String fileName = MD5Utils.getFileMD5(file) + fileType;
        LogUtil.i("本地拷贝 ===========" + file);
        // Swaps the source path for the new file name in content before the copy. getContentJson
        // later writes the name, not the device path.
        content = replaceBuffer(content, sourcePath, fileName);
        File dir = new File(KeyUtil.appFile);
        if (!dir.exists()) {
            dir.mkdir();
        }
        file = new File(dir, fileName);
        if (!Util.fileIsExists(file)) {
            Util.copyFile(sourcePath, file.getPath());
            LogUtil.i("提交时图片不存在 " + file);
        } else {
            LogUtil.i("提交时图片存在");
        }
        // The editor's span is pointed from the source path to the copied file as well.
        StringUtils.ChangeMagnify(sourcePath,file.getPath(),etContent);
        LogUtil.i("name ===========" + file);
        LogUtil.i("复制路径 ===========" + file.getPath());
        successNum ++;
        LogUtil.i("successNum ===========" + successNum);
        // successNum is compared to the list size, so with three images the save is posted after
        // the third call, and the counter resets for the next save.
        if (successNum  >= imgPathList.size()) {
            LogUtil.i("全部上传 111111===========");
            successNum = 0;
            //图片全部处理完了走提交方法
            contentJson = getContentJson(content);
            LogUtil.i("提交的jsoncontent====="+contentJson);
            // The bean travels as JSON in the message bundle, and the sumit handler rebuilds it
            // before calling Submit.
            String json = JSONObject.toJSONString(bean);
            LogUtil.i("Bundle====="+json);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("bean",json);
            //0标记提交操作
            message.obj = types;
            message.setData(bundle);
            sumit.sendMessage(message);
        } else {
            // Moves on to the next image by index.
            compressImage(imgPathList, position + 1,bean,types);
        }
    }


    /**
     * 替换图片路径
     *
     * @param sourceStr
     * @param oldStr
     * @param newStr
     * @return
     */
    public static List<FontBean> replaceBuffer(List<FontBean> sourceStr, String oldStr, String newStr) {
        LogUtil.i("替换字符:"+JSONObject.toJSONString(sourceStr)+"\n"+oldStr+"\n"+newStr);
        if (sourceStr == null || oldStr == null || newStr == null) {
            return null;
        }
        List<FontBean> newImg = new ArrayList<>();
        for (FontBean son: sourceStr) {
            if(son == null){
                continue;
            }
            if(Util.isLocal(son.getFilepath())){
                newImg.add(son);
            }else {
                if(son.getFilepath().equals(oldStr)){
                    son.setFilepath(newStr);
                }
                newImg.add(son);
            }
        }
        return newImg;
    }

    /**
     * With no extras, type stays 0 and Id stays null. assignViews then finds no chunk and
     * finishes.
     */
    private void getBundle() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        Id = bundle.getString("id");
    }

    /**
     * Opens without a chunk id. assignViews looks up a null Id, and the activity finishes when no
     * row matches.
     */
    public static void gotoActivity(Activity activity,int type) {
        Intent intent = new Intent(activity, ChangeRemindActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Opens the editor for a chunk; type 2 selects edit behaviour throughout.
     */
    public static void gotoActivity(Activity activity, String noteId, int type) {
        Intent intent = new Intent(activity, ChangeRemindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", noteId);
        activity.startActivity(intent);
    }

    /**
     * Order matters: getBundle supplies Id and type, and assignViews loads the chunk. The pickers
     * are built only if the activity is still alive, because every init method in edit mode reads
     * the stored chunk.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's binding hands every click of the screen to onClick.
        RemindChangeActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.remind_change_activity);
        binding.setUpdateRemind(this);
        // Must run before assignViews and the pickers, which all read Id and type.
        getBundle();
        registerReceiver();
        // Sets up the image loader that the preview screen uses, before any preview can be opened.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();
        if (isFinishing()) return;
        initDayPicker();
        initMonthPicker();
        initWeekPicker();
        initLunarPicker();
        initCalendarPicker();
        initOncePicker();
        initLoopPicker();
    }

    /**
     * 注册广播
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RemindFragment.DELETE_TEAM);

        Util.registerReceiver(this, receiver, intentFilter);

    }

    /**
     * 接收广播
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RemindFragment.DELETE_TEAM)) {
                String NoteId = intent.getStringExtra("delete");
                LogUtil.i("收到的id====="+NoteId);
                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                if(bean == null || NoteId.equals(bean.getNote_id())){
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
        }
    };


    /**
     * Before dispatching: for a team chunk with no network, every click except back is refused
     * with a toast. The chunk is looked up fresh on each click.
     */
    @Override
    public void onClick(View v) {
        if(!Util.isLocal(RemindChildUntils.getInstance().selectChunkId(Id).getTeam_id())){
            //判断网络
            if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
                if(v.getId() != R.id.ivBack){
                    ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                    return;
                }
            }
        }
        switch (v.getId()) {
            case R.id.tvRemindMode:
                hintKbTwo();
                ShowRemindModeDialog();
                break;
            case R.id.tvRemindType:
                hintKbTwo();
                ShowRemindTypeDialog();
                break;
            case R.id.tvRemindTime:
                // Each mode has its own picker. Time is refused while the mode is unset, because
                // no picker matches -1.
                if(RemindMode == -1){
                    ToastUtil.show("请先选择提醒模式");
                    return;
                }
                hintKbTwo();
                switch (RemindMode) {
                    case 1:
                        dialogViewOnce.setVisibility(View.VISIBLE);
                        pvOnceCalendar.show();
                        break;
                    case 2:
                        dialogViewLoop.setVisibility(View.VISIBLE);
                        pvLoopCalendar.show();
                        break;
                    case 3:
                        dialogViewDayly.setVisibility(View.VISIBLE);
                        pvDayCustomCalendar.show();
                        break;
                    case 4:
                        dialogViewWeekly.setVisibility(View.VISIBLE);
                        pvWeekCustomCalendar.show();
                        break;
                    case 5:
                        dialogViewMonthly.setVisibility(View.VISIBLE);
                        pvMonthCustomCalendar.show();
                        break;
                    case 6:
                        // Marks which calendar the yearly mode uses; the solar picker is also told
                        // it is not lunar.
                        isLunar = false;
                        dialogViewCalendar.setVisibility(View.VISIBLE);
                        pvCustomCalendar.setLunarCalendar(false);
                        pvCustomCalendar.show();
                        break;
                    case 7:
                        isLunar = true;
                        // The lunar dialog exists only after initLunarPicker has run in onCreate.
                        if(calendarLunarDialog != null) {
                            calendarLunarDialog.show();
                        }
                        break;
                }
                break;
            case R.id.tvUndo:
                etContent.undo();
                break;
            case R.id.tvRedo:
                etContent.redo();
                break;
            case R.id.tvRemindLoop:
                hintKbTwo();
                ShowLoopDialog();
                break;
            case R.id.tvAddImg:
                // The cursor end is saved before the keyboard closes and the album opens. Images
                // chosen later go to this position.
                SelectEnd = etContent.getSelectionEnd();
                //关闭键盘
                hintKbTwo();
                        //动态申请权限
                        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")//储存权限
                                .permission("android.permission.READ_EXTERNAL_STORAGE")// 一次申请多个权限
                                .interceptor(new PermissionInterceptor("访问相册需要申请存储权限")).request(new OnPermissionCallback() {
                            // addPhoto runs only when every requested permission is granted; a
                            // partial grant does nothing.
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    addPhoto();
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // After a permanent denial, the system settings screen is opened
                                // so the user can grant access by hand.
                                if (never) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(ChangeRemindActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;
            case R.id.ivBack:
                hintKbTwo();
                finish();
                break;
            case R.id.tvReminderObject:
            case R.id.ReminderObject_layout:
                hintKbTwo();
                LogUtil.i("点击布局了");
                // Opens the member picker with the team, the role and the current selection. The
                // chosen members come back to onActivityResult under REQUEST_CODE.
                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                Intent intent = new Intent(this, AddTeamActivity.class);
                intent.putExtra("TeamId",bean.getTeam_id());
                intent.putExtra("Role",bean.getTeam_role());
                intent.putExtra("chose",reminders);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.ivDelete:
                hintKbTwo();
                // Delete exists only when editing a stored chunk (type 2).
                if (type == 2) {
                    RemindChildBean bean2 = RemindChildUntils.getInstance().selectChunkId(Id);
                    if (bean2 == null) {
                        ToastUtil.show("便签不存在");
                        finish();
                        return;
                    }
                    final RemindChildBean finalBean = bean2;
                    DialogUtil.showDeleteLocalChunkDialog(activity, bean2, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {
                            // Logged out: a chunk whose server_id passes the isLocal check is
                            // moved to the recycle table and deleted. Otherwise it is copied to
                            // recycle, stamped with delete_at and kept. Both close the screen.
                            if (!Util.isLogin()) {
                                if(Util.isLocal(finalBean.getServer_id())){
                                    RecycleNoteUntils.getInstance().insertRemindBlock(finalBean);
                                    RemindChildUntils.getInstance().delete(finalBean);
                                }else{
                                    RecycleNoteUntils.getInstance().insertRemindBlock(finalBean);
                                    finalBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    RemindChildUntils.getInstance().insert(finalBean);
                                }
                                finish();
                                return;
                            }
                            // Logged in but with a server_id that passes the isLocal check, the
                            // chunk is removed locally with no request.
                            if (Util.isLocal(finalBean.getServer_id())) {
                                RecycleNoteUntils.getInstance().insertRemindBlock(finalBean);
                                RemindChildUntils.getInstance().delete(finalBean);
                                finish();
                                return;
                            }
                            // A server-side chunk is deleted on the server first. Success removes
                            // it locally. Failure keeps it with a delete_at stamp, and it goes to
                            // the recycle table either way.
                            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().RemindBlockDelete(finalBean.getChunk_id()), new HttpRequest.CallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    RecycleNoteUntils.getInstance().insertRemindBlock(finalBean);
                                    RemindChildUntils.getInstance().delete(finalBean);
                                    finish();
                                }

                                @Override
                                public void onFailed(String message) {
                                    RecycleNoteUntils.getInstance().insertRemindBlock(finalBean);
                                    finalBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    RemindChildUntils.getInstance().insert(finalBean);
                                    finish();
                                }
                            });
                        }
                        @Override
                        public void onFail() { }
                    });
                }
                break;
            // Move runs the same checks as submit: the time label must not still be the
            // placeholder, and a loop interval must be at least 30 minutes.
            case R.id.ivMoveTo:
                if(tvRemindTime.getText().equals("请选择")) {
                    ToastUtil.show("请先选择提醒时间");
                    return;
                }
                if (RemindMode == 2 && remind_interval < 30) {
                    ToastUtil.show("选择间隔时间不能少于30分钟");
                    return;
                }
                hintKbTwo();
                RemindChildBean bean3;
                if (type == 2) {
                    bean3 = RemindChildUntils.getInstance().selectChunkId(Id);
                    if (bean3 == null) {
                        ToastUtil.show("便签不存在");
                        finish();
                        return;
                    }
                }else{
                    bean3 = new RemindChildBean();
                }
                // Marking the operation as a move changes how Submit saves once the move result
                // comes back through onActivityResult.
                if(toDoChunkOperateBean==null){
                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                }
                toDoChunkOperateBean.setMove(true);
                List<RemindChildBean> list = new ArrayList<>();
                list.add(bean3);
                NoteCopyDialog moveDialog = new NoteCopyDialog(activity);
                moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean folderBean) {
                        if (moveDialog.isShowing()) {
                            moveDialog.dismiss();
                        }
                        // Moving into a team folder other than the user's own is refused for free
                        // accounts, and a VIP dialog is shown instead.
                        if (StringUtils.isNotNull(folderBean.getTeam_id()) && !FolderKeyUtils.user.equals(folderBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        // Passes the one-chunk list as JSON with the chunk's note id and the
                        // chosen folder.
                        MoveToActivity.gotoReturnActivity(activity, JSONObject.toJSONString(list), bean3.getNote_id(), 2, folderBean);
                    }
                });
                moveDialog.show();
                break;
            case R.id.ivTop:
                // A missing tag counts as off, so the first tap turns pinning on.
                boolean isOpen = ivTop.getTag() != null && ivTop.getTag().equals("on");
                ivTop.setImageResource(isOpen ? R.mipmap.chunk_zd_def : R.mipmap.chunk_zd);
                ivTop.setTag(isOpen ? "off" : "on");
                break;
            // Submit checks the time and interval, takes the stored chunk (edit) or a new bean,
            // and starts the image walk with save type 0.
            case R.id.tvSubmit:
                if(tvRemindTime.getText().equals("请选择")) {
                    ToastUtil.show("请先选择提醒时间");
                    return;
                }
                if (RemindMode == 2 && remind_interval < 30) {
                    ToastUtil.show("选择间隔时间不能少于30分钟");
                    return;
                }
                hintKbTwo();
                RemindChildBean bean2;
                if (type == 2) {
                    bean2 = RemindChildUntils.getInstance().selectChunkId(Id);
                    if (bean2 == null) {
                        ToastUtil.show("便签不存在");
                        finish();
                        return;
                    }
                }else{
                    bean2 = new RemindChildBean();
                }
                //图片验证
                LoadIng(bean2,0);
                break;
        }
    }

    /**
     * Takes a snapshot of the editor into content. With no images it builds contentJson and posts
     * the save at once. Otherwise it starts the image copy chain at index 0, which posts the save
     * itself. The type parameter hides the field: 0 is submit or move, 1 is back.
     */
    private void LoadIng(RemindChildBean bean,int type){
        content = getEditData();
        List<String> pathList = new ArrayList<>();
        // Only image entries matter here; getContentImages pulls their paths from content.
        pathList.addAll(StringUtils.getContentImages(content));
        if (pathList.size() <= 0) {
            contentJson = getContentJson(content);
            String json = JSONObject.toJSONString(bean);
            LogUtil.i("Bundle====="+json);
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("bean",json);
            //0标记提交操作
            message.obj = type;
            message.setData(bundle);
            sumit.sendMessage(message);
            return;
        }
        compressImage(pathList, 0,bean,type);
    }


        /**
         * Processes the image at index i; NotecopyFile calls back here with i+1 until the list is
         * done.
         */
        private void compressImage(List<String> pathList, int i,RemindChildBean bean,int type) {
        String path = pathList.get(i);
        ailiOss(activity, path, pathList, i, bean,type);
    }


    /**
     * Writes the edited state into bean and saves it. A missing chunk, a null bean or an empty
     * editor stops early. A mode or type that is unset or incomplete also stops: after back (type
     * 1) the screen just closes, while after submit a toast asks for the missing choice. Finally
     * it either closes when nothing changed, hands the bean to NoteOperationHelper, or stores it
     * for a queued move.
     */
    public void Submit(RemindChildBean bean,int type){
        RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(Id);
        if(remindChildBean == null){
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        LogUtil.i("Submit 进来几次");
        if(bean == null){
            LogUtil.i("报错了！！！bean==null");
            return;
        }
        // The editor is parsed again just to check that it is not empty; the saved content is
        // contentJson from the image walk.
        List<FontBean> spanned = getEditData();
        if (spanned.isEmpty()) {
            ToastUtil.show("请输入内容");
            return;
        }
        // contentJson must already be built. Submit is only reached after LoadIng or NotecopyFile
        // has done that.
        bean.setContent(contentJson);
        switch (RemindMode) {
            case -1:
            case 0:
                if(type==1){
                    finish();
                }else{
                    ToastUtil.show("请先选择模式");
                }
                return;
            case 1:
                // Once mode needs all five of year, month, day, hour and minute.
                if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                    bean.setRemind_pattern("once");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
            case 2:
                // A loop interval of 0 or less is refused with a toast even when leaving by back,
                // unlike the other checks.
                if (remind_interval <= 0) {
                    ToastUtil.show("请先选择间隔时间");
                    return;
                }
                // The loop window and weekday mask must be set. ShowRemindModeDialog fills them
                // with 0 and 127 when loop is chosen, so they are never -1 after a fresh pick.
                if (remind_hour_from == -1||remind_minite_from == -1||remind_hour_to == -1||remind_minute_to == -1||remind_days_of_week == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                bean.setRemind_pattern("loop");
                bean.setRemind_hour_from(remind_hour_from);
                bean.setRemind_minute_from(remind_minite_from);
                bean.setRemind_hour_to(remind_hour_to);
                bean.setRemind_minute_to(remind_minute_to);
                bean.setRemind_days_of_week(remind_days_of_week);
                bean.setRemind_interval(remind_interval);
                break;
            case 3:
                if (remind_hour == -1 || remind_minute == -1 ) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                bean.setRemind_pattern("every_day");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                break;
            case 4:
                if (remind_hour == -1 || remind_minute == -1||remind_days_of_week == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                bean.setRemind_pattern("every_week");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                bean.setRemind_days_of_week(remind_days_of_week);
                break;
            case 5:
                if (remind_hour == -1 || remind_minute == -1||remind_days_of_month == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                bean.setRemind_pattern("every_month");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                bean.setRemind_days_of_month(remind_days_of_month);
                break;
            // Yearly modes check month, day, hour and minute; year is copied as stored without
            // being checked.
            case 6:
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }

                bean.setRemind_pattern("every_solar_year");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
            case 7:
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    if(type==1){
                        finish();
                    }else{
                        ToastUtil.show("请先选择时间");
                    }
                    return;
                }
                bean.setRemind_pattern("every_lunar_year");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
        }
        // RemindType 1 turns on SMS and popup, 2 popup only, 3 SMS only. 0 turns both flags off.
        switch (RemindType) {
            case 0:
                bean.setRemind_sms("off");
                bean.setRemind_desktop_popup("off");
                bean.setRemind_mobile_popup("off");
                break;
            case 1:
                bean.setRemind_sms("on");
                bean.setRemind_desktop_popup("on");
                bean.setRemind_mobile_popup("on");
                break;
            case 2:
                bean.setRemind_sms("off");
                bean.setRemind_desktop_popup("on");
                bean.setRemind_mobile_popup("on");
                break;
            case 3:
                bean.setRemind_sms("on");
                bean.setRemind_desktop_popup("off");
                bean.setRemind_mobile_popup("off");
                break;
            // An unset reminder type blocks the save. Back closes silently, submit shows a toast.
            case -1:
                if(type==1){
                    finish();
                }else{
                    ToastUtil.show("请先选择提醒方式");
                }
                return;
        }

        // Pin state comes from the ivTop tag, and top_at gets the current time only while pinned.
        bean.setTop(ivTop.getTag()!=null&&ivTop.getTag().equals("on")?"on":"off");
        bean.setTop_at(ivTop.getTag()!=null&&ivTop.getTag().equals("on")?SystemUtil.getlongcurrentTimeMillis():0);
        LogUtil.i("新建的数据块======" + JSONObject.toJSONString(bean));
        //判断是否多选了人
        String remindid = "";
        // An explicit member selection wins. Otherwise the reminder goes to the stored user id,
        // unless that id passes the isLocal check or equals "0000", in which case an empty string
        // is used.
        if(!TextUtils.isEmpty(remindId)){
            remindid = remindId;
        }else{
            remindid = Util.isLocal(SPUtil.getString(KeyUtil.user_id))||SPUtil.getString(KeyUtil.user_id).equals("0000")?"":SPUtil.getString(KeyUtil.user_id);
        }
        bean.setRemind_user_ids(remindid);


        //内容未改动则直接关闭
        String String = JSONObject.toJSONString(bean);
        // The unchanged check runs only when no move is queued. All four conditions must hold: no
        // difference by contrastRemindchildBean, a server_id that fails the isLocal check, and
        // either identical JSON or no editor change. Then the screen closes without writing.
        RemindChildBean oldBean = JsonUtil.getBean(OldString, RemindChildBean.class);
        if(toDoChunkOperateBean == null){
            if (oldBean != null) {
                if (StringUtils.contrastRemindchildBean(bean, oldBean)) {
                    if (!Util.isLocal(oldBean.getServer_id())) {
                        if (String.equals(OldString) || !etContent.change()) {
                            finish();
                            return;
                        }
                    }
                }
            }
        }
        // local_at records the time of this local edit; it is set on every save that gets this
        // far.
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // Without a queued move, the chunk goes through the note helper, which posts a synced
        // chunk and stores a local one with its alarm.
        if (toDoChunkOperateBean == null) {
            // The helper receives the new bean, the old snapshot and the editor's change flag. The
            // screen closes right after the call, without waiting for onFinish or onError.
            NoteOperationHelper.getInstance().remind_chunk_modify(bean, oldBean, etContent.change(), new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean unReflesh) {
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                }
            });
            finish();
            return;
        }
        // Move path: the bean is marked with "create", written to the table and handed to
        // LoadImageService. The serialized move data lets the service finish the move.
        ConversionBean.setLocalUpdataData(bean,"create");
        RemindChildUntils.getInstance().update(bean);
        // The extras name the chunk and note and turn off team and export handling; the service
        // starts on the application context.
        Intent broadIntent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "RemindChunk");
        bundle.putString("id", bean.getNote_id());
        bundle.putBoolean("team", false);
        bundle.putBoolean("Exprot", false);
        bundle.putString("chunk_id", bean.getChunk_id());
        if (toDoChunkOperateBean != null) {
            bundle.putString("toDoChunkOperateBean", JSONObject.toJSONString(toDoChunkOperateBean));
        }
        broadIntent.putExtras(bundle);
        BaseApplication.getInstance().startService(broadIntent);
        finish();
    }


    /**
     * 修改信息
     */
    public void UpdaterLocalBolck(RemindChildBean bean) {
        RemindBean oldbean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
        List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
        Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(oldbean, beanList), new HttpRequest.CallBack() {

            @Override
            public void onSuccess(String result) {
                JSONObject data = JSONObject.parseObject(result);
                String note_id = data.getString("note_id");
                //更改操作
                long create_at = data.getLong("create_at");
                JSONArray json_chunk_ids = (JSONArray) JSON.parse(data.getString("chunk_ids"));
                String note_id_old = oldbean.getNote_id();
                //修改操作数据表
                List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectLocalId(oldbean.getTeam_id(), note_id_old);
                for (OperatingRecordBean bean : operatingRecordBeans) {
                    bean.setServer_id(note_id);
                    OperatingRecordUntils.getInstance().insertServer(bean);
                }
                RemindBean remindBean = new RemindBean();
                remindBean.setNote_id(note_id);
                remindBean.setServer_id(note_id);
                remindBean.setTeam_id("");
                remindBean.setTeam_role("");
                remindBean.setTitle(oldbean.getTitle());
                remindBean.setTheme(oldbean.getTheme());
                remindBean.setVisibility(oldbean.getVisibility());
                remindBean.setPrivacy(oldbean.getPrivacy());
                remindBean.setTop(oldbean.getTop());
                remindBean.setDisplay(oldbean.getDisplay());
                remindBean.setCreate_at(create_at);
                remindBean.setUpdate_at(create_at);
                remindBean.setDelete_at(0);
                bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                remindBean.setTop_at(oldbean.getTop().equals("on")?SystemUtil.getlongcurrentTimeMillis():0);
                RemindUntils.getInstance().insert(remindBean);
                RemindUntils.getInstance().deleteAt(note_id_old);
                // Server chunk ids are matched to local chunks by position, so chunk_ids must come
                // back in the order the chunks were sent.
                for(int i = 0; i < json_chunk_ids.size(); i ++) {
                    beanList.get(i).setChunk_id((String) json_chunk_ids.get(i));
                    beanList.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    beanList.get(i).setNote_id(note_id);
                    beanList.get(i).setServer_id((String) json_chunk_ids.get(i));
                    RemindChildUntils.getInstance().insert(beanList.get(i));
                    // Alarms are set on the device only when Util.isVips() is false.
                    if(!Util.isVips()){
                        SetAlarmTimer.SetRemind(beanList.get(i));
                    }
                }
                //删除原来的数据
                RemindChildUntils.getInstance().DeleteList(note_id_old);
                //获取便签夹id
                String folder_id = "";
                // The folder link is read before the old row is deleted, so the new note can go
                // into the same folder, or into an empty folder id when there was no link.
                NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id_old);
                if(noteWithinFolderBean!=null){
                    folder_id = noteWithinFolderBean.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                // Both outcomes record the new note id for the details screen and close, so a
                // folder failure does not block leaving.
                FolderOperationUtil.getInstance().moveFolder(folder_id, remindBean, new FolderOperationUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        RemindDetailedActivity.Note_id = note_id;
                        Delayedfinish();
                    }
                    @Override
                    public void onFailed() {
                        RemindDetailedActivity.Note_id = note_id;
                        Delayedfinish();
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                //请求失败改为本地修改
                localUpdate(bean);
            }
        });

    }

    /**
     * Sends the chunk with PUT. Success stores the server's update_at, clears standbyString2 and
     * refreshes the alarm unless Util.isVips() is true. Failure marks the bean with "content" and
     * falls back to localUpdate.
     */
    public void updateBlock(RemindChildBean bean) {
        LogUtil.i("修改进来了");
        HttpRequest.getSingleton().okhttpPut(Api.getSingleton().RemindUpdate(bean), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = JSONObject.parseObject(result);
                long update_at = data.getLong("update_at");
                bean.setUpdate_at(update_at);
                bean.setStandbyString2("");
                RemindChildUntils.getInstance().update(bean);
                if(!Util.isVips()){
                    SetAlarmTimer.UpdateRemind(bean);
                }
                Delayedfinish();
            }
            @Override
            public void onFailed(String message) {
                //请求失败改为本地修改
                ConversionBean.setLocalUpdataData(bean,"content");
                localUpdate(bean);
            }
        });
    }


    /**
     * 本地修改
     *
     * @param bean
     */
    public void localUpdate(RemindChildBean bean) {
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        if(!Util.isLocal(bean.getServer_id())){
            ConversionBean.setLocalUpdataData(bean,"update");
        }
        RemindChildUntils.getInstance().update(bean);
        if(!Util.isVips()){
            SetAlarmTimer.UpdateRemind(bean);
        }
        Delayedfinish();
    }

    /**
     * Chooses by the parent note's server id: one that passes isLocal sends the whole note with
     * this chunk added, and any other posts just the chunk to the existing note. Here Id is used
     * as a note id.
     */
    public void RmindBlock(RemindChildBean bean) {
        if (Util.isLocal(RemindUntils.getInstance().selectNoteId(Id).getServer_id())) {
            bean.setNote_id(Id);
            RmindBolckHttp(bean);
        } else {
            RemindBolck(bean);
        }
    }

    /**
     * @param bean
     */
    public void RemindBolck(RemindChildBean bean) {
        bean.setTop_at(0L);
        bean.setTop("off");
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindChunk(bean, Id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = JSONObject.parseObject(result);
                String chunk_id = data.getString("chunk_id");
                long create_at = data.getLong("create_at");
                bean.setChunk_id(chunk_id);
                bean.setUpdate_at(create_at);
                bean.setCreate_at(create_at);
                bean.setNote_id(Id);
                bean.setServer_id(chunk_id);
                RemindChildUntils.getInstance().insert(bean);
                Delayedfinish();
            }

            @Override
            public void onFailed(String message) {
                LocalRemindBlock(bean);
            }
        });
    }
    /**
     * @param bean
     */
    public void RmindBolckHttp(RemindChildBean bean) {
        RemindBean oldbean = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
        List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectNoteId(bean.getNote_id());
        bean.setTop_at(0L);
        bean.setTop("off");
        beanList.add(bean);
        Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(oldbean, beanList), new HttpRequest.CallBack() {

            @Override
            public void onSuccess(String result) {
                JSONObject data = JSONObject.parseObject(result);
                String note_id = data.getString("note_id");
                //更改操作
                long create_at = data.getLong("create_at");
                JSONArray json_chunk_ids = (JSONArray) JSON.parse(data.getString("chunk_ids"));
                String note_id_old = oldbean.getNote_id();
                RemindBean remindBean = new RemindBean();
                remindBean.setNote_id(note_id);
                remindBean.setServer_id(note_id);
                remindBean.setTeam_id("");
                remindBean.setTeam_role("");
                remindBean.setTitle(oldbean.getTitle());
                remindBean.setTheme(oldbean.getTheme());
                remindBean.setVisibility(oldbean.getVisibility());
                remindBean.setPrivacy(oldbean.getPrivacy());
                remindBean.setTop(oldbean.getTop());
                remindBean.setDisplay(oldbean.getDisplay());
                remindBean.setCreate_at(create_at);
                remindBean.setUpdate_at(create_at);
                remindBean.setDelete_at(0);
                remindBean.setLocal_at(oldbean.getLocal_at());
                remindBean.setTop_at(oldbean.getTop().equals("on")?SystemUtil.getlongcurrentTimeMillis():0);
                RemindUntils.getInstance().insert(remindBean);
                RemindUntils.getInstance().deleteAt(note_id_old);
                for(int i = 0; i < json_chunk_ids.size(); i ++) {
                    beanList.get(i).setChunk_id((String) json_chunk_ids.get(i));
                    beanList.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    beanList.get(i).setNote_id(note_id);
                    beanList.get(i).setServer_id((String) json_chunk_ids.get(i));
                    RemindChildUntils.getInstance().insert(beanList.get(i));
                }
                //删除原来的数据
                RemindChildUntils.getInstance().DeleteList(note_id_old);
                //获取便签夹id
                String folder_id = "";
                NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id_old);
                if(noteWithinFolderBean!=null){
                    folder_id = noteWithinFolderBean.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                FolderOperationUtil.getInstance().moveFolder(folder_id, remindBean, new FolderOperationUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        RemindDetailedActivity.Note_id = note_id;
                        Delayedfinish();
                    }
                    @Override
                    public void onFailed() {
                        RemindDetailedActivity.Note_id = note_id;
                        Delayedfinish();
                    }
                });
            }

            // On failure the chunk is saved locally with a time-based id.
            @Override
            public void onFailed(String message) {
                //请求失败改为本地保存
                LocalRemindBlock(bean);
            }
        });
    }

    /**
     * 本地笔记本提交
     */
    public void LocalRemindBlock(RemindChildBean bean) {
        RemindBean oldbean = RemindUntils.getInstance().selectNoteId(Id);
        String chunk_id = SystemUtil.getcurrentTimeMillis();

        bean.setChunk_id(chunk_id);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setNote_id(oldbean.getNote_id());
        RemindChildUntils.getInstance().insert(bean);
        Delayedfinish();
    }


    /**
     * The bottom dialog opens with the current RemindType preselected. A pick updates both the
     * label and RemindType.
     */
    public void ShowRemindTypeDialog() {
        ReminTypeDialog dialog = new ReminTypeDialog(activity,RemindType);
        dialog.setOnClickRemindMode(new ReminTypeDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int ModeValue, String text) {
                tvRemindType.setText(text);
                RemindType = ModeValue;
            }
        });

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Once picker. The wheels give hour and minute, and the embedded CalendarView gives the date
     * through DateYear, DateMonth and DateDay. In edit mode with a "once" chunk, the stored values
     * preselect the picker and also fill the shared fields, with a stored year of 0 replaced by
     * the current year.
     */
    private void initOncePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2099, 11, 31);
        //如果是编辑状态，设置一下初始值
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("once")) {
                int year = Integer.valueOf(bean.getRemind_year());
                // The stored month is 1-based and Calendar months are 0-based, hence the minus
                // one; a stored 3 becomes 2.
                int month = Integer.valueOf(bean.getRemind_month()) - 1;
                int day = Integer.valueOf(bean.getRemind_day());
                int hour = Integer.valueOf(bean.getRemind_hour());
                int minute = Integer.valueOf(bean.getRemind_minute());
                this.year = bean.getRemind_year();
                this.month = bean.getRemind_month();
                this.day = bean.getRemind_day();
                this.hour = bean.getRemind_hour();
                this.miunt = bean.getRemind_minute();
                startDate.set(year == 0 ? startDate.get(Calendar.YEAR) : year, month, day, hour, minute);
            }
        }
        // The range bounds are applied by setRangDate. Confirm calls returnData, which delivers
        // the wheel date to onTimeSelect.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvOnceCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The date comes from the calendar view fields, not from the wheel date. A
                // calendar month of 3 becomes DateMonth 2 and then month 3 again.
                year = DateYear;
                month = DateMonth + 1;
                day = DateDay;
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df=new DecimalFormat("00");
                tvRemindTime.setText(year + "年" + month + "月" + day + "日 "+ hour + ":" + df.format(miunt));
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView setCurrent = (TextView)v.findViewById(R.id.tvSetCurrent);
                        setCurrent.setVisibility(View.GONE);
                        final TextView YearMonth = (TextView) v.findViewById(R.id.year_month);
                        ImageView view_pre = (ImageView) v.findViewById(R.id.pre);
                        ImageView view_next = (ImageView) v.findViewById(R.id.next);
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        CalendarView datePicker = (CalendarView) v.findViewById(R.id.date_picker_actions);
                        // Single selection mode, so exactly one day is picked.
                        datePicker.setSelectSingleMode();
                        YearMonth.setText(startDate.get(Calendar.YEAR) + "年" + "   " + (startDate.get(Calendar.MONTH) + 1) + "月");
                        datePicker.scrollToCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
                        // The date fields are seeded with the start date, so confirming without
                        // tapping a day keeps the preselected or current date.
                        DateYear = startDate.get(Calendar.YEAR);
                        DateMonth = startDate.get(Calendar.MONTH);
                        DateDay = startDate.get(Calendar.DAY_OF_MONTH);
                        datePicker.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            /**
                             * 月份改变事件
                             *
                             * @param year  年份
                             * @param month 月份
                             */
                            @Override
                            public void onMonthChange(int year, int month) {
                                YearMonth.setText(year + "年" + "   " + month + "月");
                            }
                        });
                        view_pre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToPre(true);
                            }
                        });
                        view_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.scrollToNext(true);
                            }
                        });
                        datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                // CalendarView months are 1-based; the stored DateMonth is made
                                // 0-based to match Calendar.
                                DateYear = calendar.getYear();
                                DateMonth = calendar.getMonth() - 1;
                                DateDay = calendar.getDay();
                            }
                        });

                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOnceCalendar.returnData();
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOnceCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false,false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(dialogViewOnce)
                .setContentTextSize(23)
                .build();
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewOnce.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loop interval picker. The hour and minute on the wheels are read as an interval, not a time
     * of day, so 2:30 means every 150 minutes. In edit mode a stored interval of 150 preselects 2
     * and 30.
     */
    private void initLoopPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Starts at 0:00 so a new loop picks its interval from zero.
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("loop")) {
                int interval_minutes = Integer.valueOf(bean.getRemind_interval());
                selectedDate.set(Calendar.HOUR_OF_DAY, interval_minutes/60);
                selectedDate.set(Calendar.MINUTE, interval_minutes%60);
            }
        }

        pvLoopCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvLoopCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Hours and minutes become total minutes: 1 hour 45 gives 105.
                int inteval_time  = hour*60 + minute;
                // A zero interval is refused here; the 30-minute minimum is checked at submit and
                // move.
                if(inteval_time == 0){
                    ToastUtil.show("最小间隔为1分钟");
                    return;
                }
                remind_interval = inteval_time;
                DecimalFormat df=new DecimalFormat("00");
                tvRemindTime.setText("每隔"+hour+"小时"+ df.format(minute) +"分钟");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.loop_calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ImageView ivLunarIcon = (ImageView)v.findViewById(R.id.ivLunarIcon);
                        ivLunarIcon.setImageResource(R.mipmap.remind_solar_calendar);
                        // The icon is set and then hidden, so this layout shows no calendar
                        // switch.
                        ivLunarIcon.setVisibility(View.GONE);
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.returnData();
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false,false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)
                .setDecorView(dialogViewLoop)
                .setContentTextSize(23)
                .build();
        pvLoopCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewLoop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Solar yearly picker. The wheels give the date and time; in edit mode with that pattern they
     * are preselected, and the shared fields are filled from the stored chunk.
     */
    private void initCalendarPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("every_solar_year")) {
                int year = Integer.valueOf(bean.getRemind_year());
                int month = Integer.valueOf(bean.getRemind_month()) - 1;
                int day = Integer.valueOf(bean.getRemind_day());
                int hour = Integer.valueOf(bean.getRemind_hour());
                int minute = Integer.valueOf(bean.getRemind_minute());
                startDate.set(year, month, day, hour, minute);
                this.year = bean.getRemind_year();
                this.month = bean.getRemind_month();
                this.day = bean.getRemind_day();
                this.hour = bean.getRemind_hour();
                this.miunt = bean.getRemind_minute();
            }
        }

        pvCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so one is added before storing; the label shows
                // month, day and padded time.
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df=new DecimalFormat("00");
                tvRemindTime.setText(month + "月" + day + "日 "+ hour + ":" + df.format(miunt));
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ImageView ivLunarIcon = (ImageView)v.findViewById(R.id.ivLunarIcon);
                        ivLunarIcon.setImageResource(R.mipmap.remind_solar_calendar);
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomCalendar.returnData();
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)
                .setContentTextSize(23)
                .setDecorView(dialogViewCalendar)
                .build();
        pvCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewCalendar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lunar yearly dialog. It opens on today's solar month and day converted to lunar, or on the
     * stored lunar values when editing a lunar chunk. In edit mode with any other pattern it opens
     * on today's solar month and day unconverted.
     */
    private void initLunarPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2099, 11, 31);

        int date_month = startDate.get(Calendar.MONTH) + 1;
        int date_day = startDate.get(Calendar.DAY_OF_MONTH);
        int date_hour = startDate.get(Calendar.HOUR_OF_DAY);
        int date_miunt = startDate.get(Calendar.MINUTE);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("every_lunar_year")) {
                date_month = Integer.valueOf(bean.getRemind_month());
                date_day = Integer.valueOf(bean.getRemind_day());
                date_hour = Integer.valueOf(bean.getRemind_hour());
                date_miunt = Integer.valueOf(bean.getRemind_minute());
            }
        }else{
            // solarToLunar returns an array whose indexes 1 and 2 are used as the lunar month and
            // day.
            int[] lunar_date = LunarCalendarUtil.solarToLunar(startDate.get(Calendar.YEAR), date_month, date_day);
            date_month = lunar_date[1];
            date_day = lunar_date[2];
        }
        calendarLunarDialog = new CalendarLunarDialog(activity);
        calendarLunarDialog.setCurrentTime(date_month, date_day, date_hour, date_miunt);
        // A pick sets the shared date fields and shows the lunar text with padded hour and minute.
        calendarLunarDialog.onSelectLunarData(new CalendarLunarDialog.SelectLunarDataInterface() {
            @Override
            public void onSelectLunarData(int lunarMonth, int lunarDay, int lunarHour, int lunarMinute) {
                LogUtil.i("选择的时间----"+lunarMonth+"---"+lunarDay+"----"+lunarHour+"-----"+lunarMinute);
                year = 2019;
                month = lunarMonth;
                day = lunarDay;
                hour = lunarHour;
                miunt = lunarMinute;
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(LunarNewUtils.getLunarString(month, day) + " "+df.format(hour) + ":" + df.format(miunt));
            }
        });
    }

    /**
     * Weekly picker. The wheels give the reminder time, and a seven-cell grid in the custom layout
     * gives the weekday mask. Confirm first stores the mask, then returnData runs onTimeSelect,
     * which builds the label from that mask.
     */
    private void initWeekPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("every_week")) {
                int hour = Integer.valueOf(bean.getRemind_hour());
                int minute = Integer.valueOf(bean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, minute);
            }
        }

        pvWeekCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvWeekCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df=new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder sb = new StringBuilder();
                sb.append("每周");
                // Same Monday-first bit decoding as setStatus, run on the mask the grid just
                // stored.
                for(int i = 0; i < 7; i++){
                    if((remind_days_of_week & (1 << i)) != 0){
                        switch(i){
                            case 0:
                                sb.append("/周一");
                                break;
                            case 1:
                                sb.append("/周二");
                                break;
                            case 2:
                                sb.append("/周三");
                                break;
                            case 3:
                                sb.append("/周四");
                                break;
                            case 4:
                                sb.append("/周五");
                                break;
                            case 5:
                                sb.append("/周六");
                                break;
                            case 6:
                                sb.append("/周日");
                                break;
                        }
                    }
                }
                sb.append(" "+hour + ":" + df.format(miunt));
                tvRemindTime.setText(sb);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        // One-element arrays let the anonymous listeners below update these flags.
                        boolean[] have_text = { false };
                        List<MonthBean> monthlist = new ArrayList<>();
                        RecyclerView monthRecyclerView = (RecyclerView) v.findViewById(R.id.month_re);
                        TextView tvCheckAll = (TextView)v.findViewById(R.id.tvCheckAll);
                        for (int i = 0; i < 7; i++) {
                            MonthBean monthBean = new MonthBean();
                            // Only edit mode preselects: from the stored mask for a weekly chunk,
                            // otherwise the index equal to CalendarUtil.getWeekday(). New chunks
                            // start with nothing checked, so confirm is refused until a day is
                            // tapped.
                            if (type == 2) {
                                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                                if (bean.getRemind_pattern().equals("every_week")) {
                                    if((bean.getRemind_days_of_week()&(1 << i)) != 0){
                                        have_text[0] = true;
                                        monthBean.setChecked(true);
                                    }else{
                                        monthBean.setChecked(false);
                                    }
                                }else{
                                    int weekday = CalendarUtil.getWeekday();
                                    if(weekday == i){
                                        have_text[0] = true;
                                    }
                                    monthBean.setChecked(weekday == i);
                                }
                            }
                            String day = "";
                            switch (i) {
                                case 0:
                                    day = "一";
                                    break;
                                case 1:
                                    day = "二";
                                    break;
                                case 2:
                                    day = "三";
                                    break;
                                case 3:
                                    day = "四";
                                    break;
                                case 4:
                                    day = "五";
                                    break;
                                case 5:
                                    day = "六";
                                    break;
                                case 6:
                                    day = "日";
                                    break;
                            }
                            monthBean.setDay(day);
                            monthlist.add(monthBean);
                        }
                        // Seven columns, one row, one cell per weekday.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
                        MonthlyAdapter adapter = new MonthlyAdapter(context, monthlist);
                        monthRecyclerView.setLayoutManager(gridLayoutManager);
                        monthRecyclerView.setAdapter(adapter);
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        final boolean[] isAll = new boolean[1];
                        // ifAll starts true and is cleared only in edit mode, so outside edit mode
                        // the check-all label starts as cancel-all.
                        boolean ifAll = true;
                        for(int i = 0; i < 7; i ++) {
                            if (type == 2) {
                                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                                if (!bean.getRemind_pattern().equals("every_week")
                                        || (bean.getRemind_days_of_week()&(1 << i)) == 0) {
                                    ifAll = false;
                                    break;
                                }
                            }
                        }
                        isAll[0] = ifAll;
                        tvCheckAll.setText(ifAll?"取消全选":"全选");
                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm is refused while no day is checked.
                                if(!have_text[0]){
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                int days = 0;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < monthlist.size(); i++) {
                                    if (monthlist.get(i).isChecked()) {
                                        sb.append("/" + monthlist.get(i).getDay());
                                        // Each checked index adds 2^i: Monday and Friday give 1 +
                                        // 16 = 17. The double from Math.pow is narrowed back to
                                        // int by the compound assignment.
                                        days += Math.pow(2, i);
                                    }
                                }
                                remind_days_of_week = days;
                                // The mask is stored before returnData, because onTimeSelect reads
                                // remind_days_of_week to build the label.
                                pvWeekCustomCalendar.returnData();
                            }
                        });
                        adapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> beanList) {
                                List<MonthBean> list = new ArrayList<>();
                                for (MonthBean bean : beanList) {
                                    if (bean.isChecked()) {
                                        list.add(bean);
                                    }
                                }
                                Log.i("数量", list.size() + "");
                                // The adapter reports every change, which keeps have_text and the
                                // check-all state in step with the grid.
                                have_text[0] = list.size()>0;
                                if(list.size() == monthlist.size()){
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                }else{
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Check-all flips the current state; the adapter callback then
                                // updates the label.
                                adapter.setCheckAll(!isAll[0]);
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvWeekCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false,false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)
                .setDecorView(dialogViewWeekly)
                .setContentTextSize(23)
                .build();
        pvWeekCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewWeekly.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Monthly picker. It works like the weekly one but with 31 day cells in rows of eight and a
     * day-of-month mask. isAll always starts false here.
     */
    private void initMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("every_month")) {
                int hour = Integer.valueOf(bean.getRemind_hour());
                int minute = Integer.valueOf(bean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, minute);
            }
        }

        pvMonthCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvMonthCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df=new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder sb = new StringBuilder();
                sb.append("每月");
                // Lists each day whose bit is set; bit i means day i+1.
                for(int i = 0; i < 31; i++){
                    if((remind_days_of_month & (1 << i)) != 0){
                        sb.append("/"+(i+1)+"号");
                    }
                }
                sb.append(" "+hour + ":" + df.format(miunt));
                tvRemindTime.setText(sb);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        boolean[] have_text = { false };
                        List<MonthBean> monthlist = new ArrayList<>();
                        RecyclerView monthRecyclerView = (RecyclerView) v.findViewById(R.id.month_re);
                        TextView tvCheckAll = (TextView)v.findViewById(R.id.tvCheckAll);
                        for (int i = 0; i < 31; i++) {
                            MonthBean monthBean = new MonthBean();
                            if (type == 2) {
                                RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
                                if (bean.getRemind_pattern().equals("every_month")) {
                                    if((bean.getRemind_days_of_month()&(1 << i)) != 0){
                                        have_text[0] = true;
                                        monthBean.setChecked(true);
                                    }else{
                                        monthBean.setChecked(false);
                                    }
                                }else{
                                    // In edit mode with a non-monthly chunk, the cell whose index
                                    // equals CalendarUtil.getDayOfMonth() is preselected.
                                    int monthDay = CalendarUtil.getDayOfMonth();
                                    if(i == monthDay){
                                        have_text[0] = true;
                                    }
                                    monthBean.setChecked(i == monthDay);
                                }
                            }
                            monthBean.setDay(""+(i+1));
                            monthlist.add(monthBean);
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
                        MonthlyAdapter adapter = new MonthlyAdapter(context, monthlist);
                        monthRecyclerView.setLayoutManager(gridLayoutManager);
                        monthRecyclerView.setAdapter(adapter);
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        final boolean[] isAll = new boolean[1];
                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("数量",""+have_text[0]);
                                if(!have_text[0]){
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                int days = 0;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < monthlist.size(); i++) {
                                    if (monthlist.get(i).isChecked()) {
                                        sb.append("/"+monthlist.get(i).getDay());
                                        // Bit i means day i+1: days 1 and 15 give 1 + 16384 =
                                        // 16385. Day 31 uses bit 30, which still fits in an int.
                                        days += Math.pow(2, i);
                                    }
                                }
                                remind_days_of_month = days;
                                pvMonthCustomCalendar.returnData();
                            }
                        });
                        adapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> beanList) {
                                List<MonthBean> list = new ArrayList<>();
                                for (MonthBean bean : beanList) {
                                    if (bean.isChecked()) {
                                        list.add(bean);
                                    }
                                }
                                Log.i("数量", list.size() + "");
                                have_text[0] = list.size()>0;
                                if(list.size() == monthlist.size()){
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                }else{
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adapter.setCheckAll(!isAll[0]);
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvMonthCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false,false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)
                .setDecorView(dialogViewMonthly)
                .setContentTextSize(23)
                .build();
        pvMonthCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewMonthly.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Formats a date as month-day and 24-hour time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * 循环提醒提醒
     */
    public void ShowLoopDialog(){
        RemindLoopDialog dialog = new RemindLoopDialog(activity,remind_hour_from,remind_minite_from,remind_hour_to,remind_minute_to,remind_days_of_week);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickDaily(new RemindLoopDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int hour1,int minute1, List<MonthBean> monthlist,int hour2,int minute2) {
                DecimalFormat df=new DecimalFormat("00");
                int days = 0;
                StringBuilder sb = new StringBuilder();
                sb.append("每周 ");
                for (int i = 0; i < monthlist.size(); i++) {
                    if (monthlist.get(i).isChecked()) {
                        sb.append("/"+monthlist.get(i).getDay());
                        // The list index is the bit position, so the dialog's day order must be
                        // Monday first to match how setStatus decodes the mask.
                        days += Math.pow(2, i);
                    }
                }
                LogUtil.i("星期几"+days);
                remind_days_of_week = days;
                remind_minite_from = minute1;
                remind_hour_from = hour1;
                remind_hour_to = hour2;
                remind_minute_to = minute2;
                sb.append(" "+hour1 + ":" + df.format(minute1)+"到"+hour2 + ":" + df.format(minute2));
                tvRemindLoop.setText(sb);
            }
        });
    }

    /**
     * 每天提醒
     */
    public void ShowDailyDialog(){
        RemindChildBean bean;
        DailyDialog dialog = null;
        if(type == 2){
            bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if(bean.getRemind_pattern().equals("every_day")){
                String hour = bean.getRemind_hour() + "";
                String minute = bean.getRemind_minute() + "";
                dialog = new DailyDialog(activity,hour,minute,1);
            }
        }else{
            dialog = new DailyDialog(activity,"","",0);
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickDaily(new DailyDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int hour,int minute) {
                DecimalFormat df=new DecimalFormat("00");
                tvRemindTime.setText(hour + ":" + df.format(minute));
                remind_hour = hour;
                remind_minute = minute;
            }
        });
    }



    /**
     * Picking a mode resets the time label to the placeholder, so submit needs a new time. Loop
     * mode also shows its row and sets a 0:00 to 0:00 window with all seven days, mask 127 (binary
     * 1111111).
     */
    public void ShowRemindModeDialog() {
        ReminModeDialog dialog = new ReminModeDialog(activity,RemindMode);
        dialog.setOnClickRemindMode(new ReminModeDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int ModeValue, String text) {
                tvRemindMode.setText(text);
                RemindMode = ModeValue;
                if(RemindMode == 2){
                    RemindLoop_layout.setVisibility(View.VISIBLE);
                    tvRemindLoop.setText("可不选");
                    remind_hour_from = 0;
                    remind_minite_from = 0;
                    remind_hour_to = 0;
                    remind_minute_to = 0;
                    remind_days_of_week = 0b1111111;
                }else{
                    RemindLoop_layout.setVisibility(View.GONE);
                }
                tvRemindTime.setText("请选择");
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Which calendar the yearly mode uses; set when the time row is tapped.
     */
    private boolean isLunar;
    /**
     * Checks the image limits, then opens the album. A free account may hold at most one image in
     * total. Everyone else is capped at KeyUtil.Other_Max_Image_Length, and the album allows only
     * the remaining count. Each chosen photo is inserted at SelectEnd.
     */
    public void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(etContent.getText()) >= 1 && RoleCheckUtil.isFree()) {
            //免费用户已插入1张图片，则弹出提示框
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        //图片数量达到上限值
        int size = TextParsingHelper.getNoteImageCount(etContent.getText());
        // At or over the cap, only a notice is shown and the album is not opened.
        if (size >= KeyUtil.Other_Max_Image_Length) {
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Other_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() { }
                @Override
                public void onFail() { }
            });
            return;
        }
        // With a cap of 9 and 2 images already in the editor, the album allows 7 more. Free
        // accounts always get 1, because one existing image already stopped them above.
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - size)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (int i = 0; i < photos.size(); i++) {
                            int finalI = i;
                            // Each insert is posted to the editor's queue so it runs on the UI
                            // thread once the album callback returns.
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(photos.get(finalI).path), photos.get(finalI).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(String path, NoteSpan noteSpan) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                //api > 21
                                                etContent.setShowSoftInputOnFocus(false);
                                            }
                                            hintKbTwo();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMenuDialog(path, noteSpan);
                                                }
                                            }, 100);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;
    /**
     * While the server fetch is running, back only closes. Otherwise BackBefore saves before
     * closing.
     */
    @Override
    public void onBackPressed() {
        if(GetHttpData){
            finish();
            return;
        }
        BackBefore();
    }

    /**
     * Back with save. It closes without saving while the loader is visible, for a team chunk with
     * no network, when the chunk is missing, or when the editor text passes the isLocal check. It
     * refuses while the time is still the placeholder. Otherwise it runs LoadIng with type 1,
     * which ends in Submit closing the screen.
     */
    public void BackBefore(){
        DownloadLoadingDialog downloadLoading = this.downloadLoading;
        if (downloadLoading != null && downloadLoading.isShowing()) {
            finish();
            return;
        }
        //网络请求判断
        if(!Util.isLocal(RemindChildUntils.getInstance().selectChunkId(Id).getTeam_id())){
            //判断网络
            if(!NetUtil.isNetConnected(BaseApplication.getInstance())){
                finish();
                return;
            }
        }
        if (tvRemindTime.getText().equals("请选择")) {
            ToastUtil.show("请先选择提醒时间");
            return;
        }
        RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
        if (bean == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        // This exit leaves without saving, even if reminder settings changed.
        if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
            finish();
            return;
        }
        LoadIng(bean,1);
    }

    /**
     * Builds a flat string of the editor text. Content split on "###" markers has each image
     * segment (.jpg, .png or .gif) replaced by Util.getPicNameFromPath of it, wrapped back in
     * markers. Other segments are copied unchanged.
     */
    private String getChangeEditData() {
        CustomHtml.getFontStyle(etContent.getText(), activity);
        //获取完整的数据（包含文字和图片路径，比如 ###image1.jpg### ）
        StringBuffer stringBuffer = new StringBuffer();
        String content = etContent.getText().toString();
        String[] str_all = content.split("###");
        for (String son : str_all) {
            if (son.contains(".jpg") || son.contains(".png") || son.contains(".gif")) {
                stringBuffer.append("###");
                stringBuffer.append(Util.getPicNameFromPath(son));
                stringBuffer.append("###");
            } else {
                stringBuffer.append(son);
            }
        }
        return stringBuffer.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matisse photos are turned into file paths and inserted at SelectEnd, each posted
        // separately to the editor.
        if (requestCode == CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                int finalI = i;
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(finalI))),
                                FileUtils.getRealFilePath(activity, mSelected.get(finalI)), SelectEnd, new OnImageNoteClickListener() {
                                    @Override
                                    public void onClick(String path, NoteSpan noteSpan) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            //api > 21
                                            etContent.setShowSoftInputOnFocus(false);
                                        }
                                        showMenuDialog(path, noteSpan);

                                    }
                                });
                    }
                });
                Log.d("最后index", "是不是: " + (i == mSelected.size() - 1));
                Log.d("Matisse", "mSelected: " + mSelected);
            }
        }
        // Request 1025 retries addPhoto only when both permissions it checks are granted;
        // otherwise a toast is shown.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")
                    && XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        // Member picker result. remind_user_ids is a JSON array of members that rebuilds list. The
        // first id is written as-is, and later non-empty ids are joined with commas, so u1 then u2
        // gives "u1,u2". An isall of "on" overrides that with "all".
        if (requestCode == REQUEST_CODE&& resultCode == RESULT_OK) {
            String remindId = data.getStringExtra("remind_user_ids");
            String isall = data.getStringExtra("isall");
            LogUtil.i("进来了==="+remindId);
            JSONArray jsonArray = (JSONArray) JSON.parse(remindId);
            StringBuilder stringBuilder = new StringBuilder();
            if(list.size()>0){
                list.clear();
            }
            //遍历
            for (int i = 0; i < jsonArray.size(); i++) {
                LogUtil.i("选择了===" + jsonArray.get(i));
                TeamCrewsBean teamCrewsBean = JsonUtil.getBean(jsonArray.getString(i), TeamCrewsBean.class);
                list.add(teamCrewsBean);
                if(i==0){
                    stringBuilder.append(teamCrewsBean.getUser_id());
                }else{
                    if(!TextUtils.isEmpty(teamCrewsBean.getUser_id())){
                        stringBuilder.append(","+teamCrewsBean.getUser_id());
                    }
                }
                // Updated after every element; an empty array leaves the previous remindId
                // unchanged.
                this.remindId = stringBuilder.toString();
            }
            if (isall.equals("on")) {
                this.remindId = "all";
            }
            // The blank add cell is appended again so the grid keeps its last cell and the size-1
            // check still works.
            TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
            teamCrewsBean.setUser_id("");
            list.add(teamCrewsBean);
            reminders = JSONObject.toJSONString(list);
            LogUtil.i("remindId---------------"+this.remindId);
            if (list.size() == 1) {
                tvReminderObject.setVisibility(View.VISIBLE);
                tvReminderObjectList.setVisibility(View.GONE);
            } else {
                tvReminderObject.setVisibility(View.GONE);
                tvReminderObjectList.setVisibility(View.VISIBLE);
            }
            // The adapter may not exist yet, because only a successful GoTimeLine creates it. A
            // tap on the new adapter reuses onClick on the member row.
            if (adapter == null) {
                adapter = new RemindObjectAdapter(activity, list);
                tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(Util.dp2px(activity, 12)));
                tvReminderObjectList.setLayoutManager(new GridLayoutManager(activity, 3));
                tvReminderObjectList.setAdapter(adapter);
                adapter.Interface(new RemindObjectAdapter.Interface() {
                    @Override
                    public void onCheckBean(List<TeamCrewsBean> beanList) {
                        onClick(ReminderObject_layout);
                    }
                });
            }
            adapter.notifyDataSetChanged();
        }

        if(requestCode == 10001&& resultCode == RESULT_OK){
            if(data == null)return;
            String returnData = data.getStringExtra("data");
            if(Util.isLocal(returnData))return;
            JSONObject jsonObject = JSONObject.parseObject(returnData);
            String noteType = jsonObject.getString("noteType");
            String beanData = jsonObject.getString("beanData");
            RemindChildBean bean;
            switch (noteType){
                case "remind":
                    if(toDoChunkOperateBean==null){
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setMove(true);
                    toDoChunkOperateBean.setMove_to_data(beanData);
                    if (type == 2) {
                        bean = RemindChildUntils.getInstance().selectChunkId(Id);
                        if (bean == null) {
                            ToastUtil.show("便签不存在");
                            finish();
                            return;
                        }
                    }else{
                        bean = new RemindChildBean();
                    }
                    LoadIng(bean,0);
                    break;
                default:break;
            }
        }
    }


    /**
     * 将uri转化为绝对地址
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 解析富文本内容，返回 content 字段对应的值
     */
    private String getContentJson(List<FontBean> contentList) {
        JSONObject mainNode = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < contentList.size(); i++) {
            FontBean fontBean = contentList.get(i);
            if (fontBean != null) {
                JSONObject jsonObject = new JSONObject();
                if (fontBean.getType() == 0) {
                    jsonObject.put("type", 0);
                    jsonObject.put("text", fontBean.getText());
                } else if (fontBean.getType() == 1) {
                    jsonObject.put("type", 1);
                    jsonObject.put("filepath", fontBean.getFilepath());
                }
                jsonArray.add(jsonObject);
            }
        }
        mainNode.put("version", "101");
        mainNode.put("content", jsonArray);
        String jsonString = JSONObject.toJSONString(mainNode);
        Log.i(TAG, "解析的json:" + jsonString);
        return jsonString;
    }

    private List<FontBean> getEditData() {
        // Two steps: the editor's spans are parsed to FontBeans, then converted into the saved
        // form.
        List<FontBean> originList = TextParsingHelper.parseSpanned(etContent.getText());
        return TextParsingHelper.getFontBeanListJson(activity, null, originList);
    }


    /**
     * Every-day time picker. In edit mode it preselects the stored hour and minute only when the
     * chunk's pattern is every_solar_year. A pick sets hour, miunt, remind_hour and remind_minute,
     * and the label.
     */
    private void initDayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (bean.getRemind_pattern().equals("every_solar_year")) {
                int hour = Integer.valueOf(bean.getRemind_hour());
                int minute = Integer.valueOf(bean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, minute);
            }
        }

        pvDayCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            //选中事件回调
            public void onTimeSelect(Date date, View v) {
                pvDayCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df=new DecimalFormat("00");
                tvRemindTime.setText(hour + ":" + df.format(miunt));
                remind_hour = hour;
                remind_minute = miunt;
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_day_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView view_submit = (TextView) v.findViewById(R.id.tvSubmit);
                        view_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.returnData();
                            }
                        });
                        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false,false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3.0f)
                .setDecorView(dialogViewDayly)
                .setContentTextSize(23)
                .build();
        pvDayCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewDayly.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes right away; every save path that ends through here finishes the activity this way.
     */
    public void Delayedfinish(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate's registerReceiver.
        activity.unregisterReceiver(receiver);
    }
    /**
     * Bottom menu for a tapped image, offering line feed, enlarge, save, view and delete. Callers
     * switch off keyboard-on-focus before opening it, and its dismiss listener switches that back
     * on. Each action dismisses the menu first.
     */
    private void showMenuDialog(String path, NoteSpan noteSpan) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Custom animation, full width and bottom gravity make this a bottom sheet.
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
        //菜单
        TextView tvLineFeed = view.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = view.findViewById(R.id.tvMagnify);
        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        //换行
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                // Asks the editor to break the line at this image span.
                etContent.ImageLineFeed(noteSpan,path);

            }
        });
        //放大
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                int selectionEnd = etContent.getSelectionEnd();
                int length = path.length();
                // Re-inserts the image at its other display size. StringUtils.getMagnify(path)
                // picks the size and the new span gets the same menu listener. setMagnify then
                // updates the path's stored state.
                etContent.deleteSmallImage(StringUtils.getMagnify(path),noteSpan, path, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            //api > 21
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(path, noteSpan);
                    }
                });
                StringUtils.setMagnify(path);
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saves to the gallery only when the permission check passes and the activity is
                // not finishing.
                if(Util.getpermission(activity)){
                    //需要SD卡访问权限
                    if(!activity.isFinishing()){
                        DialogUtil.saveNewPicture(activity,path);
                    }
                }

            }
        });
        //查看
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Handed to the sumit handler as what 10, which opens the preview on the UI
                // thread.
                Message message = new Message();
                message.what = 10;
                message.obj = path;
                sumit.sendMessage(message);
            }
        });
        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selectionStart = etContent.getSelectionStart();
                int selectionEnd = etContent.getSelectionEnd();
                int length = path.length();
                // Removes the image span from the editor; the file on disk is left alone.
                etContent.deleteImage(noteSpan, path);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //api > 21
                    etContent.setShowSoftInputOnFocus(true);
                }
            }
        });
    }

    /**
     * Saves on state saving. It closes instead when the loader is visible or a server fetch is
     * running. While the time is still the placeholder it only shows a toast. Otherwise SaveLoad
     * writes in the background.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DownloadLoadingDialog downloadLoading = this.downloadLoading;
        if (downloadLoading != null && downloadLoading.isShowing()) {
            finish();
            return;
        }
        if (tvRemindTime.getText().equals("请选择")) {
            ToastUtil.show("请先选择提醒时间");
            return;
        }
        //如果是正在同步数据的返回
        if(GetHttpData){
            finish();
            return;
        }
        SaveLoad();
    }

    /**
     * Same flow as LoadIng but on a new thread. It ends in SaveDate, which writes directly instead
     * of posting to sumit, and nothing finishes the screen.
     */
    private void SaveLoad(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                List<String> pathList = new ArrayList<>();
                pathList.addAll(StringUtils.getContentImages(content));
                // With no images the content JSON is built and saved right away.
                if (pathList.size() <= 0) {
                    contentJson = getContentJson(content);
                    SaveDate();
                    return;
                }
                SaveCompressImage(pathList,0);
            }
        }).start();

    }
    /**
     * Processes image i; SaveNotecopyFile moves on with i+1 until the list ends.
     */
    private void SaveCompressImage(List<String> pathList, int i) {
        String path = pathList.get(i);
        SavePicture(activity, path, pathList, i);
    }
    public void SavePicture(Context context, final String imgPath, final List<String> pathList, final int position) {
        File file = new File(imgPath);
        if (imgPath.contains(".gif")) {
            SaveNotecopyFile(file, pathList, position);
        } else {
            SaveNotecopyFile(file, pathList, position);
        }
    }

    /**
     * Same copy as NotecopyFile, except the copy happens before replaceBuffer, and progress is
     * tracked by position+1 instead of successNum. Saving state does not disturb a submit counter.
     */
    private void SaveNotecopyFile(File file, List<String> imgPathList, int position) {
        String sourcePath = file.getPath();
        LogUtil.i("file ===========" + file);
        String fileType = sourcePath.substring(sourcePath.length() - 4);
        String fileName = MD5Utils.getFileMD5(file) + fileType;
        LogUtil.i("本地拷贝 ===========" + file);
        File dir = new File(KeyUtil.appFile);
        if (!dir.exists()) {
            dir.mkdir();
        }
        file = new File(dir, fileName);
        if (!Util.fileIsExists(file)) {
            Util.copyFile(sourcePath, file.getPath());
            LogUtil.i("提交时图片不存在 " + file);
        } else {
            LogUtil.i("提交时图片存在");
        }
        content = replaceBuffer(content, sourcePath, fileName);
        StringUtils.ChangeMagnify(sourcePath,file.getPath(),etContent);
        LogUtil.i("name ===========" + file);
        LogUtil.i("imgpath ===========" + file.getPath());
        LogUtil.i("imgpath =======复制路径====" + sourcePath);
        int nextIndex = position + 1;
        LogUtil.i("successNum ===========" + nextIndex+"=========图片数量===="+imgPathList.size());
        // After the last image, contentJson is built and SaveDate runs on this same background
        // thread.
        if (nextIndex >= imgPathList.size()) {
            LogUtil.i("全部上传 111111===========");
            //图片全部处理完了保存数据
            contentJson = getContentJson(content);
            SaveDate();
        } else {
            SaveCompressImage(imgPathList, nextIndex);
        }
    }

    /**
     * Writes the current edits into the stored chunk object itself. An unset or incomplete mode or
     * type returns silently, with a toast only for a loop interval of 0 or less. The screen is
     * never closed. A chunk that passes the unchanged check is not written.
     */
    private void SaveDate(){
        RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(Id);
        String json = JSON.toJSONString(remindChildBean);
        if(remindChildBean == null){
            return;
        }
        List<FontBean> spanned = getEditData();
        if (spanned.isEmpty()) {
            return;
        }
        // bean and remindChildBean are the same object, so the changes below change the loaded row
        // before it is compared with OldString.
        RemindChildBean bean = remindChildBean;
        bean.setContent(contentJson);
        switch (RemindMode) {
            case -1:
            case 0:
                // An unset mode means there is nothing to save.
                return;
            case 1:
                if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    return;
                }
                bean.setRemind_pattern("once");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
            case 2:
                if (remind_interval <= 0) {
                    ToastUtil.show("请先选择间隔时间");
                    return;
                }
                if (remind_hour_from == -1||remind_minite_from == -1||remind_hour_to == -1||remind_minute_to == -1||remind_days_of_week == -1) {
                    return;
                }
                bean.setRemind_pattern("loop");
                bean.setRemind_hour_from(remind_hour_from);
                bean.setRemind_minute_from(remind_minite_from);
                bean.setRemind_hour_to(remind_hour_to);
                bean.setRemind_minute_to(remind_minute_to);
                bean.setRemind_days_of_week(remind_days_of_week);
                bean.setRemind_interval(remind_interval);
                break;
            case 3:
                if (remind_hour == -1 || remind_minute == -1 ) {
                    return;
                }
                bean.setRemind_pattern("every_day");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                break;
            case 4:
                if (remind_hour == -1 || remind_minute == -1||remind_days_of_week == -1) {
                    return;
                }
                bean.setRemind_pattern("every_week");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                bean.setRemind_days_of_week(remind_days_of_week);
                break;
            case 5:
                if (remind_hour == -1 || remind_minute == -1||remind_days_of_month == -1) {
                    return;
                }
                bean.setRemind_pattern("every_month");
                bean.setRemind_hour(remind_hour);
                bean.setRemind_minute(remind_minute);
                bean.setRemind_days_of_month(remind_days_of_month);
                break;
            case 6:
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    return;
                }

                bean.setRemind_pattern("every_solar_year");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
            case 7:
                if (month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    return;
                }
                bean.setRemind_pattern("every_lunar_year");
                bean.setRemind_year(year);
                bean.setRemind_month(month);
                bean.setRemind_day(day);
                bean.setRemind_hour(hour);
                bean.setRemind_minute(miunt);
                break;
        }
        switch (RemindType) {
            case 0:
                bean.setRemind_sms("off");
                bean.setRemind_desktop_popup("off");
                bean.setRemind_mobile_popup("off");
                break;
            case 1:
                bean.setRemind_sms("on");
                bean.setRemind_desktop_popup("on");
                bean.setRemind_mobile_popup("on");
                break;
            case 2:
                bean.setRemind_sms("off");
                bean.setRemind_desktop_popup("on");
                bean.setRemind_mobile_popup("on");
                break;
            case 3:
                bean.setRemind_sms("on");
                bean.setRemind_desktop_popup("off");
                bean.setRemind_mobile_popup("off");
                break;
            case -1:
                return;
        }
        // Pin state and reminder users are resolved exactly as in Submit.
        bean.setTop(ivTop.getTag()!=null&&ivTop.getTag().equals("on")?"on":"off");
        bean.setTop_at(ivTop.getTag()!=null&&ivTop.getTag().equals("on")?SystemUtil.getlongcurrentTimeMillis():0);
        //判断是否多选了人
        String remindid = "";
        if(!TextUtils.isEmpty(remindId)){
            remindid = remindId;
        }else{
            remindid = Util.isLocal(SPUtil.getString(KeyUtil.user_id))||SPUtil.getString(KeyUtil.user_id).equals("0000")?"":SPUtil.getString(KeyUtil.user_id);
        }
        bean.setRemind_user_ids(remindid);


        //内容未改动则不保存
        String String = JSONObject.toJSONString(bean);
        LogUtil.i("原本的数据===="+OldString);
        LogUtil.i("原本的数据==填充=="+String);
        RemindChildBean oldBean = JsonUtil.getBean(OldString, RemindChildBean.class);
        if (oldBean != null) {
            if (StringUtils.contrastRemindchildBean(bean, oldBean)) {
                if (!Util.isLocal(oldBean.getServer_id())) {
                    if (String.equals(OldString) || !etContent.change()) {
                        return;
                    }
                }
            }
        }
        // The bean is marked with "create" and inserted into the table. No network call, alarm or
        // service is started from here.
        ConversionBean.setLocalUpdataData(bean,"create");
        RemindChildUntils.getInstance().insert(bean);
    }
}
