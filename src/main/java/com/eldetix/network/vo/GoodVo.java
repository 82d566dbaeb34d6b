/*
 * Holds one page of goods listings and moves the whole object tree between Android components as a
 * Parcel. GoodVo carries the page counters and a list of ListBean entries, and each ListBean
 * bundles one GoodsBean, one OrderStatusBean and one GoodsOfferDetailBean. Writing starts at
 * GoodVo.writeToParcel, which writes the counters and then hands each list element to the Parcel,
 * so each nested writeToParcel writes its own fields in turn. Reading runs the same path through
 * the CREATOR objects and the protected Parcel constructors. A Parcel stores values by position,
 * not by name, so every read sequence must mirror its write sequence exactly.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodVo implements Parcelable {
    /**
     * The four page counters are primitive ints, so a new GoodVo starts with all of them at 0.
     * Nothing here checks that pageNo lies within pages or that the list size matches pageSize.
     * They are written and read in the order total, pageNo, pageSize, pages.
     */
    private int total;
    private int pageNo;
    private int pageSize;
    private int pages;
    /**
     * Entries of the current page. The field is null on an object built through the no-argument
     * constructor until setList is called. After reading from a Parcel it is never null, because
     * that constructor assigns a new ArrayList before filling it.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored reference itself, so a caller that adds or removes entries changes this
     * object's page.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list as given, without copying it, so later changes the caller makes to
     * that list are seen here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the page. It has no data of its own, only three references, and any of them may
     * be null. Each is serialized independently through its own Parcelable implementation.
     */
    public static class ListBean implements Parcelable {
        private GoodsBean goods;
        private OrderStatusBean orderStatus;
        private GoodsOfferDetailBean goodsOfferDetail;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public OrderStatusBean getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(OrderStatusBean orderStatus) {
            this.orderStatus = orderStatus;
        }

        public GoodsOfferDetailBean getGoodsOfferDetail() {
            return goodsOfferDetail;
        }

        public void setGoodsOfferDetail(GoodsOfferDetailBean goodsOfferDetail) {
            this.goodsOfferDetail = goodsOfferDetail;
        }

        /**
         * Returning 0 declares that the flattened form holds no file descriptors. Every
         * describeContents in this document returns the same value for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the bean's class name before its contents, which lets the
            // reader rebuild the right type. A null reference is written as a null marker. The
            // order goods, orderStatus, goodsOfferDetail is a contract with the Parcel constructor
            // below.
            dest.writeParcelable(this.goods, flags);
            dest.writeParcelable(this.orderStatus, flags);
            dest.writeParcelable(this.goodsOfferDetail, flags);
        }

        /**
         * Leaves all three references null; callers fill them through the setters.
         */
        public ListBean() {
        }

        protected ListBean(Parcel in) {
            // Reads the three beans in the exact order writeToParcel wrote them. Each call passes
            // that bean class's loader so the recorded class name can be resolved. Reading them in
            // another order would hand a bean of one type to a field of another.
            this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
            this.orderStatus = in.readParcelable(OrderStatusBean.class.getClassLoader());
            this.goodsOfferDetail = in.readParcelable(GoodsOfferDetailBean.class.getClassLoader());
        }

        /**
         * The Android framework finds this public static final field by its name, CREATOR, when it
         * rebuilds a ListBean from a Parcel. createFromParcel delegates to the protected
         * constructor, which is the only place that knows the read order.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null; the framework
                // fills them itself.
                return new ListBean[size];
            }
        };

        /**
         * Flat record of one goods listing: parties, start and end addresses with region codes and
         * coordinates, cargo and vehicle descriptions, prices, payments and flags. Apart from
         * Parcel support it holds state only and derives nothing. Each field type maps to one
         * Parcel call: String uses writeString, BigDecimal uses writeSerializable, boxed Integer
         * uses writeValue, and primitives use writeInt or writeDouble.
         */
        public static class GoodsBean implements Parcelable {
            /**
             * Six money fields: plain and tax versions of the first, arrival and receipt payments.
             * They are independent values, and no code here adds them up or relates a plain amount
             * to its tax version.
             */
            private BigDecimal firstPayment;
            private BigDecimal taxFirstPayment;
            private BigDecimal arrivePayment;
            private BigDecimal taxArrivePayment;
            private BigDecimal receiptPayment;
            private BigDecimal taxReceiptPayment;

            public BigDecimal getFirstPayment() {
                return firstPayment;
            }

            public void setFirstPayment(BigDecimal firstPayment) {
                this.firstPayment = firstPayment;
            }

            public BigDecimal getTaxFirstPayment() {
                return taxFirstPayment;
            }

            public void setTaxFirstPayment(BigDecimal taxFirstPayment) {
                this.taxFirstPayment = taxFirstPayment;
            }

            public BigDecimal getArrivePayment() {
                return arrivePayment;
            }

            public void setArrivePayment(BigDecimal arrivePayment) {
                this.arrivePayment = arrivePayment;
            }

            public BigDecimal getTaxArrivePayment() {
                return taxArrivePayment;
            }

            public void setTaxArrivePayment(BigDecimal taxArrivePayment) {
                this.taxArrivePayment = taxArrivePayment;
            }

            public BigDecimal getReceiptPayment() {
                return receiptPayment;
            }

            public void setReceiptPayment(BigDecimal receiptPayment) {
                this.receiptPayment = receiptPayment;
            }

            public BigDecimal getTaxReceiptPayment() {
                return taxReceiptPayment;
            }

            public void setTaxReceiptPayment(BigDecimal taxReceiptPayment) {
                this.taxReceiptPayment = taxReceiptPayment;
            }

            /**
             * A primitive int, so it is 0 on a new GoodsBean and can never be null. It is written
             * with writeInt, unlike the nullable Integer biddingFlag further down.
             */
            private int biddingGoodsStatus;//竞标用状态
            private String cargoName;
            private String vehicleTypeName;
            private String vehicleLengthName;
            private String loadTimeStart;
            private String loadTimeEnd;
            /**
             * The only double in this bean. writeDouble and readDouble round-trip its bits
             * exactly, but as a binary floating-point value it cannot hold an amount like 0.1
             * exactly, unlike the BigDecimal amounts.
             */
            private double priceCap;

            public int getBiddingGoodsStatus() {
                return biddingGoodsStatus;
            }

            public void setBiddingGoodsStatus(int biddingGoodsStatus) {
                this.biddingGoodsStatus = biddingGoodsStatus;
            }

            public String getCargoName() {
                return cargoName;
            }

            public void setCargoName(String cargoName) {
                this.cargoName = cargoName;
            }

            public String getVehicleTypeName() {
                return vehicleTypeName;
            }

            public void setVehicleTypeName(String vehicleTypeName) {
                this.vehicleTypeName = vehicleTypeName;
            }

            public String getVehicleLengthName() {
                return vehicleLengthName;
            }

            public void setVehicleLengthName(String vehicleLengthName) {
                this.vehicleLengthName = vehicleLengthName;
            }

            public String getLoadTimeStart() {
                return loadTimeStart;
            }

            public void setLoadTimeStart(String loadTimeStart) {
                this.loadTimeStart = loadTimeStart;
            }

            public String getLoadTimeEnd() {
                return loadTimeEnd;
            }

            public void setLoadTimeEnd(String loadTimeEnd) {
                this.loadTimeEnd = loadTimeEnd;
            }

            public double getPriceCap() {
                return priceCap;
            }

            public void setPriceCap(double priceCap) {
                this.priceCap = priceCap;
            }

            /**
             * Quantities and amounts below mix String, BigDecimal and Integer types. For example,
             * amount and price are text, while sumprice and mileage are BigDecimal. Callers must
             * not assume a numeric type from a field's name.
             */
            private BigDecimal estimateLoadTonnage;
            /**
             * 货源id
             */
            private String goodsId;
            /**
             * Identifiers here are opaque strings; nothing in this class parses or compares them.
             */
            private String ownerId;
            private String deliveryUser;
            /**
             * 发货人信息
             */
            private String deliveryMobile;
            /**
             * The start location is described both as text (address, city name, detail) and as
             * province, city and county codes, all held as strings. The end location below has the
             * same six fields.
             */
            private String startAddress;
            private String startCityName;
            private String startAddressDetail;
            private String startProvinceCode;
            private String startCityCode;
            private String startCountyCode;
            /**
             * 收货人信息
             */
            private String endAddress;
            private String endCityName;
            private String endAddressDetail;
            private String endProvinceCode;
            private String endCityCode;
            private String endCountyCode;

            /**
             * Timestamps are held as text exactly as received; no parsing or time zone handling
             * happens in this class.
             */
            private String createTime;
            private String updateTime;
            private String operatorId;
            private String receiptUser;
            private String receiptMobile;
            private String receiptCompanyName;
            private String goodsName;
            /**
             * amount and cargo are strings, so any arithmetic on them needs parsing first, whereas
             * sumprice is already a BigDecimal.
             */
            private String amount;
            private String cargo;
            private String goodsUnitPrice;
            private String goodsUnit;
            /**
             * 所需车型
             */
            private String vehicleType;
            private String price;
            /**
             * Kept as a BigDecimal, so a value such as 1200.50 keeps its scale of 2 through
             * writeSerializable and readSerializable, rather than becoming 1200.5.
             */
            private BigDecimal sumprice;
            private String transportRule;
            /**
             * conversionRate and conversionAmount are stored side by side, but no code in this
             * class multiplies or checks one against the other.
             */
            private BigDecimal conversionRate;
            private BigDecimal conversionAmount;
            /**
             * Loading and unloading prices are strings, like price, and are written with
             * writeString.
             */
            private String loadingPrice;
            private String unloadingPrice;
            /**
             * 备注
             */
            private String remark;
            /**
             * 发布时间
             */
            private String publishTime;
            /**
             * A String here, while OrderStatusBean and GoodsOfferDetailBean each use an int
             * status. The three status fields are separate values with different types.
             */
            private String status;
            /**
             * 货物单位
             */
            private Integer cargoUnit;
            private String ownerName;
            private String ownerCompanyName;
            private String businessType;
            private String startCredentialNo;
            /**
             * A boxed Integer, so it can be null, which differs from 0. writeValue stores a type
             * tag with the value, which lets a null survive the Parcel round trip.
             */
            private Integer insurance;
            /**
             * Both are BigDecimal and written with writeSerializable; this class computes no
             * freight total from them.
             */
            private BigDecimal freightLimitPerKilometer;
            private BigDecimal mileage;
            /**
             * 渠道
             */
            private Integer sysSource;
            /**
             * Coordinates are kept as strings, and nothing here converts them to numbers or checks
             * their ranges.
             */
            private String startAddressLongitude;
            private String startAddressLatitude;
            private String endAddressLongitude;
            private String endAddressLatitude;
            private String mapStartAddress;
            private String mapEndAddress;
            /**
             * Both are nullable Integers written with writeValue. They are placed just before
             * biddingGoodsStatus in the Parcel stream.
             */
            private Integer shortTransportPhotoType;
            private Integer biddingFlag;

            /**
             * A null result means the value was never set or arrived as null; it is not the same
             * as 0.
             */
            public Integer getBiddingFlag() {
                return biddingFlag;
            }

            public void setBiddingFlag(Integer biddingFlag) {
                this.biddingFlag = biddingFlag;
            }

            public Integer getShortTransportPhotoType() {
                return shortTransportPhotoType;
            }

            public void setShortTransportPhotoType(Integer shortTransportPhotoType) {
                this.shortTransportPhotoType = shortTransportPhotoType;
            }

            public String getMapStartAddress() {
                return mapStartAddress;
            }

            public void setMapStartAddress(String mapStartAddress) {
                this.mapStartAddress = mapStartAddress;
            }

            public String getMapEndAddress() {
                return mapEndAddress;
            }

            public void setMapEndAddress(String mapEndAddress) {
                this.mapEndAddress = mapEndAddress;
            }

            public String getStartAddressLongitude() {
                return startAddressLongitude;
            }

            public void setStartAddressLongitude(String startAddressLongitude) {
                this.startAddressLongitude = startAddressLongitude;
            }

            public String getStartAddressLatitude() {
                return startAddressLatitude;
            }

            public void setStartAddressLatitude(String startAddressLatitude) {
                this.startAddressLatitude = startAddressLatitude;
            }

            public String getEndAddressLongitude() {
                return endAddressLongitude;
            }

            public void setEndAddressLongitude(String endAddressLongitude) {
                this.endAddressLongitude = endAddressLongitude;
            }

            public String getEndAddressLatitude() {
                return endAddressLatitude;
            }

            public void setEndAddressLatitude(String endAddressLatitude) {
                this.endAddressLatitude = endAddressLatitude;
            }

            public Integer getSysSource() {
                return sysSource;
            }

            public void setSysSource(Integer sysSource) {
                this.sysSource = sysSource;
            }

            public BigDecimal getFreightLimitPerKilometer() {
                return freightLimitPerKilometer;
            }

            public void setFreightLimitPerKilometer(BigDecimal freightLimitPerKilometer) {
                this.freightLimitPerKilometer = freightLimitPerKilometer;
            }

            public BigDecimal getMileage() {
                return mileage;
            }

            public void setMileage(BigDecimal mileage) {
                this.mileage = mileage;
            }

            public Integer getInsurance() {
                return insurance;
            }

            public void setInsurance(Integer insurance) {
                this.insurance = insurance;
            }

            public String getStartCredentialNo() {
                return startCredentialNo;
            }

            public void setStartCredentialNo(String startCredentialNo) {
                this.startCredentialNo = startCredentialNo;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getOwnerCompanyName() {
                return ownerCompanyName;
            }

            public void setOwnerCompanyName(String ownerCompanyName) {
                this.ownerCompanyName = ownerCompanyName;
            }

            /**
             * Returns the stored BigDecimal reference, which is immutable, so sharing it with the
             * caller cannot alter this bean.
             */
            public BigDecimal getEstimateLoadTonnage() {
                return estimateLoadTonnage;
            }

            public void setEstimateLoadTonnage(BigDecimal estimateLoadTonnage) {
                this.estimateLoadTonnage = estimateLoadTonnage;
            }

            public Integer getCargoUnit() {
                return cargoUnit;
            }

            public void setCargoUnit(Integer cargoUnit) {
                this.cargoUnit = cargoUnit;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
            }

            public String getDeliveryUser() {
                return deliveryUser;
            }

            public void setDeliveryUser(String deliveryUser) {
                this.deliveryUser = deliveryUser;
            }

            public String getDeliveryMobile() {
                return deliveryMobile;
            }

            public void setDeliveryMobile(String deliveryMobile) {
                this.deliveryMobile = deliveryMobile;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public void setStartAddress(String startAddress) {
                this.startAddress = startAddress;
            }

            public String getStartCityName() {
                return startCityName;
            }

            public void setStartCityName(String startCityName) {
                this.startCityName = startCityName;
            }

            public String getStartAddressDetail() {
                return startAddressDetail;
            }

            public void setStartAddressDetail(String startAddressDetail) {
                this.startAddressDetail = startAddressDetail;
            }

            public String getStartProvinceCode() {
                return startProvinceCode;
            }

            public void setStartProvinceCode(String startProvinceCode) {
                this.startProvinceCode = startProvinceCode;
            }

            public String getStartCityCode() {
                return startCityCode;
            }

            public void setStartCityCode(String startCityCode) {
                this.startCityCode = startCityCode;
            }

            public String getStartCountyCode() {
                return startCountyCode;
            }

            public void setStartCountyCode(String startCountyCode) {
                this.startCountyCode = startCountyCode;
            }

            public String getEndAddress() {
                return endAddress;
            }

            public void setEndAddress(String endAddress) {
                this.endAddress = endAddress;
            }

            public String getEndCityName() {
                return endCityName;
            }

            public void setEndCityName(String endCityName) {
                this.endCityName = endCityName;
            }

            public String getEndAddressDetail() {
                return endAddressDetail;
            }

            public void setEndAddressDetail(String endAddressDetail) {
                this.endAddressDetail = endAddressDetail;
            }

            public String getEndProvinceCode() {
                return endProvinceCode;
            }

            public void setEndProvinceCode(String endProvinceCode) {
                this.endProvinceCode = endProvinceCode;
            }

            public String getEndCityCode() {
                return endCityCode;
            }

            public void setEndCityCode(String endCityCode) {
                this.endCityCode = endCityCode;
            }

            public String getEndCountyCode() {
                return endCountyCode;
            }

            public void setEndCountyCode(String endCountyCode) {
                this.endCountyCode = endCountyCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public String getReceiptUser() {
                return receiptUser;
            }

            public void setReceiptUser(String receiptUser) {
                this.receiptUser = receiptUser;
            }

            public String getReceiptMobile() {
                return receiptMobile;
            }

            public void setReceiptMobile(String receiptMobile) {
                this.receiptMobile = receiptMobile;
            }

            public String getReceiptCompanyName() {
                return receiptCompanyName;
            }

            public void setReceiptCompanyName(String receiptCompanyName) {
                this.receiptCompanyName = receiptCompanyName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCargo() {
                return cargo;
            }

            public void setCargo(String cargo) {
                this.cargo = cargo;
            }

            public String getGoodsUnitPrice() {
                return goodsUnitPrice;
            }

            public void setGoodsUnitPrice(String goodsUnitPrice) {
                this.goodsUnitPrice = goodsUnitPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public BigDecimal getSumprice() {
                return sumprice;
            }

            public void setSumprice(BigDecimal sumprice) {
                this.sumprice = sumprice;
            }

            public String getTransportRule() {
                return transportRule;
            }

            public void setTransportRule(String transportRule) {
                this.transportRule = transportRule;
            }

            public BigDecimal getConversionRate() {
                return conversionRate;
            }

            public void setConversionRate(BigDecimal conversionRate) {
                this.conversionRate = conversionRate;
            }

            public BigDecimal getConversionAmount() {
                return conversionAmount;
            }

            public void setConversionAmount(BigDecimal conversionAmount) {
                this.conversionAmount = conversionAmount;
            }

            public String getLoadingPrice() {
                return loadingPrice;
            }

            public void setLoadingPrice(String loadingPrice) {
                this.loadingPrice = loadingPrice;
            }

            public String getUnloadingPrice() {
                return unloadingPrice;
            }

            public void setUnloadingPrice(String unloadingPrice) {
                this.unloadingPrice = unloadingPrice;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is the wire format: strings first, from goodsId through
                // price, then values of mixed types. The constructor below reads the same
                // sequence. Adding a field means inserting a matching write here and read there at
                // the same position. If they disagree, every later value shifts; for example, a
                // readString would consume the tag that writeValue wrote for cargoUnit.
                dest.writeString(this.goodsId);
                dest.writeString(this.ownerId);
                dest.writeString(this.deliveryUser);
                dest.writeString(this.deliveryMobile);
                dest.writeString(this.startAddress);
                dest.writeString(this.startCityName);
                dest.writeString(this.startAddressDetail);
                dest.writeString(this.startProvinceCode);
                dest.writeString(this.startCityCode);
                dest.writeString(this.startCountyCode);
                dest.writeString(this.endAddress);
                dest.writeString(this.endCityName);
                dest.writeString(this.endAddressDetail);
                dest.writeString(this.endProvinceCode);
                dest.writeString(this.endCityCode);
                dest.writeString(this.endCountyCode);
                dest.writeString(this.createTime);
                dest.writeString(this.updateTime);
                dest.writeString(this.operatorId);
                dest.writeString(this.receiptUser);
                dest.writeString(this.receiptMobile);
                dest.writeString(this.receiptCompanyName);
                dest.writeString(this.goodsName);
                dest.writeString(this.amount);
                dest.writeString(this.cargo);
                dest.writeString(this.goodsUnitPrice);
                dest.writeString(this.goodsUnit);
                dest.writeString(this.vehicleType);
                dest.writeString(this.price);
                // writeSerializable records the class name and Java-serialized bytes. A null
                // BigDecimal is written as a null marker and read back as null.
                dest.writeSerializable(this.sumprice);
                dest.writeString(this.transportRule);
                dest.writeSerializable(this.conversionRate);
                dest.writeSerializable(this.conversionAmount);
                dest.writeString(this.loadingPrice);
                dest.writeString(this.unloadingPrice);
                dest.writeString(this.remark);
                dest.writeString(this.publishTime);
                dest.writeString(this.status);
                // writeValue writes a type tag first and then the integer, or only a null tag when
                // cargoUnit is null.
                dest.writeValue(this.cargoUnit);
                dest.writeString(this.ownerName);
                dest.writeString(this.ownerCompanyName);
                dest.writeString(this.businessType);
                dest.writeString(this.startCredentialNo);
                dest.writeValue(this.insurance);
                dest.writeSerializable(this.freightLimitPerKilometer);
                dest.writeSerializable(this.mileage);
                dest.writeValue(this.sysSource);
                dest.writeString(this.startAddressLongitude);
                dest.writeString(this.startAddressLatitude);
                dest.writeString(this.endAddressLongitude);
                dest.writeString(this.endAddressLatitude);
                dest.writeString(this.mapStartAddress);
                dest.writeString(this.mapEndAddress);
                dest.writeValue(this.shortTransportPhotoType);
                dest.writeValue(this.biddingFlag);
                // A primitive int is written with no null marker, so the reader must use readInt
                // at this exact spot.
                dest.writeInt(this.biddingGoodsStatus);
                dest.writeString(this.cargoName);
                dest.writeString(this.vehicleTypeName);
                dest.writeString(this.vehicleLengthName);
                dest.writeString(this.loadTimeStart);
                dest.writeString(this.loadTimeEnd);
                // Written as a raw 8-byte double, and read back with readDouble at the matching
                // position.
                dest.writeDouble(this.priceCap);
                // The payments are written as firstPayment, arrivePayment, receiptPayment and then
                // their three tax versions. This differs from the declaration order, and the
                // constructor follows this write order, not the field order.
                dest.writeSerializable(this.firstPayment);
                dest.writeSerializable(this.arrivePayment);
                dest.writeSerializable(this.receiptPayment);
                dest.writeSerializable(this.taxFirstPayment);
                dest.writeSerializable(this.taxArrivePayment);
                dest.writeSerializable(this.taxReceiptPayment);
            }

            /**
             * Leaves every reference field null and the primitives biddingGoodsStatus and priceCap
             * at 0.
             */
            public GoodsBean() {
            }

            /**
             * Must stay the exact mirror of writeToParcel; declaration order of the fields plays
             * no part.
             */
            protected GoodsBean(Parcel in) {
                this.goodsId = in.readString();
                this.ownerId = in.readString();
                this.deliveryUser = in.readString();
                this.deliveryMobile = in.readString();
                this.startAddress = in.readString();
                this.startCityName = in.readString();
                this.startAddressDetail = in.readString();
                this.startProvinceCode = in.readString();
                this.startCityCode = in.readString();
                this.startCountyCode = in.readString();
                this.endAddress = in.readString();
                this.endCityName = in.readString();
                this.endAddressDetail = in.readString();
                this.endProvinceCode = in.readString();
                this.endCityCode = in.readString();
                this.endCountyCode = in.readString();
                this.createTime = in.readString();
                this.updateTime = in.readString();
                this.operatorId = in.readString();
                this.receiptUser = in.readString();
                this.receiptMobile = in.readString();
                this.receiptCompanyName = in.readString();
                this.goodsName = in.readString();
                this.amount = in.readString();
                this.cargo = in.readString();
                this.goodsUnitPrice = in.readString();
                this.goodsUnit = in.readString();
                this.vehicleType = in.readString();
                this.price = in.readString();
                // readSerializable returns an Object, and the cast assumes a BigDecimal sits at
                // this position. A shifted stream would throw a ClassCastException here or assign
                // a wrong value.
                this.sumprice = (BigDecimal) in.readSerializable();
                this.transportRule = in.readString();
                this.conversionRate = (BigDecimal) in.readSerializable();
                this.conversionAmount = (BigDecimal) in.readSerializable();
                this.loadingPrice = in.readString();
                this.unloadingPrice = in.readString();
                this.remark = in.readString();
                this.publishTime = in.readString();
                this.status = in.readString();
                // readValue reads the type tag that writeValue wrote, and returns null when a null
                // was written. The Integer class loader is passed for type resolution.
                this.cargoUnit = (Integer) in.readValue(Integer.class.getClassLoader());
                this.ownerName = in.readString();
                this.ownerCompanyName = in.readString();
                this.businessType = in.readString();
                this.startCredentialNo = in.readString();
                this.insurance = (Integer) in.readValue(Integer.class.getClassLoader());
                this.freightLimitPerKilometer = (BigDecimal) in.readSerializable();
                this.mileage = (BigDecimal) in.readSerializable();
                this.sysSource = (Integer) in.readValue(Integer.class.getClassLoader());
                this.startAddressLongitude = in.readString();
                this.startAddressLatitude = in.readString();
                this.endAddressLongitude = in.readString();
                this.endAddressLatitude = in.readString();
                this.mapStartAddress = in.readString();
                this.mapEndAddress = in.readString();
                this.shortTransportPhotoType = (Integer) in.readValue(Integer.class.getClassLoader());
                this.biddingFlag = (Integer) in.readValue(Integer.class.getClassLoader());
                // Reads back the primitive written by writeInt. It is 0 only when 0 was written.
                this.biddingGoodsStatus = in.readInt();
                this.cargoName = in.readString();
                this.vehicleTypeName = in.readString();
                this.vehicleLengthName = in.readString();
                this.loadTimeStart = in.readString();
                this.loadTimeEnd = in.readString();
                this.priceCap = in.readDouble();
                // The payments are read in the writer's order (first, arrive, receipt, then the
                // tax versions), not in declaration order.
                this.firstPayment = (BigDecimal) in.readSerializable();
                this.arrivePayment = (BigDecimal) in.readSerializable();
                this.receiptPayment = (BigDecimal) in.readSerializable();
                this.taxFirstPayment = (BigDecimal) in.readSerializable();
                this.taxArrivePayment = (BigDecimal) in.readSerializable();
                this.taxReceiptPayment = (BigDecimal) in.readSerializable();
            }

            /**
             * The framework looks up this field by name to recreate GoodsBean values. This
             * includes the copy nested inside ListBean, which readParcelable resolves by class
             * name.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }

        /**
         * Pairs an order id with a numeric status. The status is a primitive int, so an unset
         * value reads as 0.
         */
        public static class OrderStatusBean implements Parcelable {
            /**
             * 订单id
             */
            private String orderId;
            /**
             * 订单状态
             */
            private int status;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The string is written before the int, and the constructor reads orderId and then
                // status in that same order.
                dest.writeString(this.orderId);
                dest.writeInt(this.status);
            }

            /**
             * Leaves orderId null and status at 0 until the setters are called.
             */
            public OrderStatusBean() {
            }

            protected OrderStatusBean(Parcel in) {
                this.orderId = in.readString();
                this.status = in.readInt();
            }

            public static final Creator<OrderStatusBean> CREATOR = new Creator<OrderStatusBean>() {
                @Override
                public OrderStatusBean createFromParcel(Parcel source) {
                    return new OrderStatusBean(source);
                }

                @Override
                public OrderStatusBean[] newArray(int size) {
                    return new OrderStatusBean[size];
                }
            };
        }

        /**
         * Details of one offer: ids for goods, order, truck, trailer and driver, plus the driver's
         * offered price and payment split as strings. Its only constructor is the protected Parcel
         * one. Outside this package and its subclasses, CREATOR is therefore the public way to
         * obtain an instance.
         */
        public static class GoodsOfferDetailBean implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes nineteen values: fourteen strings, two ints (status and deleteFlag), then
                // three more strings. The constructor below must keep exactly this sequence.
                dest.writeString(this.id);
                dest.writeString(this.goodsId);
                dest.writeString(this.orderId);
                dest.writeString(this.truckId);
                dest.writeString(this.truckNo);
                dest.writeString(this.driverId);
                // The driver's offer amounts are strings written with writeString, unlike the
                // BigDecimal payments in GoodsBean. Comparing the two needs a conversion first.
                dest.writeString(this.driverOfferPrice);
                dest.writeString(this.driverOfferFirstPayment);
                dest.writeString(this.driverOfferArrivePayment);
                dest.writeString(this.driverOfferReceiptPayment);
                dest.writeString(this.createUserId);
                dest.writeString(this.createTime);
                dest.writeString(this.updateTime);
                dest.writeString(this.updateUserId);
                // The two ints sit between string groups, so the reader must switch from
                // readString to readInt at exactly this point.
                dest.writeInt(this.status);
                dest.writeInt(this.deleteFlag);
                dest.writeString(this.trailerId);
                dest.writeString(this.trailerNo);
                dest.writeString(this.vehicleTypeName);
            }

            /**
             * The sole constructor. It assigns every field from the Parcel in writer order, so an
             * instance always carries whatever values were written.
             */
            protected GoodsOfferDetailBean(Parcel in) {
                this.id = in.readString();
                this.goodsId = in.readString();
                this.orderId = in.readString();
                this.truckId = in.readString();
                this.truckNo = in.readString();
                this.driverId = in.readString();
                this.driverOfferPrice = in.readString();
                this.driverOfferFirstPayment = in.readString();
                this.driverOfferArrivePayment = in.readString();
                this.driverOfferReceiptPayment = in.readString();
                this.createUserId = in.readString();
                this.createTime = in.readString();
                this.updateTime = in.readString();
                this.updateUserId = in.readString();
                this.status = in.readInt();
                this.deleteFlag = in.readInt();
                this.trailerId = in.readString();
                this.trailerNo = in.readString();
                this.vehicleTypeName = in.readString();
            }

            /**
             * Rebuilds GoodsOfferDetailBean values for the framework, including the one nested in
             * ListBean, which readParcelable resolves by class name.
             */
            public static final Creator<GoodsOfferDetailBean> CREATOR = new Creator<GoodsOfferDetailBean>() {
                @Override
                public GoodsOfferDetailBean createFromParcel(Parcel source) {
                    return new GoodsOfferDetailBean(source);
                }

                @Override
                public GoodsOfferDetailBean[] newArray(int size) {
                    return new GoodsOfferDetailBean[size];
                }
            };

            /**
             * Fields are declared after the Parcel code. Their position in the source has no
             * effect on the wire format; only the write and read sequences matter.
             */
            private String id;
            private String goodsId;
            private String orderId;
            private String truckId;
            private String truckNo;
            private String driverId;
            private String driverOfferPrice;
            private String driverOfferFirstPayment;
            private String driverOfferArrivePayment;
            private String driverOfferReceiptPayment;
            private String createUserId;
            private String createTime;
            private String updateTime;
            private String updateUserId;
            /**
             * status and deleteFlag are primitive ints, so neither can be null, and each defaults
             * to 0 until set.
             */
            private int status;
            private int deleteFlag;
            private String trailerId;
            private String trailerNo;
            private String vehicleTypeName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTrailerId() {
                return trailerId;
            }

            public void setTrailerId(String trailerId) {
                this.trailerId = trailerId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getTruckId() {
                return truckId;
            }

            public void setTruckId(String truckId) {
                this.truckId = truckId;
            }

            public String getTruckNo() {
                return truckNo;
            }

            public void setTruckNo(String truckNo) {
                this.truckNo = truckNo;
            }

            public String getDriverId() {
                return driverId;
            }

            public void setDriverId(String driverId) {
                this.driverId = driverId;
            }

            public String getDriverOfferPrice() {
                return driverOfferPrice;
            }

            public void setDriverOfferPrice(String driverOfferPrice) {
                this.driverOfferPrice = driverOfferPrice;
            }

            public String getDriverOfferFirstPayment() {
                return driverOfferFirstPayment;
            }

            public void setDriverOfferFirstPayment(String driverOfferFirstPayment) {
                this.driverOfferFirstPayment = driverOfferFirstPayment;
            }

            public String getDriverOfferArrivePayment() {
                return driverOfferArrivePayment;
            }

            public void setDriverOfferArrivePayment(String driverOfferArrivePayment) {
                this.driverOfferArrivePayment = driverOfferArrivePayment;
            }

            public String getDriverOfferReceiptPayment() {
                return driverOfferReceiptPayment;
            }

            public void setDriverOfferReceiptPayment(String driverOfferReceiptPayment) {
                this.driverOfferReceiptPayment = driverOfferReceiptPayment;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getTrailerNo() {
                return trailerNo;
            }

            public void setTrailerNo(String trailerNo) {
                this.trailerNo = trailerNo;
            }

            public String getVehicleTypeName() {
                return vehicleTypeName;
            }

            public void setVehicleTypeName(String vehicleTypeName) {
                this.vehicleTypeName = vehicleTypeName;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four counters are written first as plain ints, and the constructor reads them back
        // in the same order before touching the list.
        dest.writeInt(this.total);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pages);
        // writeList writes the element count and then each element through writeValue. Each
        // ListBean is written with its class name, which is why the reader must supply a class
        // loader.
        dest.writeList(this.list);
    }

    /**
     * Leaves the counters at 0 and the list null.
     */
    public GoodVo() {
    }

    protected GoodVo(Parcel in) {
        this.total = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.pages = in.readInt();
        // readList adds into the list it is given rather than creating one, so a fresh ArrayList
        // is assigned first. This is also why the list is never null after reading.
        this.list = new ArrayList<ListBean>();
        // The ListBean class loader resolves the class names recorded for each element, and the
        // nested beans then resolve theirs through their own class loaders.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * The entry point the framework uses to rebuild a whole page. It delegates to the protected
     * constructor, which reads the counters and then the list.
     */
    public static final Creator<GoodVo> CREATOR = new Creator<GoodVo>() {
        @Override
        public GoodVo createFromParcel(Parcel source) {
            return new GoodVo(source);
        }

        @Override
        public GoodVo[] newArray(int size) {
            return new GoodVo[size];
        }
    };
}
