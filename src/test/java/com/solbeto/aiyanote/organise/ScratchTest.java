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
import com.solbeto.aiyanote.activity.LoadDateActivity;
import com.solbeto.aiyanote.activity.RegisterActivity;
import com.solbeto.aiyanote.activity.SetPasswordActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.activity.search.SearchActivity;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.stubserver.StubServer;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.activity.HistoryActivity;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.PreviewOrdinaryActivity;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.FolderViewOperationUtil;

import org.greenrobot.eventbus.EventBus;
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

/** Jobs 30–32 and 34–38: folders, the note menu, privacy, recycle bin, history, search, export. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ScratchTest {
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "secret123";


    @Test
    public void vipRestores() throws Exception {
        Intent enter = logInAsVip();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, enter).setup().visible().get();
        for (int k = 0; k < 20; k++) idle();
        long now = System.currentTimeMillis();
        String base = "\"server_id\":\"\",\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\",\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now;
        com.solbeto.aiyanote.bean.StandBysBean t1 = bean(com.solbeto.aiyanote.bean.StandBysBean.class, "{\"title\":\"list one\",\"note_id\":\"" + (now + 1) + "\"," + base + "}");
        com.solbeto.aiyanote.database.StandByUntils.getInstance().insert(t1);
        com.solbeto.aiyanote.bean.StandBysChildBean ch = bean(com.solbeto.aiyanote.bean.StandBysChildBean.class, "{\"note_id\":\"" + t1.getNote_id() + "\",\"chunk_id\":\"" + (now + 10) + "\",\"server_id\":\"\",\"team_id\":\"\",\"top\":\"off\",\"done\":\"off\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now + "}");
        ch.setContent("{\"content\":[{\"type\":0,\"text\":\"eggs\"}]}");
        com.solbeto.aiyanote.database.StandByChildUntils.getInstance().insert(ch);
        java.util.List<Object> del = new java.util.ArrayList<>();
        del.add(t1);
        NoteOperationHelper.getInstance().notes_delete("", "todo_note", del, new NoteOperationHelper.BathNoteCallBack() {
            public void onFinish(List<Object> l, boolean e) { System.out.println("DBG todo deleted " + e); }
            public void onError(String e) { System.out.println("DBG todo delete err " + e); }
        });
        for (int k = 0; k < 10; k++) idle();
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().visible().get();
        RecyclerView items = bin.findViewById(R.id.rlContent);
        for (int k = 0; k < 5; k++) idle();
        clickText(items, "整张便签");
        Intent nx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity det = Robolectric.buildActivity(com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity.class, nx).setup().visible().get();
        click(det.findViewById(R.id.rlRecover));
        clickText(dialogView(), "确定");
        for (int k = 0; k < 30; k++) idle();
        System.out.println("DBG todo restored notes=" + com.solbeto.aiyanote.database.StandByUntils.getInstance().selectAll() + " chunks=" + com.solbeto.aiyanote.database.StandByChildUntils.getInstance().selectAll().size() + " bin=" + RecycleNoteUntils.getInstance().selectAll().size() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // cloud history restore of a common note
        OrdinaryBean note = unsaved("v one");
        NoteOperationHelper.getInstance().createCommonNote(note, (saved, server) -> System.out.println("DBG created " + server + " " + saved.getNote_id()));
        for (int k = 0; k < 20; k++) idle();
        OrdinaryBean cur = null;
        for (OrdinaryBean b2 : OrdinaryUntils.getInstance().selectAllAndDelete()) if (b2.getContent().contains("v one")) cur = b2;
        OrdinaryBean v2 = cur.clone();
        v2.setContent("{\"content\":[{\"type\":0,\"text\":\"v two\"}]}");
        NoteOperationHelper.getInstance().updateCommonNote(v2, cur, true, new NoteOperationHelper.UpdateCallBack() {
            public void onFinish(OrdinaryBean o, boolean s) { System.out.println("DBG updated " + s); }
            public void onDelete() {}
            public void onError(String m) { System.out.println("DBG upd err " + m); }
        });
        for (int k = 0; k < 20; k++) idle();
        Intent hi = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("team_id", "").putExtra("localId", cur.getNote_id());
        Activity history = Robolectric.buildActivity(HistoryActivity.class, hi).setup().visible().get();
        RecyclerView versions = history.findViewById(R.id.recyclerview);
        for (int k = 0; k < 5; k++) idle();
        System.out.println("DBG hist rows " + versions.getChildCount());
        click(versions.getChildAt(0).findViewById(R.id.tvRecover));
        for (int k = 0; k < 30; k++) idle();
        System.out.println("DBG after recover: " + OrdinaryUntils.getInstance().selectNoteId(cur.getNote_id()).getContent() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static <T> T bean(Class<T> cls, String json) {
        return JSON.parseObject(json, cls);
    }

    @Test
    public void todoPaths() {
        long now = System.currentTimeMillis();
        String base = "\"server_id\":\"\",\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\",\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now;
        com.solbeto.aiyanote.bean.StandBysBean t1 = bean(com.solbeto.aiyanote.bean.StandBysBean.class, "{\"title\":\"list one\",\"note_id\":\"" + (now + 1) + "\"," + base + "}");
        com.solbeto.aiyanote.bean.StandBysBean t2 = bean(com.solbeto.aiyanote.bean.StandBysBean.class, "{\"title\":\"list two\",\"note_id\":\"" + (now + 2) + "\"," + base + "}");
        com.solbeto.aiyanote.database.StandByUntils.getInstance().insert(t1);
        com.solbeto.aiyanote.database.StandByUntils.getInstance().insert(t2);
        for (String c : new String[]{"eggs", "flour"}) {
            com.solbeto.aiyanote.bean.StandBysChildBean ch = bean(com.solbeto.aiyanote.bean.StandBysChildBean.class, "{\"note_id\":\"" + t1.getNote_id() + "\",\"chunk_id\":\"" + (now + c.length() + 10) + "\",\"server_id\":\"\",\"team_id\":\"\",\"top\":\"off\",\"done\":\"off\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now + "}");
            ch.setContent("{\"content\":[{\"type\":0,\"text\":\"" + c + "\"}]}");
            com.solbeto.aiyanote.database.StandByChildUntils.getInstance().insert(ch);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // search todo item
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("flour");
        RecyclerView results = search.findViewById(R.id.rvRecycle);
        for (int k = 0; k < 5; k++) idle();
        System.out.println("DBG search todo: " + texts(results).replace("\n", "|") + " beans=" + com.solbeto.aiyanote.database.StandByChildUntils.getInstance().search("flour"));
        View r0 = results.getChildAt(0);
        System.out.println("DBG r0 " + r0 + " tvContent=" + (r0 == null ? null : ((TextView) r0.findViewById(R.id.tvContent)).getText() + " vis=" + r0.findViewById(R.id.tvContent).getVisibility()));
        // history preview for todo
        com.solbeto.aiyanote.database.OperatingRecordUntils.getInstance().insertTodoNote(t1);
        Intent hi = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("team_id", "").putExtra("localId", t1.getNote_id());
        Activity history = Robolectric.buildActivity(HistoryActivity.class, hi).setup().visible().get();
        RecyclerView versions = history.findViewById(R.id.recyclerview);
        for (int k = 0; k < 5; k++) idle();
        System.out.println("DBG history rows " + versions.getChildCount());
        if (versions.getChildCount() > 0) {
            click(versions.getChildAt(0));
            Intent nx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("DBG preview intent " + nx);
            Activity pv = Robolectric.buildActivity(com.solbeto.aiyanote.activity.PreviewStandByDetailedActivity.class, nx).setup().visible().get();
            for (int k = 0; k < 10; k++) idle();
            System.out.println("DBG preview todo: " + texts(pv.getWindow().getDecorView()).replace("\n", "|"));
            click(pv.findViewById(R.id.tvSubmit));
            System.out.println("DBG preview restore free: " + (ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).replace("\n", "|")));
        }
        // move chunk
        java.util.List<com.solbeto.aiyanote.bean.StandBysChildBean> chunks = com.solbeto.aiyanote.database.StandByChildUntils.getInstance().selectNoteId(t1.getNote_id());
        Intent mi = new Intent(RuntimeEnvironment.getApplication(), com.solbeto.aiyanote.activity.MoveToActivity.class).putExtra("ids", JSON.toJSONString(chunks.subList(0, 1))).putExtra("Noteid", t1.getNote_id()).putExtra("type", 1).putExtra("folder_id", "").putExtra("team_id", "");
        Activity move = Robolectric.buildActivity(com.solbeto.aiyanote.activity.MoveToActivity.class, mi).setup().visible().get();
        RecyclerView targets = move.findViewById(R.id.recyclerview);
        for (int k = 0; k < 5; k++) idle();
        System.out.println("DBG move targets: " + texts(targets).replace("\n", "|"));
        View tv = withText(targets, "list two");
        if (tv != null) {
            View row = tv; while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            System.out.println("DBG chose vis " + row.findViewById(R.id.chose_layout).getVisibility());
            click(row.findViewById(R.id.chose_layout));
            click(move.findViewById(R.id.tvSubmit));
            for (int k = 0; k < 5; k++) idle();
            System.out.println("DBG moved: t1=" + com.solbeto.aiyanote.database.StandByChildUntils.getInstance().selectNoteId(t1.getNote_id()).size() + " t2=" + com.solbeto.aiyanote.database.StandByChildUntils.getInstance().selectNoteId(t2.getNote_id()).size() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // delete todo note -> recycle -> list details
        java.util.List<Object> del = new java.util.ArrayList<>();
        del.add(t1);
        NoteOperationHelper.getInstance().notes_delete("", "todo_note", del, new NoteOperationHelper.BathNoteCallBack() {
            public void onFinish(List<Object> l, boolean e) { System.out.println("DBG todo deleted"); }
            public void onError(String e) { System.out.println("DBG todo delete err " + e); }
        });
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().visible().get();
        RecyclerView items = bin.findViewById(R.id.rlContent);
        for (int k = 0; k < 5; k++) idle();
        System.out.println("DBG bin: " + texts(items).replace("\n", "|"));
        View first = withText(items, "整张便签");
        if (first != null) {
            clickText(items, "整张便签");
            Intent nx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("DBG details intent " + nx);
            Activity det = Robolectric.buildActivity(com.solbeto.aiyanote.activity.recycle.RecycleBinListDetailsActivity.class, nx).setup().visible().get();
            for (int k = 0; k < 5; k++) idle();
            System.out.println("DBG details: " + texts(det.getWindow().getDecorView()).replace("\n", "|"));
        }
    }

    @Test
    public void folderDeleteAndDisband() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Object user = UserMessageHelper.getInstance().getUserMessageBean();
        for (String name : new String[]{"A", "B"}) {
            FolderViewOperationUtil.getInstance().showFolderModelMenu(main, user);
            clickText(dialogView(), "添加文件夹");
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.clear_ed)).setText(name);
            input.findViewById(R.id.btn_agree_high_opion).performClick();
            idle();
        }
        List<FolderBean> folders = FolderBeanUntils.getInstance().selectAll();
        FolderBean a = folders.get(0).getFolder_name().equals("A") ? folders.get(0) : folders.get(1);
        FolderBean b = a == folders.get(0) ? folders.get(1) : folders.get(0);
        // sub folder in A
        FolderViewOperationUtil.getInstance().showParentFolderMenu(main, user, a);
        clickText(dialogView(), "添加子文件夹");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clear_ed)).setText("A1");
        input.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        OrdinaryBean na = note("in a");
        na.setFolder_id(a.getFolder_id());
        OrdinaryUntils.getInstance().insert(na);
        OrdinaryBean nb = note("in b");
        nb.setFolder_id(b.getFolder_id());
        OrdinaryUntils.getInstance().insert(nb);
        System.out.println("DBG folders " + FolderBeanUntils.getInstance().selectAll().size());
        FolderViewOperationUtil.getInstance().showParentFolderMenu(main, user, a);
        clickText(dialogView(), "解散文件夹");
        System.out.println("DBG dialog after disband: " + texts(dialogView()));
        clickText(dialogView(), "解散");
        idle();
        System.out.println("DBG after disband folders=" + FolderBeanUntils.getInstance().selectAll().size() + " na.folder=" + OrdinaryUntils.getInstance().selectNoteId(na.getNote_id()).getFolder_id() + " del=" + OrdinaryUntils.getInstance().selectNoteId(na.getNote_id()).getDelete_at());
        FolderViewOperationUtil.getInstance().showParentFolderMenu(main, user, b);
        clickText(dialogView(), "删除文件夹");
        System.out.println("DBG dialog after delete: " + texts(dialogView()));
        clickText(dialogView(), "删除");
        idle();
        OrdinaryBean nb2 = OrdinaryUntils.getInstance().selectNoteId(nb.getNote_id());
        System.out.println("DBG after delete folders=" + FolderBeanUntils.getInstance().selectAll().size() + " nb=" + (nb2 == null ? null : nb2.getDelete_at() + "/" + nb2.getFolder_id()) + " recycle=" + RecycleNoteUntils.getInstance().selectAll().size());
    }

    private static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Registers an account on the server replacement, makes it VIP there and loads its data; returns the main screen's start. */
    private Intent logInAsVip() {
        StubServer server = StubServer.start();
        Urls.url = server.url();
        SPUtil.putString(KeyUtil.Show_Dialog, "off");
        BaseApplication.getInstance().initHttp();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.etUser)).setText(PHONE);
        register.findViewById(R.id.tvGetSms).performClick();
        waitFor(() -> server.lastCode(PHONE) != null);
        ((EditText) register.findViewById(R.id.etPwd)).setText(server.lastCode(PHONE));
        register.findViewById(R.id.tvSubmit).performClick();
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, started(SetPasswordActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.frist_password)).setText(PASSWORD);
        ((EditText) set.findViewById(R.id.aggin_password)).setText(PASSWORD);
        set.findViewById(R.id.tvSubmit).performClick();
        Intent load = started(LoadDateActivity.class);
        server.markVip(PHONE, 30);
        Robolectric.buildActivity(LoadDateActivity.class, load).setup();
        Intent main = started(MainActivity.class);
        assertTrue(RoleCheckUtil.isVip());
        return main;
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Waits until the app starts the given activity; returns its intent. */
    private static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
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
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        longClickable(v).performLongClick();
        idle();
    }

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
        OrdinaryBean bean = JSON.parseObject("{\"title\":\"\",\"note_id\":\"" + (now + text.hashCode()) + "\",\"server_id\":\"\","
                + "\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\","
                + "\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now
                + ",\"local_at\":" + now + ",\"content\":\"{\\\"content\\\":[{\\\"type\\\":0,\\\"text\\\":\\\"" + text + "\\\"}]}\"}", OrdinaryBean.class);
        return bean;
    }

    // ---- plumbing ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static View dialogView() {
        idle();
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
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View withText(View v, String text) {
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
