/*
 * Waybill editing contract that, unlike ModifyWayBillView, also passes Android widgets in: a
 * ProgressImageView to upload into and a TextView for time selection.
 */
package com.eldetix.driver.ui.view;

import android.widget.TextView;

import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;
import com.valsavan.base.widget.ProgressImageView;

import java.util.List;

public interface ShortTransModifyWayBillView extends BaseView {


    void modifySuccess();

    void uploadPic(ProgressImageView parameter, int sign, int type);

    void getWayBillDetailSuccess(OrderListDetailVo orderListDetailVo);

    void notifyView();

    void selectTime(TextView tv);

    /**
     * Results carry a sign and a progress type, the same two ints that uploadPic receives.
     */
    void uploadPicSuccess(List<UploadVo> data, int sign, int progressType);
}
