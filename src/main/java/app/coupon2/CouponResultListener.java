/*
 * Single-method listener that receives a coupon value and its unit as two separate strings.
 */
package app.coupon2;

public interface CouponResultListener {

    void onCouponResult(String couponsValue, String couponsUnit);
}
