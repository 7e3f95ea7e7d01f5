/*
 * Declares Retrofit endpoints for member cards, rebate accounts, member rights and coupons. Each
 * method posts its argument as the body and returns an RxJava Observable of a BaseResponse-wrapped
 * result, fetched on subscription. Paths without a leading slash resolve relative to the base
 * URL's path. getMemberFreeInfo, getBuyMemberGuide and getPersonalMemberInfo start with a slash
 * and resolve against the host root instead.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideReq;
import com.dorrotor.base_lib.net.member.MemberBuyQueryReq;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.member.MemberFreeInfo;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.MemberRights;
import com.dorrotor.base_lib.net.member.MemberRightsQueryReq;
import com.dorrotor.base_lib.net.member.MemberTrade;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.RebateAccountBean;
import com.dorrotor.base_lib.net.member.RebateAccountReq;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.req.QueryChargeListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.QueryChargeListRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberService {
    @POST("member/cardInfo/get")
    Observable<BaseResponse<MemberCardInfo>> getMemberCardInfo(@Body VoidReq req);

    /**
     * Rebate account details and the charge list both sit under rebate/account, with separate
     * request types.
     */
    @POST("rebate/account/info")
    Observable<BaseResponse<RebateAccountBean>> querRebateyAccountInfo(@Body RebateAccountReq req);

    @POST("rebate/account/list")
    Observable<BaseResponse<QueryChargeListRes>> queryChargeList(@Body QueryChargeListReq req);


    @POST("/member/post/free/info")
    Observable<BaseResponse<MemberFreeInfo>> getMemberFreeInfo(@Body VoidReq req);

    @POST("/member/subscribe/success/info")
    Observable<BaseResponse<BuyOrReMemberGuideBean>> getBuyMemberGuide(@Body BuyOrReMemberGuideReq req);

    @POST("/member/personal/get")
    Observable<BaseResponse<PersonalMemberBean>> getPersonalMemberInfo(@Body MemberPersonalReq req);

    /**
     * Despite the query-style name, this posts to member/card/buy and returns a MemberTrade.
     */
    @POST("member/card/buy")
    Observable<BaseResponse<MemberTrade>> queryMemberReNewTradeId(@Body MemberBuyQueryReq req);

    /**
     * Reuses GetTradeDetailReq from the pay package as its request body.
     */
    @POST("member/query/saveAmountNodeCoupon")
    Observable<BaseResponse<MemberCoupon>> getMemberCoupon(@Body GetTradeDetailReq req);

    @POST("member/rights/query")
    Observable<BaseResponse<MemberRights>> getMemberRights(@Body MemberRightsQueryReq req);
}
