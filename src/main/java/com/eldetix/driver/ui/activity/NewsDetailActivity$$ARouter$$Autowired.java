/*
 * Sets NewsDetailActivity's newsVo from the launching Intent's parcelable extra named newsVo when
 * inject runs. A missing extra leaves the field null.
 */
package com.eldetix.driver.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.network.vo.NewsVo;

public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailActivity substitute = (NewsDetailActivity)target;
    // The extra is cast to NewsVo.ListBean, so a parcelable of another type throws
    // ClassCastException.
    substitute.newsVo = (NewsVo.ListBean) substitute.getIntent().getParcelableExtra("newsVo");
  }
}
