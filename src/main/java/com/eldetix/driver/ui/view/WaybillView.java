/*
 * Callbacks a waybill list screen implements so its presenter can report results: a page of orders
 * or a failure, load, cancel and location outcomes tied to one list item, a ToAddressVo or an
 * address error, and a WxUrlVo for toWXMinProgram or a LogisStatusVo when that check fails.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.ToAddressVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface WaybillView extends BaseView {

    /**
     * 获取运单列表成功
     */
    void getOrderListSuccess(OrderListVo orderListVo);

    void getOrderListFailure();

    void loadSuccess(int mType, OrderListVo.ListBean listBean, LoadResultVo loadResultVo);

    void locationSt(OrderListVo.ListBean listBean, int type);

    void cancleSuccess(OrderListVo.ListBean orderId);

    void checkZcWaybill(List<OrderListVo.ListBean> listBeans);

    void getAddress(ToAddressVo addressVo);

    void getAddressError();

    void toWXMinProgram(WxUrlVo wxUrlVo);

    void toWXMinProgramCheckFail(LogisStatusVo logisStatusVo);
}
