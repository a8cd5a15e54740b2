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
    public void vipExportAndRestore() throws Exception {
        Intent enter = logInAsVip();
        OrdinaryBean note = note("export me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, enter).setup().visible().get();
        UpdateCommonNoteActivity.gotoActivity(main, note.getNote_id());
        Activity editor = follow(main, UpdateCommonNoteActivity.class);
        click(editor.findViewById(R.id.tvMenu));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "导出当前便签");
        View d = dialogView();
        click(d.findViewById(R.id.llZip));
        click(d.findViewById(R.id.tvSubmit));
        waitFor(() -> { Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity(); return i != null && Intent.ACTION_CHOOSER.equals(i.getAction()); });
        java.io.File[] files = new java.io.File(com.solbeto.aiyanote.key.KeyUtil.appFile).listFiles((dir, n) -> n.endsWith(".hybq"));
        System.out.println("DBG hybq " + java.util.Arrays.toString(files) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        net.lingala.zip4j.core.ZipFile zf = new net.lingala.zip4j.core.ZipFile(files[0]);
        System.out.println("DBG enc " + zf.isEncrypted() + " " + zf.getFileHeaders().size());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // delete then restore
        OrdinaryBean n2 = note("restore me");
        RecycleNoteUntils.getInstance().insertCommNote(n2);
        OrdinaryUntils.getInstance().delete(n2);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().visible().get();
        RecyclerView items = bin.findViewById(R.id.rlContent);
        waitFor(() -> withText(items, "restore me") != null);
        clickText(items, "restore me");
        Activity details = follow(bin, RecycleBinRichDetailsActivity.class);
        click(details.findViewById(R.id.rlRecover));
        clickText(dialogView(), "确定");
        waitFor(() -> { for (OrdinaryBean b : OrdinaryUntils.getInstance().selectAllAndDelete()) if (b.getContent().contains("restore me")) return true; return false; });
        System.out.println("DBG restored " + RecycleNoteUntils.getInstance().selectAll().size() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        clickText(dialogView(), "确定");
        idle();
        System.out.println("DBG after disband folders=" + FolderBeanUntils.getInstance().selectAll().size() + " na.folder=" + OrdinaryUntils.getInstance().selectNoteId(na.getNote_id()).getFolder_id() + " del=" + OrdinaryUntils.getInstance().selectNoteId(na.getNote_id()).getDelete_at());
        FolderViewOperationUtil.getInstance().showParentFolderMenu(main, user, b);
        clickText(dialogView(), "删除文件夹");
        System.out.println("DBG dialog after delete: " + texts(dialogView()));
        clickText(dialogView(), "确定");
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
