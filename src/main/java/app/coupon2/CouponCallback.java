/*
 * Single-method callback that hands a loaded KnowledgeCouponsBean to its receiver.
 */
package app.coupon2;

import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;

public interface CouponCallback {

    void onCoupon(KnowledgeCouponsBean couponsBean);
}
