/*
 * Shows one recycle-bin entry read-only and lets the user delete it for good or restore it. The
 * entry arrives as a JSON string in the launching intent and is parsed back into a
 * RecycleNoteBean. Its content and blocks fields are then parsed, by note type, into a top-level
 * note object and a list of chunk objects that the RecyclerView adapter shares. Before the list is
 * shown, image names found in the note or its chunks are checked against local app storage.
 * Missing images are downloaded and recorded locally, and only then is the loading view hidden and
 * the adapter refreshed. Delete and restore both broadcast a change to the recycle bin screen,
 * remove the entry from the local recycle store and close the activity.
 */
package com.solbeto.aiyanote.activity.recycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.BaseActivity;
import com.solbeto.aiyanote.adapter.RecycleBinListAdapter;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.AliOssImageUtils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.databinding.ActivityRecycleBinListDetailsLayoutBinding;
import com.solbeto.aiyanote.helper.MultiImageDownloadHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.RecycleRecoveryDataUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecycleBinListDetailsActivity extends BaseActivity {

    private ActivityRecycleBinListDetailsLayoutBinding binding;
    private RecycleNoteBean model;
    /**
     * Holds the parsed top-level note. Its runtime class (OrdinaryBean, StandBysBean, RemindBean
     * or TimeLineBean) follows the entry type, and it stays null for the block-only types.
     */
    private Object recycle_note;
    /**
     * The adapter is handed this same list object, so filling it in initView and calling
     * notifyDataSetChanged is what makes rows appear; the list must be mutated in place, not
     * replaced.
     */
    private List<Object> recycle_chunks = new ArrayList<>();
    private RecycleBinListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_bin_list_details_layout);
        binding.setRecycleDetails(this);
        getBundle();
        // getBundle calls finish on bad input but still returns normally, so this check is what
        // keeps initView from dereferencing a null model.
        if (model == null) {
            return;
        }
        initView();
    }


    /**
     * The bean travels as a JSON string under the "model" extra, which getBundle parses back. A
     * null model shows a toast and starts nothing.
     */
    public static void gotoActivity(Activity activity, RecycleNoteBean model) {
        if (model == null) {
            ToastUtil.show("数据错误");
            return;
        }
        Intent intent = new Intent(activity, RecycleBinListDetailsActivity.class);
        intent.putExtra("model", JSONObject.toJSONString(model));
        activity.startActivity(intent);
    }

    private void getBundle() {
        if (getIntent() == null) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("model")) {
            // If the JSON fails to parse, model stays null; this finishes the activity here and
            // also makes onCreate skip initView.
            model = JsonUtil.getBean(bundle.getString("model"), RecycleNoteBean.class);
            if (model == null) {
                ToastUtil.show("获取数据错误");
                finish();
            }
        } else {
            ToastUtil.show("获取数据错误");
            finish();
        }
    }


    private void initView() {
        binding.tvDeleteTime.setText(CalendarUtil.formatDateTime(model.getDelete_at(), "yyyy-MM-dd HH:mm"));
        binding.tvAssignedNotes.setText(model.getAffiliation());
        // The adapter is built over recycle_chunks while that list is still empty. Rows only show
        // once loadNoteJudgeData notifies it after the image check.
        adapter = new RecycleBinListAdapter(activity, recycle_chunks);
        binding.rvRecycle.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvRecycle.setAdapter(adapter);

        // Content is required for every type, including the block types that never parse it, so an
        // empty content closes the screen for all entries.
        if (StringUtils.isNull(model.getContent())) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        // blocks marks the types that carry only child chunks and no top-level note, for which a
        // null recycle_note is expected.
        boolean blocks = false;

        // Each branch parses content into the matching note bean and, where the type has children,
        // parses the blocks JSON into that child bean list. CommNote has no chunks, and a type
        // matching no branch leaves recycle_note null and fails the check below.
        if (KeyUtil.CommNote.equals(model.getType())) {
            recycle_note = JsonUtil.getBean(model.getContent(), OrdinaryBean.class);
        } else if (KeyUtil.TodoNote.equals(model.getType())) {
            recycle_note = JsonUtil.getBean(model.getContent(), StandBysBean.class);
            if (!StringUtils.isNull(model.getBlocks())) {
                List<StandBysChildBean> list = JsonUtil.getArrays(model.getBlocks(), StandBysChildBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        } else if (KeyUtil.TodoBlock.equals(model.getType())) {
            blocks = true;
            if (!StringUtils.isNull(model.getBlocks())) {
                List<StandBysChildBean> list = JsonUtil.getArrays(model.getBlocks(), StandBysChildBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        } else if (KeyUtil.RemindNote.equals(model.getType())) {
            recycle_note = JsonUtil.getBean(model.getContent(), RemindBean.class);
            if (!StringUtils.isNull(model.getBlocks())) {
                List<RemindChildBean> list = JsonUtil.getArrays(model.getBlocks(), RemindChildBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        } else if (KeyUtil.RemindBlock.equals(model.getType())) {
            blocks = true;
            if (!StringUtils.isNull(model.getBlocks())) {
                List<RemindChildBean> list = JsonUtil.getArrays(model.getBlocks(), RemindChildBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        } else if (KeyUtil.TimelineNote.equals(model.getType())) {
            recycle_note = JsonUtil.getBean(model.getContent(), TimeLineBean.class);
            if (!StringUtils.isNull(model.getBlocks())) {
                List<TimeLineModeBean> list = JsonUtil.getArrays(model.getBlocks(), TimeLineModeBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        } else if (KeyUtil.TimelineBlock.equals(model.getType())) {
            blocks = true;
            if (!StringUtils.isNull(model.getBlocks())) {
                List<TimeLineModeBean> list = JsonUtil.getArrays(model.getBlocks(), TimeLineModeBean.class);
                if (list != null) {
                    recycle_chunks.addAll(list);
                }
            }
        }

        if (!blocks && recycle_note == null) {
            ToastUtil.show("获取数据错误");
            finish();
            return;
        }
        loadNoteJudge();
    }

    //判断图片是否存在
    private void loadNoteJudge() {
        // Each image name is resolved as a path relative to KeyUtil.appFile, both here and when
        // the download targets are built.
        List<String> listData = getImageList();
        List<String> missingImages = new ArrayList<>();
        //遍历当前笔记所有图片

        for (int i = 0; i < listData.size(); i++) {
            File file = new File(KeyUtil.appFile, listData.get(i));
            //如果图片不存在
            if (!Util.fileIsExists(file)) {
                missingImages.add(listData.get(i));
            }
        }
        //没有图片丢失直接加载内容
        if (missingImages.size() <= 0) {
            loadNoteJudgeData();
            return;
        }
        downloadImages(missingImages);
    }

    private void downloadImages(List<String> missingImages) {
        // targetPaths and urls are built in step, so index i in each refers to the same missing
        // image, because addImages takes them as two parallel lists.
        List<String> targetPaths = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Maps each local target path back to its storage object key, which is what gets recorded
        // locally.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // For a missing name "a.png", the target is the file under KeyUtil.appFile, the URL comes
        // from AliOssUtil for that same name, and map links the target path back to "a.png".
        for (int i = 0; i < missingImages.size(); i++) {
            File file = new File(KeyUtil.appFile, missingImages.get(i));
            targetPaths.add(file.getPath());
            String url = AliOssUtil.getInstance().getUrl(missingImages.get(i));
            urls.add(url);
            map.put(file.getPath(), missingImages.get(i));
        }
        final int[] successNumber = {0};
        new MultiImageDownloadHelper.Builder()
                .addImages(urls, targetPaths)
                .setListener(new MultiImageDownloadHelper.DownloadListener() {
                    @Override
                    public void onAllDownloadCompleted(List<String> successPaths, List<Integer> errorCodes) {
                        // Only paths reported as successful are recorded. Each is looked up in map
                        // to recover its object key, and paths not found in map are skipped.
                        List<AliOssImageModel> list = new ArrayList<>();
                        for (int i = 0; i < successPaths.size(); i++) {
                            AliOssImageModel model = new AliOssImageModel();
                            if (map.containsKey(successPaths.get(i))) {
                                model.setAli_oss_object_key(map.get(successPaths.get(i)));
                                list.add(model);
                            }
                        }
                        //插入到本地
                        AliOssImageUtils.getInstance().insertInTx(list);
                        loadNoteJudgeData();
                    }

                    @Override
                    public void onDownloadCompleted(int flag, String filePath) {
                        successNumber[0]++;
                    }
                }).start();
    }


    private void loadNoteJudgeData() {
        // Reached either directly from loadNoteJudgeData or from the download callback. It hides
        // the loading view and redraws rows from recycle_chunks.
        binding.tlvLoading.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();

    }


    /**
     * The layout binds this handler through setRecycleDetails in onCreate and dispatches on the
     * clicked view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlDelete:
                DialogUtil.showCommDialog(activity,
                        "删除",
                        "删除后无法恢复,确定删除吗？",
                        new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                // Permanent delete only removes the entry from the local recycle
                                // store after telling the recycle bin list to refresh. No note
                                // data is restored anywhere.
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
            case R.id.rlRecover:
                // Free-tier users get the VIP dialog and restore stops here; the delete path has
                // no such check.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_other_title_string));
                    return;
                }
                // tip is the type label from getString, inserted into the restore confirmation
                // message.
                String tip = getString();
                DialogUtil.showCommDialog(activity,
                        "恢复",
                        "是否恢复该" + tip + "？",
                        new DialogUtil.OperateCallBack() {
                            @Override
                            public void onSuccess() {
                                // Recovery goes through RecycleRecoveryDataUtils. Only on success
                                // is the recycle entry removed and the screen closed; on failure
                                // the message is shown and the entry stays.
                                RecycleRecoveryDataUtils.getInstance().recoverNote(activity, model, new RecycleRecoveryDataUtils.CallBack() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        RecycleBinActivity.sendChanglistBroadcast(activity);
                                        ToastUtil.show(msg);
                                        RecycleNoteUntils.getInstance().delete(model);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        ToastUtil.show(msg);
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

    /**
     * Maps the four whole-note types to their labels. The block types and anything else fall
     * through to the generic label.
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

    /**
     * For a plain note, images come from its content. Every other case, including block types
     * whose recycle_note is null, gathers the content of each known chunk class; chunks of any
     * other class are ignored.
     */
    private List<String> getImageList() {
        List<String> imageList = new ArrayList<>();
        if (recycle_note instanceof OrdinaryBean) {
            OrdinaryBean note = (OrdinaryBean) recycle_note;
            imageList.addAll(StringUtils.getImageList(note.getContent()));
        } else {
            List<String> list = new ArrayList<>();
            for (Object chunk : recycle_chunks) {
                if (chunk instanceof StandBysChildBean) {
                    list.add(((StandBysChildBean) chunk).getContent());
                } else if (chunk instanceof TimeLineModeBean) {
                    list.add(((TimeLineModeBean) chunk).getContent());
                } else if (chunk instanceof RemindChildBean) {
                    list.add(((RemindChildBean) chunk).getContent());
                }
            }
            // Only this chunk path null-checks the helper's result before adding it; the
            // plain-note path adds the returned list directly.
            List<String> images = StringUtils.getImageList(list);
            if (images != null) {
                imageList.addAll(images);
            }
        }
        return imageList;
    }
}
