/*
 * Single callback that delivers a BizTokenVo to the screen.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.BizTokenVo;
import com.valsavan.base.BaseView;

public interface EditIdCardView extends BaseView {
    void getBizTokenSuccess(BizTokenVo bizTokenVo);
}
