/*
 * Receives WeChat SDK callbacks for login, sharing and messages that launch the app, and passes
 * results to static login and share listeners that callers register beforehand. onCreate and
 * onNewIntent hand the Intent to IWXAPI.handleIntent, which calls back onReq or onResp, and both
 * of those finish the activity. A show-message request also routes its messageExt link to the
 * entry-handling page through ARouter. onDestroy clears both listeners, so each login or share
 * flow must register again.
 */
package com.ralvavan.niangaomama.wxapi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String tag = "WXEntryActivity";
    private IWXAPI api;
    public static int shopCode;
    public static boolean isCrossBoard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app ID comes from AppUtils.getAppNameForFlavor, and the true flag turns on the SDK's
        // signature check.
        api = WXAPIFactory.createWXAPI(this, AppUtils.getAppNameForFlavor(this), true);
        try {
            boolean result = api.handleIntent(getIntent(), this);
            // False means the SDK did not handle the Intent. Only the login listener hears of it,
            // and then the activity closes.
            if (!result) {
                if (loginListener != null) {
                    loginListener.doInFail("参数传递有误");
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each new instance resets these shared statics to false and 0 after the Intent is
        // handled, so earlier values do not carry into later launches.
        isCrossBoard = false;
        shopCode = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest Intent for this reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 处理微信发来的请求
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {
        //微信拉起App时带来的消息
        if(req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX){
            ShowMessageFromWX.Req showMessageReq = (ShowMessageFromWX.Req) req;
            showMessageFromWx(showMessageReq);
        }
        // Every request finishes the activity, including the show-message case right after
        // navigation starts.
        finish();

    }

    private NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {}

        @Override
        public void onLost(Postcard postcard) {}

        @Override
        public void onArrival(Postcard postcard) {
            //目标页面打开后关闭当前页面
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {}
    };

    /**
     * 微信消息拉起App处理
     * @param req
     */
    private void showMessageFromWx(final ShowMessageFromWX.Req req){
        // A null or empty messageExt opens nothing, and onReq still finishes the activity.
        final String extraUrl = req.message.messageExt;
        if(TextUtils.isEmpty(extraUrl)) {
            return;
        }

        ARouterEx.App.skipToEntryHandlePage().withString("extra_wx_entry_url", extraUrl).navigation(BaseWXEntryActivity.this, navigationCallback);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Deny and unknown errors send one message to both listeners, while cancel sends separate
        // login and share texts. Every listener that is set gets called, not just the one for the
        // current flow.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                String deniedMessage = "授权拒绝";
                if (loginListener != null) {
                    loginListener.doInFail(deniedMessage);
                }
                if (shareListener != null) {
                    shareListener.onShareFail(deniedMessage);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (loginListener != null) {
                    loginListener.doInFail("取消登录");
                }
                if (shareListener != null) {
                    shareListener.onShareFail("取消分享");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                // On success the response type picks the listener: an auth response passes its
                // code to login, and a send-message response reports share success. Other types
                // notify no one.
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        String code = ((SendAuth.Resp) baseResp).code;
                        if (loginListener != null) {
                            loginListener.onSuccess(code);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        if (shareListener != null) {
                            shareListener.onShareSuccess();
                        }
                        break;
                }

                break;
            default:
                String errorMessage = "授权异常";
                if (loginListener != null) {
                    loginListener.doInFail(errorMessage);
                }
                if (shareListener != null) {
                    shareListener.onShareFail(errorMessage);
                }
                break;
        }
        // Every response closes the activity, whatever the error code.
        finish();
    }

    private static IWXService.LoginCallback loginListener;

    public static void setLoginListener(IWXService.LoginCallback listener) {
        loginListener = listener;
    }

    private static IWXService.ShareCallback shareListener;

    public static void setShareListener(IWXService.ShareCallback listener) {
        shareListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginListener = null;
        shareListener = null;
        navigationCallback = null;
    }


}
