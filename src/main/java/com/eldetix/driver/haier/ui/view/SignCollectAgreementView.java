/*
 * Collection agreement screen callbacks to start signing or receive a download URL.
 */
package com.eldetix.driver.haier.ui.view;

import com.valsavan.base.BaseView;

public interface SignCollectAgreementView extends BaseView {
    void signAgreement();
    void downloadAgreement(String url);
}
