/*
 * Maps DriverBean to one SQLite table through greenDAO, keyed by the string driverId. Properties
 * gives each column an ordinal that is its cursor offset in the read methods. In the bindValues
 * overloads each column is bound at that ordinal plus one. createTable and dropTable are static
 * helpers that run DDL on their own. Inserts and updates go through bindValues, and loading goes
 * through readKey and readEntity. The key is the driverId string rather than the SQLite row id.
 */
package com.eldetix.network.vo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldetix.network.domain.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRIVER_BEAN".
*/
public class DriverBeanDao extends AbstractDao<DriverBean, String> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "DRIVER_BEAN";

    /**
     * Properties of entity DriverBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's ordinal, which is its cursor offset. true marks
         * DRIVER_ID as the only primary key. The last argument is the SQL column name.
         */
        public final static Property DriverId = new Property(0, String.class, "driverId", true, "DRIVER_ID");
        public final static Property RealName = new Property(1, String.class, "realName", false, "REAL_NAME");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property IdentityCard = new Property(3, String.class, "identityCard", false, "IDENTITY_CARD");
        public final static Property DrivingCard = new Property(4, String.class, "drivingCard", false, "DRIVING_CARD");
        public final static Property DrivingLimit = new Property(5, String.class, "drivingLimit", false, "DRIVING_LIMIT");
        public final static Property QualificationEndTime = new Property(6, String.class, "qualificationEndTime", false, "QUALIFICATION_END_TIME");
        public final static Property RejectReason = new Property(7, String.class, "rejectReason", false, "REJECT_REASON");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        /**
         * Both int properties correspond to INTEGER NOT NULL columns, and the DAO always binds
         * them.
         */
        public final static Property AuditStatus = new Property(9, int.class, "auditStatus", false, "AUDIT_STATUS");
        public final static Property Sex = new Property(10, int.class, "sex", false, "SEX");
    }


    /**
     * Builds the DAO from configuration alone, without a session.
     */
    public DriverBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also links the DAO to a DaoSession.
     */
    public DriverBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes creation safe to repeat. With false, running it a second time fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind positions. Because
        // DRIVER_ID is TEXT PRIMARY KEY NOT NULL, writing a row whose driverId is null raises a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"DRIVER_BEAN\" (" + //
                "\"DRIVER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: driverId
                "\"REAL_NAME\" TEXT," + // 1: realName
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"IDENTITY_CARD\" TEXT," + // 3: identityCard
                "\"DRIVING_CARD\" TEXT," + // 4: drivingCard
                "\"DRIVING_LIMIT\" TEXT," + // 5: drivingLimit
                "\"QUALIFICATION_END_TIME\" TEXT," + // 6: qualificationEndTime
                "\"REJECT_REASON\" TEXT," + // 7: rejectReason
                "\"SOURCE\" TEXT," + // 8: source
                "\"AUDIT_STATUS\" INTEGER NOT NULL ," + // 9: auditStatus
                "\"SEX\" INTEGER NOT NULL );"); // 10: sex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRIVER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DriverBean entity) {
        // Statements can be reused. Null strings are skipped rather than bound, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so the property with ordinal 0 is bound at 1.
        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(1, driverId);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String identityCard = entity.getIdentityCard();
        if (identityCard != null) {
            stmt.bindString(4, identityCard);
        }
 
        String drivingCard = entity.getDrivingCard();
        if (drivingCard != null) {
            stmt.bindString(5, drivingCard);
        }
 
        String drivingLimit = entity.getDrivingLimit();
        if (drivingLimit != null) {
            stmt.bindString(6, drivingLimit);
        }
 
        String qualificationEndTime = entity.getQualificationEndTime();
        if (qualificationEndTime != null) {
            stmt.bindString(7, qualificationEndTime);
        }
 
        String rejectReason = entity.getRejectReason();
        if (rejectReason != null) {
            stmt.bindString(8, rejectReason);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
        // The two ints are bound every time, so an unset status or sex is stored as 0.
        stmt.bindLong(10, entity.getAuditStatus());
        stmt.bindLong(11, entity.getSex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DriverBean entity) {
        stmt.clearBindings();
 
        String driverId = entity.getDriverId();
        if (driverId != null) {
            stmt.bindString(1, driverId);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String identityCard = entity.getIdentityCard();
        if (identityCard != null) {
            stmt.bindString(4, identityCard);
        }
 
        String drivingCard = entity.getDrivingCard();
        if (drivingCard != null) {
            stmt.bindString(5, drivingCard);
        }
 
        String drivingLimit = entity.getDrivingLimit();
        if (drivingLimit != null) {
            stmt.bindString(6, drivingLimit);
        }
 
        String qualificationEndTime = entity.getQualificationEndTime();
        if (qualificationEndTime != null) {
            stmt.bindString(7, qualificationEndTime);
        }
 
        String rejectReason = entity.getRejectReason();
        if (rejectReason != null) {
            stmt.bindString(8, rejectReason);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
        stmt.bindLong(10, entity.getAuditStatus());
        stmt.bindLong(11, entity.getSex());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this DAO read its columns when they do not start at column 0 of the cursor.
        // The key is the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DriverBean readEntity(Cursor cursor, int offset) {
        // The arguments follow DriverBean's eleven-argument constructor order. For example, with
        // offset 3, realName is read from column 4 and sex from column 13.
        DriverBean entity = new DriverBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // driverId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identityCard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drivingCard
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drivingLimit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qualificationEndTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rejectReason
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.getInt(offset + 9), // auditStatus
            cursor.getInt(offset + 10) // sex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DriverBean entity, int offset) {
        // Overwrites every field of an existing entity, including the key, from the same columns
        // the constructor path reads.
        entity.setDriverId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentityCard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDrivingCard(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrivingLimit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQualificationEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRejectReason(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuditStatus(cursor.getInt(offset + 9));
        entity.setSex(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DriverBean entity, long rowId) {
        // rowId is ignored because the key is the driverId string, not SQLite's row id.
        return entity.getDriverId();
    }
    
    @Override
    public String getKey(DriverBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDriverId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DriverBean entity) {
        // Unlike getKey, this does not check for null, so the entity passed in must not be null.
        return entity.getDriverId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored DriverBean rows.
        return true;
    }
    
}
