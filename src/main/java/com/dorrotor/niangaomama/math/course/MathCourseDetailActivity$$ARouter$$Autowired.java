/*
 * Copies route extras into a MathCourseDetailActivity and resolves its two service fields through
 * ARouter when that activity asks ARouter to inject it. Each extra falls back to the field's
 * current value, so a missing key leaves the field unchanged.
 */
package com.dorrotor.niangaomama.math.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.IOnlineService;

public class MathCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MathCourseDetailActivity substitute = (MathCourseDetailActivity)target;
    // getLongExtra needs no extras check because it returns the default when the bundle or key is
    // absent. The two string reads below guard getExtras() against null themselves.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.channelCode = substitute.getIntent().getExtras() == null ? substitute.channelCode : substitute.getIntent().getExtras().getString("channelCode", substitute.channelCode);
    substitute.experienceType = substitute.getIntent().getExtras() == null ? substitute.experienceType : substitute.getIntent().getExtras().getString("experienceType", substitute.experienceType);
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
  }
}
