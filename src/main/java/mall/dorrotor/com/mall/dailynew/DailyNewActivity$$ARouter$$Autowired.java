package mall.dorrotor.com.mall.dailynew;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Router injector. It copies the "dailyNewItemId" and "channelCodeMall" extras into the activity
 * and keeps the current field values when they are absent.
 */
public class DailyNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DailyNewActivity substitute = (DailyNewActivity)target;
    substitute.dailyNewItemId = substitute.getIntent().getLongExtra("dailyNewItemId", substitute.dailyNewItemId);
    substitute.channelCodeMall = substitute.getIntent().getExtras() == null ? substitute.channelCodeMall : substitute.getIntent().getExtras().getString("channelCodeMall", substitute.channelCodeMall);
  }
}
