/*
 * Fills the injectable fields of a KnowledgeFrameworkActivity. inject casts the target and gets
 * the online service and a serialization service through ARouter. It then reads the int extra
 * "directPosition" from the launch intent, and keeps the field's current value when that extra is
 * absent.
 */
package mall.dorrotor.com.content.detail.common.framework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IOnlineService;

public class KnowledgeFrameworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KnowledgeFrameworkActivity substitute = (KnowledgeFrameworkActivity)target;
    substitute.onlineService = ARouter.getInstance().navigation(IOnlineService.class);
    substitute.directPosition = substitute.getIntent().getIntExtra("directPosition", substitute.directPosition);
  }
}
