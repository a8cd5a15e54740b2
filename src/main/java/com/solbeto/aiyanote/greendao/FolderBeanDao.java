/*
 * Maps FolderBean objects to rows of the FOLDER_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads entities. The column order is set
 * once in createTable and must agree everywhere else. Each Properties ordinal n is bind index n +
 * 1 in both bindValues overloads and cursor position offset + n in readKey and both readEntity
 * overloads. The entity's id field is tied to the auto-increment _id column: an insert writes the
 * new row id back into the entity, and getKey and hasKey read it from there.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.FolderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "FOLDER_BEAN".
*/
public class FolderBeanDao extends AbstractDao<FolderBean, Long> {

    /**
     * Same name as the quoted table name written out in createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "FOLDER_BEAN";

    /**
     * Properties of entity FolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, stored in column "_id". Ordinals run 0 to 15 in
         * column order; for example Folder_id, ordinal 2, is bound at index 3 and read at offset +
         * 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Parent_folder_id = new Property(1, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(2, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        public final static Property Folder_name = new Property(4, String.class, "folder_name", false, "FOLDER_NAME");
        public final static Property Folder_icon = new Property(5, String.class, "folder_icon", false, "FOLDER_ICON");
        /**
         * Primitive long fields such as this one, delete_at, fold_at and disband_at are NOT NULL
         * columns, so they are always bound and read without a null check.
         */
        public final static Property Create_at = new Property(6, long.class, "create_at", false, "CREATE_AT");
        public final static Property StandbyString1 = new Property(7, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property Delete_at = new Property(8, long.class, "delete_at", false, "DELETE_AT");
        /**
         * A boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property Isdisband = new Property(9, boolean.class, "isdisband", false, "ISDISBAND");
        public final static Property Team_id = new Property(10, String.class, "team_id", false, "TEAM_ID");
        public final static Property Fold_at = new Property(11, long.class, "fold_at", false, "FOLD_AT");
        public final static Property StandbyString2 = new Property(12, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property User_id = new Property(13, String.class, "user_id", false, "USER_ID");
        public final static Property Disband_at = new Property(14, long.class, "disband_at", false, "DISBAND_AT");
        public final static Property Local_folder_id = new Property(15, String.class, "local_folder_id", false, "LOCAL_FOLDER_ID");
    };


    public FolderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also hands the owning DaoSession to the base class.
     */
    public FolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so with ifNotExists both statements skip
        // objects that already exist instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new,
        // increasing id from SQLite. The unique index that follows rejects a second row with the
        // same non-null FOLDER_ID, while SQLite still allows several NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_FOLDER_ID\" TEXT," + // 1: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 2: folder_id
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"FOLDER_NAME\" TEXT," + // 4: folder_name
                "\"FOLDER_ICON\" TEXT," + // 5: folder_icon
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 6: create_at
                "\"STANDBY_STRING1\" TEXT," + // 7: standbyString1
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 8: delete_at
                "\"ISDISBAND\" INTEGER NOT NULL ," + // 9: isdisband
                "\"TEAM_ID\" TEXT," + // 10: team_id
                "\"FOLD_AT\" INTEGER NOT NULL ," + // 11: fold_at
                "\"STANDBY_STRING2\" TEXT," + // 12: standbyString2
                "\"USER_ID\" TEXT," + // 13: user_id
                "\"DISBAND_AT\" INTEGER NOT NULL ," + // 14: disband_at
                "\"LOCAL_FOLDER_ID\" TEXT);"); // 15: local_folder_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FOLDER_BEAN_FOLDER_ID" +
                " ON \"FOLDER_BEAN\"" +
                " (\"FOLDER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderBean entity) {
        // The statement is reused across entities, and a null field is skipped rather than bound.
        // Without clearing first, a parameter could keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(2, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(3, folder_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(5, folder_name);
        }
 
        String folder_icon = entity.getFolder_icon();
        if (folder_icon != null) {
            stmt.bindString(6, folder_icon);
        }
        // Primitive fields have no null case and are bound on every call.
        stmt.bindLong(7, entity.getCreate_at());
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(8, standbyString1);
        }
        stmt.bindLong(9, entity.getDelete_at());
        // Stores true as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsdisband() ? 1L: 0L);
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(11, team_id);
        }
        stmt.bindLong(12, entity.getFold_at());
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(13, standbyString2);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(14, user_id);
        }
        stmt.bindLong(15, entity.getDisband_at());
 
        String local_folder_id = entity.getLocal_folder_id();
        if (local_folder_id != null) {
            stmt.bindString(16, local_folder_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderBean entity) {
        // Same binding as the DatabaseStatement overload, written against the raw Android
        // SQLiteStatement. The two must keep identical indices and order, or the two statement
        // paths would write different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(2, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(3, folder_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String folder_name = entity.getFolder_name();
        if (folder_name != null) {
            stmt.bindString(5, folder_name);
        }
 
        String folder_icon = entity.getFolder_icon();
        if (folder_icon != null) {
            stmt.bindString(6, folder_icon);
        }
        stmt.bindLong(7, entity.getCreate_at());
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(8, standbyString1);
        }
        stmt.bindLong(9, entity.getDelete_at());
        stmt.bindLong(10, entity.getIsdisband() ? 1L: 0L);
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(11, team_id);
        }
        stmt.bindLong(12, entity.getFold_at());
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(13, standbyString2);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(14, user_id);
        }
        stmt.bindLong(15, entity.getDisband_at());
 
        String local_folder_id = entity.getLocal_folder_id();
        if (local_folder_id != null) {
            stmt.bindString(16, local_folder_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset lets the entity's columns start later in a wider
        // cursor, for example offset 3 reads _id from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FolderBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the FolderBean constructor's parameter order. Many of them are Strings,
        // so a reordering would compile and silently swap values between fields. Nullable columns
        // become null when the cursor cell is NULL, and isdisband is true for any non-zero value.
        FolderBean entity = new FolderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parent_folder_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folder_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folder_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // folder_icon
            cursor.getLong(offset + 6), // create_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // standbyString1
            cursor.getLong(offset + 8), // delete_at
            cursor.getShort(offset + 9) != 0, // isdisband
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // team_id
            cursor.getLong(offset + 11), // fold_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standbyString2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_id
            cursor.getLong(offset + 14), // disband_at
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // local_folder_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FolderBean entity, int offset) {
        // Refreshes an existing instance in place from the same cursor positions as the
        // constructor-based readEntity, so both overloads must change together when a column is
        // added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_folder_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFolder_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFolder_icon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_at(cursor.getLong(offset + 6));
        entity.setStandbyString1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDelete_at(cursor.getLong(offset + 8));
        // Non-zero means true, matching the 1L and 0L written by bindValues.
        entity.setIsdisband(cursor.getShort(offset + 9) != 0);
        entity.setTeam_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFold_at(cursor.getLong(offset + 11));
        entity.setStandbyString2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisband_at(cursor.getLong(offset + 14));
        entity.setLocal_folder_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FolderBean entity, long rowId) {
        // rowId is the value the insert returned. Because _id is an INTEGER PRIMARY KEY, it equals
        // the new row's _id, so storing it keeps the entity in step with its row for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FolderBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FolderBean entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of rows that already exist, matched by the _id key.
        return true;
    }
    
}
