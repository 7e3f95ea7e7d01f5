/*
 * Declares two portal-feed endpoints: one loads the home feed page and one checks a feed jump URL.
 * Both are cold Observables that wrap their payload in BaseResponse.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedStreamPermissionReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PortalFeedService {

    @POST("portalfeed/feed/homepage")
    Observable<BaseResponse<FeedStreamDataBean>> getHomeFeedStreamData(@Body FeedStreamReq req);

    /**
     * The path is relative, so it resolves under the path of the base URL, as the homepage call
     * does.
     */
    @POST("portalfeed/feed/jumpUrl")
    Observable<BaseResponse<FeedSourceCheckBean>> getHomeFeedFreePermission(@Body FeedStreamPermissionReq req);
}
