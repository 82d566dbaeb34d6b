/*
 * Receives driver search results or a failure signal, plus a confirmation with no data after the
 * main driver is updated.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.SearchDriverVo;
import com.valsavan.base.BaseView;

public interface SelectOwnerDriverView extends BaseView {
    void getDriverSuccess(SearchDriverVo searchDriverVo);

    void updateMainDriver();

    void getDriverFailure();
}
