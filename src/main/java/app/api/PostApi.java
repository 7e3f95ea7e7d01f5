/*
 * Declares the community post calls: create, update, several list variants, detail, content, like,
 * collect, report, delete and comment count. Methods returning a Retrofit Call send nothing until
 * execute() or enqueue(), and each Call instance runs only once, so clone() it to repeat. Methods
 * returning an Observable post again on each subscription. Some list endpoints exist in both forms
 * with identical paths and types.
 */
package app.api;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import player.callback.TimedLabel;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostApi {

    /**
     * Wraps a Long payload. The leading slash makes this call and updatePost resolve from the host
     * root rather than under the base URL's path.
     */
    @POST("/content/community/post/create")
    Observable<BaseResponse<Long>> createPost(@Body PostCreateReq req);

    @POST("/content/community/post/update")
    Observable<BaseResponse<Boolean>> updatePost(@Body PostUpdateReq req);

    /**
     * Call form of the post list. listPostsObservable posts the identical request, so switching
     * between the two styles does not change what goes over the wire.
     */
    @POST("content/community/post/list")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> listPosts(@Body PostListReq req);

    @POST("content/community/post/list")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> listPostsObservable(@Body PostListReq req);

    /**
     * The followed-post list is paged by a plain PagingReq rather than a PostListReq.
     */
    @POST("content/community/post/list/follow")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> listFollowPosts(@Body PagingReq req);

    @POST("content/community/post/list/review")
    Call<BaseResponse<ArrayList<PostItemBean>>> listReviewPosts(@Body PostListReviewReq req);

    /**
     * Parses user posts as LikeItemBean, not PostItemBean. postListUser at the end posts the same
     * request.
     */
    @POST("content/community/post/list/user")
    Call<BaseResponse<ArrayList<LikeItemBean>>> listUserPosts(@Body PostListUserReq req);

    @POST("/content/community/post/list/like")
    Observable<BaseResponse<List<PostItemBean>>> listLikedPosts(@Body LikeListCommunityReqParams params);

    /**
     * Deletion reports its outcome as a wrapped Boolean, and nothing is sent until the Call is
     * executed or enqueued.
     */
    @POST("/content/community/post/delete")
    Call<BaseResponse<Boolean>> deletePost(@Body PostDeleteReq req);

    /**
     * listFamilyPosts and listEarlyPosts share CourseRecordReq and CourseRecordBean, and differ
     * only by path.
     */
    @POST("/content/community/post/getFamilyPostList")
    Observable<BaseResponse<CourseRecordBean>> listFamilyPosts(@Body CourseRecordReq req);

    /**
     * Shares request and result types with listPreSaleSeriesPosts. Only the path decides between
     * regular and pre-sale series.
     */
    @POST("/content/community/post/getSeriesPostList")
    Observable<BaseResponse<AlneFenLevel3PostDataBean>> listSeriesPosts(@Body AlneFenLevel3ShowProductReq params);

    @POST("/content/community/post/getPreSaleSeriesPostList")
    Observable<BaseResponse<AlneFenLevel3PostDataBean>> listPreSaleSeriesPosts(@Body AlneFenLevel3ShowProductReq params);

    @POST("/content/community/post/getEarlyPostList")
    Observable<BaseResponse<CourseRecordBean>> listEarlyPosts(@Body CourseRecordReq params);

    @POST("content/community/post/detail")
    Observable<BaseResponse<PostDetailBean>> getPostDetail(@Body PostDetailReq req);

    /**
     * Content is requested with a PostLikeReq, the same body type that likePost sends.
     */
    @POST("content/community/post/getContent")
    Observable<BaseResponse<PostContentBean>> getPostContent(@Body PostLikeReq req);

    /**
     * Reuses PostListReq and the paged result type of listPosts for the topic light list.
     */
    @POST("content/community/post/getTopicLightPostList")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> listLightTopicPosts(@Body PostListReq req);

    /**
     * Unlike the paged lists, topic posts come back as a bare ArrayList of TopicPostListItemBean.
     */
    @POST("/content/community/post/getTopicPostList")
    Observable<BaseResponse<ArrayList<TopicPostListItemBean>>> listTopicPosts(@Body TopicPostListReq req);

    /**
     * Topic pins take no parameters beyond a VoidReq.
     */
    @POST("/content/position/list")
    Observable<BaseResponse<ArrayList<TopicPinBean>>> listTopicPins(@Body VoidReq req);

    @POST("content/community/post/like")
    Observable<BaseResponse<Boolean>> likePost(@Body PostLikeReq req);

    @POST("content/community/post/collect")
    Call<BaseResponse<Boolean>> collectPost(@Body PostCollectReq req);

    @POST("content/community/post/report")
    Call<BaseResponse<Boolean>> reportPost(@Body PostReportReq req);

    @POST("content/community/post/report/type")
    Call<BaseResponse<ArrayList<TimedLabel>>> listReportTypes();

    @POST("content/community/post/comment/num")
    Call<BaseResponse<CommentNumBean>> getCommentNum(@Body CommentNumReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/content/getPostList")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> getPostList(@Body PostListReq req);

    @POST("content/community/post/list/user")
    Call<BaseResponse<ArrayList<LikeItemBean>>> postListUser(@Body PostListUserReq req);
}
