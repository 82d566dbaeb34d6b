/*
 * Fills PayeeAgreementActivity's idCard from the "idCard" string extra of the launching intent.
 * idCard stays null when the extra is absent, and the activity handles that as a separate case.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayeeAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayeeAgreementActivity substitute = (PayeeAgreementActivity)target;
    substitute.idCard = substitute.getIntent().getStringExtra("idCard");
  }
}
