/*
 * Reads the two extras that open the waybill edit screen into its fields. A missing boolean extra
 * leaves waitUpload at whatever value the field already holds.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyWayBillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyWayBillActivity substitute = (ModifyWayBillActivity)target;
    substitute.waybillId = substitute.getIntent().getStringExtra("waybillId");
    substitute.waitUpload = substitute.getIntent().getBooleanExtra("waitUpload", substitute.waitUpload);
  }
}
