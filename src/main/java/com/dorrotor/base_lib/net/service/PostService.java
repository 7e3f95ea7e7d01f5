/*
 * Declares Retrofit endpoints for community posts: content, detail, and lists by topic, like,
 * follow, review, collection and course series, plus create, update, like, collect, report and
 * delete. Methods that return Observable send a request on each subscription. Methods that return
 * Call are single-use: they must be executed or enqueued, and clone() is needed to send again.
 * Some paths appear twice, once per return style. Paths with a leading "/" resolve from the host
 * root, and the others resolve under the path of the base URL.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.req.PostListCollectReq;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.bean.PostContentBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.PostCollectReq;
import com.dorrotor.base_lib.net.req.PostCreateReq;
import com.dorrotor.base_lib.net.req.PostDeleteReq;
import com.dorrotor.base_lib.net.req.PostDetailReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.PostListReviewReq;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.PostReportReq;
import com.dorrotor.base_lib.net.req.PostUpdateReq;
import com.dorrotor.base_lib.net.req.TopicPostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.educationnew.CourseRecordReq;
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseRecordBean;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel3ShowProductReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3PostDataBean;
import com.dorrotor.base_lib.widget.report.ReportType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every response is wrapped in BaseResponse. The list endpoints differ in whether the list comes
 * paged inside BaseListResponse or as a bare List or ArrayList, so the caller must read the
 * matching shape.
 */
public interface PostService {

    /**
     * Reuses PostLikeReq as the body, the same type that postLike sends. A change to that request
     * class affects both calls.
     */
    @POST("content/community/post/getContent")
    Observable<BaseResponse<PostContentBean>> getPostContent(@Body PostLikeReq req);

    /**
     * Shares PostListReq and the paged BaseListResponse shape with postList_Ob, but targets the
     * topic light-post path.
     */
    @POST("content/community/post/getTopicLightPostList")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> mathBoxPostList(@Body PostListReq req);

    @POST("/content/community/post/list/like")
    Observable<BaseResponse<List<PostItemBean>>> getLikePostLis(@Body LikeListCommunityReqParams req);

    /**
     * Sends a VoidReq body and gets back a bare ArrayList rather than a paged list.
     */
    @POST("/content/position/list")
    Observable<BaseResponse<ArrayList<TopicPinBean>>> getTopicPinDataList_Ob(@Body VoidReq req);

    /**
     * 预售专辑帖子列表接口
     *
     * @param req
     * @return
     */
    @POST("/content/community/post/getPreSaleSeriesPostList")
    Observable<BaseResponse<AlneFenLevel3PostDataBean>> getPreSaleSeriesPostList(@Body AlneFenLevel3ShowProductReq req);

    /**
     * Has the same path, request and response type as the Call-based postList. The two decode the
     * same reply identically only while their types match.
     */
    @POST("content/community/post/list")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> postList_Ob(@Body PostListReq req);

    /**
     * The payload is a Long. The leading slash makes this path resolve from the host root.
     */
    @POST("/content/community/post/create")
    Observable<BaseResponse<Long>> postCreate_OB(@Body PostCreateReq req);

    /**
     * Returns a Boolean payload, as like, collect, report and delete do.
     */
    @POST("/content/community/post/update")
    Observable<BaseResponse<Boolean>> postUpdate_OB(@Body PostUpdateReq req);

    @POST("content/community/post/like")
    Observable<BaseResponse<Boolean>> postLike(@Body PostLikeReq req);

    /**
     * Returns a Call, not an Observable. It is sent only by execute() or enqueue(), and one Call
     * runs only once.
     */
    @POST("content/community/post/collect")
    Call<BaseResponse<Boolean>> postCollect(@Body PostCollectReq req);

    @POST("content/community/post/detail")
    Observable<BaseResponse<PostDetailBean>> postDetail2(@Body PostDetailReq req);

    /**
     * 特定专题下的帖子列表
     * @param req
     * @return
     */
    @POST("/content/community/post/getTopicPostList")
    Observable<BaseResponse<ArrayList<TopicPostListItemBean>>> getTopicPostList(@Body TopicPostListReq req);

    @POST("content/community/post/report")
    Call<BaseResponse<Boolean>> postReport(@Body PostReportReq req);

    @POST("content/community/post/report/type")
    Call<BaseResponse<ArrayList<ReportType>>> postReportType();

    /**
     * The leading slash resolves this from the host root, unlike the report calls above.
     */
    @POST("/content/community/post/delete")
    Call<BaseResponse<Boolean>> postDelete(@Body PostDeleteReq req);

    @POST("content/community/post/comment/num")
    Call<BaseResponse<CommentNumBean>> postCommentNum(@Body CommentNumReq req);

    @POST("content/community/post/list/user")
    Call<BaseResponse<ArrayList<LikeItemBean>>> postListUser(@Body PostListUserReq req);

    @POST("content/community/post/list")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> postList(@Body PostListReq req);

    /**
     * Returns a bare ArrayList with no paging wrapper, unlike postList.
     */
    @POST("content/community/post/list/review")
    Call<BaseResponse<ArrayList<PostItemBean>>> postListReview(@Body PostListReviewReq req);

    /**
     * Paged by PagingReq, and returns the paged BaseListResponse shape.
     */
    @POST("content/community/post/list/follow")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> postListFollow(@Body PagingReq req);

    //============================================================月子课程===============================================================
    /**
     * 月子贴吧学习记录
     */
    @POST("/content/community/post/getEarlyPostList")
    Observable<BaseResponse<CourseRecordBean>> getEarlyPostList(@Body CourseRecordReq req);

    //============================================================宝宝成长===============================================================
    /**
     * 宝宝成长记录
     */
    @POST("/content/community/post/getFamilyPostList")
    Observable<BaseResponse<CourseRecordBean>> getFamilyPostList(@Body CourseRecordReq req);

    //============================================================品搭课程 start===============================================================
    /**
     * 品搭课程帖子列表
     * @param req
     * @return
     */
    @POST("/content/community/post/getSeriesPostList")
    Observable<BaseResponse<AlneFenLevel3PostDataBean>> getSeriesPostList(@Body AlneFenLevel3ShowProductReq req);
    //============================================================品搭课程 end===============================================================

    /** The posts the user collected. */
    @POST("content/community/post/list/collect")
    Call<BaseResponse<ArrayList<PostItemBean>>> postListCollect(@Body PostListCollectReq req);
}
