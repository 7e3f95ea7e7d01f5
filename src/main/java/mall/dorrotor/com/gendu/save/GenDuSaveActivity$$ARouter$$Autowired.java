/*
 * Fills GenDuSaveActivity's genduBO field: inject casts the target and reads the serializable
 * intent extra keyed genduBO.
 */
package mall.dorrotor.com.gendu.save;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenDuSaveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenDuSaveActivity substitute = (GenDuSaveActivity)target;
    // When the launching intent carries no genduBO extra, getSerializableExtra returns null and
    // the field is left null.
    substitute.genduBO = (GenduBO) substitute.getIntent().getSerializableExtra("genduBO");
  }
}
