/*
 * Copies the isMainHomeChild flag from a HomeMallFragment's argument bundle into that fragment
 * when ARouter injects it, after fetching the serialization service from ARouter.
 */
package mall.dorrotor.com.mall.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeMallFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeMallFragment substitute = (HomeMallFragment)target;
        // The field's current value is the default, so an absent key leaves it unchanged;
        // getArguments must not return null here.
        substitute.isMainHomeChild = substitute.getArguments().getBoolean("isMainHomeChild", substitute.isMainHomeChild);
    }
}
