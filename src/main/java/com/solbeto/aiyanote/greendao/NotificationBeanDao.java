/*
 * Stores NotificationBean objects in the NOTIFICATION_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks for every insert, update, load and delete. Nineteen
 * Property ordinals, 0 to 18, fix the order of the CREATE TABLE columns, the 1-based statement
 * parameters in bindValues and the cursor columns in readEntity, so all of them must move
 * together. Object-typed fields may be null and are stored as NULL. The two booleans and two ints
 * are primitives, kept in NOT NULL INTEGER columns, with booleans written as 1 or 0. A unique
 * index on NOTIFICATION_ID means two rows cannot share the same non-null notification_id.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.NotificationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTIFICATION_BEAN".
*/
public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * Must match the table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
     * Properties of entity NotificationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, the primary key on column "_id". It is a Long so that null can mean not yet
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Notification_id = new Property(1, String.class, "notification_id", false, "NOTIFICATION_ID");
        public final static Property Server_id = new Property(2, String.class, "server_id", false, "SERVER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * READ is a TEXT column holding a String. It is bound and read like the other text fields,
         * with no boolean conversion.
         */
        public final static Property Read = new Property(6, String.class, "read", false, "READ");
        /**
         * A Long, not a primitive, so CREATE_AT has no NOT NULL and an unset time is stored as
         * NULL.
         */
        public final static Property Create_at = new Property(7, Long.class, "create_at", false, "CREATE_AT");
        public final static Property Note_type = new Property(8, String.class, "note_type", false, "NOTE_TYPE");
        public final static Property Note_id = new Property(9, String.class, "note_id", false, "NOTE_ID");
        public final static Property Chunk_id = new Property(10, String.class, "chunk_id", false, "CHUNK_ID");
        public final static Property Team_id = new Property(11, String.class, "team_id", false, "TEAM_ID");
        public final static Property Delete_at = new Property(12, Long.class, "delete_at", false, "DELETE_AT");
        /**
         * Primitive boolean fields have no null state, so their INTEGER columns are NOT NULL and
         * hold 1 for true and 0 for false.
         */
        public final static Property Standbyboolean1 = new Property(13, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(14, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        public final static Property StandbyString1 = new Property(15, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(16, String.class, "standbyString2", false, "STANDBY_STRING2");
        /**
         * Primitive int, stored in a NOT NULL INTEGER column and always bound. An entity that
         * never set it stores its default of 0.
         */
        public final static Property Requestcode = new Property(17, int.class, "requestcode", false, "REQUESTCODE");
        public final static Property Requestcode2 = new Property(18, int.class, "requestcode2", false, "REQUESTCODE2");
    }


    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the CREATE TABLE and the CREATE UNIQUE INDEX, so with
        // ifNotExists true a second call skips both instead of failing on either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow Property ordinals 0 to 18. The unique index created right after makes a
        // second insert with an existing notification_id fail with a constraint error. SQLite
        // treats NULLs as distinct in a unique index, so many rows may have a null
        // notification_id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTIFICATION_ID\" TEXT," + // 1: notification_id
                "\"SERVER_ID\" TEXT," + // 2: server_id
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"TYPE\" TEXT," + // 5: type
                "\"READ\" TEXT," + // 6: read
                "\"CREATE_AT\" INTEGER," + // 7: create_at
                "\"NOTE_TYPE\" TEXT," + // 8: note_type
                "\"NOTE_ID\" TEXT," + // 9: note_id
                "\"CHUNK_ID\" TEXT," + // 10: chunk_id
                "\"TEAM_ID\" TEXT," + // 11: team_id
                "\"DELETE_AT\" INTEGER," + // 12: delete_at
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 13: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 14: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 15: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 16: standbyString2
                "\"REQUESTCODE\" INTEGER NOT NULL ," + // 17: requestcode
                "\"REQUESTCODE2\" INTEGER NOT NULL );"); // 18: requestcode2
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NOTIFICATION_BEAN_NOTIFICATION_ID ON \"NOTIFICATION_BEAN\"" +
                " (\"NOTIFICATION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes along with it, so the unique index on NOTIFICATION_ID
        // disappears here too. With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Clearing is needed because null fields are left unbound. Otherwise a reused statement
        // would carry the previous notification's value into a field that is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key column supplies the
            // id.
            stmt.bindLong(1, id);
        }
 
        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindString(2, notification_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(3, server_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(7, read);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            // create_at is bound only when set, so a null time reaches the row as NULL rather than
            // 0.
            stmt.bindLong(8, create_at);
        }
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(9, note_type);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(10, note_id);
        }
 
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(11, chunk_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(12, team_id);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(13, delete_at);
        }
        // Booleans become 1L or 0L. These two slots, 14 and 15, are always bound because the
        // fields are primitive.
        stmt.bindLong(14, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(15, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(16, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(17, standbyString2);
        }
        // The int values widen to long for bindLong. Slots 18 and 19 are the last of the 19
        // parameters, matching ordinals 17 and 18.
        stmt.bindLong(18, entity.getRequestcode());
        stmt.bindLong(19, entity.getRequestcode2());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement, with identical
        // positions. A change to one must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindString(2, notification_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(3, server_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(7, read);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(8, create_at);
        }
 
        String note_type = entity.getNote_type();
        if (note_type != null) {
            stmt.bindString(9, note_type);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(10, note_id);
        }
 
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(11, chunk_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(12, team_id);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(13, delete_at);
        }
        stmt.bindLong(14, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(15, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(16, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(17, standbyString2);
        }
        stmt.bindLong(18, entity.getRequestcode());
        stmt.bindLong(19, entity.getRequestcode2());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, the first column of this entity within the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // Text and Long columns are checked with isNull so NULL becomes null. The boolean columns
        // are read as shorts and compared with 0, so a stored 1 gives true, 0 gives false, and any
        // other nonzero value also gives true. The int columns use getInt with no null check
        // because their columns are NOT NULL.
        NotificationBean entity = new NotificationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // notification_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // server_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // read
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // create_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // note_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chunk_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // team_id
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // delete_at
            cursor.getShort(offset + 13) != 0, // standbyboolean1
            cursor.getShort(offset + 14) != 0, // standbyboolean2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // standbyString1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // standbyString2
            cursor.getInt(offset + 17), // requestcode
            cursor.getInt(offset + 18) // requestcode2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Updates an existing object in place from the row, replacing every field, including with
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotification_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServer_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRead(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_at(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setNote_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChunk_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeam_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDelete_at(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // Same decoding as in the constructor path: any nonzero stored value reads as true.
        entity.setStandbyboolean1(cursor.getShort(offset + 13) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 14) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStandbyString2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRequestcode(cursor.getInt(offset + 17));
        entity.setRequestcode2(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // Writes the new row id into the entity and returns it as the key, so that later update or
        // delete calls can target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationBean entity) {
        // False for a notification that has not been inserted and has no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these entities are mutable, so it may set values such as the id
        // after insert.
        return true;
    }
    
}
