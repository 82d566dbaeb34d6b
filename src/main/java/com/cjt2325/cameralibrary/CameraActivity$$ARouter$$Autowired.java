/*
 * Fills a CameraActivity's savePath field from the "savePath" string extra of the intent that
 * launched it, when inject receives that activity.
 */
package com.cjt2325.cameralibrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a CameraActivity.
    CameraActivity substitute = (CameraActivity)target;
    substitute.savePath = substitute.getIntent().getStringExtra("savePath");
  }
}
