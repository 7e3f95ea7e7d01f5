/*
 * Copies the launch Intent's extras into the @Autowired fields of KnowledgeFeedbackActivity when
 * ARouter injects into it.
 */
package com.dorrotor.base_lib.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KnowledgeFeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KnowledgeFeedbackActivity substitute = (KnowledgeFeedbackActivity)target;
    // Each getter falls back to the field's current value, so a missing extra leaves serverId,
    // serverType or bizType unchanged.
    substitute.serverId = substitute.getIntent().getLongExtra("serverId", substitute.serverId);
    substitute.serverType = substitute.getIntent().getIntExtra("serverType", substitute.serverType);
    substitute.bizType = substitute.getIntent().getIntExtra("bizType", substitute.bizType);
    // The title is read from the extras Bundle, which can be null; in that case the current title
    // is kept.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
