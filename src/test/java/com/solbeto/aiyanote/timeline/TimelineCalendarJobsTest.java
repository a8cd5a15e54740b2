package com.solbeto.aiyanote.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.FastCreateRemindActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateTimeLineActivity;
import com.solbeto.aiyanote.activity.note.details.TimeLineDetailedActivity;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.database.TimeLineUntils;

import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 27–29: timeline notes and entries, and the calendar views. */
@RunWith(RobolectricTestRunner.class)
public class TimelineCalendarJobsTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    /** Every text shown under a view. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A bottom-bar tab of the main screen, opened the way a finger does (through 更多 when it is folded there). */
    private static void openTab(MainActivity main, String label) {
        ViewGroup bar = null;
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + label + " in\n" + texts(main.getWindow().getDecorView()));
    }

    /** Job 27: 时间轴 "+" makes a note, its entry editor opens; two entries are listed newest time first. */
    @Test
    public void timelineNoteWithTwoEntriesListsThemInOrder() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        openTab(main, "时间轴");
        main.findViewById(R.id.ibNoteAdd).performClick();
        TimeLineDetailedActivity details = follow(main, TimeLineDetailedActivity.class);
        List<TimeLineBean> notes = TimeLineUntils.getInstance().selectAll();
        FastCreateTimeLineActivity entry = follow(details, FastCreateTimeLineActivity.class);
        ((TextView) entry.findViewById(R.id.etContent)).setText("pack the bags");
        entry.findViewById(R.id.tvSubmit).performClick();
        assertTrue(entry.isFinishing());

        details.findViewById(R.id.add).performClick();
        entry = follow(details, FastCreateTimeLineActivity.class);
        ((TextView) entry.findViewById(R.id.etContent)).setText("catch the train");
        entry.findViewById(R.id.ivRemind).performClick();
        FastCreateRemindActivity remind = follow(entry, FastCreateRemindActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((CalendarView) remind.findViewById(R.id.date_picker_actions)).scrollToCalendar(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        remind.findViewById(R.id.tvSubmit).performClick();
        assertTrue(remind.isFinishing());
        shadowOf(entry).receiveResult(shadowOf(entry).getNextStartedActivityForResult().intent, shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
        entry.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = texts(details.findViewById(R.id.recyclerview));
        int train = shown.indexOf("catch the train"), bags = shown.indexOf("pack the bags");
        assertTrue(shown, train >= 0 && bags > train);
    }
}
