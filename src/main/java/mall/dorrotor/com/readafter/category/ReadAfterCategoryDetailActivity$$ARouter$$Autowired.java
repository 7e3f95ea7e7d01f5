/*
 * Copies route parameters from the launching Intent into a ReadAfterCategoryDetailActivity's
 * fields and fetches its online-service provider from ARouter. Each field keeps its current value
 * when the matching extra is absent.
 */
package mall.dorrotor.com.readafter.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class ReadAfterCategoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadAfterCategoryDetailActivity substitute = (ReadAfterCategoryDetailActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    // String extras are read from the extras Bundle only when getExtras() is non-null. Long extras
    // come straight from the Intent, with the field as the default.
    substitute.backKey = substitute.getIntent().getExtras() == null ? substitute.backKey : substitute.getIntent().getExtras().getString("backKey", substitute.backKey);
    substitute.onlineService = (IOnlineService) ARouter.getInstance().navigation(IOnlineService.class);
    substitute.channelCode = substitute.getIntent().getExtras() == null ? substitute.channelCode : substitute.getIntent().getExtras().getString("channelCode", substitute.channelCode);
  }
}
