/*
 * Injects the launch arguments for GenduScoreActivity. ARouter calls inject with the activity, and
 * genduBO is read from the launching intent's serializable extra.
 */
package mall.ngmm365.com.gendu.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenduScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenduScoreActivity substitute = (GenduScoreActivity)target;
    // The key must match the one the launching page passes. If the extra is missing, genduBO is
    // left null.
    substitute.genduBO = (GenduBO)substitute.getIntent().getSerializableExtra("genduBO");
  }
}
