/*
 * Copies the extras of the Intent that launched ModifyPhoneActivity into its four @Autowired
 * fields when ARouter's inject is called with that activity. If the isNew extra is missing, the
 * field keeps its current value, which defaults to false. If a string extra is missing, that field
 * becomes null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a ModifyPhoneActivity; any other object throws ClassCastException
    // here.
    ModifyPhoneActivity substitute = (ModifyPhoneActivity)target;
    substitute.isNew = substitute.getIntent().getBooleanExtra("isNew", substitute.isNew);
    substitute.oldMobile = substitute.getIntent().getStringExtra("oldMobile");
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.newMobile = substitute.getIntent().getStringExtra("newMobile");
  }
}
