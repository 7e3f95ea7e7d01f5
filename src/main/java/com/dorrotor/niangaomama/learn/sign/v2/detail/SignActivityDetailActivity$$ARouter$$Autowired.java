/*
 * Fills the @Autowired fields of SignActivityDetailActivity. isOwner and subscriptionId are read
 * from the launching intent's extras, and IOnlineService is looked up through ARouter.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class SignActivityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignActivityDetailActivity substitute = (SignActivityDetailActivity)target;
    // Passing the current field value as the default keeps the field's initial value when the
    // extra is absent, for example false or 0.
    substitute.isOwner = substitute.getIntent().getBooleanExtra("isOwner", substitute.isOwner);
    substitute.subscriptionId = substitute.getIntent().getLongExtra("subscriptionId", substitute.subscriptionId);
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
  }
}
