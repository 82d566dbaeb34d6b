/*
 * Called by ARouter with a BiddingActivity. It reads the intent's Parcelable extra "orderDetailVo"
 * into the activity's orderDetailVo field. If the extra is missing, the field is null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BiddingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BiddingActivity substitute = (BiddingActivity)target;
    substitute.orderDetailVo = (com.eldetix.network.vo.OrderDetailVo)substitute.getIntent().getParcelableExtra("orderDetailVo");
  }
}
