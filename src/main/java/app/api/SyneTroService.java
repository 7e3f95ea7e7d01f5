package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getSyneTroService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface SyneTroService {

    @POST("/syneTro/getHomeLore")
    Observable<BaseResponse<HomeLoreRes>> getHomeLore(@Body MicroHomeloreReq req);
}
