/*
 * Maps AliOssImageModel objects to the ALI_OSS_IMAGE_MODEL SQLite table through greenDAO's
 * AbstractDao, pairing an autoincrement Long key with one text column under a unique index. Writes
 * go through bindValues, where each statement parameter index is the Properties ordinal plus one.
 * Reads go through readKey and readEntity, which walk the same columns starting at a cursor
 * offset. After an insert, updateKeyAfterInsert copies the generated row id back into the object,
 * so later getKey and hasKey calls see it.
 */
package com.solbeto.aiyanote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solbeto.aiyanote.bean.AliOssImageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AliOssImageModelDao extends AbstractDao<AliOssImageModel, Long> {

    public static final String TABLENAME = "ALI_OSS_IMAGE_MODEL";

    /**
     * Properties of entity AliOssImageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the id field to the _id column, and the true flag marks it as the primary
         * key; statement parameter 1 and cursor column offset+0 both refer to it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ali_oss_object_key = new Property(1, String.class, "ali_oss_object_key", false, "ALI_OSS_OBJECT_KEY");
    }


    public AliOssImageModelDao(DaoConfig config) {
        super(config);
    }
    
    public AliOssImageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag drives both statements below, so with ifNotExists true the table and its unique
        // index on ALI_OSS_OBJECT_KEY can be created again without error; SQLite then rejects a
        // second row with the same non-null key but allows any number of null keys.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALI_OSS_IMAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALI_OSS_OBJECT_KEY\" TEXT);"); // 1: ali_oss_object_key
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALI_OSS_IMAGE_MODEL_ALI_OSS_OBJECT_KEY ON \"ALI_OSS_IMAGE_MODEL\"" +
                " (\"ALI_OSS_OBJECT_KEY\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALI_OSS_IMAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AliOssImageModel entity) {
        // Clearing first matters because a null field is skipped rather than bound, so a reused
        // statement would otherwise keep the previous entity's value; a null id thus reaches
        // SQLite as NULL and AUTOINCREMENT assigns a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ali_oss_object_key = entity.getAli_oss_object_key();
        if (ali_oss_object_key != null) {
            stmt.bindString(2, ali_oss_object_key);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, but for a raw Android
     * SQLiteStatement; a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AliOssImageModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ali_oss_object_key = entity.getAli_oss_object_key();
        if (ali_oss_object_key != null) {
            stmt.bindString(2, ali_oss_object_key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AliOssImageModel readEntity(Cursor cursor, int offset) {
        AliOssImageModel entity = new AliOssImageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ali_oss_object_key
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AliOssImageModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAli_oss_object_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AliOssImageModel entity, long rowId) {
        // Writes the SQLite row id into the entity, so after an object with a null id is inserted,
        // hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AliOssImageModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AliOssImageModel entity) {
        // Expects a non-null entity, and reports true once an id exists, whether the caller set it
        // or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
