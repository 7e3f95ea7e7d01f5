/*
 * Declares the Retrofit endpoints of the education service: course details, follow-read content,
 * comments and praise, purchases, settings, exams, and raw JSON fetched by URL. Each method only
 * describes an HTTP request, and Retrofit builds the implementation. Observable methods send their
 * request when subscribed; Call methods send it on execute() or enqueue(). Comment and praise
 * methods take a bizType that fills the {bizType} path segment, while the other endpoints have
 * that segment fixed in their path. Many methods post to the same path with the same body, so a
 * change to one of those paths must be repeated on each of them.
 */
package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseMathGameListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.EducationTradeCheckReq;
import com.dorrotor.base_lib.net.pay.res.EducationTradeDetailRes;
import com.dorrotor.base_lib.net.req.CollegeCategoryCourseListReq;
import com.dorrotor.base_lib.net.req.CollegeCategoryListReq;
import com.dorrotor.base_lib.net.req.CommonBuyReq;
import com.dorrotor.base_lib.net.req.DeleteMyFollowReadReq;
import com.dorrotor.base_lib.net.req.EducationAddCommentReq;
import com.dorrotor.base_lib.net.req.EducationCommentListReq;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.EducationReplyCommentReq;
import com.dorrotor.base_lib.net.req.FollowReadCategoryListReq;
import com.dorrotor.base_lib.net.req.FollowReadCourseDetailReq;
import com.dorrotor.base_lib.net.req.FollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.FollowReadcategoryDetailReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.MyFollowReadListReq;
import com.dorrotor.base_lib.net.req.NewCellCourseRelaDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;
import com.dorrotor.base_lib.net.res.NewCellCourseRelaDetailBean;
import com.dorrotor.base_lib.net.alnefen.GetVideoTransStatusReq;
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean;
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionReq;
import com.dorrotor.base_lib.net.alnefen.SeriesChannelCodeConfig;
import com.dorrotor.base_lib.net.alnefen.SeriesChannelCodeReq;
import com.dorrotor.base_lib.net.alnefen.AlneFenLearnedReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean;
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq;
import com.dorrotor.base_lib.net.req.educationnew.MonthExamReq;
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq;

import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean;
public interface EducationApi {

    /**
     * Same path, body and result as getNewCellCourseRelaDetail, so the two stay interchangeable
     * only while both declarations match.
     */
    @POST("education/9/course/getCourseRelaDetail")
    Observable<BaseResponse<NewCellCourseRelaDetailBean>> getCourseRelaDetail(@Body NewCellCourseRelaDetailReq req);

    /**
     * bizType is written into the path as its decimal text, so 10 gives
     * education/10/comment/deleteComment. encoded=true skips URL escaping, which changes nothing
     * for an int. removeComment declares the same request.
     */
    @POST("education/{bizType}/comment/deleteComment")
    Observable<BaseResponse<Boolean>> deleteComment(@Path(value = "bizType", encoded = true) int bizType, @Body KnowledgeRemoveCommentReq req);

    /**
     * Routed by bizType in the same way as deleteComment; the server's Long result comes back in
     * the response data.
     */
    @POST("education/{bizType}/comment/replyComment")
    Observable<BaseResponse<Long>> replyComment(@Path(value = "bizType", encoded = true) int bizType, @Body EducationReplyCommentReq req);

    /**
     * Under Retrofit's URL rules, the leading slash resolves this path from the host root and
     * drops any path in the base URL. A base URL ending in /gateway/ would therefore not prefix
     * it, whereas relative paths such as education/trade/commonBuy keep that prefix.
     */
    @POST("/education/1/classification/list")
    Observable<BaseResponse<ArrayList<CollegeCategoryListRes>>> getCollegeCategoryList(@Body CollegeCategoryListReq req);

    /**
     * Separate from TradeApi.queryMyTradeList, which posts a different request type to
     * trade/queryMyTradeList.
     */
    @POST("education/trade/course/queryMyTradeList")
    Observable<BaseResponse<List<EducationTradeDetailRes>>> queryMyTradeList(@Body EducationTradeCheckReq req);

    @POST("education/trade/commonBuy")
    Observable<BaseResponse<CommonBuyRes>> commonBuy(@Body CommonBuyReq req);

    /**
     * fetchFollowReadCategoryDetail posts to this same path with the same types.
     */
    @POST("education/10/followRead/getFollowReadCategoryDetail")
    Observable<BaseResponse<FollowReadCategoryDetailRes>> getFollowReadCategoryDetail(@Body FollowReadcategoryDetailReq req);

    @GET
    Observable<JsonObject> getJsonByUrl(@Url String url);

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller runs
     * execute(), which blocks the calling thread, or enqueue().
     */
    @POST("/education/common/video/getVideoTranscodeStatus")
    Call<BaseResponse<String>> getVideoTranscodeStatus(@Body GetVideoTransStatusReq req);

    @POST("/education/13/series/learnCourse")
    Observable<BaseResponse<Boolean>> learnAlneFen(@Body AlneFenLearnedReq req);

    /**
     * With Void data, callers can act only on the status fields of the response wrapper.
     */
    @POST("education/10/followRead/deleteMyFollowRead")
    Observable<BaseResponse<Void>> deleteMyFollowRead(@Body DeleteMyFollowReadReq req);

    /**
     * Works like getJsonByUrl, but the response root has to be a JSON array to convert into
     * JsonArray.
     */
    @GET
    Observable<JsonArray> getJsonArrayByUrl(@Url String url);

    /**
     * Routed by bizType like the other comment calls; the new Long value comes back in data.
     */
    @POST("education/{bizType}/comment/addComment")
    Observable<BaseResponse<Long>> addComment(@Path(value = "bizType", encoded = true) int bizType, @Body EducationAddCommentReq req);

    @POST("education/10/followRead/getFollowReadCourseDetail")
    Observable<BaseResponse<FollowReadCourseDetailBean>> getFollowReadCourseDetail(@Body FollowReadCourseDetailReq req);

    /**
     * Paging values travel in the request body, not in the URL. getCommentList declares the same
     * request.
     */
    @POST("education/{bizType}/comment/pageQueryComment")
    Observable<BaseResponse<BaseMathGameListResponse<KnowledgeCommentBean>>> pageQueryComment(@Path(value = "bizType", encoded = true) int bizType, @Body EducationCommentListReq req);

    /**
     * getSeriesAudition posts to this same path with the same request and result types.
     */
    @POST("/education/13/course/series/audition/courseIndex")
    Observable<BaseResponse<SeriesAuditionBean>> getSeriesAuditionCourseIndex(@Body SeriesAuditionReq req);

    @POST("/education/13/series/meta/channelCode")
    Observable<BaseResponse<SeriesChannelCodeConfig>> getSeriesChannelCode(@Body SeriesChannelCodeReq req);

    /**
     * One of four methods that post the same body to /education/common/setting/get; the others are
     * queryCommonSetting, getEducationCommonSetting and queryEducationCommonSetting. The setting
     * comes back as a String in data.
     */
    @POST("/education/common/setting/get")
    Observable<BaseResponse<String>> getEducationSetting(@Body EducationCommonSettingReq req);

    @POST("education/10/followRead/getFollowReadPoetryDetail")
    Observable<BaseResponse<FollowReadPoetryDetailRes>> getFollowReadPoetryDetail(@Body FollowReadPoetryDetailReq req);

    /**
     * fetchMyFollowReadList declares this same request.
     */
    @POST("education/10/followRead/myFollowReadList")
    Observable<BaseResponse<BaseListResponse<MyFollowReadListBean>>> myFollowReadList(@Body MyFollowReadListReq req);

    /**
     * The leading slash resolves this path from the host root, like getCollegeCategoryList.
     */
    @POST("/education/1/classification/courserList")
    Observable<BaseResponse<BaseListResponse<CollegeCategoryCourseListRes>>> getCollegeCategoryCourseList(@Body CollegeCategoryCourseListReq req);

    /**
     * fetchFollowReadCategoryList declares this same request.
     */
    @POST("education/10/followRead/getFollowReadRelaList")
    Observable<BaseResponse<FollowReadCategoryListRes>> getFollowReadRelaList(@Body FollowReadCategoryListReq req);

    /**
     * Posts to useraction/praise, whereas praiseComment posts the same PraiseReq type to
     * comment/praiseComment.
     */
    @POST("education/{bizType}/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Path(value = "bizType", encoded = true) int bizType, @Body PraiseReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/education/getCommonSetting")
    Observable<BaseResponse> getCommonSetting(@Body EducationCommonSettingReq req);

    /**
     * The path sits directly under /education, with no numeric segment, unlike most paths here.
     */
    @POST("/education/getMonthExam")
    Observable<BaseResponse<WelbeRaExamBean>> getMonthExam(@Body MonthExamReq req);


    /**
     * The server's Boolean result for the submitted exam comes back in data.
     */
    @POST("/education/submitExamResult")
    Observable<BaseResponse<Boolean>> submitExamResult(@Body ExamResultReq req);

    // Further calls of this service, under the names its callers use.

    @POST("education/10/followRead/getFollowReadCategoryDetail")
    Observable<BaseResponse<FollowReadCategoryDetailRes>> fetchFollowReadCategoryDetail(@Body FollowReadcategoryDetailReq req);

    /**
     * Same path and types as getFollowReadRelaList.
     */
    @POST("education/10/followRead/getFollowReadRelaList")
    Observable<BaseResponse<FollowReadCategoryListRes>> fetchFollowReadCategoryList(@Body FollowReadCategoryListReq req);

    /**
     * Same path and types as getFollowReadCourseDetail.
     */
    @POST("education/10/followRead/getFollowReadCourseDetail")
    Observable<BaseResponse<FollowReadCourseDetailBean>> fetchFollowReadCourseDetail(@Body FollowReadCourseDetailReq req);

    /**
     * Same path and types as getFollowReadPoetryDetail.
     */
    @POST("education/10/followRead/getFollowReadPoetryDetail")
    Observable<BaseResponse<FollowReadPoetryDetailRes>> fetchFollowReadPoetryDetail(@Body FollowReadPoetryDetailReq req);

    /**
     * Same path and types as myFollowReadList.
     */
    @POST("education/10/followRead/myFollowReadList")
    Observable<BaseResponse<BaseListResponse<MyFollowReadListBean>>> fetchMyFollowReadList(@Body MyFollowReadListReq req);

    /**
     * Same path and types as getCourseRelaDetail.
     */
    @POST("education/9/course/getCourseRelaDetail")
    Observable<BaseResponse<NewCellCourseRelaDetailBean>> getNewCellCourseRelaDetail(@Body NewCellCourseRelaDetailReq req);

    /**
     * Same path and types as getSeriesAuditionCourseIndex.
     */
    @POST("/education/13/course/series/audition/courseIndex")
    Observable<BaseResponse<SeriesAuditionBean>> getSeriesAudition(@Body SeriesAuditionReq req);

    /**
     * Same bizType-routed request as pageQueryComment.
     */
    @POST("education/{bizType}/comment/pageQueryComment")
    Observable<BaseResponse<BaseMathGameListResponse<KnowledgeCommentBean>>> getCommentList(@Path(value = "bizType", encoded = true) int bizType, @Body EducationCommentListReq req);

    /**
     * Same bizType-routed request as deleteComment.
     */
    @POST("education/{bizType}/comment/deleteComment")
    Observable<BaseResponse<Boolean>> removeComment(@Path(value = "bizType", encoded = true) int bizType, @Body KnowledgeRemoveCommentReq req);

    /**
     * bizType fills the path here as it does in praise, but this call targets
     * comment/praiseComment.
     */
    @POST("education/{bizType}/comment/praiseComment")
    Observable<BaseResponse<Boolean>> praiseComment(@Path(value = "bizType", encoded = true) int bizType, @Body PraiseReq req);

    /**
     * Posts to the common settings path shared with getEducationSetting.
     */
    @POST("/education/common/setting/get")
    Observable<BaseResponse<String>> queryCommonSetting(@Body EducationCommonSettingReq req);

    /**
     * Posts to the common settings path shared with getEducationSetting.
     */
    @POST("/education/common/setting/get")
    Observable<BaseResponse<String>> getEducationCommonSetting(@Body EducationCommonSettingReq req);

    /**
     * Posts to the common settings path shared with getEducationSetting.
     */
    @POST("/education/common/setting/get")
    Observable<BaseResponse<String>> queryEducationCommonSetting(@Body EducationCommonSettingReq req);

    /**
     * Behaves like getJsonByUrl: the full URL is given at call time and a JsonObject tree comes
     * back.
     */
    @GET
    Observable<JsonObject> getOssJson(@Url String url);

    /**
     * Behaves like getJsonArrayByUrl, so the response root has to be a JSON array.
     */
    @GET
    Observable<JsonArray> getModuleTemplates(@Url String url);

    /**
     * Absolute path under /education; the result arrives as EducationWeekCourseBean in data.
     */
    @POST("/education/getMotherCourseDetail")
    Observable<BaseResponse<EducationWeekCourseBean>> getMotherCourseDetail(@Body MotherCourseReq req);
}
