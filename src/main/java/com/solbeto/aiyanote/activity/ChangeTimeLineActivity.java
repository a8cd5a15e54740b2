/*
 * Edits one stored timeline chunk, found by the "chunk_id" extra, in a rich-text editor with
 * reminder settings. The chunk is read from TimeLineChildUntils or, for VIP users with a server id
 * that Util.isLocal rejects, fetched from the server first. setStatus then loads the reminder
 * fields, downloads missing images on a worker thread and rebuilds the editor through showEditData
 * and LoadIngShowEdit's chain. Saving from submit, back or a move result snapshots the editor,
 * copies images to MD5-named files, serialises the content, stores the chunk with a "create"
 * status and starts LoadImageService. The flow shares RemindType, the year to miunt fields (-1
 * means unset), reminders/remindId, content/contentJson and the downloadLoading dialog.
 */
package com.solbeto.aiyanote.activity;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.fragment.TimeLineFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.greendao.RecycleNoteUntils;
import com.solbeto.aiyanote.greendao.TimeLineChildUntils;
import com.solbeto.aiyanote.greendao.TimeLineUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CustomHtml;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ConstomDialog;
import com.solbeto.aiyanote.view.DownloadLoadingDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.ReminTimeLineDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 修改时间轴数据块
 */
public class ChangeTimeLineActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvSubmit;
    private LinearLayout remindModeLayout, RemindTimeLayout, ReminderObjectLayout, BottomLayout;
    private RelativeLayout contentLayout;
    private RichEditText etContent;
    private TextView tvRemindMode, tvRemindTime, tvReminderObject;
    private TextView tvTitle;
    private RecyclerView tvReminderObjectList;
    private List<FontBean> content;
    private RemindObjectAdapter adapter;
    private String contentJson;
    private boolean isDialog;
    private RelativeLayout dialogview;
    /**
     * Date chosen in the embedded calendar view. DateMonth is one-based like the calendar, apart
     * from the short moment between the picker's confirm button and onTimeSelect.
     */
    private int DateYear, DateMonth, DateDay;
    private TimePickerView pvOnceCalendar;
    private RelativeLayout rlmag;
    private ImageView tvUndo;
    private ImageView tvRedo;
    private ImageView tvAddImg;
    /**
     * Launch mode from the "type" extra. 5 opens the time picker as soon as data is ready and
     * pre-fills reminders, 2 enables deletion and recipient editing, and 1 makes Block and
     * ServersTimeLineBlock treat chunk_id as a note id.
     */
    private int type;
    /**
     * Request code whose result is read with Matisse.obtainResult in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 2000;//图片选择
    /**
     * Request code for AddTeamActivity; its result carries "remind_user_ids" and "isall" and
     * rebuilds the recipient grid.
     */
    private static final int REQUEST_CODE = 3000;
    private RelativeLayout titleLayout;
    private String chunk_id;
    /**
     * Non-null once a move is requested. Submit then skips its "nothing changed" shortcut and
     * passes this object to LoadImageService as JSON.
     */
    private ToDoChunkOperateBean toDoChunkOperateBean;

    private int RemindMode = -1;
    /**
     * Reminder mode. -1 means not chosen, 0 no reminder (SMS and popup off), 1 both on, 2 popup
     * only and 3 SMS only, matching the switch in Submit and SaveDate.
     */
    private int RemindType = -1;
    /**
     * Reminder date and time with a one-based month. -1 in any of them blocks saving: back and
     * save-state exit without writing, and submit asks for a time.
     */
    private int year = -1, month = -1, day = -1, hour = -1, miunt = -1;//提醒时间
    /**
     * remindId is "all" or a comma-joined list of user ids; when empty, Submit falls back to the
     * signed-in user id. reminders is the JSON array handed to AddTeamActivity as "chose".
     */
    private String remindId, reminders;
    private DownloadLoadingDialog downloadLoading;
    /**
     * Count of images copied so far in the NotecopyFile chain; reset to 0 when the last one is
     * done so the next save starts again from zero.
     */
    private int successNum = 0;
    private List<TeamCrewsBean> beanList = new ArrayList<>();
    /**
     * Recipients shown in the grid. A final entry with an empty user id is always appended after
     * the members, so a size of 1 means no recipients and the plain text prompt is shown instead.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();
    private ScrollView scrollView;
    /**
     * JSON of the chunk as loaded in setStatus, taken before any type-5 defaults are applied;
     * Submit and SaveDate compare the edited chunk against it.
     */
    private String OldBeanString = "";//编辑之前的bean
    /**
     * Guard that keeps the picker's confirm button from decrementing DateMonth twice before
     * onTimeSelect clears it.
     */
    private boolean isParent = false;
    private boolean showPicker = false;
    private String chunkId = "";

    /**
     * Must run after getBundle because it reads chunk_id and type. If the chunk is missing it
     * finishes at once; otherwise it either builds the picker and loads local data or calls
     * GoTimeLine to fetch the server copy first.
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
        ReminderObjectLayout = (LinearLayout) findViewById(R.id.ReminderObject_layout);
        tvReminderObject = (TextView) findViewById(R.id.tvReminderObject);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        etContent = (RichEditText) findViewById(R.id.richEditText);
        BottomLayout = (LinearLayout) findViewById(R.id.BottomLayout);
        tvAddImg = (ImageView) findViewById(R.id.tvAddImg);
        tvReminderObjectList = (RecyclerView) findViewById(R.id.tvReminderObjectList);
        ReminderObjectLayout.setOnClickListener(this);
        dialogview = (RelativeLayout) findViewById(R.id.dialog_view);
        rlmag = (RelativeLayout) findViewById(R.id.rlmag);
        tvUndo = (ImageView) findViewById(R.id.tvUndo);
        tvRedo = (ImageView) findViewById(R.id.tvRedo);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Losing focus hides the soft keyboard so it does not stay open behind dialogs and the
        // picker.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("焦点", "是否有焦点====" + hasFocus);
                if (!hasFocus) {
                    //隐藏键盘
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });
        // Touching the title area closes the keyboard; returning false lets the touch continue to
        // the views below.
        titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintKbTwo();
                return false;
            }
        });
        tvTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintKbTwo();
                return false;
            }
        });
        TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (lineModeBean == null) {
            ToastUtil.show("便签不存在");
            this.finish();
            return;
        }
        // Non-VIP users, or chunks whose server id Util.isLocal accepts, skip the server fetch and
        // use the local record directly.
        if (!Util.isVip() || Util.isLocal(lineModeBean.getServer_id())) {
            initOncePicker();
            if (type == 5) {
                dialogview.setVisibility(View.VISIBLE);
                pvOnceCalendar.show();
            }
            // Posting defers setStatus until the editor is attached, so the views it fills and the
            // loading dialog exist when it runs.
            etContent.post(new Runnable() {
                @Override
                public void run() {
                    setStatus(lineModeBean);
                }
            });
        } else {
            GoTimeLine(chunk_id);
        }
        // After every edit the undo and redo icons are recoloured from the editor's history state
        // and the submit background is refreshed.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvRedo.setColorFilter(etContent.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                tvUndo.setColorFilter(etContent.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });
        // When the keyboard opens (and no dialog is marked open) the bottom toolbar appears and
        // the content area gets a 50 dp bottom margin; closing the keyboard removes the margin,
        // hides the toolbar and clears isDialog.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!isDialog) {
                        Log.i("键盘", "弹出");
                        BottomLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams(); //取控件当前的布局参数
                        linearParams.setMargins(0, 0, 0, Util.dip2px(activity, 50));// 为底部工具栏留出位置
                        rlmag.setLayoutParams(linearParams);
                    }
                } else {
                    Log.i("键盘", "关闭");
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams(); //取控件当前的布局参数
                    linearParams.bottomMargin = 0;
                    linearParams.setMargins(0, 0, 0, Util.dip2px(activity, 0));
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }

            }
        });
    }
    /**
     * Submit background switches between the active and inactive image depending on whether the
     * editor holds any text.
     */
    public void  changBt(){
        if(!TextUtils.isEmpty(etContent.getText()) && !TextUtils.isEmpty(etContent.getText())){
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        }else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }

    /**
     * Shows a non-cancellable loading dialog and fetches the chunk from the server. Offline it
     * falls back to the local record; on "OperationSuccess" it stores the server copy and builds
     * the recipient grid; on "ChunkNotFound" it deletes the local copy and finishes; other codes
     * toast the message and finish.
     */
    public void GoTimeLine(String chunkId){
        downloadLoading = new DownloadLoadingDialog(activity);
        downloadLoading.setText("获取数据中");
        downloadLoading.setCancelable(false);
        downloadLoading.setCanceledOnTouchOutside(false);
        downloadLoading.show();
        // While true, onBackPressed and onSaveInstanceState leave without saving, so a half-loaded
        // screen is never written back over the stored chunk.
        GetHttpData = true;
        TimeLineModeBean modeBean = TimeLineChildUntils.getInstance().selectChunkId(chunkId);
            if (modeBean == null) {
                GetHttpData =false;
                ToastUtil.show("当前数据块不存在。");
                finish();
                return;
            }
            // Offline: the local copy is shown instead, posted so the editor is ready, and the
            // picker is built afterwards because it reads the same record.
            if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                GetHttpData = false;
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("获取数据失败");
                        setStatus(modeBean);
                        initOncePicker();
                        if (type == 5) {
                            dialogview.setVisibility(View.VISIBLE);
                            pvOnceCalendar.show();
                        }
                    }
                });

                return;
            }
            HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTimeLineChunk(chunkId), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                        JSONObject object = JSONObject.parseObject(json);
                        String code = object.getString("code");
                        String msg = object.getString("msg");
                        if (code.equals("OperationSuccess")) {
                                final TimeLineModeBean bean = JsonUtil.getBean(object.getString("chunk"), TimeLineModeBean.class);
                                // The server's chunk id is copied into server_id before the record
                                // is stored locally, so later checks with Util.isLocal on
                                // server_id see it as a server chunk.
                                bean.setServer_id(bean.getChunk_id());
                                TimeLineChildUntils.getInstance().insert(bean);
                                // The reminder fields are stored as strings and parsed to ints
                                // here, so a stored month "03" becomes 3.
                                year = Integer.parseInt(bean.getRemind_year());
                                month = Integer.parseInt(bean.getRemind_month());
                                day = Integer.parseInt(bean.getRemind_day());
                                hour = Integer.parseInt(bean.getRemind_hour());
                                miunt = Integer.parseInt(bean.getRemind_minute());
                                LogUtil.i("获取到的时间======" + year + "年" + month + "月" + day + "日" + hour + "时" + miunt + "分");
                                // Kept as a JSON string because AddTeamActivity receives the
                                // current selection through the "chose" extra.
                                JSONArray array = (JSONArray) JSON.parse(object.getString("reminders"));
                                reminders = JSON.toJSONString(array);
                                for (int i = 0; i < array.size(); i++) {
                                    LogUtil.i("teambean====" + array.getString(i));
                                    TeamCrewsBean teambean = JSONObject.parseObject(array.getString(i), TeamCrewsBean.class);
                                    LogUtil.i("解析后====" + teambean);
                                    list.add(teambean);
                                }
                                // The trailing entry with an empty user id follows the real
                                // members; with no members the list holds only it, and the check
                                // below shows the text prompt.
                                TeamCrewsBean bean2 = new TeamCrewsBean();
                                bean2.setUser_id("");
                                list.add(bean2);
                                // Three-column grid with 12 dp spacing between recipient tiles.
                                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                                adapter = new RemindObjectAdapter(activity, list);
                                int dp = Util.dp2px(activity, 12);
                                tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(dp));
                                tvReminderObjectList.setLayoutManager(manager);
                                tvReminderObjectList.setAdapter(adapter);
                                // Tapping the grid opens AddTeamActivity with the note's team id
                                // and role and the current selection; the result returns under
                                // REQUEST_CODE.
                                adapter.Interface(new RemindObjectAdapter.Interface() {
                                    @Override
                                    public void onCheckBean(List<TeamCrewsBean> beans) {
                                        LogUtil.i("点击布局了");
                                        Intent intent = new Intent(activity, AddTeamActivity.class);
                                        TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                                        TimeLineBean lineBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
                                        intent.putExtra("TeamId", lineBean.getTeam_id());
                                        intent.putExtra("Role", lineBean.getTeam_role());
                                        intent.putExtra("chose", reminders);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });

                                if (list.size() == 1) {
                                    tvReminderObject.setVisibility(View.VISIBLE);
                                    tvReminderObjectList.setVisibility(View.GONE);
                                } else {
                                    tvReminderObject.setVisibility(View.GONE);
                                    tvReminderObjectList.setVisibility(View.VISIBLE);
                                }

                                // GetHttpData is cleared only here, on the UI thread, once the
                                // server copy is about to be displayed.
                                etContent.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GetHttpData = false;
                                        setStatus(bean);
                                        initOncePicker();
                                        if (type == 5) {
                                            dialogview.setVisibility(View.VISIBLE);
                                            pvOnceCalendar.show();
                                        }
                                    }
                                });

                        } else if (code.equals("ChunkNotFound")) {
                                // The server reports the chunk gone, so the local copy is removed
                                // too before leaving.
                                TimeLineModeBean delete = TimeLineChildUntils.getInstance().selectChunkId(chunkId);
                                TimeLineChildUntils.getInstance().delete(delete);
                                ToastUtil.show(msg);
                            finish();
                        } else {
                            ToastUtil.show(msg);
                            finish();
                        }

                }

                @Override
                public void onFailed(String error) {
                        ToastUtil.show("获取数据失败。");
                    // If the team id is local or the network is up, the local copy is shown;
                    // otherwise the editor is disabled so nothing can be edited or saved from
                    // stale data.
                    if (Util.isLocal(TimeLineChildUntils.getInstance().selectChunkId(chunkId).getTeam_id()) || NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        GetHttpData = false;
                        setStatus(modeBean);
                        initOncePicker();
                        if (type == 5) {
                            dialogview.setVisibility(View.VISIBLE);
                            pvOnceCalendar.show();
                        }
                    } else {
                        etContent.setEnabled(false);
                    }


                }
            });
    }

    /**
     * One-button error dialog; confirming finishes the activity and dismisses the dialog, and the
     * cancel button is hidden by setCancelVis(false).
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
        WindowManager.LayoutParams lp2 = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(lp2);
        mdialog.show();
    }

    /**
     * Runs on the worker thread started in setStatus. It collects the file paths of image items
     * (type 1) that Util.isLocal rejects, and either signals etImage at once when every file is
     * already in KeyUtil.appFile or hands the list to LoadImage.
     */
    public void downloadImage(final TimeLineModeBean lineModeBean) {
        WordContent wordContent = (WordContent) JsonUtil.getBean(lineModeBean.getContent(), WordContent.class);
        if (wordContent == null) {
            return;
        }
        List<WordContent.ContentBean> contentData = wordContent.getContent();
        if (contentData == null) {
            contentData = new ArrayList<>();
        }
        List<String> data = new ArrayList<>();
        for (int i = 0; i < contentData.size(); i++) {
            WordContent.ContentBean bean = contentData.get(i);
            if (bean.getType() == 1) {
                if (!Util.isLocal(bean.getFilepath())) {
                    data.add(bean.getFilepath());
                }
            }
        }
        LogUtil.i("图片数量===" + data.size());
        if (data.size() == 0) {
            // Messages carry the result back to the main-thread handler etImage, because this
            // method runs off the UI thread and showEditData touches views.
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
            return;
        }
        List<String> LoadUrl = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LogUtil.i("图片数量===" + data.get(i));
            if (!Util.fileIsExists(new File(KeyUtil.appFile, data.get(i)))) {
                LoadUrl.add(data.get(i));
            }
        }
        // Example: three image entries of which two already exist locally gives one missing file,
        // so LoadImage is called; note it receives the full list and filters again itself.
        if (LoadUrl.size() == 0) {
            LogUtil.i("不需要下载");
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
        } else {
            LoadImage(data);
        }


    }

    /**
     * Keeps only files that are missing locally and that AliOssUtil reports as present remotely,
     * with duplicates removed. Those are downloaded in parallel into KeyUtil.appFile; when nothing
     * is left to fetch, etImage is signalled directly.
     */
    public void LoadImage(List<String> imgelist) {

        List<String> LoadUrl = new ArrayList<>();

        for (int i = 0; i < imgelist.size(); i++) {
            if (!Util.fileIsExists(new File(KeyUtil.appFile, imgelist.get(i)))) {
                // The existence check runs on the calling thread, which here is the worker thread
                // from setStatus.
                if (AliOssUtil.getInstance().exist(imgelist.get(i))) {
                    if (!LoadUrl.contains(imgelist.get(i))) {
                        LoadUrl.add(imgelist.get(i));
                    }
                }
            }
        }
        if (LoadUrl.size() == 0) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
            return;
        }
        // queueTarget receives every task's callbacks; only its completed and error handlers
        // change state.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < LoadUrl.size(); i++) {
            File file = new File(KeyUtil.appFile, LoadUrl.get(i));
            // Each task downloads the URL AliOssUtil builds for the file name, is tagged with that
            // name and saves to KeyUtil.appFile under the same name, so LoopShowEdit later finds
            // it by name.
            BaseDownloadTask task = FileDownloader
                    .getImpl().create(AliOssUtil.getInstance().getUrl(LoadUrl.get(i)))
                    .setTag(LoadUrl.get(i))
                    .setPath(file.getPath());
            tasks.add(task);
        }
        // No retries: a failed task goes straight to error, which counts it as finished.
        queueSet.disableCallbackProgressTimes(); // 只关心每个任务是否完成, 不需要每个任务都回调progress
        queueSet.setAutoRetryTimes(0);
        queueSet.downloadTogether(tasks);
        // Set before the queue starts so the completed callbacks have the total to compare
        // against.
        taskSize = tasks.size();
        // The dialog is shown through runOnUiThread because this method is reached from a worker
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadLoading == null){
                    downloadLoading = new DownloadLoadingDialog(activity);
                }
                downloadLoading.setText("下载图片" + 0 + "/" + taskSize);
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
     * taskSize is the number of downloads in the current batch; integers gets one element per
     * finished task and only its size is used as the counter.
     */
    private int taskSize = 0;
    private List<Integer> integers = new ArrayList<>();
    /**
     * Download listener shared by all tasks. completed advances the counter and error forwards to
     * completed, so a failed image still counts and loading continues; LoopShowEdit skips images
     * whose file is missing.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.i("下载进程", "111111111111111111111");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            LogUtil.i("下载进程", "22222222222222222222222");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.i("下载进程", "33333333333333333333");
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            LogUtil.i("下载进程", "4444444444444444444444444");
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            LogUtil.i("下载进程", "555555555555555555");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Counted on the downloader's callback thread; the dialog text and the completion
            // check run on the UI thread.
            integers.add(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadLoading.isShowing()) {
                        downloadLoading.setText("下载" + integers.size() + "/" + taskSize);
                    }

                    // Example: with taskSize 2, the second finished task brings the counter to 2,
                    // which clears the counter, resets taskSize and sends message 1 to rebuild the
                    // editor. The check also requires the dialog to be showing.
                    if (integers.size() >= taskSize && downloadLoading.isShowing()) {
                        integers.clear();
                        taskSize = 0;
                        Message message = new Message();
                        message.what = 1;
                        etImage.sendMessage(message);
                    }
                }
            });
            LogUtil.i("下载进程", "下载完成-------------------");
            LogUtil.i("66666666666666666666666");

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.i("下载进程", "777777777777777777777777");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtil.i("下载进程", "8888888888888888888888"
                    + "错误原因============" + e + "\n" + "下载地址====" + task.getPath());
            completed(task);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.i("下载进程", "999999999999999999999999");
        }
    };

    /**
     * Main-thread handler used by the download code: message 1 switches the dialog text and calls
     * showEditData; message 0 only logs.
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
                    if(downloadLoading != null && downloadLoading.isShowing()) {
                        downloadLoading.setText("加载数据中");
                    }
                    showEditData();
                    break;
            }
            return false;
        }
    });

    /**
     * Applies a chunk to the screen: snapshots it into OldBeanString, applies type-5 defaults,
     * maps the SMS and popup flags to RemindType and its label, shows the reminder time, then
     * starts the image download whose completion fills the editor.
     */
    private void setStatus(final TimeLineModeBean lineModeBean) {
        if (lineModeBean == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        // GoTimeLine may already have created and shown the dialog; otherwise it is created here
        // so insertCompleted has one to dismiss.
        if(downloadLoading == null){
            downloadLoading = new DownloadLoadingDialog(activity);
            downloadLoading.setText("获取数据中");
            downloadLoading.setCancelable(false);
            downloadLoading.setCanceledOnTouchOutside(false);
            downloadLoading.show();
        }

        LogUtil.i("团签获取的bean====" + lineModeBean.toString());
        OldBeanString = JSONObject.toJSONString(lineModeBean);//返回的老数据
        // Type 5 with no reminder set defaults to popup for all users. This changes the record
        // after the snapshot, so Submit sees a difference from OldBeanString.
        if (type == 5 && lineModeBean.getRemind_sms().equals("off") && lineModeBean.getRemind_popup().equals("off")) {
            lineModeBean.setRemind_popup("on");
            lineModeBean.setRemind_user_ids("all");
            TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(lineModeBean.getNote_id());
            // Only team notes with a non-local team id fetch the member list.
            if (!Util.isLocal(timeLineBean.getTeam_id())) {
                HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCrews(timeLineBean.getTeam_id()), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String json) {

                        JSONObject object = JSONObject.parseObject(json);
                        JSONArray array = (JSONArray) JSON.parse(object.getString("crews"));
                        LogUtil.i("成员个数====" + array.size());
                        // The recipient list is replaced by every member, marked checked, plus the
                        // trailing empty entry; reminders becomes the member array and remindId
                        // "all".
                        if (list.size() > 0) {
                            list.clear();
                        }
                        for (int i = 0; i < array.size(); i++) {
                            TeamCrewsBean bean = JsonUtil.getBean(array.getString(i), TeamCrewsBean.class);
                            bean.setCheck(true);
                            list.add(bean);
                        }
                        TeamCrewsBean crewsBean = new TeamCrewsBean();
                        crewsBean.setUser_id("");
                        list.add(crewsBean);
                        reminders = JSON.toJSONString(array);
                        adapter.notifyDataSetChanged();
                        remindId = "all";

                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        }
        // Example: sms "on" and popup "off" fall into the third branch, giving RemindType 3. Flag
        // values other than "on" and "off" match no branch and leave RemindType unchanged.
        if (lineModeBean.getRemind_sms().equals("off") && lineModeBean.getRemind_popup().equals("off")) {
            tvRemindMode.setText("不提醒");
            RemindType = 0;
        tvRemindTime.setText("可不选");
        Calendar calendar = Calendar.getInstance();
        year = Integer.valueOf(lineModeBean.getRemind_year());
        month = Integer.valueOf(lineModeBean.getRemind_month());
        day = Integer.valueOf(lineModeBean.getRemind_day());
        hour = Integer.valueOf(lineModeBean.getRemind_hour());
        miunt = Integer.valueOf(lineModeBean.getRemind_minute());
    } else if (lineModeBean.getRemind_sms().equals("on") && lineModeBean.getRemind_popup().equals("on")) {
            tvRemindMode.setText("手机通知/电脑弹窗+短信提醒");
        RemindType = 1;
    } else if (lineModeBean.getRemind_sms().equals("on") && lineModeBean.getRemind_popup().equals("off")) {
            tvRemindMode.setText("仅短信提醒");
        RemindType = 3;
    } else if (lineModeBean.getRemind_sms().equals("off") && lineModeBean.getRemind_popup().equals("on")) {
            tvRemindMode.setText("仅手机通知/电脑弹窗");
        RemindType = 2;
    }
        // "00" pads the minute to two digits and the month is printed through Integer.valueOf, so
        // month "03", day "7", hour "9" and minute "5" show as 3月7日 9:05.
        DecimalFormat df = new DecimalFormat("00");
        tvRemindTime.setText(lineModeBean.getRemind_year() + "年" + Integer.valueOf(lineModeBean.getRemind_month()) + "月" + lineModeBean.getRemind_day() + "日 " + lineModeBean.getRemind_hour() + ":" + df.format(Integer.valueOf(lineModeBean.getRemind_minute())));
        // Recipients are hidden for notes with no team id and for the no-reminder mode.
        if (TextUtils.isEmpty(lineModeBean.getTeam_id()) || RemindType == 0) {
            ReminderObjectLayout.setVisibility(View.GONE);
    } else {
            ReminderObjectLayout.setVisibility(View.VISIBLE);
    }
        // The download runs off the UI thread; the editor is filled later when etImage receives
        // message 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage(lineModeBean);

                }
                }).start();
        // Posted so the container has been measured; the editor's minimum height is set to that
        // height so it fills the content area.
        rlmag.post(new Runnable() {
            @Override
            public void run() {
                int height = rlmag.getMeasuredHeight();
                etContent.setMinHeight(height);
                }
        });
    }

    /**
     * Re-reads the chunk from the store, clears the editor and starts inserting items in order.
     * When the content cannot be parsed, or converts to nothing, loading ends through
     * insertCompleted.
     */
    protected void showEditData() {
        etContent.setText("");
        TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (bean == null) {
            return;
        }
        WordContent wordContent = (WordContent) JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            insertCompleted();
            return;
        }
        List<WordContent.ContentBean> contentList = wordContent.getContent();
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        List<List<WordContent.ContentBean>> listdata = new ArrayList<>();
        // An empty note finishes loading at once through insertCompleted.
        if (contentList.size() == 0) {
            insertCompleted();
            return;
        }

        // Converts the stored beans into the rich editor's own bean type before insertion.
        List<com.elririx.richeditor.WordContent.ContentBean> beanList = ConversionBean.BeanConVerSion(contentList);
        if (beanList == null || beanList.size() == 0) {
            insertCompleted();
        } else {
            LoopShowEdit(beanList.get(0), 0, beanList);
        }
    }

    /**
     * Inserts contentList item by item. Text items continue straight to the next index; image
     * items continue from the insert callback, whether it succeeds or fails, so items keep their
     * stored order. Images whose file is missing are skipped. Reaching the end calls
     * insertCompleted.
     */
    private void LoopShowEdit(final com.elririx.richeditor.WordContent.ContentBean bean, final int index, final List<com.elririx.richeditor.WordContent.ContentBean> contentList) {
        LogUtil.i("插入顺序为====================" + index);
        if (index >= contentList.size()) {
            insertCompleted();
            return;
        }
        if (bean.getType() == 0) {
            float textSize = 15;
            // Text size follows the saved preference: default (or a value Util.isLocal accepts)
            // keeps the stored size, "large" multiplies by 1.1 and any other value by 1.2.
            // Example: 15 becomes Math.round(16.5) = 17 for "large" and 18 otherwise.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                textSize = bean.getFont_size();
            } else if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                textSize = bean.getFont_size() * 1.1f;
            } else {
                textSize = bean.getFont_size() * 1.2f;
            }
            bean.setFont_size(Math.round(textSize));
            etContent.insertSpan(BaseApplication.getInstance(), bean);
            final int i = index + 1;
            if (i >= contentList.size()) {
                insertCompleted();
            } else {
                LoopShowEdit(contentList.get(i), i, contentList);
            }
        } else {
            // Stored image items hold a bare file name; it is resolved inside KeyUtil.appFile and
            // replaced by the full path before insertion.
            File imgeFile = new File(KeyUtil.appFile, bean.getFilepath());
            LogUtil.i("填充的图片路径======" + imgeFile);
            if (Util.fileIsExists(imgeFile)) {
                LogUtil.i("图片存在");
                LogUtil.i("图片路径======" + imgeFile);
                bean.setFilepath(imgeFile.getPath());
                LogUtil.i("图片放大=========" + StringUtils.getMagnify(imgeFile.getPath()));
                // The image's display size comes from StringUtils.getMagnify for its path. Tapping
                // it turns off soft input on focus, hides the keyboard and opens the image menu
                // after 100 ms.
                etContent.insertImageSpan(StringUtils.getMagnify(imgeFile.getPath()), bean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(final String path, final NoteSpan span) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(path, span);
                            }
                        }, 100);
                    }
                }, new RichEditText.onInsertCallBack() {
                    @Override
                    public void onSuccess() {
                        if (index + 1 >= contentList.size()) {
                            insertCompleted();
                        } else {
                            LoopShowEdit(contentList.get(index + 1), index + 1, contentList);
                        }

                    }

                    @Override
                    public void onFailed() {
                        if (index + 1 >= contentList.size()) {
                            insertCompleted();
                        } else {
                            LoopShowEdit(contentList.get(index + 1), index + 1, contentList);
                        }
                    }
                });
            } else {
                LogUtil.i("图片不存在" + imgeFile);
                final int i = index + 1;
                if (i >= contentList.size()) {
                    insertCompleted();
                } else {
                    LoopShowEdit(contentList.get(i), i, contentList);
                }

            }
        }
    }

    /**
     * Runs once every item is inserted. Undo/redo is switched on only now, both icons are greyed
     * and the loading dialog is dismissed. Then a length filter is applied, or the note is locked
     * when it is already longer than allowed, and the view scrolls to the bottom.
     */
    private void insertCompleted() {
        etContent.setUndoRedoEnable(true);
        tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        if (downloadLoading != null && downloadLoading.isShowing()) {
            downloadLoading.dismiss();
        }
        //限制输入字符串
        Editable editable=  etContent.getText();
        if(editable== null){
            InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
            lengthFilter.setMax(KeyUtil.Other_Max_Length);
            etContent.setFilters(new InputFilter[]{lengthFilter});
        }else {
            // Up to KeyUtil.Other_Max_Length characters, a filter caps further typing at that
            // length.
            if(editable.length() <= KeyUtil.Other_Max_Length){
                InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                lengthFilter.setMax(KeyUtil.Other_Max_Length);
                etContent.setFilters(new InputFilter[]{lengthFilter});
            }else if(editable.length() > KeyUtil.Other_Max_Length) {
                //限制输入字符串
                etContent.setFilters(new InputFilter[]{});
                // Over the limit the filters are removed, a notice is shown and the editor is
                // disabled, so the note cannot be edited here.
                DialogUtil.showCommDialog(activity,
                        "内容过长",
                        "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。",
                        false,
                        new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                etContent.setEnabled(false);

            }
        }
        // Posted so the scroll happens after the inserted content has been laid out.
        scrollView.post(() -> {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        });
    }

    /**
     * Bottom sheet for choosing the reminder mode, opened with the current RemindType. The choice
     * resets the time fields: -1 clears them and hides recipients, 0 fills in the current time,
     * and other modes clear the time so a new one must be picked.
     */
    public void ShowRemindTypeDialog() {
        ReminTimeLineDialog dialog = new ReminTimeLineDialog(activity, RemindType);
        dialog.setOnClickRemindMode(new ReminTimeLineDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int ModeValue, String content) {
                LogUtil.i("ModeValue----------" + ModeValue + "--------type------" + type);
                if (ModeValue == -1) {
                    tvRemindTime.setText("请选择");
                    tvRemindMode.setText(content);
                    RemindType = ModeValue;
                    year = -1;
                    month = -1;
                    day = -1;
                    hour = -1;
                    miunt = -1;
                    ReminderObjectLayout.setVisibility(View.GONE);
                } else if (ModeValue == 0) {
                    tvRemindTime.setText("当前时间");
                    tvRemindMode.setText(content);
                    RemindType = ModeValue;
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so March (2) is stored as 3 to match the
                    // one-based month used everywhere else.
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    miunt = calendar.get(Calendar.MINUTE);
                    ReminderObjectLayout.setVisibility(View.GONE);
                } else {
                    tvRemindMode.setText(content);
                    RemindType = ModeValue;
                    tvRemindTime.setText("请选择");
                    year = -1;
                    month = -1;
                    day = -1;
                    hour = -1;
                    miunt = -1;
                    RemindTimeLayout.setVisibility(View.VISIBLE);
                    // Recipients are offered only in type 2 and only for notes with a team id; the
                    // text prompt or the grid is shown depending on whether the adapter has data.
                    if (type == 2) {
                        TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                        if (TextUtils.isEmpty(bean.getTeam_id())) {
                            ReminderObjectLayout.setVisibility(View.GONE);
                    } else {
                            ReminderObjectLayout.setVisibility(View.VISIBLE);
                            if (adapter != null && adapter.getDataList().size() > 0) {
                                tvReminderObject.setVisibility(View.GONE);
                                tvReminderObjectList.setVisibility(View.VISIBLE);
                            } else {
                                tvReminderObject.setVisibility(View.VISIBLE);
                                tvReminderObjectList.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }
        });
        WindowManager.LayoutParams lp2 = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(lp2);
        dialog.show();

    }

    /**
     * Without extras nothing is set, leaving type 0 and chunk_id null; getInt also gives 0 when
     * "type" is absent.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        chunk_id = bundle.getString("chunk_id");
    }

    /**
     * Starts the editor with only a type; no chunk id is passed, so the lookup in assignViews runs
     * with a null id.
     */
    public static void gotoActivity(Activity context, int type) {
        Intent intent = new Intent(context, ChangeTimeLineActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void gotoActivity(Activity context, String chunk_id, int type) {
        Intent intent = new Intent(context, ChangeTimeLineActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chunk_id", chunk_id);
        context.startActivity(intent);
    }

    /**
     * getBundle must come before assignViews, which reads chunk_id and type. The receiver
     * registered here is unregistered in onDestroy, and ZoomMediaLoader is set up for the image
     * preview opened by the sumit handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeline_edit_activity);
        getBundle();
        registerReceiver();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();

    }

    /**
     * Listens for TimeLineFragment.DELETE_TEAM broadcasts so the editor closes when its note is
     * deleted elsewhere.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeLineFragment.DELETE_TEAM);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Finishes when the chunk no longer exists or when the deleted note id matches the chunk's
     * note id.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TimeLineFragment.DELETE_TEAM)) {
                String note_id = intent.getStringExtra("delete");
                TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                if (bean == null || note_id.equals(bean.getNote_id())) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
        }
    };

    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;

    /**
     * Builds the time picker from the stored reminder: the wheels show only hours and minutes,
     * while the date comes from the embedded calendar. It also reloads the year to miunt fields
     * and the Date fields from the record, so calling it replaces any time picked earlier.
     */
    private void initOncePicker() {

        Calendar now = Calendar.getInstance();
        LogUtil.i("提醒方式=====" + RemindType);
        Calendar start = Calendar.getInstance();
        // The picker range is 1 January 2000 to 31 December 2099; Calendar months are zero-based,
        // so 11 is December.
        start.set(2000, 0, 1);
        Calendar end = Calendar.getInstance();
        end.set(2099, 11, 31);
        TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        // The stored month is one-based, so 1 is subtracted for Calendar.set: a stored "3" becomes
        // 2, which is March.
        now.set(Integer.valueOf(bean.getRemind_year()), Integer.valueOf(bean.getRemind_month()) - 1, Integer.valueOf(bean.getRemind_day()), Integer.valueOf(bean.getRemind_hour()), Integer.valueOf(bean.getRemind_minute()));
        year = Integer.parseInt(bean.getRemind_year());
        month = Integer.parseInt(bean.getRemind_month());
        day = Integer.parseInt(bean.getRemind_day());
        hour = Integer.parseInt(bean.getRemind_hour());
        miunt = Integer.parseInt(bean.getRemind_minute());
        DateYear = Integer.parseInt(bean.getRemind_year());
        DateMonth = Integer.parseInt(bean.getRemind_month());
        DateDay = Integer.parseInt(bean.getRemind_day());
        // On confirm the date comes from DateYear, DateMonth and DateDay and the hour and minute
        // from the wheels. setType further down keeps only the hour and minute wheels, in the
        // library's year, month, day, hour, minute, second order.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvOnceCalendar.dismiss();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = DateYear;
                month = DateMonth + 1;
                day = DateDay;
                hour = cal.get(Calendar.HOUR_OF_DAY);
                miunt = cal.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + df.format(miunt));
                DateMonth = month;
                isParent = false;
            }
        }).setDate(now).setRangDate(start, end).setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
            @Override
            public void customLayout(final View v) {

                TextView tvSetCurrent = (TextView) v.findViewById(R.id.tvSetCurrent);
                final TextView YearMonth = (TextView) v.findViewById(R.id.year_month);
                final ImageView pre = (ImageView) v.findViewById(R.id.pre);
                final ImageView next = (ImageView) v.findViewById(R.id.next);
                final CalendarView datePicker = (CalendarView) v.findViewById(R.id.date_picker_actions);
                // DateMonth is one-based here, matching the calendar view.
                datePicker.scrollToCalendar(DateYear, DateMonth, DateDay);
                datePicker.setSelectSingleMode();
                // The header starts from the year and month fields and then follows the calendar's
                // month changes.
                YearMonth.setText(year + "年   " + month + "月");
                datePicker.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(int year, int month) {
                        YearMonth.setText(year + "年   " + month + "月");
                    }
                });
                pre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.scrollToPre(true);
                    }
                });
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.scrollToNext(true);
                    }
                });
                // Selecting a day stores the calendar's one-based month; the wheel value is not
                // read until confirm.
                datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                    }

                    @Override
                    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean b) {
                        DateYear = calendar.getYear();
                        DateMonth = calendar.getMonth();
                        DateDay = calendar.getDay();
                    }
                });

                // Resets the wheels to now and scrolls the calendar to today, converting
                // Calendar's zero-based month; the Date fields change only when the calendar
                // reports a selection.
                tvSetCurrent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        Calendar cal = Calendar.getInstance();
                        pvOnceCalendar.setDate(cal);
                        datePicker.scrollToCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                    }
                });


                TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isParent) {
                            // The picker's date comes from the calendar view, whose month is
                            // one-based (March is 3), but onTimeSelect adds one back to DateMonth.
                            // So each confirm subtracts one, and onTimeSelect restores DateMonth
                            // and clears isParent afterwards. Worked example: DateMonth 3 becomes 2
                            // here, and month is saved as 3.
                            DateMonth = DateMonth - 1;
                            isParent = true;
                        }
                        // returnData makes the picker call onTimeSelect with the current wheel
                        // time.
                        pvOnceCalendar.returnData();

                    }
                });
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOnceCalendar.dismiss();

                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(23).setDecorView(dialogview)
                .build();
        // The picker is drawn inside dialogview, which callers make visible before show(); hiding
        // it on dismiss removes the overlay.
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogview.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The chunk is re-read on each click; if it is gone, nothing happens. Team notes while offline
     * accept only the back button.
     */
    @Override
    public void onClick(View v) {
        final TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (bean == null) {
            return;
        }
        if (!Util.isLocal(bean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance())) {
            if (v.getId() != R.id.ivBack) {
                ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                return;
            }
        }
        switch (v.getId()) {
            case R.id.ivBack:
                hintKbTwo();
                // Back saves only when text, mode and a full date and time are present and the
                // note is local or the network is up; every other case leaves without saving.
                if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
                    finish();
                    break;
                }
                if (RemindType == -1) {
                    this.finish();
                    break;
                }
                if (tvRemindTime.getText().toString().equals("请选择")) {
                    finish();
                    break;
                }
                if (year == -1 || month == -1 || day == -1 || hour == -1 || miunt == -1) {
                    finish();
                    break;
                }
                if (Util.isLocal(bean.getTeam_id()) || NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    if (TimeLineChildUntils.getInstance().selectChunkId(chunk_id) == null) {
                        ToastUtil.show("该便签不存在");
                        finish();
                        return;
                    }
                    LoadIng();//加载中
                } else {
                    finish();
                }
                break;
            case R.id.tvRemindMode:
                hintKbTwo();
                ShowRemindTypeDialog();
                break;
            // The time cannot be picked before a mode. When the label shows "current time" the
            // wheels are reset to now.
            case R.id.tvRemindTime:
                if (RemindType == -1) {
                    ToastUtil.show("请先选择提醒方式");
                    break;
                }
                hintKbTwo();
                if (tvRemindTime.getText().toString().equals("当前时间")) {
                    Calendar cal = Calendar.getInstance();
                    pvOnceCalendar.setDate(cal);
                }
                dialogview.setVisibility(View.VISIBLE);
                if (pvOnceCalendar == null) {
                    initOncePicker();
                }
                pvOnceCalendar.show();
                break;
            // Both the row and its text open AddTeamActivity with the team id, role and current
            // selection; the result comes back under REQUEST_CODE.
            case R.id.ReminderObject_layout:
            case R.id.tvReminderObject:
                hintKbTwo();
                LogUtil.i("点击布局了");
                TimeLineModeBean finalBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                Intent intent = new Intent(this, AddTeamActivity.class);
                intent.putExtra("TeamId", finalBean.getTeam_id());
                intent.putExtra("Role", finalBean.getTeam_role());
                intent.putExtra("chose", reminders);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            // Validation order: text, mode, time label, then all five time fields. Passing all of
            // them runs LoadIng, which ends in Submit.
            case R.id.tvSubmit:
                if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (RemindType == -1) {
                    ToastUtil.show("请选择模式");
                    return;
                }

                if (tvRemindTime.getText().toString().equals("请选择")) {
                    ToastUtil.show("请选择时间");
                    return;
                }
                if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    hintKbTwo();
                    final TimeLineModeBean finalBean2 = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    if (finalBean2 == null) {
                        ToastUtil.show("该便签不存在");
                        this.finish();
                        return;
                    }
                    LoadIng();//加载中
                } else {
                    ToastUtil.show("请设置时间");
                }
                break;
            // Deletion exists only in type 2. A copy always goes to the recycle store first.
            // Local-only chunks are deleted; chunks with a server id either get a delete_at mark
            // (signed out, or server delete failed) or are removed after the server confirms.
            case R.id.ivDelete:
                hintKbTwo();
                if (type == 2) {
                    final TimeLineModeBean finalBean2 = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    if (finalBean2 == null) {
                        ToastUtil.show("便签不存在");
                        finish();
                        return;
                    }
                    if (!Util.isLogin()) {
                        if (Util.isLocal(finalBean2.getServer_id())) {
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(finalBean2);
                            TimeLineChildUntils.getInstance().delete(finalBean2);
                        } else {
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(finalBean2);
                            finalBean2.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                            TimeLineChildUntils.getInstance().insert(finalBean2);
                        }
                        this.finish();
                    } else {
                        if (Util.isLocal(finalBean2.getServer_id())) {
                            RecycleNoteUntils.getInstance().insertTimeLineBlock(finalBean2);
                            TimeLineChildUntils.getInstance().delete(finalBean2);
                            this.finish();
                        } else {
                            DialogUtil.showDeleteLocalChunkDialog(activity,
                                    finalBean2,
                                    new DialogUtil.OperateCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().TimeLineBlockDelete(finalBean2.getChunk_id()), new HttpRequest.CallBack() {
                                                @Override
                                                public void onSuccess(String json) {
                                                    RecycleNoteUntils.getInstance().insertTimeLineBlock(finalBean2);
                                                    TimeLineChildUntils.getInstance().delete(finalBean2);
                                                    ChangeTimeLineActivity.this.finish();
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                    RecycleNoteUntils.getInstance().insertTimeLineBlock(finalBean2);
                                                    finalBean2.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                                    TimeLineChildUntils.getInstance().insert(finalBean2);
                                                    ChangeTimeLineActivity.this.finish();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                        }
                    }
                }
                break;
            // Runs the same checks as submit, then marks a pending move and opens MoveToActivity
            // with the chunk as a one-item JSON list; nothing is saved here.
            case R.id.ivMoveTo:
                if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (RemindType == -1) {
                    ToastUtil.show("请选择模式");
                    return;
                }

                if (tvRemindTime.getText().toString().equals("请选择")) {
                    ToastUtil.show("请选择时间");
                    return;
                }
                if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    hintKbTwo();
                    final TimeLineModeBean finalBean2 = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    if (finalBean2 == null) {
                        ToastUtil.show("该便签不存在");
                        this.finish();
                        return;
                    }
                    if(toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setMove(true);
                    List<TimeLineModeBean> moveNote = new ArrayList<>();
                    moveNote.add(finalBean2);
                    MoveToActivity.gotoReturnActivity(activity, JSONObject.toJSONString(moveNote),finalBean2.getNote_id(),3);
                } else {
                    ToastUtil.show("请设置时间");
                }
                break;
            case R.id.tvAddImg:
                // The cursor position is saved before the keyboard is hidden, so chosen images are
                // inserted where the cursor was.
                SelectEnd = etContent.getSelectionEnd();
                hintKbTwo();
                addImgPermissions();
                break;
            case R.id.tvUndo:
                etContent.undo();
                break;
            case R.id.tvRedo:
                etContent.redo();
                break;
        }
    }

    /**
     * Snapshots the editor into FontBeans. With images, the NotecopyFile chain runs from index 0
     * and sends message 0 when done; without them the JSON is built now. Either way Submit runs
     * through the sumit handler.
     */
    private void LoadIng() {
        content = getEditData();
        List<String> imgePath = new ArrayList<>();
        imgePath.addAll(StringUtils.getContentImages(content));
        if (imgePath.size() > 0) {
            compressImage(imgePath, 0);
        } else {
            contentJson = getContentJson((List<FontBean>) content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        }
    }

    /**
     * Message 0 saves through Submit; message 10 opens a full-screen preview of the single image
     * path in msg.obj, at index 0.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Submit();
                    break;
                case 10:
                    final String path = (String) msg.obj;
                    List<ImageViewInfo> list = new ArrayList<>();
                    ImageViewInfo imageViewInfo = new ImageViewInfo(path);
                    list.add(imageViewInfo);
                    LogUtil.i("图片路径=====" + imageViewInfo);
                    boolean is = path.contains(".gif");
                    LogUtil.i("是否有gif=====" + is);
                    GPreviewBuilder.from(activity)
                            .setData(list)
                            .setCurrentIndex(list.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
            }
            return false;
        }
    });
    /**
     * Hands image i of the list on to be copied.
     */
    private void compressImage(List<String> imgePath, final int i) {
        String imgpath = imgePath.get(i);
        ailiOss(activity, imgpath, imgePath, i);
    }

    public void ailiOss(Context context, final String imgpath, final List<String> imgePath, final int i) {
        File file = new File(imgpath);
        if (imgpath.contains(".gif")) {
            NotecopyFile(file, imgePath, i);
        } else {
            NotecopyFile(file, imgePath, i);
        }
    }

    /**
     * Copies one image into KeyUtil.appFile under its MD5 plus the last four characters of its
     * path, and rewrites the snapshot to use that name. Example: "/x/photo.png" gives suffix
     * ".png" and name "<md5>.png". Identical images get the same name, so an existing file is
     * reused rather than copied again.
     */
    private void NotecopyFile(File file, List<String> imgePath, int i) {
        String imgpath = file.getPath();
        LogUtil.i("file ===========" + file);
        String suffix = imgpath.substring(imgpath.length() - 4);
        String name = MD5Utils.getFileMD5(file) + suffix;
        LogUtil.i("本地拷贝 ===========" + file);
        content = replaceBuffer(content, imgpath, name);
        File filePic = new File(KeyUtil.appFile);
        // mkdir creates only the final directory level.
        if (!filePic.exists()) {
            filePic.mkdir();
        }
        File imgefile = new File(filePic, name);
        if (!Util.fileIsExists(imgefile)) {
            Util.copyFile(imgpath, imgefile.getPath());
            LogUtil.i("提交时图片不存在 " + imgefile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        // Moves the editor's size setting for the image from the original path to the copied file.
        StringUtils.ChangeMagnify(imgpath, imgefile.getPath(), etContent);
        LogUtil.i("name ===========" + imgefile);
        LogUtil.i("复制路径 ===========" + imgefile.getPath());
        successNum = successNum + 1;
        LogUtil.i("successNum ===========" + successNum);
        // Example: with two images, the first call leaves successNum at 1, so index 1 is copied
        // next; the second reaches 2, resets the counter and sends message 0 to run Submit.
        if (successNum >= imgePath.size()) {
            LogUtil.i("全部上传 ===========");
            successNum = 0;
            contentJson = getContentJson((List<FontBean>) content);
            LogUtil.i("提交的jsoncontent=====" + contentJson);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);

        } else {
            compressImage(imgePath, i + 1);
        }
    }

    /**
     * Returns null if any argument is null. Null entries are dropped and entries whose file path
     * Util.isLocal accepts, such as text items, pass through unchanged. Entries whose path equals
     * name are renamed in place, so the original list's beans change as well.
     */
    public static List<FontBean> replaceBuffer(List<FontBean> buffer, String name, String newname) {
        LogUtil.i("替换字符:" + JSONObject.toJSONString(buffer) + "\n" + name + "\n" + newname);
        if (buffer == null || name == null || newname == null) {
            return null;
        }

        List<FontBean> newlist = new ArrayList<>();
        for (FontBean text : buffer) {
            if (text == null) {
                continue;
            }
            if (Util.isLocal(text.getFilepath())) {
                newlist.add(text);
                continue;
            }
            if (text.getFilepath().equals(name)) {
                text.setFilepath(newname);
            }
            newlist.add(text);

        }
        return newlist;
    }

    /**
     * Writes the edited chunk back. The mode is mapped to the SMS and popup flags, a "current
     * time" label is resolved to the moment of saving, and the time and recipients are set. If
     * nothing changed the activity just finishes; otherwise the content is stored with a "create"
     * status and LoadImageService is started.
     */
    public void Submit() {
        final TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        String oldTime = JSON.toJSONString(bean);
        if (bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // The click and back paths reject RemindType -1 before reaching here; with -1 the stored
        // flags would stay as they were.
        switch (RemindType) {
            case 0:
                bean.setRemind_sms("off");
                bean.setRemind_popup("off");
                break;
            case 1:
                bean.setRemind_sms("on");
                bean.setRemind_popup("on");
                break;
            case 2:
                bean.setRemind_sms("off");
                bean.setRemind_popup("on");
                break;
            case 3:
                bean.setRemind_sms("on");
                bean.setRemind_popup("off");
                break;
        }
        if (tvRemindTime.getText().toString().equals("当前时间")) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            miunt = calendar.get(Calendar.MINUTE);
        }
        bean.setRemind_year(year + "");
        bean.setRemind_month(month + "");
        bean.setRemind_day(day + "");
        bean.setRemind_hour(hour + "");
        bean.setRemind_minute(miunt + "");
        if (TextUtils.isEmpty(remindId)) {
            // With no chosen recipients the signed-in user id is used, or an empty string when
            // that id is accepted by Util.isLocal or equals "0000".
            bean.setRemind_user_ids(Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000") ? "" : SPUtil.getString(KeyUtil.user_id));
        } else {
            bean.setRemind_user_ids(remindId);
        }
        // The comparison uses a clone carrying the new content, so the stored bean is not changed
        // until a save is certain.
        TimeLineModeBean newBean = bean.clone();
        newBean.setContent(contentJson);
        String newtime = JSONObject.toJSONString(newBean);
        TimeLineModeBean oldTimeBean = JsonUtil.getBean(OldBeanString, TimeLineModeBean.class);
        LogUtil.i("返回的老数据====" + OldBeanString + "\n" + "修改的数据=====" + newtime);
        // With no pending move, a server-backed chunk that contrastTimelineModeBean reports as
        // matching is left alone when its JSON equals the snapshot or the editor reports no
        // change.
        if (toDoChunkOperateBean == null) {
            if (oldTimeBean != null) {
                if (StringUtils.contrastTimelineModeBean(oldTimeBean, newBean) && !Util.isLocal(newBean.getServer_id())) {
                    if (OldBeanString.equals(newtime) || !etContent.change()) {
                        finish();
                        return;
                    }
                }
            }
        }
        bean.setContent(contentJson);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        TimeLineChildUntils.getInstance().update(bean);
        // The status list in standbyString2 gets "create" appended and the record is stored again
        // with it.
        List<String> net = ConversionBean.StatusConversion(bean.getStandbyString2());
        net.add("create");
        bean.setStandbyString2(JSONObject.toJSONString(net));
        TimeLineChildUntils.getInstance().update(bean);
        LogUtil.i("新建的数据块======" + bean);
        // The service receives the note id, chunk id and pending move data and finishes the work
        // after this activity closes.
        Intent intent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "TimeLineChunk");
        bundle.putString("id", bean.getNote_id());
        bundle.putBoolean("team", false);
        bundle.putBoolean("Exprot", false);
        bundle.putString("chunk_id", bean.getChunk_id());
        if (toDoChunkOperateBean != null) {
            bundle.putString("toDoChunkOperateBean", JSONObject.toJSONString(toDoChunkOperateBean));
        }
        intent.putExtras(bundle);
        BaseApplication.getInstance().startService(intent);

        finish();
    }


    @Override
    public void onBackPressed() {
        // While the loading dialog shows, back leaves without saving so a half-loaded editor is
        // never written back.
        if(downloadLoading != null && downloadLoading.isShowing()){
            finish();
            return;
        }
        if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
            finish();
            return;
        }
        if (RemindType == -1) {
            this.finish();
            return;
        }

        if (tvRemindTime.getText().toString().equals("请选择")) {
            finish();
            return;
        }
        // With a complete time and no fetch in progress, the chunk is saved when it is local or
        // the network is up; offline team notes leave without saving.
        if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
            if(GetHttpData){
                finish();
                return;
            }
            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            if (bean == null) {
                finish();
                return;
            }
            if (Util.isLocal(bean.getTeam_id()) || NetUtil.isNetConnected(BaseApplication.getInstance())) {
                LoadIng();//加载中
            } else {
                finish();

            }
        } else {
            finish();
        }
    }


    private boolean GetHttpData = false;
    /**
     * Parses the editor's spans into FontBeans, text and image items in display order.
     */
    private List<FontBean> getEditData() {
        return TextParsingHelper.getFontBeanListJson(activity, null, TextParsingHelper.parseSpanned(etContent.getText()));//编辑框富文本字体
    }

    /**
     * 获取编辑框文本，图片部分替换为图片文件名
     */
    private String getChangeEditData() {
        List<String> fontStyleBs = new ArrayList<>();
        fontStyleBs.add(CustomHtml.getFontStyle(etContent.getText(), activity));//样式内容json
        StringBuffer buffer = new StringBuffer();
        // Splits on "###" markers; segments containing ".jpg", ".png" or ".gif" are re-wrapped as
        // "###" + Util.getPicNameFromPath(segment) + "###" and the rest are kept as they are.
        String[] split = etContent.getText().toString().split("###");
        for (String s : split) {
            if (s.contains(".jpg") || s.contains(".png") || s.contains(".gif")) {
                buffer.append("###" + Util.getPicNameFromPath(s) + "###");
            } else {
                buffer.append(s);
            }
        }
        return buffer.toString();
    }

    /**
     * Copies the reminder and content fields from modeBean into the stored chunk. Non-VIP users
     * update locally, reset the alarm and finish. For VIP users the path depends on the server
     * ids: upload the whole note when neither chunk nor note has one, upload just the chunk when
     * only the note has one, and otherwise send a PUT update.
     */
    public void update(final TimeLineModeBean modeBean) {
        final TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (!Util.isVip()) {
            bean.setRemind_sms(modeBean.getRemind_sms());
            bean.setRemind_popup(modeBean.getRemind_popup());
            bean.setRemind_year(modeBean.getRemind_year());
            bean.setRemind_month(modeBean.getRemind_month());
            bean.setRemind_day(modeBean.getRemind_day());
            bean.setRemind_hour(modeBean.getRemind_hour());
            bean.setRemind_minute(modeBean.getRemind_minute());
            bean.setRemind_user_ids(modeBean.getRemind_user_ids());
            bean.setContent(modeBean.getContent());
            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            TimeLineChildUntils.getInstance().update(bean);
            SetAlarmTimer.UpdateTimeLine(bean);
            finish();
            return;
        }

        // A chunk with no server id whose parent note also has none means nothing exists on the
        // server yet, so the whole note is uploaded by updateNoteServers.
        if (bean.getServer_id() == null || TextUtils.isEmpty(bean.getServer_id())) {
            TimeLineBean otherBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
            if (otherBean.getServer_id() == null || TextUtils.isEmpty(otherBean.getServer_id())) {
                bean.setRemind_sms(modeBean.getRemind_sms());
                bean.setRemind_popup(modeBean.getRemind_popup());
                bean.setRemind_year(modeBean.getRemind_year());
                bean.setRemind_month(modeBean.getRemind_month());
                bean.setRemind_day(modeBean.getRemind_day());
                bean.setRemind_hour(modeBean.getRemind_hour());
                bean.setRemind_minute(modeBean.getRemind_minute());
                bean.setRemind_user_ids(modeBean.getRemind_user_ids());
                bean.setContent(modeBean.getContent());
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                TimeLineChildUntils.getInstance().update(bean);

                updateNoteServers(otherBean, bean);
            } else {
                bean.setRemind_sms(modeBean.getRemind_sms());
                bean.setRemind_popup(modeBean.getRemind_popup());
                bean.setRemind_year(modeBean.getRemind_year());
                bean.setRemind_month(modeBean.getRemind_month());
                bean.setRemind_day(modeBean.getRemind_day());
                bean.setRemind_hour(modeBean.getRemind_hour());
                bean.setRemind_minute(modeBean.getRemind_minute());
                bean.setRemind_user_ids(modeBean.getRemind_user_ids());
                bean.setContent(modeBean.getContent());
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                updateBolck(bean);
            }
        } else {
            bean.setRemind_sms(modeBean.getRemind_sms());
            bean.setRemind_popup(modeBean.getRemind_popup());
            bean.setRemind_year(modeBean.getRemind_year());
            bean.setRemind_month(modeBean.getRemind_month());
            bean.setRemind_day(modeBean.getRemind_day());
            bean.setRemind_hour(modeBean.getRemind_hour());
            bean.setRemind_minute(modeBean.getRemind_minute());
            bean.setRemind_user_ids(modeBean.getRemind_user_ids());
            bean.setContent(modeBean.getContent());
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().TimeLineUpdate(bean), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String json) {
                    JSONObject object = JSONObject.parseObject(json);
                    // On success the server's update_at replaces the local timestamp and
                    // standbyString2 is cleared, because nothing remains to sync.
                    long unix = object.getLong("update_at");
                    bean.setUpdate_at(unix);
                    bean.setStandbyString2("");
                    TimeLineChildUntils.getInstance().update(bean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateTimeLine(bean);
                    }
                    finish();
                }

                @Override
                public void onFailed(String error) {
                    // On failure "content" is appended to the status list so the change can be
                    // sent later, and the local time is recorded.
                    bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    List<String> net = ConversionBean.StatusConversion(bean.getStandbyString2());
                    net.add("content");
                    bean.setStandbyString2(JSONObject.toJSONString(net));
                    TimeLineChildUntils.getInstance().update(bean);
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateTimeLine(bean);
                    }
                    finish();
                }
            });

        }
    }

    /**
     * POSTs a single chunk. On success the local record is replaced by one under the server's
     * chunk id: the old id is deleted and the new record inserted. On failure the local record is
     * updated as it stands.
     */
    public void updateBolck(final TimeLineModeBean modeBean) {
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineChunk(modeBean, modeBean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                String server_id = object.getString("chunk_id");
                long unix = object.getLong("create_at");
                String old_id = modeBean.getChunk_id();
                modeBean.setChunk_id(server_id);
                modeBean.setUpdate_at(unix);
                modeBean.setNote_id(modeBean.getNote_id());
                modeBean.setServer_id(server_id);
                TimeLineChildUntils.getInstance().deleteBy(old_id);
                TimeLineChildUntils.getInstance().insert(modeBean);
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateTimeLine(modeBean);
                }
                finish();
            }

            @Override
            public void onFailed(String error) {
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateTimeLine(modeBean);
                }
                TimeLineChildUntils.getInstance().update(modeBean);
                finish();
            }
        });
    }

    /**
     * 本地更新上传时间轴
     */
    public void updateNoteServers(final TimeLineBean bean, final TimeLineModeBean modeBean) {
        // All of the note's chunks are uploaded together with the note. On success a new note
        // record under the server id is built from the old one, the chunks are given server ids,
        // folder membership moves to the new id and the old note is removed.
        final List<TimeLineModeBean> beans = TimeLineChildUntils.getInstance().selectNoteId(bean.getNote_id());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(bean, beans), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                final String server_id = object.getString("note_id");
                long unix = object.getLong("create_at");
                JSONArray server_array = (JSONArray) JSON.parse(object.getString("chunk_ids"));
                final String old_id = bean.getNote_id();
                LogUtil.i("本地时间轴数据" + bean.toString());
                TimeLineBean newBean = new TimeLineBean();
                newBean.setNote_id(server_id);
                newBean.setServer_id(server_id);
                newBean.setTeam_id("");
                newBean.setTeam_role("");
                newBean.setTitle(bean.getTitle());
                newBean.setTheme(bean.getTheme());
                newBean.setVisibility(bean.getVisibility());
                newBean.setPrivacy(bean.getPrivacy());
                newBean.setTop(bean.getTop());
                newBean.setDisplay(bean.getDisplay());
                newBean.setCreate_at(unix);
                newBean.setUpdate_at(unix);
                newBean.setLocal_at(bean.getLocal_at());
                newBean.setDelete_at(0L);
                newBean.setTop_at(0L);
                TimeLineUntils.getInstance().insert(newBean);
                TimeLineBean Localone = TimeLineUntils.getInstance().selectNoteId(server_id);
                LogUtil.i("新建的时间轴数据" + Localone);
                TimeLineBean oldone = TimeLineUntils.getInstance().selectNoteId(old_id);
                LogUtil.i("以前的的本地时间轴数据" + oldone);


                // Server chunk ids are paired with the local chunks by position: the i-th id in
                // "chunk_ids" goes to the i-th element of beans.
                for (int i = 0; i < server_array.size(); i++) {
                    beans.get(i).setChunk_id((String) server_array.get(i));
                    beans.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    beans.get(i).setNote_id(server_id);
                    beans.get(i).setServer_id((String) server_array.get(i));
                    if (!Util.isVips()) {
                        SetAlarmTimer.UpdateTimeLine(beans.get(i));
                    }
                }
                // The new chunk rows are inserted first; DeleteList then uses bean's note id,
                // which is still the old local id, to drop the old rows.
                TimeLineChildUntils.getInstance().insertList(beans);
                TimeLineChildUntils.getInstance().DeleteList(bean.getNote_id());

                NoteWithinFolderBean noteBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(old_id);
                String folder_Id = "";
                if (noteBean != null) {
                    folder_Id = noteBean.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(noteBean);
                FolderOperationUtil.getInstance().moveFolder(folder_Id, newBean, new FolderOperationUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        // The static TimeLineDetailedActivity.note_id is pointed at the server id
                        // so that screen follows the renamed note.
                        TimeLineDetailedActivity.note_id = server_id;
                        TimeLineUntils.getInstance().deleteAt(old_id);
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        TimeLineDetailedActivity.note_id = server_id;
                        TimeLineUntils.getInstance().deleteAt(old_id);
                        finish();
                    }
                });


            }

            @Override
            public void onFailed(String error) {
                if (!Util.isVips()) {
                    SetAlarmTimer.UpdateTimeLine(modeBean);
                }
                finish();
            }
        });
    }

    /**
     * Adds modeBean as a new chunk. Non-VIP users store it locally under a time-based id with
     * chunk_id used as the note id. VIP users look up the parent note (type 1 treats chunk_id as a
     * note id) and upload the whole note or just the chunk, depending on whether the note has a
     * server id.
     */
    public void Block(TimeLineModeBean bean) {
        if (!Util.isVip()) {
            bean.setNote_id(chunk_id);
            bean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            bean.setTeam_id("");
            bean.setTeam_role("");
            bean.setContent(getContentJson(getEditData()));
            bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            bean.setDelete_at(0L);
            TimeLineChildUntils.getInstance().insert(bean);
            finish();
        } else {
            TimeLineBean noteBean = new TimeLineBean();
            if (type == 1) {

                noteBean = TimeLineUntils.getInstance().selectNoteId(chunk_id);
            } else {
                TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                noteBean = TimeLineUntils.getInstance().selectNoteId(lineModeBean.getNote_id());
            }
            if (noteBean.getServer_id() == null || TextUtils.isEmpty(noteBean.getServer_id())) {

                ServersTimeLineBlock(bean);
            } else {
                ServersBlock(bean);
            }
        }
    }

    public void ServersBlock(final TimeLineModeBean modebean) {
        if (type == 2) {
            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            TimeLineBean noteBean = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
            // In type 2 the chunk_id field is overwritten with the parent note id, and it keeps
            // that value for the rest of the activity.
            chunk_id = noteBean.getNote_id();
        }
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineChunk(modebean, chunk_id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                String server_id = object.getString("chunk_id");
                long unix = object.getLong("create_at");
                modebean.setChunk_id(server_id);
                modebean.setUpdate_at(unix);
                modebean.setNote_id(chunk_id);
                modebean.setServer_id(server_id);
                TimeLineChildUntils.getInstance().insert(modebean);
                if (type == 2) {
                    TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                    TimeLineChildUntils.getInstance().delete(lineModeBean);
                }
                finish();
            }

            @Override
            public void onFailed(String error) {
                localBolck(modebean);
            }
        });
    }

    /**
     * Uploads the note together with its existing chunks plus the new one. On success it rebuilds
     * the note under the server id, pairs chunk ids by position, removes the old note and its
     * chunks and moves folder membership; on failure the chunk is stored locally through
     * localBolck.
     */
    public void ServersTimeLineBlock(final TimeLineModeBean modebean) {
        String conter = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        TimeLineBean oldbean = new TimeLineBean();
        if (type == 1) {
            oldbean = TimeLineUntils.getInstance().selectNoteId(chunk_id);
        } else {
            TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            oldbean = TimeLineUntils.getInstance().selectNoteId(lineModeBean.getNote_id());
        }
        final List<TimeLineModeBean> beans = TimeLineChildUntils.getInstance().selectNoteId(chunk_id);
        beans.add(modebean);
        LogUtil.i("数据库时间轴数据块个数===" + beans.size());
        final TimeLineBean finalOldbean = oldbean;
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().TimeLineNote(oldbean, beans), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSONObject.parseObject(json);
                final String server_id = object.getString("note_id");
                long unix = object.getLong("create_at");
                JSONArray server_array = (JSONArray) JSON.parse(object.getString("chunk_ids"));
                final String old_id = finalOldbean.getNote_id();

                TimeLineBean newBean = new TimeLineBean();
                newBean.setNote_id(server_id);
                newBean.setServer_id(server_id);
                newBean.setTeam_id("");
                newBean.setTeam_role("");
                newBean.setTitle(finalOldbean.getTitle());
                newBean.setTheme(finalOldbean.getTheme());
                newBean.setVisibility(finalOldbean.getVisibility());
                newBean.setPrivacy(finalOldbean.getPrivacy());
                newBean.setTop(finalOldbean.getTop());
                newBean.setDisplay(finalOldbean.getDisplay());
                newBean.setCreate_at(unix);
                newBean.setUpdate_at(unix);
                newBean.setDelete_at(0L);
                newBean.setLocal_at(finalOldbean.getLocal_at());
                newBean.setTop_at(0L);
                TimeLineUntils.getInstance().insert(newBean);
                for (int i = 0; i < server_array.size(); i++) {
                    beans.get(i).setChunk_id((String) server_array.get(i));
                    beans.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    beans.get(i).setNote_id(server_id);
                    beans.get(i).setServer_id((String) server_array.get(i));
                }
                TimeLineChildUntils.getInstance().insertList(beans);
                TimeLineUntils.getInstance().delete(finalOldbean);
                TimeLineChildUntils.getInstance().DeleteList(finalOldbean.getNote_id());
                NoteWithinFolderBean noteBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(old_id);
                String folder_Id = "";
                if (noteBean != null) {
                    folder_Id = noteBean.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(noteBean);
                FolderOperationUtil.getInstance().moveFolder(folder_Id, newBean, new FolderOperationUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        TimeLineDetailedActivity.note_id = server_id;
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        TimeLineDetailedActivity.note_id = server_id;
                        finish();
                    }
                });


            }

            @Override
            public void onFailed(String error) {
                localBolck(modebean);
            }
        });
    }

    /**
     * Local fallback: stores the chunk under a time-based id with chunk_id as its note id, no team
     * and the editor's current content; type 2 also deletes the record found under chunk_id.
     */
    public void localBolck(final TimeLineModeBean modebean) {
        modebean.setNote_id(chunk_id);
        modebean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        modebean.setTeam_id("");
        modebean.setTeam_role("");
        modebean.setContent(getContentJson(getEditData()));
        modebean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        modebean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        modebean.setDelete_at(0L);
        TimeLineChildUntils.getInstance().insert(modebean);
        if (type == 2) {
            TimeLineModeBean lineModeBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            TimeLineChildUntils.getInstance().delete(lineModeBean);
        }
        finish();

    }

    /**
     * Creates a new local note with default settings, titled "未命名" or the current time depending
     * on KeyUtil.TitleIsNow, and stores modeBean as its first chunk under a time-based id.
     */
    public void local(final TimeLineModeBean modebean) {
        String conter = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        TimeLineBean timeLineBean = new TimeLineBean();

        timeLineBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        timeLineBean.setTeam_id("");
        timeLineBean.setTeam_role("");
        timeLineBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) == false ? "未命名" : conter);
        timeLineBean.setTheme("theme1");
        timeLineBean.setVisibility("on");
        timeLineBean.setPrivacy("off");
        timeLineBean.setTop("off");
        timeLineBean.setDisplay("combination");
        timeLineBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        timeLineBean.setDelete_at(0L);
        timeLineBean.setTop_at(0L);
        TimeLineUntils.getInstance().insert(timeLineBean);
        modebean.setNote_id(timeLineBean.getNote_id());
        modebean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        modebean.setTeam_id("");
        modebean.setTeam_role("");
        modebean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        modebean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        modebean.setDelete_at(0L);
        TimeLineChildUntils.getInstance().insert(modebean);
        TimeLineChildUntils.getInstance().selectNoteId(modebean.getNote_id());
        finish();


    }

    /**
     * Storage permissions are requested through XXPermissions. Only a full grant opens the picker;
     * a permanent denial sends the user to the app's permission settings.
     */
    public void addImgPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Log.e(TAG, "onGranted: 获取权限成功！");
                            addPhoto();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(ChangeTimeLineActivity.this, permissions);
                        } else {
                            Log.e(TAG, "onDenied: 权限获取失败");
                        }
                    }
                });
    }

    /**
     * Builds {"version":"101","content":[...]}: text items become type 0 with "text" and images
     * type 1 with "filepath". Null beans are skipped, and any other type adds an empty object.
     * Example: text "hi" then image "ab.png" give an array of {type 0, text "hi"} and {type 1,
     * filepath "ab.png"}.
     */
    private String getContentJson(List<FontBean> jsontext) {
        JSONObject object = new JSONObject();
        JSONArray textarry = new JSONArray();
        for (int i = 0; i < jsontext.size(); i++) {
            FontBean bean = jsontext.get(i);
            if (bean != null) {
                JSONObject object1 = new JSONObject();
                if (bean.getType() == 0) {
                    object1.put("type", 0);
                    object1.put("text", bean.getText());
                } else if (bean.getType() == 1) {
                    object1.put("type", 1);
                    object1.put("filepath", bean.getFilepath());
                }
                textarry.add(object1);
            }
        }
        object.put("version", "101");
        object.put("content", textarry);
        String text = JSONObject.toJSONString(object);
        Log.i(TAG, "解析的json:" + text);
        return text;
    }

    //添加图片
    public void addPhoto() {
        // Free users may hold at most one image: with one already present they get the VIP dialog.
        // Everyone is capped at KeyUtil.Other_Max_Image_Length images in total.
        if (RoleCheckUtil.getImageSpanSize(etContent.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int ImagesSize = TextParsingHelper.getNoteImageCount(etContent.getText());
        if ((ImagesSize >= KeyUtil.Other_Max_Image_Length)) {
            DialogUtil.showCommDialog(activity,
                    "图片过多",
                    "最多插入图片数量为" + KeyUtil.Other_Max_Image_Length + "张,请删除其他图片后再操作",
                    false,
                    new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
            return;
        }
        // A free user may select one image; others may select the remaining slots. Example: if the
        // limit were 9 with 4 images present, 5 could be chosen.
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），指定Glide加载引擎
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : (KeyUtil.Other_Max_Image_Length - ImagesSize))
                .filter("gif")//过滤gif格式
                .setGif(true)//支持gif
                .start(new SelectCallback() {
                    @Override
                    public void onResult(final ArrayList<Photo> result, boolean isOriginal) {//result为选择的图片集合（是否选择了原图）
                        // Each chosen image is posted to the editor at the cursor offset saved
                        // when the add button was tapped, with the same tap handler that opens the
                        // image menu.
                        for (int i = 0; i < result.size(); i++) {
                            final int index = i;
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(result.get(index).path), result.get(index).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(final String path, final NoteSpan span) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                etContent.setShowSoftInputOnFocus(false);
                                            }
                                            hintKbTwo();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMenuDialog(path, span);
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

    /**
     * Cursor offset captured when the add-image button is tapped; both image-adding paths insert
     * there.
     */
    private int SelectEnd = 0;
    private ArrayList<Uri> mSelected;

    /**
     * Handles four results: Matisse image selection (CHOOSE_PHOTO), a return from permission
     * settings (1025), the recipient picker (REQUEST_CODE) and a move destination (10001).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                mSelected = new ArrayList<>();
                mSelected = (ArrayList) Matisse.obtainResult(data);
                for (int i = 0; i < mSelected.size(); i++) {
                    final int index = i;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(index))), FileUtils.getRealFilePath(activity, mSelected.get(index)), SelectEnd, new OnImageNoteClickListener() {
                                @Override
                                public void onClick(final String path, final NoteSpan span) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        etContent.setShowSoftInputOnFocus(false);
                                    }
                                    showMenuDialog(path, span);
                                }
                            });
                        }
                    });
                    Log.d("最后index", "是不是: " + (i == mSelected.size() - 1));
                    Log.d("Matisse", "mSelected: " + mSelected);
                }
            }
        }
        if (requestCode == 1025) {
            // After returning from settings the picker opens only if both RECORD_AUDIO and
            // READ_EXTERNAL_STORAGE are granted.
            if (XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO") && (XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE"))) {
                addPhoto();

            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String remindIds = data.getStringExtra("remind_user_ids");
            LogUtil.i("进来了===" + remindIds);
            JSONArray array = (JSONArray) JSON.parse(remindIds);
            StringBuilder stringBuilder = new StringBuilder();
            if (list.size() > 0) {
                list.clear();
            }
            for (int i = 0; i < array.size(); i++) {
                LogUtil.i("选择了===" + array.get(i));
                TeamCrewsBean bean = JsonUtil.getBean(array.getString(i), TeamCrewsBean.class);
                list.add(bean);
                // The first user id is always added; later empty ids are skipped. Example: ids
                // "a", "" and "b" give "a,b". When "isall" is "on", "all" is stored instead.
                if (i == 0) {
                    stringBuilder.append(bean.getUser_id());
                } else if (!TextUtils.isEmpty(bean.getUser_id())) {
                    stringBuilder.append("," + bean.getUser_id());
                }
            }
            if (data.getStringExtra("isall").equals("on")) {
                remindId = "all";
            } else {
                remindId = stringBuilder.toString();
            }
            TeamCrewsBean bean1 = new TeamCrewsBean();
            bean1.setUser_id("");
            list.add(bean1);
            // reminders is rebuilt from the new list, trailing empty entry included, so the next
            // AddTeamActivity launch sees the current selection.
            reminders = JSONObject.toJSONString(list);
            if (list.size() == 1) {
                tvReminderObject.setVisibility(View.VISIBLE);
                tvReminderObjectList.setVisibility(View.GONE);
            } else {
                tvReminderObject.setVisibility(View.GONE);
                tvReminderObjectList.setVisibility(View.VISIBLE);
            }


            // Created here only when GoTimeLine did not already build it; its tap handler goes
            // through onClick, so the offline check applies.
            if (adapter == null) {
                adapter = new RemindObjectAdapter(activity, list);
                tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(Util.dp2px(activity, 12)));
                tvReminderObjectList.setLayoutManager(new GridLayoutManager(activity, 3));
                tvReminderObjectList.setAdapter(adapter);
                adapter.Interface(new RemindObjectAdapter.Interface() {
                    @Override
                    public void onCheckBean(List<TeamCrewsBean> beans) {
                        onClick(tvReminderObject);
                    }
                });
            }
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String moveData = data.getStringExtra("data");
            if (Util.isLocal(moveData)) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(moveData);
            String note_type = jsonObject.getString("noteType");
            String moveToData = jsonObject.getString("beanData");
            // A "timeline" result records the move data and saves at once through LoadIng, with
            // Submit passing it to LoadImageService; "chunk" does nothing.
            switch (note_type) {
                case "timeline":
                    if (toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setMove(true);
                    toDoChunkOperateBean.setMove_to_data(moveToData);
                    LoadIng();

                    break;
                case "chunk":
                    break;
            }
        }
    }

    /**
     * Turns a Uri into a file path: a missing scheme or the file scheme gives the Uri's path, the
     * content scheme reads MediaStore's DATA column from the first row, and anything else gives
     * null. The cursor is closed after reading.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        activity.unregisterReceiver(receiver);
    }

    /**
     * Bottom dialog of actions for a tapped image: add a line break after it, toggle its size,
     * save it, preview it through sumit message 10, or delete it. Closing the dialog turns soft
     * input on focus back on, which the image tap handlers switched off.
     */
    private void showMenuDialog(final String url, final NoteSpan span) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);//点击外部可取消
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView tvLineFeed = (TextView) view.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = (TextView) view.findViewById(R.id.tvMagnify);
        TextView tvSave = (TextView) view.findViewById(R.id.tvSave);
        TextView tvDetails = (TextView) view.findViewById(R.id.tvDetails);
        TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        //图片后换行
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                etContent.ImageLineFeed(span, url);

            }
        });
        //放大缩小切换
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int length = url.length();

                // The size toggle re-inserts the image with the flipped size from
                // StringUtils.getMagnify, then records the new state with StringUtils.setMagnify.
                etContent.deleteSmallImage(StringUtils.getMagnify(url), span, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan span) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(path, span);
                    }
                });
                StringUtils.setMagnify(url);


            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving needs the storage permission and a live activity.
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    DialogUtil.saveNewPicture(activity, url);
                }
            }
        });
        //详情
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Message message = new Message();
                message.what = 10;
                message.obj = url;
                sumit.sendMessage(message);
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int length = url.length();
                etContent.deleteImage(span, url);

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    etContent.setShowSoftInputOnFocus(true);
                }
            }
        });
    }

    /**
     * Uses the same guards as back, without finishing except while the loading dialog shows. When
     * the time is complete and no fetch is in progress, the editor is saved on a background thread
     * through SaveLoad.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(downloadLoading != null && downloadLoading.isShowing()){
            finish();
            return;
        }
        if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
            return;
        }
        if (RemindType == -1) {
            return;
        }

        if (tvRemindTime.getText().toString().equals("请选择")) {
            return;
        }
        if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
            if(GetHttpData){
                return;
            }
            TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            if (bean == null) {
                return;
            }
            SaveLoad();
        }
    }
    /**
     * Background save: snapshots the editor, copies its images with the SaveNotecopyFile chain and
     * writes the result with SaveDate.
     */
    private void SaveLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                List<String> imgePath = new ArrayList<>();
                imgePath.addAll(StringUtils.getContentImages(content));
                if (imgePath.size() > 0) {
                    SaveCompressImage(imgePath, 0);
                } else {
                    contentJson = getContentJson((List<FontBean>) content);
                    SaveDate();
                }
            }
        }).start();

    }

    private void SaveCompressImage(List<String> imgePath, final int i) {
        String imgpath = imgePath.get(i);
        SavePicture(activity, imgpath, imgePath, i);
    }

    public void SavePicture(Context context, final String imgpath, final List<String> imgePath, final int i) {
        File file = new File(imgpath);
        if (imgpath.contains(".gif")) {
            SaveNotecopyFile(file, imgePath, i);
        } else {
            SaveNotecopyFile(file, imgePath, i);
        }
    }

    /**
     * Same copy and rename as NotecopyFile, but completion is decided from the index: with two
     * images, index 0 gives num 1 and continues, and index 1 gives num 2 and calls SaveDate.
     */
    private void SaveNotecopyFile(File file, List<String> imgePath, int i) {
        String imgpath = file.getPath();
        LogUtil.i("file ===========" + file);
        String suffix = imgpath.substring(imgpath.length() - 4);
        String name = MD5Utils.getFileMD5(file) + suffix;
        LogUtil.i("本地拷贝 ===========" + file);
        File filePic = new File(KeyUtil.appFile);
        if (!filePic.exists()) {
            filePic.mkdir();
        }
        File imgefile = new File(filePic, name);
        if (!Util.fileIsExists(imgefile)) {
            Util.copyFile(imgpath, imgefile.getPath());
            LogUtil.i("提交时图片不存在 " + imgefile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        content = replaceBuffer(content, imgpath, name);
        StringUtils.ChangeMagnify(imgpath, imgefile.getPath(), etContent);
        LogUtil.i("name ===========" + imgefile);
        LogUtil.i("imgpath ===========" + imgefile.getPath());
        LogUtil.i("imgpath =======复制路径====" + imgpath);
        int num = i + 1;

        LogUtil.i("successNum ===========" + num + "=========图片数量====" + imgePath.size());
        if (num >= imgePath.size()) {
            LogUtil.i("全部上传 111111===========");
            contentJson = getContentJson((List<FontBean>) content);
            SaveDate();

        } else {
            SaveCompressImage(imgePath, num);
        }
    }


    /**
     * Works like Submit, but the pending-move shortcut is not checked, local_at is not set, no
     * service is started and the activity stays open; the chunk is stored with a "create" status
     * only when the content or settings changed.
     */
    private void SaveDate() {
        TimeLineModeBean bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        String oldTime = JSON.toJSONString(bean);
        if (bean == null) {
            return;
        }
        switch (RemindType) {
            case 0:
                bean.setRemind_sms("off");
                bean.setRemind_popup("off");
                break;
            case 1:
                bean.setRemind_sms("on");
                bean.setRemind_popup("on");
                break;
            case 2:
                bean.setRemind_sms("off");
                bean.setRemind_popup("on");
                break;
            case 3:
                bean.setRemind_sms("on");
                bean.setRemind_popup("off");
                break;
        }
        if (tvRemindTime.getText().toString().equals("当前时间")) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            miunt = calendar.get(Calendar.MINUTE);
        }
        bean.setRemind_year(year + "");
        bean.setRemind_month(month + "");
        bean.setRemind_day(day + "");
        bean.setRemind_hour(hour + "");
        bean.setRemind_minute(miunt + "");
        if (TextUtils.isEmpty(remindId)) {
            bean.setRemind_user_ids(Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000") ? "" : SPUtil.getString(KeyUtil.user_id));
        } else {
            bean.setRemind_user_ids(remindId);
        }
        TimeLineModeBean newBean = bean.clone();
        newBean.setContent(contentJson);
        String newtime = JSONObject.toJSONString(newBean);
        TimeLineModeBean oldTimeBean = JsonUtil.getBean(OldBeanString, TimeLineModeBean.class);
        LogUtil.i("返回的老数据====" + OldBeanString + "\n" + "修改的数据=====" + newtime);

        if (oldTimeBean != null) {
            if (StringUtils.contrastTimelineModeBean(oldTimeBean, newBean) && !Util.isLocal(newBean.getServer_id())) {
                if (OldBeanString.equals(newtime) || !etContent.change()) {
                    return;
                }
            }
        }
        bean.setContent(contentJson);
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        List<String> net = ConversionBean.StatusConversion(bean.getStandbyString2());
        net.add("create");
        bean.setStandbyString2(JSONObject.toJSONString(net));
        TimeLineChildUntils.getInstance().update(bean);
    }
}
