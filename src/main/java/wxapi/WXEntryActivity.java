/*
 * Activity that receives WeChat SDK intents for login, share and messages opened from WeChat, and
 * reports results through static callbacks. onCreate builds an IWXAPI with the flavor's app name
 * and hands it the intent; handleIntent then calls onResp for responses or onReq for requests, and
 * both of those finish the activity. The callbacks are static so they can be set before the round
 * trip, and onDestroy clears them, so a later login or share must register again.
 */
package wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat login, share and "show message" callbacks and forwards them to the registered callbacks.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Both may be registered at once, and onResp notifies whichever are non-null, so one cancel
     * can report failure to login and share alike.
     */
    public static IWXService.LoginCallback authCallback;
    public static IWXService.ShareCallback shareCallback;

    /**
     * Reset to false and 0 in onCreate; nothing else in this class reads or changes them.
     */
    public static boolean pendingRequest;
    public static int retryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getAppNameForFlavor(this), true);
        try {
            // handleIntent returning false means the SDK did not accept this intent. The login
            // callback gets a fixed failure message and the activity closes. Exceptions are
            // printed and swallowed.
            if (!wxApi.handleIntent(getIntent(), this)) {
                if (authCallback != null) {
                    authCallback.doInFail("参数传递有误");
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingRequest = false;
        retryCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics stops a finished activity's callbacks from receiving the next
        // result.
        authCallback = null;
        shareCallback = null;
        navigationCallback = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reuses the wxApi built in onCreate, since onCreate does not run again for a reused
        // instance.
        wxApi.handleIntent(intent, this);
    }


    /**
     * Finishes the activity once the route to the main page has arrived.
     */
    public NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }
    };

    public IWXAPI wxApi;

    public static void setAuthCallback(IWXService.LoginCallback loginCallback) {
        authCallback = loginCallback;
    }

    public static void setShareCallback(IWXService.ShareCallback shareCallback) {
        WXEntryActivity.shareCallback = shareCallback;
    }

    // Opens the main page with the URL carried in the WeChat message extras
    public final void openWxUrl(ShowMessageFromWX.Req req) {
        // An empty or null messageExt opens nothing; onReq still finishes the activity afterwards.
        String content = req.message.messageExt;
        if (!TextUtils.isEmpty(content)){
            RouteNavigator.buildMainHome().withString("extra_wx_entry_url", content)
                    .navigation(this, navigationCallback);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The error code is checked first; only ERR_OK looks at the response type, where type 1
        // passes the SendAuth code to login, type 2 reports share success, and other types report
        // nothing.
        int errorCode = resp.errCode;

        switch (errorCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                if (authCallback != null) {
                    authCallback.doInFail("取消登录");
                }
                if (shareCallback != null) {
                    shareCallback.onShareFail("取消分享");
                }
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                if (authCallback != null) {
                    authCallback.doInFail("授权拒绝");
                }
                if (shareCallback != null) {
                    shareCallback.onShareFail("授权拒绝");
                }
                break;
            }
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case 1: {//COMMAND_SENDAUTH:
                        String code = ((SendAuth.Resp) resp).code;
                        if (authCallback != null) {
                            authCallback.onSuccess(code);
                        }
                        break;
                    }
                    case 2: {//COMMAND_SENDMESSAGE_TO_WX:
                        if (shareCallback != null) {
                            shareCallback.onShareSuccess();
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            // Any other error code sends a generic failure message to both callbacks.
            default: {
                if (authCallback != null) {
                    authCallback.doInFail("授权异常");
                }
                if (shareCallback != null) {
                    shareCallback.onShareFail("授权异常");
                }
                break;
            }
        }

        // Runs for every error code, so the activity closes whatever the result.
        finish();
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are acted on; finish is called right after navigation starts,
        // while navigationCallback also finishes on arrival.
        int cmd = baseReq.getType();
        switch (cmd) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                openWxUrl((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish();
    }

}
