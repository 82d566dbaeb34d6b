/*
 * Receives the OrderListDetailVo of a waybill, uploaded picture results tagged with an int type,
 * and a confirmation with no data when modification succeeds.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface ModifyWayBillView extends BaseView {


    void modifySuccess();

    void uploadPicSuccess(List<UploadVo> uploadVos, int type);

    void getWayBillDetailSuccess(OrderListDetailVo orderListDetailVo);
}
