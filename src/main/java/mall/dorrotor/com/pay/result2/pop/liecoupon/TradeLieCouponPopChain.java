/*
 * Acts as one step in a popup chain: it shows the trade coupon dialog when the result is present
 * and valid, and otherwise passes control to the next step.
 */
package mall.dorrotor.com.pay.result2.pop.liecoupon;

import android.app.Activity;

import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.ralvavan.niangaomama.pop.AbstractPopChain;

public class TradeLieCouponPopChain extends AbstractPopChain {

    private final Activity activity;
    private final CouponQueryByTradeRes res;

    public TradeLieCouponPopChain(Activity activity, CouponQueryByTradeRes res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void checkPop() {
        // When the dialog is shown, executeNext is not called in this method, so the chain goes no
        // further from here.
        if (res != null && res.isValid()) {
            TradeLieCouponDialog dialog = new TradeLieCouponDialog(activity, res);
            dialog.show();
        } else {
            executeNext();
        }
    }
}
