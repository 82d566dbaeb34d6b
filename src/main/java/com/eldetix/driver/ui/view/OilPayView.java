/*
 * Reports payment success without data, account info as a BalanceVo, and a price amount as a
 * string.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.BalanceVo;
import com.valsavan.base.BaseView;

public interface OilPayView extends BaseView {
    void PaySuccess();

    void getInfo(BalanceVo balanceVo);

    void getPriceAomunt(String price);
}
