/*
 * Runs when ARouter injects into a TopicDetailActivity: it casts the target and copies the
 * intent's "topicId" long extra into topicId, keeping the field's current value when the extra is
 * absent.
 */
package mall.dorrotor.com.home.topic.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    substitute.topicId = substitute.getIntent().getLongExtra("topicId", substitute.topicId);
  }
}
