/*
 * Fills BaseApplication's four @Autowired service fields by asking ARouter for each interface.
 * BaseApplication triggers it through ARouter.getInstance().inject(this) in both of its init
 * paths, and it null-checks each service before use.
 */
package com.dorrotor.base_lib.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.IPushService;

/**
 * Generated of Autowired , never to modify it
 */
public class BaseApplication$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BaseApplication; any other object makes this cast throw.
    BaseApplication substitute = (BaseApplication) target;
    substitute.pushService = ARouter.getInstance().navigation(IPushService.class);
    substitute.appService = ARouter.getInstance().navigation(IAppService.class);
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
    substitute.ngmmPlayerService = ARouter.getInstance().navigation(INgmmPlayerService.class);
  }
}
