/*
 * Copies the Serializable intent extra keyed "genduBO" into GenduPlayingActivity.genduBO. ARouter
 * runs this injection when onCreate calls ARouter.inject, before anything reads genduBO.
 */
package mall.dorrotor.com.gendu.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import mall.dorrotor.com.gendu.GenduBO;

public class GenduPlayingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GenduPlayingActivity substitute = (GenduPlayingActivity)target;
    substitute.genduBO = (mall.dorrotor.com.gendu.GenduBO) substitute.getIntent().getSerializableExtra("genduBO");
  }
}
