/*
 * ARouter provider contract for Ping++ payments. pay takes the charge wrapper and returns a
 * boolean, while createPayment takes a raw String and a shop code.
 */
package com.dorrotor.base_lib.service.pingpp;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.service.pingpp.charge.PingPayChargeVO;

/**
 * Ping++ 支付服务。
 */
public interface IPingPayService extends IProvider {

    void openDebug(boolean liveMode);

    boolean pay(Activity activity, PingPayChargeVO vo);

    void createPayment(Activity activity, String s, int shopCode);
}
