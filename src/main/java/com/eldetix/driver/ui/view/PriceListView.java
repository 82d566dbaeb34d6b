/*
 * Receives a PriceListVo page or a failure signal, and, through a separate callback, a PriceSumVo
 * result.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.PriceListVo;
import com.eldetix.network.vo.PriceSumVo;
import com.valsavan.base.BaseView;

public interface PriceListView extends BaseView {
    void priceListSuccess(PriceListVo priceListVo);

    void priceListFailure();

    void priceSum(PriceSumVo priceSumVo);

}
