/*
 * Fills PersonSettingActivity's @Autowired service fields when ARouter injection runs on it,
 * looking up each service by its interface through ARouter navigation.
 */
package com.dorrotor.app.person.other.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.IPushService;

public class PersonSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PersonSettingActivity, otherwise the cast throws ClassCastException.
    PersonSettingActivity substitute = (PersonSettingActivity)target;
    // These lookups can leave a field null; the activity checks both fields for null before
    // calling them.
    substitute.pushService = ARouter.getInstance().navigation(IPushService.class);
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
  }
}
