/*
 * Copies the routing extras isBuy, courseId and courseNodeId from the activity's launch intent
 * into its matching fields when ARouter injection runs.
 */
package com.dorrotor.niangaomama.math.loading;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MathLoadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MathLoadingActivity substitute = (MathLoadingActivity)target;
    // A missing key keeps the field's current value, false or 0 by default, because that value is
    // passed as the fallback.
    substitute.isBuy = substitute.getIntent().getBooleanExtra("isBuy", substitute.isBuy);
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.courseNodeId = substitute.getIntent().getLongExtra("courseNodeId", substitute.courseNodeId);
  }
}
