/*
 * Persists OperatingRecordBean objects in the OPERATING_RECORD_BEAN SQLite table on behalf of
 * greenDAO's AbstractDao, which calls these overrides to create statements' bindings and to turn
 * cursor rows back into objects. Property ordinals 0 to 16 decide a single column order. That
 * order is used by createTable, by bindValues (parameter = ordinal + 1) and by readEntity (column
 * = offset + ordinal). Nullable object fields become NULL when unset. The primitive boolean, int
 * and long fields always hold a value and live in NOT NULL columns. The _id key is assigned by
 * SQLite on insert and then stored in the entity.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.OperatingRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OPERATING_RECORD_BEAN".
*/
public class OperatingRecordBeanDao extends AbstractDao<OperatingRecordBean, Long> {

    /**
     * Must stay equal to the table name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "OPERATING_RECORD_BEAN";

    /**
     * Properties of entity OperatingRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Key property, ordinal 0, column "_id". It is a Long so that a record not yet inserted
         * can have a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        public final static Property Server_id = new Property(2, String.class, "server_id", false, "SERVER_ID");
        public final static Property Local_id = new Property(3, String.class, "local_id", false, "LOCAL_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Delete_at = new Property(6, Long.class, "delete_at", false, "DELETE_AT");
        public final static Property Create_at = new Property(7, Long.class, "create_at", false, "CREATE_AT");
        /**
         * The third argument is the field name exactly as written, including its leading capital.
         * The column name is upper case with underscores at word boundaries, e.g. ParentContent
         * gives PARENT_CONTENT and StandByboolean gives STAND_BYBOOLEAN.
         */
        public final static Property Affiliation = new Property(8, String.class, "Affiliation", false, "AFFILIATION");
        public final static Property ParentContent = new Property(9, String.class, "ParentContent", false, "PARENT_CONTENT");
        public final static Property StandByString = new Property(10, String.class, "StandByString", false, "STAND_BY_STRING");
        public final static Property Blocks = new Property(11, String.class, "blocks", false, "BLOCKS");
        public final static Property ImageList = new Property(12, String.class, "ImageList", false, "IMAGE_LIST");
        /**
         * Ordinals 13 to 15 are primitives with no null state, so their columns are INTEGER NOT
         * NULL and are bound and read without null checks.
         */
        public final static Property StandByboolean = new Property(13, boolean.class, "StandByboolean", false, "STAND_BYBOOLEAN");
        public final static Property StandByint = new Property(14, int.class, "StandByint", false, "STAND_BYINT");
        public final static Property StandBylong = new Property(15, long.class, "StandBylong", false, "STAND_BYLONG");
        /**
         * team_id comes last at ordinal 16, after the primitives. Positions follow ordinals, not
         * field type, so it binds to parameter 17.
         */
        public final static Property Team_id = new Property(16, String.class, "team_id", false, "TEAM_ID");
    }


    public OperatingRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OperatingRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", making a repeat
        // call harmless. With false, an existing table causes execSQL to fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike NOTIFICATION_BEAN, no index is created, so lookups by NOTE_ID or SERVER_ID scan
        // the table. Column order must match the ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATING_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"SERVER_ID\" TEXT," + // 2: server_id
                "\"LOCAL_ID\" TEXT," + // 3: local_id
                "\"TYPE\" TEXT," + // 4: type
                "\"CONTENT\" TEXT," + // 5: content
                "\"DELETE_AT\" INTEGER," + // 6: delete_at
                "\"CREATE_AT\" INTEGER," + // 7: create_at
                "\"AFFILIATION\" TEXT," + // 8: Affiliation
                "\"PARENT_CONTENT\" TEXT," + // 9: ParentContent
                "\"STAND_BY_STRING\" TEXT," + // 10: StandByString
                "\"BLOCKS\" TEXT," + // 11: blocks
                "\"IMAGE_LIST\" TEXT," + // 12: ImageList
                "\"STAND_BYBOOLEAN\" INTEGER NOT NULL ," + // 13: StandByboolean
                "\"STAND_BYINT\" INTEGER NOT NULL ," + // 14: StandByint
                "\"STAND_BYLONG\" INTEGER NOT NULL ," + // 15: StandBylong
                "\"TEAM_ID\" TEXT);"); // 16: team_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes this fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATING_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OperatingRecordBean entity) {
        // Slots for null fields are not bound, so clearing first keeps a reused statement from
        // carrying an earlier record's values into those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving slot 1 unbound for a null id gives NULL, and the AUTOINCREMENT column then
            // supplies a new id.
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
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(4, local_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        // delete_at and create_at are Long here, so an unset time is written as NULL rather than
        // 0.
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(7, delete_at);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(8, create_at);
        }
 
        String Affiliation = entity.getAffiliation();
        if (Affiliation != null) {
            stmt.bindString(9, Affiliation);
        }
 
        String ParentContent = entity.getParentContent();
        if (ParentContent != null) {
            stmt.bindString(10, ParentContent);
        }
 
        String StandByString = entity.getStandByString();
        if (StandByString != null) {
            stmt.bindString(11, StandByString);
        }
 
        String blocks = entity.getBlocks();
        if (blocks != null) {
            stmt.bindString(12, blocks);
        }
 
        String ImageList = entity.getImageList();
        if (ImageList != null) {
            stmt.bindString(13, ImageList);
        }
        // Slots 14 to 16 are always bound: the boolean as 1L or 0L, and the int widened to long.
        stmt.bindLong(14, entity.getStandByboolean() ? 1L: 0L);
        stmt.bindLong(15, entity.getStandByint());
        stmt.bindLong(16, entity.getStandBylong());
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(17, team_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OperatingRecordBean entity) {
        // Same positions and null rules as the DatabaseStatement overload, for the platform
        // SQLiteStatement type. Both must change in step.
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
 
        String local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindString(4, local_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(7, delete_at);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(8, create_at);
        }
 
        String Affiliation = entity.getAffiliation();
        if (Affiliation != null) {
            stmt.bindString(9, Affiliation);
        }
 
        String ParentContent = entity.getParentContent();
        if (ParentContent != null) {
            stmt.bindString(10, ParentContent);
        }
 
        String StandByString = entity.getStandByString();
        if (StandByString != null) {
            stmt.bindString(11, StandByString);
        }
 
        String blocks = entity.getBlocks();
        if (blocks != null) {
            stmt.bindString(12, blocks);
        }
 
        String ImageList = entity.getImageList();
        if (ImageList != null) {
            stmt.bindString(13, ImageList);
        }
        stmt.bindLong(14, entity.getStandByboolean() ? 1L: 0L);
        stmt.bindLong(15, entity.getStandByint());
        stmt.bindLong(16, entity.getStandBylong());
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(17, team_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. The key is null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OperatingRecordBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so NULL becomes null. Column 13 is read as a short
        // and compared with 0, so any nonzero value means true. Columns 14 and 15 come straight
        // from getInt and getLong.
        OperatingRecordBean entity = new OperatingRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // server_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // local_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // delete_at
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // create_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Affiliation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ParentContent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // StandByString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // blocks
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImageList
            cursor.getShort(offset + 13) != 0, // StandByboolean
            cursor.getInt(offset + 14), // StandByint
            cursor.getLong(offset + 15), // StandBylong
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // team_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OperatingRecordBean entity, int offset) {
        // Refreshes an existing record from the row, replacing every field, so fields NULL in the
        // row become null on the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServer_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocal_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDelete_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreate_at(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAffiliation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStandByString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBlocks(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A stored 1 reads as true and 0 as false. Any other nonzero value also reads as true.
        entity.setStandByboolean(cursor.getShort(offset + 13) != 0);
        entity.setStandByint(cursor.getInt(offset + 14));
        entity.setStandBylong(cursor.getLong(offset + 15));
        entity.setTeam_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OperatingRecordBean entity, long rowId) {
        // Puts the insert's row id into the entity and hands it back as the key, so the same
        // object can later be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OperatingRecordBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OperatingRecordBean entity) {
        // True only when an id is present, such as after an insert has set it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to write into these entities, for example to set the id after
        // insert.
        return true;
    }
    
}
