package com.solbeto.aiyanote.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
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
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.DownloadLoadingDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.RepeatDayDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the editor and toolbar views, the chunk being edited and the state of its load and save
 * paths. Most handlers run on the main thread, while downloadImage and SaveLoad run on worker
 * threads and reach the UI through handlers, posts or runOnUiThread.
 */
public class ChangeStandByActivity extends BaseActivity {

    private RelativeLayout mainLayout;
    private ImageView ivBack;
    private TextView tvSubmit;
    private RichEditText etContent;
    private RelativeLayout contentLayout;
    private ImageView tvMenu;
    private ImageView tvUndo;
    private ImageView tvRedo;
    private ImageView tvAddImg;
    private ImageView tvRemind;
    private ImageView tvTop;
    private RemindObjectAdapter adapter;
    private List<TeamCrewsBean> list;
    private LinearLayout BottomLayout;
    private ScrollView scrollView;
    private int type;
    private RelativeLayout rlmag;
    /**
     * When true, the keyboard listener leaves the bottom toolbar hidden as the keyboard opens.
     * Closing the keyboard resets it to false.
     */
    private boolean isDialog;
    /**
     * Theme read from the launching intent, falling back to theme1. setBackgroundColore stores the
     * theme it last applied here, and the undo/redo tint code in the text watcher reads it.
     */
    private ThemeBean background;
    private LinearLayout titleLayout;
    /**
     * Views recoloured by setBackgroundColore. assignViews fills it with the back, add-image and
     * menu buttons, which are all ImageViews, so only the ImageView branches of the theme loops
     * act on them.
     */
    private List<Object> objectViews;
    private boolean istop;
    /**
     * Reminder values filled from the result bundle for request code 0 in onActivityResult.
     */
    private String remind_year;
    private String remind_month;
    private String remind_day;
    private String remind_hour;
    private String remind_minute;
    /**
     * True when the chunk's constant field is "on". It is set by setStatus and by request code 0
     * results.
     */
    private boolean constant;
    private String remind_sms;
    private String remind_popup;
    private PopupWindow popupWindow;
    /**
     * Request code matched in onActivityResult for an image pick whose result is read with
     * Matisse.obtainResult.
     */
    private static final int CHOOSE_PHOTO = 2000;
    String CreateId;
    private String InitialContent;
    private String InitialTitle;
    StandBysChildBean oldchildBean;
    private int successNum = 0;

    /**
     * getBundle must run first because it sets background and ChunkId, which the load started from
     * assignViews reads. The receiver is registered before the views are bound, and
     * ZoomMediaLoader is set up for the full-screen image preview opened from the image menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setContentView(R.layout.standby_edit_activity);
        registerReceiver();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();
    }

    /**
     * Binds views and wires the keyboard, focus and text listeners, then starts loading the chunk
     * identified by ChunkId. If the local row is missing, the screen closes, and the early return
     * also skips registering the text watcher.
     */
    private void assignViews() {
        mainLayout = findViewById(R.id.main_layout);
        titleLayout = findViewById(R.id.title_layout);
        ivBack = findViewById(R.id.ivBack);
        tvRemind = findViewById(R.id.tvRemind);
        tvTop = findViewById(R.id.tvTop);
        tvSubmit = findViewById(R.id.tvSubmit);
        contentLayout = findViewById(R.id.content_layout);
        etContent = findViewById(R.id.richEditText);
        BottomLayout = findViewById(R.id.BottomLayout);
        tvAddImg = findViewById(R.id.tvAddImg);
        scrollView = findViewById(R.id.scrollView);
        rlmag = findViewById(R.id.rlmag);
        tvUndo = findViewById(R.id.tvUndo);
        tvRedo = findViewById(R.id.tvRedo);
        tvMenu = findViewById(R.id.tvMenu);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(ivBack);
        objectViews.add(tvAddImg);
        objectViews.add(tvMenu);
        // When the keyboard opens and isDialog is false, the bottom toolbar is shown and rlmag
        // gets a 50 dp bottom margin, leaving room for the toolbar. When the keyboard closes, the
        // margin drops to 0, the toolbar hides and isDialog resets.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!isDialog) {
                        BottomLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                        relativeParams.setMargins(0, 0, 0, Util.dip2px(activity, 50));
                        rlmag.setLayoutParams(relativeParams);
                    }
                } else {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                    relativeParams.bottomMargin = 0;
                    relativeParams.setMargins(0, 0, 0, Util.dip2px(activity, 0));
                    rlmag.setLayoutParams(relativeParams);
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }
            }
        });

        // Losing focus closes the soft keyboard through the editor view itself.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });

        // First read of the chunk from the local table by ChunkId. setStatus reads it again later,
        // which picks up a row written by GoStandy.
        childBean = StandByChildUntils.getInstance().selectChunkId(ChunkId);
        if (childBean == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }

        // A VIP user whose chunk has a server id (Util.isLocal false) refreshes from the server
        // first. Otherwise setStatus is posted to the editor's queue, so it runs after onCreate
        // has returned.
        if (Util.isVip() && !Util.isLocal(childBean.getServer_id())) {
            GoStandy(ChunkId);
        } else {
            etContent.post(new Runnable() {
                @Override
                public void run() {
                    setStatus();
                }
            });
        }


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // After every edit, the redo button's tint follows etContent.undoNull() and the undo
            // button's tint follows etContent.redoNUll(). A true result gives black for a black
            // theme or the theme's main text colour otherwise, and false gives text_gay_color. The
            // submit background is then refreshed.
            @Override
            public void afterTextChanged(Editable s) {
                tvRedo.setColorFilter(etContent.undoNull() ? ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
                tvUndo.setColorFilter(etContent.redoNUll() ? ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });
    }

    /**
     * Switches the submit background between fast_submit_bg for non-empty editor text and
     * fast_unsubmit_bg for empty text.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etContent.getText()) && !TextUtils.isEmpty(etContent.getText())) {
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        } else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }


    /**
     * Reloads the chunk, takes the snapshots used by the save and back paths, sets the toolbar
     * icons and theme, then starts the image download on a new thread. It is reached through a
     * post from assignViews or from each GoStandy outcome that keeps the screen open.
     */
    public void setStatus() {

        childBean = StandByChildUntils.getInstance().selectChunkId(ChunkId);
        // If the row has disappeared since assignViews, the screen closes with a toast and nothing
        // below runs.
        if (childBean == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        // Example: constant "on" gives true, while an empty value or any other value gives false.
        if (!Util.isLocal(childBean.getConstant()) && childBean.getConstant().equals("on")){
            constant = true;
        }else {
            constant=false;
        }
        // OldBeanString is the baseline that Submit and SaveDate compare against, so they can skip
        // writing an unchanged chunk.
        OldBeanString = JSONObject.toJSONString(childBean);
        // GoStandy has already created and shown the loading dialog, so a dialog is created here
        // only on the local path. It stays up until insertCompleted dismisses it.
        if (downloadLoading == null) {
            downloadLoading = new DownloadLoadingDialog(activity);
            downloadLoading.setText("获取数据中");
            downloadLoading.setCancelable(false);
            downloadLoading.setCanceledOnTouchOutside(false);
            downloadLoading.show();
        }
        // InitialData keeps the chunk as loaded. onClick reads its team id to block edits while
        // offline, and BackBefore writes it back when the editor is left empty.
        InitialData = JSONObject.toJSONString(childBean);
        // The remind icon has four states built from two flags. isRem is set when any of desktop
        // popup, SMS or mobile popup is "on", and ween is set when a repeat pattern other than
        // "once" is present. For example, notify_sms "on" with pattern "every_week" shows
        // remind_repetition, while the same with "once" shows remind_no_repetition.
        boolean isRem = false;
        boolean ween = false;
        if ((!Util.isLocal(childBean.getNotify_desktop_popup()) && childBean.getNotify_desktop_popup().equals("on"))
                || (!Util.isLocal(childBean.getNotify_sms()) && childBean.getNotify_sms().equals("on"))
                || (!Util.isLocal(childBean.getNotify_mobile_popup()) && childBean.getNotify_mobile_popup().equals("on"))) {
            isRem = true;
        }
        if (!Util.isLocal(childBean.getConstant_pattern()) && !childBean.getConstant_pattern().equals("once")) {
            ween = true;
        }

        if (isRem && ween) {
            tvRemind.setImageResource(R.mipmap.remind_repetition);
        } else if (isRem) {
            tvRemind.setImageResource(R.mipmap.remind_no_repetition);
        } else if (ween) {
            tvRemind.setImageResource(R.mipmap.no_remind_repetition);
        } else {
            tvRemind.setImageResource(R.mipmap.no_remind_no_repetition);
        }

        // top and done are compared without a null check, so every stored chunk is expected to
        // carry both fields.
        if (childBean.getTop().equals("on")) {
            tvTop.setImageResource(R.mipmap.new_todo_up_icon);
        } else {
            tvTop.setImageResource(R.mipmap.new_todo_up_icon_def);
        }
        // A done chunk hides both the top and remind buttons. Nothing here shows them again, and
        // they stay visible for any other chunk.
        if (childBean.getDone().equals("on")) {
            tvTop.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
        }
        setBackgroundColore(background);
        // downloadImage checks files and may queue network downloads, so it runs off the main
        // thread. It reports back through the etImage handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage();
            }
        }).start();
    }

    /**
     * Fetches the chunk from the server and writes it into the local table before setStatus runs.
     * GetHttpData stays true while the request is pending, which makes onBackPressed close without
     * saving and onSaveInstanceState skip the quiet save.
     */
    public void GoStandy(String chunk_id) {
        downloadLoading = new DownloadLoadingDialog(activity);
        downloadLoading.setText("获取数据中");
        downloadLoading.setCancelable(false);
        downloadLoading.setCanceledOnTouchOutside(false);
        downloadLoading.show();
        GetHttpData = true;
        // While offline, the fetch is skipped and the screen falls back to the local copy with a
        // toast.
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            GetHttpData = false;
            etContent.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("获取数据失败");
                    setStatus();
                }
            });
            return;
        }
        // setStatus is posted to etContent in every outcome, so it runs on the main thread
        // whichever thread delivers the callback.
        HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetToDoChunk(chunk_id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject json = JSONObject.parseObject(result);
                String code = json.getString("code");
                String msg = json.getString("msg");
                // On success, the server's chunk replaces the local row with chunk_id copied into
                // server_id. The reminders array is kept as a JSON string in reminders.
                if (code.equals("OperationSuccess")) {
                    StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(json.getString("chunk"), StandBysChildBean.class);
                    bean.setServer_id(bean.getChunk_id());
                    StandByChildUntils.getInstance().insert(bean);
                    JSONArray jsonArray = (JSONArray) JSON.parse(json.getString("reminders"));
                    reminders = JSON.toJSONString(jsonArray);
                    GetHttpData = false;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            setStatus();
                        }
                    });
                } else if (code.equals("ChunkNotFound")) {
                    StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                    StandByChildUntils.getInstance().delete(bean);
                    ToastUtil.show(msg);
                    finish();
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }

            // When the request fails, the local copy is shown instead. A team chunk while offline
            // also has its editor disabled.
            @Override
            public void onFailed(String result) {
                ToastUtil.show("获取数据失败。");
                StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
                if (!Util.isLocal(bean.getTeam_id())) {
                    if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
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
        });
    }

    /**
     * Back handler bound from the layout. When the serialized editor content is empty, the chunk
     * row is deleted and the activity closes directly; otherwise BaseActivity's finish(View) runs.
     */
    @Override
    public void finish(View v) {
        String content = getContentJson(getEditData());
        if (TextUtils.isEmpty(content)) {
            StandByChildUntils.getInstance().delete(childBean);
            finish();
        } else {
            super.finish(v);
        }
    }

    /**
     * Single-button error dialog. Cancel is hidden, and confirm closes the activity and then the
     * dialog.
     */
    public void showErroDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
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
        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    /**
     * Runs on the worker thread started by setStatus. It collects the filepath of every image
     * entry (type 1) in the stored content and starts downloads only if at least one of them is
     * missing under KeyUtil.appFile. In every other case, message 1 on etImage goes straight to
     * showEditData.
     */
    public void downloadImage() {
        WordContent wordContent = (WordContent) JsonUtil.getBean(childBean.getContent(), WordContent.class);
        if (wordContent == null) {
            etImage.sendEmptyMessage(1);
            return;
        }
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null) {
            contentBeans = new ArrayList<>();
        }

        // Object keys of the images referenced by the content, in content order. Duplicates are
        // kept here and removed in LoadImage.
        List<String> Ali_Oss_Object_Key = new ArrayList<>();

        for (int i = 0; i < contentBeans.size(); i++) {
            WordContent.ContentBean bean = contentBeans.get(i);
            if (bean.getType() == 1) {
                if (!Util.isLocal(bean.getFilepath())) {
                    Ali_Oss_Object_Key.add(bean.getFilepath());
                }
            }
        }
        if (Ali_Oss_Object_Key.isEmpty()) {
            //标签，没有图片不需要去获取
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
        } else {
            // Example: keys [a.jpg, b.png] with a.jpg already on disk leave file = [b.png], so
            // downloads start. LoadImage receives the full key list and repeats the existence
            // check itself.
            List<String> file = new ArrayList<>();
            for (int i = 0; i < Ali_Oss_Object_Key.size(); i++) {
                if (!Util.fileIsExists(new File(KeyUtil.appFile, Ali_Oss_Object_Key.get(i)))) {
                    file.add(Ali_Oss_Object_Key.get(i));
                }
            }
            //标签，没有图片不需要去获取
            if (file.isEmpty()) {
                Message message = new Message();
                message.what = 1;
                etImage.sendMessage(message);
            } else {
                LoadImage(Ali_Oss_Object_Key);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * download thread are handled on the main thread. Message 1 means the images are ready and the
     * editor can be filled.
     */
    Handler etImage = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    LogUtil.i("正在下载");
                }
                break;
                case 1: {
                    LogUtil.i("下载完成");
                    if (downloadLoading != null && downloadLoading.isShowing()) {
                        downloadLoading.setText("加载数据中");
                    }
                    showEditData();
                }
                break;
            }

            return false;
        }
    });

    /**
     * Picks the keys that are missing locally and that AliOssUtil.exist confirms, dropping
     * duplicates. It downloads them in parallel into KeyUtil.appFile under the same names.
     * queueTarget counts each finish or error and triggers showEditData when the count reaches
     * taskSize. Example: [a.jpg, a.jpg, c.png] with neither file on disk and both present remotely
     * gives FileKeys [a.jpg, c.png] and taskSize 2.
     */
    public void LoadImage(List<String> Ali_Oss_Object_Key) {
        List<String> FileKeys = new ArrayList<>();
        for (int i = 0; i < Ali_Oss_Object_Key.size(); i++) {
            if (!Util.fileIsExists(new File(KeyUtil.appFile, Ali_Oss_Object_Key.get(i)))) {
                //条件符合可以下载
                if (AliOssUtil.getInstance().exist(Ali_Oss_Object_Key.get(i))) {
                    if (!FileKeys.contains(Ali_Oss_Object_Key.get(i))) {
                        //判断同一ID下是否已经存在
                        FileKeys.add(Ali_Oss_Object_Key.get(i));
                    }
                }
            }
        }


        // Nothing is downloadable, for example when every missing key is absent remotely. The
        // editor is filled with what exists, and LoopShowEdit skips the images whose files are
        // missing.
        if (FileKeys.isEmpty()) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
        } else {
            //开始队列下载
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);

            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (int i = 0; i < FileKeys.size(); i++) {
                File file = new File(KeyUtil.appFile, FileKeys.get(i));

                // The tag carries the object key so that completed() can record it in
                // AliOssImageUtils.
                BaseDownloadTask task = FileDownloader.getImpl().create(AliOssUtil.getInstance().getUrl(FileKeys.get(i)))
                        .setTag(FileKeys.get(i))
                        .setPath(file.getPath());

                tasks.add(task);
            }
            queueSet.disableCallbackProgressTimes(); // 由于是队列任务, 这里是我们假设了现在不需要每个任务都回调`progress`, 我们只关系每个任务是否完成, 所以这里这样设置可以很有效的减少ipc.
            // With zero automatic retries, each task either completes or ends, and both
            // completions and errors are counted toward taskSize.
            queueSet.setAutoRetryTimes(0);
            queueSet.downloadTogether(tasks); // 相对于串行, 我们大都数时候更希望让多个任务同时进行。
            // taskSize is set before start(), so the listener's count comparison uses the real
            // total from the first callback.
            taskSize = tasks.size();

            // The progress dialog is shown through runOnUiThread because LoadImage runs on the
            // download worker thread. The dialog created earlier is normally reused.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadLoading == null) {
                        downloadLoading = new DownloadLoadingDialog(activity);
                    }
                    downloadLoading.setText("下载图片" + 0 + "/" + taskSize);
                    downloadLoading.setCancelable(false);
                    downloadLoading.setCanceledOnTouchOutside(false);
                    downloadLoading.show();
                }
            });
            // Per-task finish notifications are left empty; counting is done in queueTarget.
            queueSet.addTaskFinishListener(new BaseDownloadTask.FinishListener() {
                @Override
                public void over(BaseDownloadTask task) {
                }
            });

            // 最后一定不要遗忘, start!
            queueSet.start();
        }
    }

    /**
     * Server reminders as a JSON string, set by GoStandy. When Util.isLocal reports it, it is
     * replaced by "all" before the remind screen opens.
     */
    private String reminders;

    /**
     * Reads the launch extras. Without extras it returns at once, and background, ChunkId and type
     * keep their defaults.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        background = (ThemeBean) JsonUtil.getBean(bundle.getString("background"), ThemeBean.class);
        if (background == null) {
            background = ThemeUntil.getThemeStr(activity, "theme1");
        }
        ChunkId = bundle.getString("ChunkId");
        type = bundle.getInt("type");

    }

    /**
     * Opens UpdateTodoActivity for the chunk, passing on only the activity and ChunkId.
     */
    public static void gotoActivity(Activity activity, ThemeBean background, String ChunkId, int type) {
        UpdateTodoActivity.gotoActivity(activity, ChunkId);
    }

    /**
     * Listens for StandByFragment.DELETE_TEAM; onDestroy unregisters the same receiver.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StandByFragment.DELETE_TEAM);
        Util.registerReceiver(this, receiver, filter);
    }

    //广播接收器
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen when the broadcast's delete id equals the note id of the chunk
            // being edited, or when the chunk row is already gone.
            final String action = intent.getAction();
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                String deleteId = intent.getStringExtra("delete");
                StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(ChunkId);
                if (bean == null || deleteId.equals(bean.getNote_id())) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
        }
    };

    //设置背景
    public void setBackgroundColore(ThemeBean color) {
        // Applies a theme. ThemeUntil.getTheme resolves the title and content colours. Night mode
        // uses fixed white and main_layout_bg backgrounds and leaves the status bar alone, while a
        // custom theme tints the listed views black or white according to custom_style. The chosen
        // theme is stored in background at the end for later calls.
        ThemeBean bean = ThemeUntil.getTheme(activity, color);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            //设置白天模式或者夜间模式
            titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));
            // In night mode, text views turn black and image views lose their tint.
            for (Object object : objectViews) {
                if (object instanceof TextView) {
                    ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (object instanceof ImageView) {
                    ((ImageView) object).setColorFilter(null);
                }
            }
        } else {
            // For a custom theme, custom_style "black" tints every listed view black, and any
            // other value tints them white. Without a custom theme, the views get black text or no
            // tint.
            if (!Util.isLocal(color.getCustom_theme()) && color.getCustom_theme().equals("on")) {
                //设置自定义 (黑白模式)
                for (Object object : objectViews) {
                    if (!Util.isLocal(color.getCustom_style()) && color.getCustom_style().equals("black")) {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (object instanceof TextView) {
                            ((TextView) object).setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (object instanceof ImageView) {
                            ((ImageView) object).setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ((ImageView) object).setColorFilter(null);
                    }
                }
            }
            //设置自定义正常设置
            titleLayout.setBackgroundColor(Color.parseColor(bean.getTitlecolor()));
            contentLayout.setBackgroundColor(Color.parseColor(bean.getContentcolor()));
            // The status bar colour and icon style are set only on Lollipop and later, where
            // Window.setStatusBarColor exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, bean)));
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, bean));
            }
        }
        // The editor text colour depends on isBlackTheme of the theme passed in, in every mode
        // including night.
        if (ThemeUntil.isBlackTheme(color)) {
            etContent.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
        } else {
            etContent.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
        }
        tvRedo.setColorFilter(etContent.undoNull() ? ThemeUntil.isBlackTheme(color) ? activity.getResources().getColor(R.color.black) : Color.parseColor(color.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
        tvUndo.setColorFilter(etContent.redoNUll() ? ThemeUntil.isBlackTheme(color) ? activity.getResources().getColor(R.color.black) : Color.parseColor(color.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
        background = color;

    }

    /**
     * Pending state action (done, cancel done, give up, cancel give up or move) collected before a
     * save. Submit passes it to LoadImageService as JSON and skips its no-change shortcut when it
     * is set. It is created once and reused, so flags set by earlier actions stay set.
     */
    private ToDoChunkOperateBean toDoChunkOperateBean;
    /**
     * Cursor end saved when the add-image button is pressed; new images are inserted at this
     * offset.
     */
    private int SelectEnd = 0;

    /**
     * Single click handler for the toolbar. For a team chunk (team id taken from InitialData)
     * while offline, only the back button works; every other button shows a toast and returns.
     */
    public void onClick(View v) {
        StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(InitialData, StandBysChildBean.class);
        if (!Util.isLocal(bean.getTeam_id())) {
            if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                //网络不可达
                if (v.getId() != R.id.ivBack) {
                    ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                    return;
                }
            }
        }
        switch (v.getId()) {

            case R.id.ivBack: {
                hintKbTwo();
                BackBefore();
            }
            break;

            // Submitting needs non-empty text and an existing parent note. LoadIng then copies the
            // images and saves.
            case R.id.tvSubmit: {
                hintKbTwo();
                if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id()) == null) {
                    ToastUtil.show("便签不存在");
                    finish();
                    return;
                }
                LoadIng();

            }
            break;

            // Menu entries depend on the chunk's state. A closed or done chunk offers only the
            // matching cancel option, while an open one offers complete, give up, repeat and
            // remind, and a top toggle. Move and delete are always appended. Example: done "on"
            // with closed "off" gives three entries: cancel done, move and delete.
            case R.id.tvMenu: {
                hintKbTwo();
                List<String> menus = new ArrayList<>();
                if (childBean.getClosed().equals("on") || childBean.getDone().equals("on")) {
                    if (childBean.getClosed().equals("on")) {
                        menus.add("取消放弃该待办");
                    } else {
                        menus.add("取消完成该待办");
                    }
                } else {
                    menus.add("完成该待办");
                    menus.add("放弃");
                    menus.add("设置重复与提醒");
                    menus.add(childBean.getTop().equals("on") ? "取消置顶" : "置顶");
                }
                menus.add("移动到");
                menus.add("删除");
                DialogUtil.ShowUpdateToDoChunkMenus(activity, tvMenu, menus, new DialogUtil.SelectToDoChunkCallBack() {
                    @Override
                    public void onSelectContent(String isContent) {
                        switch (isContent) {
                            case "完成该待办": {
                                //判断是否可重复
                                long time = 0;
                                if (!Util.isLocal(childBean.getConstant_pattern())) {
                                    //说明可以重复\已经设置重复\并且还有间隔日期需要获取
                                    time = CalendarUtil.getConstantDay(childBean.getConstant_at());
                                }
                                boolean isDue = time > System.currentTimeMillis();
                                if (isDue) {
                                    if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick)) {
                                        ToastUtil.show("未到重复日不可操作完成，也可在设置中改为可操作完成。");
                                        return;
                                    }
                                }
                                // Only an open chunk (done and closed both "off") can be
                                // completed. A repeating chunk goes through Repeatedjudge with the
                                // next repeat day, and a one-off chunk sets done and saves.
                                if (childBean.getDone().equals("off") && childBean.getClosed().equals("off")) {
                                    if (!Util.isLocal(childBean.getConstant_pattern())) {

                                        String nextDay = CalendarUtil.getNextConstantDay(childBean);
                                        Repeatedjudge(isDue, childBean, nextDay, true, false);

                                    } else {
                                        if (toDoChunkOperateBean == null) {
                                            toDoChunkOperateBean = new ToDoChunkOperateBean();
                                        }
                                        toDoChunkOperateBean.setDone(true);
                                        LoadIng();
                                    }
                                }
                            }
                            break;

                            // Cancel done, give up and cancel give up each set one flag and save
                            // through LoadIng. Submit passes the flag on to LoadImageService.
                            case "取消完成该待办": {
                                if (toDoChunkOperateBean == null) {
                                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                                }
                                toDoChunkOperateBean.setCancelDone(true);
                                LoadIng();
                            }
                            break;

                            case "放弃": {
                                if (toDoChunkOperateBean == null) {
                                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                                }
                                toDoChunkOperateBean.setGiveUp(true);
                                LoadIng();
                            }
                            break;

                            case "取消放弃该待办": {
                                if (toDoChunkOperateBean == null) {
                                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                                }
                                toDoChunkOperateBean.setCancelGiveUp(true);
                                LoadIng();
                            }
                            break;

                            // The top toggle acts at once: top flips, top_at becomes the current
                            // time or 0, the row is updated and the icon follows, all without
                            // going through LoadIng.
                            case "置顶":
                            case "取消置顶": {
                                childBean.setTop(childBean.getTop().equals("on") ? "off" : "on");
                                childBean.setTop_at(childBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                                StandByChildUntils.getInstance().update(childBean);
                                tvTop.setImageResource(childBean.getTop().equals("on") ? R.mipmap.new_todo_up_icon : R.mipmap.new_todo_up_icon_def);
                            }
                            break;

                            // Opens the repeat and remind screen with the chunk as JSON. Its
                            // result comes back under REQUEST_CODE.
                            case "设置重复与提醒": {
                                if (Util.isLocal(reminders)) {
                                    reminders = "all";
                                }
                                Intent intent = new Intent(activity, ToDoRemindOrLoopActivity.class);
                                intent.putExtra("beanString", JSONObject.toJSONString(childBean));
                                intent.putExtra("type", 0);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                            break;

                            // The move entry checks for content and for the parent note; no
                            // further step follows in this case.
                            case "移动到": {
                                if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
                                    ToastUtil.show("请输入内容");
                                    return;
                                }
                                if (StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id()) == null) {
                                    ToastUtil.show("便签不存在");
                                    finish();
                                    return;
                                }

                            }
                            break;

                            // Delete asks for confirmation, then sends the server delete and
                            // closes the screen whether the request succeeds or fails.
                            case "删除": {
                                DialogUtil.showDeleteLocalChunkDialog(activity, childBean, new DialogUtil.OperateCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().ToDoBlockDelete(childBean.getChunk_id()), new HttpRequest.CallBack() {
                                            @Override
                                            public void onSuccess(String result) {
                                                finish();
                                            }

                                            @Override
                                            public void onFailed(String result) {
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });

                            }
                            break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
            break;

            case R.id.tvUndo: {
                etContent.undo();
            }
            break;


            case R.id.tvRedo: {
                etContent.redo();
            }
            break;

            // The cursor is saved before the keyboard is hidden. Both storage permissions must be
            // granted before addPhoto runs, and a permanent denial opens the permission settings.
            case R.id.tvAddImg: {
                SelectEnd = etContent.getSelectionEnd();
                hintKbTwo();
                XXPermissions.with(this)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor("访问相册需要申请存储权限"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    Log.e(TAG, "onGranted: 获取权限成功！");
                                    addPhoto();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                if (doNotAskAgain) {
                                    Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                                    XXPermissions.startPermissionActivity(ChangeStandByActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
            }
            break;

            // Same flow as the menu's repeat and remind entry.
            case R.id.tvRemind: {
                if (Util.isLocal(reminders)) {
                    reminders = "all";
                }
                Intent intent = new Intent(activity, ToDoRemindOrLoopActivity.class);
                intent.putExtra("beanString", JSONObject.toJSONString(childBean));
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_CODE);
            }
            break;

            // Same top toggle as the menu entry.
            case R.id.tvTop: {
                childBean.setTop(childBean.getTop().equals("on") ? "off" : "on");
                childBean.setTop_at(childBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
                StandByChildUntils.getInstance().update(childBean);
                tvTop.setImageResource(childBean.getTop().equals("on") ? R.mipmap.new_todo_up_icon : R.mipmap.new_todo_up_icon_def);
            }
            break;

            default:
                break;
        }
    }

    //提交，先遍历图片列表，让其替换掉本地路径，然后再提交


    private void LoadIng() {
        // Save entry point: reads the editor into content. With images, it runs the copy chain
        // from index 0; without images, it builds contentJson at once. Both paths end in message 0
        // on sumit, which calls Submit on the main thread.
        content = getEditData();
        List<String> images = new ArrayList<>();
        List<String> list = StringUtils.getContentImages(content);
        images.addAll(list);
        if (images.size() > 0) {
            compressImage(images, 0);
        } else {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        }
    }

    /**
     * Serialized content read by Submit and SaveDate. LoadIng writes it on the main thread and
     * SaveLoad writes it from a worker thread.
     */
    private String contentJson;
    private List<FontBean> content;

    /**
     * Hands image i to ailiOss. Together with NotecopyFile it forms a chain that processes the
     * images one at a time in list order.
     */
    private void compressImage(List<String> images, int i) {
        String url = images.get(i);
        ailiOss(activity, url, images, i);
    }


    /**
     * Both branches of the gif check call NotecopyFile, so gif and other images are copied the
     * same way.
     */
    public void ailiOss(Context context, String img, List<String> list, int i) {
        File file = new File(img);
        if (img.contains(".gif")) {
            NotecopyFile(file, list, i);
        } else {
            NotecopyFile(file, list, i);
        }
    }

    /**
     * Copies one image into KeyUtil.appFile under a content-hash name and points content at that
     * bare name. The extension is the last four characters of the path: "/x/pic.png" gives ".png"
     * and a name like <md5>.png, while "/x/pic.jpeg" gives "jpeg" with no dot. Equal files map to
     * one name, so an existing copy is reused.
     */
    private void NotecopyFile(File file, List<String> images, int i) {

        String oldPath = file.getPath();
        String extension = oldPath.substring(oldPath.length() - 4);
        String fileName = MD5Utils.getFileMD5(file) + extension;
        content = replaceBuffer(content, oldPath, fileName);
        File appDir = new File(KeyUtil.appFile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File newFile = new File(appDir, fileName);
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(oldPath, newFile.getPath());
        }
        // ChangeMagnify receives the old and new paths together with the editor.
        StringUtils.ChangeMagnify(oldPath, newFile.getPath(), etContent);
        // After the last image, the content JSON is built and the save continues on the main
        // thread through sumit; otherwise the next image follows. The recursion depth equals the
        // number of images.
        if (i + 1 >= images.size()) {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
            return;
        }
        compressImage(images, i + 1);
    }

    /**
     * Main-thread handler. Message 0 runs Submit, and message 10 opens a full-screen preview of
     * the single image path in obj, at index 0 of a one-item list.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Submit();
                }
                break;
                case 10: {
                    String string = (String) msg.obj;
                    List list = new ArrayList<>();
                    ImageViewInfo imageViewInfo = new ImageViewInfo(string);
                    list.add(imageViewInfo);
                    GPreviewBuilder.from(activity)
                            .setData(list)
                            .setCurrentIndex(list.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
                break;
            }
            return false;
        }
    });

    /**
     * Returns a new list with null entries dropped and each entry whose filepath equals OldPath
     * changed to CurentPath; the beans themselves are changed in place. Entries whose filepath
     * Util.isLocal reports pass through unchanged, and any null argument returns null. Example:
     * [text, image "/a/b.jpg"] with OldPath "/a/b.jpg" and CurentPath "f0.jpg" returns the same
     * two beans, the image now "f0.jpg".
     */
    public static List<FontBean> replaceBuffer(List<FontBean> content, String OldPath, String CurentPath) {
        if (content == null || OldPath == null || CurentPath == null) {
            return null;
        }
        List<FontBean> list = new ArrayList<>();
        for (FontBean fontBean : content) {
            if (fontBean == null) {
                continue;
            }
            if (Util.isLocal(fontBean.getFilepath())) {
                list.add(fontBean);
                continue;
            }
            if (fontBean.getFilepath().equals(OldPath)) {
                fontBean.setFilepath(CurentPath);
            }
            list.add(fontBean);
        }
        return list;
    }


    private String OldBeanString = "";

    /**
     * Writes the edited chunk and closes the screen. The clone carries the new content only for
     * comparison. With no pending action, a server-backed chunk that contrastTodoChildBean reports
     * as matching is left unwritten when its JSON is identical or the editor reports no change.
     */
    public void Submit() {
        if (StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id()) == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        StandBysChildBean newBean = childBean.clone();
        newBean.setContent(contentJson);
        String localBeanString = JSONObject.toJSONString(newBean);
        StandBysChildBean oldBean = (StandBysChildBean) JsonUtil.getBean(OldBeanString, StandBysChildBean.class);
        if (toDoChunkOperateBean == null && oldBean != null && StringUtils.contrastTodoChildBean(oldBean, newBean) && !Util.isLocal(oldBean.getServer_id())) {
            if (OldBeanString.equals(localBeanString) || !etContent.change()) {
                finish();
                return;
            }
        }


        // Otherwise the chunk gets the new content and local_at and is updated.
        // ConversionBean.setLocalUpdataData then marks it with "create", and it is updated again
        // to store that mark.
        childBean.setContent(contentJson);
        childBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        StandByChildUntils.getInstance().update(childBean);
        ConversionBean.setLocalUpdataData(childBean, "create");
        StandByChildUntils.getInstance().update(childBean);
        //更新Ali_oss_object_key绑定情况
        Intent intent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
        // LoadImageService receives the note id, the chunk id and, when one exists, the pending
        // action as JSON.
        Bundle bundle = new Bundle();
        bundle.putString("type", "TodoChunk");
        bundle.putString("id", childBean.getNote_id());
        bundle.putBoolean("team", false);
        bundle.putBoolean("Exprot", false);
        bundle.putString("chunk_id", childBean.getChunk_id());
        if (toDoChunkOperateBean != null) {
            bundle.putString("toDoChunkOperateBean", JSONObject.toJSONString(toDoChunkOperateBean));
        }
        intent.putExtras(bundle);
        BaseApplication.getInstance().startService(intent);
        // The local alarm is updated only when Util.isVips is false.
        if (!Util.isVips()) {
            //提醒
            SetAlarmTimer.UpdateStandBy(childBean);
        }
        finish();
    }

    /**
     * Opens the album picker after two checks. A free account that already has one image gets the
     * VIP dialog, and a note that already holds KeyUtil.Other_Max_Image_Length images gets a limit
     * dialog. The picker then allows one image for free users and the remaining room for others;
     * for example, a limit of N with 3 images present allows N − 3.
     */
    public void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(etContent.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }

        int ImageLength = TextParsingHelper.getNoteImageCount(etContent.getText());
        if (ImageLength >= KeyUtil.Other_Max_Image_Length) {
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

        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - ImageLength)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    // Each chosen photo is inserted at SelectEnd through a post on the editor.
                    // Tapping an inserted image hides the keyboard and opens the image menu 100 ms
                    // later.
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (int i = 0; i < photos.size(); i++) {
                            int finalI = i;
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(photos.get(finalI).path), photos.get(finalI).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(String path, NoteSpan span) {
                                            etContent.setShowSoftInputOnFocus(false);
                                            hintKbTwo();
                                            new Handler().postDelayed(() -> showMenuDialog(path, span), 100);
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
     * Request code for the repeat and remind screen.
     */
    private static final int REQUEST_CODE = 3000;
    /**
     * Uris returned by Matisse, read later by the posted insert runnables.
     */
    private ArrayList<Uri> mSelected;

    /**
     * Handles results by request code: image pick, permission page (1025), repeat and remind
     * (REQUEST_CODE), move (10001) and a reminder bundle (0). These only change fields in memory
     * or start a save. onResume runs next and redraws the remind icon from childBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked Uris are resolved with FileUtils.getRealFilePath and inserted at SelectEnd.
        // Tapping one opens the image menu at once, without the delay used elsewhere.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            mSelected = new ArrayList<>();
            mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                int finalI = i;
                etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(finalI))), FileUtils.getRealFilePath(activity, mSelected.get(finalI)), SelectEnd, new OnImageNoteClickListener() {
                            @Override
                            public void onClick(String path, NoteSpan span) {
                                etContent.setShowSoftInputOnFocus(false);
                                showMenuDialog(path, span);
                            }
                        });

                    }
                });
            }
        }
        // Returning with code 1025 retries addPhoto only when RECORD_AUDIO and
        // READ_EXTERNAL_STORAGE are both granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }

        }
        // Copies the reminder and repeat settings from the returned chunk JSON onto childBean.
        // They are stored with the next Submit or SaveDate.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String data_remind = data.getStringExtra("data");
            if (Util.isLocal(data_remind)) {
                return;
            }
            StandBysChildBean newBean = JSONObject.parseObject(data_remind, StandBysChildBean.class);
            if (newBean == null) {
                return;
            }
            //设备提示音项
            JSONObject json = JSONObject.parseObject(data_remind);
            childBean.setNotify_sms(json.getString("notify_sms"));
            childBean.setNotify_desktop_popup(json.getString("notify_desktop_popup"));
            childBean.setNotify_mobile_popup(json.getString("notify_mobile_popup"));
            //重复模式
            childBean.setConstant_pattern(json.getString("constant_pattern"));
            //存在短信提醒或弹窗提醒才保存
            if (childBean.getNotify_popup().equals("on") || childBean.getNotify_sms().equals("on")) {//短信提醒、弹窗提醒(时，分)、提醒对象、提醒选项
                // The reminder time, recipients and advance options are copied only when popup or
                // SMS reminding is on; otherwise the existing values stay.
                childBean.setNotify_hour(json.getInteger("notify_hour"));
                childBean.setNotify_minute(json.getInteger("notify_minute"));
                childBean.setNotify_user_ids(json.getString("notify_user_ids"));
                childBean.setNotify_predefined_aheads(json.getString("notify_predefined_aheads"));
            }
            //基础选项(开始日期(年，月，日，时，分)，结束规则，重复年限、月限(仅农历与阳历用),结束日期(年，月，日)、重复次数、年代码、属性
            switch (childBean.getConstant_pattern()) {
                // once copies the start date and constant_at only with reminding on; date copies
                // the dates list; every_day, every_week and every_month copy the start date, end
                // rule and the end rule's fields; the lunar and solar year patterns copy the days
                // of the year. Example: every_week ending after a number of times copies the start
                // date, days_of_week, constant_at and constant_times.
                case "once": {
                    //开始日期(年，月，日，时，分)              仅短信与弹窗提醒时用
                    if (childBean.getNotify_popup().equals("on") || childBean.getNotify_sms().equals("on")) {
                        childBean.setNotify_year(json.getInteger("notify_year"));
                        childBean.setNotify_month(json.getInteger("notify_month"));
                        childBean.setNotify_day(json.getInteger("notify_day"));
                        childBean.setConstant_at(json.getString("constant_at"));
                    }
                }
                break;
                case "date": {
                    //日期                 属性(选了这个属性才会有，启用到执行时间api)
                    childBean.setConstant_dates(json.getString("constant_dates"));
                    childBean.setConstant_at(json.getString("constant_at"));
                }
                break;
                case "every_day":
                case "every_week":
                case "every_month": {
                    //起始日期设置(年，月，日，时，分),year默认为0（用以判断是否设置了起始）
                    childBean.setConstant_year_from(json.getInteger("constant_year_from"));
                    childBean.setConstant_month_from(json.getInteger("constant_month_from"));
                    childBean.setConstant_day_from(json.getInteger("constant_day_from"));
                    //结束规则,结束日期(年，月，日)、重复次数        结束日期 默认0（代表无结束时间）仅公历
                    childBean.setConstant_over_pattern(json.getString("constant_over_pattern"));
                    //重复周、月限                     重复周限         重复月限         仅按农历年重复与阳历年重复用
                    switch (childBean.getConstant_pattern()) {
                        case "every_week": {
                            childBean.setConstant_days_of_week(json.getInteger("constant_days_of_week"));
                        }
                        break;
                        case "every_month": {
                            childBean.setConstant_days_of_month(json.getInteger("constant_days_of_month"));
                            childBean.setConstant_months_of_year(json.getInteger("constant_months_of_year"));
                        }
                        break;
                    }
                    //属性
                    childBean.setConstant_at(json.getString("constant_at"));
                    //结束规则

                    switch (childBean.getConstant_over_pattern()) {
                        case "date": {
                            childBean.setConstant_year_to(json.getInteger("constant_year_to"));
                            childBean.setConstant_month_to(json.getInteger("constant_month_to"));
                            childBean.setConstant_day_to(json.getInteger("constant_day_to"));
                        }
                        break;
                        case "times": {
                            childBean.setConstant_times(json.getInteger("constant_times"));
                        }
                        break;
                    }
                }
                break;
                case "every_lunar_year":
                case "every_solar_year": {
                    //日期                 属性(选了这个属性才会有，启用到执行时间api)
                    childBean.setConstant_days_of_year(json.getString("constant_days_of_year"));
                    childBean.setConstant_at(json.getString("constant_at"));
                }
                break;
                // Any other pattern clears constant_at.
                default: {
                    childBean.setConstant_at("");
                }
                break;
            }

        }

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String move_data = data.getStringExtra("data");
            if (Util.isLocal(move_data)) {
                return;
            }
            JSONObject json = JSONObject.parseObject(move_data);
            String type = json.getString("noteType");
            String beanData = json.getString("beanData");
            switch (type) {
                case "todo": {
                    if (toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setMove(true);
                    toDoChunkOperateBean.setMove_to_data(beanData);
                    LoadIng();
                }
                break;

            }
        }

        // Request code 0 fills the remind_* fields and sets constant when the "constant" value is
        // "on".
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            remind_sms = bundle.getString("remind_sms");
            remind_popup = bundle.getString("remind_popup");
            remind_year = bundle.getString("remind_year");
            remind_month = bundle.getString("remind_month");
            remind_day = bundle.getString("remind_day");
            remind_hour = bundle.getString("remind_hour");
            remind_minute = bundle.getString("remind_minute");
            String EveryCircle = bundle.getString("constant");
            constant = EveryCircle.equals("on");

        }
    }


    /**
     * Serializes editor entries into an object holding version "101" and a content array, skipping
     * null entries. Type 0 keeps type and text, type 1 keeps type and filepath, and any other type
     * adds an empty object. Example: text "hi" and image "f0.jpg" give content [{type 0, text hi},
     * {type 1, filepath f0.jpg}].
     */
    private String getContentJson(List<FontBean> list) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            FontBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            JSONObject chrild = new JSONObject();
            if (bean.getType() == 0) {
                chrild.put("type", 0);
                chrild.put("text", bean.getText());
            } else if (bean.getType() == 1) {
                chrild.put("type", 1);
                chrild.put("filepath", bean.getFilepath());
            }
            jsonArray.add(chrild);
        }
        json.put("version", "101");
        json.put("content", jsonArray);
        return JSONObject.toJSONString(json);
    }

    /**
     * Fills the editor from the stored chunk. Filters are cleared first so that stored text longer
     * than the limit can still be inserted, and insertCompleted sets them again. The row is read
     * by ChunkId again, so a server copy written by GoStandy is used.
     */
    protected void showEditData() {
        etContent.setFilters(new InputFilter[0]);
        etContent.setText("");
        StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(ChunkId);
        if (bean == null) {
            return;
        }
        WordContent wordContent = (WordContent) JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            insertCompleted();
            return;
        }
        List<WordContent.ContentBean> contents = wordContent.getContent();
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (contents.isEmpty()) {
            insertCompleted();
            return;
        }
        // ConversionBean.BeanConVerSion maps the stored entries to the editor library's content
        // beans, and LoopShowEdit inserts them starting at index 0.
        List<com.elririx.richeditor.WordContent.ContentBean> beans = ConversionBean.BeanConVerSion(contents);
        if (beans.isEmpty()) {
            insertCompleted();
        } else {
            //开始循环
            LoopShowEdit(beans.get(0), 0, beans);
        }
    }

    /**
     * Inserts entry i, then continues with i + 1. Images are inserted asynchronously, so the next
     * step runs from the insert callback whether it succeeds or fails. An image whose file is not
     * under KeyUtil.appFile is skipped, and insertCompleted runs once after the last entry.
     */
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean bean, int i,
            List<com.elririx.richeditor.WordContent.ContentBean> list) {
        if (i >= list.size()) {
            insertCompleted();
            return;
        }
        // Text size follows the Text_Size setting: unset or default keeps the stored size, large
        // multiplies it by 1.1, and any other value multiplies it by 1.2, rounded. Example: 16
        // becomes 16, 18 (from 17.6) or 19 (from 19.2).
        if (bean.getType() == 0) {
            float size;
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                size = bean.getFont_size();
            } else if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                size = bean.getFont_size() * 1.1f;
            } else {
                size = bean.getFont_size() * 1.2f;
            }
            int finalSize = Math.round(size);
            bean.setFont_size(finalSize);
            etContent.insertSpan(BaseApplication.getInstance(), bean);
            if (i + 1 >= list.size()) {
                insertCompleted();
                return;
            }
            LoopShowEdit(list.get(i + 1), i + 1, list);
        } else {
            // Stored image paths are names relative to KeyUtil.appFile, as NotecopyFile writes
            // them. The bean gets the full path before insertion.
            File file = new File(KeyUtil.appFile, bean.getFilepath());
            if (Util.fileIsExists(file)) {
                bean.setFilepath(file.getPath());
                etContent.insertImageSpan(StringUtils.getMagnify(file.getPath()), bean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan span) {
                        etContent.setShowSoftInputOnFocus(false);
                        hintKbTwo();
                        new Handler().postDelayed(() -> showMenuDialog(path, span), 100);
                    }
                }, new RichEditText.onInsertCallBack() {
                    @Override
                    public void onSuccess() {
                        if (i + 1 >= list.size()) {
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(list.get(i + 1), i + 1, list);
                    }

                    @Override
                    public void onFailed() {
                        if (i + 1 >= list.size()) {
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(list.get(i + 1), i + 1, list);
                    }
                });
            } else {
                if (i + 1 >= list.size()) {
                    insertCompleted();
                    return;
                }
                LoopShowEdit(list.get(i + 1), i + 1, list);
            }
        }
    }


    /**
     * Ends a load. Undo and redo are switched on only here, after all inserts; both buttons are
     * greyed and the loading dialog closes. Content up to Other_Max_Length characters gets a
     * max-length filter, while longer content gets no filter, an explanatory dialog and a disabled
     * editor. Finally a scroll to the bottom is posted.
     */
    private void insertCompleted() {
        etContent.setUndoRedoEnable(true);
        tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        if (downloadLoading != null && downloadLoading.isShowing()) {
            downloadLoading.dismiss();
        }
        Editable editable = etContent.getText();
        if (editable == null) {
            InPutMaxLengthFilter inputMaxLengthFilter = new InPutMaxLengthFilter();
            inputMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
            etContent.setFilters(new InputFilter[]{inputMaxLengthFilter});
        } else if (editable.length() <= KeyUtil.Other_Max_Length) {
            InPutMaxLengthFilter inputMaxLengthFilter = new InPutMaxLengthFilter();
            inputMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
            etContent.setFilters(new InputFilter[]{inputMaxLengthFilter});
        } else if (editable.length() > KeyUtil.Other_Max_Length) {
            etContent.setFilters(new InputFilter[]{});
            DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            etContent.setEnabled(false);
        }
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * Reads the current editor spans into FontBean entries, passing background to
     * TextParsingHelper.
     */
    private List<FontBean> getEditData() {
        return TextParsingHelper.getFontBeanListJson(background, TextParsingHelper.parseSpanned(etContent.getText()));
    }

    /**
     * Resolves a Uri to a file path. No scheme or the file scheme uses the path, and the content
     * scheme reads the MediaStore DATA column from the first row, then closes the cursor. Other
     * schemes, a null Uri or a missing column give null.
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
     * While the loading dialog is up or a fetch is pending, the screen closes without saving;
     * otherwise BackBefore decides whether to save.
     */
    @Override
    public void onBackPressed() {
        if (downloadLoading != null && downloadLoading.isShowing()) {
            finish();
            return;
        }
        if (GetHttpData) {
            finish();
            return;
        }
        BackBefore();
    }

    /**
     * Back logic: close when the parent note is gone, close without saving for a team note while
     * offline, restore the snapshot in InitialData when the editor is empty, and otherwise save
     * through LoadIng, which closes the screen after Submit.
     */
    public void BackBefore() {
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
        if (standBysBean == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        if (!Util.isLocal(standBysBean.getTeam_id())) {
            //网络不可达，要放弃
            if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                finish();
                return;
            }
        }
        // Emptied text is not saved; the chunk as loaded is written back instead.
        if (etContent.getText() != null && Util.isLocal(etContent.getText().toString())) {
            StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(InitialData, StandBysChildBean.class);
            StandByChildUntils.getInstance().update(bean);
            finish();
            return;
        }
        LoadIng();
    }

    private String InitialData;

    /**
     * Redraws the remind icon with the same rule as setStatus and reapplies the theme, so changes
     * from the remind screen show on return. It reads childBean, which assignViews loads before
     * the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isRem = false;
        boolean ween = false;
        if ((!Util.isLocal(childBean.getNotify_desktop_popup()) && childBean.getNotify_desktop_popup().equals("on"))
                || (!Util.isLocal(childBean.getNotify_sms()) && childBean.getNotify_sms().equals("on"))
                || (!Util.isLocal(childBean.getNotify_mobile_popup()) && childBean.getNotify_mobile_popup().equals("on"))) {
            isRem = true;
        }
        if (!Util.isLocal(childBean.getConstant_pattern()) && !childBean.getConstant_pattern().equals("once")) {
            ween = true;
        }

        if (isRem && ween) {
            tvRemind.setImageResource(R.mipmap.remind_repetition);
        } else if (isRem) {
            tvRemind.setImageResource(R.mipmap.remind_no_repetition);
        } else if (ween) {
            tvRemind.setImageResource(R.mipmap.no_remind_repetition);
        } else {
            tvRemind.setImageResource(R.mipmap.no_remind_no_repetition);
        }
        setBackgroundColore(background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }

    /**
     * Id of the chunk being edited, taken from the launch extras and used for every local lookup
     * and for the server fetch.
     */
    private String ChunkId;

    /**
     * Bottom sheet for a tapped image span with five actions: line break after the image, magnify
     * toggle, save to gallery after a permission check, full-screen preview through sumit message
     * 10, and delete. The tap turned off soft input on focus, and the dismiss listener turns it
     * back on.
     */
    private void showMenuDialog(String path, NoteSpan span) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(viewDialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle; //添加动画
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView tvLineFeed = viewDialog.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = viewDialog.findViewById(R.id.tvMagnify);
        TextView tvSave = viewDialog.findViewById(R.id.tvSave);
        TextView tvDetails = viewDialog.findViewById(R.id.tvDetails);
        TextView tvDelete = viewDialog.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                etContent.ImageLineFeed(span, path);
            }
        });

        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int pos = path.length();
                // Magnify replaces the span using StringUtils.getMagnify for the path and rebinds
                // the same click behaviour, then calls StringUtils.setMagnify for the path.
                etContent.deleteSmallImage(StringUtils.getMagnify(path), span, path, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan span) {
                        etContent.setShowSoftInputOnFocus(false);
                        showMenuDialog(path, span);
                    }
                });
                StringUtils.setMagnify(path);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving needs Util.getpermission to pass and is skipped while the activity is
                // finishing.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        DialogUtil.saveNewPicture(activity, path);
                    }
                }

            }
        });

        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Message message = new Message();
                message.what = 10;
                message.obj = path;
                sumit.sendMessage(message);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int pos = path.length();
                etContent.deleteImage(span, path);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                etContent.setShowSoftInputOnFocus(true);
            }
        });
    }

    private boolean ShowSoft = false;

    /**
     * The chunk being edited. It is loaded in assignViews and setStatus, changed by menu actions
     * and activity results, and written by Submit and SaveDate.
     */
    StandBysChildBean childBean;

    /**
     * Saves quietly when the system stores instance state. The save is skipped during a fetch or
     * when the parent note is gone, and with the loading dialog up the activity closes instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (downloadLoading != null && downloadLoading.isShowing()) {
            finish();
            return;
        }
        if (GetHttpData) {
            return;
        }
        if (StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id()) == null) {
            return;
        }
        SaveLoad();

    }

    /**
     * Same steps as LoadIng, but on a new thread and ending in SaveDate, with no service call and
     * no finish. It writes the shared content and contentJson fields from that thread.
     */
    private void SaveLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                List<String> images = new ArrayList<>();
                List<String> list = StringUtils.getContentImages(content);
                images.addAll(list);
                if (images.size() > 0) {
                    SaveCompressImage(images, 0);
                } else {
                    contentJson = getContentJson(content);
                    SaveDate();
                }
            }
        }).start();
    }

    private void SaveCompressImage(List<String> images, int i) {
        String url = images.get(i);
        SavePicture(activity, url, images, i);
    }

    public void SavePicture(Context context, String img, List<String> list, int i) {
        File file = new File(img);
        if (img.contains(".gif")) {
            SaveNotecopyFile(file, list, i);
        } else {
            SaveNotecopyFile(file, list, i);
        }
    }

    /**
     * Same copy as NotecopyFile, except the file is copied before content is rewritten. After the
     * last image, SaveDate is called directly on this worker thread.
     */
    private void SaveNotecopyFile(File file, List<String> images, int i) {

        String oldPath = file.getPath();
        String extension = oldPath.substring(oldPath.length() - 4);
        String fileName = MD5Utils.getFileMD5(file) + extension;
        File appDir = new File(KeyUtil.appFile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File newFile = new File(appDir, fileName);
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(oldPath, newFile.getPath());
        }
        content = replaceBuffer(content, oldPath, fileName);
        StringUtils.ChangeMagnify(oldPath, newFile.getPath(), etContent);
        if (i + 1 >= images.size()) {
            contentJson = getContentJson(content);
            SaveDate();
            return;
        }
        SaveCompressImage(images, i + 1);
    }

    /**
     * Stores the content like Submit, but without the pending-action check, local_at, the service,
     * the alarm or finish. An unchanged server-backed chunk is not written.
     */
    private void SaveDate() {
        if (StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id()) == null) {
            return;
        }
        StandBysChildBean newBean = childBean.clone();
        newBean.setContent(contentJson);
        String localBeanString = JSONObject.toJSONString(newBean);
        StandBysChildBean oldBean = (StandBysChildBean) JsonUtil.getBean(OldBeanString, StandBysChildBean.class);
        if (oldBean != null && StringUtils.contrastTodoChildBean(oldBean, newBean) && !Util.isLocal(oldBean.getServer_id())) {
            if (OldBeanString.equals(localBeanString) || !etContent.change()) {
                return;
            }
        }
        childBean.setContent(contentJson);
        StandByChildUntils.getInstance().update(childBean);
        ConversionBean.setLocalUpdataData(childBean, "create");
        StandByChildUntils.getInstance().update(childBean);
    }

    /**
     * True while the GoStandy request is pending.
     */
    private boolean GetHttpData = false;

    /**
     * When the ShowRepeatedDiaLog setting is unset or "on" and the repeat day is still ahead, the
     * user confirms in a dialog; otherwise completion goes ahead directly. The nextDay check
     * chooses between two branches that both set done and save.
     */
    private void Repeatedjudge(boolean isDue, StandBysChildBean childBean, String nextDay, boolean is_done, boolean gaveUp) {
        if ((Util.isLocal(SPUtil.getString(KeyUtil.ShowRepeatedDiaLog)) || SPUtil.getString(KeyUtil.ShowRepeatedDiaLog).equals("on")) && isDue) {
            //可以弹窗
            ShowRepeatedDiaLog(childBean, nextDay, is_done, gaveUp);
        } else {
            if (!Util.isLocal(nextDay) && !CalendarUtil.isExceed(childBean, nextDay)) {
                //操作完成就顺延
                if (toDoChunkOperateBean == null) {
                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                }
                toDoChunkOperateBean.setDone(true);
                LoadIng();
            } else {
                //到时间了，就完成
                if (toDoChunkOperateBean == null) {
                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                }
                toDoChunkOperateBean.setDone(true);
                LoadIng();
            }

        }
    }


    /**
     * Confirm sets done and saves, again on both branches of the nextDay check, and then closes
     * the dialog; cancel only closes it. The dialog is not shown while the activity is finishing.
     */
    public void ShowRepeatedDiaLog(StandBysChildBean childBean, String nextDay, boolean is_done, boolean gaveUp) {
        RepeatDayDialog mdialog = new RepeatDayDialog(context);
        mdialog.setOnConfirmListener(new RepeatDayDialog.onConFirmListener() {
            @Override
            public void setOnConfirmListener() {
                if (Util.isLocal(nextDay) || CalendarUtil.isExceed(childBean, nextDay)) {
                    //到时间了，就完成
                    if (toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setDone(true);
                    LoadIng();
                } else {
                    //操作完成就顺延
                    if (toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setDone(true);
                    LoadIng();
                }
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new RepeatDayDialog.onCancelListener() {
            @Override
            public void setOnCancelListener() {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        if (!activity.isFinishing()) {
            mdialog.show();
        }
    }

    /**
     * Shared progress dialog for fetch, download and load. It is created in GoStandy, setStatus or
     * LoadImage and dismissed by insertCompleted.
     */
    private DownloadLoadingDialog downloadLoading;
    /**
     * Listener for the download queue, in which only completed and error act. Each adds one entry
     * to integers, and when the count reaches taskSize while the dialog is showing, the counters
     * reset and message 1 fills the editor. Example: taskSize 3 with two completions and one error
     * reaches 3 and loads, and the failed image is skipped.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // A completed download is recorded in AliOssImageUtils by its object key, taken from
            // the task tag.
            integers.add(0);
            AliOssImageModel model = new AliOssImageModel();
            model.setAli_oss_object_key((String) task.getTag());
            AliOssImageUtils.getInstance().insert(model);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadLoading.isShowing()) {
                        downloadLoading.setText("下载" + integers.size() + "/" + taskSize);
                    }
                    // The final step requires downloadLoading to be showing. Its text shows the
                    // count so far over taskSize.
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
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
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
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }
    };
    /**
     * Number of downloads in the current queue, reset to 0 after the last one finishes.
     */
    private int taskSize = 0;
    /**
     * Holds one entry per finished or failed download. Only its size is used.
     */
    private List<Integer> integers = new ArrayList<>();
}
