package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ids of a started phone authentication flow, sent back when the check code is confirmed. Passed
 * on to the result page as a Parcelable.
 */
public class AuthPhoneVo implements Parcelable {
    private String id;
    private String flowId;

    public AuthPhoneVo() {
    }

    public String getId() {
        return id;
    }

    public String getFlowId() {
        return flowId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.flowId);
    }

    protected AuthPhoneVo(Parcel in) {
        this.id = in.readString();
        this.flowId = in.readString();
    }

    public static final Creator<AuthPhoneVo> CREATOR = new Creator<AuthPhoneVo>() {
        @Override
        public AuthPhoneVo createFromParcel(Parcel source) {
            return new AuthPhoneVo(source);
        }

        @Override
        public AuthPhoneVo[] newArray(int size) {
            return new AuthPhoneVo[size];
        }
    };
}
