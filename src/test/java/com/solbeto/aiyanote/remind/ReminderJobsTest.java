/*
 * Robolectric tests that drive the reminder screens and storage helpers end to end. Most tests
 * store a reminder note and its items through the app's own helpers, act on real activities, and
 * then inspect the shadowed AlarmManager, NotificationManager, toasts, dialogs and started
 * intents. Items are found again by chunk id, both in the database and among scheduled alarms,
 * whose saved intents carry that id as a category. Some helpers work real widgets, such as the
 * once-picker calendar and the drop-down menu, so they measure, lay out or draw them before
 * tapping. After each action the tests call idle or idleUntil so posted work finishes before the
 * checks.
 */
package com.solbeto.aiyanote.remind;

import static com.solbeto.aiyanote.AppTestSupport.findText;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AddTeamActivity;
import com.solbeto.aiyanote.activity.EditStandByRemindActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.RemindSortActivity;
import com.solbeto.aiyanote.activity.note.create.EditRemindActivity;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.adapter.RemindDragItem;
import com.solbeto.aiyanote.adapter.RemindSortAdapter;
import com.solbeto.aiyanote.alarmtime.KeepAliveReceiver;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;
import com.solbeto.aiyanote.fragment.remind.RemindRootFragment;
import com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment;
import com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment;
import com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment;
import com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.LunarCalendarUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reminder items, their local alarms, the alarm's notification and sorting. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    /**
     * Application context shared by every test, used for intents and for looking up the alarm and
     * notification system services.
     */
    private final Context app = BaseApplication.getInstance();

    /** A reminder note stored as the reminder list's "+" stores it. */
    private RemindBean newNote() {
        // The server, team and folder ids are stored as empty strings, and top and privacy as
        // "off", so the note is a plain local note with no team or folder.
        RemindBean bean = new RemindBean();
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setServer_id("");
        bean.setTeam_id("");
        bean.setFolder_id("");
        bean.setParent_folder_id("");
        bean.setTop("off");
        bean.setPrivacy("off");
        bean.setTheme(StringUtils.getThemeString());
        bean.setTitle("reminders");
        bean.setCreate_at(System.currentTimeMillis());
        bean.setUpdate_at(System.currentTimeMillis());
        // The note is inserted before it is returned, so screens opened with its note id can load
        // it straight from the database.
        RemindUntils.getInstance().insert(bean);
        return bean;
    }

    /** A local item made by the note helper, as the create screen hands it over. */
    private RemindChildBean newItem(RemindBean note, String chunkId, int sort, Calendar at) {
        // Passes a no-op pattern, so the item keeps the plain "once" defaults set in the longer
        // overload.
        return newItem(note, chunkId, sort, at, item -> { });
    }

    /** The same, with the pattern fields the editor sets for another repetition. */
    private RemindChildBean newItem(RemindBean note, String chunkId, int sort, Calendar at, java.util.function.Consumer<RemindChildBean> pattern) {
        // The item is filled with defaults first and then handed to the pattern consumer. The
        // consumer therefore can override any default, such as the pattern, month or day.
        RemindChildBean item = new RemindChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id(chunkId);
        item.setTeam_id("");
        item.setTop("off");
        item.setSort(sort);
        item.setContent("{\"content\":[{\"type\":0,\"text\":\"item " + sort + "\"}]}");
        item.setRemind_pattern("once");
        item.setRemind_sms("off");
        item.setRemind_desktop_popup("on");
        item.setRemind_mobile_popup("on");
        item.setRemind_year(at.get(Calendar.YEAR));
        // Calendar months are zero-based, but the stored remind month is one-based. For example,
        // March is MONTH 2 and is stored as 3.
        item.setRemind_month(at.get(Calendar.MONTH) + 1);
        item.setRemind_day(at.get(Calendar.DAY_OF_MONTH));
        item.setRemind_hour(at.get(Calendar.HOUR_OF_DAY));
        item.setRemind_minute(at.get(Calendar.MINUTE));
        pattern.accept(item);
        // Creates the item through NoteOperationHelper, as the create screen does, so any alarm
        // the helper arms for the item exists once this call returns.
        NoteOperationHelper.getInstance().remind_chunk_create(item, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean unReflesh) {
            }

            @Override
            public void onError(String msg) {
                // Turns a helper error into a test failure instead of letting it pass silently.
                throw new AssertionError(msg);
            }
        });
        // Returns the stored row read back by chunk id rather than the local object, so callers
        // see exactly what was saved.
        return RemindChildUntils.getInstance().selectChunkId(chunkId);
    }

    /**
     * Shifts today by whole days but keeps the current time of day. A negative count gives a past
     * day.
     */
    private static Calendar daysAhead(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm armed for one item, found by the item's chunk id. */
    private ShadowAlarmManager.ScheduledAlarm alarmOf(String chunkId) {
        // Stays null when no alarm's saved intent carries the chunk id, so callers can assert that
        // an alarm was dropped.
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.hasCategory(chunkId)) {
                // Fails if a second alarm matches the same chunk id, so a duplicate arming
                // surfaces instead of one of the alarms being picked at random.
                assertEquals("one alarm per item", null, found);
                found = alarm;
            }
        }
        return found;
    }

    /**
     * Compares only the year and the day of the year, so the hour and minute the editor picks
     * cannot make the check fail.
     */
    private static void assertDay(Calendar day, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        assertEquals(day.get(Calendar.YEAR), c.get(Calendar.YEAR));
        assertEquals(day.get(Calendar.DAY_OF_YEAR), c.get(Calendar.DAY_OF_YEAR));
    }

    /** Opens the once picker of an editor, picks the day and confirms the time. */
    private static void pickOnce(android.app.Activity editor, Calendar day) {
        // Tapping the time row opens the once panel. The calendar is scrolled straight to the day,
        // and submitting the panel confirms that date with the time the panel shows.
        editor.findViewById(R.id.tvRemindTime).performClick();
        android.view.View panel = editor.findViewById(R.id.dialog_view_once);
        CalendarView calendar = panel.findViewById(R.id.date_picker_actions);
        calendar.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        panel.findViewById(R.id.tvSubmit).performClick();
    }

    /** Opens the once picker of an editor and taps, at the foot of its calendar, the last day of the next month spanning six weeks. */
    private static Calendar tapLastDayOfSixWeekMonth(android.app.Activity editor) {
        // Starts from the first day of this month. The loop adds a month before each test, so the
        // month chosen is always a later one.
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        // Counted in a Sunday-first grid, DAY_OF_WEEK minus SUNDAY of the 1st is the number of
        // blank cells before it. The month needs a sixth row when those blanks plus its days
        // exceed 35. For example, a 30-day month that starts on a Saturday gives 6 + 30 = 36.
        do {
            last.add(Calendar.MONTH, 1);
        } while (last.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + last.getActualMaximum(Calendar.DAY_OF_MONTH) <= 35);
        // From here on, DAY_OF_WEEK is that of the month's last day, which picks its column in the
        // grid.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        editor.findViewById(R.id.tvRemindTime).performClick();
        CalendarView calendar = editor.findViewById(R.id.dialog_view_once).findViewById(R.id.date_picker_actions);
        // Shows the chosen month in the calendar without selecting a day, so the tap below is what
        // picks the date.
        calendar.scrollToCalendar(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 1);
        idle();
        // Drawn once, as the screen does, so the month page knows its cell size.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Screen origin of the calendar, which offsets the tap coordinates into window space.
        int[] at = new int[2];
        calendar.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A down and up at the same spot and time form a plain tap. Each event is recycled after
        // it is dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // X is the middle of the weekday's column: for a Tuesday (3) that is 2.5 column widths
            // in. Y is the calendar's bottom pixel row, inside the sixth week, where the last day
            // sits.
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + (last.get(Calendar.DAY_OF_WEEK) - 0.5f) * calendar.getWidth() / 7,
                    at[1] + calendar.getHeight() - 1, 0);
            editor.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
        return last;
    }

    /** The note's "add" opens the item editor; saving a time arms the item's alarm. */
    @Test
    public void createdItemGetsItsAlarm() throws Exception {
        RemindBean note = newNote();
        // The details page is opened for the stored note via its "Note_id" extra.
        Intent details = new Intent(app, RemindDetailedActivity.class).putExtra("Note_id", note.getNote_id());
        RemindDetailedActivity list = Robolectric.buildActivity(RemindDetailedActivity.class, details).setup().get();
        list.findViewById(R.id.add).performClick();
        // The "add" tap must start the item editor. Its intent is reused so the editor receives
        // the same extras.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(EditRemindActivity.class.getName(), add.getComponent().getClassName());

        EditRemindActivity editor = Robolectric.buildActivity(EditRemindActivity.class, add).setup().visible().get();
        ((TextView) editor.findViewById(R.id.richEditText)).setText("call the bank");
        // Picks the day by touch rather than by scrolling, so the calendar's own hit testing on
        // its sixth row is exercised.
        Calendar lastDay = tapLastDayOfSixWeekMonth(editor);
        // The first submit confirms the picker panel, and the second saves the editor.
        editor.findViewById(R.id.dialog_view_once).findViewById(R.id.tvSubmit).performClick();
        editor.findViewById(R.id.tvSubmit).performClick();

        // Waits until exactly one undeleted item exists for the note, because saving finishes
        // after the click returns.
        idleUntil(() -> RemindChildUntils.getInstance().selectNoteIdUnDelete(note.getNote_id()).size() == 1);
        RemindChildBean item = RemindChildUntils.getInstance().selectNoteIdUnDelete(note.getNote_id()).get(0);
        assertTrue(item.getCreate_at() > 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(item.getChunk_id());
        assertNotNull(alarm);
        // The alarm must land on the day that was tapped, and it must target KeepAliveReceiver.
        assertDay(lastDay, alarm.triggerAtTime);
        assertEquals(KeepAliveReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** A loop item's alarm comes back at the item's interval from its next reminder time. */
    @Test
    public void loopItemAlarmRepeatsAtItsInterval() {
        // The item starts today at the current time. The consumer then makes it a loop from hour 8
        // to 20 with an interval of 30.
        newItem(newNote(), "c-loop", 1, daysAhead(0), item -> {
            item.setRemind_pattern("loop");
            item.setRemind_hour_from(8);
            item.setRemind_hour_to(20);
            item.setRemind_days_of_week(127);
            item.setRemind_interval(30);
        });
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf("c-loop");
        // An interval of 30 must reach the alarm as 30 × 60 × 1000 = 1,800,000 ms, so the test
        // treats the stored interval as minutes.
        assertEquals(30 * 60 * 1000L, alarm.interval);
        // Allows the first trigger up to one minute before now, since the stored time has only
        // minute precision.
        assertTrue(alarm.triggerAtTime >= System.currentTimeMillis() - 60 * 1000L);
    }

    /** A yearly lunar item made last year rings on the next solar day of its lunar date. */
    @Test
    public void lunarYearlyItemRingsOnItsLunarDate() {
        // Created about a year in the past, so the alarm must move forward to a coming occurrence
        // instead of keeping the stored solar date.
        newItem(newNote(), "c-lunar", 1, daysAhead(-366), item -> {
            item.setRemind_pattern("every_lunar_year");
            item.setRemind_month(1);
            item.setRemind_day(1);
        });
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarmOf("c-lunar").triggerAtTime);
        // Converts the trigger day back to a lunar date. Elements 1 and 2 are compared as month
        // and day, and both must be 1.
        int[] lunar = LunarCalendarUtil.solarToLunar(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH));
        assertEquals("month 1 day 1", "1-1", lunar[1] + "-" + lunar[2]);
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        // The trigger must lie after now but within 390 days, which leaves room for the next
        // occurrence of the lunar date to be almost a year away.
        assertTrue(at.getTimeInMillis() < daysAhead(390).getTimeInMillis());
    }

    /** The alarm reaches the receiver, which stores a notification row and posts one that opens the item. */
    @Test
    public void firedAlarmPostsAndStoresTheNotification() {
        RemindBean note = newNote();
        RemindChildBean item = newItem(note, "c-fire", 1, daysAhead(1));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(item.getChunk_id());

        // Delivers the alarm's own saved intent straight to the receiver, as AlarmManager would
        // when it fires.
        new KeepAliveReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        idle();

        List<NotificationBean> rows = NotificationUntils.getDateBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("c-fire", rows.get(0).getChunk_id());
        // The stored notification row must carry the item's chunk id and a read flag of "off".
        assertEquals("off", rows.get(0).getRead());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // Tapping the notification must open ChangeRemindActivity, with the chunk id passed under
        // the "id" extra.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ChangeRemindActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c-fire", open.getStringExtra("id"));

        // Tapped after the item is gone: the editor says so and closes.
        RemindChildUntils.getInstance().delete(item);
        // Once the item is deleted, the editor must finish during setup and show the missing-note
        // toast.
        assertTrue(Robolectric.buildActivity(ChangeRemindActivity.class, open).setup().get().isFinishing());
        assertEquals("便签不存在", ShadowToast.getTextOfLatestToast());
    }

    /** An item whose text is cleared is refused and keeps its text. */
    @Test
    public void emptiedItemIsRefused() {
        RemindChildBean item = newItem(newNote(), "c-empty", 1, daysAhead(1));
        // Opens the item editor with type 2 and the chunk id, the same extras the notification tap
        // uses.
        Intent edit = new Intent(app, ChangeRemindActivity.class).putExtra("type", 2).putExtra("id", "c-empty");
        ChangeRemindActivity editor = Robolectric.buildActivity(ChangeRemindActivity.class, edit).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.richEditText)).setText("");
        editor.findViewById(R.id.tvSubmit).performClick();
        idle();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The stored content must still equal the content saved at creation, so the refused save
        // wrote nothing.
        assertEquals(item.getContent(), RemindChildUntils.getInstance().selectChunkId("c-empty").getContent());
    }

    /** A new day picked in the item's editor moves the item's alarm there; a day in the past drops it. */
    @Test
    public void editedTimeMovesOrDropsTheAlarm() throws Exception {
        RemindBean note = newNote();
        RemindChildBean item = newItem(note, "c-edit", 1, daysAhead(1));
        // Confirms the starting alarm is on tomorrow before the edit, so the later move can be
        // told apart from it.
        assertDay(daysAhead(1), alarmOf("c-edit").triggerAtTime);

        Intent edit = new Intent(app, ChangeRemindActivity.class).putExtra("type", 2).putExtra("id", item.getChunk_id());
        ActivityController<ChangeRemindActivity> controller = Robolectric.buildActivity(ChangeRemindActivity.class, edit).setup();
        idle();
        ChangeRemindActivity editor = controller.get();
        Calendar later = daysAhead(3);
        // The editor is already set up and idle, so the picker reads the loaded item before the
        // new day is chosen.
        pickOnce(editor, later);
        editor.findViewById(R.id.tvSubmit).performClick();
        idle();

        assertEquals(later.get(Calendar.DAY_OF_MONTH), RemindChildUntils.getInstance().selectChunkId("c-edit").getRemind_day());
        // Both the stored day and the alarm must follow the new day, three days ahead.
        assertDay(later, alarmOf("c-edit").triggerAtTime);

        // A fresh editor is opened on the same intent, so it reloads the item as saved by the
        // first edit.
        ChangeRemindActivity again = Robolectric.buildActivity(ChangeRemindActivity.class, edit).setup().get();
        idle();
        Calendar yesterday = daysAhead(-1);
        pickOnce(again, yesterday);
        again.findViewById(R.id.tvSubmit).performClick();
        idle();

        // The past day is still stored, yet no alarm may remain for the item.
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), RemindChildUntils.getInstance().selectChunkId("c-edit").getRemind_day());
        assertEquals(null, alarmOf("c-edit"));
    }

    /** An item dragged to the top of the sort screen is stored first. */
    @Test
    public void sortScreenStoresTheDraggedOrder() {
        RemindBean note = newNote();
        // Sort values 1, 2 and 3 put the items in the order c-1, c-2, c-3 on the sort screen.
        newItem(note, "c-1", 1, daysAhead(1));
        newItem(note, "c-2", 2, daysAhead(1));
        newItem(note, "c-3", 3, daysAhead(1));

        Intent sort = new Intent(app, RemindSortActivity.class).putExtra("NoteId", note.getNote_id()).putExtra("team_id", "");
        RemindSortActivity screen = Robolectric.buildActivity(RemindSortActivity.class, sort).setup().get();
        RecyclerView rv = screen.findViewById(R.id.re);
        // Measures and lays out the list at 1080 × 1920 so view holders exist for positions 0 to 2
        // before the drag.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Moves the holder at position 2 (c-3) onto position 0. Without a real drag gesture, the
        // adapter shifts the others down, giving c-3, c-1, c-2.
        new RemindDragItem((RemindSortAdapter) rv.getAdapter()).onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(0));
        // Submitting stores the new order. The result is then read back through selectSort for the
        // note.
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        List<String> order = new ArrayList<>();
        for (RemindChildBean b : RemindChildUntils.getInstance().selectSort(note.getNote_id())) {
            order.add(b.getChunk_id());
        }
        assertEquals(java.util.Arrays.asList("c-3", "c-1", "c-2"), order);
    }

    /** The reminder tab's view shown, one of its root's children. */
    private static Fragment shownView(MainActivity main) {
        // Stays null when no child of the reminder root is visible.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindRootFragment) {
                // Only children of RemindRootFragment are checked, and exactly one of them may be
                // visible at a time.
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c.isVisible()) {
                        assertEquals("one view shown", null, shown);
                        shown = c;
                    }
                }
            }
        }
        return shown;
    }

    /** Taps the entry of the drop-down menu that is showing. */
    private static void pickMenu(String label) {
        // The menu lives in the latest popup window rather than in the activity, so it is found
        // through the application shadow.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvMenu);
        // An exact 1080 × 4000 measure and layout gives the list room to bind every entry, so
        // findText can reach the label even when it is low in the menu.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        TextView entry = findText(menu, label);
        assertNotNull(label, entry);
        entry.performClick();
        idle();
    }

    /** A view picked in the reminder tab's view menu is the one the tab shows. */
    @Test
    public void pickedViewIsShown() {
        // Stores the module list before MainActivity starts, so the main screen builds its tabs
        // from this list.
        SPUtil.putString(KeyUtil.show_module, "提醒,待办,四象限,普通,时间轴,我的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        // Before any pick, the reminder tab must show RemindFragment.
        assertTrue(shownView(main) instanceof RemindFragment);
        // The list's view menu sends the label picked.
        Event today = new Event("RemindChangeChangeType");
        today.setData("今日");
        EventBus.getDefault().post(today);
        idle();
        assertTrue(shownView(main) instanceof RemindWithinTodayFragment);

        // Labels and view classes pair by index. The last pair switches back to RemindFragment,
        // which proves the menu can also return to the first view.
        String[] labels = {"过去", "未来7天", "提醒我的", "全部提醒"};
        Class<?>[] views = {RemindWithinPastFragment.class, RemindWithinFutureFragment.class, RemindWithinRemindMeFragment.class, RemindFragment.class};
        for (int i = 0; i < labels.length; i++) {
            // Each round opens the menu from whichever view is showing now, so it tests the menu
            // button of every view in turn.
            shownView(main).getView().findViewById(R.id.tvChangeRemindType).performClick();
            idle();
            pickMenu(labels[i]);
            assertEquals(labels[i], views[i], shownView(main).getClass());
        }
    }

    /** A placeholder note renamed on its page and then left is kept with its new title. */
    @Test
    public void renamedPlaceholderNoteIsKept() {
        RemindBean note = newNote();
        // A standbyString1 of "Middle" and the "Middle" extra mark the note as a placeholder for
        // the details page.
        note.setStandbyString1("Middle");
        RemindUntils.getInstance().update(note);
        Intent details = new Intent(app, RemindDetailedActivity.class).putExtra("Note_id", note.getNote_id()).putExtra("Middle", true);
        RemindDetailedActivity page = Robolectric.buildActivity(RemindDetailedActivity.class, details).setup().get();
        page.findViewById(R.id.tvTitle).performClick();
        // Tapping the title opens the rename dialog, found as the latest dialog shown.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.clear_ed)).setText("groceries");
        rename.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        page.findViewById(R.id.ivBack).performClick();
        idle();

        // The note must still exist after the page is left, and its title must be the new one.
        assertNotNull(RemindUntils.getInstance().selectNoteId(note.getNote_id()));
        assertEquals("groceries", RemindUntils.getInstance().selectNoteId(note.getNote_id()).getTitle());
    }

    /** An untouched placeholder note outlives turning the device while its page is open. */
    @Test
    public void placeholderNoteOutlivesTurningTheDevice() {
        RemindBean note = newNote();
        note.setStandbyString1("Middle");
        RemindUntils.getInstance().update(note);
        Intent details = new Intent(app, RemindDetailedActivity.class).putExtra("Note_id", note.getNote_id()).putExtra("Middle", true);
        ActivityController<RemindDetailedActivity> page = Robolectric.buildActivity(RemindDetailedActivity.class, details).setup();
        // Copies the current configuration and changes only the orientation, so the controller
        // recreates the page as a rotation would.
        Configuration turned = new Configuration(page.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(turned);
        idle();

        // After the rotation, the untouched placeholder note must still be stored and the page
        // must not be finishing.
        assertNotNull(RemindUntils.getInstance().selectNoteId(note.getNote_id()));
        assertFalse(page.get().isFinishing());
    }

    /** Back from a second note's page, the first page's "add" still adds to the first note. */
    @Test
    public void firstPageKeepsItsNoteAfterASecondOne() throws Exception {
        RemindBean first = newNote();
        // Separates the two newNote calls in time, because each note id is taken from
        // SystemUtil.getcurrentTimeMillis.
        Thread.sleep(5);
        RemindBean second = newNote();
        Intent one = new Intent(app, RemindDetailedActivity.class).putExtra("Note_id", first.getNote_id());
        ActivityController<RemindDetailedActivity> page = Robolectric.buildActivity(RemindDetailedActivity.class, one).setup();
        // The first page is paused while the second page runs its full lifecycle, from setup to
        // destroy, and it is resumed afterwards.
        page.pause();
        Intent two = new Intent(app, RemindDetailedActivity.class).putExtra("Note_id", second.getNote_id());
        Robolectric.buildActivity(RemindDetailedActivity.class, two).setup().pause().stop().destroy();
        page.resume();
        idle();

        page.get().findViewById(R.id.add).performClick();
        // The intent started by "add" must carry the first note's id under "id", not the second
        // note's.
        assertEquals(first.getNote_id(), shadowOf(page.get()).getNextStartedActivity().getStringExtra("id"));
    }

    /** On a team todo item's reminder screen the member row opens the team's member picker, and the members picked are saved with the reminder. */
    @Test
    public void todoReminderMembersArePickedAndSaved() {
        StandBysBean note = new StandBysBean();
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        note.setServer_id("");
        note.setTeam_id("t-crew");
        note.setTeam_role("team_creater");
        note.setTitle("team todos");
        note.setCreate_at(System.currentTimeMillis());
        note.setUpdate_at(System.currentTimeMillis());
        StandByUntils.getInstance().insert(note);
        Calendar at = daysAhead(2);
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id("c-team-todo");
        item.setTeam_id("t-crew");
        item.setTop("off");
        item.setDone("off");
        item.setConstant("off");
        item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"plan the trip\",\"type\":0}]}");
        item.setRemind_sms("off");
        item.setRemind_popup("on");
        // This bean stores its remind fields as strings, hence the concatenations with "". Month
        // is again converted to one-based.
        item.setRemind_year(at.get(Calendar.YEAR) + "");
        item.setRemind_month(at.get(Calendar.MONTH) + 1 + "");
        item.setRemind_day(at.get(Calendar.DAY_OF_MONTH) + "");
        item.setRemind_hour("9");
        item.setRemind_minute("5");
        StandByChildUntils.getInstance().insert(item);

        Intent edit = new Intent(app, EditStandByRemindActivity.class).putExtra("Chunk_id", "c-team-todo")
                .putExtra("team_id", "t-crew").putExtra("type", 5).putExtra("remindDate", "");
        EditStandByRemindActivity screen = Robolectric.buildActivity(EditStandByRemindActivity.class, edit).setup().visible().get();
        idle();
        screen.findViewById(R.id.ReminderObject_layout).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the member row opens nothing", picker);
        assertEquals(AddTeamActivity.class.getName(), picker.getComponent().getClassName());
        // The member picker must receive the note's team id under "TeamId" and its role under
        // "Role".
        assertEquals("t-crew", picker.getStringExtra("TeamId"));
        assertEquals("team_creater", picker.getStringExtra("Role"));

        // Imitates the picker's answer: a JSON array of two user ids, with "isall" set to "off".
        Intent picked = new Intent().putExtra("remind_user_ids", "[{\"user_id\":\"u-1\"},{\"user_id\":\"u-2\"}]").putExtra("isall", "off");
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();

        assertTrue(screen.isFinishing());
        // The saved item must join the picked user ids with commas, in the order the result listed
        // them.
        assertEquals("u-1,u-2", StandByChildUntils.getInstance().selectChunkId("c-team-todo").getRemind_user_ids());
    }
}
