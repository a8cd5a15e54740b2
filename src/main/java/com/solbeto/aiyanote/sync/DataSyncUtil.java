/*
 * Runs a full sync as a chain of asynchronous steps, where each step's callback starts the next
 * one through a step number. startLoading dispatches the personal steps, then hands off to
 * startTeamLoading, which runs start_team_loading_data once for each team before returning to
 * startLoading for the last personal steps. Every step moves on whether it succeeded or failed,
 * and reports through CallBack.onProgress with a percentage from 4 up to 100. The isLoading flag
 * is shared state: loadData sets it, and only the final step clears it. At the end the class posts
 * a completion event and may refresh the home-screen widgets.
 */
package com.solbeto.aiyanote.sync;

import android.content.Context;
import android.content.Intent;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.team.TeamNoteSyncHelper;
import com.solbeto.aiyanote.sync.user.UserNoteSyncHelper;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.widget.CommWidgetProvider;
import com.solbeto.aiyanote.widget.ListWidgetProvider;
import com.solbeto.aiyanote.widget.RemindWidgetProvider;
import com.solbeto.aiyanote.widget.ToDoWidgetProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataSyncUtil {
    /**
     * Shared instance handed out by getInstance. It is null until the first call creates it.
     */
    private static DataSyncUtil instance;
    private String TAG = "同步数据";
    /**
     * Used only in the final step, as the sender of the widget broadcasts. Instances made by
     * getInstance hold the application object here.
     */
    private Context context;
    /**
     * Set to true by loadData and set back to false only when the chain reaches step 500. If the
     * chain never gets that far, the flag stays true.
     */
    private boolean isLoading = false;

    /**
     * The constructor is public, so an instance built here keeps its own isLoading flag and
     * context, separate from the shared instance.
     */
    public DataSyncUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily on the first call, using BaseApplication.getInstance() as its
     * context. Every later call returns that same object, so all callers share one isLoading flag.
     */
    public static DataSyncUtil getInstance() {
        if (instance == null) {
            instance = new DataSyncUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Starts the chain at step 0 after raising the flag. The flag is set without being read first,
     * so a second call while a sync is running starts a second chain. Within this chain the
     * caller's onFailed is never called: individual failures only appear as onProgress messages,
     * and onSuccess fires once, at step 500.
     */
    public void loadData(DataSyncUtil.CallBack callBack) {
        int process = 0;
        isLoading = true;
        startLoading(process, callBack);
    }

    /**
     * Dispatches one step of the personal chain. Steps 0 to 8 sync personal data, step 9 syncs
     * teams, steps 10 to 14 fetch the latest personal lists and folders, and step 500 finishes.
     * The switch has no default, so any other number matches nothing and the chain silently stops
     * without a final callback.
     */
    private void startLoading(int process, DataSyncUtil.CallBack callBack) {
        switch (process) {
            case 0:
                // Step 0 has no earlier step that calls it, so loadData must be the caller.
                load_user_message_data(callBack);
                break;
            case 1:
                load_folder_data(callBack);
                break;
            case 2:
                load_common_note_data(callBack);
                break;
            case 3:
                load_todo_note_data(callBack);
                break;
            case 4:
                load_todo_chunk_data(callBack);
                break;
            case 5:
                load_remind_note_data(callBack);
                break;
            case 6:
                load_remind_chunk_data(callBack);
                break;
            case 7:
                load_timeline_note_data(callBack);
                break;
            case 8:
                load_timeline_chunk_data(callBack);
                break;
            case 9:
                //加载团队数据
                load_team_data(callBack);
                break;
            case 10:
                // Steps 10 through 14 run only after the whole team phase is done. They report
                // progress from 80 to 96.
                getNewCommonNoteData(callBack);
                break;
            case 11:
                getNewTodoNoteData(callBack);
                break;
            case 12:
                getNewRemindNoteData(callBack);
                break;
            case 13:
                getNewTimelineNoteData(callBack);
                break;
            case 14:
                getNewFolderData(callBack);
                break;
            // Reached only from getNewFolderData, on both its success and failure paths.
            case 500:
                // The flag is cleared before onProgress, the event and onSuccess run, so any of
                // those listeners that reads isLoading() already sees false.
                isLoading = false;
                callBack.onProgress(100, "同步完成");
                // Posted on the default EventBus, so subscribers registered anywhere in the app
                // get told that the sync has ended.
                Event event = new Event(EventKeyUtils.synchronization_is_completed);
                EventBus.getDefault().post(event);
                // Runs before the widget broadcasts below, so the caller hears about success even
                // if no widgets are refreshed.
                callBack.onSuccess();
                // 刷新所有桌面小部件
                if (!Util.isLocal(SPUtil.getString(KeyUtil.Show_Dialog))
                        && SPUtil.getString(KeyUtil.Show_Dialog).equals("off")) {
                    // These lines run only when Util.isLocal returns false for the stored
                    // Show_Dialog string and that string equals "off". Otherwise no widget is
                    // refreshed. Each of the four providers gets its own explicit intent with the
                    // same action string.
                    Intent listIntent = new Intent(context, ListWidgetProvider.class);
                    listIntent.setAction("UPDATE_ALL_WIDGET");
                    context.sendBroadcast(listIntent);
                    Intent remindIntent = new Intent(context, RemindWidgetProvider.class);
                    remindIntent.setAction("UPDATE_ALL_WIDGET");
                    context.sendBroadcast(remindIntent);
                    Intent todoIntent = new Intent(context, ToDoWidgetProvider.class);
                    todoIntent.setAction("UPDATE_ALL_WIDGET");
                    context.sendBroadcast(todoIntent);
                    Intent commIntent = new Intent(context, CommWidgetProvider.class);
                    commIntent.setAction("UPDATE_ALL_WIDGET");
                    context.sendBroadcast(commIntent);
                }
                break;
        }
    }

    /**
     * 加载用户个人信息
     */
    private void load_user_message_data(DataSyncUtil.CallBack callBack) {
        // Takes the current user record from UserMessageHelper and hands it to the sync helper.
        // The callback below moves on to step 1 whatever isSuccess is, so a failed profile sync
        // does not block the rest of the chain.
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        UserNoteSyncHelper.getInstance().sync_user_message(userMessageBean, new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人信息数据结果：" + isSuccess);
                // The personal steps 0 to 8 report 4, 8, 12 and so on up to 36, adding 4 each
                // time. These numbers are fixed constants, not counts of the work actually done.
                callBack.onProgress(4, "同步个人信息数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 1;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载文件夹数据
     */
    private void load_folder_data(DataSyncUtil.CallBack callBack) {
        // Step 1. It syncs folders and then goes to step 2, and it reports 8 whether or not the
        // sync succeeded.
        UserNoteSyncHelper.getInstance().sync_folders(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人文件夹数据结果：" + isSuccess);
                callBack.onProgress(8, "同步个人文件夹数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 2;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人普通便签数据
     */
    private void load_common_note_data(DataSyncUtil.CallBack callBack) {
        // Step 2. It continues to step 3 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_common_notes(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人普通便签数据结果：" + isSuccess);
                callBack.onProgress(12, "同步个人普通便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 3;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人待办便签数据
     */
    private void load_todo_note_data(DataSyncUtil.CallBack callBack) {
        // Step 3. It continues to step 4 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_todo_notes(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人待办便签数据结果：" + isSuccess);
                callBack.onProgress(16, "同步个人待办便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 4;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人待办数据块数据
     */
    private void load_todo_chunk_data(DataSyncUtil.CallBack callBack) {
        // Step 4. It continues to step 5 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_todo_chunks(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人待办数据块数据结果：" + isSuccess);
                callBack.onProgress(20, "同步个人待办数据块数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 5;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人提醒便签数据
     */
    private void load_remind_note_data(DataSyncUtil.CallBack callBack) {
        // Step 5. It continues to step 6 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_remind_notes(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人提醒便签数据结果：" + isSuccess);
                callBack.onProgress(24, "同步个人提醒便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 6;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人提醒数据块数据
     */
    private void load_remind_chunk_data(DataSyncUtil.CallBack callBack) {
        // Step 6. It continues to step 7 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_remind_chunks(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人提醒数据块数据结果：" + isSuccess);
                callBack.onProgress(28, "同步个人提醒数据块数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 7;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人时间轴便签数据
     */
    private void load_timeline_note_data(DataSyncUtil.CallBack callBack) {
        // Step 7. It continues to step 8 on both outcomes.
        UserNoteSyncHelper.getInstance().sync_timeline_notes(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人时间轴便签数据结果：" + isSuccess);
                callBack.onProgress(32, "同步个人时间轴便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 8;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载个人时间轴数据块数据
     */
    private void load_timeline_chunk_data(DataSyncUtil.CallBack callBack) {
        // Step 8, the last personal sync step. It moves on to step 9, the team phase, and reports
        // 36.
        UserNoteSyncHelper.getInstance().sync_timeline_chunks(new UserNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "个人时间轴数据块数据结果：" + isSuccess);
                callBack.onProgress(36, "同步个人时间轴数据块数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 9;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载团队数据
     */
    private void load_team_data(DataSyncUtil.CallBack callBack) {
        // Refreshes the team list through getAllTeamData, wrapping the caller's callback in an
        // inner one. The team list used below is read back from ContactManagementUtils.selectAll()
        // rather than taken from the fetch callback.
        getAllTeamData(new DataSyncUtil.CallBack() {
            @Override
            public void onSuccess() {
                callBack.onProgress(40, "获取团队数据：成功");
                List<ContactManagementBean> teams = ContactManagementUtils.getInstance().selectAll();
                // Starts the loop over teams at index 0 with the outer callback, so progress from
                // each team reaches the caller.
                startTeamLoading(0, teams, callBack);
            }

            @Override
            public void onFailed(String msg) {
                // If fetching the teams or their crews fails, the per-team sync is skipped
                // entirely and the chain jumps to step 10, with the progress value still at 40.
                callBack.onProgress(40, "获取团队数据：失败");
                int process = 10;
                startLoading(process, callBack);
            }

            // Progress from getAllTeamData's inner callback is thrown away, because only the
            // team-level messages are reported.
            @Override
            public void onProgress(float progress, String msg) {
            }
        });
    }

    /**
     * Acts as the loop over teams: each call handles one index and is called again with index + 1
     * from per-team step 100. It therefore relies on teams keeping the same size and order while
     * the loop runs.
     */
    private void startTeamLoading(int team_index, List<ContactManagementBean> teams, DataSyncUtil.CallBack callBack) {
        // The exit test comes before the division below. An empty team list therefore goes
        // straight to step 10, and 40 is never divided by zero.
        if (team_index >= teams.size()) {
            int process = 10;
            startLoading(process, callBack);
            return;
        }
        // Integer division splits the 40 points between 40 and 80 evenly across the teams. With 3
        // teams, int_pro is 13, so the teams report 53, 66 and 79, and the jump to 80 at step 10
        // covers the remainder. With more than 40 teams, int_pro is 0 and every team reports 40.
        int int_pro = 40 / teams.size();
        // The value is computed once for each team, when that team starts. It is then passed
        // unchanged through all eleven of that team's steps, so progress only advances between
        // teams.
        float progress = (40 + (int_pro * (team_index + 1)));
        LogUtil.i(TAG, "开始同步团队数据：队列顺序：，团队总数：" + teams.size() + team_index + "，团队名称" + teams.get(team_index).getTeam_name() + "，进度是多少" + (int) progress);
        callBack.onProgress(progress, "开始同步团队数据：\n同步团队，团队名称：" + teams.get(team_index).getTeam_name() + "，队列顺序：" + (team_index + 1) + "，团队总数：" + teams.size());
        String team_id = teams.get(team_index).getTeam_id();
        // Each team starts at per-team step 0 with its own team_id. Every per-team step after that
        // receives the same index, progress, list and id.
        start_team_loading_data(team_index, progress, teams, team_id, 0, callBack);
    }

    /**
     * Dispatches one step for the current team. Steps 0 to 6 sync data kinds, steps 7 to 10 fetch
     * the latest lists, and step 100 moves on to the next team. As in startLoading, a number with
     * no case ends the chain silently.
     */
    private void start_team_loading_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, int process, DataSyncUtil.CallBack callBack) {
        switch (process) {
            case 0:
                load_team_common_note_data(team_index, progress, teams, team_id, callBack);
                break;
            case 1:
                load_team_todo_note_data(team_index, progress, teams, team_id, callBack);
                break;
            case 2:
                load_team_todo_chunk_data(team_index, progress, teams, team_id, callBack);
                break;
            case 3:
                load_team_remind_note_data(team_index, progress, teams, team_id, callBack);
                break;
            case 4:
                load_team_remind_chunk_data(team_index, progress, teams, team_id, callBack);
                break;
            case 5:
                load_team_timeline_note_data(team_index, progress, teams, team_id, callBack);
                break;
            case 6:
                load_team_timeline_chunk_data(team_index, progress, teams, team_id, callBack);
                break;
            case 7:
                getNewTeamCommonNoteData(team_index, progress, teams, team_id, callBack);
                break;
            case 8:
                getNewTeamTodoNoteData(team_index, progress, teams, team_id, callBack);
                break;
            case 9:
                getNewTeamRemindNoteData(team_index, progress, teams, team_id, callBack);
                break;
            case 10:
                getNewTeamTimelineNoteData(team_index, progress, teams, team_id, callBack);
                break;
            case 100:
                // This is the only way to move to the next team. It comes from step 10 on both its
                // success and failure paths.
                startTeamLoading(team_index + 1, teams, callBack);
                break;
        }
    }

    /**
     * 加载团队普通便签数据
     */
    private void load_team_common_note_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 0. It continues to step 1 whatever isSuccess is. The team name is looked
        // up again by index for each message.
        TeamNoteSyncHelper.getInstance().sync_common_notes(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队普通便签数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，普通便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 1;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队待办便签数据
     */
    private void load_team_todo_note_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 1. It continues to step 2 on both outcomes.
        TeamNoteSyncHelper.getInstance().sync_todo_notes(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队待办便签数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，待办便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 2;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队待办数据块数据
     */
    private void load_team_todo_chunk_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 2. It continues to step 3 on both outcomes.
        TeamNoteSyncHelper.getInstance().sync_todo_chunks(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队待办数据块数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，待办便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 3;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队提醒便签数据
     */
    private void load_team_remind_note_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 3. It continues to step 4 on both outcomes.
        TeamNoteSyncHelper.getInstance().sync_remind_notes(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队提醒便签数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，提醒便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 4;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队提醒数据块数据
     */
    private void load_team_remind_chunk_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 4. It continues to step 5 on both outcomes.
        TeamNoteSyncHelper.getInstance().sync_remind_chunks(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队提醒数据块数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，提醒数据块数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 5;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队时间轴便签数据
     */
    private void load_team_timeline_note_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 5. It continues to step 6 on both outcomes.
        TeamNoteSyncHelper.getInstance().sync_timeline_notes(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队时间轴便签数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，时间轴便签数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 6;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载团队时间轴数据块数据
     */
    private void load_team_timeline_chunk_data(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 6, the last sync step for a team. It then moves on to the fetch steps that
        // start at 7.
        TeamNoteSyncHelper.getInstance().sync_timeline_chunks(team_id, new TeamNoteSyncHelper.SyncCallBack() {
            @Override
            public void onFinish(boolean isSuccess) {
                LogUtil.i(TAG, "团队时间轴数据块数据结果：" + isSuccess);
                callBack.onProgress(progress, "同步" + teams.get(team_index).getTeam_name() + "团队，时间轴数据块数据结果：" + ((isSuccess) ? "成功" : "失败"));
                int process = 7;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 获取最新团队普通便签数据
     */
    private void getNewTeamCommonNoteData(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 7 fetches the team's recent common notes. The returned list and time are
        // ignored here, and both onFinish and onError go on to step 8, so only the message
        // differs.
        NoteOperationHelper.getInstance().recent_common_notes(team_id, new NoteOperationHelper.MultipleCallBack() {
            @Override
            public void onFinish(List<OrdinaryBean> ordinaryBeans, long time) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队普通便签数据结果：成功");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，普通便签数据：成功");
                int process = 8;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队普通便签数据结果：失败");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，普通便签数据：失败");
                int process = 8;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 获取最新团队待办便签数据
     */
    private void getNewTeamTodoNoteData(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 8. Both outcomes go on to step 9.
        NoteOperationHelper.getInstance().recent_todo_notes(team_id, new NoteOperationHelper.MultipleToDoNoteCallBack() {
            @Override
            public void onFinish(List<StandBysBean> standBysBeans, long time) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队待办便签数据结果：成功");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，待办便签数据结果：成功");
                int process = 9;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队普通便签数据结果：失败");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，待办便签数据结果：失败");
                int process = 9;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 获取最新团队提醒便签数据
     */
    private void getNewTeamRemindNoteData(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 9. Both outcomes go on to step 10.
        NoteOperationHelper.getInstance().recent_remind_notes(team_id, new NoteOperationHelper.MultipleRemindNoteCallBack() {
            @Override
            public void onFinish(List<RemindBean> remindBeans, long time) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队提醒便签数据结果：成功");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，提醒便签数据结果：成功");
                int process = 10;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队提醒便签数据结果：失败");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，提醒便签数据结果：失败");
                int process = 10;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 获取最新团队时间轴便签数据
     */
    private void getNewTeamTimelineNoteData(int team_index, float progress, List<ContactManagementBean> teams, String team_id, DataSyncUtil.CallBack callBack) {
        // Per-team step 10, the last step for a team. Both outcomes go to step 100, which starts
        // the next team or leaves the team phase.
        NoteOperationHelper.getInstance().recent_timeline_notes(team_id, new NoteOperationHelper.getTimelineNoteCallBack() {
            @Override
            public void onFinish(List<TimeLineBean> timeLineBeans, long time) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队时间轴便签数据结果：成功");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，时间轴便签数据结果：成功");
                int process = 100;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取" + teams.get(team_index).getTeam_name() + "团队时间轴便签数据结果：失败");
                callBack.onProgress(progress, "获取" + teams.get(team_index).getTeam_name() + "团队，时间轴便签数据结果：失败");
                int process = 100;
                start_team_loading_data(team_index, progress, teams, team_id, process, callBack);
            }
        });
    }

    /**
     * 加载最新普通便签
     */
    private void getNewCommonNoteData(DataSyncUtil.CallBack callBack) {
        // Step 10, the first step after the team phase. It calls the same recent_common_notes
        // method as the team fetch but with an empty team id, ignores the returned list, and goes
        // on to step 11 on either outcome.
        NoteOperationHelper.getInstance().recent_common_notes("", new NoteOperationHelper.MultipleCallBack() {
            @Override
            public void onFinish(List<OrdinaryBean> ordinaryBeans, long time) {
                LogUtil.i(TAG, "获取个人普通便签数据结果：成功");
                callBack.onProgress(80, "获取个人普通便签数据结果：成功");
                int process = 11;
                startLoading(process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取个人普通便签数据结果：失败");
                callBack.onProgress(80, "获取个人普通便签数据结果：失败");
                int process = 11;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载最新待办便签
     */
    private void getNewTodoNoteData(DataSyncUtil.CallBack callBack) {
        // Step 11. It reports 84 and goes on to step 12 on either outcome.
        NoteOperationHelper.getInstance().recent_todo_notes("", new NoteOperationHelper.MultipleToDoNoteCallBack() {
            @Override
            public void onFinish(List<StandBysBean> standBysBeans, long time) {
                LogUtil.i(TAG, "获取个人待办便签数据结果：成功");
                callBack.onProgress(84, "获取个人待办便签数据结果：成功");
                int process = 12;
                startLoading(process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取个人待办便签数据结果：失败");
                callBack.onProgress(84, "获取个人待办便签数据结果：失败");
                int process = 12;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载最新提醒便签
     */
    private void getNewRemindNoteData(DataSyncUtil.CallBack callBack) {
        // Step 12. It reports 88 and goes on to step 13 on either outcome.
        NoteOperationHelper.getInstance().recent_remind_notes("", new NoteOperationHelper.MultipleRemindNoteCallBack() {
            @Override
            public void onFinish(List<RemindBean> remindBeans, long time) {
                LogUtil.i(TAG, "获取个人提醒便签数据结果：成功");
                callBack.onProgress(88, "获取个人提醒便签数据结果：成功");
                int process = 13;
                startLoading(process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取个人提醒便签数据结果：失败");
                callBack.onProgress(88, "获取个人提醒便签数据结果：失败");
                int process = 13;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载最新时间轴便签
     */
    private void getNewTimelineNoteData(DataSyncUtil.CallBack callBack) {
        // Step 13. It reports 92 and goes on to step 14 on either outcome.
        NoteOperationHelper.getInstance().recent_timeline_notes("", new NoteOperationHelper.getTimelineNoteCallBack() {
            @Override
            public void onFinish(List<TimeLineBean> timeLineBeans, long time) {
                LogUtil.i(TAG, "获取个人时间轴便签数据结果：成功");
                callBack.onProgress(92, "获取个人时间轴便签数据结果：成功");
                int process = 14;
                startLoading(process, callBack);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.i(TAG, "获取个人时间轴便签数据结果：失败");
                callBack.onProgress(92, "获取个人时间轴便签数据结果：失败");
                int process = 14;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载最新文件夹
     */
    private void getNewFolderData(DataSyncUtil.CallBack callBack) {
        // Step 14, the last data step. Both onSuccess and onFailed go to step 500, so the chain
        // always reaches completion once this step's callback fires. The folder list passed in is
        // not used here.
        FolderOperationUtil.getInstance().getAllFolders(new FolderOperationUtil.FolderCallBack() {
            @Override
            public void onSuccess(List<FolderBean> folders) {
                LogUtil.i(TAG, "获取文件夹数据结果：成功");
                callBack.onProgress(96, "获取文件夹数据结果：成功");
                int process = 500;
                startLoading(process, callBack);
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtil.i(TAG, "获取文件夹数据结果：失败");
                callBack.onProgress(96, "获取文件夹数据结果：失败");
                int process = 500;
                startLoading(process, callBack);
            }
        });
    }

    /**
     * 加载团队所有数据
     */
    public void getAllTeamData(DataSyncUtil.CallBack callBack) {
        // Two requests run in sequence: the crew lookup starts only after the team list has
        // loaded. The caller gets onSuccess only when both succeed, and gets onFailed with the
        // message from whichever one failed. The team list passed to onSuccess is not forwarded,
        // and onProgress is never called from here.
        ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
            @Override
            public void onSuccess(List<ContactManagementBean> secretaries) {
                //查询团队成员信息
                ContactManagementSyncUtil.getInstance().getCrews(new ContactManagementSyncUtil.AllTeamCrewCallBack() {
                    @Override
                    public void onSuccess() {
                        // Reached only after both the team fetch and the crew fetch have
                        // succeeded.
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed(String meg) {
                        callBack.onFailed(meg);
                    }
                });
            }

            @Override
            public void onFailed(String meg) {
                // A failed team fetch skips the crew lookup and reports its message directly.
                callBack.onFailed(meg);
            }
        });
    }

    /**
     * Callback contract for loadData and getAllTeamData. In loadData's chain only onProgress and
     * onSuccess are invoked, while getAllTeamData uses onSuccess and onFailed.
     */
    public interface CallBack {
        void onSuccess();

        void onFailed(String meg);

        /**
         * Within this class, progress is a percentage: 4 to 36 for personal sync, 40 to 80 for
         * teams, 80 to 96 for the latest lists and folders, and 100 on completion.
         */
        void onProgress(float progress, String msg);
    }

    /**
     * Reports whether a chain started by loadData has not yet reached step 500. Callers can read
     * this before starting another sync.
     */
    public boolean isLoading() {
        return isLoading;
    }
}
