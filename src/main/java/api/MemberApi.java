/*
 * Static wrappers for member, rebate and charge queries. All of them go through the schedule
 * service from the ServiceManager singleton and return the stream after RxHelper.handleResult().
 * Each method builds or forwards one request and keeps no state, so calls are independent.
 */
package api;

import app.analytics.web.SessionTracker;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideReq;
import com.dorrotor.base_lib.net.member.MemberBuyQueryReq;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.MemberRights;
import com.dorrotor.base_lib.net.member.MemberRightsQueryReq;
import com.dorrotor.base_lib.net.member.MemberTrade;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.RebateAccountBean;
import com.dorrotor.base_lib.net.member.RebateAccountReq;
import com.dorrotor.base_lib.net.req.QueryChargeListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.QueryChargeListRes;

import io.reactivex.Observable;

public class MemberApi {

    public static Observable<RebateAccountBean> getRebateAccount(long rebateUserId) {
        RebateAccountReq req = new RebateAccountReq(rebateUserId);
        return ServiceManager.getInstance().getScheduleService().getRebateAccount(req).compose(RxHelper.handleResult());
    }

    public static Observable<BuyOrReMemberGuideBean> getBuyOrReMemberGuide(long courseId) {
        return ServiceManager.getInstance().getScheduleService().getBuyOrReMemberGuide(new BuyOrReMemberGuideReq(courseId)).compose(RxHelper.handleResult());
    }

    public static Observable<MemberTrade> queryMemberTrade() {
        // Both values are read from the SessionTracker singleton while this method runs and are
        // passed into the request, so the query carries the tracker's cd1 and cd2 as of this call.
        SessionTracker tracker = SessionTracker.INSTANCE;
        return ServiceManager.getInstance().getScheduleService().queryMemberBuy(new MemberBuyQueryReq(
                tracker.getCd1(),
                tracker.getCd2())
        ).compose(RxHelper.handleResult());
    }

    public static Observable<MemberCardInfo> getMemberCardInfo() {
        // No parameters are needed, so an empty VoidReq is sent.
        return ServiceManager.getInstance().getScheduleService().getMemberCardInfo(new VoidReq()).compose(RxHelper.handleResult());
    }

    public static Observable<MemberRights> getMemberRights() {
        // The rights query is always built with the fixed value 1.
        return ServiceManager.getInstance().getScheduleService().getMemberRights(new MemberRightsQueryReq(1)).compose(RxHelper.handleResult());
    }

    public static Observable<QueryChargeListRes> queryChargeList(long userId, int pageNumber, int pageSize, int type) {
        // All four arguments go straight into the request, in the order userId, pageNumber,
        // pageSize, type. No checks are made, so paging bounds are left to the caller and the
        // server.
        QueryChargeListReq req = new QueryChargeListReq(userId, pageNumber, pageSize, type);
        return ServiceManager.getInstance().getScheduleService().queryChargeList(req).compose(RxHelper.handleResult());
    }

    public static Observable<PersonalMemberBean> getPersonalMember(MemberPersonalReq req) {
        // The caller builds the request, and it is forwarded unchanged.
        return ServiceManager.getInstance().getScheduleService().getPersonalMember(req).compose(RxHelper.handleResult());
    }

}
