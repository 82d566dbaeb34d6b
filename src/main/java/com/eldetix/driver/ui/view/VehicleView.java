/*
 * Callbacks for a vehicle screen: vehicle loaded or failed, relate succeeded, delete succeeded.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.BaseView;

public interface VehicleView extends BaseView{

    void getVehicleSuccess(VehicleVo vehicleVo);

    void getVehicleFailure();

    void relateSuccess();

    void delSuccess();
}
