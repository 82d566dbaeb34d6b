/*
 * E-sign screen callbacks: sign status arrives as a SignDetailVo, download status as an untyped
 * Object.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseView;

public interface HaierESignView extends BaseView {

    void checkStatus(SignDetailVo detailVo);

    void checkDownloadStatus(Object o);

}
