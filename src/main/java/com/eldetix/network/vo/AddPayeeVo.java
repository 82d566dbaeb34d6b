/*
 * Holds one payee record that the app only reads: it has getters and no setters, and the shown
 * code assigns its fields only in the Parcel constructor. writeToParcel and that constructor move
 * the nine fields in one fixed order, eight strings and then the status int. CREATOR is the hook
 * Android uses to rebuild an instance on the receiving screen.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payee record returned after adding a payee. It is handed on to the bank card screen as a
 * Parcelable; the id card, name and card number arrive encrypted.
 */
public class AddPayeeVo implements Parcelable {
    private String payeeId;
    private String payeeName;
    private String idCard;
    private String bankCard;
    private String openBank;
    private String openBankName;
    private String bankCity;
    private String bankCityName;
    /**
     * Stays 0 when no value is supplied, because it is a primitive.
     */
    private int bindBankcardStatus;

    /**
     * Declaring the protected Parcel constructor removes Java's implicit default constructor, so
     * this empty one is needed to create an instance with all strings null and status 0.
     */
    public AddPayeeVo() {
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public int getBindBankcardStatus() {
        return bindBankcardStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor exactly. All eight leading
        // values are strings, so swapping two lines would not fail; it would silently put, for
        // example, the name into the id card field.
        dest.writeString(this.payeeId);
        dest.writeString(this.payeeName);
        dest.writeString(this.idCard);
        dest.writeString(this.bankCard);
        dest.writeString(this.openBank);
        dest.writeString(this.openBankName);
        dest.writeString(this.bankCity);
        dest.writeString(this.bankCityName);
        dest.writeInt(this.bindBankcardStatus);
    }

    /**
     * Reads back in the order writeToParcel wrote. A null string written there comes back as null.
     */
    protected AddPayeeVo(Parcel in) {
        this.payeeId = in.readString();
        this.payeeName = in.readString();
        this.idCard = in.readString();
        this.bankCard = in.readString();
        this.openBank = in.readString();
        this.openBankName = in.readString();
        this.bankCity = in.readString();
        this.bankCityName = in.readString();
        this.bindBankcardStatus = in.readInt();
    }

    /**
     * Android looks for a public static final field named CREATOR when unparcelling. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<AddPayeeVo> CREATOR = new Creator<AddPayeeVo>() {
        @Override
        public AddPayeeVo createFromParcel(Parcel source) {
            return new AddPayeeVo(source);
        }

        @Override
        public AddPayeeVo[] newArray(int size) {
            return new AddPayeeVo[size];
        }
    };
}
