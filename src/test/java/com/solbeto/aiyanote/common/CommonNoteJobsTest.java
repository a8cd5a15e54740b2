/*
 * Drives common notes through MainActivity's 普通 tab, the create and update editors and the storage
 * box. Each check covers both the rows in the OrdinaryUntils table and what the lists show. Every
 * test first rebinds the table helpers' static DAOs to its own database, seeds notes through
 * newNote where needed, opens screens from MainActivity and follows the activity a click starts.
 * Saves are awaited with idleUntil until the table holds the expected row, then the looper is
 * idled once more before a list is read.
 */
package com.solbeto.aiyanote.common;

import static com.solbeto.aiyanote.AppTestSupport.follow;
import static com.solbeto.aiyanote.AppTestSupport.idle;
import static com.solbeto.aiyanote.AppTestSupport.idleUntil;
import static com.solbeto.aiyanote.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elririx.richeditor.RichEditText;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.StorageBoxActivity;
import com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.MD5Utils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Common notes in the 普通 tab, their editors and the storage box. */
@RunWith(RobolectricTestRunner.class)
public class CommonNoteJobsTest {

    /** The table helpers keep their DAO in static fields; each test's application has a new database. */
    @Before
    public void useThisTestsDatabase() {
        // initDao is run for every helper the screens here use, so none keeps a DAO of an earlier
        // test's database.
        OrdinaryUntils.initDao();
        StandByUntils.initDao();
        RemindUntils.initDao();
        TimeLineUntils.initDao();
        OperatingRecordUntils.initDao();
        FolderBeanUntils.initDao();
        DraftNoteUtils.initDao();
    }

    /** The 普通 tab's "+" opens the editor; text with a bold span is saved, listed and stored. */
    @Test
    public void createdNoteIsListedAndStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ivAddNote).performClick();
        // The editor is the activity the click started, obtained through follow.
        CreateCommonNoteActivity create = follow(main, CreateCommonNoteActivity.class);

        RichEditText editor = create.findViewById(R.id.richEditText);
        editor.setText("shopping list milk");
        // Characters 0 to 8 are "shopping", so only that word is made bold.
        editor.setSelection(0, 8);
        create.findViewById(R.id.ivBold).performClick();
        create.findViewById(R.id.tvSubmit).performClick();

        // Waits until exactly one row is stored before reading it.
        idleUntil(() -> OrdinaryUntils.getInstance().selectAllAndDelete().size() == 1);
        OrdinaryBean note = OrdinaryUntils.getInstance().selectAllAndDelete().get(0);
        // The content JSON stores the text as runs split where the bold span ends: "shopping" with
        // bold 1, then " list milk" with bold 0.
        JSONArray runs = JSON.parseObject(note.getContent()).getJSONArray("content");
        assertEquals("shopping", runs.getJSONObject(0).getString("text"));
        assertEquals(1, runs.getJSONObject(0).getIntValue("bold"));
        assertEquals(" list milk", runs.getJSONObject(1).getString("text"));
        assertEquals(0, runs.getJSONObject(1).getIntValue("bold"));

        // The list refreshes through posted work, so the main looper is idled before its text is
        // read.
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list's texts serve as the failure message, so a miss shows what was listed.
        assertTrue(texts(list), texts(list).contains("shopping list milk"));
    }

    /** The editor's 图片: a PNG picked in the system picker is inserted into the note and stored with it. */
    @Test
    public void pickedPictureIsStoredWithTheNote() throws Exception {
        // Granting the media read permissions up front lets 图片 go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ivAddNote).performClick();
        CreateCommonNoteActivity create = follow(main, CreateCommonNoteActivity.class);
        create.findViewById(R.id.tvAddImg).performClick();
        idle();
        // The picker is started for a result, and the action it asks for must be
        // ACTION_GET_CONTENT.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = new File(create.getCacheDir(), "photo.png");
        // A 40 by 30 PNG is written into the cache directory and returned as the picker's choice.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The result carries a content URI from the app's FileProvider authority.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(create, "com.solbeto.aiyanote.fileprovider", png)));
        idle();
        create.findViewById(R.id.tvSubmit).performClick();

        idleUntil(() -> OrdinaryUntils.getInstance().selectAllAndDelete().size() == 1);
        JSONObject image = JSON.parseObject(OrdinaryUntils.getInstance().selectAllAndDelete().get(0).getContent()).getJSONArray("content").getJSONObject(0);
        assertEquals(1, image.getIntValue("type"));
        // The image is stored in KeyUtil.appFile under MD5Utils.getFileMD5 of the file plus
        // ".png"; the run that refers to it has type 1, while the text runs built in newNote have
        // type 0.
        assertEquals(MD5Utils.getFileMD5(png) + ".png", image.getString("filepath"));
        assertTrue(new File(KeyUtil.appFile, image.getString("filepath")).exists());
    }

    /** A note stored through the note helper, as the editor's save hands it over. */
    private static OrdinaryBean newNote(String text) {
        // Every field is filled, with visibility "on" and no folder or team. The note goes through
        // createCommonNote with a callback that does nothing, and the stored row is read back by
        // its random note id. The text is put into the JSON unescaped.
        OrdinaryBean bean = new OrdinaryBean();
        bean.setNote_id(UUID.randomUUID().toString());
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
        bean.setContent("{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}");
        bean.setDelete_at(0L);
        bean.setCreate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setUpdate_at(SystemUtil.getlongcurrentTimeMillis());
        bean.setLocal_at(SystemUtil.getlongcurrentTimeMillis());
        NoteOperationHelper.getInstance().createCommonNote(bean, (note, unReflesh) -> { });
        return OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
    }

    /** A tap on the listed note opens its editor; the changed text is stored and listed. */
    @Test
    public void editedNoteShowsTheChange() throws Exception {
        OrdinaryBean note = newNote("old words");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Clicks the text view of the first row, the only note in the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text).performClick();
        UpdateCommonNoteActivity update = follow(main, UpdateCommonNoteActivity.class);

        RichEditText editor = update.findViewById(R.id.richEditText);
        // The editor loads the note after it opens, so the text is replaced only once the old
        // words appear.
        idleUntil(() -> editor.getText().toString().contains("old words"));
        editor.setText("new words");
        update.findViewById(R.id.tvSubmit).performClick();

        // Waits on the same note id, then checks that only one row exists, so the edit changed the
        // note instead of adding another.
        idleUntil(() -> OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getContent().contains("new words"));
        assertEquals(1, OrdinaryUntils.getInstance().selectAllAndDelete().size());
        idle();
        assertTrue(texts(list), texts(list).contains("new words"));
    }

    /** The side bar opens the storage box, which lists a hidden note; its switch shows it again. */
    @Test
    public void storageBoxShowsHiddenNote() throws Exception {
        OrdinaryBean note = newNote("hidden words");
        List<Object> hide = new ArrayList<>();
        hide.add(note);
        // Sets this one note's visibility to "off" through the helper; a reported error fails the
        // test from inside the callback.
        NoteOperationHelper.getInstance().notes_visibility("", "off", "common_note", hide, new NoteOperationHelper.BathNoteCallBack() {
            @Override
            public void onFinish(List<Object> list, boolean isSync) {
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });

        // The hidden note is no longer returned by this query.
        assertTrue(OrdinaryUntils.getInstance().selectAllAndDelete().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // tvNoteMenu opens the side bar that holds the storage box entry.
        main.findViewById(R.id.tvNoteMenu).performClick();
        idle();
        main.findViewById(R.id.tvStorageBox).performClick();
        StorageBoxActivity box = follow(main, StorageBoxActivity.class);

        RecyclerView notes = box.findViewById(R.id.rvNotes);
        assertEquals(1, notes.getAdapter().getItemCount());
        assertTrue(texts(notes), texts(notes).contains("hidden"));

        ((SwitchButton) notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sbVisibility)).toggle();
        idle();
        assertEquals("on", OrdinaryUntils.getInstance().selectNoteId(note.getNote_id()).getVisibility());
        assertEquals(0, notes.getAdapter().getItemCount());
    }

    /** With ten notes a free user's "+" shows the VIP dialog and opens no editor. */
    @Test
    public void eleventhNoteOfFreeUserShowsVipDialog() {
        // Ten notes reach a free user's limit, so the next "+" must be refused.
        for (int i = 0; i < 10; i++) {
            newNote("note " + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ivAddNote).performClick();
        idle();

        // No activity was started, and the showing dialog contains the text of the VIP string
        // resource.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.vip_expire_copy_or_move_note_string)));
        // The refusal stores nothing, so there are still ten rows.
        assertEquals(10, OrdinaryUntils.getInstance().selectAllAndDelete().size());
    }
}
