/*
 * Main screen callbacks for order detail, agreement and contract sign status, and the bill list.
 * Agreement status has success and failure methods that take no data, while sign status comes as a
 * SignDetailVo and contract status as an untyped Object.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.BillManageVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface HaierMainView extends BaseView {

    void getDetailSuccess(OrderDetailVo vo);

    void checkAgreementStatus();

    void checkAgreementStatusFail();

    void checkStatus(SignDetailVo signDetailVo);
    void checkContractSZ(Object o);

    void getList(List<BillManageVo> billManageVos);

}
