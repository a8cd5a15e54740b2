/*
 * Maps RemindBean objects to rows of the SQLite table REMIND_BEAN for greenDAO's AbstractDao,
 * which drives inserts, loads and updates through the hooks defined here. Properties fixes each
 * field's ordinal and column name, and createTable builds the table and a unique index on NOTE_ID.
 * The two bindValues overloads write an entity's 28 fields into statement parameters, and the
 * readEntity overloads read them back from a cursor. Everything depends on one shared order:
 * property ordinal N is column N in CREATE TABLE, bind index N + 1, and cursor column offset + N,
 * so any added or moved field must change every one of these places together.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.RemindBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_BEAN".
*/
public class RemindBeanDao extends AbstractDao<RemindBean, Long> {

    /**
     * Table name used by the greenDAO base class; the SQL strings in createTable and dropTable
     * spell the same name out literally, so a rename must touch them as well.
     */
    public static final String TABLENAME = "REMIND_BEAN";

    /**
     * Properties of entity RemindBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make this the key column "_id", read at cursor
         * offset + 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        public final static Property Team_id = new Property(4, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(5, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Theme = new Property(7, String.class, "theme", false, "THEME");
        public final static Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
        public final static Property Privacy = new Property(9, String.class, "privacy", false, "PRIVACY");
        public final static Property Top = new Property(10, String.class, "top", false, "TOP");
        public final static Property Display = new Property(11, String.class, "display", false, "DISPLAY");
        public final static Property Create_at = new Property(12, Long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(13, Long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(14, Long.class, "delete_at", false, "DELETE_AT");
        public final static Property Top_at = new Property(15, Long.class, "top_at", false, "TOP_AT");
        public final static Property Custom_theme = new Property(16, String.class, "custom_theme", false, "CUSTOM_THEME");
        /**
         * Declared with primitive long rather than Long, which is why its column is NOT NULL,
         * bindValues always binds it, and readEntity reads it without an isNull check; the same
         * holds for Local_at and Fold_at.
         */
        public final static Property Custom_bg_color = new Property(17, long.class, "custom_bg_color", false, "CUSTOM_BG_COLOR");
        public final static Property Custom_style = new Property(18, String.class, "custom_style", false, "CUSTOM_STYLE");
        public final static Property Local_at = new Property(19, long.class, "local_at", false, "LOCAL_AT");
        /**
         * Booleans have no SQLite type of their own, so this and the two standby booleans live in
         * NOT NULL INTEGER columns holding 1 or 0.
         */
        public final static Property Check = new Property(20, boolean.class, "check", false, "CHECK");
        public final static Property Standbyboolean1 = new Property(21, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(22, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        /**
         * The column name inserts an underscore before the digit-less camel-case split,
         * STANDBY_STRING1, so queries written by hand must use that spelling rather than the field
         * name.
         */
        public final static Property StandbyString1 = new Property(23, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(24, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property Parent_folder_id = new Property(25, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(26, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Fold_at = new Property(27, long.class, "fold_at", false, "FOLD_AT");
    }


    /**
     * Builds the DAO from its configuration alone, with no session attached.
     */
    public RemindBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class, which the session uses when it creates
     * its DAOs.
     */
    public RemindBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both statements, so with ifNotExists true neither the table nor the
        // index is recreated if it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns come out in property ordinal order, with NOT NULL only on the primitive-typed
        // fields; the unique index then created on NOTE_ID makes an insert fail when another row
        // already has the same non-null NOTE_ID, while SQLite still allows several rows whose
        // NOTE_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"USER_ID\" TEXT," + // 2: user_id
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"TEAM_ID\" TEXT," + // 4: team_id
                "\"TEAM_ROLE\" TEXT," + // 5: team_role
                "\"TITLE\" TEXT," + // 6: title
                "\"THEME\" TEXT," + // 7: theme
                "\"VISIBILITY\" TEXT," + // 8: visibility
                "\"PRIVACY\" TEXT," + // 9: privacy
                "\"TOP\" TEXT," + // 10: top
                "\"DISPLAY\" TEXT," + // 11: display
                "\"CREATE_AT\" INTEGER," + // 12: create_at
                "\"UPDATE_AT\" INTEGER," + // 13: update_at
                "\"DELETE_AT\" INTEGER," + // 14: delete_at
                "\"TOP_AT\" INTEGER," + // 15: top_at
                "\"CUSTOM_THEME\" TEXT," + // 16: custom_theme
                "\"CUSTOM_BG_COLOR\" INTEGER NOT NULL ," + // 17: custom_bg_color
                "\"CUSTOM_STYLE\" TEXT," + // 18: custom_style
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 19: local_at
                "\"CHECK\" INTEGER NOT NULL ," + // 20: check
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 21: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 22: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 23: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 24: standbyString2
                "\"PARENT_FOLDER_ID\" TEXT," + // 25: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 26: folder_id
                "\"FOLD_AT\" INTEGER NOT NULL );"); // 27: fold_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REMIND_BEAN_NOTE_ID ON \"REMIND_BEAN\"" +
                " (\"NOTE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; SQLite removes
        // the NOTE_ID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindBean entity) {
        // Statements may be reused across entities, so old parameters are cleared first; any
        // nullable field skipped below is then bound as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row is inserted with NULL in "_id" and SQLite's
        // AUTOINCREMENT picks the key, which updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable object field follows the same pattern: bind at ordinal + 1 when present,
        // otherwise leave NULL. note_id here is ordinal 1, so it goes to index 2.
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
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
 
        // Nullable timestamps use boxed Long, so a missing create_at is stored as NULL rather than
        // 0.
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(13, create_at);
        }
 
        Long update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(14, update_at);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(15, delete_at);
        }
 
        Long top_at = entity.getTop_at();
        if (top_at != null) {
            stmt.bindLong(16, top_at);
        }
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(17, custom_theme);
        }
        // Primitive field with no null check: it is always bound, matching the NOT NULL column at
        // ordinal 17, index 18.
        stmt.bindLong(18, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(19, custom_style);
        }
        stmt.bindLong(20, entity.getLocal_at());
        // A true value is stored as 1 and false as 0, for example check = true binds 1L at index
        // 21.
        stmt.bindLong(21, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(22, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(23, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(24, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(25, standbyString2);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(26, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(27, folder_id);
        }
        // Last parameter, index 28, for ordinal 27; the parameter count must stay equal to the
        // number of columns.
        stmt.bindLong(28, entity.getFold_at());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; the
     * indices and null handling must be kept identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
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
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(13, create_at);
        }
 
        Long update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(14, update_at);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(15, delete_at);
        }
 
        Long top_at = entity.getTop_at();
        if (top_at != null) {
            stmt.bindLong(16, top_at);
        }
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(17, custom_theme);
        }
        // Always bound, like every primitive-typed field, since the column rejects NULL.
        stmt.bindLong(18, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(19, custom_style);
        }
        stmt.bindLong(20, entity.getLocal_at());
        // Booleans become 1L or 0L here just as in the other overload.
        stmt.bindLong(21, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(22, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(23, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(24, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(25, standbyString2);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(26, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(27, folder_id);
        }
        // Final index 28 mirrors the other overload exactly.
        stmt.bindLong(28, entity.getFold_at());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, giving null for a NULL "_id" so callers
        // can tell a missing key from a real one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemindBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order and must match RemindBean's constructor parameter order.
        // The offset shifts every column, so for offset 5 the id is read from column 5 and fold_at
        // from column 32. Nullable columns become null via isNull, primitive ones are read
        // directly, and the three flags become true for any non-zero stored value.
        RemindBean entity = new RemindBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // team_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // theme
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // visibility
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // privacy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // top
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // display
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // create_at
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // update_at
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // delete_at
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // top_at
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // custom_theme
            cursor.getLong(offset + 17), // custom_bg_color
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // custom_style
            cursor.getLong(offset + 19), // local_at
            cursor.getShort(offset + 20) != 0, // check
            cursor.getShort(offset + 21) != 0, // standbyboolean1
            cursor.getShort(offset + 22) != 0, // standbyboolean2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // standbyString1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // standbyString2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // parent_folder_id
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // folder_id
            cursor.getLong(offset + 27) // fold_at
        );
        // The entity is freshly built, so it shares no state with any instance passed in earlier.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindBean entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including its id, using
        // the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeam_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_role(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTheme(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisibility(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrivacy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTop(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDisplay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_at(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpdate_at(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setDelete_at(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTop_at(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setCustom_theme(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No isNull check here because the column is NOT NULL for this primitive field.
        entity.setCustom_bg_color(cursor.getLong(offset + 17));
        entity.setCustom_style(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocal_at(cursor.getLong(offset + 19));
        // Any non-zero stored value reads as true, so a row holding 2 in CHECK still yields check
        // = true.
        entity.setCheck(cursor.getShort(offset + 20) != 0);
        entity.setStandbyboolean1(cursor.getShort(offset + 21) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 22) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStandbyString2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setParent_folder_id(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFolder_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFold_at(cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RemindBean entity, long rowId) {
        // After an insert the database row id becomes the entity's key; for example, if SQLite
        // assigns row 42, getId() afterwards returns 42 and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemindBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RemindBean entity) {
        // Reports whether an id is set; an entity loaded from the table, or inserted through this
        // DAO, has one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to issue UPDATE statements for this entity, so
        // changes to a loaded instance can be saved back.
        return true;
    }
    
}
