/*
 * Callback for a screen that displays an agreement PDF from a local file path.
 */
package com.eldetix.driver.haier.ui.view;

import com.valsavan.base.BaseView;

public interface HaierAdvanceAgreementView extends BaseView {
    /**
     * 显示协议pdf
     * @param path
     */
    void showPdf(String path);

}
