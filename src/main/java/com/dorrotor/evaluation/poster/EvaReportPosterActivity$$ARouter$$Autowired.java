/*
 * Fills the @Autowired wxService field of EvaReportPosterActivity by looking up IWXService through
 * ARouter's service registry.
 */
package com.dorrotor.evaluation.poster;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class EvaReportPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaReportPosterActivity substitute = (EvaReportPosterActivity)target;
    // Runs when the activity calls ARouter.inject(this) in onCreate, so wxService is set right
    // after super.onCreate returns.
    substitute.wxService = ARouter.getInstance().navigation(IWXService.class);
  }
}
