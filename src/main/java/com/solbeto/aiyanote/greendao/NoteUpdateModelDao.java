/*
 * Maps NoteUpdateModel objects to rows of NOTE_UPDATE_MODEL, five columns per row, for greenDAO.
 * The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets all follow the same order, so adding a field means changing each of them. On insert a
 * null id is left unbound, SQLite picks the row id, and updateKeyAfterInsert stores it on the
 * entity.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.NoteUpdateModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE_UPDATE_MODEL".
*/
public class NoteUpdateModelDao extends AbstractDao<NoteUpdateModel, Long> {

    public static final String TABLENAME = "NOTE_UPDATE_MODEL";

    /**
     * Properties of entity NoteUpdateModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key column; the key type is Long, so an unsaved entity
         * holds null here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Team_id = new Property(1, String.class, "team_id", false, "TEAM_ID");
        /**
         * The type is a primitive long, so the column is NOT NULL, it is always bound and read
         * without a null check, and an unset time is stored as 0.
         */
        public final static Property Update_time = new Property(2, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Note_type = new Property(3, String.class, "note_type", false, "NOTE_TYPE");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
    }


    public NoteUpdateModelDao(DaoConfig config) {
        super(config);
    }
    
    public NoteUpdateModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is left as it is, columns included.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_UPDATE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" TEXT," + // 1: team_id
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: update_time
                "\"NOTE_TYPE\" TEXT," + // 3: note_type
                "\"USER_ID\" TEXT);"); // 4: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_UPDATE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteUpdateModel entity) {
        // The statement is reused between entities, and clearing it makes every field left unbound
        // below NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(2, team_id);
        }
        // Bind index 3 is ordinal 2 plus one, because SQLite parameters start at 1.
        stmt.bindLong(3, entity.getUpdate_time());
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(4, note_type);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteUpdateModel entity) {
        // Same mapping for a raw Android SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(2, team_id);
        }
        stmt.bindLong(3, entity.getUpdate_time());
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(4, note_type);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, for example 0 for a plain
        // query on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NoteUpdateModel readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds ordinal k: with offset 2, note_type comes from column 5 and
        // user_id from column 6.
        NoteUpdateModel entity = new NoteUpdateModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // team_id
            cursor.getLong(offset + 2), // update_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // user_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoteUpdateModel entity, int offset) {
        // Overwrites every field of an existing object, using the same offsets as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdate_time(cursor.getLong(offset + 2));
        entity.setNote_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NoteUpdateModel entity, long rowId) {
        // Writes the SQLite-assigned row id back so that the entity can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoteUpdateModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoteUpdateModel entity) {
        // True once an id exists; an entity inserted through this DAO gets one from
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
