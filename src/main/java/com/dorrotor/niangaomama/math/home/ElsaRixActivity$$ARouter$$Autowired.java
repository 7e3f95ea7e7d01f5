/*
 * Copies the courseId and courseNodeId intent extras into an ElsaRixActivity when ARouter injects
 * it; a missing extra leaves that field at its current value.
 */
package com.dorrotor.niangaomama.math.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElsaRixActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is an ElsaRixActivity, so any other object throws
    // ClassCastException here.
    ElsaRixActivity substitute = (ElsaRixActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.courseNodeId = substitute.getIntent().getLongExtra("courseNodeId", substitute.courseNodeId);
  }
}
