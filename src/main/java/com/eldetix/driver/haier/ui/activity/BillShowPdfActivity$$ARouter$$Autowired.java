/*
 * Copies the "title" and "pdfUrl" string extras from the launching Intent into the matching fields
 * of the target activity. ARouter passes that activity to inject, so the cast assumes the target
 * is a BillShowPdfActivity.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillShowPdfActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillShowPdfActivity substitute = (BillShowPdfActivity)target;
    // getStringExtra returns null when the extra is absent, so a missing key leaves the field
    // null.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pdfUrl = substitute.getIntent().getStringExtra("pdfUrl");
  }
}
