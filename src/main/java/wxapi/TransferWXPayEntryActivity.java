/*
 * Activity that hands its launching intent to the WeChat SDK and reports the pay result through a
 * static callback. On creation or on a new intent, it looks up IWXService through ARouter, asks it
 * for an IWXAPI with appId, and lets handleIntent call back onResp on this activity. onResp acts
 * only on pay responses: success passes the error code as a string to onSuccess, user cancel calls
 * onFail, and the activity then finishes. Any other pay error code finishes without notifying the
 * callback.
 */
package wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives the WeChat pay result and forwards it to the registered pay callback.
 */
public class TransferWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String logTag = "TransferWXPayEntryActivity";
    public static String appId = "";
    /**
     * Held statically so that a callback registered before this activity exists is found by
     * whichever instance receives the result.
     */
    public static IWXService.PayCallback payCallback;

    public static void setPayCallback(IWXService.PayCallback callback) {
        payCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.info(logTag, "CURRENT_APP_ID:" + appId);
        // If the service or its API is missing, nothing handles the intent and nothing here
        // finishes the activity.
        IWXService service = ARouter.getInstance().navigation(IWXService.class);
        if (service != null) {
            IWXAPI wxApi = service.getWXAPI(appId);
            if (wxApi != null) {
                wxApi.handleIntent(getIntent(), this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the pay result here, because onCreate does not run again.
        setIntent(intent);
        IWXService service = ARouter.getInstance().navigation(IWXService.class);
        if (service != null) {
            IWXAPI wxApi = service.getWXAPI(appId);
            if (wxApi != null) {
                wxApi.handleIntent(intent, this);
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        NLog.info(logTag, "onPayFinish, 微信支付结果：errCode = " + resp.errCode+","+resp.errStr);
        // Non-pay responses are only logged; the activity is not finished for them.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            NLog.info(logTag, "onPayFinish, COMMAND_PAY_BY_WX  ");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (payCallback != null) {
                    payCallback.onSuccess(String.valueOf(resp.errCode));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                if (payCallback != null) {
                    payCallback.onFail();
                }
            }
            finish();
        }
    }
}
