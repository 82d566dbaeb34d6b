/*
 * Callback for a screen that shows a contract PDF from a local path.
 */
package com.eldetix.driver.haier.ui.view;

import com.valsavan.base.BaseView;

public interface EletronicContractView extends BaseView {
    /**
     * 显示合同pdf
     * @param path
     */
    void showPdf(String path);

}
