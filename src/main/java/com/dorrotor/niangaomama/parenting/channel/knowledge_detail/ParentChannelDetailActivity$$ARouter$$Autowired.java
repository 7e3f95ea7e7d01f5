/*
 * Fills the nodeId field of a ParentChannelDetailActivity from the launching intent's "nodeId"
 * long extra when ARouter injects it, and keeps the field's current value when that extra is
 * absent.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParentChannelDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParentChannelDetailActivity substitute = (ParentChannelDetailActivity)target;
    substitute.nodeId = substitute.getIntent().getLongExtra("nodeId", substitute.nodeId);
  }
}
