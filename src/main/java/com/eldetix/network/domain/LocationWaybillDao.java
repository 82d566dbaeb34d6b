/*
 * Maps LocationWaybill objects to the LOCATION_WAYBILL table. Unlike LocationDao, the key is the
 * waybillId string itself, so it must be set before insert and no generated row id is copied back.
 * The boolean now is written as 1 or 0, and any non-zero stored value reads back as true.
 */
package com.eldetix.network.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_WAYBILL".
*/
public class LocationWaybillDao extends AbstractDao<LocationWaybill, String> {

    public static final String TABLENAME = "LOCATION_WAYBILL";

    /**
     * Properties of entity LocationWaybill.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property WaybillId = new Property(0, String.class, "waybillId", true, "WAYBILL_ID");
        public final static Property Now = new Property(1, boolean.class, "now", false, "NOW");
    }


    public LocationWaybillDao(DaoConfig config) {
        super(config);
    }
    
    public LocationWaybillDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text primary key makes a plain insert of an existing waybillId fail, and NOT NULL
        // rejects a row without one.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_WAYBILL\" (" + //
                "\"WAYBILL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: waybillId
                "\"NOW\" INTEGER NOT NULL );"); // 1: now
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_WAYBILL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationWaybill entity) {
        stmt.clearBindings();
 
        String waybillId = entity.getWaybillId();
        // A null waybillId leaves parameter 1 as NULL after clearBindings, which the key's NOT
        // NULL constraint rejects.
        if (waybillId != null) {
            stmt.bindString(1, waybillId);
        }
        // e.g. now true binds 1L and false binds 0L, matching the INTEGER NOT NULL column.
        stmt.bindLong(2, entity.getNow() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationWaybill entity) {
        stmt.clearBindings();
 
        String waybillId = entity.getWaybillId();
        if (waybillId != null) {
            stmt.bindString(1, waybillId);
        }
        stmt.bindLong(2, entity.getNow() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LocationWaybill readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns the stored INTEGER back into a boolean, so any non-zero value
        // reads as true.
        LocationWaybill entity = new LocationWaybill( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // waybillId
            cursor.getShort(offset + 1) != 0 // now
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocationWaybill entity, int offset) {
        entity.setWaybillId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Same decoding as readEntity above, applied to an existing object instead of a new one.
        entity.setNow(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocationWaybill entity, long rowId) {
        // The row id SQLite returns is ignored because the text key already identifies the row.
        return entity.getWaybillId();
    }
    
    @Override
    public String getKey(LocationWaybill entity) {
        if(entity != null) {
            return entity.getWaybillId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationWaybill entity) {
        // True only when a waybillId is set; entity must not be null.
        return entity.getWaybillId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
