/*
 * Copies the courseId, categoryId and autoPlay extras from the activity's launch intent into its
 * fields. Each field's current value is passed as the default, so a missing extra leaves that
 * field unchanged. The target must be a BookDetailActivity2, or the cast throws.
 */
package mall.dorrotor.com.freecourse.books.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookDetailActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookDetailActivity2 substitute = (BookDetailActivity2)target;
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.autoPlay = substitute.getIntent().getBooleanExtra("autoPlay", substitute.autoPlay);
  }
}
