/*
 * Receives a page of advance entries on success, or a bare failure signal with no error data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AdvanceEntity;
import com.valsavan.base.BaseView;

public interface AdvanceListView extends BaseView {
    void getOrderListSuccess(AdvanceEntity advanceEntity);

    void getOrderListFailure();
}
