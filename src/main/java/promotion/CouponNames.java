/*
 * Maps coupon type codes 1 to 6 to their display names; any other code, including 0 and negatives,
 * yields an empty string rather than null.
 */
package promotion;

/**
 * 优惠券名称
 */
public class CouponNames {
    public static String couponName(int couponType) {
        String name = "";
        if (couponType == 1) {
            name = "商城优惠券";
        } else if (couponType == 2) {
            name = "课程优惠券";

        } else if (couponType == 3) {
            name = "早教优惠券";
        } else if (couponType == 4) {
            name = "皮皮英语优惠卷";

        } else if (couponType == 5) {
            name = "数学盒子优惠卷";

        } else if (couponType == 6) {
            name = "续费券";
        }
        return name;
    }
}
