/*
 * Copies the "type" and "truckId" string extras from the target activity's starting Intent into
 * its fields. ARouter runs this when it injects the target.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddVehicleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is an AddVehicleActivity, so any other object throws
    // ClassCastException.
    AddVehicleActivity substitute = (AddVehicleActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.truckId = substitute.getIntent().getStringExtra("truckId");
  }
}
