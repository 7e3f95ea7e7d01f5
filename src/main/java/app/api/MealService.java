package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.MyTradeNumReq;
import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getMealService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface MealService {

    @POST("/meal/getMyTradeNum")
    Observable<BaseResponse<MyTradeNumRes>> getMyTradeNum(@Body MyTradeNumReq req);
}
