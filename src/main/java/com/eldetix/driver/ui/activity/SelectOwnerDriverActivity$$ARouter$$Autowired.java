/*
 * Copies the launch Intent's extras into the driver-picker activity's fields: driverId and truckId
 * as strings and isUpdate as a boolean. inject must run before the activity reads these fields,
 * because they keep their defaults until then.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectOwnerDriverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectOwnerDriverActivity substitute = (SelectOwnerDriverActivity)target;
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.truckId = substitute.getIntent().getStringExtra("truckId");
    // The field's current value is the default, so isUpdate stays false when the extra is absent.
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
  }
}
