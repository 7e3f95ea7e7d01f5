/*
 * Copies the categoryId long extra from the activity's launch intent into its field when ARouter
 * injection runs. If the extra is absent, the field keeps its current value.
 */
package mall.dorrotor.com.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollegeCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollegeCategoryActivity substitute = (CollegeCategoryActivity)target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
  }
}
