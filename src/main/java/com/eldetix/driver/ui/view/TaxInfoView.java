/*
 * Single callback that delivers a TaxInfoVo to the screen.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.TaxInfoVo;
import com.valsavan.base.BaseView;

public interface TaxInfoView extends BaseView {
    void getTaxInfo(TaxInfoVo taxInfoVo);
}
