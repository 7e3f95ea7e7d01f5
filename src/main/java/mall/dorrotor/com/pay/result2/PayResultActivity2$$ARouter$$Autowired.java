/*
 * Fills the activity's @Autowired fields from its launching Intent: paymentBean is read as a
 * Serializable extra, and hasNextSettlementUrl as a boolean extra. The boolean's default is the
 * field's current value, so a missing extra leaves it unchanged.
 */
package mall.dorrotor.com.pay.result2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.bean.PayPageTransferVO;

public class PayResultActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity2 substitute = (PayResultActivity2)target;
    substitute.paymentBean = (PayPageTransferVO) substitute.getIntent().getSerializableExtra("paymentBean");
    substitute.hasNextSettlementUrl = substitute.getIntent().getBooleanExtra("hasNextSettlementUrl", substitute.hasNextSettlementUrl);
  }
}
