/*
 * Runs when ARouter injects into a GenDuScoreActivity. It casts the target and fills its genduBO
 * field from the launching intent's "genduBO" serializable extra, and also looks up the
 * SerializationService.
 */
package mall.dorrotor.com.gendu.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenDuScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenDuScoreActivity substitute = (GenDuScoreActivity)target;
    substitute.genduBO = (GenduBO)substitute.getIntent().getSerializableExtra("genduBO");
  }
}
