/*
 * Fills the two payee fields of an AddPayee2Activity from the intent that started it. inject casts
 * the target and reads the Parcelable extras "addPayeeVo" and "payeeVo". A field stays null when
 * its extra is absent.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.PayeeVo;

public class AddPayee2Activity$$ARouter$$Autowired implements ISyringe  {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPayee2Activity substitute = (AddPayee2Activity)target;
    substitute.addPayeeVo = substitute.getIntent().getParcelableExtra("addPayeeVo");
    substitute.payeeVo = substitute.getIntent().getParcelableExtra("payeeVo");
  }
}
