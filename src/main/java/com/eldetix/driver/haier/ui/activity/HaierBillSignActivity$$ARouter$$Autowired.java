/*
 * Fills HaierBillSignActivity.settlementId from the "settlementId" string extra of the activity's
 * launch intent when ARouter injects it. Until inject runs, the field stays null.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HaierBillSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HaierBillSignActivity substitute = (HaierBillSignActivity)target;
    substitute.settlementId = substitute.getIntent().getStringExtra("settlementId");
  }
}
