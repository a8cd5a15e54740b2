/*
 * Maps TimeLineBean objects to rows of the TIME_LINE_BEAN SQLite table for the greenDAO
 * AbstractDao base class, using Long row ids as keys. Column positions are fixed by the ordinals
 * in Properties. Writes bind field values into a prepared statement at ordinal plus one, and reads
 * take them back from a cursor at a caller-given offset plus the ordinal. createTable and
 * dropTable are static and run raw SQL, so they need no DAO instance. A column change has to be
 * made at the same position in Properties, createTable, both bindValues methods and both
 * readEntity methods, or values land in the wrong fields.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.TimeLineBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_LINE_BEAN".
*/
public class TimeLineBeanDao extends AbstractDao<TimeLineBean, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same name as literals
     * instead of reading this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "TIME_LINE_BEAN";

    /**
     * Properties of entity TimeLineBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag set to true; the column is named "_id", not "ID" like
         * the naming pattern of the other columns, and readKey reads it at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position in the CREATE TABLE statement and the cursor index
         * relative to offset; the matching bind index is one higher, so USER_ID at ordinal 1 binds
         * at index 2.
         */
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Note_id = new Property(2, String.class, "note_id", false, "NOTE_ID");
        public final static Property Team_id = new Property(3, String.class, "team_id", false, "TEAM_ID");
        public final static Property Server_id = new Property(4, String.class, "server_id", false, "SERVER_ID");
        public final static Property Team_role = new Property(5, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Theme = new Property(7, String.class, "theme", false, "THEME");
        public final static Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
        public final static Property Privacy = new Property(9, String.class, "privacy", false, "PRIVACY");
        public final static Property Top = new Property(10, String.class, "top", false, "TOP");
        public final static Property Display = new Property(11, String.class, "display", false, "DISPLAY");
        /**
         * Properties declared as long.class map to INTEGER NOT NULL columns and are always bound,
         * while String.class properties map to nullable TEXT columns.
         */
        public final static Property Create_at = new Property(12, long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(13, long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(14, long.class, "delete_at", false, "DELETE_AT");
        public final static Property Top_at = new Property(15, long.class, "top_at", false, "TOP_AT");
        public final static Property Custom_theme = new Property(16, String.class, "custom_theme", false, "CUSTOM_THEME");
        public final static Property Custom_bg_color = new Property(17, long.class, "custom_bg_color", false, "CUSTOM_BG_COLOR");
        public final static Property Custom_style = new Property(18, String.class, "custom_style", false, "CUSTOM_STYLE");
        /**
         * boolean properties are stored as INTEGER NOT NULL holding 1 or 0; the column name CHECK
         * is quoted in the DDL, so it can be used even though CHECK is an SQL keyword.
         */
        public final static Property Check = new Property(19, boolean.class, "check", false, "CHECK");
        public final static Property Standbyboolean1 = new Property(20, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(21, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        public final static Property StandbyString1 = new Property(22, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(23, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property Local_at = new Property(24, long.class, "local_at", false, "LOCAL_AT");
        public final static Property Parent_folder_id = new Property(25, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(26, String.class, "folder_id", false, "FOLDER_ID");
        /**
         * Ordinal 27 is the last column, so a full row spans cursor positions offset through
         * offset + 27.
         */
        public final static Property Fold_at = new Property(27, long.class, "fold_at", false, "FOLD_AT");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public TimeLineBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor but also hands the DaoSession to the base class.
     */
    public TimeLineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is applied to both the table and its index, so a repeated
        // call with ifNotExists true does not fail on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals; _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT means an insert with no bound id gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LINE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"NOTE_ID\" TEXT," + // 2: note_id
                "\"TEAM_ID\" TEXT," + // 3: team_id
                "\"SERVER_ID\" TEXT," + // 4: server_id
                "\"TEAM_ROLE\" TEXT," + // 5: team_role
                "\"TITLE\" TEXT," + // 6: title
                "\"THEME\" TEXT," + // 7: theme
                "\"VISIBILITY\" TEXT," + // 8: visibility
                "\"PRIVACY\" TEXT," + // 9: privacy
                "\"TOP\" TEXT," + // 10: top
                "\"DISPLAY\" TEXT," + // 11: display
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 12: create_at
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 13: update_at
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 14: delete_at
                "\"TOP_AT\" INTEGER NOT NULL ," + // 15: top_at
                "\"CUSTOM_THEME\" TEXT," + // 16: custom_theme
                "\"CUSTOM_BG_COLOR\" INTEGER NOT NULL ," + // 17: custom_bg_color
                "\"CUSTOM_STYLE\" TEXT," + // 18: custom_style
                "\"CHECK\" INTEGER NOT NULL ," + // 19: check
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 20: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 21: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 22: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 23: standbyString2
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 24: local_at
                "\"PARENT_FOLDER_ID\" TEXT," + // 25: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 26: folder_id
                "\"FOLD_AT\" INTEGER NOT NULL );"); // 27: fold_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TIME_LINE_BEAN_NOTE_ID ON \"TIME_LINE_BEAN\"" +
                " (\"NOTE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error; SQLite also drops the
        // unique NOTE_ID index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LINE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from an entity through the greenDAO DatabaseStatement
     * abstraction; the SQLiteStatement overload below must bind exactly the same values at the
     * same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeLineBean entity) {
        // Clears earlier parameters first because statements are reused; without it, a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the parameter stays NULL and SQLite assigns the row id on
        // insert; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        // NOTE_ID has a unique index, so inserting a second row with the same non-null note id
        // fails; SQLite allows any number of rows whose NOTE_ID is NULL.
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(3, note_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(4, team_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(5, server_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(8, theme);
        }
 
        String visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(9, visibility);
        }
 
        String privacy = entity.getPrivacy();
        if (privacy != null) {
            stmt.bindString(10, privacy);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(11, top);
        }
 
        String display = entity.getDisplay();
        if (display != null) {
            stmt.bindString(12, display);
        }
        // The four timestamps are primitive longs and are bound unconditionally, matching their
        // NOT NULL columns; bind indices 13 to 16 are ordinals 12 to 15 plus one.
        stmt.bindLong(13, entity.getCreate_at());
        stmt.bindLong(14, entity.getUpdate_at());
        stmt.bindLong(15, entity.getDelete_at());
        stmt.bindLong(16, entity.getTop_at());
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(17, custom_theme);
        }
        stmt.bindLong(18, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(19, custom_style);
        }
        // Booleans are encoded as 1L for true and 0L for false, which readEntity turns back with
        // getShort != 0.
        stmt.bindLong(20, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(21, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(22, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(23, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(24, standbyString2);
        }
        stmt.bindLong(25, entity.getLocal_at());
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(26, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(27, folder_id);
        }
        // Index 28 is the last placeholder, for ordinal 27; a statement with fewer columns would
        // reject this bind.
        stmt.bindLong(28, entity.getFold_at());
    }

    /**
     * Raw Android SQLiteStatement variant of bindValues; it repeats the DatabaseStatement version
     * line for line, and the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeLineBean entity) {
        // Cleared for the same reason as above: a reused statement would otherwise carry the
        // previous row's values into any parameter left unbound here.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets AUTOINCREMENT choose the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(3, note_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(4, team_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(5, server_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(8, theme);
        }
 
        String visibility = entity.getVisibility();
        if (visibility != null) {
            stmt.bindString(9, visibility);
        }
 
        String privacy = entity.getPrivacy();
        if (privacy != null) {
            stmt.bindString(10, privacy);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(11, top);
        }
 
        String display = entity.getDisplay();
        if (display != null) {
            stmt.bindString(12, display);
        }
        stmt.bindLong(13, entity.getCreate_at());
        stmt.bindLong(14, entity.getUpdate_at());
        stmt.bindLong(15, entity.getDelete_at());
        stmt.bindLong(16, entity.getTop_at());
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(17, custom_theme);
        }
        stmt.bindLong(18, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(19, custom_style);
        }
        // True becomes 1L and false 0L, so the stored column only ever holds those two values from
        // this path.
        stmt.bindLong(20, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(21, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(22, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(23, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(24, standbyString2);
        }
        stmt.bindLong(25, entity.getLocal_at());
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(26, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(27, folder_id);
        }
        // Final bind at index 28 for fold_at; after this every placeholder has either a value or
        // NULL from clearBindings.
        stmt.bindLong(28, entity.getFold_at());
    }

    /**
     * Reads only the key column at offset + 0, returning null when the cursor holds SQL NULL there
     * rather than the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeLineBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; offset lets the entity's columns start anywhere
        // in a wider row, so with offset 5 title is read at column 5 + 6 = 11. The argument order
        // must follow the TimeLineBean constructor's parameter order.
        TimeLineBean entity = new TimeLineBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // note_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // team_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // server_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // theme
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // visibility
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // privacy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // top
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // display
            cursor.getLong(offset + 12), // create_at
            cursor.getLong(offset + 13), // update_at
            cursor.getLong(offset + 14), // delete_at
            cursor.getLong(offset + 15), // top_at
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // custom_theme
            cursor.getLong(offset + 17), // custom_bg_color
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // custom_style
            cursor.getShort(offset + 19) != 0, // check
            cursor.getShort(offset + 20) != 0, // standbyboolean1
            cursor.getShort(offset + 21) != 0, // standbyboolean2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // standbyString1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // standbyString2
            cursor.getLong(offset + 24), // local_at
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // parent_folder_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // folder_id
            cursor.getLong(offset + 27) // fold_at
        );
        // Nullable TEXT columns and the id go through isNull so SQL NULL becomes Java null; the
        // INTEGER NOT NULL columns are read straight into primitives without that check.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row instead of allocating a new
     * one, using the same offsets and NULL handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, TimeLineBean entity, int offset) {
        // Resets the id as well, so the instance takes the key of the row being read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNote_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeam_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServer_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_role(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTheme(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisibility(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrivacy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTop(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDisplay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_at(cursor.getLong(offset + 12));
        entity.setUpdate_at(cursor.getLong(offset + 13));
        entity.setDelete_at(cursor.getLong(offset + 14));
        entity.setTop_at(cursor.getLong(offset + 15));
        entity.setCustom_theme(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCustom_bg_color(cursor.getLong(offset + 17));
        entity.setCustom_style(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A stored value other than 0 reads as true; 0 reads as false.
        entity.setCheck(cursor.getShort(offset + 19) != 0);
        entity.setStandbyboolean1(cursor.getShort(offset + 20) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 21) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStandbyString2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLocal_at(cursor.getLong(offset + 24));
        entity.setParent_folder_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFolder_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Last field at offset + 27, matching the last constructor argument above.
        entity.setFold_at(cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TimeLineBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so hasKey is true and later
        // updates target that row; the same value is returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeLineBean entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TimeLineBean entity) {
        // Unlike getKey, this reads the id straight from the entity, so the caller must pass a
        // non-null entity; it is true once an id is set by the caller, by an insert or by a read.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring instances changeable after creation, which the in-place
        // readEntity and updateKeyAfterInsert both depend on since they write into existing
        // objects.
        return true;
    }
    
}
