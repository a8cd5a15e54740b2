package com.solbeto.aiyanote.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Personal notes of the four types go through the note helper as the screens hand them
 * over, logged out and with no server, and the free account's note limit.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteOperationHelperTest {

    /** Every callback a local operation must end in; an error fails the test. */
    private static final class Done implements NoteOperationHelper.ObjectCallBack, NoteOperationHelper.UpdateNoteCallBack,
            NoteOperationHelper.UpdateTimeLineChunkCallBack, NoteOperationHelper.BathNoteCallBack,
            NoteOperationHelper.CopyCallBack, NoteOperationHelper.UpdateCallBack, NoteOperationHelper.CommonCallBack {
        /**
         * Every finishing callback increments this, so a test can require exactly one finish from
         * a single helper call.
         */
        int calls;

        /**
         * The typed overloads below all forward here, so the unReflesh check covers every
         * operation that reports the flag.
         */
        @Override
        public void onFinish(Object object, boolean unReflesh) {
            assertFalse("logged out, nothing reaches a server", unReflesh);
            calls++;
        }

        @Override
        public void onFinish(TimeLineModeBean chunk, boolean unReflesh) {
            onFinish((Object) chunk, unReflesh);
        }

        @Override
        public void onFinish(List<Object> notes, boolean unReflesh) {
            onFinish((Object) notes, unReflesh);
        }

        @Override
        public void onFinish(OrdinaryBean note) {
            calls++;
        }

        @Override
        public void onFinish(OrdinaryBean note, boolean unReflesh) {
            onFinish((Object) note, unReflesh);
        }

        @Override
        public void onDelete() {
            // Thrown from inside the helper call, so the test fails at the very edit that produced
            // the delete callback.
            throw new AssertionError("edit taken for a delete");
        }

        @Override
        public void onError(String msg) {
            // Throwing instead of recording puts the helper's error message on the failing stack
            // at the call that produced it.
            throw new AssertionError(msg);
        }
    }

    private static String id() {
        // A fresh random UUID for each note and chunk keeps rows from different tests and loop
        // iterations from colliding.
        return UUID.randomUUID().toString();
    }

    private static String content(String text) {
        // Builds the editor's JSON body with a single text block of type 0; the text is pasted in
        // unescaped, so callers pass plain words without quotes or backslashes.
        return "{\"version\":\"101\",\"content\":[{\"type\":0,\"text\":\"" + text + "\"}]}";
    }

    /** A common note as the create screen hands it to the helper. */
    private static OrdinaryBean createCommon(String text) {
        // Every text field is set to an empty string or an on/off value rather than left null; the
        // empty server_id is what leaves the note never uploaded.
        OrdinaryBean bean = new OrdinaryBean();
        bean.setNote_id(id());
        bean.setServer_id("");
        bean.setTeam_id("");
        bean.setFolder_id("");
        bean.setParent_folder_id("");
        bean.setTop("off");
        bean.setPrivacy("off");
        bean.setVisibility("on");
        bean.setDisplay("combination");
        bean.setTheme("theme1");
        bean.setTitle("");
        bean.setContent(content(text));
        bean.setCreate_at(System.currentTimeMillis());
        bean.setUpdate_at(System.currentTimeMillis());
        Done done = new Done();
        // The helper must have finished exactly once before returning; the row is then read back
        // by note id, so callers work with what was stored rather than the bean they built.
        NoteOperationHelper.getInstance().createCommonNote(bean, done);
        assertEquals(1, done.calls);
        return OrdinaryUntils.getInstance().selectNoteId(bean.getNote_id());
    }

    /** The todo, reminder and timeline notes are stored by their list's "+" before items are added. */
    private static StandBysBean todoNote() {
        StandBysBean note = new StandBysBean();
        note.setNote_id(id());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        note.setPrivacy("off");
        note.setVisibility("on");
        note.setTheme("theme1");
        note.setTitle("todos");
        // Stored directly, bypassing the helper, so the container row exists before any item under
        // its note_id reaches the helper.
        StandByUntils.getInstance().insert(note);
        return note;
    }

    private static RemindBean remindNote() {
        RemindBean note = new RemindBean();
        note.setNote_id(id());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        note.setPrivacy("off");
        note.setTheme("theme1");
        note.setTitle("reminders");
        RemindUntils.getInstance().insert(note);
        return note;
    }

    private static TimeLineBean timelineNote() {
        TimeLineBean note = new TimeLineBean();
        note.setNote_id(id());
        note.setServer_id("");
        note.setTeam_id("");
        note.setFolder_id("");
        note.setParent_folder_id("");
        note.setTop("off");
        note.setPrivacy("off");
        note.setTheme("theme1");
        note.setTitle("trip");
        TimeLineUntils.getInstance().insert(note);
        return note;
    }

    private static Calendar tomorrow() {
        // Times are set one day ahead so reminders stay in the future whenever the test runs.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        return c;
    }

    @Test
    public void commonNoteIsStoredEditedAndRemoved() {
        OrdinaryBean stored = createCommon("first words");
        assertTrue(stored.getContent().contains("first words"));

        // Editing a clone keeps the stored bean unchanged, so the new and old beans handed to the
        // update differ.
        OrdinaryBean edited = stored.clone();
        edited.setContent(content("second words"));
        NoteOperationHelper.getInstance().updateCommonNote(edited, stored, true, new Done());
        assertTrue(OrdinaryUntils.getInstance().selectNoteId(stored.getNote_id()).getContent().contains("second words"));

        // Never uploaded, so the row goes rather than waiting for a synced delete.
        Done deleted = new Done();
        NoteOperationHelper.getInstance().deleteCommonNote(edited, deleted);
        assertEquals(1, deleted.calls);
        assertNull(OrdinaryUntils.getInstance().selectNoteId(stored.getNote_id()));
    }

    @Test
    public void todoNoteAndItemAreStoredEditedAndRemoved() {
        StandBysBean note = todoNote();
        StandBysChildBean item = new StandBysChildBean();
        item.setNote_id(note.getNote_id());
        item.setTeam_id("");
        item.setChunk_id(id());
        item.setTop("off");
        item.setDone("off");
        item.setClosed("off");
        item.setConstant("off");
        item.setPriority("nuni");
        item.setNotify_sms("off");
        item.setNotify_user_ids("");
        item.setDoer_id("");
        item.setContent(content("buy milk"));
        NoteOperationHelper.getInstance().todo_chunk_create(item, new Done());
        StandBysChildBean stored = StandByChildUntils.getInstance().selectChunkId(item.getChunk_id());
        assertTrue(stored.getContent().contains("buy milk"));

        StandBysChildBean edited = stored.clone();
        edited.setContent(content("buy bread"));
        // Changing the priority from nuni to ui alongside the text shows the modify writes more
        // than the content column.
        edited.setPriority("ui");
        NoteOperationHelper.getInstance().todo_chunk_modify(edited, stored, true, new Done());
        stored = StandByChildUntils.getInstance().selectChunkId(item.getChunk_id());
        assertTrue(stored.getContent().contains("buy bread"));
        assertEquals("ui", stored.getPriority());

        Done deleted = new Done();
        NoteOperationHelper.getInstance().note_delete(note.getTeam_id(), note, deleted);
        assertEquals(1, deleted.calls);
        assertNull(StandByUntils.getInstance().selectNoteId(note.getNote_id(), ""));
        assertNull(StandByChildUntils.getInstance().selectChunkId(item.getChunk_id()));
    }

    @Test
    public void reminderNoteAndItemAreStoredEditedAndRemoved() {
        RemindBean note = remindNote();
        Calendar at = tomorrow();
        RemindChildBean item = new RemindChildBean();
        item.setNote_id(note.getNote_id());
        item.setTeam_id("");
        item.setChunk_id(id());
        item.setTop("off");
        item.setContent(content("call mum"));
        item.setRemind_pattern("once");
        item.setRemind_sms("off");
        item.setRemind_desktop_popup("on");
        item.setRemind_mobile_popup("on");
        item.setRemind_year(at.get(Calendar.YEAR));
        // Calendar months run from 0, so the +1 stores a 1-based month.
        item.setRemind_month(at.get(Calendar.MONTH) + 1);
        item.setRemind_day(at.get(Calendar.DAY_OF_MONTH));
        item.setRemind_hour(9);
        item.setRemind_minute(0);
        NoteOperationHelper.getInstance().remind_chunk_create(item, new Done());
        RemindChildBean stored = RemindChildUntils.getInstance().selectChunkId(item.getChunk_id());
        assertTrue(stored.getContent().contains("call mum"));

        RemindChildBean edited = stored.clone();
        edited.setContent(content("call dad"));
        // Moving the hour from 9 to 18 shows the time fields are rewritten, not only the text.
        edited.setRemind_hour(18);
        NoteOperationHelper.getInstance().remind_chunk_modify(edited, stored, true, new Done());
        stored = RemindChildUntils.getInstance().selectChunkId(item.getChunk_id());
        assertTrue(stored.getContent().contains("call dad"));
        assertEquals(18, stored.getRemind_hour());

        Done deleted = new Done();
        NoteOperationHelper.getInstance().note_delete(note.getTeam_id(), note, deleted);
        assertEquals(1, deleted.calls);
        assertNull(RemindUntils.getInstance().selectNoteId(note.getNote_id()));
        assertNull(RemindChildUntils.getInstance().selectChunkId(item.getChunk_id()));
    }

    @Test
    public void timelineNoteAndEntryAreStoredEditedAndRemoved() {
        TimeLineBean note = timelineNote();
        Calendar at = tomorrow();
        TimeLineModeBean entry = new TimeLineModeBean();
        entry.setNote_id(note.getNote_id());
        entry.setTeam_id("");
        entry.setChunk_id(id());
        entry.setRemind_year(at.get(Calendar.YEAR));
        entry.setRemind_month(at.get(Calendar.MONTH) + 1);
        entry.setRemind_day(at.get(Calendar.DAY_OF_MONTH));
        entry.setRemind_hour(9);
        entry.setRemind_minute(0);
        entry.setContent(content("leave home"));
        entry.setRemind_user_ids("");
        entry.setRemind_mobile_popup("off");
        entry.setRemind_desktop_popup("off");
        entry.setRemind_sms("off");
        entry.setPriority("nuni");
        NoteOperationHelper.getInstance().timeline_chunk_create(entry, new Done());
        TimeLineModeBean stored = TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id());
        assertTrue(stored.getContent().contains("leave home"));

        TimeLineModeBean edited = stored.clone();
        edited.setContent(content("reach the station"));
        // Only the content changes in this edit, so only the text is checked afterwards.
        NoteOperationHelper.getInstance().timeline_chunk_modify(edited, stored, true, new Done());
        assertTrue(TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id()).getContent().contains("reach the station"));

        Done deleted = new Done();
        NoteOperationHelper.getInstance().note_delete(note.getTeam_id(), note, deleted);
        assertEquals(1, deleted.calls);
        assertNull(TimeLineUntils.getInstance().selectNoteId(note.getNote_id()));
        assertNull(TimeLineChildUntils.getInstance().selectChunkId(entry.getChunk_id()));
    }

    /**
     * The create screens refuse a new note when RoleCheckUtil.isFree() and getNoteSize() >= 10;
     * notes of all four types count. Deleting one from the list frees a place again.
     */
    @Test
    public void tenNotesOfAFreeUserStopTheEleventh() {
        List<Object> common = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            common.add(createCommon("note " + i));
        }
        todoNote();
        remindNote();
        timelineNote();

        // With nobody logged in the account counts as free, which the limit depends on.
        assertTrue(RoleCheckUtil.isFree());
        assertEquals(10, RoleCheckUtil.getNoteSize());

        Done deleted = new Done();
        // subList(0, 1) hands over only the first common note, with an empty team id and the
        // common_note type, so the count must fall from 10 to 9 with one finish.
        NoteOperationHelper.getInstance().notes_delete("", "common_note", common.subList(0, 1), deleted);
        assertEquals(1, deleted.calls);
        assertEquals(9, RoleCheckUtil.getNoteSize());
        // A note that never reached the server leaves no row behind for sync to send.
        assertNull(OrdinaryUntils.getInstance().selectNoteId(((OrdinaryBean) common.get(0)).getNote_id()));
    }
}
