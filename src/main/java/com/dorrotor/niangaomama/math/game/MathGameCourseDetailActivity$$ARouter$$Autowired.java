/*
 * Fills MathGameCourseDetailActivity's routed fields. It looks up the IOnlineService and
 * IGlobalService implementations through ARouter, then reads courseId and channelCode from the
 * launching Intent.
 */
package com.dorrotor.niangaomama.math.game;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;

public class MathGameCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MathGameCourseDetailActivity substitute = (MathGameCourseDetailActivity)target;
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
    // getLongExtra falls back to the field's current value when the extra is missing. getExtras()
    // can return null, so the next line checks it before reading channelCode.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.channelCode = substitute.getIntent().getExtras() == null ? substitute.channelCode : substitute.getIntent().getExtras().getString("channelCode", substitute.channelCode);
  }

}
