/*
 * Bill signing screen callbacks for starting a signature, receiving a downloaded bill's path and
 * bill confirmation.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.BillConfirmVo;
import com.valsavan.base.BaseView;

public interface HaierBillSignView extends BaseView {
    void signBill();
    void downloadBill(String path);
    void billConfirmSuccess(BillConfirmVo billConfirmVo);
}
