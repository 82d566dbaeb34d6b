package com.eldetix.network.vo;

/**
 * Oil and gas balances, as decimal strings.
 */
public class BalanceVo {
    private String balanceOil;
    private String balanceLNG;

    public String getBalanceOil() {
        return balanceOil;
    }

    public String getBalanceLNG() {
        return balanceLNG;
    }
}
