/*
 * Declares Retrofit endpoints for the education module: comments and praise, common settings,
 * course trades and purchase, follow-read content, ability-course categories, audio-video course
 * detail and the course-center series. Most calls are POSTs returning an Observable, which sends
 * the request only when subscribed. The two GETs fetch raw Gson JSON from a full URL given at call
 * time. The transcode-status call returns a Retrofit Call that the caller must execute or enqueue.
 * Comment and praise calls take the number in their path as a bizType argument, while the other
 * groups hard-code it. Paths beginning with a slash resolve from the host root, not under the base
 * URL's path.
 */
package com.dorrotor.base_lib.net.service;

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

/**
 * Each method maps to one endpoint. encoded = true on bizType inserts the value into the path
 * without percent-encoding, which changes nothing for an int argument.
 */
public interface EducationService {

    /*****添加评论*****/
    @POST("education/{bizType}/comment/addComment")
    Observable<BaseResponse<Long>> addComment(@Path(value = "bizType", encoded = true) int bizType,
                                              @Body EducationAddCommentReq params);

    /******评论列表******/
    @POST("education/{bizType}/comment/pageQueryComment")
    Observable<BaseResponse<BaseMathGameListResponse<KnowledgeCommentBean>>> queryCommentList(
            @Path(value = "bizType", encoded = true) int bizType, @Body EducationCommentListReq params);

    /*****点赞*****/
    @POST("education/{bizType}/useraction/praise")
    Observable<BaseResponse<Boolean>> like(@Path(value = "bizType", encoded = true) int bizType,
                                           @Body PraiseReq params);

    /****评论回复*****/
    @POST("education/{bizType}/comment/replyComment")
    Observable<BaseResponse<Long>> replyComment(@Path(value = "bizType", encoded = true) int bizType,
                                                @Body EducationReplyCommentReq params);

    /****删除评论*****/
    @POST("education/{bizType}/comment/deleteComment")
    Observable<BaseResponse<Boolean>> removeComment(@Path(value = "bizType", encoded = true) int bizType,
                                                    @Body KnowledgeRemoveCommentReq params);

    /*******获取通用配置****/
    @POST("/education/common/setting/get")
    Observable<BaseResponse<String>> getCommonSetting(@Body EducationCommonSettingReq params);

    /**
     * Posts the trade-check request and receives the matching trade records as a list of
     * EducationTradeDetailRes inside BaseResponse. It has no leading slash, so it resolves under
     * the base URL's path.
     */
    @POST("education/trade/course/queryMyTradeList")
    Observable<BaseResponse<List<EducationTradeDetailRes>>> getEducationTradeNoPay(@Body EducationTradeCheckReq params);

    /**
     * Common purchase entry that shares the education/trade prefix with the trade-list call. Its
     * result is a CommonBuyRes wrapped in BaseResponse.
     */
    @POST("education/trade/commonBuy")
    Observable<BaseResponse<CommonBuyRes>> commonBuy(@Body CommonBuyReq params);

    /**
     * 获取课程歌词数据
     */
    @GET
    Observable<JsonObject> getLyricsOSS(@Url String lyricsUrl);


    /**
     * 获取模板文件
     */
    @GET
    Observable<JsonArray> getLearnCourseModuleTemplateOSS(@Url String learnCourseModuleTemplateOSSUrl);

    /**********视频转码状态查询接口**********/
    @POST("/education/common/video/getVideoTranscodeStatus")
    Call<BaseResponse<String>> getVideoTranscodeStatus_call(@Body GetVideoTransStatusReq params);

    /**
     * The follow-read endpoints hard-code 10 where the comment endpoints take a bizType argument,
     * so changing that segment means editing each path below. This one returns a BaseListResponse
     * of MyFollowReadListBean items inside BaseResponse.
     */
    @POST("education/10/followRead/myFollowReadList")
    Observable<BaseResponse<BaseListResponse<MyFollowReadListBean>>> myFollowReadList(@Body MyFollowReadListReq params);

    /**
     * Returns a single category detail object rather than a list, under the same fixed follow-read
     * segment.
     */
    @POST("education/10/followRead/getFollowReadCategoryDetail")
    Observable<BaseResponse<FollowReadCategoryDetailRes>> getFollowReadcategoryDetail(@Body FollowReadcategoryDetailReq params);

    /**
     * Poetry detail under the same fixed segment. The reply carries one FollowReadPoetryDetailRes
     * inside BaseResponse.
     */
    @POST("education/10/followRead/getFollowReadPoetryDetail")
    Observable<BaseResponse<FollowReadPoetryDetailRes>> getFollowReadPoetryDetail(@Body FollowReadPoetryDetailReq params);

    /**
     * The reply is a single FollowReadCategoryListRes object inside BaseResponse, not a
     * BaseListResponse wrapper like myFollowReadList uses.
     */
    @POST("education/10/followRead/getFollowReadRelaList")
    Observable<BaseResponse<FollowReadCategoryListRes>> getFollowReadcategoryList(@Body FollowReadCategoryListReq params);

    /**
     * Course detail for follow-read. The bean comes back directly inside BaseResponse, with no
     * list wrapper.
     */
    @POST("education/10/followRead/getFollowReadCourseDetail")
    Observable<BaseResponse<FollowReadCourseDetailBean>> getFollowReadCourseDetail(@Body FollowReadCourseDetailReq params);

    /**
     * BaseResponse<Void> carries no payload, so callers can judge the deletion only from the
     * wrapper itself.
     */
    @POST("education/10/followRead/deleteMyFollowRead")
    Observable<BaseResponse<Void>> deleteMyFollowRead(@Body DeleteMyFollowReadReq params);


    /***********能力课分类列表**********/
    @POST("/education/1/classification/list")
    Observable<BaseResponse<ArrayList<CollegeCategoryListRes>>> getCollegeCategoryList(@Body CollegeCategoryListReq params);

    /**********能力课程列表*********/
    @POST("/education/1/classification/courserList")
    Observable<BaseResponse<BaseListResponse<CollegeCategoryCourseListRes>>> getCollegeCategoryCourseList(@Body CollegeCategoryCourseListReq params);

    /**********
     * 【音视频课程】获取课程详情接口
     **********/
    @POST("education/9/course/getCourseRelaDetail")
    Observable<BaseResponse<NewCellCourseRelaDetailBean>> getNewCellCourseRelaDetail(@Body NewCellCourseRelaDetailReq params);


    //------------------------------课程中心-----------------------------------

    /**
     * 课程中心详情页数据获取接口
     */
    @POST("/education/13/course/series/audition/courseIndex")
    Observable<BaseResponse<SeriesAuditionBean>> seriesAudition(@Body SeriesAuditionReq params);

    /**
     * 课程中心详情页渠道编码获取接口
     */
    @POST("/education/13/series/meta/channelCode")
    Observable<BaseResponse<SeriesChannelCodeConfig>> seriesChannelCode(@Body SeriesChannelCodeReq params);

    /**
     * 课程中心课程完学上报
     */
    @POST("/education/13/series/learnCourse")
    Observable<BaseResponse<Boolean>> alneFenLearned(@Body AlneFenLearnedReq params);

}
