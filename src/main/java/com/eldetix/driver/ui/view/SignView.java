/*
 * Receives waybill list entries, a SignDetailVo once signing succeeds, and a PDF URL named allUrl
 * for display.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface SignView extends BaseView {

    void wayBills(List<OrderListVo.ListBean> list);

    void signSuccess(SignDetailVo signDetailVo);

    void showPdf(String allUrl);
}
