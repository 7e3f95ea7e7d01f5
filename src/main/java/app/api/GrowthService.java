package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getGrowthService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface GrowthService {

    @POST("/growth/generateShortLink")
    Observable<BaseResponse<String>> generateShortLink(@Body ShortGenerateReq req);
}
