package com.eldetix.network.vo;

/**
 * One pump of the selected oil, and whether it is selected.
 */
public class OilGunVo {
    private String oilGun;
    private boolean oilGunSel;

    public String getOilGun() {
        return oilGun;
    }

    public void setOilGun(String oilGun) {
        this.oilGun = oilGun;
    }

    public boolean isOilGunSel() {
        return oilGunSel;
    }

    public void setOilGunSel(boolean oilGunSel) {
        this.oilGunSel = oilGunSel;
    }
}
