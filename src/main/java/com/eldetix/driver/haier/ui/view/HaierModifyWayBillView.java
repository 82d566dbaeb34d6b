/*
 * Waybill edit screen callbacks for loading the detail, confirming the edit and returning uploaded
 * pictures, the last with an int statue alongside the list.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.HaierOrderListDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface HaierModifyWayBillView extends BaseView {
    void getWayBillDetailSuccess(HaierOrderListDetailVo vo);
    void modifySuccess();
    void uploadPicSuccess(List<UploadVo> uploadVos, int statue);
}
