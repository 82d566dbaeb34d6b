/*
 * Copies the "url" string extra of the launching intent into InsuranceActivity.url. The field
 * stays null when the extra is absent.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsuranceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsuranceActivity substitute = (InsuranceActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
