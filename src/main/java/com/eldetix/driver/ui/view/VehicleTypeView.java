/*
 * Callback through which a screen receives the loaded list of vehicle types.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.DictVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface VehicleTypeView extends BaseView {

    void getTypesSuccess(List<DictVo> types);
}
