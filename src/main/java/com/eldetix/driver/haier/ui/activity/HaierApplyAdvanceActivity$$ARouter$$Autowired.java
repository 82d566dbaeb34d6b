/*
 * Fills the target activity's status, sid and settlementId fields from the string extras with the
 * same names in its launch Intent. inject must run before the activity reads those fields, and an
 * extra that is absent leaves its field null.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HaierApplyAdvanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HaierApplyAdvanceActivity substitute = (HaierApplyAdvanceActivity)target;
    substitute.status = substitute.getIntent().getStringExtra("status");
    substitute.sid = substitute.getIntent().getStringExtra("sid");
    substitute.settlementId = substitute.getIntent().getStringExtra("settlementId");
  }
}
