package com.solbeto.aiyanote.todo;

import static com.solbeto.aiyanote.AppTestSupport.alarmDays;
import static com.solbeto.aiyanote.AppTestSupport.enter;
import static com.solbeto.aiyanote.AppTestSupport.follow;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.idleUntil;
import static com.solbeto.aiyanote.AppTestSupport.open;
import static com.solbeto.aiyanote.AppTestSupport.register;
import static com.solbeto.aiyanote.AppTestSupport.startServer;
import static com.solbeto.aiyanote.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AddTeamActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.SetLoopOrRemindActivity;
import com.solbeto.aiyanote.activity.StandBySortActivity;
import com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.adapter.StandByDragItem;
import com.solbeto.aiyanote.adapter.StandBySortAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.StandyBySortBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment;
import com.solbeto.aiyanote.fragment.todoremind.LunarRepetitionFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.Api;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.view.NoteCopyDialog;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Todo notes and items, their views, repeat, sorting and the four quadrants. */
@RunWith(RobolectricTestRunner.class)
public class TodoJobsTest {

    /** A todo note stored as the todo list's "+" stores it. */
    private static StandBysBean newNote() {
        StandBysBean note = new StandBysBean();
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        note.setPrivacy("off");
        note.setVisibility("on");
        note.setTheme(StringUtils.getThemeString());
        note.setTitle("todos");
        note.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        note.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // The insert has to come before the return, because callers open the note by its id and
        // look it up again in the store.
        StandByUntils.getInstance().insert(note);
        return note;
    }

    /** A local item made by the note helper, as the item editor hands it over. */
    private static StandBysChildBean newItem(StandBysBean note, String chunkId, int sort, String text) {
        // The text is spliced into the version 101 content JSON without escaping, so callers pass
        // plain words with no quotes or backslashes. For example, "pay rent" becomes
        // {"version":"101","content":[{"text":"pay rent","type":0}]}.
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id(chunkId);
        item.setSort(sort);
        item.setTop("off");
        item.setDone("off");
        item.setClosed("off");
        item.setConstant("off");
        item.setDelete_at(0L);
        item.setPriority("nuni");
        item.setNotify_sms("off");
        item.setNotify_user_ids("");
        item.setDoer_id("");
        item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"" + text + "\",\"type\":0}]}");
        item.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        item.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        // Stored through the note helper rather than the raw store, so the same creation path as
        // the item editor runs. STORED makes any failure fail the test at this point.
        NoteOperationHelper.getInstance().todo_chunk_create(item, STORED);
        // Reads the item back by chunk id, so the caller gets the row as stored. Callers that
        // change fields afterwards write it again with update or insert.
        return StandByChildUntils.getInstance().selectChunkId(chunkId);
    }

    /** The note helper's answer to an item stored. */
    private static final NoteOperationHelper.ObjectCallBack STORED = new NoteOperationHelper.ObjectCallBack() {
        @Override
        public void onFinish(Object object, boolean isServer) {
        }

        @Override
        public void onError(String msg) {
            throw new AssertionError(msg);
        }
    };

    private static MainActivity startOnTodo() {
        SPUtil.putString(KeyUtil.show_module, "待办,四象限,普通,提醒,时间轴,我的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The row of a list whose text shows the item's words. */
    private static View row(RecyclerView list, String text) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its rows. Only rows
        // that fit in those 4000 pixels are searched. The first row holding a shown TextView that
        // contains the text is returned, or null if none does. Because the match is by
        // containment, callers use texts that no other row contains.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (hasText(child, text)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Depth-first search through a view tree. Only TextViews that are shown count, so a hidden
     * view whose text matches is skipped.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Fragment> T child(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToDoFragment || f instanceof FourQuadrantsFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(c)) {
                        return cls.cast(c);
                    }
                }
            }
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A view with this id that sits directly in the screen's root, not inside one of its fragments. */
    private static View screenChild(Activity a, int id) {
        // The root is the layout set as the content view. Only its direct children are compared,
        // so a view with the same id nested deeper is never returned, where findViewById could
        // return the nested one first.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        // The message gives the resource entry name of the id, which is more readable than the
        // number.
        throw new AssertionError("no direct child " + a.getResources().getResourceEntryName(id));
    }

    private static void showTodoView(String label) {
        Event event = new Event("ToDoChangeChangeType");
        event.setData(label);
        EventBus.getDefault().post(event);
        idle();
    }

    /** A finger put down and lifted on target, delivered to the row that reads the touch itself. */
    private static void tap(View row, View target) {
        // Aims at the centre of the target in screen coordinates. For a target at (100, 200) that
        // is 300 wide and 50 high, the point is (250, 225).
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up share one time, so no long press can be detected between them. Both go to
        // the row, which decides from the point which part was touched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            row.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Picks an entry of the drop-down menu that is showing. */
    private static void pickMenu(String label) {
        // The most recent popup the application has shown must be the menu. Its rvMenu entries are
        // then searched by label, and the label is the failure message when no entry matches.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View item = row(popup.getContentView().findViewById(R.id.rvMenu), label);
        assertNotNull(label, item);
        item.performClick();
        idle();
    }

    /** 待办 "+" makes a note and opens it; its "add" opens the item editor; saved items land in the note. */
    @Test
    public void createTodoNoteWithItems() {
        MainActivity main = startOnTodo();
        // The count taken before the click shows that the "+" added exactly one note.
        long before = StandByUntils.getStandBysBeanDao().count();
        main.findViewById(R.id.ibNoteAdd).performClick();
        idle();
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        assertEquals(before + 1, StandByUntils.getStandBysBeanDao().count());
        // The details screen receives the new note's id as the "NoteId" extra, and the stored note
        // is then looked up by it.
        String noteId = details.getIntent().getStringExtra("NoteId");
        assertNotNull(StandByUntils.getInstance().selectNoteId(noteId, ""));
        details.findViewById(R.id.add).performClick();
        idle();
        FastCreateToDoActivity editor = follow(details, FastCreateToDoActivity.class);
        ((TextView) editor.findViewById(R.id.etContent)).setText("buy milk");
        editor.findViewById(R.id.tvSubmit).performClick();
        // Saving stores the item after the click returns, so the test waits until the note holds
        // exactly one item before adding the next.
        idleUntil(() -> StandByChildUntils.getInstance().selectNoteId(noteId).size() == 1);
        details.findViewById(R.id.add).performClick();
        idle();
        // Each "add" opens a fresh editor, so the next one is followed again instead of reusing
        // the first.
        editor = follow(details, FastCreateToDoActivity.class);
        ((TextView) editor.findViewById(R.id.etContent)).setText("buy bread");
        editor.findViewById(R.id.tvSubmit).performClick();
        idleUntil(() -> StandByChildUntils.getInstance().selectNoteId(noteId).size() == 2);
        // The store lists the newer item first. Each new item takes the previous sort plus one: if
        // "buy milk" got sort n, "buy bread" has n + 1 and comes at index 0.
        List<StandBysChildBean> items = StandByChildUntils.getInstance().selectNoteId(noteId);
        assertEquals("buy milk", items.get(1).getContent_text());
        assertEquals("buy bread", items.get(0).getContent_text());
        assertEquals(items.get(1).getSort() + 1, items.get(0).getSort());
    }

    /** 待办 "+" opens its new, still empty note; turning the device keeps the note and its page. */
    @Test
    public void newNoteOutlivesTurningTheDevice() {
        MainActivity main = startOnTodo();
        main.findViewById(R.id.ibNoteAdd).performClick();
        // open returns the controller, unlike follow, because the controller is needed to deliver
        // the configuration change.
        ActivityController<StandByDetailedActivity> details = open(main, StandByDetailedActivity.class);
        String noteId = details.get().getIntent().getStringExtra("NoteId");
        // A copy of the current configuration that differs only in orientation, so the change is
        // just a turn of the device.
        Configuration turned = new Configuration(details.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        details.configurationChange(turned);
        idle();

        // The still empty note must not be dropped from the store by the turn, and its screen must
        // stay open.
        assertNotNull(StandByUntils.getInstance().selectNoteId(noteId, ""));
        assertFalse(details.get().isFinishing());
    }

    /** In the todo notes' 移动到 dialog, a team's 收集箱 hands back that team as the destination. */
    @Test
    public void teamTodoBoxIsPickedAsThatTeam() {
        // The team must be stored before the dialog is built, so the dialog lists it among the
        // destinations.
        ContactManagementBean team = new ContactManagementBean();
        team.setTeam_id("t-crew");
        team.setTeam_name("Crew");
        team.setMy_team_role("team_creater");
        team.setDefault_folder_setting("{\"folder_name\":\"默认文件夹\"}");
        team.setDefault_todo_setting("{\"theme\":\"theme1\"}");
        ContactManagementUtils.getInstance().insert(team);
        MainActivity main = startOnTodo();
        // One-element array so the lambda can record the picked folder while the variable itself
        // stays effectively final.
        FolderBean[] picked = new FolderBean[1];
        NoteCopyDialog dialog = new NoteCopyDialog(main, true);
        dialog.setOnItemClickListener(folder -> picked[0] = folder);
        dialog.show();
        idle();
        RecyclerView menu = dialog.findViewById(R.id.rvMenu);
        // The team's folders sit in the menu row right after the row with the team's name, so the
        // team's rows are found by index plus one.
        View teamRows = menu.getChildAt(menu.indexOfChild(row(menu, "Crew")) + 1);
        View box = row(teamRows.findViewById(R.id.rvRecycle), "收集箱");
        box.performClick();
        // Picking the team's 收集箱 must yield a folder carrying that team's id.
        assertEquals("t-crew", picked[0].getTeam_id());
    }

    /** An item shows its text in its note; ticking it marks it done and the 已完成 view lists it. */
    @Test
    public void doneItemMovesToCompleted() {
        // Two items, so the test can show that ticking one leaves the other open.
        StandBysBean note = newNote();
        newItem(note, "c-open", 1, "water plants");
        newItem(note, "c-done", 2, "pay rent");
        MainActivity main = startOnTodo();
        StandByDetailedActivity.gotoActivity(main, ThemeUntil.getTheme(main, note), note.getNote_id(), "");
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        View item = row(details.findViewById(R.id.recyclerview), "pay rent");
        assertNotNull(item);
        // A width of zero would mean the text view was laid out out of sight, even though row
        // found it by its text.
        assertTrue("the item's text has no width", item.findViewById(R.id.content).getWidth() > 0);
        item.findViewById(R.id.cbCheck).performClick();
        idle();
        // Only the ticked item is marked done. Its neighbour is checked too, so a tick that marked
        // the whole note would fail.
        assertEquals("on", StandByChildUntils.getInstance().selectChunkId("c-done").getDone());
        assertEquals("off", StandByChildUntils.getInstance().selectChunkId("c-open").getDone());

        showTodoView("已完成/已放弃");
        RecyclerView completed = child(main, ToDoWithinCompletedFragment.class).getView().findViewById(R.id.rvNotes);
        // The completed view must list the done item and leave out the open one.
        assertNotNull(row(completed, "pay rent"));
        assertNull(row(completed, "water plants"));
    }

    /** Logged in as VIP: batch 放弃 of an item the server holds sends its update, and the item is closed. */
    @Test
    public void batchGiveUpOfAServerItem() {
        StubServer server = startServer();
        try {
            // The account is registered, then marked VIP on the stub server, and only then
            // entered, so the session starts with VIP already in place.
            Intent load = register("13800000019", "secret123");
            server.markVip("13800000019", 30);
            enter(load);
            // A one-off "date" repeat dated today is what puts the item in the 今日 view.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            StandBysChildBean item = new StandBysChildBean();
            item.setNote_id(newNote().getNote_id());
            item.setChunk_id("c-give-up");
            item.setTop("off");
            item.setDone("off");
            item.setClosed("off");
            item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"renew the passport\",\"type\":0}]}");
            item.setConstant_pattern("date");
            item.setConstant_dates(today);
            item.setConstant_at(today);
            item.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
            // Created through the helper while logged in, so the item is sent to the server as
            // well as stored.
            NoteOperationHelper.getInstance().todo_chunk_create(item, STORED);
            // The test waits until the server has answered with an id. Only then does the item
            // count as one the server holds.
            waitFor(() -> StandByChildUntils.getInstance().selectAll().size() == 1
                    && !StringUtils.isNull(StandByChildUntils.getInstance().selectAll().get(0).getServer_id()));

            MainActivity main = startOnTodo();
            showTodoView("今日");
            View list = child(main, ToDoWithinTodayFragment.class).getView();
            // A long press on the row's content opens the row menu, whose batch entry switches the
            // list into selection mode with this row chosen.
            row(list.findViewById(R.id.rvNotes), "renew the passport").findViewById(R.id.content_layout).performLongClick();
            idle();
            row(ShadowDialog.getLatestDialog().findViewById(R.id.rvMenu), "批量操作：删除").performClick();
            idle();
            // tvFangQi is the batch bar's give-up action and applies to every row chosen.
            list.findViewById(R.id.tvFangQi).performClick();
            // With VIP, the update is sent and accepted, so no pending change is left in
            // standbyString2. The test without VIP shows an "update" still waiting there.
            waitFor(() -> "on".equals(StandByChildUntils.getInstance().selectAll().get(0).getClosed())
                    && StringUtils.isNull(StandByChildUntils.getInstance().selectAll().get(0).getStandbyString2()));
        } finally {
            // Stopped in finally, so a failing wait does not leave the server running into the
            // next test.
            StubServer.stop();
        }
    }

    /** 放弃 in the swipe menu of an item due tomorrow, in the 未来7天 view, gives it up. */
    @Test
    public void giveUpOfAFutureItem() {
        StandBysChildBean item = newItem(newNote(), "c-future", 1, "book the train");
        // Tomorrow's date puts the item inside 未来7天 and outside 今日.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        item.setConstant_pattern("date");
        item.setConstant_dates(day);
        item.setConstant_at(day);
        StandByChildUntils.getInstance().update(item);
        MainActivity main = startOnTodo();
        showTodoView("未来7天");
        View list = child(main, ToDoWithinFutureFragment.class).getView();
        // The give-up button of the row's swipe menu is clicked directly, with no swipe before it.
        row(list.findViewById(R.id.rvNotes), "book the train").findViewById(R.id.btnFangQi).performClick();
        idle();
        StandBysChildBean given = StandByChildUntils.getInstance().selectChunkId("c-future");
        // Giving up closes the item but does not mark it done, which tells it apart from
        // completion.
        assertEquals("on", given.getClosed());
        assertEquals("off", given.getDone());
    }

    /** Without VIP: batch 放弃 of an item the server already holds keeps it pending for the next sync. */
    @Test
    public void batchGiveUpOfAServerItemWithoutVip() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StandBysChildBean item = newItem(newNote(), "c-give-up-free", 1, "return the books");
        // A server id is set locally with no server running. The item then counts as one the
        // server holds, but nothing can be sent.
        item.setServer_id("s-give-up-free");
        item.setConstant_pattern("date");
        item.setConstant_dates(today);
        item.setConstant_at(today);
        StandByChildUntils.getInstance().insert(item);

        MainActivity main = startOnTodo();
        showTodoView("今日");
        View list = child(main, ToDoWithinTodayFragment.class).getView();
        row(list.findViewById(R.id.rvNotes), "return the books").findViewById(R.id.content_layout).performLongClick();
        idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvMenu), "批量操作：删除").performClick();
        idle();
        list.findViewById(R.id.tvFangQi).performClick();
        idle();
        StandBysChildBean stored = StandByChildUntils.getInstance().selectChunkId("c-give-up-free");
        assertEquals("on", stored.getClosed());
        // standbyString2 carries the change still owed to the server, which must include an update
        // for the give-up.
        assertTrue(ConversionBean.StatusConversion(stored.getStandbyString2()).contains("update"));
    }

    /** In one batch 放弃, an item with a further repeat date moves to it even after an item without one. */
    @Test
    public void batchGiveUpMovesARepeatingItemOn() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DATE, 7);
        String nextWeek = new SimpleDateFormat("yyyy-MM-dd").format(week.getTime());
        StandBysBean note = newNote();
        // Only "call the bank" has a second date, a week ahead, given as space-separated dates. It
        // sits between two one-date items, so it is handled after an item without a further date.
        String[][] items = {{"c-once-1", "post the letter", today}, {"c-twice", "call the bank", today + " " + nextWeek}, {"c-once-2", "fix the tap", today}};
        for (int i = 0; i < items.length; i++) {
            StandBysChildBean item = newItem(note, items[i][0], i + 1, items[i][1]);
            item.setConstant_pattern("date");
            item.setConstant_dates(items[i][2]);
            item.setConstant_at(today);
            StandByChildUntils.getInstance().insert(item);
        }

        MainActivity main = startOnTodo();
        showTodoView("今日");
        View list = child(main, ToDoWithinTodayFragment.class).getView();
        // The long press both opens batch mode and chooses "post the letter". The other two rows
        // are added by their chose_layout.
        row(list.findViewById(R.id.rvNotes), "post the letter").findViewById(R.id.content_layout).performLongClick();
        idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvMenu), "批量操作：删除").performClick();
        idle();
        row(list.findViewById(R.id.rvNotes), "call the bank").findViewById(R.id.chose_layout).performClick();
        idle();
        row(list.findViewById(R.id.rvNotes), "fix the tap").findViewById(R.id.chose_layout).performClick();
        idle();
        list.findViewById(R.id.tvFangQi).performClick();
        idle();
        assertEquals("on", StandByChildUntils.getInstance().selectChunkId("c-once-1").getClosed());
        assertEquals("on", StandByChildUntils.getInstance().selectChunkId("c-once-2").getClosed());
        StandBysChildBean moved = StandByChildUntils.getInstance().selectChunkId("c-twice");
        // The repeating item is not closed. Its date moves to next week, while the one-date items
        // on both sides of it are closed.
        assertEquals("off", moved.getClosed());
        assertTrue(moved.getConstant_at(), moved.getConstant_at().startsWith(nextWeek));
    }

    /** An item's weekly repeat on today's weekday dates it today; done moves it a week on. */
    @Test
    public void weeklyRepeatGivesTheNextDate() {
        StandBysBean note = newNote();
        newItem(note, "c-week", 1, "team meeting");
        MainActivity main = startOnTodo();
        StandByDetailedActivity.gotoActivity(main, ThemeUntil.getTheme(main, note), note.getNote_id(), "");
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        // A tap on the item's row opens the item editor.
        row(details.findViewById(R.id.recyclerview), "team meeting").performClick();
        UpdateTodoActivity update = follow(details, UpdateTodoActivity.class);

        update.findViewById(R.id.ivConstant).performClick();
        // The repeat screen is started for a result. The test takes its intent and builds the
        // screen itself, so it can drive the screen and pass its result back.
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        ToDoRemindOrLoopActivity repeat = Robolectric.buildActivity(ToDoRemindOrLoopActivity.class, pick).setup().get();
        idle();
        // Opens the dialog listing the repeat modes, from which 每周 is chosen.
        repeat.findViewById(R.id.llRemindTypeLayout).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        RecyclerView modeList = modes.findViewById(R.id.rvMenu);
        row(modeList, "每周").findViewById(R.id.content).performClick();
        idle();
        // The screen's own submit button, not the one inside the hidden once/optional pane.
        screenChild(repeat, R.id.tvSubmit).performClick();
        idle();
        // Hands the repeat screen's result back to the editor under the request it was started
        // with. The editor stores the chosen repeat from it.
        shadowOf(update).receiveResult(pick, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        idle();

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StandBysChildBean item = StandByChildUntils.getInstance().selectChunkId("c-week");
        assertEquals("every_week", item.getConstant_pattern());
        // The weekday becomes a single bit at position (weekday - 1). If getWeekDay returns 3, the
        // stored mask is 1 << 2 = 4.
        assertEquals(1 << (CalendarUtil.getWeekDay(System.currentTimeMillis()) - 1), item.getConstant_days_of_week());
        assertTrue(item.getConstant_at(), item.getConstant_at().startsWith(today));

        // Completing a repeating item leaves it open and moves it to its next date, which is seven
        // days on for a weekly repeat.
        update.findViewById(R.id.ivDone).performClick();
        idle();
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DATE, 7);
        item = StandByChildUntils.getInstance().selectChunkId("c-week");
        assertEquals("off", item.getDone());
        assertTrue(item.getConstant_at(), item.getConstant_at().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(week.getTime())));
    }

    /** A yearly lunar repeat picked on 二月廿九 is stored as 02-29, not rolled over to 03-01. */
    @Test
    public void yearlyLunarRepeatKeepsTheLastDaysOfTheSecondMonth() {
        newItem(newNote(), "c-lunar", 1, "spring rites");
        // Opens the item editor straight from its chunk id, without passing through the lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateTodoActivity.class).putExtra("chunk_id", "c-lunar");
        UpdateTodoActivity update = Robolectric.buildActivity(UpdateTodoActivity.class, open).setup().get();
        idle();

        update.findViewById(R.id.ivConstant).performClick();
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        ToDoRemindOrLoopActivity repeat = Robolectric.buildActivity(ToDoRemindOrLoopActivity.class, pick).setup().get();
        idle();
        repeat.findViewById(R.id.llRemindTypeLayout).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvMenu), "每年农历").findViewById(R.id.content).performClick();
        idle();
        View lunar = null;
        // Picking 每年农历 shows the lunar fragment, and its view holds the month stepper and day
        // grid.
        for (Fragment f : repeat.getSupportFragmentManager().getFragments()) {
            if (f instanceof LunarRepetitionFragment) {
                lunar = f.getView();
            }
        }
        // Steps forward at most twelve times until the month label reads 二月. The bound stops the
        // loop if the label never matches.
        for (int i = 0; i < 12 && !"二月".equals(((TextView) lunar.findViewById(R.id.EveryYearmonth)).getText().toString()); i++) {
            lunar.findViewById(R.id.EveryYearnext).performClick();
        }
        // The day the item was made comes picked; 二月廿九 is added unless that is the day.
        if (!((TextView) lunar.findViewById(R.id.tvEveryLoop)).getText().toString().contains("二月廿九")) {
            // Tapping 廿九 in the day grid adds that day to the summary checked below.
            row(lunar.findViewById(R.id.EveryRecycle), "廿九").performClick();
            idle();
        }
        assertTrue(((TextView) lunar.findViewById(R.id.tvEveryLoop)).getText().toString().contains("二月廿九"));
        screenChild(repeat, R.id.tvSubmit).performClick();
        idle();
        shadowOf(update).receiveResult(pick, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        idle();

        StandBysChildBean item = StandByChildUntils.getInstance().selectChunkId("c-lunar");
        assertEquals("every_lunar_year", item.getConstant_pattern());
        // The stored day of year must be 02-29 as picked.
        assertTrue(item.getConstant_days_of_year(), item.getConstant_days_of_year().contains("02-29"));
    }

    /** The note menu's 快速排序 opens the sort screen; an item dragged to the top is stored first. */
    @Test
    public void sortScreenStoresTheDraggedOrder() {
        StandBysBean note = newNote();
        newItem(note, "c-1", 1, "first");
        newItem(note, "c-2", 2, "second");
        newItem(note, "c-3", 3, "third");
        MainActivity main = startOnTodo();
        StandByDetailedActivity.gotoActivity(main, ThemeUntil.getTheme(main, note), note.getNote_id(), "");
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        // The note's menu button opens the drop-down menu that pickMenu reads.
        details.findViewById(R.id.tvMenu).performClick();
        pickMenu("快速排序");
        StandBySortActivity sort = follow(details, StandBySortActivity.class);

        RecyclerView rv = sort.findViewById(R.id.re);
        // The call to row also lays the list out, so view holders exist for positions 0 to 2 when
        // onMove asks for them.
        assertNotNull(row(rv, "first"));
        // Calls the drag callback as a drag from position 2 to position 0 would. Moving "third" to
        // the top gives c-3, c-1, c-2.
        new StandByDragItem((StandBySortAdapter) rv.getAdapter()).onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(0));
        // Submitting stores the new order and closes the screen, and both are checked below.
        sort.findViewById(R.id.tvSubmit).performClick();
        idle();

        List<String> stored = new ArrayList<>();
        // selectSort lists the note's items in their stored order, so the list of ids shows the
        // order as saved.
        for (StandBysChildBean b : StandByChildUntils.getInstance().selectSort(note.getNote_id())) {
            stored.add(b.getChunk_id());
        }
        assertEquals(Arrays.asList("c-3", "c-1", "c-2"), stored);
        assertTrue(sort.isFinishing());
    }

    /** Logged in as VIP: a new item order sent for a note the server holds is stored by the server. */
    @Test
    public void itemOrderReachesTheServer() {
        StubServer server = startServer();
        try {
            Intent load = register("13800000023", "secret123");
            server.markVip("13800000023", 30);
            enter(load);
            newItem(newNote(), "c-order-1", 1, "first");
            waitFor(() -> !StringUtils.isNull(StandByChildUntils.getInstance().selectAll().get(0).getServer_id()));
            // The note now goes by the server's id.
            newItem(StandByUntils.getInstance().selectAll().get(0), "c-order-2", 2, "second");
            // The second item is sent under the note's server id, and the test waits until it too
            // has a server id.
            waitFor(() -> StandByChildUntils.getInstance().selectAll().size() == 2
                    && !StringUtils.isNull(StandByChildUntils.getInstance().selectAll().get(1).getServer_id()));
            // Each entry names the item by its server id and reverses the order: sort = 3 - local
            // sort. So "first" (1) becomes 2 and "second" (2) becomes 1.
            List<StandyBySortBean> order = new ArrayList<>();
            for (StandBysChildBean item : StandByChildUntils.getInstance().selectAll()) {
                StandyBySortBean sort = new StandyBySortBean();
                sort.setChunk_id(item.getServer_id());
                sort.setSort(3 - item.getSort());
                sort.setTop("off");
                order.add(sort);
            }
            // The note id is read from a stored item, so it is the server's id for the note.
            String noteId = StandByChildUntils.getInstance().selectAll().get(0).getNote_id();
            // Both requests share one callback. A failure is recorded with a "failed:" prefix, so
            // it shows in the assertion message and fails the success check.
            String[] answer = new String[1];
            HttpRequest.CallBack done = new HttpRequest.CallBack() {
                @Override
                public void onFailed(String msg) {
                    answer[0] = "failed:" + msg;
                }

                @Override
                public void onSuccess(String json) {
                    answer[0] = json;
                }
            };
            HttpRequest.getSingleton().okhttpPut(Api.getSingleton().NoteSort(noteId, order), done);
            waitFor(() -> answer[0] != null);
            assertTrue(answer[0], answer[0].contains("OperationSuccess"));

            // Cleared so the next wait only ends on the answer to the GET.
            answer[0] = null;
            HttpRequest.getSingleton().okhttpGet(Api.getSingleton().GetToDoChunks(noteId), done);
            waitFor(() -> answer[0] != null);
            List<String> sorted = new ArrayList<>();
            for (Object o : JSON.parseObject(answer[0]).getJSONArray("chunks")) {
                JSONObject chunk = (JSONObject) o;
                // Each chunk is reduced to "sort:text", with the text taken out of its content
                // JSON.
                sorted.add(chunk.getIntValue("sort") + ":" + StringUtils.getCopyContent(chunk.getString("content")));
            }
            // Sorted naturally, so the comparison does not depend on the order in which the server
            // lists the chunks.
            sorted.sort(null);
            assertEquals(Arrays.asList("1:second", "2:first"), sorted);
        } finally {
            StubServer.stop();
        }
    }

    /** The note menu's 置顶 pins the note and stores when it was pinned. */
    @Test
    public void pinFromTheNoteMenuStoresThePinTime() {
        StandBysBean note = newNote();
        MainActivity main = startOnTodo();
        StandByDetailedActivity.gotoActivity(main, ThemeUntil.getTheme(main, note), note.getNote_id(), "");
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        details.findViewById(R.id.tvMenu).performClick();
        // Pinning from the menu sets the top flag and also records a pin time greater than zero.
        pickMenu("置顶");
        StandBysBean stored = StandByUntils.getInstance().selectNoteId(note.getNote_id(), "");
        assertEquals("on", stored.getTop());
        assertTrue("top_at " + stored.getTop_at(), stored.getTop_at() > 0);
    }

    /** An item opened from its quadrant and given another priority moves to that quadrant. */
    @Test
    public void priorityChangeMovesTheQuadrant() {
        StandBysBean note = newNote();
        newItem(note, "c-prio", 1, "file taxes");
        // 四象限 first makes MainActivity open on the quadrant view. The item starts in the quadrant
        // for its "nuni" priority.
        SPUtil.putString(KeyUtil.show_module, "四象限,待办,普通,提醒,时间轴,我的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View cell = row(main.findViewById(R.id.rvNuni), "file taxes");
        assertNotNull(cell);
        assertNull(row(main.findViewById(R.id.rvUi), "file taxes"));

        // The quadrant cell reads touches itself, so a real down and up on its text opens the
        // editor where performClick would not.
        tap(cell, cell.findViewById(R.id.tvContent));
        UpdateTodoActivity update = follow(main, UpdateTodoActivity.class);
        update.findViewById(R.id.ivPriority).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tvUi in the priority popup picks the "ui" priority.
        popup.getContentView().findViewById(R.id.tvUi).performClick();
        idle();
        // Leaving the editor stores the new priority. The test waits for the stored value, then
        // idles once more so the quadrant lists show the change.
        update.findViewById(R.id.ivBack).performClick();
        idleUntil(() -> "ui".equals(StandByChildUntils.getInstance().selectChunkId("c-prio").getPriority()));
        idle();

        assertNotNull(row(main.findViewById(R.id.rvUi), "file taxes"));
        assertNull(row(main.findViewById(R.id.rvNuni), "file taxes"));
    }

    /** In a team: member 12 ticking an item assigned to 123 and 45 is told it is not assigned, and the item stays open. */
    @Test
    public void aMemberNotAssignedCannotCompleteTheTeamItem() {
        // The current user is "12", which is a prefix of the assigned "123". Only a comparison of
        // whole ids gives the refusal the test expects.
        SPUtil.putString(KeyUtil.user_id, "12");
        StandBysBean note = newNote();
        note.setTeam_id("t1");
        StandByUntils.getInstance().update(note);
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setTeam_id("t1");
        item.setChunk_id("c-team");
        item.setDone("off");
        item.setClosed("off");
        item.setConstant("off");
        item.setPriority("nuni");
        item.setNotify_user_ids("123,45");
        item.setDoer_id("");
        item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"order chairs\",\"type\":0}]}");
        // Inserted directly with a team id and assignees, so the editor treats it as a team item.
        StandByChildUntils.getInstance().insert(item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateTodoActivity.class).putExtra("chunk_id", "c-team");
        UpdateTodoActivity update = Robolectric.buildActivity(UpdateTodoActivity.class, open).setup().get();
        idle();
        update.findViewById(R.id.ivDone).performClick();
        idle();
        Dialog told = ShadowDialog.getLatestDialog();
        // The refusal must come as a showing dialog with the message 指派成员不包含自己, and the item must
        // stay open.
        assertTrue(told != null && told.isShowing() && hasText(told.getWindow().getDecorView(), "指派成员不包含自己"));
        assertEquals("off", StandByChildUntils.getInstance().selectChunkId("c-team").getDone());
    }

    /** Touches a day on the reminder screen's calendar as a finger does; its month pages start weeks on Sunday. */
    private static void tapDay(CalendarView calendar, Calendar day) {
        // Calendar months count from 0, while scrollToCalendar takes months counted from 1, hence
        // the + 1.
        calendar.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        idle();
        // The month pages are taken to live in the calendar's second child, a ViewPager. The page
        // showing now is the one whose left edge equals the pager's scroll.
        ViewPager pager = (ViewPager) calendar.getChildAt(1);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        // Drawn once, as the screen does, so the page knows its cell size.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the day's cell on a page with weeks starting on Sunday: the month's first
        // weekday offset plus day - 1. For a month starting on Wednesday (DAY_OF_WEEK 4), day 10
        // gives 3 + 9 = 12, which is column 12 % 7 = 5 and row 12 / 7 = 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Taps the cell's centre, with the page split into seven columns and six rows.
            MotionEvent e = MotionEvent.obtain(now, now, action, (cell % 7 + 0.5f) * page.getWidth() / 7, (cell / 7 + 0.5f) * page.getHeight() / 6, 0);
            page.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** An item's reminder: a day picked in the item's 提醒 screen arms and moves its alarm; a day already past leaves none. */
    @Test
    public void remindedDayMovesTheAlarmAndAPastDayStopsIt() {
        newItem(newNote(), "c-alarm", 1, "call mum");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateTodoActivity.class).putExtra("chunk_id", "c-alarm");
        UpdateTodoActivity update = Robolectric.buildActivity(UpdateTodoActivity.class, open).setup().get();
        idle();
        // Opens the 提醒 screen three times: one day ahead, then three days ahead, then one day
        // back. Each result must replace the one before.
        for (int days : new int[]{1, 3, -1}) {
            update.findViewById(R.id.ivRemind).performClick();
            Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
            ToDoRemindOrLoopActivity remind = Robolectric.buildActivity(ToDoRemindOrLoopActivity.class, pick).setup().get();
            idle();
            CalendarView calendar = remind.findViewById(R.id.cvCalendarView);
            Calendar day = Calendar.getInstance();
            if (days == 1) {
                tapDay(calendar, day); // today comes picked the first time
            }
            // Each pass starts from a fresh Calendar for now, so the offsets count from today and
            // do not add up.
            day.add(Calendar.DATE, days);
            tapDay(calendar, day);
            screenChild(remind, R.id.tvSubmit).performClick();
            idle();
            shadowOf(update).receiveResult(pick, shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
            idle();
            String picked = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            assertTrue(StandByChildUntils.getInstance().selectChunkId("c-alarm").getConstant_at().startsWith(picked));
            // A future day leaves exactly one alarm, on that day. So moving from day + 1 to day +
            // 3 must not keep both. A past day leaves no alarm.
            assertEquals(days > 0 ? Arrays.asList(picked) : new ArrayList<String>(), alarmDays("c-alarm"));
        }
    }

    /** An item's repeat and reminder screen: a daily reminder switched off there is stored, and the screen closes. */
    @Test
    public void loopScreenStoresTheSwitchedOffReminder() {
        StandBysChildBean item = newItem(newNote(), "c-daily", 1, "water the plants");
        Calendar today = Calendar.getInstance();
        item.setNotify_popup("on");
        item.setConstant_pattern("every_day");
        item.setConstant_year_from(today.get(Calendar.YEAR));
        item.setConstant_month_from(today.get(Calendar.MONTH) + 1);
        item.setConstant_day_from(today.get(Calendar.DAY_OF_MONTH));
        item.setConstant_over_pattern("never");
        item.setNotify_hour(8);
        StandByChildUntils.getInstance().update(item);
        // type 2 and the item as JSON in "beanString" are what the screen is opened with here. The
        // screen fills in its fields from that JSON.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetLoopOrRemindActivity.class)
                .putExtra("ChunkId", "c-daily").putExtra("type", 2).putExtra("beanString", JSONObject.toJSONString(item));
        SetLoopOrRemindActivity screen = Robolectric.buildActivity(SetLoopOrRemindActivity.class, open).setup().get();
        idle();
        SwitchButton remind = screen.findViewById(R.id.sbOpenRemind);
        // The switch starts on because notify_popup is "on" in the JSON.
        assertTrue(remind.isChecked());
        remind.setChecked(false);
        // The test waits until the switch reports the new state before submitting, so the submit
        // sees it switched off.
        waitFor(() -> !remind.isChecked());
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        assertEquals("off", StandByChildUntils.getInstance().selectChunkId("c-daily").getNotify_popup());
        // Submitting both stores the reminder as off and closes the screen.
        assertTrue(screen.isFinishing());
    }

    /** An item's repeat and reminder screen: a daily reminder submitted unchanged keeps its time, aheads and recipients. */
    @Test
    public void loopScreenKeepsTheStoredReminderTime() {
        StandBysChildBean item = newItem(newNote(), "c-kept", 1, "feed the cat");
        Calendar today = Calendar.getInstance();
        // Twelve hours from now, so the stored hour differs from the current one. At 14:00 the
        // item is set to 2, and a submit that fell back to the current hour would fail.
        int hour = (today.get(Calendar.HOUR_OF_DAY) + 12) % 24;
        item.setNotify_popup("on");
        item.setNotify_hour(hour);
        item.setNotify_minute(45);
        item.setNotify_predefined_aheads("right 3h");
        item.setNotify_user_ids("12,13");
        item.setConstant_pattern("every_day");
        item.setConstant_year_from(today.get(Calendar.YEAR));
        item.setConstant_month_from(today.get(Calendar.MONTH) + 1);
        item.setConstant_day_from(today.get(Calendar.DAY_OF_MONTH));
        item.setConstant_over_pattern("never");
        StandByChildUntils.getInstance().update(item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetLoopOrRemindActivity.class)
                .putExtra("ChunkId", "c-kept").putExtra("type", 2).putExtra("beanString", JSONObject.toJSONString(item));
        SetLoopOrRemindActivity screen = Robolectric.buildActivity(SetLoopOrRemindActivity.class, open).setup().get();
        idle();
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        StandBysChildBean stored = StandByChildUntils.getInstance().selectChunkId("c-kept");
        // Hour and minute are compared together as "h:45", so a wrong minute also fails.
        assertEquals(hour + ":45", stored.getNotify_hour() + ":" + stored.getNotify_minute());
        assertEquals("right 3h", stored.getNotify_predefined_aheads());
        assertEquals("12,13", stored.getNotify_user_ids());
    }

    /** A team item's repeat and reminder screen: the 提醒人 row opens the team's member picker, and the members picked are stored. */
    @Test
    public void loopScreenPicksAndStoresTeamMembers() {
        StandBysChildBean item = newItem(newNote(), "c-crew", 1, "book the hall");
        Calendar today = Calendar.getInstance();
        item.setTeam_id("t-crew");
        item.setTeam_role("team_creater");
        item.setNotify_popup("on");
        item.setNotify_hour(8);
        item.setNotify_user_ids("u-1");
        item.setConstant_pattern("every_day");
        item.setConstant_year_from(today.get(Calendar.YEAR));
        item.setConstant_month_from(today.get(Calendar.MONTH) + 1);
        item.setConstant_day_from(today.get(Calendar.DAY_OF_MONTH));
        item.setConstant_over_pattern("never");
        StandByChildUntils.getInstance().update(item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetLoopOrRemindActivity.class)
                .putExtra("ChunkId", "c-crew").putExtra("type", 2).putExtra("beanString", JSONObject.toJSONString(item));
        SetLoopOrRemindActivity screen = Robolectric.buildActivity(SetLoopOrRemindActivity.class, open).setup().get();
        idle();
        screen.findViewById(R.id.tvChoseTeam).performClick();
        // The picker is started without a request code, so getNextStartedActivity finds it.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the member row opens nothing", picker);
        assertEquals(AddTeamActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("t-crew", picker.getStringExtra("TeamId"));
        // The ids already chosen go to the picker in the "chose" extra.
        assertEquals("u-1", picker.getStringExtra("chose"));

        // A picker answer in the shape the screen reads: a JSON list of user_id entries, with
        // "isall" off.
        Intent picked = new Intent().putExtra("remind_user_ids", "[{\"user_id\":\"u-1\"},{\"user_id\":\"u-2\"}]").putExtra("isall", "off");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        // The picked members are stored as ids joined by commas.
        assertEquals("u-1,u-2", StandByChildUntils.getInstance().selectChunkId("c-crew").getNotify_user_ids());
    }

    /** An item's repeat and reminder screen: a once reminder moved to another day is stored as a once reminder on that day. */
    @Test
    public void loopScreenMovesAOnceReminder() {
        StandBysChildBean item = newItem(newNote(), "c-once", 1, "post the letter");
        Calendar day = Calendar.getInstance();
        // The once reminder starts tomorrow at 09:00.
        day.add(Calendar.DATE, 1);
        item.setNotify_popup("on");
        item.setConstant_pattern("once");
        item.setNotify_year(day.get(Calendar.YEAR));
        item.setNotify_month(day.get(Calendar.MONTH) + 1);
        item.setNotify_day(day.get(Calendar.DAY_OF_MONTH));
        item.setNotify_hour(9);
        item.setConstant_at(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:00:00");
        StandByChildUntils.getInstance().update(item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetLoopOrRemindActivity.class)
                .putExtra("ChunkId", "c-once").putExtra("type", 2).putExtra("beanString", JSONObject.toJSONString(item));
        SetLoopOrRemindActivity screen = Robolectric.buildActivity(SetLoopOrRemindActivity.class, open).setup().get();
        idle();
        // Moved on two more days, so the tapped day is three days from today.
        day.add(Calendar.DATE, 2);
        tapDay(screen.findViewById(R.id.cvOnceCalendarView), day);
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        StandBysChildBean stored = StandByChildUntils.getInstance().selectChunkId("c-once");
        assertEquals("once", stored.getConstant_pattern());
        assertEquals(day.get(Calendar.DAY_OF_MONTH), stored.getNotify_day());
        // The day changes but the 09:00:00 time is kept, and the repeat stays "once".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:00:00", stored.getConstant_at());
    }

    /** An item's reminder: a reminder set hours ahead is named in hours in the item's 提醒 screen. */
    @Test
    public void remindScreenNamesAnHoursAheadReminderInHours() {
        StandBysChildBean item = newItem(newNote(), "c-ahead", 1, "pack bags");
        // "right 3h" stands for an on-time reminder together with one three hours ahead.
        item.setNotify_predefined_aheads("right 3h");
        StandByChildUntils.getInstance().update(item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UpdateTodoActivity.class).putExtra("chunk_id", "c-ahead");
        UpdateTodoActivity update = Robolectric.buildActivity(UpdateTodoActivity.class, open).setup().get();
        idle();
        update.findViewById(R.id.ivRemind).performClick();
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        ToDoRemindOrLoopActivity remind = Robolectric.buildActivity(ToDoRemindOrLoopActivity.class, pick).setup().get();
        idle();
        // The screen must name both aheads in its summary, the second one in hours.
        assertEquals("准时提醒、提前3小时提醒", ((TextView) remind.findViewById(R.id.tvAheadOfTime)).getText().toString());
    }
}
