/*
 * Single callback that passes the screen an HTML URL string to load.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ShopView extends BaseView {
    void setUrl(String htmlUrl);
}
