/*
 * Declares Retrofit POST endpoints for membership, rebate accounts and member content lists and
 * details. Each method sends its request object as the body and returns an RxJava Observable that
 * performs the call only on subscription. Every reply is wrapped in BaseResponse. The rebate list
 * and info, rights query, card purchase and subscribe-success info routes are each declared under
 * two method names with identical paths and types, so either name reaches the same route.
 */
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

import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeListReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioDetailReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioNodeListReq;
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq;
import com.dorrotor.base_lib.net.req.promote.SubscribeReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookListReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeListReq;
import com.dorrotor.base_lib.net.req.week_book.HomeLoreReq;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;

/**
 * Paths without a leading slash, such as rebate/account/list and member/card/buy, resolve relative
 * to the base URL's path. The /member/... paths resolve from the host root.
 */
public interface MemberApi {

    /**
     * Shares its path, request and reply types with queryChargeList.
     */
    @POST("rebate/account/list")
    Observable<BaseResponse<QueryChargeListRes>> queryRebateAccountList(@Body QueryChargeListReq req);

    /**
     * Shares its path and types with getRebateAccount.
     */
    @POST("rebate/account/info")
    Observable<BaseResponse<RebateAccountBean>> getRebateAccountInfo(@Body RebateAccountReq req);

    /**
     * Posts a GetTradeDetailReq from the pay package and returns a MemberCoupon; no other method
     * here uses this path.
     */
    @POST("member/query/saveAmountNodeCoupon")
    Observable<BaseResponse<MemberCoupon>> saveAmountNodeCoupon(@Body GetTradeDetailReq req);

    /**
     * Personal member data; unlike most routes here it is declared under a single name.
     */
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

    /**
     * Returns the card purchase as MemberTrade; queryMemberBuy posts to the same route with the
     * same types.
     */
    @POST("member/card/buy")
    Observable<BaseResponse<MemberTrade>> buyMemberCard(@Body MemberBuyQueryReq req);

    /**
     * 会员卡信息说明
     */
    @POST("member/cardInfo/get")
    Observable<BaseResponse<MemberCardInfo>> getMemberCardInfo(@Body VoidReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/member/fetchChildcareNodeDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> fetchChildcareNodeDetail(@Body ChildcareNodeDetailReq req);

    /**
     * The childcare and radio routes share reply types. Both lists decode into
     * ChildcareNodeListResponse and both details into ChildcareNodeDetailBean, so a change to
     * either type affects both kinds of content.
     */
    @POST("/member/fetchChildcareNodeList")
    Observable<BaseResponse<ChildcareNodeListResponse>> fetchChildcareNodeList(@Body ChildcareNodeListReq req);

    @POST("/member/fetchNicoRadioDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> fetchNicoRadioDetail(@Body NicoRadioDetailReq req);

    @POST("/member/fetchNicoRadioNodeList")
    Observable<BaseResponse<ChildcareNodeListResponse>> fetchNicoRadioNodeList(@Body NicoRadioNodeListReq req);

    /**
     * Takes a HomeLoreReq from the week_book package and returns WeekBookRes.
     */
    @POST("/member/fetchWeekBookHome")
    Observable<BaseResponse<WeekBookRes>> fetchWeekBookHome(@Body HomeLoreReq req);

    /**
     * The week-book list, node list and node detail each have their own request and reply types.
     */
    @POST("/member/fetchWeekBookList")
    Observable<BaseResponse<WeekBookListRes>> fetchWeekBookList(@Body WeekBookListReq req);

    @POST("/member/fetchWeekBookNodeDetail")
    Observable<BaseResponse<WeekBookNodeDetailBean>> fetchWeekBookNodeDetail(@Body WeekBookNodeDetailReq req);

    @POST("/member/fetchWeekBookNodeList")
    Observable<BaseResponse<WeekBookNodeListBean>> fetchWeekBookNodeList(@Body WeekBookNodeListReq req);

    /**
     * Same path and types as getMemberSubscribeSuccessInfo.
     */
    @POST("/member/subscribe/success/info")
    Observable<BaseResponse<BuyOrReMemberGuideBean>> getBuyOrReMemberGuide(@Body BuyOrReMemberGuideReq req);

    /**
     * Same path and types as queryMemberRights.
     */
    @POST("member/rights/query")
    Observable<BaseResponse<MemberRights>> getMemberRights(@Body MemberRightsQueryReq req);

    /**
     * Same path and types as getRebateAccountInfo.
     */
    @POST("rebate/account/info")
    Observable<BaseResponse<RebateAccountBean>> getRebateAccount(@Body RebateAccountReq req);

    /**
     * Same path and types as queryRebateAccountList.
     */
    @POST("rebate/account/list")
    Observable<BaseResponse<QueryChargeListRes>> queryChargeList(@Body QueryChargeListReq req);

    /**
     * Same path and types as buyMemberCard.
     */
    @POST("member/card/buy")
    Observable<BaseResponse<MemberTrade>> queryMemberBuy(@Body MemberBuyQueryReq req);

    /**
     * The reply data for a play-behaviour report is a String.
     */
    @POST("/member/reportPlayBehavior")
    Observable<BaseResponse<String>> reportPlayBehavior(@Body PlayBehaviorReq req);

    /**
     * Share and subscribe both return a Boolean carried in BaseResponse.
     */
    @POST("/member/shareCourse")
    Observable<BaseResponse<Boolean>> shareCourse(@Body ShareReq req);

    @POST("/member/subscribeCourse")
    Observable<BaseResponse<Boolean>> subscribeCourse(@Body SubscribeReq req);
}
