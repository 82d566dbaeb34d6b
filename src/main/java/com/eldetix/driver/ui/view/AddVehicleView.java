/*
 * Callback contract for a vehicle form that matches AddHandCarView method for method, except that
 * detail results arrive as VehicleDetailVo instead of HandCarDetailVo.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleDetailVo;
import com.eldetix.network.vo.VehicleLicenseVo;
import com.valsavan.base.BaseView;

import java.util.List;

/**
 * 添加车辆
 */
public interface AddVehicleView extends BaseView {
    void getDataVoListSuccess(List<DataVo> handCarDetailVos, String type);

    void getTypesSuccess(List<DictVo> dictVos);

    void ocrVehicleLicenseSuccess(VehicleLicenseVo vehicleLicenseVo);

    /**
     * Both detail callbacks share one type, so the receiver tells a truck-number lookup from a
     * plain detail load only by which method is called.
     */
    void getDetailByTruckNoSuccess(VehicleDetailVo vehicleDetailVo);

    void getDetailSuccess(VehicleDetailVo vehicleDetailVo);

    void addSuccess();

    void uploadPicSuccess(List<UploadVo> uploadVo, int type);


}
