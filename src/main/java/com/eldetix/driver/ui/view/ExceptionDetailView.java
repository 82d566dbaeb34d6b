/*
 * Receives an AccidentDetailVo detail result. No failure callback is declared.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AccidentDetailVo;
import com.valsavan.base.BaseView;

public interface ExceptionDetailView extends BaseView {
    void getExceptionDetailSuccess(AccidentDetailVo accidentDetailVo);
}
