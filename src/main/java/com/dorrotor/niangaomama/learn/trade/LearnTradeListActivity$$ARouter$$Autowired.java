/*
 * An ARouter injector for LearnTradeListActivity. inject copies the "tabIndex" int extra from the
 * activity's intent into its tabIndex field.
 */
package com.dorrotor.niangaomama.learn.trade;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearnTradeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearnTradeListActivity substitute = (LearnTradeListActivity)target;
    // The current field value is the default, so when the extra is absent tabIndex keeps 0.
    substitute.tabIndex = substitute.getIntent().getIntExtra("tabIndex", substitute.tabIndex);
  }
}
