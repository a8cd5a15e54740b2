/*
 * Lets the user write a reminder item as rich text with images, choose a reminder mode, time,
 * delivery type, loop window and team recipients, and store it as a RemindChildBean in the local
 * database. onCreate reads the "type" and "id" extras, binds the views, builds one picker per mode
 * (each preloads the stored item when type is 2) and registers a broadcast receiver. Submitting
 * runs LoadIng, which walks the editor's images one by one through compressImage, ailiOss and
 * NotecopyFile. When the last image is handled, a message to the sumit handler calls Submit, which
 * checks the fields for the current mode, inserts or updates the bean, posts an EventBus event,
 * starts LoadImageService and finishes. onSaveInstanceState runs a parallel chain (SaveLoad to
 * SaveDate) that writes the same fields but stays on screen; both chains share content,
 * contentJson and the picker fields, where -1 means "not chosen".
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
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
import com.solbeto.aiyanote.adapter.MonthlyAdapter;
import com.solbeto.aiyanote.adapter.RemindObjectAdapter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.alarmtime.SetAlarmTimer;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.TeamCrewsBean;
import com.solbeto.aiyanote.bean.ToDoChunkOperateBean;
import com.solbeto.aiyanote.fragment.RemindFragment;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.greendao.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.greendao.OperatingRecordUntils;
import com.solbeto.aiyanote.greendao.RemindChildUntils;
import com.solbeto.aiyanote.greendao.RemindUntils;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.service.LoadImageService;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarCalendarUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CalendarLunarDialog;
import com.solbeto.aiyanote.view.DailyDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.ReminModeDialog;
import com.solbeto.aiyanote.view.ReminTypeDialog;
import com.solbeto.aiyanote.view.RemindLoopDialog;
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
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * onClick dispatches on the clicked view's id. assignViews registers this listener itself only on
 * tvSubmit and ReminderObjectLayout, so the other cases fire only where the listener is set on
 * those views by other means.
 */
public class EditRemindActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_MANAGE_ALL_FILES_ACCESS = 1101;
    private RelativeLayout titleLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvSubmit;
    /**
     * Counts the images NotecopyFile has already copied during one submit. It is compared with the
     * image list size to decide when every image is done, and it is reset to 0 at that point so
     * the next submit starts counting from zero.
     */
    private int successNum = 0;//已处理的图片数量
    private ImageView tvAddImg;

    private LinearLayout remindModeLayout;
    private TextView tvRemindMode;
    private LinearLayout RemindTimeLayout;
    private TextView tvRemindTime;
    private LinearLayout RemindTypeLayout;
    private TextView tvRemindType;
    private LinearLayout ReminderObjectLayout;
    private TextView tvReminderObject;
    private LinearLayout RemindLoopLayout;
    private TextView tvRemindLoop;
    private RichEditText etContent;
    private LinearLayout BottomLayout;

    private RelativeLayout contentLayout;
    private Dialog dialog;
    /**
     * assignViews presets this to 1 before any dialog is shown. Submit and SaveDate stop without
     * saving when it is -1 or 0, and onClick uses it to pick which time picker opens.
     */
    private int RemindMode = -1;//提醒模式（1单次 2循环 3每天 4每周 5每月 6每年公历 7每年农历）
    /**
     * assignViews presets this to 2. In Submit, 1 sets both SMS and popup "on", 2 sets SMS "off"
     * and popup "on", 3 sets SMS "on" and popup "off", and 4 or 5 leave both flags as they are.
     */
    private int RemindType = -1;//提醒类型 1短信和弹窗 2仅弹窗 3仅短信
    /**
     * year, month, day, hour and miunt use -1 as "not chosen". They feed the once,
     * every_solar_year and every_lunar_year patterns; month is 1-based. The day, week and month
     * pickers also overwrite hour and miunt.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = -1;
    private int miunt = -1;
    /**
     * remind_hour_from through remind_minute_to hold the daily window of a loop reminder.
     * ShowRemindModeDialog resets all four to 0 when loop mode is picked, and ShowLoopDialog
     * overwrites them with the user's choice.
     */
    private int remind_hour_from = -1;
    private int remind_minite_from = -1;
    private int remind_hour_to = -1;
    private int remind_minute_to = -1;
    /**
     * Loop interval in minutes, computed as hour * 60 + minute from the loop picker; 1 hour 30
     * minutes gives 90. Submitting or moving in loop mode is refused below 30, so a value left at
     * -1 also blocks it.
     */
    private int remind_interval = -1;
    /**
     * Weekday bitmask in which bit i stands for the i-th weekday label, starting with Monday at
     * bit 0 and ending with Sunday at bit 6. Monday plus Wednesday is 1 + 4 = 5, and the default
     * 31 covers Monday to Friday.
     */
    private int remind_days_of_week = -1;
    /**
     * remind_hour and remind_minute are the time of day for the every_day, every_week and
     * every_month patterns. The day, week and month pickers set them from the wheel, and so does
     * ShowDailyDialog.
     */
    private int remind_hour = -1;
    private int remind_minute = -1;
    /**
     * Day-of-month bitmask in which bit i stands for day i + 1. The 1st plus the 15th gives 1 +
     * 16384 = 16385, and all 31 days give 2^31 - 1, which is Integer.MAX_VALUE.
     */
    private int remind_days_of_month = -1;
    /**
     * With 0 or 1, Submit inserts a new chunk under the chunk id held in id. With 2, Id names an
     * existing chunk, which Submit updates and which the pickers read to preload their values.
     */
    private int type = 0;// 0、1 新建提醒数据块  2 编辑
    /**
     * Read from the "id" extra. For types 0 and 1 it is looked up as a note id; for type 2 it is
     * looked up as a chunk id. A CHANGE_DATE broadcast can replace it with the note's new id.
     */
    private String Id;
    /**
     * Filled in the sumit handler by parsing beanString just before Submit runs. Submit parses
     * beanString again into its own local bean, so changes to this field do not reach what is
     * saved.
     */
    private RemindChildBean childBean;
    /**
     * Each time picker draws into its own container view (set with setDecorView). onClick makes
     * that container visible before showing the picker, and the picker's dismiss listener hides it
     * again.
     */
    private TimePickerView pvOnceCalendar;
    private TimePickerView pvLoopCalendar;
    private TimePickerView pvCustomCalendar;
    private TimePickerView pvDayCustomCalendar;
    private TimePickerView pvWeekCustomCalendar;
    private TimePickerView pvMonthCustomCalendar;
    private TimePickerView pvCustomLunar;
    private RelativeLayout dialogViewOnce;
    private RelativeLayout dialogViewLoop;
    private RelativeLayout dialogViewCalendar;
    private RelativeLayout dialogViewDayly;
    private RelativeLayout dialogViewWeekly;
    private RelativeLayout dialogViewMonthly;
    private RelativeLayout dialogViewLunar;
    /**
     * The editor content as FontBean items. It is rebuilt by getEditData at the start of each save
     * chain, and replaceBuffer then rewrites each image path to its copied file name.
     */
    private List<FontBean> content;
    /**
     * DateYear, DateMonth and DateDay hold the day chosen in the once picker's month calendar.
     * DateMonth is 0-based, so the once picker's onTimeSelect adds 1 before storing it in month.
     */
    private int DateYear;
    private int DateMonth;
    private int DateDay;
    /**
     * Content JSON built by getContentJson only after every image has been renamed. Submit and
     * SaveDate copy it into the bean's content field.
     */
    private String contentJson;
    /**
     * JSON of the recipient list, including its trailing empty-user entry. It is sent as the
     * "chose" extra when the recipient row opens AddTeamActivity.
     */
    private String reminders;


    /**
     * Team members shown in the recipient grid. Both code paths that fill it append one entry with
     * an empty user id at the end, so a size of 1 means there are no members and the plain text
     * row is shown instead of the grid.
     */
    private List<TeamCrewsBean> list = new ArrayList<>();
    private RecyclerView tvReminderObjectList;
    private RemindObjectAdapter adapter;
    /**
     * JSON array of the selected members, without the empty entry. It is sent as "chose" when an
     * item in the recipient grid opens AddTeamActivity.
     */
    private String remindDate;
    /**
     * Recipient ids written into the bean. It can be "all", a comma-joined id list, or null; when
     * null or empty, Submit falls back to the signed-in user's id.
     */
    private String remindId;
    /**
     * Created when the item is being moved. Submit serializes it into the LoadImageService bundle
     * so the service receives the move target.
     */
    private ToDoChunkOperateBean toDoChunkOperateBean;

    /**
     * Downloads the stored image called name with Glide on a worker thread, because
     * FutureTarget.get blocks. It copies the file into KeyUtil.appFile under the same name unless
     * a copy already exists, then reports to etImage. When the download fails, only the stack
     * trace is printed and no message is sent.
     */
    public void LoadImage(String name, int postion, int count) {
        LogUtil.i("执行中======" + postion + "=====执行次数" + count);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> target = Glide.with(context)
                        .load(AliOssUtil.getInstance().getUrl(name))
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    File sourceFile = target.get(); //这个文件就是下载的文件
                    //复制图片保存在image中
                    String path = sourceFile.getAbsolutePath();
                    // mkdir creates only the last directory level, so the parent of
                    // KeyUtil.appFile has to exist already.
                    File appCacheDir = new File(KeyUtil.appFile);
                    if (!appCacheDir.exists()) {
                        appCacheDir.mkdir();
                    }
                    LogUtil.i("cacheFile=============" + sourceFile);
                    //复制文件
                    File newFile = new File(appCacheDir, name);
                    if (!Util.fileIsExists(newFile)) {
                        Util.copyFile(path, newFile.getPath());
                    }
                    LogUtil.i("复制路径填充 ===========" + newFile.getPath());
                    Message message = new Message();
                    // With count 3, positions 0 and 1 send what 0 and position 2 sends what 1,
                    // which marks the last download.
                    if (postion >= count - 1) {
                        message.what = 1;
                    } else {
                        message.what = 0;

                    }
                    message.obj = newFile.getPath();
                    etImage.sendMessage(message);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Receives LoadImage's progress messages on the main thread and only logs them; returning
     * false lets the Handler continue its normal dispatch.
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
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Hands the image at imgpath, together with its position in pathList, to NotecopyFile. GIF
     * paths and other paths make the same call.
     */
    public void ailiOss(Context context, final String imgpath, final List<String> pathList, final int position, RemindChildBean bean,int types) {
        File file = new File(imgpath);
        if (imgpath.contains(".gif")) {
            NotecopyFile(file, pathList, position, bean,types);
        } else {
            NotecopyFile(file, pathList, position, bean,types);
        }
    }

    /**
     * Takes one step of the submit chain. The copy's name is the file's MD5 followed by the last
     * four characters of the path, so "/a/b.jpg" becomes "<md5>.jpg". The content entry is renamed
     * and the file is copied into KeyUtil.appFile unless a file with that name already exists. The
     * editor span is then pointed at the copy, and the chain either ends or moves on to the next
     * image.
     */
    private void NotecopyFile(File file, List<String> pathList, int position, RemindChildBean bean, int types) {
        String filepath = file.getPath();
        LogUtil.i("file ===========" + file);
        String path = filepath.substring(filepath.length() - 4);
        //图片名使用MD5值
        String name = MD5Utils.getFileMD5(file) + path;
        LogUtil.i("本地拷贝 ===========" + file);
        //将file 图片更新
        content = replaceBuffer(content, filepath, name);
        //复制文件
        File appCacheDir = new File(KeyUtil.appFile);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        File newFile = new File(appCacheDir, name);
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(filepath, newFile.getPath());
            LogUtil.i("提交时图片不存在 " + newFile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        // Points the image span in etContent at the copied file, so the editor shows the same file
        // whose name is being saved.
        StringUtils.ChangeMagnify(filepath, newFile.getPath(), etContent);
        LogUtil.i("name ===========" + newFile);
        LogUtil.i("复制路径 ===========" + newFile.getPath());
        successNum++;
        LogUtil.i("successNum ===========" + successNum);
        // The chain runs on the calling thread by direct calls. With two images, the first call
        // leaves successNum at 1, which is below 2, and calls compressImage(1); the second call
        // reaches 2, resets the counter and posts the message.
        if (successNum >= pathList.size()) {
            LogUtil.i("全部上传 111111===========");
            successNum = 0;
            contentJson = getContentJson(content);
            LogUtil.i("提交的jsoncontent=====" + contentJson);
            // beanString must be set before the message is sent, because the sumit handler and
            // Submit read the bean back from this string rather than from the bean object.
            beanString = JSONObject.toJSONString(bean);
            LogUtil.i("Bundle=====" + beanString);
            Message message = new Message();
            message.what = 0;
            Bundle b = new Bundle();
            // The types value travels in obj as a boxed Integer; the handler unboxes it with an
            // int cast.
            message.obj = types;
            message.setData(b);
            sumit.sendMessage(message);
            return;
        }
        compressImage(pathList, position + 1, bean, types);
    }

    /**
     * Returns a new list holding the same FontBean objects, which are changed in place, with null
     * entries dropped. It returns null when any argument is null. A bean's filepath is replaced
     * only when Util.isLocal returns false for it and it equals oldStr exactly.
     */
    public static List<FontBean> replaceBuffer(List<FontBean> fontBeans, String oldStr, String newStr) {
        LogUtil.i("替换字符:" + JSONObject.toJSONString(fontBeans) + "\n" + oldStr + "\n" + newStr);
        if (fontBeans == null || oldStr == null || newStr == null) {
            return null;
        }
        List<FontBean> beans = new ArrayList<>();
        for (FontBean bean : fontBeans) {
            if (bean == null) {
                continue;
            }
            if (!Util.isLocal(bean.getFilepath()) && bean.getFilepath().equals(oldStr)) {
                bean.setFilepath(newStr);
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Listens for the three actions registered in registerReceiver. A deleted note or team whose
     * id equals Id closes the screen. A CHANGE_DATE whose old id equals Id switches Id to the new
     * id and rewrites beanString.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //删除
            if (action.equals(RemindDetailedActivity.DELETE_NOTE)) {
                String basketId = intent.getStringExtra("noteId");
                LogUtil.i("广播收到的id=====" + basketId + "\n当前界面id====" + Id);
                // The note id sent with the broadcast is compared with Id; any other note's
                // deletion is ignored.
                if (Id.equals(basketId)) {
                    ToastUtil.show("当前便签不存在");
                    finish();
                }
            }
            if (action.equals(RemindFragment.DELETE_TEAM)) {
                String basketId = intent.getStringExtra("delete");
                LogUtil.i("");
                if (basketId.equals(Id)) {
                    ToastUtil.show("该便签不存在");
                    finish();


                }
            }
            if (action.equals(RemindFragment.CHANGE_DATE)) {
                String id = intent.getStringExtra("id");
                String oldid = intent.getStringExtra("oldid");
                LogUtil.i("收到参数新建提醒===========执行完成=======" + id + "=========老id=====" + oldid + "=============原本的id=====" + Id);
                //如果是本地的则不能执行更新id
                if (!Util.isLocal(oldid))
                    if (oldid.equals(Id)) {
                        Id = id;
                        // Rewriting beanString means a Submit that runs after this broadcast
                        // parses a bean already carrying the new note id.
                        if (!Util.isLocal(beanString)) {
                            RemindChildBean childBean = JsonUtil.getBean(beanString, RemindChildBean.class);
                            if (childBean != null) {
                                childBean.setNote_id(Id);
                                beanString = JSONObject.toJSONString(childBean);
                            }
                        }
                    }
            }
        }
    };
    /**
     * Set to false for mode 6 and true for mode 7 when the time row is tapped, and passed to
     * pvCustomCalendar.setLunarCalendar before it is shown.
     */
    private boolean isLunar;
    /**
     * Built in initLunarPicker and shown for mode 7 instead of a wheel picker.
     */
    private CalendarLunarDialog calendarLunarDialog;
    /**
     * Content area above the toolbar. Its bottom margin becomes 50dp while the keyboard is up, so
     * BottomLayout does not cover it, and its measured height becomes the editor's minimum height.
     */
    private RelativeLayout rlmag;
    /**
     * While true, the keyboard-shown callback leaves the toolbar and margin alone. The
     * keyboard-hidden callback resets it to false.
     */
    private boolean isDialog;
    private boolean fastCreate = false;
    /**
     * Chunk id given to a new item, taken from the current time in milliseconds in assignViews.
     * Submit uses it for types 0 and 1, and SaveDate looks the chunk up by it.
     */
    private String id = "";
    private ScrollView scrollView;
    private ImageView tvUndo;
    private ImageView tvRedo;
    /**
     * Image URIs returned by Matisse in onActivityResult. They are kept as a field because the
     * posted runnables read them by index later.
     */
    private ArrayList<Uri> mSelected;
    /**
     * The tag of ivTop is "on" or "off" and holds the pin state; Submit and SaveDate read it to
     * set top and top_at.
     */
    private ImageView ivTop;
    private boolean ShowSoft = false;
    /**
     * Created while the activity is constructed, so it runs on the main looper. what 0 ends the
     * submit chain by calling Submit with the types value from obj. what 10 opens the full-screen
     * preview for the image path in obj.
     */
    Handler sumit = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 0:
                    childBean = JsonUtil.getBean(beanString, RemindChildBean.class);
                    int types = (int) msg.obj;
                    Submit(types);
                    break;
                case 10:
                    String imagePath = (String) msg.obj;
                    //设置作为图片选择源
                    final List<ImageViewInfo> imageInfo = new ArrayList<>();
                    imageInfo.add(new ImageViewInfo(imagePath));
                    // The preview gets a one-item list, so the start index size - 1 is 0.
                    GPreviewBuilder.from(activity)
                            .setData(imageInfo)
                            .setCurrentIndex(imageInfo.size() - 1)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();//启动
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * getBundle has to run before assignViews and the picker setup, because they read type and Id.
     * initOncePicker also writes the current date and time into year through miunt, so once mode
     * can be submitted without opening the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_edit_activity);
        getBundle();
        // Sets up the image loader that the GPreviewBuilder preview opened from the sumit handler
        // uses.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        assignViews();
        initDayPicker();
        initMonthPicker();
        initWeekPicker();
        initLunarPicker();//农历
        initCalendarPicker();//公历选择器
        initOncePicker();
        initLoopPicker();
        registerReceiver();
    }

    /**
     * Called after every text change. It shows the inactive submit background while the editor is
     * empty and the active one otherwise.
     */
    public void changBt() {
        if (TextUtils.isEmpty(etContent.getText()) || TextUtils.isEmpty(etContent.getText())) {
            tvSubmit.setBackgroundResource(R.mipmap.fast_unsubmit_bg);
        } else {
            tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        }
    }

    /**
     * Binds views and sets the defaults: delivery type 2, mode 1 and a fresh chunk id. It also
     * wires the keyboard listener, the recipient row, the server existence check, the text
     * watcher, the team member fetch, the length filter and the editor's minimum height.
     */
    private void assignViews() {
        titleLayout = findViewById(R.id.title_layout);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmit = findViewById(R.id.tvSubmit);
        remindModeLayout = findViewById(R.id.remindMode_layout);
        tvRemindMode = findViewById(R.id.tvRemindMode);
        RemindTimeLayout = findViewById(R.id.RemindTime_layout);
        tvRemindTime = findViewById(R.id.tvRemindTime);
        RemindTypeLayout = findViewById(R.id.RemindType_layout);
        tvRemindType = findViewById(R.id.tvRemindType);
        contentLayout = findViewById(R.id.content_layout);
        etContent = findViewById(R.id.richEditText);
        BottomLayout = findViewById(R.id.BottomLayout);
        tvAddImg = findViewById(R.id.tvAddImg);
        tvReminderObject = findViewById(R.id.tvReminderObject);
        ReminderObjectLayout = findViewById(R.id.ReminderObject_layout);
        RemindLoopLayout = findViewById(R.id.RemindLoop_layout);
        tvRemindLoop = findViewById(R.id.tvRemindLoop);
        tvRedo = findViewById(R.id.tvRedo);
        tvUndo = findViewById(R.id.tvUndo);
        tvSubmit.setOnClickListener(this);
        tvReminderObjectList = findViewById(R.id.tvReminderObjectList);
        ReminderObjectLayout.setOnClickListener(this);
        RemindLoopLayout = findViewById(R.id.RemindLoop_layout);
        ReminderObjectLayout = findViewById(R.id.ReminderObject_layout);
        dialogViewOnce = findViewById(R.id.dialog_view_once);
        dialogViewLoop = findViewById(R.id.dialog_view_loop);
        dialogViewDayly = findViewById(R.id.dialog_view_dayly);
        dialogViewWeekly = findViewById(R.id.dialog_view_weekly);
        dialogViewMonthly = findViewById(R.id.dialog_view_monthly);
        dialogViewCalendar = findViewById(R.id.dialog_view_calendar);
        dialogViewLunar = findViewById(R.id.dialog_view_lunar);
        scrollView = findViewById(R.id.scrollView);
        ivTop = findViewById(R.id.ivTop);
        // Starts unpinned; the ivTop case in onClick toggles the tag between "off" and "on".
        ivTop.setTag("off");
        rlmag = findViewById(R.id.rlmag);
        tvRemindType.setText("仅手机通知/电脑弹窗");
        RemindType = 2;
        tvRemindMode.setText("单次提醒");
        RemindMode = 1;
        // The chunk id is fixed once per screen, so repeated autosaves look up and write the same
        // chunk.
        id = SystemUtil.getcurrentTimeMillis();
        tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        // Keyboard shown: the toolbar appears and the content gets a 50dp bottom margin, unless
        // isDialog is set. Keyboard hidden: the toolbar is hidden and isDialog is cleared.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!isDialog) {
                        Log.i("键盘", "弹出");
                        BottomLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                        params.setMargins(0, 0, 0, Util.dip2px(activity, 50));
                        rlmag.setLayoutParams(params);
                    }
                } else {
                    Log.i("键盘", "关闭");
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlmag.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    params.setMargins(0, 0, 0, Util.dip2px(activity, 0));
                    BottomLayout.setVisibility(View.GONE);
                    isDialog = false;
                }
            }
        });
        // For type 1, the recipient row appears only when the note has a team id; a missing note
        // hides it as well.
        if (type == 1) {
            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
            if (remindBean != null) {
                if (!TextUtils.isEmpty(remindBean.getTeam_id())) {
                    //有团队
                    ReminderObjectLayout.setVisibility(View.VISIBLE);
                    tvReminderObject.setVisibility(View.VISIBLE);
                    tvReminderObjectList.setVisibility(View.GONE);
                } else {
                    //没有团队
                    ReminderObjectLayout.setVisibility(View.GONE);
                }
            } else {
                //没有团队
                ReminderObjectLayout.setVisibility(View.GONE);
            }
        }
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
        etContent.setText("");
        //设置可撤销、可重做
        etContent.setUndoRedoEnable(true);
        // Only for VIP users who are online and whose note has a server id: the server is asked
        // for the note's chunks. Of all replies, only a "NoteNotFound" code acts, showing a toast
        // and closing the screen.
        if (Util.isVip()) {
            if (NetUtil.isNetConnected(activity)) {
                if (remindBean != null && !Util.isLocal(remindBean.getServer_id())) {
                    HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetRemindChunks(Id), new HttpRequest.CallBack() {
                        @Override
                        public void onSuccess(String bean) {
                            JSONObject jsonObject = JSONObject.parseObject(bean);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (code.equals("OperationSuccess")) {

                            } else if (code.equals("NoteNotFound")) {
                                ToastUtil.show("该便签不存在");
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(String bean) {

                        }
                    });
                }
            }
        }
        // After each edit, the redo and undo icons turn black or grey from the editor's undoNull
        // and redoNUll results, and the submit background is refreshed.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvRedo.setColorFilter(etContent.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                tvUndo.setColorFilter(etContent.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                changBt();
            }
        });
        // When the note is missing, the screen closes and the return skips the rest of setup: the
        // team fetch, the length filter and the minimum height.
        RemindBean remindBeanObject = RemindUntils.getInstance().selectNoteId(Id);
        if (remindBeanObject == null) {
            ToastUtil.show("该便签不存在");
            finish();
            return;
        }
        // Loads the team's members when the note has a team id. Each parsed member is marked
        // checked, an empty-user entry is appended, and remindId becomes "all". With two members
        // the list has 3 entries and the 3-column grid is shown; with none it has 1 entry and the
        // text row is shown.
        if (!Util.isLocal(remindBeanObject.getTeam_id())) {
            HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetTeamCrews(remindBeanObject.getTeam_id()), new HttpRequest.CallBack() {
                @Override
                public void onSuccess(String bean) {
                    String crews = JSONObject.parseObject(bean).getString("crews");
                    JSONArray array = (JSONArray) JSON.parse(crews);
                    LogUtil.i("成员个数====" + array.size());
                    for (int i = 0; i < array.size(); i++) {
                        TeamCrewsBean bean1 = JsonUtil.getBean(array.getString(i), TeamCrewsBean.class);
                        if (bean1 != null) {
                            bean1.setCheck(true);
                            list.add(bean1);
                        }
                    }
                    TeamCrewsBean teamCrewsBean = new TeamCrewsBean();
                    teamCrewsBean.setUser_id("");
                    list.add(teamCrewsBean);
                    // reminders keeps the whole list for the recipient row, while remindDate keeps
                    // the raw member array for clicks in the grid.
                    reminders = JSONObject.toJSONString(list);
                    remindDate = array.toJSONString();
                    remindId = "all";
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                    adapter = new RemindObjectAdapter(activity, list);
                    int space = Util.dp2px(activity, 12);
                    tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(space));
                    tvReminderObjectList.setLayoutManager(gridLayoutManager);
                    tvReminderObjectList.setAdapter(adapter);
                    adapter.Interface(new RemindObjectAdapter.Interface() {
                        @Override
                        public void onCheckBean(List<TeamCrewsBean> bean) {
                            LogUtil.i("点击布局了");
                            Intent intent = new Intent(activity, AddTeamActivity.class);
                            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                            intent.putExtra("TeamId", remindBean.getTeam_id());
                            intent.putExtra("Role", remindBean.getTeam_role());
                            intent.putExtra("chose", remindDate);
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
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(String bean) {
                    ToastUtil.show(bean);
                }
            });
        }
        // setFilters replaces any filters already on the editor, so this length cap is the only
        // input filter left.
        InPutMaxLengthFilter inputfilter = new InPutMaxLengthFilter();
        inputfilter.setMax(KeyUtil.Other_Max_Length);
        etContent.setFilters(new InputFilter[]{inputfilter});
        // Posted so that it runs after layout, when rlmag's measured height is known; before
        // layout it would read 0.
        rlmag.post(new Runnable() {
            @Override
            public void run() {
                int height = rlmag.getMeasuredHeight();
                etContent.setMinHeight(height);
            }
        });
    }

    /**
     * Without extras, type stays 0, Id stays null and fastCreate stays false.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        Id = bundle.getString("id");
        fastCreate = bundle.getBoolean("fastCreate");
    }

    /**
     * Guards opening this screen. A free user with 50 or more reminder items sees the VIP dialog.
     * A VIP whose note has at least Other_Max_Chunk_Remind_Length but fewer than
     * Other_Max_Chunk_Length items sees a warning whose confirm button opens the screen. A VIP at
     * or above Other_Max_Chunk_Length sees a dialog where neither button opens it. Everyone else
     * opens it directly.
     */
    public static void gotoActivity(Activity activity, String id, int type) {
        if (RoleCheckUtil.isFree() && (RoleCheckUtil.getRemindChunkSize() >= 50)) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_remind_chunk_title_string));
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getRemindForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, EditRemindActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
        } else {
            Intent intent = new Intent(activity, EditRemindActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }


    }


    /**
     * Same gate as the other gotoActivity, but both paths that open the screen also pass the
     * fastCreate extra.
     */
    public static void gotoActivity(Activity activity, String id, int type, boolean fastCreate) {
        if (RoleCheckUtil.isFree() && (RoleCheckUtil.getRemindChunkSize() >= 50)) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_create_remind_chunk_title_string));
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Remind_Length && RoleCheckUtil.getRemindForNoteChunkSize(id) < KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Remind_Length + "条了，可能会影响云同步，建议在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(activity, EditRemindActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                    intent.putExtra("fastCreate", fastCreate);

                    activity.startActivity(intent);
                }

                @Override
                public void onFail() {

                }
            });
        } else if (RoleCheckUtil.isVip() && RoleCheckUtil.getRemindForNoteChunkSize(id) >= KeyUtil.Other_Max_Chunk_Length) {
            DialogUtil.showCommDialog(activity, "事项过多", "该便签中的事项超过" + KeyUtil.Other_Max_Chunk_Length + "条了，，请在新便签中继续添加事项", false, "知道了", "取消", new DialogUtil.OperateCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
        } else {
            Intent intent = new Intent(activity, EditRemindActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("fastCreate", fastCreate);
            activity.startActivity(intent);
        }


    }

    /**
     * Registers receiver for the delete-team, delete-note and id-change actions; onDestroy
     * unregisters it.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RemindFragment.DELETE_TEAM);
        filter.addAction(RemindDetailedActivity.DELETE_NOTE);
        filter.addAction(RemindFragment.CHANGE_DATE);
        registerReceiver(receiver, filter);
    }

    /**
     * Request code for the Matisse picker; onActivityResult inserts the returned images when this
     * code comes back.
     */
    private static final int CHOOSE_PHOTO = 2000;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                // Flips the pin state: a tag of "on" becomes "off" with the default icon, and
                // anything else becomes "on".
                boolean isOn = ivTop.getTag() != null && ivTop.getTag().equals("on");
                ivTop.setImageResource(isOn ? R.mipmap.chunk_zd_def : R.mipmap.chunk_zd);
                ivTop.setTag(isOn ? "off" : "on");
                break;
            case R.id.ivMoveTo:
                //移动到
                if (tvRemindTime.getText().equals("请选择")) {
                    ToastUtil.show("请先选择提醒时间");
                    return;
                }
                if (RemindMode == 2) {
                    if (remind_interval < 30) {
                        ToastUtil.show("选择间隔时间不能少于30分钟");
                        return;
                    }
                }

                hintKbTwo();
                LogUtil.i("id是多少--------" + Id);
                if (toDoChunkOperateBean == null) {
                    toDoChunkOperateBean = new ToDoChunkOperateBean();
                }
                toDoChunkOperateBean.setMove(true);
                MoveToActivity.gotoReturnActivity(activity, "", Id, 2);
                break;
            case R.id.ivDelete:
                hintKbTwo();
                finish();
                break;
            case R.id.tvUndo:
                etContent.undo();
                break;
            case R.id.tvRedo:
                etContent.redo();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                // The checks run in this order: content not empty, loop interval of 30 minutes or
                // more, time chosen. The first check that fails shows its toast and stops.
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                if (RemindMode == 2) {
                    if (remind_interval < 30) {
                        ToastUtil.show("选择间隔时间不能少于30分钟");
                        return;
                    }
                }

                if (tvRemindTime.getText().equals("请选择")) {
                    ToastUtil.show("请先选择提醒时间");
                    return;
                }
                // Type 2 edits the chunk stored under Id; other types start from an empty bean
                // that Submit fills in.
                RemindChildBean bean = type == 2 ? RemindChildUntils.getInstance().selectChunkId(Id) : new RemindChildBean();

                // Util.isFastClick filters quick repeated taps, so the save chain is not started
                // twice. types 0 makes a failed check in Submit show a toast instead of closing
                // the screen.
                if (!Util.isFastClick()) {
                    LoadIng(bean, 0);
                }
                break;
            case R.id.tvAddImg:
                // The cursor position is saved before the keyboard is hidden, so the picked images
                // are inserted where the user was typing.
                SelectEnd = etContent.getSelectionEnd();
                hintKbTwo();
                // Both storage permissions are requested. The album opens only when all of them
                // are granted; a permanent denial opens the app's system permission page.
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
                                    XXPermissions.startPermissionActivity(EditRemindActivity.this, permissions);
                                } else {
                                    Log.e(TAG, "onDenied: 权限获取失败");
                                }
                            }
                        });
                break;
            case R.id.tvRemindType:
                ShowRemindTypeDialog();
                break;
            // The picker that opens follows RemindMode. Each wheel picker's container is made
            // visible first because the picker draws inside it; mode 7 opens the lunar dialog
            // instead.
            case R.id.tvRemindTime:
                if (RemindMode == -1) {
                    ToastUtil.show("请先选择提醒模式");
                    return;
                }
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
                        isLunar = false;

                        dialogViewCalendar.setVisibility(View.VISIBLE);
                        pvCustomCalendar.setLunarCalendar(isLunar);
                        pvCustomCalendar.show();
                        break;
                    case 7:
                        isLunar = true;
                        if (calendarLunarDialog != null) {
                            calendarLunarDialog.show();
                        }
                        break;
                }
                // Focus is cleared and the keyboard hidden so the keyboard does not cover the
                // picker.
                etContent.clearFocus();
                hintKbTwo();
                break;
            case R.id.tvRemindMode:
                ShowRemindModeDialog();
                break;
            case R.id.tvRemindLoop:
                ShowLoopDialog();
                break;
            case R.id.ReminderObject_layout:
            // The recipient text and its row both open AddTeamActivity with the team id, role and
            // current recipient JSON; the choice comes back under REQUEST_CODE.
            case R.id.tvReminderObject:
                LogUtil.i("点击布局了");
                Intent intent = new Intent(this, AddTeamActivity.class);
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                intent.putExtra("TeamId", remindBean.getTeam_id());
                intent.putExtra("Role", remindBean.getTeam_role());
                intent.putExtra("chose", reminders);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * Editor index where picked images are inserted; captured when the add-image button is tapped.
     */
    private int SelectEnd = 0;

    /**
     * Starts the submit chain. The editor is parsed into content and its image paths are
     * collected. Without images, the JSON and beanString are built at once and the handler is
     * messaged. Otherwise the chain starts at image 0 and NotecopyFile sends the message after the
     * last image. types is passed through unchanged to Submit.
     */
    private void LoadIng(RemindChildBean bean, int types) {
        content = getEditData();
        List<String> imagePaths = new ArrayList<>();
        imagePaths.addAll(StringUtils.getContentImages(content));
        if (imagePaths.size() <= 0) {
            contentJson = getContentJson(content);
            beanString = JSONObject.toJSONString(bean);
            LogUtil.i("Bundle=====" + beanString);
            Message message = new Message();
            message.what = 0;
            Bundle b = new Bundle();
            message.obj = types;
            message.setData(b);
            sumit.sendMessage(message);
            return;
        }
        compressImage(imagePaths, 0, bean, types);
    }

    /**
     * One chain step: fetches path i and hands it on with its index, so NotecopyFile can call back
     * with i + 1.
     */
    private void compressImage(List<String> pathList, int i, RemindChildBean bean, int types) {
        String imagePath = pathList.get(i);
        ailiOss(activity, imagePath, pathList, i, bean, types);
    }

    /**
     * JSON snapshot of the bean being saved, handed from LoadIng or NotecopyFile to the sumit
     * handler. The CHANGE_DATE branch of receiver may rewrite its note id in between.
     */
    private String beanString;


    /**
     * @param types 为1 时校验不通过直接关闭界面，否则弹出提示
     */
    public void Submit(int types) {
        // The bean is rebuilt from beanString, so anything changed on the caller's bean after
        // serialization is not saved.
        RemindChildBean bean = JsonUtil.getBean(beanString, RemindChildBean.class);
        if (bean == null) {
            LogUtil.i("报错了！！！bean==null");
            return;
        }
        LogUtil.i("type--------" + type);
        // New items need their note to exist; if it has been deleted meanwhile, the screen closes
        // with a toast.
        if (type == 0 || type == 1) {
            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
            LogUtil.i(" 收到参数===========执行完成提醒提交时=====" + Id);
            if (remindBean == null) {
                ToastUtil.show("便签不存在");
                finish();
                return;
            }
        }
        // When remindId is empty, the signed-in user id from SPUtil is stored, unless Util.isLocal
        // holds for it or it equals "0000", in which case "" is stored. Otherwise remindId is
        // stored as is, such as "all" or "a,b".
        bean.setRemind_user_ids(TextUtils.isEmpty(remindId) ? (Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000") ? "" : SPUtil.getString(KeyUtil.user_id)) : remindId);
        bean.setContent(contentJson);
        // Each mode checks that its own fields are not -1 before copying them as strings into the
        // bean. When a check fails, types 1 closes the screen and other values show a toast, and
        // nothing is saved.
        switch (RemindMode) {
            case -1:
                //请选择提醒方案
                if (types == 1)
                    finish();
                else
                    ToastUtil.show("请先选择模式");
                return;
            case 0:
                //请选择提醒方案
                if (types == 1)
                    finish();
                else
                    ToastUtil.show("请先选择模式");
                return;
            case 1:
                if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //单次提醒
                    bean.setRemind_pattern("once");
                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
            case 2:
                // This check shows its toast whatever types is, and it runs before the window
                // check.
                if (remind_interval <= 0) {
                    ToastUtil.show("请先选择间隔时间");
                    return;
                }
                // After loop mode is picked, ShowRemindModeDialog has already set the window to 0
                // and the weekdays to 31, so this check passes even when the loop dialog was never
                // opened.
                if (remind_hour_from != -1 && remind_minite_from != -1 && remind_hour_to != -1 && remind_minute_to != -1 && remind_days_of_week != -1) {
                    bean.setRemind_pattern("loop");
                    bean.setRemind_hour_from("" + remind_hour_from);
                    bean.setRemind_minute_from("" + remind_minite_from);
                    bean.setRemind_hour_to("" + remind_hour_to);
                    bean.setRemind_minute_to("" + remind_minute_to);
                    bean.setRemind_days_of_week("" + remind_days_of_week);
                    bean.setRemind_interval("" + remind_interval);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择提醒时段");
                    return;
                }
                break;
            case 3:
                if (remind_hour != -1 && remind_minute != -1) {
                    //每天提醒
                    bean.setRemind_pattern("every_day");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
            case 4:
                if (remind_hour != -1 && remind_minute != -1 && remind_days_of_week != -1) {
                    //每周提醒
                    bean.setRemind_pattern("every_week");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                    bean.setRemind_days_of_week("" + remind_days_of_week);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
            case 5:
                if (remind_hour != -1 && remind_minute != -1 && remind_days_of_month != -1) {
                    //每月提醒
                    bean.setRemind_pattern("every_month");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                    bean.setRemind_days_of_month("" + remind_days_of_month);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
            case 6:
                // The year is not checked here but is still written; for yearly items it comes
                // from the once or solar picker.
                if (month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //每年公历提醒
                    bean.setRemind_pattern("every_solar_year");
                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
            case 7:
                // For lunar mode, year is the 2019 set in the lunar dialog callback, while month
                // and day are the lunar values chosen there.
                if (month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //每年农历提醒
                    bean.setRemind_pattern("every_lunar_year");

                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    if (types == 1)
                        finish();
                    else
                        ToastUtil.show("请先选择时间");
                    return;
                }
                break;
        }
        // A delivery type of -1 stops the save: types 1 closes the screen, other values show a
        // toast.
        if (RemindType != -1) {
            switch (RemindType) {
                case 1:
                    //短信通知/手机弹窗
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("on");
                    break;
                case 2:
                    //电脑弹窗
                    bean.setRemind_sms("off");
                    bean.setRemind_popup("on");
                    break;
                case 3:
                    //仅手机通知
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("off");
                    break;
                case 4:
                    break;
                case 5:
                    break;
            }

            // A pinned item stores "on" with top_at set to the current time; an unpinned one
            // stores "off" with top_at 0.
            bean.setTop(ivTop.getTag() != null && ivTop.getTag().equals("on") ? "on" : "off");
            bean.setTop_at(ivTop.getTag() != null && ivTop.getTag().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            // Types 0 and 1 run the same insert. Sort is the note's highest sort plus one, so a
            // maximum of 4 gives 5, and the chunk id comes from id. The note is then linked to the
            // folder saved under Show_Folder_id, or to "", when it has no folder link yet.
            if (type == 0) {
                bean.setSort(RemindChildUntils.getInstance().selectMaxSort(Id) + 1);
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                bean.setChunk_id(id);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                // remindBean is not null here, because the type 0 and 1 check at the top of Submit
                // already returned when the note was missing.
                bean.setNote_id(remindBean.getNote_id());
                bean.setDelete_at(0);
                RemindChildUntils.getInstance().insert(bean);
                NoteWithinFolderBean noteWithFolder = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(remindBean.getNote_id());
                if (noteWithFolder == null) {
                    FolderOperationUtil.getInstance().insertLocalAssociatedNote(remindBean.getNote_id(), "remind_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
                }
            } else if (type == 1) {
                bean.setSort(RemindChildUntils.getInstance().selectMaxSort(Id) + 1);
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                bean.setChunk_id(id);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                bean.setNote_id(remindBean.getNote_id());
                bean.setDelete_at(0);
                RemindChildUntils.getInstance().insert(bean);
                NoteWithinFolderBean noteWithFolder = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(remindBean.getNote_id());
                if (noteWithFolder == null) {
                    FolderOperationUtil.getInstance().insertLocalAssociatedNote(remindBean.getNote_id(), "remind_note", Util.isLocal(SPUtil.getString(KeyUtil.Show_Folder_id)) ? "" : SPUtil.getString(KeyUtil.Show_Folder_id));
                }
            } else {
                // For type 2, this branch posts the refresh event before updating, and the shared
                // code below posts the same event again.
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                Event event = new Event();
                event.setWhat("RemindSelectedNote");
                event.setData(bean.getNote_id());
                EventBus.getDefault().post(event);
                RemindChildUntils.getInstance().update(bean);
            }
            Event event = new Event();
            event.setWhat("RemindSelectedNote");
            event.setData(bean.getNote_id());
            EventBus.getDefault().post(event);
            // The bean's status list gets "create" appended and the bean is updated again. This
            // second write happens on both the insert and the update paths.
            List<String> list = ConversionBean.StatusConversion(bean.getStandbyString2());
            list.add("create");
            bean.setStandbyString2(JSONObject.toJSONString(list));
            RemindChildUntils.getInstance().update(bean);
            LogUtil.i("新建的数据块======" + bean);
            // LoadImageService receives the note id, the chunk id, type as remindCreateType and,
            // when moving, the move details. The screen then closes without waiting for the
            // service.
            Intent intents = new Intent(BaseApplication.getInstance(), LoadImageService.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "RemindChunk");
            bundle.putString("id", bean.getNote_id());
            bundle.putBoolean("team", false);
            bundle.putBoolean("Exprot", false);
            bundle.putInt("remindCreateType", type);
            bundle.putString("chunk_id", bean.getChunk_id());
            if (toDoChunkOperateBean != null) {
                bundle.putString("toDoChunkOperateBean", JSONObject.toJSONString(toDoChunkOperateBean));
            }
            intents.putExtras(bundle);
            BaseApplication.getInstance().startService(intents);

            finish();
        } else {
            if (types == 1)
                finish();
            else
                ToastUtil.show("请先选择提醒方式");
        }
    }


    /**
     * Sends the item to the server: type 0 creates a new note through RmindHttp, and every other
     * type adds the chunk to the existing note through RmindBlock.
     */
    private void http(RemindChildBean childBean) {
        if (type == 0) {
            RmindHttp(childBean);
        } else {
            RmindBlock(childBean);
        }
    }

    /**
     * Saves an edited chunk locally with a fresh update time, schedules its alarm and closes the
     * screen.
     */
    public void localUpdate(RemindChildBean childBean) {
        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        RemindChildUntils.getInstance().update(childBean);
        SetAlarmTimer.SetRemind(childBean);
        Delayedfinish();
    }

    /**
     * When Util.isLocal holds for the note's server id, the whole note is uploaded with
     * RmindBolckHttp after the chunk's note id is set. Otherwise only the chunk is posted with
     * RemindBolck.
     */
    public void RmindBlock(RemindChildBean childBean) {
        //本地新建
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
        if (Util.isLocal(remindBean.getServer_id())) {
            childBean.setNote_id(Id);
            RmindBolckHttp(childBean);
        } else {
            RemindBolck(childBean);
        }
    }

    /**
     * Posts one chunk to the server's existing note; the item is sent unpinned. On success the
     * server's chunk_id becomes both the chunk id and the server id, create_at becomes both
     * timestamps, the team id is copied when present, and the bean is inserted. Any failure just
     * closes the screen.
     */
    public void RemindBolck(RemindChildBean childBean) {
        childBean.setTop("off");
        childBean.setTop_at(0);
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindChunk(childBean, Id), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String s) {
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                JSONObject object = JSONObject.parseObject(s);
                String chunk_id = object.getString("chunk_id");
                long create_at = object.getLong("create_at");
                if (!Util.isLocal(remindBean.getTeam_id()))
                    childBean.setTeam_id(remindBean.getTeam_id());
                childBean.setChunk_id(chunk_id);
                childBean.setUpdate_at(create_at);
                childBean.setCreate_at(create_at);
                childBean.setNote_id(Id);
                childBean.setServer_id(chunk_id);
                childBean.setDelete_at(0);
                RemindChildUntils.getInstance().insert(childBean);
                // The local alarm is set only when Util.isVips() is false.
                if (!Util.isVips()) {
                    SetAlarmTimer.SetRemind(childBean);
                }
                Event event = new Event();
                event.setWhat("RemindSelectedNote");
                event.setData(childBean.getNote_id());
                EventBus.getDefault().post(event);
                Delayedfinish();

            }

            @Override
            public void onFailed(String s) {
                finish();
            }
        });
    }

    /**
     * Uploads a note that exists only locally, together with its chunks. The server's note_id
     * replaces the old id on the operation logs, on a new RemindBean copied from the old one, on
     * every chunk and on the folder link, and then the old note and its chunks are deleted.
     * chunk_ids[i] is matched to beanList[i] by position, so the list order must match what
     * RemindNote sent.
     */
    public void RmindBolckHttp(RemindChildBean childBean) {
        RemindBean oldbean = RemindUntils.getInstance().selectNoteId(childBean.getNote_id());
        List<RemindChildBean> beanList = RemindChildUntils.getInstance().selectNoteId(childBean.getNote_id());
        childBean.setTop("off");
        childBean.setTop_at(0);
        LogUtil.i("bean========长度=====" + beanList);

        String title = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(oldbean, beanList), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String s) {
                JSONObject object = JSONObject.parseObject(s);
                String note_id = object.getString("note_id");
                long create_at = object.getLong("create_at");
                JSONArray chunk_ids = (JSONArray) JSONObject.parse(object.getString("chunk_ids"));
                String oldId = oldbean.getNote_id();
                //将旧数据的日志转移到新空间中
                List<OperatingRecordBean> list = OperatingRecordUntils.getInstance().selectLocalId(oldId);
                for (OperatingRecordBean bean : list) {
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
                remindBean.setLocal_at(oldbean.getLocal_at());

                // A pinned note gets a new pin time, while an unpinned one gets 0.
                remindBean.setTop_at(oldbean.getTop().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);

                RemindUntils.getInstance().insert(remindBean);
                RemindUntils.getInstance().deleteAt(oldId);
                for (int i = 0; i < chunk_ids.size(); i++) {
                    beanList.get(i).setChunk_id((String) chunk_ids.get(i));
                    beanList.get(i).setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    beanList.get(i).setNote_id(note_id);
                    beanList.get(i).setDelete_at(0);
                    beanList.get(i).setServer_id((String) chunk_ids.get(i));
                    RemindChildUntils.getInstance().insert(beanList.get(i));
                    if (!Util.isVips()) {
                        SetAlarmTimer.SetRemind(childBean);
                    }
                }
                RemindChildUntils.getInstance().DeleteList(oldId);
                String folderId = "";
                NoteWithinFolderBean notePager = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(oldId);
                if (notePager != null) {
                    folderId = notePager.getFolder_id();
                }
                NoteWithinFolderBeanUntils.getInstance().delete(notePager);
                // The folder link is moved to the new note; success and failure both record the
                // new id in RemindDetailedActivity.Note_id, post the refresh event and close.
                FolderOperationUtil.getInstance().moveFolder(folderId, remindBean,
                        new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                RemindDetailedActivity.Note_id = note_id;
                                Event event = new Event();
                                event.setWhat("RemindSelectedNote");
                                event.setData(childBean.getNote_id());
                                EventBus.getDefault().post(event);
                                Delayedfinish();
                            }

                            @Override
                            public void onFailed() {
                                RemindDetailedActivity.Note_id = note_id;
                                Event event = new Event();
                                event.setWhat("RemindSelectedNote");
                                event.setData(childBean.getNote_id());
                                EventBus.getDefault().post(event);
                                Delayedfinish();
                            }
                        });
            }

            @Override
            public void onFailed(String s) {
                finish();
            }
        });
    }


    /**
     * Creates a chunk offline under the note Id, with a millisecond id and no pin, then schedules
     * its alarm and closes the screen.
     */
    public void LocalRemindBlock(RemindChildBean childBean) {
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
        childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setTop("off");
        childBean.setNote_id(remindBean.getNote_id());
        RemindChildUntils.getInstance().insert(childBean);
        SetAlarmTimer.SetRemind(childBean);
        Delayedfinish();
    }

    /**
     * Creates a new server note holding only this item. The title is the current time when the
     * TitleIsNow setting is on, and "未命名" otherwise. The reply's note_id and chunk_ids are written
     * into a new RemindBean and into the chunk, and both are inserted.
     */
    public void RmindHttp(RemindChildBean childBean) {
        List<RemindChildBean> beanList = new ArrayList<>();
        childBean.setTop("off");
        childBean.setTop_at(0);
        beanList.add(childBean);
        String title = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        RemindBean remindBean = new RemindBean();
        remindBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? title : "未命名");
        remindBean.setTheme("theme7");
        remindBean.setPrivacy("off");
        remindBean.setTop("off");
        remindBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        HttpRequest.getSingleton().okhttpPost(Api.getSingleton().RemindNote(remindBean, beanList), new HttpRequest.CallBack() {
            @Override
            public void onSuccess(String s) {
                JSONObject object = JSONObject.parseObject(s);
                String note_id = object.getString("note_id");
                long create_at = object.getLong("create_at");
                JSONArray chunk_ids = (JSONArray) JSONObject.parse(object.getString("chunk_ids"));
                String id = remindBean.getNote_id();
                RemindBean noteBean = new RemindBean();
                noteBean.setNote_id(note_id);
                noteBean.setServer_id(note_id);
                noteBean.setTeam_id("");
                noteBean.setTeam_role("");
                noteBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? title : "未命名");
                noteBean.setTheme("theme7");
                noteBean.setVisibility("on");
                noteBean.setPrivacy("off");
                noteBean.setTop("off");
                noteBean.setDisplay("combination");
                noteBean.setCreate_at(create_at);
                noteBean.setUpdate_at(create_at);
                noteBean.setDelete_at(0);
                noteBean.setTop_at(0);
                noteBean.setLocal_at(remindBean.getLocal_at());

                RemindUntils.getInstance().insert(noteBean);
                // The same childBean is assigned every returned id in turn; with one item sent,
                // the server is expected to return a single id.
                for (int i = 0; i < chunk_ids.size(); i++) {
                    childBean.setChunk_id((String) chunk_ids.get(i));
                    childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                    childBean.setNote_id(note_id);
                    childBean.setServer_id((String) chunk_ids.get(i));
                    childBean.setDelete_at(0);
                    RemindChildUntils.getInstance().insert(childBean);
                    if (!Util.isVips())
                        SetAlarmTimer.SetRemind(childBean);
                }
                String folderId = "";
                NoteWithinFolderBean notePager = NoteWithinFolderBeanUntils.getInstance().selectByNoteId(id);
                if (notePager != null)
                    folderId = notePager.getFolder_id();
                NoteWithinFolderBeanUntils.getInstance().delete(notePager);
                FolderOperationUtil.getInstance().moveFolder(folderId, noteBean,
                        new FolderOperationUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                RemindDetailedActivity.Note_id = note_id;
                                Event event = new Event();
                                event.setWhat("RemindSelectedNote");
                                event.setData(childBean.getNote_id());
                                EventBus.getDefault().post(event);
                                Delayedfinish();
                            }

                            @Override
                            public void onFailed() {
                                RemindDetailedActivity.Note_id = note_id;

                                Event event = new Event();
                                event.setWhat("RemindSelectedNote");
                                event.setData(childBean.getNote_id());
                                EventBus.getDefault().post(event);
                                Delayedfinish();
                            }
                        });
            }

            @Override
            public void onFailed(String s) {
                finish();
            }
        });
    }

    /**
     * Offline version of RmindHttp: a note and a chunk are created with millisecond ids and
     * default theme and flags, the alarm is set, and the screen closes.
     */
    public void localRmind(RemindChildBean childBean) {
        String title = Util.stampToDate(SystemUtil.getcurrentTimeMillis());
        RemindBean remindBean = new RemindBean();
        remindBean.setNote_id(SystemUtil.getcurrentTimeMillis());
        remindBean.setTeam_id("");
        remindBean.setTeam_role("");
        remindBean.setTitle(SPUtil.getBoolean(KeyUtil.TitleIsNow) ? title : "未命名");
        remindBean.setTheme("theme7");
        remindBean.setVisibility("on");
        remindBean.setPrivacy("off");
        remindBean.setTop("off");
        remindBean.setDisplay("combination");
        remindBean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        remindBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        remindBean.setDelete_at(0);
        remindBean.setTop_at(0);
        RemindUntils.getInstance().insert(remindBean);
        childBean.setChunk_id(SystemUtil.getcurrentTimeMillis());
        childBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        childBean.setNote_id(remindBean.getNote_id());
        childBean.setTop("off");
        childBean.setTop_at(0);
        childBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        RemindChildUntils.getInstance().insert(childBean);
        SetAlarmTimer.SetRemind(childBean);
        Delayedfinish();
    }

    /**
     * Opens the delivery type dialog at the bottom of the screen, full width, with the current
     * type selected; a choice updates both the label and RemindType.
     */
    public void ShowRemindTypeDialog() {
        ReminTypeDialog remindTypeDialog = new ReminTypeDialog(activity, RemindType);
        remindTypeDialog.setOnClickRemindMode(new ReminTypeDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int modeEnum, String mode) {
                tvRemindType.setText(mode);
                RemindType = modeEnum;
            }
        });
        WindowManager.LayoutParams params = remindTypeDialog.getWindow().getAttributes();
        remindTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
        remindTypeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remindTypeDialog.getWindow().setAttributes(params);
        remindTypeDialog.show();
    }

    /**
     * The picker range is from the year 2000 to the end of 2099. year through miunt are preset to
     * now and shown at once; the minute is padded by DecimalFormat "00", so 9:07 reads "9:07" and
     * 9:7 never appears.
     */
    private void initOncePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);


        year = selectedDate.get(Calendar.YEAR);
        month = selectedDate.get(Calendar.MONTH) + 1;
        day = selectedDate.get(Calendar.DAY_OF_MONTH);
        hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        miunt = selectedDate.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00");
        tvRemindTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + df.format(miunt));

        if (type == 2) {
            // For an item being edited with the once pattern, its stored values are loaded into
            // the picker's starting date.
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("once")) {
                selectedDate.set(Integer.valueOf(childBean.getRemind_year()), Integer.valueOf(childBean.getRemind_month()), Integer.valueOf(childBean.getRemind_day()), Integer.valueOf(childBean.getRemind_hour()), Integer.valueOf(childBean.getRemind_minute()));
            }
        }

        // The date comes from the month calendar through DateYear, DateMonth and DateDay, and only
        // the hour and minute come from the wheel. This is why the wheel flags below enable hour
        // and minute alone.
        pvOnceCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                pvOnceCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = DateYear;
                month = DateMonth + 1;
                day = DateDay;
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(year + "年" + month + "月" + day + "日 " + hour + ":" + df.format(miunt));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_timeline_remindtime_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSetCurrent = v.findViewById(R.id.tvSetCurrent);
                        tvSetCurrent.setVisibility(View.GONE);
                        final TextView YearMonth = v.findViewById(R.id.year_month);
                        ImageView pre = v.findViewById(R.id.pre);
                        ImageView next = v.findViewById(R.id.next);
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        final CalendarView datePicker = v.findViewById(R.id.date_picker_actions);
                        // The Date fields are seeded from the starting date, so confirming without
                        // tapping a day keeps that day.
                        datePicker.setSelectSingleMode();
                        YearMonth.setText(selectedDate.get(Calendar.YEAR) + "年   " + (selectedDate.get(Calendar.MONTH) + 1) + "月");
                        datePicker.scrollToCalendar(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));

                        DateYear = selectedDate.get(Calendar.YEAR);
                        DateMonth = selectedDate.get(Calendar.MONTH);
                        DateDay = selectedDate.get(Calendar.DAY_OF_MONTH);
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
                            public void onClick(View view) {
                                datePicker.scrollToNext(true);
                            }
                        });
                        datePicker.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                DateYear = calendar.getYear();
                                // The calendar view reports months from 1, and the Date fields
                                // keep them from 0 to match java.util.Calendar.
                                DateMonth = calendar.getMonth() - 1;
                                DateDay = calendar.getDay();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect above with the
                                // wheel's value.
                                pvOnceCalendar.returnData();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOnceCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setDecorView(dialogViewOnce)
                .setContentTextSize(23)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(2f)
                .build();
        // Hides the container that onClick made visible, so it does not block touches after the
        // picker closes.
        pvOnceCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewOnce.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The hour and minute wheels here mean an interval, not a clock time, and default to 0:00. An
     * edited loop item shows its stored interval split up, so 90 becomes 1 hour 30 minutes.
     */
    private void initLoopPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("loop")) {
                int min = Integer.valueOf(childBean.getRemind_interval());
                selectedDate.set(Calendar.HOUR_OF_DAY, min / 60);
                selectedDate.set(Calendar.MINUTE, min % 60);
            }
        }

        pvLoopCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvLoopCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int miunt = calendar.get(Calendar.MINUTE);
                // 2 hours 5 minutes gives 125 minutes. 0 is refused with a toast and leaves
                // remind_interval unchanged.
                int num = hour * 60 + miunt;
                if (num == 0) {
                    ToastUtil.show("最小间隔为1分钟");
                    return;
                }
                remind_interval = num;
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText("每隔" + hour + "小时" + df.format(miunt) + "分钟");
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.loop_calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ImageView ivLunarIcon = v.findViewById(R.id.ivLunarIcon);
                        ivLunarIcon.setImageResource(R.mipmap.remind_solar_calendar);
                        ivLunarIcon.setVisibility(View.GONE);
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.returnData();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLoopCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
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
     * Yearly solar picker with month, day, hour and minute wheels; the label leaves out the year,
     * and the chosen year is still stored in year.
     */
    private void initCalendarPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_solar_year")) {
                selectedDate.set(Integer.valueOf(childBean.getRemind_year()), Integer.valueOf(childBean.getRemind_month()), Integer.valueOf(childBean.getRemind_day()), Integer.valueOf(childBean.getRemind_hour()), Integer.valueOf(childBean.getRemind_minute()));
            }
        }
        pvCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(month + "月" + day + "日 " + hour + ":" + df.format(miunt));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ImageView ivLunarIcon = v.findViewById(R.id.ivLunarIcon);
                        ivLunarIcon.setImageResource(R.mipmap.remind_solar_calendar);

                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomCalendar.returnData();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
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
                .setLineSpacingMultiplier(3)
                .setDecorView(dialogViewCalendar)
                .setContentTextSize(23)
                .build();
        pvCustomCalendar.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                dialogViewCalendar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * By default, today's solar date is turned into a lunar month and day with
     * LunarCalendarUtil.solarToLunar, whose result holds them at indexes 1 and 2. An edited lunar
     * item starts from its stored values. For type 2 with any other pattern, month and day stay as
     * today's solar values.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        int lunarMonth = selectedDate.get(Calendar.MONTH) + 1;
        int lunarDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int lunarHour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int lunarMinute = selectedDate.get(Calendar.MINUTE);
        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_lunar_year")) {
                int months = Integer.valueOf(childBean.getRemind_month());
                int days = Integer.valueOf(childBean.getRemind_day());
                int hours = Integer.valueOf(childBean.getRemind_hour());
                int mius = Integer.valueOf(childBean.getRemind_minute());
                lunarMonth = months;
                lunarDay = days;
                lunarHour = hours;
                lunarMinute = mius;
            }
        } else {
            //公历转农历
            int[] ints = LunarCalendarUtil.solarToLunar(selectedDate.get(Calendar.YEAR), lunarMonth, lunarDay);
            lunarMonth = ints[1];
            lunarDay = ints[2];
        }
        calendarLunarDialog = new CalendarLunarDialog(activity);
        calendarLunarDialog.setCurrentTime(lunarMonth, lunarDay, lunarHour, lunarMinute);
        calendarLunarDialog.onSelectLunarData(new CalendarLunarDialog.SelectLunarDataInterface() {
            @Override
            public void onSelectLunarData(int intmonth, int intday, int inthour, int intminut) {
                LogUtil.i("选择的时间----" + intmonth + "---" + intday + "----" + inthour + "-----" + intminut);
                // The lunar dialog picks only month, day and time; year is set to 2019 for the
                // stored pattern.
                int years = 2019;
                int months = intmonth;
                int days = intday;
                int hours = inthour;
                int mius = intminut;
                year = years;
                month = months;
                day = days;
                hour = hours;
                miunt = mius;
                DecimalFormat df = new DecimalFormat("00");
                // The label uses LunarNewUtils' lunar month and day text, with a zero-padded hour
                // and minute.
                String MonthDay = LunarNewUtils.getLunarString(month, day);
                tvRemindTime.setText(MonthDay + " " + df.format(hour) + ":" + df.format(miunt));
            }
        });
    }


    /**
     * Weekly picker: the wheels give the time, and the grid inside the custom layout sets
     * remind_days_of_week before returnData is called.
     */
    private void initWeekPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_week")) {
                int hour = Integer.valueOf(childBean.getRemind_hour());
                int miunt = Integer.valueOf(childBean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, miunt);
            }
        }
        pvWeekCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvWeekCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder builder = new StringBuilder("每周");
                // Builds the label from the bitmask; 5 yields "每周/周一/周三" followed by the time.
                for (int i = 0; i < 7; i++) {
                    if ((remind_days_of_week & 1 << i) != 0) {
                        switch (i) {
                            case 0:
                                builder.append("/周一");
                                break;
                            case 1:
                                builder.append("/周二");
                                break;
                            case 2:
                                builder.append("/周三");
                                break;
                            case 3:
                                builder.append("/周四");
                                break;
                            case 4:
                                builder.append("/周五");
                                break;
                            case 5:
                                builder.append("/周六");
                                break;
                            case 6:
                                builder.append("/周日");
                                break;
                        }
                    }
                }
                tvRemindTime.setText(builder.append(" " + hour + ":" + df.format(miunt)));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        // One-element arrays let the inner listeners change these flags: have
                        // means at least one day is ticked, and isAll means every day is ticked.
                        boolean[] have = {false};
                        List<MonthBean> list = new ArrayList<>();
                        RecyclerView month_re = v.findViewById(R.id.month_re);
                        TextView tvCheckAll = v.findViewById(R.id.tvCheckAll);
                        // Seven cells, Monday first. A stored weekly item ticks the days found in
                        // its bitmask; otherwise only the cell whose index equals
                        // CalendarUtil.getWeekday() is ticked.
                        for (int x = 0; x < 7; x++) {
                            int number = x;
                            MonthBean monthBean = new MonthBean();
                            if (type == 2) {
                                RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
                                if (childBean.getRemind_pattern().equals("every_week")) {
                                    int remind_days_of_week = Integer.parseInt(childBean.getRemind_days_of_week());
                                    if ((remind_days_of_week & 1 << x) != 0) {
                                        monthBean.setChecked(true);
                                    } else {
                                        monthBean.setChecked(false);
                                    }
                                } else {
                                    int week = CalendarUtil.getWeekday();
                                    if (week == x) {
                                        have[0] = true;
                                    }
                                    monthBean.setChecked(week == x ? true : false);
                                }
                            } else {
                                int week = CalendarUtil.getWeekday();
                                if (week == x) {
                                    have[0] = true;
                                }
                                monthBean.setChecked(week == x ? true : false);
                            }
                            String days = "";
                            switch (number) {
                                case 0:
                                    days = "一";
                                    break;
                                case 1:
                                    days = "二";
                                    break;
                                case 2:
                                    days = "三";
                                    break;
                                case 3:
                                    days = "四";
                                    break;
                                case 4:
                                    days = "五";
                                    break;
                                case 5:
                                    days = "六";
                                    break;
                                case 6:
                                    days = "日";
                                    break;
                            }
                            monthBean.setDay(days);
                            list.add(monthBean);
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
                        MonthlyAdapter mAdapter = new MonthlyAdapter(context, list);
                        boolean[] isAll = {false};
                        month_re.setLayoutManager(gridLayoutManager);
                        month_re.setAdapter(mAdapter);
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!have[0]) {
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                StringBuilder builder = new StringBuilder();
                                DecimalFormat df = new DecimalFormat("00");
                                // Ticked cells add 2^i; Math.pow gives a double, and += narrows it
                                // back to int. Monday plus Friday gives 1 + 16 = 17.
                                int weeks = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isChecked()) {
                                        builder.append("/" + list.get(i).getDay());
                                        weeks += Math.pow(2, i);
                                    }
                                }
                                // The mask is stored before returnData, because onTimeSelect
                                // builds its label from it.
                                remind_days_of_week = weeks;
                                pvWeekCustomCalendar.returnData();
                            }
                        });

                        // Recounts the ticked days after each tap in the grid; when all cells are
                        // ticked, the check-all button switches to "取消全选" and its next tap clears
                        // them.
                        mAdapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> bean) {
                                List<MonthBean> beans = new ArrayList<>();
                                for (int i = 0; i < bean.size(); i++) {
                                    if (bean.get(i).isChecked())
                                        beans.add(bean.get(i));
                                }
                                have[0] = beans.size() > 0;
                                if (beans.size() == list.size()) {
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                } else {
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.i("全选===" + isAll[0]);
                                mAdapter.setCheckAll(!isAll[0]);
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvWeekCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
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
     * Monthly picker: 31 day cells on an 8-column grid, using the same confirm, tick counting and
     * check-all logic as the weekly picker.
     */
    private void initMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_month")) {
                int hour = Integer.valueOf(childBean.getRemind_hour());
                int miunt = Integer.valueOf(childBean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, miunt);
            }
        }

        pvMonthCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvMonthCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                remind_hour = hour;
                remind_minute = miunt;
                StringBuilder builder = new StringBuilder("每月");
                for (int i = 0; i < 31; i++) {
                    if ((remind_days_of_month & 1 << i) != 0) {
                        builder.append("/" + (i + 1) + "号");
                    }
                }
                tvRemindTime.setText(builder.append(" " + hour + ":" + df.format(miunt)));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_week_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        boolean[] have = {false};
                        List<MonthBean> list = new ArrayList<>();
                        RecyclerView month_re = v.findViewById(R.id.month_re);
                        TextView tvCheckAll = v.findViewById(R.id.tvCheckAll);
                        for (int x = 0; x < 31; x++) {
                            int number = x;
                            MonthBean monthBean = new MonthBean();
                            if (type == 2) {
                                RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
                                if (childBean.getRemind_pattern().equals("every_month")) {
                                    int remind_days_of_month = Integer.parseInt(childBean.getRemind_days_of_month());
                                    if ((remind_days_of_month & 1 << x) != 0) {
                                        monthBean.setChecked(true);
                                    } else {
                                        monthBean.setChecked(false);
                                    }
                                } else {
                                    int day = CalendarUtil.getDayOfMonth();
                                    if (number == day) {

                                        have[0] = true;
                                    }
                                    monthBean.setChecked(number == day ? true : false);
                                }
                            } else {
                                int day = CalendarUtil.getDayOfMonth();
                                if (number == day) {
                                    have[0] = true;
                                }
                                monthBean.setChecked(number == day ? true : false);
                            }
                            monthBean.setDay("" + (number + 1));
                            list.add(monthBean);
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
                        MonthlyAdapter mAdapter = new MonthlyAdapter(context, list);
                        month_re.setLayoutManager(gridLayoutManager);
                        month_re.setAdapter(mAdapter);
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        boolean[] isAll = {false};
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("数量", have[0] + "");
                                if (!have[0]) {
                                    ToastUtil.show("请选择日期");
                                    return;
                                }
                                StringBuilder builder = new StringBuilder();
                                DecimalFormat df = new DecimalFormat("00");
                                // Day n adds 2^(n-1); the 1st and the 31st give 1 + 1073741824 =
                                // 1073741825, which still fits in an int.
                                int days = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isChecked()) {
                                        builder.append("/" + list.get(i).getDay());
                                        days += Math.pow(2, i);
                                    }
                                }
                                remind_days_of_month = days;
                                pvMonthCustomCalendar.returnData();
                            }
                        });

                        mAdapter.Interface(new MonthlyAdapter.Interface() {
                            @Override
                            public void onCheckBean(List<MonthBean> bean) {
                                List<MonthBean> beans = new ArrayList<>();
                                for (int i = 0; i < bean.size(); i++) {
                                    if (bean.get(i).isChecked())
                                        beans.add(bean.get(i));
                                }
                                have[0] = beans.size() > 0;
                                if (beans.size() == list.size()) {
                                    tvCheckAll.setText("取消全选");
                                    isAll[0] = true;
                                } else {
                                    tvCheckAll.setText("全选");
                                    isAll[0] = false;
                                }
                            }
                        });
                        tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAdapter.setCheckAll(!isAll[0]);
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvMonthCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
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
     * Formats a date as month-day hour:minute, for example "03-05 09:07".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

        return format.format(date);
    }

    /**
     * Opens the loop window dialog preloaded with the current window and weekdays. Its callback
     * rebuilds the weekday bitmask the same way as the weekly picker and sets the loop label.
     */
    public void ShowLoopDialog() {
        RemindLoopDialog dailyDialog = new RemindLoopDialog(activity, remind_hour_from, remind_minite_from, remind_hour_to, remind_minute_to, remind_days_of_week);
        WindowManager.LayoutParams params = dailyDialog.getWindow().getAttributes();
        dailyDialog.getWindow().setGravity(Gravity.BOTTOM);
        dailyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dailyDialog.getWindow().setAttributes(params);
        dailyDialog.setCanceledOnTouchOutside(true);
        dailyDialog.show();
        dailyDialog.setOnClickDaily(new RemindLoopDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int hour, int minut, List<MonthBean> list, int tohour, int tominut) {
                DecimalFormat df = new DecimalFormat("00");

                StringBuilder builder = new StringBuilder("每周 ");
                int weeks = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        builder.append("/" + list.get(i).getDay());
                        weeks += Math.pow(2, i);
                    }
                }
                LogUtil.i("星期几" + weeks);
                remind_days_of_week = weeks;
                remind_minite_from = minut;
                remind_hour_from = hour;
                remind_hour_to = tohour;
                remind_minute_to = tominut;
                tvRemindLoop.setText(builder.append(" " + hour + ":" + df.format(minut) + "到" + tohour + ":" + df.format(tominut)));
            }
        });
    }

    /**
     * Daily time dialog. It is preloaded from an edited every_day item, or opened blank for a new
     * one; its callback sets remind_hour and remind_minute and the label.
     */
    public void ShowDailyDialog() {
        DailyDialog dailyDialog = null;
        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_day")) {
                String detailhour = childBean.getRemind_hour();
                String detailminute = childBean.getRemind_minute();
                dailyDialog = new DailyDialog(activity, detailhour, detailminute, 1);
            }
        } else {
            dailyDialog = new DailyDialog(activity, "", "", 0);
        }
        WindowManager.LayoutParams params = dailyDialog.getWindow().getAttributes();
        dailyDialog.getWindow().setGravity(Gravity.BOTTOM);
        dailyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dailyDialog.getWindow().setAttributes(params);
        dailyDialog.setCanceledOnTouchOutside(true);
        dailyDialog.show();
        dailyDialog.setOnClickDaily(new DailyDialog.onClickDailyTime() {
            @Override
            public void DailyOnClick(int hour, int minut) {
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(hour + ":" + df.format(minut));
                remind_hour = hour;
                remind_minute = minut;
            }
        });
    }

    /**
     * Choosing a mode resets the time label to "请选择", which onClick and onSaveInstanceState treat
     * as no time chosen. Loop mode also shows the loop row and resets the window to 0:00–0:00 on
     * Monday to Friday.
     */
    public void ShowRemindModeDialog() {
        ReminModeDialog remindModeDialog = new ReminModeDialog(activity, RemindMode);
        remindModeDialog.setOnClickRemindMode(new ReminModeDialog.onClickRemindMode() {
            @Override
            public void ModeOnClick(int modeEnum, String mode) {
                tvRemindMode.setText(mode);
                RemindMode = modeEnum;
                if (modeEnum == 2) {
                    RemindLoopLayout.setVisibility(View.VISIBLE);
                    tvRemindLoop.setText("可不选");
                    remind_hour_from = 0;
                    remind_minite_from = 0;
                    remind_hour_to = 0;
                    remind_minute_to = 0;
                    remind_days_of_week = 31;//周1-周5
                } else {
                    RemindLoopLayout.setVisibility(View.GONE);
                }
                tvRemindTime.setText("请选择");
            }
        });
        WindowManager.LayoutParams params = remindModeDialog.getWindow().getAttributes();
        remindModeDialog.getWindow().setGravity(Gravity.BOTTOM);
        remindModeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remindModeDialog.getWindow().setAttributes(params);
        remindModeDialog.show();
    }

    /**
     * A free user who already has one image sees the VIP dialog. Otherwise the total is capped at
     * Other_Max_Image_Length, and the album allows 1 picture for free users or the remaining room;
     * a cap of 9 with 3 images inserted allows 6.
     */
    public void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(etContent.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int imageCount = TextParsingHelper.getNoteImageCount(etContent.getText());
        if (imageCount >= KeyUtil.Other_Max_Image_Length) {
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
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - imageCount)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> result, boolean isOriginal) {
                        for (int i = 0; i < result.size(); i++) {
                            int index = i;
                            // Each insert is posted to the editor's queue and uses SelectEnd.
                            // Tapping an inserted image turns off the soft keyboard on focus,
                            // hides the keyboard and opens the image menu 100 ms later.
                            etContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    etContent.addImage(StringUtils.getMagnify(result.get(index).path), result.get(index).path, SelectEnd, new OnImageNoteClickListener() {
                                        @Override
                                        public void onClick(String path, NoteSpan span) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                etContent.setShowSoftInputOnFocus(false);
                                            }
                                            hintKbTwo();
                                            new Handler().postDelayed(new Runnable() {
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
     * Back closes the screen without going through Submit.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned URIs are turned into file paths and inserted at SelectEnd.
        if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                mSelected = (ArrayList<Uri>) Matisse.obtainResult(data);
                for (int i = 0; i < mSelected.size(); i++) {
                    int index = i;
                    etContent.post(new Runnable() {
                        @Override
                        public void run() {
                            etContent.addImage(StringUtils.getMagnify(FileUtils.getRealFilePath(activity, mSelected.get(index))),FileUtils.getRealFilePath(activity, mSelected.get(index)), SelectEnd, new OnImageNoteClickListener() {
                                @Override
                                public void onClick(String path, NoteSpan span) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        etContent.setShowSoftInputOnFocus(false);
                                    }
                                    hintKbTwo();
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            showMenuDialog(path, span);
                                        }
                                    }, 100);

                                }
                            });
                        }
                    });
                    Log.d("最后index", "是不是: " + (i == mSelected.size() - 1));
                    Log.d("Matisse", "mSelected: " + mSelected);
                }
            }
        }
        // Coming back from the permission settings page, the album opens only if both checked
        // permissions are now granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(EditRemindActivity.this, Permission.RECORD_AUDIO) && XXPermissions.isGranted(EditRemindActivity.this, Permission.READ_EXTERNAL_STORAGE)) {
                addPhoto();
            } else {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_LONG).show();
            }
        }
        // Rebuilds the recipients from AddTeamActivity's result. User ids are joined with commas,
        // with the first entry added even when empty, so "a" and "b" give "a,b"; an "isall" value
        // of "on" replaces that with "all". The grid is then rebuilt with the trailing empty
        // entry.
        if (requestCode == REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                return;
            }
            String a = data.getStringExtra("remind_user_ids");
            String all = data.getStringExtra("isall");
            remindDate = a;
            JSONArray array = (JSONArray) JSON.parse(a);
            StringBuilder builder = new StringBuilder();
            if (list.size() > 0)
                list.clear();
            for (int i = 0; i < array.size(); i++) {
                LogUtil.i("选择了===" + array.get(i));
                TeamCrewsBean bean = JsonUtil.getBean(array.getString(i), TeamCrewsBean.class);
                list.add(bean);
                if (i == 0)
                    builder.append(bean.getUser_id());
                else if (!TextUtils.isEmpty(bean.getUser_id())) {
                    builder.append("," + bean.getUser_id());
                }
                remindId = builder.toString();
            }
            if (all.equals("on"))
                remindId = "all";
            TeamCrewsBean bean = new TeamCrewsBean();
            bean.setUser_id("");
            list.add(bean);
            reminders = JSONObject.toJSONString(list);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            adapter = new RemindObjectAdapter(activity, list);
            int space = Util.dp2px(activity, 12);
            tvReminderObjectList.addItemDecoration(new SpaceItemDecoration(space));
            tvReminderObjectList.setLayoutManager(gridLayoutManager);
            tvReminderObjectList.setAdapter(adapter);
            adapter.Interface(new RemindObjectAdapter.Interface() {
                @Override
                public void onCheckBean(List<TeamCrewsBean> bean) {
                    Intent intent = new Intent(activity, AddTeamActivity.class);
                    RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                    intent.putExtra("TeamId", remindBean.getTeam_id());
                    intent.putExtra("Role", remindBean.getTeam_role());
                    intent.putExtra("chose", remindDate);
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
            adapter.notifyDataSetChanged();
        }
        // A move result carries the target in its "data" JSON. For a "remind" target the move
        // details are stored and the submit chain runs on a new empty bean.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String bundle = data.getStringExtra("data");
                if (Util.isLocal(bundle))
                    return;
                JSONObject object = JSONObject.parseObject(bundle);
                String type = object.getString("noteType");
                String beanData = object.getString("beanData");
                switch (type) {
                    case "remind":
                        //便签
                        if (toDoChunkOperateBean == null) {
                            toDoChunkOperateBean = new ToDoChunkOperateBean();
                        }
                        toDoChunkOperateBean.setMove(true);
                        toDoChunkOperateBean.setMove_to_data(beanData);
                        LoadIng(new RemindChildBean(), 0);
                        break;
                }
            }
        }

    }


    /**
     * Resolves a URI to a file path: a null URI gives null, a missing or file scheme gives the
     * path part, and a content scheme gives the MediaStore DATA column of the first row. Any other
     * case gives null.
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
     * Wraps the items as {"version":"101","content":[...]}: text items become
     * {"type":0,"text":...} and images {"type":1,"filepath":...}. Null items are skipped, and an
     * item of any other type is added as an empty object.
     */
    private String getContentJson(List<FontBean> list) {
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject jsonText;
        for (int i = 0; i < list.size(); i++) {
            FontBean bean = list.get(i);
            if (bean != null) {
                jsonText = new JSONObject();
                if (bean.getType() == 0) {
                    jsonText.put("type", 0);
                    jsonText.put("text", bean.getText());
                } else if (bean.getType() == 1) {
                    jsonText.put("type", 1);
                    jsonText.put("filepath", bean.getFilepath());
                }
                array.add(jsonText);
            }
        }
        jsonObject.put("version", "101");
        jsonObject.put("content", array);
        String contentJson = JSONObject.toJSONString(jsonObject);
        Log.i(TAG, "解析的json:" + contentJson);
        return contentJson;
    }

    /**
     * Turns the editor's spans into FontBean items, one per text run or image.
     */
    private List<FontBean> getEditData() {
        return TextParsingHelper.getFontBeanListJson(activity, null, TextParsingHelper.parseSpanned(etContent.getText()));
    }

    /**
     * Daily picker: only hour and minute wheels, whose choice is copied into remind_hour and
     * remind_minute as well as hour and miunt.
     */
    private void initDayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        if (type == 2) {
            RemindChildBean childBean = RemindChildUntils.getInstance().selectChunkId(Id);
            if (childBean.getRemind_pattern().equals("every_solar_year")) {
                int hour = Integer.valueOf(childBean.getRemind_hour());
                int miunt = Integer.valueOf(childBean.getRemind_minute());
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, miunt);
            }
        }
        pvDayCustomCalendar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvDayCustomCalendar.dismiss();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                miunt = calendar.get(Calendar.MINUTE);
                DecimalFormat df = new DecimalFormat("00");
                tvRemindTime.setText(hour + ":" + df.format(miunt));
                remind_hour = hour;
                remind_minute = miunt;
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.calendar_day_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.returnData();
                            }
                        });
                        TextView tvCancel = v.findViewById(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDayCustomCalendar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setItemVisibleCount(3)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setLineSpacingMultiplier(3)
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
     * Closes the screen right away; every success path of the upload methods ends here.
     */
    public void Delayedfinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        activity.unregisterReceiver(receiver);
    }

    /**
     * Request code for AddTeamActivity; onActivityResult rebuilds the recipients when it returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 3000;

    /**
     * Bottom sheet for a tapped image with five actions: line feed, enlarge, save, full-screen
     * view and delete. Each action closes the sheet first, and closing it turns the soft keyboard
     * back on for the editor.
     */
    private void showMenuDialog(String imagePath, NoteSpan span) {

        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View transformPhoto = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(transformPhoto);
        Window window = dialog.getWindow();
        //在横向满屏
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        TextView tvLineFeed = transformPhoto.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = transformPhoto.findViewById(R.id.tvMagnify);
        TextView tvSave = transformPhoto.findViewById(R.id.tvSave);
        TextView tvDetails = transformPhoto.findViewById(R.id.tvDetails);
        TextView tvDelete = transformPhoto.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                int curIndex = etContent.getSelectionStart();
                etContent.ImageLineFeed(span, imagePath);
            }
        });
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int imgEnd = imagePath.length();
                // The span is replaced through deleteSmallImage with StringUtils.getMagnify's
                // path, and the same tap handling is attached again; StringUtils.setMagnify then
                // records the change for this path.
                etContent.deleteSmallImage(StringUtils.getMagnify(imagePath), span, imagePath, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String path, NoteSpan span) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etContent.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showMenuDialog(path, span);
                            }
                        }, 100);
                    }
                });
                StringUtils.setMagnify(imagePath);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving to the gallery needs Util.getpermission to pass and the activity not to
                // be finishing.
                if (Util.getpermission(activity)) {
                    if (activity.isFinishing()) return;
                    DialogUtil.saveNewPicture(activity, imagePath);
                }
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The preview opens through the sumit handler with what 10 and the path in obj.
                Message message = new Message();
                message.what = 10;
                message.obj = imagePath;
                sumit.sendMessage(message);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = etContent.getSelectionStart();
                int end = etContent.getSelectionEnd();
                int imgEnd = imagePath.length();
                etContent.deleteImage(span, imagePath);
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
     * Autosaves only when the editor has text that Util.isLocal rejects and a time has been
     * chosen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (etContent.getText() == null || Util.isLocal(etContent.getText().toString())) {
            return;
        }
        if (tvRemindTime.getText().equals("请选择"))
            return;
        SaveLoad();
    }

    /**
     * Autosave version of LoadIng: images are renamed one after another and SaveDate writes the
     * item, without messaging the handler or closing the screen.
     */
    private void SaveLoad() {
        // Runs on the main thread, like submit. The editor is read and its image spans are
        // renamed there, and content and contentJson are never written by two threads at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                content = getEditData();
                List<String> imagePaths = new ArrayList<>();
                imagePaths.addAll(StringUtils.getContentImages(content));
                if (imagePaths.size() <= 0) {
                    contentJson = getContentJson(content);
                    SaveDate();
                    return;
                }
                SaveCompressImage(imagePaths, 0);
            }
        });

    }

    /**
     * One autosave step: the path at index i goes to SavePicture along with its index.
     */
    private void SaveCompressImage(List<String> pathList, int i) {
        String imagePath = pathList.get(i);
        SavePicture(activity, imagePath, pathList, i);
    }

    /**
     * Hands each path to SaveNotecopyFile; GIF paths and other paths are handled the same way.
     */
    public void SavePicture(Context context, final String imgpath, final List<String> pathList, final int position) {
        File file = new File(imgpath);
        if (imgpath.contains(".gif")) {
            SaveNotecopyFile(file, pathList, position);
        } else {
            SaveNotecopyFile(file, pathList, position);
        }
    }

    /**
     * Same naming and copying as NotecopyFile, except that the file is copied before content is
     * renamed. The next index, position + 1, replaces the successNum counter, so with 3 images the
     * chain stops when that index reaches 3.
     */
    private void SaveNotecopyFile(File file, List<String> pathList, int position) {
        String filepath = file.getPath();
        LogUtil.i("file ===========" + filepath);
        String path = filepath.substring(filepath.length() - 4);
        //图片名使用MD5值
        String name = MD5Utils.getFileMD5(file) + path;
        LogUtil.i("本地拷贝 ===========" + file);
        //复制文件
        File appCacheDir = new File(KeyUtil.appFile);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        File newFile = new File(appCacheDir, name);
        if (!Util.fileIsExists(newFile)) {
            Util.copyFile(filepath, newFile.getPath());
            LogUtil.i("提交时图片不存在 " + newFile);
        } else {
            LogUtil.i("提交时图片存在");
        }
        //将file 图片更新
        content = replaceBuffer(content, filepath, name);
        StringUtils.ChangeMagnify(filepath, newFile.getPath(), etContent);
        LogUtil.i("name ===========" + newFile);
        LogUtil.i("imgpath ===========" + newFile.getPath());
        LogUtil.i("imgpath =======复制路径====" + filepath);
        int num = position + 1;
        LogUtil.i("successNum ===========" + num + "=========图片数量====" + pathList.size());
        if (num >= pathList.size()) {
            LogUtil.i("全部上传 111111===========");
            contentJson = getContentJson(content);
            SaveDate();
            return;
        }
        SaveCompressImage(pathList, num);
    }

    /**
     * Writes the item like Submit does but quietly. Unlike Submit it shows a toast only for a
     * missing loop interval, forces new items unpinned, and posts no event, starts no service,
     * adds no folder link and does not finish. It starts from the chunk stored under id, or from a
     * new bean if none exists yet.
     */
    private void SaveDate() {
        RemindChildBean bean = RemindChildUntils.getInstance().selectChunkId(id);
        if (bean == null) {
            bean = new RemindChildBean();
        }
        // Only type 1 checks that the note exists; type 0 reads the note without that check.
        if (type == 1) {
            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
            if (remindBean == null) {
                return;
            }
        }
        bean.setRemind_user_ids(TextUtils.isEmpty(remindId) ? (Util.isLocal(SPUtil.getString(KeyUtil.user_id)) || SPUtil.getString(KeyUtil.user_id).equals("0000") ? "" : SPUtil.getString(KeyUtil.user_id)) : remindId);
        bean.setContent(contentJson);
        switch (RemindMode) {
            case -1:
                //请选择提醒方案
                return;
            case 0:
                //请选择提醒方案
                return;
            case 1:
                if (year != -1 && month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //单次提醒
                    bean.setRemind_pattern("once");
                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    return;
                }
                break;
            case 2:
                if (remind_interval <= 0) {
                    ToastUtil.show("请先选择间隔时间");
                    return;
                }
                if (remind_hour_from != -1 && remind_minite_from != -1 && remind_hour_to != -1 && remind_minute_to != -1 && remind_days_of_week != -1) {
                    bean.setRemind_pattern("loop");
                    bean.setRemind_hour_from("" + remind_hour_from);
                    bean.setRemind_minute_from("" + remind_minite_from);
                    bean.setRemind_hour_to("" + remind_hour_to);
                    bean.setRemind_minute_to("" + remind_minute_to);
                    bean.setRemind_days_of_week("" + remind_days_of_week);
                    bean.setRemind_interval("" + remind_interval);
                } else {
                    return;
                }
                break;
            case 3:
                if (remind_hour != -1 && remind_minute != -1) {
                    //每天提醒
                    bean.setRemind_pattern("every_day");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                } else {
                    return;
                }
                break;
            case 4:
                if (remind_hour != -1 && remind_minute != -1 && remind_days_of_week != -1) {
                    //每周提醒
                    bean.setRemind_pattern("every_week");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                    bean.setRemind_days_of_week("" + remind_days_of_week);
                } else {
                    return;
                }
                break;
            case 5:
                if (remind_hour != -1 && remind_minute != -1 && remind_days_of_month != -1) {
                    //每月提醒
                    bean.setRemind_pattern("every_month");
                    bean.setRemind_hour("" + remind_hour);
                    bean.setRemind_minute("" + remind_minute);
                    bean.setRemind_days_of_month("" + remind_days_of_month);
                } else {
                    return;
                }
                break;
            case 6:
                if (month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //每年提醒
                    bean.setRemind_pattern("every_solar_year");
                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    return;
                }
                break;
            case 7:
                if (month != -1 && day != -1 && hour != -1 && miunt != -1) {
                    //每年提醒
                    bean.setRemind_pattern("every_lunar_year");

                    bean.setRemind_year("" + year);
                    bean.setRemind_month("" + month);
                    bean.setRemind_day("" + day);
                    bean.setRemind_hour("" + hour);
                    bean.setRemind_minute("" + miunt);
                } else {
                    return;
                }
                break;
        }
        if (RemindType != -1) {
            switch (RemindType) {
                case 1:
                    //短信通知/手机弹窗
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("on");
                    break;
                case 2:
                    //电脑弹窗
                    bean.setRemind_sms("off");
                    bean.setRemind_popup("on");
                    break;
                case 3:
                    //仅手机通知
                    bean.setRemind_sms("on");
                    bean.setRemind_popup("off");
                    break;
                case 4:
                    break;
                case 5:
                    break;
            }

            bean.setTop(ivTop.getTag() != null && ivTop.getTag().equals("on") ? "on" : "off");
            bean.setTop_at(ivTop.getTag() != null && ivTop.getTag().equals("on") ? SystemUtil.getlongcurrentTimeMillis() : 0);
            if (type == 0) {
                bean.setSort(RemindChildUntils.getInstance().selectMaxSort(Id) + 1);
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                bean.setChunk_id(id);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                bean.setTop("off");
                bean.setNote_id(remindBean.getNote_id());
                bean.setDelete_at(0);
                RemindChildUntils.getInstance().insert(bean);
            } else if (type == 1) {
                bean.setSort(RemindChildUntils.getInstance().selectMaxSort(Id) + 1);
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(Id);
                bean.setChunk_id(id);
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                bean.setTop("off");
                bean.setNote_id(remindBean.getNote_id());
                bean.setDelete_at(0);
                RemindChildUntils.getInstance().insert(bean);
            } else {
                // Type 2 updates the bean loaded by id in place, keeping its existing sort and
                // chunk id.
                bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                RemindChildUntils.getInstance().update(bean);
            }
            List<String> list = ConversionBean.StatusConversion(bean.getStandbyString2());
            list.add("create");
            bean.setStandbyString2(JSONObject.toJSONString(list));
            RemindChildUntils.getInstance().update(bean);
        }
    }
}
