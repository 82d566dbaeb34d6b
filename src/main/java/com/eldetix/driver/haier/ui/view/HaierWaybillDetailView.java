/*
 * Waybill detail screen callback that receives the loaded order detail.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.HaierOrderListDetailVo;
import com.valsavan.base.BaseView;

public interface HaierWaybillDetailView extends BaseView {
    void getOrderDetailSuccess(HaierOrderListDetailVo vo);
}
