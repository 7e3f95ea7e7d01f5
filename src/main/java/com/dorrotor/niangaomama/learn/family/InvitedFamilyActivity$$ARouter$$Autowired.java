/*
 * Fills InvitedFamilyActivity's @Autowired field when ARouter.getInstance().inject is called on
 * it. The target is cast to that activity, and wxService is set to whatever IWXService
 * implementation ARouter's navigation returns.
 */
package com.dorrotor.niangaomama.learn.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class InvitedFamilyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitedFamilyActivity substitute = (InvitedFamilyActivity)target;
    substitute.wxService = ARouter.getInstance().navigation(IWXService.class);
  }
}
