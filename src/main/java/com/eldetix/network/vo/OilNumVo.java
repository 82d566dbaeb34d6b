/*
 * Mutable holder for one oil grade at a station. Every price is a string, and every field but
 * platformPrice has both a getter and a setter. Instances are filled and changed field by field
 * rather than only read from a reply. oilNumSel is false on a new instance until set.
 */
package com.eldetix.network.vo;

/**
 * One oil grade of a station with its prices, and whether it is selected.
 */
public class OilNumVo {
    private String oilType;
    private String oilNo;
    private String oilName;
    private String priceYfq;
    /**
     * All prices are strings, so comparing or totalling them needs a decimal parse that can fail
     * on empty or malformed text.
     */
    private String priceGun;
    private String priceOfficial;
    private String platformPrice;
    /**
     * Primitive boolean, so a new instance starts unselected.
     */
    private boolean oilNumSel;

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getPriceYfq() {
        return priceYfq;
    }

    public void setPriceYfq(String priceYfq) {
        this.priceYfq = priceYfq;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(String priceGun) {
        this.priceGun = priceGun;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public void setPriceOfficial(String priceOfficial) {
        this.priceOfficial = priceOfficial;
    }

    /**
     * platformPrice can be set but has no getter here, so nothing read through this class returns
     * it.
     */
    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public boolean isOilNumSel() {
        return oilNumSel;
    }

    public void setOilNumSel(boolean oilNumSel) {
        this.oilNumSel = oilNumSel;
    }
}
