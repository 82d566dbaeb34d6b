/*
 * Callback contract for the main screen: the vehicle list, version info, waybill and order
 * details, and first-login state as two signals with no data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseView;

public interface MainView extends BaseView {
    void getVehicleSuccess(VehicleVo vehicleVo);
     void noFirstLogin();
     void firstLogin();
     void  getVersionSuccess (VersionVo versionVo);
    void getWaybillIdSuccess(OrderListDetailVo orderListVo);

    /**
     * Only the waybill lookup has a failure callback. The vehicle, version and detail results
     * declare none.
     */
    void getWaybillIdFailure();

    void getDetailSuccess(OrderDetailVo orderDetailVo);
}
