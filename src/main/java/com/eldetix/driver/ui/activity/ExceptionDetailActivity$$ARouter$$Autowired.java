/*
 * Copies the four string extras of the launching Intent into ExceptionDetailActivity's @Autowired
 * fields whenever inject is called with that activity. A missing extra leaves its field null. The
 * serialization service is looked up on each call, and the cast fails for any other target type.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExceptionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExceptionDetailActivity substitute = (ExceptionDetailActivity)target;
    // Each extra key is the same as its field's name, so callers must put extras under exactly
    // these keys.
    substitute.wayBillId = substitute.getIntent().getStringExtra("wayBillId");
    substitute.platNum = substitute.getIntent().getStringExtra("platNum");
    substitute.driverName = substitute.getIntent().getStringExtra("driverName");
    substitute.driverMobile = substitute.getIntent().getStringExtra("driverMobile");
  }
}
