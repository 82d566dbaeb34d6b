/*
 * Has the same single showPdf callback as ShowInsuranceView, taking a URL string.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ShowPdfView extends BaseView {
    void showPdf(String url);
}
