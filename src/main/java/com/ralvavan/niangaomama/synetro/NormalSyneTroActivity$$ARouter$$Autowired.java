/*
 * Copies five string extras from the launching intent into the same-named fields of a
 * NormalSyneTroActivity when ARouter injects it. For each field, a missing extras bundle or a
 * missing key leaves the field's current value in place.
 */
package com.ralvavan.niangaomama.synetro;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NormalSyneTroActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a NormalSyneTroActivity. Any other target throws
    // ClassCastException before any field is set.
    NormalSyneTroActivity substitute = (NormalSyneTroActivity)target;
    substitute.pageId = substitute.getIntent().getExtras() == null ? substitute.pageId : substitute.getIntent().getExtras().getString("pageId", substitute.pageId);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.linkDesc = substitute.getIntent().getExtras() == null ? substitute.linkDesc : substitute.getIntent().getExtras().getString("linkDesc", substitute.linkDesc);
    substitute.channelCodeMall = substitute.getIntent().getExtras() == null ? substitute.channelCodeMall : substitute.getIntent().getExtras().getString("channelCodeMall", substitute.channelCodeMall);
    substitute.wholeUrl = substitute.getIntent().getExtras() == null ? substitute.wholeUrl : substitute.getIntent().getExtras().getString("wholeUrl", substitute.wholeUrl);
  }
}
