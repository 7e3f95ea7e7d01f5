/*
 * Copies the boolean "changeAccount" extra from the launching intent into the activity's field,
 * and keeps the field's current value when the extra is absent; the serialization service is
 * looked up first but not used for this boolean.
 */
package com.ralvavan.niangaomama.person;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonInfoInitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonInfoInitActivity substitute = (PersonInfoInitActivity)target;
    substitute.changeAccount = substitute.getIntent().getBooleanExtra("changeAccount", substitute.changeAccount);
  }
}
