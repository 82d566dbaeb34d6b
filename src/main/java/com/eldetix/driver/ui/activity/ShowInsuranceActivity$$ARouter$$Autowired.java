/*
 * Fills ShowInsuranceActivity.pdfUrl from the launching intent's "pdfUrl" string extra during
 * ARouter injection. A missing extra leaves the field null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowInsuranceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the injected object is not a ShowInsuranceActivity.
    ShowInsuranceActivity substitute = (ShowInsuranceActivity)target;
    substitute.pdfUrl = substitute.getIntent().getStringExtra("pdfUrl");
  }
}
