/*
 * Fills two fields of LiveShareCoverActivity. The IWXService is taken from the "/library/wx"
 * route, and the poster parameters come from the launching intent's "sharePosterParams"
 * serializable extra.
 */
package com.ralvavan.live.play.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.service.wx.IWXService;

public class LiveShareCoverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveShareCoverActivity substitute = (LiveShareCoverActivity)target;
    substitute.wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
    // This is null when the intent has no such extra, and the activity then skips building the
    // poster.
    substitute.sharePosterParams = (SharePosterParams) substitute.getIntent().getSerializableExtra("sharePosterParams");
  }
}
