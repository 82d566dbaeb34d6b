/*
 * Copies the launching Intent's extras into the HaierLoadingActivity passed to inject. The
 * "orderListVo" parcelable becomes orderListVo, and the "type" int becomes type, which keeps its
 * current value (0 unless set) when that extra is missing.
 */
package com.eldetix.driver.haier.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.HaierOrderListVo;

public class HaierLoadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HaierLoadingActivity substitute = (HaierLoadingActivity)target;
    substitute.orderListVo = substitute.getIntent().getParcelableExtra("orderListVo");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
