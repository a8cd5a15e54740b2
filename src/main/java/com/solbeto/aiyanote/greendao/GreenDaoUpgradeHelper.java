/*
 * Upgrade path that keeps user data: onUpgrade first creates any absent tables, then, for each DAO
 * of a fresh session, compares the table's live columns with the DAO's properties and adds the
 * missing ones. Columns are only ever added; none are removed, renamed or retyped.
 */
package com.solbeto.aiyanote.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * Opens a database file of the app's schema. On a schema upgrade the rows stay: tables that are
 * missing are created (with their indexes), and columns a table lacks are added to it.
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreenDaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " keeping data");
        // This runs before the column pass, so every table the loop inspects exists; tables
        // created here already have all their columns and get no ALTER.
        DaoMaster.createAllTables(db, true);
        for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
            addMissingColumns(db, dao.getTablename(), dao.getProperties());
        }
    }

    private static void addMissingColumns(Database db, String table, Property[] properties) {
        Set<String> columns = new HashSet<>();
        // table_info returns one row per column, and its name field is collected into the set.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        for (Property property : properties) {
            if (columns.contains(property.columnName)) {
                continue;
            }
            // Only strings become TEXT; Long, long and boolean all map to INTEGER, as in the DAOs'
            // createTable.
            String type = property.type == String.class ? "TEXT" : "INTEGER";
            // Primitive fields map to NOT NULL columns; existing rows get 0 (false) there.
            String notNull = property.type.isPrimitive() ? " NOT NULL DEFAULT 0" : "";
            db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + property.columnName + "\" " + type + notNull);
        }
    }
}
