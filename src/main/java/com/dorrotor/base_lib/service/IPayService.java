/*
 * ARouter provider offering payment through payByWX or payByAli, each taking a charge VO and
 * reporting success or a failure message through PayCallback. PAY_SDK_WXPAY and PAY_SDK_ALIPAY
 * name the two channels.
 */
package com.dorrotor.base_lib.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.service.alipay.charge.AliPayChargeVO;
import com.dorrotor.base_lib.service.wx.pay.WXPayChargeVO;

public interface IPayService extends IProvider {

    String PAY_SDK_WXPAY = "wxPay";
    String PAY_SDK_ALIPAY = "aliPay";

    interface PayCallback {
        void onSuccess();
        void onFail(String msg);
    }

    boolean payByWX(PayCallback payCallback, WXPayChargeVO wxPayChargeVO);

    boolean payByAli(Activity activity, AliPayChargeVO aliPayChargeVO, PayCallback payCallback);
}
