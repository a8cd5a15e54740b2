/*
 * Helpers the app-level Robolectric tests use to drive real screens. idle, idleUntil and waitFor
 * advance the paused main looper until a condition holds. open, follow and started consume the
 * intents the app fires, and findText and texts read what is visible. startServer, register and
 * enter take a new account from the server replacement to the main screen, in that order:
 * startServer points Urls.url at the server, register needs StubServer.current(), and enter needs
 * the intent register returns.
 */
package com.solbeto.aiyanote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.activity.LoadDateActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.RegisterActivity;
import com.solbeto.aiyanote.activity.SetPasswordActivity;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the job tests share: running the main looper, following the screens the app starts, finding
 * shown texts, and an account registered against the server replacement (stubs/).
 */
public final class AppTestSupport {
    /**
     * Wall-clock budget shared by idleUntil, waitFor and every wait in started.
     */
    private static final long TIME_LIMIT_MILLIS = 20000;

    private AppTestSupport() {
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (its clock stands still) until done holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        poll(done, AppTestSupport::idle, 20);
    }

    /** OkHttp calls answer on other threads: runs the main looper on, 50 ms a step, until done holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier done) {
        // idleFor moves the looper's clock on by 50 ms each step, so delayed posts also come due.
        poll(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)), 10);
    }

    private static void poll(BooleanSupplier done, Runnable step, long pauseMillis) {
        long end = System.currentTimeMillis() + TIME_LIMIT_MILLIS;
        while (!done.getAsBoolean()) {
            // The limit is real time, not looper time: the loop fails once 20 s pass on the clock,
            // however far the looper has moved.
            assertTrue("timed out after " + TIME_LIMIT_MILLIS + " ms", System.currentTimeMillis() < end);
            step.run();
            try {
                // The real sleep gives other threads time to post results before the next check:
                // 20 ms a step for idleUntil, 10 ms for waitFor.
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that from asked for, which must be a cls. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        idle();
        // Takes the next intent off the activity's own queue, so a second call sees the following
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, and visible() attaches the window, so lookups
        // based on isShown see the views.
        return Robolectric.buildActivity(cls, next).setup().visible();
    }

    /** The screen that from asked for, which must be a cls, started and idled. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        T activity = open(from, cls).get();
        idle();
        return activity;
    }

    /** The first shown TextView under v whose text is text, or null. */
    public static TextView findText(View v, String text) {
        // isShown is false if the view or any ancestor is not visible, so hidden texts are
        // skipped; the search is depth-first in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under a view, a line each. */
    public static String texts(View v) {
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

    /** The module fragment the main screen shows. */
    public static Fragment shownModule(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first fragment in the manager's list that is added, not hidden and has a view
            // wins.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no module shown");
    }

    // ---- an account on the server replacement ----

    /** Starts the server replacement and points the app at it; the consent dialog is already answered. */
    public static StubServer startServer() {
        StubServer server = StubServer.start();
        Urls.url = server.url();
        SPUtil.putString(KeyUtil.Show_Dialog, "off");
        BaseApplication.getInstance().initHttp();
        return server;
    }

    /** Registers phone with password on the app's screens; returns the LoadDateActivity start that ends registration. */
    public static Intent register(String phone, String password) {
        StubServer server = StubServer.current();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etUser)).setText(phone);
        register.findViewById(R.id.tvGetSms).performClick();
        // The SMS request is answered on another thread, so waitFor polls until the server holds a
        // code for this phone.
        waitFor(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.etPwd)).setText(server.lastCode(phone));
        register.findViewById(R.id.tvSubmit).performClick();
        // Registration hands over to SetPasswordActivity; started waits for that intent, and the
        // screen is built from it.
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, started(SetPasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.frist_password)).setText(password);
        ((EditText) set.findViewById(R.id.aggin_password)).setText(password);
        set.findViewById(R.id.tvSubmit).performClick();
        return started(LoadDateActivity.class);
    }

    /** Runs the loading screen (local data switch, full sync) until it opens the main screen. */
    public static MainActivity enter(Intent loadDate) {
        Robolectric.buildActivity(LoadDateActivity.class, loadDate).setup();
        // LoadDateActivity is only set up; started then waits, through its sync, until it asks for
        // MainActivity.
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    /** Waits (running the main looper) until the app starts the given activity; returns its intent. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each poll drains the application's started-activity queue. Intents for other
            // activities are consumed and lost, so a later started call cannot see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The days of the alarms armed for one item, found by its chunk id. */
    public static List<String> alarmDays(String chunkId) {
        List<String> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only alarms whose PendingIntent's saved intent has the chunk id as a category count.
            if (shadowOf(alarm.operation).getSavedIntent().hasCategory(chunkId)) {
                // The trigger time is formatted in the default time zone.
                days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(alarm.triggerAtTime)));
            }
        }
        return days;
    }
}
