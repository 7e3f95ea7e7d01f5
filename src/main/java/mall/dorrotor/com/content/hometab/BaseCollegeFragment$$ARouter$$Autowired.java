/*
 * Fills BaseCollegeFragment's isMainHomeChild from its argument bundle. ARouter's inject call in
 * the fragment's onCreate reaches this class by its name.
 */
package mall.dorrotor.com.content.hometab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseCollegeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseCollegeFragment substitute = (BaseCollegeFragment)target;
    // The current field value is the fallback, so a missing key keeps the field's initial false.
    substitute.isMainHomeChild = substitute.getArguments().getBoolean("isMainHomeChild", substitute.isMainHomeChild);
  }
}
