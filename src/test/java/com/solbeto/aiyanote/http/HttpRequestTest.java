/*
 * Tests HttpRequest's post and get against a local MockWebServer through the request objects
 * UserApi builds. setUp sets Urls.url to the server before initHttp runs, and stores a session id
 * for the headers. Each test sends one request with the shared callback, which records its result
 * as one prefixed string in a one-slot array. The send, await and pumpUntil helpers then run the
 * main looper until that slot fills or ten seconds pass.
 */
package com.solbeto.aiyanote.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.Urls;
import com.solbeto.aiyanote.activity.SessionExpiredDialogActivity;
import com.solbeto.aiyanote.http.user.UserApi;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Requests built by the API classes reach a local server, and each answer reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private MockWebServer server;
    /**
     * One slot so the anonymous callback and the lambdas can write it; null means no callback has
     * run yet.
     */
    private final String[] outcome = new String[1];

    /**
     * The prefix shows which callback ran, so one string compare checks both the path and its
     * data; an answer with code OperationSuccess becomes "success:OperationSuccess".
     */
    private final HttpRequest.ModelCallBack callBack = new HttpRequest.ModelCallBack() {
        @Override
        public void onSuccess(ResponseResult t) {
            outcome[0] = "success:" + t.getCode();
        }

        @Override
        public void onFailed(String msg) {
            outcome[0] = "failed:" + msg;
        }

        @Override
        public void onNetError(String message) {
            outcome[0] = "net:" + message;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        Urls.url = base.substring(0, base.length() - 1);
        BaseApplication.getInstance().initHttp();
        SPUtil.putString(KeyUtil.session_id, "session-1");
        outcome[0] = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * With a null answer nothing is queued, so the request meets whatever the test queued itself,
     * or a server that is down. The slot is cleared first so an earlier result is not read as this
     * one.
     */
    private String send(String answer) {
        if (answer != null) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        outcome[0] = null;
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyNickname("Ann"), callBack);
        return await();
    }

    private String await() {
        pumpUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    /**
     * Each round moves the main looper on by 20 ms and sleeps 10 ms so the client's own threads
     * can answer. After ten seconds it returns without failing, and the caller's assertion then
     * sees null.
     */
    private void pumpUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void signedPostCarriesHeadersBodyAndSignature() throws Exception {
        assertEquals("success:OperationSuccess",
                send("{\"code\":\"OperationSuccess\",\"msg\":\"ok\",\"data\":{\"nickname\":\"Ann\"}}"));
        RecordedRequest r = server.takeRequest();
        assertEquals("POST", r.getMethod());
        assertEquals("/api/v1/user/modify_nickname", r.getPath());
        String body = r.getBody().readUtf8();
        assertEquals("{\"nickname\":\"Ann\"}", body);
        assertEquals("session-1", r.getHeader("SessionId"));
        // The Nonce header must be 64 characters long.
        assertEquals(64, r.getHeader("Nonce").length());
        long ts = Long.parseLong(r.getHeader("Timestamp"));
        // The Timestamp is in seconds and must be within a minute of the test clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - ts) < 60);
        // Recomputes the signature from path, session id, timestamp, nonce and body in that order;
        // any other order gives a different value.
        assertEquals(Util.getSignatrue(Arrays.asList("/api/v1/user/modify_nickname", "session-1",
                r.getHeader("Timestamp"), r.getHeader("Nonce"), body)), r.getHeader("Signature"));
        assertTrue(r.getHeader("OS").startsWith("android"));
        assertTrue(r.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void answerCodesReachTheirCallbacks() throws Exception {
        // These codes reach onSuccess, not onFailed.
        for (String code : new String[]{"LoginOtherDevice", "NotVip", "OnlyForVip"}) {
            assertEquals("success:" + code, send("{\"code\":\"" + code + "\",\"msg\":\"m\"}"));
        }
        assertEquals("failed:bad param", send("{\"code\":\"ParamError\",\"msg\":\"bad param\"}"));
        // Queued here with no body, so send(null) adds no second answer.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertTrue(send(null).startsWith("failed:HTTP 500"));
        // With the server down the connection fails, and that is reported through onFailed.
        server.shutdown();
        assertEquals("failed:连接失败", send(null));
    }

    @Test
    public void nonJsonAnswerIsReportedAsParseFailure() {
        assertEquals("failed:响应数据解析失败", send("<html>502 Bad Gateway</html>"));
        server.enqueue(new MockResponse().setBody("<html>502 Bad Gateway</html>"));
        // Cleared by hand because this get call does not go through send.
        outcome[0] = null;
        HttpRequest.getSingleton().get(UserApi.getSingleton().get_User(), callBack);
        assertEquals("failed:响应数据解析失败", await());
    }

    @Test
    public void sessionExpiredLogsOutWithoutCallback() {
        SPUtil.putBoolean(KeyUtil.isLogin, true);
        SPUtil.putString(KeyUtil.role, "anonymity");
        server.enqueue(new MockResponse().setBody("{\"code\":\"SessionExpired\",\"msg\":\"expired\"}"));
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyNickname("Ann"), callBack);
        Intent[] started = new Intent[1];
        // The condition assigns the intent so it is kept when the loop stops;
        // getNextStartedActivity removes each intent it returns.
        pumpUntil(() -> (started[0] = shadowOf(BaseApplication.getInstance()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(SessionExpiredDialogActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("expired", started[0].getStringExtra("msg"));
        // No callback ran: the expired session is handled by starting the dialog and resetting the
        // login state instead.
        assertNull(outcome[0]);
        assertFalse(SPUtil.getBoolean(KeyUtil.isLogin));
        assertEquals("logout", SPUtil.getString(KeyUtil.role));
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. outcome is read with no pumping, so
        // onNetError must run during post itself, and nothing reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        HttpRequest.getSingleton().post(UserApi.getSingleton().post_ModifyNickname("Ann"), callBack);
        assertTrue(outcome[0].startsWith("net:"));
        assertEquals(0, server.getRequestCount());
    }
}
