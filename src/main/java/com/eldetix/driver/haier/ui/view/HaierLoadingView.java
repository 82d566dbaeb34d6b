/*
 * Loading-screen callbacks a presenter calls with results: the loaded order item, uploaded
 * pictures, a mini-program link and its check outcome, and the destination address. Mini-program
 * launch, its check and the address lookup each have their own failure method.
 */
package com.eldetix.driver.haier.ui.view;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.HaierOrderListVo;
import com.eldetix.network.vo.ToAddressVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface HaierLoadingView extends BaseView {
    void loadSuccess(int statue, HaierOrderListVo.ListBean listBean);
    void uploadPicSuccess(List<UploadVo> uploadVos);
    void toWXMinProgram(WxUrlVo wxUrlVo);

    void toWXMinProgramFail();

    /**
     * Carries the server's status object, unlike the other failure callbacks here, which take no
     * data.
     */
    void toWXMinProgramCheckFail(LogisStatusVo logisStatusVo);

    void toWXMinProgramCheckSuccess();

    void getAddress(ToAddressVo toAddressVo);

    void getAddressError();
}
