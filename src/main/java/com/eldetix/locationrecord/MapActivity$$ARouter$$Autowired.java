/*
 * Fills MapActivity's zjxlLocationParamVo field from the launching Intent. inject casts the target
 * to MapActivity and reads the Parcelable extra stored under the key "zjxlLocationParamVo".
 */
package com.eldetix.locationrecord;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.paramvo.ZJXLLocationParamVo;

public class MapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapActivity substitute = (MapActivity)target;
    // getParcelableExtra returns null when the Intent has no such extra, so the field can be null
    // when initView passes it to the presenter.
    substitute.zjxlLocationParamVo = (ZJXLLocationParamVo)substitute.getIntent().getParcelableExtra("zjxlLocationParamVo");
  }
}
