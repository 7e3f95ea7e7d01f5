/*
 * Sets the fragment's injected field: inject looks up the serialization service and the global
 * service through the ARouter singleton, keeps the first in a field and assigns the second to the
 * target's globalService.
 */
package mall.dorrotor.com.freecourse.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;

public class BaseFreeCourseFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target is cast to BaseFreeCourseFragment, so passing any other object throws
    // ClassCastException.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseFreeCourseFragment substitute = (BaseFreeCourseFragment)target;
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
  }
}
