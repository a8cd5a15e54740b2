package com.solbeto.aiyanote.activity.note.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.FastAddTeamActivity;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.activity.TodoChunkDetailsActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TodoShowViewModel;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.databinding.UpdateTodoActivityBinding;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ClipboardUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.JudgeNoteUpdateUtils;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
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
import com.solbeto.aiyanote.view.TodoPriorityWindow;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class UpdateTodoActivity extends BaseActivity {

    private static final int REQUEST_CODE = 3000;//请求码
    /**
     * Request code for the quick-assign screen; its result carries the chosen crew members as a
     * JSON array under "remind_user_ids".
     */
    private static final int TEAM_REQUEST_CODE = 4000;//请求码
    public UpdateTodoActivityBinding binding;
    private StandBysChildBean bean;//待办信息
    /**
     * Baseline that save decisions compare against. It is first set in insertCompleted, so it
     * stays null until content has loaded, and it is reset whenever bean is replaced from outside;
     * onBackgroundSubmit saves only when JudgeNoteUpdateUtils finds differences between the two or
     * the text changed.
     */
    private StandBysChildBean dataBaseBean;//原始待办信息
    /**
     * Copy of the editor text taken right after loading; assembleLocalData compares span styles
     * against it to decide whether the content itself was edited.
     */
    private SpannableStringBuilder root_editable;
    private boolean isFullScreen = false;//是否全屏展示
    /**
     * Selection end captured when the add-image button is tapped, before the permission request
     * and picker run asynchronously; insertImages places every picked image at this offset.
     */
    private int SelectEnd;
    /**
     * Last non-negative cursor position reported by the editor; the keyboard listener restores it
     * after switching to full screen.
     */
    private int selectCurPos = 0;//备忘录内容光标位置
    /**
     * Calendar day passed in from the calendar view. It overrides the repeat label, becomes the
     * details date and is range-checked before completing; it is cleared after a done change or a
     * repeat/remind result.
     */
    private String target_constant_day = "";//目标日期,在日历选择器处过来的备忘录,只存在内存中
    /**
     * User the caller filtered by. It is cleared whenever a new assignee list no longer contains
     * it, and NoteJudgeUtils.isNoteMe(user_id) blocks done changes while it names someone else.
     */
    private String user_id = "";//用户id
    private boolean isCalendar = false;
    private String chunk_id;
    private List<CrewBean> team_crews = new ArrayList<>();//只针对网络拉取获取到成员信息
    /**
     * Top margin of vDrag captured when a drag starts; updateContentHeight adds the finger offset
     * to it, and it is reset to 0 on release.
     */
    private int paddingY = 0;//文本内容容器属性

    /**
     * Team record of the chunk, looked up in insertCompleted; it stays null for personal chunks,
     * and its my_team_role decides which buttons and menu items a member may use.
     */
    private ContactManagementBean teamBean;
    /**
     * Usable height, meaning screen height minus status bar. The half-screen margin is half of it,
     * and UpdateDragView derives its settle thresholds from it.
     */
    private int ScreenHeight = 0;
    /**
     * Updated by the scroll listener: true when the content cannot scroll further up. The listener
     * is registered only on API 23 and above, so below that it keeps its initial true.
     */
    private boolean is_slide_to_top = true;//是否滑动到顶部
    private boolean is_slide_to_bottom = false;//是否滑动到底部
    /**
     * Snapshot of is_slide_to_top taken at ACTION_DOWN. In full screen a drag may start only if
     * the content was already at the top when the finger went down, so a gesture that scrolls the
     * text up to the top cannot turn into a sheet drag halfway through.
     */
    private boolean is_Initial_slider_top = true;//初始化记录是否为最顶部,用再自定义touch事件,方式和联动效果冲突

    //Todo - 定义自定义拖动的标记
    private boolean isMove;
    //Todo - 定义按下时候的触摸坐标
    private int initial_y;
    /**
     * Reference point for the current move. It is reset to the latest finger position whenever a
     * drag starts, so drag offsets are measured from that moment and not from ACTION_DOWN.
     */
    private int startX, startY;
    /**
     * Time of ACTION_DOWN, used on release to compute drag speed in pixels per millisecond.
     */
    private long lastTime;

    /**
     * Progress dialog whose message is updated through each loading stage. insertCompleted
     * dismisses it if it is showing, and onSaveInstanceState treats a showing dialog as "still
     * loading" and finishes the page.
     */
    private LoadingDialog downloadLoading;
    //Todo - 自定义拖动动画
    private boolean isAnimating = false;
    /**
     * At most one settle animation runs at a time: a running one is cancelled before a new one
     * starts, and it is cancelled and dropped in onDestroy.
     */
    private ValueAnimator mDragPositionAnimator;

    /**
     * 初始化获取传入参数
     */
    private void getBundle() {
        // Without extras the method returns and leaves bean null, so initData finishes the page.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        chunk_id = bundle.getString("chunk_id");
        // The chunk must already exist locally. If it is missing the page shows a toast and
        // finishes before reading any other extras.
        StandBysChildBean bean = StandByChildUntils.getInstance().selectChunkId(chunk_id);
        if (bean == null) {
            ToastUtil.show("该便签块不存在");
            finish();
            return;
        }
        this.target_constant_day = bundle.getString("target_constant_day", "");
        // The page works on a clone, so edits stay in memory until a save path writes them.
        this.bean = bean.clone();
        // Both calendar extras default to empty or false, so the plain entry points behave like a
        // non-calendar open with no user filter.
        this.user_id = bundle.getString("user_id", "");
        this.isCalendar = bundle.getBoolean("isCalendar", false);
    }

    /**
     * 通过chunk_id进入到项目中
     *
     * @param contextT
     * @param chunk_id
     */
    public static void gotoActivity(Activity contextT, String chunk_id) {
        Intent intent = new Intent(contextT, UpdateTodoActivity.class);
        Bundle bundle = new Bundle();
        // Only the chunk id is sent; the rest of the record is read from the local database in
        // getBundle.
        bundle.putString("chunk_id", chunk_id);
        intent.putExtras(bundle);
        contextT.startActivity(intent);
    }

    /**
     * 以新任务栈方式通过chunk_id进入到项目中
     *
     * @param context
     * @param chunk_id
     */
    public static void gotoNewTaskActivity(Context context, String chunk_id) {
        Intent intent = new Intent(context, UpdateTodoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chunk_id", chunk_id);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets the page start from a Context that is not an Activity, which
        // Android requires for such a start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 从日历进入，携带目标日期和筛选用户
     *
     * @param contextT
     * @param chunk_id
     * @param target_constant_day
     * @param user_id
     * @param isCalendar
     */
    public static void gotoCalendarActivity(Activity contextT, String chunk_id, String target_constant_day, String user_id, boolean isCalendar) {
        Intent intent = new Intent(contextT, UpdateTodoActivity.class);
        Bundle bundle = new Bundle();
        // Passing target_constant_day and isCalendar changes the repeat label, the details date
        // and the done date check for this visit.
        bundle.putString("chunk_id", chunk_id);
        bundle.putString("user_id", user_id);
        bundle.putString("target_constant_day", target_constant_day);
        bundle.putBoolean("isCalendar", isCalendar);
        intent.putExtras(bundle);
        contextT.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the draft_over and draft_delete events
        // arrive on the main thread through onMessageEvent.
        EventBus.getDefault().register(this);
        // Must run before initData, which reads bean; if getBundle already called finish, creation
        // still completes and initData finishes again because bean is null.
        getBundle();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // The binding has to exist before initView and initData touch any view.
        binding = DataBindingUtil.setContentView(this, R.layout.update_todo_activity);
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The dialog is built here but not shown here; its messages are updated through setStatus,
        // downloadImages and loadNoteJudgeData.
        downloadLoading = new LoadingDialog.Builder(activity)
                .setMessage("获取数据中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        // This inline loading view stays visible until insertCompleted hides it.
        binding.tlvLoading.setVisibility(View.VISIBLE);
        if (bean == null) {
            finish();
            return;
        }
        // A chunk that has never reached the server has no server id, so it loads from the local
        // record only.
        if (StringUtils.isNull(bean.getServer_id())) {
            setStatus(bean);
            return;
        }
        //获取服务端信息及是否有更新，没有网络直接调用本地操作
        NoteOperationHelper.getInstance().get_todo_chunk(bean.getTeam_id(), bean.getChunk_id(), new NoteOperationHelper.GetChunkCallBack() {
            @Override
            public void onFinish(Object object, List<CrewBean> crews) {
                if (object == null) {
                    ToastUtil.show("该便签块不存在");
                    finish();
                    return;
                }
                if (object instanceof StandBysChildBean) {
                    StandBysChildBean content_bean = (StandBysChildBean) object;
                    if (!team_crews.isEmpty()) team_crews.clear();
                    team_crews.addAll(crews);
                    // The server copy replaces the local one only when its update_at is strictly
                    // greater. Example: server 500 against local 400 loads the server copy; equal
                    // values keep the local copy.
                    if (content_bean.getUpdate_at() > bean.getUpdate_at()) {
                        bean = content_bean.clone();
                        setStatus(bean);
                    } else {
                        setStatus(bean);
                    }
                }
            }

            @Override
            public void onNoteDelete(String message) {
                ToastUtil.show(message);
                finish();
            }

            @Override
            public void onChunkDelete(String message) {
                ToastUtil.show(message);
                // The chunk is gone on the server, so the local row is deleted as well before the
                // page closes.
                StandByChildUntils.getInstance().delete(bean);
                finish();
            }

            @Override
            public void onNoAccess(String message) {
                ToastUtil.show(message);
                finish();
            }

            @Override
            public void onError(String message) {
                // A failed request, for example with no network, still loads the local copy.
                setStatus(bean);
            }
        });
    }

    /**
     * 设置页面加载状态
     *
     * @param bean
     */
    private void setStatus(StandBysChildBean bean) {
        if (bean == null) {
            finish();
            ToastUtil.show("该便签不存在");
            return;
        }
        downloadLoading.updateMessage("加载数据中");
        // The parent note record supplies the theme and the privacy flag; the lock view also gets
        // the content background and the priority and more icons it must keep in step.
        StandBysBean note_bean = StandByUntils.getInstance().selectNoteId(bean.getNote_id(), bean.getTeam_id());
        ThemeBean themeBean = ThemeUntil.getTheme(activity, note_bean);
        binding.plvLock.setTodoTheme(activity, themeBean, note_bean, binding.clContent.getBackground());
        //其他控件lock也同步
        binding.plvLock.setRelated_views(binding.ivPriority1, binding.ivPriority, binding.ivMore1, binding.ivMore);

        if (NoteJudgeUtil.GetNoteHavePrivacy(note_bean)) {
            binding.plvLock.setVisibility(View.VISIBLE);
        } else {
            binding.plvLock.setVisibility(View.GONE);
        }
        //先收集缺失的图片ID集合
        List<String> list = StringUtils.getImageList(bean.getContent());
        //缺失的图片集合
        List<String> fail_images = new ArrayList<>();
        // Any referenced file that does not exist locally is queued for download. Example: content
        // naming a.jpg and b.jpg where only a.jpg exists queues just b.jpg.
        for (int i = 0; i < list.size(); i++) {
            //判断须臾图片是否存在
            File fp = new File(KeyUtil.appFile, list.get(i));
            if (!Util.fileIsExists(fp)) {
                fail_images.add(list.get(i));
            }
        }
        //下载缺失的图片资源
        if (fail_images.size() > 0) {
            downloadImages(bean, fail_images);
        } else {
            //加载备忘录内容
            loadNoteJudgeData(bean);
        }
    }

    /**
     * localPath and imageUrlList are filled in the same order, so index i of one pairs with index
     * i of the other. urlKeyMap maps each save path back to its object key; a repeated path keeps
     * a single entry.
     */
    private void downloadImages(StandBysChildBean showBean, List<String> fail_images) {
        downloadLoading.updateMessage("下载图片中...");

        //准备下载的图片保存列表
        List<String> localPath = new ArrayList<>();
        //准备下载的图片绝对路径列表
        List<String> imageUrlList = new ArrayList<>();
        //准备下载的键值对
        Map<String, String> urlKeyMap = new LinkedHashMap<>();

        // Example: for b.jpg the save path is appFile/b.jpg, the URL comes from
        // AliOssUtil.getUrl("b.jpg"), and the map entry is appFile/b.jpg → b.jpg.
        for (int i = 0; i < fail_images.size(); i++) {
            File file = new File(KeyUtil.appFile, fail_images.get(i));
            localPath.add(file.getPath());
            String note_url = AliOssUtil.getInstance().getUrl(fail_images.get(i));
            imageUrlList.add(note_url);
            urlKeyMap.put(file.getPath(), fail_images.get(i));
        }
        // One-element array so the anonymous listener can increment the count.
        int[] successNumber = {0};
        new MultiImageDownloadHelper.Builder()
                .addImages(imageUrlList, localPath)
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onAllDownloadCompleted(List<String> urlList, List<Integer> indexList) {
                        List<AliOssImageModel> downLoadModels = new ArrayList<>();
                        // Each completed path is mapped back to its object key; a path with no
                        // entry in urlKeyMap adds no model.
                        for (int i = 0; i < urlList.size(); i++) {
                            AliOssImageModel model = new AliOssImageModel();
                            if (urlKeyMap.containsKey(urlList.get(i))) {
                                model.setAli_oss_object_key(urlKeyMap.get(urlList.get(i)));
                                downLoadModels.add(model);
                            }
                        }
                        //说明有下载过数据，那么本地保存一份
                        AliOssImageUtils.getInstance().insertInTx(downLoadModels);
                        //加载备忘录内容
                        loadNoteJudgeData(showBean);
                    }

                    @Override
                    public void onDownloadCompleted(int index, String path) {
                        successNumber[0]++;
                        // Progress text shows completed against requested, for example 1/2 after
                        // the first of two images.
                        downloadLoading.updateMessage("下载图片中" + successNumber[0] + "/" + fail_images.size());
                    }
                })
                .start();

    }

    /**
     * 加载笔记内容判断分发数据模块并插入对应的数据资源
     *
     * @param showBean
     */
    private void loadNoteJudgeData(StandBysChildBean showBean) {
        // Runs on the UI thread because this method is also reached from the download listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadLoading.updateMessage("加载内容中...");
                //先取消文本输入的筛选条件,再进行添加
                binding.etContent.setFilters(new InputFilter[0]);
                binding.etContent.clearContent();
                if (showBean == null) {
                    //如果不存在的情况
                    insertCompleted(new SpannableStringBuilder(""));
                    return;
                }
                if (Util.isLocal(showBean.getContent())) {
                    insertCompleted(new SpannableStringBuilder(""));
                    return;
                }
                //拿到json 数据
                WordContent wordContent = (WordContent) JsonUtil.getBean(showBean.getContent(), WordContent.class);
                if (wordContent == null) {
                    insertCompleted(new SpannableStringBuilder(""));
                    return;
                }
                //获取内容标签
                List<WordContent.ContentBean> contentBeanList = wordContent.getContent();
                if (contentBeanList == null) {
                    contentBeanList = new ArrayList<>();
                }
                if (contentBeanList.isEmpty()) {
                    insertCompleted(new SpannableStringBuilder(""));
                    return;
                }
                //数据转换
                List<com.elririx.richeditor.WordContent.ContentBean> beanList = ConversionBean.BeanConVerSion(contentBeanList);
                if (beanList.isEmpty()) {
                    insertCompleted(new SpannableStringBuilder(""));
                } else {
                    // Starts the ordered walk at index 0 with an empty builder that every step
                    // appends to.
                    LoopShowEdit(beanList.get(0), 0, beanList, new SpannableStringBuilder(""));
                }
            }
        });
    }

    /**
     * 循环展示笔记内容
     *
     * @param bean
     * @param pos
     * @param beanList
     * @param editText
     */
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean bean, int pos, List<com.elririx.richeditor.WordContent.ContentBean> beanList, SpannableStringBuilder editText) {
        // Builds the text by recursion in list order. Text items are appended at once, while image
        // items continue from their async callbacks, so images and text keep their original order.
        // Every branch either moves to pos + 1 or calls insertCompleted.
        if (pos >= beanList.size()) {
            insertCompleted(editText);
            return;
        }
        // A null item adds nothing; the walk skips to the next one.
        if (bean == null) {
            int npos = pos + 1;
            if (npos >= beanList.size()) {
                //说明已经最后一个
                insertCompleted(editText);
                return;
            }
            LoopShowEdit(beanList.get(npos), npos, beanList, editText);
            return;
        }
        //类型 0 为文本
        if (bean.getType() == 0) {
            //判断是否为夜色模块
            boolean tem = false;
            // In night mode dark text colours are inverted so they stay readable: #000000 and
            // #333333 become #FFFFFF, #FFFFFF becomes #000000, and any other colour stays as
            // stored.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                if (bean.getColor().equals("#000000") || bean.getColor().equals("#333333")) {
                    tem = true;
                }
                if (tem) {
                    bean.setColor("#FFFFFF");
                } else {
                    if (bean.getColor().equals("#FFFFFF")) {
                        bean.setColor("#000000");
                    }
                }
            }
            float total_size = 0f;
            // The user's size setting scales the stored size: unset or "default" keeps it, "large"
            // multiplies by 1.1, any other value by 1.2. Example: 16 becomes 17.6 and rounds to 18
            // under "large", or 19.2 and rounds to 19 otherwise.
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || "default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                total_size = bean.getFont_size();
            } else {
                if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    total_size = bean.getFont_size() * 1.1f;
                } else {
                    total_size = bean.getFont_size() * 1.2f;
                }
            }
            int normal_size = Math.round(total_size);
            // The rounded size is written back into the item before the span is built.
            bean.setFont_size(normal_size);
            //非字体需要进行适配了。
            editText.append(binding.etContent.getInnsertSpan(BaseApplication.getInstance(), bean));
            int npos = pos + 1;
            if (npos >= beanList.size()) {
                //说明已经最后一个
                insertCompleted(editText);
                return;
            }
            LoopShowEdit(beanList.get(npos), npos, beanList, editText);
        } else {
            // The stored file path is relative to KeyUtil.appFile; an image whose file is missing
            // is skipped without adding a placeholder.
            File temfile = new File(KeyUtil.appFile, bean.getFilepath());
            if (Util.fileIsExists(temfile)) {
                // The span gets the absolute path, which later reaches the click listener as its
                // URL.
                bean.setFilepath(temfile.getPath());
                binding.etContent.getInsertImageSpan(
                        StringUtils.getMagnify(temfile.getPath()),
                        bean, new OnImageNoteClickListener() {
                            @Override
                            public void onClick(String Url, NoteSpan noteSpan) {
                                // Turns off soft input on focus so tapping an image does not raise
                                // the keyboard; the menu dialog's dismiss listener turns it back
                                // on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    binding.etContent.setShowSoftInputOnFocus(false);
                                }
                                hintKbTwo();
                                // The menu opens 100 ms later, after hintKbTwo has run.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMenuDialog(Url, noteSpan);
                                    }
                                }, 100);
                            }
                        }, new RichEditText.onGetInsertCallBack() {
                            @Override
                            public void onSuccess(SpannableStringBuilder stringBuilder) {
                                editText.append(stringBuilder);
                                if (pos + 1 >= beanList.size()) {
                                    insertCompleted(editText);
                                    return;
                                }
                                LoopShowEdit(beanList.get(pos + 1), pos + 1, beanList, editText);
                            }

                            @Override
                            public void onFailed() {
                                // A failed image adds nothing, and loading still goes on to the
                                // next item.
                                editText.append("");
                                if (pos + 1 >= beanList.size()) {
                                    insertCompleted(editText);
                                    return;
                                }
                                LoopShowEdit(beanList.get(pos + 1), pos + 1, beanList, editText);
                            }
                        });
            } else {
                int npos = pos + 1;
                if (npos >= beanList.size()) {
                    //说明已经最后一个
                    insertCompleted(editText);
                    return;
                }
                LoopShowEdit(beanList.get(npos), npos, beanList, editText);
            }
        }
    }

    /**
     * 图片单击事件
     *
     * @param url
     * @param noteSpan
     */
    private void showMenuDialog(String url, NoteSpan noteSpan) {
        // Bottom action sheet for one image span, giving line feed, magnify toggle, save to
        // gallery, full preview and delete.
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        dialog.setCancelable(true);
        // Inflated with a null parent, so the layout params below set the window size and
        // position.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        // Full width and content height, pinned to the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
        TextView tv_line_feed = view.findViewById(R.id.tvLineFeed);
        TextView tv_magnify = view.findViewById(R.id.tvMagnify);
        TextView tv_save = view.findViewById(R.id.tvSave);
        TextView tv_details = view.findViewById(R.id.tvDetails);
        TextView tv_delete = view.findViewById(R.id.tvDelete);
        tv_line_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selecti_start = binding.etContent.getSelectionStart();
                // Passes the tapped span and its path to the editor's ImageLineFeed.
                binding.etContent.ImageLineFeed(noteSpan, url);
            }
        });
        tv_magnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selecti_start = binding.etContent.getSelectionStart();
                int selecti_end = binding.etContent.getSelectionEnd();
                int len = url.length();
                // The span is rebuilt through deleteSmallImage with the value getMagnify returns
                // for this url before setMagnify runs, and the rebuilt span gets a listener that
                // reopens this menu.
                binding.etContent.deleteSmallImage(StringUtils.getMagnify(url), noteSpan, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String Url, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.etContent.setShowSoftInputOnFocus(false);
                        }
                        showMenuDialog(Url, noteSpan);
                    }
                });
                StringUtils.setMagnify(url);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                //判断权限是否开启
                if (!Util.getpermission(activity)) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                DialogUtil.saveNewPicture(activity, url);
            }
        });
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                String Url = url;
                // The preview holds a single image, so the current index is 0.
                List<ImageViewInfo> imgMsgs = new ArrayList<>();
                imgMsgs.add(new ImageViewInfo(Url));
                GPreviewBuilder.from(activity)
                        .setData(imgMsgs)
                        .setCurrentIndex(imgMsgs.size() - 1)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int selecti_start = binding.etContent.getSelectionStart();
                int selecti_end = binding.etContent.getSelectionEnd();
                int len = url.length();
                // Removes the image span; the image file itself is not deleted here.
                binding.etContent.deleteImage(noteSpan, url);

            }
        });
        // Restores soft input on focus, which the image click listeners turned off before opening
        // this sheet.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.etContent.setShowSoftInputOnFocus(true);
                }
            }
        });
    }

    /**
     * 笔记信息都加载完毕后
     */
    private void insertCompleted(SpannableStringBuilder stringBuilder) {
        // Final loading step, posted to the UI thread. It shows the text, sets the undo state,
        // length limit, baseline and side buttons, then applies team-role edit rights.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //将加载图片等信息加入进文本框中,展示,
                binding.etContent.setText(stringBuilder);
                // Undo and redo are enabled only after the loaded text is in place.
                binding.etContent.setUndoRedoEnable(true);
                if (downloadLoading != null && downloadLoading.isShowing()) {
                    downloadLoading.dismiss();
                }
                binding.tlvLoading.setVisibility(View.GONE);
                binding.ivRedo.setColorFilter(binding.etContent.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                binding.ivUndo.setColorFilter(binding.etContent.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                showIconView();
                // A separate copy of the loaded text, used as the style baseline when saving.
                root_editable = new SpannableStringBuilder(binding.etContent.getText());
                Editable editable = binding.etContent.getText();
                //判断文本长度是否超过最大限制
                if (editable == null) {
                    //如果发生异常，默认内容限制生效
                    InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                    lengthFilter.setMax(KeyUtil.Other_Max_Length);
                    binding.etContent.setFilters(new InputFilter[]{lengthFilter});
                } else {
                    if (editable.length() <= KeyUtil.Other_Max_Length) {
                        InPutMaxLengthFilter lengthFilter = new InPutMaxLengthFilter();
                        lengthFilter.setMax(KeyUtil.Other_Max_Length);
                        binding.etContent.setFilters(new InputFilter[]{lengthFilter});
                    } else if (editable.length() > KeyUtil.Other_Max_Length) {
                        binding.etContent.setFilters(new InputFilter[0]);
                        DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。", false, new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                        binding.etContent.setEnabled(false);
                    }
                }
                // Posted until after layout so the scroll view has a measured height; the editor's
                // minimum height then fills the visible area and the view starts at the top.
                binding.svContent.post(() -> {
                    binding.svContent.fullScroll(ScrollView.FOCUS_UP);
                    binding.etContent.setMinHeight(binding.svContent.getMeasuredHeight());
                });
                // Baseline for change detection, cloned from bean once the content has loaded.
                dataBaseBean = bean.clone();
                // 刷新待办端右侧按钮布局
                updatePriorityView(bean);
                updateConstantRemindView(bean);

                // 刷新指派图标
                if(NoteJudgeUtils.isTeam(bean.getTeam_id())) {
                    if(NoteJudgeUtils.isDone(bean)) {
                        binding.ivNotifyUser.setVisibility(View.GONE);
                    } else {
                        binding.ivNotifyUser.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivNotifyUser.setVisibility(View.GONE);
                }

                // Everything below applies to team chunks only; a personal chunk goes straight to
                // the scroll and focus setup at the end.
                if(bean ==  null||StringUtils.isNull(bean.getTeam_id())) {

                } else {
                    // A team chunk whose team record is missing locally closes the page.
                    teamBean =  ContactManagementUtils.getInstance().selectTeamId(bean.getTeam_id());
                    if(teamBean == null) {
                        ToastUtil.show("数据块所属团队不存在");
                        finish();
                        return;
                    }
                    boolean is_default = true;
                    // Only the team creator and team managers may edit; any other role is a plain
                    // member.
                    if("team_creater".equals(teamBean.getMy_team_role())||"team_manager".equals(teamBean.getMy_team_role())) {
                        is_default = false;
                    }
                    //只针对文本编辑不允许
                    if(binding.etContent.isEnabled()) {
                        //默认为 true 当前为团队角色，所以不能进行文字编辑
                        binding.etContent.setEnabled(!is_default);
                    }
                    // The trb view is set up for every team chunk but shown only when
                    // RoleCheckUtil.isFree() is true.
                    binding.trb.setupWith(activity, binding.target);
                    binding.trb.setRelated_views(binding.ivPriority1, binding.ivPriority, binding.ivMore1, binding.ivMore);
                    if(NoteJudgeUtils.isTeam(bean.getTeam_id())) {
                        if(RoleCheckUtil.isFree()) {
                            binding.trb.setVisibility(View.VISIBLE);
                        } else {
                            binding.trb.setVisibility(View.GONE);
                        }
                    } else {
                        binding.trb.setVisibility(View.GONE);
                    }
                    // For a member the runnable ends here, so the draft bar, the scroll enabling
                    // and the posted clearFocus below are skipped.
                    if(is_default) {
                        ToastUtil.show("团队成员无权限编辑,如需编辑请联系团队创建者");
                        return;
                    }
                    if (isFullScreen) {
                        boolean is_show_draft = false;
                        if (teamBean == null
                                || StringUtils.isNull(bean.getTeam_id())) {
                            is_show_draft = false;
                        } else {
                            DraftNoteModel noteModel = DraftNoteUtils.getInstance().selectByModelId(bean.getChunk_id(), "todo_chunk");
                            if (noteModel == null) {
                                is_show_draft = false;
                            } else {
                                is_show_draft = true;
                            }
                        }
                        binding.clDraft.setVisibility(is_show_draft ? View.VISIBLE : View.GONE);
                    }
                }
                // Content scrolling is enabled only in full screen, so in the half sheet vertical
                // moves go to the drag handling.
                binding.svContent.setEnabled(isFullScreen);
                binding.etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.etContent.clearFocus();
                    }
                });
            }
        });
    }

    /**
     * 刷新定时按钮和提醒按钮图标视图
     */
    private void updateConstantRemindView(StandBysChildBean bean) {
        // Builds display models for the repeat, remind and assign buttons; a key absent from the
        // map leaves that button unchanged.
        HashMap<String, TodoShowViewModel> todoDates = StringUtils.getTodoMapViewData(bean);
        TodoShowViewModel constantTodo= todoDates.get("constant");
        if(constantTodo != null) {
            binding.ivConstant.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, constantTodo.getRes()), null, null, null);
            binding.ivConstant.setText(constantTodo.getText());
            // Empty text shows the button's label as a hint; non-empty text clears the hint.
            if (StringUtils.isNull(constantTodo.getText())) {
                binding.ivConstant.setHint("重复");
            } else {
                binding.ivConstant.setHint("");
                // When opened from a calendar day, the repeat button shows that day's relative
                // date in place of the model text.
                if (StringUtils.isNotNull(target_constant_day)) {
                    binding.ivConstant.setText(CalendarUtil.getRelativeDateText(target_constant_day));
                }
            }
        }

        TodoShowViewModel remindTodo = todoDates.get("remind");
        if(remindTodo != null) {
            binding.ivRemind.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, remindTodo.getRes()), null, null, null);
            binding.ivRemind.setText(remindTodo.getText());
            if (StringUtils.isNull(remindTodo.getText())) {
                binding.ivRemind.setHint("提醒");
            } else {
                binding.ivRemind.setHint("");
            }
        }
        TodoShowViewModel assignTodo = todoDates.get("assign");
        if(assignTodo != null) {
            binding.ivNotifyUser.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, assignTodo.getRes()), null, null, null);
            binding.ivNotifyUser.setText(assignTodo.getText());
            if (StringUtils.isNull(assignTodo.getText())) {
                binding.ivNotifyUser.setHint("指派");
            } else {
                binding.ivNotifyUser.setHint("");
            }
        }
    }

    private void updatePriorityView(StandBysChildBean bean) {
        // Both priority icons, one in the full-screen bar and one in the half-sheet bar, get the
        // same image.
        binding.ivPriority.setImageResource(StringUtils.getTodoPriorityRes(bean.getPriority()));
        binding.ivPriority1.setImageResource(StringUtils.getTodoPriorityRes(bean.getPriority()));
        // 刷新待办端勾选按钮视图
        updateDoneView(bean);
    }

    private void updateDoneView(StandBysChildBean bean) {
        boolean is_can_todo_done_click = NoteJudgeUtils.isCanTodoDoneClick(bean, user_id);
        binding.ivDone.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, is_can_todo_done_click ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_disable_style), null, null, null);
        binding.ivDone.setChecked(NoteJudgeUtils.isDone(bean));
        binding.ivDone1.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, is_can_todo_done_click ? BitmapUtil.getTodoPriorityCheckRes(bean) : R.drawable.checkbox_disable_style), null, null, null);
        binding.ivDone1.setChecked(NoteJudgeUtils.isDone(bean));
    }

    /**
     * 初始化工具数据
     */
    private void initView() {
        binding.etContent.clearFocus();
        SystemUtil.hideKeyboard(binding.etContent);
        // The half sheet starts on a 50% black scrim that also tints the status bar.
        String color = "#80000000";
        int mColor = Color.parseColor(color);
        binding.clRoot.setBackgroundColor(mColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mColor);
            window.getDecorView().setSystemUiVisibility(0);
        }
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.vDrag.getLayoutParams();
        // Example: a 2000 px screen with an 80 px status bar gives ScreenHeight 1920, so the sheet
        // starts with its top margin at 960.
        ScreenHeight = ScreenUtils.getScreenHeight(this) - SystemUtil.getStatusBarHeight(activity);
        param.topMargin = ScreenHeight / 2;
        binding.vDrag.setLayoutParams(param);
        // When the keyboard opens in the half sheet the page switches to full screen, then
        // refocuses the editor and restores the saved cursor on the next frame.
        KeyboardChangeListener keyLinstener = new KeyboardChangeListener(this);
        keyLinstener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!isFullScreen) {
                        ShowFullScreenView(true);
                        binding.etContent.post(new Runnable() {
                            @Override
                            public void run() {
                                //必须设置获取焦点，否则界面会遮挡输入框
                                binding.etContent.requestFocus();
                                binding.etContent.setSelection(selectCurPos);
                            }
                        });
                    }
                }

                // Undo, redo, add image, the divider and submit are shown only while the keyboard
                // is open.
                showIconView();
                binding.ivUndo.setVisibility(isShow ? View.VISIBLE : View.GONE);
                binding.ivRedo.setVisibility(isShow ? View.VISIBLE : View.GONE);
                binding.ivAddImages1.setVisibility(isShow ? View.VISIBLE : View.GONE);
                binding.line.setVisibility(isShow ? View.VISIBLE : View.GONE);
                binding.tvSubmit.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        //获取到焦点滚动监听，记录当前的光标位置
        binding.etContent.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onChange(int curPos) {
                // Negative positions are ignored so a lost selection does not overwrite the saved
                // cursor.
                if (curPos >= 0) selectCurPos = curPos;
            }
        });
        //内容监听
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the undo and redo tints after every edit.
                binding.ivRedo.setColorFilter(binding.etContent.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
                binding.ivUndo.setColorFilter(binding.etContent.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
            }
        });
        //添加滚动滑动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.svContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(-1) is false at the top and canScrollVertically(1) is
                    // false at the bottom, so these flags read true at those edges.
                    is_slide_to_top = !binding.svContent.canScrollVertically(-1);
                    is_slide_to_bottom = !binding.svContent.canScrollVertically(1);
                }
            });
        }
    }

    /**
     * 设置显示状态
     */
    private void showIconView() {
        if("on".equals(bean.getDone()) ||"on".equals(bean.getClosed()) ) {
            binding.ivConstant.setVisibility(View.GONE);
            binding.ivRemind.setVisibility(View.GONE);
            binding.ivNotifyUser.setVisibility(View.GONE);
        } else {
            binding.ivConstant.setVisibility(View.VISIBLE);
            binding.ivRemind.setVisibility(View.VISIBLE);
            if(StringUtils.isNull(bean.getTeam_id())) {
                binding.ivNotifyUser.setVisibility(View.GONE);
            } else {
                binding.ivNotifyUser.setVisibility(View.VISIBLE);
            }
        }
        // Priority and more are always shown here; ShowFullScreenView may hide a pair of them
        // afterwards.
        binding.ivPriority.setVisibility(View.VISIBLE);
        binding.ivPriority1.setVisibility(View.VISIBLE);
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivMore1.setVisibility(View.VISIBLE);
    }

    /**
     * 展示全屏视图
     */
    private void ShowFullScreenView(boolean status) {
        // Switches layout: full screen hides the drag container and shows the top bar, half screen
        // does the opposite. Pending drag state is cleared either way.
        binding.vDrag.setVisibility(status ? View.GONE : View.VISIBLE);
        binding.rlTop.setVisibility(status ? View.VISIBLE : View.GONE);
        this.isFullScreen = status;
        binding.svContent.setEnabled(isFullScreen);
        isMove = false;//重置拖拽状态
        String color = "#80000000";
        // A light status bar is used only in full screen in day mode; the half sheet always uses
        // the dark scrim with no light flag.
        int mDecor = SPUtil.getBoolean(KeyUtil.isNight) ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (status) {
            //全屏时背景为纯色，夜间黑色，日间白色
            color = SPUtil.getBoolean(KeyUtil.isNight) ? "#000000" : "#FFFFFF";
            int mColor = Color.parseColor(color);
            binding.clRoot.setBackgroundColor(mColor);
        } else {
            int mColor = Color.parseColor(color);
            binding.clRoot.setBackgroundColor(mColor);
            mDecor = 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
            window.getDecorView().setSystemUiVisibility(mDecor);
        }


        boolean is_show_draft = false;
        if (teamBean == null
                || StringUtils.isNull(bean.getTeam_id())) {
            is_show_draft = false;
        } else {
            DraftNoteModel noteModel = DraftNoteUtils.getInstance().selectByModelId(bean.getChunk_id(), "todo_chunk");
            if (noteModel == null) {
                is_show_draft = false;
            } else {
                is_show_draft = true;
            }
        }
        binding.clDraft.setVisibility((!status || !is_show_draft) ? View.GONE : View.VISIBLE);
        if (status) {
            // While trb is visible in full screen, the priority and more icons of this bar are
            // hidden.
            if(binding.trb.getVisibility() == View.VISIBLE) {
                binding.ivPriority.setVisibility(View.GONE);
                binding.ivMore.setVisibility(View.GONE);
            } else {
                binding.ivPriority.setVisibility(View.VISIBLE);
                binding.ivMore.setVisibility(View.VISIBLE);
            }
            // Full screen uses the top-bar checkbox; the half sheet shows the done bar and hides
            // the top-bar buttons.
            binding.clDone.setVisibility(View.GONE);
            binding.ivDone.setVisibility(View.VISIBLE);
        } else {
            binding.clDone.setVisibility(View.VISIBLE);
            binding.ivPriority.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.GONE);
            binding.ivDone.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.vDrag.getLayoutParams();
        // The drag margin is reset to 0 in both modes, so a drag that leaves full screen starts
        // from the top edge.
        param.topMargin = 0;
        binding.vDrag.setLayoutParams(param);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are relative to the window; isInView uses raw screen coordinates for its hit
        // tests.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                initial_y = y;//记录初始按下事件的Y坐标
                // Stores whether the content was at the top when the finger went down, for the
                // full-screen drag rule below.
                is_Initial_slider_top = is_slide_to_top;
                lastTime = System.currentTimeMillis();
                // In the half sheet, a press outside the drag area, done bar, top bar and content
                // saves and closes the page and consumes the event.
                if (!(isInView(binding.vDrag, ev)) && !(isInView(binding.clDone, ev)) && !(isInView(binding.rlTop, ev))
                && !(isInView(binding.clContent, ev)) && !isFullScreen) {
                    //表示当前为非全屏与其他两个工具的无按钮区域
                    onBackgroundSubmit();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger has moved up since startY.
                int deltaY = startY - y;
                int deltaX = Math.abs(startX - (int) ev.getX());
                int deltaXy = Math.abs(startX - (int) ev.getX());
                //全屏模式下，按下时内容未处于顶部则不拦截移动
                if (isFullScreen) {
                    // In full screen, a gesture that began with content scrolled away from the top
                    // is passed on whole, so it scrolls the text and never drags the sheet.
                    if(!is_Initial_slider_top) {
                        return super.dispatchTouchEvent(ev);
                    }
                }
                if (!isMove) {
                    //当前没有移动的情况下，必须从手指按下位置能够检测到拖动事件
                    if (deltaY > 20) {
                        LogUtil.i("滑动到底部且继续上移");
                        // The drag starts from the container's current top, so the sheet follows
                        // the finger from where it is.
                        paddingY = binding.vDrag.getTop();
                        //底部继续上移动
                        if(!isFullScreen) {
                            //上移切换模式
                            binding.svContent.setScrollable(false);
                            isMove = true;
                            startX = x;
                            startY = y;
                            //将组件移动到全屏或半全屏
                            return true;
                        }
                    } else if (deltaY < -200) {
                        LogUtil.i("滑动到顶部且继续下移");
                        binding.svContent.setScrollable(false);
                        if (isFullScreen) {
                            ShowFullScreenView(false);
                            paddingY = 0;
                            isMove = true;
                            startX = x;
                            startY = y;
                            //将组件移动到全屏或半全屏
                            return true;
                        }
                        //移除全屏切换至默认页面
                        isMove = true;
                        // In the half sheet the drag starts from the container's current top.
                        paddingY = binding.vDrag.getTop();
                        //将组件移动到全屏或半全屏
                        return true;

                    }
                }
                if (isMove) {
                    // Once dragging, each move sets the margin to paddingY minus deltaY. Example:
                    // from 960 with the finger 300 px lower, deltaY is -300 and the margin becomes
                    // 1260.
                    hintKbTwo();//在非键盘弹出模式下进行拖动操作
                    updateContentHeight(paddingY, -deltaY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel gives scrolling back to the content and clears the drag origin
                // for the next gesture.
                binding.svContent.setScrollable(true);
                startX = 0;
                startY = 0;
                paddingY = 0;
                is_Initial_slider_top = true;//为方便下一次判断。
                //Todo - 在用户抬起手指时判断是不是关闭条件
                int distanceY = initial_y - y;
                long durationTime = System.currentTimeMillis() - lastTime;//记录滑动总时间
                float mDragSpeed = (float) (Math.abs(distanceY)) / (float) (durationTime);
                // Only a downward release (distanceY negative) from a gesture that actually
                // dragged the sheet closes on speed. The page saves and closes through
                // onBackgroundSubmit on this path.
                if (distanceY<0&&mDragSpeed>3&&isMove) {
                    //拖动中快速下滑则关闭
                    onBackgroundSubmit();
                    return true;
                }
                // Any release that does not close runs the settle animation, even after a plain
                // tap; in full screen that animates from 0 to 0 and applies the full-screen layout
                // again.
                lastTime = 0;
                initial_y = 0;
                //Todo - 拖动结束，取消isMove
                isMove = false;
                //Todo - 需要在抬起手指时做一个回弹效果
                UpdateDragView();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // Uses the same fade pair as onCreate when the page leaves.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onPause();
    }

    //Todo - 判断点是否在视图中
    private boolean isInView(View view, MotionEvent event) {
        // Hit test in screen coordinates with inclusive edges: a point exactly on the right or
        // bottom edge counts as inside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        float ex = event.getRawX();
        float ey = event.getRawY();
        return ex >= x && ex <= x + width && ey >= y && ey <= y + height;
    }

    /**
     * 修改滑动的内容高度,手势滑动实现特效
     *
     * @param paddingY
     * @param move_top
     */
    private void updateContentHeight(int paddingY, int move_top) {
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.vDrag.getLayoutParams();
        // The margin is not clamped, so the container follows the finger above the top edge or
        // below the screen.
        param.topMargin = paddingY + move_top;
        binding.vDrag.setLayoutParams(param);
    }

    /**
     * Todo - 通过滑动判定是否结束当前页
     */
    private void UpdateDragView() {
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.vDrag.getLayoutParams();
        int startValue = param.topMargin;
        int endValue;
        boolean isFinish = false; //Todo - 其实就是判断当前是不是半屏状态和移动距离问题

        // Example with ScreenHeight 1920: a margin of 480 or less settles at 0, which means full
        // screen; from 481 to 1152 it settles at 960, the half sheet; above 1152 it slides to 1920
        // and the page closes.
        if (startValue > (ScreenHeight / 4)) {
            // Todo - 超过半屏再多出20%则关闭，否则回到半屏
            if (startValue > (ScreenHeight / 2.0f + (ScreenHeight / 2.0f) * 0.2f)) {
                endValue = ScreenHeight;
                isFinish = true;
            } else {
                //半全屏
                endValue = ScreenHeight / 2;
            }
        } else {
            //全局
            endValue = 0;
        }
        // The animation's end listener switches to full screen at 0 or saves and closes when
        // isFinish is set.
        startDragAnimation(startValue, endValue, isFinish);//开始执行动画

    }

    private void startDragAnimation(int startValue, final int endValue, final boolean isFinish) {
        boolean isRunning;
        // A running settle animation is cancelled so two animators never write the margin at once.
        if (null == mDragPositionAnimator) {
            isRunning = false;
        } else {
            isRunning = mDragPositionAnimator.isRunning();
        }
        if (isRunning) {
            mDragPositionAnimator.cancel();
        }
        mDragPositionAnimator = ValueAnimator.ofInt(startValue, endValue);
        // 300 ms with a decelerating curve of factor 1.5, so the sheet slows as it reaches its
        // target.
        mDragPositionAnimator.setDuration(300);
        mDragPositionAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        mDragPositionAnimator.addUpdateListener(animation -> {
            // Each frame writes the animated value straight into vDrag's top margin.
            int value = (int) animation.getAnimatedValue();
            //Todo - 改变视图高度
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.vDrag.getLayoutParams();
            param.topMargin = value;
            binding.vDrag.setLayoutParams(param);
        });

        mDragPositionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
                // Reaching the closing end point saves and closes through onBackgroundSubmit.
                // Reaching 0 switches to the full-screen layout, which also sets the margin to 0.
                if (isFinish) {
                    if (!isFinishing()) onBackgroundSubmit();
                } else {
                    if (endValue == 0) {
                        ShowFullScreenView(true);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimating = false;
            }
        });
        mDragPositionAnimator.start();
    }

    public void onClick(View view) {
        // A member is any user in a team whose role is neither creator nor manager; personal
        // chunks, with teamBean null, are never limited.
        boolean is_default = false;
        if(teamBean != null
           && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role())) {
            is_default = true;
        }
        //团队普通成员只能进行部分操作
        if(is_default
           && view.getId() != R.id.ivBack
           && view.getId() != R.id.ivMore
                && view.getId() != R.id.tvDetails
                && view.getId() != R.id.ivDetails
                && view.getId() != R.id.tvAbandon) {
            String title = "无权限提示";
            String info = "team_manager".equals(teamBean.getMy_team_role()) ? "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作":"您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
            String btn_text = "查看团队成员";
            new CustomTeamErrorDialog(activity, title, info, btn_text, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {
                    ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, teamBean);
                }
            }).show();
            return;
        }

        switch (view.getId()) {
            case R.id.ivUndo:
                //撤销
                if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.etContent.undo();
                break;
            case R.id.ivRedo:
                //进行撤销的内容重做
                if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.etContent.redo();
                break;
            case R.id.ivAddImages1:
            case R.id.ivAddImages:
                //插入图片
                if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                // The insertion point is saved now because the permission request and picker run
                // asynchronously before insertImages needs it.
                SelectEnd = binding.etContent.getSelectionEnd();
                JudgePermission();
                break;
            // Back in full screen and submit share the save-and-close path.
            case R.id.ivBack:
                //全屏完成视图
            case R.id.tvSubmit:
                //直接关闭当前页
                onBackgroundSubmit();
                break;
            case R.id.ivDetails:
                //进入到规划详情面板
                gotoTodoChunkDetails();
                break;
            case R.id.ivPriority:
            case R.id.ivPriority1:
                hintKbTwo();
                // Posted to the next frame so the popup opens after hintKbTwo has run.
                binding.etContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                            DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                            return;
                        }
                        TodoPriorityWindow pwindow = new TodoPriorityWindow(activity, bean.getPriority());
                        pwindow.setOnRoleListener(new TodoPriorityWindow.PriorityCallBack() {
                            @Override
                            public void onPriority(String priority) {
                                // The choice changes only bean; onBackgroundSubmit saves it later
                                // when it differs from dataBaseBean.
                                bean.setPriority(priority);
                                updatePriorityView(bean);

                            }
                            @Override
                            public void onDismiss() {

                            }
                        });
                        pwindow.setFitSize(true);
                        pwindow.setWidth(Util.dp2px(activity, 220));
                        pwindow.setPriority(BasePopupWindow.Priority.HIGH);
                        pwindow.linkTo(view);
                        pwindow.setPopupGravity(Gravity.BOTTOM);
                        pwindow.showPopupWindow(view);
                    }
                });
                break;
            case R.id.ivMore1:
            case R.id.ivMore:
                //更多操作菜单
                showMenuDialog(bean);
                break;
            case R.id.ivNotifyUser:
                hintKbTwo();
                if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                //团队提醒，进行快速指派
                Intent com_intent = new Intent(this, FastAddTeamActivity.class);
                com_intent.putExtra("TeamId", bean.getTeam_id());
                com_intent.putExtra("choseId", bean.getNotify_user_ids());
                startActivityForResult(com_intent, TEAM_REQUEST_CODE);
                break;
            case R.id.ivConstant:
                //重复设置
            case R.id.ivRemind:
                //在此跳转提醒模块设置
                hintKbTwo();
                if(StringUtils.isNotNull(bean.getTeam_id())&& RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                Intent intent = new Intent(activity, ToDoRemindOrLoopActivity.class);
                intent.putExtra("beanString", JSONObject.toJSONString(bean));
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                if (view.getId() == R.id.ivRemind) {
                    intent.putExtra("isRemind", true);
                }
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ivDone:
            case R.id.ivDone1:
                //更新状态
                setDone(bean,(!"on".equals(bean.getClosed())&& !"on".equals(bean.getDone())),false);
                break;
            case R.id.tvAbandon:
                DialogUtil.showCommDialog(activity, "放弃提示", "确定放弃草稿吗？放弃后未保存的草稿将会丢失且无法恢复。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        //表示放弃操作
                        DraftNoteModel model = DraftNoteUtils.getInstance().selectByModelId(bean.getChunk_id(), "todo_chunk");
                        DraftNoteUtils.getInstance().delete(model);
                        binding.clDraft.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.tvDetails:
                DraftNoteActivity.gotoActivity(activity, bean.getTeam_id(), "todo_chunk", bean.getChunk_id());
                break;
        }
    }

    /**
     * 进行详情查看
     */
    private void gotoTodoChunkDetails() {
        String today = CalendarUtil.formatDateTime(System.currentTimeMillis(),"yyyy-MM-dd");
        if(NoteJudgeUtils.isConstant_pattern(bean)) {
            if(isCalendar) {
                if(StringUtils.isNull(target_constant_day)) {
                    if(NoteJudgeUtils.isAssignMe(bean)) {
                        today = bean.getConstant_at();
                    }
                } else {
                    today = target_constant_day;
                }
            } else {
                if(StringUtils.isNotNull(user_id)) {
                    // Wrapping both sides in commas matches whole ids only. Example: "12,3" holds
                    // "2" as a substring, but ",12,3," does not contain ",2,".
                    if(("," + bean.getNotify_user_ids() + ",").contains("," + user_id + ",")) {
                        today = NoteJudgeUtils.getTodoUserConstantAt(user_id, bean);
                    }
                } else {
                    if(NoteJudgeUtils.isAssignMe(bean)) {
                        today = bean.getConstant_at();
                    }
                }
            }
        }
        TodoChunkDetailsActivity.gotoActivity(activity, bean, today);
    }

    private void showMenuDialog(StandBysChildBean bean) {
        // Two separate permissions: team role, for delete and for undoing someone else's state,
        // and assignment, for complete and abandon. An empty assignee list, FolderKeyUtils.all, or
        // a list containing my id counts as assigned.
        boolean is_default = false;//默认团队角色有权限
        boolean is_can_operate = false;//默认团队成员可以操作
        if(teamBean != null
                && !"team_creater".equals(teamBean.getMy_team_role()) && !"team_manager".equals(teamBean.getMy_team_role())) {
            is_default = true;
        }

        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();//当前登录用户信息
        if(StringUtils.isNull(bean.getNotify_user_ids())
                || FolderKeyUtils.all.equals(bean.getNotify_user_ids())
                || ("," + bean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
            is_can_operate = true;
        }

        List<MenuItemBean> menuItemBeans = new ArrayList<>();
        if("on".equals(bean.getClosed())||"on".equals(bean.getDone())) {
            menuItemBeans.add(new MenuItemBean("复制内容",R.mipmap.time_line_fz,19));
            boolean is_bean_creater = userMessageBean.getUser_id().equals(bean.getUser_id());

            menuItemBeans.add(new MenuItemBean("详细信息",R.mipmap.db_xx,19));
            if("on".equals(bean.getClosed())) {
                //放弃
                menuItemBeans.add(new MenuItemBean("取消放弃",R.mipmap.rl_qxwc,19,is_default&&!is_bean_creater));
            } else {
                menuItemBeans.add(new MenuItemBean("取消完成",R.mipmap.rl_qxwc,19,is_default&&!is_bean_creater));
            }
            menuItemBeans.add(new MenuItemBean("删除",R.mipmap.time_line_sc,19,is_default));
        } else {
            menuItemBeans.add(new MenuItemBean("复制内容",R.mipmap.time_line_fz,19));
            menuItemBeans.add(new MenuItemBean("详细信息",R.mipmap.db_xx,19));
            menuItemBeans.add(new MenuItemBean("完成",R.mipmap.db_wc,19,!is_can_operate));
            menuItemBeans.add(new MenuItemBean("放弃",R.mipmap.db_fq,19,!is_can_operate));
            menuItemBeans.add(new MenuItemBean("删除",R.mipmap.time_line_sc,19,is_default));
        }
        DialogUtil.ShowCustomMenuBottomDialog(activity, menuItemBeans, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean data) {
                // A disabled item explains itself in a dialog. Only the role message offers the
                // team members button; the other messages just close.
                if(data.isDisable()) {
                    boolean is_team_group = true;
                    String info = "";
                    String title = "";
                    String btn_str = "";
                    if("取消完成".equals(data.getContent())) {
                        title = "提示";
                        info =  "on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。" : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                        btn_str = "好的";
                        is_team_group = false;
                    } else if("完成".equals(data.getContent())||"放弃".equals(data.getContent())) {
                        title = "提示";
                        is_team_group = false;
                        info =  "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                        btn_str = "好的";
                    } else {
                        // Without a team record the role message cannot be built, so the tap is
                        // ignored.
                        if(teamBean == null) return;
                        title = "无权限提示";
                        info = "team_manager".equals(teamBean.getMy_team_role()) ? "您在该团队的权限为管理员，无权限进行此操作，需团队创建者才可操作":"您在该团队的权限为普通团员，无权限进行此操作，需团队创建者或管理员才可操作";
                        btn_str = "查看团队成员";
                    }
                    boolean finalIs_team_group = is_team_group;
                    new CustomTeamErrorDialog(activity, title, info, btn_str, new CustomTeamErrorDialog.CallBack() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onView() {
                            if(finalIs_team_group) {
                                ContactManagementTeamDetailsActivity.gotoActivity(activity, 2, teamBean);
                            }
                        }
                    }).show();
                    return;
                }
                // Dispatch uses the label text, so these case strings must match the labels
                // created above.
                switch (data.getContent()) {
                    case "完成":
                        // setDone takes (bean, isOver, isClose): complete is (true, false), both
                        // undo items are (false, false), abandon is (false, true).
                        setDone(bean,true,false);
                        break;
                    case "取消完成":
                    case "取消放弃":
                        setDone(bean,false,false);
                        break;
                    case "放弃":
                        setDone(bean,false,true);
                        break;
                    case "复制内容":
                        String copyContent = StringUtils.getCopyContent(bean.getContent());
                        ClipboardUtil.copyToClipboard(context, copyContent);
                        ToastUtil.show("已复制到剪切板！");
                        break;
                    case "详细信息":
                        gotoTodoChunkDetails();
                        break;
                    case "删除":
                        DialogUtil.showCommDialog(activity, "删除", "确定删除吗？数据可在回收站中找回。", new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                //完成备忘录删除操作
                                List<Object> objectList = new ArrayList<>();
                                objectList.add(bean);
                                NoteOperationHelper.getInstance().chunks_delete("todo_chunk", bean.getTeam_id(), objectList, new NoteOperationHelper.BathNoteCallBack() {
                                    @Override
                                    public void onFinish(List<Object> objects, boolean isNetWork) {
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (isNetWork) {
                                                ToastUtil.show("删除成功");
                                            } else {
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

                            @Override
                            public void onFail() {

                            }
                        });
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void JudgePermission() {
        //申请存储权限存储
        XXPermissions.with(this)
                //写入权限
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                //读取权限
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
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            Log.e(TAG, "onDenied: 权限获取失败");
                        }
                    }
                });
    }

    /**
     * 添加图片
     */
    private void addPhoto() {
        // Free users may hold at most one image: with one or more already in the text, the VIP
        // dialog appears.
        if(RoleCheckUtil.getImageSpanSize(binding.etContent.getText())>=1&& RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        // The current image count is checked against KeyUtil.Other_Max_Image_Length before the
        // album opens.
        int n = TextParsingHelper.getNoteImageCount(binding.etContent.getText());
        if (n >= KeyUtil.Other_Max_Image_Length) {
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
                .setCount(RoleCheckUtil.isFree() ? 1 : KeyUtil.Other_Max_Image_Length - n)
                .filter("gif")
                .setGif(true)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Picked files are copied first, and only the returned copies are inserted
                        // into the editor.
                        if (photos == null || photos.isEmpty()) return;
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            images.add(photos.get(i).path);
                        }

                        NoteImageUploadUtils.getInstance().copyFiles(images, new NoteImageUploadUtils.CopyCallBack() {
                            @Override
                            public void onSuccess(List<String> copy_images) {
                                insertImages(copy_images);

                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 插入图片
     *
     * @param copy_images
     */
    private void insertImages(List<String> copy_images) {
        //将图片插入原来位置
        for (int i = 0; i < copy_images.size(); i++) {
            // Each image is posted separately and every one uses the same saved SelectEnd offset.
            int finalI = i;
            binding.etContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each inserted image gets a listener that opens the image menu 100 ms after
                    // hintKbTwo, the same as loaded images.
                    binding.etContent.addImage(StringUtils.getMagnify(copy_images.get(finalI)), copy_images.get(finalI), SelectEnd, new OnImageNoteClickListener() {
                        @Override
                        public void onClick(String Url, NoteSpan noteSpan) {
                            binding.etContent.setShowSoftInputOnFocus(false);
                            hintKbTwo();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showMenuDialog(Url, noteSpan);
                                }
                            }, 100);

                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data == null) return;
            String bean_string = data.getStringExtra("data");
            // An empty or unreadable result leaves bean and the baseline untouched.
            if(Util.isLocal(bean_string)) return;
            // Both fields now take the returned object's values, so the settings chosen there
            // count as the saved baseline. The calendar day is dropped.
            StandBysChildBean child_bean = JSONObject.parseObject(bean_string, StandBysChildBean.class);
            if (child_bean == null) return;
            //重置为默认状态
            target_constant_day = "";
            bean = child_bean;
            dataBaseBean = child_bean.clone();
            // If the filtered user is no longer an assignee, the filter is dropped so done checks
            // stop using that user.
            if(!StringUtils.isNull(user_id)) {
                if(!("," + bean.getNotify_user_ids() + ",").contains("," + user_id + ",")) {
                    //可能改变了指派成员
                    user_id = "";
                }
            }
            // 刷新待办端右侧按钮布局视图
            updateConstantRemindView(bean);
            // 刷新待办端勾选按钮布局视图
            updateDoneView(bean);
        }

        // 团队指派返回
        if (requestCode == TEAM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            //返回选中指派成员，接入回调
            JSONArray remind_user_ids = (JSONArray) JSON.parse(data.getStringExtra("remind_user_ids"));
            StringBuilder notify_user_ids = new StringBuilder();
            for (int i = 0; i < remind_user_ids.size(); i++) {
                String json = remind_user_ids.getString(i);
                CrewBean crewBean = (CrewBean) JsonUtil.getBean(json, CrewBean.class);
                if (crewBean == null) continue;
                if (notify_user_ids.length() > 0) notify_user_ids.append(",");
                notify_user_ids.append(crewBean.getUser_id());
            }
            // Only the working copy changes; the baseline keeps the old assignees, so the
            // difference is saved when the page closes.
            bean.setNotify_user_ids(notify_user_ids.toString());
            //指派成员是否还包含自己
            if(!StringUtils.isNull(user_id)) {
                if(!("," + bean.getNotify_user_ids() + ",").contains("," + user_id + ",")) {
                    //可能改变了指派成员
                    user_id = "";
                }
            }
            // 刷新待办端右侧按钮布局视图
            updateConstantRemindView(bean);
            // 刷新待办端勾选按钮视图
            updateDoneView(bean);
        }
    }

    //待办数据保存

    private void onBackgroundSubmit() {
        // The page closes first and saving continues on a new thread, so leaving does not wait on
        // image copying or the network.
        activity.finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                localSave(new CallBack() {
                    @Override
                    public void onFinish(StandBysChildBean showBean, boolean isContent) {
                        // Saves when any tracked field differs from the baseline or the text
                        // styles changed; otherwise nothing is written.
                        if(JudgeNoteUpdateUtils.getTodoChunkUpdates(showBean,dataBaseBean).size()>0 || isContent) {
                            //个人待办进行子表保存并通知刷新
                            if(StringUtils.isNull(showBean.getTeam_id())) {
                                StandByChildUntils.getInstance().insert(showBean);
                                Event event = new Event("remind_chunk_update");
                                event.setData(showBean.getNote_id());
                                EventBus.getDefault().post(event);
                            }
                            // The modify call gets the old baseline, so it can work out which
                            // fields changed.
                            NoteOperationHelper.getInstance().todo_chunk_modify(showBean, dataBaseBean, isContent, new NoteOperationHelper.ObjectCallBack() {
                                @Override
                                public void onFinish(Object object, boolean isNetWork) {
                                    String object_id = "";
                                    if (object instanceof StandBysChildBean) {
                                        StandBysChildBean childBean = (StandBysChildBean) object;
                                        object_id = childBean.getNote_id();
                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                            if (StringUtils.isNull(childBean.getServer_id())) {
                                                ToastUtil.show("本地修改成功");
                                            } else {
                                                ToastUtil.show("修改成功");
                                            }
                                        }
                                        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(childBean.getNote_id(), childBean.getTeam_id());
                                        if(standBysBean != null) OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
                                    }
                                    Event event = new Event("remind_chunk_update");
                                    event.setData(object_id);
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                public void onError(String error) {
                                    ToastUtil.show(error);
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 为阶段保存,在不是创建成功的情况下,进行备忘录保存信息(如果为草稿，那么存在草稿列表中,不为草稿，本地保存)
     */
    private void onStageSubmit(CallBack callBack) {
        // Passes straight through to localSave; onSaveInstanceState uses it for its own save
        // rules.
        localSave(new CallBack() {
            @Override
            public void onFinish(StandBysChildBean showBean, boolean isContent) {
                callBack.onFinish(showBean, isContent);
            }
        });
    }

    /**
     * 本地信息保存
     */
    private void localSave(CallBack callBack) {
        // The editor text and its measured width go to localCopyNoteImage, which returns the
        // stored content string; the list of failed drawables is only logged.
        NoteImageUploadUtils.getInstance().localCopyNoteImage(false, null, binding.etContent.getText(), binding.etContent.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
            @Override
            public void onSuccess(String content, List<FontBean> drawables) {
                LogUtil.i("失败内容：" + drawables);
                assembleLocalData(content, callBack);
            }
        });
    }

    /**
     * 收集预存本地内容
     */
    private void assembleLocalData(String content, CallBack callBack) {
        // The serialized content is always written into bean, but local_at is stamped only when
        // span styles differ from the loaded snapshot.
        bean.setContent(content);
        boolean isContent;
        if (!SpannableComparator.areStylesEqual(binding.etContent.getText(), root_editable)) {
            bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
            isContent = true;
        } else {
            isContent = false;
        }
        // update_at is always refreshed and delete_at cleared, even when the text is unchanged.
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setDelete_at(0L);

        final boolean[] finalIsContent = new boolean[1];
        finalIsContent[0] = isContent;
        // The result is delivered on the UI thread whichever thread called in, for example the
        // save thread from onBackgroundSubmit.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在根据文本内容是否修改，决定是否入库操作
                callBack.onFinish(bean, finalIsContent[0]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the same save path as the submit button.
        super.onBackPressed();
        onBackgroundSubmit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State saved while content is still loading closes the page, so a half-loaded editor is
        // never saved.
        if (downloadLoading != null && downloadLoading.isShowing()) {
            finish();
            return;
        }
        // The stage save runs only when this is the only open activity.
        if (BaseApplication.getInstance().getActivityCount() > 1) return;
        onStageSubmit(new CallBack() {
            @Override
            public void onFinish(StandBysChildBean showBean, boolean isContent) {
                // A null baseline means content never finished loading, so there is nothing to
                // compare.
                if (dataBaseBean == null) return;
                if (!isContent) {
                    System.out.println("---------无修改------------");
                    return;
                }
                System.out.println("---------有修改------------");
                if (StringUtils.isNull(showBean.getTeam_id())) {
                    //个人便签即可
                    ConversionBean.setLocalUpdataData(showBean, ErrorKeyUtils.content);
                    StandByChildUntils.getInstance().insert(showBean);
                } else {
                    //团队数据
                    if (StringUtils.isNull(showBean.getServer_id())) {
                        //团队离线
                        ConversionBean.setLocalUpdataData(showBean, ErrorKeyUtils.content);
                        StandByChildUntils.getInstance().insert(showBean);
                    } else {
                        //团队在线,保存为草稿
                        DraftNoteModel noteModel = new DraftNoteModel();
                        noteModel.setModel_id(showBean.getChunk_id());
                        noteModel.setMode_type("todo_chunk");
                        noteModel.setNote_content(showBean.getContent());
                        noteModel.setSave_type("background");
                        noteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                        noteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                        DraftNoteUtils.getInstance().insert(noteModel);
                    }
                }
            }
        });
    }

    public interface CallBack {
        /**
         * Receives the working copy with its freshly serialized content and whether the text
         * styles changed since loading.
         */
        void onFinish(StandBysChildBean showBean, boolean isContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog, unregisters from EventBus and cancels any settle
        // animation so nothing touches the views after destroy.
        if (downloadLoading != null && downloadLoading.isShowing()) downloadLoading.dismiss();
        EventBus.getDefault().unregister(this);
        if (null != mDragPositionAnimator) {
            mDragPositionAnimator.cancel();
            mDragPositionAnimator = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if (EventKeyUtils.draft_over.equals(what)) {
            //草稿提交成功过来的信息
            if (event.getObjectData() == null) return;
            if (!(event.getObjectData() instanceof JSONObject)) return;
            JSONObject jsonObject = (JSONObject) event.getObjectData();
            String team_id = jsonObject.getString("team_id");
            String model_id = jsonObject.getString("chunk_id");
            String chunk_type = jsonObject.getString("chunk_type");
            if (!team_id.equals(bean.getTeam_id()) || !model_id.equals(bean.getChunk_id()) || !chunk_type.equals("todo_chunk")) {
                //页面不做处理
                return;
            }
            StandBysChildBean noteBean = StandByChildUntils.getInstance().selectChunkId(model_id);
            if (noteBean == null) {
                ToastUtil.show("该便签不存在");
                finish();
                return;
            }
            bean = noteBean.clone();
            // Both copies take the committed values, so the reload itself is not counted as an
            // edit.
            dataBaseBean = noteBean.clone();
            //重新进行数据更新，因为内容数据更改为了草稿覆盖的数据覆盖原始数据
            loadNoteJudgeData(bean);//调用数据加载模块
        }
        if (EventKeyUtils.draft_delete.equals(what)) {
            if (event.getObjectData() == null) return;
            if (!(event.getObjectData() instanceof JSONObject)) return;
            JSONObject jsonObject = (JSONObject) event.getObjectData();
            String team_id = jsonObject.getString("team_id");
            String model_id = jsonObject.getString("chunk_id");
            String chunk_type = jsonObject.getString("chunk_type");
            if (!team_id.equals(bean.getTeam_id()) || !model_id.equals(bean.getChunk_id()) || !chunk_type.equals("todo_chunk")) {
                //页面不做处理
                return;
            }
            //置为非草稿状态
            binding.clDraft.setVisibility(View.GONE);
        }
    }

    /**
     * 更改代办事项的是否完成
     * @param showBean
     * @param isOver
     * @param isClose
     */
    private void setDone(StandBysChildBean showBean,boolean isOver,boolean isClose) {
        boolean is_can_operate = false;//指派成员是否包含自己
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();//当前登录用户信息
        // Personal chunks are always operable. A team chunk is operable when no one is assigned,
        // when it is assigned to FolderKeyUtils.all, or when the comma-separated assignee list
        // holds my user id.
        if(!StringUtils.isNull(showBean.getTeam_id())) {
            if(StringUtils.isNull(showBean.getNotify_user_ids())
                    || FolderKeyUtils.all.equals(showBean.getNotify_user_ids())
                    || ("," + showBean.getNotify_user_ids() + ",").contains("," + userMessageBean.getUser_id() + ",")) {
                is_can_operate = true;
            }
        } else {
            is_can_operate = true;
        }
        //判断当前团队角色是否可进行完成操作 true 可操作，false 不可操作
        boolean judgeRole_can_operate = NoteJudgeUtils.judgeRoleCanOperate(showBean.getTeam_id());

        boolean is_doer = userMessageBean.getUser_id().equals(showBean.getDoer_id());//完成或放弃操作成员是否为自己
        boolean is_note_me = NoteJudgeUtils.isNoteMe(user_id);//为 true 时提示当前筛选成员不是自己
        boolean is_between_group = true;//是否可以继续操作
        String info = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
        String title = "";
        String btn_str="";
        if(isOver || isClose) {
            if(!is_note_me) {
                if(!is_can_operate) {
                    info = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                    btn_str = "好的";
                    title = "提示";
                    is_between_group = false;
                } else if(NoteJudgeUtils.isOverMe(showBean)) {
                    //已完成或放弃
                    info = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                    btn_str = "好的";
                    title = "提示";
                    is_between_group = false;
                }
            } else {
                btn_str = "好的";
                title = "提示";
                is_between_group = false;
            }
        } else {
            //取消完成或放弃
            if(!is_note_me) {
                if(!is_doer && !judgeRole_can_operate) {
                    if("on".equals(showBean.getDone())) {
                        info = "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。";
                    } else {
                        info = "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";
                    }
                    btn_str = "好的";
                    title = "提示";
                    is_between_group = false;
                }
            } else {
                btn_str = "好的";
                title = "提示";
                is_between_group = false;
            }
        }

        // A refusal shows an explanation dialog with one button and changes nothing.
        if(!is_between_group) {
            new CustomTeamErrorDialog(activity, title, info, btn_str, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onView() {

                }
            }).show();
            return;
        }

        if(isOver || isClose) {
            // A chosen calendar day must pass CalendarUtil.isDateInRange before it can be
            // completed.
            if (!StringUtils.isNull(target_constant_day) && !CalendarUtil.isDateInRange(target_constant_day)) {
                ToastUtil.show("日期不在可选范围");
                return;
            }
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, showBean, isOver, isClose, true, target_constant_day, new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isNetWork) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isNetWork) {
                            ToastUtil.show("操作成功");
                        } else {
                            ToastUtil.show("本地操作成功");
                        }
                    }
                    // The calendar day is cleared once it has been acted on, so later actions and
                    // labels use the default date.
                    target_constant_day = "";//表示今天已经有数据操作，当前日期的数据已完成
                    if (object instanceof StandBysChildBean) {
                        // Keeps any unsaved priority choice: bean keeps the edited value and the
                        // baseline keeps the loaded one. Example: loaded A and changed to B gives
                        // bean B and baseline A, so the exit save still writes B.
                        String saveRolePriority = bean.getPriority();
                        String loadRolePriority = dataBaseBean.getPriority();
                        bean = (StandBysChildBean) object;
                        //保留原有的优先级
                        dataBaseBean = bean.clone();
                        dataBaseBean.setPriority(loadRolePriority);
                        bean.setPriority(saveRolePriority);
                        boolean is_assign_me_over = NoteJudgeUtils.isOverMe(bean);
                        if ("on".equals(bean.getDone()) || "on".equals(bean.getClosed()) || is_assign_me_over) {
                            binding.ivConstant.setVisibility(View.GONE);
                            binding.ivRemind.setVisibility(View.GONE);
                            binding.ivNotifyUser.setVisibility(View.GONE);
                        } else {
                            binding.ivConstant.setVisibility(View.VISIBLE);
                            binding.ivRemind.setVisibility(View.VISIBLE);
                            binding.ivNotifyUser.setVisibility(View.VISIBLE);
                        }
                        // Refreshes both priority icons and both checkboxes from the new state.
                        updatePriorityView(bean);
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                }
            });
        } else{
            // Undoes the state with no date, so the helper gets false and an empty day.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view(activity, showBean, isOver, isClose, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object object, boolean isNetWork) {
                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                        if (isNetWork) {
                            ToastUtil.show("操作成功");
                        } else {
                            ToastUtil.show("本地操作成功");
                        }
                    }
                    // Clears the calendar day after an undo as well.
                    target_constant_day = "";//表示今天已经有数据操作，当前日期的数据已完成
                    if (object instanceof StandBysChildBean) {
                        String saveRolePriority = bean.getPriority();
                        String loadRolePriority = dataBaseBean.getPriority();
                        bean = (StandBysChildBean) object;
                        //保留原有的优先级
                        dataBaseBean = bean.clone();
                        dataBaseBean.setPriority(loadRolePriority);
                        bean.setPriority(saveRolePriority);
                        // The undo result is processed the same way as completion: priority kept,
                        // icons re-evaluated, checkboxes refreshed.
                        boolean is_assign_me_over = NoteJudgeUtils.isOverMe(bean);
                        if ("on".equals(bean.getDone()) || "on".equals(bean.getClosed()) || is_assign_me_over) {
                            binding.ivConstant.setVisibility(View.GONE);
                            binding.ivRemind.setVisibility(View.GONE);
                            binding.ivNotifyUser.setVisibility(View.GONE);
                        } else {
                            binding.ivConstant.setVisibility(View.VISIBLE);
                            binding.ivRemind.setVisibility(View.VISIBLE);
                            binding.ivNotifyUser.setVisibility(View.VISIBLE);
                        }
                        updatePriorityView(bean);
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                }
            });
        }
    }

}
