/*
 * Keeps one process-wide holder of the logged-in user's data, backed by three greenDAO tables for
 * the login, account and driver records. setLoginVo replaces every row and the in-memory copy,
 * getLoginVo rebuilds the copy from the tables when none is cached, and updateLoginVo rewrites
 * existing rows. The OCR-token flag lives only in memory.
 */
package com.eldetix.driver.base;

import android.text.TextUtils;

import com.eldetix.logisticsbase.utils.watermark.Watermark;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.LoginVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种资料的持有者
 *
 */
public class DataHolder {
    /**
     * Holder idiom: the JVM creates the single instance when Holder is first loaded, which happens
     * on the first getInstance call.
     */
    private static class Holder {
        private static DataHolder instance = new DataHolder();
    }

    private boolean hasGotOcrToken = false;

    private DataHolder() {}

    public static DataHolder getInstance() {
        return Holder.instance;
    }

    public boolean isHasGotOcrToken() {
        return hasGotOcrToken;
    }

    public void setHasGotOcrToken(boolean hasGotOcrToken) {
        this.hasGotOcrToken = hasGotOcrToken;
    }

    private LoginVo loginVo;

    public LoginVo getLoginVo() {
        // Reloads only when nothing is cached; if the tables are empty it returns null and queries
        // again on the next call.
        if (loginVo == null) {
            // Detaching clears the DAO identity caches, so the queries below read the stored rows
            // rather than previously cached entity objects.
            GreenDaoHelper.getDaoSession().getLoginVoDao().detachAll();
            GreenDaoHelper.getDaoSession().getAccountBeanDao().detachAll();
            GreenDaoHelper.getDaoSession().getDriverBeanDao().detachAll();
            // unique() expects at most one row, which setLoginVo keeps by deleting before
            // inserting; account and driver sit in their own tables and are attached by hand.
            loginVo = GreenDaoHelper.getDaoSession().getLoginVoDao().queryBuilder().unique();
            if (loginVo != null) {
                AccountBean account = GreenDaoHelper.getDaoSession().getAccountBeanDao().queryBuilder().unique();
                DriverBean driver = GreenDaoHelper.getDaoSession().getDriverBeanDao().queryBuilder().unique();
                loginVo.setAccount(account);
                loginVo.setDriver(driver);
            }

        }
        return loginVo;
    }

    public void setLoginVo(LoginVo loginVo) {
        GreenDaoHelper.getDaoSession().getLoginVoDao().deleteAll();
        GreenDaoHelper.getDaoSession().getAccountBeanDao().deleteAll();
        GreenDaoHelper.getDaoSession().getDriverBeanDao().deleteAll();
        GreenDaoHelper.getDaoSession().getLoginVoDao().insert(loginVo);
        GreenDaoHelper.getDaoSession().getAccountBeanDao().insert(loginVo.getAccount());
        if (loginVo.getDriver() != null) {
            GreenDaoHelper.getDaoSession().getDriverBeanDao().insert(loginVo.getDriver());
        }
        this.loginVo = loginVo;
        // Watermark lines are the driver's real name, then the driver id, skipping empty ones;
        // with no driver the list is empty.
        List<String> list = new ArrayList<>();
        if (loginVo.getDriver() != null) {
            if (!TextUtils.isEmpty(loginVo.getDriver().getRealName())) {
                list.add(loginVo.getDriver().getRealName());
            }
            if (!TextUtils.isEmpty(loginVo.getDriver().getDriverId())) {
                list.add(loginVo.getDriver().getDriverId());
            }
        }
        Watermark.getInstance().setMultiLine(list);
    }

    public void updateLoginVo(LoginVo loginVo) {
        // Rewrites existing rows only; the cached loginVo field is not reassigned here.
        GreenDaoHelper.getDaoSession().getLoginVoDao().update(loginVo);
        GreenDaoHelper.getDaoSession().getAccountBeanDao().update(loginVo.getAccount());
        if (loginVo.getDriver() != null) {
            GreenDaoHelper.getDaoSession().getDriverBeanDao().update(loginVo.getDriver());
        }
    }
}
