/*
 * Declares the follower endpoints: listing followers and fans, following, and unfollowing. Follow
 * and unfollow each have an Observable form and a Call form on the same path, so callers choose
 * reactive or direct execution. A Call method sends nothing until execute() or enqueue() runs.
 */
package app.api;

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

/**
 * @描述 关注相关接口
 */
public interface FollowApi {

    @POST("/follower/listFollowers")
    Call<BaseResponse<ListFollowers>> listFollowers(@Body FollowersReqParams param);

    /**
     * Returns a bare VoidResponse instead of a BaseResponse wrapper; unfollowObservable posts the
     * same request.
     */
    @POST("/follower/unfollow")
    Call<VoidResponse> unfollow(@Body UnfollowReqParams param);

    /**
     * followCall posts the same request but returns a Call.
     */
    @POST("/follower/follow")
    Observable<BaseResponse<Integer>> follow(@Body FollowReqParams param);

    @POST("/follower/listFins")
    Call<BaseResponse<ListFollowers>> listFins(@Body FollowersReqParams param);

    @POST("/follower/unfollow")
    Observable<VoidResponse> unfollowObservable(@Body UnfollowReqParams param);

    @POST("/follower/follow")
    Call<BaseResponse<Integer>> followCall(@Body FollowReqParams param);

    // Further calls of this service, under the names its callers use.

    @POST("/follower/getFansList")
    Call<BaseResponse<ListFollowers>> getFansList(@Body FollowersReqParams req);

    /**
     * Takes the same request and result types as listFollowers but posts to a different path.
     */
    @POST("/follower/getFollowList")
    Call<BaseResponse<ListFollowers>> getFollowList(@Body FollowersReqParams req);
}
