/*
 * Maps CrewBean objects to rows of the CREW_BEAN table for greenDAO. Properties lists the sixteen
 * columns by ordinal, and createTable builds them in the same order. Both bindValues overloads and
 * both readEntity methods convert between entity fields and column positions by that order, so all
 * of them must change together. On insert a null id is left unbound, SQLite assigns the row id,
 * and updateKeyAfterInsert copies it into the entity, where getKey and hasKey read it.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.CrewBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CREW_BEAN".
*/
public class CrewBeanDao extends AbstractDao<CrewBean, Long> {

    /**
     * This is the table name createTable uses; the DAO's statements and queries all target it.
     */
    public static final String TABLENAME = "CREW_BEAN";

    /**
     * Properties of entity CrewBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and in every cursor read, and
         * true marks the primary key, which is stored in the _id column; the key type is Long, so
         * an unsaved entity holds null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Raw_username = new Property(3, String.class, "raw_username", false, "RAW_USERNAME");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property User_role = new Property(6, String.class, "user_role", false, "USER_ROLE");
        /**
         * The type is a primitive long, so the column is NOT NULL, it is always bound, and reads
         * skip the null check.
         */
        public final static Property Vip_expire_at = new Property(7, long.class, "vip_expire_at", false, "VIP_EXPIRE_AT");
        public final static Property Is_vip_expired = new Property(8, String.class, "is_vip_expired", false, "IS_VIP_EXPIRED");
        public final static Property Remaining_vip_days = new Property(9, long.class, "remaining_vip_days", false, "REMAINING_VIP_DAYS");
        public final static Property Team_id = new Property(10, String.class, "team_id", false, "TEAM_ID");
        public final static Property Team_role = new Property(11, String.class, "team_role", false, "TEAM_ROLE");
        public final static Property Crew_id = new Property(12, String.class, "crew_id", false, "CREW_ID");
        public final static Property Create_at = new Property(13, long.class, "create_at", false, "CREATE_AT");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property IsSelect = new Property(14, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsLeave = new Property(15, boolean.class, "isLeave", false, "IS_LEAVE");
    }


    /**
     * Both forms receive a DaoConfig carrying the table name, properties and prepared statements
     * this DAO runs; the second also links the DAO to a session.
     */
    public CrewBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CrewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, both the table and the index statement do nothing when the object already
        // exists; with false, an existing table makes the call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, and primitive fields become NOT
        // NULL columns. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The
        // unique index that follows rejects a second row with the same non-null crew_id, while any
        // number of rows may have a NULL crew_id.
        db.execSQL("CREATE TABLE " + constraint + "\"CREW_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"USERNAME\" TEXT," + // 2: username
                "\"RAW_USERNAME\" TEXT," + // 3: raw_username
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"USER_ROLE\" TEXT," + // 6: user_role
                "\"VIP_EXPIRE_AT\" INTEGER NOT NULL ," + // 7: vip_expire_at
                "\"IS_VIP_EXPIRED\" TEXT," + // 8: is_vip_expired
                "\"REMAINING_VIP_DAYS\" INTEGER NOT NULL ," + // 9: remaining_vip_days
                "\"TEAM_ID\" TEXT," + // 10: team_id
                "\"TEAM_ROLE\" TEXT," + // 11: team_role
                "\"CREW_ID\" TEXT," + // 12: crew_id
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 13: create_at
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 14: isSelect
                "\"IS_LEAVE\" INTEGER NOT NULL );"); // 15: isLeave
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CREW_BEAN_CREW_ID ON \"CREW_BEAN\"" +
                " (\"CREW_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is absent; dropping the table also drops its
        // index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrewBean entity) {
        // The statement is reused, and a null field is simply left unbound below, so without this
        // clearing it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the property ordinal plus one; a null id stays
        // NULL, and SQLite assigns a new row id.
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
 
        String raw_username = entity.getRaw_username();
        if (raw_username != null) {
            stmt.bindString(4, raw_username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String user_role = entity.getUser_role();
        if (user_role != null) {
            stmt.bindString(7, user_role);
        }
        // Primitive fields have no null state, so they are bound unconditionally, and an unset
        // value is written as 0.
        stmt.bindLong(8, entity.getVip_expire_at());
 
        String is_vip_expired = entity.getIs_vip_expired();
        if (is_vip_expired != null) {
            stmt.bindString(9, is_vip_expired);
        }
        stmt.bindLong(10, entity.getRemaining_vip_days());
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(11, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(12, team_role);
        }
 
        String crew_id = entity.getCrew_id();
        if (crew_id != null) {
            stmt.bindString(13, crew_id);
        }
        stmt.bindLong(14, entity.getCreate_at());
        // true is written as 1 and false as 0, and readEntity turns them back with != 0.
        stmt.bindLong(15, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLeave() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrewBean entity) {
        // This repeats the DatabaseStatement version for a raw Android SQLiteStatement; the two
        // must stay identical and in step with the column order.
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
 
        String raw_username = entity.getRaw_username();
        if (raw_username != null) {
            stmt.bindString(4, raw_username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String user_role = entity.getUser_role();
        if (user_role != null) {
            stmt.bindString(7, user_role);
        }
        stmt.bindLong(8, entity.getVip_expire_at());
 
        String is_vip_expired = entity.getIs_vip_expired();
        if (is_vip_expired != null) {
            stmt.bindString(9, is_vip_expired);
        }
        stmt.bindLong(10, entity.getRemaining_vip_days());
 
        String team_id = entity.getTeam_id();
        if (team_id != null) {
            stmt.bindString(11, team_id);
        }
 
        String team_role = entity.getTeam_role();
        if (team_role != null) {
            stmt.bindString(12, team_role);
        }
 
        String crew_id = entity.getCrew_id();
        if (crew_id != null) {
            stmt.bindString(13, crew_id);
        }
        stmt.bindLong(14, entity.getCreate_at());
        stmt.bindLong(15, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsLeave() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is the first
        // of them, and a NULL id column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CrewBean readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds the property with ordinal k: if the CrewBean columns start at
        // offset 3, crew_id comes from column 15 and isLeave from column 18. NOT NULL columns are
        // read without a null check.
        CrewBean entity = new CrewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // raw_username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_role
            cursor.getLong(offset + 7), // vip_expire_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // is_vip_expired
            cursor.getLong(offset + 9), // remaining_vip_days
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // team_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // team_role
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // crew_id
            cursor.getLong(offset + 13), // create_at
            cursor.getShort(offset + 14) != 0, // isSelect
            cursor.getShort(offset + 15) != 0 // isLeave
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CrewBean entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRaw_username(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_role(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVip_expire_at(cursor.getLong(offset + 7));
        entity.setIs_vip_expired(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemaining_vip_days(cursor.getLong(offset + 9));
        entity.setTeam_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeam_role(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCrew_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreate_at(cursor.getLong(offset + 13));
        entity.setIsSelect(cursor.getShort(offset + 14) != 0);
        entity.setIsLeave(cursor.getShort(offset + 15) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CrewBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity so that later updates and deletes
        // can find the row; the returned value becomes the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CrewBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CrewBean entity) {
        // An entity counts as stored once it has an id, whether the caller set it or it was
        // written back after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
