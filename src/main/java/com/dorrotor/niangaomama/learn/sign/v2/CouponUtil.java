/*
 * Maps a coupon's numeric group type to a display label, either straight from the number or from a
 * coupon bean.
 */
package com.dorrotor.niangaomama.learn.sign.v2;

import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

public class CouponUtil {
    /**
     * The bean must be non-null; its group type is passed to the int overload below.
     */
    public static String getCouponStyle(SignActivityRewardBean.CouponBean couponBean) {
        int groupType = couponBean.getGroupType();
        return getCouponStyle(groupType);
    }

    /**
     * Types 1 through 6 each have a fixed label. Any other value, such as 0, a negative number or
     * 7, falls through to an empty string, so callers should expect "" rather than null.
     */
    public static String getCouponStyle(int groupType) {
        if (groupType == 1) {
            return "商城优惠券";
        } else if (groupType == 2) {
            return "课程优惠券";
        } else if (groupType == 3) {
            return "早教优惠券";
        } else if (groupType == 4) {
            return "皮皮英语优惠卷";
        } else if (groupType == 5) {
            return "数学盒子优惠卷";
        } else if (groupType == 6) {
            return "续费券";
        }
        return "";
    }

}
