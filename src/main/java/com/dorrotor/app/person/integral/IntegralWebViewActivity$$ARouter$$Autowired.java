/*
 * Router injector for IntegralWebViewActivity. When injected, it copies the "url" intent extra
 * into the activity's url field.
 */
package com.dorrotor.app.person.integral;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralWebViewActivity substitute = (IntegralWebViewActivity)target;
    // If there are no extras or no "url" key, the field keeps its current value instead of
    // becoming null.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
  }
}
