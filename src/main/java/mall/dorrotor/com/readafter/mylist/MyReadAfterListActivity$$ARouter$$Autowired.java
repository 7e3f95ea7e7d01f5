/*
 * Run by ARouter's inject call on the activity, this reads the launching Intent and copies its
 * long extra "courseId" into the activity's courseId field.
 */
package mall.dorrotor.com.readafter.mylist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyReadAfterListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyReadAfterListActivity substitute = (MyReadAfterListActivity)target;
    // getLongExtra falls back to the field's current value, so without the extra courseId keeps
    // what it already held, which is 0 unless set earlier.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
  }
}
