/*
 * Declares the early-learning endpoints as a Retrofit service. Each method maps one POST path
 * under "/earlylearning/" to a request body object and an RxJava Observable of the parsed reply,
 * and the request is sent when that Observable is subscribed. Every path starts with "/", so
 * Retrofit resolves it against the host root of the base URL and drops any path the base URL
 * itself carries. The interface holds no state and enforces no call order. Most results are
 * wrapped in BaseResponse, but several sign-activity calls return their response type directly,
 * and several paths are declared twice under different method names.
 */
package app.api;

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
 * @desc 早教学习相关接口
 */
public interface EarlyLearningApi {

    /**
     * 修改试听的宝宝生日
     *
     * @param req
     * @return
     */
    @POST("/earlylearning/listen/editListenBirthday")
    Observable<VoidResponse> editListenBirthday(@Body EditListenBirthdayReq req);

    /**
     * Shares the "/earlylearning/learning/signlogs" path with getSignLogs, but sends
     * LearnSignlogsReq and parses each list item as LearnSignlogBean instead of SignLogBean. The
     * path alone does not fix the item type: the converter maps the reply onto whichever bean the
     * chosen method declares.
     */
    @POST("/earlylearning/learning/signlogs")
    Observable<BaseResponse<BaseListResponse<LearnSignlogBean>>> getLearnSignLogs(@Body LearnSignlogsReq req);

    /**
     * @desc 获取用户签到日历
     * @param req
     * @return
     */
    @POST("/earlylearning/signActivity/calendar")
    Observable<BaseResponse<List<MissionCalendarBean>>> getSignActivityCalendar(@Body MissionCalendarReq req);

    /**
     * @desc 使用补签卡补签
     * @param req
     * @return
     */
    @POST("/earlylearning/signActivity/compensate")
    Observable<SuccessVoidResponse> compensateSignActivity(@Body SignCompensateReq req);

    /**
     * @desc 加入签到活动
     * @return
     */
    @POST("/earlylearning/signActivity/joinSignActivity")
    Observable<VoidResponse> joinSignActivity(@Body JoinSignActivityReq req);

    /**
     * @desc 退出签到活动
     * @return
     */
    @POST("/earlylearning/signActivity/dropSignActivity")
    Observable<SuccessVoidResponse> dropSignActivity(@Body DropSignActivityReq req);

    /**
     * @desc 获取用户可用的补签卡[BaseResponse]
     * @param req
     * @return
     */
    @POST("/earlylearning/signActivity/pageQueryCompensateCard")
    Observable<BaseResponse<PageQueryCompensateCardRes>> pageQueryCompensateCard(@Body PageQueryCompensateCardReq req);

    /**
     * @desc 获取用户参加活动情况
     * @return
     */
    @POST("/earlylearning/activity/user/get")
    Observable<BaseResponse<UserActivityStateResponse>> getUserActivityState(@Body LearnSignUserListReq request);

    /**
     * @desc 获取用户参加的签到活动详情
     * @return
     */
    @POST("/earlylearning/signActivity/getUserActivity")
    Observable<BaseResponse<ActivityDetailRes>> getUserActivity(@Body UserActivityReq req);

    /**
     * @desc 签到总结页
     * @param req
     * @return
     */
    @POST("/earlylearning/signActivity/signActivitySuccessInfo")
    Observable<BaseResponse<SignActivitySuccessInfoRes>> getSignActivitySuccessInfo(@Body SignActivitySuccessInfoReq req);

    /**
     * @desc 领取奖励
     * @param req
     * @return
     */
    @POST("/earlylearning/signActivity/receiveSignReward")
    Observable<VoidResponse> receiveSignReward(@Body ReceiveSignRewardReq req);

    /**
     * @desc 课程列表
     * @param req
     * @return
     */
    @POST("/earlylearning/learning/courses")
    Observable<BaseResponse<CoursesResponse>> getCourses(@Body CoursesReq req);

    /**
     * @desc 获取单节课程
     * @return
     */
    @POST("/earlylearning/learning/detail")
    Observable<BaseResponse<CourseDetailResponse>> getCourseDetail(@Body CourseDetailReq req);

    /**
     * @desc 获取用户签到列表
     * @return
     */
    @POST("/earlylearning/learning/signlogs")
    Observable<BaseResponse<BaseListResponse<SignLogBean>>> getSignLogs(@Body SignLogsReq req);

    /**
     * @desc 获取红点提醒信息
     */
    @POST("/earlylearning/redmine/get")
    Observable<BaseResponse<GetBoxTradeNotifyRes>> getRedmineBoxTradeNotify(@Body VoidReq v);

    /**
     * @desc 获取早教微页面数据
     * @return
     */
    @POST("/earlylearning/synetro/microIndex")
    Observable<BaseResponse<SyneTroEarlyLearningRes>> getSyneTroEarlyLearning(@Body VoidReq v);

    /**
     * @desc 计算订单的优惠券优惠金额
     * @param req
     * @return
     */
    @POST("/earlylearning/card/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> calculateCouponDiscount(@Body GetDiscountReq req);

    /**
     * @desc 获取试听页信息
     * @return
     */
    @POST("/earlylearning/listen/listenIndex")
    Observable<BaseResponse<ListenIndexRes>> getListenIndex(@Body CommonUserIdReq req);

    /**
     * @desc 获取试听课节详情
     * @return
     */
    @POST("/earlylearning/listen/listenDetail")
    Observable<BaseResponse<ObreVioDetailRes>> getObreVioDetail(@Body ObreVioDetailReq req);

    /**
     * @desc 获取课节试听视频
     * @return
     */
    @POST("/earlylearning/listen/listenPlay")
    Observable<BaseResponse<ObreVioVideoRes>> getObreVioVideo(@Body ObreVioVideoReq req);

    /**
     * @desc 修改签到总结页
     * @return
     */
    @POST("/earlylearning/signActivity/updateSignActivitySuccessInfo")
    Observable<UpdateSignActivitySuccessInfoRes> updateSignActivitySuccessInfo(@Body UpdateSignActivitySuccessInfoReq req);

    /**
     * @desc 是否是预售首页
     * @return
     */
    @POST("/earlylearning/listen/isPresale")
    Observable<BaseResponse<Boolean>> isPresale(@Body CommonUserIdReq req);
    /**
     * @desc 评测课程列表
     * @return
     */
    @POST("/earlylearning/learning/courses/evaluation/v2")
    Observable<BaseResponse<ArrayList<GetEvaluationSubject>>> getEvaluationCourseList(@Body GetEvaluationCourseListReq req);
    /**
     * @desc 开启签到活动
     * @return
     */
    @POST("/earlylearning/signActivity/userOpenActivity")
    Observable<BaseResponse<ActivityDetailRes>> openUserActivity(@Body UserOpenActivityReq req);

    /**
     * The reply is parsed straight into UserActivityListRes rather than into a BaseResponse
     * wrapper, so handling written for BaseResponse results does not apply to it as is.
     */
    @POST("/earlylearning/signActivity/activityList")
    Observable<UserActivityListRes> getSignActivityList(@Body ActivityListReq req);

    /**
     * 签到
     */
    @POST("/earlylearning/sign/sign")
    Observable<BaseResponse<LearnSignResponse>> createSign(@Body SignCreateReq req);

    /**
     * @desc 获取分享信息
     */
    @POST("/earlylearning/share/get")
    Observable<BaseResponse<DorveNixInfo>> getDorveNixInfo(@Body VoidReq v);

    /**
     * @desc 上报分享成功消息
     */
    @POST("/earlylearning/share/success")
    Observable<BaseResponse<DorveNixSuccessResponse>> submitDorveNixSuccess(@Body DorveNixSuccessReq dorveNixSuccessReq);

    /**
     * 家庭账户列表
     *
     * @return
     */
    @POST("/earlylearning/account/family")
    Observable<BaseResponse<List<LearnAccountInfo>>> getFamilyAccounts(@Body VoidReq v);

    /**
     * @desc 获取任务完成数量
     */
    @POST("/earlylearning/task/statistics/get")
    Observable<BaseResponse<MissionCompleteInfoBean>> getMissionCompleteInfo(@Body VoidReq v);

    /**
     * 重置红点积分
     */
    @POST("/earlylearning/redmine/reset")
    Observable<BaseResponse<VoidResponse>> resetRedmine(@Body ResetPointReq req);

    /**
     * @desc 修改宝宝信息
     * @param req
     * @return
     */
    @POST("/earlylearning/babyinfo/update")
    Observable<BaseResponse<Boolean>> updateBabyInfo(@Body BabyInfoReq req);

    /**
     * @desc 获取学习中心
     * @param req
     * @return
     */
    @POST("/earlylearning/learning/index")
    Observable<BaseResponse<LearnIndexResponse>> getLearnIndex(@Body VoidReq req);

    /**
     *@desc 课节预览
     */
    @POST("/earlylearning/learning/preview")
    Observable<BaseResponse<SubjectPreviewResponse>> getSubjectPreview(@Body SubjectPreviewReq req);

    /**
     * 购买补签卡
     */
    @POST("/earlylearning/activity/compensation/buy")
    Observable<BaseResponse<GoodBean>> buyActivityCompensation(@Body VoidReq v);

    /**
     * 获取早教预售配置项
     */
    @POST("/earlylearning/config/getEarlyPreSaleConfig")
    Observable<BaseResponse<EarlyPreSaleConfigRes>> getEarlyPreSaleConfig(@Body CommonUserIdReq req);

    /**
     * 获取海报
     */
    @POST("/earlylearning/config/getValue")
    Observable<BaseResponse<String>>getConfigValue(@Body GetSharePictureReq req);

    /**
     * 获取邀请信息
     */
    @POST("/earlylearning/account/invite")
    Observable<BaseResponse<String>>getInviteInfo(@Body VoidReq v);


    /**
     * 校验课程播放权限，并返回播放地址
     */
    @POST("/earlylearning/authority/play")
    Observable<BaseResponse<LearnCoursePlayAuthority>> getCoursePlayAuthority(@Body GetCoursePlayAuthReq req);

    /**
     * 校验试听权限
     */
    @POST("/earlylearning/authority/audition")
    Observable<BaseResponse<Integer>> getAuditionAuthority(@Body AuthorityAuditionReq req);


    /**
     * 获取占位资源
     * @param v
     * @return
     */
    @POST("/earlylearning/resource/get")
    Observable<BaseResponse<GetPlaceHolderRes>>getPlaceHolderResource(@Body GetPlaceHolderReq v);

    /**
     * @desc 校验绘本播放权限
     */
    @POST("/earlylearning/authority/evaluationplay")
    Observable<BaseResponse<EvaluationPlayBean>> getEvaluationPlay(@Body EvaluationPlayReq req);

    /**
     * @desc 获取早教订单列表
     */
    @POST("/earlylearning/trade/pageQuery")
    Observable<BaseResponse<BaseListResponse<LearnTradeBean>>> queryLearnTrades(@Body LearnTradeReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/earlylearning/checkUserStatus")
    Observable<BaseResponse<Boolean>> checkUserStatus(@Body CommonUserIdReq req);

    /**
     * Posts the same SignCreateReq to the same "/earlylearning/sign/sign" path as createSign, with
     * the same result type, so both names produce an identical request. A change to the sign
     * endpoint has to be made on both declarations.
     */
    @POST("/earlylearning/sign/sign")
    Observable<BaseResponse<LearnSignResponse>> createSignActivity(@Body SignCreateReq req);

    /**
     * Same path, AuthorityAuditionReq body and Integer result as getAuditionAuthority. The Integer
     * is passed on as parsed from BaseResponse, and is boxed, so unboxing a null value throws
     * NullPointerException.
     */
    @POST("/earlylearning/authority/audition")
    Observable<BaseResponse<Integer>> getAuthorityAudition(@Body AuthorityAuditionReq req);

    /**
     * Returns the same GetBoxTradeNotifyRes as getRedmineBoxTradeNotify, but posts to
     * "/earlylearning/getBoxTradeNotify" rather than "/earlylearning/redmine/get". The two are
     * separate server calls even though their result types match.
     */
    @POST("/earlylearning/getBoxTradeNotify")
    Observable<BaseResponse<GetBoxTradeNotifyRes>> getBoxTradeNotify(@Body VoidReq req);

    /**
     * Identical declaration to getCoursePlayAuthority on "/earlylearning/authority/play", and both
     * parse the reply into LearnCoursePlayAuthority. Edits to that path or body type must be
     * mirrored in both places.
     */
    @POST("/earlylearning/authority/play")
    Observable<BaseResponse<LearnCoursePlayAuthority>> getCoursePlayAuth(@Body GetCoursePlayAuthReq req);

    /**
     * Sends the share-success report on the same "/earlylearning/share/success" path, with the
     * same body and result types, as submitDorveNixSuccess. Only the method name differs; the
     * request is the same POST.
     */
    @POST("/earlylearning/share/success")
    Observable<BaseResponse<DorveNixSuccessResponse>> getDorveNixSuccess(@Body DorveNixSuccessReq req);

    /**
     * Same "v2" evaluation course path, GetEvaluationCourseListReq body and ArrayList of
     * GetEvaluationSubject result as getEvaluationCourseList.
     */
    @POST("/earlylearning/learning/courses/evaluation/v2")
    Observable<BaseResponse<ArrayList<GetEvaluationSubject>>> getEvaluationSubjects(@Body GetEvaluationCourseListReq req);

    /**
     * Parses into GoodBean like buyActivityCompensation, but posts an empty VoidReq to
     * "/earlylearning/getGoodList". That is a different path from the compensation-card purchase
     * at "/earlylearning/activity/compensation/buy".
     */
    @POST("/earlylearning/getGoodList")
    Observable<BaseResponse<GoodBean>> getGoodList(@Body VoidReq req);

    /**
     * Has the same List of LearnAccountInfo result and VoidReq body as getFamilyAccounts, but
     * posts to a separate path, "/earlylearning/getLearnAccountInfo", rather than
     * "/earlylearning/account/family".
     */
    @POST("/earlylearning/getLearnAccountInfo")
    Observable<BaseResponse<List<LearnAccountInfo>>> getLearnAccountInfo(@Body VoidReq req);

    /**
     * Reads a bare String inside BaseResponse from "/earlylearning/getLearnString", sending only a
     * VoidReq body; no other method here posts to this path.
     */
    @POST("/earlylearning/getLearnString")
    Observable<BaseResponse<String>> getLearnString(@Body VoidReq req);

    /**
     * Same trade page-query path, LearnTradeReq body and BaseListResponse of LearnTradeBean as
     * queryLearnTrades, so the two issue the same request.
     */
    @POST("/earlylearning/trade/pageQuery")
    Observable<BaseResponse<BaseListResponse<LearnTradeBean>>> getLearnTradeList(@Body LearnTradeReq req);

    /**
     * Posts GetDiscountReq to the early-learning coupon calculation path used by
     * calculateCouponDiscount and returns the same Long amount. Because the Long is boxed, a null
     * value must be checked before unboxing.
     */
    @POST("/earlylearning/card/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> getLiveDiscount(@Body GetDiscountReq req);

    /**
     * Same sign calendar path and MissionCalendarReq body as getSignActivityCalendar. The reply is
     * a plain List of MissionCalendarBean inside BaseResponse, not a BaseListResponse.
     */
    @POST("/earlylearning/signActivity/calendar")
    Observable<BaseResponse<List<MissionCalendarBean>>> getMissionCalendar(@Body MissionCalendarReq req);

    /**
     * Same path, PageQueryCompensateCardReq body and PageQueryCompensateCardRes result as
     * pageQueryCompensateCard.
     */
    @POST("/earlylearning/signActivity/pageQueryCompensateCard")
    Observable<BaseResponse<PageQueryCompensateCardRes>> getPageQueryCompensateCard(@Body PageQueryCompensateCardReq req);

    /**
     * Shares GetPlaceHolderReq and GetPlaceHolderRes with getPlaceHolderResource, but targets
     * "/earlylearning/getPlaceHolder" instead of "/earlylearning/resource/get".
     */
    @POST("/earlylearning/getPlaceHolder")
    Observable<BaseResponse<GetPlaceHolderRes>> getPlaceHolder(@Body GetPlaceHolderReq req);

    /**
     * Takes the same GetSharePictureReq as getConfigValue and also returns a String, but posts to
     * "/earlylearning/getSharePicture" rather than to the config lookup at
     * "/earlylearning/config/getValue".
     */
    @POST("/earlylearning/getSharePicture")
    Observable<BaseResponse<String>> getSharePicture(@Body GetSharePictureReq req);

    /**
     * Same activity-state path and LearnSignUserListReq body as getUserActivityState. It returns a
     * single UserActivityStateResponse inside BaseResponse, not a list.
     */
    @POST("/earlylearning/activity/user/get")
    Observable<BaseResponse<UserActivityStateResponse>> getSignUserList(@Body LearnSignUserListReq req);

    /**
     * Same activity-list path and ActivityListReq body as getSignActivityList, and like it returns
     * UserActivityListRes without a BaseResponse wrapper.
     */
    @POST("/earlylearning/signActivity/activityList")
    Observable<UserActivityListRes> getUserActivityList(@Body ActivityListReq req);

    /**
     * Same reset path and ResetPointReq body as resetRedmine. The result nests VoidResponse inside
     * BaseResponse, unlike editListenBirthday and joinSignActivity, which return VoidResponse
     * directly.
     */
    @POST("/earlylearning/redmine/reset")
    Observable<BaseResponse<VoidResponse>> resetPoint(@Body ResetPointReq req);

    /**
     * Same compensation path and SignCompensateReq body as compensateSignActivity, returning
     * SuccessVoidResponse directly rather than through BaseResponse.
     */
    @POST("/earlylearning/signActivity/compensate")
    Observable<SuccessVoidResponse> signCompensate(@Body SignCompensateReq req);

    /**
     * Posts CommonUserIdReq to "/earlylearning/queryIsTrial" and reads a Boolean from the
     * BaseResponse. The Boolean is boxed, so unboxing it to a primitive throws
     * NullPointerException if the parsed value is null.
     */
    @POST("/earlylearning/queryIsTrial")
    Observable<BaseResponse<Boolean>> queryIsTrial(@Body CommonUserIdReq req);

    /** The early learning card of the micro page; same call as getSyneTroEarlyLearning. */
    @POST("/earlylearning/synetro/microIndex")
    Observable<BaseResponse<SyneTroEarlyLearningRes>> request(@Body VoidReq req);
}
