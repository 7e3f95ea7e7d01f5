/*
 * Fills FreeKnowledgeDetailActivity's routed fields from its launching intent when ARouter injects
 * it. pointPage keeps its current value if the extra is missing. freeKnowledgeDetailParams is read
 * as a Serializable extra, which gives null when absent.
 */
package mall.dorrotor.com.freecourse.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;

public class FreeKnowledgeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeKnowledgeDetailActivity substitute = (FreeKnowledgeDetailActivity)target;
    substitute.pointPage = substitute.getIntent().getIntExtra("pointPage", substitute.pointPage);
    // The cast throws ClassCastException if the extra holds a different Serializable type.
    substitute.freeKnowledgeDetailParams = (FreeKnowledgeDetailParams) substitute.getIntent().getSerializableExtra("freeKnowledgeDetailParams");
  }
}
