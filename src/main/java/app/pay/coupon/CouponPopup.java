/*
 * Link in a popup chain: it shows the coupon dialog when the response is present and valid, and
 * otherwise passes control to the next popup.
 */
package app.pay.coupon;

import android.app.Activity;

import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.ralvavan.niangaomama.pop.PopChain;

public class CouponPopup extends PopChain {

    public final CouponQueryByTradeRes couponRes;
    public final Activity activity;

    public CouponPopup(Activity activity,CouponQueryByTradeRes couponRes) {
        this.activity = activity;
        this.couponRes = couponRes;
    }


    @Override
    public void process() {
        // When the dialog is shown, passToNext is not called here, so the chain stops at this
        // popup.
        if (couponRes == null || !couponRes.isValid()) {
            passToNext();
            return;
        }
        CouponDialog couponDialog = new CouponDialog(activity,couponRes);
        couponDialog.show();
    }
}
