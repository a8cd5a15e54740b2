/*
 * Maps NoteWithinFolderBean objects to rows of the NOTE_WITHIN_FOLDER_BEAN SQLite table for
 * greenDAO's AbstractDao, which calls the hooks here whenever it inserts, updates, loads or
 * deletes. The Property ordinals 0 to 9 set one column order that everything shares. createTable
 * declares the columns in that order, bindValues writes field k to statement parameter k+1 because
 * SQLite parameters start at 1, and readEntity reads field k from cursor column offset+k. The Long
 * _id column is the key, and the row id from an insert is copied back into the entity. A field
 * change must touch Properties, createTable, both bindValues and both readEntity methods.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.NoteWithinFolderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE_WITHIN_FOLDER_BEAN".
*/
public class NoteWithinFolderBeanDao extends AbstractDao<NoteWithinFolderBean, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable spell out again, since their
     * SQL does not read this constant.
     */
    public static final String TABLENAME = "NOTE_WITHIN_FOLDER_BEAN";

    /**
     * Properties of entity NoteWithinFolderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to the "_id" column. It is a Long so
         * that an entity not yet inserted can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Parent_folder_id = new Property(1, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(2, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        public final static Property Note_id = new Property(4, String.class, "note_id", false, "NOTE_ID");
        public final static Property Team_id = new Property(5, String.class, "team_id", false, "TEAM_ID");
        public final static Property Note_type = new Property(6, String.class, "note_type", false, "NOTE_TYPE");
        public final static Property StandbyString1 = new Property(7, String.class, "standbyString1", false, "STANDBY_STRING1");
        /**
         * Unlike the other fields this one is a primitive long, so its column is declared NOT NULL
         * and no bind or read step checks it for null.
         */
        public final static Property Delete_at = new Property(8, long.class, "delete_at", false, "DELETE_AT");
        public final static Property StandbyString2 = new Property(9, String.class, "standbyString2", false, "STANDBY_STRING2");
    }


    public NoteWithinFolderBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoteWithinFolderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins "CREATE TABLE IF NOT EXISTS ", so running it on a
        // database that already has the table does nothing. With false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Property ordinal order, because the bind and read methods address
        // them by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_WITHIN_FOLDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_FOLDER_ID\" TEXT," + // 1: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 2: folder_id
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"NOTE_ID\" TEXT," + // 4: note_id
                "\"TEAM_ID\" TEXT," + // 5: team_id
                "\"NOTE_TYPE\" TEXT," + // 6: note_type
                "\"STANDBY_STRING1\" TEXT," + // 7: standbyString1
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 8: delete_at
                "\"STANDBY_STRING2\" TEXT);"); // 9: standbyString2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_WITHIN_FOLDER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteWithinFolderBean entity) {
        // The statement is reused from one entity to the next, and null fields are skipped rather
        // than bound. Without clearing, a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null, parameter 1 stays unbound and reaches SQLite as NULL. The INTEGER
            // PRIMARY KEY AUTOINCREMENT column then assigns a fresh row id.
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
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(5, note_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(6, team_id);
        }
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(7, note_type);
        }
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(8, standbyString1);
        }
        stmt.bindLong(9, entity.getDelete_at());
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(10, standbyString2);
        }
    }

    /**
     * Binds the same fields at the same positions as the DatabaseStatement overload above, but for
     * the platform SQLiteStatement type. The two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteWithinFolderBean entity) {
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
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(5, note_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(6, team_id);
        }
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(7, note_type);
        }
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(8, standbyString1);
        }
        stmt.bindLong(9, entity.getDelete_at());
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(10, standbyString2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin in the cursor
        // row, and it is 0 for a plain query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoteWithinFolderBean readEntity(Cursor cursor, int offset) {
        // isNull is tested before getLong so that a NULL id becomes null and is not mistaken for
        // 0. delete_at is read directly because its column is NOT NULL.
        NoteWithinFolderBean entity = new NoteWithinFolderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parent_folder_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // folder_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // note_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // note_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // standbyString1
            cursor.getLong(offset + 8), // delete_at
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // standbyString2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoteWithinFolderBean entity, int offset) {
        // Overwrites every field of an existing entity instead of building a new one, so a column
        // that is NULL in the row clears the value the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_folder_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNote_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStandbyString1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDelete_at(cursor.getLong(offset + 8));
        entity.setStandbyString2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoteWithinFolderBean entity, long rowId) {
        // Copies the insert's row id into the entity so that a later update or delete of the same
        // object finds its row. For example, the first insert into a new table gives rowId 1, and
        // getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoteWithinFolderBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoteWithinFolderBean entity) {
        // True once the entity has an id, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class it may write into entities, for instance to set the id after
        // an insert.
        return true;
    }
    
}
