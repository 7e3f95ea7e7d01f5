package goodscategory;

import android.view.View;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;

/**
 * What the category goods list asks of its page: a buy/cart action on a goods item, and a reload
 * after a failed load.
 */
public interface GoodsCategoryListener {
    void onGoodsAction(BaseMicroComponentBean pageBean, MicroGoodsBean bean, View view, Runnable onShoppingCartRefresh);

    void onRetry();
}
