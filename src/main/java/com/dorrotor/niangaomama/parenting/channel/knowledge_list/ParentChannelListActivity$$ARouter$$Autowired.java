/*
 * Fills the two @Autowired fields of ParentChannelListActivity from the launch intent extras
 * "categoryId" and "secondCategoryIndex". The field's current value is the default for each extra,
 * so a missing extra leaves that field as it was.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParentChannelListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParentChannelListActivity substitute = (ParentChannelListActivity)target;
    // Must run before the activity reads categoryId, since the category request uses it.
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.secondCategoryIndex = substitute.getIntent().getIntExtra("secondCategoryIndex", substitute.secondCategoryIndex);
  }
}
