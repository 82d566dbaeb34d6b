/*
 * Callback contract through which MapPresenter hands MapActivity the fetched vehicle track for
 * drawing.
 */
package com.eldetix.locationrecord;

import com.eldetix.network.vo.ZJXLNewLocationVo;
import com.valsavan.base.BaseView;

public interface MapView extends BaseView {

    /**
     * 获取车辆轨迹点成功
     *
     * @param newLocations
     */
    void getNewLocationsSuccess(ZJXLNewLocationVo newLocations);
}
