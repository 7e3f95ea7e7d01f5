/*
 * Copies the launching intent's extras into MathLearnActivity's routed fields. Each field keeps
 * its current value when its key is missing. inject casts target to MathLearnActivity, so any
 * other object fails with ClassCastException.
 */
package com.dorrotor.niangaomama.math.learn;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MathLearnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MathLearnActivity substitute = (MathLearnActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.relaId = substitute.getIntent().getLongExtra("relaId", substitute.relaId);
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.bgPosition = substitute.getIntent().getIntExtra("bgPosition", substitute.bgPosition);
    substitute.levelPosition = substitute.getIntent().getIntExtra("levelPosition", substitute.levelPosition);
    // The string is read through the extras Bundle, which can be null, so a missing Bundle keeps
    // the current categoryName. The getLongExtra and getIntExtra calls above already fall back to
    // the given default.
    substitute.categoryName = substitute.getIntent().getExtras() == null ? substitute.categoryName : substitute.getIntent().getExtras().getString("categoryName", substitute.categoryName);
  }
}
