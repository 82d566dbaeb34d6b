/*
 * Bill management screen callbacks: one delivers the loaded bill list, the other reports that
 * loading failed.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.vo.BillManageVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface HaierBillManageView extends BaseView {
    void getList(List<BillManageVo> billManageVos);
    void getListFailure();
}
