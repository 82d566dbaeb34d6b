/*
 * Single callback, with no data, confirming that a quote submission succeeded.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface QuotedPriceView extends BaseView {


    void quotedPricePriceSuccess();
}
