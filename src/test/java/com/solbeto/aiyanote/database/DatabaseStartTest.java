/*
 * Checks what the application's start leaves behind, running under Robolectric, which creates and
 * starts the manifest's Application before the test body runs. It expects two database files,
 * reads each session's table names from SQLite's own catalogue and requires every DAO's table
 * among them, then saves the same username twice to show the second save replaces the first. It
 * ends by reading the default preference values and the seven notification channels, each of which
 * must carry a sound.
 */
package com.solbeto.aiyanote.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.greendao.DaoSession;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The application's start: both databases open with every table, the default preferences and the
 * notification channels are in place.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStartTest {

    /**
     * Table names come from sqlite_master rather than from the DAOs themselves, so a DAO whose
     * table was never created shows up as missing; the cursor is closed before the set is
     * returned.
     */
    private static Set<String> tables(DaoSession session) {
        Set<String> names = new HashSet<>();
        Cursor c = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    @Test
    public void startOpensDatabasesAndWritesDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        BaseApplication base = (BaseApplication) app;

        // Both files are looked up by name in the app's database directory, so the check fails if
        // either database was opened under another name or never opened.
        assertTrue(app.getDatabasePath("aiyanoteText.db").exists());
        assertTrue(app.getDatabasePath("public_database.db").exists());
        for (DaoSession session : new DaoSession[]{base.getDaoSession(), base.getPublicDaoSession()}) {
            Set<String> names = tables(session);
            for (AbstractDao<?, ?> dao : session.getAllDaos()) {
                // The table name doubles as the assertion message, so a failure names the missing
                // table.
                assertTrue(dao.getTablename(), names.contains(dao.getTablename()));
            }
        }

        // A saved login lands in the public file and a second save under the same name replaces it.
        UserBean user = new UserBean();
        user.setUsername("reader");
        user.setPassword("one");
        UserUntils.getInstance().insert(user);
        UserBean again = new UserBean();
        again.setUsername("reader");
        again.setPassword("two");
        UserUntils.getInstance().insert(again);
        // Only the second password survives and the table holds one row, so a repeated insert
        // under the same username replaces rather than adds.
        assertEquals("two", UserUntils.getInstance().selectUser("reader").getPassword());
        assertEquals(1, base.getPublicDaoSession().getUserBeanDao().count());

        // Nothing in the test writes these keys, so the expected values must come from the start
        // itself.
        assertEquals("0000", SPUtil.getString(KeyUtil.user_id));
        assertEquals(0, SPUtil.getInt(KeyUtil.comm_listtype));
        assertEquals(2, SPUtil.getInt(KeyUtil.todo_listtype));
        assertEquals(2, SPUtil.getInt(KeyUtil.remind_listtype));
        assertEquals(2, SPUtil.getInt(KeyUtil.timeline_listtype));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String id : new String[]{"default", "daozhang", "dingding", "qiaomen", "shaosheng", "wanju", "xiaoxi"}) {
            // getNotificationChannel returns null for an unknown id, and the id is the message, so
            // a missing channel is reported by name.
            NotificationChannel channel = nm.getNotificationChannel(id);
            assertNotNull(id, channel);
            assertNotNull(id, channel.getSound());
        }
    }
}
