/*
 * Gets the price after a coupon as an Observable, choosing the source by couponType. Types 1 and 2
 * use the learn service's card discount endpoint. Type 5 is counted through MathModel from the
 * coupon and goods ids alone. Every other type uses the knowledge service's discount endpoint.
 * Both network paths are composed with RxHelper.handleResult. An id of -1, the popup's not-set
 * value, is sent as 0. The overload with a new-user id attaches it only to the knowledge-service
 * request, so the card and type-5 paths ignore it.
 */
package com.dorrotor.base_lib.coupon.model;

import com.dorrotor.base_lib.model.MathModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetDiscountReq;

import io.reactivex.Observable;

public class CouponPopModel {

    public Observable<Long> getCouponsDiscount(String couponId, long goodsId, long user_id, int couponType, long activityPriceId) {
        if (activityPriceId == -1) {
            activityPriceId = 0;
        }
        if (couponType == 1 || couponType == 2) {
            return ServiceFactory.getServiceFactory().getLearnService()
                    .getCardDiscount(new GetDiscountReq(couponId, goodsId, user_id, activityPriceId))
                    .compose(RxHelper.handleResult());
        } else if (couponType == 5) {
            // This path uses neither user_id nor activityPriceId.
            return MathModel.countCouponPrice(couponId, goodsId);
        } else {
            return ServiceFactory.getServiceFactory().getKnowledgeService()
                    .getDiscount(new GetDiscountReq(couponId, goodsId, user_id, activityPriceId))
                    .compose(RxHelper.handleResult());
        }
    }

    public Observable<Long> getCouponsDiscount(String couponId, long goodsId, long user_id, int couponType,
                                               long activityPriceId, long newUserPriceActivityId) {
        if (activityPriceId == -1) {
            activityPriceId = 0;
        }
        if (newUserPriceActivityId == -1) {
            newUserPriceActivityId = 0;
        }
        if (couponType == 1 || couponType == 2) {
            return ServiceFactory.getServiceFactory().getLearnService()
                    .getCardDiscount(new GetDiscountReq(couponId, goodsId, user_id, activityPriceId))
                    .compose(RxHelper.handleResult());
        } else if (couponType == 5) {
            return MathModel.countCouponPrice(couponId, goodsId);
        } else {
            GetDiscountReq req = new GetDiscountReq(couponId, goodsId, user_id, activityPriceId);
            // Only this branch carries the new-user activity id; the card request is built without
            // it.
            req.setNewUserActivityPriceId(newUserPriceActivityId);
            return ServiceFactory.getServiceFactory().getKnowledgeService()
                    .getDiscount(req)
                    .compose(RxHelper.handleResult());
        }
    }

}
