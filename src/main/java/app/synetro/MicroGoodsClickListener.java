/*
 * Callback for a goods action, passing the component bean, the goods bean, the view acted on, and
 * a Runnable named onGoodsExposed for the receiver to run.
 */
package app.synetro;

import android.view.View;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;

public interface MicroGoodsClickListener {
    void onGoodsAction(BaseMicroComponentBean componentBean,
                       MicroGoodsBean goodsBean,
                       View actionView,
                       Runnable onGoodsExposed);
}
