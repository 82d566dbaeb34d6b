/*
 * Every advance action has its own success and failure callback: detail load, apply-data load,
 * submit and cancel. The failure callbacks carry no data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AdvanceApplyEntity;
import com.valsavan.base.BaseView;

public interface ApplyAdvView extends BaseView {
    void getDetailSuccess(AdvanceApplyEntity advanceEntity);

    void getDetailFailure();

    void getApplySuccess(AdvanceApplyEntity advanceEntity);

    void getApplytFailure();

    void toApplySuccess();

    void toApplyFailure();

    void toCancelSuccess();

    void toCancelFailure();
}
