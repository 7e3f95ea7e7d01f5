package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getShortLinkService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface ShortLinkService {

    @POST("/shortLink/getTargetUrl")
    Observable<BaseResponse<GetTargetUrlResponse>> getTargetUrl(@Body GetTargetUrlReq req);
}
