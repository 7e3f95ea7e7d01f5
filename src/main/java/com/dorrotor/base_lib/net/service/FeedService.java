/*
 * Declares one feed endpoint as a Retrofit Call, which sends nothing until the caller executes or
 * enqueues it.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.req.PullMyFeedReq;
import com.dorrotor.base_lib.net.res.VoidResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The follow feed. Path as in app.api.FeedApi.
 */
public interface FeedService {

    @POST("/feed/asyncPullMyFeed")
    Call<VoidResponse> pullMyFeed(@Body PullMyFeedReq req);
}
