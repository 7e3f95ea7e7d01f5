/*
 * Comment calls, mostly as Retrofit Call objects that callers run with execute or enqueue. A Call
 * can run only once, so retrying needs clone.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListReq;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Post comments. Paths as in app.api.CommentApi.
 */
public interface CommentService {

    /**
     * Answers one BaseListResponse page of CommentBean inside BaseResponse.
     */
    @POST("content/comment/list")
    Call<BaseResponse<BaseListResponse<CommentBean>>> commentList(@Body CommentListReq req);

    @POST("content/comment/like")
    Call<BaseResponse<Boolean>> commentLike(@Body CommentLikeReq req);

    /** Answers the new comment's id. */
    @POST("content/comment/add")
    Call<BaseResponse<Long>> commentAdd(@Body CommentAddReq req);

    /**
     * Same endpoint as commentAdd, but as an Observable that sends the request on each
     * subscription instead of a one-shot Call.
     */
    @POST("content/comment/add")
    Observable<BaseResponse<Long>> commentAdd_ob(@Body CommentAddReq req);

    /**
     * Answers a Boolean inside BaseResponse.
     */
    @POST("content/comment/delete")
    Call<BaseResponse<Boolean>> commentDelete(@Body CommentDeleteReq req);
}
