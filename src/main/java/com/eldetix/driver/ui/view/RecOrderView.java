/*
 * recOrderSuccess pairs the order detail with an isSrc boolean. A full OrderDetailVo arrives
 * through a separate callback.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.valsavan.base.BaseView;

public interface RecOrderView extends BaseView {
    void recOrderSuccess(OrderListDetailVo orderDetailVo, boolean isSrc);

    void getDetailSuccess(OrderDetailVo orderDetailVo);
}
