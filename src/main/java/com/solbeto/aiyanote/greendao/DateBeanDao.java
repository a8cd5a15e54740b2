/*
 * Maps DateBean objects to rows of the DATE_BEAN SQLite table for greenDAO: one INTEGER key column
 * plus eleven TEXT columns, with a unique index on USER_ID. The static createTable and dropTable
 * methods manage the schema. The AbstractDao base class drives the instance methods: it calls
 * bindValues to fill insert and update statements, and readEntity or readKey to turn cursor rows
 * back into objects. Column order is shared by all of them, since Property ordinal n is bind index
 * n+1 and cursor column offset+n. The Properties list, the CREATE TABLE text, the bind calls and
 * the readers must therefore change together.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.DateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATE_BEAN".
*/
public class DateBeanDao extends AbstractDao<DateBean, Long> {

    /**
     * Table name used by queries; it must match the quoted name written in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DATE_BEAN";

    /**
     * Properties of entity DateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and the column name; only Id is the key, and it maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property OrdinaryDate = new Property(2, String.class, "OrdinaryDate", false, "ORDINARY_DATE");
        public final static Property StandByDate = new Property(3, String.class, "StandByDate", false, "STAND_BY_DATE");
        public final static Property StandByBlockDate = new Property(4, String.class, "StandByBlockDate", false, "STAND_BY_BLOCK_DATE");
        public final static Property RemindDate = new Property(5, String.class, "RemindDate", false, "REMIND_DATE");
        public final static Property RemindBlockDate = new Property(6, String.class, "RemindBlockDate", false, "REMIND_BLOCK_DATE");
        public final static Property TimeDate = new Property(7, String.class, "TimeDate", false, "TIME_DATE");
        public final static Property TimeBlockDate = new Property(8, String.class, "TimeBlockDate", false, "TIME_BLOCK_DATE");
        public final static Property RecycleDate = new Property(9, String.class, "RecycleDate", false, "RECYCLE_DATE");
        public final static Property OperatingRecordDate = new Property(10, String.class, "OperatingRecordDate", false, "OPERATING_RECORD_DATE");
        /**
         * ChannelId has ordinal 11, so bindValues binds it at index 12 and the readers take it
         * from cursor column offset+11.
         */
        public final static Property ChannelId = new Property(11, String.class, "ChannelId", false, "CHANNEL_ID");
    }


    public DateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the same prefix guards both the table and the index, so calling
        // createTable on an existing schema succeeds without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the key values of deleted rows. The unique index
        // on USER_ID allows at most one row per non-null user ID, which lets a lookup by user ID
        // expect a single result.
        db.execSQL("CREATE TABLE " + constraint + "\"DATE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"ORDINARY_DATE\" TEXT," + // 2: OrdinaryDate
                "\"STAND_BY_DATE\" TEXT," + // 3: StandByDate
                "\"STAND_BY_BLOCK_DATE\" TEXT," + // 4: StandByBlockDate
                "\"REMIND_DATE\" TEXT," + // 5: RemindDate
                "\"REMIND_BLOCK_DATE\" TEXT," + // 6: RemindBlockDate
                "\"TIME_DATE\" TEXT," + // 7: TimeDate
                "\"TIME_BLOCK_DATE\" TEXT," + // 8: TimeBlockDate
                "\"RECYCLE_DATE\" TEXT," + // 9: RecycleDate
                "\"OPERATING_RECORD_DATE\" TEXT," + // 10: OperatingRecordDate
                "\"CHANNEL_ID\" TEXT);"); // 11: ChannelId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DATE_BEAN_USER_ID ON \"DATE_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_DATE_BEAN_USER_ID; with ifExists false, a
        // missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DateBean entity) {
        // The statement is reused across entities, so old bindings are cleared first; any column
        // whose getter returns null is then left unbound and written as NULL.
        stmt.clearBindings();
 
        // A null id stays NULL on insert, letting SQLite assign the next key, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null user_id is stored as NULL, and the unique index does not count several NULLs as
        // duplicates.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String OrdinaryDate = entity.getOrdinaryDate();
        if (OrdinaryDate != null) {
            stmt.bindString(3, OrdinaryDate);
        }
 
        String StandByDate = entity.getStandByDate();
        if (StandByDate != null) {
            stmt.bindString(4, StandByDate);
        }
 
        String StandByBlockDate = entity.getStandByBlockDate();
        if (StandByBlockDate != null) {
            stmt.bindString(5, StandByBlockDate);
        }
 
        String RemindDate = entity.getRemindDate();
        if (RemindDate != null) {
            stmt.bindString(6, RemindDate);
        }
 
        String RemindBlockDate = entity.getRemindBlockDate();
        if (RemindBlockDate != null) {
            stmt.bindString(7, RemindBlockDate);
        }
 
        String TimeDate = entity.getTimeDate();
        if (TimeDate != null) {
            stmt.bindString(8, TimeDate);
        }
 
        String TimeBlockDate = entity.getTimeBlockDate();
        if (TimeBlockDate != null) {
            stmt.bindString(9, TimeBlockDate);
        }
 
        String RecycleDate = entity.getRecycleDate();
        if (RecycleDate != null) {
            stmt.bindString(10, RecycleDate);
        }
 
        String OperatingRecordDate = entity.getOperatingRecordDate();
        if (OperatingRecordDate != null) {
            stmt.bindString(11, OperatingRecordDate);
        }
 
        String ChannelId = entity.getChannelId();
        if (ChannelId != null) {
            stmt.bindString(12, ChannelId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DateBean entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both
        // must keep identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String OrdinaryDate = entity.getOrdinaryDate();
        if (OrdinaryDate != null) {
            stmt.bindString(3, OrdinaryDate);
        }
 
        String StandByDate = entity.getStandByDate();
        if (StandByDate != null) {
            stmt.bindString(4, StandByDate);
        }
 
        String StandByBlockDate = entity.getStandByBlockDate();
        if (StandByBlockDate != null) {
            stmt.bindString(5, StandByBlockDate);
        }
 
        String RemindDate = entity.getRemindDate();
        if (RemindDate != null) {
            stmt.bindString(6, RemindDate);
        }
 
        String RemindBlockDate = entity.getRemindBlockDate();
        if (RemindBlockDate != null) {
            stmt.bindString(7, RemindBlockDate);
        }
 
        String TimeDate = entity.getTimeDate();
        if (TimeDate != null) {
            stmt.bindString(8, TimeDate);
        }
 
        String TimeBlockDate = entity.getTimeBlockDate();
        if (TimeBlockDate != null) {
            stmt.bindString(9, TimeBlockDate);
        }
 
        String RecycleDate = entity.getRecycleDate();
        if (RecycleDate != null) {
            stmt.bindString(10, RecycleDate);
        }
 
        String OperatingRecordDate = entity.getOperatingRecordDate();
        if (OperatingRecordDate != null) {
            stmt.bindString(11, OperatingRecordDate);
        }
 
        String ChannelId = entity.getChannelId();
        if (ChannelId != null) {
            stmt.bindString(12, ChannelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset+0 is read, and a NULL key yields null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DateBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is nonzero when a query
        // places other columns ahead of them. Every column is checked with isNull, so NULL columns
        // come back as null fields.
        DateBean entity = new DateBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OrdinaryDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // StandByDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StandByBlockDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RemindDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RemindBlockDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TimeDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TimeBlockDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RecycleDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // OperatingRecordDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ChannelId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DateBean entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrdinaryDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStandByDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStandByBlockDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemindDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemindBlockDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeBlockDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecycleDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOperatingRecordDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChannelId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DateBean entity, long rowId) {
        // Called after an insert: the new SQLite row ID becomes the entity's id, so a later update
        // or delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DateBean entity) {
        // Tolerates a null entity by returning null, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DateBean entity) {
        // Requires a non-null entity; returns true only when an id has been set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the entity has setters, which allows update and
        // in-place refresh through readEntity(cursor, entity, offset).
        return true;
    }
    
}
