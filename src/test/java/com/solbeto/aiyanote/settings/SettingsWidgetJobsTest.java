package com.solbeto.aiyanote.settings;

import static com.solbeto.aiyanote.AppTestSupport.shownModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AppSettingActivity;
import com.solbeto.aiyanote.activity.ChoseWidgetActivity;
import com.solbeto.aiyanote.activity.FeatureManagementActivity;
import com.solbeto.aiyanote.activity.InternalTestActivity;
import com.solbeto.aiyanote.activity.LocalDataActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.NoteSortRuleActivity;
import com.solbeto.aiyanote.activity.TextSizeActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.widget.CommWidgetProvider;
import com.solbeto.aiyanote.widget.ToDoWidgetProvider;
import com.solbeto.aiyanote.widget.ToDoWidgetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Export, settings that show on the main screen, and the home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWidgetJobsTest {

    /** The table helpers keep their DAO in static fields; each test's application has a new database. */
    @Before
    public void useThisTestsDatabase() {
        OrdinaryUntils.initDao();
        StandByUntils.initDao();
        StandByChildUntils.initDao();
        FolderBeanUntils.initDao();
        ContactManagementUtils.initDao();
    }

    private static void idle() {
        // A second apart, so no tap counts as a double tap of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idles first so the click's startActivity has run. A null source reads intents started from
     * the application, as a widget tap starts them.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        idle();
        Intent next = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built up to visible so its views can be measured and clicked, then idled again so queued
        // work runs before the caller reads it.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup().visible();
        idle();
        return c;
    }

    /** A shown text under a view (widgets are drawn by the launcher, outside the app's windows). */
    private static TextView findText(View v, String text) {
        // A view that is not visible is skipped together with everything under it, so text in a
        // hidden panel never matches.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by prefix, so a search also finds longer labels. The first hit in
        // depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View v) {
        // An exact size of 1080 by 4000 px, tall enough that lists lay out several rows for
        // findViewHolderForAdapterPosition and findText to see.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The bottom bar of the shown module, as its tab labels. */
    private static String tabs(MainActivity main) {
        // The parent of the 更多 label is taken as the bar. Every child is read as a TextView and
        // joined with commas, for example "普通,待办,日历,四象限,更多".
        ViewGroup bar = (ViewGroup) findText(shownModule(main).getView(), "更多").getParent();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            sb.append(sb.length() > 0 ? "," : "").append(((TextView) bar.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private static void tapTab(MainActivity main, String module) {
        findText(shownModule(main).getView(), module).performClick();
        idle();
    }

    /** 我的 sits behind 更多 in the default bottom bar. */
    private static void openAccount(MainActivity main) {
        tapTab(main, "更多");
        // 更多 opens a PopupWindow, found as the application's latest one.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = findText(more.getContentView(), "我的");
        // The label can sit inside a row, so the loop climbs to the first ancestor with a click
        // listener and taps that.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static AppSettingActivity openSettings(MainActivity main) {
        openAccount(main);
        // tvSetting is on the account page that openAccount has just shown.
        main.findViewById(R.id.tvSetting).performClick();
        return follow(main, AppSettingActivity.class).get();
    }

    /** A larger text size restarts the main screen with larger text; a module taken out and put back moves to the end of the bottom bar. */
    @Test
    public void textSizeAndModuleOrderShowOnMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        // Reference size of the 普通 tab label before the change.
        float before = findText(shownModule(main).getView(), "普通").getTextSize();
        assertEquals("普通,待办,日历,四象限,更多", tabs(main));

        AppSettingActivity setting = openSettings(main);
        setting.findViewById(R.id.rlWenZi).performClick();
        TextSizeActivity size = follow(setting, TextSizeActivity.class).get();
        size.findViewById(R.id.tvLarge).performClick();
        idle();
        Intent restarted;
        // The size screen can start other activities first. They are skipped until the
        // MainActivity intent appears; running out of intents fails with the message.
        do {
            restarted = shadowOf(size).getNextStartedActivity();
            assertNotNull("main screen not restarted", restarted);
        } while (!MainActivity.class.getName().equals(restarted.getComponent().getClassName()));
        // The restarted main screen is built from that intent and replaces the first one for the
        // rest of the test.
        MainActivity larger = Robolectric.buildActivity(MainActivity.class, restarted).setup().visible().get();
        idle();
        // "Larger" means 1.1 times the earlier size, within half a pixel.
        assertEquals(before * 1.1f, findText(shownModule(larger).getView(), "普通").getTextSize(), 0.5f);

        openAccount(larger);
        larger.findViewById(R.id.tvFeatureManagement).performClick();
        ActivityController<FeatureManagementActivity> feature = follow(larger, FeatureManagementActivity.class);
        RecyclerView modules = feature.get().findViewById(R.id.rvFeature);
        // Two passes on the 普通 row's ivShow: the first takes the module out and the second puts it
        // back. The list is laid out and the row found afresh on each pass.
        for (int i = 0; i < 2; i++) {
            layout(modules);
            View row = findText(modules, "普通");
            // Climbs from the label to the list's direct child, the whole row, which holds ivShow.
            while (row.getParent() != modules) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.ivShow).performClick();
            idle();
        }
        // The feature screen is taken through pause, stop and destroy before the saved order is
        // read.
        feature.pause().stop().destroy();
        idle();
        // 普通 now ends the saved list. The bar on the open main screen shows the first four saved
        // modules followed by 更多.
        assertEquals("待办,日历,四象限,提醒,时间轴,我的,普通", SPUtil.getString(KeyUtil.show_module));
        assertEquals("待办,日历,四象限,提醒,更多", tabs(larger));
    }

    /** 设置's 底部导航排序 opens 功能管理, whose saved order the bottom bar is built from. */
    @Test
    public void tabSortInSettingsOpensFeatureManagement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        AppSettingActivity setting = openSettings(main);
        setting.findViewById(R.id.tvTabSort).performClick();
        // follow's own assertions are the check: a next started activity must exist and must
        // target FeatureManagementActivity.
        follow(setting, FeatureManagementActivity.class);
    }

    private static OrdinaryBean newCommonNote(String text, long createdAt, long updatedAt) {
        OrdinaryBean bean = new OrdinaryBean();
        // Adding the text length gives notes made together different ids when their texts differ
        // in length. In noteSortRuleReordersTheList the texts are 22 and 10 characters long.
        bean.setNote_id(SystemUtil.getcurrentTimeMillis() + text.length());
        bean.setServer_id("");
        bean.setTeam_id("");
        bean.setFolder_id("");
        bean.setParent_folder_id("");
        bean.setTop("off");
        bean.setTop_at(0L);
        bean.setPrivacy("off");
        bean.setVisibility("on");
        bean.setDisplay("combination");
        bean.setTheme("theme1");
        bean.setTitle("");
        // A JSON document with a version and one text run. The text is pasted in unescaped, so it
        // must contain no quote or backslash.
        bean.setContent("{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        bean.setDelete_at(0L);
        bean.setCreate_at(createdAt);
        bean.setUpdate_at(updatedAt);
        bean.setLocal_at(updatedAt);
        OrdinaryUntils.getInstance().insert(bean);
        return bean;
    }

    private static String firstListed(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerview);
        layout(list);
        // Row 0 of the laid-out list; findViewHolderForAdapterPosition returns null if the layout
        // gave that row no view.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Classifies the first row by prefix: "newer note" starts with "new", "old note edited
        // lately" with "old", and anything else gives "?".
        return findText(first, "old") != null ? "old" : findText(first, "new") != null ? "new" : "?";
    }

    /** "sort by creation" in the settings puts the newer note first in the common list. */
    @Test
    public void noteSortRuleReordersTheList() {
        long now = System.currentTimeMillis();
        // The old note was created 3,000,000 ms (50 minutes) ago but edited now. The newer one was
        // created and last edited 1,000,000 ms ago, so ordering by edit time and by creation time
        // disagree.
        newCommonNote("old note edited lately", now - 3_000_000, now);
        newCommonNote("newer note", now - 1_000_000, now - 1_000_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        // Under the default rule the recently edited old note is listed first.
        assertEquals("old", firstListed(main));

        AppSettingActivity setting = openSettings(main);
        setting.findViewById(R.id.tvTabSortRule).performClick();
        NoteSortRuleActivity rule = follow(setting, NoteSortRuleActivity.class).get();
        // tvCreateFrist picks ordering by creation; the two back taps return to the main screen.
        rule.findViewById(R.id.tvCreateFrist).performClick();
        rule.findViewById(R.id.ivBack).performClick();
        setting.findViewById(R.id.ivBack).performClick();
        // The 普通 tab is tapped before the first row is read again.
        tapTab(main, "普通");
        assertEquals("new", firstListed(main));
    }

    /** With a private note, 导出全部 offers the encrypted backup, which asks for the password. */
    @Test
    public void exportAllWithAPrivateNoteAsksForThePassword() {
        long now = System.currentTimeMillis();
        OrdinaryBean note = newCommonNote("secret words", now, now);
        // Privacy is switched on after creation and the bean is inserted again.
        note.setPrivacy("on");
        OrdinaryUntils.getInstance().insert(note);
        // The login flag and the vip role are stored before the settings screen is built.
        SPUtil.putBoolean(KeyUtil.isLogin, true);
        SPUtil.putString(KeyUtil.role, "vip");
        AppSettingActivity setting = Robolectric.buildActivity(AppSettingActivity.class).setup().visible().get();
        setting.findViewById(R.id.tvExportAll).performClick();
        idle();
        // The first dialog offers a choice. Its encrypted-backup row is found by its label, and
        // the row's clickable ancestor is tapped.
        View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "导出全部便签的加密备份");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // The next dialog asks for the password; the test checks its unlockTitle text.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.unlockTitle);
        assertEquals("导出私密便签需验证密码", title.getText().toString());
    }

    /** 恢复 as 普通 on a listed file that is no backup, here a crash log, says there is nothing to restore. */
    @Test
    public void restoringAFileThatIsNoBackupSaysSo() throws Exception {
        // A crash log is written under KeyUtil.appFile/crash. Its content is a plain exception
        // name, not a backup.
        File logs = new File(KeyUtil.appFile, "crash");
        logs.mkdirs();
        Files.write(new File(logs, "crash-1.log").toPath(), "java.lang.NullPointerException".getBytes());
        InternalTestActivity test = Robolectric.buildActivity(InternalTestActivity.class).setup().visible().get();
        // tvCrashLog on the internal test screen opens LocalDataActivity listing these files; row
        // 0 is the log.
        test.findViewById(R.id.tvCrashLog).performClick();
        LocalDataActivity local = follow(test, LocalDataActivity.class).get();
        RecyclerView files = local.findViewById(R.id.rvNotes);
        layout(files);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRecover).performClick();
        idle();
        // The recover dialog's 普通 option is tapped through its clickable ancestor.
        View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "普通");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        assertEquals("没有数据可供恢复", ShadowToast.getTextOfLatestToast());
    }

    /** A member of a team picks what to export from 个人 and the team, with its member count. */
    @Test
    public void exportAllForATeamMemberListsTheTeams() {
        ContactManagementBean team = new ContactManagementBean();
        // A team the user created, with a member count of 3.
        team.setTeam_id("t1");
        team.setTeam_name("Crew");
        team.setCrew_num(3);
        team.setMy_team_role("team_creater");
        ContactManagementUtils.getInstance().insert(team);
        SPUtil.putBoolean(KeyUtil.isLogin, true);
        SPUtil.putString(KeyUtil.role, "vip");
        AppSettingActivity setting = Robolectric.buildActivity(AppSettingActivity.class).setup().visible().get();
        setting.findViewById(R.id.tvExportAll).performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(picker, "个人"));
        assertEquals("Crew", findText(picker, "Crew").getText().toString());
        // The member count appears in full-width parentheses.
        assertNotNull(findText(picker, "（3）"));
    }

    /** The launcher places a widget; its empty face opens the picker, where the note is chosen. */
    private static int placeWidget(Class<? extends AppWidgetProvider> provider, int layout, String noteText) {
        // Robolectric's widget shadow plays the launcher: it creates the widget and inflates its
        // views.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(provider, layout);
        idle();
        // The empty widget's MainLayout starts the picker from the application, hence follow(null,
        // ...).
        widgets.getViewFor(id).findViewById(R.id.MainLayout).performClick();
        ChoseWidgetActivity chose = follow(null, ChoseWidgetActivity.class).get();
        RecyclerView notes = chose.findViewById(R.id.recyclerview);
        layout(notes);
        // The note's row is found by its text and climbed to the list's direct child. Its
        // chose_layout is then tapped.
        View row = findText(notes, noteText);
        while (row.getParent() != notes) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.chose_layout).performClick();
        chose.findViewById(R.id.tvSubmit).performClick();
        idle();
        // Submitting the choice closes the picker.
        assertTrue(chose.isFinishing());
        return id;
    }

    /**
     * Fills the widget's list the way the launcher does: rows from the RemoteViewsService its
     * remote adapter names, applied as collection items, so a tap merges the row's fill-in intent
     * into the list's template.
     */
    private static ListView showList(int id, ListView list) {
        // The factory comes from the real service set up by Robolectric, given the widget id as a
        // launcher host would pass it.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(ToDoWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // onDataSetChanged runs first, so getCount and getViewAt read loaded rows.
        rows.onDataSetChanged();
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return rows.getCount();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return rows.getItemId(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = rows.getViewAt(position);
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return row.apply(parent.getContext(), parent);
            }
        });
        // Layout creates the list's child views, one per row, which the test then taps.
        layout(list);
        return list;
    }

    private static StandBysChildBean newItem(StandBysBean note, String chunkId, String text, String day) {
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setChunk_id(chunkId);
        // The sort value is the chunk id's hash: "c1", "c2" and "c3" hash to 3118, 3119 and 3120,
        // so the items keep their id order.
        item.setSort(chunkId.hashCode());
        item.setTop("off");
        item.setDone("off");
        item.setClosed("off");
        item.setConstant("off");
        item.setConstant_pattern("once");
        item.setConstant_at(day);
        item.setDelete_at(0L);
        item.setPriority("nuni");
        item.setNotify_sms("off");
        item.setNotify_user_ids("");
        item.setDoer_id("");
        item.setContent("{\"version\":\"101\",\"content\":[{\"text\":\"" + text + "\",\"type\":0}]}");
        item.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        item.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        NoteOperationHelper.getInstance().todo_chunk_create(item, new NoteOperationHelper.ObjectCallBack() {
            @Override
            public void onFinish(Object object, boolean isServer) {
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        // Returns the stored row, so the caller's setDone and update act on it.
        return StandByChildUntils.getInstance().selectChunkId(chunkId);
    }

    /** The todo widget lists the chosen note's open items of today; ticking one stores it as done. */
    @Test
    public void todoWidgetListsTodayAndTicksItemDone() {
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
        note.setTitle("chores");
        note.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        note.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        StandByUntils.getInstance().insert(note);
        // Today in the same yyyy-MM-dd form the items store.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        newItem(note, "c1", "water plants", today);
        newItem(note, "c2", "pay rent", today);
        StandBysChildBean done = newItem(note, "c3", "old chore", today);
        // The third item is marked done after creation, so only two open items remain for the
        // widget.
        done.setDone("on");
        StandByChildUntils.getInstance().update(done);

        int id = placeWidget(ToDoWidgetProvider.class, R.layout.android_todo_widget, "chores");
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id);
        // The widget title is the note title with a leading space.
        assertEquals(" chores", widget.<TextView>findViewById(R.id.tvNoteType).getText().toString());
        ListView list = showList(id, widget.findViewById(R.id.listview));
        // Two rows, c1 then c2 in sort order; c3 is left out as done.
        assertEquals(2, list.getChildCount());
        assertNotNull(findText(list.getChildAt(0), "water plants"));
        assertNotNull(findText(list.getChildAt(1), "pay rent"));

        // Ticking cbCheck on row 1 runs the merged fill-in intent and must store c2 as done, while
        // c1 stays open.
        list.getChildAt(1).findViewById(R.id.cbCheck).performClick();
        idle();
        assertEquals("on", StandByChildUntils.getInstance().selectChunkId("c2").getDone());
        assertEquals("off", StandByChildUntils.getInstance().selectChunkId("c1").getDone());
    }

    /** A tap on a common-note widget opens the main screen, which opens the note's editor. */
    @Test
    public void widgetTapOpensItsNote() {
        long now = System.currentTimeMillis();
        OrdinaryBean note = newCommonNote("widget words", now, now);
        int id = placeWidget(CommWidgetProvider.class, R.layout.android_comm_widget, "widget");
        // Media read permissions are granted before the tap that starts the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id).findViewById(R.id.MainLayout).performClick();
        // The widget tap starts MainActivity from the application, so follow reads it with a null
        // source.
        MainActivity main = follow(null, MainActivity.class).get();
        // The main screen in turn starts UpdateCommonNoteActivity with the note's id under
        // "note_id" and finishes itself.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateCommonNoteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(note.getNote_id(), editor.getStringExtra("note_id"));
        assertTrue(main.isFinishing());
    }
}
