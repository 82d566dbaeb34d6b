/*
 * Carries a full waybill between Android components as a Parcel: flags, goods and prices, payment
 * amounts with per-payment status codes, insurance, both route ends, loading and unloading
 * records, and nested truck, driver, dispatch, photo and trip records. writeToParcel flattens the
 * scalar fields first, then the three nested objects with writeParcelable, then the three lists
 * with writeTypedList. The protected Parcel constructor reads them back in that same order, and
 * each nested class follows the same pattern with its own CREATOR. After a round trip, unset
 * primitive fields read as zero, while boxed and object fields keep null.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Full waybill detail. Money amounts are decimal strings except the oil and gas payments; the
 * latitude and longitude pairs are the route ends reported to the location service.
 */
public class OrderListDetailVo implements Parcelable {
    private String waybillId;
    /**
     * Primitive, so a waybill whose status was never set reads as 0. writeInt and readInt carry it
     * with no null case; the same holds for payCompanyType, insuranceBuy and every payment status
     * int below.
     */
    private int status;
    private String sysSource;
    private String businessType;
    private String createTime;
    /**
     * The four flags from here on are boxed Integers written with writeValue, so null survives the
     * parcel and stays distinct from 0. Unboxing one into an int when it is null throws
     * NullPointerException.
     */
    private Integer biddingFlag;
    private Integer inquiryFlag;
    private Integer contractType;
    private Integer isSign;
    private String msgSign;
    private String pdfUrl;
    private int payCompanyType;
    private Integer freightCycle;
    private String goodsName;
    private String goodsUnit;
    private String cargo;
    private Integer cargoUnit;
    private String realCargo;
    private String price;
    private String bindingPrice;
    private String loadingPrice;
    private String unloadingPrice;
    private String driverTotalPrice;
    private String realTotalPrice;
    private String realDriverCashPrice;
    private String realDriverOilPrice;
    private String realDriverLNGPrice;
    /**
     * Each payment amount is paired with a primitive status int written right after it. The first,
     * arrive and receipt amounts are strings, while the oil and gas amounts are BigDecimal and go
     * through writeSerializable. Changing a field's type therefore means changing the write call,
     * the read call and its cast together.
     */
    private String firstPayment;
    private int firstPaymentStatus;
    private String arrivePayment;
    private int arrivePaymentStatus;
    private String receiptPayment;
    private int receiptPaymentStatus;
    private BigDecimal oilPayment;
    private int oilPaymentStatus;
    private BigDecimal lngPayment;
    private int lngPaymentStatus;
    /**
     * The fee is a string but the summed price, claim price and insurance price are BigDecimal.
     * Each uses a different parcel method, so their positions in writeToParcel and the constructor
     * must match exactly.
     */
    private String vehiclePressingFee;
    private BigDecimal vehiclePressingSumPrice;
    private BigDecimal claimPrice;
    private int insuranceBuy;
    private BigDecimal insurancePrice;
    private String policyNo;
    private String policyVoucherUrl;
    private String deliveryUser;
    private String deliveryMobile;
    private String deliveryRemark;
    private String receiptUser;
    private String receiptMobile;
    private String startAddress;
    private String startAddressDetail;
    private String mapStartAddress;
    private String startCountyCode;
    /**
     * Each route end has two coordinate pairs. startAddressLatitude and startAddressLongitude are
     * primitive doubles that read as 0.0 when unset. startLatitude and startLongitude are boxed
     * and can be null, so only the boxed pair can show that a position is missing. The end fields
     * below use the same split.
     */
    private double startAddressLatitude;
    private double startAddressLongitude;
    private Double startLatitude;
    private Double startLongitude;
    private String endAddress;
    private String endAddressDetail;
    private String mapEndAddress;
    private String endCountyCode;
    private double endAddressLatitude;
    private double endAddressLongitude;
    private Double endLatitude;
    private Double endLongitude;
    /**
     * Primitive double, so an unset value reads as 0.0 after a round trip rather than null.
     */
    private double punchRange;
    private String loadingTime;
    private String loadingAmount;
    /**
     * Loading and unloading coordinates are kept as strings, unlike the route-end doubles, so any
     * numeric use needs parsing. Null and empty strings pass through the parcel unchanged.
     */
    private String loadingLatitude;
    private String loadingLongitude;
    private String unloadTime;
    private String unloadAmount;
    private String unloadLatitude;
    private String unloadLongitude;
    /**
     * Boxed like the flags above, so either value can be null and is carried with writeValue.
     */
    private Integer autoGenerateWeightNote;
    private Integer shortTransportPhotoType;
    private String truckNo;
    /**
     * The three nested records are parcelled with writeParcelable, which stores each one's class
     * name or a null marker ahead of its contents.
     */
    private TruckBean truck;
    private DriverBean driver;
    private WlWaybillDispatchBean wlWaybillDispatch;
    /**
     * Declared as ArrayList because createTypedArrayList returns ArrayList. writeTypedList writes
     * -1 for a null list, which reads back as null, so null and empty lists stay distinct after a
     * round trip.
     */
    private ArrayList<LoadingPhoto> loadingPhotos;
    private ArrayList<UnloadPhoto> unloadPhotos;
    private ArrayList<WlWaybillShortTransportVosBean> wlWaybillShortTransportVos;

    public OrderListDetailVo() {
    }

    public String getWaybillId() {
        return waybillId;
    }

    public int getStatus() {
        return status;
    }

    public String getSysSource() {
        return sysSource;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getBiddingFlag() {
        return biddingFlag;
    }

    public Integer getInquiryFlag() {
        return inquiryFlag;
    }

    public Integer getContractType() {
        return contractType;
    }

    public Integer getIsSign() {
        return isSign;
    }

    public String getMsgSign() {
        return msgSign;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getPayCompanyType() {
        return payCompanyType;
    }

    public Integer getFreightCycle() {
        return freightCycle;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getCargo() {
        return cargo;
    }

    public Integer getCargoUnit() {
        return cargoUnit;
    }

    public String getRealCargo() {
        return realCargo;
    }

    public String getPrice() {
        return price;
    }

    public String getBindingPrice() {
        return bindingPrice;
    }

    public String getLoadingPrice() {
        return loadingPrice;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public String getDriverTotalPrice() {
        return driverTotalPrice;
    }

    public String getRealTotalPrice() {
        return realTotalPrice;
    }

    public String getRealDriverCashPrice() {
        return realDriverCashPrice;
    }

    public String getRealDriverOilPrice() {
        return realDriverOilPrice;
    }

    public String getRealDriverLNGPrice() {
        return realDriverLNGPrice;
    }

    public String getFirstPayment() {
        return firstPayment;
    }

    public int getFirstPaymentStatus() {
        return firstPaymentStatus;
    }

    public String getArrivePayment() {
        return arrivePayment;
    }

    public int getArrivePaymentStatus() {
        return arrivePaymentStatus;
    }

    public String getReceiptPayment() {
        return receiptPayment;
    }

    public int getReceiptPaymentStatus() {
        return receiptPaymentStatus;
    }

    public BigDecimal getOilPayment() {
        return oilPayment;
    }

    public int getOilPaymentStatus() {
        return oilPaymentStatus;
    }

    public BigDecimal getLngPayment() {
        return lngPayment;
    }

    public int getLngPaymentStatus() {
        return lngPaymentStatus;
    }

    public String getVehiclePressingFee() {
        return vehiclePressingFee;
    }

    public BigDecimal getVehiclePressingSumPrice() {
        return vehiclePressingSumPrice;
    }

    public BigDecimal getClaimPrice() {
        return claimPrice;
    }

    public int getInsuranceBuy() {
        return insuranceBuy;
    }

    public BigDecimal getInsurancePrice() {
        return insurancePrice;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getPolicyVoucherUrl() {
        return policyVoucherUrl;
    }

    public String getDeliveryUser() {
        return deliveryUser;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public String getReceiptUser() {
        return receiptUser;
    }

    public String getReceiptMobile() {
        return receiptMobile;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public String getMapStartAddress() {
        return mapStartAddress;
    }

    public String getStartCountyCode() {
        return startCountyCode;
    }

    public double getStartAddressLatitude() {
        return startAddressLatitude;
    }

    public double getStartAddressLongitude() {
        return startAddressLongitude;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndAddressDetail() {
        return endAddressDetail;
    }

    public String getMapEndAddress() {
        return mapEndAddress;
    }

    public String getEndCountyCode() {
        return endCountyCode;
    }

    public double getEndAddressLatitude() {
        return endAddressLatitude;
    }

    public double getEndAddressLongitude() {
        return endAddressLongitude;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public double getPunchRange() {
        return punchRange;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getLoadingAmount() {
        return loadingAmount;
    }

    public String getLoadingLatitude() {
        return loadingLatitude;
    }

    public String getLoadingLongitude() {
        return loadingLongitude;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getUnloadAmount() {
        return unloadAmount;
    }

    public String getUnloadLatitude() {
        return unloadLatitude;
    }

    public String getUnloadLongitude() {
        return unloadLongitude;
    }

    public Integer getAutoGenerateWeightNote() {
        return autoGenerateWeightNote;
    }

    public Integer getShortTransportPhotoType() {
        return shortTransportPhotoType;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public TruckBean getTruck() {
        return truck;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public WlWaybillDispatchBean getWlWaybillDispatch() {
        return wlWaybillDispatch;
    }

    /**
     * Returns the held list itself, not a copy. Changes made through it alter this object and what
     * a later writeToParcel writes; the same holds for the other two list getters.
     */
    public ArrayList<LoadingPhoto> getLoadingPhotos() {
        return loadingPhotos;
    }

    public ArrayList<UnloadPhoto> getUnloadPhotos() {
        return unloadPhotos;
    }

    public ArrayList<WlWaybillShortTransportVosBean> getWlWaybillShortTransportVos() {
        return wlWaybillShortTransportVos;
    }

    /**
     * A loading weight paper: photoPath is the stored path, path its public url.
     */
    public static class LoadingPhoto implements Parcelable {
        private String photoPath;
        private String path;

        public LoadingPhoto() {
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }

        /**
         * path is the one field of this class a caller can replace. photoPath stays as received,
         * so updating the url leaves the stored path unchanged.
         */
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.photoPath);
            dest.writeString(this.path);
        }

        protected LoadingPhoto(Parcel in) {
            this.photoPath = in.readString();
            this.path = in.readString();
        }

        public static final Creator<LoadingPhoto> CREATOR = new Creator<LoadingPhoto>() {
            @Override
            public LoadingPhoto createFromParcel(Parcel source) {
                return new LoadingPhoto(source);
            }

            @Override
            public LoadingPhoto[] newArray(int size) {
                return new LoadingPhoto[size];
            }
        };
    }

    /**
     * An unloading weight paper: photoPath is the stored path, path its public url.
     */
    public static class UnloadPhoto implements Parcelable {
        private String photoPath;
        private String path;

        public UnloadPhoto() {
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }

        /**
         * Same two-string layout as LoadingPhoto. The outer constructor reads unloadPhotos with
         * UnloadPhoto.CREATOR, so that list holds this class even though the bytes look the same.
         */
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.photoPath);
            dest.writeString(this.path);
        }

        protected UnloadPhoto(Parcel in) {
            this.photoPath = in.readString();
            this.path = in.readString();
        }

        public static final Creator<UnloadPhoto> CREATOR = new Creator<UnloadPhoto>() {
            @Override
            public UnloadPhoto createFromParcel(Parcel source) {
                return new UnloadPhoto(source);
            }

            @Override
            public UnloadPhoto[] newArray(int size) {
                return new UnloadPhoto[size];
            }
        };
    }

    /**
     * One trip of a short transport waybill with its weights and weight paper photos.
     */
    public static class WlWaybillShortTransportVosBean implements Parcelable {
        /**
         * The four loading fields come first, then the four unloading fields, each half holding a
         * time, an amount and two photo strings: the plain field and its Pub variant.
         */
        private String loadingTime;
        private String loadingAmount;
        private String loadingPhoto;
        private String loadingPhotoPub;
        private String unloadTime;
        private String unloadAmount;
        private String unloadPhoto;
        private String unloadPhotoPub;

        public WlWaybillShortTransportVosBean() {
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        /**
         * Unlike the other nested records, every field of this class has a setter, so a trip can
         * be assembled field by field outside the parcel path.
         */
        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getLoadingAmount() {
            return loadingAmount;
        }

        public void setLoadingAmount(String loadingAmount) {
            this.loadingAmount = loadingAmount;
        }

        public String getLoadingPhoto() {
            return loadingPhoto;
        }

        public void setLoadingPhoto(String loadingPhoto) {
            this.loadingPhoto = loadingPhoto;
        }

        public String getLoadingPhotoPub() {
            return loadingPhotoPub;
        }

        public void setLoadingPhotoPub(String loadingPhotoPub) {
            this.loadingPhotoPub = loadingPhotoPub;
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public void setUnloadTime(String unloadTime) {
            this.unloadTime = unloadTime;
        }

        public String getUnloadAmount() {
            return unloadAmount;
        }

        public void setUnloadAmount(String unloadAmount) {
            this.unloadAmount = unloadAmount;
        }

        public String getUnloadPhoto() {
            return unloadPhoto;
        }

        public void setUnloadPhoto(String unloadPhoto) {
            this.unloadPhoto = unloadPhoto;
        }

        public String getUnloadPhotoPub() {
            return unloadPhotoPub;
        }

        public void setUnloadPhotoPub(String unloadPhotoPub) {
            this.unloadPhotoPub = unloadPhotoPub;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.loadingTime);
            dest.writeString(this.loadingAmount);
            dest.writeString(this.loadingPhoto);
            dest.writeString(this.loadingPhotoPub);
            dest.writeString(this.unloadTime);
            dest.writeString(this.unloadAmount);
            dest.writeString(this.unloadPhoto);
            dest.writeString(this.unloadPhotoPub);
        }

        protected WlWaybillShortTransportVosBean(Parcel in) {
            this.loadingTime = in.readString();
            this.loadingAmount = in.readString();
            this.loadingPhoto = in.readString();
            this.loadingPhotoPub = in.readString();
            this.unloadTime = in.readString();
            this.unloadAmount = in.readString();
            this.unloadPhoto = in.readString();
            this.unloadPhotoPub = in.readString();
        }

        public static final Creator<WlWaybillShortTransportVosBean> CREATOR = new Creator<WlWaybillShortTransportVosBean>() {
            @Override
            public WlWaybillShortTransportVosBean createFromParcel(Parcel source) {
                return new WlWaybillShortTransportVosBean(source);
            }

            @Override
            public WlWaybillShortTransportVosBean[] newArray(int size) {
                return new WlWaybillShortTransportVosBean[size];
            }
        };
    }

    /**
     * Insurance of the dispatch; insureFlag "2" means insurance is required.
     */
    public static class WlWaybillDispatchBean implements Parcelable {
        private String insureFlag;
        private String insuranceName;
        private String claimPhone;

        public WlWaybillDispatchBean() {
        }

        public String getInsureFlag() {
            return insureFlag;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public String getClaimPhone() {
            return claimPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.insureFlag);
            dest.writeString(this.insuranceName);
            dest.writeString(this.claimPhone);
        }

        protected WlWaybillDispatchBean(Parcel in) {
            this.insureFlag = in.readString();
            this.insuranceName = in.readString();
            this.claimPhone = in.readString();
        }

        public static final Creator<WlWaybillDispatchBean> CREATOR = new Creator<WlWaybillDispatchBean>() {
            @Override
            public WlWaybillDispatchBean createFromParcel(Parcel source) {
                return new WlWaybillDispatchBean(source);
            }

            @Override
            public WlWaybillDispatchBean[] newArray(int size) {
                return new WlWaybillDispatchBean[size];
            }
        };
    }

    /**
     * The truck of the waybill; only its presence is checked, the plate is truckNo.
     */
    public static class TruckBean implements Parcelable {
        public TruckBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, and the constructor reads nothing. The outer writeParcelable still
         * records the class name or a null marker, so after a round trip truck is null exactly
         * when it was null before.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected TruckBean(Parcel in) {
        }

        public static final Creator<TruckBean> CREATOR = new Creator<TruckBean>() {
            @Override
            public TruckBean createFromParcel(Parcel source) {
                return new TruckBean(source);
            }

            @Override
            public TruckBean[] newArray(int size) {
                return new TruckBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field holds a file descriptor; every nested class here also returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order with a method chosen by type: writeString for
     * strings, writeInt and writeDouble for primitives, writeValue for boxed numbers, and
     * writeSerializable for BigDecimal. The constructor must use the mirror method at the same
     * position. For example, writing status with writeInt but reading it with readValue would
     * misread it and every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.waybillId);
        dest.writeInt(this.status);
        dest.writeString(this.sysSource);
        dest.writeString(this.businessType);
        dest.writeString(this.createTime);
        // writeValue writes a type tag before the number, so a null flag is recorded as its own
        // tag and read back as null instead of 0.
        dest.writeValue(this.biddingFlag);
        dest.writeValue(this.inquiryFlag);
        dest.writeValue(this.contractType);
        dest.writeValue(this.isSign);
        dest.writeString(this.msgSign);
        dest.writeString(this.pdfUrl);
        dest.writeInt(this.payCompanyType);
        dest.writeValue(this.freightCycle);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsUnit);
        dest.writeString(this.cargo);
        dest.writeValue(this.cargoUnit);
        dest.writeString(this.realCargo);
        dest.writeString(this.price);
        dest.writeString(this.bindingPrice);
        dest.writeString(this.loadingPrice);
        dest.writeString(this.unloadingPrice);
        dest.writeString(this.driverTotalPrice);
        dest.writeString(this.realTotalPrice);
        dest.writeString(this.realDriverCashPrice);
        dest.writeString(this.realDriverOilPrice);
        dest.writeString(this.realDriverLNGPrice);
        dest.writeString(this.firstPayment);
        dest.writeInt(this.firstPaymentStatus);
        dest.writeString(this.arrivePayment);
        dest.writeInt(this.arrivePaymentStatus);
        dest.writeString(this.receiptPayment);
        dest.writeInt(this.receiptPaymentStatus);
        // Each serializable amount is followed by its status int. The constructor reads them as a
        // pair in this order, amount first.
        dest.writeSerializable(this.oilPayment);
        dest.writeInt(this.oilPaymentStatus);
        dest.writeSerializable(this.lngPayment);
        dest.writeInt(this.lngPaymentStatus);
        dest.writeString(this.vehiclePressingFee);
        dest.writeSerializable(this.vehiclePressingSumPrice);
        dest.writeSerializable(this.claimPrice);
        dest.writeInt(this.insuranceBuy);
        dest.writeSerializable(this.insurancePrice);
        dest.writeString(this.policyNo);
        dest.writeString(this.policyVoucherUrl);
        dest.writeString(this.deliveryUser);
        dest.writeString(this.deliveryMobile);
        dest.writeString(this.deliveryRemark);
        dest.writeString(this.receiptUser);
        dest.writeString(this.receiptMobile);
        dest.writeString(this.startAddress);
        dest.writeString(this.startAddressDetail);
        dest.writeString(this.mapStartAddress);
        dest.writeString(this.startCountyCode);
        // The primitive address coordinates always write a number, 0.0 when never set. The boxed
        // pair right after goes through writeValue, so a null startLatitude becomes a null tag.
        dest.writeDouble(this.startAddressLatitude);
        dest.writeDouble(this.startAddressLongitude);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeString(this.endAddress);
        dest.writeString(this.endAddressDetail);
        dest.writeString(this.mapEndAddress);
        dest.writeString(this.endCountyCode);
        dest.writeDouble(this.endAddressLatitude);
        dest.writeDouble(this.endAddressLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeDouble(this.punchRange);
        dest.writeString(this.loadingTime);
        dest.writeString(this.loadingAmount);
        dest.writeString(this.loadingLatitude);
        dest.writeString(this.loadingLongitude);
        dest.writeString(this.unloadTime);
        dest.writeString(this.unloadAmount);
        dest.writeString(this.unloadLatitude);
        dest.writeString(this.unloadLongitude);
        dest.writeValue(this.autoGenerateWeightNote);
        dest.writeValue(this.shortTransportPhotoType);
        dest.writeString(this.truckNo);
        // Each nested record is written with its class name so that readParcelable can find the
        // record's CREATOR later. A null truck, driver or dispatch writes only a null marker.
        dest.writeParcelable(this.truck, flags);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.wlWaybillDispatch, flags);
        // Typed lists store no per-item class names. writeTypedList writes the size, then for each
        // element a presence marker and its fields, so two photos write 2 followed by both photos,
        // and a null list writes -1. Because no class names are stored, the constructor must pass
        // the matching CREATOR for each list.
        dest.writeTypedList(this.loadingPhotos);
        dest.writeTypedList(this.unloadPhotos);
        dest.writeTypedList(this.wlWaybillShortTransportVos);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The casts on readValue and
     * readSerializable succeed only while both sides stay aligned. A field added to one side only
     * shifts every later read, which can end in a ClassCastException or in strings landing in the
     * wrong fields.
     */
    protected OrderListDetailVo(Parcel in) {
        this.waybillId = in.readString();
        this.status = in.readInt();
        this.sysSource = in.readString();
        this.businessType = in.readString();
        this.createTime = in.readString();
        this.biddingFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inquiryFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contractType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSign = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msgSign = in.readString();
        this.pdfUrl = in.readString();
        this.payCompanyType = in.readInt();
        this.freightCycle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodsName = in.readString();
        this.goodsUnit = in.readString();
        this.cargo = in.readString();
        this.cargoUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realCargo = in.readString();
        this.price = in.readString();
        this.bindingPrice = in.readString();
        this.loadingPrice = in.readString();
        this.unloadingPrice = in.readString();
        this.driverTotalPrice = in.readString();
        this.realTotalPrice = in.readString();
        this.realDriverCashPrice = in.readString();
        this.realDriverOilPrice = in.readString();
        this.realDriverLNGPrice = in.readString();
        this.firstPayment = in.readString();
        this.firstPaymentStatus = in.readInt();
        this.arrivePayment = in.readString();
        this.arrivePaymentStatus = in.readInt();
        this.receiptPayment = in.readString();
        this.receiptPaymentStatus = in.readInt();
        // These casts match the writeSerializable calls. A null amount reads back as null, so
        // arithmetic on oilPayment, lngPayment or the other BigDecimal fields needs a null check
        // first.
        this.oilPayment = (BigDecimal) in.readSerializable();
        this.oilPaymentStatus = in.readInt();
        this.lngPayment = (BigDecimal) in.readSerializable();
        this.lngPaymentStatus = in.readInt();
        this.vehiclePressingFee = in.readString();
        this.vehiclePressingSumPrice = (BigDecimal) in.readSerializable();
        this.claimPrice = (BigDecimal) in.readSerializable();
        this.insuranceBuy = in.readInt();
        this.insurancePrice = (BigDecimal) in.readSerializable();
        this.policyNo = in.readString();
        this.policyVoucherUrl = in.readString();
        this.deliveryUser = in.readString();
        this.deliveryMobile = in.readString();
        this.deliveryRemark = in.readString();
        this.receiptUser = in.readString();
        this.receiptMobile = in.readString();
        this.startAddress = in.readString();
        this.startAddressDetail = in.readString();
        this.mapStartAddress = in.readString();
        this.startCountyCode = in.readString();
        // Primitive coordinates are read with readDouble and boxed ones with readValue. Using the
        // wrong one at a position would desynchronise every following read.
        this.startAddressLatitude = in.readDouble();
        this.startAddressLongitude = in.readDouble();
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endAddress = in.readString();
        this.endAddressDetail = in.readString();
        this.mapEndAddress = in.readString();
        this.endCountyCode = in.readString();
        this.endAddressLatitude = in.readDouble();
        this.endAddressLongitude = in.readDouble();
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.punchRange = in.readDouble();
        this.loadingTime = in.readString();
        this.loadingAmount = in.readString();
        this.loadingLatitude = in.readString();
        this.loadingLongitude = in.readString();
        this.unloadTime = in.readString();
        this.unloadAmount = in.readString();
        this.unloadLatitude = in.readString();
        this.unloadLongitude = in.readString();
        this.autoGenerateWeightNote = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shortTransportPhotoType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.truckNo = in.readString();
        // TruckBean's constructor reads nothing, so this call consumes only the class name or the
        // null marker. The driver and dispatch reads that follow then start at the right place.
        this.truck = in.readParcelable(TruckBean.class.getClassLoader());
        this.driver = in.readParcelable(DriverBean.class.getClassLoader());
        this.wlWaybillDispatch = in.readParcelable(WlWaybillDispatchBean.class.getClassLoader());
        // Each list is rebuilt with the CREATOR of its own element class. A count of -1 gives null
        // rather than an empty list, so callers iterating these lists need a null check.
        this.loadingPhotos = in.createTypedArrayList(LoadingPhoto.CREATOR);
        this.unloadPhotos = in.createTypedArrayList(UnloadPhoto.CREATOR);
        this.wlWaybillShortTransportVos = in.createTypedArrayList(WlWaybillShortTransportVosBean.CREATOR);
    }

    /**
     * The framework looks up this field by the name CREATOR. createFromParcel returns a new
     * waybill on each call, and newArray only allocates null slots.
     */
    public static final Creator<OrderListDetailVo> CREATOR = new Creator<OrderListDetailVo>() {
        @Override
        public OrderListDetailVo createFromParcel(Parcel source) {
            return new OrderListDetailVo(source);
        }

        @Override
        public OrderListDetailVo[] newArray(int size) {
            return new OrderListDetailVo[size];
        }
    };
}
