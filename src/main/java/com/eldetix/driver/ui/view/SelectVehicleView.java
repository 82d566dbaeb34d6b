/*
 * Receives the VehicleVo list, and a signal with no data once a vehicle check passes.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.BaseView;

public interface SelectVehicleView extends BaseView {
    void getVehicleSuccess(VehicleVo vehicleVo);

    void checkVehicleSuccess();
}
