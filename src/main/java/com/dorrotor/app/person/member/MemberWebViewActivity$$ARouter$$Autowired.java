/*
 * Copies the url, finishOpenPerson and from extras of the launching Intent into a
 * MemberWebViewActivity. Each field keeps its current value when the extra or the extras bundle is
 * absent. The activity calls it through ARouter's inject at the start of onCreate.
 */
package com.dorrotor.app.person.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberWebViewActivity substitute = (MemberWebViewActivity)target;
    // The explicit null check on extras is needed because getString is called on the Bundle, while
    // getBooleanExtra below falls back to its default by itself.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.finishOpenPerson = substitute.getIntent().getBooleanExtra("finishOpenPerson", substitute.finishOpenPerson);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString("from", substitute.from);
  }
}
