/*
 * Serves two roles for the same driver data. It is a Parcelable that writeToParcel and the Parcel
 * constructor move as nine strings and then two ints. It is also the entity that DriverBeanDao
 * maps to table rows. The eleven-argument constructor, the parcel order and the DAO column order
 * all list the fields in the same sequence. The setters exist so the DAO can overwrite an existing
 * instance from a cursor.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录司机资料，随LoginVo返回，单独存于DRIVER_BEAN表（driverId为主键）
 */
public class DriverBean implements Parcelable {
    /**
     * DriverBeanDao.hasKey treats a null driverId as an entity that has no key yet.
     */
    private String driverId;
    private String realName;
    private String mobile;
    private String identityCard;
    private String drivingCard;
    private String drivingLimit;
    private String qualificationEndTime;
    private String rejectReason;
    private String source;
    /**
     * auditStatus and sex are primitives, so they are 0 when unset. They map to NOT NULL integer
     * columns, so they can always be bound.
     */
    private int auditStatus;
    private int sex;

    /**
     * Needed next to the other constructors, which remove Java's implicit default one. It leaves
     * every string null and both ints 0.
     */
    public DriverBean() {
    }

    /**
     * DriverBeanDao.readEntity uses this constructor; the order is the column order.
     */
    public DriverBean(String driverId, String realName, String mobile, String identityCard, String drivingCard, String drivingLimit, String qualificationEndTime, String rejectReason, String source, int auditStatus, int sex) {
        // Assigns the arguments one to one. Because nine parameters are Strings, a caller that
        // passes them out of order is not stopped by the compiler.
        this.driverId = driverId;
        this.realName = realName;
        this.mobile = mobile;
        this.identityCard = identityCard;
        this.drivingCard = drivingCard;
        this.drivingLimit = drivingLimit;
        this.qualificationEndTime = qualificationEndTime;
        this.rejectReason = rejectReason;
        this.source = source;
        this.auditStatus = auditStatus;
        this.sex = sex;
    }

    public String getDriverId() {
        return driverId;
    }

    /**
     * The setters are what DriverBeanDao.readEntity(cursor, entity, offset) calls to refill every
     * field of an existing object.
     */
    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getDrivingCard() {
        return drivingCard;
    }

    public void setDrivingCard(String drivingCard) {
        this.drivingCard = drivingCard;
    }

    public String getDrivingLimit() {
        return drivingLimit;
    }

    public void setDrivingLimit(String drivingLimit) {
        this.drivingLimit = drivingLimit;
    }

    public String getQualificationEndTime() {
        return qualificationEndTime;
    }

    public void setQualificationEndTime(String qualificationEndTime) {
        this.qualificationEndTime = qualificationEndTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings and then two ints, the same sequence as the DAO columns. The Parcel
        // constructor must read in exactly this order.
        dest.writeString(this.driverId);
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        dest.writeString(this.identityCard);
        dest.writeString(this.drivingCard);
        dest.writeString(this.drivingLimit);
        dest.writeString(this.qualificationEndTime);
        dest.writeString(this.rejectReason);
        dest.writeString(this.source);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.sex);
    }

    /**
     * Reads back in writeToParcel's order. A null string that was written comes back as null.
     */
    protected DriverBean(Parcel in) {
        this.driverId = in.readString();
        this.realName = in.readString();
        this.mobile = in.readString();
        this.identityCard = in.readString();
        this.drivingCard = in.readString();
        this.drivingLimit = in.readString();
        this.qualificationEndTime = in.readString();
        this.rejectReason = in.readString();
        this.source = in.readString();
        this.auditStatus = in.readInt();
        this.sex = in.readInt();
    }

    /**
     * Android locates this public static final field by name when unparcelling a driver.
     */
    public static final Parcelable.Creator<DriverBean> CREATOR = new Parcelable.Creator<DriverBean>() {
        @Override
        public DriverBean createFromParcel(Parcel source) {
            return new DriverBean(source);
        }

        @Override
        public DriverBean[] newArray(int size) {
            return new DriverBean[size];
        }
    };
}
