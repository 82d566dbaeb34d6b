/*
 * Holds one bill list entry as five strings with getters only.
 */
package com.eldetix.network.vo;

/**
 * One bill of the bill list.
 */
public class BillManageVo {
    private String title;
    private String settlementId;
    private String confirmMonth;
    private String centerDepartment;
    /**
     * A plain string; the class neither checks nor opens it.
     */
    private String pdfPath;

    public String getTitle() {
        return title;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getConfirmMonth() {
        return confirmMonth;
    }

    public String getCenterDepartment() {
        return centerDepartment;
    }

    public String getPdfPath() {
        return pdfPath;
    }
}
