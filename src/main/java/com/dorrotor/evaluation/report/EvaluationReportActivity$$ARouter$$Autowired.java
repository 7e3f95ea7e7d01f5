/*
 * Fills EvaluationReportActivity's injectable field from the Intent that launched it, when
 * ARouter's inject is called with that activity as the target.
 */
package com.dorrotor.evaluation.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluationReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluationReportActivity substitute = (EvaluationReportActivity)target;
    // The field's current value is the default, so a missing "reportId" extra leaves reportId
    // unchanged, which is 0 unless it was set earlier.
    substitute.reportId = substitute.getIntent().getLongExtra("reportId", substitute.reportId);
  }
}
