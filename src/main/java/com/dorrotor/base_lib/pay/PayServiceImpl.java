/*
 * Payment service registered with ARouter that passes each payment to a WeChat or Alipay provider
 * and adapts that provider's callback to the single PayCallback. Each pay method looks up its
 * provider through ARouter on every call. A missing provider is reported through Tracker, and the
 * method then returns false without touching the callback. Otherwise the method returns whatever
 * the provider's pay returns, and the outcome arrives later through the callback. init is empty,
 * so no setup call is needed first.
 */
package com.dorrotor.base_lib.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IPayService;
import com.dorrotor.base_lib.service.alipay.IAliPayService;
import com.dorrotor.base_lib.service.alipay.charge.AliPayChargeVO;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.service.wx.pay.WXPayChargeVO;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.exposure2.Tracker;

/**
 * 支付服务
 */
@Route(path = "/pay/service", name = "聚合支付服务")
public class PayServiceImpl implements IPayService {
    public static String tag = "PayServiceImpl";

    @Override
    public void init(Context context) {

    }

    /**
     * 调起微信支付
     */
    @Override
    public boolean payByWX(PayCallback callback, WXPayChargeVO wxPayChargeVO) {
        // Looked up on each call, not cached, so the result tracks whatever ARouter currently
        // provides.
        IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
        if (null == wxService) {
            Tracker.CommonTracker.trackPayFail("payByWX wxPayService==null ");
        }
        if (null != wxService) {
            NLog.info(tag, "微信支付");
            return wxService.pay(new IWXService.PayCallback() {
                @Override
                public void onSuccess(String stateCode) {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    // The WX pay callback gives no reason.
                    if (null != callback) {
                        callback.onFail("");
                    }
                }
            }, wxPayChargeVO);
        }
        // Reached only when no WeChat provider exists; the caller's callback is never invoked
        // then, so the return value is the only failure signal.
        return false;
    }

    /**
     * 调起支付宝支付
     */
    @Override
    public boolean payByAli(Activity context, AliPayChargeVO aliPayChargeVO, PayCallback callback) {
        IAliPayService aliPayService = ARouter.getInstance().navigation(IAliPayService.class);
        if (null == aliPayService) {
            Tracker.CommonTracker.trackPayFail("payByAli aliPayService==null ");
        }
        if (null != aliPayService) {
            NLog.info(tag, "阿里支付");
            return aliPayService.pay(context, aliPayChargeVO, new IAliPayService.AliPayCallback() {
                @Override
                public void onSuccess() {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != callback) {
                        // The Alipay error message is passed through unchanged, whereas the WeChat
                        // path always reports an empty one.
                        callback.onFail(message);
                    }
                }
            });
        }
        return false;
    }
}
