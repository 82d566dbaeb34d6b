/*
 * Copies the int extra "biddingFlag" from the launching intent into a VehicleTypeActivity's
 * biddingFlag field.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VehicleTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VehicleTypeActivity substitute = (VehicleTypeActivity)target;
    // The field's current value is the default, so a missing extra leaves biddingFlag unchanged, 0
    // unless set earlier.
    substitute.biddingFlag = substitute.getIntent().getIntExtra("biddingFlag", substitute.biddingFlag);
  }
}
