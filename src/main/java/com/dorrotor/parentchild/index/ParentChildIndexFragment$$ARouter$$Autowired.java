/*
 * ARouter calls inject when it injects the fragment. inject reads the boolean "isMainHomeChild"
 * from the fragment's arguments and keeps the field's current value, false, when the key is
 * absent.
 */
package com.dorrotor.parentchild.index;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParentChildIndexFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    ParentChildIndexFragment substitute = (ParentChildIndexFragment)target;

    substitute.isMainHomeChild = substitute.getArguments().getBoolean("isMainHomeChild", substitute.isMainHomeChild);
  }
}
