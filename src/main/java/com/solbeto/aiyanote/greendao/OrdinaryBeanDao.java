/*
 * Maps OrdinaryBean objects to rows of one SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads or deletes. The Properties ordinals, the
 * column order in createTable, the bind indices in both bindValues overloads and the cursor
 * positions in both readEntity methods all follow one numbering. Column k is bound at parameter
 * k+1 and read at cursor position offset+k. Any change to a field must be made in all of these
 * places at once, or values will land in the wrong columns. Inserts assign the row id, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.OrdinaryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDINARY_BEAN".
*/
public class OrdinaryBeanDao extends AbstractDao<OrdinaryBean, Long> {

    /**
     * greenDAO uses this name in the SQL it builds for queries. It must match the quoted name used
     * in createTable and dropTable.
     */
    public static final String TABLENAME = "ORDINARY_BEAN";

    /**
     * Properties of entity OrdinaryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor position read by
         * readKey and readEntity. "_id" is the primary key, and its boxed Long type lets it be
         * null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This column carries a unique index, created in createTable, so two rows with the same
         * non-null note_id cannot both be inserted.
         */
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        public final static Property Server_id = new Property(2, String.class, "server_id", false, "SERVER_ID");
        public final static Property Team_id = new Property(3, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(4, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Theme = new Property(7, String.class, "theme", false, "THEME");
        public final static Property Visibility = new Property(8, String.class, "visibility", false, "VISIBILITY");
        public final static Property Privacy = new Property(9, String.class, "privacy", false, "PRIVACY");
        public final static Property Top = new Property(10, String.class, "top", false, "TOP");
        public final static Property Display = new Property(11, String.class, "display", false, "DISPLAY");
        /**
         * Properties typed as primitive long map to INTEGER NOT NULL columns. They are bound
         * without a null check and read without isNull.
         */
        public final static Property Create_at = new Property(12, long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(13, long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(14, long.class, "delete_at", false, "DELETE_AT");
        public final static Property Top_at = new Property(15, long.class, "top_at", false, "TOP_AT");
        public final static Property Type = new Property(16, String.class, "type", false, "TYPE");
        public final static Property Custom_theme = new Property(17, String.class, "custom_theme", false, "CUSTOM_THEME");
        public final static Property Custom_bg_color = new Property(18, long.class, "custom_bg_color", false, "CUSTOM_BG_COLOR");
        public final static Property Custom_style = new Property(19, String.class, "custom_style", false, "CUSTOM_STYLE");
        public final static Property Local_at = new Property(20, long.class, "local_at", false, "LOCAL_AT");
        /**
         * Booleans are stored as INTEGER NOT NULL, written as 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property Check = new Property(21, boolean.class, "check", false, "CHECK");
        public final static Property Standbyboolean1 = new Property(22, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(23, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        public final static Property StandbyString1 = new Property(24, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(25, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property User_id = new Property(26, String.class, "user_id", false, "USER_ID");
        public final static Property Parent_folder_id = new Property(27, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(28, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Fold_at = new Property(29, long.class, "fold_at", false, "FOLD_AT");
        /**
         * This is the last ordinal, 30, so the table has 31 columns and the bind methods use
         * parameters 1 to 31.
         */
        public final static Property Content_text = new Property(30, String.class, "content_text", false, "CONTENT_TEXT");
    }


    /**
     * Builds the DAO without a session; the table and property details come from the DaoConfig.
     */
    public OrdinaryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also receives the owning DaoSession, which AbstractDao keeps for session-level
     * features such as identity scope.
     */
    public OrdinaryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so calling with ifNotExists
        // true on an existing schema succeeds for both statements. With false, the first statement
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions that readEntity reads by ordinal. Primitive
        // fields get NOT NULL, while nullable String fields and the key do not. AUTOINCREMENT on
        // _id means rows inserted with a null id get a new, never-reused rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDINARY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"SERVER_ID\" TEXT," + // 2: server_id
                "\"TEAM_ID\" TEXT," + // 3: team_id
                "\"TEAM_ROLE\" TEXT," + // 4: team_role
                "\"TITLE\" TEXT," + // 5: title
                "\"CONTENT\" TEXT," + // 6: content
                "\"THEME\" TEXT," + // 7: theme
                "\"VISIBILITY\" TEXT," + // 8: visibility
                "\"PRIVACY\" TEXT," + // 9: privacy
                "\"TOP\" TEXT," + // 10: top
                "\"DISPLAY\" TEXT," + // 11: display
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 12: create_at
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 13: update_at
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 14: delete_at
                "\"TOP_AT\" INTEGER NOT NULL ," + // 15: top_at
                "\"TYPE\" TEXT," + // 16: type
                "\"CUSTOM_THEME\" TEXT," + // 17: custom_theme
                "\"CUSTOM_BG_COLOR\" INTEGER NOT NULL ," + // 18: custom_bg_color
                "\"CUSTOM_STYLE\" TEXT," + // 19: custom_style
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 20: local_at
                "\"CHECK\" INTEGER NOT NULL ," + // 21: check
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 22: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 23: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 24: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 25: standbyString2
                "\"USER_ID\" TEXT," + // 26: user_id
                "\"PARENT_FOLDER_ID\" TEXT," + // 27: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 28: folder_id
                "\"FOLD_AT\" INTEGER NOT NULL ," + // 29: fold_at
                "\"CONTENT_TEXT\" TEXT);"); // 30: content_text
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ORDINARY_BEAN_NOTE_ID ON \"ORDINARY_BEAN\"" +
                " (\"NOTE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes with it, so IDX_ORDINARY_BEAN_NOTE_ID needs no separate
        // statement. With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDINARY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrdinaryBean entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value. After clearing,
        // unbound parameters are NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new rowid on insert. A set id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter indices are 1-based, so each index is the Properties ordinal plus one; for
        // example, note_id has ordinal 1 and binds to parameter 2.
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(3, server_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(4, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(5, team_role);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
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
        // These primitive longs are bound without a null check, which keeps their NOT NULL columns
        // always filled; a value of 0 is stored as 0.
        stmt.bindLong(13, entity.getCreate_at());
        stmt.bindLong(14, entity.getUpdate_at());
        stmt.bindLong(15, entity.getDelete_at());
        stmt.bindLong(16, entity.getTop_at());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(18, custom_theme);
        }
        // The background color is stored as a plain long in a NOT NULL column.
        stmt.bindLong(19, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(20, custom_style);
        }
        stmt.bindLong(21, entity.getLocal_at());
        // Booleans become 1L or 0L to match the INTEGER columns; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(22, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(23, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(24, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(25, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(26, standbyString2);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(27, user_id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(28, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(29, folder_id);
        }
        // fold_at has ordinal 29, so it binds to parameter 30.
        stmt.bindLong(30, entity.getFold_at());
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            // content_text is the last column (ordinal 30), so it binds to the highest parameter,
            // 31.
            stmt.bindString(31, content_text);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android SQLiteStatement. Both bodies must
     * stay identical, because the one used depends on the statement type greenDAO holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrdinaryBean entity) {
        // Same reason as the other overload: leftover bindings would leak into null fields of this
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(3, server_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(4, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(5, team_role);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        String custom_theme = entity.getCustom_theme();
        if (custom_theme != null) {
            stmt.bindString(18, custom_theme);
        }
        stmt.bindLong(19, entity.getCustom_bg_color());
 
        String custom_style = entity.getCustom_style();
        if (custom_style != null) {
            stmt.bindString(20, custom_style);
        }
        // check, standbyboolean1 and standbyboolean2 use parameters 22 to 24, one above their
        // ordinals 21 to 23.
        stmt.bindLong(21, entity.getLocal_at());
        stmt.bindLong(22, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(23, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(24, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(25, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(26, standbyString2);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(27, user_id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(28, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(29, folder_id);
        }
        stmt.bindLong(30, entity.getFold_at());
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            stmt.bindString(31, content_text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is 0 for a plain
        // query. With offset 5, for example, the key is read from column 5. A NULL key returns
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrdinaryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the OrdinaryBean constructor order, which matches the ordinals.
        // Nullable columns are checked with isNull so NULL becomes null, not an empty or zero
        // value. Primitive columns are read directly, and booleans come from getShort compared
        // with 0. With offset 5, content_text is read from column 35.
        OrdinaryBean entity = new OrdinaryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // server_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // team_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // team_role
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // theme
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // visibility
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // privacy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // top
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // display
            cursor.getLong(offset + 12), // create_at
            cursor.getLong(offset + 13), // update_at
            cursor.getLong(offset + 14), // delete_at
            cursor.getLong(offset + 15), // top_at
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // custom_theme
            cursor.getLong(offset + 18), // custom_bg_color
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // custom_style
            cursor.getLong(offset + 20), // local_at
            cursor.getShort(offset + 21) != 0, // check
            cursor.getShort(offset + 22) != 0, // standbyboolean1
            cursor.getShort(offset + 23) != 0, // standbyboolean2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // standbyString1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // standbyString2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_id
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // parent_folder_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // folder_id
            cursor.getLong(offset + 29), // fold_at
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // content_text
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrdinaryBean entity, int offset) {
        // Fills an existing instance in place instead of creating one, using the same
        // position-to-field mapping as the constructor-based readEntity. Every field is
        // overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServer_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeam_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeam_role(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTheme(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVisibility(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrivacy(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTop(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDisplay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreate_at(cursor.getLong(offset + 12));
        entity.setUpdate_at(cursor.getLong(offset + 13));
        entity.setDelete_at(cursor.getLong(offset + 14));
        entity.setTop_at(cursor.getLong(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCustom_theme(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCustom_bg_color(cursor.getLong(offset + 18));
        entity.setCustom_style(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocal_at(cursor.getLong(offset + 20));
        // A stored 1 becomes true and 0 becomes false. Any other non-zero value also reads as
        // true.
        entity.setCheck(cursor.getShort(offset + 21) != 0);
        entity.setStandbyboolean1(cursor.getShort(offset + 22) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 23) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStandbyString2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUser_id(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setParent_folder_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFolder_id(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFold_at(cursor.getLong(offset + 29));
        // content_text at offset+30 is the last column read, matching the 31 columns in
        // createTable.
        entity.setContent_text(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OrdinaryBean entity, long rowId) {
        // After an insert, the rowId that SQLite returns is the value of the INTEGER PRIMARY KEY
        // _id column. Storing it in the entity lets later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OrdinaryBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrdinaryBean entity) {
        // Unlike getKey, this calls getId without a null check, so it needs a non-null entity. The
        // result is true once an id has been assigned, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated by key, not
        // only inserted or deleted.
        return true;
    }
    
}
