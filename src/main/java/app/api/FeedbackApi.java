/*
 * Declares one Retrofit call that posts feedback and returns the server's Boolean result through
 * an Observable.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.AddFeedbackReqParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("/feedback/addFeedback")
    Observable<BaseResponse<Boolean>> addFeedback(@Body AddFeedbackReqParams req);
}
