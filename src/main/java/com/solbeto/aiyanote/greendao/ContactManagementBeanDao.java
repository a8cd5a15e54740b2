/*
 * Maps ContactManagementBean objects to the CONTACT_MANAGEMENT_BEAN SQLite table for greenDAO. The
 * table has an autoincrement Long key, two NOT NULL integer columns and twelve nullable text
 * columns, with TEAM_ID among them under a unique index. The Properties ordinals fix one column
 * order that createTable, both bindValues overloads and both readEntity methods follow: binding
 * uses the ordinal plus one as the parameter index, and reading uses the cursor offset plus the
 * ordinal. updateKeyAfterInsert feeds the row id that SQLite generates back into the entity, where
 * getKey and hasKey report it. Adding or reordering a column means changing every one of these
 * places together.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.ContactManagementBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ContactManagementBeanDao extends AbstractDao<ContactManagementBean, Long> {

    /**
     * The same name appears as a quoted literal in createTable and dropTable, so renaming the
     * table means editing all three.
     */
    public static final String TABLENAME = "CONTACT_MANAGEMENT_BEAN";

    /**
     * Properties of entity ContactManagementBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Team_id = new Property(1, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_code = new Property(2, String.class, "team_code", false, "TEAM_CODE");
        public final static Property Team_name = new Property(3, String.class, "team_name", false, "TEAM_NAME");
        /**
         * Create_at and Crew_num use primitive types, so the entity can never hold null for them.
         * This matches their NOT NULL columns, and the binding and reading code handle them
         * without null checks.
         */
        public final static Property Create_at = new Property(4, long.class, "create_at", false, "CREATE_AT");
        public final static Property Crew_num = new Property(5, int.class, "crew_num", false, "CREW_NUM");
        public final static Property My_team_role = new Property(6, String.class, "my_team_role", false, "MY_TEAM_ROLE");
        public final static Property Default_folder_setting = new Property(7, String.class, "default_folder_setting", false, "DEFAULT_FOLDER_SETTING");
        public final static Property Default_todo_setting = new Property(8, String.class, "default_todo_setting", false, "DEFAULT_TODO_SETTING");
        public final static Property Today_todo_setting = new Property(9, String.class, "today_todo_setting", false, "TODAY_TODO_SETTING");
        public final static Property Done_todo_setting = new Property(10, String.class, "done_todo_setting", false, "DONE_TODO_SETTING");
        public final static Property Expired_todo_setting = new Property(11, String.class, "expired_todo_setting", false, "EXPIRED_TODO_SETTING");
        public final static Property Coming_todo_setting = new Property(12, String.class, "coming_todo_setting", false, "COMING_TODO_SETTING");
        public final static Property Assigned_todo_setting = new Property(13, String.class, "assigned_todo_setting", false, "ASSIGNED_TODO_SETTING");
        /**
         * Ordinal 14 is the last column; its statement parameter is 15 and its cursor column is
         * offset+14.
         */
        public final static Property Default_team_role = new Property(14, String.class, "default_team_role", false, "DEFAULT_TEAM_ROLE");
    }


    public ContactManagementBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ContactManagementBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both the table and the unique TEAM_ID index use this prefix, so a call with ifNotExists
        // true can be repeated. Once the index exists, inserting a second row with the same
        // non-null TEAM_ID fails in SQLite, while any number of rows may have a null TEAM_ID.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_MANAGEMENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" TEXT," + // 1: team_id
                "\"TEAM_CODE\" TEXT," + // 2: team_code
                "\"TEAM_NAME\" TEXT," + // 3: team_name
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 4: create_at
                "\"CREW_NUM\" INTEGER NOT NULL ," + // 5: crew_num
                "\"MY_TEAM_ROLE\" TEXT," + // 6: my_team_role
                "\"DEFAULT_FOLDER_SETTING\" TEXT," + // 7: default_folder_setting
                "\"DEFAULT_TODO_SETTING\" TEXT," + // 8: default_todo_setting
                "\"TODAY_TODO_SETTING\" TEXT," + // 9: today_todo_setting
                "\"DONE_TODO_SETTING\" TEXT," + // 10: done_todo_setting
                "\"EXPIRED_TODO_SETTING\" TEXT," + // 11: expired_todo_setting
                "\"COMING_TODO_SETTING\" TEXT," + // 12: coming_todo_setting
                "\"ASSIGNED_TODO_SETTING\" TEXT," + // 13: assigned_todo_setting
                "\"DEFAULT_TEAM_ROLE\" TEXT);"); // 14: default_team_role
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONTACT_MANAGEMENT_BEAN_TEAM_ID ON \"CONTACT_MANAGEMENT_BEAN\"" +
                " (\"TEAM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL raise an SQL error; SQLite
        // removes the TEAM_ID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_MANAGEMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactManagementBean entity) {
        // Clearing is needed because nullable fields are skipped when null; without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT primary key pick a
        // fresh row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // TEAM_ID goes to parameter 2; a null here is stored as NULL, which the unique index does
        // not count as a duplicate.
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(2, team_id);
        }
 
        String team_code = entity.getTeam_code();
        if (team_code != null) {
            stmt.bindString(3, team_code);
        }
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(4, team_name);
        }
        // There is no null check here: create_at and crew_num are primitives, always bound at
        // parameters 5 and 6 to satisfy their NOT NULL columns, and crew_num's int widens to long
        // for bindLong.
        stmt.bindLong(5, entity.getCreate_at());
        stmt.bindLong(6, entity.getCrew_num());
 
        // From here on, each parameter index is still the Properties ordinal plus one; for
        // example, my_team_role has ordinal 6 and binds at 7, and default_team_role has ordinal 14
        // and binds at 15.
        String my_team_role = entity.getMy_team_role();
        if (my_team_role != null) {
            stmt.bindString(7, my_team_role);
        }
 
        String default_folder_setting = entity.getDefault_folder_setting();
        if (default_folder_setting != null) {
            stmt.bindString(8, default_folder_setting);
        }
 
        String default_todo_setting = entity.getDefault_todo_setting();
        if (default_todo_setting != null) {
            stmt.bindString(9, default_todo_setting);
        }
 
        String today_todo_setting = entity.getToday_todo_setting();
        if (today_todo_setting != null) {
            stmt.bindString(10, today_todo_setting);
        }
 
        String done_todo_setting = entity.getDone_todo_setting();
        if (done_todo_setting != null) {
            stmt.bindString(11, done_todo_setting);
        }
 
        String expired_todo_setting = entity.getExpired_todo_setting();
        if (expired_todo_setting != null) {
            stmt.bindString(12, expired_todo_setting);
        }
 
        String coming_todo_setting = entity.getComing_todo_setting();
        if (coming_todo_setting != null) {
            stmt.bindString(13, coming_todo_setting);
        }
 
        String assigned_todo_setting = entity.getAssigned_todo_setting();
        if (assigned_todo_setting != null) {
            stmt.bindString(14, assigned_todo_setting);
        }
 
        String default_team_role = entity.getDefault_team_role();
        if (default_team_role != null) {
            stmt.bindString(15, default_team_role);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; both must bind the
     * same values at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactManagementBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(2, team_id);
        }
 
        String team_code = entity.getTeam_code();
        if (team_code != null) {
            stmt.bindString(3, team_code);
        }
 
        String team_name = entity.getTeam_name();
        if (team_name != null) {
            stmt.bindString(4, team_name);
        }
        stmt.bindLong(5, entity.getCreate_at());
        stmt.bindLong(6, entity.getCrew_num());
 
        String my_team_role = entity.getMy_team_role();
        if (my_team_role != null) {
            stmt.bindString(7, my_team_role);
        }
 
        String default_folder_setting = entity.getDefault_folder_setting();
        if (default_folder_setting != null) {
            stmt.bindString(8, default_folder_setting);
        }
 
        String default_todo_setting = entity.getDefault_todo_setting();
        if (default_todo_setting != null) {
            stmt.bindString(9, default_todo_setting);
        }
 
        String today_todo_setting = entity.getToday_todo_setting();
        if (today_todo_setting != null) {
            stmt.bindString(10, today_todo_setting);
        }
 
        String done_todo_setting = entity.getDone_todo_setting();
        if (done_todo_setting != null) {
            stmt.bindString(11, done_todo_setting);
        }
 
        String expired_todo_setting = entity.getExpired_todo_setting();
        if (expired_todo_setting != null) {
            stmt.bindString(12, expired_todo_setting);
        }
 
        String coming_todo_setting = entity.getComing_todo_setting();
        if (coming_todo_setting != null) {
            stmt.bindString(13, coming_todo_setting);
        }
 
        String assigned_todo_setting = entity.getAssigned_todo_setting();
        if (assigned_todo_setting != null) {
            stmt.bindString(14, assigned_todo_setting);
        }
 
        String default_team_role = entity.getDefault_team_role();
        if (default_team_role != null) {
            stmt.bindString(15, default_team_role);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block of columns, so adding the offset lets the key
        // be read from a cursor row where other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactManagementBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match the column
        // order. Nullable columns check isNull so that SQL NULL becomes a Java null, while
        // create_at and crew_num are read directly as primitives.
        ContactManagementBean entity = new ContactManagementBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // team_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // team_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // team_name
            cursor.getLong(offset + 4), // create_at
            cursor.getInt(offset + 5), // crew_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // my_team_role
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // default_folder_setting
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // default_todo_setting
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // today_todo_setting
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // done_todo_setting
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expired_todo_setting
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coming_todo_setting
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // assigned_todo_setting
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // default_team_role
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactManagementBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity above and setting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeam_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeam_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeam_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // As in the other readEntity, the two NOT NULL columns are read without an isNull check.
        entity.setCreate_at(cursor.getLong(offset + 4));
        entity.setCrew_num(cursor.getInt(offset + 5));
        entity.setMy_team_role(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDefault_folder_setting(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDefault_todo_setting(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToday_todo_setting(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDone_todo_setting(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpired_todo_setting(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setComing_todo_setting(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAssigned_todo_setting(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDefault_team_role(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ContactManagementBean entity, long rowId) {
        // For example, if a bean with a null id is inserted and SQLite stores it as row 7, its id
        // is set to 7 and 7 is returned as the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactManagementBean entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ContactManagementBean entity) {
        // Expects a non-null entity, and reports whether the id has been set, either by the caller
        // or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
