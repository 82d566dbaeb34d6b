/*
 * Receives the payee list, delete and set-default results keyed by payee ID, failure signals for
 * listing and for setting the default, and a notifyList call with no data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.PayeeVo;
import com.valsavan.base.BaseView;

import java.util.ArrayList;

public interface PayeeView extends BaseView {

    void getPayListSuccess(ArrayList<PayeeVo> payeeList);

    void delPayeeSuccess(String payeeId);

    void setDefaultPayeeSuccess(String payeeId);

    void getPayListFailure();

    void setDefaultPayeeFailure();

    void notifyList();
}
