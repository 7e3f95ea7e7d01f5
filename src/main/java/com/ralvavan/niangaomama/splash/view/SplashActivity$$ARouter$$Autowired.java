/*
 * Fills the @Autowired fields of a SplashActivity: inject casts the target and assigns
 * globalService from ARouter's lookup of the IGlobalService provider, after first storing a
 * looked-up SerializationService in its own field.
 */
package com.ralvavan.niangaomama.splash.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
  }
}
