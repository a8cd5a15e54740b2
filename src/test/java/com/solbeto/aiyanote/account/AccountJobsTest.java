/*
 * Robolectric tests that drive the account screens against a stub server: registration, password
 * and code login, the nickname, logout and restore of local notes, failed syncs, session expiry, a
 * VIP order and the update check. Each test starts with a fresh server from the shared support
 * helpers and stops it afterwards. The tests share state through SPUtil preferences (user id,
 * session id, login flag, current database name) and through the app's databases, which they read
 * directly to check results. Navigation is followed through the shadow application's queue of
 * started activities. The server's own view is read with direct HTTP calls made with the stored
 * session id.
 */
package com.solbeto.aiyanote.account;

import static com.solbeto.aiyanote.AppTestSupport.enter;
import static com.solbeto.aiyanote.AppTestSupport.register;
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.activity.AppSettingActivity;
import com.solbeto.aiyanote.activity.LoadDateActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.activity.SessionExpiredDialogActivity;
import com.solbeto.aiyanote.activity.SettingActivity;
import com.solbeto.aiyanote.activity.VerificationLoginActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.UserDataBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.database.UserDataUtils;
import com.solbeto.aiyanote.fragment.RenewPayFragment;
import com.solbeto.aiyanote.greendao.GreenDaoHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.FolderSyncUntil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The account jobs, through the app's screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Used as the login name in every test here; the server and the app also echo it back as the
     * username and the account label.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret123";

    /**
     * Set in setUp for each test; used for the codes it sent, its base URL and the version it
     * offers.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // The application serves as the context for intents and as the source of the
        // started-activity queue that startedNext reads.
        app = RuntimeEnvironment.getApplication();
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stop is static, so it also runs for tests that already stopped the server partway
        // through to cut the network.
        StubServer.stop();
    }

    @Test
    public void registerThenLogInShowsTheUserOnTheAccountTab() {
        register(PHONE, PASSWORD);
        logIn(PASSWORD);
        // The login only starts LoadDateActivity; enter runs that screen through to the main
        // screen, which the account tab event below needs.
        MainActivity main = enter(started(LoadDateActivity.class));
        String userId = SPUtil.getString(KeyUtil.user_id);
        // The per-user database is named from the user id, e.g. user id 42 gives "42_database".
        assertEquals(userId + "_database", SPUtil.getString("current_database_name"));
        // The tab switch goes through the EventBus, so the wait below polls until the account view
        // exists and shows the phone number.
        EventBus.getDefault().post(new Event("GoAccount"));
        waitFor(() -> main.findViewById(R.id.tvUserName) != null
                && PHONE.equals(((TextView) main.findViewById(R.id.tvUserName)).getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        register(PHONE, PASSWORD);
        logIn("wrong-pass");
        // Polling the latest toast waits for the server's answer to come back through the login
        // screen.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // startedNext drains the started-activity queue, so nothing started after the failed login
        // may be the loading screen.
        assertFalse(startedNext(LoadDateActivity.class));
    }

    @Test
    public void logInWithACode() {
        register(PHONE, PASSWORD);
        // The registration's session is dropped, so the profile read below needs the code login's.
        SPUtil.putString(KeyUtil.session_id, "");
        VerificationLoginActivity login = start(VerificationLoginActivity.class);
        ((EditText) login.findViewById(R.id.etUser)).setText(PHONE);
        // The code is requested from the server, which records it; lastCode stays null until that
        // request has arrived.
        login.findViewById(R.id.tvGetSms).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.etPwd)).setText(server.lastCode(PHONE));
        ((CheckBox) login.findViewById(R.id.chkxieyi)).setChecked(true);
        login.findViewById(R.id.tvSubmit).performClick();
        enter(started(LoadDateActivity.class));
        // profile uses whatever session id the code login stored, and asks the server which user
        // it belongs to.
        assertEquals(PHONE, profile().getString("username"));
    }

    @Test
    public void changeTheNickname() {
        register(PHONE, PASSWORD);
        AccountActivity account = start(AccountActivity.class);
        account.findViewById(R.id.tvUpdateNickname).performClick();
        // The latest dialog is the nickname input opened by the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clear_ed)).setText("Ann");
        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
        TextView nickname = account.findViewById(R.id.tvNickname);
        // The label shows the name after the "昵称：" prefix; the server check then proves the change
        // was sent and not only shown.
        waitFor(() -> "昵称：Ann".equals(nickname.getText().toString()));
        assertEquals("Ann", profile().getString("nickname"));
    }

    /** The account screen opened logged out; back on it after registering, it shows the account's rows. */
    @Test
    public void theAccountScreenShowsTheAccountAfterLoggingInFromIt() {
        // setup runs the screen through create, start and resume while logged out; pause and
        // resume around register mimic leaving the screen to log in and coming back.
        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class).setup();
        screen.pause();
        register(PHONE, PASSWORD);
        screen.resume();
        AccountActivity account = screen.get();
        waitFor(() -> ("账号：" + PHONE).equals(((TextView) account.findViewById(R.id.tvUser)).getText().toString()));
        assertTrue(account.findViewById(R.id.tvNickname).isShown());
        assertTrue(account.findViewById(R.id.tvExite).isShown());
    }

    @Test
    public void notesMadeLoggedOutSyncUpAndComeBackIntoAFreshDatabase() {
        // The numbers 1 to 4 give the four notes distinct note_ids even when they are built in the
        // same millisecond.
        OrdinaryBean common = note(OrdinaryBean.class, "common one", 1);
        common.setContent("{\"content\":[{\"type\":0,\"text\":\"milk\"}]}");
        StandBysBean todo = note(StandBysBean.class, "todo one", 2);
        RemindBean remind = note(RemindBean.class, "remind one", 3);
        TimeLineBean timeline = note(TimeLineBean.class, "timeline one", 4);
        OrdinaryUntils.getInstance().insert(common);
        StandByUntils.getInstance().insert(todo);
        RemindUntils.getInstance().insert(remind);
        TimeLineUntils.getInstance().insert(timeline);

        // Registering while the notes exist locally is what makes the app take them into the
        // account and sync them up.
        MainActivity main = enter(register(PHONE, PASSWORD));
        String userId = SPUtil.getString(KeyUtil.user_id);
        EventBus.getDefault().post(new Event("GoAccount"));
        waitFor(() -> main.findViewById(R.id.tvLoginOut) != null);
        main.findViewById(R.id.tvLoginOut).performClick();
        // btn_exit is the confirm button of the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        // The wait ends once the login flag is cleared and the local common-note table reads
        // empty.
        waitFor(() -> !SPUtil.getBoolean(KeyUtil.isLogin) && OrdinaryUntils.getInstance().selectAll().isEmpty());
        // deleteDatabase returns true only when a file was removed, so this proves the per-user
        // database existed and forces the next login to rebuild it from the server.
        assertTrue(app.deleteDatabase(userId + "_database.db"));

        logIn(PASSWORD);
        enter(started(LoadDateActivity.class));
        // The login returns to the same per-user database name; each list is read with get(0), so
        // each must hold at least one row.
        assertEquals(userId + "_database", SPUtil.getString("current_database_name"));
        assertEquals("common one", OrdinaryUntils.getInstance().selectAll().get(0).getTitle());
        assertEquals("todo one", StandByUntils.getInstance().selectAll().get(0).getTitle());
        assertEquals("remind one", RemindUntils.getInstance().selectAll().get(0).getTitle());
        assertEquals("timeline one", TimeLineUntils.getInstance().selectAll().get(0).getTitle());
    }

    /** A legacy notes file that cannot be read in stays on the device and its import is not marked done, so a later login tries it again. */
    @Test
    public void aLegacyFileThatFailsToImportStaysForTheNextLogin() throws Exception {
        Intent load = register(PHONE, PASSWORD);
        // The registration's start intent carries the new user's id under "userid".
        String userId = load.getStringExtra("userid");
        // The legacy file sits in KeyUtil.DateFile and is named after the user id, e.g. "42.txt".
        File legacy = new File(KeyUtil.DateFile, userId + ".txt");
        legacy.getParentFile().mkdirs();
        // The "ordinary" entry is a string instead of a list, so reading the file in cannot
        // succeed.
        Files.write(legacy.toPath(), "{\"ordinary\":\"not a list\"}".getBytes(StandardCharsets.UTF_8));
        enter(load);
        assertTrue(legacy.exists());
        UserDataBean user = UserDataUtils.getInstance().selectUserByUserId(userId);
        // Either no user row or a row whose legacy-import flag is still false counts as the import
        // not done.
        assertTrue(user == null || !user.getUpdate_old_version_anonymity_data());
    }

    /** 设置 → 同步 while the server cannot be reached: the sync fails and the notes on the device stay. */
    @Test
    public void aFailedSyncKeepsTheNotesOnTheDevice() {
        enter(register(PHONE, PASSWORD));
        OrdinaryUntils.getInstance().insert(note(OrdinaryBean.class, "common one", 1));
        StandByUntils.getInstance().insert(note(StandBysBean.class, "todo one", 2));
        // The notes are inserted first and the server is stopped afterwards, so only the sync
        // request can fail.
        StubServer.stop();
        SettingActivity settings = start(SettingActivity.class);
        // Resetting the toasts keeps an earlier "同步失败" from ending the wait below.
        ShadowToast.reset();
        settings.findViewById(R.id.Sync).performClick();
        waitFor(() -> "同步失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("common one", OrdinaryUntils.getInstance().selectAll().get(0).getTitle());
        assertEquals("todo one", StandByUntils.getInstance().selectAll().get(0).getTitle());
    }

    /** The account tab opened while the server cannot be reached: the failed profile sync is shown and the account's rows still fill in. */
    @Test
    public void theAccountTabShowsTheAccountWhenTheProfileSyncFails() {
        MainActivity main = enter(register(PHONE, PASSWORD));
        StubServer.stop();
        ShadowToast.reset();
        EventBus.getDefault().post(new Event("GoAccount"));
        waitFor(() -> "同步失败".equals(ShadowToast.getTextOfLatestToast()));
        // The username is read after the failure toast, so it must have been filled from local
        // data.
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
    }

    /** Sync all started by a free account without a connection reports its outcome once. */
    @Test
    public void syncAllByAFreeAccountAnswersOnce() {
        enter(register(PHONE, PASSWORD));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The count sits in an array because the anonymous callback can only change state held
        // outside itself through a reference.
        int[] answers = new int[1];
        FolderSyncUntil.getInstance().SyncAllFolderAndNotes(start(SettingActivity.class), true, 100, new FolderSyncUntil.CallBack() {
            @Override
            public void onSuccess() {
                answers[0]++;
            }

            @Override
            public void onFailed() {
                answers[0]++;
            }
        });
        // Checked right after the call without waiting, so the single answer must come before the
        // call returns.
        assertEquals(1, answers[0]);
    }

    @Test
    public void anExpiredSessionOpensTheSessionExpiredDialog() throws Exception {
        enter(register(PHONE, PASSWORD));
        // The session ends on the server, as a logout elsewhere ends it.
        call("/api/v1/logout", SPUtil.getString(KeyUtil.session_id), "{}");
        start(AccountActivity.class);
        // Opening the account screen makes a request with the dead session; started waits for the
        // dialog screen's intent.
        Intent dialog = started(SessionExpiredDialogActivity.class);
        assertEquals("登录已过期，请重新登录", dialog.getStringExtra("msg"));
        assertFalse(SPUtil.getBoolean(KeyUtil.isLogin));
        // The dialog screen is built from the app's own intent so it gets the same message extra.
        Activity expired = Robolectric.buildActivity(SessionExpiredDialogActivity.class, dialog).setup().get();
        expired.findViewById(R.id.btn_exit).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void aVipOrderStaysUnpaidAndTheAppSaysSo() throws Exception {
        register(PHONE, PASSWORD);
        // The "type" extra is 0 for the order made here.
        RenewActivity renew = start(RenewActivity.class, new Intent(app, RenewActivity.class).putExtra("type", 0));
        Fragment pay = fragment(renew, RenewPayFragment.class);
        TextView price = pay.getView().findViewById(R.id.PayPrice);
        // The price text starts with "¥" only once the fragment has loaded it, so the submit below
        // has an order to make.
        waitFor(() -> price.getText().toString().startsWith("¥"));
        ((CheckBox) pay.getView().findViewById(R.id.chkxieyi)).setChecked(true);
        pay.getView().findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The trade id is read from where the app stored it while making the order.
        String trade = SPUtil.getString("trade_id");
        // No session and no body, so call sends a plain GET for the order's state.
        JSONObject state = JSON.parseObject(call("/api/v1/android/vip/trade?trade_id=" + trade, null, null));
        assertEquals("unpaid", state.getJSONObject("data").getString("pay_state"));
        // The order was not paid, so the server must still hold the account as free.
        assertEquals("free", profile().getString("role"));
    }

    /** 设置 → 检查更新 says the app is the latest, until the server holds a newer version: then the update dialog shows it. */
    @Test
    public void checkForUpdateOffersTheServersNewerVersion() {
        AppSettingActivity settings = start(AppSettingActivity.class);
        settings.findViewById(R.id.tvSyncVersion).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Before the server holds a newer version, only the toast appears and no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The server now offers "1.2.0" with notes and a download link on its own base URL.
        server.setLatestVersion("android", "1.2.0", "修复提醒不响", server.url() + "/downloads/android-1.2.0.apk");
        settings.findViewById(R.id.tvSyncVersion).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The title shows the version with a "V" prefix inside fixed dashes, e.g. "1.2.0" gives
        // "--- 发现新版本 V1.2.0 ---".
        assertEquals("--- 发现新版本 V1.2.0 ---", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("修复提醒不响", ((TextView) update.findViewById(R.id.tvUpdateInfo)).getText().toString());
    }

    /** App start: the old tables are copied into the public database once; a later start keeps the newer public rows. */
    @Test
    public void aLaterStartKeepsTheNewerUserRowsOfThePublicDatabase() {
        // The same id 7 goes into the old session with "old name" and into the public session with
        // "new name", so a copy would overwrite the public row.
        UserMessageBean stale = new UserMessageBean();
        stale.setId(7L);
        stale.setUser_id("u7");
        stale.setNickname("old name");
        BaseApplication.getInstance().getDaoSession().getUserMessageBeanDao().insertOrReplace(stale);
        UserMessageBean fresh = new UserMessageBean();
        fresh.setId(7L);
        fresh.setUser_id("u7");
        fresh.setNickname("new name");
        BaseApplication.getInstance().getPublicDaoSession().getUserMessageBeanDao().insertOrReplace(fresh);

        // initDao runs the app-start copy again, as a later start would.
        GreenDaoHelper.getInstance().initDao(app);

        assertEquals("new name", BaseApplication.getInstance().getPublicDaoSession().getUserMessageBeanDao().load(7L).getNickname());
    }

    // ---- the paths the jobs share ----

    /** Logs PHONE in on the login screen. */
    private void logIn(String password) {
        // Only fills in and submits the form; callers wait for the outcome themselves.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUser)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.chkxieyi)).setChecked(true);
        login.findViewById(R.id.tvSubmit).performClick();
    }

    /**
     * Reads the server's profile for the stored session and returns its "data" object.
     */
    private JSONObject profile() {
        try {
            return JSON.parseObject(call("/api/v1/user", SPUtil.getString(KeyUtil.session_id), null)).getJSONObject("data");
        } catch (Exception e) {
            // The checked exception is wrapped so callers, including wait lambdas, need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    // ---- plumbing ----

    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of that class; having none fails the test.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Each intent it looks at is taken off the queue, so a later check cannot see the ones passed
     * over.
     */
    private boolean startedNext(Class<? extends Activity> cls) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** A personal note as the module screens save it on the device before any sync. */
    private static <T> T note(Class<T> cls, String title, int n) {
        // note_id is now plus n, e.g. now 1000 and n 2 give "1002"; empty server_id, team_id and
        // folder_id keep the note personal and unsynced.
        long now = System.currentTimeMillis();
        // fastjson maps the same field set onto whichever bean class is given.
        return JSON.parseObject("{\"title\":\"" + title + "\",\"note_id\":\"" + (now + n) + "\",\"server_id\":\"\","
                + "\"team_id\":\"\",\"folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\",\"visibility\":\"on\","
                + "\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now
                + ",\"local_at\":" + now + "}", cls);
    }

    /** A direct call to the server, as another client of the same account would make. */
    private String call(String path, String sessionId, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (sessionId != null) {
            // The session goes in the "SessionId" header only when one is given.
            request.header("SessionId", sessionId);
        }
        if (body != null) {
            // A body turns the request into a JSON POST; without one OkHttp sends a GET.
            request.post(RequestBody.create(okhttp3.MediaType.get("application/json"), body));
        }
        // try-with-resources closes the response after its body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertNotNull(response.body());
            return response.body().string();
        }
    }
}
