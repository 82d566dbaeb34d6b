/*
 * Fills OilPayActivity's routed fields from the Intent that started it: the parcelable order
 * parameters under "oilOrderParamVo" and the four string values under keys matching their field
 * names. A key absent from the Intent leaves its field null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.paramvo.OilOrderParamVo;

public class OilPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OilPayActivity substitute = (OilPayActivity)target;
    substitute.oilListVo = (OilOrderParamVo) substitute.getIntent().getParcelableExtra("oilOrderParamVo");
    substitute.orderid = substitute.getIntent().getStringExtra("orderid");
    substitute.amount = substitute.getIntent().getStringExtra("amount");
    substitute.gun = substitute.getIntent().getStringExtra("gun");
    substitute.zb = substitute.getIntent().getStringExtra("zb");
  }
}
