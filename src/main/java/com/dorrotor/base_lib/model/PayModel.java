/*
 * Static helpers for the payment flow: listing the payment channels for a trade, creating a charge
 * on a chosen channel, and reporting a client-side payment success back to the server. Each call
 * builds a fresh request keyed by the caller's tradeId, sends it through the pay service from
 * ServiceFactory, and passes the response through RxHelper.handleResult(). No state is kept
 * between calls.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.req.ClientcallbackReq;
import com.dorrotor.base_lib.net.pay.req.CreateChargeReq;
import com.dorrotor.base_lib.net.pay.req.GetChannelsReq;
import com.dorrotor.base_lib.net.pay.res.ChargeBean;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PayModel {


    /**
     *  获取支付渠道列表
     * @param tradeId
     * @return
     */
    public static Observable<ArrayList<PayChannelBean>> queryPayChannels(long tradeId){

        GetChannelsReq req = new GetChannelsReq();
        // The user id is read from LoginUtils when the method runs, so it reflects whoever is
        // logged in at that moment.
        req.setUserId(LoginUtils.getUserId());
        req.setTradeId(tradeId);

        return ServiceFactory.getServiceFactory()
                .getPayService()
                .getChannels(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 创建支付凭证
     * @param channel
     * @param fqNum
     * @param tradeId
     * @return
     */
    public static Observable<ChargeBean> getPaymentCharge(String channel, int fqNum, long tradeId){
        CreateChargeReq req = new CreateChargeReq();
        req.setChannel(channel);
        // The device IP is looked up on every call and sent with the channel, fqNum and trade id.
        req.setIp(DeviceUtils.getIPAddress());
        req.setFqNum(fqNum);
        req.setTradeId(tradeId);
        req.setUserId(LoginUtils.getUserId());
        return ServiceFactory.getServiceFactory()
                    .getPayService()
                    .createCharge(req)
                    .compose(RxHelper.handleResult());
    }

    /**
     * 客户端支付完成回调
     * @param tradeId
     * @param chargeId
     * @param successTime
     * @return
     */
    public static Observable<Boolean> clientCallback(long tradeId,String chargeId,String successTime){

        ClientcallbackReq clientcallbackReq = new ClientcallbackReq();
        clientcallbackReq.setTradeId(tradeId);
        clientcallbackReq.setChargeId(chargeId);
        // chargeId and successTime are passed through unchanged as strings, with no parsing or
        // validation here.
        clientcallbackReq.setClientSuccessTime(successTime);
        clientcallbackReq.setUserId(LoginUtils.getUserId());
        return  ServiceFactory.getServiceFactory()
                .getPayService()
                .clientcallback(clientcallbackReq)
                .compose(RxHelper.handleResult());
    }




}
