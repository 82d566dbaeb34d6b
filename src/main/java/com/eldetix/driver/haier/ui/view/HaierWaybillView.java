/*
 * Waybill list screen callbacks: the order list, its load failure and a fence check for a single
 * order item.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.HaierOrderListVo;
import com.valsavan.base.BaseView;

public interface HaierWaybillView extends BaseView {
    void getOrderListSuccess(HaierOrderListVo vo);
    void getOrderListFailure();
    void checkFence(HaierOrderListVo.ListBean bean);
}
