/*
 * Declares Retrofit endpoints to follow, unfollow and list fans or followed users. Follow and
 * unfollow each exist twice for one path. One form is a Call that the caller executes or enqueues
 * once. The other is an RxJava Observable that sends the request on subscribe.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.ListFollowers;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.FollowersReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FollowerService {

    /*****关注*******/
    @POST("/follower/follow")
    Call<BaseResponse<Integer>> follow(@Body FollowReqParams params);

    /**
     * Same endpoint and body as follow, exposed as an Observable for use in Rx chains.
     */
    @POST("/follower/follow")
    Observable<BaseResponse<Integer>> follow_Ob(@Body FollowReqParams params);


    /********取消关注******/
    @POST("/follower/unfollow")
    Call<VoidResponse> unfollow(@Body UnfollowReqParams params);

    /**
     * Observable twin of unfollow. Both unfollow forms return VoidResponse instead of
     * BaseResponse.
     */
    @POST("/follower/unfollow")
    Observable<VoidResponse> unfollow_Ob(@Body UnfollowReqParams params);


    /******我的粉丝*******/
    @POST("/follower/listFins")
    Call<BaseResponse<ListFollowers>> listFans(@Body FollowersReqParams params);


    /******我的关注********/
    @POST("/follower/listFollowers")
    Call<BaseResponse<ListFollowers>> listFollowers(@Body FollowersReqParams params);

}
