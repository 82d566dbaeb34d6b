package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of an e-sign launch, handed on to the authentication page as a Parcelable; the app reads
 * no field of it.
 */
public class ESignLaunchVo implements Parcelable {
    public ESignLaunchVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ESignLaunchVo(Parcel in) {
    }

    public static final Creator<ESignLaunchVo> CREATOR = new Creator<ESignLaunchVo>() {
        @Override
        public ESignLaunchVo createFromParcel(Parcel source) {
            return new ESignLaunchVo(source);
        }

        @Override
        public ESignLaunchVo[] newArray(int size) {
            return new ESignLaunchVo[size];
        }
    };
}
