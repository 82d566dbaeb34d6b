/*
 * Callback contract covering licence time, oil balance, avatar, sign status, version, evaluation,
 * download status and mini-program results.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.EvaluateVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseView;

public interface MeView extends BaseView {
    void getDriverLicenseTimeSuccess(String time);

    void getOilBalanceSuccess(BalanceVo balanceVo);

    void getAvatarSuccess(UploadVo paramVo);

    void checkStatus(SignDetailVo signDetailVo);

    void getVersionSuccess(VersionVo versionVo);

    void evaluateGetSuccess(EvaluateVo evaluateVo);

    /**
     * Evaluation and the mini-program request are the only results here with failure callbacks.
     */
    void evaluateFail();

    /**
     * Takes a plain Object, so the implementer must cast it before using anything beyond the
     * methods of Object.
     */
    void checkDownloadStatus(Object o);

    void toWXMinProgram(WxUrlVo wxUrlVo);

    void toWXMinProgramFail();
}
