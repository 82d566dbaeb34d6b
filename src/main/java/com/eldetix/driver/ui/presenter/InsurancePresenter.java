/*
 * Binds InsuranceView to a BaseActivity and adds nothing beyond BasePresenter.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.ui.view.InsuranceView;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

public class InsurancePresenter extends BasePresenter<InsuranceView, BaseActivity> {
}
