/*
 * Carries six price figures as three old/new pairs (platform, group oil and gun) with plain
 * getters and setters. Old values are primitive doubles starting at 0.0, new ones are Strings that
 * stay null until set, and nothing converts between the two forms.
 */
package com.eldetix.network.vo;

public class PayResultInfo {


    /**
     * Because the two halves of each pair differ in type, comparing them means parsing the String
     * side first, which fails on null or non-numeric text.
     */
    private double oldPlatformPrice;
    private String newGroupOilPrice;
    private String newPlatformPrice;
    private String newPriceGun;
    private double oldGroupOilPrice;
    private double oldPriceGun;

    public double getOldPlatformPrice() {
        return oldPlatformPrice;
    }

    public void setOldPlatformPrice(double oldPlatformPrice) {
        this.oldPlatformPrice = oldPlatformPrice;
    }

    public String getNewGroupOilPrice() {
        return newGroupOilPrice;
    }

    public void setNewGroupOilPrice(String newGroupOilPrice) {
        this.newGroupOilPrice = newGroupOilPrice;
    }

    public String getNewPlatformPrice() {
        return newPlatformPrice;
    }

    public void setNewPlatformPrice(String newPlatformPrice) {
        this.newPlatformPrice = newPlatformPrice;
    }

    public String getNewPriceGun() {
        return newPriceGun;
    }

    public void setNewPriceGun(String newPriceGun) {
        this.newPriceGun = newPriceGun;
    }

    public double getOldGroupOilPrice() {
        return oldGroupOilPrice;
    }

    public void setOldGroupOilPrice(double oldGroupOilPrice) {
        this.oldGroupOilPrice = oldGroupOilPrice;
    }

    public double getOldPriceGun() {
        return oldPriceGun;
    }

    public void setOldPriceGun(double oldPriceGun) {
        this.oldPriceGun = oldPriceGun;
    }


}
