/*
 * Edits one existing ordinary note, found by its id in the local OrdinaryUntils store, with a
 * rich-text editor, a formatting toolbar, skins and a top-right menu. On open, the note is read
 * locally, or first synced from the server for VIP users whose note has a server id. Any image
 * files missing on disk are downloaded, and the note's JSON content is rebuilt span by span into
 * ContentBuilder before it goes into the editor. On save (back, submit or export), a worker thread
 * parses the editor into FontBean items and copies each image into KeyUtil.appFile under an
 * MD5-based name. The JSON is then handed to Submit on the main thread through the sumit handler,
 * and Submit compares it with the InitialData snapshot to skip, store, sync or export. State
 * shared across threads and callbacks includes InitialData, the editable/neweditable span
 * snapshots, content/contentJson and the etImage, sumit and loading handlers, which order the
 * steps by message code.
 */
package com.solbeto.aiyanote.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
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
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.databinding.ActivityUpdateCommomNoteLayoutBinding;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.DataComparisonUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SyncImageNoteUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ColorChoseDialog;
import com.solbeto.aiyanote.view.CustomDialog;
import com.solbeto.aiyanote.view.DownloadLoadingDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for changing an ordinary note; it handles its own toolbar clicks through onClick and
 * keeps all editing state in the fields below until a save pass writes it back.
 */
public class ChangeOrdinaryActivity extends BaseActivity implements View.OnClickListener {
    private ActivityUpdateCommomNoteLayoutBinding binding;

    /**
     * Request code compared in onActivityResult to recognise results that are decoded with
     * Matisse.obtainResult.
     */
    private static final int CHOOSE_PHOTO = 2000;
    /**
     * Id used for every OrdinaryUntils lookup in this screen; getTeamNote replaces it with the id
     * returned by a successful sync.
     */
    private String note_id = "";
    private String type = "";
    /**
     * Title-bar views recoloured by setBackgroundColore; assignViews fills it before the first
     * setBackgroundColore call, which iterates over it.
     */
    private List<Object> objectViews;
    private PopupWindow popupWindow;
    /**
     * Colour strings of the span at the caret, refreshed by ChangeSpanIcon and passed as the
     * preselected colour to the two colour dialogs; empty string when the span has none.
     */
    private String TextColor;
    private String BackColor;
    /**
     * Theme currently painted on screen: taken from the intent in getBundle, then replaced at the
     * end of every setBackgroundColore call; also passed to TextParsingHelper when the editor is
     * parsed.
     */
    private ThemeBean background;
    /**
     * FontBean list parsed from the editor during a save pass; replaceBuffer rewrites its image
     * paths as each image is copied, and getContentJson serialises the final list.
     */
    private List<FontBean> content = new ArrayList<>();
    /**
     * Submit and SaveDate read it to choose between a named theme and custom colour fields, and
     * getContentViewToBitmap reads it for the export background.
     */
    private ThemeBean Theme;//保存的皮肤
    private boolean isPrivate;//保存后是否是私密的
    private boolean isTop;//保存后是否是首页置顶
    /**
     * When true, Submit never takes its no-change shortcut, and the sumit handler's message 1
     * exports instead of just closing.
     */
    private Boolean Export = false;//是否导出
    /**
     * Image paths found in content; cleared and reassigned at the start of each save pass, then
     * walked index by index by the copy chain.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Export format picked in the export dialog: isZip goes to LoadImageService as ZIP/TXT, and
     * isTxt selects the plain-text share branch in the sumit handler.
     */
    private boolean isZip = false;
    private boolean isTxt = false;
    private boolean isTeam;//保存后是否是团签

    private LoadingDialog loadingDailog;
    private boolean isShare = false;
    /**
     * Passed to finish(boolean); back, submit and both export formats set it before a save starts.
     */
    private boolean isSave = false;
    private ArrayList<Uri> mSelected;
    /**
     * Last non-zero caret position reported by the editor, used to refresh the toolbar icons after
     * a theme change.
     */
    private int SelectionCurPos = 0;
    private boolean isSetContent = false;
    /**
     * Number of queued image downloads; each completed or failed task adds one element to
     * integers, and rendering starts once integers.size() reaches taskSize.
     */
    private int taskSize = 0;
    private List<Integer> integers = new ArrayList<>();
    /**
     * Progress dialog shown while the note is fetched or images are downloaded; while it is
     * showing, back and onSaveInstanceState close the screen without saving.
     */
    private DownloadLoadingDialog downloadLoading;
    private boolean ShowSoft = false;
    /**
     * Share settings handed to ShareNoteUtil and serialised into the LoadImageService bundle under
     * noteShareStr.
     */
    private NoteShareBean noteShareBean = new NoteShareBean();
    /**
     * When true, BackJudge and onBackPressed close without saving and onSaveInstanceState stores
     * nothing; getTeamNote and assignViews set it to false.
     */
    private boolean GetHttpData = false;
    /**
     * Compared field by field against the edited values in Submit and SaveDate; refreshed by
     * setStatus, the history broadcast and getTeamNote.
     */
    private String InitialData;//初始化的数据
    private String contentJson;//成功后的数据
    /**
     * Both snapshots go to SpannableComparator.areStylesEqual, so a change in styling alone still
     * counts as an edit; editable is also the span source for countTextWithoutImageSpans.
     */
    private Editable editable;//初始化的spanbule
    private Editable neweditable;//退出时候的span
    /**
     * Caret end captured before a picker or colour dialog opens, so inserted images land where the
     * caret was at that moment.
     */
    private int SelectEnd = 0;
    /**
     * Theme in force before the latest skin change; ChangThemeTextColor uses it to tell
     * ThemeUntil.replaceTextColor whether the screen is leaving a custom theme.
     */
    private ThemeBean lastTheme = null;
    private CharSequence lastCharSequence;
    /**
     * Receives each rebuilt span during LoopShowEdit; cleared at the start of showEditData and set
     * into the editor only once, in insertCompleted.
     */
    private SpannableStringBuilder ContentBuilder = new SpannableStringBuilder();
    /**
     * False from the moment LoopShowEdit starts until insertCompleted's posted runnable runs;
     * while false, back exits without saving.
     */
    private boolean showEditComplete = false;//是否展示数据完成
    /**
     * Team state at load time; Submit sends whether isTeam now differs from it to LoadImageService
     * as the team flag.
     */
    private boolean initialisTeam;//是否是团签

    /**
     * Starts this screen with the extras getBundle reads: the theme as JSON under background, the
     * note id and the type string.
     */
    public static void gotoActivity(Activity activity, ThemeBean Theme, String note_id, String common_note) {
        Intent intent = new Intent(activity, ChangeOrdinaryActivity.class);
        intent.putExtra("background", JSONObject.toJSONString(Theme));
        intent.putExtra("note_id", note_id);
        intent.putExtra("type", common_note);
        activity.startActivity(intent);
    }


    /**
     * Handler built with the Looper of the thread that creates the activity, so its messages are
     * handled there. downloadImage, LoadImage and the download listener send what 1 once every
     * needed image is on disk, and that triggers showEditData; what 0 only logs.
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
                    // Posting through the editor view runs showEditData from the view's message
                    // queue, after any pending layout work, and retitles the progress dialog to
                    // its loading-data text first.
                    binding.richEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadLoading != null) {
                                downloadLoading.setText("加载数据中");
                            }
                            showEditData();
                        }
                    });
                    break;
            }
            return false;
        }
    });


    /**
     * Listens for two app broadcasts. A team-delete whose delete extra equals note_id closes the
     * screen. A history restore whose OperatingRecordBean matches this note by server id or local
     * id reloads the note from the database into InitialData and reruns setStatus on the UI
     * thread.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(OrdinaryFragment.DELETE_TEAM)) {
                if (intent.getStringExtra("delete").equals(note_id)) {
                    ToastUtil.show("该便签不存在");
                    finish(true);
                }
            }
            if (action.equals(HistoryActivity.HISTORY_NOTE)) {
                OperatingRecordBean bean = JsonUtil.getBean(intent.getStringExtra("beanstring"), OperatingRecordBean.class);
                if (note_id.equals(bean.getServer_id()) || note_id.equals(bean.getLocal_id())) {
                    String id = "";
                    // Picks the local id when Util.isLocal holds for the record's server id,
                    // otherwise the server id, and reads the restored note under that id.
                    if (Util.isLocal(bean.getServer_id())) {
                        id = bean.getLocal_id();
                    } else {
                        id = bean.getServer_id();
                    }
                    OrdinaryBean tempBean = OrdinaryUntils.getInstance().selectNoteId(id);
                    InitialData = JSONObject.toJSONString(tempBean);
                    binding.richEditText.post(() -> setStatus());
                }
            }
        }
    };


    /**
     * getBundle must run before assignViews because setBackgroundColore and setStatus read the
     * background theme it sets; the preview loader is initialised here for the image preview
     * opened from the span menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_commom_note_layout);
        binding.setChangeComm(this);
        registerReceiver();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();
    }

    /**
     * Registered through Util.registerReceiver and unregistered in onDestroy with the same
     * receiver instance.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(OrdinaryFragment.DELETE_TEAM);
        filter.addAction(HistoryActivity.HISTORY_NOTE);
        Util.registerReceiver(this, receiver, filter);
    }

    /**
     * Wires listeners, paints the initial theme and chooses the load path: setStatus directly for
     * non-VIP users or notes for which Util.isLocal holds on the server id, otherwise getTeamNote
     * to sync first. A note missing from the database closes the screen before any listener on the
     * editor is attached.
     */
    private void assignViews() {
        // Returning false lets the touch continue to normal handling after the keyboard is hidden.
        binding.titleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hintKbTwo();
                return false;
            }
        });
        binding.tvTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hintKbTwo();
                return false;
            }
        });
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvTop);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);

        /*注册键盘的弹出事件*/
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // With the keyboard up, the submit group and formatting bar replace the menu and
                // word count; when it closes, the word count is recomputed from the current editor
                // text.
                if (isShow) {
                    binding.gpSubmit.setVisibility(View.VISIBLE);
                    binding.gpMenu.setVisibility(View.GONE);
                    binding.tvReadMode.setVisibility(View.GONE);
                    binding.rlBottomOperation.setVisibility(View.VISIBLE);
                } else {
                    binding.gpMenu.setVisibility(View.VISIBLE);
                    binding.gpSubmit.setVisibility(View.GONE);
                    binding.tvReadMode.setVisibility(View.VISIBLE);
                    binding.rlBottomOperation.setVisibility(View.GONE);
                    int count = countTextWithoutImageSpans(binding.richEditText.getText());
                    binding.tvReadMode.setText(count + "" + "  字");
                }
            }
        });

        // Paints the theme from the intent straight away; setStatus later repaints with the theme
        // stored on the note.
        setBackgroundColore(background);
        OrdinaryBean initialisDara = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (initialisDara == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        InitialData = JSONObject.toJSONString(initialisDara);

        // VIP users with a server-backed note are synced from the network first; every other note
        // is shown from local data on the next frame.
        if (!Util.isVip() || Util.isLocal(initialisDara.getServer_id())) {
            GetHttpData = false;
            binding.richEditText.post(() -> setStatus());
        } else {
            InitialData = JSONObject.toJSONString(initialisDara);
            getTeamNote();
        }

        binding.richEditText.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onChange(int selStart) {
                // A caret at zero is ignored, so SelectionCurPos keeps the last real position for
                // later icon refreshes.
                if (selStart == 0) return;
                SelectionCurPos = selStart;
                ChangeSpanIcon(selStart);
            }
        });

        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Undo and redo icons take the theme's main text colour (black for black themes)
                // when the editor check each is paired with returns true, otherwise grey.
                binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? ThemeUntil.isBlackTheme(background) ? activity.getResources().getColor(R.color.black) : Color.parseColor(background.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
            }
        });

        // Removing focus at start keeps the soft keyboard closed until the user taps into the
        // text.
        binding.richEditText.clearFocus();

        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    KeyboardUtil.closeSoftKeyboard(v);
            }
        });

        // Resets the download counter so a fresh load starts counting finished downloads from
        // zero.
        integers = new ArrayList<>();

    }

    /**
     * Applies the snapshot in InitialData to the title bar and flags, then starts image loading on
     * a worker thread; the chain continues through downloadImage, the etImage handler and
     * showEditData. A progress dialog is created only if getTeamNote has not already shown one.
     */
    public void setStatus() {
        OrdinaryBean initialisDara = JsonUtil.getBean(InitialData, OrdinaryBean.class);
        if (initialisDara == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        if (downloadLoading == null) {
            downloadLoading = new DownloadLoadingDialog(activity);
            downloadLoading.setText("获取数据中");
            downloadLoading.setCancelable(false);
            downloadLoading.setCanceledOnTouchOutside(false);
            downloadLoading.show();
        }
        InitialData = JSONObject.toJSONString(initialisDara);
        contentJson = initialisDara.getContent();
        binding.tvTitle.setText(initialisDara.getTitle());
        // Top is on only when the stored value is exactly "on"; any other value shows the cancel
        // icon.
        isTop = initialisDara.getTop().equals("on");
        binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
        Theme = ThemeUntil.getTheme(activity, initialisDara);
        isPrivate = "on".equals(initialisDara.getPrivacy());


        // isTeam can later be cleared by the privacy menu, while initialisTeam keeps the load-time
        // value for the team-change flag sent on save.
        isTeam = !TextUtils.isEmpty(initialisDara.getTeam_id());
        initialisTeam = !TextUtils.isEmpty(initialisDara.getTeam_id());

        setBackgroundColore(Theme);

        // Image lookup and downloads may touch the network and disk, so they run off the UI
        // thread; downloadImage reports back through etImage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage();
            }
        }).start();

        binding.richEditText.clearFocus();
    }

    /**
     * Reads the launch extras; a missing or unparsable theme falls back to the built-in theme1.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        ThemeBean themeBean = JsonUtil.getBean(bundle.getString("background"), ThemeBean.class);
        background = themeBean == null ? ThemeUntil.getThemeStr(activity, "theme1") : themeBean;
        note_id = bundle.getString("note_id");
        type = bundle.getString("type");
    }

    /**
     * Single-button error dialog: the confirm button closes the screen and the cancel button is
     * hidden.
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
        mdialog.setOnExitListener(v -> {
            finish(true);
            if (mdialog != null && mdialog.isShowing()) {
                mdialog.dismiss();
            }
        });
        mdialog.setOnCancelListener(v -> {
            if (mdialog != null && mdialog.isShowing()) {
                mdialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    /**
     * 设置背景颜色
     *
     * @param theme
     */
    public void setBackgroundColore(ThemeBean theme) {

        // Repaints the whole screen for a theme in three cases: night mode (fixed colours,
        // title-bar icons unfiltered), a custom theme (icons and text black when custom_style is
        // black, else white), or a built-in theme (black text). Only outside night mode are the
        // title, content and status-bar colours taken from the resolved theme. For example,
        // custom_theme on with custom_style white gives white title-bar icons and a
        // semi-transparent white read-mode icon.
        ThemeBean currentTheme = ThemeUntil.getTheme(activity, theme);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
            Drawable drawableRead = context.getResources().getDrawable(R.mipmap.read_mode_icon);
            drawableRead.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
            drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
            binding.tvReadMode.setCompoundDrawables(null, null, drawableRead, null);
            binding.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));
            for (Object object : objectViews) {
                if (object instanceof TextView) {
                    ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                } else if (object instanceof ImageView) {
                    ((ImageView) object).setColorFilter(null);
                }
            }
        } else {
            if (!Util.isLocal(theme.getCustom_theme()) &&
                    theme.getCustom_theme().equals("on")) {
                for (Object object : objectViews) {
                    if (!Util.isLocal(theme.getCustom_style()) &&
                            theme.getCustom_style().equals("black")) {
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
                if (!Util.isLocal(theme.getCustom_style()) &&
                        theme.getCustom_style().equals("black")) {
                    Drawable drawableRead = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                    drawableRead.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                    drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, drawableRead, null);
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                } else {
                    Drawable drawableRead = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                    drawableRead.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                    drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, drawableRead, null);
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
                }

            } else {
                Drawable drawableRead = context.getResources().getDrawable(R.mipmap.read_mode_icon);
                drawableRead.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                drawableRead.setBounds(0, 0, drawableRead.getMinimumWidth(), drawableRead.getMinimumHeight());
                binding.tvReadMode.setCompoundDrawables(null, null, drawableRead, null);
                binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                for (Object object : objectViews) {
                    if (object instanceof TextView) {
                        ((TextView) object).setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (object instanceof ImageView) {
                        ((ImageView) object).setColorFilter(null);
                    }
                }
            }
            binding.titleLayout.setBackgroundColor(Color.parseColor(currentTheme.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(currentTheme.getContentcolor()));
            // Status-bar colour and icon style can only be set from Lollipop on, which is why this
            // is version-guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, currentTheme)));
                window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, currentTheme));
            }
        }
        // Undo/redo tints follow the new theme here because afterTextChanged only reacts to text
        // edits.
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? ThemeUntil.isBlackTheme(theme) ? activity.getResources().getColor(R.color.black) : Color.parseColor(theme.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? ThemeUntil.isBlackTheme(theme) ? activity.getResources().getColor(R.color.black) : Color.parseColor(theme.getMainTextColor()) : activity.getResources().getColor(R.color.text_gay_color));

        setTitleLeftdw(theme);
        // The field is updated only after the tints above, and before ChangeSpanIcon and
        // ChangThemeTextColor, which read it.
        this.background = theme;
        ChangeSpanIcon(SelectionCurPos);
        ChangThemeTextColor();
    }

    /**
     * 设置标题左侧的私密锁、团签图标
     */
    public void setTitleLeftdw(ThemeBean themeBean) {
        // Lock icon wins over the team icon: a private note shows the locked icon when the stored
        // note passes NoteJudgeUtil.GetNoteHavePrivacy, else the unlocked one. The drawable bounds
        // use 1.4 times the minimum width for both sides, so a 20 px wide icon gets 28 by 28.
        // Under theme8 at night the icon is tinted white.
        ThemeBean theme = ThemeUntil.getTheme(activity, themeBean);
        Drawable drawable = null;
        if (isPrivate) {
            OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
            if (ordinaryBean != null && NoteJudgeUtil.GetNoteHavePrivacy(ordinaryBean)) {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(), context));
            } else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(), context));
            }
        } else if (isTeam) {
            drawable = context.getResources().getDrawable(ThemeUntil.getDrawResource(theme.getLeft_Team_icon(), activity));
        }
        if (drawable == null) {
            binding.ivTeamOrPrivate.setVisibility(View.GONE);
            binding.ivTeamOrPrivate.setImageDrawable(null);
        } else {
            if (theme.getTheme().equals("theme8")) {
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    Drawable tintDrawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE));
                    drawable = tintDrawable;
                }
            }
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.4), (int) (drawable.getMinimumWidth() * 1.4));
            binding.ivTeamOrPrivate.setVisibility(View.VISIBLE);
            binding.ivTeamOrPrivate.setImageDrawable(drawable);
        }

    }

    /**
     * Shows the progress dialog, then syncs the note from the server. Offline, or on a failed
     * sync, it falls back to the local copy through setStatus. On success the returned id replaces
     * note_id before the reload. On failure, a team note with no network gets a disabled editor.
     */
    public void getTeamNote() {
        downloadLoading = new DownloadLoadingDialog(activity);
        downloadLoading.setText("获取数据中");
        downloadLoading.setCancelable(false);
        downloadLoading.setCanceledOnTouchOutside(false);
        downloadLoading.show();
        if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
            GetHttpData = false;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("获取数据失败");
                    setStatus();
                }
            });
            return;
        }
        SyncImageNoteUtil.getInstance().syncsyncOrdinaryRequest(activity, note_id, new SyncImageNoteUtil.CallBack() {
            @Override
            public void onSuccess(String id, String data) {
                GetHttpData = false;
                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(id);
                if (ordinaryBean == null) {
                    ToastUtil.show("该便签不存在");
                    finish(true);
                } else {
                    note_id = id;
                    // The synced bean is written back with insert before its JSON becomes the new
                    // InitialData snapshot.
                    OrdinaryUntils.getInstance().insert(ordinaryBean);
                    InitialData = JSONObject.toJSONString(ordinaryBean);
                    binding.richEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            setStatus();
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                GetHttpData = false;
                ToastUtil.show("获取数据失败。");
                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                if (ordinaryBean == null) {
                    ToastUtil.show("该便签不存在");
                    finish(true);
                } else {
                    // Team notes cannot be edited offline, matching the guard at the top of
                    // onClick.
                    if (!Util.isLocal(ordinaryBean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance())) {
                        binding.richEditText.setEnabled(false);
                    }
                    InitialData = JSONObject.toJSONString(ordinaryBean);
                    binding.richEditText.post(new Runnable() {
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
     * Builds the top-right menu; the click callback switches on each item's label text, so a label
     * and its case string must change together.
     */
    public void ShowMenu(View view) {

        List<MenuItemBean> data = new ArrayList<>();
        data.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        data.add(new MenuItemBean("设置私密", R.mipmap.pt_sm, true));
        data.add(new MenuItemBean("复制到", R.mipmap.pt_fz, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("分享", R.mipmap.pt_fx, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean(isTop ? "取消置顶" : "置顶", isTop ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("移动到", R.mipmap.pt_yd, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        data.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        DialogUtil.ShowRightTopMenuDialog(activity,
                view,
                data,
                Util.dp2px(activity, 185),
                new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean item) {
                        switch (item.getContent()) {
                            case "重命名该便签":
                                showReNameDialog();
                                break;

                            case "设置私密":
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                                } else {
                                    // Turning privacy on or off also clears team state, so the
                                    // title icon switches to the lock; nothing is stored until the
                                    // next save.
                                    isPrivate = !isPrivate;
                                    isTeam = false;
                                    setTitleLeftdw(background);
                                }
                                break;

                            case "分享":
                                // Sharing requires, in order: a signed-in user, non-empty editor
                                // text, a network connection and the note still being in the
                                // database.
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                if (RoleCheckUtil.isAnonymity()) {
                                    ToastUtil.show("当前状态未登录,请登录后再进行分享操作");
                                    return;
                                }
                                if (Util.isLocal(binding.richEditText.getText().toString())) {
                                    ToastUtil.show("请先输入便签内容");
                                    return;
                                }
                                if (!NetUtil.isNetConnected(BaseApplication.getInstance())) {
                                    ToastUtil.show("未检测到网络,请先恢复网络后再进行分享操作");
                                    return;
                                }
                                OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                                if (bean == null) {
                                    ToastUtil.show("便签不存在");
                                    return;
                                }
                                ShareNoteUtil.getInstance().CreateShareNoteDialog(noteShareBean, new ShareNoteUtil.SingleShareCallBack() {
                                    @Override
                                    public void onSuccess(NoteShareBean noteShareBean) {
                                        // The share result is filled in with this note's team id,
                                        // note id, title and the common_note type before the
                                        // success dialog shows it.
                                        noteShareBean.setTeam_id(bean.getTeam_id());
                                        noteShareBean.setNote_id(bean.getNote_id());
                                        noteShareBean.setNote_title(bean.getTitle());
                                        noteShareBean.setNote_type("common_note");
                                        ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        ToastUtil.show(msg);
                                    }
                                });
                                break;

                            case "导出当前便签":
                                // Export opens its dialog only when Util.getpermission reports
                                // permission and the activity is not finishing.
                                if (Util.getpermission(activity)) {
                                    if (!activity.isFinishing()) {
                                        showExportDialog();
                                    }
                                }
                                break;
                            case "置顶":
                            case "取消置顶":
                                // Only flips the flag and icon; the top state is written when the
                                // note is saved.
                                isTop = !isTop;
                                binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
                                break;

                            case "删除该便签":
                                showDialog();
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }


    /**
     * Confirms removal of the note. A team member quits the team instead of deleting. Without VIP,
     * a note for which Util.isLocal holds on the server id is moved to the recycle bin and
     * deleted, while a server-backed non-team note is recycled and stamped with delete_at. With
     * VIP, the quit or delete API runs first and the local copy is removed on success; a failed
     * delete falls back to the delete_at stamp.
     */
    public void showDialog() {
        CustomDialog mdialog = new CustomDialog(activity);
        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (!Util.isLocal(bean.getTeam_role()) && bean.getTeam_role().equals("team_member")) {
            mdialog.setTitleTv("退出团签");
            mdialog.setTitleShow(true);
            mdialog.setTv("确定退出团签吗?");
        } else {
            mdialog.setTitleTv("删除");
            mdialog.setTitleShow(true);
            mdialog.setTv("确定删除吗？数据可在回收站中找回。");
        }

        mdialog.setbutton_cancel("取消");
        mdialog.setbutton_exit("确定");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Util.isVip()) {
                    // For this note Util.isLocal holds on the server id, so the row is removed
                    // from the local store once it has been copied into the recycle bin.
                    if (Util.isLocal(bean.getServer_id())) {
                        /**查找到该便签*/
                        OrdinaryBean commonNote = OrdinaryUntils.getInstance().selectNoteId(note_id);
                        /**插入回收站*/
                        RecycleNoteUntils.getInstance().insertCommNote(commonNote);

                        /**删除该便签*/
                        OrdinaryUntils.getInstance().delete(commonNote);
                        finish(true);
                    } else {
                        if (!Util.isLocal(bean.getTeam_id())) {
                            ToastUtil.show("请登录后再来操作团签");
                            finish(true);
                        } else {
                            /**查找到该便签*/
                            OrdinaryBean commonNote = OrdinaryUntils.getInstance().selectNoteId(note_id);
                            /**插入回收站*/
                            RecycleNoteUntils.getInstance().insertCommNote(commonNote);
                            /**删除该便签*/
                            commonNote.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                            // The row is kept and re-inserted with delete_at set instead of being
                            // removed, unlike the branches above.
                            OrdinaryUntils.getInstance().insert(commonNote);
                            finish(true);
                        }
                    }
                } else {
                    if (!Util.isLocal(bean.getTeam_role()) && bean.getTeam_role().equals("team_member")) {
                        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().QuitTeamCrews(note_id), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String data) {
                                /**查找到该便签*/
                                OrdinaryBean commonNote = OrdinaryUntils.getInstance().selectNoteId(note_id);
                                /**插入回收站*/
                                RecycleNoteUntils.getInstance().insertCommNote(commonNote);

                                /**删除该便签*/
                                OrdinaryUntils.getInstance().delete(commonNote);
                                ToastUtil.show("退出成功");
                                finish(true);
                                // Tells the list screen the data changed after the local copy is
                                // gone.
                                OrdinaryFragment.sendDataChangeBroadcast(activity);
                            }

                            @Override
                            public void onFailed(String data) {
                                ToastUtil.show(data);
                            }
                        });
                    } else {
                        HttpRequest.getSingleton().okhttpDelete(Api.getSingleton().NoteDelete(note_id), new HttpRequest.CallBack() {
                            @Override
                            public void onSuccess(String data) {

                                /**查找到该便签*/
                                OrdinaryBean commonNote = OrdinaryUntils.getInstance().selectNoteId(note_id);
                                /**插入回收站*/
                                RecycleNoteUntils.getInstance().insertCommNote(commonNote);
                                /**删除该便签*/
                                OrdinaryUntils.getInstance().delete(commonNote);
                                ToastUtil.show("删除成功");
                                finish(true);
                                OrdinaryFragment.sendDataChangeBroadcast(activity);
                            }

                            @Override
                            public void onFailed(String data) {


                                /**查找到该便签*/
                                OrdinaryBean commonNote = OrdinaryUntils.getInstance().selectNoteId(note_id);
                                /**插入回收站*/
                                RecycleNoteUntils.getInstance().insertCommNote(commonNote);
                                /**删除该便签*/
                                commonNote.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                // The failure path keeps the row with a delete_at stamp, the same
                                // marking the non-VIP branch uses.
                                OrdinaryUntils.getInstance().insert(commonNote);
                                finish(true);
                            }
                        });
                    }
                }
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });

        WindowManager.LayoutParams layoutParams = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(layoutParams);
        mdialog.show();
    }

    /**
     * Rename is allowed for personal notes, for notes with no team role, and for the team creator;
     * it only changes the title view, and the title is stored on the next save.
     */
    public void showReNameDialog() {
        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            return;
        }
        if (Util.isLocal(bean.getTeam_id()) || Util.isLocal(bean.getTeam_role()) || bean.getTeam_role().equals("team_creater")) {
            EditTextDialog dialog = new EditTextDialog(activity, binding.tvTitle.getText().toString());
            dialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
                @Override
                public void SkinOnClick(String content) {
                    binding.tvTitle.setText(content);
                }
            });
            dialog.setFocus();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } else {
            ToastUtil.show("抱歉，只有团签的创建者才能修改团签命名");
        }
    }


    /**
     * Handles every toolbar and title-bar click. A team note with no network blocks all actions
     * except back, and the toast explains that the team note could not be synced.
     */
    @Override
    public void onClick(View v) {
        OrdinaryBean ordinaryBean = JsonUtil.getBean(InitialData, OrdinaryBean.class);
        if (!(ordinaryBean == null)) {
            if (!Util.isLocal(ordinaryBean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance()) && v.getId() != R.id.ivBack) {
                ToastUtil.show("同步团签失败，暂不能编辑，请检查网络或联系客服");
                return;
            }
        }
        switch (v.getId()) {
            case R.id.ivBack:
                // Back takes a span snapshot for the style comparison, then BackJudge saves unless
                // loading is unfinished; an unparsable InitialData or an offline team note closes
                // without saving.
                isSave = true;
                if (ordinaryBean == null) {
                    finish();
                    return;
                }
                if (!Util.isLocal(ordinaryBean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance())) {
                    finish(isSave);
                    return;
                }
                Editable s = binding.richEditText.getText();
                neweditable = new SpannableStringBuilder(s);
                BackJudge();
                break;
            case R.id.tvAddImg:
                // The caret is recorded before the keyboard hides, then storage permission is
                // requested; addPhoto runs only when every requested permission is granted, and a
                // permanent denial opens the system permission page.
                SelectEnd = binding.richEditText.getSelectionEnd();
                hintKbTwo();
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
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
                                    XXPermissions.startPermissionActivity(ChangeOrdinaryActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;

            case R.id.tvUndo:
                binding.richEditText.undo();
                break;
            case R.id.tvRedo:
                binding.richEditText.redo();
                break;
            case R.id.ivTextColor:
                hintKbTwo();
                ColorChoseDialog choseDialog = new ColorChoseDialog(activity);
                choseDialog.SetDefaultColor(TextColor);
                choseDialog.setType(true);
                choseDialog.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color) {
                        // After a colour is applied, the caret end is re-read and the toolbar
                        // icons are refreshed for that position.
                        binding.richEditText.setCommTextColor(Color.parseColor(color));
                        SelectEnd = binding.richEditText.getSelectionEnd();
                        ChangeSpanIcon(SelectEnd);
                    }
                });
                choseDialog.show();
                break;
            case R.id.ivBackgroundColor:
                hintKbTwo();
                ColorChoseDialog colorChoseDialog = new ColorChoseDialog(activity);
                colorChoseDialog.setType(false);
                colorChoseDialog.SetDefaultColor(BackColor);
                colorChoseDialog.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color) {
                        // The dialog reports "0" for no background colour, which is passed on as
                        // colour 0 instead of being parsed.
                        if (color.equals("0")) {
                            binding.richEditText.setCommTextBackgroundColor(0);
                        } else {
                            binding.richEditText.setCommTextBackgroundColor(Color.parseColor(color));
                        }
                        SelectEnd = binding.richEditText.getSelectionEnd();
                        ChangeSpanIcon(SelectEnd);

                    }
                });
                colorChoseDialog.show();
                break;

            case R.id.ivFontSzieMin:
                //缩小
                binding.richEditText.setTextSizeSugment(false);
                break;
            case R.id.ivFontSziePlus:
                //放大
                binding.richEditText.setTextSizeSugment(true);
                break;
            case R.id.ivBold:
                binding.richEditText.setTextBold();
                SelectEnd = binding.richEditText.getSelectionEnd();
                ChangeSpanIcon(SelectEnd);
                break;
            case R.id.ivUnderline:
                binding.richEditText.toggleUnderline();
                break;
            case R.id.ivStrikethrough:
                binding.richEditText.toggleStrikethrough();
                break;
            case R.id.ivItalic:
                binding.richEditText.toggleItalic();
                break;
            case R.id.tvMenu:
                hintKbTwo();
                // Util.isFastClick drops rapid repeat taps, and the menu opens only while the note
                // still exists in the database.
                if (Util.isFastClick()) return;
                /**找到便签*/
                OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                if (bean == null) return;
                ShowMenu(binding.tvMenu);
                break;
            case R.id.tvSkin:
                hintKbTwo();
                // Keeps the current theme and text so ChangThemeTextColor can tell which theme is
                // being left.
                lastTheme = background;
                lastCharSequence = binding.richEditText.getText();
                SkinDialog dialog = new SkinDialog(activity, background);
                dialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isBlack, String skin, long Custom_bg_color, String black) {
                        ThemeBean bean = new ThemeBean();
                        // A custom (isBlack) choice keeps the current theme name with custom_theme
                        // on and the chosen custom colours; a preset choice uses the skin name
                        // with custom_theme off.
                        if (isBlack) {
                            bean.setTheme(background.getTheme());
                        } else {
                            bean.setTheme(skin);
                        }
                        bean.setCustom_style(black);
                        bean.setCustom_theme(isBlack ? "on" : "off");
                        bean.setCustom_bg_color(Custom_bg_color);
                        bean = ThemeUntil.getTheme(activity, bean);
                        Theme = bean;
                        setBackgroundColore(bean);
                    }
                });
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setAttributes(layoutParams);
                dialog.show();
                break;

            case R.id.tvTop:
                isTop = !isTop;
                binding.tvTop.setImageResource(isTop ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
                break;

            // Submit snapshots the spans for the style comparison and starts the save through
            // LoadIng.
            case R.id.tvSubmit: {
                isSave = true;
                Editable text = binding.richEditText.getText();
                neweditable = new SpannableStringBuilder(text);
                LoadIng();
                break;
            }
            case R.id.llTitleLayout:
                hintKbTwo();
                showReNameDialog();
                break;

        }
    }


    /**
     * Runs on the main thread when the save worker sends sumit what 0. It builds the edited
     * record, then exits early when nothing changed. Otherwise it writes the update and either
     * broadcasts (VIP offline), hands sync and export to LoadImageService (VIP online), or
     * broadcasts, closes and queues sumit what 1 for export (not VIP).
     */
    public void Submit() {
        contentJson = StringUtils.ChangeContent(contentJson);

        /**开始保存数据到本地*/
        OrdinaryBean note = OrdinaryUntils.getInstance().selectNoteId(note_id);
        // If the row is gone, the InitialData snapshot or a fresh bean with a time-based id is
        // used, both with an empty server id.
        if (note == null) {
            note = JsonUtil.getBean(InitialData, OrdinaryBean.class);
            if (note == null) {
                note = new OrdinaryBean();
                note.setNote_id(SystemUtil.getcurrentTimeMillis());
                note.setServer_id("");
            } else {
                note.setServer_id("");
            }
        }
        // A null clone means the record cannot be copied; the list is still told to refresh before
        // the screen closes.
        OrdinaryBean newData = note.clone();
        if (newData == null) {
            ToastUtil.show("便签不存在");

            /**发出广播，刷新首页数据*/
            Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
            intent1.putExtra("id", note_id);
            intent1.putExtra("oldid", note_id);
            sendBroadcast(intent1);
            finish(true);
            return;
        }
        // A blank title falls back to the editor text with image characters removed, so a note
        // reading "Buy milk" followed by one image is titled "Buy milk".
        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            newData.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
        } else {
            newData.setTitle(binding.tvTitle.getText().toString());
        }

        newData.setContent(contentJson);
        if (Theme == null) {
            newData.setTheme("theme1");
        } else {
            if (Util.isLocal(Theme.getCustom_theme()) || Theme.getCustom_theme().equals("off")) {
                newData.setTheme(Theme.getTheme());
            } else {
                newData.setCustom_bg_color(Theme.getCustom_bg_color());
                newData.setCustom_style(Theme.getCustom_style());
                newData.setCustom_theme(Theme.getCustom_theme());
            }
        }
        newData.setPrivacy(isPrivate ? "on" : "off");
        newData.setTop(isTop ? "on" : "off");

        /**保存一个团签便签*/
        if (Util.isLocal(newData.getTeam_id()) && isTeam) {
            // A note marked as team but without a team id gets a new time-based one.
            newData.setTeam_id(SystemUtil.getcurrentTimeMillis());
        }


        // Two separate parses: contrastData is modified into the record that gets stored, while
        // dataComparison keeps the untouched original for DataComparisonUtil.
        OrdinaryBean contrastData = JsonUtil.getBean(InitialData, OrdinaryBean.class);
        OrdinaryBean dataComparison = JsonUtil.getBean(InitialData, OrdinaryBean.class);

        // No-change shortcut: equal beans per contrastCommonBean, no share or export pending, a
        // server id for which Util.isLocal is false, and identical span styles at load and exit
        // mean only a refresh broadcast is sent and the screen closes.
        if (StringUtils.contrastCommonBean(newData, contrastData) && !isShare && !Export && !Util.isLocal(contrastData.getServer_id()) && editable != null && neweditable != null && SpannableComparator.areStylesEqual(editable, neweditable)) {

            /**发出广播，刷新首页数据*/
            Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
            intent1.putExtra("id", note_id);
            intent1.putExtra("oldid", note_id);
            sendBroadcast(intent1);
            finish(true);
            return;
        }

        if (contrastData == null) {
            contrastData = new OrdinaryBean();
            contrastData.setNote_id(note_id);
        }
        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            contrastData.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
        } else {
            contrastData.setTitle(binding.tvTitle.getText().toString());
        }
        contrastData.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        contrastData.setContent(contentJson);
        // ThemeUntil.getCustomThemeBean may return a replacement bean with the theme fields
        // applied; it is used only if it is an OrdinaryBean.
        Object object = ThemeUntil.getCustomThemeBean(contrastData, Theme);
        if (object != null && object instanceof OrdinaryBean) {
            contrastData = (OrdinaryBean) object;
        }
        contrastData.setPrivacy(isPrivate ? "on" : "off");
        contrastData.setTop(isTop ? "on" : "off");
        contrastData.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        if (Util.isVip()) {
            if (!NetUtil.isNetConnected(activity)) {
                if (isShare) {
                    ToastUtil.show("未检测到网络连接,请检查网络正常后再进行操作。");
                }
                // Offline VIP saves are marked for a later update sync and stored locally; the
                // list is refreshed through the CHANGE_DATE broadcast.
                ConversionBean.setLocalUpdataData(contrastData, "update");
                DataComparisonUtil.DataComparisonComm(contrastData, dataComparison);
                OrdinaryUntils.getInstance().update(contrastData);
                /**发出广播，刷新首页数据*/
                Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
                intent1.putExtra("id", contrastData.getNote_id());
                intent1.putExtra("oldid", contrastData.getNote_id());
                sendBroadcast(intent1);
            } else {
                ConversionBean.setLocalUpdataData(contrastData, "update");
                DataComparisonUtil.DataComparisonComm(contrastData, dataComparison);
                OrdinaryUntils.getInstance().update(contrastData);

                /**发出广播，刷新首页数据*/
                OrdinaryFragment.sendSearchCompletesBroadcast(activity);
                // The service receives the note id, whether team status changed, the export flag
                // and format, and the share settings; in this branch it, not the sumit handler,
                // carries out any export.
                Intent mIntentService = new Intent(BaseApplication.getInstance(), LoadImageService.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "comm");
                bundle.putString("id", contrastData.getNote_id());
                // True only when team state differs from load time; for example, turning privacy
                // on for a team note clears isTeam and sends true.
                bundle.putBoolean("team", !(initialisTeam == isTeam));
                bundle.putBoolean("Exprot", Export);
                bundle.putString("ExProtType", isZip ? "ZIP" : "TXT");
                bundle.putBoolean("Share", isShare);
                bundle.putString("noteShareStr", JSONObject.toJSONString(noteShareBean));
                mIntentService.putExtras(bundle);
                startService(mIntentService);
            }
        } else {
            if (isShare) {
                ToastUtil.show("当前未登录,请登录后再进行操作。");
            }
            // The update mark is applied only when the record has a server id for which
            // Util.isLocal is false.
            if (!Util.isLocal(contrastData.getServer_id())) {
                ConversionBean.setLocalUpdataData(contrastData, "update");
                DataComparisonUtil.DataComparisonComm(contrastData, dataComparison);
                OrdinaryUntils.getInstance().update(contrastData);
            } else {
                DataComparisonUtil.DataComparisonComm(contrastData, dataComparison);
                OrdinaryUntils.getInstance().update(contrastData);
            }


            /**发出广播，刷新首页数据*/
            Intent intent1 = new Intent(OrdinaryFragment.CHANGE_DATE);
            intent1.putExtra("id", contrastData.getNote_id());
            intent1.putExtra("oldid", contrastData.getNote_id());
            sendBroadcast(intent1);
            finish(isSave);
            // Queued after finish is requested, so the export step in the sumit handler runs on a
            // later turn of the main message queue.
            Message message = new Message();
            message.what = 1;
            message.obj = newData.getNote_id();
            sumit.sendMessage(message);
        }
    }


    /**
     * Main-thread handler for save steps: what 0 runs Submit with the contentJson built on the
     * worker thread, what 1 exports or closes after a non-VIP save, and what 10 opens the
     * full-screen preview for one image path.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Submit();
                    break;
                case 1:
                    if (Export) {
                        if (isTxt) {
                            // The text export file is named from the title, a dash, the current
                            // time in milliseconds and .txt, inside KeyUtil.appFile; for a note
                            // titled Trip that gives Trip-, then the millisecond value, then .txt.
                            StringBuilder pathBuilder = new StringBuilder(binding.tvTitle.getText())
                                    .append("-" + System.currentTimeMillis())
                                    .append(".txt");
                            File TextPath = new File(KeyUtil.appFile, pathBuilder.toString());
                            OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(((String) msg.obj));
                            String data = StringUtils.getCopyContent(ordinaryBean.getContent());
                            FileUtils.saveAsFileWriter(TextPath.getPath(), data);
                            if (TextUtils.isEmpty(TextPath.getPath())) {
                                ToastUtil.show("文件不存在，请重新选择");
                            } else {
                                Uri pdf;
                                // Below Android N (and not on HarmonyOS) a plain file URI is used;
                                // otherwise the URI comes from the app's FileProvider authority so
                                // other apps can read the file.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                                    pdf = Uri.fromFile(TextPath);
                                } else {
                                    pdf = FileProvider.getUriForFile(
                                            activity,
                                            "com.solbeto.aiyanote.fileprovider",
                                            TextPath);
                                }
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //分享的文件的Uri
                                shareIntent.putExtra(Intent.EXTRA_STREAM, pdf);
                                shareIntent.setType("*/*");
                                activity.startActivity(Intent.createChooser(shareIntent, "分享"));
                                ToastUtil.show("保存路径为" + TextPath);
                                finish(isSave);
                            }
                        } else {
                            // Non-text exports go to ExportUtils with the zip flag; only the
                            // success callback resets Export and closes the screen.
                            ExportUtils.getInstance().ExportCommNote((String) msg.obj, isZip, new ExportUtils.CallBack() {
                                @Override
                                public void onSuccess(String TextPath) {
                                    Export = false;
                                    ToastUtil.show("保存路径为" + TextPath);
                                    finish(isSave);

                                }

                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                        }
                    } else {
                        finish(isSave);
                    }
                    break;
                case 10:
                    // A preview list holding only this image, opened at index 0 with dot
                    // indicators and no drag.
                    String id = (String) msg.obj;
                    List<ImageViewInfo> imageInfo = new ArrayList<>();
                    imageInfo.add(new ImageViewInfo(id));
                    List<String> data = new ArrayList<>();
                    data.add(id);
                    GPreviewBuilder.from(activity)
                            .setData(imageInfo)
                            .setCurrentIndex(imageInfo.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot).start();
                    break;
            }
            return false;
        }
    });


    /**
     * Starts a save: hides the keyboard, broadcasts the note id when saving, asks the activity to
     * finish, then on a worker thread parses the editor into FontBeans. With no images the JSON is
     * built and sumit what 0 is sent straight away; otherwise the image-copy chain runs first and
     * sends it when done.
     */
    private void LoadIng() {
        hintKbTwo();
        if (isSave) {
            Intent intent = new Intent(MainActivity.LAODIMG_NOTE);
            intent.putExtra("id", note_id);
            sendBroadcast(intent);
        }
        // finish only schedules the close, so the worker below can still read the editor and
        // fields.
        finish(isSave);
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                if (!imageList.isEmpty()) {
                    imageList.clear();
                }
                // The image list is rebuilt from the freshly parsed content on every pass.
                imageList = StringUtils.getContentImages(content);
                if (imageList.size() <= 0) {
                    contentJson = getContentJson(content);
                    Message message = new Message();
                    message.what = 0;
                    sumit.sendMessage(message);
                    return;
                }
                compressImage(imageList, 0);
            }
        }).start();

    }


    /**
     * Builds the picture export on the main thread. what 0 shows a parsing dialog, disables the
     * editor and reveals myScroll, then renders on a worker: header, editor and footer stacked
     * vertically and saved to the gallery under a time-based png name. what 1 restores the editor,
     * clears myScroll and opens a share chooser for that file.
     */
    Handler loading = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    /**创建解析中的对话框*/
                    LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadingDailog = loadBuilder.create();
                    loadingDailog.show();
                    binding.richEditText.setEnabled(false);
                    binding.myScroll.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = SystemUtil.getcurrentTimeMillis() + ".png";
                            Bitmap[] bitmaps = getBitMap();
                            Bitmap bitmap = getContentViewToBitmap(binding.richEditText);
                            // The middle slot is always the editor capture; getBitMap leaves it
                            // empty and fills only the header and footer slots.
                            bitmaps[1] = bitmap;
                            Bitmap Image = BitmapUtils.mosaicBitmapVertical(bitmaps);
                            BitmapUtils.saveImageToGallery(fileName, activity, Image);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = fileName;
                            loading.sendMessage(message);
                        }
                    }).start();
                    break;
                case 1:
                    // Cleanup restores editing and empties the export container before the share
                    // chooser opens.
                    if (loadingDailog.isShowing()) {
                        loadingDailog.dismiss();
                    }
                    binding.richEditText.setEnabled(true);
                    binding.myScroll.removeAllViews();
                    binding.myScroll.setVisibility(View.GONE);
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                    } else {
                        Uri pdf;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                            pdf = Uri.fromFile(file);
                        } else {
                            pdf = FileProvider.getUriForFile(
                                    context,
                                    "com.solbeto.aiyanote.fileprovider",
                                    file);
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //分享的图片的Uri
                        shareIntent.putExtra(Intent.EXTRA_STREAM, pdf);
                        shareIntent.setType("image/*");
                        context.startActivity(Intent.createChooser(shareIntent, "分享"));
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * One step of the image-copy chain: an out-of-range index or empty list finishes the save with
     * the current content, otherwise the image at mPosition is copied and the chain continues at
     * the next index.
     */
    private void compressImage(List<String> imageList, int mPosition) {
        if (imageList == null || imageList.isEmpty() || mPosition < 0 || mPosition >= imageList.size()) {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
            return;
        }
        String filePath = imageList.get(mPosition);
        ailiOss(activity, filePath, imageList, mPosition);
    }


    /**
     * Runs on a worker thread. It collects the file names of image entries (type 1) whose name is
     * not blank according to Util.isLocal. If none exist, or every one is already in
     * KeyUtil.appFile, it signals etImage at once; otherwise it passes the full list to LoadImage,
     * which filters again. For example, with three images and one missing, LoadImage receives all
     * three but downloads one.
     */
    public void downloadImage() {
        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            finish();
            return;
        }
        WordContent wordContent = JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
            return;
        }
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null) {
            contentBeans = new ArrayList<>();
        }
        List<String> ImageList = new ArrayList<>();
        for (int i = 0; i < contentBeans.size(); i++) {
            WordContent.ContentBean contentBean = contentBeans.get(i);
            if (contentBean.getType() == 1) {
                if (!Util.isLocal(contentBean.getFilepath())) {
                    ImageList.add(contentBean.getFilepath());
                }
            }
        }
        if (ImageList.isEmpty()) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
            return;
        }
        List<String> ImageList1 = new ArrayList<>();
        for (int i = 0; i < ImageList.size(); i++) {
            File file = new File(KeyUtil.appFile, ImageList.get(i));
            if (!Util.fileIsExists(file)) {
                ImageList1.add(ImageList.get(i));
            }
        }
        if (ImageList1.isEmpty()) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
        } else {
            LoadImage(ImageList);
        }
    }

    protected void showEditData() {
        // Length filters are removed first so restoring a long note is not cut off;
        // insertCompleted sets the proper limit afterwards.
        binding.richEditText.setFilters(new InputFilter[]{});
        binding.richEditText.clearContent();
        ContentBuilder.clear();
        OrdinaryBean bean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (bean == null) {
            insertCompleted();
            return;
        }
        if (Util.isLocal(bean.getContent())) {
            insertCompleted();
            return;
        }
        // Every early exit still goes through insertCompleted, so the progress dialog is closed
        // and the empty editor becomes editable.
        WordContent wordContent = JsonUtil.getBean(bean.getContent(), WordContent.class);
        if (wordContent == null) {
            insertCompleted();
            return;
        }
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null) {
            contentBeans = new ArrayList<>();
        }
        List<com.elririx.richeditor.WordContent.ContentBean> ConvertBeans = new ArrayList<>();
        if (contentBeans.isEmpty()) {
            insertCompleted();
            return;
        }
        ConvertBeans = ConversionBean.BeanConVerSion(contentBeans);

        if (ConvertBeans.isEmpty()) {
            insertCompleted();
            return;
        }

        // Stored beans are converted to the editor library's bean type, then rebuilt in order
        // starting at index 0.
        LoopShowEdit(ConvertBeans.get(0), 0, ConvertBeans);
    }

    /**
     * Final step of loading: it switches to the UI thread because an image callback may call it.
     * It sets the built text, closes the dialog, recolours the text, greys undo/redo, takes the
     * load-time span snapshot and sets the length limit from the count of non-space characters.
     */
    private void insertCompleted() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.setText(ContentBuilder);
                if (downloadLoading != null) {
                    if (downloadLoading.isShowing()) {
                        downloadLoading.dismiss();
                    }
                }
                lastTheme = background;
                // Recolouring happens before the snapshot, so the exit comparison starts from the
                // same colours the user sees.
                ChangThemeTextColor();
                binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                Editable s = binding.richEditText.getText();
                editable = new SpannableStringBuilder(s);
                int count = countTextWithoutImageSpans(editable);
                // Notes up to Commom_Max_Length get that limit; longer ones up to
                // Commom_Second_Max_Length get the higher limit so existing text still fits;
                // anything longer is locked read-only with a dialog.
                if (s == null) {
                    InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                    lengthFilter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{lengthFilter});  //最大输入长度
                } else if (count <= KeyUtil.Commom_Max_Length) {
                    InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                    lengthFilter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{lengthFilter});  //最大输入长度
                } else if (count > KeyUtil.Commom_Max_Length && count <= KeyUtil.Commom_Second_Max_Length) {
                    InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                    lengthFilter.setMax(KeyUtil.Commom_Second_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{lengthFilter});  //最大输入长度
                } else if (count > KeyUtil.Commom_Second_Max_Length) {
                    DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。", false, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    binding.richEditText.setEnabled(false);
                }
                // Scrolls to the end of the note once layout has run.
                binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Undo tracking is switched on only after the loaded content is in place,
                        // and an empty editor is reset to an empty string with the caret at 0.
                        binding.richEditText.setUndoRedoEnable(true);
                        hintKbTwo();
                        if (!(binding.richEditText.getText() == null)) {
                            if (binding.richEditText.getText().length() <= 0) {
                                binding.richEditText.setText("");
                                binding.richEditText.setSelection(0);
                            }
                        }
                        // Only from here on do back presses save; before this they close without
                        // saving.
                        showEditComplete = true;
                    }
                });
                int count1 = countTextWithoutImageSpans(binding.richEditText.getText());
                binding.tvReadMode.setText(count1 + "" + "  字");
            }
        });
    }

    /**
     * Rebuilds one stored entry at a time by recursion, appending each result to ContentBuilder.
     * Null entries and images whose file is not in KeyUtil.appFile are skipped. Text entries
     * continue synchronously; image entries continue from the editor's image callback. Reaching
     * the last index always ends in insertCompleted.
     */
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean contentBean, int position, List<com.elririx.richeditor.WordContent.ContentBean> beans) {
        showEditComplete = false;
        if (position >= beans.size()) {
            insertCompleted();
            return;
        }
        if (contentBean == null) {
            if (position + 1 >= beans.size()) {
                insertCompleted();
                return;
            }
            LoopShowEdit(beans.get(position + 1), position + 1, beans);
            return;
        }
        if (contentBean.getType() == 0) {
            // In night mode black and #333333 text become white and white text becomes black, so
            // text stays readable on the dark background.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                boolean compareColor = contentBean.getColor().equals("#000000") || contentBean.getColor().equals("#333333");
                if (compareColor) {
                    contentBean.setColor("#FFFFFF");
                } else {
                    if (contentBean.getColor().equals("#FFFFFF")) {
                        contentBean.setColor("#000000");
                    }
                }
            }

            // The font size follows the app text-size setting: blank or default keeps it, large
            // multiplies by 1.1 and any other value by 1.2, then it is rounded; for example 16
            // gives 18 for large and 19 otherwise.
            float textSize = contentBean.getFont_size();
            if (!(Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default"))) {
                if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    textSize = contentBean.getFont_size() * (float) 1.1;
                } else {
                    textSize = contentBean.getFont_size() * (float) 1.2;
                }
            }

            contentBean.setFont_size(Math.round(textSize));

            SpannableStringBuilder spannableString = binding.richEditText.getInnsertSpan(BaseApplication.getInstance(), contentBean);
            ContentBuilder.append(spannableString);
            if (position + 1 >= beans.size()) {
                insertCompleted();
                return;
            }
            LoopShowEdit(beans.get(position + 1), position + 1, beans);
        } else {
            // Images are stored by bare file name and resolved against KeyUtil.appFile; the span
            // gets the full path.
            File file = new File(KeyUtil.appFile, contentBean.getFilepath());
            if (Util.fileIsExists(file)) {

                contentBean.setFilepath(file.getPath());
                // Tapping an image span blocks the keyboard, hides it and opens the image menu
                // after 100 ms.
                binding.richEditText.getInsertImageSpan(StringUtils.getMagnify(file.getPath()), contentBean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }

                        /**隐藏软键盘*/
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showMenuDialog(path, noteSpan);
                            }
                        }, 100);
                    }
                }, new RichEditText.onGetInsertCallBack() {
                    @Override
                    public void onSuccess(SpannableStringBuilder builder) {
                        ContentBuilder.append(builder);
                        if (position + 1 >= beans.size()) {
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(beans.get(position + 1), position + 1, beans);
                    }

                    @Override
                    public void onFailed() {
                        // A failed image adds nothing, and loading continues with the next entry.
                        ContentBuilder.append("");
                        if (position + 1 >= beans.size()) {
                            insertCompleted();
                            return;
                        }
                        LoopShowEdit(beans.get(position + 1), position + 1, beans);
                    }
                });
            } else {
                if (position + 1 >= beans.size()) {
                    insertCompleted();
                    return;
                }
                LoopShowEdit(beans.get(position + 1), position + 1, beans);
            }
        }
    }


    /**
     * Keeps the names that are not on disk but that AliOssUtil.exist confirms, with duplicates
     * removed, and downloads them together into KeyUtil.appFile, tagged with their object name.
     * With nothing to fetch it signals etImage straight away. Progress callbacks are off and there
     * are no automatic retries; the listener counts completed and failed tasks instead.
     */
    public void LoadImage(List<String> ImageList) {
        List<String> File = new ArrayList<>();
        for (int j = 0; j < ImageList.size(); j++) {
            java.io.File file = new java.io.File(KeyUtil.appFile, ImageList.get(j));
            if (!Util.fileIsExists(file)) {
                if (AliOssUtil.getInstance().exist(ImageList.get(j))) {
                    if (!File.contains(ImageList.get(j))) {
                        File.add(ImageList.get(j));
                    }
                }
            }
        }
        if (File.isEmpty()) {
            Message message = new Message();
            message.what = 1;
            etImage.sendMessage(message);
            return;
        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < File.size(); i++) {
            java.io.File file1 = new java.io.File(KeyUtil.appFile, File.get(i));
            BaseDownloadTask task = FileDownloader.getImpl().create(AliOssUtil.getInstance().getUrl(File.get(i))).setTag(File.get(i)).setPath(file1.getPath());
            tasks.add(task);
        }
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(0);
        queueSet.downloadTogether(tasks);
        // Set before the dialog text and the listener read it; the dialog starts at 0 of this
        // count.
        taskSize = tasks.size();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadLoading == null) {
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
     * Shared download listener. Each completed task is recorded in AliOssImageUtils by its object
     * key and counted; each error is counted too, so one failed image cannot block rendering. When
     * the count reaches taskSize while the dialog is showing, the counters reset and etImage
     * starts rendering; with 3 tasks, 2 successes and 1 error finish on the third callback.
     */
    final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            integers.add(0);
            AliOssImageModel model = new AliOssImageModel();

            model.setAli_oss_object_key((String) task.getTag());
            AliOssImageUtils.getInstance().insert(model);
            // The database record is written even if the screen is closing; only the UI update is
            // skipped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadLoading != null) {
                        if (downloadLoading.isShowing()) {
                            downloadLoading.setText("下载" + integers.size() + "/" + taskSize);
                        }
                    }

                    if (integers.size() >= taskSize) {
                        if (downloadLoading != null) {
                            if (downloadLoading.isShowing()) {
                                integers.clear();
                                taskSize = 0;
                                Message message = new Message();
                                message.what = 1;
                                etImage.sendMessage(message);
                            }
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
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (integers.size() >= taskSize && downloadLoading != null && downloadLoading.isShowing()) {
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
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

        }
    };


    /**
     * Forwards the image at path to NotecopyFile with the chain's list and index.
     */
    public void ailiOss(Context context, String path, List<String> imageList, int mPosition) {
        java.io.File file = new java.io.File(path);
        if (path.contains(".gif")) {
            NotecopyFile(file, imageList, mPosition);
        } else {
            NotecopyFile(file, imageList, mPosition);
        }

    }


    /**
     * Copies one image into KeyUtil.appFile under the MD5 of its content plus its last four path
     * characters (".png" for paths of four characters or fewer). The copy is made only if that
     * name is absent, so identical images share one file. The content entry is then rewritten to
     * the bare new name, which is how LoopShowEdit and downloadImage resolve it later.
     */
    private void NotecopyFile(java.io.File file, List<String> imageList, int mPosition) {
        String oldName = file.getPath();
        String ExtensionName = "";
        if (oldName.length() > 4) {
            ExtensionName = oldName.substring(oldName.length() - 4);
        } else {
            ExtensionName = ".png";
        }
        String newName = MD5Utils.getFileMD5(file) + ExtensionName;
        File imgDir = new File(KeyUtil.appFile);
        if (!imgDir.exists()) {
            imgDir.mkdir();
        }
        File newFile = new File(imgDir, newName);
        if (!Util.fileIsExists(newFile)) {
            copyFile(oldName, newFile.getPath());
            LogUtil.i("提交时图片不存在 " + newFile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        // Content stores the bare file name, while the editor's references are moved to the full
        // new path.
        content = replaceBuffer(content, oldName, newName);
        StringUtils.ChangeMagnify(oldName, newFile.getPath(), binding.richEditText);
        // After the last image the JSON is built and Submit is queued; otherwise the chain
        // recurses to the next index on the same worker thread.
        if (mPosition + 1 >= imageList.size()) {
            contentJson = getContentJson(content);
            Message message = new Message();
            message.what = 0;
            sumit.sendMessage(message);
            return;
        }
        compressImage(imageList, mPosition + 1);
    }


    /**
     * 修改路径
     *
     * @param contents
     * @param oldPatch 旧路径
     * @param newPath  新路径
     * @return
     */
    public static List<FontBean> replaceBuffer(List<FontBean> contents, String oldPatch, String newPath) {
        // Returns null if any argument is null. Null entries are dropped, entries with a blank
        // path are kept, and a matching entry is changed in place. For example, [text, image
        // "/sd/a.jpg"] with old "/sd/a.jpg" and new "abc.jpg" returns the same two objects, the
        // second now naming "abc.jpg".
        if (contents == null || oldPatch == null || newPath == null) {
            return null;
        }
        List<FontBean> newContents = new ArrayList<>();
        for (FontBean fontBean : contents) {
            if (fontBean == null) {
                continue;
            }
            if (Util.isLocal(fontBean.getFilepath())) {
                newContents.add(fontBean);
                continue;
            }
            if (fontBean.getFilepath().equals(oldPatch)) {
                fontBean.setFilepath(newPath);
            }
            newContents.add(fontBean);
        }
        return newContents;
    }


    public void addPhoto() {
        // Free users may hold only one image; everyone is capped at Commom_Max_Image_Length images
        // in total.
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int length = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
        if (length >= KeyUtil.Commom_Max_Image_Length) {
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Commom_Max_Image_Length + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            return;
        }
        // The picker allows 1 image for free users, otherwise the remaining room; with a limit of
        // 10 and 3 images present, 7 can be picked.
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Commom_Max_Image_Length - length)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Each picked image is inserted in its own post at the caret position
                        // recorded before the picker opened.
                        for (int i = 0; i < photos.size(); i++) {
                            int finalI = i;
                            binding.richEditText.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.richEditText.addImage(StringUtils.getMagnify(photos.get(finalI).path), photos.get(finalI).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(String path, NoteSpan noteSpan) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                binding.richEditText.setShowSoftInputOnFocus(false);
                                            }

                                            /**隐藏软键盘*/
                                            hintKbTwo();

                                            new Handler().postDelayed(new Runnable() {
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


    /**
     * Back closes without saving while the progress dialog is up, before loading completes or
     * while GetHttpData is set; an offline team note also closes unsaved; otherwise the spans are
     * snapshotted and BackJudge starts the save.
     */
    @Override
    public void onBackPressed() {
        if (downloadLoading != null) {
            if (downloadLoading.isShowing()) {
                finish();
                return;
            }
        }
        if (downloadLoading != null) {
            if (downloadLoading.isShowing()) {
                finish();
                return;
            }
        }

        if (!showEditComplete) {
            finish();
            return;
        }
        if (GetHttpData) {
            finish();
            return;
        }

        isSave = true;
        OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (!(ordinaryBean == null)) {
            if (!Util.isLocal(ordinaryBean.getTeam_id()) && !NetUtil.isNetConnected(BaseApplication.getInstance())) {
                finish(isSave);
                return;
            }
        }

        Editable s = binding.richEditText.getText();
        neweditable = new SpannableStringBuilder(s);
        BackJudge();


    }


    /**
     * Captures a view as a bitmap from its drawing cache, or by drawing it into a new bitmap if
     * the cache is empty, and returns null if both fail. The copy is painted over the content
     * colour (night background or the theme's content colour), so transparent areas take the
     * note's colour.
     */
    private Bitmap getContentViewToBitmap(View content) {
        // 设置允许当前的View缓存
        content.setDrawingCacheEnabled(true);
        Bitmap longImage = content.getDrawingCache();
        if (longImage == null) {
            try {
                //创建位图
                longImage = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                //创建一个Canvas对象,将View内容画到画布上
                Canvas canvas = new Canvas(longImage);
                content.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (longImage == null) {
            return null;
        }
        // The cache bitmap is copied before the cache is turned off, since turning it off can
        // release the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(longImage);
        //禁用DrawingCahce否则会影响性能
        content.setDrawingCacheEnabled(false);

        Bitmap bitmap_bg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas_bg = new Canvas(bitmap_bg);
        ThemeBean themeBean = ThemeUntil.getTheme(activity, Theme);
        canvas_bg.drawColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) : Color.parseColor(themeBean.getContentcolor()));
        canvas_bg.drawBitmap(bitmap, 0, 0, null);
        return bitmap_bg;
    }


    /**
     * Same guards as back: an unfinished load or pending fetch closes without saving, otherwise
     * LoadIng saves.
     */
    public void BackJudge() {
        if (downloadLoading != null) {
            if (downloadLoading.isShowing()) {
                finish();
                return;
            }
        }

        if (!showEditComplete) {
            finish();
            return;
        }
        if (GetHttpData) {
            finish();
            return;
        }
        LoadIng();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each URI from Matisse is resolved to a file path and inserted at the recorded caret,
        // each in its own post.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            this.mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                int finalI = i;
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.richEditText.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, ChangeOrdinaryActivity.this.mSelected.get(finalI))), FileUtils.getRealFilePath(activity, ChangeOrdinaryActivity.this.mSelected.get(finalI)), SelectEnd, new OnImageNoteClickListener() {
                            @Override
                            public void onClick(String path, NoteSpan noteSpan) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    binding.richEditText.setShowSoftInputOnFocus(false);
                                }

                                /**隐藏软键盘*/
                                hintKbTwo();


                                new Handler().postDelayed(new Runnable() {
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
        // The picker opens again only when both permissions checked here are granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == REQUEST_CODE_MANAGE_ALL_FILES_ACCESS) {
            addPhoto();
        }
    }

    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;


    /**
     * Parses the editor spans into FontBeans, using the current theme to interpret colours.
     */
    private List<FontBean> getEditData() {
        return TextParsingHelper.getFontBeanListJson(background, TextParsingHelper.parseSpanned(binding.richEditText.getText()));
    }


    /**
     * Wraps the list in a JSON object with the keys version and content; an empty list still
     * produces both keys.
     */
    private String getContentJson(List<FontBean> content) {
        JSONObject object = new JSONObject();
        object.put("version", "101");
        object.put("content", content);
        return JSONObject.toJSONString(object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and closes the dialog so its window does
        // not outlive the activity.
        activity.unregisterReceiver(receiver);
        if (downloadLoading != null) {
            downloadLoading.dismiss();
            downloadLoading = null;
        }
    }

    /**
     * Hides the keyboard from whatever view has focus when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * span菜单
     */
    private void showMenuDialog(String path, NoteSpan span) {
        // Bottom sheet of image actions for one span. The view ids map to: line break around the
        // image, size toggle, save to the gallery, full-screen preview and delete. Each action
        // first closes the sheet. Closing it re-enables the soft input that the image tap turned
        // off.
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(contentView);
        Window builderWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = builderWindow.getAttributes();
        layoutParams.windowAnimations = R.style.dialogStyle;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        builderWindow.setAttributes(layoutParams);
        dialog.show();

        TextView addBefore = contentView.findViewById(R.id.tvLineFeed);
        TextView addAfter = contentView.findViewById(R.id.tvMagnify);
        TextView addBeforeAfter = contentView.findViewById(R.id.tvSave);
        TextView remodeImg = contentView.findViewById(R.id.tvDetails);
        TextView delete = contentView.findViewById(R.id.tvDelete);

        addBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = binding.richEditText.getSelectionStart();
                binding.richEditText.ImageLineFeed(span, path);
            }
        });
        addAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                end = end + path.length();
                // The resized span gets a fresh click listener so it still opens this menu;
                // StringUtils.setMagnify then records the new size state for the path.
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(path), span, path, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }

                        /**隐藏软键盘*/
                        hintKbTwo();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showMenuDialog(path, noteSpan);

                            }
                        }, 100);
                    }
                });
                StringUtils.setMagnify(path);
            }


        });
        addBeforeAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving to the gallery needs Util.getpermission to pass and the activity to still
                // be open.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        DialogUtil.saveNewPicture(activity, path);
                    }
                }
            }
        });

        remodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The preview is posted to the sumit handler as what 10 with the path.
                Message message = new Message();
                message.what = 10;
                message.obj = path;
                sumit.sendMessage(message);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                end = end + path.length();
                binding.richEditText.deleteImage(span, path);
            }


        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.richEditText.setShowSoftInputOnFocus(true);
                }
            }
        });
    }


    /**
     * 弹出导出界面
     */
    private void showExportDialog() {
        // Free users are refused. The one-element int array holds the choice because the anonymous
        // listeners can only capture effectively final locals. Values: 0 none, 1 zip, 2 text, 3
        // picture.
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(contentView);
        Window builderWindow = dialog.getWindow();
        LinearLayout llZip, llTXT, llWord;
        TextView tvSubmit;

        WindowManager.LayoutParams layoutParams = builderWindow.getAttributes();
        layoutParams.windowAnimations = R.style.dialogStyle;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.horizontalMargin = Util.dip2px(activity, 10);
        builderWindow.setAttributes(layoutParams);
        dialog.show();
        llZip = contentView.findViewById(R.id.llZip);
        llTXT = contentView.findViewById(R.id.llTXT);
        llWord = contentView.findViewById(R.id.llWord);
        tvSubmit = contentView.findViewById(R.id.tvSubmit);

        List<LinearLayout> linearLayouts = new ArrayList<>();
        linearLayouts.add(llZip);
        linearLayouts.add(llTXT);
        linearLayouts.add(llWord);

        TextView textView1, textView2, textView3;
        textView1 = contentView.findViewById(R.id.tvZip);
        textView2 = contentView.findViewById(R.id.tvTxt);
        textView3 = contentView.findViewById(R.id.tvWord);

        List<TextView> textViews = new ArrayList<>();
        textViews.add(textView1);
        textViews.add(textView2);
        textViews.add(textView3);
        int[] type = {0};
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(linearLayouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textView1.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 1;
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(linearLayouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textView2.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 2;
            }
        });
        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormlBg(linearLayouts, textViews);
                tvSubmit.setBackground(activity.getResources().getDrawable(R.drawable.login_bt_check));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(activity.getResources().getDrawable(R.drawable.monthly_item_check_bg));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    textView3.setTextColor(activity.getResources().getColor(R.color.white));
                }
                type[0] = 3;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit does nothing until a format is chosen.
                if (type[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (type[0]) {
                    case 1:
                        // Setting Export makes Submit skip its no-change shortcut, so an unchanged
                        // note is still saved and exported.
                        Export = true;
                        isZip = true;
                        isTxt = false;
                        isSave = true;
                        Editable sb = binding.richEditText.getText();
                        neweditable = new SpannableStringBuilder(sb);
                        LoadIng();
                        HideExPort();
                        break;

                    case 2:
                        Export = true;
                        isZip = false;

                        isTxt = true;
                        isSave = true;
                        LoadIng();
                        HideExPort();
                        break;

                    case 3:
                        // Picture export does not save the note; it reveals the export container
                        // and asks the loading handler to render.
                        ShowExPort();
                        Message message = new Message();
                        message.what = 0;
                        loading.sendMessage(message);
                        break;
                }

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }


    /**
     * 设置所有都不被选中，没被选中的背景色
     *
     * @param linearLayouts
     * @param tvTabOnes
     */
    private void setNormlBg(List<LinearLayout> linearLayouts, List<TextView> tvTabOnes) {
        // Clears every option's highlight and turns its label black before the selected one is
        // highlighted.
        for (int i = 0; i < linearLayouts.size(); i++) {
            LinearLayout linearLayout = linearLayouts.get(i);
            linearLayout.setBackground(null);
        }
        for (int i = 0; i < tvTabOnes.size(); i++) {
            TextView textView = tvTabOnes.get(i);
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    private void ShowExPort() {
        // Reveals myScroll only when it has no child views.
        if (binding.myScroll.getChildCount() >= 1) {
            return;
        }
        binding.myScroll.setVisibility(View.VISIBLE);
    }

    private void HideExPort() {
        binding.myScroll.removeAllViews();
        binding.myScroll.setVisibility(View.GONE);
    }


    /**
     * 获取bitmap
     *
     * @return
     */
    private Bitmap[] getBitMap() {
        // Returns three slots: header, editor and footer. A TextView child goes into slot 0 and
        // any other child into slot 2; slot 1 is left for the caller. With more than three
        // children every child is skipped, so only the caller's slot 1 is filled.
        Bitmap[] share_bm = new Bitmap[3];//导出图片为3张（头，内容，尾）
        for (int i = 0; i < binding.myScroll.getChildCount(); i++) {
            if (binding.myScroll.getChildCount() > 3) {
                continue;
            }
            if (binding.myScroll.getChildAt(i) instanceof TextView) {
                Bitmap bitmap = getContentViewToBitmap(binding.myScroll.getChildAt(i));
                share_bm[0] = bitmap;
            } else {
                Bitmap bitmap = getContentViewToBitmap(binding.myScroll.getChildAt(i));
                share_bm[2] = bitmap;
            }
        }

        return share_bm;
    }

    //从A目录中读取文件内容，写入到B目录中
    private void copyFile(String oldPath, String newPath) {
        // Streams the file in 1 KB chunks; errors are printed, not thrown, so the caller's chain
        // continues either way.
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath); // 打开源文件
            fs = new FileOutputStream(newPath); // 创建目标文件
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0)
                fs.write(buffer, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
                if (fs != null)
                    fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // While loading is shown the screen closes instead of saving; a pending fetch stores
        // nothing.
        if (downloadLoading != null) {
            if (downloadLoading.isShowing()) {
                finish();
                return;
            }
        }
        if (GetHttpData) {
            return;
        }

        Editable s = binding.richEditText.getText();
        neweditable = new SpannableStringBuilder(s);
        // Snapshots the spans and saves in the background through SaveLoad, which neither closes
        // the screen nor broadcasts.
        SaveLoad();
        super.onSaveInstanceState(outState);

    }

    public void finish(boolean issave) {
        // Every caller's flag leads to the same activity.finish().
        activity.finish();
    }

    /**
     * Background save like LoadIng, but without finishing or broadcasting; it ends in SaveDate on
     * the worker thread instead of Submit.
     */
    private void SaveLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                if (!imageList.isEmpty()) {
                    imageList.clear();
                }
                imageList = StringUtils.getContentImages(content);
                if (imageList.size() <= 0) {
                    contentJson = getContentJson(content);
                    SaveDate();
                    return;
                }
                SaveCompressImage(imageList, 0);
            }
        }).start();
    }

    /**
     * No bounds check here: SaveLoad calls it with 0 only for a non-empty list, and
     * SaveNotecopyFile calls it only with a next index below the size.
     */
    private void SaveCompressImage(List<String> imageList, int MPosion) {
        String filePath = imageList.get(MPosion);
        SavePicture(activity, filePath, imageList, MPosion);
    }

    public void SavePicture(Context context, String path, List<String> imageList, int mPosition) {
        File file = new File(path);
        if (path.contains(".gif")) {
            SaveNotecopyFile(file, imageList, mPosition);
        } else {
            SaveNotecopyFile(file, imageList, mPosition);
        }

    }

    private void SaveNotecopyFile(File file, List<String> imageList, int mPosition) {
        String oldName = file.getPath();
        // Unlike NotecopyFile, the extension is always the last four characters, with no
        // short-path fallback.
        String ExtensionName = oldName.substring(oldName.length() - 4);
        String newName = MD5Utils.getFileMD5(file) + ExtensionName;
        File imgDir = new File(KeyUtil.appFile);
        if (!imgDir.exists()) {
            imgDir.mkdir();
        }
        File newFile = new File(imgDir, newName);
        if (!Util.fileIsExists(newFile)) {
            copyFile(oldName, newFile.getPath());
        }
        content = replaceBuffer(content, oldName, newName);
        StringUtils.ChangeMagnify(oldName, newFile.getPath(), binding.richEditText);
        if (mPosition + 1 >= imageList.size()) {
            contentJson = getContentJson(content);
            SaveDate();
            return;
        }
        SaveCompressImage(imageList, mPosition + 1);
    }

    /**
     * Builds the same record as Submit. It returns without writing when the title, team id, top
     * flag, named theme and privacy match the snapshot, no share or export is pending, the note
     * has a server id and span styles are equal. Otherwise it writes locally, marking
     * server-backed notes for an update sync; there is no broadcast or service start.
     */
    private void SaveDate() {
        contentJson = StringUtils.ChangeContent(contentJson);

        /**开始保存数据到本地*/
        OrdinaryBean note = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (note == null) {
            note = JsonUtil.getBean(InitialData, OrdinaryBean.class);
            if (note == null) {
                note = new OrdinaryBean();
                note.setNote_id(SystemUtil.getcurrentTimeMillis());
                note.setServer_id("");
            } else {
                note.setServer_id("");
            }
        }
        OrdinaryBean newData = note.clone();
        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            newData.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));

        } else {
            newData.setTitle(binding.tvTitle.getText().toString());
        }
        newData.setContent(contentJson);
        if (Theme == null) {
            newData.setTheme("theme1");
        } else {
            if (!Util.isLocal(Theme.getCustom_theme()) && !Theme.getCustom_theme().equals("off")) {
                newData.setCustom_bg_color(Theme.getCustom_bg_color());
                newData.setCustom_style(Theme.getCustom_style());
                newData.setCustom_theme(Theme.getCustom_theme());
            } else {
                newData.setTheme(Theme.getTheme());
            }
        }
        newData.setPrivacy(isPrivate ? "on" : "off");
        newData.setTop(isTop ? "on" : "off");

        /**保存一个团签便签*/
        if (Util.isLocal(newData.getTeam_id()) && isTeam) {
            newData.setTeam_id(SystemUtil.getcurrentTimeMillis());
        }


        OrdinaryBean contrastData = JsonUtil.getBean(InitialData, OrdinaryBean.class);
        OrdinaryBean dataComparison = JsonUtil.getBean(InitialData, OrdinaryBean.class);

        // Blank team ids on both sides become empty strings, so an absent id compares equal to a
        // blank one.
        String newId = Util.isLocal(newData.getTeam_id()) ? "" : newData.getTeam_id();


        if (contrastData == null) {
            contrastData = new OrdinaryBean();
            contrastData.setNote_id(note_id);
        }
        String oldId = Util.isLocal(contrastData.getTeam_id()) ? "" : contrastData.getTeam_id();
        if (contrastData.getTitle().equals(binding.tvTitle.getText().toString()) &&
                newId.equals(oldId) &&
                contrastData.getTop().equals(isTop ? "on" : "off") &&
                !Util.isLocal(newData.getTheme()) && !Util.isLocal(contrastData.getTheme()) && newData.getTheme().equals(contrastData.getTheme()) &&
                (isPrivate ? "on" : "off").equals(contrastData.getPrivacy()) && !isShare && !Export && !Util.isLocal(contrastData.getServer_id()) && editable != null && neweditable != null && SpannableComparator.areStylesEqual(editable, neweditable)
        ) {
            return;
        }

        if (Util.isLocal(binding.tvTitle.getText().toString())) {
            contrastData.setTitle(getTextWithoutImagespans(binding.richEditText.getText()));
        } else {
            contrastData.setTitle(binding.tvTitle.getText().toString());
        }
        contrastData.setContent(contentJson);
        Object object = ThemeUntil.getCustomThemeBean(contrastData, Theme);
        if (object != null && object instanceof OrdinaryBean) {
            contrastData = (OrdinaryBean) object;
        }
        contrastData.setPrivacy(isPrivate ? "on" : "off");
        contrastData.setTop(isTop ? "on" : "off");
        contrastData.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        contrastData.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // Only server-backed notes are marked for an update sync before the local write.
        if (Util.isLocal(contrastData.getServer_id())) {
            OrdinaryUntils.getInstance().update(contrastData);
        } else {
            ConversionBean.setLocalUpdataData(contrastData, "update");
            OrdinaryUntils.getInstance().update(contrastData);
        }
    }

    /**
     * Counts non-whitespace characters of text and subtracts the NoteSpans found in the load-time
     * editable snapshot, not in text. For example, "ab cd" with one NoteSpan in the snapshot gives
     * 4 - 1 = 3. Returns 0 while the editor text or snapshot is null, so it reads 0 before loading
     * completes.
     */
    public int countTextWithoutImageSpans(CharSequence text) {
        if (binding.richEditText.getText() == null) {
            return 0;
        }
        if (editable == null) {
            return 0;
        }
        // Remove all whitespace characters and get the length of the remaining text
        int length = text.toString().replaceAll("\\s+", "").length();
        int spanLength = 0;
        // Count the NoteSpans in the initial content
        for (CharacterStyle span : editable.getSpans(0, editable.length(), CharacterStyle.class)) {
            if (span instanceof NoteSpan) {
                // Each NoteSpan counts as one character
                spanLength = spanLength + 1;
            }
        }
        // Return the length of the remaining text
        return length - spanLength;
    }


    /**
     * Keeps each character not covered by an ImageSpan, whitespace included; "Hi" followed by one
     * image character yields "Hi".
     */
    public static String getTextWithoutImagespans(Editable editable) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < editable.length(); i++) {
            CharacterStyle[] spans = editable.getSpans(i, i + 1, CharacterStyle.class);
            boolean containsImageSpan = false;
            for (CharacterStyle span : spans) {
                if (span instanceof ImageSpan) {
                    containsImageSpan = true;
                    break;
                }
            }
            if (!containsImageSpan) {
                result.append(editable.charAt(i));
            }
        }
        return result.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the current theme each time the screen returns, so the stored night-mode
        // setting is picked up again.
        setBackgroundColore(background);
    }


    /**
     * 最新的数据刷新后更新当前选定文字的状态
     *
     * @param position
     */
    private void ChangeSpanIcon(int position) {
        // Reads the style flags at position as JSON. A missing or non-1 flag shows the plain icon,
        // and missing colours become empty strings for the colour dialogs.
        JSONObject jsonObject = StringUtils.getSpann(binding.richEditText.getText(), position);

        if (jsonObject.getInteger("bold") != null && jsonObject.getInteger("bold") == 1) {
            binding.ivBold.setImageResource(R.mipmap.pt_jc_2);
            binding.ivBold.setColorFilter(null);
        } else {
            binding.ivBold.setImageResource(R.mipmap.pt_jc);
        }
        if (!TextUtils.isEmpty(jsonObject.getString("background_color"))) {
            BackColor = jsonObject.getString("background_color");
        } else {
            BackColor = "";
        }
        if (!TextUtils.isEmpty(jsonObject.getString("color"))) {
            TextColor = jsonObject.getString("color");
        } else {
            TextColor = "";
        }
        if (jsonObject.getInteger("underline") != null && jsonObject.getInteger("underline") == 1) {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx_2);
        } else {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx);
        }
        if (jsonObject.getInteger("strikeout") != null && jsonObject.getInteger("strikeout") == 1) {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx_2);
        } else {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx);
        }
        if (jsonObject.getInteger("italic") != null && jsonObject.getInteger("italic") == 1) {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt_2);
        } else {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt);
        }

    }

    /**
     * 根据背景切换输入框的颜色
     */
    private void ChangThemeTextColor() {

        // Sets the editor's base text colour, then rewrites span colours through
        // ThemeUntil.replaceTextColor. The flags passed are: leaving a custom theme for a
        // non-custom one, the current theme is custom, and the current theme is black. The result
        // replaces the editor text, so this must run after content is loaded.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
        } else {
            if (background == null) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            }
            if (ThemeUntil.isBlackTheme(background)) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            } else {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            }
        }
        SpannableString spannableString = ThemeUntil.replaceTextColor(lastTheme != null && ThemeUntil.isCustomTheme(lastTheme) && !ThemeUntil.isCustomTheme(background), ThemeUntil.isCustomTheme(background), ThemeUntil.isBlackTheme(background), binding.richEditText.getText());
        binding.richEditText.setText(spannableString);
    }

}
