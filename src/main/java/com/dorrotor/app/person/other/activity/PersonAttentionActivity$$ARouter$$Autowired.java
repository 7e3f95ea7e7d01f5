/*
 * Copies PersonAttentionActivity's userName, userId and titleFixed from the launching intent's
 * extras. Each field keeps its current value whenever the matching extra is absent.
 */
package com.dorrotor.app.person.other.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonAttentionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonAttentionActivity substitute = (PersonAttentionActivity)target;
    // Only the string read needs the explicit null-extras check. getLongExtra and getBooleanExtra
    // already return the given default when no extras exist.
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("userName", substitute.userName);
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
    substitute.titleFixed = substitute.getIntent().getBooleanExtra("titleFixed", substitute.titleFixed);
  }
}
