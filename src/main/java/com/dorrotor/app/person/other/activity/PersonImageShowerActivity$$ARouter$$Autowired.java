/*
 * Fills the activity's imageUrl and userId fields from its launching Intent extras when ARouter
 * injection runs, and userId keeps the field's current value when the "userId" extra is absent.
 */
package com.dorrotor.app.person.other.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonImageShowerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonImageShowerActivity substitute = (PersonImageShowerActivity)target;
    substitute.imageUrl = substitute.getIntent().getStringExtra("imageUrl");
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
  }
}
