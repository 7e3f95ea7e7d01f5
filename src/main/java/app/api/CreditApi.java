/*
 * Declares the credit calls for configuration, the first-order check and the trade credit value.
 * Each is a cold Observable that posts on subscription.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.QueryFirstOrderUserReq;
import com.dorrotor.base_lib.net.req.QueryTradeCreditReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getCreditConfig further down posts the same request as queryCreditConfig and parses the same
 * type.
 */
public interface CreditApi {
    //获取授信配置
    @POST("credit/queryConfig")
    Observable<BaseResponse<CreditConfigRes>> queryCreditConfig(@Body VoidReq req);

    //查询是否首单用户
    @POST("credit/isFirstOrderUser")
    Observable<BaseResponse<Boolean>> isFirstOrderUser(@Body QueryFirstOrderUserReq req);

    //查询交易授信值
    @POST("credit/queryTradeCreditVal")
    Observable<BaseResponse<QueryTradeCreditRes>> queryTradeCredit(@Body QueryTradeCreditReq req);

    // Further calls of this service, under the names its callers use.

    @POST("credit/queryConfig")
    Observable<BaseResponse<CreditConfigRes>> getCreditConfig(@Body VoidReq req);

    /**
     * Same call as isFirstOrderUser. The flag is a boxed Boolean inside BaseResponse, and unboxing
     * a null one throws NullPointerException.
     */
    @POST("credit/isFirstOrderUser")
    Observable<BaseResponse<Boolean>> queryFirstOrderUser(@Body QueryFirstOrderUserReq req);
}
