/*
 * Fills a ModifyPhone2Activity's mobile, driverId and identityCard fields from the string extras
 * of the same names in the Intent that started it. An extra that is absent leaves its field null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPhone2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ModifyPhone2Activity, or the cast throws ClassCastException.
    ModifyPhone2Activity substitute = (ModifyPhone2Activity)target;
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.identityCard = substitute.getIntent().getStringExtra("identityCard");
  }
}
