/*
 * Copies the postId and fromType intent extras into an ArticleDetailActivity when ARouter injects
 * it. A field keeps its current value when its extra is missing.
 */
package mall.dorrotor.com.home.post.article.index.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleDetailActivity substitute = (ArticleDetailActivity)target;
    // The current field value is the default for getLongExtra, so an absent extra leaves the field
    // as it was, which is 0 for a new activity.
    substitute.postId = substitute.getIntent().getLongExtra("postId", substitute.postId);
    substitute.fromType = substitute.getIntent().getLongExtra("fromType", substitute.fromType);
  }
}
