/*
 * Displays one saved history version of an ordinary note as read-only content, and lets the user
 * restore that version from the submit button. getBundle parses the launching intent's
 * operation-record JSON into the note before any view work happens. assignViews then fills the
 * header, applies theme colours through setBackground and starts loadNoteJudge. loadNoteJudge
 * downloads any images missing from KeyUtil.appFile and then calls loadNoteJudgeData, which builds
 * spans item by item in LoopShowEdit. insertCompleted writes the spans into the editor, sets the
 * length filter, disables editing and hides the loading overlay.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.previewlibrary.ZoomMediaLoader;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.databinding.PreviewOrdinaryEditActivityBinding;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.HistoryDataUtils;
import com.solbeto.aiyanote.untils.ImagePreviewLoader;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.LocalHistoryDataUtils;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 预览普通笔记历史记录的界面
 */
public class PreviewOrdinaryActivity extends BaseActivity {

    /**
     * View binding for preview_ordinary_edit_activity; it is created in onCreate after getBundle,
     * so every method except getBundle can use it.
     */
    private PreviewOrdinaryEditActivityBinding binding;
    private OrdinaryBean bean;
    /**
     * Header views recoloured as a group by setBackground: TextViews get a text colour and
     * ImageViews a colour filter. It is filled in assignViews and must be populated before
     * setBackground runs.
     */
    private List<Object> objectViews;
    /**
     * Raw operation-record JSON from the intent, kept unparsed so the restore click can rebuild an
     * OperatingRecordBean from it.
     */
    private String Op = "";
    /**
     * Chooses the restore path: LocalHistoryDataUtils when true, HistoryDataUtils otherwise. It
     * also skips the free-account check for local history.
     */
    private boolean isLocal = false;
    private ContactManagementBean teamBean;
    /**
     * When true, the restore click shows the disable dialog for teamBean instead of restoring.
     */
    private boolean isDisable;
    private ThemeBean themeBean;
    private ThemeBean lastTheme;
    /**
     * Reset to false when a content load starts, and set true only in the runnable posted at the
     * end of insertCompleted, after the overlay is hidden.
     */
    private boolean isSyncComplete = false;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before assignViews, because assignViews, setBackground and loadNoteJudge all
        // dereference the bean parsed here.
        getBundle();
        binding = DataBindingUtil.setContentView(this, R.layout.preview_ordinary_edit_activity);
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());

        assignViews();
    }

    private void assignViews() {
        binding.tvSubmit.setText("恢复");
        binding.tvSubmit.setBackgroundResource(R.mipmap.fast_submit_bg);
        // Resolved once from the note and reused for the overlay colour, setBackground and
        // ChangThemeTextColor.
        themeBean = ThemeUntil.getTheme(activity, bean);
        binding.tlvLoading.setBackgroundColor( getThemeTitleColor(themeBean));
        // The overlay stays visible until insertCompleted's posted runnable hides it, which covers
        // any image downloads and span building.
        binding.tlvLoading.setVisibility(View.VISIBLE);
        if (objectViews == null) {
            objectViews = new ArrayList<>();
        }
        // These three views are the ones setBackground recolours, so they are registered before
        // setBackground is called below.
        objectViews.add(binding.ivBack);
        objectViews.add(binding.tvTitle);
        objectViews.add(binding.tvTop);

        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        updateView(bean);
        setBackground(themeBean);
        // Starts the content load last, after the header and theme are in place, so text colours
        // in insertCompleted use the resolved theme.
        loadNoteJudge(bean);

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free accounts may not restore cloud history. Local history skips this check, and
                // the dialog ends the click.
                if(!isLocal && RoleCheckUtil.isFree()){
                    DialogUtil.showVipProblemDialog(activity,activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }

                // Checked after the account check, so a free account restoring cloud history sees
                // the account dialog first.
                if (isDisable) {
                    NoteJudgeUtils.showDisableDialog(activity, teamBean);
                    return;
                }

                // The record is re-parsed from the stored JSON on each click rather than kept as a
                // field.
                OperatingRecordBean operatingRecordBean = JsonUtil.getBean(Op, OperatingRecordBean.class);

                if(isLocal){
                    // On success both branches broadcast the recovered record, show a toast and
                    // close the screen. The local branch shows the returned file path as its toast
                    // text.
                    LocalHistoryDataUtils.getInstance().RecoverNote(operatingRecordBean, new LocalHistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String filepath) {
                            HistoryActivity.sendHistoryNoteBroadcast(activity, operatingRecordBean);
                            ToastUtil.show(filepath);
                            finish();
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            // Failures are posted to etImage with what = 2, whose handler shows
                            // msg.obj as a toast on the thread that owns the handler.
                            Message message =new Message();
                            message.obj = errorMsg;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                }else{
                    // Cloud restore; its success toast is fixed text rather than the callback's
                    // file path.
                    HistoryDataUtils.getInstance().RecoverNote(operatingRecordBean, new HistoryDataUtils.CallBack() {
                        @Override
                        public void onSuccess(String filepath) {
                            HistoryActivity.sendHistoryNoteBroadcast(activity, operatingRecordBean);
                            ToastUtil.show("恢复成功");
                            finish();
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            Message message =new Message();
                            message.obj = errorMsg;
                            message.what = 2;
                            etImage.sendMessage(message);
                        }
                    });
                }

            }
        });
    }

    /**
     * Splits the note's image keys into ones already on disk and ones that are missing. For
     * example, keys [a, b] with only a on disk yields pathList [b], so only b is downloaded before
     * rendering.
     */
    private void loadNoteJudge(OrdinaryBean common_note) {
        isSyncComplete = false;
        List<String> imageurls = StringUtils.getImageList(common_note.getContent());

        List<String> pathList = new ArrayList<>();

        for (int i = 0; i < imageurls.size(); i++) {
            String object_key = imageurls.get(i);

            File newFile = new File(KeyUtil.appFile,object_key);
            // A key counts as missing when no file of that name exists under KeyUtil.appFile,
            // which is the same directory LoopShowEdit reads images from.
            if (!Util.fileIsExists(newFile)) {
                pathList.add(imageurls.get(i));
            }
        }

        // Rendering waits for downloads only when at least one image is missing; otherwise it
        // starts at once.
        if (pathList.size() > 0) {
            downloadImages(common_note, pathList);
        } else {
            loadNoteJudgeData(common_note);
        }

    }

    /**
     * Downloads the given object keys into KeyUtil.appFile, records completed ones in the image
     * table, and then renders the note. Rendering is started from the all-completed callback only.
     */
    private void downloadImages(OrdinaryBean common_note, List<String> object_keys) {


        // imageUrls and imagePaths are index-aligned: URL i downloads to path i. imageMap maps
        // each path back to its object key, and repeated keys collapse to one map entry.
        List<String> imagePaths = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        Map<String, String> imageMap = new LinkedHashMap<>();
        for (int i = 0; i < object_keys.size(); i++) {
            String object_key = object_keys.get(i);
            File newFile = new File(KeyUtil.appFile,object_keys.get(i));
            imagePaths.add(newFile.getPath());
            // Each key is turned into a download URL by AliOssUtil; the local target is the key's
            // file name under KeyUtil.appFile.
            String url = AliOssUtil.getInstance().getUrl(object_key);
            imageUrls.add(url);
            imageMap.put(newFile.getPath(), object_keys.get(i));
        }

        int[] successNumber = {0};
        new MultiImageDownloadHelper.Builder()
                .addImages(imageUrls, imagePaths)
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onAllDownloadCompleted(List<String> downloadedUrls, List<Integer> failedIndexes) {
                        List<AliOssImageModel> aliOssImageModels = new ArrayList<>();
                        for (int i = 0; i < downloadedUrls.size(); i++) {
                            AliOssImageModel aliOssImageModel = new AliOssImageModel();
                            if (imageMap.containsKey(downloadedUrls.get(i))) {
                                aliOssImageModel.setAli_oss_object_key(imageMap.get(downloadedUrls.get(i)));
                                aliOssImageModels.add(aliOssImageModel);
                            }

                        }
                        // All rows are inserted in one insertInTx call, which may be given an
                        // empty list when nothing matched.
                        AliOssImageUtils.getInstance().insertInTx(aliOssImageModels);
                        // Rendering continues even when failedIndexes is non-empty. Images whose
                        // files are still absent are skipped by LoopShowEdit.
                        loadNoteJudgeData(common_note);
                    }

                    @Override
                    public void onDownloadCompleted(int position, String filePath) {
                        successNumber[0]++;
                    }
                })
                .start();
    }

    /**
     * Parses the note content as WordContent JSON and starts the span chain. Every early exit
     * still calls insertCompleted with an empty builder, so the overlay is always hidden and the
     * filters are always reset.
     */
    private void loadNoteJudgeData(OrdinaryBean common) {

        // Filters are removed before the editor is cleared and refilled. TextView.setText runs the
        // active InputFilters, so a leftover length filter could cut the restored content.
        binding.richEditText.setFilters(new InputFilter[]{});
        binding.richEditText.clearContent();

        if (common == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }

        String content = common.getContent();
        // When Util.isLocal(content) is true, the JSON is not parsed and an empty note is shown.
        if (Util.isLocal(content)) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        WordContent mWordContent = JsonUtil.getBean(content, WordContent.class);
        if (mWordContent == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        List<WordContent.ContentBean> contentBeans = mWordContent.getContent();
        if (contentBeans == null) {
            contentBeans = new ArrayList<>();
        }
        if (contentBeans.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }

        // Converts the app's content beans into the rich editor library's bean type, which
        // getInnsertSpan and getInsertImageSpan take.
        List<com.elririx.richeditor.WordContent.ContentBean> contentBeans_new_richedit = ConversionBean.BeanConVerSion(contentBeans);
        if (contentBeans_new_richedit.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
        } else {
            LoopShowEdit(contentBeans_new_richedit.get(0), 0, contentBeans_new_richedit, new SpannableStringBuilder(""));
        }
    }

    /**
     * Builds the note's spans one item at a time into the shared builder. Each step either calls
     * itself for location + 1 or, at the last index, calls insertCompleted. Image steps continue
     * from the editor's callback, so the chain can resume on whatever thread that callback uses.
     */
    private void LoopShowEdit( com.elririx.richeditor.WordContent.ContentBean bean, int location, List<com.elririx.richeditor.WordContent.ContentBean> beanList, SpannableStringBuilder spannableStringBuilder) {
        if (location >= beanList.size()) {
            insertCompleted(spannableStringBuilder);
            return;
        }
        // Null items contribute nothing; the chain skips to the next index, or finishes when this
        // was the last one.
        if (bean == null) {
            if (location + 1 >= beanList.size()) {
                insertCompleted(spannableStringBuilder);
                return;
            }
            LoopShowEdit(beanList.get(location + 1), location + 1, beanList, spannableStringBuilder);
            return;
        }
        // Type 0 is text. Every other type is treated as an image whose filepath is a file name
        // under KeyUtil.appFile.
        if (bean.getType() == 0) {
            //夜间模式排出黑色文字
            if (SPUtil.getBoolean(KeyUtil.isNight)) {

                // In night mode, black (#000000) and dark grey (#333333) text is switched to white
                // and white text to black, so text stays readable on the night background. The
                // bean itself is modified.
                boolean isblack = (bean.getColor().equals("#000000") || bean.getColor().equals("#333333"));
                if (isblack) {
                    bean.setColor("#FFFFFF");
                } else {
                    if (bean.getColor().equals("#FFFFFF")) {
                        bean.setColor("#000000");
                    }
                }
            }
            // Scales the stored size by the text-size preference. With size 16: unset or "default"
            // keeps 16, "large" gives 17.6, which rounds to 18, and any other value gives 19.2,
            // which rounds to 19.
            float font_size = 0f;
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size))||"default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                font_size = bean.getFont_size();
            } else {
                if(SPUtil.getString(KeyUtil.Text_Size).equals("large")){
                    font_size = bean.getFont_size()*1.1f;
                }else{
                    font_size = bean.getFont_size()* (1.2f);
                }
            }
            bean.setFont_size(Math.round(font_size));
            // The span is built with the application context and appended in list order, so text
            // and images keep the note's original sequence.
            spannableStringBuilder.append(binding.richEditText.getInnsertSpan(BaseApplication.getInstance(), bean));
            if (location + 1 >= beanList.size()) {
                insertCompleted(spannableStringBuilder);
                return;
            }
            LoopShowEdit(beanList.get(location + 1), location + 1, beanList, spannableStringBuilder);
        } else {
            // The bean's file name is resolved against KeyUtil.appFile, and the bean's filepath is
            // replaced with the full path before the span is built.
            File newFile = new File(KeyUtil.appFile, bean.getFilepath());
            if (Util.fileIsExists(newFile)) {
                bean.setFilepath(newFile.getPath());
                binding.richEditText.getInsertImageSpan(StringUtils.getMagnify(newFile.getPath()), bean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String content, NoteSpan noteSpan) {
                        // Tapping an image only suppresses the soft keyboard, on API 21 and above,
                        // and hides it. It does not open a preview.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                        }
                        hintKbTwo();
                    }
                }, new RichEditText.onGetInsertCallBack() {
                    @Override
                    public void onSuccess(SpannableStringBuilder builder) {

                        spannableStringBuilder.append(builder);

                        if (location + 1 >= beanList.size()) {
                            insertCompleted(spannableStringBuilder);
                            return;
                        }
                        LoopShowEdit(beanList.get(location + 1), location + 1, beanList, spannableStringBuilder);
                    }

                    @Override
                    public void onFailed() {
                        spannableStringBuilder.append("");
                        if (location + 1 >= beanList.size()) {
                            insertCompleted(spannableStringBuilder);
                            return;
                        }
                        LoopShowEdit(beanList.get(location + 1), location + 1, beanList, spannableStringBuilder);
                    }
                });
            } else {
                // Images whose file is still missing, for example after a failed download, are
                // left out and the chain moves on.
                if (location + 1 >= beanList.size()) {
                    insertCompleted(spannableStringBuilder);
                    return;
                }
                LoopShowEdit(beanList.get(location + 1), location + 1, beanList, spannableStringBuilder);
            }

        }

    }

    /**
     * Finishes a load. All view work is wrapped in runOnUiThread because callers include download
     * and image-span callbacks.
     */
    private void insertCompleted(SpannableStringBuilder spannableStringBuilder) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                binding.richEditText.setText(spannableStringBuilder);
                // Must follow setText, because ChangThemeTextColor reads the editor's current text
                // and writes it back recoloured.
                ChangThemeTextColor();
                Editable editable = binding.richEditText.getText();
                // The length is counted without image spans and used only to pick the filter cap
                // or lock the note. It is counted after the recolour, from the text now in the
                // editor.
                int size = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
                if (editable == null) {
                    InPutMaxLengthFilter mMaxLengthFilter = new InPutMaxLengthFilter();
                    mMaxLengthFilter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{mMaxLengthFilter});
                } else {
                    // Text within the first limit gets the standard cap. Text between the two
                    // limits gets the larger cap, so content longer than the standard cap can
                    // still be displayed under its filter.
                    if (size <= KeyUtil.Commom_Max_Length) {
                        InPutMaxLengthFilter mMaxLengthFilter = new InPutMaxLengthFilter();
                        mMaxLengthFilter.setMax(KeyUtil.Commom_Max_Length);
                        binding.richEditText.setFilters(new InputFilter[]{mMaxLengthFilter});
                    } else {
                        if (size > KeyUtil.Commom_Max_Length && size <= KeyUtil.Commom_Second_Max_Length) {
                            InPutMaxLengthFilter mMaxLengthFilter = new InPutMaxLengthFilter();
                            mMaxLengthFilter.setMax(KeyUtil.Commom_Second_Max_Length);
                            binding.richEditText.setFilters(new InputFilter[]{mMaxLengthFilter});
                        } else if (size > KeyUtil.Commom_Second_Max_Length) {
                            DialogUtil.showCommDialog(activity, "内容过长", "内容过长,该便签内容已被锁死,暂不能编辑,如有疑问，请联系我们。", false, new DialogUtil.OperateCallBack() {
                                @Override
                                public void onFail() {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });

                            binding.richEditText.setEnabled(false);
                        }
                    }
                }

                // Posted so the scroll happens after layout of the new text; scrolling before
                // layout would use stale measurements.
                binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_UP));

                // Runs after the editor has processed the new text: hides the overlay, enables
                // undo/redo, hides the keyboard and marks the load complete.
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tlvLoading.setVisibility(View.GONE);
                        binding.richEditText.setUndoRedoEnable(true);
                        hintKbTwo();

                        // An empty editor is reset to "" with the cursor at 0, so it has a valid
                        // selection.
                        if (binding.richEditText.getText() != null && binding.richEditText.getText().length() <= 0) {
                            binding.richEditText.setText("");
                            binding.richEditText.setSelection(0);
                        }
                        binding.richEditText.clearFocus();
                        isSyncComplete = true;
                    }
                });

                int text_count = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));

                // The counter shows the image-free character count followed by the character for
                // "words".
                binding.tvReadMode.setText(text_count + "  字");


                // The preview is always read-only, whatever the length check above decided.
                binding.richEditText.setEnabled(false);
                // Notes without a title show a title taken from the content text, with image spans
                // excluded.
                if (StringUtils.isNull(bean.getTitle())) {
                    String text = StringUtils.getTitleWithoutImageSpan(binding.richEditText.getText());
                    binding.tvTitle.setText(text);
                }
            }
        });

        // This post is queued from the calling thread and can run before the UI-thread block
        // above. The posted runnable inside that block clears focus again after the text is set.
        binding.richEditText.post(new Runnable() {
            @Override
            public void run() {
                binding.richEditText.clearFocus();
            }
        });

    }

    /**
     * Sets the editor's base text colour, then rewrites per-span colours through
     * ThemeUntil.replaceTextColor. Night mode and black custom styles use help_text_color; other
     * day themes use white_text_clolor.
     */
    private void ChangThemeTextColor() {
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
        } else {
            if (themeBean == null) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            }
            //自定义黑色风格调整
            if (ThemeUntil.isBlackTheme(themeBean)) {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.help_text_color));
            } else {
                binding.richEditText.setTextColor(activity.getResources().getColor(R.color.white_text_clolor));
            }
        }


        // The first flag is true only when lastTheme is custom and the current theme is not. The
        // result replaces the editor text, so it is called only after content has been set.
        SpannableString spannableString = ThemeUntil.replaceTextColor(ThemeUntil.isCustomTheme(lastTheme)  && !ThemeUntil.isCustomTheme(themeBean), ThemeUntil.isCustomTheme(themeBean), ThemeUntil.isBlackTheme(themeBean), binding.richEditText.getText());
        binding.richEditText.setText(spannableString);
    }

    /**
     * Applies the theme to the header views, the read-mode counter icon and text, the layout
     * backgrounds and the status bar. It then stores the theme and recolours the editor text.
     */
    public void setBackground(ThemeBean themeBean) {


        // The config bean supplies the title and content colours and the status-bar colours. The
        // theme passed in is used for the custom-style checks.
        ThemeBean themeConfigBean = ThemeUntil.getTheme(activity, themeBean);
        // Night mode ignores the theme's colours: fixed layout backgrounds, black header text, no
        // icon filter and a translucent white read-mode icon.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {

            binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
            Drawable drawableRight = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
            if (drawableRight != null) {
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other users of the same resource.
                Drawable wrappedDrawable = drawableRight.mutate();
                // 设置新的颜色
                int newColor = Color.parseColor("#99ffffff");
                wrappedDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                // 在 TextView 上设置新的 Drawable
                binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
            }

            binding.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            binding.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.main_layout_bg));

            // In night mode, ImageViews have their colour filter removed rather than set.
            for (Object obj : objectViews) {
                if (obj instanceof TextView) {
                    ((TextView) obj).setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    if (obj instanceof ImageView) {
                        ((ImageView) obj).setColorFilter(null);
                    }
                }
            }
        } else {

            // Custom themes with style "black" get black header text and icons and a grey
            // read-mode icon. Any other custom style gets white header text and icons and a
            // translucent white icon.
            if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                for (Object obj : objectViews) {
                    if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {// 设置文字颜色为黑色
                        if (obj instanceof TextView) {
                            ((TextView) obj).setTextColor(activity.getResources().getColor(R.color.black));
                        } else {
                            if (obj instanceof ImageView) {
                                ((ImageView) obj).setColorFilter(activity.getResources().getColor(R.color.black));
                            }
                        }
                    } else {
                        // 设置文字颜色为白色
                        if (obj instanceof TextView) {
                            ((TextView) obj).setTextColor(activity.getResources().getColor(R.color.white));
                        } else {
                            if (obj instanceof ImageView) {
                                ((ImageView) obj).setColorFilter(activity.getResources().getColor(R.color.white));
                            }
                        }
                    }
                }

                if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                    Drawable drawableRight = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawableRight != null) {
                        Drawable wrappedDrawable = drawableRight.mutate();
                        // 设置新的颜色
                        int newColor = Color.parseColor("#999999");
                        wrappedDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                        // 在 TextView 上设置新的 Drawable
                        binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                    }
                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));
                } else {

                    Drawable drawableRight = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                    if (drawableRight != null) {
                        Drawable wrappedDrawable = drawableRight.mutate();
                        // 设置新的颜色
                        int newColor = Color.parseColor("#99ffffff");
                        wrappedDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                        wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                        // 在 TextView 上设置新的 Drawable
                        binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                    }

                    binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.white_text_gay_color));
                }

            } else {

                // Non-custom day themes use the grey read-mode icon and black header text, and
                // clear ImageView filters.
                Drawable drawableRight = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.read_mode_icon, null);
                if (drawableRight != null) {
                    Drawable wrappedDrawable = drawableRight.mutate();
                    // 设置新的颜色
                    int newColor = Color.parseColor("#999999");
                    wrappedDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getMinimumWidth(), wrappedDrawable.getMinimumHeight());
                    // 在 TextView 上设置新的 Drawable
                    binding.tvReadMode.setCompoundDrawables(null, null, wrappedDrawable, null);
                }
                binding.tvReadMode.setTextColor(activity.getResources().getColor(R.color.text_gay_color));

                // 设置文字颜色为黑色
                for (Object obj : objectViews) {
                    if (obj instanceof TextView) {
                        ((TextView) obj).setTextColor(activity.getResources().getColor(R.color.black));
                    } else {
                        if (obj instanceof ImageView) {
                            ((ImageView) obj).setColorFilter(null);
                        }
                    }
                }
            }


            // Day-mode layout colours come from the theme config strings; Color.parseColor throws
            // if a string is not a valid colour.
            binding.titleLayout.setBackgroundColor(Color.parseColor(themeConfigBean.getTitlecolor()));
            binding.contentLayout.setBackgroundColor(Color.parseColor(themeConfigBean.getContentcolor()));

        }

        // Status-bar colour and icon style are set only on API 21 and above, using colours derived
        // from the same theme config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.parseColor(ThemeUntil.getBarBgColors(activity, themeConfigBean)));
            // 设置状态栏字体及图标颜色
            window.getDecorView().setSystemUiVisibility(ThemeUntil.getBarTextColors(activity, themeConfigBean));
        }

        // Uses the bean field, so the note must already be parsed when setBackground is called.
        setTitleLeftIcon(themeBean, bean);

        // Stored before ChangThemeTextColor, which reads this field.
        this.themeBean = themeBean;
        ChangThemeTextColor();

    }

    /**
     * 根据主题及笔记内容进行标题栏图标的显示
     *
     * @param themeBean
     */
    public void setTitleLeftIcon(ThemeBean themeBean, OrdinaryBean ordinaryBean) {

        // Shows a lock or unlock icon for notes with privacy "on", depending on
        // GetNoteHavePrivacy, and otherwise a team icon when the note has a team id. With no icon
        // the view is hidden and its drawable cleared.
        ThemeBean themeConfigBean = ThemeUntil.getTheme(activity, themeBean);
        Drawable drawableLeft = null;
        if ("on".equals(ordinaryBean.getPrivacy())) {
            if (NoteJudgeUtil.GetNoteHavePrivacy(ordinaryBean)) {
                drawableLeft = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeConfigBean.getLeft_Lock_icon(), context), null);
            } else {
                drawableLeft = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeConfigBean.getUnLock_icon(), context), null);
            }
        } else {
            if (!StringUtils.isNull(ordinaryBean.getTeam_id())) {
                drawableLeft = ResourcesCompat.getDrawable(context.getResources(), ThemeUntil.getResource(themeConfigBean.getLeft_Team_icon(), context), null);
            }
        }
        if (drawableLeft == null) {
            binding.ivTeamOrPrivate.setVisibility(View.GONE);
            binding.ivTeamOrPrivate.setImageDrawable(null);
        } else {
            // Only theme "theme8" in night mode tints the icon white; all other cases use the icon
            // unchanged.
            if (themeConfigBean.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)) {
                drawableLeft = BitmapUtil.tintDrawable(drawableLeft, ColorStateList.valueOf(Color.WHITE));
            }
            binding.ivTeamOrPrivate.setVisibility(View.VISIBLE);
            binding.ivTeamOrPrivate.setImageDrawable(drawableLeft);
        }
    }

    /**
     * Fills the header from the note: the pin icon and the stored title. An empty title is later
     * replaced from the content in insertCompleted.
     */
    private void updateView(OrdinaryBean bean) {
        updateTopView(bean);
        updateTitleView(bean);
    }

    private void updateTitleView(OrdinaryBean bean) {
        binding.tvTitle.setText(bean.getTitle());
    }

    private void updateTopView(OrdinaryBean bean) {
        // "on" shows the pinned icon; any other value, including null, shows the unpinned icon.
        binding.tvTop.setImageResource("on".equals(bean.getTop()) ? R.mipmap.up_icon : R.mipmap.up_icon_cancel);
    }

    /**
     * Colour of the loading overlay: white in night mode, otherwise the theme's title colour.
     */
    private int getThemeTitleColor(ThemeBean themeBean) {
        ThemeBean themeConfigBean = ThemeUntil.getTheme(activity, themeBean);
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            return activity.getResources().getColor(R.color.white);
        } else {
            return Color.parseColor(themeConfigBean.getTitlecolor());
        }
    }

    /**
     * Reads the launch extras. With no extras it returns early and bean stays null.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // "Bean" holds an operation-record JSON whose content field is itself the note JSON, so
        // the string is parsed twice.
        String bean = bundle.getString("Bean");
        Op = bean;//原始操作记录 JSON
        OperatingRecordBean operatingRecordBean = JsonUtil.getBean(bean, OperatingRecordBean.class);
        this.bean = JsonUtil.getBean(operatingRecordBean.getContent(), OrdinaryBean.class);
        if (bundle.containsKey("isLocal")) {
            isLocal = bundle.getBoolean("isLocal");
        }
        // Read with a default of false, so launches from gotoActivity leave restore enabled.
        isDisable = bundle.getBoolean("isDisable", false);
        if (bundle.containsKey("teamBean")) {
            // teamBean is parsed only when its extra is present and non-empty; otherwise it stays
            // null for the disable dialog.
            if (!StringUtils.isNull(bundle.getString("teamBean"))) {
                teamBean = JsonUtil.getBean(bundle.getString("teamBean"), ContactManagementBean.class);
            }
        }
    }

    /**
     * Opens the preview for cloud history; isLocal stays false because no such extra is set.
     */
    public static void gotoActivity(Activity context, String bean) {
        Intent intent = new Intent(context, PreviewOrdinaryActivity.class);
        intent.putExtra("Bean", bean);
        context.startActivity(intent);
    }

    /**
     * Same as above, but carries isLocal, which chooses the local restore path and skips the
     * free-account check.
     */
    public static void gotoActivity(Activity context, String bean, boolean isLocal) {
        Intent intent = new Intent(context, PreviewOrdinaryActivity.class);
        intent.putExtra("Bean", bean);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    /**
     * Stores id under "Bean", which getBundle parses as operation-record JSON. The team is passed
     * as JSON text and parsed back in getBundle.
     */
    public static void gotoJudgeDisableActivity(Activity activity, String id, boolean isDisable, ContactManagementBean teamBean) {
        Intent intent = new Intent(activity, PreviewOrdinaryActivity.class);
        intent.putExtra("Bean", id);
        intent.putExtra("isDisable", isDisable);
        intent.putExtra("teamBean", JSONObject.toJSONString(teamBean));
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Created during construction, so it uses the looper of the thread that builds the activity.
     * Restore failures reach the UI through it.
     */
    Handler etImage = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    LogUtil.i("正在下载");
                    break;
                case 1:

                    LogUtil.i("下载完成");
                    break;
                // what = 2 carries an error text from a failed restore and shows it as a toast; 0
                // and 1 only write log lines.
                case 2:
                    ToastUtil.show(msg.obj);
                    break;
            }
            return false;
        }

    });

}
