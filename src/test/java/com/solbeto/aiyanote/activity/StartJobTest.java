/*
 * Walks through the first start: StartActivity shows the consent dialog, its confirm button stores
 * the choice, and the skip button starts MainActivity and finishes the start screen. MainActivity
 * is then built from that same intent. Each module is reached either from a bottom-bar tab or from
 * the 更多 popup, and after each tap the test checks which module fragment shownModule reports.
 */
package com.solbeto.aiyanote.activity;

import static com.solbeto.aiyanote.AppTestSupport.findText;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.shownModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.AccountFragment;
import com.solbeto.aiyanote.fragment.calendar.CalendarFragment;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;
import com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment;
import com.solbeto.aiyanote.fragment.remind.RemindRootFragment;
import com.solbeto.aiyanote.fragment.timeline.TimeLineFragment;
import com.solbeto.aiyanote.fragment.todo.ToDoFragment;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: consent on the first start, the guide pages, then MainActivity with its
 * module fragments switched by the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartAsksConsentThenMainShowsEachModuleFromTheBottomBar() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The consent dialog is recognised by the title text it contains.
        assertTrue(findText(consent.getWindow().getDecorView(), "用户协议与隐私政策") != null);

        consent.findViewById(R.id.btn_exit).performClick();
        idle();
        // Confirming stores "off" under KeyUtil.Show_Dialog.
        assertEquals("off", SPUtil.getString(KeyUtil.Show_Dialog));
        start.findViewById(R.id.tvJump).performClick();
        idle();
        // The next started intent must name MainActivity, and the start screen must be finishing.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        idle();
        assertShown(main, OrdinaryFragment.class);

        // 待办, 日历 and 四象限 are direct tabs, while 提醒, 时间轴 and 我的 sit behind 更多; the walk ends back
        // on 普通, the module MainActivity opened with.
        tapTab(main, "待办");
        assertShown(main, ToDoFragment.class);
        tapTab(main, "日历");
        assertShown(main, CalendarFragment.class);
        tapTab(main, "四象限");
        assertShown(main, FourQuadrantsFragment.class);
        tapMore(main, "提醒");
        assertShown(main, RemindRootFragment.class);
        tapMore(main, "时间轴");
        assertShown(main, TimeLineFragment.class);
        tapMore(main, "我的");
        assertShown(main, AccountFragment.class);
        tapTab(main, "普通");
        assertShown(main, OrdinaryFragment.class);
    }

    private static void tapTab(MainActivity main, String module) {
        // The tab is looked up inside the view of the module fragment that is currently shown.
        TextView tab = findText(shownModule(main).getView(), module);
        assertNotNull("no tab " + module, tab);
        tab.performClick();
        // Idling lets the fragment switch posted by the click finish before the next assertion.
        idle();
    }

    private static void tapMore(MainActivity main, String module) {
        tapTab(main, "更多");
        // The popup that 更多 opened is the application's latest popup window.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        TextView item = findText(more.getContentView(), module);
        assertNotNull("no module " + module + " behind 更多", item);
        View row = item;
        // The label has no click listener of its own, so the walk climbs to the first ancestor
        // that has one, the popup's row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> module) {
        // Exact classes are compared, so a subclass of the expected fragment would fail.
        assertEquals(module, shownModule(main).getClass());
    }
}
