/*
 * Receives the WeChat payment result and passes it to a static PayCallback. onCreate and
 * onNewIntent look up IWXService through ARouter, get the IWXAPI for CURRENT_APP_ID, and let it
 * dispatch the Intent back to onResp. If the service or API is missing, nothing is handled and the
 * activity stays open.
 */
package com.ralvavan.niangaomama.wxapi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Read on each create and each new Intent to choose which IWXAPI the service returns.
     */
    public static String CURRENT_APP_ID = "";
    public static String tag = "TransferWXPayEntryActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.info(tag, "CURRENT_APP_ID:" + CURRENT_APP_ID);
        //通过服务获取IWXAPI实例
        IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
        if(wxService != null){
            IWXAPI iwxapi = wxService.getWXAPI(CURRENT_APP_ID);
            if(iwxapi != null){
                iwxapi.handleIntent(getIntent(), this);
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        NLog.info(tag, "onPayFinish, 微信支付结果：errCode = " + resp.errCode + "," + resp.errStr);
        // Only payment responses are acted on; other types neither notify nor finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            NLog.info(tag, "onPayFinish, COMMAND_PAY_BY_WX  ");
            // errCode 0 reports success with the text "0", and -2, the SDK's user-cancel code,
            // calls onFail. Any other code notifies no one but still finishes.
            if (resp.errCode == 0) {
                if (listener != null) {
                    listener.onSuccess(String.valueOf(resp.errCode));
                }
            } else if (resp.errCode == -2) {
                if (listener != null) {
                    listener.onFail();
                }
            }
            finish();
        }
    }

    /**
     * Static and never cleared in this class, so it holds the last registered callback until
     * replaced.
     */
    public static IWXService.PayCallback listener;

    public static void setPayListener(IWXService.PayCallback payListener) {
        listener = payListener;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        // A reused instance gets the payment result here, because onCreate does not run again.
        setIntent(intent);
        IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
        if(wxService != null){
            IWXAPI iwxapi = wxService.getWXAPI(CURRENT_APP_ID);
            if(iwxapi != null){
                iwxapi.handleIntent(intent, this);
            }
        }
    }
}
