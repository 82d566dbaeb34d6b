/*
 * Copies the "pdfUrl" and "title" string extras into LoadPdfActivity's fields. Either stays null
 * when absent, and a null pdfUrl means the activity loads nothing.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoadPdfActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadPdfActivity substitute = (LoadPdfActivity)target;
    substitute.pdfUrl = substitute.getIntent().getStringExtra("pdfUrl");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
