/*
 * Receives upload results tagged with an int type, and a signal with no data once the accident is
 * added.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface ReportExceptionView extends BaseView {

    void addAccidentSuccess();

    void uploadPicSuccess(List<UploadVo> uploadVo, int type);

}
