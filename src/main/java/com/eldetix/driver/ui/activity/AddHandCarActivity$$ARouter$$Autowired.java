/*
 * Copies the string extras "type", "trailerId" and "driverId" from the target activity's launch
 * intent into its fields of the same names when router injection runs, after first fetching the
 * router's SerializationService.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddHandCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddHandCarActivity substitute = (AddHandCarActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.trailerId = substitute.getIntent().getStringExtra("trailerId");
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
  }
}
