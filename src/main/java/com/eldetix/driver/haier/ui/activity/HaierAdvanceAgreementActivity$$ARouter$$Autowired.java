/*
 * Copies the "settlementId" and "receiptDate" string extras from the launching Intent into the
 * target activity's fields. The cast assumes ARouter passes a HaierAdvanceAgreementActivity, and
 * either field stays null when its extra is missing.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HaierAdvanceAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HaierAdvanceAgreementActivity substitute = (HaierAdvanceAgreementActivity)target;
    substitute.settlementId = substitute.getIntent().getStringExtra("settlementId");
    substitute.receiptDate = substitute.getIntent().getStringExtra("receiptDate");
  }
}
