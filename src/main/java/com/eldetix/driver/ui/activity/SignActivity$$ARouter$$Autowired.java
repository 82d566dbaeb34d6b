/*
 * Reads SignActivity's routed arguments from the launching intent: the parcelable order under
 * "orderListVo", the name and idCode strings, and the isZx and isSingle flags.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OrderListVo;

public class SignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignActivity substitute = (SignActivity)target;
    // Cast to OrderListVo.ListBean; null when the extra is missing.
    substitute.listBean = (OrderListVo.ListBean) substitute.getIntent().getParcelableExtra("orderListVo");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.idCode = substitute.getIntent().getStringExtra("idCode");
    // Each boolean extra falls back to the field's current value, which is false by default. A
    // missing flag therefore means the ordinary, non-single agreement.
    substitute.isZx = substitute.getIntent().getBooleanExtra("isZx", substitute.isZx);
    substitute.isSingle = substitute.getIntent().getBooleanExtra("isSingle", substitute.isSingle);
  }
}
