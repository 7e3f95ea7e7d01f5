/*
 * Declares the Retrofit interface for the early-learning feature. Each method maps to one POST
 * endpoint under /earlylearning, sends its argument as the request body, and returns an RxJava
 * Observable that makes the HTTP call only when subscribed. The interface holds no state, and its
 * methods don't depend on each other, so any order of calls comes from the callers and the server.
 * Most results come wrapped in BaseResponse, but a few methods declare a bare response type, so
 * callers must unwrap each result by its declared type.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.req.AuthorityAuditionReq;
import com.dorrotor.base_lib.net.req.GetCoursePlayAuthReq;
import com.dorrotor.base_lib.net.req.GetDiscountReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.req.GetSharePictureReq;
import com.dorrotor.base_lib.net.req.ResetPointReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.evalucation.EvaluationPlayReq;
import com.dorrotor.base_lib.net.req.learn.ActivityListReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.CalendarReq;
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CoursesReq;
import com.dorrotor.base_lib.net.req.learn.DropSignActivityReq;
import com.dorrotor.base_lib.net.req.learn.EditListenBirthdayReq;
import com.dorrotor.base_lib.net.req.learn.GetEvaluationCourseListReq;
import com.dorrotor.base_lib.net.req.learn.JoinSignActivityReq;
import com.dorrotor.base_lib.net.req.learn.DorveNixSuccessReq;
import com.dorrotor.base_lib.net.req.learn.LearnSignUserListReq;
import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean;
import com.dorrotor.base_lib.net.req.learn.LearnSignlogsReq;
import com.dorrotor.base_lib.net.req.learn.LearnTradeReq;
import com.dorrotor.base_lib.net.req.learn.MissionCalendarReq;
import com.dorrotor.base_lib.net.req.learn.PageQueryCompensateCardReq;
import com.dorrotor.base_lib.net.req.learn.ReceiveSignRewardReq;
import com.dorrotor.base_lib.net.req.learn.SignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.req.learn.SignCompensateReq;
import com.dorrotor.base_lib.net.req.learn.SignCreateReq;
import com.dorrotor.base_lib.net.req.learn.SignLogsReq;
import com.dorrotor.base_lib.net.req.learn.SubjectPreviewReq;
import com.dorrotor.base_lib.net.req.learn.ObreVioDetailReq;
import com.dorrotor.base_lib.net.req.learn.ObreVioVideoReq;
import com.dorrotor.base_lib.net.req.learn.UpdateSignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.req.learn.UserActivityReq;
import com.dorrotor.base_lib.net.req.learn.UserOpenActivityReq;
import com.dorrotor.base_lib.net.res.GetBoxTradeNotifyRes;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.net.res.SuccessVoidResponse;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.evalucation.EvaluationPlayBean;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.net.res.learn.GoodBean;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;
import com.dorrotor.base_lib.net.res.learn.LearnCoursePlayAuthority;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.base_lib.net.res.learn.DorveNixInfo;
import com.dorrotor.base_lib.net.res.learn.DorveNixSuccessResponse;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.net.res.learn.LearnTradeBean;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.SignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.SignCalendarResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.learn.SubjectPreviewResponse;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;
import com.dorrotor.base_lib.net.res.learn.ObreVioVideoRes;
import com.dorrotor.base_lib.net.res.learn.UpdateSignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityStateResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations. Every path here starts
 * with a slash, so it resolves against the host root of the base URL and drops any path segment
 * the base URL carries.
 */
public interface LearnService {

    /**
     * Posts to the activity/compensation/buy path and returns a GoodBean rather than a trade
     * record, so callers read the bought item from that bean.
     */
    @POST("/earlylearning/activity/compensation/buy")
    Observable<BaseResponse<GoodBean>> addToPay(@Body VoidReq voidReq);

    /**
     * The discount comes back as a boxed Long inside BaseResponse, so callers must check it for
     * null before unboxing it to a primitive, or they get a NullPointerException.
     */
    @POST("/earlylearning/card/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> getCardDiscount(@Body GetDiscountReq voidReq);

    /**
     * The Boolean is boxed, so a missing value needs a null check before it is used as a primitive
     * condition.
     */
    @POST("/earlylearning/listen/isPresale")
    Observable<BaseResponse<Boolean>> userIsPresale(@Body CommonUserIdReq commonUserIdReq);

    @POST("/earlylearning/listen/listenIndex")
    Observable<BaseResponse<ListenIndexRes>> listenIndex(@Body CommonUserIdReq commonUserIdReq);

    /**
     * Posts to listen/listenDetail and reads the result as ObreVioDetailRes.
     */
    @POST("/earlylearning/listen/listenDetail")
    Observable<BaseResponse<ObreVioDetailRes>> obreVioDetail(@Body ObreVioDetailReq obreVioDetailReq);

    /**
     * Counterpart of obreVioDetail for the listen/listenPlay path, with its own request and result
     * types.
     */
    @POST("/earlylearning/listen/listenPlay")
    Observable<BaseResponse<ObreVioVideoRes>> obreVioVideo(@Body ObreVioVideoReq obreVioVideoReq);

    /**
     * Returns VoidResponse directly, not inside BaseResponse, so success is read from that object
     * itself.
     */
    @POST("/earlylearning/listen/editListenBirthday")
    Observable<VoidResponse> editListenBirthday(@Body EditListenBirthdayReq editListenBirthdayReq);

    /**
     * The result is wrapped twice, BaseResponse and then BaseListResponse, so callers unwrap both
     * levels to reach the LearnTradeBean items.
     */
    @POST("/earlylearning/trade/pageQuery")
    Observable<BaseResponse<BaseListResponse<LearnTradeBean>>> getLearnTrades(@Body LearnTradeReq voidReq);

    /**
     * Posts to the same learning/signlogs path as signlogs below, but sends LearnSignlogsReq and
     * reads each item as LearnSignlogBean. The two methods differ only in the Java types used to
     * send and read the data.
     */
    @POST("/earlylearning/learning/signlogs")
    Observable<BaseResponse<BaseListResponse<LearnSignlogBean>>> getLearnSignlogs2(@Body LearnSignlogsReq voidReq);

    @POST("/earlylearning/sign/sign")
    Observable<BaseResponse<LearnSignResponse>> learnSign(@Body SignCreateReq req);

    /**
     * Items use the nested SignCalendarResponse.SignDayBean type and arrive as a plain List, not a
     * BaseListResponse.
     */
    @POST("/earlylearning/task/calendar")
    Observable<BaseResponse<List<SignCalendarResponse.SignDayBean>>> calendar(@Body CalendarReq req);

    /**
     * UserActivityListRes is the whole response body, with no BaseResponse wrapper around it.
     */
    @POST("/earlylearning/signActivity/activityList")
    Observable<UserActivityListRes> activityList(@Body ActivityListReq body);

    /**
     * joinSignActivity returns VoidResponse, while dropSignActivity and compensateSign return
     * SuccessVoidResponse. Callers must check each result with its own type.
     */
    @POST("/earlylearning/signActivity/joinSignActivity")
    Observable<VoidResponse> joinSignActivity(@Body JoinSignActivityReq req);

    @POST("/earlylearning/signActivity/dropSignActivity")
    Observable<SuccessVoidResponse> dropSignActivity(@Body DropSignActivityReq req);

    @POST("/earlylearning/signActivity/compensate")
    Observable<SuccessVoidResponse> compensateSign(@Body SignCompensateReq req);

    /**
     * Shares its path with getLearnSignlogs2 but reads items as SignLogBean.
     */
    @POST("/earlylearning/learning/signlogs")
    Observable<BaseResponse<BaseListResponse<SignLogBean>>> signlogs(@Body SignLogsReq req);

    @POST("/earlylearning/learning/courses")
    Observable<BaseResponse<CoursesResponse>> getCourseList(@Body CoursesReq req);

    @POST("/earlylearning/learning/index")
    Observable<BaseResponse<LearnIndexResponse>> learnIndex(@Body VoidReq voidReq);

    /**
     * Takes a CommonUserIdReq body, unlike learnIndex, which sends a VoidReq.
     */
    @POST("/earlylearning/config/getEarlyPreSaleConfig")
    Observable<BaseResponse<EarlyPreSaleConfigRes>> getEarlyPreSaleConfig(@Body CommonUserIdReq voidReq);

    @POST("/earlylearning/learning/detail")
    Observable<BaseResponse<CourseDetailResponse>> courseDetail(@Body CourseDetailReq req);

    @POST("/earlylearning/learning/preview")
    Observable<BaseResponse<SubjectPreviewResponse>> subjectPreview(@Body SubjectPreviewReq req);

    /**
     * Despite its picture-oriented name, this posts to the generic config/getValue path and
     * returns a plain String.
     */
    @POST("/earlylearning/config/getValue")
    Observable<BaseResponse<String>> getSharePicture(@Body GetSharePictureReq req);

    @POST("/earlylearning/authority/play")
    Observable<BaseResponse<LearnCoursePlayAuthority>> getSourcePlayAuth(@Body GetCoursePlayAuthReq req);

    /**
     * Returns a boxed Integer, so a missing value needs a null check before unboxing.
     */
    @POST("/earlylearning/authority/audition")
    Observable<BaseResponse<Integer>> authorityAudition(@Body AuthorityAuditionReq req);

    @POST("/earlylearning/resource/get")
    Observable<BaseResponse<GetPlaceHolderRes>> getPlaceHolder(@Body GetPlaceHolderReq placeHolderReq);

    @POST("/earlylearning/share/get")
    Observable<BaseResponse<DorveNixInfo>> getShareInfo(@Body VoidReq req);

    /**
     * Sits beside getShareInfo under the share path. It sends DorveNixSuccessReq and reads
     * DorveNixSuccessResponse.
     */
    @POST("/earlylearning/share/success")
    Observable<BaseResponse<DorveNixSuccessResponse>> ackShareSuccess(@Body DorveNixSuccessReq req);

    @POST("/earlylearning/account/invite")
    Observable<BaseResponse<String>> accountInvite(@Body VoidReq req);

    /**
     * The account list arrives as a plain List inside BaseResponse, with no paging wrapper.
     */
    @POST("/earlylearning/account/family")
    Observable<BaseResponse<List<LearnAccountInfo>>> accountFamily(@Body VoidReq req);

    @POST("/earlylearning/redmine/get")
    Observable<BaseResponse<GetBoxTradeNotifyRes>> getBoxTradeNotify(@Body VoidReq voidReq);

    /**
     * Unlike the other void-style methods here, this wraps VoidResponse inside BaseResponse, so
     * callers unwrap one extra level.
     */
    @POST("/earlylearning/redmine/reset")
    Observable<BaseResponse<VoidResponse>> resetRedminePoint(@Body ResetPointReq req);

    @POST("/earlylearning/task/statistics/get")
    Observable<BaseResponse<MissionCompleteInfoBean>> getMissionCompleteInfo(@Body VoidReq req);

    /**
     * Posts to activity/user/get. getUserActivity below uses a different path,
     * signActivity/getUserActivity, and a different result type.
     */
    @POST("/earlylearning/activity/user/get")
    Observable<BaseResponse<UserActivityStateResponse>> getUserActivityOld(@Body LearnSignUserListReq req);

    @POST("/earlylearning/babyinfo/update")
    Observable<BaseResponse<Boolean>> babyInfoUpdate(@Body BabyInfoReq req);

    @POST("/earlylearning/synetro/microIndex")
    Observable<BaseResponse<SyneTroEarlyLearningRes>> queryMicroLearnIndex(@Body VoidReq req);

    /**
     * userOpenActivity and getUserActivity both return ActivityDetailRes but take different
     * request types.
     */
    @POST("/earlylearning/signActivity/userOpenActivity")
    Observable<BaseResponse<ActivityDetailRes>> userOpenActivity(@Body UserOpenActivityReq req);

    @POST("/earlylearning/signActivity/getUserActivity")
    Observable<BaseResponse<ActivityDetailRes>> getUserActivity(@Body UserActivityReq req);

    @POST("/earlylearning/signActivity/receiveSignReward")
    Observable<VoidResponse> receiveSignReward(@Body ReceiveSignRewardReq req);

    /**
     * Returns UpdateSignActivitySuccessInfoRes bare, while the matching read,
     * signActivitySuccessInfo, wraps its result in BaseResponse.
     */
    @POST("/earlylearning/signActivity/updateSignActivitySuccessInfo")
    Observable<UpdateSignActivitySuccessInfoRes> updateSignActivitySuccessInfo(@Body UpdateSignActivitySuccessInfoReq req);

    @POST("/earlylearning/signActivity/signActivitySuccessInfo")
    Observable<BaseResponse<SignActivitySuccessInfoRes>> signActivitySuccessInfo(@Body SignActivitySuccessInfoReq req);

    /**
     * Uses signActivity/calendar and MissionCalendarBean items. The older calendar method posts to
     * task/calendar.
     */
    @POST("/earlylearning/signActivity/calendar")
    Observable<BaseResponse<List<MissionCalendarBean>>> missionCalendarNew(@Body MissionCalendarReq req);

    /**
     * Declares a concrete ArrayList rather than List as the wrapped result, and posts to the v2
     * evaluation path.
     */
    @POST("/earlylearning/learning/courses/evaluation/v2")
    Observable<BaseResponse<ArrayList<GetEvaluationSubject>>> getEvaluationCourseList(@Body GetEvaluationCourseListReq req);
    @POST("/earlylearning/authority/evaluationplay")
    Observable<BaseResponse<EvaluationPlayBean>> evaluationplay(@Body EvaluationPlayReq req);

    /**
     * Lists compensate cards, while compensateSign above performs the compensation itself.
     */
    @POST("/earlylearning/signActivity/pageQueryCompensateCard")
    Observable<BaseResponse<PageQueryCompensateCardRes>> pageQueryCompensateCard(@Body PageQueryCompensateCardReq req);

    /** Whether the user is new to early learning. */
    @POST("/earlylearning/user/isNewUser")
    Observable<BaseResponse<Boolean>> isLearnNewUser(@Body VoidReq req);
}
