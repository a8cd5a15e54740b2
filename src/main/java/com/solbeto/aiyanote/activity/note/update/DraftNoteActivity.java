/*
 * Opens a locally stored draft of a team note, rebuilds its rich text in an editor, and lets the
 * user edit it, then either overwrite the server copy with it or discard it. onCreate reads
 * team_id, chunk_id and chunk_type from the launching intent, looks up the draft and starts the
 * load chain loadNoteJudgeData, LoopShowEdit, insertCompleted. That chain appends one span per
 * content item into a single builder, waiting on an asynchronous callback for each image before
 * moving on. After the text is set, JudgeContentLength installs a length filter or locks the
 * editor. Submitting serializes the text through localSave and sends it through
 * http_update_content. Both submit and abandon post an EventBus event 250 ms later and close the
 * activity.
 */
package com.solbeto.aiyanote.activity.note.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FontBean;
import com.solbeto.aiyanote.bean.ImageViewInfo;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.databinding.ActivityDraftNoteLayoutBinding;
import com.solbeto.aiyanote.glide.EasyGlideEngine;
import com.solbeto.aiyanote.helper.NoteImageUploadUtils;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.inputfilter.InPutMaxLengthFilter;
import com.solbeto.aiyanote.interceptor.PermissionInterceptor;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.KeyboardUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.TextParsingHelper;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.ColorChoseDialog;
import com.solbeto.aiyanote.view.GPreviewBuilder;
import com.solbeto.aiyanote.view.LoadingDialog;
import com.elririx.richeditor.RichEditText;
import com.elririx.richeditor.WordContent.ContentBean;
import com.elririx.richeditor.callback.OnImageNoteClickListener;
import com.elririx.richeditor.span.NoteSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftNoteActivity extends BaseActivity {
    private ActivityDraftNoteLayoutBinding binding;
    private DraftNoteModel draftNoteModel;
    /**
     * The three ids default to empty strings and keep them when the intent has no extras, so the
     * draft lookup, the server call and the event payloads get "" rather than null.
     */
    private String chunk_id = "";
    private String chunk_type = "";
    private String team_id = "";
    /**
     * Both colours hold the current selection's style as "#RRGGBB" strings; ChangeSpanIcon writes
     * them and the two colour pickers in onClick read them as their starting colour.
     */
    private String background_color = "";
    private String font_color = "";
    /**
     * Created in ShowContent and reused later for the submit progress messages; it stays null when
     * the draft is missing and initData finishes early, which is why the submit paths and
     * onDestroy check it.
     */
    private LoadingDialog loadDialog;

    /**
     * Puts the three extras that getBundle reads back; the parameter order (team_id, chunk_type,
     * chunk_id) differs from the order the extras are put, so callers must pass type before id.
     */
    public static void gotoActivity(Activity activity, String team_id, String chunk_type, String chunk_id) {
        Intent intent = new Intent(activity, DraftNoteActivity.class);
        intent.putExtra("team_id", team_id);
        intent.putExtra("chunk_id", chunk_id);
        intent.putExtra("chunk_type", chunk_type);
        activity.startActivity(intent);

    }

    /**
     * Must run before initData, which needs chunk_id and chunk_type to find the draft; a missing
     * key falls back to "" and a missing bundle leaves all three fields at "".
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        team_id = bundle.getString("team_id", "");
        chunk_id = bundle.getString("chunk_id", "");
        chunk_type = bundle.getString("chunk_type", "");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration here is paired with the unregister in onDestroy. initData runs
        // before initView, and for text-only drafts insertCompleted runs at once on the UI thread,
        // so the initial setText can happen before the text and style listeners below are
        // attached.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getBundle();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draft_note_layout);
        binding.setDraftNote(this);
        initData();
        initView();
    }


    /**
     * Attaches the editor listeners; the selection listener is empty, while text and style changes
     * both refresh the undo/redo tints.
     */
    private void initView() {
        //监听选择
        binding.richEditText.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onChange(int end) {

            }
        });
        //监听输入内容
        binding.richEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                UpdateUnRedoView();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Losing focus closes the soft keyboard for the editor, so tapping toolbar views that take
        // focus does not leave the keyboard up.
        binding.richEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.closeSoftKeyboard(v);
                }
            }
        });
        // The editor reports the style at the cursor; ChangeSpanIcon mirrors it in the toolbar and
        // stores the colours that the pickers start from.
        binding.richEditText.setOnStyleChangeListener((textColor, bgColor, size, bold, italic, underline, strikethrough) -> {

            ChangeSpanIcon(textColor, bgColor, size, bold, italic, underline, strikethrough);
            UpdateUnRedoView();
        });

    }

    /**
     * Tints both the common and the other toolbar alike: black when the editor's check returns
     * true, the grey text colour when it returns false. tvRedo and tvOtherRedo follow undoNull(),
     * while tvUndo and tvOtherUndo follow redoNUll().
     */
    private void UpdateUnRedoView() {
        binding.tvRedo.setColorFilter(binding.richEditText.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvUndo.setColorFilter(binding.richEditText.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvOtherRedo.setColorFilter(binding.richEditText.undoNull() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
        binding.tvOtherUndo.setColorFilter(binding.richEditText.redoNUll() ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.text_gay_color));
    }


    private void initData() {
        // A draft is keyed by both chunk id and chunk type, so the same id under another type
        // finds nothing.
        draftNoteModel = DraftNoteUtils.getInstance().selectByModelId(chunk_id, chunk_type);
        // With no draft the activity finishes and returns before ShowContent, so loadDialog is
        // never created in that case.
        if (draftNoteModel == null) {
            ToastUtil.show("该草稿箱不存在");
            finish();
            return;
        }
        // The toolbar is chosen by the draft's own mode type, not by chunk_type; "common_note"
        // shows the common bar, any other value (null included, since equals is called on the
        // literal) shows the other bar.
        if ("common_note".equals(draftNoteModel.getMode_type())) {
            binding.llCommonBottomLayout.setVisibility(View.VISIBLE);
            binding.llOtherBottomLayout.setVisibility(View.GONE);
        } else {
            binding.llCommonBottomLayout.setVisibility(View.GONE);
            binding.llOtherBottomLayout.setVisibility(View.VISIBLE);


        }
        ShowContent();


    }


    //改变 Span 时相应 ui 的变化
    private void ChangeSpanIcon(int textColor, int bgColor, int size, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        // Only bold also clears the colour filter on its icon; the other three toggles just swap
        // between the plain and the "_2" image.
        if (bold) {
            binding.ivBold.setImageResource(R.mipmap.pt_jc_2);
            binding.ivBold.setColorFilter(null);
        } else {
            binding.ivBold.setImageResource(R.mipmap.pt_jc);

        }
        // Masking with 0xFFFFFF drops the alpha byte before formatting, e.g. opaque red 0xFFFF0000
        // becomes "#FF0000", and a colour of 0 becomes "#000000".
        background_color = String.format("#%06X", (0xFFFFFF & bgColor));
        font_color = String.format("#%06X", (0xFFFFFF & textColor));
        if (underline) {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx_2);
        } else {
            binding.ivUnderline.setImageResource(R.mipmap.pt_xhx);
        }

        if (strikethrough) {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx_2);
        } else {
            binding.ivStrikethrough.setImageResource(R.mipmap.pt_zhx);

        }
        if (italic) {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt_2);
        } else {
            binding.ivItalic.setImageResource(R.mipmap.pt_xt);

        }
        // A background colour of 0 means no background, so its indicator goes transparent; a text
        // colour of 0 means the default, shown as black.
        if (bgColor == 0) {
            binding.vBackgroundColorLine.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.vBackgroundColorLine.setBackgroundColor(bgColor);
        }

        if (textColor == 0) {
            binding.vTextColorLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        } else {
            binding.vTextColorLine.setBackgroundColor(textColor);

        }


    }

    private void ShowContent() {
        // The dialog cannot be cancelled by the user and is dismissed only from insertCompleted,
        // so every load path has to end there or the screen stays blocked.
        loadDialog = new LoadingDialog.Builder(activity)
                .setMessage("获取数据中...")
                .setCancelable(false)
                .setCancelOutside(false).create();
        loadDialog.show();
        loadNoteJudgeData(draftNoteModel.getNote_content());
    }

    //加载数据
    private void loadNoteJudgeData(String content) {

        // Filters are emptied before the content is cleared and rebuilt, so a length filter from a
        // previous load cannot cut the restored text; JudgeContentLength installs fresh ones after
        // setText.
        loadDialog.updateMessage("加载内容中...");
        binding.richEditText.setFilters(new InputFilter[]{});
        binding.richEditText.clearContent();
        // Content that Util.isLocal flags, JSON that fails to parse, a null or empty content list
        // and an empty converted list all finish with an empty builder, which still closes the
        // dialog.
        if (Util.isLocal(content)) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }

        WordContent wordContent = (WordContent) JsonUtil.getBean(content, WordContent.class);
        if (wordContent == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;

        }
        List<WordContent.ContentBean> contentList = wordContent.getContent();
        // A null list is replaced with an empty one so the isEmpty check below covers it too.
        if (contentList == null) {
            contentList = new ArrayList<WordContent.ContentBean>();
        }
        List<ContentBean> contentBeans = new ArrayList<>();
        if (contentList.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        // Converts the app's beans to the editor library's bean type, then starts the chain at
        // index 0 with one builder that every step appends to.
        contentBeans = ConversionBean.BeanConVerSion(contentList);
        if (contentBeans.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
        } else {
            ContentBean contentBean = contentBeans.get(0);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            LoopShowEdit(contentBean, 0, contentBeans, spannableStringBuilder);
        }


    }


    //逐条把内容转换为 Span 拼接，图片异步加载后继续下一条
    private void LoopShowEdit(ContentBean contentBean, int i, List<ContentBean> list, SpannableStringBuilder SpannableStringBuilder) {
        // Handles item i, then continues with item i+1, so spans are appended strictly in list
        // order; for images the next step starts only from the image callback, which keeps later
        // text after the image. Text items recurse directly, so a long run of them nests that many
        // calls deep. Each path calls insertCompleted once, when the next index reaches the list
        // size.
        if (i >= list.size()) {
            insertCompleted(SpannableStringBuilder);
            return;
        }
        // A null item adds nothing; the chain just moves to the next index.
        if (contentBean == null) {
            int next = i + 1;
            if (next >= list.size()) {
                insertCompleted(SpannableStringBuilder);
                return;
            }
            contentBean = list.get(next);
            LoopShowEdit(contentBean, next, list, SpannableStringBuilder);
            return;
        }

        // Type 0 is a text item; every other type takes the image branch.
        if (contentBean.getType() == 0) {


            // In night mode the stored default dark colours #000000 and #333333 turn white and
            // #FFFFFF turns black, so text stays visible on the dark background; other colours are
            // kept. The comparison is on exact strings, so "#ffffff" in lower case is left as it
            // is.
            if (SPUtil.getBoolean(KeyUtil.isNight)) {
                boolean isDefault = contentBean.getColor().equals("#000000") || contentBean.getColor().equals("#333333");
                if (isDefault) {
                    contentBean.setColor("#FFFFFF");
                } else {
                    if (contentBean.getColor().equals("#FFFFFF")) {

                        contentBean.setColor("#000000");
                    }
                }
            }

            // The user's size setting scales the stored size: unset (as Util.isLocal judges it) or
            // "default" keeps it, "large" multiplies by 1.1 and any other value by 1.2. For a
            // stored 16 that gives 16, 17.6 rounded to 18, or 19.2 rounded to 19.
            float fontSize = 0;
            if (Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) || "default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                fontSize = contentBean.getFont_size();
            } else {
                if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    fontSize = contentBean.getFont_size() * 1.1f;
                } else {
                    fontSize = contentBean.getFont_size() * 1.2f;
                }


            }
            int round = Math.round(fontSize);
            // The rounded size is written back into the bean, so the editor builds the span from
            // the scaled size.
            contentBean.setFont_size(round);
            SpannableStringBuilder NewSpannableStringBuilder = binding.richEditText.getInnsertSpan(BaseApplication.getInstance(), contentBean);
            SpannableStringBuilder.append(NewSpannableStringBuilder);

            int next = i + 1;
            if (next >= list.size()) {
                insertCompleted(SpannableStringBuilder);
                return;
            }
            contentBean = list.get(next);
            LoopShowEdit(contentBean, next, list, SpannableStringBuilder);
        } else {
            // The stored file path is relative to KeyUtil.appFile; the bean is given the full path
            // before the span is built. A missing file is skipped without any message.
            File file = new File(KeyUtil.appFile, contentBean.getFilepath());
            if (Util.fileIsExists(file)) {
                contentBean.setFilepath(file.getPath());
                // A tap on the image hides the keyboard, stops focus from opening it, and opens
                // the image menu 100 ms later so the keyboard is gone before the dialog appears.
                binding.richEditText.getInsertImageSpan(StringUtils.getMagnify(file.getPath()), contentBean, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String url, NoteSpan span) {
                        binding.richEditText.setShowSoftInputOnFocus(false);
                        hintKbTwo();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showMenuDialog(url, span);
                            }
                        }, 100);

                    }
                }, new RichEditText.onGetInsertCallBack() {
                    // Success appends the image span and continues with the next item from inside
                    // the callback.
                    @Override
                    public void onSuccess(SpannableStringBuilder span) {
                        SpannableStringBuilder.append(span);
                        int next = i + 1;
                        if (next >= list.size()) {
                            insertCompleted(SpannableStringBuilder);
                            return;
                        }
                        ContentBean contentBean1 = list.get(next);
                        LoopShowEdit(contentBean1, next, list, SpannableStringBuilder);

                    }

                    // On failure nothing is added, since appending "" changes nothing, and the
                    // chain still moves on, so one unreadable image does not leave the loading
                    // dialog up.
                    @Override
                    public void onFailed() {
                        SpannableStringBuilder.append("");
                        int next = i + 1;
                        if (next >= list.size()) {
                            insertCompleted(SpannableStringBuilder);
                            return;
                        }
                        ContentBean contentBean1 = list.get(next);
                        LoopShowEdit(contentBean1, next, list, SpannableStringBuilder);
                    }
                });


            } else {
                int next = i + 1;
                if (next >= list.size()) {
                    insertCompleted(SpannableStringBuilder);
                    return;
                }
                contentBean = list.get(next);
                LoopShowEdit(contentBean, next, list, SpannableStringBuilder);
            }
        }

    }

    private void insertCompleted(SpannableStringBuilder text) {
        // Posted to the UI thread because the chain can finish inside an image callback; called
        // from the UI thread, runOnUiThread runs it at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                binding.richEditText.setText(text);
                // Only the common toolbar's undo and redo icons are greyed here; the other
                // toolbar's icons keep their tint until UpdateUnRedoView runs.
                binding.tvRedo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));
                binding.tvUndo.setColorFilter(activity.getResources().getColor(R.color.text_gay_color));

                // Limits are applied to the text just set, so an over-long draft is locked as soon
                // as it opens.
                JudgeContentLength();

                // Posting the scroll waits for the new text to be laid out, otherwise fullScroll
                // would measure the old height.
                binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                // This post runs after the layout pass: undo/redo is enabled only once the loaded
                // text is in place, and an empty editor gets "" and a cursor at 0 before focus is
                // cleared.
                binding.richEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        binding.richEditText.setUndoRedoEnable(true);
                        hintKbTwo();
                        if (binding.richEditText.getText() != null && binding.richEditText.getText().length() <= 0) {
                            binding.richEditText.setText("");
                            binding.richEditText.setSelection(0);
                        }
                        binding.richEditText.clearFocus();
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }

                    }
                });
            }
        });


    }


    /**
     * chunk_type picks the limits. For "common_note" the count leaves out image spans, while the
     * other three types compare the raw editable length, in which image spans count by their
     * characters. A chunk_type matching none of the four branches gets no filter at all.
     */
    private void JudgeContentLength() {


        Editable editable = binding.richEditText.getText();
        int number = StringUtils.countTextWithoutImageSpans(new SpannableStringBuilder(binding.richEditText.getText()));
        if ("common_note".equals(chunk_type)) {

            if (editable == null) {

                InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                inputFilter.setMax(KeyUtil.Commom_Max_Length);
                binding.richEditText.setFilters(new InputFilter[]{inputFilter});
            } else {
                // Common notes have two tiers. With limits of, say, 100 and 200, a 150-character
                // note gets a filter at 200 so its existing text fits and stays editable, while
                // 250 characters shows the dialog and disables the editor.
                if (number <= KeyUtil.Commom_Max_Length) {

                    InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                    inputFilter.setMax(KeyUtil.Commom_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{inputFilter});
                } else if (number > KeyUtil.Commom_Max_Length && number <= KeyUtil.Commom_Second_Max_Length) {

                    InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                    inputFilter.setMax(KeyUtil.Commom_Second_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{inputFilter});
                } else if (number > KeyUtil.Commom_Second_Max_Length) {
                    // Both dialog callbacks are empty; the lock itself comes from disabling the
                    // editor, and the filters stay empty from loadNoteJudgeData.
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

        } else if ("todo_chunk".equals(chunk_type)) {
            if (editable == null) {

                InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                inputFilter.setMax(KeyUtil.Other_Max_Length);
                binding.richEditText.setFilters(new InputFilter[]{inputFilter});

            } else {
                if (editable.length() <= KeyUtil.Other_Max_Length) {

                    InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                    inputFilter.setMax(KeyUtil.Other_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{inputFilter});
                } else if (editable.length() > KeyUtil.Other_Max_Length) {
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
        } else if ("remind_chunk".equals(chunk_type)) {

            if (editable == null) {

                InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                inputFilter.setMax(KeyUtil.Other_Max_Length);
                binding.richEditText.setFilters(new InputFilter[]{inputFilter});
            } else {
                if (editable.length() <= KeyUtil.Other_Max_Length) {

                    InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                    inputFilter.setMax(KeyUtil.Other_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{inputFilter});
                } else if (editable.length() > KeyUtil.Other_Max_Length) {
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
        } else if ("timeline_chunk".equals(chunk_type)) {

            if (editable == null) {

                InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                inputFilter.setMax(KeyUtil.Other_Max_Length);
                binding.richEditText.setFilters(new InputFilter[]{inputFilter});
            } else {
                if (editable.length() <= KeyUtil.Other_Max_Length) {

                    InPutMaxLengthFilter inputFilter = new InPutMaxLengthFilter();
                    inputFilter.setMax(KeyUtil.Other_Max_Length);
                    binding.richEditText.setFilters(new InputFilter[]{inputFilter});
                } else if (editable.length() > KeyUtil.Other_Max_Length) {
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
        }
    }


    /**
     * 点击图片弹出窗口
     *
     * @param url  图片地址
     */
    private void showMenuDialog(String url, NoteSpan span) {

        // Builds a full-width dialog anchored at the bottom with five actions for the tapped
        // image; each action dismisses the dialog before acting. Dismissing also restores
        // show-soft-input-on-focus, which the image tap turned off.
        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_imagespan_layout, null);
        dialog.setContentView(view);
        //设置弹出框的宽度和高度
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.dialogStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        lp.gravity = Gravity.BOTTOM;//显示位置
        // The layout params are applied after setContentView and before show, so the width,
        // height, gravity and animation take effect on first display.
        dialogWindow.setAttributes(lp);
        dialog.show();


        TextView tvLineFeed = (TextView) view.findViewById(R.id.tvLineFeed);//插入换行
        TextView tvMagnify = (TextView) view.findViewById(R.id.tvMagnify);//放大
        TextView tvSave = (TextView) view.findViewById(R.id.tvSave);//保存
        TextView tvDetails = (TextView) view.findViewById(R.id.tvDetails);//详情
        TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);//删除


        tvLineFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }
                int start = binding.richEditText.getSelectionStart();
                // The editor gets both the span and its url to locate the image when it inserts
                // the line break.
                binding.richEditText.ImageLineFeed(span, url);

            }
        });

        tvMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                int length = url.length();
                // The image span is rebuilt from the size StringUtils.getMagnify reports for this
                // url, with the same tap-to-menu behaviour attached. setMagnify is called
                // afterwards, and the load and insert paths also ask getMagnify for each path, so
                // this state is shared by all of them.
                binding.richEditText.deleteSmallImage(StringUtils.getMagnify(url), span, url, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String url, NoteSpan span) {
                        binding.richEditText.setShowSoftInputOnFocus(false);
                        hintKbTwo();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showMenuDialog(url, span);
                            }
                        }, 100);

                    }
                });
                StringUtils.setMagnify(url);


            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }

                // Saving happens only when Util.getpermission returns true for this activity and
                // the activity is not finishing, so no dialog is shown on a dying window.
                if (Util.getpermission(activity)) {
                    if (!activity.isFinishing()) {
                        DialogUtil.saveNewPicture(activity, url);

                    }
                }

            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }

                String imageUrl = url;
                List<ImageViewInfo> imageList = new ArrayList<ImageViewInfo>();
                imageList.add(new ImageViewInfo(imageUrl));
                // A preview of one image; imageList.size() - 1 is index 0.
                GPreviewBuilder.from(activity)
                        .setData(imageList)
                        .setCurrentIndex(imageList.size() - 1)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();


            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }
                int start = binding.richEditText.getSelectionStart();
                int end = binding.richEditText.getSelectionEnd();
                int length = url.length();
                // Removes the span by both span and url; the dialog was dismissed above.
                binding.richEditText.deleteImage(span, url);

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                binding.richEditText.setShowSoftInputOnFocus(true);
            }
        });


    }

    /**
     * Click dispatcher for the toolbar, submit, abandon and back views; the common and other
     * toolbar variants share each case.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvSubmit:
            case R.id.tvOtherSubmit:
                // After confirmation it reuses loadDialog for progress, serializes the editor
                // through localSave and passes the result to http_update_content, which finishes
                // the activity on success.
                DialogUtil.showCommDialog(this.activity, "覆盖提示", "确定使用草稿覆盖原文吗？覆盖后原文将会被替换。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        if (loadDialog != null) {
                            loadDialog.updateMessage("内容解析中...");
                            loadDialog.show();
                        }
                        localSave(new CallBack() {
                            @Override
                            public void onFinish(String content) {
                                http_update_content(content);
                            }
                        });
                    }

                    @Override
                    public void onFail() {

                    }
                });

                break;
            //放弃草稿
            case R.id.tvAbandon:

                DialogUtil.showCommDialog(this.activity, "放弃提示", "确定放弃草稿吗？放弃后未保存的草稿将会丢失且无法恢复。", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // The local draft is deleted first, and the activity finishes at once; the
                        // draft_delete event carrying the three ids is posted 250 ms later from a
                        // main-thread Handler, after finish has been called.
                        DraftNoteUtils.getInstance().delete(draftNoteModel);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Event event = new Event(EventKeyUtils.draft_delete);
                                JSONObject jObject = new JSONObject();
                                jObject.put("chunk_id", chunk_id);
                                jObject.put("chunk_type", chunk_type);
                                jObject.put("team_id", team_id);
                                event.setObjectData(jObject);
                                EventBus.getDefault().post(event);
                            }
                        }, 250);
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });

                break;
            //撤销
            case R.id.tvUndo:
            case R.id.tvOtherUndo:
                binding.richEditText.undo();
                break;
            //重做
            case R.id.tvRedo:
            case R.id.tvOtherRedo:
                binding.richEditText.redo();
                break;
            //添加图片
            case R.id.tvAddImg:
            case R.id.tvOtherAddImg:

                // Permission is requested first; addPhoto runs only if all requested permissions
                // are granted.
                judgePermission();
                break;
            case R.id.ivBold:
                binding.richEditText.setTextBold();
                break;
            case R.id.ivFontSzieMin:
                binding.richEditText.setTextSizeSugment(false);
                break;
            case R.id.ivFontSziePlus:
                binding.richEditText.setTextSizeSugment(true);
                break;
            case R.id.ivUnderline:
                binding.richEditText.toggleUnderline();
                break;
            case R.id.clTextColor:
                // The keyboard is hidden before the picker opens, and shown again 200 ms after it
                // closes, so it does not cover the dialog.
                hintKbTwo();
                ColorChoseDialog colorChoseDialog = new ColorChoseDialog(activity);
                // The picker starts from the colour stored by ChangeSpanIcon; the chosen string
                // goes through Color.parseColor, which throws on a string it cannot parse.
                colorChoseDialog.SetDefaultColor(font_color);
                colorChoseDialog.setType(true);
                colorChoseDialog.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color_string) {
                        binding.richEditText.setCommTextColor(Color.parseColor(color_string));
                    }
                });
                colorChoseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil.showKeyboard(activity, binding.richEditText);


                            }
                        }, 200);
                    }
                });
                colorChoseDialog.show();
                break;
            case R.id.clBackgroundColor:
                hintKbTwo();
                ColorChoseDialog colorChoseDialog1 = new ColorChoseDialog(activity);
                colorChoseDialog1.setType(false);
                colorChoseDialog1.SetDefaultColor(background_color);

                colorChoseDialog1.interfaceChoseColor(new ColorChoseDialog.interfaceChoseColor() {
                    @Override
                    public void onChoseColorOnclik(String color_string) {
                        // "0" means clear the background, so 0 is passed instead of a parsed
                        // colour; any other string is parsed like the text colour.
                        if (color_string.equals("0")) {
                            binding.richEditText.setCommTextBackgroundColor(0);

                        } else {
                            binding.richEditText.setCommTextBackgroundColor(Color.parseColor(color_string));
                        }
                    }
                });
                colorChoseDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtil.showKeyboard(activity, binding.richEditText);

                            }
                        }, 200);
                    }
                });
                colorChoseDialog1.show();
                break;
            case R.id.ivStrikethrough:
                binding.richEditText.toggleStrikethrough();

                break;
            case R.id.ivItalic:
                binding.richEditText.toggleItalic();
                break;


            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Sends the serialized content to overwrite the server copy of this team chunk. Success
     * dismisses the dialog, optionally toasts, finishes, and posts draft_over with the three ids
     * 250 ms later. Failure dismisses the dialog, shows the message and leaves the editor open.
     */
    private void http_update_content(String content) {
        if (loadDialog != null) {
            loadDialog.updateMessage("数据请求中...");
            loadDialog.show();
        }

        TeamNoteOperationHelper.getInstance().draft_cover_content(team_id, chunk_id, chunk_type, content, new TeamNoteOperationHelper.LoopCallBack() {
            @Override
            public void onFinish() {
                if (loadDialog != null) {
                    loadDialog.dismiss();

                }

                if (BaseApplication.getInstance().isShow_operate_toast()) {
                    ToastUtil.show("修改成功");
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Event event = new Event(EventKeyUtils.draft_over);
                        JSONObject jObject = new JSONObject();
                        jObject.put("chunk_id", chunk_id);
                        jObject.put("chunk_type", chunk_type);
                        jObject.put("team_id", team_id);
                        event.setObjectData(jObject);
                        EventBus.getDefault().post(event);
                    }
                }, 250);
                finish();

            }

            @Override
            public void onError(String msg) {
                if (loadDialog != null) {
                    loadDialog.dismiss();

                }
                ToastUtil.show(msg);

            }
        });


    }


    /**
     * Receives the serialized note content from localSave, which in turn gets it from the
     * NoteImageUploadUtils callback.
     */
    public interface CallBack {
        void onFinish(String content);
    }


    /**
     * Passes whether this is a common note, the "theme1" theme, the editor text and its measured
     * width to localCopyNoteImage; only the content string is forwarded, and the font list in the
     * result is ignored. The measured width is 0 if the editor has not been laid out.
     */
    private void localSave(CallBack callBack) {
        boolean isCommonNote = "common_note".equals(chunk_type);
        ThemeBean themeBean = ThemeUntil.getTheme(activity, "theme1");
        NoteImageUploadUtils.getInstance().localCopyNoteImage(isCommonNote, themeBean, binding.richEditText.getText(), binding.richEditText.getMeasuredWidth(), new NoteImageUploadUtils.CallBack() {
            @Override
            public void onSuccess(String content, List<FontBean> fileList) {
                callBack.onFinish(content);
            }
        });
        return;

    }


    /**
     * Cursor end saved before the album opens; insertImages uses it as the insertion point for
     * every chosen image, since the editor's selection can change while the album is open.
     */
    private int SelectEnd;


    private void judgePermission() {
        // The position is captured before the keyboard is hidden and the permission request
        // starts.
        SelectEnd = binding.richEditText.getSelectionEnd();
        hintKbTwo();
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
                        // A permanent denial opens the system permission page for the denied
                        // permissions; a one-time denial is only logged.
                        if (never) {
                            Log.e(TAG, "onDenied：被永久拒绝授权，请手动授予权限 ");
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            Log.e(TAG, "onDenied: 权限获取失败");
                        }
                    }
                });
    }


    public void addPhoto() {
        // A free account that already has one or more image spans sees the VIP dialog and cannot
        // add more; otherwise the per-type image limit applies.
        int imageSpanSize = RoleCheckUtil.getImageSpanSize(binding.richEditText.getText());
        boolean free = RoleCheckUtil.isFree();
        if (imageSpanSize >= 1 && free) {
            DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_insert_image_title_string));
            return;
        } else {
            int num = TextParsingHelper.getNoteImageCount(binding.richEditText.getText());
            int maxNum = 0;
            if ("common_note".equals(chunk_type)) {
                maxNum = KeyUtil.Commom_Max_Image_Length;
            } else {
                maxNum = KeyUtil.Other_Max_Image_Length;
            }
            // The limit is Commom_Max_Image_Length for common notes and Other_Max_Image_Length for
            // every other type; at or above it a dialog explains and the album is not opened.
            if (num >= maxNum) {
                DialogUtil.showCommDialog(activity, "图片过多", "最多插入图片数量为" + maxNum + "张,请删除其他图片后再操作", false, new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });

                return;
            }
            // The album allows 1 image for free accounts and maxNum - num otherwise, e.g. a limit
            // of 9 with 3 images already present lets 6 be picked. It filters on "gif" and allows
            // GIFs.
            EasyPhotos.createAlbum(this, true, false, EasyGlideEngine.getInstance())
                    .setFileProviderAuthority("com.solbeto.aiyanote.fileprovider")

                    .setCount(RoleCheckUtil.isFree() ? 1 : (maxNum - num))//最大选择图片数目

                    .filter("gif")//选择文件类型

                    .setGif(true)//是否允许选择GIF图
                    .start(new SelectCallback() {
                               @Override
                               public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                   // The picked paths are copied by copyFiles, and only the paths
                                   // returned in its result are inserted.
                                   List<String> urlList = new ArrayList<String>();
                                   for (int i = 0; i < photos.size(); i++) {
                                       urlList.add(photos.get(i).path);
                                   }
                                   NoteImageUploadUtils.getInstance().copyFiles(urlList, new NoteImageUploadUtils.CopyCallBack() {
                                       @Override
                                       public void onSuccess(List<String> result) {
                                           insertImages(result);
                                       }
                                   });

                               }

                               @Override
                               public void onCancel() {
                               }
                           }

                    );


        }


    }


    /**
     * Each image is posted to the editor separately, all at the same SelectEnd offset, and posted
     * runnables run in the order they were posted. Each inserted image gets the same tap-to-menu
     * behaviour as the loaded ones.
     */
    private void insertImages(List<String> result) {
        for (int i = 0; i < result.size(); i++) {
            int finalI = i;
            binding.richEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.richEditText.addImage(StringUtils.getMagnify(result.get(finalI)), result.get(finalI), SelectEnd, new OnImageNoteClickListener() {
                        @Override
                        public void onClick(String url, NoteSpan span) {
                            binding.richEditText.setShowSoftInputOnFocus(false);
                            hintKbTwo();
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    showMenuDialog(url, span);
                                }
                            }, 100);

                        }
                    });
                }
            });


        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it does not outlive its window; it can be null when
        // the draft was missing.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        // Undoes the register call in onCreate so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
    }


}
