/*
 * Shows a deleted rich-text note from the recycle bin in a read-only editor and lets the user
 * restore it or remove it for good. The caller passes the note as a JSON extra; the screen parses
 * it, then parses the note's content into an OrdinaryBean. Any images the content names that are
 * not yet on disk are downloaded before rendering starts. LoopShowEdit then walks the content
 * items in order, appending text spans and asynchronously built image spans into one shared
 * SpannableStringBuilder, and insertCompleted shows the finished text.
 */
package com.solbeto.aiyanote.activity.recycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.databinding.ActivityRecycleBinRichDetailsLayoutBinding;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RecycleRecoveryDataUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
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

public class RecycleBinRichDetailsActivity extends BaseActivity {
    private ActivityRecycleBinRichDetailsLayoutBinding binding;
    /**
     * Recycle-bin record parsed from the "model" extra; it stays null when getBundle fails, and
     * onCreate checks for that.
     */
    private RecycleNoteBean model;
    /**
     * Note body parsed from model's content string; it supplies the image list and the
     * rich-content JSON.
     */
    private OrdinaryBean recycle_note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_bin_rich_details_layout);
        // Hands this activity to the layout's binding variable so the layout can refer to it.
        binding.setRecycleDetails(this);
        getBundle();
        // finish() inside getBundle does not stop onCreate, so this check keeps initView from
        // dereferencing a null model.
        if (model == null) {
            return;
        }
        initView();
    }

    /**
     * Only KeyUtil.CommNote notes are shown here; any other type, including a null type, is routed
     * to RecycleBinListDetailsActivity.
     */
    public static void gotoActivity(Activity activity, RecycleNoteBean model) {
        if (model == null) {
            ToastUtil.show("数据错误");
            return;
        }
        if (!KeyUtil.CommNote.equals(model.getType())) {
            RecycleBinListDetailsActivity.gotoActivity(activity, model);
        } else {
            Intent intent = new Intent(activity, RecycleBinRichDetailsActivity.class);
            // The model travels as a JSON string, and getBundle turns it back into a
            // RecycleNoteBean with JsonUtil.getBean.
            intent.putExtra("model", JSONObject.toJSONString(model));
            activity.startActivity(intent);
        }
    }

    private void getBundle() {
        if (getIntent() == null) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // A missing extra and unparseable JSON both end the screen with the same toast.
        if (bundle == null || !bundle.containsKey("model")) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        String model_json = bundle.getString("model");
        model = JsonUtil.getBean(model_json, RecycleNoteBean.class);
        if (model == null) {
            ToastUtil.show("获取数据错误");
            finish();
        }
    }

    private void initView() {
        // The deletion time is shown to minute precision.
        binding.tvDeleteTime.setText(CalendarUtil.formatDateTime(model.getDelete_at(), "yyyy-MM-dd HH:mm"));
        binding.tvAssignedNotes.setText(model.getAffiliation());
        // Content must be present and parse into an OrdinaryBean; otherwise there is nothing to
        // render and the screen closes.
        if (StringUtils.isNull(model.getContent())) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        recycle_note = JsonUtil.getBean(model.getContent(), OrdinaryBean.class);
        if (recycle_note == null) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        loadNoteJudge();
    }

    private void loadNoteJudge() {
        // Each image name in the content is resolved under KeyUtil.appFile, and the names with no
        // file there are collected. If none are missing, rendering starts at once; otherwise the
        // files are fetched first so LoopShowEdit can find them.
        List<String> list_str = StringUtils.getImageList(recycle_note.getContent());
        List<String> loac_file = new ArrayList<>();
        for (int i = 0; i < list_str.size(); i++) {
            File file = new File(KeyUtil.appFile, list_str.get(i));
            if (!Util.fileIsExists(file)) {
                loac_file.add(list_str.get(i));
            }
        }
        if (loac_file.size() <= 0) {
            loadNoteJudgeData(recycle_note);
        } else {
            downloadImages(recycle_note, loac_file);
        }
    }

    private void downloadImages(OrdinaryBean item, List<String> arr_str) {
        // imagePaths and imageUrls are filled in step, so index i in both refers to the same
        // object key.
        List<String> imagePaths = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        // A LinkedHashMap keeps entries in the same order as imagePaths. It maps each save path
        // back to its storage object key.
        Map<String, String> dow_map = new LinkedHashMap<>();
        for (int i = 0; i < arr_str.size(); i++) {
            File file = new File(KeyUtil.appFile, arr_str.get(i));
            imagePaths.add(file.getPath());
            // Each key becomes a download URL through AliOssUtil, and the file is saved under its
            // key name in KeyUtil.appFile.
            String obj_url = AliOssUtil.getInstance().getUrl(arr_str.get(i));
            imageUrls.add(obj_url);
            dow_map.put(file.getPath(), arr_str.get(i));
        }
        // A one-element array lets the anonymous listener change the counter, because captured
        // locals must be effectively final.
        final int[] success_number = {0};
        new MultiImageDownloadHelper.Builder()
                .addImages(imageUrls, imagePaths)
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onDownloadCompleted(final int completedIndex, final String savePath) {
                        success_number[0]++;
                    }

                    //所有下载任务完成时回调
                    @Override
                    public void onAllDownloadCompleted(final List<String> successPaths, final List<Integer> failedIndexes) {
                        // Each successful save path is mapped back to its object key and recorded
                        // in one batch through insertInTx. Failed indexes are ignored and
                        // rendering goes on anyway; images that are still missing are later
                        // skipped by LoopShowEdit's file check.
                        List<AliOssImageModel> lsit_model = new ArrayList<>();
                        for (int i = 0; i < successPaths.size(); i++) {
                            AliOssImageModel image_model = new AliOssImageModel();
                            if (dow_map.containsKey(successPaths.get(i))) {
                                image_model.setAli_oss_object_key(dow_map.get(successPaths.get(i)));
                                lsit_model.add(image_model);
                            }
                        }
                        AliOssImageUtils.getInstance().insertInTx(lsit_model);
                        loadNoteJudgeData(item);
                    }
                })
                .start();
    }

    private void loadNoteJudgeData(OrdinaryBean model) {
        // Clearing the filters stops any InputFilter on the view from altering the text set later,
        // and clearContent empties the editor before it is rebuilt.
        binding.tvContent.setFilters(new InputFilter[]{});
        binding.tvContent.clearContent();
        // Every early exit still calls insertCompleted with empty text, so the loading indicator
        // is always hidden.
        if (model == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        // When Util.isLocal reports true for the content, it is not parsed as WordContent and an
        // empty note is shown.
        if (Util.isLocal(model.getContent())) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        WordContent wordContent = JsonUtil.getBean(model.getContent(), WordContent.class);
        if (wordContent == null) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        List<WordContent.ContentBean> arr_list = wordContent.getContent();
        if (arr_list == null) {
            arr_list = new ArrayList<>();
        }
        List<com.elririx.richeditor.WordContent.ContentBean> content = new ArrayList<>();
        if (arr_list.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
            return;
        }
        // Converts the app's content beans into the rich editor library's ContentBean type, which
        // the span builders take.
        content = ConversionBean.BeanConVerSion(arr_list);
        if (content.isEmpty()) {
            insertCompleted(new SpannableStringBuilder(""));
        } else {
            // Recursion starts at index 0 with a fresh builder that every step appends to.
            LoopShowEdit(content.get(0), 0, content, new SpannableStringBuilder(""));
        }
    }

    //递归插入文本和图片
    private void LoopShowEdit(com.elririx.richeditor.WordContent.ContentBean item,
                              int position,
                              List<com.elririx.richeditor.WordContent.ContentBean> arr_list,
                              SpannableStringBuilder content) {
        // Each call handles one item and then calls itself with position + 1. Text items recurse
        // at once, while image items recurse from the insert callback, so the output keeps item
        // order even though image spans are built asynchronously. The recursion depth grows with
        // the number of items.
        if (position >= arr_list.size()) {
            insertCompleted(content);
            return;
        }
        // A null item is skipped without adding anything.
        if (item == null) {
            int index = position + 1;
            if (index >= arr_list.size()) {
                insertCompleted(content);
            } else {
                LoopShowEdit(arr_list.get(index), index, arr_list, content);
            }
            return;
        }
        // Type 0 is text; every other type is treated as an image.
        if (item.getType() == 0) {
            //夜间模式下调整文字颜色
            boolean is_justify3 = SPUtil.getBoolean(KeyUtil.isNight);
            if (is_justify3) {
                // In night mode, #000000 and #333333 become #FFFFFF, #FFFFFF becomes #000000, and
                // any other color stays as it is.
                boolean is_heyes = item.getColor().equals("#000000") || item.getColor().equals("#333333");
                if (is_heyes) {
                    item.setColor("#FFFFFF");
                } else {
                    boolean is_bright = item.getColor().equals("#FFFFFF");
                    if (is_bright) {
                        item.setColor("#000000");
                    }
                }
            }

            //设置文字大小
            float font_size = item.getFont_size();
            // The "large" setting scales by 1.1 and any other non-default value by 1.2. For
            // example, a size of 16 becomes 17.6 (rounded to 18) with "large", or 19.2 (rounded to
            // 19) otherwise. When no setting is stored or it is "default", the size is kept.
            if (!Util.isLocal(SPUtil.getString(KeyUtil.Text_Size)) && !"default".equals(SPUtil.getString(KeyUtil.Text_Size))) {
                if (SPUtil.getString(KeyUtil.Text_Size).equals("large")) {
                    font_size = item.getFont_size() * 1.1f;
                } else {
                    font_size = item.getFont_size() * 1.2f;
                }
            }
            // The stored size is written back to the item, so the span builder uses the scaled
            // value.
            item.setFont_size(Math.round(font_size));
            //根据item的数据进行逐一插入
            SpannableStringBuilder content_text = binding.tvContent.getInnsertSpan(BaseApplication.getInstance(), item);
            content.append(content_text);
            int index = position + 1;
            if (index >= arr_list.size()) {
                insertCompleted(content);
            } else {
                LoopShowEdit(arr_list.get(index), index, arr_list, content);
            }
        } else {
            // The item's file path is resolved under KeyUtil.appFile. If the file is missing, the
            // image is dropped and the walk moves to the next item.
            File file = new File(KeyUtil.appFile, item.getFilepath());
            if (Util.fileIsExists(file)) {
                String path = file.getPath();
                //放大图片
                boolean magnify_url = StringUtils.getMagnify(path);
                // The absolute path replaces the relative one before the item goes to the span
                // builder.
                item.setFilepath(path);
                // The click listener is empty, so tapping an image in this read-only view does
                // nothing.
                binding.tvContent.getInsertImageSpan(magnify_url, item, new OnImageNoteClickListener() {
                    @Override
                    public void onClick(String picPath, NoteSpan imageSpan) {

                    }
                }, new RichEditText.onGetInsertCallBack() {
                    @Override
                    public void onSuccess(SpannableStringBuilder image_content) {
                        content.append(image_content);
                        int index = position + 1;
                        if (index >= arr_list.size()) {
                            insertCompleted(content);
                        } else {
                            LoopShowEdit(arr_list.get(index), index, arr_list, content);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed image adds nothing to the text, but the walk still moves on, so
                        // one bad image never stops the rest of the note from showing.
                        content.append("");
                        int index = position + 1;
                        if (index >= arr_list.size()) {
                            insertCompleted(content);
                        } else {
                            LoopShowEdit(arr_list.get(index), index, arr_list, content);
                        }
                    }
                });
            } else {
                int index = position + 1;
                if (index >= arr_list.size()) {
                    insertCompleted(content);
                } else {
                    LoopShowEdit(arr_list.get(index), index, arr_list, content);
                }
            }

        }
    }

    //加载完成
    private void insertCompleted(final SpannableStringBuilder content) {
        // The text is set through runOnUiThread because this can be reached from download and
        // image-insert callbacks. Disabling the view makes the restored note read-only.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvContent.setText(content);
                binding.tvContent.setEnabled(false);
            }
        });
        // The post queues these steps after the view's pending work, so hiding the loader and
        // scrolling to the bottom happen once the new text is in place.
        binding.tvContent.post(new Runnable() {
            @Override
            public void run() {
                binding.tlvLoading.setVisibility(View.GONE);
                binding.tvContent.clearFocus();
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlRecover:
                // Free-role users get the VIP dialog and cannot recover the note; delete has no
                // such check.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }
                String string = getString();
                DialogUtil.showCommDialog(activity, "恢复", "是否恢复该" + string + "？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful recovery, the list screen is told to refresh, the
                        // local recycle record is deleted and the screen closes. On failure only
                        // the message is shown and the record is kept.
                        RecycleRecoveryDataUtils.getInstance().recoverNote(activity, model, new RecycleRecoveryDataUtils.CallBack() {
                            @Override
                            public void onSuccess(String string) {
                                RecycleBinActivity.sendChanglistBroadcast(activity);
                                ToastUtil.show(string);
                                RecycleNoteUntils.getInstance().delete(model);
                                finish();
                            }

                            @Override
                            public void onFailed(String string) {
                                ToastUtil.show(string);
                            }
                        });
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.rlDelete:
                DialogUtil.showCommDialog(activity, "删除", "删除后无法恢复,确定删除吗？", new DialogUtil.OperateCallBack() {
                    @Override
                    public void onSuccess() {
                        // Permanent deletion removes the record through RecycleNoteUntils, with no
                        // remote call here, and broadcasts so the recycle list refreshes.
                        RecycleBinActivity.sendChanglistBroadcast(activity);
                        ToastUtil.show("删除成功");
                        RecycleNoteUntils.getInstance().delete(model);
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
        }
    }

    /**
     * Gives the note-type label used in the recover prompt, with a generic label for unknown
     * types.
     */
    private String getString() {
        if (KeyUtil.CommNote.equals(model.getType())) {
            return "普通便签";
        } else if (KeyUtil.TodoNote.equals(model.getType())) {
            return "待办便签";
        } else if (KeyUtil.RemindNote.equals(model.getType())) {
            return "提醒便签";
        } else if (KeyUtil.TimelineNote.equals(model.getType())) {
            return "时间轴便签";
        } else {
            return "便签";
        }
    }

}
