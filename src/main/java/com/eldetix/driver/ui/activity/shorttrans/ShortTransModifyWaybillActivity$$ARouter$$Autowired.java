/*
 * Copies launch values from the activity's starting Intent into its fields. inject casts the
 * target, reads the "waybillId" string extra, and reads the "waitUpload" boolean extra, keeping
 * the field's current value when that extra is absent.
 */
package com.eldetix.driver.ui.activity.shorttrans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortTransModifyWaybillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortTransModifyWaybillActivity substitute = (ShortTransModifyWaybillActivity)target;
    substitute.waybillId = substitute.getIntent().getStringExtra("waybillId");
    substitute.waitUpload = substitute.getIntent().getBooleanExtra("waitUpload", substitute.waitUpload);
  }
}
