/*
 * Runs when the router injects a PayCashierPresenter and sets its payService field from the
 * router's provider lookup by interface. No other field of the presenter is touched.
 */
package mall.dorrotor.com.pay.cashier;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IPayService;

/**
 * Router injector. It looks up the pay service provider by its interface.
 */
public class PayCashierPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PayCashierPresenter, or this cast throws ClassCastException.
    PayCashierPresenter substitute = (PayCashierPresenter)target;
    substitute.payService = ARouter.getInstance().navigation(IPayService.class);
  }
}
