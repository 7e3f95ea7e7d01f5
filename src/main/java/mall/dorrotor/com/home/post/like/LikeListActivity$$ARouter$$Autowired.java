/*
 * Copies the "postId" and "postType" intent extras into a LikeListActivity when ARouter injects
 * it.
 */
package mall.dorrotor.com.home.post.like;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LikeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LikeListActivity substitute = (LikeListActivity)target;
    // The field's own value is the default, so a missing extra leaves postId as it was, for
    // example zero on a fresh activity.
    substitute.postId = substitute.getIntent().getLongExtra("postId", substitute.postId);
    substitute.postType = substitute.getIntent().getIntExtra("postType", substitute.postType);
  }
}
