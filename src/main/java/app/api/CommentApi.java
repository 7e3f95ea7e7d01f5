/*
 * Comment calls: list, top list, add, delete and like. Most return a Call for the caller to
 * execute or enqueue. Adding a comment also has an Observable form, and both add variants post to
 * the same path and yield a Long payload.
 */
package app.api;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListReq;
import com.dorrotor.base_lib.net.req.CommentListTop;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *  评论相关接口
 */
public interface CommentApi {

    /**
     * 查询评论列表
     */
    @POST("content/comment/list")
    Call<BaseResponse<BaseListResponse<CommentBean>>> getCommentList(@Body CommentListReq req);

    /**
     * 新增评论
     */
    @POST("content/comment/add")
    Call<BaseResponse<Long>> addComment(@Body CommentAddReq req);
    /**
     * Same endpoint as addComment, exposed as an Observable so it can join an Rx chain.
     */
    @POST("content/comment/add")
    Observable<BaseResponse<Long>> observeAddComment(@Body CommentAddReq req);

    /**
     * Top comments come back as a plain ArrayList, not the paged BaseListResponse that
     * getCommentList uses.
     */
    @POST("content/comment/list/top")
    Call<BaseResponse<ArrayList<CommentBean>>> getTopCommentList(@Body CommentListTop reqParamBean);

    @POST("content/comment/delete")
    Call<BaseResponse<Boolean>> deleteComment(@Body CommentDeleteReq req);

    @POST("content/comment/like")
    Call<BaseResponse<Boolean>> likeComment(@Body CommentLikeReq req);
}
