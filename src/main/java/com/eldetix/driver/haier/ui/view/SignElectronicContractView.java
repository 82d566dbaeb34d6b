/*
 * Contract signing screen callbacks used by SignElectronicContractPresenter: showPdf receives the
 * downloaded file's path, signSuccess the server's sign detail.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseView;

public interface SignElectronicContractView extends BaseView {
    /**
     * 显示合同pdf
     * @param path
     */
    void showPdf(String path);

    void signSuccess(SignDetailVo signDetailVo);
}
