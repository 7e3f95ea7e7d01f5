/*
 * Declares the post endpoints as Retrofit methods that mix two call styles. Methods returning Call
 * run once, through execute or enqueue. Methods returning Observable run when subscribed, which
 * needs an RxJava call adapter on the Retrofit instance. Each method serializes its request into
 * the POST body.
 */
package app.api;

import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.MyPostReq;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.PostCollectReq;
import com.dorrotor.base_lib.net.req.PostDeleteReq;
import com.dorrotor.base_lib.net.req.PostDetailReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.PostListReviewReq;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import io.reactivex.Observable;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getPostService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface PostService {

    @POST("/post/collectPost")
    Call<BaseResponse<Boolean>> collectPost(@Body PostCollectReq req);

    @POST("/post/deletePost")
    Call<BaseResponse<Boolean>> deletePost(@Body PostDeleteReq req);

    @POST("/post/fetchPostDetail")
    Observable<BaseResponse<PostDetailBean>> fetchPostDetail(@Body PostDetailReq req);

    @POST("/post/getCommentNum")
    Call<BaseResponse<CommentNumBean>> getCommentNum(@Body CommentNumReq req);

    @POST("/post/getLikeList")
    Call<BaseResponse<ArrayList<LikeItemBean>>> getLikeList(@Body PostListUserReq req);

    /**
     * This method's JSON is decoded straight into a BaseListResponse. getPostList and getPosts
     * instead expect a BaseListResponse nested inside a BaseResponse envelope, so the two expect
     * differently shaped replies.
     */
    @POST("/post/getMyPostList")
    Observable<BaseListResponse<PostItemBean>> getMyPostList(@Body MyPostReq req);

    @POST("/post/getPostList")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> getPostList(@Body PostListReq req);

    @POST("/post/getPosts")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> getPosts(@Body PagingReq req);

    /**
     * The posts arrive as a plain ArrayList inside the envelope, without the list wrapper that
     * getPostList decodes.
     */
    @POST("/post/getReviewPosts")
    Call<BaseResponse<ArrayList<PostItemBean>>> getReviewPosts(@Body PostListReviewReq req);

    @POST("/post/getTopicPins")
    Observable<BaseResponse<ArrayList<TopicPinBean>>> getTopicPins(@Body VoidReq req);

    /**
     * likePost and postLike send the same PostLikeReq type to two different paths and decode the
     * same Boolean envelope; the method a caller picks decides which endpoint is hit.
     */
    @POST("/post/likePost")
    Observable<BaseResponse<Boolean>> likePost(@Body PostLikeReq req);

    @POST("/post/postLike")
    Observable<BaseResponse<Boolean>> postLike(@Body PostLikeReq req);
}
