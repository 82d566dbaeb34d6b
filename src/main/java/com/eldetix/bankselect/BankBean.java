/*
 * Holds bank card data: a name list and a BIN list that Gson reads from an asset JSON, plus bank
 * code records that BankParseHelper attaches afterwards.
 */
package com.eldetix.bankselect;

import com.eldetix.network.vo.BankCodeVo;

import java.util.List;

public class BankBean {
    /**
     * Entry i names the bank whose BIN is bankBins entry i, so the BIN lookup relies on both lists
     * staying in the same order.
     */
    private List<String> bankNames;
    private List<String> bankBins;
    private List<BankCodeVo> bankCodes;

    public List<String> getBankNames() {
        return bankNames;
    }

    public void setBankNames(List<String> bankNames) {
        this.bankNames = bankNames;
    }

    public List<String> getBankBins() {
        return bankBins;
    }

    public void setBankBins(List<String> bankBins) {
        this.bankBins = bankBins;
    }

    public List<BankCodeVo> getBankCodes() {
        return bankCodes;
    }

    public void setBankCodes(List<BankCodeVo> bankCodes) {
        this.bankCodes = bankCodes;
    }
}
