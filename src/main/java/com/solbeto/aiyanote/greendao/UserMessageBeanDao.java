/*
 * Maps UserMessageBean objects to rows of the USER_MESSAGE_BEAN SQLite table for greenDAO's
 * AbstractDao, which makes every call here. Writing goes from the entity through bindValues, which
 * fills the insert or update statement's parameters, and then updateKeyAfterInsert copies the new
 * row id back into the entity. Reading goes from a cursor through readKey and readEntity. One
 * column order is shared by the Properties ordinals, the CREATE TABLE column list, the bind
 * indexes (ordinal plus one) and the cursor positions (offset plus ordinal), so adding, removing
 * or moving a column means changing all four together, in both bindValues overloads.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.UserMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_MESSAGE_BEAN".
*/
public class UserMessageBeanDao extends AbstractDao<UserMessageBean, Long> {

    /**
     * Table name as the DDL uses it; createTable and dropTable spell it out again in quotes
     * instead of reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "USER_MESSAGE_BEAN";

    /**
     * Properties of entity UserMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the column "_id". Its Long type
         * lets an unsaved entity have no id yet, which is what hasKey tests.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID is the column with the unique index built in createTable, so it is the natural
         * QueryBuilder condition for finding one user. At most one row can hold a given non-null
         * value.
         */
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Salt = new Property(4, String.class, "salt", false, "SALT");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Role = new Property(7, String.class, "role", false, "ROLE");
        /**
         * int and long properties such as this one map to INTEGER NOT NULL columns and are bound
         * and read without a null check, while every String property is nullable TEXT.
         */
        public final static Property Sms_count = new Property(8, int.class, "sms_count", false, "SMS_COUNT");
        public final static Property Sms_phonenumber = new Property(9, String.class, "sms_phonenumber", false, "SMS_PHONENUMBER");
        public final static Property Create_at = new Property(10, long.class, "create_at", false, "CREATE_AT");
        public final static Property Expire_at = new Property(11, long.class, "expire_at", false, "EXPIRE_AT");
        public final static Property Is_expired = new Property(12, String.class, "is_expired", false, "IS_EXPIRED");
        public final static Property Ios_remind_sound = new Property(13, String.class, "ios_remind_sound", false, "IOS_REMIND_SOUND");
        public final static Property Android_remind_sound = new Property(14, String.class, "android_remind_sound", false, "ANDROID_REMIND_SOUND");
        public final static Property Remaining_vip_days = new Property(15, int.class, "remaining_vip_days", false, "REMAINING_VIP_DAYS");
        public final static Property Is_vip_nearly_expired = new Property(16, String.class, "is_vip_nearly_expired", false, "IS_VIP_NEARLY_EXPIRED");
        public final static Property Max_device_num = new Property(17, int.class, "max_device_num", false, "MAX_DEVICE_NUM");
        public final static Property Max_folder_num = new Property(18, int.class, "max_folder_num", false, "MAX_FOLDER_NUM");
        public final static Property Today_todo_setting = new Property(19, String.class, "today_todo_setting", false, "TODAY_TODO_SETTING");
        public final static Property Done_todo_setting = new Property(20, String.class, "done_todo_setting", false, "DONE_TODO_SETTING");
        public final static Property Expired_todo_setting = new Property(21, String.class, "expired_todo_setting", false, "EXPIRED_TODO_SETTING");
        public final static Property Coming_todo_setting = new Property(22, String.class, "coming_todo_setting", false, "COMING_TODO_SETTING");
        public final static Property Default_todo_setting = new Property(23, String.class, "default_todo_setting", false, "DEFAULT_TODO_SETTING");
        public final static Property Default_folder_setting = new Property(24, String.class, "default_folder_setting", false, "DEFAULT_FOLDER_SETTING");
        /**
         * Highest ordinal, 25. A property added after it would take ordinal 26, bind index 27 and
         * cursor position offset + 26.
         */
        public final static Property Priority_setting = new Property(25, String.class, "priority_setting", false, "PRIORITY_SETTING");
    }


    public UserMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass the config, plus the session in this one, on to AbstractDao.
     */
    public UserMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint, CREATE fails when the table or index already exists. "IF NOT
        // EXISTS " turns both statements into no-ops in that case, so the flag decides whether
        // repeated calls are allowed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new id when none is bound.
        // The second statement adds a unique ascending index on USER_ID, so inserting a second row
        // with the same non-null user_id fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"USERNAME\" TEXT," + // 2: username
                "\"PASSWORD\" TEXT," + // 3: password
                "\"SALT\" TEXT," + // 4: salt
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"ROLE\" TEXT," + // 7: role
                "\"SMS_COUNT\" INTEGER NOT NULL ," + // 8: sms_count
                "\"SMS_PHONENUMBER\" TEXT," + // 9: sms_phonenumber
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 10: create_at
                "\"EXPIRE_AT\" INTEGER NOT NULL ," + // 11: expire_at
                "\"IS_EXPIRED\" TEXT," + // 12: is_expired
                "\"IOS_REMIND_SOUND\" TEXT," + // 13: ios_remind_sound
                "\"ANDROID_REMIND_SOUND\" TEXT," + // 14: android_remind_sound
                "\"REMAINING_VIP_DAYS\" INTEGER NOT NULL ," + // 15: remaining_vip_days
                "\"IS_VIP_NEARLY_EXPIRED\" TEXT," + // 16: is_vip_nearly_expired
                "\"MAX_DEVICE_NUM\" INTEGER NOT NULL ," + // 17: max_device_num
                "\"MAX_FOLDER_NUM\" INTEGER NOT NULL ," + // 18: max_folder_num
                "\"TODAY_TODO_SETTING\" TEXT," + // 19: today_todo_setting
                "\"DONE_TODO_SETTING\" TEXT," + // 20: done_todo_setting
                "\"EXPIRED_TODO_SETTING\" TEXT," + // 21: expired_todo_setting
                "\"COMING_TODO_SETTING\" TEXT," + // 22: coming_todo_setting
                "\"DEFAULT_TODO_SETTING\" TEXT," + // 23: default_todo_setting
                "\"DEFAULT_FOLDER_SETTING\" TEXT," + // 24: default_folder_setting
                "\"PRIORITY_SETTING\" TEXT);"); // 25: priority_setting
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_MESSAGE_BEAN_USER_ID ON \"USER_MESSAGE_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails. SQLite drops the USER_ID index
        // together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity: parameter n receives the property with ordinal
     * n-1, which is also its column's place in createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMessageBean entity) {
        // The statement object is reused from call to call, so old values are cleared first. Each
        // null String or null id is then skipped and stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so an insert stores NULL in _id and SQLite picks
        // the next id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each getter is read once into a local, so the null check and the bind see the same
        // value.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(5, salt);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(8, role);
        }
        // Primitive fields cannot be null and are bound unconditionally; a field holding 0 stores
        // 0, never NULL.
        stmt.bindLong(9, entity.getSms_count());
 
        String sms_phonenumber = entity.getSms_phonenumber();
        if (sms_phonenumber != null) {
            stmt.bindString(10, sms_phonenumber);
        }
        // The two long timestamps go to parameters 11 and 12, which are ordinals 10 and 11,
        // CREATE_AT and EXPIRE_AT.
        stmt.bindLong(11, entity.getCreate_at());
        stmt.bindLong(12, entity.getExpire_at());
 
        String is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindString(13, is_expired);
        }
 
        String ios_remind_sound = entity.getIos_remind_sound();
        if (ios_remind_sound != null) {
            stmt.bindString(14, ios_remind_sound);
        }
 
        String android_remind_sound = entity.getAndroid_remind_sound();
        if (android_remind_sound != null) {
            stmt.bindString(15, android_remind_sound);
        }
        stmt.bindLong(16, entity.getRemaining_vip_days());
 
        String is_vip_nearly_expired = entity.getIs_vip_nearly_expired();
        if (is_vip_nearly_expired != null) {
            stmt.bindString(17, is_vip_nearly_expired);
        }
        stmt.bindLong(18, entity.getMax_device_num());
        stmt.bindLong(19, entity.getMax_folder_num());
 
        String today_todo_setting = entity.getToday_todo_setting();
        if (today_todo_setting != null) {
            stmt.bindString(20, today_todo_setting);
        }
 
        String done_todo_setting = entity.getDone_todo_setting();
        if (done_todo_setting != null) {
            stmt.bindString(21, done_todo_setting);
        }
 
        String expired_todo_setting = entity.getExpired_todo_setting();
        if (expired_todo_setting != null) {
            stmt.bindString(22, expired_todo_setting);
        }
 
        String coming_todo_setting = entity.getComing_todo_setting();
        if (coming_todo_setting != null) {
            stmt.bindString(23, coming_todo_setting);
        }
 
        String default_todo_setting = entity.getDefault_todo_setting();
        if (default_todo_setting != null) {
            stmt.bindString(24, default_todo_setting);
        }
 
        String default_folder_setting = entity.getDefault_folder_setting();
        if (default_folder_setting != null) {
            stmt.bindString(25, default_folder_setting);
        }
 
        String priority_setting = entity.getPriority_setting();
        if (priority_setting != null) {
            stmt.bindString(26, priority_setting);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for when AbstractDao works on a raw Android
     * SQLiteStatement. A change to one overload has to be repeated in the other, or the two write
     * paths will store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMessageBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(5, salt);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(8, role);
        }
        stmt.bindLong(9, entity.getSms_count());
 
        String sms_phonenumber = entity.getSms_phonenumber();
        if (sms_phonenumber != null) {
            stmt.bindString(10, sms_phonenumber);
        }
        stmt.bindLong(11, entity.getCreate_at());
        stmt.bindLong(12, entity.getExpire_at());
 
        String is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindString(13, is_expired);
        }
 
        String ios_remind_sound = entity.getIos_remind_sound();
        if (ios_remind_sound != null) {
            stmt.bindString(14, ios_remind_sound);
        }
 
        String android_remind_sound = entity.getAndroid_remind_sound();
        if (android_remind_sound != null) {
            stmt.bindString(15, android_remind_sound);
        }
        stmt.bindLong(16, entity.getRemaining_vip_days());
 
        String is_vip_nearly_expired = entity.getIs_vip_nearly_expired();
        if (is_vip_nearly_expired != null) {
            stmt.bindString(17, is_vip_nearly_expired);
        }
        stmt.bindLong(18, entity.getMax_device_num());
        stmt.bindLong(19, entity.getMax_folder_num());
 
        String today_todo_setting = entity.getToday_todo_setting();
        if (today_todo_setting != null) {
            stmt.bindString(20, today_todo_setting);
        }
 
        String done_todo_setting = entity.getDone_todo_setting();
        if (done_todo_setting != null) {
            stmt.bindString(21, done_todo_setting);
        }
 
        String expired_todo_setting = entity.getExpired_todo_setting();
        if (expired_todo_setting != null) {
            stmt.bindString(22, expired_todo_setting);
        }
 
        String coming_todo_setting = entity.getComing_todo_setting();
        if (coming_todo_setting != null) {
            stmt.bindString(23, coming_todo_setting);
        }
 
        String default_todo_setting = entity.getDefault_todo_setting();
        if (default_todo_setting != null) {
            stmt.bindString(24, default_todo_setting);
        }
 
        String default_folder_setting = entity.getDefault_folder_setting();
        if (default_folder_setting != null) {
            stmt.bindString(25, default_folder_setting);
        }
 
        String priority_setting = entity.getPriority_setting();
        if (priority_setting != null) {
            stmt.bindString(26, priority_setting);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column of this table, read at offset so the columns may start
        // later in a wider cursor. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through its all-arguments constructor, whose parameter order must match
     * the ordinals exactly: column offset + k feeds property k. String and id columns turn NULL
     * into null. The int and long columns are read without that check, because their NOT NULL
     * constraint keeps NULL out of them.
     */
    @Override
    public UserMessageBean readEntity(Cursor cursor, int offset) {
        UserMessageBean entity = new UserMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // role
            cursor.getInt(offset + 8), // sms_count
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sms_phonenumber
            cursor.getLong(offset + 10), // create_at
            cursor.getLong(offset + 11), // expire_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_expired
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ios_remind_sound
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // android_remind_sound
            cursor.getInt(offset + 15), // remaining_vip_days
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // is_vip_nearly_expired
            cursor.getInt(offset + 17), // max_device_num
            cursor.getInt(offset + 18), // max_folder_num
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // today_todo_setting
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // done_todo_setting
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // expired_todo_setting
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // coming_todo_setting
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // default_todo_setting
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // default_folder_setting
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // priority_setting
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, with the same order and null handling
     * as the constructor path. A field left out here would keep its old value when an object is
     * reloaded.
     */
    @Override
    public void readEntity(Cursor cursor, UserMessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSms_count(cursor.getInt(offset + 8));
        entity.setSms_phonenumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_at(cursor.getLong(offset + 10));
        entity.setExpire_at(cursor.getLong(offset + 11));
        entity.setIs_expired(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIos_remind_sound(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAndroid_remind_sound(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemaining_vip_days(cursor.getInt(offset + 15));
        entity.setIs_vip_nearly_expired(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMax_device_num(cursor.getInt(offset + 17));
        entity.setMax_folder_num(cursor.getInt(offset + 18));
        entity.setToday_todo_setting(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDone_todo_setting(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExpired_todo_setting(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setComing_todo_setting(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDefault_todo_setting(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDefault_folder_setting(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPriority_setting(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * After an insert, the row id SQLite reports is written into the entity, so a null id becomes
     * 42 once row 42 is created. Because _id is INTEGER PRIMARY KEY, the row id and _id are the
     * same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserMessageBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns null for it, unlike hasKey, which calls getId directly and
     * so needs a non-null entity.
     */
    @Override
    public Long getKey(UserMessageBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMessageBean entity) {
        // An entity with a null id counts as not yet stored; it gets its id only through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao these entities may be updated and refreshed, not only
        // inserted and read.
        return true;
    }
    
}
