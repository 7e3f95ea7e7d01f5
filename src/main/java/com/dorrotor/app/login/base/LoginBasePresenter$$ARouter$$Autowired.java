/*
 * Fills a LoginBasePresenter's push, WeChat and app service fields by looking each service
 * interface up through the ARouter instance. The target passed to inject must be a
 * LoginBasePresenter, or the cast fails.
 */
package com.dorrotor.app.login.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.service.wx.IWXService;

public class LoginBasePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Each field is overwritten with a fresh lookup, replacing whatever the presenter's
    // constructor already resolved.
    LoginBasePresenter substitute = (LoginBasePresenter)target;
    substitute.wxService = ARouter.getInstance().navigation(IWXService.class);
    substitute.pushService = ARouter.getInstance().navigation(IPushService.class);
    substitute.appService = ARouter.getInstance().navigation(IAppService.class);
  }
}
