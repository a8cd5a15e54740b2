/*
 * Shows the stored operation records of one note. gotoActivity passes the note's local id and team
 * id as intent extras. getBundle normalises the team id, and initView loads the records and, for
 * team notes, the team bean before handing both to HistoryAdapter. Errors raised by the adapter go
 * through messageHandler to be shown as toasts. sendHistoryNoteBroadcast posts a recover Event
 * carrying a chosen record on EventBus.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.HistoryAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends BaseActivity
{
    /**
     * Defaults to an empty string so the record query has a value when the intent carries no
     * extras; team_id has no default and stays null in that case.
     */
    private String                         localId = "";
    private String                         team_id;
    private List<OperatingRecordBean>      list    = new ArrayList<>();
    private RecyclerView                   recyclerview;
    private HistoryAdapter                 adapter;
    public static  String                  HISTORY_NOTE        = "HISTORY_NOTE";
    private        ContactManagementBean   teamBean;
    private        RelativeLayout          titleLayout;
    @Override
    protected void onCreate(@androidx.annotation.Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_layout);
        getBundle();
        initView();
    }
    private void getBundle()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle==null)
            return;
        localId = bundle.getString("localId");
        team_id = bundle.getString("team_id", "");

        // A team id that is empty, or equal to the folder keys user or all, is stored as the empty
        // string, which initView treats as a note with no team. For example, team_id equal to
        // FolderKeyUtils.all becomes "", so the team lookup is skipped and teamBean stays null.
        if(StringUtils.isNull(team_id) || FolderKeyUtils.user.equals(team_id) || FolderKeyUtils.all.equals(team_id))
        {
            team_id = "";
        }
    }

    public static void sendHistoryNoteBroadcast(Activity activity , OperatingRecordBean  operatingRecordBean)
    {
        // Posts on the default EventBus, so the record reaches whatever subscribers for Event are
        // registered at that moment.
        Event event = new Event("common_note_history_recover");
        event.setObjectData(operatingRecordBean);
        EventBus.getDefault().post(event);
    }

    public static void gotoActivity(Activity activity, String team_id , String localId)
    {
        Intent intent = new Intent(activity, HistoryActivity.class);
        intent.putExtra("team_id", team_id);
        intent.putExtra("localId", localId);
        activity.startActivity(intent);
    }

    private void initView()
    {
        titleLayout = (RelativeLayout)findViewById(R.id.title_layout);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        // The records are read before the team check, so a note whose team no longer exists still
        // runs one query before the screen closes.
        list = OperatingRecordUntils.getInstance().selectLocalId(team_id,localId);
        if(!StringUtils.isNull(team_id))
        {
            teamBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
            // A team id with no matching team shows a toast and closes the screen before the
            // adapter is built. HistoryAdapter therefore only gets a null team bean for notes with
            // no team.
            if(teamBean==null)
            {
                ToastUtil.show("该便签所属团队不存在");
                finish();
                return;
            }
        }
        adapter = new HistoryAdapter(activity, list, teamBean);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
        adapter.Interface(new HistoryAdapter.onErrorInterface()
        {
            @Override
            public void onError(final String msg)
            {
                // Adapter errors are wrapped as what 2 with the text in obj, which is the only
                // code handleMessage acts on.
                Message message = new Message();
                message.obj = msg;
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        });
    }
    Handler messageHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(final Message msg)
        {
            if(msg.what == 2)
            {
                ToastUtil.show(msg.obj);
            }
            // Returning false lets the Handler go on to its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops queued error messages so no toast is shown after the screen is gone.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
