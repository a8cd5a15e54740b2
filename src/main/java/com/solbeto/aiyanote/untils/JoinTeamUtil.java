/*
 * Handles the server's answer to a join-team request by saving the joined note and its items
 * locally. analysisJson reads code, team_type and msg from the JSON. On success it parses the note
 * under "note", copies its note_id into server_id and inserts it. It does the same for each item
 * under "chunks", using chunk_id, then sends the matching fragment's broadcast and calls
 * onSuccess. Otherwise the caller's onFailed runs and the server's msg is shown.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.StandByFragment;

public class JoinTeamUtil {

    /**
     * Created on the first getInstance call, with the BaseApplication instance as its context.
     */
    private static JoinTeamUtil instance;
    private Context context;

    public JoinTeamUtil(Context context) {
        this.context = context;
    }

    /**
     * Logs on each call and reuses one instance after the first.
     */
    public static JoinTeamUtil getInstance() {
        LogUtil.i("---------同步便签-----------");
        if (instance == null) {
            instance = new JoinTeamUtil(BaseApplication.getInstance());
        }
        return instance;
    }


    public void analysisJson(String json, Activity activity, CallBack callBack) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        String team_type = jsonObject.getString("team_type");
        String code = jsonObject.getString("code");
        String  msg= jsonObject.getString("msg");
        // Only the exact code OperationSuccess counts as success, and the join toast is shown
        // before the note kind is examined.
        if(code.equals("OperationSuccess")){
            ToastUtil.show("加入成功");
            // A team_type outside the four cases saves nothing and calls neither callback method,
            // though the success toast has already appeared.
            switch (team_type) {
                case "todo_note"://待办
                    StandBysBean standBysBean = (StandBysBean) JsonUtil.getBean(jsonObject.getString("note"), StandBysBean.class);
                    // server_id is set from note_id before the insert, and every note kind does
                    // the same.
                    standBysBean.setServer_id(standBysBean.getNote_id());
                    StandByUntils.getInstance().insert(standBysBean);
                    // chunks is parsed as a JSON array, and every element is inserted with
                    // server_id set from its own chunk_id, without any filtering.
                    JSONArray series_child = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    for (int j = 0; j < series_child.size(); j++) {
                        StandBysChildBean standBysChildBean = (StandBysChildBean) JsonUtil.getBean(series_child.getString(j), StandBysChildBean.class);
                        standBysChildBean.setServer_id(standBysChildBean.getChunk_id());
                        StandByChildUntils.getInstance().insert(standBysChildBean);
                    }
                    // The broadcast is sent only after every insert has run.
                    StandByFragment.sendJoinTeamBroadcast(activity);
                    callBack.onSuccess();
                    break;
                case "remind_note"://清单
                    String remindBaen = jsonObject.getString("note");
                    LogUtil.i("1111"+remindBaen);
                    RemindBean remindBeans = (RemindBean) JsonUtil.getBean(remindBaen, RemindBean.class);
                    remindBeans.setServer_id(remindBeans.getNote_id());
                    RemindUntils.getInstance().insert(remindBeans);
                    JSONArray remindchild = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    for (int z = 0; z < remindchild.size(); z++) {
                        RemindChildBean remindChildBean = (RemindChildBean) JsonUtil.getBean(remindchild.getString(z), RemindChildBean.class);
                        remindChildBean.setServer_id(remindChildBean.getChunk_id());
                        RemindChildUntils.getInstance().insert(remindChildBean);
                    }
                    RemindFragment.sendChangDateBroadcast(activity);
                    callBack.onSuccess();
                    break;
                case "timeline_note"://时间轴
                    String filterbaen  = jsonObject.getString("note");
                    LogUtil.i("1111"+filterbaen);
                    TimeLineBean filterBeans = (TimeLineBean) JsonUtil.getBean(filterbaen, TimeLineBean.class);
                    filterBeans.setServer_id(filterBeans.getNote_id());
                    TimeLineUntils.getInstance().insert(filterBeans);
                    JSONArray filterchild = (JSONArray) JSON.parse(jsonObject.getString("chunks"));
                    for (int x = 0; x < filterchild.size(); x++) {
                        TimeLineModeBean filterChildBean = (TimeLineModeBean) JsonUtil.getBean(filterchild.getString(x), TimeLineModeBean.class);
                        filterChildBean.setServer_id(filterChildBean.getChunk_id());
                        TimeLineChildUntils.getInstance().insert(filterChildBean);
                    }
                    TimeLineFragment.sendChangDateBroadcast(activity);
                    callBack.onSuccess();
                    break;
                // Plain notes have no chunks, so only the note row is inserted.
                case "common_note"://普通
                    OrdinaryBean ordinaryBean = (OrdinaryBean) JsonUtil.getBean(jsonObject.getString("note"), OrdinaryBean.class);
                    ordinaryBean.setServer_id(ordinaryBean.getNote_id());
                    OrdinaryUntils.getInstance().insert(ordinaryBean);
                    OrdinaryFragment.sendDataChangeBroadcast(activity);
                    callBack.onSuccess();
                    break;
            }
        }else{
            // On failure the callback fires first, then the server's msg is shown as a toast.
            callBack.onFailed();
            ToastUtil.show(msg);
        }
    }

    /**
     * Outcome of analysisJson with no payload; when onSuccess runs, the data is already in the
     * local tables.
     */
    public interface CallBack {
        void onSuccess();
        void onFailed();
    }
}
