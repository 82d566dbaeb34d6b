/*
 * Callback contract for a loading step: a destination address or an address error, a load result,
 * mini-program outcomes and uploaded pictures.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.ToAddressVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface LoadingView extends BaseView {
    void getAddressError();

    void getAddress(ToAddressVo toAddressVo);

    /**
     * Returns the list position and the order entry together with the LoadResultVo, which ties the
     * result to one row.
     */
    void loadSuccess(int position, OrderListVo.ListBean orderListBean, LoadResultVo loadResultVo);

    void toWXMinProgramFail();

    void toWXMinProgram(WxUrlVo wxUrlVo);

    /**
     * Unlike the check failure in HomeView, this one carries a LogisStatusVo.
     */
    void toWXMinProgramCheckFail(LogisStatusVo logisStatusVo);

    void toWXMinProgramCheckSuccess();

    void uploadPicSuccess(List<UploadVo> uploadVos);
}
