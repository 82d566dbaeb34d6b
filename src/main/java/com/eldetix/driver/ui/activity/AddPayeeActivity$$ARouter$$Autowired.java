/*
 * Copies route extras from the launching Intent into AddPayeeActivity's fields when ARouter
 * injects it: the "setDefault" boolean and the "payeeVos" list, which is cast from a Serializable
 * extra.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AddPayeeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPayeeActivity substitute = (AddPayeeActivity)target;
    // The field's current value is the fallback, so a missing extra leaves setDefault at its
    // default of false.
    substitute.setDefault = substitute.getIntent().getBooleanExtra("setDefault", substitute.setDefault);
    // getSerializableExtra returns null when the extra is absent, so payeeVos may be null.
    substitute.payeeVos = (ArrayList<com.eldetix.network.vo.PayeeVo>)substitute.getIntent().getSerializableExtra("payeeVos");
  }
}
