package mall.dorrotor.com.freecourse.books.shelf.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IGlobalService;

/**
 * Looks up the global service provider by its interface, then copies channelCodeMall1 and pageId
 * from the fragment arguments. An absent key keeps the field's current value; a fragment made
 * without arguments keeps both.
 */
public class MicroBookShelfFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MicroBookShelfFragment substitute = (MicroBookShelfFragment)target;
    substitute.globalService = ARouter.getInstance().navigation(IGlobalService.class);
    if (substitute.getArguments() == null) {
      return;
    }
    substitute.channelCodeMall1 = substitute.getArguments().getString("channelCodeMall1", substitute.channelCodeMall1);
    substitute.pageId = substitute.getArguments().getInt("pageId", substitute.pageId);
  }
}
