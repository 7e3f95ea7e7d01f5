/*
 * Called through ARouter.inject during DorveNixActivity.onCreate. Each extra is read with the
 * field's current value as the default, so a missing key leaves the field unchanged. The String
 * read checks the extras bundle for null first, because getString is called on the bundle itself.
 */
package com.dorrotor.niangaomama.learn.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

/**
 * Fills DorveNixActivity's route arguments and WeChat service from the launching intent and
 * ARouter.
 */
public class DorveNixActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DorveNixActivity substitute = (DorveNixActivity)target;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
    substitute.relationName = substitute.getIntent().getExtras() == null ? substitute.relationName : substitute.getIntent().getExtras().getString("relationName", substitute.relationName);
    substitute.relationId = substitute.getIntent().getLongExtra("relationId", substitute.relationId);
    // The service is looked up by the same path named in the field's @Autowired annotation.
    substitute.wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
  }
}
