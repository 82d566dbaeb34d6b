/*
 * Receives a HandCarVo list result or a failure signal, plus a deletion confirmation that carries
 * no data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.HandCarVo;
import com.valsavan.base.BaseView;

public interface HandCarView extends BaseView {
    void getHandCarSuccess(HandCarVo vehicleVo);

    void getHandCarFailure();

    void delSuccess();
}
