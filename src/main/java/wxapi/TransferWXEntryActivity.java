package wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.AppUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's login and share results and hands them to the callbacks registered before
 * the request was sent: a login gives its auth code, a share reports success or cancel.
 */
public class TransferWXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static IWXService.LoginCallback authCallback;
    public static IWXService.ShareCallback shareCallback;

    public static void setAuthCallback(IWXService.LoginCallback callback) {
        authCallback = callback;
    }

    public static void setShareCallback(IWXService.ShareCallback callback) {
        shareCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXService service = ARouter.getInstance().navigation(IWXService.class);
        IWXAPI wxApi = service == null ? null : service.getWXAPI(AppUtils.getWXAppId(this));
        // Without the service or its API the result cannot be read; the screen just closes.
        if (wxApi == null || !wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            IWXService.LoginCallback callback = authCallback;
            authCallback = null;
            if (callback != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                    callback.onSuccess(((SendAuth.Resp) resp).code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callback.doInFail("取消登录");
                } else {
                    callback.doInFail("登录失败");
                }
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            IWXService.ShareCallback callback = shareCallback;
            shareCallback = null;
            if (callback != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onSuccess("分享成功");
                } else {
                    callback.onCancel();
                }
            }
        }
        finish();
    }
}
