/*
 * Copies the "mobile" and "checkCode" string extras from the launching intent into the fields of
 * the ForgetPwd2Activity passed to inject.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwd2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched and stored, but the two string extras below are read
    // directly from the intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwd2Activity substitute = (ForgetPwd2Activity)target;
    // If the intent lacks a key, getStringExtra returns null and the field stays null.
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.checkCode = substitute.getIntent().getStringExtra("checkCode");
  }
}
