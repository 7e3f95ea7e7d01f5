/*
 * ARouter injector for OneStepVideoPlayActivity. inject casts the target to that activity and
 * fills videoUrl from the extras of its launch intent.
 */
package com.dorrotor.lib.dist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OneStepVideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OneStepVideoPlayActivity substitute = (OneStepVideoPlayActivity)target;
    // If there are no extras, or no "videoUrl" key, the field keeps the value it already has.
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("videoUrl", substitute.videoUrl);
  }
}
