/*
 * Receives batch load results paired with their BatchWaybillParamVo, and, through a separate
 * callback, the list of uploaded pictures. No failure callback is declared.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.paramvo.BatchWaybillParamVo;
import com.eldetix.network.vo.BatchResultVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface BatchLoadView extends BaseView {

    void batchLoad(List<BatchResultVo> batchResultVos, BatchWaybillParamVo parameter);

    void uploadPicSuccess(List<UploadVo> uploadVos);
}
