/*
 * Maps UserBean objects to rows of the USER_BEAN SQLite table and back, for greenDAO's AbstractDao
 * base class. The ordinal of each Properties entry is the field's column index. createTable
 * creates the columns in that order, bindValues sends field n to statement parameter n+1, and
 * readEntity takes field n from cursor column offset+n, so a new field needs matching edits in
 * every one of these places. After an insert the base class hands the new row id to
 * updateKeyAfterInsert, and getKey and hasKey then report it so that updates and deletes can
 * target that row.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * The name is repeated as a literal in the CREATE, index and DROP SQL below, so a rename must
     * change those strings as well.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The single primary-key property; it maps to "_id" and is a Long so that it can stay null
         * before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Role = new Property(5, String.class, "role", false, "ROLE");
        /**
         * Create_at, Expire_at and Is_expired are kept as TEXT rather than integers or a boolean,
         * so the database compares them only as text.
         */
        public final static Property Create_at = new Property(6, String.class, "create_at", false, "CREATE_AT");
        public final static Property Sms_phonenumber = new Property(7, String.class, "sms_phonenumber", false, "SMS_PHONENUMBER");
        /**
         * Sms_count is a String, so the column holds TEXT and an ORDER BY on it sorts as text,
         * putting "10" before "9".
         */
        public final static Property Sms_count = new Property(8, String.class, "sms_count", false, "SMS_COUNT");
        /**
         * Login_at is the only primitive property, hence the only NOT NULL column and the only
         * value bound without a null check.
         */
        public final static Property Login_at = new Property(9, long.class, "login_at", false, "LOGIN_AT");
        public final static Property Expire_at = new Property(10, String.class, "expire_at", false, "EXPIRE_AT");
        public final static Property Is_expired = new Property(11, String.class, "is_expired", false, "IS_EXPIRED");
        public final static Property Session_id = new Property(12, String.class, "session_id", false, "SESSION_ID");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag applies to both the table and the unique index. Without it, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on USERNAME rejects a second row with a username already present,
        // raising a constraint error on insert or update. Rows whose username is NULL are not
        // affected by it.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"USERNAME\" TEXT," + // 2: username
                "\"PASSWORD\" TEXT," + // 3: password
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"ROLE\" TEXT," + // 5: role
                "\"CREATE_AT\" TEXT," + // 6: create_at
                "\"SMS_PHONENUMBER\" TEXT," + // 7: sms_phonenumber
                "\"SMS_COUNT\" TEXT," + // 8: sms_count
                "\"LOGIN_AT\" INTEGER NOT NULL ," + // 9: login_at
                "\"EXPIRE_AT\" TEXT," + // 10: expire_at
                "\"IS_EXPIRED\" TEXT," + // 11: is_expired
                "\"SESSION_ID\" TEXT);"); // 12: session_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_BEAN_USERNAME ON \"USER_BEAN\"" +
                " (\"USERNAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, a missing table makes execSQL throw. The USERNAME index is
        // dropped along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Resetting all parameters to NULL first means a field left unbound because it is null is
        // stored as NULL, not as whatever the last entity bound on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index equals ordinal plus one, because SQLite counts from 1: Login_at (9)
            // goes to 10 and Session_id (12) goes to 13. A null id leaves _id NULL, so the
            // database chooses it.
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
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(6, role);
        }
 
        String create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindString(7, create_at);
        }
 
        String sms_phonenumber = entity.getSms_phonenumber();
        if (sms_phonenumber != null) {
            stmt.bindString(8, sms_phonenumber);
        }
 
        String sms_count = entity.getSms_count();
        if (sms_count != null) {
            stmt.bindString(9, sms_count);
        }
        // Always bound; an unset login_at is written as 0.
        stmt.bindLong(10, entity.getLogin_at());
 
        String expire_at = entity.getExpire_at();
        if (expire_at != null) {
            stmt.bindString(11, expire_at);
        }
 
        String is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindString(12, is_expired);
        }
 
        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(13, session_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type. Any
        // change to one must be copied to the other.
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
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(6, role);
        }
 
        String create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindString(7, create_at);
        }
 
        String sms_phonenumber = entity.getSms_phonenumber();
        if (sms_phonenumber != null) {
            stmt.bindString(8, sms_phonenumber);
        }
 
        String sms_count = entity.getSms_count();
        if (sms_count != null) {
            stmt.bindString(9, sms_count);
        }
        stmt.bindLong(10, entity.getLogin_at());
 
        String expire_at = entity.getExpire_at();
        if (expire_at != null) {
            stmt.bindString(11, expire_at);
        }
 
        String is_expired = entity.getIs_expired();
        if (is_expired != null) {
            stmt.bindString(12, is_expired);
        }
 
        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(13, session_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the first of this entity's columns, at offset, which is 0 for a simple
        // query and larger in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal for each field; for example, with offset 0 session_id
        // comes from column 12. SQL NULL becomes null everywhere except login_at, which is NOT
        // NULL. The order must follow the UserBean constructor.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // role
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // create_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sms_phonenumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sms_count
            cursor.getLong(offset + 9), // login_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expire_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_expired
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // session_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing UserBean in place with the same column mapping, instead of
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSms_phonenumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSms_count(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogin_at(cursor.getLong(offset + 9));
        entity.setExpire_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_expired(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSession_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Stores the id SQLite assigned in the entity and returns it, so that hasKey turns true
        // and later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        // Gives null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Dereferences entity directly, so null throws NullPointerException. Returns true once an
        // id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks UserBean as changeable after insert, matching the in-place setters used by
        // updateKeyAfterInsert and the refreshing readEntity.
        return true;
    }
    
}
