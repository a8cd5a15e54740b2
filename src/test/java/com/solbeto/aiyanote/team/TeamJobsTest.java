/*
 * Drives the team, shared-link, notification-centre and push flows end to end under Robolectric by
 * clicking real views, then checks the local tables, the result intents and the server's JSON API.
 * Every test gets its server from startServer before it runs, and StubServer.stop runs after it.
 * Tests that need two accounts register the first, log it out through the account tab's exit
 * dialog, and register the second in the same run. The private helpers at the end share one
 * tapping pattern: find a shown TextView by its text, climb to the nearest ancestor with a click
 * listener, click it, then call idle before the next step.
 */
package com.solbeto.aiyanote.team;

import static com.solbeto.aiyanote.AppTestSupport.enter;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.startServer;
import static com.solbeto.aiyanote.AppTestSupport.started;
import static com.solbeto.aiyanote.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.AppTestSupport;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AddTeamActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.NotificationCenterActivity;
import com.solbeto.aiyanote.activity.ShareManagementActivity;
import com.solbeto.aiyanote.activity.StartActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementActivity;
import com.solbeto.aiyanote.activity.team.ContactManagementTeamDetailsActivity;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.jpush.PushMessageReceiver;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Teams, shared links, the notification centre and push, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * Every account that register creates uses this password; only the phone number differs
     * between tests.
     */
    private static final String PASSWORD = "secret123";

    /**
     * Tests use this handle to grant VIP days, queue notifications and build URLs for api and the
     * share-link check.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // The application serves as the intent context and string source, and its shadow supplies
        // the latest popup window and the activities started from it.
        app = RuntimeEnvironment.getApplication();
        server = startServer();
    }

    @After
    public void tearDown() {
        // stop is static and takes no handle, so it stops whatever startServer began in setUp.
        StubServer.stop();
    }

    /** A VIP creates a team in the contacts screen; a second VIP joins it with its code. */
    @Test
    public void aVipCreatesATeamAndASecondAccountJoinsByCode() {
        // Thirty VIP days go through server.markVip, so the create and join entries are not
        // stopped by the VIP dialog that the free-account test expects.
        MainActivity main = enter(register("13800000011", 30));
        ContactManagementActivity contacts = openFromAccountTab(main, R.id.tvContactManagement, ContactManagementActivity.class);
        // createTeam returns as soon as exactly one team is stored, so this relies on the new
        // account holding no teams beforehand.
        ContactManagementBean team = createTeam(contacts, "Crew");
        assertEquals("Crew", team.getTeam_name());
        assertEquals("team_creater", team.getMy_team_role());
        waitFor(() -> find(contacts.findViewById(R.id.rvManagement), "Crew") != null);
        tap(contacts.findViewById(R.id.rvManagement), "Crew");
        // Under Robolectric the tap only records a started intent; building the details activity
        // from that intent is what brings the screen up.
        Activity members = Robolectric.buildActivity(ContactManagementTeamDetailsActivity.class, started(ContactManagementTeamDetailsActivity.class)).setup().visible().get();
        // Before batch mode is switched on through tvBath, neither the "批量续费" label nor the
        // check-all box may be visible.
        assertFalse(find(members.getWindow().getDecorView(), "批量续费") != null || members.findViewById(R.id.ivCheckAll).isShown());
        members.findViewById(R.id.tvBath).performClick();
        assertTrue(find(members.getWindow().getDecorView(), "批量续费") != null && members.findViewById(R.id.ivCheckAll).isShown());

        // The reminder editors' member picker, opened as ChangeRemindActivity opens it: 全选 then 确定 hands the crew back.
        Activity picker = Robolectric.buildActivity(AddTeamActivity.class, new Intent(app, AddTeamActivity.class)
                .putExtra("TeamId", team.getTeam_id()).putExtra("Role", team.getMy_team_role()).putExtra("chose", "")).setup().get();
        // The picker gets the team id, the caller's role and an empty "chose" string, as its
        // extras.
        RecyclerView crew = picker.findViewById(R.id.recyclerview);
        // Right after creation the creator is the only crew member, so the list must hold exactly
        // one row before 全选 has something to select.
        waitFor(() -> crew.getAdapter() != null && crew.getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.tvCheckAll).performClick();
        picker.findViewById(R.id.tvSubmit).performClick();
        // Finishing is the only sign that the submit click reached a handler; the message names
        // the layout to look at when it did not.
        assertTrue("activity_add_team_layout.xml: 确定 reaches no onClick", picker.isFinishing());
        // The check is a substring test on remind_user_ids, not an equality with a list of ids.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("remind_user_ids").contains(team.getTeam_id()));

        logOut(main);
        MainActivity second = enter(register("13800000012", 30));
        // Posting "GoAccount" brings MainActivity to the account tab, where tvJionTeam lives; idle
        // lets that switch settle before the click.
        EventBus.getDefault().post(new Event("GoAccount"));
        idle();
        second.findViewById(R.id.tvJionTeam).performClick();
        // The join dialog is the most recent dialog after the click; its etContent takes the team
        // code.
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.etContent)).setText(team.getTeam_code());
        join.findViewById(R.id.tvSubmit).performClick();
        // Joining is asynchronous, so the test waits for the team row to be stored for the second
        // account.
        waitFor(() -> ContactManagementUtils.getInstance().selectTeamId(team.getTeam_id()) != null);
        assertEquals("team_member", ContactManagementUtils.getInstance().selectTeamId(team.getTeam_id()).getMy_team_role());
        // The server is asked directly with the second account's session: its two crews are the
        // creator and the joiner.
        JSONArray crews = api("/api/v1/team/crews?team_id=" + team.getTeam_id()).getJSONArray("crews");
        assertEquals(2, crews.size());
    }

    /** A page of contacts for one team, fetched after the whole crew list is stored, keeps the crews of every team. */
    @Test
    public void aPageOfContactsKeepsTheStoredCrews() {
        // Counts that follow: the second account ends in Crew (creator plus itself, 2 crews) and
        // Other (itself, 1 crew), so the full crew sync stores 2 + 1 = 3 rows.
        MainActivity main = enter(register("13800000018", 30));
        ContactManagementActivity contacts = openFromAccountTab(main, R.id.tvContactManagement, ContactManagementActivity.class);
        ContactManagementBean team = createTeam(contacts, "Crew");
        // Read while the first account is still logged in, for the lookup at the end.
        String firstUser = SPUtil.getString(KeyUtil.user_id);
        logOut(main);
        MainActivity second = enter(register("13800000019", 30));
        EventBus.getDefault().post(new Event("GoAccount"));
        idle();
        second.findViewById(R.id.tvJionTeam).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.etContent)).setText(team.getTeam_code());
        join.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> ContactManagementUtils.getInstance().selectTeamId(team.getTeam_id()) != null);
        // One-element arrays let the anonymous callbacks hand values out, since captured locals
        // must be effectively final.
        ContactManagementBean[] other = new ContactManagementBean[1];
        // Other is created through the helper, not createTeam: with Crew already stored,
        // createTeam's wait for one stored team would hold at once and return the wrong row.
        TeamContactManagementHelper.getInstance().TeamCreate("Other", "", new TeamContactManagementHelper.TeamCallBack() {
            public void onSuccess(ContactManagementBean teamBean) {
                other[0] = teamBean;
            }

            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> other[0] != null);
        boolean[] synced = new boolean[1];
        // The full crew sync must store the 3 rows counted above before a single-team page is
        // fetched.
        ContactManagementSyncUtil.getInstance().getCrews(new ContactManagementSyncUtil.AllTeamCrewCallBack() {
            public void onSuccess() {
                synced[0] = true;
            }

            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> synced[0]);
        assertEquals(3, CrewUtils.getInstance().selectAll().size());

        // The page size starts at -1 so the wait can tell "no answer yet" from an empty page of 0.
        int[] page = {-1};
        // One page of contacts for Other only; the stored crews of Crew must survive it.
        ContactManagementSyncUtil.getInstance().getTeamContacts(20, "", "", "", other[0].getTeam_id(), new ContactManagementSyncUtil.AllCrewCallBack() {
            public void onSuccess(List<CrewBean> crews, String nextCursor, boolean more) {
                page[0] = crews.size();
            }

            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> page[0] >= 0);
        // Other's only member is the second account.
        assertEquals(1, page[0]);
        // Still 3 rows, and the first account's row in Crew is still found, so the page added to
        // the table rather than replacing it.
        assertEquals(3, CrewUtils.getInstance().selectAll().size());
        assertNotNull(CrewUtils.getInstance().selectUserId(firstUser, team.getTeam_id()));
    }

    /** The reminder editors' member picker: a checked member that a search then hides is still handed back on 确定. */
    @Test
    public void aCheckedMemberHiddenByTheSearchIsStillChosen() {
        MainActivity main = enter(register("13800000017", 30));
        ContactManagementActivity contacts = openFromAccountTab(main, R.id.tvContactManagement, ContactManagementActivity.class);
        ContactManagementBean team = createTeam(contacts, "Crew");
        Activity picker = Robolectric.buildActivity(AddTeamActivity.class, new Intent(app, AddTeamActivity.class)
                .putExtra("TeamId", team.getTeam_id()).putExtra("Role", team.getMy_team_role()).putExtra("chose", "")).setup().get();
        RecyclerView crew = picker.findViewById(R.id.recyclerview);
        waitFor(() -> crew.getAdapter() != null && crew.getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.tvCheckAll).performClick();
        ((EditText) picker.findViewById(R.id.etKeyWord)).setText("nobody");
        assertEquals(0, crew.getAdapter().getItemCount());
        // The selection made by 全选 before the search must outlive the filter.
        picker.findViewById(R.id.tvSubmit).performClick();
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertTrue(chosen.getStringExtra("remind_user_ids").contains(team.getTeam_id()));
        // The result marks that select-all was used, and max_crew_count is 1: the crew size before
        // filtering, not the 0 rows left shown.
        assertEquals("on", chosen.getStringExtra("isall"));
        assertEquals(1, chosen.getIntExtra("max_crew_count", 0));
    }

    /** A team dissolved from its screen leaves the contacts list, though a sync refreshed the teams meanwhile. */
    @Test
    public void aDissolvedTeamLeavesTheList() {
        MainActivity main = enter(register("13800000016", 30));
        ContactManagementActivity contacts = openFromAccountTab(main, R.id.tvContactManagement, ContactManagementActivity.class);
        createTeam(contacts, "Gone");
        View list = contacts.findViewById(R.id.rvManagement);
        waitFor(() -> find(list, "Gone") != null);
        tap(list, "Gone");
        Activity details = Robolectric.buildActivity(ContactManagementTeamDetailsActivity.class,
                started(ContactManagementTeamDetailsActivity.class)).setup().visible().get();
        boolean[] synced = new boolean[1];
        // A sync of all teams runs while the details screen is open, so the dissolve must hold
        // even though the stored teams were just rewritten.
        ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
            public void onSuccess(List<ContactManagementBean> teams) {
                synced[0] = true;
            }

            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The details screen must show the creator role before its menu is used, and the sync must
        // have answered.
        waitFor(() -> synced[0] && find(details.getWindow().getDecorView(), "权限：创建者") != null);

        // The details menu opens a dialog rather than a popup, so the dissolve row is looked up in
        // the latest dialog.
        details.findViewById(R.id.ivMenu).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解散团队");
        // The screen finishes once the dissolve completes; only then are the table and the list
        // checked.
        waitFor(() -> details.isFinishing());
        assertTrue(ContactManagementUtils.getInstance().selectAll().isEmpty());
        // find skips views that are not shown, so a row that is no longer displayed counts as
        // gone.
        assertNull(find(list, "Gone"));
    }

    /** Without VIP the join entry opens the VIP dialog, not the join dialog. */
    @Test
    public void aFreeAccountIsStoppedByTheVipDialog() {
        // Zero VIP days means markVip is never called, so the account stays free.
        MainActivity main = enter(register("13800000013", 0));
        assertTrue(RoleCheckUtil.isFree());
        ContactManagementActivity contacts = openFromAccountTab(main, R.id.tvContactManagement, ContactManagementActivity.class);
        contacts.findViewById(R.id.ivMenu).performClick();
        tapInPopup("加入团队");
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        // The VIP dialog must show this specific string resource, which ties it to the join entry.
        String reason = app.getString(R.string.vip_expire_join_team_title_string);
        assertNotNull(find(vip.getWindow().getDecorView(), reason));
        // No team row may be stored, so the join never reached the server.
        assertTrue(ContactManagementUtils.getInstance().selectAll().isEmpty());
    }

    /** A synced note shared from its menu gets a link, and share management lists it. */
    @Test
    public void aSharedNoteGetsALinkAndIsListedInShareManagement() {
        MainActivity main = enter(register("13800000014", 0));
        // newNote returns once the helper has called back; a non-empty server_id shows the note
        // reached the server before it is shared.
        OrdinaryBean note = newNote("shared words");
        assertFalse(StringUtils.isNull(note.getServer_id()));
        UpdateCommonNoteActivity update = Robolectric.buildActivity(UpdateCommonNoteActivity.class,
                new Intent(app, UpdateCommonNoteActivity.class).putExtra("note_id", note.getNote_id())).setup().visible().get();
        idle();
        update.findViewById(R.id.tvMenu).performClick();
        tapInPopup("分享");
        // The first dialog's submit confirms the share, and a second dialog with cbLink follows
        // it, so the wait polls the latest dialog for that view.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cbLink) != null);
        String link = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cbLink)).getText().toString();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享链接"));
        // The link must begin with the base URL of the server the app talks to, followed by "/s/".
        assertTrue(link, link.startsWith(server.url() + "/s/"));

        ShareManagementActivity shares = openFromAccountTab(main, R.id.tvShareManagement, ShareManagementActivity.class);
        RecyclerView list = shares.findViewById(R.id.rvShareNotes);
        // Share management loads asynchronously; the note is recognised by its title text.
        waitFor(() -> find(list, "shared words") != null);
    }

    /** A server notification shows unread in the centre; 全部已读 marks it read there and on the server. */
    @Test
    public void aServerNotificationShowsUnreadAndIsMarkedRead() {
        MainActivity main = enter(register("13800000015", 0));
        // Queues one notification on the server for this account before the centre is opened.
        server.addNotification("13800000015", "Hello", "team news");
        NotificationCenterActivity centre = openFromAccountTab(main, R.id.llNotificationCenter, NotificationCenterActivity.class);
        // The centre fetches on open; exactly one unread row must be stored before the view is
        // checked.
        waitFor(() -> NotificationUntils.getInstance().selectUnRead().size() == 1);
        idle();
        View row = find(centre.findViewById(R.id.recyclerview), "team news");
        assertNotNull(row);
        // The matched text sits inside the item layout, so its parent is the item that holds the
        // marker image.
        View item = (View) row.getParent();
        // The ShapeableImageView is visible on the unread item.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ShapeableImageView).getVisibility());

        centre.findViewById(R.id.tvReadAll).performClick();
        waitFor(() -> NotificationUntils.getInstance().selectUnRead().isEmpty());
        assertEquals(1, NotificationUntils.getInstance().selectRead().size());
        // The server must agree: its single notification now has read set to "on".
        JSONObject onServer = api("/api/v1/recent_notifications?max_nums=10").getJSONArray("notifications").getJSONObject(0);
        assertEquals("on", onServer.getString("read"));
        idle();
        View read = (View) find(centre.findViewById(R.id.recyclerview), "team news").getParent();
        assertNotNull(find(centre.findViewById(R.id.recyclerview), "已读"));
        // After reading, the title sits in the left half of the row; for example, in a row 1000 px
        // wide its left edge must be below 500.
        assertTrue(read.findViewById(R.id.notification_title).getLeft() < read.getWidth() / 2);
    }

    /** A team message handed to the push receiver posts a notification; opening a pushed item starts the app. */
    @Test
    public void aPushMessagePostsItsNotification() {
        CustomMessage message = new CustomMessage();
        // The message type and an empty JSON object as extra are all the receiver is given; no
        // login or server is involved.
        message.contentType = "msg_crew_leave";
        message.message = "Ann left the team";
        message.extra = "{}";
        new PushMessageReceiver().onMessage(app, message);
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted, and its content text is the message text unchanged.
        assertEquals(1, posted.size());
        assertEquals("Ann left the team", shadowOf(posted.get(0)).getContentText().toString());
        // Android 12+ refuses a PendingIntent that states no mutability.
        assertTrue(shadowOf(posted.get(0).contentIntent).isImmutable());

        NotificationMessage opened = new NotificationMessage();
        // The opened item's extras carry chunk, note, team and type; StartActivity must receive
        // the note id and type as jump_note_id and jump_type.
        opened.notificationExtras = "{\"chunk_id\":\"c1\",\"note_id\":\"n1\",\"team_id\":\"\",\"type\":\"todo_note\"}";
        new PushMessageReceiver().onNotifyMessageOpened(app, opened);
        // The receiver starts the activity from the application context, so the next started
        // activity is read from the application's shadow.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("n1", start.getStringExtra("jump_note_id"));
        assertEquals("todo_note", start.getStringExtra("jump_type"));
    }

    // ---- the paths the jobs share ----

    /** Registers an account on the app's screens (ending logged in); a VIP for vipDays when above 0. */
    private Intent register(String phone, int vipDays) {
        // AppTestSupport.register returns the intent that enter turns into the logged-in main
        // screen.
        Intent loadDate = AppTestSupport.register(phone, PASSWORD);
        // Zero or negative days skip the VIP grant entirely.
        if (vipDays > 0) {
            server.markVip(phone, vipDays);
        }
        return loadDate;
    }

    /** Creates a team from the contacts screen's menu; returns its stored row. */
    private ContactManagementBean createTeam(ContactManagementActivity contacts, String name) {
        // The menu popup offers "创建新团队"; tapping it opens a second popup that holds the name
        // field.
        contacts.findViewById(R.id.ivMenu).performClick();
        tapInPopup("创建新团队");
        // popupView checks that the latest popup holds etContent, so the menu popup cannot be
        // mistaken for the form.
        View create = popupView(R.id.etContent);
        ((EditText) create.findViewById(R.id.etContent)).setText(name);
        create.findViewById(R.id.tvSubmit).performClick();
        // Precondition: no team is stored yet. With one already stored, the wait would pass at
        // once and return that team instead.
        waitFor(() -> ContactManagementUtils.getInstance().selectAll().size() == 1);
        return ContactManagementUtils.getInstance().selectAll().get(0);
    }

    private void logOut(MainActivity main) {
        EventBus.getDefault().post(new Event("GoAccount"));
        idle();
        // The exit button needs confirmation in a dialog; the wait ends only when the stored login
        // flag turns false.
        main.findViewById(R.id.tvLoginOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        waitFor(() -> !SPUtil.getBoolean(KeyUtil.isLogin));
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T openFromAccountTab(MainActivity main, int row, Class<T> cls) {
        // Every account-tab row is reached by switching to that tab first; the row click only
        // records a started intent, which is then built into the activity.
        EventBus.getDefault().post(new Event("GoAccount"));
        idle();
        main.findViewById(row).performClick();
        return Robolectric.buildActivity(cls, started(cls)).setup().visible().get();
    }

    /** A common note saved through the note helper, as the editor saves it; logged in, it goes to the server. */
    private OrdinaryBean newNote(String text) {
        // fastjson fills in the empty and "off" defaults the editor sets, leaving only ids, text
        // and times to set by hand.
        OrdinaryBean bean = JSON.parseObject("{\"server_id\":\"\",\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\","
                + "\"top\":\"off\",\"top_at\":0,\"privacy\":\"off\",\"visibility\":\"on\",\"display\":\"combination\","
                + "\"theme\":\"theme1\",\"delete_at\":0}", OrdinaryBean.class);
        // The id comes from the clock, so two notes made in the same millisecond would get the
        // same id.
        bean.setNote_id(SystemUtil.getcurrentTimeMillis());
        bean.setTitle(text);
        // The text is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        bean.setContent("{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        // The row is stored locally first; createCommonNote then hands back the saved note, with
        // server_id set once the server has it.
        OrdinaryUntils.getInstance().insert(bean);
        OrdinaryBean[] saved = new OrdinaryBean[1];
        NoteOperationHelper.getInstance().createCommonNote(bean, (n, unReflesh) -> saved[0] = n);
        waitFor(() -> saved[0] != null);
        return saved[0];
    }

    /** Taps the row of the latest popup menu that shows the given text. */
    private void tapInPopup(String text) {
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView(), text);
    }

    /** Taps the row under root that shows the given text. */
    private static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull("no " + text + " shown", row);
        // Precondition: some ancestor has a click listener; the label TextView itself usually does
        // not.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /** The content of the latest popup window that holds the given view. */
    private View popupView(int id) {
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(id));
        return popup.getContentView();
    }

    /** A JSON API call as the logged-in account, as another client of it would make; returns data. */
    private JSONObject api(String path) {
        // The session id is read at call time, so the call acts as whichever account is logged in
        // at that moment.
        Request request = new Request.Builder().url(server.url() + path)
                .header("SessionId", SPUtil.getString(KeyUtil.session_id)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the "data" object of the reply is returned; a failed connection becomes an
            // assertion failure.
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under v whose text contains the given text. */
    private static TextView find(View v, String text) {
        // Depth-first in child order, skipping views that are not shown; the match is by
        // substring, so "Crew" would also match a row reading "Crew 2".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
