/*
 * Declares the single Retrofit endpoint for submitting user feedback.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.AddFeedbackReqParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {

    /**
     * The leading slash resolves from the host root. The reply is a Boolean inside BaseResponse.
     */
    @POST("/feedback/addFeedback")
    Observable<BaseResponse<Boolean>> addFeedback(@Body AddFeedbackReqParams request);


}
