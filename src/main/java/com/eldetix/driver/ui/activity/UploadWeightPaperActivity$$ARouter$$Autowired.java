/*
 * Copies the extras of the Intent that opened UploadWeightPaperActivity into its param, type and
 * orderBean fields. It has to run before initView, which reads orderBean and type. When the type
 * extra is missing, the field keeps its current value.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.paramvo.BatchWaybillParamVo;
import com.eldetix.network.vo.OrderListVo;

public class UploadWeightPaperActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadWeightPaperActivity substitute = (UploadWeightPaperActivity)target;
    substitute.param = (BatchWaybillParamVo) substitute.getIntent().getSerializableExtra("param");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.orderBean = (OrderListVo.ListBean) substitute.getIntent().getParcelableExtra("orderBean");
  }
}
