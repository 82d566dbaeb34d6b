/*
 * Account record that moves between screens as a Parcelable, and between the app and the database
 * through its column-order constructor and its setters. The parcel write and the parcel read must
 * list the six fields in the same order, or values land in the wrong fields with no error.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录账号，随LoginVo返回，单独存于ACCOUNT_BEAN表（accountId为主键）
 */
public class AccountBean implements Parcelable {
    private String accountId;
    private String loginName;
    private String mobile;
    private String realName;
    private String userLogo;
    private String userLogoPub;

    /**
     * Leaves every field null; accountId must be set before the bean can be stored, since the
     * table key cannot be null.
     */
    public AccountBean() {
    }

    /**
     * AccountBeanDao.readEntity uses this constructor; the order is the column order.
     */
    public AccountBean(String accountId, String loginName, String mobile, String realName, String userLogo, String userLogoPub) {
        this.accountId = accountId;
        this.loginName = loginName;
        this.mobile = mobile;
        this.realName = realName;
        this.userLogo = userLogo;
        this.userLogoPub = userLogoPub;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLogoPub() {
        return userLogoPub;
    }

    public void setUserLogoPub(String userLogoPub) {
        this.userLogoPub = userLogoPub;
    }

    /**
     * Returns 0 because only strings are written; no file descriptors travel in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.loginName);
        dest.writeString(this.mobile);
        dest.writeString(this.realName);
        dest.writeString(this.userLogo);
        dest.writeString(this.userLogoPub);
    }

    /**
     * Reads the fields back in exactly the writeToParcel order; a string written as null comes
     * back as null.
     */
    protected AccountBean(Parcel in) {
        this.accountId = in.readString();
        this.loginName = in.readString();
        this.mobile = in.readString();
        this.realName = in.readString();
        this.userLogo = in.readString();
        this.userLogoPub = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR; newArray only allocates an array of the given size
     * filled with nulls.
     */
    public static final Parcelable.Creator<AccountBean> CREATOR = new Parcelable.Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel source) {
            return new AccountBean(source);
        }

        @Override
        public AccountBean[] newArray(int size) {
            return new AccountBean[size];
        }
    };
}
