/*
 * Copies route extras from a SearchInitialActivity's intent into its fromType and searchSource
 * fields, keeping each field's current value when the extra is absent.
 */
package com.dorrotor.niangaomama.search.initial;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchInitialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchInitialActivity substitute = (SearchInitialActivity)target;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
    // getExtras() is checked for null first because reading the string needs the Bundle, while
    // getIntExtra already falls back to its default.
    substitute.searchSource = substitute.getIntent().getExtras() == null ? substitute.searchSource : substitute.getIntent().getExtras().getString("searchSource", substitute.searchSource);
  }
}
