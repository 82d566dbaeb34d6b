/*
 * Holds one DAO per entity for a single greenDAO session. The constructor clones each config from
 * the map DaoMaster built, gives the clone its own identity scope, then creates the DAO on it.
 * Each DAO is registered under its entity class so the inherited generic session calls, such as
 * insert or load, find the right DAO. Sessions made from the same master share the database but
 * not their entity caches.
 */
package com.eldetix.network.domain;

import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.AccountBeanDao;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.DriverBeanDao;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.LoginVoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loginVoDaoConfig;
    private final DaoConfig accountBeanDaoConfig;
    private final DaoConfig driverBeanDaoConfig;
    private final DaoConfig locationDaoConfig;
    private final DaoConfig locationWaybillDaoConfig;

    private final LoginVoDao loginVoDao;
    private final AccountBeanDao accountBeanDao;
    private final DriverBeanDao driverBeanDao;
    private final LocationDao locationDao;
    private final LocationWaybillDao locationWaybillDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's config and from
        // other sessions; if DaoMaster had not registered the class, get returns null and the
        // clone call throws NullPointerException.
        loginVoDaoConfig = daoConfigMap.get(LoginVoDao.class).clone();
        loginVoDaoConfig.initIdentityScope(type);

        accountBeanDaoConfig = daoConfigMap.get(AccountBeanDao.class).clone();
        accountBeanDaoConfig.initIdentityScope(type);

        driverBeanDaoConfig = daoConfigMap.get(DriverBeanDao.class).clone();
        driverBeanDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        locationWaybillDaoConfig = daoConfigMap.get(LocationWaybillDao.class).clone();
        locationWaybillDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each takes this session so
        // it can reach the session later.
        loginVoDao = new LoginVoDao(loginVoDaoConfig, this);
        accountBeanDao = new AccountBeanDao(accountBeanDaoConfig, this);
        driverBeanDao = new DriverBeanDao(driverBeanDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);
        locationWaybillDao = new LocationWaybillDao(locationWaybillDaoConfig, this);

        // Entity classes are the lookup keys the inherited insert, update and delete methods use
        // to pick a DAO.
        registerDao(LoginVo.class, loginVoDao);
        registerDao(AccountBean.class, accountBeanDao);
        registerDao(DriverBean.class, driverBeanDao);
        registerDao(Location.class, locationDao);
        registerDao(LocationWaybill.class, locationWaybillDao);
    }

    public LoginVoDao getLoginVoDao() {
        return loginVoDao;
    }

    public AccountBeanDao getAccountBeanDao() {
        return accountBeanDao;
    }

    public DriverBeanDao getDriverBeanDao() {
        return driverBeanDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public LocationWaybillDao getLocationWaybillDao() {
        return locationWaybillDao;
    }

}
