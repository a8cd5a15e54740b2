/*
 * Lets the user pick a target note of the same kind and moves a set of chunks into it. getBundle
 * reads the extras: chunk JSON, note kind, source note id, folder and team ids, and the return
 * flag. initView then loads the candidate notes of that kind, leaves out the source note, and
 * shows them in a grid or a list. On submit, the activity does one of two things. In return mode
 * it sends the chosen note back as JSON. Otherwise a Go method parses the chunks and calls
 * NoteOperationHelper.chunks_move, and on success it records the operation and finishes.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.MoveAdpter;
import com.solbeto.aiyanote.adapter.SpaceItemDecoration;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class MoveToActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Candidate target notes converted to MoveBean for the adapter; it is assigned only when type
     * is 1, 2 or 3.
     */
    private List<MoveBean> list;
    private ImageView ivBack;
    private RecyclerView recyclerview;
    private RelativeLayout topLayout;
    private MoveAdpter adapter;
    private int type = 0;
    /**
     * 0 selects the two-column staggered grid; any other value selects the vertical list.
     */
    private int ListType;
    /**
     * JSON array text from the "ids" extra; each element is one chunk, parsed into the bean class
     * of the current type by the Go methods.
     */
    private String Chunks = "";
    /**
     * Id of the source note, whose own entry is left out of the target list.
     */
    private String Noteid = "";
    /**
     * Folder and team scope for the candidate query; both fall back to empty strings when the
     * extra is absent.
     */
    private String folder_id = "";
    private String team_id = "";
    private ImageView tvSubmit;
    private boolean isReturn = false;   //移动是直接调用接口还是仅返回所选便签数据
    /**
     * Holds the same value as the request code 10001 passed by gotoReturnActivity.
     */
    private int REQUEST_CODE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_move_to_layout);
        // Extras must be read before initView, because building the list depends on type, Noteid
        // and the folder and team ids.
        getBundle();
        initView();
    }

    /**
     * Without extras every field keeps its default, so type stays 0 and initView matches none of
     * its cases.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        Chunks = bundle.getString("ids");
        type = bundle.getInt("type");
        Noteid = bundle.getString("Noteid");
        // Of the two launchers here, only gotoReturnActivity sets "return"; otherwise isReturn
        // stays false.
        if (bundle.containsKey("return"))
            isReturn = bundle.getBoolean("return");
        folder_id = bundle.getString("folder_id", "");
        team_id = bundle.getString("team_id", "");
    }

    /**
     * Starts a direct move, in which submitting runs chunks_move from this activity. folderBean is
     * dereferenced, so it must not be null.
     */
    public static void gotoActivity(Activity activity, String ids, String noteId, int type, FolderBean folderBean) {
        Intent intent = new Intent(activity, MoveToActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("Noteid", noteId);
        intent.putExtra("type", type);
        intent.putExtra("folder_id", folderBean.getFolder_id());
        intent.putExtra("team_id", folderBean.getTeam_id());
        activity.startActivity(intent);
    }

    /**
     * Starts the picker for a result with request code 10001. On submit, the chosen target note is
     * sent back as JSON and the caller performs the move itself.
     */
    public static void gotoReturnActivity(Activity activity, String ids, String noteId, int type, FolderBean folderBean) {
        Intent intent = new Intent(activity, MoveToActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("Noteid", noteId);
        intent.putExtra("type", type);
        intent.putExtra("return", true);
        intent.putExtra("folder_id", folderBean.getFolder_id());
        intent.putExtra("team_id", folderBean.getTeam_id());
        activity.startActivityForResult(intent, 10001);
    }

    private void initView() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvSubmit=findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        // Each branch loads the notes of one kind in the folder and team, drops the source note,
        // and converts the rest to MoveBean.
        switch (type) {
            case 1:
                ListType = SPUtil.getInt(KeyUtil.todo_listtype) == 1 ? 1 : 0;
                List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectAllAndDeleteOfMove(folder_id, team_id);
                List<StandBysBean> standBysBeans1 = new ArrayList<>();
                for (StandBysBean standBysBean1 : standBysBeans) {
                    // If Noteid is null, equals returns false for every note, so nothing is
                    // dropped.
                    if (standBysBean1.getNote_id().equals(Noteid)) {
                        continue;
                    } else {
                        standBysBeans1.add(standBysBean1);
                    }
                }

                list = ConversionBean.StandBysBeanConversion(standBysBeans1);
                break;
            case 2:
                ListType = SPUtil.getInt(KeyUtil.remind_listtype) == 1 ? 1 : 0;
                List<RemindBean> remindBeans = RemindUntils.getInstance().selectAllUnDeleteOfMove(folder_id, team_id);
                List<RemindBean> remindBeans1 = new ArrayList<>();
                for (RemindBean remindBean1 : remindBeans) {
                    if (remindBean1.getNote_id().equals(Noteid)) {
                        continue;
                    } else {
                        remindBeans1.add(remindBean1);
                    }
                }
                list = ConversionBean.RemindBeanConversion(remindBeans1);
                break;
            case 3:
                // Timeline targets are always shown as a plain list, whatever the stored layout.
                ListType = 1;
                List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectAllUnDeleteOfMove(folder_id, team_id);
                List<TimeLineBean> timeLineBeans1 = new ArrayList<>();
                for (TimeLineBean timeLineBean1 : timeLineBeans) {
                    if (timeLineBean1.getNote_id().equals(Noteid)) {
                        continue;
                    } else {
                        timeLineBeans1.add(timeLineBean1);
                    }
                }
                list = ConversionBean.TimeLineBeanConversion(timeLineBeans1);
                break;
        }
        adapter = new MoveAdpter(activity, list);
        // Built first but installed only when ListType is 0; the linear branch discards it.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (ListType == 0) {
            // 滚动状态变化时重新分配列，避免瀑布流错位
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    manager.invalidateSpanAssignments();
                }
            });
            recyclerview.setLayoutManager(manager);
        } else {
            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }
        // Spacing of 10 dp between items, converted to pixels for the decoration.
        int space = Util.dp2px(activity, 10);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space);
        recyclerview.addItemDecoration(spaceItemDecoration);
        recyclerview.setAdapter(adapter);
        // 缓存全部条目，不回收视图
        recyclerview.setItemViewCacheSize(9999);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSubmit) {
            // adapter.getChoseNoteId() holds the selected target. When Util.isLocal reports it, a
            // toast asks for a note to be chosen and nothing else happens.
            if (Util.isLocal(adapter.getChoseNoteId())) {
                ToastUtil.show("请先选择便签");
                return;
            }

            if (isReturn) {
                //仅返回,自行移动
                assembleReturnData();
            } else {
                switch (type) {
                    case 1:
                        GoMoveToDo();
                        break;
                    case 2:
                        GoMoveRemind();
                        break;
                    default:
                        GoTimeLine();
                }
            }
        }
    }

    /**
     * Looks up the chosen target note, serialises it with fastjson, and returns {"noteType",
     * "beanData"} under the "data" extra. beanData is itself a JSON string, so the caller parses
     * twice. If the note is not found, a toast is shown and the activity stays open.
     */
    private void assembleReturnData() {
        JSONObject jsonObject = new JSONObject();
        switch (type) {
            case 1:
                StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(adapter.getChoseNoteId(), adapter.getChoseTeamId());
                if (standBysBean == null) {
                    ToastUtil.show("该便签不存在");
                    return;
                }

                jsonObject.put("noteType", "todo");
                jsonObject.put("beanData", JSONObject.toJSONString(standBysBean));
                break;
            case 2:
                RemindBean remindBean = RemindUntils.getInstance().selectNoteId(adapter.getChoseNoteId());
                if (remindBean == null) {
                    ToastUtil.show("该便签不存在");
                    return;
                }

                jsonObject.put("noteType", "remind");
                jsonObject.put("beanData", JSONObject.toJSONString(remindBean));
                break;
            default:
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(adapter.getChoseNoteId());
                if (timeLineBean == null) {
                    ToastUtil.show("该便签不存在");
                    return;
                }

                jsonObject.put("noteType", "timeline");
                jsonObject.put("beanData", JSONObject.toJSONString(timeLineBean));
                break;
        }

        Intent intent = new Intent();
        intent.putExtra("data", jsonObject.toString());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Moves the chunks in Chunks into the chosen timeline note through chunks_move with chunk type
     * "timeline_chunk". The target is checked first, so nothing is sent when it is not found.
     */
    private void GoTimeLine() {
        JSONArray jsonArray = JSONArray.parseArray(Chunks);
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(adapter.getChoseNoteId());
        if (timeLineBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }

        List<Object> list = new ArrayList<>();
        String teamId = "", srcNoteId = "";
        // Elements that JsonUtil.getBean cannot turn into a bean are skipped. teamId and srcNoteId
        // each come from the first bean that supplies one, as judged by StringUtils.isNull. For
        // example, two chunks from team t1 and note n1 give teamId t1, srcNoteId n1 and a list of
        // two beans.
        for (int i = 0; i < jsonArray.size(); i++) {
            TimeLineModeBean bean = (TimeLineModeBean) JsonUtil.getBean(jsonArray.getString(i), TimeLineModeBean.class);
            if (bean != null) {
                list.add(bean);
                if (StringUtils.isNull(teamId)) {
                    teamId = bean.getTeam_id();
                }

                if (StringUtils.isNull(srcNoteId)) {
                    srcNoteId = bean.getNote_id();
                }
            }
        }

        // teamId and srcNoteId describe where the chunks come from; timeLineBean is the
        // destination note.
        NoteOperationHelper.getInstance().chunks_move(teamId, srcNoteId, "timeline_chunk", timeLineBean, list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> modelList, boolean isNet) {
                // isNet picks the toast: true shows the plain success message, false the
                // local-move message.
                if (isNet)
                    ToastUtil.show("移动成功");
                else
                    ToastUtil.show("本地移动成功");

                // 记录本次移动操作
                OperatingRecordUntils.getInstance().insertTimeLineNote(timeLineBean);
                // The activity closes only on success; onError leaves it open so another target
                // can be tried.
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Same flow as GoTimeLine for a remind target with "remind_chunk"; the RemindBean here is held
     * in a variable named standBysBean.
     */
    private void GoMoveRemind() {
        JSONArray jsonarray = JSONArray.parseArray(Chunks);
        RemindBean standBysBean = RemindUntils.getInstance().selectNoteId(adapter.getChoseNoteId());
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }

        List<Object> list = new ArrayList<>();
        String teamId = "", srcNoteId = "";
        for (int i = 0; i < jsonarray.size(); i++) {
            RemindChildBean bean = (RemindChildBean) JsonUtil.getBean(jsonarray.getString(i), RemindChildBean.class);
            if (bean != null) {
                list.add(bean);
                if (StringUtils.isNull(teamId)) {
                    teamId = bean.getTeam_id();
                }

                if (StringUtils.isNull(srcNoteId)) {
                    srcNoteId = bean.getNote_id();
                }
            }
        }

        NoteOperationHelper.getInstance().chunks_move(teamId, srcNoteId, "remind_chunk", standBysBean, list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> modelList, boolean isNet) {
                if (isNet)
                    ToastUtil.show("移动成功");
                else
                    ToastUtil.show("本地移动成功");

                // 记录本次移动操作
                OperatingRecordUntils.getInstance().insertRemindNote(standBysBean);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void GoMoveToDo() {
        JSONArray jsonarray = JSONArray.parseArray(Chunks);
        StandBysBean standBysBean = StandByUntils.getInstance().selectNoteId(adapter.getChoseNoteId(), adapter.getChoseTeamId());
        if (standBysBean == null) {
            ToastUtil.show("该便签不存在");
            return;
        }

        List<Object> list = new ArrayList<>();
        String teamId = "", srcNoteId = "";
        for (int i = 0; i < jsonarray.size(); i++) {
            StandBysChildBean bean = (StandBysChildBean) JsonUtil.getBean(jsonarray.getString(i), StandBysChildBean.class);
            if (bean != null) {
                list.add(bean);
                if (StringUtils.isNull(teamId)) {
                    teamId = bean.getTeam_id();
                }

                if (StringUtils.isNull(srcNoteId)) {
                    srcNoteId = bean.getNote_id();
                }
            }
        }

        NoteOperationHelper.getInstance().chunks_move(teamId, srcNoteId, "todo_chunk", standBysBean, list, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> modelList, boolean isNet) {
                if (isNet)
                    ToastUtil.show("移动成功");
                else
                    ToastUtil.show("本地移动成功");

                // 记录本次移动操作
                OperatingRecordUntils.getInstance().insertTodoNote(standBysBean);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
