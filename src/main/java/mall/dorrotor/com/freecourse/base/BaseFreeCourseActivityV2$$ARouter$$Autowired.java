/*
 * Filled the activity's fields when ARouter.getInstance().inject(this) ran in
 * BaseFreeCourseActivityV2.onCreate. It resolved globalService by interface through ARouter
 * navigation.
 */
package mall.dorrotor.com.freecourse.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;

public class BaseFreeCourseActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a BaseFreeCourseActivityV2 fails this cast with a ClassCastException.
    BaseFreeCourseActivityV2 substitute = (BaseFreeCourseActivityV2)target;
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
  }
}
