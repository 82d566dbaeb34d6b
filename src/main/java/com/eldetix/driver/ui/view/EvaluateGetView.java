/*
 * Receives an EvaluateVo on success. No failure callback is declared here.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.EvaluateVo;
import com.valsavan.base.BaseView;

/**
 * 获取平台评价
 */
public interface EvaluateGetView extends BaseView {

    void evaluateGetSuccess(EvaluateVo evaluateVo);
}
