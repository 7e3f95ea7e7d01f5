package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getOrderService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface OrderService {

    @POST("/order/getKnowList")
    Observable<BaseResponse<KnowListResponse>> getKnowList(@Body KonwListReqParams req);
}
