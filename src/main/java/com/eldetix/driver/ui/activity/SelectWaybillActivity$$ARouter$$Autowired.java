/*
 * Copies the "type" and "orderBean" extras from the activity's launching intent into its fields
 * through ARouter's ISyringe inject hook; type keeps its current field value when the intent has
 * no such extra.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OrderListVo;

public class SelectWaybillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectWaybillActivity substitute = (SelectWaybillActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.orderBean = (OrderListVo.ListBean) substitute.getIntent().getParcelableExtra("orderBean");
  }
}
