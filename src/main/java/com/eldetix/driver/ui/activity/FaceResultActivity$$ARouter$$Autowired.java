/*
 * Fills FaceResultActivity's six routed fields from the launching Intent, reading each by the key
 * of the same name, including the key typeForm.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaceResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaceResultActivity substitute = (FaceResultActivity)target;
    // A missing boolean key keeps the field's current value, false unless set earlier, while each
    // missing string extra becomes null.
    substitute.success = substitute.getIntent().getBooleanExtra("success", substitute.success);
    substitute.result = substitute.getIntent().getStringExtra("result");
    substitute.home = substitute.getIntent().getBooleanExtra("home", substitute.home);
    substitute.typeForm = substitute.getIntent().getStringExtra("typeForm");
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.identityCard = substitute.getIntent().getStringExtra("identityCard");
  }
}
