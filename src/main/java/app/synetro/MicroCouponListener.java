/*
 * Callback invoked with the coupon bean when a coupon is clicked.
 */
package app.synetro;

import com.dorrotor.base_lib.synetro.MicroCouponBean;

public interface MicroCouponListener {
    void onCouponClick(MicroCouponBean microCouponBean);
}
