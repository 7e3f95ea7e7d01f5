/*
 * Copies the launching Intent's "fromType" int extra into the RecommendFollowActivity passed to
 * inject, keeping its current value when the extra is absent, after fetching ARouter's
 * SerializationService.
 */
package com.ralvavan.niangaomama.recommend.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendFollowActivity substitute = (RecommendFollowActivity)target;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
