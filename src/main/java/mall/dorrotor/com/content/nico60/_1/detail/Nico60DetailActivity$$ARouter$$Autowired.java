/*
 * Fills the relaId and sourceId fields of a Nico60DetailActivity from the long extras of the same
 * names in its launching intent, when ARouter's inject is called with that activity as the target.
 */
package mall.dorrotor.com.content.nico60._1.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Nico60DetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Nico60DetailActivity substitute = (Nico60DetailActivity)target;
    // The field's current value is the fallback, so a missing extra leaves the field unchanged,
    // which is 0 for a freshly created activity.
    substitute.relaId = substitute.getIntent().getLongExtra("relaId", substitute.relaId);
    substitute.sourceId = substitute.getIntent().getLongExtra("sourceId", substitute.sourceId);
  }
}
