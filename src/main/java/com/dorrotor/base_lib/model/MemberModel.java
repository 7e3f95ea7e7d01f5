/*
 * Static wrappers for member-related calls. Each builds its request, or takes a ready one from the
 * caller, sends it through the member service from ServiceFactory and returns the Observable after
 * composing RxHelper.handleResult. No state is kept, so each call stands alone.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideReq;
import com.dorrotor.base_lib.net.member.MemberBuyQueryReq;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberFreeInfo;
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
import com.dorrotor.base_lib.vip_profit_track.VipProfitTracker;

import io.reactivex.Observable;

public class MemberModel {

    /**
     * 会员 个人中心信息
     *
     * @param memberPersonalReq
     * @return
     */
    public static Observable<PersonalMemberBean> getPersonalMemberInfo(MemberPersonalReq memberPersonalReq) {
        // The caller supplies the whole request, which is forwarded unchanged.
        return ServiceFactory.getServiceFactory().getMemberService()
                .getPersonalMemberInfo(memberPersonalReq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<MemberFreeInfo> getMemberFreeInfo() {
        // No input is needed, so an empty VoidReq is sent.
        return ServiceFactory.getServiceFactory().getMemberService()
                .getMemberFreeInfo(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 指导购买续费
     *
     * @param tradeId
     * @return
     */
    public static Observable<BuyOrReMemberGuideBean> getBuyMemberGuide(long tradeId) {
        // The trade id is the only input and is wrapped in BuyOrReMemberGuideReq.
        return ServiceFactory.getServiceFactory().getMemberService()
                .getBuyMemberGuide(new BuyOrReMemberGuideReq(tradeId))
                .compose(RxHelper.handleResult());
    }

    /**
     * 唯一交易号
     *
     * @return
     */
    public static Observable<MemberTrade> getMemberTradeId() {
        // The request carries two values read from the VipProfitTracker singleton at call time, so
        // whatever the tracker holds at that moment is what gets sent.
        return ServiceFactory.getServiceFactory().getMemberService()
                .queryMemberReNewTradeId(new MemberBuyQueryReq(VipProfitTracker.INSTANCE.getCd1(), VipProfitTracker.INSTANCE.getCd2()))
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询收入/支出列表
     *
     * @param inOutType
     * @param pageNo
     * @param pageSize
     * @return
     */
    public static Observable<QueryChargeListRes> queryChargeList(long userId, int inOutType, int pageNo, int pageSize) {
        // Constructor order is userId, inOutType, pageNo, pageSize, matching the parameters.
        QueryChargeListReq queryChargeListReq = new QueryChargeListReq(userId, inOutType, pageNo, pageSize);
        return ServiceFactory.getServiceFactory().getMemberService()
                .queryChargeList(queryChargeListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询账户信息
     *
     * @return
     */
    public static Observable<RebateAccountBean> queryRebateAccountInfo(long userId) {
        // Only the user id is sent, to the querRebateyAccountInfo endpoint.
        RebateAccountReq rebateAccountReq = new RebateAccountReq(userId);
        return ServiceFactory.getServiceFactory().getMemberService()
                .querRebateyAccountInfo(rebateAccountReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取所有会员权益
     *
     * @return
     */
    public static Observable<MemberRights> getAllMemberRights() {
        // MemberRightsQueryReq is always built with the fixed value 1.
        return ServiceFactory.getServiceFactory().getMemberService()
                .getMemberRights(new MemberRightsQueryReq(1))
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取会员卡信息
     *
     * @return
     */
    public static Observable<MemberCardInfo> getMemberCardInfo() {
        // Like getMemberFreeInfo, this takes no input and sends a VoidReq.
        return ServiceFactory.getServiceFactory().getMemberService()
                .getMemberCardInfo(new VoidReq())
                .compose(RxHelper.handleResult());
    }

}
