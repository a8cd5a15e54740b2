/*
 * Maps DraftNoteModel objects to the DRAFT_NOTE_MODEL SQLite table for greenDAO, with a unique
 * index on MODEL_ID so each model ID has at most one draft row. createTable and dropTable manage
 * the schema, while the AbstractDao base class calls bindValues to fill insert and update
 * statements and readEntity or readKey to build objects from cursor rows. Property ordinal n maps
 * to bind index n+1 and cursor column offset+n, so the Properties list, the CREATE TABLE text and
 * every binder and reader must change together. The two timestamps are primitive longs stored in
 * NOT NULL columns, so unlike the text fields they are always bound and read without null checks.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.DraftNoteModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRAFT_NOTE_MODEL".
*/
public class DraftNoteModelDao extends AbstractDao<DraftNoteModel, Long> {

    public static final String TABLENAME = "DRAFT_NOTE_MODEL";

    /**
     * Properties of entity DraftNoteModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to SQLite's _id; Create_at and Update_at
         * use long.class because their fields cannot be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model_id = new Property(1, String.class, "model_id", false, "MODEL_ID");
        public final static Property Mode_type = new Property(2, String.class, "mode_type", false, "MODE_TYPE");
        public final static Property Note_content = new Property(3, String.class, "note_content", false, "NOTE_CONTENT");
        public final static Property Save_type = new Property(4, String.class, "save_type", false, "SAVE_TYPE");
        public final static Property Create_at = new Property(5, long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(6, long.class, "update_at", false, "UPDATE_AT");
    }


    public DraftNoteModelDao(DaoConfig config) {
        super(config);
    }
    
    public DraftNoteModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS prefix applies to both the table and its index, so a
        // repeat call with ifNotExists true does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT prevents reuse of deleted keys; the MODEL_ID unique index permits several
        // NULL model IDs but rejects a second row with the same non-null one.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_NOTE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_ID\" TEXT," + // 1: model_id
                "\"MODE_TYPE\" TEXT," + // 2: mode_type
                "\"NOTE_CONTENT\" TEXT," + // 3: note_content
                "\"SAVE_TYPE\" TEXT," + // 4: save_type
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 5: create_at
                "\"UPDATE_AT\" INTEGER NOT NULL );"); // 6: update_at
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DRAFT_NOTE_MODEL_MODEL_ID ON \"DRAFT_NOTE_MODEL\"" +
                " (\"MODEL_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops IDX_DRAFT_NOTE_MODEL_MODEL_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_NOTE_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftNoteModel entity) {
        // Clearing first matters because the statement is reused: a null text field is skipped and
        // must end up NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // With a null id the key is left NULL, so SQLite assigns it on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
 
        String mode_type = entity.getMode_type();
        if (mode_type != null) {
            stmt.bindString(3, mode_type);
        }
 
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(4, note_content);
        }
 
        String save_type = entity.getSave_type();
        if (save_type != null) {
            stmt.bindString(5, save_type);
        }
        // No null check here, because create_at and update_at are primitives and their columns are
        // NOT NULL; ordinal 5 binds at index 6 and ordinal 6 at index 7.
        stmt.bindLong(6, entity.getCreate_at());
        stmt.bindLong(7, entity.getUpdate_at());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftNoteModel entity) {
        // Mirrors the DatabaseStatement version for the platform SQLiteStatement; the two must
        // keep the same index layout.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
 
        String mode_type = entity.getMode_type();
        if (mode_type != null) {
            stmt.bindString(3, mode_type);
        }
 
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(4, note_content);
        }
 
        String save_type = entity.getSave_type();
        if (save_type != null) {
            stmt.bindString(5, save_type);
        }
        stmt.bindLong(6, entity.getCreate_at());
        stmt.bindLong(7, entity.getUpdate_at());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DraftNoteModel readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward; the four text columns map NULL to null, while
        // create_at at offset+5 and update_at at offset+6 are read directly as longs.
        DraftNoteModel entity = new DraftNoteModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mode_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note_content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // save_type
            cursor.getLong(offset + 5), // create_at
            cursor.getLong(offset + 6) // update_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DraftNoteModel entity, int offset) {
        // Overwrites every field of an existing entity, which the base class uses to refresh an
        // object in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMode_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote_content(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSave_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_at(cursor.getLong(offset + 5));
        entity.setUpdate_at(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DraftNoteModel entity, long rowId) {
        // The row ID SQLite returned for the insert becomes the entity's key, so later updates and
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DraftNoteModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DraftNoteModel entity) {
        // Expects a non-null entity, unlike getKey above, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
