/*
 * Holds one payee's identity, bank card and status values and lets them cross Android component
 * boundaries as a Parcel. writeToParcel and the Parcel constructor handle the same fourteen fields
 * in the same order: the strings go through writeString/readString and the four ints through
 * writeInt/readInt. CREATOR is the entry point Android uses to rebuild an instance. isBind derives
 * a boolean from one of the three status ints.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PayeeVo implements Parcelable {
    /**
     * Driver identifier, the first value written to the Parcel; kept as a String, so it is copied
     * as text with no numeric check.
     */
    private String driverId;
    private String payeeId;
    /**
     * 授权人手机号
     */
    private String mobile;
    /**
     * 授权人身份证号
     */
    private String idCard;
    /**
     * 授权人名称
     */
    private String payeeName;
    /**
     * 授权人银行卡
     */
    private String bankCard;
    /**
     * 是否为默认收款人 0：否 1：是
     */
    private int defaultType;
    /**
     * 开户行
     */
    private String openBank;
    /**
     * 开户行城市
     */
    private String bankCity;

    /**
     * 开户行名称
     */
    private String openBankName;

    /**
     * 开户行城市名
     */
    private String bankCityName;

    /**
     * 绑卡状态
     */
    private int bindBankcardStatus;


    /**
     * 开户状态
     */
    private int openAccountStatus;


    /**
     * jz 绑卡状态，1 表示已绑定
     */
    private int jzBindBankcardStatus;

    public int getJzBindBankcardStatus() {
        return jzBindBankcardStatus;
    }

    public void setJzBindBankcardStatus(int jzBindBankcardStatus) {
        this.jzBindBankcardStatus = jzBindBankcardStatus;
    }

    public int getBindBankcardStatus() {
        return bindBankcardStatus;
    }

    public void setBindBankcardStatus(int bindBankcardStatus) {
        this.bindBankcardStatus = bindBankcardStatus;
    }

    public int getOpenAccountStatus() {
        return openAccountStatus;
    }

    public void setOpenAccountStatus(int openAccountStatus) {
        this.openAccountStatus = openAccountStatus;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public int getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(int defaultType) {
        this.defaultType = defaultType;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    /**
     * True only when jzBindBankcardStatus is exactly 1; 0, 2 or any other value gives false. A
     * freshly built instance reports false because the int defaults to 0. bindBankcardStatus and
     * openAccountStatus are not consulted.
     */
    public boolean isBind() {
        return getJzBindBankcardStatus() == 1;
    }


    /**
     * Returns 0 because no field is a file descriptor, so no special-content flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format, because the Parcel stores no field names. Moving, adding
     * or retyping a line without the same change in the Parcel constructor shifts every later
     * read. For example, defaultType is the seventh value; reading it as a string would misalign
     * openBank and every field after it. Null strings pass through writeString and come back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverId);
        dest.writeString(this.payeeId);
        dest.writeString(this.mobile);
        dest.writeString(this.idCard);
        dest.writeString(this.payeeName);
        dest.writeString(this.bankCard);
        dest.writeInt(this.defaultType);
        dest.writeString(this.openBank);
        dest.writeString(this.bankCity);
        dest.writeString(this.openBankName);
        dest.writeString(this.bankCityName);
        dest.writeInt(this.bindBankcardStatus);
        dest.writeInt(this.openAccountStatus);
        dest.writeInt(this.jzBindBankcardStatus);
    }

    /**
     * Leaves every string null and every int at 0, so isBind is false until the status is set.
     */
    public PayeeVo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Code outside the package or a subclass gets
     * instances from a Parcel through CREATOR.
     */
    protected PayeeVo(Parcel in) {
        this.driverId = in.readString();
        this.payeeId = in.readString();
        this.mobile = in.readString();
        this.idCard = in.readString();
        this.payeeName = in.readString();
        this.bankCard = in.readString();
        this.defaultType = in.readInt();
        this.openBank = in.readString();
        this.bankCity = in.readString();
        this.openBankName = in.readString();
        this.bankCityName = in.readString();
        this.bindBankcardStatus = in.readInt();
        this.openAccountStatus = in.readInt();
        this.jzBindBankcardStatus = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unparcel a PayeeVo; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Creator<PayeeVo> CREATOR = new Creator<PayeeVo>() {
        @Override
        public PayeeVo createFromParcel(Parcel source) {
            return new PayeeVo(source);
        }

        @Override
        public PayeeVo[] newArray(int size) {
            return new PayeeVo[size];
        }
    };
}
