/*
 * ARouter injector for PersonMeMicroFragment: it reads isMainHomeChild from the fragment's
 * arguments and keeps the field's current value as the fallback when the key is absent.
 */
package com.dorrotor.app.person.memicro;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonMeMicroFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonMeMicroFragment substitute = (PersonMeMicroFragment)target;
    // getArguments() is dereferenced directly, so the fragment must have an arguments bundle when
    // inject runs.
    substitute.isMainHomeChild = substitute.getArguments().getBoolean("isMainHomeChild", substitute.isMainHomeChild);
  }
}
