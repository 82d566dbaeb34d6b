/*
 * Holds tax registration contact details as five plain strings with getters and setters and no
 * checks: the credit code, two officials, one official's mobile number and the tax authority.
 */
package com.eldetix.network.vo;

public class TaxInfoVo {

    /**
     * 统一信用代码
     */
    private String uniscid;
    /**
     * 分局主管
     */
    private String supervisor;
    /**
     * 对口专管员
     */
    private String taxOfficer;
    /**
     * 对口专管员手机号
     */
    private String taxOfficerMobile;

    /**
     * 税务机关
     */
    private String taxAuthority;

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getTaxOfficer() {
        return taxOfficer;
    }

    public void setTaxOfficer(String taxOfficer) {
        this.taxOfficer = taxOfficer;
    }

    /**
     * The mobile number is kept as a string, so leading zeros and symbols survive and no format is
     * checked.
     */
    public String getTaxOfficerMobile() {
        return taxOfficerMobile;
    }

    public void setTaxOfficerMobile(String taxOfficerMobile) {
        this.taxOfficerMobile = taxOfficerMobile;
    }

    public String getTaxAuthority() {
        return taxAuthority;
    }

    public void setTaxAuthority(String taxAuthority) {
        this.taxAuthority = taxAuthority;
    }
}
