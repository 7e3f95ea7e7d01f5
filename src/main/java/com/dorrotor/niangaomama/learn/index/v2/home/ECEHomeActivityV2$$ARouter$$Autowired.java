/*
 * Fills the routed fields of ECEHomeActivityV2 from its launching Intent and resolves its
 * online-service dependency through ARouter. Each extra falls back to the field's current value,
 * so a missing key leaves the activity's default in place.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class ECEHomeActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ECEHomeActivityV2 substitute = (ECEHomeActivityV2)target;
    // The extras bundle may be absent, and then fromType keeps whatever value it already had.
    substitute.fromType = substitute.getIntent().getExtras() == null ? substitute.fromType : substitute.getIntent().getExtras().getString("fromType", substitute.fromType);
    // A missing tabIndex or evaluationBabyId key yields the field's existing value as the default.
    substitute.tabIndex = substitute.getIntent().getIntExtra("tabIndex", substitute.tabIndex);
    substitute.evaluationBabyId = substitute.getIntent().getLongExtra("evaluationBabyId", substitute.evaluationBabyId);
    // The service is looked up by interface through ARouter rather than read from the Intent.
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
  }
}
