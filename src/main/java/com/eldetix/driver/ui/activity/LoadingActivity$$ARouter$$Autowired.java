/*
 * Copies the route extras from a LoadingActivity's launching Intent into its fields when inject is
 * called with that activity. It reads the parcelable "orderListVo" and the int "type".
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OrderListVo;

public class LoadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoadingActivity substitute = (LoadingActivity)target;
    substitute.orderListVo = substitute.getIntent().getParcelableExtra("orderListVo");
    // Passing the field's current value as the default keeps type unchanged when the extra is
    // absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
