package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.ClientcallbackReq;
import com.dorrotor.base_lib.net.pay.req.CreateChargeReq;
import com.dorrotor.base_lib.net.pay.req.GetChannelsReq;
import com.dorrotor.base_lib.net.pay.res.ChargeBean;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Payment endpoints. Paths as app.api.PayApi gives them.
 */
public interface PayService {

    @POST("pay/payment/getchannels")
    Observable<BaseResponse<ArrayList<PayChannelBean>>> getChannels(@Body GetChannelsReq req);

    @POST("pay/payment/create")
    Observable<BaseResponse<ChargeBean>> createCharge(@Body CreateChargeReq req);

    /** Reports that the client finished paying; the server answers whether it recorded it. */
    @POST("pay/payment/clientcallback")
    Observable<BaseResponse<Boolean>> clientcallback(@Body ClientcallbackReq req);
}
