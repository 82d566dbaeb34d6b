/*
 * Copies the three Parcelable extras goodList, good and orderStatusBean from the launching intent
 * into the same-named fields of QuotedPriceActivity. The object passed to inject must be that
 * activity, or the cast fails.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.GoodVo;

public class QuotedPriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuotedPriceActivity substitute = (QuotedPriceActivity)target;
    // A missing extra leaves its field null.
    substitute.goodList = substitute.getIntent().getParcelableExtra("goodList");
    substitute.good = substitute.getIntent().getParcelableExtra("good");
    substitute.orderStatusBean = substitute.getIntent().getParcelableExtra("orderStatusBean");
  }
}
