/*
 * Copies route extras and a service into a ReadAfterDetailActivity when ARouter injects it. A
 * missing extra leaves the field at the value it already holds, so defaults set before injection
 * survive.
 */
package mall.dorrotor.com.readafter.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class ReadAfterDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadAfterDetailActivity substitute = (ReadAfterDetailActivity)target;
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
    // getLongExtra falls back to the current courseId. channelCode is read only when the intent
    // carries an extras bundle; otherwise it is left unchanged.
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.channelCode = substitute.getIntent().getExtras() == null ? substitute.channelCode : substitute.getIntent().getExtras().getString("channelCode", substitute.channelCode);
  }
}
