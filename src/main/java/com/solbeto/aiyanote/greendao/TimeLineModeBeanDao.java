/*
 * Maps TimeLineModeBean objects to and from rows of the TIME_LINE_MODE_BEAN SQLite table through
 * greenDAO's AbstractDao, with a Long primary key. createTable and dropTable manage the schema.
 * The bindValues overloads write an entity's 32 fields into statement parameters 1 to 32. readKey
 * and the readEntity methods read them back from cursor columns offset+0 to offset+31. The column
 * order must stay the same in four places: the Properties ordinals, the CREATE TABLE column list,
 * the bind indexes (ordinal plus one) and the cursor offsets. SQLite assigns the id on insert, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.TimeLineModeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_LINE_MODE_BEAN".
*/
public class TimeLineModeBeanDao extends AbstractDao<TimeLineModeBean, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL, so renaming the table means
     * changing all three strings together.
     */
    public static final String TABLENAME = "TIME_LINE_MODE_BEAN";

    /**
     * Properties of entity TimeLineModeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads this property at cursor
         * offset+0 and bindValues binds it at parameter 1. The true flag marks it as the primary
         * key, and it maps to the "_id" column rather than an upper-cased "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Note_id = new Property(2, String.class, "note_id", false, "NOTE_ID");
        public final static Property Chunk_id = new Property(3, String.class, "chunk_id", false, "CHUNK_ID");
        public final static Property Team_id = new Property(4, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(5, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Server_id = new Property(6, String.class, "server_id", false, "SERVER_ID");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Remind_sms = new Property(8, String.class, "remind_sms", false, "REMIND_SMS");
        public final static Property Remind_popup = new Property(9, String.class, "remind_popup", false, "REMIND_POPUP");
        /**
         * Properties typed with a primitive class (int, boolean, long) cannot hold null, so their
         * columns are declared NOT NULL and bindValues binds them without a null check.
         */
        public final static Property Remind_year = new Property(10, int.class, "remind_year", false, "REMIND_YEAR");
        public final static Property Remind_month = new Property(11, int.class, "remind_month", false, "REMIND_MONTH");
        public final static Property Remind_day = new Property(12, int.class, "remind_day", false, "REMIND_DAY");
        public final static Property Remind_hour = new Property(13, int.class, "remind_hour", false, "REMIND_HOUR");
        public final static Property Remind_minute = new Property(14, int.class, "remind_minute", false, "REMIND_MINUTE");
        public final static Property Remind_user_ids = new Property(15, String.class, "remind_user_ids", false, "REMIND_USER_IDS");
        /**
         * Wrapper types such as Long.class produce nullable columns, so a null timestamp is stored
         * as SQL NULL and read back as null. Compare Local_at, which uses primitive long.
         */
        public final static Property Create_at = new Property(16, Long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(17, Long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(18, Long.class, "delete_at", false, "DELETE_AT");
        public final static Property Top_at = new Property(19, Long.class, "top_at", false, "TOP_AT");
        /**
         * Booleans have no SQLite type of their own and are stored in an INTEGER column as 1 for
         * true and 0 for false.
         */
        public final static Property Check = new Property(20, boolean.class, "check", false, "CHECK");
        public final static Property Standbyboolean1 = new Property(21, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(22, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        /**
         * The column name comes from splitting the camel-cased property name at its capital
         * letter, giving STANDBY_STRING1, while the all-lower-case standbyboolean1 maps to
         * STANDBYBOOLEAN1 with no underscore.
         */
        public final static Property StandbyString1 = new Property(23, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(24, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property Requestcode = new Property(25, int.class, "requestcode", false, "REQUESTCODE");
        public final static Property Requestcode2 = new Property(26, int.class, "requestcode2", false, "REQUESTCODE2");
        /**
         * Primitive long, unlike the other *_at properties, so this column is NOT NULL and a
         * missing value is stored as the entity's field value, never NULL.
         */
        public final static Property Local_at = new Property(27, long.class, "local_at", false, "LOCAL_AT");
        public final static Property Remind_desktop_popup = new Property(28, String.class, "remind_desktop_popup", false, "REMIND_DESKTOP_POPUP");
        public final static Property Remind_mobile_popup = new Property(29, String.class, "remind_mobile_popup", false, "REMIND_MOBILE_POPUP");
        public final static Property Content_text = new Property(30, String.class, "content_text", false, "CONTENT_TEXT");
        /**
         * Last ordinal, 31, which corresponds to bind parameter 32 and cursor offset+31.
         */
        public final static Property Priority = new Property(31, String.class, "priority", false, "PRIORITY");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public TimeLineModeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also passes a DaoSession to the base class.
     */
    public TimeLineModeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and its unique index, so calling this with
        // ifNotExists true when both already exist runs without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable Java fields become plain TEXT or INTEGER columns, and primitives become NOT
        // NULL. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a
        // fresh rowid. The unique index on CHUNK_ID makes a second insert with a chunk_id already
        // in the table fail with a constraint error. SQLite treats NULLs as distinct in unique
        // indexes, so any number of rows may have a null chunk_id.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LINE_MODE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"NOTE_ID\" TEXT," + // 2: note_id
                "\"CHUNK_ID\" TEXT," + // 3: chunk_id
                "\"TEAM_ID\" TEXT," + // 4: team_id
                "\"TEAM_ROLE\" TEXT," + // 5: team_role
                "\"SERVER_ID\" TEXT," + // 6: server_id
                "\"CONTENT\" TEXT," + // 7: content
                "\"REMIND_SMS\" TEXT," + // 8: remind_sms
                "\"REMIND_POPUP\" TEXT," + // 9: remind_popup
                "\"REMIND_YEAR\" INTEGER NOT NULL ," + // 10: remind_year
                "\"REMIND_MONTH\" INTEGER NOT NULL ," + // 11: remind_month
                "\"REMIND_DAY\" INTEGER NOT NULL ," + // 12: remind_day
                "\"REMIND_HOUR\" INTEGER NOT NULL ," + // 13: remind_hour
                "\"REMIND_MINUTE\" INTEGER NOT NULL ," + // 14: remind_minute
                "\"REMIND_USER_IDS\" TEXT," + // 15: remind_user_ids
                "\"CREATE_AT\" INTEGER," + // 16: create_at
                "\"UPDATE_AT\" INTEGER," + // 17: update_at
                "\"DELETE_AT\" INTEGER," + // 18: delete_at
                "\"TOP_AT\" INTEGER," + // 19: top_at
                "\"CHECK\" INTEGER NOT NULL ," + // 20: check
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 21: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 22: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 23: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 24: standbyString2
                "\"REQUESTCODE\" INTEGER NOT NULL ," + // 25: requestcode
                "\"REQUESTCODE2\" INTEGER NOT NULL ," + // 26: requestcode2
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 27: local_at
                "\"REMIND_DESKTOP_POPUP\" TEXT," + // 28: remind_desktop_popup
                "\"REMIND_MOBILE_POPUP\" TEXT," + // 29: remind_mobile_popup
                "\"CONTENT_TEXT\" TEXT," + // 30: content_text
                "\"PRIORITY\" TEXT);"); // 31: priority
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TIME_LINE_MODE_BEAN_CHUNK_ID ON \"TIME_LINE_MODE_BEAN\"" +
                " (\"CHUNK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so IDX_TIME_LINE_MODE_BEAN_CHUNK_ID
        // needs no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LINE_MODE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeLineModeBean entity) {
        // Every parameter is reset to NULL first. Nullable fields below are bound only when
        // non-null, so a reused statement would otherwise keep a value left over from the previous
        // entity in those slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the rowid. For example,
        // the first row in an empty table gets 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(3, note_id);
        }
 
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(4, chunk_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(7, server_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(9, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(10, remind_popup);
        }
        // The remind_* date and time parts are primitive ints and are always bound, widened to
        // long; a remind_month of 3 is stored as the integer 3.
        stmt.bindLong(11, entity.getRemind_year());
        stmt.bindLong(12, entity.getRemind_month());
        stmt.bindLong(13, entity.getRemind_day());
        stmt.bindLong(14, entity.getRemind_hour());
        stmt.bindLong(15, entity.getRemind_minute());
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(16, remind_user_ids);
        }
 
        // The four timestamps are nullable Longs, each bound only when set, so an unset update_at
        // stays NULL in parameter 18.
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(17, create_at);
        }
 
        Long update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(18, update_at);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(19, delete_at);
        }
 
        Long top_at = entity.getTop_at();
        if (top_at != null) {
            stmt.bindLong(20, top_at);
        }
        // Converts each boolean to 1L or 0L. readEntity reverses this with a != 0 test, so any
        // non-zero value stored in the column reads back as true.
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
        // requestcode, requestcode2 and local_at are primitives and are bound unconditionally at
        // parameters 26, 27 and 28.
        stmt.bindLong(26, entity.getRequestcode());
        stmt.bindLong(27, entity.getRequestcode2());
        stmt.bindLong(28, entity.getLocal_at());
 
        String remind_desktop_popup = entity.getRemind_desktop_popup();
        if (remind_desktop_popup != null) {
            stmt.bindString(29, remind_desktop_popup);
        }
 
        String remind_mobile_popup = entity.getRemind_mobile_popup();
        if (remind_mobile_popup != null) {
            stmt.bindString(30, remind_mobile_popup);
        }
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            stmt.bindString(31, content_text);
        }
 
        // priority fills the last parameter, 32. A new property must take parameter 33 here and in
        // the other overload, and offset+32 in readEntity.
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(32, priority);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload field for field, but writes to Android's
     * SQLiteStatement. Any change to parameter order or null handling must be made in both
     * methods, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeLineModeBean entity) {
        // Clears earlier bindings for the same reason as the other overload, so null fields reach
        // the database as NULL and not as stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(3, note_id);
        }
 
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(4, chunk_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(7, server_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(9, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(10, remind_popup);
        }
        // Primitive int fields bound directly, matching parameters 11 to 15 in the other overload.
        stmt.bindLong(11, entity.getRemind_year());
        stmt.bindLong(12, entity.getRemind_month());
        stmt.bindLong(13, entity.getRemind_day());
        stmt.bindLong(14, entity.getRemind_hour());
        stmt.bindLong(15, entity.getRemind_minute());
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(16, remind_user_ids);
        }
 
        Long create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(17, create_at);
        }
 
        Long update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(18, update_at);
        }
 
        Long delete_at = entity.getDelete_at();
        if (delete_at != null) {
            stmt.bindLong(19, delete_at);
        }
 
        Long top_at = entity.getTop_at();
        if (top_at != null) {
            stmt.bindLong(20, top_at);
        }
        // Same 1/0 encoding of the three booleans as the DatabaseStatement path.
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
        stmt.bindLong(26, entity.getRequestcode());
        stmt.bindLong(27, entity.getRequestcode2());
        stmt.bindLong(28, entity.getLocal_at());
 
        String remind_desktop_popup = entity.getRemind_desktop_popup();
        if (remind_desktop_popup != null) {
            stmt.bindString(29, remind_desktop_popup);
        }
 
        String remind_mobile_popup = entity.getRemind_mobile_popup();
        if (remind_mobile_popup != null) {
            stmt.bindString(30, remind_mobile_popup);
        }
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            stmt.bindString(31, content_text);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(32, priority);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column at the given offset and returns null when it is SQL
        // NULL, so no entity needs to be built just to get its id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeLineModeBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code works
        // when the row also holds other columns before it. Arguments are passed in ordinal order
        // and must match the parameter order of the TimeLineModeBean constructor. Nullable columns
        // are checked with isNull first, and the booleans are decoded from getShort(...) != 0.
        TimeLineModeBean entity = new TimeLineModeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // note_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chunk_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // team_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // server_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remind_sms
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remind_popup
            cursor.getInt(offset + 10), // remind_year
            cursor.getInt(offset + 11), // remind_month
            cursor.getInt(offset + 12), // remind_day
            cursor.getInt(offset + 13), // remind_hour
            cursor.getInt(offset + 14), // remind_minute
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remind_user_ids
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // create_at
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // update_at
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // delete_at
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // top_at
            cursor.getShort(offset + 20) != 0, // check
            cursor.getShort(offset + 21) != 0, // standbyboolean1
            cursor.getShort(offset + 22) != 0, // standbyboolean2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // standbyString1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // standbyString2
            cursor.getInt(offset + 25), // requestcode
            cursor.getInt(offset + 26), // requestcode2
            cursor.getLong(offset + 27), // local_at
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // remind_desktop_popup
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // remind_mobile_popup
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // content_text
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // priority
        );
        // Returns a new entity built entirely from the current cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeLineModeBean entity, int offset) {
        // Overwrites every field of an existing entity from the cursor instead of creating a new
        // one, using the same offsets and null rules as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNote_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChunk_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeam_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_role(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServer_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemind_sms(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemind_popup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Primitive fields are read without an isNull check because their columns are NOT NULL.
        entity.setRemind_year(cursor.getInt(offset + 10));
        entity.setRemind_month(cursor.getInt(offset + 11));
        entity.setRemind_day(cursor.getInt(offset + 12));
        entity.setRemind_hour(cursor.getInt(offset + 13));
        entity.setRemind_minute(cursor.getInt(offset + 14));
        entity.setRemind_user_ids(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreate_at(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setUpdate_at(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setDelete_at(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setTop_at(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        // Decodes the stored integer to a boolean: 1 gives true and 0 gives false.
        entity.setCheck(cursor.getShort(offset + 20) != 0);
        entity.setStandbyboolean1(cursor.getShort(offset + 21) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 22) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStandbyString2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRequestcode(cursor.getInt(offset + 25));
        entity.setRequestcode2(cursor.getInt(offset + 26));
        // Read with getLong and no null check, matching the NOT NULL LOCAL_AT column.
        entity.setLocal_at(cursor.getLong(offset + 27));
        entity.setRemind_desktop_popup(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRemind_mobile_popup(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setContent_text(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPriority(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TimeLineModeBean entity, long rowId) {
        // Writes the rowid SQLite assigned on insert back into the entity, so that hasKey then
        // returns true and later updates or deletes can find the row by that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimeLineModeBean entity) {
        // Returns null both for a null entity and for an entity that has never been inserted and
        // has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TimeLineModeBean entity) {
        // Unlike getKey, this reads the id directly from the entity, so the entity must be
        // non-null. It returns false only when the id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements against existing rows of this
        // table.
        return true;
    }
    
}
