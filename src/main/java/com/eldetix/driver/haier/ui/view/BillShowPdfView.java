/*
 * Callback through which a presenter hands a downloaded PDF's local path.
 */
package com.eldetix.driver.haier.ui.view;

import com.valsavan.base.BaseView;

public interface BillShowPdfView extends BaseView {
    /**
     * 显示合同pdf
     * @param path
     */
    void showPdf(String path);
}
