/*
 * Edits one chunk of a to-do note in a RichEditText, saves it through the StandByUntils and
 * StandByChildUntils helpers, and may then sync it to the server. The int `type` from the Intent
 * picks the mode: 0 makes a new note and its first chunk, 1 adds a new chunk to the note whose id
 * is in ChunkId, and any other value reloads the stored chunk whose id is ChunkId. A save runs
 * LoadIng, which copies each newly picked image into KeyUtil.appFile under an MD5-based name and
 * turns the '###'-separated editor text into version-101 content JSON. LoadIng then posts message
 * 0 to the sumit handler, so Submit writes the beans and picks a sync path. The fields childBean,
 * ChunkId, content and contentJson carry state across these steps and the network callbacks, and
 * the save paths close the screen with finish().
 */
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
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.StandByLoadBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.fragment.StandByFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.greendao.StandByChildUntils;
import com.solbeto.aiyanote.greendao.StandByUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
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
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Relies on BaseActivity for the inherited activity, context and TAG fields and for finish(View),
 * which it overrides.
 */
public class EditStandByActivity extends BaseActivity {
    private RelativeLayout mainLayout;
    private LinearLayout BottomLayout;
    private LinearLayout titleLayout;
    private ImageView ivBack;
    private ImageView tvRemind, tvTop;
    private TextView tvSubmit;

    //内容区域布局
    private RelativeLayout contentLayout;
    //内容编辑框
    private RichEditText etContent;
    private ImageView tvAddImg;
    /**
     * Request code checked in onActivityResult to read the Uris picked with Matisse.
     */
    private final static int CHOOSE_PHOTO = 2000;
    /**
     * Request code for EditStandByRemindActivity. Its result carries the chosen remind settings as
     * JSON under "remind".
     */
    private final static int REQUEST_CODE = 3000;
    private final static int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;
    private RelativeLayout rlmag;
    private PopupWindow popupWindow;
    /**
     * Kept as a field because the runnables posted to etContent read it by index after
     * onActivityResult has returned.
     */
    private ArrayList<Uri> mSelected;
    /**
     * During a save, content holds the raw editor text and NotecopyFile rewrites image paths in
     * it. contentJson is the JSON built from it, which Submit and the sync methods store.
     * background is the theme key saved with a new note. ChunkId is a note id for type 0 and 1,
     * and a chunk id otherwise.
     */
    private String content, background, ChunkId, contentJson;
    /**
     * Read from the Intent extras. It stays 0 when no extras arrive, which selects the new-note
     * mode.
     */
    private int type;
    private String remind_sms, remind_popup, remind_year, remind_month, remind_day, remind_hour, remind_minute;
    /**
     * While true, a keyboard that opens leaves the bottom toolbar hidden. Each keyboard close sets
     * it back to false.
     */
    private boolean isDialog;
    /**
     * Counts images copied during the current save. NotecopyFile compares it with the list size
     * and resets it to 0 once every image is done.
     */
    private int successNum = 0;
    /**
     * Counts the completion reports handled by etImage. The editor is filled when it equals the
     * list size sent in arg1.
     */
    private int loadedNum = 0;
    String CreateId;

    /**
     * Needs childBean to be set, so it runs at the end of assignViews. It reads the notify_*
     * fields, while onResume and the remind result read the remind_* fields.
     */
    public void setStatus() {
        if (childBean.getNotify_popup().equals("on") || childBean.getNotify_sms().equals("on")) {
            tvRemind.setImageResource(R.mipmap.standby_remind_icon);
        } else {
            tvRemind.setImageResource(R.mipmap.standby_remind_icon_cancel);

        }
        //设置是否置顶
        if (childBean.getTop().equals("on")) {
            tvTop.setImageResource(R.mipmap.up_icon);
        } else {
            tvTop.setImageResource(R.mipmap.up_icon_cancel);
        }
    }

    /**
     * Tests the editor text as content JSON before handing control to BaseActivity's finish(View).
     */
    @Override
    public void finish(View view) {
        if (TextUtils.isEmpty(getContentJson(getEditData()))) {
            StandByChildUntils.getInstance().delete(childBean);
            finish();
        } else {
            super.finish(view);
        }

    }

    /**
     * The chunk being edited. Types 0 and 1 build it fresh, other types load it from the database,
     * and every save path changes and stores this one object.
     */
    StandBysChildBean childBean;
    StandBysChildBean oldchildBean;

    //广播注册
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StandByFragment.DELETE_TEAM);
        filter.addAction(StandByFragment.CREATE_NOTE);
        registerReceiver(receiver, filter);
    }

    private boolean istop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        registerReceiver();
        setContentView(R.layout.standby_edit_activity);
        assignViews();
    }

    /**
     * Binds the views and wires the listeners, then builds or loads childBean for the current type
     * and applies the theme and icons that depend on it.
     */
    private void assignViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvRemind = (ImageView) findViewById(R.id.tvRemind);
        tvTop = (ImageView) findViewById(R.id.tvTop);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        etContent = (RichEditText) findViewById(R.id.richEditText);
        BottomLayout = (LinearLayout) findViewById(R.id.BottomLayout);
        tvAddImg = (ImageView) findViewById(R.id.tvAddImg);
        rlmag = (RelativeLayout) findViewById(R.id.rlmag);

        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole childBean as JSON so the remind screen can start from its
                // current values. Only the remind fields are copied back in onActivityResult.
                String s = JSONObject.toJSONString(childBean);
                Intent intent = new Intent(EditStandByActivity.this, EditStandByRemindActivity.class);
                intent.putExtra("Chunk_id", ChunkId);
                intent.putExtra("type", type);
                intent.putExtra("remindDate", "");
                intent.putExtra("bean", s);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips top between "on" and "off" and stamps top_at with the current time when
                // turned on, or 0L when turned off. For example, off becomes on with top_at set to
                // now. The change is kept only in childBean until a save stores it.
                String s;
                if (childBean.getTop().equals("on")) {
                    s = "off";
                    childBean.setTop(s);
                    childBean.setTop_at(childBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0L);
                } else {
                    s = "on";
                    childBean.setTop(s);
                    childBean.setTop_at(childBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0L);
                }
                if (childBean.getTop().equals("on")) {
                    tvTop.setImageResource(R.mipmap.up_icon);
                } else {
                    tvTop.setImageResource(R.mipmap.up_icon_cancel);
                }

            }
        });

        // When the keyboard opens, BottomLayout is shown and rlmag gets a 50 dp bottom margin,
        // unless isDialog is set. When it closes, the margin goes back to 0 and the toolbar is
        // hidden.
        KeyboardChangeListener listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean show, int height) {
                if (show) {
                    //弹出
                    if (!isDialog) {
                        Log.i("键盘", "弹出");
                        BottomLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams paramsLX = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                        paramsLX.setMargins(0, 0, 0, Util.dip2px(activity, 50));//四个参数按顺序分别是左上右下
                        rlmag.setLayoutParams(paramsLX);
                    }
                }
                if (!show) {
                    //关闭
                    Log.i("键盘", "关闭");
                    RelativeLayout.LayoutParams paramsLX = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                    paramsLX.bottomMargin = 0;
                    paramsLX.setMargins(0, 0, 0, Util.dip2px(activity, 0));//四个参数按顺序分别是左上右下
                    rlmag.setLayoutParams(paramsLX);
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }
            }
        });
        //焦点监听
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.i("焦点", "是否有焦点====" + b);
                // Losing focus closes the soft keyboard for the editor.
                if (!b) {
                    KeyboardUtil.closeSoftKeyboard(view);
                }
            }
        });
        // showEditData enables undo/redo again after it fills the editor, for the edit mode that
        // loads content.
        etContent.setUndoRedoEnable(true);
        // New note: ChunkId becomes the current time in millis as a string. It serves both as the
        // note id Submit stores and as this chunk's own id. The default theme key is "theme4". The
        // sort is one more than the largest stored for that fresh id.
        if (type == 0) {
            ChunkId = SystemUtil.getcurrentTimeMillis();
            //设置背景颜色
            setBackgroundColore("theme4");
            childBean = new StandBysChildBean();
            childBean.setChunk_id(ChunkId);
            childBean.setRemind_sms("off");
            childBean.setRemind_popup("off");
            childBean.setTop("off");
            childBean.setDone("off");
            //获取排序
            childBean.setSort(StandByChildUntils.getInstance().selectMaxSort(ChunkId) + 1);
            childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            LogUtil.i("id=====" + ChunkId);
        } else if (type == 1) {
            LogUtil.i("id=====" + ChunkId);
            setBackgroundColore(StandByUntils.getInstance().selectNoteId(ChunkId).getTheme());
            childBean = new StandBysChildBean();
            childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
            childBean.setNote_id(ChunkId);
            childBean.setRemind_sms("off");
            childBean.setRemind_popup("off");
            childBean.setTop("off");
            childBean.setDone("off");
            istop = childBean.getTop().equals("on");
            childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            childBean.setSort(StandByChildUntils.getInstance().selectMaxSort(ChunkId) + 1);
        } else {
            LogUtil.i("id=====" + ChunkId);
            childBean = StandByChildUntils.getInstance().selectChunkId(ChunkId);
            //获取背景颜色
            setBackgroundColore(background);
            //获取本地图片
            downloadImage();
        }
        //设置状态
        setStatus();
        // Each text change refreshes the submit button background through changBt.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changBt();
            }
        });
    }

    /**
     * Shows fast_submit_bg while the editor holds any text and fast_unsubmit_bg when it is empty.
     */
    public void changBt() {
        if (!TextUtils.isEmpty(etContent.getText())) {
            if (!TextUtils.isEmpty(etContent.getText())) {
                tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
            } else {
                tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
            }
        } else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    //从服务端下载图片
    public void downloadImage() {
        // Parses the stored chunk JSON and lists the filepath of each type-1 entry for which
        // Util.isLocal returns false. These names are looked up under KeyUtil.appFile.
        WordContent wordContent = (WordContent) JsonUtil.getBean(childBean.getContent(), WordContent.class);
        List<WordContent.ContentBean> content;
        content = wordContent.getContent();
        // A null content list counts as empty, so the list of names stays empty and showEditData
        // runs at once.
        if (content == null) {
            content = new ArrayList<>();
        }
        List<String> standbyList = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getType() == 1) {
                //判断本地是否存在
                if (!Util.isLocal(content.get(i).getFilepath())) {
                    standbyList.add(content.get(i).getFilepath());
                }
            }
        }
        // With nothing to fetch, the editor is filled at once. Otherwise filling waits until
        // every entry has reported through etImage.
        if (standbyList.size() == 0) {
            showEditData();
        }
        // Example: with three listed images, one already on disk, that one reports at once and two
        // LoadImage threads report later. loadedNum reaches 3 on the third message 1.
        for (int z = 0; z < standbyList.size(); z++) {
            LogUtil.i("图片数量===" + standbyList.get(z));
            File file = new File(KeyUtil.appFile, standbyList.get(z));
            if (!Util.fileIsExists(file)) {
                LoadImage(standbyList.get(z), z, standbyList.size());

            } else {
                // An entry already on disk reports at once.
                etImage.sendMessage(etImage.obtainMessage(1, standbyList.size(), 0));
            }
        }
    }

    //图片加载完成刷新显示
    Handler etImage = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    LogUtil.i("正在下载");
                    break;
                // Message 1 is sent once per listed image, with the list size in arg1. The last
                // of them refills the editor.
                case 1:
                    LogUtil.i("下载完成");
                    // loadedNum keeps counting across messages, and only the report that brings it
                    // equal to arg1 fills the editor.
                    if (++loadedNum == message.arg1) {
                        showEditData();
                    }
                    break;
            }
            return false;
        }
    });

    //加载图片
    public void LoadImage(String nameId, int postion, int count) {
        LogUtil.i("执行中======" + postion + "=====执行次数" + count);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE for width and height is Glide's Target.SIZE_ORIGINAL, so the
                // file is downloaded at its full size.
                FutureTarget<File> future = Glide.with(context)
                        .load(AliOssUtil.getInstance().getUrl(nameId))
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                try {
                    File cacheFile = future.get();
                    String path = cacheFile.getAbsolutePath();
                    File appDir = new File(KeyUtil.appFile);
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    LogUtil.i("cacheFile=============" + cacheFile);
                    String str = nameId;
                    File fileOss = new File(appDir, str);
                    // The copy is skipped when the target already exists, for example when the
                    // same name appears twice in the list.
                    if (!Util.fileIsExists(fileOss)) {
                        Util.copyFile(path, fileOss.getPath());
                    }

                    LogUtil.i("复制路径填充 ===========" + (fileOss.getPath()));
                    Message message = new Message();
                    // Every entry reports completion with message 1 and the list size in arg1.
                    message.what = 1;
                    message.arg1 = count;
                    message.obj = fileOss.getPath();
                    etImage.sendMessage(message);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // A failed download still sends message 1 with the count, so the other images
                    // can still bring loadedNum to the total.
                    etImage.sendMessage(etImage.obtainMessage(1, count, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * With no extras, background and ChunkId stay null and type stays 0, which is the new-note
     * mode.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        background = bundle.getString("background");
        ChunkId = bundle.getString("ChunkId");
        type = bundle.getInt("type");
    }

    /**
     * 进入页面
     *
     * @param activity
     */
    public static void gotoActivity(Activity activity, String background, String ChunkId, int type) {
        Intent intent = new Intent(activity, EditStandByActivity.class);
        intent.putExtra("background", background);
        intent.putExtra("ChunkId", ChunkId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Passes no ChunkId, so only type 0, which makes its own id, has the id it needs.
     */
    public static void gotoActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, EditStandByActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity, String background, int type) {
        Intent intent = new Intent(activity, EditStandByActivity.class);
        intent.putExtra("background", background);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    //主题颜色设置
    public void setBackgroundColore(String skincolor) {
        Log.i("color", "颜色====skincolor" + skincolor);

        ThemeBean themeBean = ThemeUntil.getThemeStr(activity, skincolor);
        titleLayout.setBackgroundColor(Color.parseColor(themeBean.getTitlecolor()));
        contentLayout.setBackgroundColor(Color.parseColor(themeBean.getContentcolor()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean)));
            //状态栏文字颜色
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeBean));
        }
        // Storing the key here is what lets Submit and the sync callbacks save the chosen theme
        // with a new note.
        background = skincolor;
    }


    /**
     * Dispatches by view id. For back and submit, Util.isFastClick() stops a second save from
     * starting while the first one runs.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //退出编辑页面，并保存数据
            case R.id.ivBack:
                // With an empty editor the screen closes without saving anything.
                if (TextUtils.isEmpty(getEditData())) {
                    finish();
                    return;
                }
                if (!Util.isFastClick()) {
                    LoadIng();
                }

                break;
            case R.id.tvAddImg:
                // The cursor position is saved before the permission request and the album run,
                // because the images are inserted at SelectEnd when they come back.
                SelectEnd = etContent.getSelectionEnd();
                // addPhoto runs only when every requested permission is granted. A permanent
                // denial opens the system permission page instead.
                XXPermissions.with(this)
                        // 申请多个权限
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
                                    XXPermissions.startPermissionActivity(EditStandByActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;
            //撤销
            case R.id.tvUndo:
                etContent.undo();
                break;
            //重做
            case R.id.tvRedo:
                etContent.redo();
                break;
            //提交
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(getEditData())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                StandBysBean notesBean;
                notesBean = StandByUntils.getInstance().selectNoteId(ChunkId);
                // Type 1 needs the parent note to still exist, so it stops here before any files
                // are copied. Submit checks the same thing again.
                if (type == 1) {
                    if (notesBean == null) {
                        ToastUtil.show("便签不存在");
                        finish();
                        return;
                    }
                }
                if (!Util.isFastClick()) {
                    LoadIng();
                }
                break;
        }

    }

    /**
     * Snapshots the editor text into content. Text without "###" has no images, and its JSON goes
     * straight to Submit through message 0.
     */
    private void LoadIng() {
        content = getEditData();
        if (!content.contains("###")) {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
            return;
        }
        // Pieces between "###" marks that contain "/storage" are newly picked device paths. Stored
        // images hold bare file names and are left alone. Example:
        // "hi###/storage/emulated/0/a.jpg###" gives a list with one path.
        String[] arr = content.split("###");
        List<String> stringList = new ArrayList<>();
        for (String p : arr) {
            if (!TextUtils.isEmpty(p)) {
                if (p.contains("/storage")) {
                    stringList.add(p);
                }
            }
        }
        // If every image is already stored by name, nothing is copied and the save goes on at
        // once.
        if (stringList.isEmpty()) {
            contentJson = getContentJson(content);
            sumit.sendEmptyMessage(0);
            return;
        }
        // Starts the chain at index 0. NotecopyFile calls compressImage with pos + 1 until all
        // entries are done.
        compressImage(stringList, 0);
    }

    /**
     * Handles one image per call. The chain is recursive, so its depth equals the number of new
     * images.
     */
    private void compressImage(List<String> imgList, int pos) {
        String imgpath = imgList.get(pos);
        ailiOss(activity, imgpath, imgList, pos);
    }

    /**
     * Sends the path to NotecopyFile for GIF and non-GIF images alike.
     */
    public void ailiOss(Context context, final String mImage, final List<String> imgList, final int pos) {
        File file = new File(mImage);
        if (mImage.contains(".gif")) {
            NotecopyFile(file, imgList, pos);
        } else {
            NotecopyFile(file, imgList, pos);
        }
    }

    /**
     * Cursor end recorded when the add-image button was pressed. Album results are inserted at
     * this offset.
     */
    private int SelectEnd = 0;

    /**
     * Names the copy by the MD5 of the file's bytes plus the last four characters of the path. For
     * example, "/storage/.../IMG_1.png" with MD5 "ab12" becomes "ab12.png". Every occurrence of
     * the full path in content is replaced by that name, so the saved JSON holds names only, and
     * pictures with the same bytes share one file.
     */
    private void NotecopyFile(File file, List<String> imgList, int pos) {
        String mImage = file.getPath();
        LogUtil.i("file ===========" + file);
        String substring = mImage.substring(mImage.length() - 4);
        String md5 = MD5Utils.getFileMD5(file);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(md5);
        stringBuilder.append(substring);
        String name = stringBuilder.toString();
        LogUtil.i("本地拷贝 ===========" + file);
        // replaceBuffer swaps every occurrence, so an image inserted twice is renamed in a single
        // pass. Its second list entry then finds nothing left to replace.
        content = replaceBuffer(content, mImage, name);

        File appDir = new File(KeyUtil.appFile);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File fileOss = new File(appDir, name);
        if (!Util.fileIsExists(fileOss)) {
            Util.copyFile(mImage, fileOss.getPath());
            LogUtil.i("提交时图片不存在 " +fileOss);
        }else {
            LogUtil.i("提交时图片存在");
        }
        // StringUtils.ChangeMagnify is given the old path, the stored copy and the editor, so the
        // editor can follow the rename.
        StringUtils.ChangeMagnify(mImage,fileOss.getPath(), etContent);

        LogUtil.i("name ===========" + fileOss);
        LogUtil.i("复制路径 ===========" + fileOss.getPath());
        ++successNum;
        LogUtil.i("successNum ===========" + successNum);
        // Example: with two images, the first call makes successNum 1 and moves on to pos 1. The
        // second call makes it 2, equal to the size, so it resets the counter, builds contentJson
        // and posts message 0.
        if (successNum == imgList.size()) {
            LogUtil.i("全部上传 111111===========");
            successNum = 0;
            contentJson = getContentJson(content);
            LogUtil.i("提交的jsoncontent=====" + contentJson);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
        } else {
            compressImage(imgList, pos + 1);
        }
    }

    //替换字符串
    public static String replaceBuffer(String source, String oldString, String newString) {
        LogUtil.i("替换字符:" + source + "\n" + oldString + "\n" + newString);
        if (source == null || oldString == null || newString == null) {
            return null;
        }
        StringBuffer sbu = new StringBuffer("");
        int offset = 0;
        offset = source.indexOf(oldString);
        while (offset != -1) {
            sbu.append(source.substring(0, offset) + newString);
            source = source.substring(offset + oldString.length());
            offset = source.indexOf(oldString);
        }
        sbu.append(source);
        String re = sbu.toString();
        LogUtil.i("替换后字符:" + re);
        return re;
    }

    /**
     * 提交
     */
    public void Submit() {
        // The formatted time becomes the new note's title when the KeyUtil.TitleIsNow preference
        // is true.
        String timeDate = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        String cTime = SystemUtil.getcurrentTimeMillis();
        StandBysBean notesBean;
        notesBean = StandByUntils.getInstance().selectNoteId(ChunkId);
        if (type == 1) {
            if (notesBean == null) {
                ToastUtil.show("便签不存在");
                finish();
                return;
            }
        }
        //判断是编辑还是新增
        if (type == 0) {
            StandBysBean standBysBean = new StandBysBean();
            standBysBean.setTheme(background);
            standBysBean.setNote_id(ChunkId);
            standBysBean.setTitle(!SPUtil.getBoolean(KeyUtil.TitleIsNow) ? "未命名" : timeDate);
            standBysBean.setTop("off");
            standBysBean.setTeam_id("");
            standBysBean.setTeam_role("");
            standBysBean.setPrivacy("off");
            standBysBean.setVisibility("on");
            standBysBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            standBysBean.setDelete_at(0L);
            StandByUntils.getInstance().insert(standBysBean);

            childBean.setContent(contentJson);
            childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            childBean.setDone("off");
            childBean.setNote_id(ChunkId);
            childBean.setSort(StandByChildUntils.getInstance().selectMaxSort(ChunkId) + 1);
            StandByChildUntils.getInstance().insert(childBean);
        } else if (type == 1) {
            childBean.setContent(contentJson);
            childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            //把当前的事件块在设置为存在
            childBean.setDelete_at(0L);
            StandByChildUntils.getInstance().insert(childBean);
        } else {
            childBean.setContent(contentJson);
            childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
            StandByChildUntils.getInstance().update(childBean);
        }
        // When Util.isVip() returns false, a popup alarm is scheduled through SetAlarmTimer if
        // notify_popup is "on".
        if (!Util.isVip()) {
            if (childBean.getNotify_popup().equals("on")) {
                SetAlarmTimer.SetStandyBy(childBean);
            }
        }
        // When Util.isVip() returns false, the save ends after the local write and nothing is sent
        // to the server.
        if (!Util.isVip()) {
            finish();
            return;
        }
        // Without images, or without a network, the chunk syncs straight away through Http.
        // Otherwise "create" is appended to the chunk's status list in standbyString2 and
        // LoadImageService gets the note id to do the upload, and the activity closes right away.
        List<String> imgList = StringUtils.getImageList(childBean.getContent());
        if (imgList.size() == 0) {
            Http();
        } else if (!NetUtil.isNetConnected(activity)) {
            Http();
        } else {
            List<String> create_note = ConversionBean.StatusConversion(childBean.getStandbyString2());
            create_note.add("create");
            String note_id = JSONObject.toJSONString(create_note);
            childBean.setStandbyString2(note_id);
            StandByChildUntils.getInstance().update(childBean);
            LogUtil.i("新建的数据块======" + childBean);
            Intent intent = new Intent(BaseApplication.getInstance(), LoadImageService.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "TodoChunk");
            bundle.putString("id", childBean.getNote_id());
            bundle.putBoolean("team", false);
            bundle.putBoolean("Exprot", false);
            intent.putExtras(bundle);
            startService(intent);
            finish();
        }
    }

    /**
     * Picks the server call by mode: 0 sends the new note with its chunk, 1 the new chunk, and any
     * other value an update.
     */
    public void Http() {
        if (type == 0) {
            BlockAndStandy();
        } else if (type == 1) {
            Block();
        } else {
            Upate();
        }
    }

    //更新
    public void Upate() {
        String cTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        List<StandBysBean> notesBeanList = new ArrayList<>();
        childBean.setContent(contentJson);
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
        if (standBysBean.getServer_id() == null || TextUtils.isEmpty(standBysBean.getServer_id())) {
            Block();
        } else {
            if (childBean.getServer_id() == null || TextUtils.isEmpty(childBean.getServer_id())) {
                createBolck();
            } else {
                HttpRequest.getSingleton().okhttpPut(Api.getSingleton().ToDoUpdate(childBean), new HttpRequest.CallBack() {
                    @Override
                    public void onSuccess(String str) {
                        JSONObject jsonObject = JSONObject.parseObject(str);
                        Long update_at = jsonObject.getLong("update_at");
                        childBean.setUpdate_at(update_at);
                        childBean.setStandbyString2("");
                        StandByChildUntils.getInstance().update(childBean);
                        finish();
                    }

                    @Override
                    public void onFailed(String str) {
                        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        StandByChildUntils.getInstance().update(childBean);
                        finish();
                    }
                });
            }
        }

    }

    //更新
    public void Block() {
        String cTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        List<StandBysChildBean> childList = new ArrayList<>();
        childBean.setContent(contentJson);
        childBean.setSort(StandByChildUntils.getInstance().selectMaxSort(childBean.getNote_id()) + 1);
        StandByChildUntils.getInstance().insert(childBean);
        childList.add(childBean);
        StandBysBean FatherBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
        LogUtil.i("父bean===" + FatherBean.toString());
        if (FatherBean.getServer_id() == null || TextUtils.isEmpty(FatherBean.getServer_id())) {
            List<StandBysChildBean> finalChildBeanList = StandByChildUntils.getInstance().selectNoteId(childBean.getNote_id());
            // On success the local note row is deleted and inserted again under the server's
            // note_id, with the server's create_at and the old title, top, privacy, visibility and
            // local_at.
            HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(FatherBean, finalChildBeanList), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String str) {
                    JSONObject jso = JSONObject.parseObject(str);
                    String note_id = jso.getString("note_id");
                    Long update_at = jso.getLong("create_at");
                    StandByUntils.getInstance().delete(FatherBean);
                    StandBysBean standBysBean = new StandBysBean();
                    standBysBean.setTheme(background);
                    standBysBean.setNote_id(note_id);
                    standBysBean.setServer_id(note_id);
                    String cTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                    standBysBean.setTitle(FatherBean.getTitle());
                    standBysBean.setTop(FatherBean.getTop());
                    standBysBean.setTop_at(FatherBean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0L);
                    standBysBean.setTeam_id("");
                    standBysBean.setTeam_role("");
                    standBysBean.setPrivacy(FatherBean.getPrivacy());
                    standBysBean.setVisibility(FatherBean.getVisibility());
                    standBysBean.setServer_id(note_id);
                    standBysBean.setCreate_at(update_at);
                    standBysBean.setUpdate_at(update_at);
                    standBysBean.setDelete_at(0L);
                    standBysBean.setLocal_at(FatherBean.getLocal_at());
                    StandByUntils.getInstance().insert(standBysBean);
                    JSONArray jsonArray = (JSONArray) JSON.parse(jso.getString("chunk_ids"));
                    for (int i = 0; i < jsonArray.size(); i++) {
                        finalChildBeanList.get(i).setChunk_id((String) jsonArray.get(i));
                        finalChildBeanList.get(i).setContent(finalChildBeanList.get(i).getContent());
                        finalChildBeanList.get(i).setUpdate_at(update_at);
                        finalChildBeanList.get(i).setDone("off");
                        finalChildBeanList.get(i).setNote_id(note_id);
                        finalChildBeanList.get(i).setServer_id((String) jsonArray.get(i));
                        StandByChildUntils.getInstance().update(finalChildBeanList.get(i));
                        if (!Util.isVips()) {
                            //设置提醒
                            SetAlarmTimer.SetStandyBy(finalChildBeanList.get(i));
                        }
                    }
                    //即将离开便签详情页面时，将StandByDetailedActivity的参数noteId重置为本次正在编辑的noteId
                    StandByDetailedActivity.NoteId = note_id;

                    //查询该便签的所在文件夹id
                    String note_id1 = FatherBean.getNote_id();
                    // The folder link is looked up by the old local note id. When there is none,
                    // folder_id1 stays "". The link is then moved to the new note through
                    // moveFolder, and either callback closes the screen.
                    NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id1);
                    String folder_id1 = "";
                    if (noteWithinFolderBean != null) {
                        folder_id1 = noteWithinFolderBean.getFolder_id();
                    }
                    //moveNoteToFolder
                    String finalFolder_id = folder_id1;
                    NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                    FolderOperationUtil.getInstance().moveFolder(finalFolder_id, standBysBean, new FolderOperationUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            finish();
                        }
                    });
                }

                // On failure the chunk stays stored locally with the current time. An alarm is set
                // when Util.isVips() returns false.
                @Override
                public void onFailed(String str) {
                    childBean.setContent(contentJson);
                    childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    StandByChildUntils.getInstance().update(childBean);
                    if (!Util.isVips()) {
                        //设置提醒
                        SetAlarmTimer.SetStandyBy(childBean);
                    }
                    finish();
                    LogUtil.i(str);
                }
            });

        } else {
            createBolck();
        }


    }

    //事件块新建
    public void createBolck() {
        List<StandByLoadBean> standByLoadBeans = new ArrayList<>();
        StandByLoadBean standByLoadBean = new StandByLoadBean();
        standByLoadBean.setContent(childBean.getContent());
        standByLoadBean.setRemind_sms(childBean.getRemind_sms());
        standByLoadBean.setRemind_popup(childBean.getRemind_popup());
        standByLoadBean.setRemind_year(childBean.getRemind_year());
        standByLoadBean.setRemind_month(childBean.getRemind_month());
        standByLoadBean.setRemind_day(childBean.getRemind_day());
        standByLoadBean.setRemind_hour(childBean.getRemind_hour());
        standByLoadBean.setRemind_minute(childBean.getRemind_minute());
        standByLoadBean.setRemind_user_ids(childBean.getRemind_user_ids());
        standByLoadBean.setSort(childBean.getSort());
        standByLoadBean.setTop(childBean.getTop());
        standByLoadBean.setDone(childBean.getDone());
        standByLoadBeans.add(standByLoadBean);
        // Posts the single chunk to its note. On success the server's chunk_id becomes both
        // chunk_id and server_id, and both timestamps take the server's create_at. The team id is
        // copied from the parent note when Util.isLocal returns false for it.
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoChunk(childBean, childBean.getNote_id()), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String str) {
                StandBysBean item = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
                JSONObject jsonObject = JSONObject.parseObject(str);
                String chunk_id = jsonObject.getString("chunk_id");
                Long create_at = jsonObject.getLong("create_at");
                if (!Util.isLocal(item.getTeam_id())) {
                    childBean.setTeam_id(item.getTeam_id());
                }
                childBean.setCreate_at(create_at);
                childBean.setUpdate_at(create_at);
                childBean.setChunk_id(chunk_id);
                childBean.setServer_id(chunk_id);
                StandByChildUntils.getInstance().insert(childBean);
                finish();
            }

            @Override
            public void onFailed(String str) {
                childBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                StandByChildUntils.getInstance().insert(childBean);
                finish();
            }
        });
    }

    //更新
    public void BlockAndStandy() {
        LogUtil.i("contentJson======" + contentJson);
        String cTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        List<StandBysChildBean> childList = new ArrayList<>();
        childBean.setContent(contentJson);
        childBean.setSort(1);
        StandByChildUntils.getInstance().insert(childBean);
        childList.add(childBean);
        StandBysBean oldBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id());
        LogUtil.i("便签========" + oldBean);
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().ToDoNote(oldBean, childList), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String str) {
                LogUtil.i(str);
                JSONObject jso = JSONObject.parseObject(str);
                String note_id = jso.getString("note_id");
                Long update_at = jso.getLong("update_at");
                // The note is inserted again under the server note_id with default flags. The loop
                // then moves childBean onto the returned chunk id and the new note_id.
                StandBysBean standBysBean = new StandBysBean();
                standBysBean.setTheme(background);
                standBysBean.setNote_id(note_id);
                String cTime = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
                standBysBean.setTitle(oldBean.getTitle());
                standBysBean.setTop("off");
                standBysBean.setTeam_id("");
                standBysBean.setTeam_role("");
                standBysBean.setPrivacy("off");
                standBysBean.setVisibility("on");
                standBysBean.setServer_id(note_id);
                standBysBean.setCreate_at(update_at);
                standBysBean.setUpdate_at(update_at);
                standBysBean.setDelete_at(0L);
                standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                StandByUntils.getInstance().insert(standBysBean);
                JSONArray jsonArray = (JSONArray) JSON.parse(jso.getString("chunk_ids"));
                for (int i = 0; i < jsonArray.size(); i++) {
                    childBean.setChunk_id((String) jsonArray.get(i));
                    childBean.setContent(childList.get(i).getContent());
                    childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    childBean.setDone("off");
                    childBean.setNote_id(note_id);
                    childBean.setServer_id((String) jsonArray.get(i));
                    StandByChildUntils.getInstance().update(childBean);
                    if (!Util.isVips()) {
                        //设置提醒
                        SetAlarmTimer.SetStandyBy(childBean);
                    }
                }
                //即将离开便签详情页面时，将StandByDetailedActivity的参数noteId重置为本次正在编辑的noteId
                StandByDetailedActivity.NoteId = note_id;
                //查询该便签的所在文件夹id
                String note_id1 = oldBean.getNote_id();
                NoteWithinFolderBean noteWithinFolderBean = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(note_id1);
                String folder_id = "";
                if (noteWithinFolderBean != null) {
                    folder_id = noteWithinFolderBean.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(noteWithinFolderBean);
                FolderOperationUtil.getInstance().moveFolder(folder_id, standBysBean, new FolderOperationUtil.CallBack() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        finish();
                    }
                });
            }

            @Override
            public void onFailed(String str) {
                StandBysBean standBysBean = new StandBysBean();
                standBysBean.setTheme(background);
                standBysBean.setNote_id(ChunkId);
                // Same title rule as Submit: the formatted time when TitleIsNow is true, otherwise
                // "未命名".
                standBysBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? cTime : "未命名");
                standBysBean.setTop("off");
                standBysBean.setTeam_id("");
                standBysBean.setTeam_role("");
                standBysBean.setPrivacy("off");
                standBysBean.setVisibility("on");
                standBysBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                standBysBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                standBysBean.setDelete_at(0L);
                standBysBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
                StandByUntils.getInstance().insert(standBysBean);

                // Taken from contentJson, so image entries hold the stored file names.
                childBean.setContent(contentJson);
                childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                childBean.setDone("off");
                childBean.setNote_id(ChunkId);
                StandByChildUntils.getInstance().update(childBean);
                if (!Util.isVips()) {
                    //设置提醒
                    SetAlarmTimer.SetStandyBy(childBean);
                }
                finish();
            }
        });

    }

    /**
     * At 9 or more images already in the editor nothing opens. Otherwise the album allows 1 pick
     * when RoleCheckUtil.isFree() is true and 9 minus the current count when it is not. For
     * example, 4 images allow 5 more.
     */
    public void addPhoto() {
        int imageCount = TextParsingHelper.getNoteImageCount(etContent.getText());
        if (imageCount >= 9) {
            ToastUtil.show(activity.getResources().getString(R.string.max_insert_image_count));
            return;
        }
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider").setCount(RoleCheckUtil.isFree() ? 1 : 9 - imageCount).filter("gif")
                .setGif(true).start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        for (int i = 0; i < photos.size(); i++) {
                            int finali = i;
                            // Each insertion is posted to etContent, so it runs on the UI queue
                            // after the album has returned. All picks go in at SelectEnd.
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(photos.get(finali).path), photos.get(finali).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(final String imagePath, final NoteSpan noteSpan) {//imagePath为图片本地路径
                                            //点击后获取焦点会弹出键盘
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                                // Stops the focus taken by the tap from bringing up
                                                // the keyboard. The menu dialog's dismiss listener
                                                // turns it back on.
                                                etContent.setShowSoftInputOnFocus(false);

                                            }
                                            hintKbTwo();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showMenuDialog(imagePath, noteSpan);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO) {
            // 图片选择结果回调
            if (resultCode == RESULT_OK) {
                // Matisse returns content Uris. Each one is turned into a file path with
                // FileUtils.getRealFilePath before it is inserted at SelectEnd.
                mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
                for (int i = 0; i < mSelected.size(); i++) {
                    int finali = i;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(finali))), FileUtils.getRealFilePath(activity, mSelected.get(finali)), SelectEnd, new OnImageNoteClickListener() {
                                @Override
                                public void onClick(final String imagePath, final NoteSpan noteSpan) {//imagePath为图片本地路径
                                    //点击后获取焦点会弹出键盘
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        etContent.setShowSoftInputOnFocus(false);
                                    }
                                    showMenuDialog(imagePath, noteSpan);

                                }
                            });
                        }
                    });

                    Log.d("最后index", "是不是: " + (i == mSelected.size() - 1));
                    Log.d("Matisse", "mSelected: " + mSelected);
                }
                Log.i("图片路径", "图片路径=============" + getEditData());

            }
        }
        // Request code 1025 checks RECORD_AUDIO and READ_EXTERNAL_STORAGE again and opens the
        // album only when both are granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

            // The local variable shadows the field, so this.childBean is the edited chunk. Only
            // the remind fields are copied, which leaves content and top as they were.
            StandBysChildBean childBean = (StandBysChildBean) JsonUtil.getBean(data.getStringExtra("remind"),StandBysChildBean.class);
            this.childBean.setRemind_sms(childBean.getRemind_sms());
            this.childBean.setRemind_popup(childBean.getRemind_popup());
            this.childBean.setRemind_year(childBean.getRemind_year());
            this.childBean.setRemind_month(childBean.getRemind_month());
            this.childBean.setRemind_day(childBean.getRemind_day());
            this.childBean.setRemind_hour(childBean.getRemind_hour());
            this.childBean.setRemind_minute(childBean.getRemind_minute());
            this.childBean.setRemind_user_ids(childBean.getRemind_user_ids());

            // onResume runs after this and checks the same fields, so the icon stays as set here.
            if (this.childBean.getRemind_popup().equals("on") || this.childBean.getRemind_sms().equals("on")) {
                tvRemind.setImageResource(R.mipmap.standby_remind_icon);
            } else {
                tvRemind.setImageResource(R.mipmap.standby_remind_icon_cancel);

            }

        }
            // Copies the remind_* strings from the result extras into the fields of the same
            // names.
            if (requestCode == 0) {
                Bundle bundle = data.getExtras();
                remind_sms = bundle.getString("remind_sms");
                remind_popup = bundle.getString("remind_popup");
                remind_year = bundle.getString("remind_year");
                remind_month = bundle.getString("remind_month");
                remind_day = bundle.getString("remind_day");
                remind_hour = bundle.getString("remind_hour");
                remind_minute = bundle.getString("remind_minute");
                LogUtil.i("remind_sms=" + remind_sms
                        + "\nremind_popup=" + remind_popup
                        + "\nremind_year=" + remind_year
                        + "\nremind_month=" + remind_month
                        + "\nremind_day=" + remind_day
                        + "\nremind_hour=" + remind_hour
                        + "\nremind_minute=" + remind_minute
                );
            }


    }

    /**
     * Text without "###", including empty text, becomes a single escaped text entry. Otherwise
     * each non-empty piece becomes an entry, and a piece containing ".jpg", ".png" or ".gif" is an
     * image kept unescaped. Example: "hi###ab.jpg###" gives content
     * [{"type":0,"text":"hi"},{"type":1,"filepath":"ab.jpg"}].
     */
    private String getContentJson(String content) {
        if (!content.contains("###")) {
            return  "{\"version\":\"101\",\"content\":" + "[" + "{\"type\":0,\"text\":\"" + Util.stringEscape(content) + "\"}" + "]" + "}";
        }
        StringBuffer sbJson = new StringBuffer("");
        String[] arr = content.split("###");
        List<String> stringList = new ArrayList<>();
        for (String p : arr) {
            if (!TextUtils.isEmpty(p)) {
                if (sbJson.length() > 0) {
                    sbJson.append(",");
                }
                if (p.contains(".jpg") || p.contains(".png") || p.contains(".gif")) {
                    sbJson.append("{\"type\":1,\"filepath\":\"" + p + "\"}");
                } else {
                    sbJson.append("{\"type\":0,\"text\":\"" + Util.stringEscape(p) + "\"}");
                }
            }
        }
        String ret = "{\"version\":\"101\",\"content\":" + "[" + sbJson.toString() + "]" + "}";
        Log.i(TAG, "re:" + ret);
        return ret;
    }


    /**
     * 展示编辑框的数据
     */
    protected void showEditData() {
        StandBysChildBean bser = StandByChildUntils.getInstance().selectChunkId(ChunkId);
        String data = bser.getContent();

        List<WordContent.ContentBean> contentBeanList = new ArrayList<>();
        Object bean = JsonUtil.getBean(data, WordContent.class);
        if (bean == null) {
            return;
        }
        WordContent wordContent = (WordContent) bean;
        List<WordContent.ContentBean> tempList = wordContent.getContent();
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        contentBeanList.addAll(tempList);

        List<com.elririx.richeditor.WordContent.ContentBean> beanList = new ArrayList<>();
        if (contentBeanList.size() == 0) {
            etContent.setUndoRedoEnable(true);
            return;
        }
        beanList = ConversionBean.BeanConVerSion(contentBeanList);
        for (int i = 0; i < beanList.size(); i++) {
            com.elririx.richeditor.WordContent.ContentBean contentBean = beanList.get(i);
            if (contentBean.getType() == 0) {
                float font_size;
                // The text-size preference scales fonts: default or unset keeps the stored size,
                // "large" multiplies by 1.1, and any other value by 1.2. The result is rounded, so
                // 16 with "large" becomes 17.6 and then 18.
                if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                    font_size = contentBean.getFont_size();
                } else if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    font_size = contentBean.getFont_size() * 1.1f;
                } else {
                    font_size = contentBean.getFont_size() * 1.2f;
                }
                int s = Math.round(font_size);
                contentBean.setFont_size(s);
                etContent.insertSpan(BaseApplication.getInstance(), contentBean);
            } else {
                // 展示图片
                File File = new File(KeyUtil.appFile, contentBean.getFilepath());
                LogUtil.i("填充的图片路径======" + File);
                boolean fileIsExists = Util.fileIsExists(File);
                if (fileIsExists) {
                    LogUtil.i("图片存在");
                    LogUtil.i("图片路径======" + File);
                    contentBean.setFilepath(File.getPath());

                    etContent.insertImageSpan(StringUtils.getMagnify(File.getPath()),
                            contentBean,
                            new OnImageNoteClickListener() {
                                @Override
                                public void onClick(final String imagePath, final NoteSpan noteSpan) {
                                    //imagePath为图片本地路径
                                    List<ImageViewInfo> photoPathlist = new ArrayList<>();
                                    ImageViewInfo imageViewInfo = new ImageViewInfo(imagePath);
                                    photoPathlist.add(imageViewInfo);
                                    LogUtil.i("图片路径=====" + imageViewInfo);
                                    LogUtil.i("是否有gif=====" + imagePath.contains(".gif"));
                                    // Tapping a loaded image opens a one-item preview at index 0,
                                    // since the list holds just this path.
                                    GPreviewBuilder.from(activity)
                                            .setData(photoPathlist)
                                            .setCurrentIndex(photoPathlist.size() - 1)
                                            .setSingleFling(true)
                                            .setDrag(false)
                                            .setType(GPreviewBuilder.IndicatorType.Dot)
                                            .start();
                                }
                            },
                            new RichEditText.onInsertCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                } else {
                    LogUtil.i("图片不存在" + File);
                }
            }
        }

        etContent.setUndoRedoEnable(true);
    }

    /**
     * 获取编辑框内容
     */
    private String getEditData() {
        String content = etContent.getText().toString();
        return content;
    }


    /**
     * Returns the path itself for file Uris and Uris without a scheme. For content Uris it reads
     * MediaStore's DATA column from the first row and closes the cursor. For any other scheme, or
     * when the query finds nothing, it returns null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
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
     * On each ACTION_DOWN outside the focused EditText the keyboard is hidden. The event is still
     * passed on in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软件盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //监听返回
    @Override
    public void onBackPressed() {
        if (type == 1) {
            StandBysBean notesBean;
            notesBean = StandByUntils.getInstance().selectNoteId(ChunkId);
            if (notesBean == null) {
                ToastUtil.show("便签不存在");
                finish();
                return;
            }
        }
        if (TextUtils.isEmpty(getEditData())) {
            if (type != 0 && type != 1) {
                if (!childBean.getContent().equals(getContentJson(getChangeEditData()))) {
                    if (!Util.isFastClick()) {
                        LoadIng();
                    }
                }
            }
            finish();
        } else {
            String s = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
            String cTime = SystemUtil.getcurrentTimeMillis();
            if (!Util.isFastClick()) {
                LoadIng();
            }
        }
    }

    /**
     * 获取编辑框内容拿到图片补充本地路径的转json
     */
    private String getChangeEditData() {
        String content = CustomHtml.getFontStyle(etContent.getText(), activity);
        List<String> stringList = new ArrayList<>();
        stringList.add(content);
        StringBuffer strData = new StringBuffer();
        String[] datalist = etContent.getText().toString().split("###");
        for (String p : datalist) {
            if (p.contains(".jpg") || p.contains(".png") || p.contains(".gif")) {
                strData.append("###");
                strData.append(Util.getPicNameFromPath(p));
                strData.append("###");
            } else {
                strData.append(p);
            }
        }
        return strData.toString();
    }

    /**
     * Refreshes the remind icon from remind_popup and remind_sms each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (childBean.getRemind_popup().equals("on") || childBean.getRemind_sms().equals("on")) {
            tvRemind.setImageResource(R.mipmap.standby_remind_icon);
        } else {
            tvRemind.setImageResource(R.mipmap.standby_remind_icon_cancel);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registerReceiver added in onCreate.
        activity.unregisterReceiver(receiver);
    }

    /**
     * 定义广播接收
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if (action.equals(StandByFragment.DELETE_TEAM)) {
                if (intent.getStringExtra("delete").equals(ChunkId)) {
                    ToastUtil.show("该便签不存在");
                    finish();
                }
            }
            //接收创建便签通知
            if (action.equals(StandByFragment.CREATE_NOTE)) {
                String id = intent.getStringExtra("id");
                String oldid = intent.getStringExtra("oldid");
                LogUtil.i("新建待办收到参数===========执行完成=======" + id + "=========老id=====" + oldid + "=============原本的id=====" + ChunkId);
                if (!Util.isLocal(oldid)) {
                    if (oldid.equals(ChunkId)) {
                        //把原有的id改为现在的新id
                        ChunkId = id;
                        //childBean设置新的id
                        if (childBean != null) {
                            childBean.setNote_id(ChunkId);
                        }
                    }
                }

            }
        }

    };

    //主动弹窗
    private void showMenuDialog(final String imagePathUrl, final NoteSpan noteSpan) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);

        //点击外部区域是否自动关闭dialog（默认为：true）
        dialog.setCanceledOnTouchOutside(true);
        //是否可以按“返回键”回退
        dialog.setCancelable(true);

        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(contentView);

        //设置dialog大小样式
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.dialogStyle;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();


        TextView tvLineFeed = (TextView) contentView.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = (TextView) contentView.findViewById(R.id.tvMagnify);
        TextView tvSave = (TextView) contentView.findViewById(R.id.tvSave);
        TextView tvDetails = (TextView) contentView.findViewById(R.id.tvDetails);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);

        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //获取光标即将删除的误差
                int SelectNow = etContent.getSelectionStart();
                etContent.ImageLineFeed(noteSpan, imagePathUrl);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //获取光标即将删除的误差
                int SelectNow = etContent.getSelectionStart();
                int SelectEnd = etContent.getSelectionEnd();
                int num = imagePathUrl.length();

                // The callback given to deleteSmallImage opens this menu again for the replaced
                // span, with keyboard-on-focus turned off as in the other image listeners.
                etContent.deleteSmallImage(StringUtils.getMagnify(imagePathUrl), noteSpan, imagePathUrl, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String imagePath, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(imagePath, noteSpan);
                    }
                });

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saves through DialogUtil.saveNewPicture only when Util.getpermission returns
                // true and the activity is not finishing.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        DialogUtil.saveNewPicture(activity, imagePathUrl);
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
                // The preview request goes through message 10 of sumit, which builds the same
                // one-item GPreviewBuilder preview used in showEditData.
                Message message = new Message();
                message.what = 10;
                message.obj = imagePathUrl;
                sumit.sendMessage(message);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                //获取光标即将删除的误差
                int SelectNow = etContent.getSelectionStart();
                int SelectEnd = etContent.getSelectionEnd();
                int num = imagePathUrl.length();

                etContent.deleteImage(noteSpan, imagePathUrl);

            }
        });
        // Turns keyboard-on-focus back on, undoing the false set by the image tap listeners,
        // however the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    etContent.setShowSoftInputOnFocus(true);
                }
            }
        });
    }


    //完成之后走的这个
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    Submit();
                    break;
                case 10:
                    String imagePathUrl = (String) message.obj;
                    List<ImageViewInfo> photoPathlist = new ArrayList<>();
                    ImageViewInfo imageViewInfo = new ImageViewInfo(imagePathUrl);
                    photoPathlist.add(imageViewInfo);
                    LogUtil.i("图片路径=====" + imageViewInfo);
                    LogUtil.i("是否有gif=====" + imagePathUrl.contains(".gif"));
                    GPreviewBuilder.from(activity)
                            .setData(photoPathlist)
                            .setCurrentIndex(photoPathlist.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                    break;
            }
            return false;
        }
    });
}
