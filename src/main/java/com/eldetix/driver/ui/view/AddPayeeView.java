/*
 * Callback contract for adding a payee: bank-card OCR data, payee lookup by ID number, check-code
 * and binding confirmations, and uploaded pictures.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.OcrBankCardVo;
import com.eldetix.network.vo.PayeeInfo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseView;

import java.util.List;

public interface AddPayeeView extends BaseView {
    void ocrBankCardSuccess(OcrBankCardVo ocrBankCardVo);

    void getPayeeInfoByIdNumSuccess(PayeeInfo payeeInfo);

    /**
     * Receives only the idCard string, not a result object.
     */
    void bindBankSuccess(String idCard);

    void checkCodeSuccess();

    void bindPayeeSuccess(AddPayeeVo addPayeeVo);

    void uploadPicSuccess(List<UploadVo> uploadVo);


}
