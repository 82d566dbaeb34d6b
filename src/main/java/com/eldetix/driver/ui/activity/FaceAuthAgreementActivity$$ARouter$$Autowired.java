/*
 * Copies the five string extras typeFrom, bizToken, driverId, oldPhone and identify from the
 * launching Intent into the FaceAuthAgreementActivity fields of the same names, each read by the
 * key of that name.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaceAuthAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaceAuthAgreementActivity substitute = (FaceAuthAgreementActivity)target;
    // getStringExtra gives null for a key the Intent lacks, so each absent extra overwrites its
    // field with null.
    substitute.typeFrom = substitute.getIntent().getStringExtra("typeFrom");
    substitute.bizToken = substitute.getIntent().getStringExtra("bizToken");
    substitute.driverId = substitute.getIntent().getStringExtra("driverId");
    substitute.oldPhone = substitute.getIntent().getStringExtra("oldPhone");
    substitute.identify = substitute.getIntent().getStringExtra("identify");
  }
}
