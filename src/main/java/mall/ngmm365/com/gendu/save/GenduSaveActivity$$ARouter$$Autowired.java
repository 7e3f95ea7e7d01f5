/*
 * Fills a GenduSaveActivity's genduBO field from the serializable "genduBO" extra of the Intent
 * that started it, when ARouter's inject is called with that activity.
 */
package mall.ngmm365.com.gendu.save;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenduSaveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenduSaveActivity substitute = (GenduSaveActivity)target;
    // getSerializableExtra returns null when the extra is absent, which leaves genduBO null.
    substitute.genduBO = (GenduBO) substitute.getIntent().getSerializableExtra("genduBO");
  }
}
