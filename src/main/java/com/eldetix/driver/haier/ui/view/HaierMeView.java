/*
 * Profile screen callbacks: avatar upload, oil balance, mini-program launch or its failure, driver
 * licence time as a plain string, and contract and sign status. Contract status arrives as an
 * untyped Object, sign status as a SignDetailVo.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

public interface HaierMeView extends BaseView {
    void getAvatarSuccess(UploadVo uploadVo);

    void getOilBalanceSuccess(BalanceVo balanceVo);

    void toWXMinProgram(WxUrlVo wxUrlVo);

    void toWXMinProgramFail();

    void getDriverLicenseTimeSuccess(String time);

    void checkContractSZ(Object o);

    void checkStatus(SignDetailVo signDetailVo);
}
