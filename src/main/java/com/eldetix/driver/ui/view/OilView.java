/*
 * Receives brand data, a station list or a failure signal, an HTML URL string, and a single
 * DataBean entry to navigate to.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.OilBrandVo;
import com.eldetix.network.vo.OilSelectListVo;
import com.valsavan.base.BaseView;

public interface OilView extends BaseView {
    void getBrandSuccess(OilBrandVo oilBrandVo);

    void getOilListSuccess(OilSelectListVo oilSelectListVo);

    void getOilListFailure();

    void getOilHtmlUrl(String htmlUrl);

    void toNavi(OilSelectListVo.DataBean dataBean);
}
