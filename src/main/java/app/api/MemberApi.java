package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideBean;
import com.dorrotor.base_lib.net.member.BuyOrReMemberGuideReq;
import com.dorrotor.base_lib.net.member.MemberBuyQueryReq;
import com.dorrotor.base_lib.net.member.MemberCardInfo;
import com.dorrotor.base_lib.net.member.MemberCoupon;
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

/**
 * Most member paths have no leading slash and resolve relative to the base URL's path.
 * getPersonalMember and getMemberSubscribeSuccessInfo start with "/" and resolve from the host
 * root, so moving the base URL path changes only the others.
 */
public interface MemberApi {

    @POST("rebate/account/list")
    Observable<BaseResponse<QueryChargeListRes>> queryRebateAccountList(@Body QueryChargeListReq req);

    @POST("rebate/account/info")
    Observable<BaseResponse<RebateAccountBean>> getRebateAccountInfo(@Body RebateAccountReq req);

    /**
     * The body is the pay package's GetTradeDetailReq, not a member request type.
     */
    @POST("member/query/saveAmountNodeCoupon")
    Observable<BaseResponse<MemberCoupon>> saveAmountNodeCoupon(@Body GetTradeDetailReq req);

    @POST("/member/personal/get")
    Observable<BaseResponse<PersonalMemberBean>> getPersonalMember(@Body MemberPersonalReq req);

    /**
     * 获取会员推荐信息
     */
    @POST("/member/subscribe/success/info")
    Observable<BaseResponse<BuyOrReMemberGuideBean>> getMemberSubscribeSuccessInfo(@Body BuyOrReMemberGuideReq req);

    /**
     * 查询会员权益
     */
    @POST("member/rights/query")
    Observable<BaseResponse<MemberRights>> queryMemberRights(@Body MemberRightsQueryReq req);

    @POST("member/card/buy")
    Observable<BaseResponse<MemberTrade>> buyMemberCard(@Body MemberBuyQueryReq req);

    /**
     * 会员卡信息说明
     */
    @POST("member/cardInfo/get")
    Observable<BaseResponse<MemberCardInfo>> getMemberCardInfo(@Body VoidReq req);
}
