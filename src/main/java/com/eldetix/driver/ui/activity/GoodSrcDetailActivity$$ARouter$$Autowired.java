/*
 * Copies the extras of the launching Intent onto a GoodSrcDetailActivity: the "goodList"
 * parcelable goes into goodList, and the "biddingFlag" int goes into biddingFlag.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.GoodVo;

public class GoodSrcDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodSrcDetailActivity substitute = (GoodSrcDetailActivity)target;
    substitute.goodList = (GoodVo.ListBean) substitute.getIntent().getParcelableExtra("goodList");
    // The field's current value is the default, so biddingFlag keeps its existing value (0 for an
    // unset int) when the Intent has no "biddingFlag" extra.
    substitute.biddingFlag = substitute.getIntent().getIntExtra("biddingFlag", substitute.biddingFlag);
  }
}
