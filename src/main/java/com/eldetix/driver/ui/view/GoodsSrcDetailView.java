/*
 * Receives two distinct results: a full OrderDetailVo and a single GoodVo.ListBean list entry.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.GoodVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.valsavan.base.BaseView;

public interface GoodsSrcDetailView extends BaseView {
    void getDetailSuccess(OrderDetailVo orderDetailVo);
    void getGoodsSuccess(GoodVo.ListBean listBean);

}
