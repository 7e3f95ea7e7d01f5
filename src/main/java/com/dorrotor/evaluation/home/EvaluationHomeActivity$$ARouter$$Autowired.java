/*
 * When ARouter injects into EvaluationHomeActivity, fills its babyId from the launching intent's
 * "babyId" extra.
 */
package com.dorrotor.evaluation.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluationHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluationHomeActivity substitute = (EvaluationHomeActivity)target;
    // The current field value is the fallback, so a missing extra leaves babyId unchanged (0
    // unless set earlier).
    substitute.babyId = substitute.getIntent().getLongExtra("babyId", substitute.babyId);
  }
}
