/*
 * ARouter provider that pays an AliPayChargeVO from an Activity, with AliPayCallback reporting
 * success or an error code. @Keep stops code shrinking from removing or renaming it.
 */
package com.dorrotor.base_lib.service.alipay;

import android.app.Activity;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.service.alipay.charge.AliPayChargeVO;

@Keep
public interface IAliPayService extends IProvider {

    /**
     * 阿里支付结果回调
     */
    interface AliPayCallback {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败/异常
         *
         * @param code 失败/异常码
         */
        void onError(String code);
    }

    boolean pay(Activity activity, AliPayChargeVO aliPayChargeVO, AliPayCallback listener);
}
