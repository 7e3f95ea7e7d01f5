package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigReq;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getCardService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface CardService {

    @POST("/card/queryDefaultTabConfig")
    Observable<BaseResponse<QueryTabConfigResponse>> queryDefaultTabConfig(@Body QueryTabConfigReq req);

    @POST("/card/queryTabConfig")
    Observable<BaseResponse<QueryTabConfigResponse>> queryTabConfig(@Body QueryTabConfigReq req);
}
