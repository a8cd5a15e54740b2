package com.solbeto.aiyanote.timeline;

import static com.solbeto.aiyanote.AppTestSupport.alarmDays;
import static com.solbeto.aiyanote.AppTestSupport.enter;
import static com.solbeto.aiyanote.AppTestSupport.findText;
import static com.solbeto.aiyanote.AppTestSupport.follow;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.idleUntil;
import static com.solbeto.aiyanote.AppTestSupport.open;
import static com.solbeto.aiyanote.AppTestSupport.register;
import static com.solbeto.aiyanote.AppTestSupport.startServer;
import static com.solbeto.aiyanote.AppTestSupport.texts;
import static com.solbeto.aiyanote.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elririx.richeditor.RichEditText;
import com.haibin.calendarview.CalendarView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.FastCreateRemindActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.MoveToActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateTimeLineActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.details.RemindDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.adapter.Calendar3DayAdapter;
import com.solbeto.aiyanote.adapter.CalendarDayAdapter;
import com.solbeto.aiyanote.adapter.CalendarWeekAdapter;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.fragment.calendar.CalendarFragment;
import com.solbeto.aiyanote.fragment.calendar.DayFragment;
import com.solbeto.aiyanote.fragment.calendar.MonthFragment;
import com.solbeto.aiyanote.fragment.calendar.WeekFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.MonthlyViewGenerator;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.view.CalendarDayPager;
import com.solbeto.aiyanote.view.CalendarMonthPager;
import com.solbeto.aiyanote.view.NoteCopyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Timeline notes and entries, and the calendar views. */
@RunWith(RobolectricTestRunner.class)
public class TimelineCalendarJobsTest {

    /** Opens a bottom-bar tab of the main screen, through the 更多 popup when it is folded there. */
    private static void openTab(MainActivity main, String label) {
        // A tab label not found on the bar is assumed to be folded into the 更多 popup.
        View tab = findText(main.getWindow().getDecorView(), label);
        if (tab == null) {
            findText(main.getWindow().getDecorView(), "更多").performClick();
            idle();
            // The popup's content is read from the application shadow's most recent popup window.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            tab = findText(popup, label);
        }
        // The label TextView itself may have no listener; tap climbs to the view that has one.
        tap(tab);
    }

    /** Taps a view the way a finger does: the nearest view holding it that listens for taps gets it. */
    private static void tap(View v) {
        // Precondition: some ancestor listens for clicks; otherwise the climb reaches a parent
        // that is not a View and the cast fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The view of the main screen's fragment of the given class, once it is the one shown. */
    private static View page(MainActivity main, Class<?> cls) {
        // A copied list is walked by index and grows with each added fragment's children, giving a
        // breadth-first search of nested fragment managers; an iterator would throw on the growing
        // list.
        List<androidx.fragment.app.Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            androidx.fragment.app.Fragment f = all.get(i);
            if (cls.isInstance(f)) {
                // The first instance found must be visible; a hidden match fails rather than the
                // search going on to look for another.
                assertTrue(cls + " not shown", f.isVisible());
                return f.getView();
            }
            // Only added fragments have children worth adding.
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + cls);
    }

    /** 时间轴 "+" makes a note, its entry editor opens; two entries are listed newest time first. */
    @Test
    public void timelineNoteWithTwoEntriesListsThemInOrder() throws Exception {
        // No login here, so everything stays local.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "时间轴");
        page(main, TimeLineFragment.class).findViewById(R.id.ibNoteAdd).performClick();
        // open builds the activity that the "+" started and returns its controller, so it can be
        // paused and resumed.
        ActivityController<TimeLineDetailedActivity> detailsScreen = open(main, TimeLineDetailedActivity.class);
        TimeLineDetailedActivity details = detailsScreen.get();
        // Creating the note leads straight to its entry editor, which follow picks up from the
        // details screen.
        FastCreateTimeLineActivity entry = follow(details, FastCreateTimeLineActivity.class);
        // The details screen is paused while the editor covers it and resumed after the save, so
        // it goes through its resume again with the new entry stored.
        detailsScreen.pause();
        ((TextView) entry.findViewById(R.id.etContent)).setText("pack the bags");
        entry.findViewById(R.id.tvSubmit).performClick();
        assertTrue(entry.isFinishing());
        detailsScreen.resume();

        details.findViewById(R.id.add).performClick();
        entry = follow(details, FastCreateTimeLineActivity.class);
        detailsScreen.pause();
        ((TextView) entry.findViewById(R.id.etContent)).setText("catch the train");
        entry.findViewById(R.id.ivRemind).performClick();
        FastCreateRemindActivity remind = follow(entry, FastCreateRemindActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((CalendarView) remind.findViewById(R.id.date_picker_actions)).scrollToCalendar(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        remind.findViewById(R.id.tvSubmit).performClick();
        assertTrue("activity_fast_create_remind.xml: tvSubmit has no android:onClick", remind.isFinishing());
        // Robolectric does not pass results between activities, so the reminder's result is handed
        // to the entry editor against the intent it started for a result.
        shadowOf(entry).receiveResult(shadowOf(entry).getNextStartedActivityForResult().intent, shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
        entry.findViewById(R.id.tvSubmit).performClick();
        assertTrue(entry.isFinishing());
        detailsScreen.resume();
        idle();

        // All texts of the list are joined in order; the entry dated tomorrow must come before the
        // first entry.
        String shown = texts(details.findViewById(R.id.recyclerview));
        int train = shown.indexOf("catch the train"), bags = shown.indexOf("pack the bags");
        assertTrue(shown, train >= 0 && bags > train);
    }

    /** 时间轴 "+" opens its new, still empty note; turning the device keeps the note and its page. */
    @Test
    public void newNoteOutlivesTurningTheDevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "时间轴");
        page(main, TimeLineFragment.class).findViewById(R.id.ibNoteAdd).performClick();
        ActivityController<TimeLineDetailedActivity> detailsScreen = open(main, TimeLineDetailedActivity.class);
        // The "+" created the only stored timeline note, so the first row is that note.
        String noteId = TimeLineUntils.getInstance().selectAll().get(0).getNote_id();
        Configuration turned = new Configuration(detailsScreen.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange applies the turn as the system would, recreating the activity unless
        // it declares that it handles the change, so get() afterwards may return a new instance.
        detailsScreen.configurationChange(turned);
        idle();

        // The still-empty note must not be removed along the way, and the screen must not close.
        assertNotNull(TimeLineUntils.getInstance().selectNoteId(noteId));
        assertFalse(detailsScreen.get().isFinishing());
    }

    /** List modes: back from 分栏模式, 宫格模式 lists the notes again. */
    @Test
    public void listModesShowTheNotes() {
        // Seeded before the main screen is built, so the tab lists it on its first load.
        noteWithEntry("pack the bags");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "时间轴");
        View page = page(main, TimeLineFragment.class);
        // Each mode is chosen through ibMenu's popup; the loop ends in 宫格模式, and the list is
        // checked there.
        for (String mode : new String[]{"分栏模式", "宫格模式"}) {
            page.findViewById(R.id.ibMenu).performClick();
            idle();
            tap(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), mode));
        }
        assertTrue(page.findViewById(R.id.recyclerview).isShown());
        // "trip" is the title noteWithEntry gives every note it makes.
        assertNotNull(texts(page), findText(page.findViewById(R.id.recyclerview), "trip"));
    }

    /** Logged in: the note the server makes of a new timeline note stays in the 时间轴 list. */
    @Test
    public void timelineNoteMadeLoggedInStaysListed() {
        startServer();
        // The finally block stops the server even when a wait or assertion fails.
        try {
            MainActivity main = enter(register("13800000027", "secret123"));
            openTab(main, "时间轴");
            page(main, TimeLineFragment.class).findViewById(R.id.ibNoteAdd).performClick();
            ActivityController<TimeLineDetailedActivity> detailsScreen = open(main, TimeLineDetailedActivity.class);
            FastCreateTimeLineActivity entry = follow(detailsScreen.get(), FastCreateTimeLineActivity.class);
            ((TextView) entry.findViewById(R.id.etContent)).setText("book the hotel");
            entry.findViewById(R.id.tvSubmit).performClick();
            // The wait ends once the stored note has a server_id, meaning the server created its
            // copy.
            waitFor(() -> !TimeLineUntils.getInstance().selectAll().isEmpty()
                    && !StringUtils.isNull(TimeLineUntils.getInstance().selectAll().get(0).getServer_id()));
            // The details screen is closed and a new main screen built, so the list is loaded
            // fresh from the stored rows.
            detailsScreen.pause().stop().destroy();
            // The title is read back from the stored row instead of being assumed.
            String title = TimeLineUntils.getInstance().selectAll().get(0).getTitle();
            main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            openTab(main, "时间轴");
            View list = page(main, TimeLineFragment.class);
            idleUntil(() -> findText(list, title) != null);
        } finally {
            StubServer.stop();
        }
    }

    /** A timeline note holding one entry, made as the timeline tab and its entry screen make them. */
    private static TimeLineModeBean noteWithEntry(String text) {
        TimeLineBean note = new TimeLineBean();
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        note.setPrivacy("off");
        // The theme comes from StringUtils.getThemeString, as the app itself picks it.
        note.setTheme(StringUtils.getThemeString());
        note.setTitle("trip");
        TimeLineUntils.getInstance().insert(note);
        Calendar now = Calendar.getInstance();
        TimeLineModeBean entry = new TimeLineModeBean();
        entry.setNote_id(note.getNote_id());
        // The entry's id is taken from the clock as well.
        entry.setChunk_id(SystemUtil.getcurrentTimeMillis());
        entry.setRemind_year(now.get(Calendar.YEAR));
        // Calendar months count from 0, the stored month from 1.
        entry.setRemind_month(now.get(Calendar.MONTH) + 1);
        entry.setRemind_day(now.get(Calendar.DAY_OF_MONTH));
        entry.setRemind_hour(now.get(Calendar.HOUR_OF_DAY));
        entry.setRemind_minute(now.get(Calendar.MINUTE));
        // The text is spliced into the content JSON unescaped, so it must not contain quotes or
        // backslashes.
        entry.setContent("{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        entry.setRemind_user_ids("");
        entry.setRemind_mobile_popup("off");
        entry.setRemind_desktop_popup("off");
        entry.setRemind_sms("off");
        entry.setPriority("nuni");
        // The finish callback is ignored; only an error stops the test.
        NoteOperationHelper.getInstance().timeline_chunk_create(entry, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean isSync) {
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The stored row is read straight after the call, with no wait, and is what callers get
        // back.
        return TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id());
    }

    /** Opens the editor's time panel, picks the day on its calendar and confirms. */
    private static void pickDay(Activity editor, Calendar day) {
        // The time panel opens inside the editor's layout as dialog_view, not as a separate
        // dialog.
        editor.findViewById(R.id.tvRemindTime).performClick();
        View panel = editor.findViewById(R.id.dialog_view);
        ((CalendarView) panel.findViewById(R.id.date_picker_actions)).scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        panel.findViewById(R.id.tvSubmit).performClick();
        idle();
    }

    /** A tapped entry opens its editor; new text, priority and a day picked twice are stored and listed. */
    @Test
    public void editedEntryIsStoredAndListed() throws Exception {
        TimeLineModeBean entry = noteWithEntry("buy tickets");
        // The timeline details screen takes the note id under "note_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineDetailedActivity.class).putExtra("note_id", entry.getNote_id());
        ActivityController<TimeLineDetailedActivity> detailsScreen = Robolectric.buildActivity(TimeLineDetailedActivity.class, intent).setup().visible();
        TimeLineDetailedActivity details = detailsScreen.get();
        RecyclerView rows = details.findViewById(R.id.recyclerview);
        tap(findText(rows, "buy tickets"));
        ChangeTimeLineActivity editor = follow(details, ChangeTimeLineActivity.class);
        // The details screen is paused while the editor covers it and resumed after the save, so
        // it reloads its rows.
        detailsScreen.pause();
        // The editor fills its rich text asynchronously, so the test waits for the old text before
        // changing it.
        idleUntil(() -> ((TextView) editor.findViewById(R.id.richEditText)).getText().toString().contains("buy tickets"));
        // The scroll view must be laid out and ivUi on screen before it is tapped.
        assertTrue(editor.findViewById(R.id.scrollView).getHeight() > 0 && editor.findViewById(R.id.ivUi).getGlobalVisibleRect(new Rect()));

        ((RichEditText) editor.findViewById(R.id.richEditText)).setText("buy train tickets");
        // ivUi sets the priority that is later stored as "ui".
        editor.findViewById(R.id.ivUi).performClick();
        Calendar first = Calendar.getInstance(), then = Calendar.getInstance();
        first.add(Calendar.DATE, 1);
        // The later pick must win; 40 days ahead crosses a month boundary. For example, run on 25
        // January, the first pick is 26 January and the second is 6 March, and 6 March is what
        // must be stored.
        then.add(Calendar.DATE, 40);
        pickDay(editor, first);
        pickDay(editor, then);
        editor.findViewById(R.id.tvSubmit).performClick();
        assertTrue(editor.isFinishing());
        // A stored priority of "ui" shows the save has landed; the other fields are read only
        // after that.
        idleUntil(() -> "ui".equals(TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id()).getPriority()));
        TimeLineModeBean stored = TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id());
        assertTrue(stored.getContent().contains("buy train tickets"));
        // Both sides are built as year-month-day without zero padding, so 6 March 2026 compares as
        // "2026-3-6".
        assertEquals(then.get(Calendar.YEAR) + "-" + (then.get(Calendar.MONTH) + 1) + "-" + then.get(Calendar.DAY_OF_MONTH),
                stored.getRemind_year() + "-" + stored.getRemind_month() + "-" + stored.getRemind_day());
        detailsScreen.resume();
        idle();
        assertNotNull(texts(rows), findText(rows, "buy train tickets"));
    }

    /** A reminder item once today at the next full hour, made as the reminder editor hands it to the note helper. */
    private static RemindChildBean remindToday(String text) {
        return remindToday(text, "off");
    }

    /** As above, in a note whose privacy switch is at the given value. */
    private static RemindChildBean remindToday(String text, String privacy) {
        SystemClock.sleep(5); // the ids are the time: each note and item gets its own
        RemindBean note = new RemindBean();
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        // Privacy is the only field set by the caller; "on" makes the note private.
        note.setPrivacy(privacy);
        note.setTheme(StringUtils.getThemeString());
        note.setTitle("reminders");
        RemindUntils.getInstance().insert(note);
        Calendar now = Calendar.getInstance();
        RemindChildBean item = new RemindChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id(SystemUtil.getcurrentTimeMillis());
        item.setTeam_id("");
        item.setTop("off");
        // Unlike the timeline entry's content, this JSON has no version key.
        item.setContent("{\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        item.setRemind_pattern("once");
        item.setRemind_sms("off");
        item.setRemind_desktop_popup("on");
        item.setRemind_mobile_popup("on");
        item.setRemind_year(now.get(Calendar.YEAR));
        item.setRemind_month(now.get(Calendar.MONTH) + 1);
        item.setRemind_day(now.get(Calendar.DAY_OF_MONTH));
        // The reminder time 23:59 keeps the item on today's date whatever the current hour.
        item.setRemind_hour(23);
        item.setRemind_minute(59);
        NoteOperationHelper.getInstance().remind_chunk_create(item, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean isSync) {
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The stored row is returned, read straight after the call.
        return RemindChildUntils.getInstance().selectChunkId(item.getChunk_id());
    }

    /** The page a calendar pager shows (its pages carry their position as tag). */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current position is boxed and compared with each child's tag, so pages must
            // carry Integer tags for this to find them.
            if (Integer.valueOf(pager.getCurrentItem()).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no shown page");
    }

    /** Picks an entry of the list popup the app shows last. */
    private static void pickFromPopup(String label) {
        // Takes the latest popup window and taps its row with the given label.
        tap(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label));
    }

    /** The calendar's day shows today's todo (added with its "+") and reminder; so do the week and month views. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the month grid's six rows
    public void todaysTodoAndReminderShowOnTheCalendar() throws Exception {
        // Seeded before the main screen is built, so the calendar's first load includes it.
        remindToday("call the dentist");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "日历");
        View calendar = page(main, CalendarFragment.class);
        calendar.findViewById(R.id.ivAddNote).performClick();
        FastCreateToDoActivity todo = follow(main, FastCreateToDoActivity.class);
        ((TextView) todo.findViewById(R.id.etContent)).setText("water the plants");
        todo.findViewById(R.id.tvSubmit).performClick();
        assertTrue(todo.isFinishing());

        View day = page(main, DayFragment.class);
        idleUntil(() -> findText(shownPage(day.findViewById(R.id.cwvDayView)), "water the plants") != null
                && findText(shownPage(day.findViewById(R.id.cwvDayView)), "call the dentist") != null);

        tap(day.findViewById(R.id.tvType));
        pickFromPopup("周视图");
        View week = page(main, WeekFragment.class);
        idleUntil(() -> findText(shownPage(week.findViewById(R.id.cwpWeek)), "water the plants") != null);

        tap(week.findViewById(R.id.tvType));
        pickFromPopup("月视图");
        View month = page(main, MonthFragment.class);
        idleUntil(() -> findText(shownPage(month.findViewById(R.id.calendarPagerView)), "water the plants") != null
                && findText(shownPage(month.findViewById(R.id.calendarPagerView)), "call the dentist") != null);
        // The climb stops at the direct child of the list, the row; it must be as wide as the list
        // it sits in.
        View row = findText(shownPage(month.findViewById(R.id.calendarPagerView)), "water the plants");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
    }

    /** A reminder made while the calendar's day view is open: back on it, the day page shows it, but, as private notes are hidden at start, not one of a private note. */
    @Test
    public void newReminderOfAPrivateNoteStaysOffTheDayPage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        openTab(main, "日历");
        View day = page(main, DayFragment.class);
        // Paused before seeding, so the reminders are made while the day view is not in front and
        // must appear after the resume.
        screen.pause();
        remindToday("call the dentist");
        // The second reminder's note is private.
        remindToday("see the lawyer", "on");
        screen.resume();
        // A single wait covers both conditions, so it passes only once the public reminder is
        // shown and the private one is absent.
        idleUntil(() -> findText(shownPage(day.findViewById(R.id.cwvDayView)), "call the dentist") != null
                && findText(shownPage(day.findViewById(R.id.cwvDayView)), "see the lawyer") == null);
    }

    /** The month pager reloaded after a reminder was made shows it, but, as private notes are hidden at start, not one of a private note. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the month grid's six rows
    public void monthPagerReloadedKeepsAPrivateNotesReminderOff() {
        // A bare activity hosts the pager alone, without the main screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarMonthPager pager = new CalendarMonthPager(activity);
        activity.setContentView(pager);
        // init runs after the pager is attached as content.
        pager.init(activity);
        // The same model is passed to every load of the pager.
        FolderModel model = ModelHelper.getInstance().getSxxModel();
        pager.updateAllData(model, null);
        // The first load must have created pages before reminders are seeded.
        waitFor(() -> pager.getChildCount() > 0);
        remindToday("call the dentist");
        remindToday("see the lawyer", "on");
        // The second load is the one that must pick up the new reminders.
        pager.updateAllData(model, null);
        idleUntil(() -> findText(shownPage(pager), "call the dentist") != null
                && findText(shownPage(pager), "see the lawyer") == null);
    }

    /** Offline, a synced entry deleted from its row's swipe menu is kept only as deleted, and the month pager reloaded no longer shows it. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the month grid's six rows
    public void entryDeletedOfflineLeavesTheMonthPager() {
        TimeLineModeBean entry = noteWithEntry("return the car");
        // A server id makes the entry count as already synced before it is deleted.
        entry.setServer_id("s-return-car");
        TimeLineChildUntils.getInstance().update(entry);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarMonthPager pager = new CalendarMonthPager(activity);
        activity.setContentView(pager);
        pager.init(activity);
        FolderModel model = ModelHelper.getInstance().getSxxModel();
        pager.updateAllData(model, null);
        waitFor(() -> pager.getChildCount() > 0);
        idleUntil(() -> findText(shownPage(pager), "return the car") != null);

        // With no active network the app is offline during the delete.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineDetailedActivity.class).putExtra("note_id", entry.getNote_id());
        TimeLineDetailedActivity details = Robolectric.buildActivity(TimeLineDetailedActivity.class, intent).setup().visible().get();
        // The climb stops at the row, the direct child of the list; its swipe-menu delete button
        // is clicked without a swipe.
        View row = findText(details.findViewById(R.id.recyclerview), "return the car");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnDelete).performClick();
        idle();
        // The delete asks for confirmation; btn_exit confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        idle();
        // Offline, the synced entry is kept with delete_at set rather than being removed.
        assertTrue(TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id()).getDelete_at() > 0);

        // The reload must leave out the row marked deleted.
        pager.updateAllData(model, null);
        idleUntil(() -> findText(shownPage(pager), "return the car") == null);
    }

    /** Offline, a synced reminder item deleted from its row's swipe menu is kept only as deleted, and the month pager reloaded no longer shows it. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the month grid's six rows
    public void reminderDeletedOfflineLeavesTheMonthPager() {
        RemindChildBean item = remindToday("pay the rent");
        // A server id makes the item count as already synced.
        item.setServer_id("s-pay-rent");
        RemindChildUntils.getInstance().update(item);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarMonthPager pager = new CalendarMonthPager(activity);
        activity.setContentView(pager);
        pager.init(activity);
        FolderModel model = ModelHelper.getInstance().getSxxModel();
        pager.updateAllData(model, null);
        waitFor(() -> pager.getChildCount() > 0);
        idleUntil(() -> findText(shownPage(pager), "pay the rent") != null);

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The reminder details screen takes the note id under "Note_id", a different key from the
        // timeline screen's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemindDetailedActivity.class).putExtra("Note_id", item.getNote_id());
        RemindDetailedActivity details = Robolectric.buildActivity(RemindDetailedActivity.class, intent).setup().visible().get();
        View row = findText(details.findViewById(R.id.recyclerview), "pay the rent");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnDelete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        idle();
        // Offline, the synced item is kept with delete_at set rather than being removed.
        assertTrue(RemindChildUntils.getInstance().selectChunkId(item.getChunk_id()).getDelete_at() > 0);

        pager.updateAllData(model, null);
        idleUntil(() -> findText(shownPage(pager), "pay the rent") == null);
    }

    /** Offline, a synced todo item dated today and deleted from its row's swipe menu is kept only as deleted, and the month pager reloaded no longer shows it. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the month grid's six rows
    public void todoDeletedOfflineLeavesTheMonthPager() {
        StandBysBean note = new StandBysBean();
        note.setNote_id(SystemUtil.getcurrentTimeMillis());
        note.setServer_id("");
        note.setTeam_id("");
        note.setTop("off");
        note.setPrivacy("off");
        note.setVisibility("on");
        note.setTheme(StringUtils.getThemeString());
        note.setTitle("todos");
        StandByUntils.getInstance().insert(note);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id(SystemUtil.getcurrentTimeMillis());
        item.setServer_id("s-wash-car");
        item.setTop("off");
        item.setDone("off");
        item.setClosed("off");
        item.setPriority("nuni");
        item.setNotify_user_ids("");
        item.setDoer_id("");
        item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"wash the car\",\"type\":0}]}");
        item.setConstant_pattern("date");
        item.setConstant_dates(today);
        item.setConstant_at(today);
        StandByChildUntils.getInstance().insert(item);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarMonthPager pager = new CalendarMonthPager(activity);
        activity.setContentView(pager);
        pager.init(activity);
        FolderModel model = ModelHelper.getInstance().getSxxModel();
        pager.updateAllData(model, null);
        waitFor(() -> pager.getChildCount() > 0);
        idleUntil(() -> findText(shownPage(pager), "wash the car") != null);

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandByDetailedActivity.class).putExtra("NoteId", note.getNote_id()).putExtra("team_id", "");
        StandByDetailedActivity details = Robolectric.buildActivity(StandByDetailedActivity.class, intent).setup().visible().get();
        idleUntil(() -> findText(details.findViewById(R.id.recyclerview), "wash the car") != null);
        View row = findText(details.findViewById(R.id.recyclerview), "wash the car");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnDelete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        idle();
        assertTrue(StandByChildUntils.getInstance().selectChunkId(item.getChunk_id()).getDelete_at() > 0);

        pager.updateAllData(model, null);
        idleUntil(() -> findText(shownPage(pager), "wash the car") == null);
    }

    /** Paged from a Sunday to the Monday after it, the day view's week bar (Monday to Sunday) shows that Monday's week. */
    @Test
    public void dayPagedFromSundayToMondayShowsMondaysWeek() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "日历");
        View day = page(main, DayFragment.class);
        CalendarDayPager pager = day.findViewById(R.id.cwvDayView);
        pager.setDate(2026, 3, 1); // a Sunday
        idle();
        // The page after the Sunday is Monday 2 March, reached without animation.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
        // The bar's first cell is that week's Monday, so it must read "2"; if the bar still showed
        // the Sunday's week, it would read "23" (23 February).
        assertEquals("2", ((TextView) day.findViewById(R.id.llHead).findViewById(R.id.tvSolarCalendar1)).getText().toString());
    }

    /** The 3-day view badges a holiday in its day's header, as the day and week views do. */
    @Test
    public void threeDayHeaderMarksAHoliday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDay newYear = new CalendarDay(2027, 1, 1, true, false);
        // The day has no chunks, so only its header is drawn.
        newYear.setChunks(new ArrayList<>());
        Calendar3DayAdapter adapter = new Calendar3DayAdapter(activity, newYear);
        HolidayBean holiday = new HolidayBean();
        // The holiday's solar date is the day the adapter shows, so its badge belongs in that
        // header.
        holiday.setSolar_date("2027-01-01");
        holiday.setDay_type("holiday");
        adapter.setHolidays(new ArrayList<>(Arrays.asList(holiday)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ivHoliday).getVisibility());
    }

    /** A week column shows one day's chunks as a list under that day's header. */
    private static RecyclerView weekColumn(Activity activity, CalendarWeekAdapter adapter) {
        adapter.setMinHeight(100);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    /** A week column moved on from a day with a todo to a day with none lists nothing under it. */
    @Test
    public void weekColumnMovedToAnEmptyDayDropsTheOldTodo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StandBysChildBean todo = new StandBysChildBean();
        todo.setContent("{\"content\":[{\"type\":0,\"text\":\"water the plants\"}]}");
        todo.setPriority("nuni");
        CalendarDay busy = new CalendarDay(2027, 1, 4, true, false);
        busy.setChunks(new ArrayList<>(Arrays.asList(todo)));
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(activity, busy);
        RecyclerView list = weekColumn(activity, adapter);
        assertNotNull(texts(list), findText(list, "water the plants"));

        CalendarDay free = new CalendarDay(2027, 1, 11, true, false);
        free.setChunks(new ArrayList<>());
        adapter.setCalendarDay(free);
        // notifyDataChanged is the adapter's own refresh, called after the day is replaced.
        adapter.notifyDataChanged();
        idle();
        assertNull(texts(list), findText(list, "water the plants"));
    }

    /** A todo of the given text for a week column. */
    private static StandBysChildBean weekTodo(String text) {
        StandBysChildBean todo = new StandBysChildBean();
        todo.setContent("{\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        todo.setPriority("nuni");
        return todo;
    }

    /** The middle todo taken out of a week column goes from the list, and the todos above and below it stay. */
    @Test
    public void weekColumnTodoTakenOutIsTheOneThatGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDay day = new CalendarDay(2027, 1, 4, true, false);
        day.setChunks(new ArrayList<>(Arrays.asList(weekTodo("water the plants"), weekTodo("feed the cat"), weekTodo("post the letter"))));
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(activity, day);
        RecyclerView list = weekColumn(activity, adapter);
        adapter.onItemDissmiss(1);
        waitFor(() -> list.getChildCount() == 3);
        assertNotNull(texts(list), findText(list, "water the plants"));
        assertNull(texts(list), findText(list, "feed the cat"));
        assertNotNull(texts(list), findText(list, "post the letter"));
    }

    /** After the first todo is taken out of a week column, the second one held and moved drags itself. */
    @Test
    public void weekColumnTodoBelowATakenOutOneDragsItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDay day = new CalendarDay(2027, 1, 4, true, false);
        StandBysChildBean second = weekTodo("feed the cat");
        day.setChunks(new ArrayList<>(Arrays.asList(weekTodo("water the plants"), second)));
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(activity, day);
        List<Object> dragged = new ArrayList<>();
        adapter.setItemOnClick(new CalendarWeekAdapter.onItemClickListener() {
            @Override
            public void onClick(View v, CalendarDay calendarDay, Object object, View selectBgView) {
            }

            @Override
            public void onLongClick(View v, MotionEvent event, Object object) {
                dragged.add(object);
            }
        });
        RecyclerView list = weekColumn(activity, adapter);
        adapter.onItemDissmiss(0);
        waitFor(() -> list.getChildCount() == 2);
        TextView cell = findText(list, "feed the cat");
        cell.performLongClick();
        View row = (View) cell.getParent();
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move goes 50 px on each axis from the down point.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
        assertEquals(Arrays.asList(second), dragged);
    }

    /** The week's last column, Sunday, takes the right-edge header, as the day view's week strip does. */
    @Test
    public void sundayColumnHeaderHasTheRightEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 10 January 2027 is the Sunday after Monday 4 January, the last day of that
        // Monday-to-Sunday week.
        CalendarDay sunday = MonthlyViewGenerator.createCalendarDay(2027, 1, 10);
        sunday.setChunks(new ArrayList<>());
        RecyclerView list = weekColumn(activity, new CalendarWeekAdapter(activity, sunday));
        // The header's background is compared by the resource it was created from.
        assertEquals(R.drawable.calendar_week_head_right_bg, shadowOf(list.findViewById(R.id.clHead).getBackground()).getCreatedFromResId());
    }

    /** A day cell held down and then moved hands itself and its day to the drag listener. */
    @Test
    public void heldDayCellStartsADragWhenMoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarDay day = new CalendarDay(2027, 1, 4, true, false);
        day.setChunks(new ArrayList<>());
        CalendarDayAdapter adapter = new CalendarDayAdapter(activity, new ArrayList<>(Arrays.asList(day)));
        adapter.setMinHeight(100);
        List<Object> dragged = new ArrayList<>();
        adapter.setItemOnClick(new CalendarDayAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                dragged.add(v);
                dragged.add(bean);
            }

            @Override
            public void onClick(View v, CalendarDay calendarDay, Object object, View selectBgView) {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        // llRoot is the day cell that receives the touch events.
        View cell = list.findViewById(R.id.llRoot);
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Time is advanced past the long-press timeout while the finger is still down, so the long
        // press fires before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
        // The listener gets the cell view and the day it shows, in that order.
        assertEquals(Arrays.asList(cell, day), dragged);
    }

    /** A yearly day already past this year comes next year (here 5 December, asked on 15 December). */
    @Test
    public void pastDayOfThisMonthRepeatsNextYear() {
        Calendar asked = Calendar.getInstance();
        asked.set(2026, Calendar.DECEMBER, 15, 10, 0, 0);
        // The expected 2027-12-05 reads 1 << 4 (16, bit 4) in the day mask as day 5 and bit
        // Calendar.DECEMBER (11) in the month mask as December; 5 December 2026 is before the
        // asked 15 December, so the next one falls in 2027.
        long next = CalendarUtil.getNextDayOfMonth(asked.getTimeInMillis(), 1 << 4, 1 << Calendar.DECEMBER);
        assertEquals("2027-12-05", CalendarUtil.formatTimestampToDateString(next));
    }

    /** The week view's week holding a Sunday starts on the Monday six days before it (15 June 2025 is a Sunday). */
    @Test
    public void sundayBelongsToTheWeekOfThePreviousMonday() {
        // The result is {year, month, day} with the month counted from 1.
        assertArrayEquals(new int[]{2025, 6, 9}, CalendarUtil.getWeekMonday(2025, 6, 15));
    }

    /** A lunar yearly day asked for before lunar new year comes within the same lunar year (lunar 12-20 after 10 January 2025 is 19 January 2025). */
    @Test
    public void lunarDayAskedInJanuaryComesThisLunarYear() {
        Calendar asked = Calendar.getInstance();
        asked.set(2025, Calendar.JANUARY, 10, 10, 0, 0);
        long next = CalendarUtil.getNextLunarDay(asked.getTimeInMillis(), "12-20");
        assertEquals("2025-01-19", CalendarUtil.formatTimestampToDateString(next));
    }

    /** An entry's reminder: an entry given app notification and a day in its editor arms and moves its alarm; a day already past leaves none. */
    @Test
    public void remindedEntryMovesTheAlarmAndAPastDayStopsIt() throws Exception {
        TimeLineModeBean entry = noteWithEntry("board the ferry");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineDetailedActivity.class).putExtra("note_id", entry.getNote_id());
        TimeLineDetailedActivity details = Robolectric.buildActivity(TimeLineDetailedActivity.class, intent).setup().visible().get();
        // Three passes: 1 day ahead, 3 days ahead, then 1 day back. The notification mode is set
        // only on the first pass and must stay set for the later ones.
        for (int days : new int[]{1, 3, -1}) {
            tap(findText(details.findViewById(R.id.recyclerview), "board the ferry"));
            ChangeTimeLineActivity editor = follow(details, ChangeTimeLineActivity.class);
            idleUntil(() -> ((TextView) editor.findViewById(R.id.richEditText)).getText().toString().contains("board the ferry"));
            if (days == 1) {
                editor.findViewById(R.id.tvRemindMode).performClick();
                Dialog modes = ShadowDialog.getLatestDialog();
                modes.findViewById(R.id.tvAPP).performClick();
                // The mode dialog is dismissed by hand after the choice.
                modes.dismiss();
            }
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, days);
            pickDay(editor, day);
            editor.findViewById(R.id.tvSubmit).performClick();
            // The stored day-of-month must match the pick; the month is not compared, so a pick of
            // -1 on the 1st matches the last day of the previous month.
            idleUntil(() -> TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id()).getRemind_day() == day.get(Calendar.DAY_OF_MONTH));
            String picked = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            // A future day must leave exactly one alarm, on the picked date, so the 3-day pick
            // moves the earlier alarm instead of adding one; a past day must leave none.
            assertEquals(days > 0 ? Arrays.asList(picked) : new ArrayList<String>(), alarmDays(entry.getChunk_id()));
        }
    }

    /** An entry list's batch mode (批量操作：移动/删除): its 移动 offers the destinations and hands the checked entry on to be moved there. */
    @Test
    public void batchMoveHandsTheCheckedEntryOn() {
        TimeLineModeBean entry = noteWithEntry("pack the tent");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineDetailedActivity.class).putExtra("note_id", entry.getNote_id());
        TimeLineDetailedActivity details = Robolectric.buildActivity(TimeLineDetailedActivity.class, intent).setup().visible().get();
        idle();
        View row = findText(details.findViewById(R.id.recyclerview), "pack the tent");
        // The climb stops at mLayout, the row that takes the long press.
        while (row.getId() != R.id.mLayout) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle();
        // The long press opens a menu dialog; its batch entry turns on batch mode.
        tap(findText(ShadowDialog.getLatestDialog().findViewById(R.id.rvMenu), "批量操作：移动/删除"));
        // Batch mode shows the move action and must not show the top action.
        assertTrue(details.findViewById(R.id.Moveing).isShown());
        assertFalse("置顶 shows with nothing behind it", details.findViewById(R.id.Topping).isShown());
        details.findViewById(R.id.Moveing).performClick();
        idle();
        Dialog moveTo = ShadowDialog.getLatestDialog();
        // The move action must open a NoteCopyDialog listing destinations.
        assertTrue("移动 offers no destinations", moveTo instanceof NoteCopyDialog && moveTo.isShowing());
        tap(findText(moveTo.findViewById(R.id.rvMenu), "默认文件夹"));
        // Choosing "默认文件夹" starts MoveToActivity. Its "ids" extra must contain the entry's chunk
        // id, and its "Noteid" extra carries the note id.
        Intent move = shadowOf(details).getNextStartedActivity();
        assertEquals(MoveToActivity.class.getName(), move.getComponent().getClassName());
        assertTrue(move.getStringExtra("ids").contains(entry.getChunk_id()));
        assertEquals(entry.getNote_id(), move.getStringExtra("Noteid"));
    }
}
