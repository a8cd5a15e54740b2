/*
 * Maps RemindChildBean objects to rows of the SQLite table REMIND_CHILD_BEAN for greenDAO's
 * AbstractDao, keyed by a Long row id. Properties fixes each field's ordinal, Java type and column
 * name. createTable declares the columns in the same order, bindValues writes an entity into
 * statement parameters ordinal + 1, and the readEntity methods read cursor columns at offset +
 * ordinal. These orderings must stay aligned, so adding, removing or moving a field means changing
 * Properties, the CREATE statement, both bindValues overloads and both readEntity methods
 * together. After an insert, updateKeyAfterInsert writes the generated row id back onto the
 * entity.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.RemindChildBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REMIND_CHILD_BEAN".
*/
public class RemindChildBeanDao extends AbstractDao<RemindChildBean, Long> {

    /**
     * Table name used by greenDAO's configuration; createTable and dropTable spell the same name
     * as a quoted literal, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "REMIND_CHILD_BEAN";

    /**
     * Properties of entity RemindChildBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag), stored in column "_id". It is a boxed Long
         * so that null can mean "no row yet", which hasKey and bindValues rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String-backed properties map to nullable TEXT columns; bindValues skips them when null
         * and readEntity guards them with isNull.
         */
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        public final static Property Chunk_id = new Property(2, String.class, "chunk_id", false, "CHUNK_ID");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        public final static Property Top = new Property(4, String.class, "top", false, "TOP");
        public final static Property Team_id = new Property(5, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(6, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Remind_pattern = new Property(8, String.class, "remind_pattern", false, "REMIND_PATTERN");
        public final static Property Remind_sms = new Property(9, String.class, "remind_sms", false, "REMIND_SMS");
        public final static Property Remind_popup = new Property(10, String.class, "remind_popup", false, "REMIND_POPUP");
        /**
         * int-backed properties map to INTEGER NOT NULL columns. A primitive can never be null, so
         * bindValues binds them unconditionally and readEntity reads them without an isNull check.
         */
        public final static Property Remind_year = new Property(11, int.class, "remind_year", false, "REMIND_YEAR");
        public final static Property Remind_month = new Property(12, int.class, "remind_month", false, "REMIND_MONTH");
        public final static Property Remind_day = new Property(13, int.class, "remind_day", false, "REMIND_DAY");
        public final static Property Remind_hour = new Property(14, int.class, "remind_hour", false, "REMIND_HOUR");
        public final static Property Remind_minute = new Property(15, int.class, "remind_minute", false, "REMIND_MINUTE");
        public final static Property Remind_days_of_month = new Property(16, int.class, "remind_days_of_month", false, "REMIND_DAYS_OF_MONTH");
        public final static Property Remind_days_of_week = new Property(17, int.class, "remind_days_of_week", false, "REMIND_DAYS_OF_WEEK");
        public final static Property Remind_hour_from = new Property(18, int.class, "remind_hour_from", false, "REMIND_HOUR_FROM");
        public final static Property Remind_hour_to = new Property(19, int.class, "remind_hour_to", false, "REMIND_HOUR_TO");
        public final static Property Remind_minute_from = new Property(20, int.class, "remind_minute_from", false, "REMIND_MINUTE_FROM");
        public final static Property Remind_minute_to = new Property(21, int.class, "remind_minute_to", false, "REMIND_MINUTE_TO");
        public final static Property Remind_interval = new Property(22, int.class, "remind_interval", false, "REMIND_INTERVAL");
        public final static Property Remind_user_ids = new Property(23, String.class, "remind_user_ids", false, "REMIND_USER_IDS");
        /**
         * long-backed properties are also INTEGER NOT NULL columns, read back with getLong so the
         * full 64-bit value survives.
         */
        public final static Property Create_at = new Property(24, long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(25, long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(26, long.class, "delete_at", false, "DELETE_AT");
        public final static Property Top_at = new Property(27, long.class, "top_at", false, "TOP_AT");
        public final static Property Sort = new Property(28, int.class, "sort", false, "SORT");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 by bindValues and read back as
         * getShort(...) != 0, so any nonzero stored value reads as true.
         */
        public final static Property Check = new Property(29, boolean.class, "check", false, "CHECK");
        public final static Property Requestcode = new Property(30, int.class, "requestcode", false, "REQUESTCODE");
        public final static Property Requestcode2 = new Property(31, int.class, "requestcode2", false, "REQUESTCODE2");
        public final static Property Standbyboolean1 = new Property(32, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(33, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        /**
         * The column name STANDBY_STRING1 has an underscore that the property name standbyString1
         * lacks; raw SQL must use the column name given here, not the field name.
         */
        public final static Property StandbyString1 = new Property(34, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(35, String.class, "standbyString2", false, "STANDBY_STRING2");
        /**
         * Ordinals run without gaps from 0 to 40; both bindValues overloads derive their parameter
         * index as ordinal + 1, and both readEntity methods read at offset + ordinal.
         */
        public final static Property Local_at = new Property(36, long.class, "local_at", false, "LOCAL_AT");
        public final static Property User_id = new Property(37, String.class, "user_id", false, "USER_ID");
        public final static Property Remind_desktop_popup = new Property(38, String.class, "remind_desktop_popup", false, "REMIND_DESKTOP_POPUP");
        public final static Property Remind_mobile_popup = new Property(39, String.class, "remind_mobile_popup", false, "REMIND_MOBILE_POPUP");
        public final static Property Content_text = new Property(40, String.class, "content_text", false, "CONTENT_TEXT");
    }


    /**
     * Hands the config, which carries the database and column metadata, to AbstractDao with no
     * session attached.
     */
    public RemindChildBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when a DaoSession owns this DAO, letting the base class tie loaded entities to
     * that session.
     */
    public RemindChildBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the unique index. With ifNotExists
        // true, a repeated call leaves existing objects alone; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns a new id whenever the bound _id is NULL.
        // Primitive-backed fields are NOT NULL and reference-backed ones are nullable. The unique
        // index on CHUNK_ID that follows rejects a second row with the same non-null chunk_id,
        // while SQLite still allows several rows whose CHUNK_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CHILD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"CHUNK_ID\" TEXT," + // 2: chunk_id
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"TOP\" TEXT," + // 4: top
                "\"TEAM_ID\" TEXT," + // 5: team_id
                "\"TEAM_ROLE\" TEXT," + // 6: team_role
                "\"CONTENT\" TEXT," + // 7: content
                "\"REMIND_PATTERN\" TEXT," + // 8: remind_pattern
                "\"REMIND_SMS\" TEXT," + // 9: remind_sms
                "\"REMIND_POPUP\" TEXT," + // 10: remind_popup
                "\"REMIND_YEAR\" INTEGER NOT NULL ," + // 11: remind_year
                "\"REMIND_MONTH\" INTEGER NOT NULL ," + // 12: remind_month
                "\"REMIND_DAY\" INTEGER NOT NULL ," + // 13: remind_day
                "\"REMIND_HOUR\" INTEGER NOT NULL ," + // 14: remind_hour
                "\"REMIND_MINUTE\" INTEGER NOT NULL ," + // 15: remind_minute
                "\"REMIND_DAYS_OF_MONTH\" INTEGER NOT NULL ," + // 16: remind_days_of_month
                "\"REMIND_DAYS_OF_WEEK\" INTEGER NOT NULL ," + // 17: remind_days_of_week
                "\"REMIND_HOUR_FROM\" INTEGER NOT NULL ," + // 18: remind_hour_from
                "\"REMIND_HOUR_TO\" INTEGER NOT NULL ," + // 19: remind_hour_to
                "\"REMIND_MINUTE_FROM\" INTEGER NOT NULL ," + // 20: remind_minute_from
                "\"REMIND_MINUTE_TO\" INTEGER NOT NULL ," + // 21: remind_minute_to
                "\"REMIND_INTERVAL\" INTEGER NOT NULL ," + // 22: remind_interval
                "\"REMIND_USER_IDS\" TEXT," + // 23: remind_user_ids
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 24: create_at
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 25: update_at
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 26: delete_at
                "\"TOP_AT\" INTEGER NOT NULL ," + // 27: top_at
                "\"SORT\" INTEGER NOT NULL ," + // 28: sort
                "\"CHECK\" INTEGER NOT NULL ," + // 29: check
                "\"REQUESTCODE\" INTEGER NOT NULL ," + // 30: requestcode
                "\"REQUESTCODE2\" INTEGER NOT NULL ," + // 31: requestcode2
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 32: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 33: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 34: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 35: standbyString2
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 36: local_at
                "\"USER_ID\" TEXT," + // 37: user_id
                "\"REMIND_DESKTOP_POPUP\" TEXT," + // 38: remind_desktop_popup
                "\"REMIND_MOBILE_POPUP\" TEXT," + // 39: remind_mobile_popup
                "\"CONTENT_TEXT\" TEXT);"); // 40: content_text
        // 创建索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REMIND_CHILD_BEAN_CHUNK_ID"
                + " ON \"REMIND_CHILD_BEAN\"" + " (\"CHUNK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail; with it, the
        // call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CHILD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement that greenDAO prepared for this table. Parameters are
     * 1-based while ordinals are 0-based, so each field goes to ordinal + 1; for example, content
     * has ordinal 7 and is bound to parameter 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindChildBean entity) {
        // Statements are reused for many entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL; without it, a skipped field would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the key through
        // AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        // A null chunk_id stays NULL, which the unique CHUNK_ID index accepts any number of times;
        // a non-null duplicate makes the write fail.
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(3, chunk_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(5, top);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(6, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(7, team_role);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String remind_pattern = entity.getRemind_pattern();
        if (remind_pattern != null) {
            stmt.bindString(9, remind_pattern);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(10, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(11, remind_popup);
        }
        // int fields widen to long for bindLong; as primitives they need no null check and always
        // satisfy the NOT NULL constraint.
        stmt.bindLong(12, entity.getRemind_year());
        stmt.bindLong(13, entity.getRemind_month());
        stmt.bindLong(14, entity.getRemind_day());
        stmt.bindLong(15, entity.getRemind_hour());
        stmt.bindLong(16, entity.getRemind_minute());
        stmt.bindLong(17, entity.getRemind_days_of_month());
        stmt.bindLong(18, entity.getRemind_days_of_week());
        stmt.bindLong(19, entity.getRemind_hour_from());
        stmt.bindLong(20, entity.getRemind_hour_to());
        stmt.bindLong(21, entity.getRemind_minute_from());
        stmt.bindLong(22, entity.getRemind_minute_to());
        stmt.bindLong(23, entity.getRemind_interval());
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(24, remind_user_ids);
        }
        // long fields are bound directly with no conversion.
        stmt.bindLong(25, entity.getCreate_at());
        stmt.bindLong(26, entity.getUpdate_at());
        stmt.bindLong(27, entity.getDelete_at());
        stmt.bindLong(28, entity.getTop_at());
        stmt.bindLong(29, entity.getSort());
        // Booleans are encoded as 1L or 0L, the form readEntity decodes with getShort(...) != 0.
        stmt.bindLong(30, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(31, entity.getRequestcode());
        stmt.bindLong(32, entity.getRequestcode2());
        stmt.bindLong(33, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(34, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(35, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(36, standbyString2);
        }
        // local_at is parameter 37 (ordinal 36), placed between the two standby strings and
        // user_id to match the column order.
        stmt.bindLong(37, entity.getLocal_at());
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(38, user_id);
        }
 
        String remind_desktop_popup = entity.getRemind_desktop_popup();
        if (remind_desktop_popup != null) {
            stmt.bindString(39, remind_desktop_popup);
        }
 
        String remind_mobile_popup = entity.getRemind_mobile_popup();
        if (remind_mobile_popup != null) {
            stmt.bindString(40, remind_mobile_popup);
        }
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            // Parameter 41 (ordinal 40) is the last one, so the statement greenDAO builds from
            // Properties must have exactly 41 placeholders.
            stmt.bindString(41, content_text);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must stay identical field by field, or writes will differ depending on which statement
     * type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindChildBean entity) {
        // Cleared for the same reason as the other overload: skipped null fields must end up NULL,
        // not hold a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(3, chunk_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(5, top);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(6, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(7, team_role);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String remind_pattern = entity.getRemind_pattern();
        if (remind_pattern != null) {
            stmt.bindString(9, remind_pattern);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(10, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(11, remind_popup);
        }
        // int fields 12 to 23 are bound in the same order as the other overload.
        stmt.bindLong(12, entity.getRemind_year());
        stmt.bindLong(13, entity.getRemind_month());
        stmt.bindLong(14, entity.getRemind_day());
        stmt.bindLong(15, entity.getRemind_hour());
        stmt.bindLong(16, entity.getRemind_minute());
        stmt.bindLong(17, entity.getRemind_days_of_month());
        stmt.bindLong(18, entity.getRemind_days_of_week());
        stmt.bindLong(19, entity.getRemind_hour_from());
        stmt.bindLong(20, entity.getRemind_hour_to());
        stmt.bindLong(21, entity.getRemind_minute_from());
        stmt.bindLong(22, entity.getRemind_minute_to());
        stmt.bindLong(23, entity.getRemind_interval());
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(24, remind_user_ids);
        }
        stmt.bindLong(25, entity.getCreate_at());
        stmt.bindLong(26, entity.getUpdate_at());
        stmt.bindLong(27, entity.getDelete_at());
        stmt.bindLong(28, entity.getTop_at());
        stmt.bindLong(29, entity.getSort());
        // Boolean encoded as 1L or 0L, matching the DatabaseStatement path.
        stmt.bindLong(30, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(31, entity.getRequestcode());
        stmt.bindLong(32, entity.getRequestcode2());
        stmt.bindLong(33, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(34, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(35, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(36, standbyString2);
        }
        stmt.bindLong(37, entity.getLocal_at());
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(38, user_id);
        }
 
        String remind_desktop_popup = entity.getRemind_desktop_popup();
        if (remind_desktop_popup != null) {
            stmt.bindString(39, remind_desktop_popup);
        }
 
        String remind_mobile_popup = entity.getRemind_mobile_popup();
        if (remind_mobile_popup != null) {
            stmt.bindString(40, remind_mobile_popup);
        }
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            // Last parameter, 41, matching the other overload's final binding.
            stmt.bindString(41, content_text);
        }
    }

    /**
     * Reads only the key column. Offset lets this entity's columns start partway into a cursor
     * row, so the key is at offset + 0; a NULL _id yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemindChildBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // follow the ordinals. Nullable columns are guarded by isNull, while NOT NULL columns are
        // read directly. Example: with offset 0, content comes from column 7; if a query puts
        // three other columns first, offset is 3 and content comes from column 10.
        RemindChildBean entity = new RemindChildBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chunk_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // top
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // team_role
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remind_pattern
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remind_sms
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remind_popup
            cursor.getInt(offset + 11), // remind_year
            cursor.getInt(offset + 12), // remind_month
            cursor.getInt(offset + 13), // remind_day
            cursor.getInt(offset + 14), // remind_hour
            cursor.getInt(offset + 15), // remind_minute
            cursor.getInt(offset + 16), // remind_days_of_month
            cursor.getInt(offset + 17), // remind_days_of_week
            cursor.getInt(offset + 18), // remind_hour_from
            cursor.getInt(offset + 19), // remind_hour_to
            cursor.getInt(offset + 20), // remind_minute_from
            cursor.getInt(offset + 21), // remind_minute_to
            cursor.getInt(offset + 22), // remind_interval
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // remind_user_ids
            cursor.getLong(offset + 24), // create_at
            cursor.getLong(offset + 25), // update_at
            cursor.getLong(offset + 26), // delete_at
            cursor.getLong(offset + 27), // top_at
            cursor.getInt(offset + 28), // sort
            cursor.getShort(offset + 29) != 0, // check
            cursor.getInt(offset + 30), // requestcode
            cursor.getInt(offset + 31), // requestcode2
            cursor.getShort(offset + 32) != 0, // standbyboolean1
            cursor.getShort(offset + 33) != 0, // standbyboolean2
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // standbyString1
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // standbyString2
            cursor.getLong(offset + 36), // local_at
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // user_id
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // remind_desktop_popup
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // remind_mobile_popup
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // content_text
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindChildBean entity, int offset) {
        // Refreshes an existing entity in place using the same offsets and null rules as the
        // constructor path, so every field, including the id, is overwritten from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChunk_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTop(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeam_role(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemind_pattern(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemind_sms(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemind_popup(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemind_year(cursor.getInt(offset + 11));
        entity.setRemind_month(cursor.getInt(offset + 12));
        entity.setRemind_day(cursor.getInt(offset + 13));
        entity.setRemind_hour(cursor.getInt(offset + 14));
        entity.setRemind_minute(cursor.getInt(offset + 15));
        entity.setRemind_days_of_month(cursor.getInt(offset + 16));
        entity.setRemind_days_of_week(cursor.getInt(offset + 17));
        entity.setRemind_hour_from(cursor.getInt(offset + 18));
        entity.setRemind_hour_to(cursor.getInt(offset + 19));
        entity.setRemind_minute_from(cursor.getInt(offset + 20));
        entity.setRemind_minute_to(cursor.getInt(offset + 21));
        entity.setRemind_interval(cursor.getInt(offset + 22));
        entity.setRemind_user_ids(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCreate_at(cursor.getLong(offset + 24));
        entity.setUpdate_at(cursor.getLong(offset + 25));
        entity.setDelete_at(cursor.getLong(offset + 26));
        entity.setTop_at(cursor.getLong(offset + 27));
        entity.setSort(cursor.getInt(offset + 28));
        // Same boolean decoding as the constructor path: any nonzero value sets check to true.
        entity.setCheck(cursor.getShort(offset + 29) != 0);
        entity.setRequestcode(cursor.getInt(offset + 30));
        entity.setRequestcode2(cursor.getInt(offset + 31));
        entity.setStandbyboolean1(cursor.getShort(offset + 32) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 33) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setStandbyString2(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLocal_at(cursor.getLong(offset + 36));
        entity.setUser_id(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setRemind_desktop_popup(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setRemind_mobile_popup(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // content_text at offset + 40 is the last column read, matching ordinal 40.
        entity.setContent_text(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RemindChildBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the _id value. Storing it makes
        // hasKey true for this entity from now on, so later updates and deletes can target its
        // row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemindChildBean entity) {
        // Tolerates a null entity by returning null instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RemindChildBean entity) {
        // A null id means the entity has not been inserted or loaded. The entity argument itself
        // must be non-null, because it is dereferenced without a check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type. Those
        // updates locate rows by the id from getKey, so the entity must already have one.
        return true;
    }
    
}
