/*
 * Fills the @Autowired fields of a FissionPosterActivity from its launching Intent and from
 * ARouter services. It runs when the activity calls ARouter.inject.
 */
package mall.dorrotor.com.content.poster;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class FissionPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FissionPosterActivity substitute = (FissionPosterActivity)target;
    // userFission is read as a Parcelable extra; if the key is absent, the field becomes null.
    substitute.userFission = substitute.getIntent().getParcelableExtra("userFission");
    // If the Intent has no extras, or a key is missing, fissionName and fissionId keep their
    // current values.
    substitute.fissionName = substitute.getIntent().getExtras() == null ? substitute.fissionName : substitute.getIntent().getExtras().getString("fissionName", substitute.fissionName);
    substitute.fissionId = substitute.getIntent().getExtras() == null ? substitute.fissionId : substitute.getIntent().getExtras().getString("fissionId", substitute.fissionId);
    // A missing hideTimeline extra leaves the existing value, false by default.
    substitute.hideTimeline = substitute.getIntent().getBooleanExtra("hideTimeline", substitute.hideTimeline);
    substitute.wxService = (IWXService) ARouter.getInstance().navigation(IWXService.class);
  }
}
