/*
 * Fills the routed fields of ECEHomeActivity from its launch intent and looks up the
 * online-service provider through ARouter. Each extra falls back to the field's current value when
 * it is missing. Because of this, running inject again after onNewIntent keeps the earlier values
 * for any keys the new intent lacks.
 */
package com.dorrotor.niangaomama.learn.index;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class ECEHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ECEHomeActivity substitute = (ECEHomeActivity)target;
    substitute.evaluationBabyId = substitute.getIntent().getLongExtra("evaluationBabyId", substitute.evaluationBabyId);
    // getString with a default is reached only when an extras bundle exists; with no extras at
    // all, fromType keeps its previous value.
    substitute.fromType = substitute.getIntent().getExtras() == null ? substitute.fromType : substitute.getIntent().getExtras().getString("fromType", substitute.fromType);
    substitute.tabIndex = substitute.getIntent().getIntExtra("tabIndex", substitute.tabIndex);
    // The provider is looked up by interface, and the activity null-checks onlineService before
    // each use.
    substitute.onlineService = (IOnlineService) ARouter.getInstance().navigation(IOnlineService.class);
  }
}
