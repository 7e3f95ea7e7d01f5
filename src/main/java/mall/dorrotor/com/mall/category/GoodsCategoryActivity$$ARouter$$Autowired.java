package mall.dorrotor.com.mall.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Router injector. It copies the two selected category ids from the extras and keeps the current
 * values when they are absent.
 */
public class GoodsCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsCategoryActivity substitute = (GoodsCategoryActivity)target;
    substitute.firstCategorySelectId = substitute.getIntent().getLongExtra("firstCategorySelectId", substitute.firstCategorySelectId);
    substitute.secondCategorySelectId = substitute.getIntent().getLongExtra("secondCategorySelectId", substitute.secondCategorySelectId);
  }
}
