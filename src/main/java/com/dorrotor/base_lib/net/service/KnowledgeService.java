/*
 * Declares every endpoint as a Retrofit POST that takes a request object as its body and returns
 * an Observable, so each subscription sends one request. Most results are wrapped in BaseResponse,
 * but a few come back as VoidResponse or a bare type. Paths are written both with and without a
 * leading slash, and Retrofit resolves these differently against the base URL. Two pairs of
 * methods share a path but read the answer as different types.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq;
import com.dorrotor.base_lib.net.req.BabyInfoReq;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.EarlyCourseSymbolReq;
import com.dorrotor.base_lib.net.req.GetDiscountReq;
import com.dorrotor.base_lib.net.req.GetGoodsInfoReq;
import com.dorrotor.base_lib.net.req.GetPlayListReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.GroupBuyInfoReq;
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq;
import com.dorrotor.base_lib.net.req.QueryAskDetailReq;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes;
import com.dorrotor.base_lib.net.req.birthstatus.MergeBabyReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.learn.BabyCareCourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq;
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnGamListReq;
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq;
import com.dorrotor.base_lib.net.req.nico60.GetNgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseAskDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes;
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The knowledge (paid course), early-learning and Q&A endpoints, under the names the models call
 * them by. The paths are those app.api.ContentApi gives the same endpoints.
 */
public interface KnowledgeService {

    // ---- knowledge courses

    @POST("knowledge/source/getSourcePlayAuth")
    Observable<BaseResponse<PlayAuthBean>> getSourcePlayAuth(@Body GetSourcePlayAuthReq req);

    /**
     * This goes to an education path, not knowledge/source, and uses its own request and result
     * types from the common packages.
     */
    @POST("education/common/video/getSourcePlayAuth")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getEducationSourcePlayAuth(@Body CommonGetPlayAuthReq req);

    @POST("knowledge/commodityRelation/getCommodityRelation")
    Observable<BaseResponse<ColumnGoodsRelationBean>> getCommodityRelation(@Body ColumnGoodsRelationReq req);

    @POST("knowledge/commodity/getCommodityById")
    Observable<BaseResponse<KnowledgeBean>> getGoodsInfo_Ob(@Body GetGoodsInfoReq req);

    /** The coupon's discount on the goods, in cents. */
    @POST("knowledge/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> getDiscount(@Body GetDiscountReq req);

    /**
     * Answers one GroupBuyInfoBean, while the barrage call below, under the same knowledge/group
     * prefix, answers a list.
     */
    @POST("knowledge/group/detail")
    Observable<BaseResponse<GroupBuyInfoBean>> queryGroupBuyInfo(@Body GroupBuyInfoReq req);

    /**
     * Unlike the paged calls further down, which use BaseListResponse, this one reads its data as
     * a plain List.
     */
    @POST("knowledge/group/barrageList")
    Observable<BaseResponse<List<BarrageListItemBean>>> barrageList(@Body BarrageListReq req);

    @POST("knowledge/source/getPlaylist")
    Observable<BaseResponse<PlayListBean>> getPlayList(@Body GetPlayListReq req);

    /** Answers the new reply's id. */
    @POST("knowledge/comment/replyComment")
    Observable<BaseResponse<Long>> replyComment(@Body KnowledgeReplyCommentReq req);

    /** Whether the knowledge banner pop-up is switched on. */
    @POST("knowledge/popup/switch")
    Observable<BaseResponse<Boolean>> popupSwitch(@Body VoidReq req);

    // ---- babies

    @POST("/education/common/baby/getUserBabyInfo")
    Observable<BaseResponse<GetUserBabyInfoRes>> getUserBabyInfo(@Body BabyInfoReq req);

    /**
     * Unlike getUserBabyInfo above, this path has no leading slash, so it is appended to the base
     * URL path instead of resolved from the host root. The two agree only when the base URL has no
     * path. The result is a VoidResponse with no BaseResponse around it.
     */
    @POST("education/common/baby/mergeBaby")
    Observable<VoidResponse> mergeBabyInfo(@Body MergeBabyReq req);

    /**
     * A single POST both sends the AlneFenBabyReq and reads back an AlneFenBabyInfoBean inside the
     * envelope.
     */
    @POST("education/13/series/setBabyInfo")
    Observable<BaseResponse<AlneFenBabyInfoBean>> getAndSetAlneFenBabyInfo(@Body AlneFenBabyReq req);

    // ---- early learning

    @POST("/education/3/early/firstLesson")
    Observable<BaseResponse<EarlyFirstLessonRes>> earlyFirstLesson(@Body VoidReq req);

    @POST("/education/3/early/learnFirstLesson")
    Observable<BaseResponse<Boolean>> learnFirstLesson(@Body LearnCourseReq req);

    @POST("/education/3/early/courseListIndex")
    Observable<BaseResponse<CourseListIndexRes>> courseListIndex(@Body CourseListIndexReq req);

    /**
     * Shares the LearnCourseReq type with learnFirstLesson above, so a request built for one can
     * be sent to the other; both answer a Boolean.
     */
    @POST("/education/3/early/learnCourse")
    Observable<BaseResponse<Boolean>> pelroRiaCourse(@Body LearnCourseReq req);

    @POST("/education/3/early/likeCourse")
    Observable<BaseResponse<Boolean>> likeCourse(@Body LikeCourseReq req);

    /** Answered without the envelope, as ContentApi declares it. */
    @POST("/education/3/early/getIntroductionSetting")
    Observable<IntroductionSettingRes> getIntroductionSetting(@Body VoidReq req);

    /**
     * Answers a Boolean inside the envelope, whereas the matching read above arrives without it,
     * so the two cannot go through one envelope-unwrapping step.
     */
    @POST("/education/3/early/updateIntroductionSetting")
    Observable<BaseResponse<Boolean>> updateIntroductionSetting(@Body UpdateIntroductionSettingReq req);

    /**
     * The VoidReq body carries no parameters, so nothing in the request narrows the statistics.
     */
    @POST("/education/3/early/task/statistics")
    Observable<BaseResponse<EarlyTaskStatisticsRes>> earlyTaskStatistics(@Body VoidReq req);

    @POST("/education/5/early/getCourseRelatedMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> getCourseRelatedMusic(@Body EarlyCourseRelatedMusicReq req);

    /**
     * Uses the question/early prefix that the index calls below also use, but with a leading slash
     * that those paths lack.
     */
    @POST("/education/5/question/early/gamList")
    Observable<BaseResponse<LearnGamListRes>> gamList(@Body LearnGamListReq req);

    @POST("/education/early/extendsCourse/babyCareCourseDetail")
    Observable<BaseResponse<BabyCareCourseDetailRes>> babyCareCourseDetail(@Body BabyCareCourseDetailReq req);

    /**
     * This call and the learn call below return VoidResponse without the envelope, while the
     * detail call above uses BaseResponse.
     */
    @POST("/education/early/extendsCourse/likeEarlyBabyCareCourse")
    Observable<VoidResponse> likeEarlyBabyCareCourse(@Body LikeEarlyBabyCareCourseReq req);

    @POST("/education/early/extendsCourse/learnEarlyBabyCareCourse")
    Observable<VoidResponse> learnEarlyBabyCareCourse(@Body LearnEarlyBabyCareCourseReq req);

    // ---- questions and 60-second lore

    @POST("education/5/question/early/index")
    Observable<BaseResponse<ArrayList<AskListBean>>> queryGamCourseList(@Body EarlyCourseSymbolReq req);

    /**
     * Same path as queryGamCourseList above, but this one sends an empty VoidReq body and reads
     * the answer as a List instead of an ArrayList. The server therefore sees a different body
     * from each.
     */
    @POST("education/5/question/early/index")
    Observable<BaseResponse<List<AskListBean>>> queryAskHomeList(@Body VoidReq req);

    @POST("education/5/question/detail")
    Observable<BaseResponse<QueryAskDetailBean>> queryAskDetail(@Body QueryAskDetailReq req);

    /**
     * Reads its data as Object, so no part of the payload is typed. Its leading slash also sets it
     * apart from the praise call below.
     */
    @POST("/education/5/question/praise")
    Observable<BaseResponse<Object>> praiseAskDetail(@Body PraiseAskDetailReq req);

    @POST("education/5/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq req);

    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<NgmmLoreListRes>> queryNgmmLoreList(@Body NgmmLoreListReq req);

    /**
     * Same path as queryNgmmLoreList, but this one sends GetNgmmLoreListReq and reads a
     * BaseListResponse of GetNgmmLoreListRes instead of one NgmmLoreListRes.
     */
    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<BaseListResponse<GetNgmmLoreListRes>>> getNgmmLoreList(@Body GetNgmmLoreListReq req);

    // ---- collections

    @POST("education/101/childRearing/usercollection/detail")
    Observable<BaseResponse<BaseListResponse<MyCollectBean>>> colectFoodListIndex(@Body SearchDalveRixReqParams params);

    /**
     * Differs from the call above only in its numeric path segment, its CollectKnowListResponse
     * type and the missing BaseListResponse wrapper; both send SearchDalveRixReqParams.
     */
    @POST("education/103/childRearing/usercollection/detail")
    Observable<BaseResponse<CollectKnowListResponse>> colectKnowListIndex(@Body SearchDalveRixReqParams params);
}
