/*
 * Maps LoginVo to the greenDAO table LOGIN_VO with four columns, company, menus, token and
 * pwdOverdue, using the token string as the primary key. The Properties ordinals are the column
 * positions that readKey and readEntity add to the cursor offset, and the statement bind indexes
 * in bindValues are those ordinals plus one. account and driver have no columns, so entities read
 * back have them null.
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
 * DAO for table "LOGIN_VO".
*/
public class LoginVoDao extends AbstractDao<LoginVo, String> {

    public static final String TABLENAME = "LOGIN_VO";

    /**
     * Properties of entity LoginVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the offsets used in
         * readEntity; only Token is marked as the primary key.
         */
        public final static Property Company = new Property(0, String.class, "company", false, "COMPANY");
        public final static Property Menus = new Property(1, String.class, "menus", false, "MENUS");
        public final static Property Token = new Property(2, String.class, "token", true, "TOKEN");
        public final static Property PwdOverdue = new Property(3, int.class, "pwdOverdue", false, "PWD_OVERDUE");
    }


    public LoginVoDao(DaoConfig config) {
        super(config);
    }
    
    public LoginVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "LOGIN_VO", so
        // calling it again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOKEN is TEXT PRIMARY KEY NOT NULL, so an entity with a null token leaves its parameter
        // unbound, which SQLite treats as NULL, and the insert is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_VO\" (" + //
                "\"COMPANY\" TEXT," + // 0: company
                "\"MENUS\" TEXT," + // 1: menus
                "\"TOKEN\" TEXT PRIMARY KEY NOT NULL ," + // 2: token
                "\"PWD_OVERDUE\" INTEGER NOT NULL );"); // 3: pwdOverdue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginVo entity) {
        // Clears earlier bindings so a value bound for a previous entity is not reused when this
        // entity's field is null; an unbound parameter is NULL.
        stmt.clearBindings();
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(1, company);
        }
 
        String menus = entity.getMenus();
        if (menus != null) {
            stmt.bindString(2, menus);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        // Always bound, since the int cannot be null and the column is NOT NULL.
        stmt.bindLong(4, entity.getPwdOverdue());
    }

    /**
     * Same binding as the DatabaseStatement version for the platform statement type; the two must
     * be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginVo entity) {
        stmt.clearBindings();
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(1, company);
        }
 
        String menus = entity.getMenus();
        if (menus != null) {
            stmt.bindString(2, menus);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        stmt.bindLong(4, entity.getPwdOverdue());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The token is the third column, so it sits at offset + 2; offset lets this table's
        // columns start later in a wider cursor row.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public LoginVo readEntity(Cursor cursor, int offset) {
        // Uses the four-argument constructor, so account and driver stay null.
        LoginVo entity = new LoginVo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // company
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // menus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.getInt(offset + 3) // pwdOverdue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginVo entity, int offset) {
        // Overwrites the four stored fields of an existing entity in place and leaves account and
        // driver as they were.
        entity.setCompany(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMenus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwdOverdue(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LoginVo entity, long rowId) {
        // The key is the token itself, so the SQLite rowId is ignored.
        return entity.getToken();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LoginVo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getToken();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LoginVo entity) {
        // True only when a token is set; no other field is considered.
        return entity.getToken() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place, matched by their token key.
        return true;
    }
    
}
