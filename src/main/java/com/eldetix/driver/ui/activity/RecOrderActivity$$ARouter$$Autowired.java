/*
 * Copies launch extras into RecOrderActivity: the order detail parcelable, and the goods-source
 * flag, which keeps the field's current value when its extra is absent.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OrderDetailVo;

public class RecOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecOrderActivity substitute = (RecOrderActivity)target;
    // A missing extra leaves orderDetailVo null, which getDetailSuccess treats as nothing to show.
    substitute.orderDetailVo = substitute.getIntent().getParcelableExtra("orderDetailVo");
    substitute.fromGoodsSrc = substitute.getIntent().getBooleanExtra("fromGoodsSrc", substitute.fromGoodsSrc);
  }
}
