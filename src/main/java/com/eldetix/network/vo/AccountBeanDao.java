/*
 * Maps AccountBean objects to rows of one six-column SQLite table keyed by the text accountId. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets all follow one order, from accountId at 0 to userLogoPub at 5. A new field must be added
 * at the same position in each of them.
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
 * DAO for table "ACCOUNT_BEAN".
*/
public class AccountBeanDao extends AbstractDao<AccountBean, String> {

    public static final String TABLENAME = "ACCOUNT_BEAN";

    /**
     * Properties of entity AccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks accountId as the primary key; it is the only property
         * that has it.
         */
        public final static Property AccountId = new Property(0, String.class, "accountId", true, "ACCOUNT_ID");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property UserLogo = new Property(4, String.class, "userLogo", false, "USER_LOGO");
        public final static Property UserLogoPub = new Property(5, String.class, "userLogoPub", false, "USER_LOGO_PUB");
    }


    public AccountBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls leave an existing table alone; with false, a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT_ID is a NOT NULL text primary key, so inserting a bean whose accountId is null
        // fails: bindValues leaves that parameter unbound, which makes it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BEAN\" (" + //
                "\"ACCOUNT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: accountId
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"REAL_NAME\" TEXT," + // 3: realName
                "\"USER_LOGO\" TEXT," + // 4: userLogo
                "\"USER_LOGO_PUB\" TEXT);"); // 5: userLogoPub
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does nothing instead of throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBean entity) {
        // Clears earlier values first. The statement can be reused, and without this a null field
        // would keep whatever the previous entity bound at that index.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column 0, accountId, binds at 1. For example, a bean with
        // only mobile null binds 1, 2, 4, 5 and 6 and leaves 3 as NULL.
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(5, userLogo);
        }
 
        String userLogoPub = entity.getUserLogoPub();
        if (userLogoPub != null) {
            stmt.bindString(6, userLogoPub);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw SQLite statement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBean entity) {
        stmt.clearBindings();
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(5, userLogo);
        }
 
        String userLogoPub = entity.getUserLogoPub();
        if (userLogoPub != null) {
            stmt.bindString(6, userLogoPub);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AccountBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the six-argument constructor, reading each column at offset
        // plus its index. With offset 3, realName comes from cursor index 6, and a NULL column
        // becomes null.
        AccountBean entity = new AccountBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userLogo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userLogoPub
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountBean entity, int offset) {
        // Refreshes an existing bean in place, overwriting every field, the key included, with the
        // row's values.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserLogoPub(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AccountBean entity, long rowId) {
        // Ignores rowId because the key is the text accountId, not SQLite's numeric row id; the
        // key returned is whatever the bean already holds.
        return entity.getAccountId();
    }
    
    @Override
    public String getKey(AccountBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AccountBean entity) {
        // True only once accountId is set.
        return entity.getAccountId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO these beans have setters, so the in-place readEntity
        // can refresh them.
        return true;
    }
    
}
