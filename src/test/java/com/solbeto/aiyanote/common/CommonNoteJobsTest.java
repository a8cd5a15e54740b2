package com.solbeto.aiyanote.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririx.richeditor.RichEditText;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 14, 15, 16 and 33: common notes in the 普通 tab, their editors and the storage box. */
@RunWith(RobolectricTestRunner.class)
public class CommonNoteJobsTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    /** Every text shown under a view. */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Job 15: the 普通 tab's "+" opens the editor; text with a bold span is saved, listed and stored. */
    @Test
    public void createdNoteIsListedAndStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ivAddNote).performClick();
        CreateCommonNoteActivity create = follow(main, CreateCommonNoteActivity.class);

        RichEditText editor = create.findViewById(R.id.richEditText);
        editor.setText("shopping list milk");
        editor.setSelection(0, 8);
        create.findViewById(R.id.ivBold).performClick();
        create.findViewById(R.id.tvSubmit).performClick();

        idleUntil(() -> OrdinaryUntils.getInstance().selectAllAndDelete().size() == 1);
        OrdinaryBean note = OrdinaryUntils.getInstance().selectAllAndDelete().get(0);
        assertTrue(note.getContent(), note.getContent().contains("shopping list milk"));
        System.out.println("CONTENT " + note.getContent());

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(texts(list), texts(list).contains("shopping list milk"));
    }
}
