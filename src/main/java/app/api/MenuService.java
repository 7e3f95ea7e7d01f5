package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.AddCustomerOnlineReq;
import com.dorrotor.base_lib.net.req.PrivateKeFuConfigReq;
import com.dorrotor.base_lib.net.res.PrivateKeFuConfigResponse;
import com.dorrotor.base_lib.net.res.VoidResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getMenuService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface MenuService {

    @POST("/menu/addCustomerOnline")
    Observable<VoidResponse> addCustomerOnline(@Body AddCustomerOnlineReq req);

    @POST("/menu/getPrivateKeFuConfig")
    Observable<BaseResponse<PrivateKeFuConfigResponse>> getPrivateKeFuConfig(@Body PrivateKeFuConfigReq req);
}
