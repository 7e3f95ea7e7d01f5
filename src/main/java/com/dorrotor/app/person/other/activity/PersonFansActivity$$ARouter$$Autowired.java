/*
 * Copies routed extras into a PersonFansActivity through ARouter's inject call: userName from the
 * extras bundle and userId as a long, and each keeps the field's current value when its extra is
 * absent.
 */
package com.dorrotor.app.person.other.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonFansActivity substitute = (PersonFansActivity)target;
    substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("userName", substitute.userName);
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
  }
}
