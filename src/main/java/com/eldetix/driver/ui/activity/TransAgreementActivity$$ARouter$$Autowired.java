/*
 * When inject is given TransAgreementActivity, copies the "pdfUrl" string extra and the "isSingle"
 * boolean extra from its intent into the matching fields.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransAgreementActivity substitute = (TransAgreementActivity)target;
    substitute.pdfUrl = substitute.getIntent().getStringExtra("pdfUrl");
    // The field's current value is the default, so a missing extra leaves isSingle false unless it
    // was set earlier.
    substitute.isSingle = substitute.getIntent().getBooleanExtra("isSingle", substitute.isSingle);
  }
}
