/*
 * Holds a login result, a token, account and driver objects, company and menus strings and the int
 * pwdOverdue, and makes it Parcelable. writeToParcel and the Parcel constructor must handle the
 * six values in the same order. LoginVoDao stores only company, menus, token and pwdOverdue, and
 * rebuilds entities with the four-argument constructor.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginVo implements Parcelable {

    private String token;
    private AccountBean account;
    private String company;
    private String menus;
    private DriverBean driver;
    /**
     * Defaults to 0; stored as a NOT NULL integer column by LoginVoDao.
     */
    private int pwdOverdue;

    public int getPwdOverdue() {
        return pwdOverdue;
    }

    public void setPwdOverdue(int pwdOverdue) {
        this.pwdOverdue = pwdOverdue;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // account and driver are written as nested Parcelables, so their classes must be
        // Parcelable; a null one is written as null and read back as null.
        dest.writeParcelable(this.account, flags);
        dest.writeString(this.company);
        dest.writeString(this.menus);
        dest.writeString(this.token);
        dest.writeParcelable(this.driver, flags);
        dest.writeInt(this.pwdOverdue);
    }

    /**
     * Leaves every reference field null and pwdOverdue 0.
     */
    public LoginVo() {
    }

    protected LoginVo(Parcel in) {
        // AccountBean's class loader is passed so the Parcel can locate that class's CREATOR; the
        // read order here must match the write order above.
        this.account = in.readParcelable(AccountBean.class.getClassLoader());
        this.company = in.readString();
        this.menus = in.readString();
        this.token = in.readString();
        this.driver = in.readParcelable(DriverBean.class.getClassLoader());
        this.pwdOverdue = in.readInt();
    }

    /**
     * Leaves account and driver null; LoginVoDao.readEntity builds entities this way from its four
     * stored columns.
     */
    public LoginVo(String company, String menus, String token, int pwdOverdue) {
        this.company = company;
        this.menus = menus;
        this.token = token;
        this.pwdOverdue = pwdOverdue;
    }


    /**
     * Parcel finds this field by its exact name CREATOR to rebuild LoginVo objects.
     */
    public static final Parcelable.Creator<LoginVo> CREATOR = new Parcelable.Creator<LoginVo>() {
        @Override
        public LoginVo createFromParcel(Parcel source) {
            return new LoginVo(source);
        }

        @Override
        public LoginVo[] newArray(int size) {
            return new LoginVo[size];
        }
    };
}
