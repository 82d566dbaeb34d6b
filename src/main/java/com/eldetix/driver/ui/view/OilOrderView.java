/*
 * Receives an OilOrderListVo page on success, or a failure signal that carries nothing.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OilOrderListVo;
import com.valsavan.base.BaseView;

/**
 * 油订单
 */
public interface OilOrderView extends BaseView {
    void getOilOrderListSuccess(OilOrderListVo oilOrderListVo);

    void getOilOrderListFailure();
}
