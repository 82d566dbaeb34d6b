/*
 * Reads the "orderListVo" Parcelable extra from the launching Intent into EvaluateActivity's
 * orderListVo field, after looking up ARouter's SerializationService. A missing extra leaves the
 * field null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OrderListVo;

public class EvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluateActivity substitute = (EvaluateActivity)target;
    // The cast throws ClassCastException if the extra holds a different Parcelable type.
    substitute.orderListVo = (OrderListVo.ListBean) substitute.getIntent().getParcelableExtra("orderListVo");
  }
}
