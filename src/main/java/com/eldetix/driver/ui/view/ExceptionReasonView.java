/*
 * Receives the list of AccidentReason entries on success, or a failure signal that carries no
 * error details.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AccidentReason;
import com.valsavan.base.BaseView;

import java.util.List;

public interface ExceptionReasonView extends BaseView {
    void getExceptionReasonListSuccess(List<AccidentReason> exceptionReasonListVo);

    void getExceptionReasonListFailure();
}
