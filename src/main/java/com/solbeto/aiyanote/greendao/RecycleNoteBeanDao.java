/*
 * Maps RecycleNoteBean objects to rows of the RECYCLE_NOTE_BEAN SQLite table and back, for
 * greenDAO's AbstractDao base class. Each Properties ordinal fixes a field's column position.
 * createTable lays the columns out in that order, bindValues writes field n to statement parameter
 * n+1, and both readEntity methods read field n from cursor column offset+n, so all four must
 * change together. On insert the base class binds the entity and runs the statement, then calls
 * updateKeyAfterInsert to store the new row id, which getKey and hasKey later use to find the row.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.RecycleNoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECYCLE_NOTE_BEAN".
*/
public class RecycleNoteBeanDao extends AbstractDao<RecycleNoteBean, Long> {

    /**
     * The same name is written literally in the CREATE, index and DROP statements below, so
     * renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "RECYCLE_NOTE_BEAN";

    /**
     * Properties of entity RecycleNoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only primary-key property (fourth argument true) and maps to "_id". Its boxed
         * Long lets a new entity carry null until the database assigns a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Delete_at and the three StandBy primitives cannot be null, so their columns are NOT NULL
         * and bindValues binds them unconditionally, as 0 when unset.
         */
        public final static Property Delete_at = new Property(4, long.class, "delete_at", false, "DELETE_AT");
        public final static Property Affiliation = new Property(5, String.class, "Affiliation", false, "AFFILIATION");
        public final static Property ParentContent = new Property(6, String.class, "ParentContent", false, "PARENT_CONTENT");
        public final static Property StandByString = new Property(7, String.class, "StandByString", false, "STAND_BY_STRING");
        public final static Property Blocks = new Property(8, String.class, "blocks", false, "BLOCKS");
        public final static Property StandByboolean = new Property(9, boolean.class, "StandByboolean", false, "STAND_BYBOOLEAN");
        public final static Property StandByint = new Property(10, int.class, "StandByint", false, "STAND_BYINT");
        public final static Property StandBylong = new Property(11, long.class, "StandBylong", false, "STAND_BYLONG");
        public final static Property ImageList = new Property(12, String.class, "ImageList", false, "IMAGE_LIST");
    }


    public RecycleNoteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RecycleNoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag guards both the table and the index. With ifNotExists false, calling this when
        // the table already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives a row inserted with a NULL _id a fresh id that is not reused from
        // deleted rows. The unique index on NOTE_ID makes a second row with the same non-null
        // note_id fail with a constraint error, while several NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"RECYCLE_NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"TYPE\" TEXT," + // 2: type
                "\"CONTENT\" TEXT," + // 3: content
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 4: delete_at
                "\"AFFILIATION\" TEXT," + // 5: Affiliation
                "\"PARENT_CONTENT\" TEXT," + // 6: ParentContent
                "\"STAND_BY_STRING\" TEXT," + // 7: StandByString
                "\"BLOCKS\" TEXT," + // 8: blocks
                "\"STAND_BYBOOLEAN\" INTEGER NOT NULL ," + // 9: StandByboolean
                "\"STAND_BYINT\" INTEGER NOT NULL ," + // 10: StandByint
                "\"STAND_BYLONG\" INTEGER NOT NULL ," + // 11: StandBylong
                "\"IMAGE_LIST\" TEXT);"); // 12: ImageList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RECYCLE_NOTE_BEAN_NOTE_ID ON \"RECYCLE_NOTE_BEAN\"" +
                " (\"NOTE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL throw. Dropping the table
        // also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECYCLE_NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecycleNoteBean entity) {
        // Clearing resets every parameter to NULL, so a null field skipped below is written as
        // NULL rather than keeping a value bound earlier on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the ordinal: Id (0) goes to 1, and ImageList (12)
            // goes to 13. A null id leaves _id NULL, so SQLite picks the row id.
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getDelete_at());
 
        String Affiliation = entity.getAffiliation();
        if (Affiliation != null) {
            stmt.bindString(6, Affiliation);
        }
 
        String ParentContent = entity.getParentContent();
        if (ParentContent != null) {
            stmt.bindString(7, ParentContent);
        }
 
        String StandByString = entity.getStandByString();
        if (StandByString != null) {
            stmt.bindString(8, StandByString);
        }
 
        String blocks = entity.getBlocks();
        if (blocks != null) {
            stmt.bindString(9, blocks);
        }
        // Stored as 1 for true and 0 for false; readEntity turns it back with a non-zero test.
        stmt.bindLong(10, entity.getStandByboolean() ? 1L: 0L);
        stmt.bindLong(11, entity.getStandByint());
        stmt.bindLong(12, entity.getStandBylong());
 
        String ImageList = entity.getImageList();
        if (ImageList != null) {
            stmt.bindString(13, ImageList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecycleNoteBean entity) {
        // This binds the same fields as the DatabaseStatement overload above, but for the platform
        // statement type. Keep the two in step, or rows written through one path would differ from
        // rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getDelete_at());
 
        String Affiliation = entity.getAffiliation();
        if (Affiliation != null) {
            stmt.bindString(6, Affiliation);
        }
 
        String ParentContent = entity.getParentContent();
        if (ParentContent != null) {
            stmt.bindString(7, ParentContent);
        }
 
        String StandByString = entity.getStandByString();
        if (StandByString != null) {
            stmt.bindString(8, StandByString);
        }
 
        String blocks = entity.getBlocks();
        if (blocks != null) {
            stmt.bindString(9, blocks);
        }
        stmt.bindLong(10, entity.getStandByboolean() ? 1L: 0L);
        stmt.bindLong(11, entity.getStandByint());
        stmt.bindLong(12, entity.getStandBylong());
 
        String ImageList = entity.getImageList();
        if (ImageList != null) {
            stmt.bindString(13, ImageList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin: 0 for a plain select, and
        // higher when they follow another table's columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecycleNoteBean readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal, so with offset 2 content comes from column
        // 5. SQL NULL becomes null for the id and text fields. The argument order must match the
        // RecycleNoteBean constructor.
        RecycleNoteBean entity = new RecycleNoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getLong(offset + 4), // delete_at
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Affiliation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ParentContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // StandByString
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // blocks
            cursor.getShort(offset + 9) != 0, // StandByboolean
            cursor.getInt(offset + 10), // StandByint
            cursor.getLong(offset + 11), // StandBylong
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // ImageList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecycleNoteBean entity, int offset) {
        // Overwrites every field of an entity already in memory from the row, using the same
        // column mapping as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDelete_at(cursor.getLong(offset + 4));
        entity.setAffiliation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStandByString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBlocks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStandByboolean(cursor.getShort(offset + 9) != 0);
        entity.setStandByint(cursor.getInt(offset + 10));
        entity.setStandBylong(cursor.getLong(offset + 11));
        entity.setImageList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RecycleNoteBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later lookups, updates and
        // deletes can find the row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecycleNoteBean entity) {
        // Null-safe; it also yields null for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecycleNoteBean entity) {
        // Unlike getKey, this dereferences entity without a check, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type may be changed after insert, which the setters used
        // by updateKeyAfterInsert and the refreshing readEntity depend on.
        return true;
    }
    
}
