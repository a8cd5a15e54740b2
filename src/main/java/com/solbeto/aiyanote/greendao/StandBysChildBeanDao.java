/*
 * Maps StandBysChildBean objects to and from the rows of one SQLite table of 76 columns through
 * greenDAO's AbstractDao, which calls these methods when it writes, reads or refreshes entities.
 * createTable and dropTable issue the table's SQL, including a unique index on CHUNK_ID. The two
 * bindValues methods copy an entity's fields into the 1-based parameters of a prepared statement,
 * and the two readEntity methods copy a cursor row back; all four follow the column order given by
 * the Properties ordinals. One AssignmentModelConverter instance is shared by all four, so the
 * assignment_extra_data field is stored as TEXT. After an insert, updateKeyAfterInsert stores the
 * generated row id on the entity, and getKey and hasKey then expose it.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.AssignmentModel;
import com.solbeto.aiyanote.bean.AssignmentModelConverter;
import com.solbeto.aiyanote.bean.StandBysChildBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STAND_BYS_CHILD_BEAN".
*/
public class StandBysChildBeanDao extends AbstractDao<StandBysChildBean, Long> {

    /**
     * Same table name that createTable, dropTable and the index name spell out as literals in
     * their SQL strings, so renaming the table means editing each of those places as well as this
     * constant.
     */
    public static final String TABLENAME = "STAND_BYS_CHILD_BEAN";

    /**
     * Properties of entity StandBysChildBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the column's position in
         * createTable and the amount readEntity adds to its base offset, and it is one less than
         * the 1-based parameter index bindValues uses. For example, Chunk_id has ordinal 2, sits
         * third in CREATE TABLE, is read at offset + 2 and is bound at index 3. The true flag
         * marks Id as the primary key, which is stored in the column "_id" rather than under an
         * upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Note_id = new Property(1, String.class, "note_id", false, "NOTE_ID");
        /**
         * Chunk_id is the column covered by the index added in createTable, which is unique. Two
         * rows therefore may not share the same non-null chunk_id, although SQLite's unique
         * indexes still allow several rows whose chunk_id is NULL.
         */
        public final static Property Chunk_id = new Property(2, String.class, "chunk_id", false, "CHUNK_ID");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        public final static Property Team_id = new Property(4, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(5, String.class, "team_role", false, "TEAM_ROLE");
        /**
         * Top and Done are typed String and stored as TEXT. This differs from the flags Check,
         * Standbyboolean1 and Standbyboolean2 further down, which are Java booleans stored as 0 or
         * 1, so conditions on these two compare text values.
         */
        public final static Property Top = new Property(6, String.class, "top", false, "TOP");
        public final static Property Done = new Property(7, String.class, "done", false, "DONE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Remind_sms = new Property(9, String.class, "remind_sms", false, "REMIND_SMS");
        public final static Property Remind_popup = new Property(10, String.class, "remind_popup", false, "REMIND_POPUP");
        /**
         * Remind_year through Remind_minute are String properties in nullable TEXT columns.
         * Notify_year through Notify_minute (ordinals 25 to 29) are int properties in NOT NULL
         * INTEGER columns, so the first group holds text and the second holds numbers.
         */
        public final static Property Remind_year = new Property(11, String.class, "remind_year", false, "REMIND_YEAR");
        public final static Property Remind_month = new Property(12, String.class, "remind_month", false, "REMIND_MONTH");
        public final static Property Remind_day = new Property(13, String.class, "remind_day", false, "REMIND_DAY");
        public final static Property Remind_hour = new Property(14, String.class, "remind_hour", false, "REMIND_HOUR");
        public final static Property Remind_minute = new Property(15, String.class, "remind_minute", false, "REMIND_MINUTE");
        public final static Property Remind_user_ids = new Property(16, String.class, "remind_user_ids", false, "REMIND_USER_IDS");
        /**
         * Properties typed with a primitive class, such as long.class for Create_at through
         * Top_at, map to NOT NULL INTEGER columns. bindValues binds them without a null check and
         * readEntity reads them without isNull, so such a field is never null in either direction,
         * and an unset value is stored as 0.
         */
        public final static Property Create_at = new Property(17, long.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(18, long.class, "update_at", false, "UPDATE_AT");
        public final static Property Delete_at = new Property(19, long.class, "delete_at", false, "DELETE_AT");
        public final static Property Done_at = new Property(20, long.class, "done_at", false, "DONE_AT");
        public final static Property Top_at = new Property(21, long.class, "top_at", false, "TOP_AT");
        /**
         * Constant is a nullable String. The Constant_* fields after it mix text (pattern, days of
         * year, dates, over pattern, at) with NOT NULL ints (days of week, days of month, months
         * of year, the from and to date parts, and times).
         */
        public final static Property Constant = new Property(22, String.class, "constant", false, "CONSTANT");
        public final static Property Notify_sms = new Property(23, String.class, "notify_sms", false, "NOTIFY_SMS");
        public final static Property Notify_popup = new Property(24, String.class, "notify_popup", false, "NOTIFY_POPUP");
        /**
         * Declared with int.class, so the column is NOT NULL INTEGER and readEntity uses getInt
         * for it.
         */
        public final static Property Notify_year = new Property(25, int.class, "notify_year", false, "NOTIFY_YEAR");
        public final static Property Notify_month = new Property(26, int.class, "notify_month", false, "NOTIFY_MONTH");
        public final static Property Notify_day = new Property(27, int.class, "notify_day", false, "NOTIFY_DAY");
        public final static Property Notify_hour = new Property(28, int.class, "notify_hour", false, "NOTIFY_HOUR");
        public final static Property Notify_minute = new Property(29, int.class, "notify_minute", false, "NOTIFY_MINUTE");
        public final static Property Notify_user_ids = new Property(30, String.class, "notify_user_ids", false, "NOTIFY_USER_IDS");
        /**
         * Notify_predefined_aheads and Notify_custom_aheads are plain text columns; this DAO
         * stores and returns the strings unchanged, so any structure inside them is handled by the
         * code that sets them.
         */
        public final static Property Notify_predefined_aheads = new Property(31, String.class, "notify_predefined_aheads", false, "NOTIFY_PREDEFINED_AHEADS");
        public final static Property Notify_custom_aheads = new Property(32, String.class, "notify_custom_aheads", false, "NOTIFY_CUSTOM_AHEADS");
        public final static Property Constant_pattern = new Property(33, String.class, "constant_pattern", false, "CONSTANT_PATTERN");
        public final static Property Constant_days_of_week = new Property(34, int.class, "constant_days_of_week", false, "CONSTANT_DAYS_OF_WEEK");
        public final static Property Constant_days_of_month = new Property(35, int.class, "constant_days_of_month", false, "CONSTANT_DAYS_OF_MONTH");
        public final static Property Constant_months_of_year = new Property(36, int.class, "constant_months_of_year", false, "CONSTANT_MONTHS_OF_YEAR");
        public final static Property Constant_days_of_year = new Property(37, String.class, "constant_days_of_year", false, "CONSTANT_DAYS_OF_YEAR");
        public final static Property Constant_dates = new Property(38, String.class, "constant_dates", false, "CONSTANT_DATES");
        public final static Property Constant_year_from = new Property(39, int.class, "constant_year_from", false, "CONSTANT_YEAR_FROM");
        public final static Property Constant_month_from = new Property(40, int.class, "constant_month_from", false, "CONSTANT_MONTH_FROM");
        public final static Property Constant_day_from = new Property(41, int.class, "constant_day_from", false, "CONSTANT_DAY_FROM");
        public final static Property Constant_year_to = new Property(42, int.class, "constant_year_to", false, "CONSTANT_YEAR_TO");
        public final static Property Constant_month_to = new Property(43, int.class, "constant_month_to", false, "CONSTANT_MONTH_TO");
        public final static Property Constant_day_to = new Property(44, int.class, "constant_day_to", false, "CONSTANT_DAY_TO");
        public final static Property Constant_over_pattern = new Property(45, String.class, "constant_over_pattern", false, "CONSTANT_OVER_PATTERN");
        public final static Property Constant_times = new Property(46, int.class, "constant_times", false, "CONSTANT_TIMES");
        public final static Property Constant_at = new Property(47, String.class, "constant_at", false, "CONSTANT_AT");
        /**
         * Creater_* and Doer_* are six nullable text columns at ordinals 48 to 53, bound at
         * parameter indexes 49 to 54.
         */
        public final static Property Creater_id = new Property(48, String.class, "creater_id", false, "CREATER_ID");
        public final static Property Creater_nickname = new Property(49, String.class, "creater_nickname", false, "CREATER_NICKNAME");
        public final static Property Creater_username = new Property(50, String.class, "creater_username", false, "CREATER_USERNAME");
        public final static Property Doer_id = new Property(51, String.class, "doer_id", false, "DOER_ID");
        public final static Property Doer_nickname = new Property(52, String.class, "doer_nickname", false, "DOER_NICKNAME");
        public final static Property Doer_username = new Property(53, String.class, "doer_username", false, "DOER_USERNAME");
        public final static Property Closed = new Property(54, String.class, "closed", false, "CLOSED");
        /**
         * Local_at is a long, so its column is NOT NULL and an unset value is stored as 0.
         */
        public final static Property Local_at = new Property(55, long.class, "local_at", false, "LOCAL_AT");
        public final static Property Sort = new Property(56, int.class, "sort", false, "SORT");
        /**
         * Check, Standbyboolean1 and Standbyboolean2 are boolean.class; their INTEGER columns hold
         * 1 for true and 0 for false as written by bindValues. The column name CHECK is an SQL
         * keyword and works only because createTable double-quotes every name.
         */
        public final static Property Check = new Property(57, boolean.class, "check", false, "CHECK");
        public final static Property Standbyboolean1 = new Property(58, boolean.class, "standbyboolean1", false, "STANDBYBOOLEAN1");
        public final static Property Standbyboolean2 = new Property(59, boolean.class, "standbyboolean2", false, "STANDBYBOOLEAN2");
        /**
         * The camel-case field names of StandbyString1 and StandbyString2 give column names with
         * an underscore before STRING (STANDBY_STRING1), unlike STANDBYBOOLEAN1. Referring to
         * these Property objects avoids typing the column names by hand.
         */
        public final static Property StandbyString1 = new Property(60, String.class, "standbyString1", false, "STANDBY_STRING1");
        public final static Property StandbyString2 = new Property(61, String.class, "standbyString2", false, "STANDBY_STRING2");
        public final static Property Requestcode = new Property(62, int.class, "requestcode", false, "REQUESTCODE");
        public final static Property Requestcode2 = new Property(63, int.class, "requestcode2", false, "REQUESTCODE2");
        public final static Property Notify_desktop_popup = new Property(64, String.class, "notify_desktop_popup", false, "NOTIFY_DESKTOP_POPUP");
        public final static Property Notify_mobile_popup = new Property(65, String.class, "notify_mobile_popup", false, "NOTIFY_MOBILE_POPUP");
        public final static Property Priority = new Property(66, String.class, "priority", false, "PRIORITY");
        public final static Property User_id = new Property(67, String.class, "user_id", false, "USER_ID");
        /**
         * Parent_folder_id and Folder_id are text, while Fold_at after them is a NOT NULL long.
         */
        public final static Property Parent_folder_id = new Property(68, String.class, "parent_folder_id", false, "PARENT_FOLDER_ID");
        public final static Property Folder_id = new Property(69, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Fold_at = new Property(70, long.class, "fold_at", false, "FOLD_AT");
        public final static Property Creater_fuzzy_username = new Property(71, String.class, "creater_fuzzy_username", false, "CREATER_FUZZY_USERNAME");
        public final static Property Doer_fuzzy_username = new Property(72, String.class, "doer_fuzzy_username", false, "DOER_FUZZY_USERNAME");
        public final static Property Over_user_ids = new Property(73, String.class, "over_user_ids", false, "OVER_USER_IDS");
        public final static Property Content_text = new Property(74, String.class, "content_text", false, "CONTENT_TEXT");
        /**
         * Declared as String.class because the column holds the text produced by
         * assignment_extra_dataConverter, while the entity field itself is an AssignmentModel. A
         * condition on this property therefore compares against converted text, not against an
         * AssignmentModel.
         */
        public final static Property Assignment_extra_data = new Property(75, String.class, "assignment_extra_data", false, "ASSIGNMENT_EXTRA_DATA");
    }

    /**
     * One converter instance serves every row this DAO writes or reads. Both bindValues methods
     * call convertToDatabaseValue on it and both readEntity methods call convertToEntityProperty,
     * so the two conversions must undo each other for a saved AssignmentModel to come back equal.
     */
    private final AssignmentModelConverter assignment_extra_dataConverter = new AssignmentModelConverter();

    /**
     * Passes the table metadata in config on to AbstractDao; no DaoSession is supplied with this
     * constructor.
     */
    public StandBysChildBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession to AbstractDao.
     */
    public StandBysChildBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table statement and the index statement. With
        // ifNotExists true, an existing table and index are left untouched; with false, either
        // CREATE fails if that object already exists. The trailing space keeps the prefix from
        // running into the quoted name that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order, 0 to 75, each name double-quoted. "_id" is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new row id,
        // and SQLite never reuses the id of a deleted row. Primitive Java fields get NOT NULL and
        // object fields get plain nullable TEXT. The unique ascending index on CHUNK_ID is created
        // right after the table because it needs the table to exist.
        db.execSQL("CREATE TABLE " + constraint + "\"STAND_BYS_CHILD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT," + // 1: note_id
                "\"CHUNK_ID\" TEXT," + // 2: chunk_id
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"TEAM_ID\" TEXT," + // 4: team_id
                "\"TEAM_ROLE\" TEXT," + // 5: team_role
                "\"TOP\" TEXT," + // 6: top
                "\"DONE\" TEXT," + // 7: done
                "\"CONTENT\" TEXT," + // 8: content
                "\"REMIND_SMS\" TEXT," + // 9: remind_sms
                "\"REMIND_POPUP\" TEXT," + // 10: remind_popup
                "\"REMIND_YEAR\" TEXT," + // 11: remind_year
                "\"REMIND_MONTH\" TEXT," + // 12: remind_month
                "\"REMIND_DAY\" TEXT," + // 13: remind_day
                "\"REMIND_HOUR\" TEXT," + // 14: remind_hour
                "\"REMIND_MINUTE\" TEXT," + // 15: remind_minute
                "\"REMIND_USER_IDS\" TEXT," + // 16: remind_user_ids
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 17: create_at
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 18: update_at
                "\"DELETE_AT\" INTEGER NOT NULL ," + // 19: delete_at
                "\"DONE_AT\" INTEGER NOT NULL ," + // 20: done_at
                "\"TOP_AT\" INTEGER NOT NULL ," + // 21: top_at
                "\"CONSTANT\" TEXT," + // 22: constant
                "\"NOTIFY_SMS\" TEXT," + // 23: notify_sms
                "\"NOTIFY_POPUP\" TEXT," + // 24: notify_popup
                "\"NOTIFY_YEAR\" INTEGER NOT NULL ," + // 25: notify_year
                "\"NOTIFY_MONTH\" INTEGER NOT NULL ," + // 26: notify_month
                "\"NOTIFY_DAY\" INTEGER NOT NULL ," + // 27: notify_day
                "\"NOTIFY_HOUR\" INTEGER NOT NULL ," + // 28: notify_hour
                "\"NOTIFY_MINUTE\" INTEGER NOT NULL ," + // 29: notify_minute
                "\"NOTIFY_USER_IDS\" TEXT," + // 30: notify_user_ids
                "\"NOTIFY_PREDEFINED_AHEADS\" TEXT," + // 31: notify_predefined_aheads
                "\"NOTIFY_CUSTOM_AHEADS\" TEXT," + // 32: notify_custom_aheads
                "\"CONSTANT_PATTERN\" TEXT," + // 33: constant_pattern
                "\"CONSTANT_DAYS_OF_WEEK\" INTEGER NOT NULL ," + // 34: constant_days_of_week
                "\"CONSTANT_DAYS_OF_MONTH\" INTEGER NOT NULL ," + // 35: constant_days_of_month
                "\"CONSTANT_MONTHS_OF_YEAR\" INTEGER NOT NULL ," + // 36: constant_months_of_year
                "\"CONSTANT_DAYS_OF_YEAR\" TEXT," + // 37: constant_days_of_year
                "\"CONSTANT_DATES\" TEXT," + // 38: constant_dates
                "\"CONSTANT_YEAR_FROM\" INTEGER NOT NULL ," + // 39: constant_year_from
                "\"CONSTANT_MONTH_FROM\" INTEGER NOT NULL ," + // 40: constant_month_from
                "\"CONSTANT_DAY_FROM\" INTEGER NOT NULL ," + // 41: constant_day_from
                "\"CONSTANT_YEAR_TO\" INTEGER NOT NULL ," + // 42: constant_year_to
                "\"CONSTANT_MONTH_TO\" INTEGER NOT NULL ," + // 43: constant_month_to
                "\"CONSTANT_DAY_TO\" INTEGER NOT NULL ," + // 44: constant_day_to
                "\"CONSTANT_OVER_PATTERN\" TEXT," + // 45: constant_over_pattern
                "\"CONSTANT_TIMES\" INTEGER NOT NULL ," + // 46: constant_times
                "\"CONSTANT_AT\" TEXT," + // 47: constant_at
                "\"CREATER_ID\" TEXT," + // 48: creater_id
                "\"CREATER_NICKNAME\" TEXT," + // 49: creater_nickname
                "\"CREATER_USERNAME\" TEXT," + // 50: creater_username
                "\"DOER_ID\" TEXT," + // 51: doer_id
                "\"DOER_NICKNAME\" TEXT," + // 52: doer_nickname
                "\"DOER_USERNAME\" TEXT," + // 53: doer_username
                "\"CLOSED\" TEXT," + // 54: closed
                "\"LOCAL_AT\" INTEGER NOT NULL ," + // 55: local_at
                "\"SORT\" INTEGER NOT NULL ," + // 56: sort
                "\"CHECK\" INTEGER NOT NULL ," + // 57: check
                "\"STANDBYBOOLEAN1\" INTEGER NOT NULL ," + // 58: standbyboolean1
                "\"STANDBYBOOLEAN2\" INTEGER NOT NULL ," + // 59: standbyboolean2
                "\"STANDBY_STRING1\" TEXT," + // 60: standbyString1
                "\"STANDBY_STRING2\" TEXT," + // 61: standbyString2
                "\"REQUESTCODE\" INTEGER NOT NULL ," + // 62: requestcode
                "\"REQUESTCODE2\" INTEGER NOT NULL ," + // 63: requestcode2
                "\"NOTIFY_DESKTOP_POPUP\" TEXT," + // 64: notify_desktop_popup
                "\"NOTIFY_MOBILE_POPUP\" TEXT," + // 65: notify_mobile_popup
                "\"PRIORITY\" TEXT," + // 66: priority
                "\"USER_ID\" TEXT," + // 67: user_id
                "\"PARENT_FOLDER_ID\" TEXT," + // 68: parent_folder_id
                "\"FOLDER_ID\" TEXT," + // 69: folder_id
                "\"FOLD_AT\" INTEGER NOT NULL ," + // 70: fold_at
                "\"CREATER_FUZZY_USERNAME\" TEXT," + // 71: creater_fuzzy_username
                "\"DOER_FUZZY_USERNAME\" TEXT," + // 72: doer_fuzzy_username
                "\"OVER_USER_IDS\" TEXT," + // 73: over_user_ids
                "\"CONTENT_TEXT\" TEXT," + // 74: content_text
                "\"ASSIGNMENT_EXTRA_DATA\" TEXT);"); // 75: assignment_extra_data
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STAND_BYS_CHILD_BEAN_CHUNK_ID" +
                " ON \"STAND_BYS_CHILD_BEAN\"" +
                " (\"CHUNK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so the CHUNK_ID index needs no
        // separate statement. With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAND_BYS_CHILD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every entity field into a prepared statement of greenDAO's Database abstraction; the
     * SQLiteStatement overload below does the same for Android's statement, and the two must stay
     * in step. Parameter n receives the property with ordinal n - 1. Adding, removing or
     * reordering a column therefore means renumbering every following bind here, in the other
     * overload and in both readEntity methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StandBysChildBean entity) {
        // Resets every parameter to NULL first. Object fields that are null are skipped below
        // rather than bound, so without this reset a reused statement would still carry the
        // previous entity's value in that slot. For example, if the previous entity had note_id
        // "a" and this one has null, index 2 would still hold "a".
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then receives. A non-null id is written as is, and inserting an id
        // that already exists in the table violates the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each object field from here on follows the same pattern: it is read once through its
        // getter and bound only when non-null, so a null leaves the column NULL rather than an
        // empty string.
        String note_id = entity.getNote_id();
        if (note_id != null) {
            stmt.bindString(2, note_id);
        }
 
        // chunk_id is bound like any other text. Because of the unique index, an insert whose
        // chunk_id already exists in another row fails with a constraint error, unless the
        // statement uses SQLite's OR REPLACE conflict clause, which deletes the older row.
        String chunk_id = entity.getChunk_id();
        if (chunk_id != null) {
            stmt.bindString(3, chunk_id);
        }
 
        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(7, top);
        }
 
        String done = entity.getDone();
        if (done != null) {
            stmt.bindString(8, done);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(10, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(11, remind_popup);
        }
 
        String remind_year = entity.getRemind_year();
        if (remind_year != null) {
            stmt.bindString(12, remind_year);
        }
 
        String remind_month = entity.getRemind_month();
        if (remind_month != null) {
            stmt.bindString(13, remind_month);
        }
 
        String remind_day = entity.getRemind_day();
        if (remind_day != null) {
            stmt.bindString(14, remind_day);
        }
 
        String remind_hour = entity.getRemind_hour();
        if (remind_hour != null) {
            stmt.bindString(15, remind_hour);
        }
 
        String remind_minute = entity.getRemind_minute();
        if (remind_minute != null) {
            stmt.bindString(16, remind_minute);
        }
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(17, remind_user_ids);
        }
        // Create_at through Top_at are primitive longs, so they are bound unconditionally at
        // indexes 18 to 22, and a zero value is stored as 0, not NULL.
        stmt.bindLong(18, entity.getCreate_at());
        stmt.bindLong(19, entity.getUpdate_at());
        stmt.bindLong(20, entity.getDelete_at());
        stmt.bindLong(21, entity.getDone_at());
        stmt.bindLong(22, entity.getTop_at());
 
        // constant at index 23 resumes the nullable-text pattern after the five primitive
        // timestamps.
        String constant = entity.getConstant();
        if (constant != null) {
            stmt.bindString(23, constant);
        }
 
        String notify_sms = entity.getNotify_sms();
        if (notify_sms != null) {
            stmt.bindString(24, notify_sms);
        }
 
        String notify_popup = entity.getNotify_popup();
        if (notify_popup != null) {
            stmt.bindString(25, notify_popup);
        }
        // The notify date parts are ints widened to long by bindLong; ordinal 25 lands at index
        // 26, and so on up to notify_minute at 30.
        stmt.bindLong(26, entity.getNotify_year());
        stmt.bindLong(27, entity.getNotify_month());
        stmt.bindLong(28, entity.getNotify_day());
        stmt.bindLong(29, entity.getNotify_hour());
        stmt.bindLong(30, entity.getNotify_minute());
 
        String notify_user_ids = entity.getNotify_user_ids();
        if (notify_user_ids != null) {
            stmt.bindString(31, notify_user_ids);
        }
 
        String notify_predefined_aheads = entity.getNotify_predefined_aheads();
        if (notify_predefined_aheads != null) {
            stmt.bindString(32, notify_predefined_aheads);
        }
 
        String notify_custom_aheads = entity.getNotify_custom_aheads();
        if (notify_custom_aheads != null) {
            stmt.bindString(33, notify_custom_aheads);
        }
 
        String constant_pattern = entity.getConstant_pattern();
        if (constant_pattern != null) {
            stmt.bindString(34, constant_pattern);
        }
        // These three int fields are bound without a null check because their columns are NOT
        // NULL; the text field constant_days_of_year that follows still gets one.
        stmt.bindLong(35, entity.getConstant_days_of_week());
        stmt.bindLong(36, entity.getConstant_days_of_month());
        stmt.bindLong(37, entity.getConstant_months_of_year());
 
        String constant_days_of_year = entity.getConstant_days_of_year();
        if (constant_days_of_year != null) {
            stmt.bindString(38, constant_days_of_year);
        }
 
        String constant_dates = entity.getConstant_dates();
        if (constant_dates != null) {
            stmt.bindString(39, constant_dates);
        }
        // constant_year_from through constant_day_to fill the six consecutive indexes 40 to 45,
        // matching ordinals 39 to 44.
        stmt.bindLong(40, entity.getConstant_year_from());
        stmt.bindLong(41, entity.getConstant_month_from());
        stmt.bindLong(42, entity.getConstant_day_from());
        stmt.bindLong(43, entity.getConstant_year_to());
        stmt.bindLong(44, entity.getConstant_month_to());
        stmt.bindLong(45, entity.getConstant_day_to());
 
        String constant_over_pattern = entity.getConstant_over_pattern();
        if (constant_over_pattern != null) {
            stmt.bindString(46, constant_over_pattern);
        }
        // constant_times sits at index 47 between two nullable text fields, so reordering fields
        // here shifts the text binds around it.
        stmt.bindLong(47, entity.getConstant_times());
 
        String constant_at = entity.getConstant_at();
        if (constant_at != null) {
            stmt.bindString(48, constant_at);
        }
 
        // Creator fields at indexes 49 to 51 and doer fields at 52 to 54 are all optional text.
        String creater_id = entity.getCreater_id();
        if (creater_id != null) {
            stmt.bindString(49, creater_id);
        }
 
        String creater_nickname = entity.getCreater_nickname();
        if (creater_nickname != null) {
            stmt.bindString(50, creater_nickname);
        }
 
        String creater_username = entity.getCreater_username();
        if (creater_username != null) {
            stmt.bindString(51, creater_username);
        }
 
        String doer_id = entity.getDoer_id();
        if (doer_id != null) {
            stmt.bindString(52, doer_id);
        }
 
        String doer_nickname = entity.getDoer_nickname();
        if (doer_nickname != null) {
            stmt.bindString(53, doer_nickname);
        }
 
        String doer_username = entity.getDoer_username();
        if (doer_username != null) {
            stmt.bindString(54, doer_username);
        }
 
        String closed = entity.getClosed();
        if (closed != null) {
            stmt.bindString(55, closed);
        }
        // local_at is a long and sort an int; both are always bound, at 56 and 57.
        stmt.bindLong(56, entity.getLocal_at());
        stmt.bindLong(57, entity.getSort());
        // SQLite has no boolean type, so each flag is stored as 1L for true and 0L for false.
        // readEntity turns any non-zero stored value back into true.
        stmt.bindLong(58, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(59, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(60, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(61, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(62, standbyString2);
        }
        // requestcode and requestcode2 are ints, always bound at 63 and 64.
        stmt.bindLong(63, entity.getRequestcode());
        stmt.bindLong(64, entity.getRequestcode2());
 
        String notify_desktop_popup = entity.getNotify_desktop_popup();
        if (notify_desktop_popup != null) {
            stmt.bindString(65, notify_desktop_popup);
        }
 
        String notify_mobile_popup = entity.getNotify_mobile_popup();
        if (notify_mobile_popup != null) {
            stmt.bindString(66, notify_mobile_popup);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(67, priority);
        }
 
        // user_id, parent_folder_id and folder_id at indexes 68 to 70 are nullable text.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(68, user_id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(69, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(70, folder_id);
        }
        // fold_at is the last primitive column, at index 71; every later field is nullable text or
        // the converted model.
        stmt.bindLong(71, entity.getFold_at());
 
        String creater_fuzzy_username = entity.getCreater_fuzzy_username();
        if (creater_fuzzy_username != null) {
            stmt.bindString(72, creater_fuzzy_username);
        }
 
        String doer_fuzzy_username = entity.getDoer_fuzzy_username();
        if (doer_fuzzy_username != null) {
            stmt.bindString(73, doer_fuzzy_username);
        }
 
        String over_user_ids = entity.getOver_user_ids();
        if (over_user_ids != null) {
            stmt.bindString(74, over_user_ids);
        }
 
        // content_text at index 75 is the last plain text field; only the converted
        // assignment_extra_data follows it.
        String content_text = entity.getContent_text();
        if (content_text != null) {
            stmt.bindString(75, content_text);
        }
 
        // The shared converter turns the AssignmentModel into text, which is bound at index 76,
        // the last parameter. When the field is null, the converter is not called and the column
        // stays NULL; readEntity then reads it back as null, also without calling the converter.
        AssignmentModel assignment_extra_data = entity.getAssignment_extra_data();
        if (assignment_extra_data != null) {
            stmt.bindString(76, assignment_extra_dataConverter.convertToDatabaseValue(assignment_extra_data));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, written against Android's
     * SQLiteStatement. Every index and null check here has to match that method exactly, or rows
     * written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StandBysChildBean entity) {
        // Clears bindings left from an earlier use of this statement, for the same reason as in
        // the other overload.
        stmt.clearBindings();
 
        // As in the other overload, leaving the id unbound lets SQLite generate the row id on
        // insert.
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
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(5, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(6, team_role);
        }
 
        String top = entity.getTop();
        if (top != null) {
            stmt.bindString(7, top);
        }
 
        String done = entity.getDone();
        if (done != null) {
            stmt.bindString(8, done);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String remind_sms = entity.getRemind_sms();
        if (remind_sms != null) {
            stmt.bindString(10, remind_sms);
        }
 
        String remind_popup = entity.getRemind_popup();
        if (remind_popup != null) {
            stmt.bindString(11, remind_popup);
        }
 
        String remind_year = entity.getRemind_year();
        if (remind_year != null) {
            stmt.bindString(12, remind_year);
        }
 
        String remind_month = entity.getRemind_month();
        if (remind_month != null) {
            stmt.bindString(13, remind_month);
        }
 
        String remind_day = entity.getRemind_day();
        if (remind_day != null) {
            stmt.bindString(14, remind_day);
        }
 
        String remind_hour = entity.getRemind_hour();
        if (remind_hour != null) {
            stmt.bindString(15, remind_hour);
        }
 
        String remind_minute = entity.getRemind_minute();
        if (remind_minute != null) {
            stmt.bindString(16, remind_minute);
        }
 
        String remind_user_ids = entity.getRemind_user_ids();
        if (remind_user_ids != null) {
            stmt.bindString(17, remind_user_ids);
        }
        // Same unconditional timestamp binds as in the other overload, at indexes 18 to 22.
        stmt.bindLong(18, entity.getCreate_at());
        stmt.bindLong(19, entity.getUpdate_at());
        stmt.bindLong(20, entity.getDelete_at());
        stmt.bindLong(21, entity.getDone_at());
        stmt.bindLong(22, entity.getTop_at());
 
        // From constant onward, the indexes match the other overload one for one; a change made
        // there must be copied here.
        String constant = entity.getConstant();
        if (constant != null) {
            stmt.bindString(23, constant);
        }
 
        String notify_sms = entity.getNotify_sms();
        if (notify_sms != null) {
            stmt.bindString(24, notify_sms);
        }
 
        String notify_popup = entity.getNotify_popup();
        if (notify_popup != null) {
            stmt.bindString(25, notify_popup);
        }
        stmt.bindLong(26, entity.getNotify_year());
        stmt.bindLong(27, entity.getNotify_month());
        stmt.bindLong(28, entity.getNotify_day());
        stmt.bindLong(29, entity.getNotify_hour());
        stmt.bindLong(30, entity.getNotify_minute());
 
        String notify_user_ids = entity.getNotify_user_ids();
        if (notify_user_ids != null) {
            stmt.bindString(31, notify_user_ids);
        }
 
        String notify_predefined_aheads = entity.getNotify_predefined_aheads();
        if (notify_predefined_aheads != null) {
            stmt.bindString(32, notify_predefined_aheads);
        }
 
        String notify_custom_aheads = entity.getNotify_custom_aheads();
        if (notify_custom_aheads != null) {
            stmt.bindString(33, notify_custom_aheads);
        }
 
        String constant_pattern = entity.getConstant_pattern();
        if (constant_pattern != null) {
            stmt.bindString(34, constant_pattern);
        }
        // The three NOT NULL ints bound at 35 to 37, with no null check.
        stmt.bindLong(35, entity.getConstant_days_of_week());
        stmt.bindLong(36, entity.getConstant_days_of_month());
        stmt.bindLong(37, entity.getConstant_months_of_year());
 
        String constant_days_of_year = entity.getConstant_days_of_year();
        if (constant_days_of_year != null) {
            stmt.bindString(38, constant_days_of_year);
        }
 
        String constant_dates = entity.getConstant_dates();
        if (constant_dates != null) {
            stmt.bindString(39, constant_dates);
        }
        // The from and to date parts are bound at 40 to 45, as in the DatabaseStatement version.
        stmt.bindLong(40, entity.getConstant_year_from());
        stmt.bindLong(41, entity.getConstant_month_from());
        stmt.bindLong(42, entity.getConstant_day_from());
        stmt.bindLong(43, entity.getConstant_year_to());
        stmt.bindLong(44, entity.getConstant_month_to());
        stmt.bindLong(45, entity.getConstant_day_to());
 
        String constant_over_pattern = entity.getConstant_over_pattern();
        if (constant_over_pattern != null) {
            stmt.bindString(46, constant_over_pattern);
        }
        stmt.bindLong(47, entity.getConstant_times());
 
        String constant_at = entity.getConstant_at();
        if (constant_at != null) {
            stmt.bindString(48, constant_at);
        }
 
        String creater_id = entity.getCreater_id();
        if (creater_id != null) {
            stmt.bindString(49, creater_id);
        }
 
        String creater_nickname = entity.getCreater_nickname();
        if (creater_nickname != null) {
            stmt.bindString(50, creater_nickname);
        }
 
        String creater_username = entity.getCreater_username();
        if (creater_username != null) {
            stmt.bindString(51, creater_username);
        }
 
        String doer_id = entity.getDoer_id();
        if (doer_id != null) {
            stmt.bindString(52, doer_id);
        }
 
        String doer_nickname = entity.getDoer_nickname();
        if (doer_nickname != null) {
            stmt.bindString(53, doer_nickname);
        }
 
        String doer_username = entity.getDoer_username();
        if (doer_username != null) {
            stmt.bindString(54, doer_username);
        }
 
        String closed = entity.getClosed();
        if (closed != null) {
            stmt.bindString(55, closed);
        }
        // local_at and sort are always bound, at 56 and 57.
        stmt.bindLong(56, entity.getLocal_at());
        stmt.bindLong(57, entity.getSort());
        // Booleans become 1L or 0L here too, matching the getShort(...) != 0 checks in both
        // readEntity methods.
        stmt.bindLong(58, entity.getCheck() ? 1L: 0L);
        stmt.bindLong(59, entity.getStandbyboolean1() ? 1L: 0L);
        stmt.bindLong(60, entity.getStandbyboolean2() ? 1L: 0L);
 
        String standbyString1 = entity.getStandbyString1();
        if (standbyString1 != null) {
            stmt.bindString(61, standbyString1);
        }
 
        String standbyString2 = entity.getStandbyString2();
        if (standbyString2 != null) {
            stmt.bindString(62, standbyString2);
        }
        // requestcode values are bound at 63 and 64, as in the other overload.
        stmt.bindLong(63, entity.getRequestcode());
        stmt.bindLong(64, entity.getRequestcode2());
 
        String notify_desktop_popup = entity.getNotify_desktop_popup();
        if (notify_desktop_popup != null) {
            stmt.bindString(65, notify_desktop_popup);
        }
 
        String notify_mobile_popup = entity.getNotify_mobile_popup();
        if (notify_mobile_popup != null) {
            stmt.bindString(66, notify_mobile_popup);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(67, priority);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(68, user_id);
        }
 
        String parent_folder_id = entity.getParent_folder_id();
        if (parent_folder_id != null) {
            stmt.bindString(69, parent_folder_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(70, folder_id);
        }
        // fold_at at index 71 is bound unconditionally, since its column is NOT NULL.
        stmt.bindLong(71, entity.getFold_at());
 
        String creater_fuzzy_username = entity.getCreater_fuzzy_username();
        if (creater_fuzzy_username != null) {
            stmt.bindString(72, creater_fuzzy_username);
        }
 
        String doer_fuzzy_username = entity.getDoer_fuzzy_username();
        if (doer_fuzzy_username != null) {
            stmt.bindString(73, doer_fuzzy_username);
        }
 
        String over_user_ids = entity.getOver_user_ids();
        if (over_user_ids != null) {
            stmt.bindString(74, over_user_ids);
        }
 
        String content_text = entity.getContent_text();
        if (content_text != null) {
            stmt.bindString(75, content_text);
        }
 
        // Uses the same converter instance as the other overload, so both paths write identical
        // text for the same AssignmentModel.
        AssignmentModel assignment_extra_data = entity.getAssignment_extra_data();
        if (assignment_extra_data != null) {
            stmt.bindString(76, assignment_extra_dataConverter.convertToDatabaseValue(assignment_extra_data));
        }
    }

    /**
     * Returns the primary key of the row at the cursor's current position. The key comes from this
     * table's first column, found at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first turns a NULL key into null instead of relying on what getLong
        // returns for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row at the cursor's current position. offset is the index of
     * this table's first column in the cursor, so the same code serves a plain query, where offset
     * is 0, and a cursor with other columns before these; with offset 10, for example, chunk_id is
     * read from column 12.
     */
    @Override
    public StandBysChildBean readEntity(Cursor cursor, int offset) {
        // Arguments go to the all-fields constructor in ordinal order 0 to 75, so that
        // constructor's parameter list must keep the Properties order. Object fields are guarded
        // by isNull so that NULL becomes Java null, while primitive fields are read directly,
        // relying on their NOT NULL columns.
        StandBysChildBean entity = new StandBysChildBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // note_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chunk_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // team_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // team_role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // top
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // done
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remind_sms
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remind_popup
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remind_year
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remind_month
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remind_day
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remind_hour
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remind_minute
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remind_user_ids
            cursor.getLong(offset + 17), // create_at
            cursor.getLong(offset + 18), // update_at
            cursor.getLong(offset + 19), // delete_at
            cursor.getLong(offset + 20), // done_at
            cursor.getLong(offset + 21), // top_at
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // constant
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // notify_sms
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // notify_popup
            cursor.getInt(offset + 25), // notify_year
            cursor.getInt(offset + 26), // notify_month
            cursor.getInt(offset + 27), // notify_day
            cursor.getInt(offset + 28), // notify_hour
            cursor.getInt(offset + 29), // notify_minute
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // notify_user_ids
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // notify_predefined_aheads
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // notify_custom_aheads
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // constant_pattern
            cursor.getInt(offset + 34), // constant_days_of_week
            cursor.getInt(offset + 35), // constant_days_of_month
            cursor.getInt(offset + 36), // constant_months_of_year
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // constant_days_of_year
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // constant_dates
            cursor.getInt(offset + 39), // constant_year_from
            cursor.getInt(offset + 40), // constant_month_from
            cursor.getInt(offset + 41), // constant_day_from
            cursor.getInt(offset + 42), // constant_year_to
            cursor.getInt(offset + 43), // constant_month_to
            cursor.getInt(offset + 44), // constant_day_to
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // constant_over_pattern
            cursor.getInt(offset + 46), // constant_times
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // constant_at
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // creater_id
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // creater_nickname
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // creater_username
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // doer_id
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // doer_nickname
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // doer_username
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // closed
            cursor.getLong(offset + 55), // local_at
            cursor.getInt(offset + 56), // sort
            cursor.getShort(offset + 57) != 0, // check
            cursor.getShort(offset + 58) != 0, // standbyboolean1
            cursor.getShort(offset + 59) != 0, // standbyboolean2
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // standbyString1
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // standbyString2
            cursor.getInt(offset + 62), // requestcode
            cursor.getInt(offset + 63), // requestcode2
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // notify_desktop_popup
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // notify_mobile_popup
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // priority
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // user_id
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // parent_folder_id
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // folder_id
            cursor.getLong(offset + 70), // fold_at
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // creater_fuzzy_username
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // doer_fuzzy_username
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // over_user_ids
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // content_text
            cursor.isNull(offset + 75) ? null : assignment_extra_dataConverter.convertToEntityProperty(cursor.getString(offset + 75)) // assignment_extra_data
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the current row instead of creating a
     * new one. It uses the same offsets and null handling as the constructor-based readEntity, so
     * the two methods must be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, StandBysChildBean entity, int offset) {
        // The id comes from column offset + 0; a NULL there sets the entity's id to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChunk_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeam_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeam_role(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTop(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemind_sms(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemind_popup(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemind_year(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemind_month(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemind_day(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemind_hour(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemind_minute(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemind_user_ids(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The timestamps are read with getLong and no isNull check, since their columns are NOT
        // NULL.
        entity.setCreate_at(cursor.getLong(offset + 17));
        entity.setUpdate_at(cursor.getLong(offset + 18));
        entity.setDelete_at(cursor.getLong(offset + 19));
        entity.setDone_at(cursor.getLong(offset + 20));
        entity.setTop_at(cursor.getLong(offset + 21));
        entity.setConstant(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNotify_sms(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNotify_popup(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // The notify date parts are read as ints, matching their int.class Properties.
        entity.setNotify_year(cursor.getInt(offset + 25));
        entity.setNotify_month(cursor.getInt(offset + 26));
        entity.setNotify_day(cursor.getInt(offset + 27));
        entity.setNotify_hour(cursor.getInt(offset + 28));
        entity.setNotify_minute(cursor.getInt(offset + 29));
        entity.setNotify_user_ids(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNotify_predefined_aheads(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setNotify_custom_aheads(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setConstant_pattern(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // These three ints and the from/to date parts below are read without isNull, matching
        // their NOT NULL columns.
        entity.setConstant_days_of_week(cursor.getInt(offset + 34));
        entity.setConstant_days_of_month(cursor.getInt(offset + 35));
        entity.setConstant_months_of_year(cursor.getInt(offset + 36));
        entity.setConstant_days_of_year(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setConstant_dates(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setConstant_year_from(cursor.getInt(offset + 39));
        entity.setConstant_month_from(cursor.getInt(offset + 40));
        entity.setConstant_day_from(cursor.getInt(offset + 41));
        entity.setConstant_year_to(cursor.getInt(offset + 42));
        entity.setConstant_month_to(cursor.getInt(offset + 43));
        entity.setConstant_day_to(cursor.getInt(offset + 44));
        entity.setConstant_over_pattern(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setConstant_times(cursor.getInt(offset + 46));
        entity.setConstant_at(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCreater_id(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCreater_nickname(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCreater_username(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setDoer_id(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setDoer_nickname(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setDoer_username(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setClosed(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        // local_at is read as a long and sort as an int.
        entity.setLocal_at(cursor.getLong(offset + 55));
        entity.setSort(cursor.getInt(offset + 56));
        // Any non-zero stored value reads as true: the 1 written by bindValues gives true, and 0
        // gives false.
        entity.setCheck(cursor.getShort(offset + 57) != 0);
        entity.setStandbyboolean1(cursor.getShort(offset + 58) != 0);
        entity.setStandbyboolean2(cursor.getShort(offset + 59) != 0);
        entity.setStandbyString1(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setStandbyString2(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        // The requestcode values were written from ints, so getInt reads them back unchanged.
        entity.setRequestcode(cursor.getInt(offset + 62));
        entity.setRequestcode2(cursor.getInt(offset + 63));
        entity.setNotify_desktop_popup(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setNotify_mobile_popup(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setPriority(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setUser_id(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setParent_folder_id(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setFolder_id(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        // fold_at at offset + 70 is the last primitive read; every column after it goes through
        // isNull.
        entity.setFold_at(cursor.getLong(offset + 70));
        entity.setCreater_fuzzy_username(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setDoer_fuzzy_username(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setOver_user_ids(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setContent_text(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        // The converter turns the stored text back into an AssignmentModel; a NULL column sets the
        // field to null without calling it.
        entity.setAssignment_extra_data(cursor.isNull(offset + 75) ? null : assignment_extra_dataConverter.convertToEntityProperty(cursor.getString(offset + 75)));
     }
    
    /**
     * Receives the row id produced by an insert and writes it into the entity, so an entity
     * inserted with a null id carries its generated key afterwards; the same value is returned to
     * AbstractDao as the inserted entity's key. For example, if the largest id ever used in the
     * table is 41, the next insert normally yields 42, which becomes entity.getId().
     */
    @Override
    protected final Long updateKeyAfterInsert(StandBysChildBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null both for a null entity and for an entity whose id has not
     * been assigned yet.
     */
    @Override
    public Long getKey(StandBysChildBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id; an entity built without an id and not yet
     * inserted reports false. The entity must not be null, since getId is called on it directly.
     */
    @Override
    public boolean hasKey(StandBysChildBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates for this entity type, not only inserts and
     * deletes.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
