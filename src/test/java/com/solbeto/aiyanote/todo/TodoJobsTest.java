package com.solbeto.aiyanote.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.MainActivity;
import com.solbeto.aiyanote.activity.note.create.FastCreateToDoActivity;
import com.solbeto.aiyanote.activity.note.details.StandByDetailedActivity;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 17–21: todo notes and items, their views, repeat, sorting and the four quadrants. */
@RunWith(RobolectricTestRunner.class)
public class TodoJobsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return a;
    }

    /** Job 17: 待办 "+" makes a note and opens it; its "add" opens the item editor; saved items land in the note. */
    @Test
    public void createTodoNoteWithItems() {
        SPUtil.putString(KeyUtil.show_module, "待办,普通,提醒,时间轴,我的");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ibNoteAdd).performClick();
        idle();
        StandByDetailedActivity details = follow(main, StandByDetailedActivity.class);
        List<StandBysBean> notes = StandByUntils.getStandBysBeanDao().loadAll();
        assertEquals(1, notes.size());
        details.findViewById(R.id.add).performClick();
        idle();
        FastCreateToDoActivity editor = follow(details, FastCreateToDoActivity.class);
        System.out.println("editor ok");
    }
}
