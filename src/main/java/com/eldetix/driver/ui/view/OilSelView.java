/*
 * Callback contract for choosing fuel. Four list callbacks deliver stations, numbers, types and
 * guns, and three selection callbacks each report one chosen item.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OilGunVo;
import com.eldetix.network.vo.OilNumVo;
import com.eldetix.network.vo.OilStationInfo;
import com.eldetix.network.vo.OilTypeVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface OilSelView extends BaseView {
    void getOilStationInfoSuccess(List<OilStationInfo> oilStationInfos);

    void getOilNumListSuccess(List<OilNumVo> oilNumVos);

    void getOilTypeSuccess(List<OilTypeVo> oilTypeVos);

    void getOilGunListSuccess(List<OilGunVo> oilGunVos);

    /**
     * Each selection callback passes a single chosen entry and is separate from the list
     * callbacks.
     */
    void oilTypeSel(OilTypeVo oilTypeVo);

    void oilGunSel(OilGunVo oilGunVo);

    void oilNumSel(OilNumVo oilNumVo);
}
