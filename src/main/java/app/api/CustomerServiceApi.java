/*
 * Declares two customer-service calls on host-root protect/rights paths: reporting an online
 * consultation and loading the service configuration.
 */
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
 * addCustomerOnline parses the whole reply as VoidResponse rather than as a BaseResponse payload.
 */
public interface CustomerServiceApi {
    /*客服上报 在线咨询*/
    @POST("/protect/rights/aftersales/addCustomerOnline")
    Observable<VoidResponse> addCustomerOnline(@Body AddCustomerOnlineReq params);

    /*客服配置*/
    @POST("/protect/rights/kefu/civic/info")
    Observable<BaseResponse<PrivateKeFuConfigResponse>> getCustomerServiceConfig(@Body PrivateKeFuConfigReq params);
}
