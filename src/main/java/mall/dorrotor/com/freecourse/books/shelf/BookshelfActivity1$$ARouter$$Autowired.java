/*
 * Runs when the router injects a BookshelfActivity1 and sets its globalService field from the
 * router's provider lookup. No intent extras are read, so the activity's other fields keep their
 * values.
 */
package mall.dorrotor.com.freecourse.books.shelf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;

/**
 * Router injector. It looks up the global service provider by its interface.
 */
public class BookshelfActivity1$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BookshelfActivity1, or this cast throws ClassCastException.
    BookshelfActivity1 substitute = (BookshelfActivity1)target;
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
  }
}
