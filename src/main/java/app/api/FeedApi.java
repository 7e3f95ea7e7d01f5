package app.api;

import com.dorrotor.base_lib.net.req.PullMyFeedReq;
import com.dorrotor.base_lib.net.res.VoidResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @描述 动态接口
 */
public interface FeedApi {
    //异步拉取我的动态
    @POST("/feed/asyncPullMyFeed")
    Call<VoidResponse> asyncPullMyFeed(@Body PullMyFeedReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/feed/asyncPullMyFeed")
    Call<VoidResponse> pullMyFeed(@Body PullMyFeedReq req);
}
