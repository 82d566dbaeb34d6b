/*
 * Receives a GoodVo page of goods on success, or a failure signal without details.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.GoodVo;
import com.valsavan.base.BaseView;

/**
 * 货源
 */
public interface GoodSrcView extends BaseView {

    void getGoodListSuccess(GoodVo goodVo);

    void getGoodFailure();
}
