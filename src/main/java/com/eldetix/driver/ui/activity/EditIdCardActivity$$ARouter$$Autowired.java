/*
 * Fills EditIdCardActivity's identityCard field from the "identityCard" string extra of the Intent
 * that started it, after looking up ARouter's SerializationService. The target passed to inject
 * must be an EditIdCardActivity, or the cast fails.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditIdCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditIdCardActivity substitute = (EditIdCardActivity)target;
    // A missing extra leaves the field null, which initView treats the same as an empty string.
    substitute.identityCard = substitute.getIntent().getStringExtra("identityCard");
  }
}
