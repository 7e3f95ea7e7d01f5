/*
 * Implements the shared payment service interface with local checks and logging. pay returns true
 * only when the activity, the charge object and its charge are all non-null. createPayment logs
 * the shop code under this class's tag, and init and openDebug run no code.
 */
package com.ralvavan.niangaomama.ping_pay;

import android.app.Activity;
import android.content.Context;

import com.dorrotor.base_lib.service.pingpp.IPingPayService;
import com.dorrotor.base_lib.service.pingpp.charge.PingPayChargeVO;
import com.dorrotor.base_lib.utils.nlog.NLog;

public class PingPayService implements IPingPayService {

    public static String tag = PingPayService.class.getSimpleName();

    @Override
    public void init(Context context) {

    }

    @Override
    public void openDebug(boolean liveMode) {

    }

    @Override
    public boolean pay(Activity activity, PingPayChargeVO vo) {
        if (vo != null && activity != null && vo.getCharge() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void createPayment(Activity activity, String s, int shopCode) {
        NLog.log(tag, "支付服务,跨境商品: "+"shopcode:"+shopCode);
    }
}
