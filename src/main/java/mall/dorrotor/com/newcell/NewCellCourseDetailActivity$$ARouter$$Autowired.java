/*
 * Fills the activity's courseId, relaId and sourceId from the long extras of the same names in its
 * launching intent, after looking up the serialization service.
 */
package mall.dorrotor.com.newcell;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewCellCourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCellCourseDetailActivity substitute = (NewCellCourseDetailActivity)target;
    // The current field value is the fallback, so a missing extra leaves the field unchanged.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.relaId = substitute.getIntent().getLongExtra("relaId", substitute.relaId);
    substitute.sourceId = substitute.getIntent().getLongExtra("sourceId", substitute.sourceId);
  }
}
