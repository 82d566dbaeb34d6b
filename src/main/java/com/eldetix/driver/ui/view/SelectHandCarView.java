/*
 * Has the same list callbacks as HandCarView, without the deletion confirmation.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.HandCarVo;
import com.valsavan.base.BaseView;

public interface SelectHandCarView extends BaseView {
    void getHandCarSuccess(HandCarVo vehicleVo);

    void getHandCarFailure();

}
