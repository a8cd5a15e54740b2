/*
 * Robolectric tests of the note-organising screens: side-bar folders, the list's selection bar,
 * the privacy lock, the recycle bin, version history, search and export. Most run without a
 * server. Notes are written straight into the local databases with note and unsaved, a screen is
 * built, and the tests click, long-press or tap views found by text or id before checking database
 * rows or shown texts. idle advances the main looper in 100 ms steps, and waitFor repeats it until
 * a condition holds or ten seconds pass. follow and started read the shadow application's queue of
 * started activities to build the next screen. Two tests point Urls.url at a server and rebuild
 * the HTTP client.
 */
package com.solbeto.aiyanote.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.Urls;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.LoadDateActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.PreviewOrdinaryActivity;
import com.solbeto.aiyanote.activity.RegisterActivity;
import com.solbeto.aiyanote.activity.SetPasswordActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.adapter.HistoryAdapter;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.FolderViewOperationUtil;
import com.solbeto.aiyanote.untils.NoteWithinFolderSyncUtil;
import com.solbeto.aiyanote.untils.RecycleRecoveryDataUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Folders, the note menu, privacy, recycle bin, history, search, export. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrganiseJobsTest {
    /**
     * Only logInAsVip registers with this number; PASSWORD is then the account password the unlock
     * dialog checks.
     */
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "secret123";

    /** The side bar's menu creates a folder, its menu renames it, and a note moves into it. */
    @Test
    public void folderCreatedRenamedAndANoteMovedIn() {
        OrdinaryBean note = note("groceries");
        // visible() attaches the window, so views are laid out at the configured 360dp by 800dp
        // size and have positions and widths.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The menu button opens the side bar; idle lets it appear before the folder list is looked
        // up.
        main.findViewById(R.id.tvNoteMenu).performClick();
        idle();
        View side = main.findViewById(R.id.rvFolder);
        assertNotNull(side);
        // firstWithId takes the first visible ivMenu under the side bar, which is the one above
        // the folder rows.
        click(firstWithId(side, R.id.ivMenu));
        clickText(dialogView(), "添加文件夹");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clear_ed)).setText("Work");
        input.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        List<FolderBean> folders = FolderBeanUntils.getInstance().selectAll();
        // Exactly one folder must exist, so one creation made one row.
        assertEquals(1, folders.size());
        assertEquals("Work", folders.get(0).getFolder_name());
        // The side bar's rows below the header need the layout fix reported (rvFolder inside clRecycle),
        // so the folder row's menu is opened as its ivMenu opens it.
        FolderViewOperationUtil.getInstance().showParentFolderMenu(main,
                UserMessageHelper.getInstance().getUserMessageBean(), folders.get(0));
        clickText(dialogView(), "重命名");
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clear_ed)).setText("Projects");
        input.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        // Reloaded to get the renamed row and its folder_id for the check below.
        FolderBean folder = FolderBeanUntils.getInstance().selectAll().get(0);
        assertEquals("Projects", folder.getFolder_name());

        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "groceries") != null);
        // A long press puts the list into selection mode, which shows the move button.
        longPress(withText(list, "groceries"));
        click(main.findViewById(R.id.tvMoveTo));
        clickText(dialogView(), "Projects");
        // The wait compares the stored note's folder_id with the folder's, not the list display.
        waitFor(() -> folder.getFolder_id().equals(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getFolder_id()));
    }

    /** A folder the server no longer has, asked for while another folder is shown, still ends the refresh, as failed. */
    @Test
    public void aMissingFolderNotShownStillEndsTheRefresh() throws Exception {
        MockWebServer folderServer = new MockWebServer();
        // The one queued answer reports the folder as missing, whatever request reaches it.
        folderServer.enqueue(new MockResponse().setBody("{\"code\":\"FolderNotFound\",\"msg\":\"文件夹不存在\"}"));
        folderServer.start();
        String base = folderServer.url("/").toString();
        Urls.url = base.substring(0, base.length() - 1);
        // The HTTP client is rebuilt so it uses the changed base URL.
        BaseApplication.getInstance().initHttp();
        // The shown folder "shown" differs from the asked folder "gone".
        SPUtil.putString(KeyUtil.Show_Folder_id, "shown");
        String[] result = new String[1];
        // Both callbacks record their outcome, so the wait below ends on either.
        NoteWithinFolderSyncUtil.getInstance().getNotesWithinFolder("gone", "common_note", new NoteWithinFolderSyncUtil.CallBack() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailed() {
                result[0] = "failed";
            }
        });
        try {
            waitFor(() -> result[0] != null);
        } finally {
            // The server is shut down even when the wait times out.
            folderServer.shutdown();
        }
        assertEquals("failed", result[0]);
        // The missing folder must not replace the folder being shown.
        assertEquals("shown", SPUtil.getString(KeyUtil.Show_Folder_id));
    }

    /** After a long-press a second note is chosen by a tap, and the batch bar's 置顶 pins both; the menu then hides one. */
    @Test
    public void notePinnedAndHiddenFromTheMenu() {
        OrdinaryBean note = note("tickets");
        OrdinaryBean other = note("receipts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "tickets") != null);
        longPress(withText(list, "tickets"));
        // The tap goes to the whole window at the row's centre, so it passes through the list's
        // own touch handling as a finger would.
        tapOnScreen(main, withText(list, "receipts"));
        // The count label must read two selected items before the pin is pressed.
        assertEquals("已选择2项", ((TextView) main.findViewById(R.id.tvChoseNum)).getText().toString());
        tapOnScreen(main, main.findViewById(R.id.Topping));
        waitFor(() -> "on".equals(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getTop())
                && "on".equals(OrdinaryUntils.getInstance().selectNoteId(other.getNote_id()).getTop()));
        // Pinning left selection mode, so a fresh long press opens the menu for one note.
        longPress(withText(list, "tickets"));
        click(main.findViewById(R.id.tvYinCang));
        clickText(dialogView(), "确定");
        waitFor(() -> "off".equals(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getVisibility()));
        // The hidden note leaves the list while the other stays, which shows the list was reloaded
        // and not emptied.
        waitFor(() -> withText(list, "tickets") == null && withText(list, "receipts") != null);
    }

    /** A note deleted from the list waits in the recycle bin, which deletes it for good. */
    @Test
    public void deletedNoteIsInTheRecycleBinAndDeletedForGood() {
        note("old draft");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "old draft") != null);
        longPress(withText(list, "old draft"));
        click(main.findViewById(R.id.Delete));
        clickText(dialogView(), "确定");
        // The wait needs both an empty live common-note read and exactly one recycle-bin row.
        waitFor(() -> OrdinaryUntils.getInstance().selectAllAndDelete().isEmpty() && RecycleNoteUntils.getInstance().selectAll().size() == 1);

        main.findViewById(R.id.tvNoteMenu).performClick();
        idle();
        click(main.findViewById(R.id.tvRecycleBin));
        // follow builds the recycle bin from the intent the menu item started.
        RecycleBinActivity bin = follow(main, RecycleBinActivity.class);
        RecyclerView items = bin.findViewById(R.id.rlContent);
        waitFor(() -> withText(items, "old draft") != null);
        clickText(items, "old draft");
        Activity details = follow(bin, RecycleBinRichDetailsActivity.class);
        // The texts on screen serve as the failure message.
        assertTrue(texts(details.getWindow().getDecorView()), texts(details.getWindow().getDecorView()).contains("old draft"));
        // A width above zero shows the delete button was laid out in the details screen.
        assertTrue(details.findViewById(R.id.tvDelete).getWidth() > 0);

        longPress(withText(items, "old draft"));
        click(bin.findViewById(R.id.tvDelete));
        clickText(dialogView(), "确定");
        // Checked at once after the confirm, so the bin row is removed without waiting.
        assertTrue(RecycleNoteUntils.getInstance().selectAll().isEmpty());
        waitFor(() -> withText(items, "old draft") == null);
    }

    /** Logged out, a team to-do from the recycle bin comes back as a personal note with its items. */
    @Test
    public void teamTodoRestoredLoggedOutTakesItsItemsAlong() {
        long now = System.currentTimeMillis();
        // Team id "t1" makes it a team to-do; the item shares its note_id, which ties the item to
        // it.
        StandBysBean todo = JSON.parseObject("{\"title\":\"chores\",\"note_id\":\"" + now + "\",\"server_id\":\"\","
                + "\"team_id\":\"t1\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\","
                + "\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0}", StandBysBean.class);
        StandBysChildBean item = JSON.parseObject("{\"note_id\":\"" + now + "\",\"chunk_id\":\"c" + now + "\",\"team_id\":\"t1\","
                + "\"top\":\"off\",\"done\":\"off\",\"closed\":\"off\",\"delete_at\":0,"
                + "\"content\":\"{\\\"content\\\":[{\\\"type\\\":0,\\\"text\\\":\\\"sweep\\\"}]}\"}", StandBysChildBean.class);
        StandByUntils.getInstance().insert(todo);
        StandByChildUntils.getInstance().insert(item);
        // Only the recycle-bin copy is left after the live rows are deleted below.
        RecycleNoteUntils.getInstance().insertTodoNote(todo);
        StandByChildUntils.getInstance().delete(item);
        StandByUntils.getInstance().delete(todo);

        // The main screen is only the context for the restore, so it is not made visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] result = new String[1];
        // Both callbacks store their message, so the wait ends on either outcome; the team ids
        // decide the result.
        RecycleRecoveryDataUtils.getInstance().recoverNote(main, RecycleNoteUntils.getInstance().selectAll().get(0),
                new RecycleRecoveryDataUtils.CallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        result[0] = msg;
                    }

                    @Override
                    public void onFailed(String msg) {
                        result[0] = msg;
                    }
                });
        waitFor(() -> result[0] != null);
        // An empty team id on both the to-do and its item means both came back as personal rows.
        assertEquals("", StandByUntils.getInstance().selectNoteId(todo.getNote_id(), "").getTeam_id());
        assertEquals("", StandByChildUntils.getInstance().selectChunkId(item.getChunk_id()).getTeam_id());
    }

    /** A VIP makes a note private from the list; opening it asks for the account password. */
    @Test
    public void privateNoteNeedsThePasswordToOpen() {
        // Logging in first gives the main screen the start intent of a VIP account.
        Intent enter = logInAsVip();
        OrdinaryBean note = note("diary");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, enter).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "diary") != null);
        longPress(withText(list, "diary"));
        // setPrivate is in the selection bar the long press opened.
        click(main.findViewById(R.id.setPrivate));
        waitFor(() -> "on".equals(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getPrivacy()));

        // gotoActivity starts the editor for that note_id; follow builds the started screen.
        UpdateCommonNoteActivity.gotoActivity(main, note.getNote_id());
        Activity editor = follow(main, UpdateCommonNoteActivity.class);
        View lock = editor.findViewById(R.id.plvLock);
        waitFor(() -> lock.getVisibility() == View.VISIBLE);
        // The lock gets a raw touch down and up, not performClick.
        touch(lock);
        Dialog unlock = ShadowDialog.getLatestDialog();
        ((EditText) unlock.findViewById(R.id.etPwd)).setText("wrong-pass");
        click(unlock.findViewById(R.id.btn_agree_high_opion));
        // A wrong password leaves the dialog open with its error text and the lock still shown.
        assertEquals("密码错误，请重新输入", ((TextView) unlock.findViewById(R.id.unlockNote)).getText().toString());
        assertEquals(View.VISIBLE, lock.getVisibility());
        ((EditText) unlock.findViewById(R.id.etPwd)).setText(PASSWORD);
        click(unlock.findViewById(R.id.btn_agree_high_opion));
        // Checked right after the click, so the right password hides the lock at once.
        assertEquals(View.GONE, lock.getVisibility());
    }

    /** The list shows none of a locked private note's text, not even as its title. */
    @Test
    public void lockedPrivateNoteShowsNoTextInTheList() {
        OrdinaryBean bean = unsaved("secret plan");
        // Privacy is set before the insert, so the note is locked from its first row on.
        bean.setPrivacy("on");
        OrdinaryUntils.getInstance().insert(bean);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // The lock icon in a row shows the list has drawn the note.
        waitFor(() -> firstWithId(list, R.id.lock) != null);
        // The rows' texts serve as the failure message when the word appears.
        assertTrue(texts(list), !texts(list).contains("secret"));
    }

    /** The list's search finds a note by a word of its text and opens it. */
    @Test
    public void searchFindsANoteByAWordOfItsText() {
        OrdinaryBean note = note("buy milk today");
        note("call mum");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main.findViewById(R.id.ibSearch));
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("milk");
        RecyclerView results = search.findViewById(R.id.rvRecycle);
        waitFor(() -> withText(results, "buy milk today") != null);
        assertEquals(null, withText(results, "call mum"));
        clickText(results, "buy milk today");
        // The intent is read without follow, so the editor is never built, only checked.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateCommonNoteActivity.class.getName(), open.getComponent().getClassName());
        // The editor must be told the found note's id.
        assertEquals(note.getNote_id(), open.getStringExtra("note_id"));
    }

    /** The note menu's history lists the version saved before an edit and previews it. */
    @Test
    public void historyShowsAnEarlierVersion() {
        OrdinaryBean note = unsaved("first draft");
        // Creating the note through the helper stores the first version; the callback does
        // nothing.
        NoteOperationHelper.getInstance().createCommonNote(note, (saved, server) -> { });
        OrdinaryBean edited = unsaved("second draft");
        // edited takes the stored row's id and note_id, so the insert writes the second draft into
        // the same note.
        edited.setId(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getId());
        edited.setNote_id(note.getNote_id());
        OrdinaryUntils.getInstance().insert(edited);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        UpdateCommonNoteActivity.gotoActivity(main, note.getNote_id());
        Activity editor = follow(main, UpdateCommonNoteActivity.class);
        click(editor.findViewById(R.id.tvMenu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(menu.getContentView(), "当前便签历史记录");
        Activity history = follow(editor, HistoryActivity.class);
        RecyclerView versions = history.findViewById(R.id.recyclerview);
        // One row means one earlier version was kept.
        waitFor(() -> versions.getChildCount() == 1);
        click(versions.getChildAt(0));
        Activity preview = follow(history, PreviewOrdinaryActivity.class);
        waitFor(() -> texts(preview.getWindow().getDecorView()).contains("first draft"));
    }

    /** After the newest version is taken out of the history list, a tap on the row that moved up previews that row's version. */
    @Test
    public void historyRowBelowARemovedOnePreviewsItsOwnVersion() {
        OrdinaryBean note = unsaved("first draft");
        NoteOperationHelper.getInstance().createCommonNote(note, (saved, server) -> { });
        OrdinaryBean edited = unsaved("second draft");
        edited.setId(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getId());
        edited.setNote_id(note.getNote_id());
        OrdinaryUntils.getInstance().insert(edited);
        // The newest record is the first result of selectLocalId for the note.
        OperatingRecordBean newest = OperatingRecordUntils.getInstance().selectLocalId("", note.getNote_id()).get(0);
        // A JSON round trip gives a separate copy; a null id lets the insert add a new row.
        OperatingRecordBean older = JSON.parseObject(JSON.toJSONString(newest), OperatingRecordBean.class);
        older.setId(null);
        older.setNote_id(newest.getNote_id() + "0");
        // The copy is 60000 ms older and its text reads "older draft", so its preview shows which
        // version was opened.
        older.setCreate_at(newest.getCreate_at() - 60000);
        older.setContent(newest.getContent().replace("first draft", "older draft"));
        OperatingRecordUntils.getInstance().insertInTx(java.util.Collections.singletonList(older));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        UpdateCommonNoteActivity.gotoActivity(main, note.getNote_id());
        Activity editor = follow(main, UpdateCommonNoteActivity.class);
        click(editor.findViewById(R.id.tvMenu));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "当前便签历史记录");
        Activity history = follow(editor, HistoryActivity.class);
        RecyclerView versions = history.findViewById(R.id.recyclerview);
        waitFor(() -> versions.getChildCount() == 2);
        ((HistoryAdapter) versions.getAdapter()).onItemDissmiss(0);
        waitFor(() -> versions.getChildCount() == 1);
        // The tap goes to the row now at position 0; the preview must show that row's own version.
        click(versions.getChildAt(0));
        Activity preview = follow(history, PreviewOrdinaryActivity.class);
        waitFor(() -> texts(preview.getWindow().getDecorView()).contains("older draft"));
    }

    /** Exporting from the note menu shows a free user the VIP dialog instead. */
    @Test
    public void exportForANonVipUserShowsTheVipDialog() {
        OrdinaryBean note = note("tax notes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        UpdateCommonNoteActivity.gotoActivity(main, note.getNote_id());
        Activity editor = follow(main, UpdateCommonNoteActivity.class);
        click(editor.findViewById(R.id.tvMenu));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "导出当前便签");
        View vip = dialogView();
        // The dialog must contain the export VIP title string; its texts are the failure message.
        assertNotNull(texts(vip), withText(vip, editor.getString(R.string.vip_expire_daochu_title_string)));
    }

    /**
     * Sends a down and up at (1, 1) inside the view at the same time, then lets the main looper
     * run.
     */
    private static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** A finger put down and lifted on the middle of target, delivered to the screen as a whole. */
    private static void tapOnScreen(Activity screen, View target) {
        assertNotNull(target);
        int[] at = new int[2];
        // getLocationInWindow gives the top left, so a view at (20, 300) sized 100 by 40 is tapped
        // at (70, 320).
        target.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action,
                    at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        }
        idle();
    }

    /** Registers an account on the server replacement, makes it VIP there and loads its data; returns the main screen's start. */
    private Intent logInAsVip() {
        StubServer server = StubServer.start();
        Urls.url = server.url();
        // Show_Dialog is set off before any screen is built.
        SPUtil.putString(KeyUtil.Show_Dialog, "off");
        BaseApplication.getInstance().initHttp();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etUser)).setText(PHONE);
        register.findViewById(R.id.tvGetSms).performClick();
        // The register screen asks the server for a code; the server records it and the test types
        // it in.
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) register.findViewById(R.id.etPwd)).setText(server.lastCode(PHONE));
        register.findViewById(R.id.tvSubmit).performClick();
        // The password screen is built from the intent the register screen started.
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, started(SetPasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.frist_password)).setText(PASSWORD);
        ((EditText) set.findViewById(R.id.aggin_password)).setText(PASSWORD);
        set.findViewById(R.id.tvSubmit).performClick();
        Intent load = started(LoadDateActivity.class);
        // The account is made VIP on the server before the loading screen runs, so the role it
        // loads is VIP.
        server.markVip(PHONE, 30);
        Robolectric.buildActivity(LoadDateActivity.class, load).setup();
        Intent main = started(MainActivity.class);
        // RoleCheckUtil must see VIP before the tests use the account.
        assertTrue(RoleCheckUtil.isVip());
        return main;
    }

    @After
    public void stopServer() {
        // Runs after every test here, including those that never started the StubServer.
        StubServer.stop();
    }

    /** Waits until the app starts the given activity; returns its intent. */
    private static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Intents ahead of the match are taken off the queue and dropped.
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

    /**
     * Only the next started intent is looked at, and it must be for cls; the screen is built
     * visible.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    /** Long-presses the list row that shows v. */
    private static void longPress(View v) {
        assertNotNull(v);
        // Climbs until the parent is the RecyclerView, so v becomes the row that holds the given
        // view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // The row itself or its first long-clickable descendant gets the long press.
        longClickable(v).performLongClick();
        idle();
    }

    /**
     * Depth-first, parents before children, returning the first long-clickable view found.
     */
    private static View longClickable(View v) {
        if (v.isLongClickable()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = longClickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A personal common note as the editor stores it. */
    private static OrdinaryBean note(String text) {
        OrdinaryBean bean = unsaved(text);
        OrdinaryUntils.getInstance().insert(bean);
        return bean;
    }

    private static OrdinaryBean unsaved(String text) {
        long now = System.currentTimeMillis();
        // The title stays empty and the text goes into the content JSON; note_id is now plus the
        // text's hash, e.g. now 1000 and hash 5 give "1005", so different texts differ in id.
        return JSON.parseObject("{\"title\":\"\",\"note_id\":\"" + (now + text.hashCode()) + "\",\"server_id\":\"\","
                + "\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\","
                + "\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now
                + ",\"local_at\":" + now + ",\"content\":\"{\\\"content\\\":[{\\\"type\\\":0,\\\"text\\\":\\\"" + text + "\\\"}]}\"}", OrdinaryBean.class);
    }

    // ---- plumbing ----

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) {
        // The deadline is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idle, so one that already holds returns at once.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static View dialogView() {
        idle();
        // The latest dialog must be showing, so a dialog that was closed does not count.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    private static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no \"" + text + "\" in\n" + texts(root), v);
        // Climbs from the text to the first clickable ancestor, since rows often take the click
        // and not the text itself.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View withText(View v, String text) {
        // Exact match on the whole text; visibility is not checked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstWithId(View v, int id) {
        // Only the matched view's own visibility is checked, not its parents'.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under a view. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Hidden text views add nothing, but their children are still walked when they are groups.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
