/*
 * Lets the user view and edit one ordinary note, looked up by the id passed in the launching
 * intent. Loading runs as a chain: initData picks the local record, or the newer of the local and
 * server copies; loadNoteJudge downloads any missing images; LoopShowEdit rebuilds the rich text
 * one piece at a time; insertCompleted applies length limits, team-role limits and the draft
 * banner. Three fields hold the editing state: common_note is the working copy, dataBaseBean is
 * the baseline as loaded, and rootEditable is a snapshot of the editor used to detect content
 * changes. Every save path goes through localSave and assembleLocalData, which produce an edited
 * clone without storing it. The isSyncComplete flag stops the back paths and onSaveInstanceState
 * from writing a half-loaded note, and EventBus events reload the content when history is
 * recovered or a draft is finished.
 */
package com.solbeto.aiyanote.activity.note.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.NoteShareBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.databinding.ActivityUpdateCommonNoteLayoutBinding;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.span.SpannableComparator;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.BitmapUtils;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.ExportUtils;
import com.solbeto.aiyanote.untils.FileUtils;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardChangeListener;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ShareNoteUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ColorChoseDialog;
import com.solbeto.aiyanote.view.EditTextDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.solbeto.aiyanote.view.NoteTypeUpdateDialog;
import com.solbeto.aiyanote.view.SkinDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通便签修改界面
 */
public class UpdateCommonNoteActivity extends BaseActivity {

    /**
     * Set in onCreate by DataBindingUtil.setContentView. Every view in this screen is reached
     * through it, so no method that touches a view may run before onCreate has inflated the
     * layout.
     */
    private ActivityUpdateCommonNoteLayoutBinding binding;
    /**
     * Working copy of the note, always a clone, so it never aliases the object returned by
     * OrdinaryUntils. Renaming, pinning, privacy and visibility toggles change only this copy; the
     * stored row changes only when a save path writes a further clone built from it by
     * assembleLocalData.
     */
    private OrdinaryBean common_note;
    /**
     * themeBean is the theme now applied. lastTheme is the theme in force before the latest skin
     * change or load. ChangThemeTextColor compares the two to learn whether a custom theme is
     * being left, which decides how span colours are rewritten.
     */
    private ThemeBean themeBean, lastTheme;
    /**
     * Colour at the cursor as "#RRGGBB" text, refreshed by ChangeSpanIcon on every style change
     * and passed to ColorChoseDialog as its preselected colour. Both start as empty strings until
     * the first style callback arrives.
     */
    private String background_color = "", font_color = "";
    /**
     * Export mode flags, set by the export dialog's submit button just before a stage save.
     * submit() reads them once the edited copy is ready and clears each one it acts on.
     */
    private boolean isExport = false, isZip = false, isTxt = false;
    private String note_id;
    /**
     * Copy of the editor text taken once loading has settled, in the post inside insertCompleted.
     * assembleLocalData compares the live text with it through SpannableComparator, and any
     * difference in text or styles counts as a content change.
     */
    private Editable rootEditable;
    /**
     * Share request data. It is handed to CreateShareNoteDialog from the menu, and submit() fills
     * in its team id, note id, title and type before showing the success dialog.
     */
    private NoteShareBean noteShareBean = new NoteShareBean();
    /**
     * Title-bar views that setBackground recolours: back, title, top, skin and menu. Items are
     * held as Object, and only TextView and ImageView entries are recoloured.
     */
    private List<Object> objectViews;
    /**
     * When true, submit() takes the share branch and resets the flag before its network and upload
     * checks.
     */
    private boolean isShare = false;
    /**
     * Progress dialog whose message is updated through the download and load steps. The export
     * handler replaces it with a new instance, and onBackPressed leaves without saving while it is
     * showing.
     */
    private LoadingDialog loadDialog;
    /**
     * The note as it stood when loaded or reloaded. onBackgroundSubmit passes it to
     * updateCommonNote next to the edited copy, so the helper can see what changed since load.
     */
    private OrdinaryBean dataBaseBean;
    /**
     * False from the start of loadNoteJudge until the posted runnable in insertCompleted has
     * filled the editor. While false, the back arrow and the back button finish without saving,
     * and onSaveInstanceState saves nothing. This keeps an empty or partial editor from
     * overwriting the stored note.
     */
    private boolean isSyncComplete = false;
    /**
     * Cursor end offset captured in judgePermission before the keyboard is hidden and the album
     * opens. insertImages inserts the picked images at this saved offset rather than at the
     * cursor, which may have moved by the time the images return.
     */
    private int SelectEnd = 0;
    /**
     * Team record of a team note, or null for a personal note. Its my_team_role decides
     * "restricted": any role other than team_creater or team_manager loses editing and several
     * menu actions.
     */
    private ContactManagementBean teamBean;

    /**
     * 跳转
     *
     * @param activity
     * @param note_id
     */
    public static void gotoActivity(Activity activity, String note_id) {
        Intent intent = new Intent(activity, UpdateCommonNoteActivity.class);
        intent.putExtra("note_id", note_id);
        activity.startActivity(intent);
    }

    /**
     * Copies the "note_id" extra into the field. If the intent carries no extras, note_id stays
     * null and initData's lookup is made with null.
     */
    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        note_id = extras.getString("note_id");
    }


    /**
     * Registers with EventBus first so reload events can reach onMessageEvent; onDestroy
     * unregisters. getBundle must run before initData, because initData looks the note up by
     * note_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getBundle();
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_update_common_note_layout);
        // Gives the layout this activity as its createComm binding variable. initData comes after
        // this step because it already touches views through binding.
        binding.setCreateComm(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Looks up the stored note by id. This local variable shadows the field; the field is only
        // set further down, from a clone.
        OrdinaryBean common_note = OrdinaryUntils.getInstance().selectNoteId(note_id);
        if (common_note == null) {
            ToastUtil.show("便签不存在");
            finish();
            return;
        }
        // For a team note the team record must exist locally, because teamBean drives the role
        // checks later. If it is missing, the screen closes at once.
        if (!StringUtils.isNull(common_note.getTeam_id())) {
            ContactManagementBean contactManagementBean = ContactManagementUtils.getInstance().selectTeamId(common_note.getTeam_id());
            if (contactManagementBean == null) {
                ToastUtil.show("便签所属团队不存在");
                finish();
                return;
            } else {
                teamBean = contactManagementBean;
            }
        }
        // The dialog is built here only so that later steps can call updateMessage on a non-null
        // instance.
        loadDialog = new LoadingDialog.Builder(activity)
                .setMessage("获取数据中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        // Cloning keeps edits from leaking into the object the database helper returned.
        this.common_note = common_note.clone();
        themeBean = ThemeUntil.getTheme(activity, this.common_note);
        // An empty server_id means the note was never uploaded, so the local copy is the only
        // version. It becomes the baseline and the view loads straight away, with no network round
        // trip.
        if (StringUtils.isNull(this.common_note.getServer_id())) {
            dataBaseBean = this.common_note.clone();
            initView();
        } else {
            // For an uploaded note, a loading overlay tinted with the theme's title colour covers
            // the screen while the server copy is fetched.
            binding.tlvLoading.setBackgroundColor(getThemeTitleColor(themeBean));
            binding.tlvLoading.setVisibility(View.VISIBLE);
            NoteOperationHelper.getInstance().getCommonNote(this.common_note.getTeam_id(), this.common_note.getNote_id(), new NoteOperationHelper.CopyCallBack() {
                @Override
                public void onFinish(OrdinaryBean common_note) {
                    if (common_note != null) {
                        // The server copy wins only when its local_at is strictly greater. For
                        // example, server 1700 against local 1650 uses the server copy; equal or
                        // smaller values keep the local copy, which is written back with insert.
                        if (common_note.getLocal_at() > UpdateCommonNoteActivity.this.common_note.getLocal_at()) {
                            UpdateCommonNoteActivity.this.common_note = common_note.clone();
                            dataBaseBean = common_note.clone();
                        } else {
                            OrdinaryUntils.getInstance().insert(UpdateCommonNoteActivity.this.common_note.clone());
                            dataBaseBean = UpdateCommonNoteActivity.this.common_note.clone();
                        }
                        initView();
                    } else {
                        ToastUtil.show("便签不存在");
                        finish();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // If the fetch fails, the note is read again from the local database, so the
                    // screen still opens offline. It closes only if the record has vanished.
                    OrdinaryBean selectNoteId = OrdinaryUntils.getInstance().selectNoteId(note_id);
                    if (selectNoteId != null) {
                        UpdateCommonNoteActivity.this.common_note = selectNoteId.clone();
                        dataBaseBean = selectNoteId.clone();
                        initView();
                    } else {
                        ToastUtil.show("便签不存在");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // initViewData fills objectViews. It must run before setBackground at the end of this
        // method, which loops over that list.
        initViewData();
        // Sets the loader for the full-screen image preview opened from the image menu's details
        // action.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        updateView(common_note);
        // Starts the asynchronous content load. The listeners below are attached while it runs, so
        // they also see the text set by insertCompleted.
        loadNoteJudge(common_note);
        // The privacy lock panel gets the theme and note, plus the title-bar buttons it acts on.
        // It is shown only when NoteJudgeUtil reports that the note has privacy set.
        binding.plvLock.setTheme(activity, themeBean, common_note);
        binding.plvLock.setRelated_views(binding.tvTop, binding.tvSkin, binding.tvMenu);
        if (NoteJudgeUtil.GetNoteHavePrivacy(common_note)) {
            binding.plvLock.setVisibility(View.VISIBLE);
        } else {
            binding.plvLock.setVisibility(View.GONE);
        }
        // While the keyboard is up, the submit group and the formatting bar replace the menu and
        // the word count. When it hides, the count is recomputed without image spans, so an image
        // never adds to the displayed number.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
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
                    int count = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
                    binding.tvReadMode.setText(count + "  字");
                }
            }
        });
        // Losing focus closes the soft keyboard for the editor.
        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);//隐藏键盘
                }
            }
        });
        binding.richEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit refreshes the undo and redo icons. While the note has no explicit title,
            // the title bar mirrors the text the editor derives a title from, skipping image
            // spans.
            @Override
            public void afterTextChanged(Editable s) {
                UpdateUnRedoView();
                if (StringUtils.isNull(common_note.getTitle())) {
                    String value = StringUtils.getTitleWithoutImageSpan(s);
                    binding.tvTitle.setText(value);
                }
            }
        });
        // The editor reports the style at the cursor. The toolbar icons and colour bars follow it,
        // and the title mirror is refreshed as in afterTextChanged.
        binding.richEditText.setOnStyleChangeListener((fontColor, backgroundColor,
                                                       size, bold, italic, underline, strikethrough) -> {
            ChangeSpanIcon(fontColor, backgroundColor, size, bold, italic, underline, strikethrough);
            UpdateUnRedoView();
            if (StringUtils.isNull(common_note.getTitle())) {
                String value = StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText());
                binding.tvTitle.setText(value);
            }
        });
        // Applies the loaded theme last, once all views are wired. setBackground also recolours
        // the editor text through ChangThemeTextColor.
        setBackground(themeBean);
    }

    /**
     * 更新撤销与重做图标
     */
    private void UpdateUnRedoView() {
        // Each icon takes the active colour (black on a black theme, else the theme's main text
        // colour) when its check returns true, and gray otherwise. The tvRedo icon follows
        // undoNull() and the tvUndo icon follows redoNUll(). getMainTextColor must hold a colour
        // string Color.parseColor accepts, or it throws IllegalArgumentException.
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ?
                ThemeUntil.isBlackTheme(themeBean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBean.getMainTextColor()) :
                activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? ThemeUntil.isBlackTheme(themeBean) ? activity.getResources().getColor(R.color.black) : Color.parseColor(themeBean.getMainTextColor()) :
                activity.getResources().getColor(R.color.text_gay_color));
    }

    /**
     * 加载
     *
     * @param common_note
     */
    private void loadNoteJudge(OrdinaryBean common_note) {
        // Clears the ready flag so no save runs until this load ends. It then collects the image
        // names from the stored content whose files are not under KeyUtil.appFile. For example, if
        // the content names a.jpg and b.jpg and only a.jpg is on disk, list1 is [b.jpg].
        isSyncComplete = false;
        List<String> list = StringUtils.getImageList(common_note.getContent());
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File imageFile = new File(KeyUtil.appFile, list.get(i));
            if (!Util.fileIsExists(imageFile)) {
                list1.add(list.get(i));
            }
        }
        // Missing images are downloaded before the text is rebuilt, so LoopShowEdit finds the
        // files. With none missing, loading goes straight on.
        if (list1.size() > 0) {
            downloadImages(common_note, list1);
        } else {
            loadNoteJudgeData(common_note);
        }
    }

    /**
     * Builds two parallel lists per missing name: srcs holds the local target path under
     * KeyUtil.appFile, and localSrcs holds the download URL that AliOssUtil gives for that name.
     * They are passed to addImages as URLs first and targets second.
     */
    private void downloadImages(OrdinaryBean common_note, List<String> list) {
        loadDialog.updateMessage("下载图片中...");
        List<String> srcs = new ArrayList<>();
        List<String> localSrcs = new ArrayList<>();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            srcs.add(new File(KeyUtil.appFile, list.get(i)).getPath());
            String url = AliOssUtil.getInstance().getUrl(list.get(i));
            localSrcs.add(url);
            // Maps each target path back to its object key so that successful downloads can be
            // recorded. Duplicate paths collapse into one entry.
            hashMap.put(srcs.get(i), list.get(i));
        }
        // A one-element array lets the anonymous listener increase the counter, since captured
        // locals must be effectively final.
        final int[] successNumber = {0};
        new MultiImageDownloadHelper.Builder()
                // 添加图片
                .addImages(localSrcs, srcs)
                // 设置监听回调
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onAllDownloadCompleted(List<String> successUrls, List<Integer> failureIndices) {
                        List<AliOssImageModel> imageModels = new ArrayList<>();
                        for (int i = 0; i < successUrls.size(); i++) {
                            AliOssImageModel aliOssImageModel = new AliOssImageModel();
                            if (hashMap.containsKey(successUrls.get(i))) {
                                aliOssImageModel.setAli_oss_object_key(hashMap.get(successUrls.get(i)));
                                imageModels.add(aliOssImageModel);
                            }
                        }
                        AliOssImageUtils.getInstance().insertInTx(imageModels);
                        loadNoteJudgeData(common_note);

                    }

                    @Override
                    public void onDownloadCompleted(int index, String url) {
                        // Shows progress as done over total, for example "3/5" after the third of
                        // five downloads finishes.
                        successNumber[0]++;
                        loadDialog.updateMessage("下载图片中" + successNumber[0] + "/" + list.size());
                    }
                }).start();
    }

    /**
     * 加载便签内容
     *
     * @param common_note
     */
    private void loadNoteJudgeData(OrdinaryBean common_note) {
        // Clears any input filter before the editor is refilled, so text longer than an earlier
        // cap is not cut by setText. insertCompleted installs the right cap afterwards.
        loadDialog.updateMessage("加载内容中...");
        binding.richEditText.setFilters(new InputFilter[]{});
        binding.richEditText.clearContent();
        // Each empty case (no note, blank content, unparsable JSON, an empty list, or nothing
        // after conversion) still ends in insertCompleted. That way the overlay goes away and
        // isSyncComplete is set.
        if (common_note == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        if (Util.isLocal(common_note.getContent())) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        // Stored content is JSON describing a list of pieces, each one a text run or an image.
        WordContent wordContent = (WordContent) JsonUtil.getBean(common_note.getContent(), WordContent.class);
        if (wordContent == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        List<WordContent.ContentBean> contentBeans = wordContent.getContent();
        if (contentBeans == null) {
            contentBeans = new ArrayList<>();
        }
        if (contentBeans.size() <= 0) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        // Converts the app's bean type into the rich editor's own ContentBean type, which
        // getInnsertSpan and getInsertImageSpan take.
        List<com.elririx.richeditor.WordContent.ContentBean> list = ConversionBean.BeanConVerSion(contentBeans);
        if (list.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
        } else {
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder("");
            // Pieces are processed one after another, because image spans arrive through a
            // callback and must be appended in document order.
            LoopShowEdit(list.get(0), 0, list, contentBuilder);
        }
    }

    /**
     * Appends piece number index to contentBuilder, then calls itself for index + 1, or calls
     * insertCompleted after the last piece. Text pieces continue the chain at once; image pieces
     * continue it from onSuccess or onFailed. The piece order in contentBuilder therefore always
     * matches the list.
     */
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean contentBean, int index, List<com.elririx.richeditor.WordContent.ContentBean> list, SpannableStringBuilder contentBuilder) {
        // Guard for an index past the end; the normal paths check index + 1 before recursing.
        if (index >= list.size()) {
            //插入完成
            insertCompleted(contentBuilder);
            return;
        }
        // A null piece adds nothing but does not break the chain.
        if (contentBean == null) {
            if (index + 1 >= list.size()) {
                //插入完成
                insertCompleted(contentBuilder);
                return;
            }
            LoopShowEdit(list.get(index + 1), index + 1, list, contentBuilder);
            return;
        }
        // Type 0 is a text run; every other type is treated as an image whose filepath is relative
        // to KeyUtil.appFile.
        if (contentBean.getType() == 0) {
            // In night mode, exact uppercase matches "#000000" or "#333333" become "#FFFFFF", and
            // "#FFFFFF" becomes "#000000", so dark text stays readable. Any other colour,
            // including the same values in lowercase, is left as it is. The piece is changed in
            // place before its span is built.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                //更新字体颜色
                boolean isBlack = contentBean.getColor().equals("#000000") || contentBean.getColor().equals("#333333");
                if (isBlack) {
                    contentBean.setColor("#FFFFFF");
                } else if (contentBean.getColor().equals("#FFFFFF")) {
                    contentBean.setColor("#000000");
                }
            }
            // Size scaling from the user setting: empty or "default" keeps the stored size,
            // "large" multiplies it by 1.1, and any other value by 1.2. The result is rounded, so
            // 16 becomes 18 (17.6) for large and 19 (19.2) otherwise.
            float textSize;
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) ||
                    "default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                textSize = (contentBean.getFont_size());
            } else if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                textSize = contentBean.getFont_size() * (1.1f);
            } else {
                textSize = contentBean.getFont_size() * (1.2f);
            }
            contentBean.setFont_size(Math.round(textSize));
            contentBuilder.append(binding.richEditText.getInnsertSpan(BaseApplication.getInstance(), contentBean));
            if (index + 1 >= list.size()) {
                //插入完成
                insertCompleted(contentBuilder);
                return;
            }
            LoopShowEdit(list.get(index + 1), index + 1, list, contentBuilder);
        } else {
            // Only an image whose file exists gets a span. Its filepath is replaced by the
            // absolute path before the span is requested.
            File file = new File(KeyUtil.appFile, contentBean.getFilepath());
            if (Util.fileIsExists(file)) {
                contentBean.setFilepath(file.getPath());
                // Tapping an image stops the keyboard from opening on focus and hides it. The
                // image menu opens 100 ms later, once the keyboard is gone.
                binding.richEditText.getInsertImageSpan(StringUtils.getMagnify(file.getPath()), contentBean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String url, NoteSpan noteSpan) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(url, noteSpan);
                            }
                        }, 100);
                    }
                }, new RichEditText.onGetInsertCallBack() {
                    @Override
                    public void onSuccess(SpannableStringBuilder Content) {
                        contentBuilder.append(Content);
                        //图片加载成功
                        if (index + 1 >= list.size()) {
                            //插入完成
                            insertCompleted(contentBuilder);
                            return;
                        }
                        LoopShowEdit(list.get(index + 1), index + 1, list, contentBuilder);
                    }

                    // A failed image appends nothing and the chain goes on, so one bad image does
                    // not stop the note loading.
                    @Override
                    public void onFailed() {
                        contentBuilder.append("");
                        //图片加载失败
                        if (index + 1 >= list.size()) {
                            //插入完成
                            insertCompleted(contentBuilder);
                            return;
                        }
                        LoopShowEdit(list.get(index + 1), index + 1, list, contentBuilder);
                    }
                });
            } else {
                // An image whose file is still missing, for example after a failed download, is
                // skipped without any placeholder.
                if (index + 1 >= list.size()) {
                    //插入完成
                    insertCompleted(contentBuilder);
                    return;
                }
                LoopShowEdit(list.get(index + 1), index + 1, list, contentBuilder);
            }
        }
    }

    /**
     * 插入完成
     *
     * @param contentBuilder
     */
    private void insertCompleted(SpannableStringBuilder contentBuilder) {
        // Runs on the UI thread because it can be reached from download or image-loading
        // callbacks. Setting lastTheme to themeBean first means ChangThemeTextColor sees no theme
        // change and does not rewrite colours for a leaving custom theme.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lastTheme = themeBean;
                binding.richEditText.setText(contentBuilder);
                ChangThemeTextColor();
                // Both history icons start gray, since nothing has been edited yet.
                binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                Editable editable = binding.richEditText.getText();
                // The length cap is picked from the loaded length, excluding image spans. Up to
                // Commom_Max_Length the cap is that value; up to Commom_Second_Max_Length it is
                // the second value; beyond that a dialog is shown and the editor is disabled with
                // no filter. A count exactly equal to Commom_Max_Length takes the first branch,
                // and a null editable gets the first cap.
                int count = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
                if (editable == null) {
                    InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
                    filter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{filter});
                } else if (count <= KeyUtil.Commom_Max_Length) {
                    InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
                    filter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{filter});
                } else if (count > KeyUtil.Commom_Max_Length && count <= KeyUtil.Commom_Second_Max_Length) {
                    InPutMaxLengthFilter filter = new InPutMaxLengthFilter();
                    filter.setMax(KeyUtil.Commom_Second_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{filter});
                } else if (count > KeyUtil.Commom_Second_Max_Length) {
                    DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。",
                            false, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail() {

                                }
                            });
                    binding.richEditText.setEnabled(false);
                }
                // Posted so the scroll happens after layout has measured the new content.
                binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_UP));
                // Runs after the text has been laid out. Undo and redo are switched on only now,
                // so loading the note is not recorded as an edit. rootEditable is taken from the
                // final text, and isSyncComplete is set last, so saving becomes possible only once
                // the snapshot exists.
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tlvLoading.setVisibility(View.GONE);
                        binding.richEditText.setUndoRedoEnable(true);
                        hintKbTwo();
                        // An empty editor is reset to "" with the cursor at 0, so it starts from a
                        // known empty state.
                        if ((binding.richEditText.getText() != null) && binding.richEditText.getText().length() <= 0) {
                            binding.richEditText.setText("");
                            binding.richEditText.setSelection(0);
                        }
                        binding.richEditText.clearFocus();
                        rootEditable = new SpannableStringBuilder(binding.richEditText.getText());
                        isSyncComplete = true;
                    }
                });
                int count2 = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
                binding.tvReadMode.setText(count2 + "  字");
                // For a team note, the draft banner is shown when a common_note draft exists for
                // it. Members without a creator or manager role lose editing, but the editor is
                // touched only while still enabled, so a lock for over-long content is never
                // lifted here.
                boolean isShow = false;
                if (teamBean != null && !StringUtils.isNull(common_note.getTeam_id())) {
                    DraftNoteModel draftNoteModel = DraftNoteUtils.getInstance().selectByModelId(common_note.getNote_id(), "common_note");
                    isShow = draftNoteModel != null;
                    boolean restricted = !("team_creater".equals(teamBean.getMy_team_role()) || "team_manager".equals(teamBean.getMy_team_role()));
                    if (binding.richEditText.isEnabled()) {
                        binding.richEditText.setEnabled(!restricted);
                    }
                    // The trb view is set up against target and the title-bar buttons. It is shown
                    // only for a team note while the user is on the free role.
                    binding.trb.setupWith(activity, binding.target);
                    binding.trb.setRelated_views(binding.tvTop, binding.tvSkin, binding.tvMenu);
                    if (NoteJudgeUtils.isTeam(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                        binding.trb.setVisibility(View.VISIBLE);
                    } else {
                        binding.trb.setVisibility(View.GONE);
                    }
                    // A restricted member gets a toast and an early return, which skips the draft
                    // banner and title mirror updates below.
                    if (restricted) {
                        ToastUtil.show("团队成员无权限编辑,如需编辑请联系团队创建者");
                        return;
                    }
                }
                binding.clDraft.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (StringUtils.isNull(common_note.getTitle())) {
                    String value = StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText());
                    binding.tvTitle.setText(value);
                }
            }
        });
        // A second focus clear, posted separately from the UI-thread block, to leave the editor
        // unfocused after loading.
        binding.richEditText.post(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.clearFocus();
            }
        });
    }

    /**
     * 更新
     *
     * @param common_note
     */
    private void updateView(OrdinaryBean common_note) {
        // Refreshes the pin icon and the title from the given note.
        updateTopView(common_note);
        updateTitleView(common_note);
    }

    /**
     * 更新置顶界面
     *
     * @param common_note
     */
    private void updateTopView(OrdinaryBean common_note) {
        // The pin icon shows the pinned state only when top is exactly "on"; any other value, null
        // included, shows unpinned.
        binding.tvTop.setImageResource("on".equals(common_note.getTop()) ? R.mipmap.up_icon :
                R.mipmap.up_icon_cancel);
    }

    /**
     * 更新标题界面
     *
     * @param common_note
     */
    private void updateTitleView(OrdinaryBean common_note) {
        // Shows the stored title. An empty title is later replaced in the title bar by text taken
        // from the content.
        binding.tvTitle.setText(common_note.getTitle());
    }

    /**
     * 设置背景
     */
    public void setBackground(ThemeBean theme) {
        // Resolves the full theme, then styles the screen in one of three ways. Night mode uses
        // fixed white and main_layout_bg colours, black title text and no icon tint. An active
        // custom theme tints text and icons black or white by custom_style. Any other theme uses
        // black text and a gray read-mode icon. Outside night mode, the title and content
        // backgrounds come from the resolved theme.
        ThemeBean themeBean_bak = ThemeUntil.getTheme(activity, theme);
        //更新字体颜色
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
            Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
            if (drawable != null) {
                Drawable wrappedDrawable = drawable.mutate();
                wrappedDrawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
            }
            binding.clTitle.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));
            for (Object o : objectViews) {
                if (o instanceof TextView) {
                    TextView textView = (TextView) o;
                    textView.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (o instanceof ImageView) {
                    ImageView imageView = (ImageView) o;
                    imageView.setColorFilter(null);
                }
            }
        } else {
            // A custom theme counts as active only when custom_theme is non-empty and exactly
            // "on".
            if (!Util.isLocal(theme.getCustom_theme()) && theme.getCustom_theme().equals("on")) {
                for (Object o : objectViews) {
                    if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                        if (o instanceof TextView) {
                            TextView textView = (TextView) o;
                            textView.setTextColor(activity.getResources().getColor(R.color.black));
                        } else if (o instanceof ImageView) {
                            ImageView imageView = (ImageView) o;
                            imageView.setColorFilter(activity.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (o instanceof TextView) {
                            TextView textView = (TextView) o;
                            textView.setTextColor(activity.getResources().getColor(R.color.white));
                        } else if (o instanceof ImageView) {
                            ImageView imageView = (ImageView) o;
                            imageView.setColorFilter(activity.getResources().getColor(R.color.white));
                        }
                    }
                }
                if (!Util.isLocal(theme.getCustom_style()) && theme.getCustom_style().equals("black")) {
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawable != null) {
                        Drawable wrappedDrawable = drawable.mutate();
                        wrappedDrawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                        binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                    }
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawable != null) {
                        Drawable wrappedDrawable = drawable.mutate();
                        wrappedDrawable.setColorFilter(Color.parseColor("#99ffffff"), PorterDuff.Mode.SRC_IN);
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                        binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                    }
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
                }
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                if (drawable != null) {
                    Drawable wrappedDrawable = drawable.mutate();
                    wrappedDrawable.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                }
                binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                for (Object o : objectViews) {
                    if (o instanceof TextView) {
                        TextView textView = (TextView) o;
                        textView.setTextColor(activity.getResources().getColor(R.color.black));
                    } else if (o instanceof ImageView) {
                        ImageView imageView = (ImageView) o;
                        imageView.setColorFilter(null);
                    }
                }
            }
            // Both colours come from the resolved theme and must be strings that Color.parseColor
            // accepts.
            binding.clTitle.setBackgroundColor(Color.parseColor(themeBean_bak.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(themeBean_bak.getContentcolor()));
        }
        // The status bar colour and icon style can be set only from Lollipop on; the icon flag
        // comes from ThemeUntil for the resolved theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeBean_bak)));
            int tint = ThemeUntil.getBarTextColors(activity, themeBean_bak);
            window.getDecorView().setSystemUiVisibility(tint);
        }
        // The history icons depend on themeBean's colours, so they are refreshed along with the
        // theme.
        UpdateUnRedoView();
        setTitleLeftIcon(theme, common_note);
        // themeBean is replaced only after the title icon is set. ChangThemeTextColor then
        // compares lastTheme with this new theme to decide how span colours change.
        this.themeBean = theme;
        ChangThemeTextColor();
    }

    /**
     * 获取一个主题的title颜色
     */
    private int getThemeTitleColor(ThemeBean indexPageBean) {
        // In night mode the title colour is always white; otherwise it is the resolved theme's
        // title colour string parsed as a colour.
        ThemeBean themeBean = ThemeUntil.getTheme(activity, indexPageBean);
        //夜间模式
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            return activity.getResources().getColor(R.color.white);
        } else {
            return Color.parseColor(themeBean.getTitlecolor());
        }
    }

    /**
     * 更改主题字体色
     */
    private void ChangThemeTextColor() {
        //更新字体颜色
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            // Picks the editor's base text colour: help_text_color in night mode or on a black
            // theme, and white_text_clolor otherwise.
            binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
        } else {
            if (themeBean == null) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            }
            if (ThemeUntil.isBlackTheme(themeBean)) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            } else {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            }
        }
        // Rewrites span colours in the current text using three flags: leaving a custom theme
        // (lastTheme custom and new theme not), the new theme being custom, and the new theme
        // being black. The result replaces the editor text, so this runs after every theme change
        // and after loading.
        SpannableString spannableString = ThemeUntil.replaceTextColor(ThemeUntil.isCustomTheme(lastTheme)
                        && !ThemeUntil.isCustomTheme(themeBean), ThemeUntil.isCustomTheme(themeBean),
                ThemeUntil.isBlackTheme(themeBean), binding.richEditText.getText());
        binding.richEditText.setText(spannableString);
    }

    /**
     * Picks the icon left of the title. A note with privacy "on" shows a lock icon when
     * NoteJudgeUtil reports privacy, and an unlock icon otherwise; a team note shows a team icon;
     * any other note hides the view. A privacy icon takes precedence over the team icon.
     */
    public void setTitleLeftIcon(ThemeBean theme, OrdinaryBean common_note) {
        ThemeBean themeBean = ThemeUntil.getTheme(activity, theme);
        Drawable drawable = null;
        if ("on".equals(common_note.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(common_note)) {
                drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), context), null);
            } else {
                drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeBean.getUnLock_icon(), context), null);
            }
        } else if (!StringUtils.isNull(common_note.getTeam_id())) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeBean.getLeft_Team_icon(), context), null);
        }
        if (drawable == null) {
            binding.ivTeamOrPrivate.setVisibility(View.GONE);
            binding.ivTeamOrPrivate.setImageDrawable(null);
        } else {
            //适配夜间模式下的黑色主题
            if (themeBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                // In night mode, the theme named theme8 has its icon tinted with colour int -1,
                // which is opaque white (0xFFFFFFFF).
                drawable = BitmapUtil.tintDrawable(drawable,
                        ColorStateList.valueOf(-1));
            }
            binding.ivTeamOrPrivate.setVisibility(View.VISIBLE);
            binding.ivTeamOrPrivate.setImageDrawable(drawable);
        }
    }

    /**
     * 换色
     */
    private void ChangeSpanIcon(int fontColor, int backgroundColor, int size,
                                boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        //加粗
        if (bold) {
            binding.ivBold.setImageResource(R.mipmap.pt_jc_2);
            binding.ivBold.setColorFilter(null);
        } else {
            binding.ivBold.setImageResource(R.mipmap.pt_jc);
        }
        background_color = String.format("#%06X", (0xFFFFFF & backgroundColor));
        font_color = String.format("#%06X", (0xFFFFFF & fontColor));
        if (underline) {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx_2);
        } else {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx);
        }
        //中划线
        if (strikethrough) {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx_2);
        } else {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx);
        }
        //斜体
        if (italic) {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt_2);
        } else {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt);
        }
        if (backgroundColor == 0) {
            binding.vBackgroundColorLine.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.vBackgroundColorLine.setBackgroundColor(backgroundColor);
        }
        if (fontColor == 0) {
            binding.vTextColorLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            binding.vTextColorLine.setBackgroundColor(fontColor);
        }
    }

    /**
     * 存放子view的集合
     */
    private void initViewData() {
        // Adds the five title-bar views without clearing the list first; initView calls this once
        // per load.
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvTop);
        objectViews.add(binding.tvSkin);
        objectViews.add(binding.tvMenu);
        binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
    }

    /**
     * restricted is computed once per click from the team role. Most formatting actions also stop
     * at a VIP dialog when the note belongs to a team and the user is on the free role.
     */
    public void onClick(View v) {
        boolean restricted = false;
        if (teamBean != null) {
            restricted = !("team_creater".equals(teamBean.getMy_team_role()) || "team_manager".equals(teamBean.getMy_team_role()));
        }
        switch (v.getId()) {
            // The colour dialog opens with the keyboard hidden and preselects background_color.
            // Picking a colour applies it to the text at the cursor; on dismiss the keyboard
            // reopens after 200 ms.
            case R.id.clBackgroundColor:
                //颜色改变
                hintKbTwo();
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                ColorChoseDialog colorChoseDialog_back = new ColorChoseDialog(activity);
                colorChoseDialog_back.setType(false);
                colorChoseDialog_back.SetDefaultColor(background_color);
                colorChoseDialog_back.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color) {
                        binding.richEditText.setCommTextBackgroundColor(Color.parseColor(color));
                    }
                });
                colorChoseDialog_back.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //弹出输入法
                                SystemUtil.showKeyboard(activity, binding.richEditText);
                            }
                        }, 200);
                    }
                });
                colorChoseDialog_back.show();
                break;
            // Same flow as the background colour, but for text colour, preselecting font_color.
            case R.id.clTextColor:
                hintKbTwo();
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                ColorChoseDialog colorChoseDialog_font = new ColorChoseDialog(activity);
                colorChoseDialog_font.SetDefaultColor(font_color);
                colorChoseDialog_font.setType(true);
                colorChoseDialog_font.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color) {
                        binding.richEditText.setCommTextColor(Color.parseColor(color));
                    }
                });
                colorChoseDialog_font.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //弹出输入法
                                SystemUtil.showKeyboard(activity, binding.richEditText);
                            }
                        }, 200);
                    }
                });
                colorChoseDialog_font.show();
                break;
            // The back arrow leaves without saving while loading is unfinished, or when the note
            // is no longer stored and the editor is empty. Otherwise it saves in the background
            // and closes the screen.
            case R.id.ivBack:
                if (!isSyncComplete) {
                    finish();
                    return;
                }
                if (OrdinaryUntils.getInstance().selectNoteId(common_note.getNote_id()) == null) {
                    if (binding.richEditText.getText() == null) {
                        finish();
                        return;
                    } else {
                        if (StringUtils.isNull(binding.richEditText.getText().toString())) {
                            finish();
                            return;
                        }
                    }
                }
                onBackgroundSubmit();
                break;
            // The formatting buttons below change only the text at the cursor and are gated like
            // the colour buttons.
            case R.id.ivItalic:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.toggleItalic();
                break;
            case R.id.ivBold:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.setTextBold();
                break;
            case R.id.ivUnderline:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.toggleUnderline();
                break;
            case R.id.ivStrikethrough:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.toggleStrikethrough();
                break;
            case R.id.ivFontSziePlus:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.setTextSizeSugment(true);
                break;
            case R.id.ivFontSzieMin:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.setTextSizeSugment(false);
                break;
            // The menu needs the keyboard gone so its dropdown anchors to tvMenu without the
            // layout shifting.
            case R.id.tvMenu:
                hintKbTwo();
                ShowMenu(binding.tvMenu);
                break;
            // Adding an image first checks the role, then the VIP gate, then storage permission;
            // addPhoto runs only when every permission is granted.
            case R.id.tvAddImg:
                if (restricted) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                judgePermission();
                break;
            // Same background save as the back arrow, but with no ready check.
            case R.id.tvSubmit:
                onBackgroundSubmit();
                break;
            case R.id.tvSkin:
                hintKbTwo();
                // Records the current theme before the dialog changes it, for
                // ChangThemeTextColor's transition test.
                lastTheme = themeBean;
                SkinDialog skinDialog = new SkinDialog(activity, themeBean);
                skinDialog.setOnClickSkin(new SkinDialog.onClickSkin() {
                    @Override
                    public void SkinOnClick(boolean isOpenCustom, String theme, long custom_bg_color, String custom_style) {
                        // With a custom background, the current base theme name is kept and only
                        // custom fields change; otherwise the picked theme name is used. The
                        // result is resolved through ThemeUntil.getTheme before it is applied.
                        ThemeBean themeBean_bak = new ThemeBean();
                        if (isOpenCustom) {
                            themeBean_bak.setTheme(themeBean.getTheme());
                        } else {
                            themeBean_bak.setTheme(theme);
                        }
                        themeBean_bak.setCustom_style(custom_style);
                        themeBean_bak.setCustom_theme(isOpenCustom ? "on" : "off");
                        themeBean_bak.setCustom_bg_color(custom_bg_color);
                        ThemeBean bean = ThemeUntil.getTheme(activity, themeBean_bak);
                        setBackground(bean);
                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                            ToastUtil.show("更换主题成功");
                        }
                    }
                });
                // Places the skin dialog at the bottom of the screen at full width.
                WindowManager.LayoutParams lp_bottom = skinDialog.getWindow().getAttributes();
                skinDialog.getWindow().setGravity(Gravity.BOTTOM);
                skinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                skinDialog.getWindow().setAttributes(lp_bottom);
                skinDialog.show();
                break;
            case R.id.tvTop:
                // Toggles the pin state in the working copy only. top_at becomes the current time
                // when pinning and 0 when unpinning, and the change reaches storage with the next
                // save.
                boolean isTop = "on".equals(common_note.getTop());
                common_note.setTop(isTop ? "off" : "on");
                common_note.setTop_at(isTop ? 0 : SystemUtil.getlongcurrentTimeMillis());
                updateTopView(common_note);
                break;
            case R.id.tvDetails:
                // Opens the draft screen for this note, identified by team id, the "common_note"
                // type and note id.
                DraftNoteActivity.gotoActivity(activity, common_note.getTeam_id(), "common_note", common_note.getNote_id());
                break;
            case R.id.tvAbandon:
                DialogUtil.showCommDialog(activity, "放弃提示", "确定放弃草稿吗？放弃后未保存的草稿将会丢失且无法恢复。",
                        new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                // After confirmation, deletes this note's common_note draft and
                                // hides the banner; the editor text is left as it is.
                                DraftNoteModel draftNoteModel = DraftNoteUtils.getInstance().selectByModelId(common_note.getNote_id(),
                                        "common_note");
                                DraftNoteUtils.getInstance().delete(draftNoteModel);
                                binding.clDraft.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                break;
            // Undo and redo are gated like the formatting buttons and act on the editor's own
            // history.
            case R.id.tvRedo:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.redo();
                break;
            case R.id.tvUndo:
                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                    return;
                }
                binding.richEditText.undo();
                break;
            case R.id.llTitleLayout:
            case R.id.tvTitle:
                // Tapping the title opens renaming unless the member is restricted.
                hintKbTwo();
                if (restricted) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }
                showReNameDialog();
                break;
            default:
                break;

        }
    }

    /**
     * 后台保存
     */
    private void onBackgroundSubmit() {
        // The screen closes first, and the save runs on a new thread afterwards. localSave's
        // result is delivered through activity.runOnUiThread.
        activity.finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                localSave(new CommonCallBack() {
                    @Override
                    public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                        // The edited copy is compared with the row now stored, so a note deleted
                        // meanwhile is reported rather than written back.
                        OrdinaryBean common_note = OrdinaryUntils.getInstance().selectNoteId(local.getNote_id());
                        if (common_note == null) {
                            ToastUtil.show("该便签不存在");
                            return;
                        }
                        // An update is sent only when some field differs or the content changed.
                        // The note id is marked in LoadNoteShowUtil before the update and unmarked
                        // in all three outcomes, and the id is captured from local before the call
                        // so the same id is removed each time.
                        if (!StringUtils.contrastCommonBean(common_note, local) || isChangeContent) {
                            Event event = new Event();
                            event.setWhat("common_note_update");
                            EventBus.getDefault().post(event);
                            LoadNoteShowUtil.getInstance().add(local.getNote_id());
                            String old_note_id = local.getNote_id();
                            NoteOperationHelper.getInstance().updateCommonNote(local, dataBaseBean, isChangeContent,
                                    new NoteOperationHelper.UpdateCallBack() {
                                        @Override
                                        public void onFinish(OrdinaryBean common, boolean isServerSuccess) {
                                            LoadNoteShowUtil.getInstance().remove(old_note_id);
                                            if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                // The toast adds the local prefix when the server
                                                // part did not succeed.
                                                ToastUtil.show((isServerSuccess ? "" : "本地") + "修改成功");
                                            }
                                            // A successful update is recorded in the operation
                                            // history and announced once more, so lists refresh
                                            // with the final state.
                                            OperatingRecordUntils.getInstance().insertCommNote(common);
                                            Event event = new Event();
                                            event.setWhat("common_note_update");
                                            EventBus.getDefault().post(event);
                                        }

                                        @Override
                                        public void onDelete() {
                                            ToastUtil.show("便签不存在");
                                            LoadNoteShowUtil.getInstance().remove(old_note_id);
                                        }

                                        @Override
                                        public void onError(String errorMsg) {
                                            ToastUtil.show(errorMsg);
                                            LoadNoteShowUtil.getInstance().remove(old_note_id);
                                        }
                                    });
                        } else {
                            System.out.println("---------无修改------------");
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * 普通保存
     *
     * @param onFinish
     */
    private void onStageSubmit(CommonCallBack onFinish) {
        // Produces the edited copy through localSave without storing it; each caller decides what
        // to do with it.
        localSave(new CommonCallBack() {
            @Override
            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                onFinish.onFinish(local, isChangeContent);
            }
        });
    }

    //动态申请权限
    private void judgePermission() {
        // The cursor offset is saved before hiding the keyboard, because focus and selection can
        // change while the permission prompt and album are shown.
        SelectEnd = binding.richEditText.getSelectionEnd();
        hintKbTwo();
        // Requests read and write storage through the interceptor, which shows the rationale text.
        // addPhoto runs only when all requested permissions are granted, and a permanent denial
        // opens the app's permission settings.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").permission("android.permission.READ_EXTERNAL_STORAGE").interceptor(new PermissionInterceptor("访问相册需要申请存储权限")).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.e(BaseActivity.TAG, "onGranted: 获取权限成功！");
                    addPhoto();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    Log.e(BaseActivity.TAG,
                            "onDenied：被永久拒绝授权，请手动授予权限 ");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(activity, permissions);
                } else {
                    Log.e(BaseActivity.TAG, "onDenied: 权限获取失败");
                }
            }
        });
    }

    /**
     * A free-role user may hold only one image in a note. Otherwise the number left to pick is
     * Commom_Max_Image_Length minus the current count; for example, with a cap of 9 and 6 images
     * present, up to 3 can be picked. A free-role user picks one at a time.
     */
    public void addPhoto() {
        if (RoleCheckUtil.getImageSpanSize(binding.richEditText.getText()) >= 1 && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        }
        int max_count = 0;
        int count = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
        if (count >= KeyUtil.Commom_Max_Image_Length) {
            DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + KeyUtil.Commom_Max_Image_Length + "张,请删除其他图片后再操作",
                    false, new DialogUtil.OperateCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {

                        }
                    });
            return;
        } else {
            max_count = KeyUtil.Commom_Max_Image_Length - count;
        }
        EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")
                .setCount(RoleCheckUtil.isFree() ? 1 : max_count)
                .filter("gif")
                .setGif(true).start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Picked files are copied into app storage first; only the copies' paths
                        // are inserted, so the note never points at album files.
                        List<String> paths = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            paths.add(photos.get(i).path);
                        }
                        NoteImageUploadUtils.getInstance().copyFiles(paths, new NoteImageUploadUtils.CopyCallBack() {
                            @Override
                            public void onSuccess(List<String> result) {
                                insertImages(result);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void insertImages(List<String> result) {
        // Each image is inserted at the saved SelectEnd in a runnable posted to the editor. Each
        // gets a click listener that opens the image menu the same way loaded images do.
        for (int i = 0; i < result.size(); i++) {
            final int finalI = i;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.richEditText.addImage(StringUtils.getMagnify(result.get(finalI)), result.get(finalI),
                            SelectEnd, new OnImageNoteClickListener() {
                                @Override
                                public void onClick(String s, NoteSpan noteSpan) {
                                    binding.richEditText.setShowSoftInputOnFocus(false);
                                    hintKbTwo();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showMenuDialog(s, noteSpan);
                                        }
                                    }, 100);
                                }
                            });
                }
            });

        }
    }

    /**
     * Bottom sheet with five actions for one image span. Every action dismisses the sheet first.
     * Dismissing in any way turns the keyboard back on for focus, undoing the change made when the
     * image was tapped.
     */
    private void showMenuDialog(String url, NoteSpan noteSpan) {
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View viewDailog = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(viewDailog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
        TextView tvLineFeed = viewDailog.findViewById(R.id.tvLineFeed);
        TextView tvMagnify = viewDailog.findViewById(R.id.tvMagnify);
        TextView tvSave = viewDailog.findViewById(R.id.tvSave);
        TextView tvDetails = viewDailog.findViewById(R.id.tvDetails);
        TextView tvDelete = viewDailog.findViewById(R.id.tvDelete);
        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                binding.richEditText.ImageLineFeed();
            }
        });

        // Replaces the span with one at the size StringUtils.getMagnify(url) gives, with a fresh
        // click listener so the new span also opens this menu. StringUtils.setMagnify(url) is then
        // called with the same url.
        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                int max_left = url.length();
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(url), noteSpan, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String s, NoteSpan noteSpan) {
                        binding.richEditText.setShowSoftInputOnFocus(false);
                        hintKbTwo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showMenuDialog(s, noteSpan);
                            }
                        }, 100);
                    }
                });
                StringUtils.setMagnify(url);
            }
        });

        /**
         * 保存图片
         */
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Saving to the gallery needs the permission check to pass and the activity to be
                // still running.
                if (Util.getpermission(activity) && !activity.isFinishing()) {
                    DialogUtil.saveNewPicture(activity, url);
                }
            }
        });

        /**
         * 点击图片
         */
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Shows only this image in the full-screen preview; with one item the index is 0.
                List<ImageViewInfo> list = new ArrayList<ImageViewInfo>();
                ImageViewInfo rect = new ImageViewInfo(url);
                list.add(rect);
                GPreviewBuilder.from(activity)
                        .setData(list)
                        .setCurrentIndex((list.size() - 1))
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });

        /**
         * 删除
         */
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                int max_left = url.length();
                // Removes the span for this image from the editor.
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
     * 重命名
     */
    public void showReNameDialog() {
        // The title changes only in the working copy and the title bar; it is stored with the next
        // save.
        if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
            return;
        }
        EditTextDialog editTextDialog = new EditTextDialog(activity, common_note.getTitle());
        editTextDialog.setOnClickSkin(new EditTextDialog.onClickEdit() {
            @Override
            public void SkinOnClick(String content) {
                common_note.setTitle(content);
                updateTitleView(common_note);
            }
        });
        editTextDialog.setFocus();
        WindowManager.LayoutParams lp_bottom = editTextDialog.getWindow().getAttributes();
        editTextDialog.getWindow().setGravity(Gravity.CENTER);
        editTextDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextDialog.getWindow().setAttributes(lp_bottom);
        editTextDialog.show();
    }

    /**
     * 显示菜单
     */
    public void ShowMenu(View view) {
        // Builds the menu from the working copy's current flags. Items a restricted member cannot
        // use are flagged disabled, and tapping one shows the disable dialog instead.
        final boolean isTop = "on".equals(common_note.getTop());
        final boolean isPrivate = "on".equals(common_note.getPrivacy());
        final boolean isShow = "on".equals(common_note.getVisibility());
        boolean restricted = false;
        if (teamBean != null) {
            restricted = !("team_creater".equals(teamBean.getMy_team_role()) || "team_manager".equals(teamBean.getMy_team_role()));
        }
        List<MenuItemBean> menuItemBeans = new ArrayList<>();
        menuItemBeans.add(new MenuItemBean("重命名该便签", R.mipmap.pt_cmm, Gravity.CENTER_VERTICAL | Gravity.LEFT, restricted));
        MenuItemBean menuItemBean = new MenuItemBean(isPrivate ? "变为个人非私密便签"
                : "变为个人私密便签", R.mipmap.pt_sm, true);
        menuItemBean.setDisable(restricted);
        menuItemBeans.add(menuItemBean);
        menuItemBeans.add(new MenuItemBean("复制到", R.mipmap.pt_fz, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        menuItemBeans.add(new MenuItemBean("移动到", R.mipmap.pt_yd, Gravity.CENTER_VERTICAL | Gravity.LEFT, restricted));
        menuItemBeans.add(new MenuItemBean("分享", R.mipmap.pt_fx, Gravity.CENTER_VERTICAL | Gravity.LEFT, restricted));
        menuItemBeans.add(new MenuItemBean(isTop ? "取消置顶" : "置顶", isTop ? R.mipmap.pt_qxzd : R.mipmap.pt_zd, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        menuItemBeans.add(new MenuItemBean("导出当前便签", R.mipmap.pt_dc, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        menuItemBeans.add(new MenuItemBean("当前便签历史记录", R.mipmap.pt_lsjl, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        menuItemBeans.add(new MenuItemBean(isShow ? "隐藏该便签" : "显示该便签", R.mipmap.note_yc, Gravity.CENTER_VERTICAL | Gravity.LEFT));
        menuItemBeans.add(new MenuItemBean("删除该便签", R.mipmap.pt_sc, Gravity.CENTER_VERTICAL | Gravity.LEFT, restricted));

        DialogUtil.ShowRightTopMenuDialog(activity, view, menuItemBeans, Util.dp2px(activity, 210),
                new DialogUtil.MenuCallBack() {
                    @Override
                    public void onSelectData(MenuItemBean bean) {
                        if (bean.isDisable()) {
                            NoteJudgeUtils.showDisableDialog(activity, teamBean);
                            return;
                        }
                        // Actions are dispatched by label text, so every label in the list must
                        // match its case string exactly.
                        switch (bean.getContent()) {
                            case "重命名该便签":
                                showReNameDialog();
                                break;
                            case "变为个人私密便签":
                            case "变为个人非私密便签":
                                // On the free role a VIP dialog appears. A team note asks for
                                // confirmation, takes an edited copy, converts it to a private
                                // note through TeamNoteOperationHelper and closes. A personal note
                                // only toggles privacy in the working copy and refreshes the title
                                // icon.
                                if (RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_set_privacy_title_string));
                                    return;
                                } else {
                                    if (teamBean != null) {
                                        DialogUtil.showCommDialog(activity, "提示", "设为你的私密便签后，其他人将无法查看或共用此便签，是否确定将此便签设为你的私密便签？", true,
                                                "确定", "取消", new DialogUtil.OperateCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        onStageSubmit(new CommonCallBack() {
                                                            @Override
                                                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                                                OrdinaryBean common = local.clone();
                                                                TeamNoteOperationHelper.getInstance().note_modify_to_private(common, true,
                                                                        new NoteOperationHelper.UpdateNoteCallBack() {
                                                                            @Override
                                                                            public void onFinish(Object o, boolean isServerSuccess) {
                                                                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                                                    if (StringUtils.isNull(common.getServer_id())) {
                                                                                        ToastUtil.show("修改成功");
                                                                                    } else {
                                                                                        ToastUtil.show("本地修改成功");
                                                                                    }
                                                                                }
                                                                                finish();
                                                                            }

                                                                            @Override
                                                                            public void onError(String errorMsg) {
                                                                                ToastUtil.show(errorMsg);
                                                                            }
                                                                        });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFail() {

                                                    }
                                                });
                                        return;
                                    }
                                    boolean isPrivacy = "on".equals(common_note.getPrivacy());
                                    common_note.setPrivacy(isPrivacy ? "off" : "on");
                                    setTitleLeftIcon(themeBean, common_note);
                                }
                                break;
                            case "变为团队便签":
                                // Requires a login, then lets the user pick a folder and converts
                                // an edited copy into a team note before closing.
                                if (!RoleCheckUtil.isLogin()) {
                                    ToastUtil.show("请先登录");
                                    return;
                                }
                                NoteTypeUpdateDialog dialog = new NoteTypeUpdateDialog(activity, true, false);
                                dialog.setOnItemClickListener(new NoteTypeUpdateDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(FolderBean selectFolderBean) {
                                        onStageSubmit(new CommonCallBack() {
                                            @Override
                                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                                dialog.dismiss();
                                                OrdinaryBean common = local.clone();
                                                NoteOperationHelper.getInstance().modify_note_to_team(common, selectFolderBean,
                                                        new NoteOperationHelper.UpdateNoteCallBack() {
                                                            @Override
                                                            public void onFinish(Object o, boolean isServerSuccess) {
                                                                if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                                    if (isServerSuccess) {
                                                                        ToastUtil.show("修改成功");
                                                                    } else {
                                                                        ToastUtil.show("本地修改成功");
                                                                    }
                                                                }
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(String errorMsg) {
                                                                ToastUtil.show(errorMsg);
                                                                finish();
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                });
                                dialog.show();
                                break;
                            case "分享":
                                // Sharing needs a login, non-empty text and a network. It re-reads
                                // the stored note by note_id, because only an uploaded note, one
                                // with a server_id, can be shared.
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
                                OrdinaryBean noteBean = OrdinaryUntils.getInstance().selectNoteId(note_id);
                                if (noteBean == null) {
                                    ToastUtil.show("便签不存在");
                                    return;
                                }
                                if (StringUtils.isNull(noteBean.getServer_id())) {
                                    ToastUtil.show("当前便签未上传,请上传便签后再进行分享操作");
                                    return;
                                }
                                ShareNoteUtil.getInstance().CreateShareNoteDialog(noteShareBean, new ShareNoteUtil.SingleShareCallBack() {
                                    @Override
                                    public void onSuccess(NoteShareBean bean) {
                                        // The share dialog's result is completed with the stored
                                        // note's ids, title and type before the success dialog
                                        // shows it.
                                        bean.setTeam_id(noteBean.getTeam_id());
                                        bean.setNote_id(noteBean.getNote_id());
                                        bean.setNote_title(noteBean.getTitle());
                                        bean.setNote_type("common_note");
                                        ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(bean);
                                    }

                                    @Override
                                    public void onFailed(String Content) {
                                        ToastUtil.show(Content);
                                    }
                                });
                                break;
                            case "置顶":
                            case "取消置顶":
                                // Same pin toggle as the title-bar button, changing only the
                                // working copy.
                                boolean istop = "on".equals(common_note.getTop());
                                common_note.setTop(istop ? "off" : "on");
                                common_note.setTop_at(istop ? 0 : SystemUtil.getlongcurrentTimeMillis());
                                updateTopView(common_note);
                                break;
                            case "导出当前便签":
                                // Export opens only when storage permission is held and the
                                // activity is still running.
                                if (Util.getpermission(activity) && !activity.isFinishing()) {
                                    showExportDialog();
                                }
                                break;
                            case "当前便签历史记录":
                                // History is looked up by team id and note id.
                                HistoryActivity.gotoActivity(activity, common_note.getTeam_id(), common_note.getNote_id());
                                break;
                            case "复制到":
                                NoteCopyDialog copyDialog = new NoteCopyDialog(activity);
                                copyDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(FolderBean selectFolderBean) {
                                        // Copying into a team folder, one whose team id is neither
                                        // empty nor FolderKeyUtils.user, needs a paid role. A
                                        // free-role user with 10 or more notes is also stopped.
                                        if (StringUtils.isNotNull(selectFolderBean.getTeam_id()) &&
                                                !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())
                                                && RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }
                                        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                            return;
                                        }
                                        onStageSubmit(new CommonCallBack() {
                                            @Override
                                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                                // The copy is made from the edited copy, so unsaved
                                                // changes are included; the working note itself is
                                                // not stored here.
                                                copyDialog.dismiss();
                                                NoteOperationHelper.getInstance().copyCommonNote(local, selectFolderBean,
                                                        new NoteOperationHelper.CopyCallBack() {
                                                            @Override
                                                            public void onFinish(OrdinaryBean common_note) {
                                                                DialogUtil.showCommDialog(activity, "提示", "操作成功，是否前往查看？",
                                                                        Color.parseColor("#2B96FE"), new DialogUtil.OperateCallBack() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                // To navigate to the copy, iteam resolves to the
                                                                                // target team record or to the user record, and obj
                                                                                // to the chosen folder or that owner's default
                                                                                // folder. Either one being null stops navigation
                                                                                // with a toast.
                                                                                Object iteam = null;
                                                                                Object obj = null;
                                                                                if (!StringUtils.isNull(selectFolderBean.getTeam_id()) &&
                                                                                        !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())) {
                                                                                    iteam = ContactManagementUtils.getInstance().selectTeamId(selectFolderBean.getTeam_id());
                                                                                    if (StringUtils.isNull(selectFolderBean.getFolder_id())) {
                                                                                        obj = iteam == null ? null : ((ContactManagementBean) iteam).getDefault_folder_setting_bean();
                                                                                    } else {
                                                                                        obj = selectFolderBean;
                                                                                    }
                                                                                } else {
                                                                                    iteam = UserMessageHelper.getInstance().getUserMessageBean();
                                                                                    if (StringUtils.isNull(selectFolderBean.getFolder_id())) {
                                                                                        obj = iteam == null ? null : ((UserMessageBean) iteam).getDefault_folder_setting_bean();
                                                                                    } else {
                                                                                        obj = selectFolderBean;
                                                                                    }
                                                                                }
                                                                                if (iteam == null) {
                                                                                    ToastUtil.show("该团队不存在");
                                                                                    return;
                                                                                }
                                                                                if (obj == null) {
                                                                                    ToastUtil.show("该文件夹不存在");
                                                                                    return;
                                                                                }
                                                                                ModelHelper.getInstance().setNodeFolderSelect(obj, iteam);
                                                                                finish();
                                                                            }

                                                                            @Override
                                                                            public void onFail() {

                                                                            }
                                                                        });

                                                            }

                                                            @Override
                                                            public void onError(String errorMsg) {
                                                                ToastUtil.show(errorMsg);
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                });
                                copyDialog.show();
                                break;
                            case "移动到":
                                // A team note cannot be moved by a free-role user; the target
                                // checks then match those for copying.
                                if (StringUtils.isNotNull(common_note.getTeam_id()) && RoleCheckUtil.isFree()) {
                                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                    return;
                                }
                                NoteCopyDialog moveDialog = new NoteCopyDialog(activity);
                                moveDialog.setOnItemClickListener(new NoteCopyDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(FolderBean selectFolderBean) {
                                        moveDialog.dismiss();
                                        if (StringUtils.isNotNull(selectFolderBean.getTeam_id()) &&
                                                !FolderKeyUtils.user.equals(selectFolderBean.getTeam_id())
                                                && RoleCheckUtil.isFree()) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                                            return;
                                        }
                                        if (RoleCheckUtil.isFree() && RoleCheckUtil.getNoteSize() >= 10) {
                                            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_copy_or_move_note_string));
                                            return;
                                        }
                                        onStageSubmit(new CommonCallBack() {
                                            @Override
                                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                                moveDialog.dismiss();
                                                // A target in the same team as the note moves it
                                                // within that owner. Any other target uses
                                                // note_move_Leap_model. The note is cast to String
                                                // equality, so the target's team id must not be null
                                                // here.
                                                if (selectFolderBean.getTeam_id().equals(local.getTeam_id())) {
                                                    NoteOperationHelper.getInstance().moveCommonNote(local, selectFolderBean,
                                                            new NoteOperationHelper.CopyCallBack() {
                                                                @Override
                                                                public void onFinish(OrdinaryBean common_note) {
                                                                    // The success toast says the move was local when the
                                                                    // note has no server_id, or when its status string
                                                                    // converted by ConversionBean contains the move
                                                                    // error key.
                                                                    String prompt = StringUtils.isNull(common_note.getServer_id()) ? "本地移动成功" : "移动成功";
                                                                    if (!StringUtils.isNull(common_note.getServer_id())) {
                                                                        if (ConversionBean.StatusConversion(common_note.getStandbyString2()).contains(ErrorKeyUtils.move)) {
                                                                            prompt = "本地移动成功";
                                                                        }
                                                                    }
                                                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                                        ToastUtil.show(prompt);
                                                                    }
                                                                    finish();
                                                                }

                                                                @Override
                                                                public void onError(String errorMsg) {
                                                                    ToastUtil.show(errorMsg);
                                                                }
                                                            });
                                                } else {
                                                    NoteOperationHelper.getInstance().note_move_Leap_model(local, selectFolderBean,
                                                            new NoteOperationHelper.UpdateNoteCallBack() {
                                                                @Override
                                                                public void onFinish(Object o, boolean isServerSuccess) {
                                                                    if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                                        if (isServerSuccess) {
                                                                            ToastUtil.show("移动成功");
                                                                        } else {
                                                                            ToastUtil.show("本地移动成功");
                                                                        }
                                                                    }
                                                                    finish();
                                                                }

                                                                @Override
                                                                public void onError(String errorMsg) {
                                                                    ToastUtil.show(errorMsg);
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                });
                                moveDialog.show();
                                break;
                            case "隐藏该便签":
                            case "显示该便签":
                                // Visibility is set from the tapped label, only in the working
                                // copy.
                                common_note.setVisibility(bean.getContent().equals("显示该便签") ?
                                        "on" : "off");
                                break;
                            case "变为个人便签":
                                // Takes an edited copy and converts it back to a personal note,
                                // then closes.
                                onStageSubmit(new CommonCallBack() {
                                    @Override
                                    public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                        OrdinaryBean common = local.clone();
                                        TeamNoteOperationHelper.getInstance().note_modify_to_private(common, false,
                                                new NoteOperationHelper.UpdateNoteCallBack() {
                                                    @Override
                                                    public void onFinish(Object o, boolean isServerSuccess) {
                                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                            if (isServerSuccess) {
                                                                ToastUtil.show("修改成功");
                                                            } else {
                                                                ToastUtil.show("本地修改成功");
                                                            }
                                                        }
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(String errorMsg) {
                                                        ToastUtil.show(errorMsg);
                                                    }
                                                });
                                    }
                                });
                                break;
                            case "删除该便签":
                                // After confirmation, the working copy, not an edited clone, is
                                // passed to deleteCommonNote, and the screen closes on success.
                                DialogUtil.showCommDialog(activity, "删除", "确定删除吗？数据可在回收站中找回。",
                                        true, "确定", "取消",
                                        new DialogUtil.OperateCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                NoteOperationHelper.getInstance().deleteCommonNote(common_note, new NoteOperationHelper.CopyCallBack() {
                                                    @Override
                                                    public void onFinish(OrdinaryBean deleteCommonNote) {
                                                        if (BaseApplication.getInstance().isShow_operate_toast()) {
                                                            ToastUtil.show("删除成功");
                                                        }
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(String errorMsg) {
                                                        ToastUtil.show(errorMsg);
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


    /**
     * 显示导出对话框
     */
    private void showExportDialog() {
        // Export is a paid feature; a free-role user sees the VIP dialog instead.
        if (RoleCheckUtil.isFree()) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_daochu_title_string));
            return;
        }
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View viewDailog = LayoutInflater.from(context).inflate(R.layout.dialog_export_layout, null);
        dialog.setContentView(viewDailog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp_bottom = window.getAttributes();
        lp_bottom.windowAnimations = R.style.dialogStyle;
        lp_bottom.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp_bottom.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp_bottom.gravity = Gravity.BOTTOM;
        lp_bottom.horizontalMargin = Util.dip2px(activity, 10.0f);
        window.setAttributes(lp_bottom);
        dialog.show();
        LinearLayout llZip = viewDailog.findViewById(R.id.llZip);
        LinearLayout llTXT = viewDailog.findViewById(R.id.llTXT);
        LinearLayout llWord = viewDailog.findViewById(R.id.llWord);
        TextView tvSubmit = viewDailog.findViewById(R.id.tvSubmit);
        //添加三个选额
        List<LinearLayout> unitLvayoyut = new ArrayList<>();
        unitLvayoyut.add(llZip);
        unitLvayoyut.add(llTXT);
        unitLvayoyut.add(llWord);
        TextView tvZip = viewDailog.findViewById(R.id.tvZip);
        TextView tvTxt = viewDailog.findViewById(R.id.tvTxt);
        TextView tvWord = viewDailog.findViewById(R.id.tvWord);
        List<TextView> unitTextView = new ArrayList<>();
        unitTextView.add(tvZip);
        unitTextView.add(tvTxt);
        unitTextView.add(tvWord);
        // The chosen export option: 0 for none yet, 1 for the first (zip) row, 2 for text, 3 for
        // the word row. Each row resets every row's style through setNormalBg before highlighting
        // itself and the submit button.
        final int[] max_unit = {0};
        llZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormalBg(unitLvayoyut, unitTextView);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check,
                        null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llZip.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg,
                        null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvZip.setTextColor(activity.getResources().getColor(R.color.white));
                }
                max_unit[0] = 1;
            }
        });
        llTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormalBg(unitLvayoyut, unitTextView);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check,
                        null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llTXT.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg,
                        null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvTxt.setTextColor(activity.getResources().getColor(R.color.white));
                }
                max_unit[0] = 2;
            }
        });

        llWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNormalBg(unitLvayoyut, unitTextView);
                tvSubmit.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.login_bt_check,
                        null));
                tvSubmit.setTextColor(activity.getResources().getColor(R.color.white));
                llWord.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.monthly_item_check_bg,
                        null));
                if (SPUtil.getBoolean(KeyUtil.isNight)) {
                    tvWord.setTextColor(activity.getResources().getColor(R.color.white));
                }
                max_unit[0] = 3;
            }
        });

        /**
         * 提交
         */
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with nothing chosen only shows a toast and keeps the dialog open.
                if (max_unit[0] == 0) {
                    ToastUtil.show("请选择导出方式");
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (max_unit[0]) {
                    case 1:
                        // Options 1 and 2 set the flags, then take an edited copy and hand it to
                        // submit(). The flags must be set before onStageSubmit, because submit()
                        // reads them in the callback.
                        isExport = true;
                        isZip = true;
                        isTxt = false;
                        onStageSubmit(new CommonCallBack() {
                            @Override
                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                submit(local);
                            }
                        });
                        HideExPort();
                        break;
                    case 2:
                        isExport = true;
                        isZip = false;
                        isTxt = true;
                        onStageSubmit(new CommonCallBack() {
                            @Override
                            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                                submit(local);
                            }
                        });
                        HideExPort();
                        break;
                    case 3:
                        // Option 3 goes through the export handler, which renders the screen to an
                        // image instead of calling submit().
                        ShowExPort();
                        Message message = new Message();
                        message.what = 0;
                        export.sendMessage(message);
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
     * 获取异步的bitmap
     */
    private Bitmap[] getBitMap() {
        // Slot 0 takes a TextView child of myScroll and slot 2 any other child; slot 1 is left for
        // the editor, which the handler fills. The loop runs only while myScroll holds at most
        // three children, and a later child of the same kind overwrites an earlier one.
        Bitmap[] bitmaps1 = new Bitmap[3];
        for (int i = 0; binding.myScroll.getChildCount() <= 3 && i < binding.myScroll.getChildCount(); i++) {
            if (binding.myScroll.getChildAt(i) instanceof TextView) {
                bitmaps1[0] = getContentViewToBitmap(binding.myScroll.getChildAt(i));
            } else {
                bitmaps1[2] = getContentViewToBitmap(binding.myScroll.getChildAt(i));
            }
        }
        return bitmaps1;
    }

    //异步导出需要的handle
    Handler export = new Handler(new Handler.Callback() {
        // Message 0 shows a new loading dialog, disables the editor and renders on a worker
        // thread: header and footer, then the editor, stacked vertically into one bitmap. That
        // image is saved with a timestamp name and message 1 is sent with the name. Message 1
        // restores the editor, clears myScroll and opens a share chooser for the image.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(activity)
                            .setMessage("解析中...")
                            .setCancelable(false)
                            .setCancelOutside(false);
                    loadDialog = builder.create();
                    loadDialog.show();
                    binding.richEditText.setEnabled(false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String path = SystemUtil.getcurrentTimeMillis() + ".png";
                            Bitmap[] bitmaps = getBitMap();
                            bitmaps[1] = getContentViewToBitmap(binding.richEditText);
                            Bitmap bitmap = BitmapUtils.mosaicBitmapVertical(bitmaps);
                            BitmapUtils.saveImageToGallery(path, activity, bitmap);
                            Message message2 = new Message();
                            message2.what = 1;
                            message2.obj = path;
                            export.sendMessage(message2);
                        }
                    }).start();
                    break;
                case 1:
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    binding.richEditText.setEnabled(true);
                    binding.myScroll.removeAllViews();
                    binding.myScroll.setVisibility(View.GONE);
                    File file = new File(KeyUtil.appFile, (String) msg.obj);
                    if (TextUtils.isEmpty(file.getPath())) {
                        ToastUtil.show("文件不存在，请重新选择");
                        return false;
                    }
                    Uri uri;
                    // Below Android N, and not on HarmonyOS, a plain file Uri is used; otherwise
                    // the file is exposed through the app's FileProvider authority.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(context, "com.solbeto.aiyanote" +
                                ".fileprovider", file);
                    }
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);
                    share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
                    share_intent.setType("image/*");
                    context.startActivity(Intent.createChooser(share_intent, "分享"));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 将View转换成Bitmap
     *
     * @return Bitmap
     */
    private Bitmap getContentViewToBitmap(View parentView) {
        parentView.setDrawingCacheEnabled(true);
        // 获取绘图缓存
        Bitmap chbit = parentView.getDrawingCache();
        if (chbit == null) {
            try {
                chbit = Bitmap.createBitmap(parentView.getWidth(),
                        parentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(chbit);
                parentView.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (chbit == null) {
            return null;
        }
        // The cache bitmap is copied before the cache is switched off, since turning off the cache
        // can release the bitmap it returned.
        Bitmap bitmap_bak = Bitmap.createBitmap(chbit);
        parentView.setDrawingCacheEnabled(false);
        Bitmap bitmap = Bitmap.createBitmap(bitmap_bak.getWidth(),
                bitmap_bak.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ThemeBean themeBean_bak = ThemeUntil.getTheme(activity, themeBean);
        canvas.drawColor(SPUtil.getBoolean(KeyUtil.isNight) ? activity.getResources().getColor(R.color.main_layout_bg) :
                Color.parseColor(themeBean_bak.getContentcolor()));
        canvas.drawBitmap(bitmap_bak, 0, 0, null);
        return bitmap;
    }

    /**
     * 重置背景
     *
     * @param layouts
     * @param textViews
     */
    private void setNormalBg(List<LinearLayout> layouts, List<TextView> textViews) {
        // Clears each option's background and resets its text to black, so only the tapped option
        // stays highlighted.
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setBackground(null);
        }
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * 显示
     */
    private void ShowExPort() {
        // Makes the container visible only while it is empty.
        if (binding.myScroll.getChildCount() >= 1) {
            return;
        }
        binding.myScroll.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    private void HideExPort() {
        // Clears the container and hides it.
        binding.myScroll.removeAllViews();
        binding.myScroll.setVisibility(View.GONE);
    }

    /**
     * 本地保存
     *
     * @param commonCallBack
     */
    private void localSave(CommonCallBack commonCallBack) {
        // Serialises the editor text into stored content using the current theme and the editor's
        // measured width. The returned font list is not used here; only the content string goes on
        // to assembleLocalData.
        NoteImageUploadUtils.getInstance().localCopyNoteImage(true, themeBean,
                binding.richEditText.getText(), binding.richEditText.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
                    @Override
                    public void onSuccess(String contentStr, List<FontBean> fonts) {
                        assembleLocalData(contentStr, commonCallBack);
                    }
                });
    }

    /**
     * 组装本地数据
     *
     * @param contentStr
     * @param commonCallBack
     */
    private void assembleLocalData(String contentStr, CommonCallBack commonCallBack) {
        // Builds the edited copy from a clone of the working note with the new content, then
        // applies the current theme through getCustomThemeBean. An empty title is filled from the
        // text, skipping image spans.
        OrdinaryBean commonBean = common_note.clone();
        commonBean.setContent(contentStr);
        OrdinaryBean finalCloneBean = (OrdinaryBean) ThemeUntil.getCustomThemeBean(commonBean, themeBean);
        if (StringUtils.isNull(finalCloneBean.getTitle())) {
            finalCloneBean.setTitle(StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText()));
        }
        //判断内容是否有修改
        boolean isChangeContent = false;
        // The content counts as changed when text or styles differ from the rootEditable snapshot.
        // local_at is moved to now only then, while update_at moves on every save; initData
        // compares local_at when deciding between the server and local copies.
        if (binding.richEditText.getText() != null && (!SpannableComparator.areStylesEqual(binding.richEditText.getText(), rootEditable))) {
            isChangeContent = true;
            finalCloneBean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        }
        finalCloneBean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        final boolean finalIsChangeContent = isChangeContent;
        // The callback always runs on the UI thread, even when localSave was started from
        // onBackgroundSubmit's worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonCallBack.onFinish(finalCloneBean, finalIsChangeContent);
            }
        });
    }


    /**
     * Acts on the flags set before the stage save: either the share path, which needs a network
     * and an uploaded note, or an export path. The text export writes the plain text to
     * "<title>-<millis>.txt" under KeyUtil.appFile and opens a share chooser. The other export
     * goes through ExportUtils with isZip set to false just before the call.
     */
    private void submit(OrdinaryBean local) {
        if (isShare) {
            isShare = false;
            if (!NetUtil.isNetConnected(activity)) {
                ToastUtil.show("未检测到网络连接,请检查网络正常后再进行操作。");
                return;
            }
            if (Util.isLocal(local.getServer_id())) {
                ToastUtil.show("当前便签未上传，请上传后再进行操作。");
                return;
            }
            if (noteShareBean == null) {
                noteShareBean = new NoteShareBean();
            }
            noteShareBean.setTeam_id(local.getTeam_id());
            noteShareBean.setNote_id(local.getNote_id());
            noteShareBean.setNote_title(local.getTitle());
            noteShareBean.setNote_type("common_note");
            // The share success dialog opens 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareNoteUtil.getInstance().ShowCreateSuccessfulShareNoteDialog(noteShareBean);
                }
            }, 300);
        } else if (isExport) {
            isExport = false;
            if (isTxt) {
                isTxt = false;
                StringBuilder path = new StringBuilder(local.getTitle()).append("-" + System.currentTimeMillis()).append(".txt");
                File file = new File(KeyUtil.appFile, path.toString());
                String txt = StringUtils.getCopyContent(local.getContent());
                FileUtils.saveAsFileWriter(file.getPath(), txt);
                if (TextUtils.isEmpty(file.getPath())) {
                    ToastUtil.show("文件不存在，请重新选择");
                    return;
                }
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !SystemUtil.isHarmonyOs()) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(activity, "com.solbeto.aiyanote" +
                            ".fileprovider", file);
                }

                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
                share_intent.setType("*/*");
                activity.startActivity(Intent.createChooser(share_intent, "分享"));
                ToastUtil.show("保存路径为" + file);
            } else {
                //导出
                isZip = false;
                ExportUtils.getInstance().ExportCommNote(local.getNote_id(), isZip, new ExportUtils.CallBack() {
                    @Override
                    public void onSuccess(String filePathName) {
                        isExport = false;
                        ToastUtil.show("保存路径为" + filePathName);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.show("保存失败");
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        }
    }

    /**
     * Saves only a fully loaded, non-empty note, and only when this is the app's last open
     * activity. A changed personal note, or a team note never uploaded, is marked with the content
     * change flag and stored. A changed uploaded team note is kept as a background draft instead,
     * so the shared version is not overwritten.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!isSyncComplete) {
            return;
        }
        if ((binding.richEditText.getText() == null)) {
            return;
        }

        if (StringUtils.isNull(binding.richEditText.getText().toString())) {
            return;
        }

        if (BaseApplication.getInstance().getActivityCount() > 1) {
            return;
        }

        localSave(new CommonCallBack() {
            @Override
            public void onFinish(OrdinaryBean local, boolean isChangeContent) {
                OrdinaryBean common_note = OrdinaryUntils.getInstance().selectNoteId(local.getNote_id());
                if (common_note == null) {
                    return;
                }
                if (isChangeContent) {
                    System.out.println("---------有修改------------");
                    if (StringUtils.isNull(local.getTeam_id())) {
                        ConversionBean.setLocalUpdataData(local, ErrorKeyUtils.content);
                        OrdinaryUntils.getInstance().insert(local);
                    } else {
                        if (StringUtils.isNull(local.getServer_id())) {
                            ConversionBean.setLocalUpdataData(local, ErrorKeyUtils.content);
                            OrdinaryUntils.getInstance().insert(local);
                        } else {
                            DraftNoteModel draftNoteModel = new DraftNoteModel();
                            draftNoteModel.setModel_id(local.getNote_id());
                            draftNoteModel.setMode_type("common_note");
                            draftNoteModel.setNote_content(local.getContent());
                            draftNoteModel.setSave_type("background");
                            draftNoteModel.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
                            draftNoteModel.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
                            DraftNoteUtils.getInstance().insert(draftNoteModel);
                        }
                    }
                } else {
                    System.out.println("---------无修改------------");
                }
            }
        });
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on the main thread. A history recovery for this note, matched by server id or local id,
     * reloads the note, its theme and its content. A finished draft for this note reloads the
     * content, and a deleted draft hides the banner; both are matched on team id, note id and the
     * "common_note" type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String what = event.getWhat();
        if ("common_note_history_recover".equals(what)) {
            if (event.getObjectData() instanceof OperatingRecordBean) {
                OperatingRecordBean bean = (OperatingRecordBean) event.getObjectData();
                if (bean == null) {
                    return;
                }
                if (common_note.getNote_id().equals(bean.getServer_id()) || common_note.getNote_id().equals(bean.getLocal_id())) {
                    // The recovered record is read by its local id when it has no server id, and
                    // by its server id otherwise.
                    String note_id = Util.isLocal(bean.getServer_id()) ? bean.getLocal_id() : bean.getServer_id();
                    OrdinaryBean common_note = OrdinaryUntils.getInstance().selectNoteId(note_id);
                    if (common_note != null) {
                        this.common_note = common_note.clone();
                        dataBaseBean = common_note.clone();
                        themeBean = ThemeUntil.getTheme(activity, this.common_note);
                        // Reloading runs the content chain again, which clears isSyncComplete
                        // until the new snapshot is taken.
                        loadNoteJudgeData(this.common_note);
                        setBackground(themeBean);
                    }
                }
            }
        }
        if (EventKeyUtils.draft_over.equals(what)) {
            if (event.getObjectData() != null && event.getObjectData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) event.getObjectData();
                String team_id = jsonObject.getString("team_id");
                String chunk_id = jsonObject.getString("chunk_id");
                String chunk_type = jsonObject.getString("chunk_type");
                // team_id and chunk_id are compared as strings, so both must be present in the
                // event's JSON.
                if (team_id.equals(this.common_note.getTeam_id()) && chunk_id.equals(this.common_note.getNote_id())
                        && chunk_type.equals("common_note")) {
                    OrdinaryBean common_note = OrdinaryUntils.getInstance().selectNoteId(chunk_id);
                    if (common_note == null) {
                        ToastUtil.show("该便签不存在");
                        finish();
                        return;
                    }
                    this.common_note = common_note.clone();
                    dataBaseBean = common_note.clone();
                    loadNoteJudgeData(this.common_note);
                }

            }
        }
        if (EventKeyUtils.draft_delete.equals(what)) {
            if (event.getObjectData() != null && event.getObjectData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) event.getObjectData();
                String team_id = jsonObject.getString("team_id");
                String chunk_id = jsonObject.getString("chunk_id");
                String chunk_type = jsonObject.getString("chunk_type");
                if (team_id.equals(this.common_note.getTeam_id()) && chunk_id.equals(this.common_note.getNote_id())
                        && chunk_type.equals("common_note")) {
                    binding.clDraft.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Leaves without saving while loading is unfinished or the loading dialog is showing;
     * otherwise saves in the background and closes, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        if (!isSyncComplete) {
            finish();
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            finish();
            return;
        }
        onBackgroundSubmit();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown, so the IME does not stay open over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindow() != null && getWindow().getDecorView() != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the edited copy built by assembleLocalData, not yet stored, with a flag telling
     * whether the text or styles changed since the snapshot. It is always called on the UI thread.
     */
    public interface CommonCallBack {
        void onFinish(OrdinaryBean commonBean, boolean isChangeContent);
    }


}
