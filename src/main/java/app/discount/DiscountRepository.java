/*
 * Fetches a discounted price as an Observable of a long, choosing a backend by product type: types
 * 1 and 2 go to the live service, type 5 goes to CourseApi2, and every other type goes to the
 * theme service. Both methods route the same way, but only the second can attach a new-user
 * activity price id to the theme request.
 */
package app.discount;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetDiscountReq;

import api.CourseApi2;

import io.reactivex.Observable;

public class DiscountRepository {

    /**
     * 查询折扣价格
     */
    public Observable<Long> getDiscount(String openId, long productId, long skuId, int productType, long couponId) {
        // A coupon id of -1 is sent as 0, while any other value, including other negatives, passes
        // through unchanged.
        if (couponId == -1) {
            couponId = 0;
        }
        if (productType == 1 || productType == 2) {
            return ServiceManager.getInstance().getLiveService().getLiveDiscount(new GetDiscountReq(openId, productId, skuId, couponId)).compose(RxHelper.handleResult());
        } else if (productType == 5) {
            // Type 5 uses only openId and productId, so skuId and couponId are not sent.
            return CourseApi2.countCouponPrice(openId, productId);
        } else {
            return ServiceManager.getInstance().getThemeService().getThemeDiscount(new GetDiscountReq(openId, productId, skuId, couponId)).compose(RxHelper.handleResult());
        }
    }
    public Observable<Long> getDiscountWithNewUser(String openId, long productId, long skuId, int productType, long couponId, long newUserActivityPriceId) {
        if (couponId == -1) {
            couponId = 0;
        }
        // This id is normalised like couponId, but only the theme branch below sends it, and the
        // live and type 5 branches drop it.
        if (newUserActivityPriceId == -1) {
            newUserActivityPriceId = 0;
        }
        if (productType == 1 || productType == 2) {
            return ServiceManager.getInstance().getLiveService().getLiveDiscount(new GetDiscountReq(openId, productId, skuId, couponId)).compose(RxHelper.handleResult());
        } else if (productType == 5) {
            return CourseApi2.countCouponPrice(openId, productId);
        } else {
            GetDiscountReq getDiscountReq = new GetDiscountReq(openId, productId, skuId, couponId);
            getDiscountReq.setNewUserActivityPriceId(newUserActivityPriceId);
            return ServiceManager.getInstance().getThemeService().getThemeDiscount(getDiscountReq).compose(RxHelper.handleResult());
        }
    }



}
