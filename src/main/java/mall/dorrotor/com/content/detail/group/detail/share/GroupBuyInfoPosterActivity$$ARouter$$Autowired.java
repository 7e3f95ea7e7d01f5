/*
 * Copies route parameters from the launching Intent into a GroupBuyInfoPosterActivity and fills
 * its WeChat service field through the ARouter service lookup. The activity must call this before
 * it reads any of those fields. A missing key leaves the field at its current value, so field
 * initialisers act as defaults.
 */
package mall.dorrotor.com.content.detail.group.detail.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class GroupBuyInfoPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is looked up on every inject call, before the target is touched.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyInfoPosterActivity substitute = (GroupBuyInfoPosterActivity)target;
    substitute.wxService = ARouter.getInstance().navigation(IWXService.class);
    // String extras need the Bundle itself, so a null Bundle keeps the old value instead of
    // failing on getString.
    substitute.groupBuyUrl = substitute.getIntent().getExtras() == null ? substitute.groupBuyUrl : substitute.getIntent().getExtras().getString("groupBuyUrl", substitute.groupBuyUrl);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("imageUrl", substitute.imageUrl);
    // Primitive extras go through the Intent getters, which already fall back to the given default
    // when extras are absent.
    substitute.inviteNum = substitute.getIntent().getIntExtra("inviteNum", substitute.inviteNum);
    substitute.price = substitute.getIntent().getLongExtra("price", substitute.price);
    substitute.groupBuyId = substitute.getIntent().getLongExtra("groupBuyId", substitute.groupBuyId);
    substitute.courseName = substitute.getIntent().getExtras() == null ? substitute.courseName : substitute.getIntent().getExtras().getString("courseName", substitute.courseName);
  }
}
