/*
 * Maps UserDataBean objects to rows of the USER_DATA_BEAN SQLite table and back, for greenDAO's
 * AbstractDao. Property ordinals tie together the column order in createTable, the parameter index
 * in bindValues (ordinal+1) and the cursor column in readEntity (offset+ordinal). After an insert,
 * updateKeyAfterInsert writes the new row id into the entity for getKey and hasKey to report.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.UserDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DATA_BEAN".
*/
public class UserDataBeanDao extends AbstractDao<UserDataBean, Long> {

    /**
     * Repeated literally in the SQL strings of createTable and dropTable, so they must change
     * together.
     */
    public static final String TABLENAME = "USER_DATA_BEAN";

    /**
     * Properties of entity UserDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Standby = new Property(3, String.class, "standby", false, "STANDBY");
        /**
         * Login_at and the boolean flag below are primitives, so their columns are NOT NULL and
         * they are bound without a null check.
         */
        public final static Property Login_at = new Property(4, long.class, "login_at", false, "LOGIN_AT");
        public final static Property Update_old_version_anonymity_data = new Property(5, boolean.class, "update_old_version_anonymity_data", false, "UPDATE_OLD_VERSION_ANONYMITY_DATA");
        public final static Property Data_path = new Property(6, String.class, "data_path", false, "DATA_PATH");
        public final static Property User_id = new Property(7, String.class, "user_id", false, "USER_ID");
    }


    public UserDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The one flag covers both the table and the unique USER_ID index. With it false, a
        // repeated call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on USER_ID allows at most one row per non-null user_id; a duplicate
        // insert raises a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"STANDBY\" TEXT," + // 3: standby
                "\"LOGIN_AT\" INTEGER NOT NULL ," + // 4: login_at
                "\"UPDATE_OLD_VERSION_ANONYMITY_DATA\" INTEGER NOT NULL ," + // 5: update_old_version_anonymity_data
                "\"DATA_PATH\" TEXT," + // 6: data_path
                "\"USER_ID\" TEXT);"); // 7: user_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_DATA_BEAN_USER_ID ON \"USER_DATA_BEAN\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Clearing sets every parameter to NULL first, so null fields skipped below do not inherit
        // values bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // One-based: Id (ordinal 0) goes to parameter 1, and User_id (7) goes to 8. A null id
            // leaves _id NULL, so SQLite assigns it.
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String standby = entity.getStandby();
        if (standby != null) {
            stmt.bindString(4, standby);
        }
        stmt.bindLong(5, entity.getLogin_at());
        // The flag is stored as 1 or 0, and the read methods map any non-zero value back to true.
        stmt.bindLong(6, entity.getUpdate_old_version_anonymity_data() ? 1L: 0L);
 
        String data_path = entity.getData_path();
        if (data_path != null) {
            stmt.bindString(7, data_path);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataBean entity) {
        // Mirror of the DatabaseStatement overload for the platform statement; the two must bind
        // the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String standby = entity.getStandby();
        if (standby != null) {
            stmt.bindString(4, standby);
        }
        stmt.bindLong(5, entity.getLogin_at());
        stmt.bindLong(6, entity.getUpdate_old_version_anonymity_data() ? 1L: 0L);
 
        String data_path = entity.getData_path();
        if (data_path != null) {
            stmt.bindString(7, data_path);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor: 0 alone, higher after
        // another table's columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserDataBean readEntity(Cursor cursor, int offset) {
        // Field n comes from column offset + n, so with offset 0 data_path is column 6. The order
        // must match the UserDataBean constructor.
        UserDataBean entity = new UserDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // standby
            cursor.getLong(offset + 4), // login_at
            cursor.getShort(offset + 5) != 0, // update_old_version_anonymity_data
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // data_path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // user_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Reloads an existing entity in place using the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStandby(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogin_at(cursor.getLong(offset + 4));
        entity.setUpdate_old_version_anonymity_data(cursor.getShort(offset + 5) != 0);
        entity.setData_path(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserDataBean entity, long rowId) {
        // Records the row id SQLite assigned, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDataBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as changeable after insert, as its setters are used in place above.
        return true;
    }
    
}
