package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getHbService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface HbService {

    @POST("/hb/fetchHbConfig")
    Observable<BaseResponse<HbconfigBean>> fetchHbConfig();
}
