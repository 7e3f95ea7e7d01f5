/*
 * Router injector for MathLevelSelectActivity. It reads the parcelable "mathSelectBean" extra into
 * the activity's mathSelectBean field.
 */
package com.dorrotor.app.person.math;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;

public class MathLevelSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MathLevelSelectActivity substitute = (MathLevelSelectActivity)target;
    // There is no fallback value here, so a missing extra leaves the field null; the adapter then
    // reports zero rows.
    substitute.mathSelectBean = (MathLevelSelectBean) substitute.getIntent().getParcelableExtra("mathSelectBean");
  }
}
