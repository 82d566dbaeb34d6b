/*
 * Receives the payee list as an ArrayList, so implementers get a concrete mutable list rather than
 * a plain List.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.PayeeVo;
import com.valsavan.base.BaseView;

import java.util.ArrayList;

public interface AgreementView extends BaseView {

    void getPayListSuccess(ArrayList<PayeeVo> payeeList);


}
