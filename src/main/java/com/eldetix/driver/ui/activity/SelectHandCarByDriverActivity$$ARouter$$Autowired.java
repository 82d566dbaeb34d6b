/*
 * Copies the launch Intent's extras into the trailer-picker activity's fields: driverId and
 * truckNo as strings and recOrder as a boolean. inject must run before the activity reads these
 * fields, because they keep their defaults until then.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectHandCarByDriverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectHandCarByDriverActivity substitute = (SelectHandCarByDriverActivity)target;
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.truckNo = substitute.getIntent().getStringExtra("truckNo");
    // The field's current value is the default, so recOrder stays false when the caller sends no
    // such extra.
    substitute.recOrder = substitute.getIntent().getBooleanExtra("recOrder", substitute.recOrder);
  }
}
