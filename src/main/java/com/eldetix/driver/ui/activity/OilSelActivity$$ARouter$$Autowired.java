/*
 * Fills OilSelActivity's injected field from the Intent that launched it: inject casts the target,
 * fetches ARouter's SerializationService, then reads the parcelable extra keyed "oilListVo" into
 * oilListVo.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.OilSelectListVo;

public class OilSelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OilSelActivity substitute = (OilSelActivity)target;
    substitute.oilListVo = (OilSelectListVo.DataBean) substitute.getIntent().getParcelableExtra("oilListVo");
  }
}
