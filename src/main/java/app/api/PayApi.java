/*
 * Payment calls: read the hb config, create a charge, report the client-side result, and list
 * payment channels. By their comments, createCharge runs before paying and clientCallback reports
 * afterwards. getChannels repeats getPayChannels on the same path.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.ClientcallbackReq;
import com.dorrotor.base_lib.net.pay.req.CreateChargeReq;
import com.dorrotor.base_lib.net.pay.req.GetChannelsReq;
import com.dorrotor.base_lib.net.pay.res.ChargeBean;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path here is relative to the base URL.
 */
public interface PayApi {
    @POST("pay/payment/gethbconfig")
    Observable<BaseResponse<HbconfigBean>> getHbConfig();

    /**
     * 支付前创建支付单
     */
    @POST("pay/payment/create")
    Observable<BaseResponse<ChargeBean>> createCharge(@Body CreateChargeReq inParam);

    /**
     * 客户端支付回调
     */
    @POST("pay/payment/clientcallback")
    Observable<BaseResponse<Boolean>> clientCallback(@Body ClientcallbackReq inReq);


    /**
     * 获取支付渠道
     */
    @POST("pay/payment/getchannels")
    Observable<BaseResponse<ArrayList<PayChannelBean>>> getPayChannels(@Body GetChannelsReq orderId);

    // Further calls of this service, under the names its callers use.

    @POST("pay/payment/getchannels")
    Observable<BaseResponse<ArrayList<PayChannelBean>>> getChannels(@Body GetChannelsReq req);
}
