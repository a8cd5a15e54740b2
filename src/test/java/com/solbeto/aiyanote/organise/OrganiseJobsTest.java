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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 30–32 and 34–38: folders, the note menu, privacy, recycle bin, history, search, export. */
@RunWith(RobolectricTestRunner.class)
public class OrganiseJobsTest {

    /** Job 30: the side bar's menu creates a folder, its menu renames it, and a note moves into it. */
    @Test
    public void folderCreatedRenamedAndANoteMovedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tvNoteMenu).performClick();
        idle();
        View side = main.findViewById(R.id.rvFolder);
        assertNotNull(side);
        click(firstWithId(side, R.id.ivMenu));
        clickText(dialogView(), "添加文件夹");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clear_ed)).setText("Work");
        input.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        List<FolderBean> folders = FolderBeanUntils.getInstance().selectAll();
        assertEquals(1, folders.size());
        assertEquals("Work", folders.get(0).getFolder_name());
        System.out.println("DBG before " + ((RecyclerView) side).getAdapter().getItemCount() + " " + ((RecyclerView) side).getChildCount());
        click(firstWithId(side, R.id.ivUnfold));
        System.out.println("DBG after " + ((RecyclerView) side).getAdapter().getItemCount() + " " + ((RecyclerView) side).getChildCount() + " " + com.solbeto.aiyanote.helper.FolderUnfoldHelper.getInstance().getUnfoldList()+ " h=" + side.getHeight());
        View row = withText(side, "Work");
        assertNotNull(texts(side), row);
        while (firstWithId(row, R.id.ivMenu) == null) {
            row = (View) row.getParent();
        }
        click(firstWithId(row, R.id.ivMenu));
        clickText(dialogView(), "重命名");
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clear_ed)).setText("Projects");
        input.findViewById(R.id.btn_agree_high_opion).performClick();
        idle();
        FolderBean folder = FolderBeanUntils.getInstance().selectAll().get(0);
        assertEquals("Projects", folder.getFolder_name());
        assertNotNull(texts(side), withText(side, "Projects"));

        OrdinaryBean note = note("groceries");
        EventBus.getDefault().post(new Event("GoComm"));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, "groceries") != null);
        View card = withText(list, "groceries");
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        click(main.findViewById(R.id.tvMoveTo));
        clickText(dialogView(), "Projects");
        waitFor(() -> folder.getFolder_id().equals(OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getFolder_id()));
    }

    /** A personal common note as the editor stores it. */
    private static OrdinaryBean note(String text) {
        long now = System.currentTimeMillis();
        OrdinaryBean bean = JSON.parseObject("{\"title\":\"\",\"note_id\":\"" + now + "\",\"server_id\":\"\","
                + "\"team_id\":\"\",\"folder_id\":\"\",\"parent_folder_id\":\"\",\"top\":\"off\",\"privacy\":\"off\","
                + "\"visibility\":\"on\",\"theme\":\"theme1\",\"delete_at\":0,\"create_at\":" + now + ",\"update_at\":" + now
                + ",\"local_at\":" + now + ",\"content\":\"{\\\"content\\\":[{\\\"type\\\":0,\\\"text\\\":\\\"" + text + "\\\"}]}\"}", OrdinaryBean.class);
        OrdinaryUntils.getInstance().insert(bean);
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
