/*
 * Callbacks that deliver a loaded order detail, and a URL handed to showSign.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderListDetailVo;
import com.valsavan.base.BaseView;

public interface WaybillDetailView extends BaseView {
    void getOrderDetailSuccess(OrderListDetailVo vo);

    void showSign(String url);
}
