/*
 * Copies the groupBuyId and channelCode extras from the target activity's intent into its fields.
 * Each field keeps its current value when the extra is missing, and channelCode also keeps it when
 * the intent has no extras bundle.
 */
package mall.dorrotor.com.content.detail.group.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupBuyInfoActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupBuyInfoActivity substitute = (GroupBuyInfoActivity) target;
    substitute.groupBuyId = substitute.getIntent().getLongExtra("groupBuyId", substitute.groupBuyId);
    substitute.channelCode = substitute.getIntent().getExtras() == null ? substitute.channelCode : substitute.getIntent().getExtras().getString("channelCode", substitute.channelCode);
  }
}
