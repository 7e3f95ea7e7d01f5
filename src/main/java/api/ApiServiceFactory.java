/*
 * Holds one eagerly created instance. Its MemberService forwards membership calls to the card
 * service of the shared ServiceFactory and returns that Observable unchanged.
 */
package api;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.member.MemberMonthCoupon;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

/**
 * Entry to the membership requests, served by the app's ServiceFactory.
 */
public final class ApiServiceFactory {

    private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    /**
     * One MemberService per factory, so getMemberService() returns the same object on each call.
     */
    private final MemberService memberService = new MemberService();

    public static ApiServiceFactory getInstance() {
        return INSTANCE;
    }

    public MemberService getMemberService() {
        return memberService;
    }

    public static final class MemberService {
        /**
         * Claims this month's member coupons.
         */
        public Observable<BaseResponse<MemberMonthCoupon>> getMemberMonthCoupon(VoidReq req) {
            // The card service is looked up on each call, not cached here.
            return ServiceFactory.getServiceFactory().getCardService().acquireMemberMonthCoupon(req);
        }
    }
}
