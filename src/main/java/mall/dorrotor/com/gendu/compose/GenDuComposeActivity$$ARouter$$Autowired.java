/*
 * ARouter's injector for the compose screen: inject casts the target and fills its genduBO field
 * from the intent's Serializable extra "genduBO", which leaves the field null when that extra is
 * absent.
 */
package mall.dorrotor.com.gendu.compose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenDuComposeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenDuComposeActivity substitute = (GenDuComposeActivity)target;
    substitute.genduBO = (GenduBO)substitute.getIntent().getSerializableExtra("genduBO");
  }
}
