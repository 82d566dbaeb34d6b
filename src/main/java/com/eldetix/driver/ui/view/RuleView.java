/*
 * Delivers a FileUrlVo together with a type string that tells requests apart.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.FileUrlVo;
import com.valsavan.base.BaseView;

public interface RuleView extends BaseView {

    void getFileUrlSuccess(FileUrlVo fileUrlVo, String type);
}
