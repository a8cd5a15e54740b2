/*
 * Shows one stored notification read-only and lets the user open the note it points to for
 * editing. gotoActivity passes the notification id as an intent extra, getBundle reads it back,
 * and initView looks the notification up, sets the header from its type, finds the linked note
 * record by its note type and posts downloadImage with that record's JSON content. LoadImage
 * fetches missing image files one after another, and they all share the successNum counter. The
 * etImage handler then runs showEditData on the main thread to fill the rich editor. onClick sends
 * the edit button to an editor screen chosen by note type.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.ActivityNotificationDetailsBinding;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.LunarNewUtils;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Screen state flows one way: the id from the intent selects notificationBean, and the bean's type
 * and note type decide which layouts show and which editor the edit button opens.
 */
public class NotificationDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityNotificationDetailsBinding binding;
    /**
     * Stays empty when the intent carries no extras, because getBundle returns before assigning
     * it.
     */
    private String NotificationId = "";
    /**
     * Index of the next image path that LoadImage will handle, and also the count of paths handled
     * so far in the current chain. It must be 0 when a chain starts. It is reset to 0 when the
     * last path finishes and when a download throws.
     */
    private int successNum = 0;
    /**
     * Starts as an empty bean but is replaced in initView by the database lookup, which may be
     * null. onClick checks for that case.
     */
    private NotificationBean notificationBean = new NotificationBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getBundle and initView run, because initView writes to its
        // views at once.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_details);
        // Sets up the loader that the image preview screen uses. It has to be ready before a user
        // taps an inline image in showEditData.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        // getBundle must run before initView, because initView looks up the notification by the id
        // that getBundle stores.
        getBundle();
        initView();
    }

    private void initView() {
        // The listener is attached before the lookup below, so the button can be clicked even when
        // no notification is found. That is why onClick checks for null again.
        binding.tvEdit.setOnClickListener(this);

        // Pads numbers to two digits, so a minute of 5 is shown as "05".
        DecimalFormat f = new DecimalFormat("00");

        // The editor only displays content on this screen. Editing happens in the screens that
        // onClick opens.
        binding.richEditText.setEnabled(false);

        // If the lookup finds nothing, the screen shows a toast and stops. No time, body or header
        // type is filled in.
        notificationBean = NotificationUntils.getInstance().selectNotificationId(NotificationId);
        if (notificationBean == null) {
            ToastUtil.show("当前通知不存在");
            return;
        }

        // The notification type only controls the header. Only "remind" shows the remind layouts
        // and the edit button. Any unmatched type gets the same hidden layouts and the
        // official-notice label as "system".
        if (notificationBean.getType().equals("remind")) {
            binding.NotificationOfficialLayout.setVisibility(View.GONE);
            binding.RemindModelayout.setVisibility(View.VISIBLE);
            binding.RemindTypelayout.setVisibility(View.VISIBLE);
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.tvNotificationOfficial.setText("提醒推送通知");
        } else if (notificationBean.getType().equals("team")) {
            binding.NotificationOfficialLayout.setVisibility(View.VISIBLE);
            binding.RemindModelayout.setVisibility(View.GONE);
            binding.RemindTypelayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvNotificationOfficial.setText("团队通知");
        } else if (notificationBean.getType().equals("team")) {
            binding.NotificationOfficialLayout.setVisibility(View.VISIBLE);
            binding.RemindModelayout.setVisibility(View.GONE);
            binding.RemindTypelayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvNotificationOfficial.setText("团队通知");
        } else if (notificationBean.getType().equals("system")) {
            binding.NotificationOfficialLayout.setVisibility(View.VISIBLE);
            binding.RemindModelayout.setVisibility(View.GONE);
            binding.RemindTypelayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvNotificationOfficial.setText("官方通知");
        } else if (notificationBean.getType().equals("vip_expired")) {
            binding.NotificationOfficialLayout.setVisibility(View.VISIBLE);
            binding.RemindModelayout.setVisibility(View.GONE);
            binding.RemindTypelayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvNotificationOfficial.setText("VIP过期通知");
        } else {
            binding.NotificationOfficialLayout.setVisibility(View.VISIBLE);
            binding.RemindModelayout.setVisibility(View.GONE);
            binding.RemindTypelayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvNotificationOfficial.setText("官方通知");
        }
        binding.tvNotificationTime.setText(Util.TodostampToDate(notificationBean.getCreate_at()));

        // Filled in only when the linked record is found. It decides below whether the trb view is
        // shown.
        String team_id = "";
        // Note types that match a case read their linked record from its own table. "common_note"
        // is looked up by note id, and the other three by chunk id.
        switch (notificationBean.getNote_type()) {
            case "remind_note":
                RemindChildBean remindchild = RemindChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                // When the linked record is gone, the notification's own plain content is shown.
                // The early return also skips the trb setup at the end of this method.
                if (remindchild == null) {
                    binding.RemindModelayout.setVisibility(View.GONE);
                    binding.RemindTypelayout.setVisibility(View.GONE);
                    binding.richEditText.setText(notificationBean.getContent());
                    return;
                }
                binding.RemindModelayout.setVisibility(View.VISIBLE);
                binding.RemindTypelayout.setVisibility(View.VISIBLE);
                team_id = remindchild.getTeam_id();
                // The text from NoteJudgeUtils for this record is what tvRemindMode shows at the
                // end of this case.
                String tvRemindMode = NoteJudgeUtils.getRecycleNotifyStr(remindchild) + "";
                StringBuilder sbMode = new StringBuilder();
                switch (remindchild.getRemind_pattern()) {
                    case "once":// 一次
                        sbMode.append("单次");
                        String remind_time = (remindchild.getRemind_year() + "") + ("-" + remindchild.getRemind_month() + "") + ("-" + f.format(remindchild.getRemind_day())) + "";
                        String remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        sbMode.append("  " + remind_time + "  " + remind_hour);
                        break;
                    case "every_day":// 每日
                        remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        sbMode.append("每天").append("  ").append(remind_hour);
                        break;
                    case "every_week"://每周
                        int days_of_week = remindchild.getRemind_days_of_week();
                        StringBuilder week = new StringBuilder();
                        for (int i = 0; i < 7; i++) {
                            // 1左移i位后与参数days_of_week做与运算，结果不为0则表示需要提醒
                            if (((0x1 << i) & days_of_week) != 0) {
                                switch (i) {
                                    case 0:// 0x1 << 0 为周一
                                        week.append(" 周一");
                                        break;
                                    case 1:
                                        week.append(" 周二");
                                        break;
                                    case 2:
                                        week.append(" 周三");
                                        break;
                                    case 3:
                                        week.append(" 周四");
                                        break;
                                    case 4:
                                        week.append(" 周五");
                                        break;
                                    case 5:
                                        week.append(" 周六");
                                        break;
                                    case 6:
                                        week.append(" 周日");
                                        break;
                                }
                            }
                        }
                        remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        sbMode.append("每周").append("  ").append(week).append("  ").append(remind_hour);
                        break;
                    case "every_month"://每月
                        StringBuilder month = new StringBuilder();
                        int days_of_month = remindchild.getRemind_days_of_month();
                        for (int j = 0; j < 31; j++) {
                            // 1左移j位后与参数days_of_month做与运算，结果不为0则表示需要提醒
                            if (((1 << j) & days_of_month) != 0) {
                                month.append(" " + (j + 1) + "号");
                            }
                        }
                        remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        sbMode.append("每月").append("  ").append(month).append("  ").append(remind_hour);
                        break;
                    case "every_lunar_year"://按农历每年
                        remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        String lunarText = LunarNewUtils.getLunarString(remindchild.getRemind_month(), remindchild.getRemind_day());
                        sbMode.append("每年").append("  农历").append("  ").append(lunarText).append("  ").append(remind_hour);
                        break;
                    case "every_solar_year"://按阳历每年
                        String solar_lunarText = f.format(remindchild.getRemind_month()) + "-" + remindchild.getRemind_day() + "";
                        remind_hour = (remindchild.getRemind_hour() + "") + (":" + f.format(remindchild.getRemind_minute())) + "";
                        sbMode.append("每年").append("  阳历").append("  ").append(solar_lunarText).append("  ").append(remind_hour);
                        break;
                    case "loop":// 循环提醒
                        int hour = Integer.valueOf(remindchild.getRemind_interval()) / 60;
                        int minute = Integer.valueOf(remindchild.getRemind_interval()) % 60;
                        String remind_interval = "每隔" + hour + "小时" + minute + "分钟";
                        sbMode.append("循环").append("  ").append(remind_interval);
                        break;
                    default:
                        break;
                }
                binding.tvRemindMode.setText(tvRemindMode + "");
                // tvRemindType is filled from the same NoteJudgeUtils call as tvRemindMode above,
                // so both rows show that text.
                CharSequence tvRemindType = NoteJudgeUtils.getRecycleNotifyStr(remindchild);
                binding.tvRemindType.setText(tvRemindType);
                // posting defers downloadImage until the current UI work has finished, and it
                // still runs on the main thread. The effectively-final local remindchild is
                // captured by the Runnable.
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadImage(remindchild.getContent());
                    }
                });
                break;
            // A timeline chunk shows only the type row, filled from NoteJudgeUtils. The mode row
            // stays hidden.
            case "timeline_note":
                TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                if (timeLineModeBean == null) {
                    binding.RemindModelayout.setVisibility(View.GONE);
                    binding.RemindTypelayout.setVisibility(View.GONE);
                    binding.richEditText.setText(notificationBean.getContent());
                    return;
                }
                binding.RemindModelayout.setVisibility(View.GONE);
                binding.RemindTypelayout.setVisibility(View.VISIBLE);
                team_id = timeLineModeBean.getTeam_id();
                CharSequence time = NoteJudgeUtils.getRecycleNotifyStr(timeLineModeBean);
                binding.tvRemindType.setText(time + "");
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadImage(timeLineModeBean.getContent());
                    }
                });
                break;
            // A common note shows neither remind row. Unlike the other found-record cases, it does
            // not set the text color.
            case "common_note":
                OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(notificationBean.getNote_id());
                binding.RemindModelayout.setVisibility(View.GONE);
                binding.RemindTypelayout.setVisibility(View.GONE);
                if (ordinaryBean == null) {
                    binding.richEditText.setText(notificationBean.getContent());
                    return;
                }
                team_id = ordinaryBean.getTeam_id();
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadImage(ordinaryBean.getContent());
                    }
                });
                break;
            case "todo_note":
                StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                if (standBysChildBean == null) {
                    binding.RemindModelayout.setVisibility(View.GONE);
                    binding.RemindTypelayout.setVisibility(View.GONE);
                    binding.richEditText.setText(notificationBean.getContent());
                    return;
                }
                binding.RemindModelayout.setVisibility(View.GONE);
                binding.RemindTypelayout.setVisibility(View.VISIBLE);
                team_id = standBysChildBean.getTeam_id();
                CharSequence timeString = NoteJudgeUtils.getRecycleNotifyStr(standBysChildBean);
                binding.tvRemindType.setText(timeString);
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadImage(standBysChildBean.getContent());
                    }
                });
                break;
            // For an unknown note type the plain notification content is shown. team_id stays
            // empty, so trb ends up hidden.
            default:
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.black_text_clolor));
                binding.richEditText.setText(notificationBean.getContent());
                break;
        }
        // Reached only when the linked record was found or the note type is unknown. trb is shown
        // only for a record with a non-empty team id and only when RoleCheckUtil.isFree() is true.
        binding.trb.setupWith(activity, binding.target);
        if (StringUtils.isNotNull(team_id) && RoleCheckUtil.isFree()) {
            binding.trb.setVisibility(View.VISIBLE);
        } else {
            binding.trb.setVisibility(View.GONE);
        }
    }

    /**
     * With no extras at all, NotificationId keeps its empty default. The key has to match the one
     * gotoActivity writes.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        NotificationId = bundle.getString("NotificationId");
    }

    /**
     * Single entry point that builds the intent with the "NotificationId" extra that getBundle
     * reads.
     */
    public static void gotoActivity(Activity mActivity, String NotificationId) {
        Intent intent = new Intent(mActivity, NotificationDetailsActivity.class);
        intent.putExtra("NotificationId", NotificationId);
        mActivity.startActivity(intent);
    }

    /**
     * Built while the activity object is created on the main thread, so messages from download
     * worker threads are handled on the main looper. That is required because showEditData touches
     * views. Only what 1 renders content, and what 1 carries the note JSON in obj. Returning false
     * lets Handler's own handleMessage run as well.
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
                    showEditData(String.valueOf(msg.obj));
                    break;
            }
            return false;
        }
    });

    /**
     * Collects images that may need fetching before rendering. Only items of type 1 for which
     * Util.isLocal(filepath) is false are collected. If the JSON does not parse, nothing is
     * rendered and the editor keeps whatever it held.
     */
    public void downloadImage(String json) {
        WordContent wordContent = JsonUtil.getBean(json, WordContent.class);
        if (wordContent == null) {
            return;
        }
        List<WordContent.ContentBean> contentBeanList = wordContent.getContent();
        if (contentBeanList == null) {
            contentBeanList = new ArrayList<>();
        }
        List<String> filepathList = new ArrayList<>();
        for (int i = 0; i < contentBeanList.size(); i++) {
            WordContent.ContentBean bean = contentBeanList.get(i);
            if (bean.getType() == 1) {
                if (!Util.isLocal(bean.getFilepath())) {
                    filepathList.add(bean.getFilepath());
                }
            }
        }
        // With no paths to fetch, the content is rendered right away on the calling thread, which
        // is the main thread because initView posts this call.
        if (filepathList.isEmpty()) {
            showEditData(json);
            return;
        }
        // Starts the chain at index 0. This relies on successNum being 0, which the chain restores
        // when it ends or fails.
        LoadImage(filepathList.get(0), 0, filepathList, json);
    }

    /**
     * Clears the editor and rebuilds it from the note JSON. Items converted to the editor's bean
     * type are inserted in list order: type 0 becomes a text span and anything else is treated as
     * an image file.
     */
    protected void showEditData(String content) {
        binding.richEditText.setText("");
        WordContent wordContent = JsonUtil.getBean(content, WordContent.class);
        if (wordContent == null) {
            return;
        }
        List<WordContent.ContentBean> contentBeanList = wordContent.getContent();
        if (contentBeanList == null) {
            contentBeanList = new ArrayList<>();
        }
        // An empty content list still turns on undo/redo, the same as the end of a full render.
        if (contentBeanList.isEmpty()) {
            binding.richEditText.setUndoRedoEnable(true);
            return;
        }
        // ConversionBean maps the app's beans to the rich editor's own ContentBean class, which is
        // what insertSpan and insertImageSpan accept.
        List<com.elririx.richeditor.WordContent.ContentBean> beanList = ConversionBean.BeanConVerSion(contentBeanList);
        for (int i = 0; i < beanList.size(); i++) {
            com.elririx.richeditor.WordContent.ContentBean bean = beanList.get(i);
            if (bean == null) {
                continue;
            }
            if (bean.getType() == 0) {
                boolean isDark = false;
                // Night mode adjusts text colors. A color for which Util.isLocal is true becomes
                // "#000000". "#000000" and "#333333" become "#FFFFFF", and "#FFFFFF" becomes
                // "#000000". Other colors are kept. Nothing changes when night mode is off.
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    if (Util.isLocal(bean.getColor())) {
                        bean.setColor("#000000");
                    } else {
                        isDark = bean.getColor().equals("#000000") || bean.getColor().equals("#333333");
                        if (isDark) {
                            bean.setColor("#FFFFFF");
                        } else {
                            if (bean.getColor().equals("#FFFFFF")) {
                                bean.setColor("#000000");
                            }
                        }
                    }
                }
                // The text size setting scales every span. An empty-looking or "default" setting
                // keeps the size, "large" multiplies by 1.1, and any other value multiplies by
                // 1.2. For example, 16 becomes 17.6, rounded to 18, for large, and 19.2, rounded
                // to 19, otherwise.
                float fontSize = bean.getFont_size();
                if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || SPUtil.getString(KeyUtil.Text_Size).equals("default")) {
                    fontSize = bean.getFont_size();
                } else {
                    if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                        fontSize = bean.getFont_size() * 1.1f;
                    } else {
                        fontSize = bean.getFont_size() * 1.2f;
                    }
                }
                bean.setFont_size(Math.round(fontSize));
                binding.richEditText.insertSpan(BaseApplication.getInstance(), bean);
            } else {
                // Image paths are relative to KeyUtil.appFile. A file that is still missing after
                // the download chain is skipped without a placeholder.
                File img = new File(KeyUtil.appFile, bean.getFilepath());
                if (Util.fileIsExists(img)) {
                    // The bean gets the absolute path before insertion, so the click listener
                    // receives a path the preview can open.
                    bean.setFilepath(img.getPath());
                    binding.richEditText.insertImageSpan(StringUtils.getMagnify(img.getPath()), bean, new OnImageNoteClickListener() {
                        @Override
                        public void onClick(String filepath, NoteSpan noteSpan) {
                            // 点击图片时进行预览
                            List<ImageViewInfo> previewImageList = new ArrayList<>();
                            previewImageList.add(new ImageViewInfo(filepath));
                            // Previews just the tapped image, so the list has one entry and the
                            // current index is 0.
                            GPreviewBuilder.from(activity)
                                    .setData(previewImageList)
                                    .setCurrentIndex(previewImageList.size() - 1)
                                    .setSingleFling(true)
                                    .setDrag(false)
                                    .setType(GPreviewBuilder.IndicatorType.Dot)
                                    .start();
                        }
                    }, new RichEditText.onInsertCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
        }
        // Undo/redo is turned on only after all spans are inserted.
        binding.richEditText.setUndoRedoEnable(true);
    }

    /**
     * Handles the path at index i in the current chain. The caller passes filepathList.get(i) as
     * filepath, so the local file check and the download refer to the same object. A missing file
     * is fetched on a new thread. An existing one is counted at once. The next index is then
     * handled by a recursive call on whichever thread is running.
     */
    public void LoadImage(final String filepath, final int i, final List<String> filepathList, final String content) {
        File img = new File(KeyUtil.appFile, filepathList.get(i));
        if (!Util.fileIsExists(img)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide's downloadOnly with Integer.MIN_VALUE for both sizes, Glide's
                    // original-size value, fetches the full file into Glide's cache. future.get()
                    // blocks, which is why this runs off the main thread.
                    FutureTarget<File> future = Glide.with(context)
                            .load(AliOssUtil.getInstance().getUrl(filepath))
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        // If the download throws ExecutionException or InterruptedException, the
                        // chain stops here. successNum is reset and the content is rendered with
                        // the images that are present locally.
                        String cachePath = future.get().getAbsolutePath();
                        // Makes sure the target folder exists before copying. mkdir creates only
                        // the last level of the path.
                        File files = new File(KeyUtil.appFile);
                        if (!files.exists()) {
                            files.mkdir();
                        }
                        AliOssImageModel aliOssImageModel = new AliOssImageModel();
                        aliOssImageModel.setAli_oss_object_key(filepath);
                        // Stores the object key in the AliOssImageUtils table for every successful
                        // download.
                        AliOssImageUtils.getInstance().insert(aliOssImageModel);
                        String filePath = filepath;
                        File mFile = new File(files, filePath);
                        // Copies from Glide's cache into the app folder under the same relative
                        // path that showEditData later resolves.
                        if (!Util.fileIsExists(mFile)) {
                            Util.copyFile(cachePath, mFile.getPath());
                        }
                        // Example with three paths where only the second is already local: index 0
                        // downloads on a thread and the count becomes 1. Index 1 is local and the
                        // count becomes 2. Index 2 downloads on another thread, the count reaches
                        // 3, it resets to 0, and what 1 is sent.
                        successNum += 1;
                        Message message = new Message();
                        if (successNum == filepathList.size()) {
                            successNum = 0;
                            message.what = 1;
                            message.obj = content;
                            etImage.sendMessage(message);
                        } else {
                            LoadImage(filepathList.get(successNum), successNum, filepathList, content);
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        successNum = 0;
                        // Even when a download fails, the handler still renders the content.
                        // Images that are not yet on disk are then skipped by showEditData.
                        etImage.sendMessage(etImage.obtainMessage(1, content));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        successNum = 0;
                        etImage.sendMessage(etImage.obtainMessage(1, content));
                    }
                }
            }).start();
        } else {
            // An image already on disk is counted without a thread. If every image is local, the
            // whole chain finishes on the calling thread, but rendering still goes through the
            // handler.
            successNum += 1;
            Message message = new Message();
            if (successNum == filepathList.size()) {
                successNum = 0;
                message.what = 1;
                message.obj = content;
                etImage.sendMessage(message);
            } else {
                LoadImage(filepathList.get(successNum), successNum, filepathList, content);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the edit button is handled. Its listener is set in initView, and it is visible only
        // for "remind" notifications.
        switch (v.getId()) {
            case R.id.tvEdit://编辑当前通知指向的便签
                if (notificationBean == null) {
                    ToastUtil.show("当前通知不存在");
                    return;
                }
                // Each note type first checks that the parent note and, where used, the chunk
                // still exist, and shows a toast instead of opening the editor when one is
                // missing. Note types with no case do nothing.
                switch (notificationBean.getNote_type()) {
                    case "common_note":
                        OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(notificationBean.getNote_id());
                        if (ordinaryBean == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        UpdateCommonNoteActivity.gotoActivity(activity, ordinaryBean.getNote_id());
                        break;
                    case "todo_note":
                        StandBysChildBean standBysChildBean = StandByChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(notificationBean.getNote_id(), notificationBean.getTeam_id());
                        if (standBysBean == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        if (standBysChildBean == null) {
                            ToastUtil.show("该数据块不存在");
                            return;
                        }
                        ThemeBean themeBean = ThemeUntil.getTheme(activity, standBysBean);
                        ChangeStandByActivity.gotoActivity(activity, themeBean, standBysChildBean.getChunk_id(), 3);
                        break;
                    case "timeline_note":
                        TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                        if (TimeLineUntils.getInstance().selectNoteId(notificationBean.getNote_id()) == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        if (timeLineModeBean == null) {
                            ToastUtil.show("该数据块不存在");
                            return;
                        }
                        ChangeTimeLineActivity.gotoActivity(activity, timeLineModeBean.getChunk_id(), 2);
                        break;
                    case "remind_note":
                        RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(notificationBean.getChunk_id());
                        if (RemindUntils.getInstance().selectNoteId(notificationBean.getNote_id()) == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        if (remindChildBean == null) {
                            ToastUtil.show("该数据块不存在");
                            return;
                        }
                        ChangeRemindActivity.gotoActivity(activity, remindChildBean.getChunk_id(), 2);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
