/*
 * Starts an Alipay payment for an order. pay checks the charge object and passes its order string
 * to startPay, which runs the SDK's PayTask on a separate thread and turns the returned result
 * status into a callback. The caller learns only whether the payment was launched. The outcome
 * arrives later through AliPayCallback, invoked on that worker thread rather than the caller's
 * thread.
 */
package com.ralvavan.niangaomama.ali_pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.dorrotor.base_lib.service.alipay.AliPayResult;
import com.dorrotor.base_lib.service.alipay.IAliPayService;
import com.dorrotor.base_lib.service.alipay.charge.AliPayChargeVO;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.Map;

import threading.TrackedThread;

/**
 * Registered with ARouter under this path, so other modules reach the service through the router
 * instead of a direct class reference.
 */
@Route(path = "/library/alipay")
public class AliPayServiceImpl implements IAliPayService {
    public static String tag = "AliPayServiceImpl";

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean pay(Activity activity, AliPayChargeVO aliPayChargeVO, AliPayCallback aliPayCallback) {
        // Returns false only when there is no charge object. true means the payment thread was
        // started, not that the payment succeeded.
        if (null == aliPayChargeVO) {
            return false;
        }
        startPay(activity, aliPayChargeVO.getOrderInfo(), aliPayCallback);
        return true;
    }

    private void startPay(Activity act, String orderInfo, AliPayCallback aliPayCallback) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(act);
                Map<String, String> mapPayResult = alipay.payV2(orderInfo,true);
                NLog.info(tag, "mapPayResult = " + mapPayResult.toString());
                AliPayResult aliPayResult = new AliPayResult(mapPayResult);
                String resultStatus = aliPayResult.getResultStatus();
                // Only result status 9000 calls onSuccess. Every other status, including a missing
                // one, reports onError with a fixed failure message. A null callback is ignored in
                // both branches.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (null != aliPayCallback) {
                        aliPayCallback.onSuccess();
                    }
                } else {
                    if (null != aliPayCallback) {
                        aliPayCallback.onError("支付失败");
                    }
                }
            }
        };

        // Run the payment on a named worker thread
        Thread payThread = new TrackedThread(payRunnable, "\u200bcom.ralvavan.niangaomama.ali_pay.AliPayServiceImpl");
        TrackedThread.wrap(payThread, "\u200bcom.ralvavan.niangaomama.ali_pay.AliPayServiceImpl").start();
    }
}
