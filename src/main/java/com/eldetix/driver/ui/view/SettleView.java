/*
 * Receives an OrderListVo page on success, or a failure signal that carries nothing.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderListVo;
import com.valsavan.base.BaseView;

public interface SettleView extends BaseView {
    void getOrderListSuccess(OrderListVo orderListVo);

    void getOrderListFailure();
}
