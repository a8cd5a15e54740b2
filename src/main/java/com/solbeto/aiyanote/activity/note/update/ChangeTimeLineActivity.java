/*
 * Opens one timeline chunk for editing and saves it when the user leaves. initData reads the chunk
 * by chunk_id from the local table and may ask the server for a copy; whichever has the larger
 * update_at goes to setStatus. setStatus fills the reminder views and starts a worker thread that
 * downloads missing images. LoopShowEdit then rebuilds the rich text piece by piece, and
 * insertCompleted finishes setup. Edits go into chunk_bean; dataBaseBean and root_editable keep
 * the loaded state to compare against. Back, submit, move and onSaveInstanceState all turn the
 * editor text into JSON through localSave and assembleLocalData before storing it.
 */
package com.solbeto.aiyanote.activity.note.update;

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
import android.text.SpannableStringBuilder;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.TimelineEditActivityBinding;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.solbeto.aiyanote.view.ToDoRemindTypeDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.WordContent.ContentBean;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeTimeLineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the recipient picker started from the reminder-object row; onActivityResult
     * matches it to rebuild remind_user_ids.
     */
    private static final int REQUEST_CODE = 3000;
    private TimelineEditActivityBinding binding;
    /**
     * Read from the launch extras. The value 5 makes setStatus fill in default reminder channels
     * when none is on, and makes insertCompleted open the time picker as soon as the content is
     * shown.
     */
    private int type;
    /**
     * Key for every local lookup of the chunk, in initData, assignViews and the delete broadcast
     * receiver.
     */
    private String chunk_id;
    /**
     * While true, the keyboard-shown callback leaves BottomLayout hidden. The keyboard-hidden
     * callback always resets it to false.
     */
    private boolean isDialog;

    /**
     * Built by initOncePicker only after the content has loaded, because it reads chunk_bean. The
     * remind-time click builds it if it is still null.
     */
    private TimePickerView pvOnceCalendar;
    /**
     * Date picked in the CalendarView inside the picker layout, with a 1-based month. onTimeSelect
     * copies these three into chunk_bean; hour and minute come from the picker wheels.
     */
    private int DateYear;
    private int DateMonth;
    private int DateDay;

    /**
     * Reminder time of the loaded chunk, -1 until setStatus runs. initOncePicker sets them again,
     * and year and month label the calendar header.
     */
    private int year = -1, month = -1, day = -1, hour = -1, miunt = -1;
    /**
     * Reminder channel switches. setStatus normalizes each one to exactly "on" or "off", the
     * remind-type dialog overwrites them, and assembleLocalData copies them into the bean being
     * saved.
     */
    private String notify_sms, notify_desktop_popup, notify_mobile_popup;

    /**
     * Progress dialog created in initData. Each load stage updates its message, insertCompleted
     * and onDestroy dismiss it, and onSaveInstanceState finishes the activity while it is showing.
     */
    private LoadingDialog downloadLoading;

    /**
     * Working copy that the priority, reminder-time and recipient controls write into.
     * assembleLocalData clones it, so saving never changes it.
     */
    private TimeLineModeBean chunk_bean;
    /**
     * Members of the chunk's team. Its size is the total shown in the recipient count, and
     * initData replaces it with the server list when the server answers.
     */
    private List<CrewBean> team_crews = new ArrayList<>();

    /**
     * Separate clone taken at load time and never edited by the UI. onBackgroundSubmit compares
     * the saved result against it and passes it as the old bean to timeline_chunk_modify.
     */
    private TimeLineModeBean dataBaseBean;
    /**
     * Team record loaded in insertCompleted. It stays null for a chunk without a team id, and
     * onClick then grants every action.
     */
    private ContactManagementBean teamBean;

    /**
     * Created lazily by both move paths, which mark it as a move; the result path also stores the
     * target note JSON.
     */
    private ToDoChunkOperateBean toDoChunkOperateBean;

    /**
     * With no extras, type stays 0 and chunk_id stays null, so initData shows its empty-id toast
     * and returns early.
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
     * Launches the editor from an activity for the given chunk; type is passed through unchanged.
     */
    public static void gotoActivity(Activity activity, String chunk_id, int type) {
        Intent intent = new Intent(activity, ChangeTimeLineActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chunk_id", chunk_id);
        activity.startActivity(intent);
    }

    /**
     * Same launch from any Context. Android requires FLAG_ACTIVITY_NEW_TASK when a non-activity
     * context starts an activity.
     */
    public static void gotoNewTaskActivity(Context mContext, String chunk_id, int type) {
        Intent intent = new Intent(mContext, ChangeTimeLineActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("chunk_id", chunk_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//跳转页面
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. EventBus is registered before any draft event can arrive, the
        // binding exists before initData touches views, and getBundle must run before initData
        // because initData needs chunk_id.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(activity, R.layout.timeline_edit_activity);
        binding.setTiemeLine(this);
        getBundle();
        registerReceiver();
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());//设为默认配置，必须调用
        initData();
        assignViews();
    }

    /**
     * Picks the source of the chunk. A local row is required; with a server id, the server copy
     * replaces it only when it is newer. Every path ends in setStatus or finish.
     */
    private void initData() {
        if (StringUtils.isNull(chunk_id)) {
            ToastUtil.show("数据块id为空，获取数据失败");
            return;
        }
        TimeLineModeBean dataBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
        if (dataBean == null) {
            ToastUtil.show("数据块不存在");
            finish();
            return;
        }
        //创建加载框
        downloadLoading = new LoadingDialog.Builder(activity)
                .setMessage("获取数据中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        // This loading overlay stays visible until insertCompleted hides it.
        binding.tlvLoading.setVisibility(View.VISIBLE);

        // The crew list is read from the local table first, so onError still has a member count to
        // show.
        if (!StringUtils.isNull(dataBean.getTeam_id())) {
            List<CrewBean> list = CrewUtils.getInstance().selectByTeamId(dataBean.getTeam_id(), "all");
            team_crews.addAll(list);
        }

        // With no server id the server is not asked. The crew list is emptied, so the recipient
        // row shows a total of 0.
        if (StringUtils.isNull(dataBean.getServer_id())) {
            if (!team_crews.isEmpty()) {
                team_crews.clear();
            }
            setStatus(dataBean);
            return;
        }

        // The server crews replace the local list. The server bean wins only when its update_at is
        // strictly larger: 1700 against a local 1650 uses the server copy, while equal values keep
        // the local one.
        NoteOperationHelper.getInstance().get_timeline_chunk(dataBean.getTeam_id(), chunk_id, new NoteOperationHelper.GetTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean timeLineModeBean, List<CrewBean> crews) {
                if (!team_crews.isEmpty()) {
                    team_crews.clear();
                }
                team_crews.addAll(crews);
                if (timeLineModeBean != null) {
                    if (timeLineModeBean.getUpdate_at() > dataBean.getUpdate_at()) {
                        setStatus(timeLineModeBean);
                        return;
                    }
                }
                setStatus(dataBean);
            }

            @Override
            public void onNoteDelete(String note_id) {
                ToastUtil.show(note_id);
                finish();
            }

            // The server reports the chunk as deleted, so the local row is removed too before
            // closing.
            @Override
            public void onChunkDelete(String chunk_id) {
                ToastUtil.show(chunk_id);
                TimeLineChildUntils.getInstance().delete(dataBean);
                finish();
            }

            @Override
            public void onNoAccess(String note_id) {
                ToastUtil.show(note_id);
                finish();
            }

            // On a failed request, the local bean is shown with the locally read crew list.
            @Override
            public void onError(String error) {
                setStatus(dataBean);
            }

        });
    }

    /**
     * Listens for TimeLineFragment.DELETE_TEAM through Util.registerReceiver; onDestroy
     * unregisters the same receiver.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeLineFragment.DELETE_TEAM);
        Util.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * Wires the focus, touch, text and keyboard listeners. It finishes if the chunk has
     * disappeared from the local table.
     */
    private void assignViews() {
        binding.ReminderObjectLayout.setOnClickListener(this);
        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the soft keyboard for the editor.
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });
        binding.titleLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the title bar hides the keyboard. Returning false lets the touch still
                // reach the view.
                hintKbTwo();
                return false;
            }
        });
        binding.tvTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintKbTwo();
                return false;
            }
        });
        // A second existence check, because initData may return early on an empty id without
        // finishing.
        if (TimeLineChildUntils.getInstance().selectChunkId(chunk_id) == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit the redo and undo icons are recoloured: black when undoNull and
                // redoNUll return true, grey otherwise. changBt then refreshes the submit
                // background.
                binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // With the keyboard showing, the mode group is hidden and the bottom bar appears
                // unless isDialog is set. Hiding the keyboard reverses both and clears isDialog.
                if (isShow) {
                    if (!isDialog) {
                        binding.BottomLayout.setVisibility(View.VISIBLE);
                    }
                    binding.gpMode.setVisibility(View.GONE);
                } else {
                    binding.BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                    binding.gpMode.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The submit button uses the "unsubmit" background while the editor text is empty, and the
     * "submit" one otherwise.
     */
    public void changBt() {
        if (TextUtils.isEmpty(binding.richEditText.getText()) || TextUtils.isEmpty(binding.richEditText.getText())) {
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        } else {
            binding.tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        }
    }

    /**
     * Sets the "selected x / total size" recipient text. Any ids containing "all" count as
     * everyone, so x equals size. Null or empty ids give 0, and otherwise x is the number of comma
     * parts: "a,b,c" gives 3. It reads chunk_bean, so chunk_bean must be set before this is
     * called.
     */
    private void updateTeamCrewNumber(String ids, int size) {
        if (ids != null && ids.contains("all")) {
            binding.tvReminderObject.setText("已选" + size + "人" + "/全部" + size + "人");
        } else {
            if (StringUtils.isNull(ids)) {
                binding.tvReminderObject.setText("已选0人" + "/全部" + size + "人");
            } else {
                String[] remind_user_ids = ids.split(",");
                binding.tvReminderObject.setText("已选" + remind_user_ids.length + "人" + "/全部" + size + "人");
            }
        }
        // The recipient row only makes sense for a team chunk that has at least one reminder
        // channel on.
        if (NoteJudgeUtils.isTeam(chunk_bean.getTeam_id()) && NoteJudgeUtils.IsRemind(notify_sms, notify_desktop_popup, notify_mobile_popup)) {
            binding.ReminderObjectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.ReminderObjectLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on the worker thread started by setStatus. It keeps only the image names from the
     * content that have no file under KeyUtil.appFile. With none missing it goes straight to
     * rendering.
     */
    public void downloadImage(TimeLineModeBean bean) {
        List<String> imgs = StringUtils.getImageList(bean.getContent());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            if (!Util.fileIsExists(new File(KeyUtil.appFile, imgs.get(i)))) {
                images.add(imgs.get(i));
            }
        }
        if (images.size() <= 0) {
            loadNoteJudgeData(bean);
            return;
        }
        downloadImages(bean, images);
    }

    /**
     * Builds two parallel lists: remote URLs from AliOssUtil, and local target paths under
     * KeyUtil.appFile. The map goes from local path back to object key, so finished results can be
     * recorded by key; the LinkedHashMap keeps input order.
     */
    private void downloadImages(TimeLineModeBean modeBean, List<String> images) {
        downloadLoading.updateMessage("下载图片中...");
        List<String> new_img = new ArrayList<>();
        List<String> old_img = new ArrayList<>();
        //定义一个有序的map
        LinkedHashMap<String, String> url2ImageNameMap = new LinkedHashMap<>();
        for (int i = 0; i < images.size(); i++) {
            new_img.add((new File(KeyUtil.appFile, images.get(i)).getPath()));
            String oss_download_url = AliOssUtil.getInstance().getUrl(images.get(i));
            old_img.add(oss_download_url);
            url2ImageNameMap.put(new_img.get(i), images.get(i));
        }
        // A one-element array, because the anonymous listener cannot assign a captured local. The
        // progress reads like 2/5 after the second of five images finishes.
        final int[] countSuccess = {0};
        new MultiImageDownloadHelper.Builder()
                .addImages(old_img, new_img)
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onAllDownloadCompleted(List<String> results, List<Integer> errorCodes) {
                        List<AliOssImageModel> aliOssImageModels = new ArrayList<>();
                        for (int i = 0; i < results.size(); i++) {
                            AliOssImageModel model = new AliOssImageModel();
                            if (url2ImageNameMap.containsKey(results.get(i))) {
                                //获取对应图片名称
                                model.setAli_oss_object_key(url2ImageNameMap.get(results.get(i)));
                                aliOssImageModels.add(model);
                            }
                        }
                        AliOssImageUtils.getInstance().insertInTx(aliOssImageModels);
                        loadNoteJudgeData(modeBean);
                    }

                    @Override
                    public void onDownloadCompleted(int position, String result) {
                        countSuccess[0]++;
                        downloadLoading.updateMessage("下载图片中" + countSuccess[0] + "/" + images.size());
                    }
                })
                .start();
    }

    /**
     * Can be called from the download worker, so all editor work is posted to the UI thread. Every
     * empty or unparsable case still ends in insertCompleted, so the loading views are always
     * dismissed.
     */
    private void loadNoteJudgeData(TimeLineModeBean lineModeBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadLoading.updateMessage("加载内容中...");
                // Input filters are cleared before the content is restored, so a length filter
                // cannot cut off long content. insertCompleted installs the right filter
                // afterwards.
                binding.richEditText.setFilters(new InputFilter[]{});
                binding.richEditText.clearContent();
                if (lineModeBean == null) {
                    SpannableStringBuilder Builder = new SpannableStringBuilder("");
                    insertCompleted(Builder);
                    return;
                }
                // Content that Util.isLocal accepts is not parsed; the editor gets empty text.
                if (Util.isLocal(lineModeBean.getContent())) {
                    SpannableStringBuilder Builder = new SpannableStringBuilder("");
                    insertCompleted(Builder);
                    return;
                }
                WordContent wordContent = JsonUtil.getBean(lineModeBean.getContent(), WordContent.class);
                if (wordContent == null) {
                    SpannableStringBuilder Builder = new SpannableStringBuilder("");
                    insertCompleted(Builder);
                    return;
                }
                //逐个添加内容数据
                List<WordContent.ContentBean> contentBeans = wordContent.getContent();
                if (contentBeans == null) {
                    contentBeans = new ArrayList<>();
                }
                if (contentBeans.isEmpty()) {
                    SpannableStringBuilder Builder = new SpannableStringBuilder("");
                    insertCompleted(Builder);
                    return;
                }
                // The app's WordContent beans are converted to the editor library's ContentBean
                // before the recursive build starts at index 0 with an empty builder.
                List<ContentBean> contentBeanList = ConversionBean.BeanConVerSion(contentBeans);
                if (contentBeanList.isEmpty()) {
                    SpannableStringBuilder Builder = new SpannableStringBuilder("");
                    insertCompleted(Builder);
                } else {
                    //循环显示数据
                    LoopShowEdit(contentBeanList.get(0), 0, contentBeanList, new SpannableStringBuilder(""));
                }
            }
        });
    }

    /**
     * Fills the header, reminder views and time text from the chosen bean, starts the image
     * download, and stores the working and baseline clones. A null bean closes the screen.
     */
    private void setStatus(TimeLineModeBean lineModeBean) {
        if (lineModeBean == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        // The parent note gives the theme colours and decides whether the privacy lock overlay is
        // shown.
        TimeLineBean mTimeLineBean = TimeLineUntils.getInstance().selectNoteId(lineModeBean.getNote_id());
        //设置密码框与标题栏颜色
        ThemeBean themeBean = ThemeUntil.getTheme(activity, mTimeLineBean);
        binding.plvLock.setTodoTheme(activity, themeBean, mTimeLineBean, binding.contentLayout.getBackground());
        binding.plvLock.setRelated_views(binding.ivMoveTo, binding.ivDelete, binding.tvSubmit);
        if (NoteJudgeUtil.GetNoteHavePrivacy(mTimeLineBean)) {
            binding.plvLock.setVisibility(View.VISIBLE);
        } else {
            binding.plvLock.setVisibility(View.GONE);
        }
        downloadLoading.updateMessage("加载数据中");

        // With type 5 and no reminder on, the bean gets the default channels and "all" recipients.
        // chunk_bean is cloned early because changeRemindTypeView reads its team id.
        if (type == 5 && !NoteJudgeUtils.getTimeLineIsRemind(lineModeBean)) {
            lineModeBean.setRemind_sms(NoteJudgeUtils.setDefaultSms(NoteJudgeUtils.timeline));
            lineModeBean.setRemind_desktop_popup(NoteJudgeUtils.setDefaultDesktopNotify(NoteJudgeUtils.timeline));
            lineModeBean.setRemind_mobile_popup(NoteJudgeUtils.setDefaultMobileNotify(NoteJudgeUtils.timeline));
            lineModeBean.setRemind_user_ids("all");
            this.chunk_bean = lineModeBean.clone();
            changeRemindTypeView(lineModeBean.getRemind_sms(), lineModeBean.getRemind_desktop_popup(), lineModeBean.getRemind_mobile_popup());
        }

        notify_sms = lineModeBean.getRemind_sms();
        notify_desktop_popup = lineModeBean.getRemind_desktop_popup();
        notify_mobile_popup = lineModeBean.getRemind_mobile_popup();

        // Anything other than exactly "on", including null, becomes "off". setRemindTypeView
        // relies on this, since it calls equals on the fields directly.
        notify_sms = StringUtils.isNull(notify_sms) || !"on".equals(notify_sms) ? "off" : "on";
        notify_desktop_popup = StringUtils.isNull(notify_desktop_popup) || !"on".equals(notify_desktop_popup) ? "off" : "on";
        notify_mobile_popup = StringUtils.isNull(notify_mobile_popup) || !"on".equals(notify_mobile_popup) ? "off" : "on";

        setRemindTypeView();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // The minute is padded with DecimalFormat "00" (7 becomes 07), while the hour is left
        // unpadded.
        binding.tvRemindTime.setText(lineModeBean.getRemind_year() + "年" + Integer.valueOf(lineModeBean.getRemind_month()) + "月" + lineModeBean.getRemind_day() + "日 " + lineModeBean.getRemind_hour() + ":" + decimalFormat.format(Integer.valueOf(lineModeBean.getRemind_minute())));
        year = lineModeBean.getRemind_year();
        month = lineModeBean.getRemind_month();
        day = lineModeBean.getRemind_day();
        hour = lineModeBean.getRemind_hour();
        miunt = lineModeBean.getRemind_minute();
        if (NoteJudgeUtils.isTeam(lineModeBean.getTeam_id()) && NoteJudgeUtils.IsRemind(notify_sms, notify_desktop_popup, notify_mobile_popup)) {
            binding.ReminderObjectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.ReminderObjectLayout.setVisibility(View.GONE);
        }
        // The image check does file I/O and downloads, so it runs off the UI thread; it returns to
        // the UI through loadNoteJudgeData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImage(lineModeBean);
            }
        }).start();

        // The measured height is only known after layout, so this is posted. Giving the editor
        // that minimum height makes it fill the content area.
        binding.rlmag.post(new Runnable() {
            @Override
            public void run() {
                //获取内容界面的高度
                int height = binding.rlmag.getMeasuredHeight();
                binding.richEditText.setMinHeight(height);
            }
        });
        // Two separate clones: edits to chunk_bean must not change dataBaseBean, which is the
        // baseline for detecting changes.
        this.chunk_bean = lineModeBean.clone();
        dataBaseBean = lineModeBean.clone();
        updateTeamCrewNumber(lineModeBean.getRemind_user_ids(), team_crews.size());
    }

    /**
     * Builds the channel label in a fixed order: desktop, then mobile, then SMS, joined by "、".
     * With desktop off and the other two on, it shows the app and SMS labels only. With all off,
     * it shows the no-reminder text.
     */
    private void setRemindTypeView() {
        boolean b = notify_sms.equals("on") || notify_desktop_popup.equals("on") || notify_mobile_popup.equals("on");
        if (b) {
            StringBuilder remind_mode_string = new StringBuilder();
            if ("on".equals(notify_desktop_popup)) {
                remind_mode_string.append("电脑弹窗");
            }
            if ("on".equals(notify_mobile_popup)) {
                if (remind_mode_string.length() > 0) {
                    remind_mode_string.append("、");
                }
                remind_mode_string.append("app通知");
            }
            if ("on".equals(notify_sms)) {
                if (remind_mode_string.length() > 0) {
                    remind_mode_string.append("、");
                }
                remind_mode_string.append("短信提醒");
            }
            binding.tvRemindMode.setText(remind_mode_string);
        } else {
            binding.tvRemindMode.setText("不提醒");
        }
    }

    /**
     * Walks contentBeanList recursively and appends each item to the shared Builder. Image items
     * continue from the editor's asynchronous callback, not directly. Each path calls
     * insertCompleted once, after the last index.
     */
    private void LoopShowEdit(ContentBean contentBean, int position, List<ContentBean> contentBeanList, SpannableStringBuilder Builder) {
        if (position >= contentBeanList.size()) {
            insertCompleted(Builder);
            return;
        }
        // A null item is skipped by moving to the next index.
        if (contentBean == null) {
            int index2 = position + 1;
            if (index2 >= contentBeanList.size()) {
                insertCompleted(Builder);
                return;
            }
            LoopShowEdit(contentBeanList.get(index2), index2, contentBeanList, Builder);
            return;
        }
        if (contentBean.getType() == 0) {
            // In night mode, dark text (#000000 or #333333) becomes white and white text becomes
            // black, so the text stays readable.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                if (contentBean.getColor().equals("#000000") || contentBean.getColor().equals("#333333")) {
                    contentBean.setColor("#FFFFFF");
                } else if (contentBean.getColor().equals("#FFFFFF")) {
                    contentBean.setColor("#000000");
                }
            }
            // Scales by the text-size setting: unset or "default" keeps the size, "large"
            // multiplies by 1.1, and any other value by 1.2. The result is rounded, so 15 becomes
            // 16.5 and then 17. The bean is changed in place, but it comes freshly parsed on each
            // load.
            float Font_Size = contentBean.getFont_size();
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || "default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                Font_Size = contentBean.getFont_size();
            } else if ((SPUtil.getString(KeyUtil.Text_Size).equals("large"))) {
                Font_Size *= 1.1f;
            } else {
                Font_Size *= 1.2f;
            }
            contentBean.setFont_size(Math.round(Font_Size));
            SpannableStringBuilder inNer = binding.richEditText.getInnsertSpan(BaseApplication.getInstance(), contentBean);
            Builder.append(inNer);
            int index = position + 1;
            if (index >= contentBeanList.size()) {
                insertCompleted(Builder);
                return;
            }
            LoopShowEdit(contentBeanList.get(index), index, contentBeanList, Builder);
        } else {
            //如果图片本地存在去设定的缓存地址获取图片本地
            File file = new File(KeyUtil.appFile, contentBean.getFilepath());
            // Images are only inserted when the file exists under KeyUtil.appFile; a missing file
            // is skipped without a placeholder.
            if (Util.fileIsExists(file)) {
                contentBean.setFilepath(file.getPath());
                //在循环显示数据——插入图片
                binding.richEditText.getInsertImageSpan(StringUtils.getMagnify(file.getPath()), contentBean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String url, NoteSpan noteSpan) {
                        // Tapping an image turns off soft input and hides the keyboard, then opens
                        // the menu 100 ms later, after the keyboard has gone.
                        binding.richEditText.setShowSoftInputOnFocus(false);
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                showMenuDialog(url, noteSpan);

                            }
                        }, 100);
                    }
                }, new RichEditText.onGetInsertCallBack() {
                    @Override
                    public void onSuccess(SpannableStringBuilder spannableStringBuilder) {
                        //图片插入
                        Builder.append(spannableStringBuilder);
                        if (position + 1 >= contentBeanList.size()) {
                            insertCompleted(Builder);
                            return;
                        }
                        LoopShowEdit(contentBeanList.get(position + 1), (position + 1), contentBeanList, Builder);
                    }

                    @Override
                    public void onFailed() {
                        // A failed image span appends nothing and the walk goes on, so one bad
                        // image does not stop the load.
                        SpannableStringBuilder builder = new SpannableStringBuilder("");
                        Builder.append(builder);
                        if (position + 1 >= contentBeanList.size()) {
                            insertCompleted(Builder);
                            return;
                        }
                        LoopShowEdit(contentBeanList.get(position + 1), (position + 1), contentBeanList, Builder);
                    }
                });
            } else {
                //进入循环
                int index = position + 1;
                if (index >= contentBeanList.size()) {
                    insertCompleted(Builder);
                    return;
                }
                LoopShowEdit(contentBeanList.get(index), index, contentBeanList, Builder);
            }
        }
    }

    /**
     * Final stage of every load, run on the UI thread. It shows the text, takes the root_editable
     * snapshot, chooses the length rule, prepares the picker, and applies team roles.
     */
    private void insertCompleted(SpannableStringBuilder Builder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.setText(Builder);
                // Undo and redo are enabled only after setText, and both icons start grey, so the
                // restored content is not itself an undoable edit.
                binding.richEditText.setUndoRedoEnable(true);
                binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                if (downloadLoading != null && downloadLoading.isShowing()) {
                    downloadLoading.dismiss();
                }
                binding.tlvLoading.setVisibility(View.GONE);
                // A copy of the text as loaded. assembleLocalData compares styles against it to
                // decide whether the content changed.
                root_editable = new SpannableStringBuilder(binding.richEditText.getText());
                Editable text1 = binding.richEditText.getText();
                if (text1 == null) {
                    InPutMaxLengthFilter inPutMaxLengthFilter = new InPutMaxLengthFilter();
                    inPutMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
                    InputFilter[] filters = {inPutMaxLengthFilter};
                    binding.richEditText.setFilters(filters);
                } else {
                    // Content within Other_Max_Length gets the max-length filter. Longer content
                    // gets no filter, a warning dialog and a disabled editor, so it stays
                    // read-only.
                    if (text1.length() <= KeyUtil.Other_Max_Length) {
                        InPutMaxLengthFilter inPutMaxLengthFilter = new InPutMaxLengthFilter();
                        inPutMaxLengthFilter.setMax(KeyUtil.Other_Max_Length);
                        InputFilter[] filters = {inPutMaxLengthFilter};
                        binding.richEditText.setFilters(filters);
                    } else if (text1.length() > KeyUtil.Other_Max_Length) {
                        binding.richEditText.setFilters(new InputFilter[]{});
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
                }
                binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_UP));
                //初始化时间选择器
                initOncePicker();
                updatePriorityView(chunk_bean.getPriority());
                if (chunk_bean == null || StringUtils.isNull(chunk_bean.getTeam_id())) {
                } else {
                    // A team chunk whose team is missing locally closes the screen.
                    teamBean = ContactManagementUtils.getInstance().selectTeamId(chunk_bean.getTeam_id());
                    if (teamBean == null) {
                        ToastUtil.show("数据块所属团队不存在");
                        finish();
                        return;
                    }
                    // b is true for members who are neither creator nor manager. It only disables
                    // editing, and an editor already locked for length is never re-enabled here.
                    boolean b = !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role());
                    if (binding.richEditText.isEnabled()) {
                        binding.richEditText.setEnabled(!b);
                    }
                    binding.trb.setupWith(activity, binding.target);
                    binding.trb.setRelated_views(binding.ivMoveTo, binding.ivDelete, binding.tvSubmit);
                    if (NoteJudgeUtils.isTeam(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                        binding.trb.setVisibility(View.VISIBLE);
                    } else {
                        binding.trb.setVisibility(View.GONE);
                    }
                    // For plain members, this return skips the draft bar, the type-5 picker and
                    // the focus clearing below.
                    if (b) {
                        ToastUtil.show("团队成员无权限编辑,如需编辑请联系团队创建者");
                        return;
                    }
                    // The draft bar appears only when a draft is stored for this chunk under
                    // "timeline_chunk".
                    boolean Visible = teamBean != null && !StringUtils.isNull(chunk_bean.getTeam_id()) && DraftNoteUtils.getInstance().selectByModelId(chunk_bean.getChunk_id(), "timeline_chunk") != null;
                    binding.clDraft.setVisibility(Visible ? View.VISIBLE : View.GONE);
                }
                if (type == 5) {
                    binding.dialogView.setVisibility(View.VISIBLE);
                    pvOnceCalendar.show();
                }
                // Posted so it runs after setText and layout have given the editor focus, so the
                // keyboard does not open on load.
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.richEditText.clearFocus();
                    }
                });
            }
        });
    }

    /**
     * Opens the channel dialog with the current switches. Its callback writes the three fields
     * back and refreshes the label and recipient row. The dialog sits at the bottom of the window
     * at full screen width.
     */
    public void ShowRemindTypeDialog() {
        ToDoRemindTypeDialog dialog = new ToDoRemindTypeDialog(activity, notify_sms, notify_desktop_popup, notify_mobile_popup, new ToDoRemindTypeDialog.CallBack() {
            @Override
            public void onRemindData(String notify_sms, String notify_desktop_popup, String notify_mobile_popup) {
                ChangeTimeLineActivity.this.notify_sms = notify_sms;
                ChangeTimeLineActivity.this.notify_desktop_popup = notify_desktop_popup;
                ChangeTimeLineActivity.this.notify_mobile_popup = notify_mobile_popup;
                changeRemindTypeView(ChangeTimeLineActivity.this.notify_sms, ChangeTimeLineActivity.this.notify_desktop_popup, ChangeTimeLineActivity.this.notify_mobile_popup);
            }

        });
        dialog.setShowClose(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置dialog宽度为屏幕宽度，高度自适应
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Same label rules as setRemindTypeView but takes the values as arguments, and also sets the
     * recipient row's visibility from chunk_bean's team id.
     */
    private void changeRemindTypeView(String notify_sms, String notify_desktop_popup, String notify_mobile_popup) {
        StringBuilder remind_mode_string = new StringBuilder();
        if ("on".equals(notify_desktop_popup)) {
            remind_mode_string.append("电脑弹窗");
        }
        if ("on".equals(notify_mobile_popup)) {
            if (remind_mode_string.length() > 0) {
                remind_mode_string.append("、");
            }
            remind_mode_string.append("app通知");
        }
        if ("on".equals(notify_sms)) {
            if (remind_mode_string.length() > 0) {
                remind_mode_string.append("、");
            }
            remind_mode_string.append("短信提醒");
        }
        if (remind_mode_string.length() > 0) {
            binding.tvRemindMode.setText(remind_mode_string);
        } else {
            binding.tvRemindMode.setText("不提醒");
        }
        if (NoteJudgeUtils.isTeam(chunk_bean.getTeam_id()) && NoteJudgeUtils.IsRemind(notify_sms, notify_desktop_popup, notify_mobile_popup)) {
            binding.ReminderObjectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.ReminderObjectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the reminder picker. The wheels show only hour and minute (the flags go year, month,
     * day, hour, minute, second), and the date comes from the CalendarView in the custom layout.
     */
    private void initOncePicker() {
        //获取当前日期
        Calendar selectedDate = Calendar.getInstance();
        /**
         * 这段代码表示“开始”日历对象设为2000年1月1日
         * 这段代码表示“结束”日历对象设为2099年12月31日
         */
        Calendar startDate = Calendar.getInstance();//起始时间
        // java.util.Calendar months are 0-based, so 0 is the first month and 11 the last; the
        // stored 1-based month is reduced by 1 in the same way below.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(2099, 11, 31);
        selectedDate.set(chunk_bean.getRemind_year(), chunk_bean.getRemind_month() - 1, chunk_bean.getRemind_day(), chunk_bean.getRemind_hour(), chunk_bean.getRemind_minute());
        year = chunk_bean.getRemind_year();
        month = chunk_bean.getRemind_month();
        day = chunk_bean.getRemind_day();
        hour = chunk_bean.getRemind_hour();
        miunt = chunk_bean.getRemind_minute();
        DateYear = chunk_bean.getRemind_year();
        DateMonth = chunk_bean.getRemind_month();
        DateDay = chunk_bean.getRemind_day();
        // On confirm, the date comes from DateYear, DateMonth and DateDay, and only the hour and
        // minute come from the wheel's Date. The minute is padded, so 5 shows as 05.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvOnceCalendar.dismiss();
                //获取当前日期
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                DecimalFormat decimalFormat = new DecimalFormat("00");
                chunk_bean.setRemind_year(DateYear);
                chunk_bean.setRemind_month(DateMonth);
                chunk_bean.setRemind_day(DateDay);
                chunk_bean.setRemind_hour(selectedDate.get(Calendar.HOUR_OF_DAY));
                chunk_bean.setRemind_minute(selectedDate.get(Calendar.MINUTE));
                binding.tvRemindTime.setText(chunk_bean.getRemind_year() + "年" + chunk_bean.getRemind_month() + "月" + chunk_bean.getRemind_day() + "日 " + chunk_bean.getRemind_hour() + ":" + decimalFormat.format(chunk_bean.getRemind_minute()));
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSetCurrent = (TextView) v.findViewById(R.id.tvSetCurrent);
                final TextView YearMonth = (TextView) v.findViewById(R.id.year_month);
                final ImageView preView = (ImageView) v.findViewById(R.id.pre);
                final ImageView nextView = (ImageView) v.findViewById(R.id.next);
                final CalendarView datePicker = v.findViewById(R.id.date_picker_actions);
                // The calendar uses 1-based months, the same as the stored chunk, so no adjustment
                // is needed here.
                datePicker.scrollToCalendar(DateYear, DateMonth, DateDay);
                datePicker.setSelectSingleMode();
                YearMonth.setText(year + "年" + "   " + month + "月");
                // Keeps the header label in step as the user pages months or taps the arrows.
                datePicker.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(int year, int month) {
                        YearMonth.setText(year + "年" + "   " + month + "月");
                    }
                });
                preView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePicker.scrollToPre(true);
                    }
                });
                nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePicker.scrollToNext(true);
                    }
                });
                datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                        //超出范围的回调
                    }

                    @Override
                    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                        // Only taps in the calendar move the date fields; paging without selecting
                        // leaves them unchanged.
                        DateYear = calendar.getYear();
                        DateMonth = calendar.getMonth();
                        DateDay = calendar.getDay();
                    }
                });
                tvSetCurrent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the wheel to the current time and scrolls the calendar to today,
                        // adding 1 to the 0-based Calendar.MONTH.
                        Calendar currentCalendar = Calendar.getInstance();
                        pvOnceCalendar.setDate(currentCalendar);
                        datePicker.scrollToCalendar(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                });
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DateMonth is 1-based, from the loaded chunk or from the calendar view,
                        // and onTimeSelect stores it as it is.
                        pvOnceCalendar.returnData();
                    }
                });
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the picker without calling onTimeSelect, so chunk_bean
                        // keeps its old time.
                        pvOnceCalendar.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(23)
                .setDecorView(binding.dialogView)
                .build();
        // The picker is shown inside dialogView, so that container is hidden again on every
        // dismiss.
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                binding.dialogView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Central click handler. A role check comes first, then most actions refuse team chunks for
     * free roles, and each case acts on chunk_bean or the editor.
     */
    @Override
    public void onClick(View v) {
        // noPermission is true for a chunk without a team and for creators and managers. Back,
        // submit, details and abandon skip this check.
        boolean noPermission = teamBean == null || "team_creater".equals(teamBean.getMy_team_role()) || "team_manager".equals(teamBean.getMy_team_role());
        if (v.getId() != R.id.ivBack && v.getId() != R.id.tvSubmit && v.getId() != R.id.tvDetails && v.getId() != R.id.tvAbandon) {
            if (!noPermission) {
                // The message depends on the role, and the dialog can open the team member list.
                String information = "team_manager".equals(teamBean.getMy_team_role()) ? "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作" : "您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                new CustomTeamErrorDialog(activity, "无权限提示", information, "查看团队成员", new CustomTeamErrorDialog.CallBack() {
                    @Override
                    public void onView() {
                        ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, teamBean);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                return;
            }
        }
        switch (v.getId()) {
            case R.id.ivUi:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // Each priority button writes its code into chunk_bean and redraws all four icons.
                chunk_bean.setPriority("ui");
                updatePriorityView(chunk_bean.getPriority());
                break;
            case R.id.ivNui:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                chunk_bean.setPriority("nui");
                updatePriorityView(chunk_bean.getPriority());
                break;
            case R.id.ivUni:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                chunk_bean.setPriority("uni");
                updatePriorityView(chunk_bean.getPriority());
                break;
            case R.id.ivNuni:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                chunk_bean.setPriority("nuni");
                updatePriorityView(chunk_bean.getPriority());
                break;
            case R.id.tvRedo:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.redo();
                break;
            case R.id.tvUndo:
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.undo();
                break;
            case R.id.tvRemindTime:
                hintKbTwo();
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // When the time label still holds the current-time placeholder, the wheel starts
                // at now.
                if (binding.tvRemindTime.getText().toString().equals("当前时间")) {
                    //获取当前日期
                    Calendar selectedDate = Calendar.getInstance();
                    pvOnceCalendar.setDate(selectedDate);
                }
                // The container is made visible before show, since the picker is drawn inside it.
                binding.dialogView.setVisibility(View.VISIBLE);
                if (pvOnceCalendar == null) {
                    initOncePicker();
                }
                pvOnceCalendar.show();
                break;
            case R.id.tvRemindMode:
                hintKbTwo();
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                ShowRemindTypeDialog();
                break;
            case R.id.tvSubmit:
                // Submit and back both leave through onBackgroundSubmit, which closes the screen
                // first.
                onBackgroundSubmit();
                break;
            case R.id.tvAbandon:
                DialogUtil.showCommDialog(activity, "放弃提示", "确定放弃草稿吗？放弃后未保存的草稿将会丢失且无法恢复。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // Confirming abandon deletes this chunk's stored draft and hides the draft
                        // bar.
                        DraftNoteModel draftNoteModel = DraftNoteUtils.getInstance().selectByModelId(chunk_bean.getChunk_id(), "timeline_chunk");
                        DraftNoteUtils.getInstance().delete(draftNoteModel);
                        binding.clDraft.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvDetails:
                DraftNoteActivity.gotoActivity(activity, chunk_bean.getTeam_id(), "timeline_chunk", chunk_bean.getChunk_id());
                break;
            case R.id.ivMoveTo:
                hintKbTwo();
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                if (chunk_bean == null) {
                    ToastUtil.show("该便签不存在");
                    finish();
                    return;
                }
                NoteCopyDialog moveDialog = new NoteCopyDialog(activity);
                moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FolderBean folderBean) {
                        if (moveDialog.isShowing()) {
                            moveDialog.dismiss();
                        }
                        // Moving into a team folder, anything other than the user's own
                        // FolderKeyUtils.user folder, also needs a paid role.
                        if (StringUtils.isNotNull(folderBean.getTeam_id()) && !FolderKeyUtils.user.equals(folderBean.getTeam_id()) && RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        if (toDoChunkOperateBean == null) {
                            toDoChunkOperateBean = new ToDoChunkOperateBean();
                        }
                        toDoChunkOperateBean.setMove(true);
                        List<TimeLineModeBean> chunkBeans = new ArrayList<>();
                        chunkBeans.add(chunk_bean);
                        // MoveToActivity gets a JSON array holding only this chunk, its note id,
                        // mode 3 and the chosen folder.
                        MoveToActivity.gotoReturnActivity(activity, JSONObject.toJSONString(chunkBeans), chunk_bean.getNote_id(), 3, folderBean);
                    }
                });
                moveDialog.show();
                break;
            case R.id.ivDelete:
                hintKbTwo();
                // Deletion needs confirmation; onDeleteChunk runs only on the positive button.
                DialogUtil.showCommDialog(activity, "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        onDeleteChunk();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvAddImg:
                // The caret end is recorded before hiding the keyboard, and insertImages uses it
                // as the insertion point.
                SelectEnd = binding.richEditText.getSelectionEnd();
                hintKbTwo();
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                addImgPermissions();
                break;
            case R.id.ReminderObject_layout:
            case R.id.tvReminderObject:
                hintKbTwo();
                if (StringUtils.isNotNull(chunk_bean.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // The picker gets the team id, the role and the current ids. Its result arrives
                // under REQUEST_CODE.
                Intent intent = new Intent(this, FastAddTeamActivity.class);
                intent.putExtra("TeamId", chunk_bean.getTeam_id());
                intent.putExtra("Role", chunk_bean.getTeam_role());
                intent.putExtra("choseId", chunk_bean.getRemind_user_ids());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivBack:
                hintKbTwo();
                onBackgroundSubmit();
                break;
        }

    }

    /**
     * Each of "ui", "nui", "uni" and "nuni" gives its own icon the selected (_xz) image and the
     * other three the plain one. null or any other value leaves all four plain.
     */
    private void updatePriorityView(String priority) {
        if ("ui".equals(priority)) {
            binding.ivUi.setImageResource(R.mipmap.db_yxj_1_xz);
            binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
            binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
            binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
        } else if ("nui".equals(priority)) {
            binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
            binding.ivNui.setImageResource(R.mipmap.db_yxj_2_xz);
            binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
            binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
        } else if ("uni".equals(priority)) {
            binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
            binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
            binding.ivUni.setImageResource(R.mipmap.db_yxj_3_xz);
            binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
        } else if ("nuni".equals(priority)) {
            binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
            binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
            binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
            binding.ivNuni.setImageResource(R.mipmap.db_yxj_4_xz);
        } else {
            binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
            binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
            binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
            binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
        }
    }

    /**
     * 删除数据块
     */
    private void onDeleteChunk() {
        // Asks the helper to delete the chunk. When isSuccess is false and operate toasts are on,
        // the row is deleted locally and a local-only message appears. The screen closes on
        // finish, but stays open on error.
        NoteOperationHelper.getInstance().timeline_chunk_delete(chunk_bean, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
            @Override
            public void onFinish(TimeLineModeBean timeLineModeBean, boolean isSuccess) {
                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    if (isSuccess) {
                        ToastUtil.show("删除成功");
                    } else {
                        TimeLineChildUntils.getInstance().delete(timeLineModeBean);
                        ToastUtil.show("本地删除成功");
                    }
                }
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

        });
    }

    /**
     * The screen is closed at once and the save runs on a new thread. The callback arrives on the
     * UI thread through assembleLocalData, using dataBaseBean as the baseline.
     */
    private void onBackgroundSubmit() {
        activity.finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                localSave(new CallBack() {
                    @Override
                    public void onFinish(TimeLineModeBean timeLineModeBean, boolean isChange) {
                        if (dataBaseBean == null) {
                            ToastUtil.show("该数据块不存在");
                            return;
                        }
                        // Nothing is written when contrastTimelineModeBean finds no difference and
                        // the content styles did not change.
                        boolean a = StringUtils.contrastTimelineModeBean(dataBaseBean, timeLineModeBean);
                        if (a && !isChange) {
                            System.out.println("---------无修改------------");
                            return;
                        }
                        // A chunk without a team is written locally right away and an update event
                        // posted, before the helper call.
                        if (StringUtils.isNull(timeLineModeBean.getTeam_id())) {
                            //添加存储中
                            TimeLineChildUntils.getInstance().insert(timeLineModeBean);
                            Event event = new Event("timeline_chunk_update");
                            event.setData(timeLineModeBean.getNote_id());
                            EventBus.getDefault().post(event);
                        }
                        //重新添加
                        LoadNoteShowUtil.getInstance().add(dataBaseBean.getChunk_id());
                        String old_note_id = dataBaseBean.getChunk_id();
                        NoteOperationHelper.getInstance().timeline_chunk_modify(timeLineModeBean, dataBaseBean, isChange, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
                            @Override
                            public void onFinish(TimeLineModeBean timeLineModeBean, boolean isSuccess) {
                                LoadNoteShowUtil.getInstance().remove(old_note_id);
                                Event event = new Event("timeline_chunk_update");
                                event.setData(timeLineModeBean.getNote_id());
                                // Posted sticky so that screens subscribing later still receive
                                // the update. The parent note is then logged in the operating
                                // record.
                                EventBus.getDefault().postSticky(event);
                                TimeLineBean mTimeLineBean = TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id());
                                if (mTimeLineBean != null) {
                                    OperatingRecordUntils.getInstance().insertTimeLineNote(mTimeLineBean);
                                }
                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                    if (isSuccess) {
                                        ToastUtil.show("修改成功");
                                    } else {
                                        ToastUtil.show("本地修改成功");
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }

                        });
                    }
                });
            }
        }).start();
    }

    //改变数据
    private void onStageSubmit(CallBack callBack) {
        // Forwards localSave's result unchanged; the move and save-state paths use it while the
        // activity stays open.
        localSave(new CallBack() {
            @Override
            public void onFinish(TimeLineModeBean timeLineModeBean1, boolean isChange) {
                callBack.onFinish(timeLineModeBean1, isChange);
            }
        });
    }

    private void localSave(CallBack callBack) {
        // Converts the editor text into content JSON at the editor's measured width. Failed images
        // are only logged, and the JSON still goes on to assembleLocalData.
        NoteImageUploadUtils.getInstance().localCopyNoteImage(false, null, binding.richEditText.getText(), binding.richEditText.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
            @Override
            public void onSuccess(String json, List<FontBean> failedImagePath) {
                LogUtil.i("失败内容：" + failedImagePath);
                assembleLocalData(json, callBack);
            }
        });

    }

    /**
     * Builds the bean to save from a clone of chunk_bean, so the working copy stays untouched. A
     * null chunk_bean closes the screen instead.
     */
    private void assembleLocalData(String json, CallBack callBack) {
        if (this.chunk_bean == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        TimeLineModeBean timeLineModeBean1 = this.chunk_bean.clone();
        boolean isChange = false;
        timeLineModeBean1.setContent(json);
        // isChange and local_at depend only on a style or content difference from root_editable.
        // Reminder and priority edits show up only in the bean comparison done by callers.
        if (!SpannableComparator.areStylesEqual(binding.richEditText.getText(), root_editable)) {
            timeLineModeBean1.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            isChange = true;
        }
        timeLineModeBean1.setRemind_sms(notify_sms);
        timeLineModeBean1.setRemind_desktop_popup(notify_desktop_popup);
        timeLineModeBean1.setRemind_mobile_popup(notify_mobile_popup);
        // update_at is set to now on every save, changed or not.
        timeLineModeBean1.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        boolean finalIsChange = isChange;
        // The callback is posted to the UI thread, because localSave may finish on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish(timeLineModeBean1, finalIsChange);
            }
        });
    }

    /**
     * Snapshot from insertCompleted; it is null until the first load finishes.
     */
    private Editable root_editable;

    /**
     * Result of localSave: the bean to store and whether the editor content differs from the
     * loaded snapshot.
     */
    public interface CallBack {
        void onFinish(TimeLineModeBean timeLineModeBean1, boolean isChange);
    }

    /**
     * Requests storage read and write access. addPhoto runs only when both are granted, and a
     * permanent denial opens the app's permission settings.
     */
    public void addImgPermissions() {
        //检查存储权限
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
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

    public void addPhoto() {
        // A free role may hold at most one image span, and reaching that shows the upgrade dialog.
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int insert_image_count = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
        // At Other_Max_Image_Length images the album is not opened.
        if (insert_image_count >= KeyUtil.Other_Max_Image_Length) {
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
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），指定Glide加载图片的引擎
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")//参数说明：7.0及以上FileProvider的使用需要开发者在Application中配置，以免出现路径不允许的问题
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - insert_image_count)//参数说明：最大选择图片数量
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            strings.add(photos.get(i).path);
                        }
                        // Picked files are copied into app storage first, and the copies are what
                        // get inserted.
                        NoteImageUploadUtils.getInstance().copyFiles(strings, new NoteImageUploadUtils.CopyCallBack() {
                            @Override
                            public void onSuccess(List<String> strings) {
                                insertImages(strings);
                            }
                        });

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Posts one insertion per image to the editor, all at the same SelectEnd offset. finalIndex
     * captures the loop's current index, which always equals i. Each inserted image gets the same
     * tap menu as loaded images.
     */
    private void insertImages(List<String> result) {
        int index = 0;
        for (int i = 0; i < result.size(); i++) {
            int finalIndex = index;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.richEditText.addImage(StringUtils.getMagnify(result.get(finalIndex)), result.get(finalIndex), SelectEnd, new OnImageNoteClickListener() {
                        @Override
                        public void onClick(String url, com.elririx.richeditor.span.NoteSpan noteSpan) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                binding.richEditText.setShowSoftInputOnFocus(false);
                            }
                            hintKbTwo();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    //execute the task
                                    showMenuDialog(url, noteSpan);
                                }
                            }, 100);
                        }
                    });
                }
            });
            index++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // "Everyone" stores "all". Otherwise each array entry is parsed as a crew JSON,
                // unparsable entries are skipped, and the user ids are joined with commas. Three
                // entries with the middle one bad give "u1,u3".
                if (data.getBooleanExtra("isAll", false)) {
                    chunk_bean.setRemind_user_ids("all");
                } else {
                    JSONArray jsonArray = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
                    StringBuilder remind_user_ids = new StringBuilder();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        String crews_bean = jsonArray.getString(i);
                        TeamCrewsBean crewsBean = JsonUtil.getBean(crews_bean, TeamCrewsBean.class);
                        if (crewsBean == null) {
                            continue;
                        }
                        if (remind_user_ids.length() > 0) {
                            remind_user_ids.append(",");
                        }
                        remind_user_ids.append(crewsBean.getUser_id());
                    }
                    chunk_bean.setRemind_user_ids(remind_user_ids.toString());
                }
                updateTeamCrewNumber(chunk_bean.getRemind_user_ids(), team_crews.size());
            }
        }
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The result holds a JSON string with noteType and beanData, and only "timeline"
                // is handled.
                String bean_data = data.getStringExtra("data");
                if (Util.isLocal(bean_data)) {
                    return;
                }
                JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(bean_data);
                String noteType = jsonObject.getString("noteType");
                String beanData = jsonObject.getString("beanData");
                if (noteType.equals("timeline")) {
                    if (toDoChunkOperateBean == null) {
                        toDoChunkOperateBean = new ToDoChunkOperateBean();
                    }
                    toDoChunkOperateBean.setMove(true);
                    toDoChunkOperateBean.setMove_to_data(beanData);
                    TimeLineBean toMoveBean = JsonUtil.getBean(beanData, TimeLineBean.class);
                    if (toMoveBean == null) {
                        ToastUtil.show("该便签不存在");
                        return;
                    }
                    if (downloadLoading != null) {
                        downloadLoading.updateMessage("便签上传中");
                        downloadLoading.show();
                    }
                    // The current content is saved into the bean first, so the move carries
                    // unsaved edits. The screen closes after a successful move.
                    onStageSubmit(new CallBack() {
                        @Override
                        public void onFinish(TimeLineModeBean chunk_bean, boolean isChange) {
                            NoteOperationHelper.getInstance().timeline_chunk_move(chunk_bean, toMoveBean, new NoteOperationHelper.UpdateTimeLineChunkCallBack() {
                                @Override
                                public void onFinish(TimeLineModeBean timeLineModeBean, boolean isSuccess) {
                                    if (downloadLoading.isShowing()) {
                                        downloadLoading.dismiss();
                                    }
                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                        if (isSuccess) {
                                            ToastUtil.show("移动成功");
                                        } else {
                                            ToastUtil.show("本地移动成功");
                                        }
                                    }
                                    finish();
                                }

                                @Override
                                public void onError(String error) {
                                    if (downloadLoading.isShowing()) {
                                        downloadLoading.dismiss();
                                    }
                                    ToastUtil.show(error);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Turns a Uri into a file path. null gives null, no scheme or a file scheme gives the Uri
     * path, and content queries the media DATA column and closes the cursor. Any other scheme, or
     * a missing row or column, gives null.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and EventBus and dismisses the loading dialog, so no window or
        // callback outlives the activity.
        super.onDestroy();
        activity.unregisterReceiver(receiver);
        if (downloadLoading != null && downloadLoading.isShowing()) {
            downloadLoading.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles DELETE_TEAM. The "delete" extra is compared with the chunk's note id: a differing id
     * while the chunk still exists keeps the screen open. A match, or a chunk that is gone
     * locally, closes it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TimeLineFragment.DELETE_TEAM)) {
                String teamId = intent.getStringExtra("delete");
                TimeLineModeBean mTimeLineBean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
                //删除的不是当前便签时无需退出
                if (mTimeLineBean != null) {
                    if (!teamId.equals(mTimeLineBean.getNote_id()))
                        return;
                }
                ToastUtil.show("该便签不存在");
                finish();
            }
        }
    };

    /**
     * Caret end captured when the add-image button is tapped; it is the insertion offset for
     * insertImages.
     */
    private int SelectEnd = 0;

    /**
     * Bottom menu for a tapped image with line break, magnify, save, details and delete actions.
     * The dismiss listener turns soft input back on, since the tap handlers turned it off.
     */
    private void showMenuDialog(String url, NoteSpan noteSpan) {
        //自定义Dialog背景样式 在style文件中
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //动态派生资源文件中获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        //设置对话框布局
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //动画
        params.windowAnimations = R.style.dialogStyle;
        //宽 ，高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //重力对其移动
        params.gravity = Gravity.BOTTOM;
        //设置
        window.setAttributes(params);
        dialog.show();
        TextView tvLineFeed = view.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = view.findViewById(R.id.tvMagnify);
        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int a = binding.richEditText.getSelectionStart();
                // Inserts a line break at the tapped image span.
                binding.richEditText.ImageLineFeed(noteSpan, url);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int oldStart = binding.richEditText.getSelectionStart();
                int oldEnd = binding.richEditText.getSelectionEnd();
                int end_max = oldEnd + url.length();
                // Re-creates the image span through deleteSmallImage with the path from
                // StringUtils.getMagnify. Its listener reopens this menu for the new span, and
                // StringUtils.setMagnify is then called on the url.
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(url), noteSpan, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String url, com.elririx.richeditor.span.NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(url, noteSpan);
                    }
                });
                StringUtils.setMagnify(url);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving needs Util.getpermission to pass and the activity to be still open when
                // the dialog is shown.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing())
                        DialogUtil.saveNewPicture(activity, url);
                }
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The preview is started through the sumit handler with message code 10.
                Message message = new Message();
                message.what = 10;
                message.obj = url;
                sumit.sendMessage(message);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                binding.richEditText.deleteImage(noteSpan, url);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.richEditText.setShowSoftInputOnFocus(true);
            }
        });
    }

    /**
     * Handles code 10 by previewing that one image; the start index is size - 1, which is 0.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10) {
                String url = (String) msg.obj;
                List<ImageViewInfo> initArray = new ArrayList();
                //添加图片视图数据信息
                initArray.add(new ImageViewInfo(url));
                GPreviewBuilder.from(activity)
                        //加载数据
                        .setData(initArray)
                        .setCurrentIndex(initArray.size() - 1)//第几个开始点开查看大图
                        //允许拖动，默认允许
                        .setSingleFling(true)
                        //是否禁止下拉屏幕关闭预览
                        .setDrag(false)
                        //设置模式
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        //使能以上设置生效并启动
                        .start();
            }
            return false;
        }
    });

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (downloadLoading != null && downloadLoading.isShowing()) {
            this.finish();
            return;
        }
        // Saving is skipped while more than one activity is counted by BaseApplication.
        if (BaseApplication.getInstance().getActivityCount() > 1) {
            return;
        }
        onStageSubmit(new CallBack() {
            @Override
            public void onFinish(TimeLineModeBean newBean, boolean isChange) {
                if (dataBaseBean == null) {
                    return;
                }
                // Only a content or style change counts here; reminder-only edits are not saved in
                // this path.
                if (!isChange) {
                    System.out.println("---------无修改------------");
                    return;
                }
                System.out.println("---------有修改------------");
                // A chunk without a team, or a team chunk without a server id, is written to the
                // local table marked with ErrorKeyUtils.content. A team chunk with a server id is
                // stored as a "timeline_chunk" draft with save type "background".
                if (StringUtils.isNull(newBean.getTeam_id())) {
                    ConversionBean.setLocalUpdataData(newBean, ErrorKeyUtils.content);
                    TimeLineChildUntils.getInstance().insert(newBean);
                } else {
                    if (!StringUtils.isNull(newBean.getServer_id())) {
                        DraftNoteModel draftNoteModel = new DraftNoteModel();
                        draftNoteModel.setModel_id(newBean.getChunk_id());
                        draftNoteModel.setMode_type("timeline_chunk");
                        draftNoteModel.setNote_content(newBean.getContent());
                        draftNoteModel.setSave_type("background");
                        draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                        draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        DraftNoteUtils.getInstance().insert(draftNoteModel);
                    } else {
                        ConversionBean.setLocalUpdataData(newBean, ErrorKeyUtils.content);
                        TimeLineChildUntils.getInstance().insert(newBean);
                    }
                }
            }
        });

    }

    /**
     * Runs on the main thread. The local type string is the event name and shadows the type field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String type = event.getWhat();
        if (EventKeyUtils.draft_over.equals(type)) {
            if (event.getObjectData() == null) {
                return;
            }
            if (!(event.getObjectData() instanceof JSONObject)) {
                return;
            }
            JSONObject jsonObject = (JSONObject) event.getObjectData();
            String team_id = jsonObject.getString("team_id");
            String chunk_id = jsonObject.getString("chunk_id");
            String chunk_type = jsonObject.getString("chunk_type");
            // Events for another team, another chunk or another chunk type are ignored.
            if (!team_id.equals(chunk_bean.getTeam_id()) || !chunk_id.equals(chunk_bean.getChunk_id()) || !chunk_type.equals("timeline_chunk")) {
                return;
            }
            TimeLineModeBean note_bean = TimeLineChildUntils.getInstance().selectChunkId(chunk_id);
            if (note_bean == null) {
                ToastUtil.show("该便签不存在");
                finish();
                return;
            }
            // A finished draft was written to the local table, so both the working copy and the
            // baseline are reset from it and the editor is rebuilt.
            this.chunk_bean = note_bean.clone();
            dataBaseBean = note_bean.clone();
            loadNoteJudgeData(chunk_bean);
        }
        if (EventKeyUtils.draft_delete.equals(type)) {
            if (event.getObjectData() == null) {
                return;
            }
            if (!(event.getObjectData() instanceof JSONObject)) {
                return;
            }
            JSONObject jsonObject = (JSONObject) event.getObjectData();
            String team_id = jsonObject.getString("team_id");
            String chunk_id = jsonObject.getString("chunk_id");
            String chunk_type = jsonObject.getString("chunk_type");
            if (!team_id.equals(chunk_bean.getTeam_id()) || !chunk_id.equals(chunk_bean.getChunk_id()) || !chunk_type.equals("timeline_chunk")) {
                return;
            }
            // The draft was deleted elsewhere, so only the draft bar is hidden.
            binding.clDraft.setVisibility(View.GONE);
        }
    }
}
