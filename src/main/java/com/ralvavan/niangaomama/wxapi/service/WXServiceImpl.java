/*
 * Wraps the WeChat OpenSDK for login, payment, mini-program launch and sharing, and exposes it as
 * an ARouter service at "/library/wx". init must run first: it stores the context, builds and
 * registers the client kept in wxapi, and registers, at most once per instance, a receiver that
 * registers the app again when the refresh broadcast arrives. login and the share methods send
 * through that stored client, while openMiniProgram and pay each build a fresh client for the app
 * id they use. Results come back through static callbacks set on WXEntryActivity and
 * TransferWXPayEntryActivity, and wxLoginObservable turns login into an RxJava Observable.
 */
package com.ralvavan.niangaomama.wxapi.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.service.wx.pay.WXPayChargeVO;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.ApiUrls;
import share.ShareContent;
import share.ShareImage;

import io.reactivex.Observable;

import wxapi.WXEntryActivity;
import wxapi.TransferWXPayEntryActivity;

import compat.DeviceCompat;

/**
 * @describe : 微信工具类
 */
@Route(path = "/library/wx")
public class WXServiceImpl implements IWXService {

    /**
     * Taken from AppUtils.getAppNameForFlavor in init; it is used both to build the client and to
     * register the app with it.
     */
    private String wxAppId;  // 微信AppId

    private IWXAPI wxapi;

    private Context mContext;

    /**
     * Passed to the share callbacks whenever sendReq returns false.
     */
    public static String MESSAGE_NO_WEIXIN = "无法呼起微信，请检查后重试";

    /**
     * Set after the refresh receiver is registered, so a repeated init on this instance does not
     * register it a second time.
     */
    public boolean isRegisterRefreshApp = false;

    @Override
    public IWXAPI getWXAPI(final String appId) {
       // Builds a new client on each call, with signature checking turned on by the third
       // argument.
       return WXAPIFactory.createWXAPI(mContext, appId, true);
    }

    @Override
    public void init(Context context) {
        mContext = context;
        wxAppId = AppUtils.getAppNameForFlavor(context);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        this.wxapi = wxapi;
        wxapi.registerApp(wxAppId);
        if (!isRegisterRefreshApp) {
            // DeviceCompat decides whether registration needs the explicit RECEIVER_EXPORTED flag,
            // which is required on such systems to receive a broadcast sent by another app.
            if (DeviceCompat.requiresReceiverExportFlag()) {
                context.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            isRegisterRefreshApp = true;
        }
    }

    /**
     * As a field initializer this runs at construction, so the receiver exists before init
     * registers it. onReceive relies on the wxapi and wxAppId values that init set.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 将该app注册到微信
            wxapi.registerApp(wxAppId);
        }
    };

    @Override
    public boolean isWXAppInstalled() {
        // Reports false instead of failing when init has not run yet.
        return wxapi != null && wxapi.isWXAppInstalled();
    }

    /**
     * 微信登录
     */
    @Override
    public boolean login(final LoginCallback callback) {
        // The callback is stored before the request is sent, so the entry activity can find it
        // when the response arrives. The method returns whatever sendReq returns.
        WXEntryActivity.setAuthCallback(callback);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ngmm_wx_login";
        return wxapi.sendReq(req);
    }

    /**
     * 微信小程序
     */
    @Override
    public void openMiniProgram(String userName, String path) {
        // Without privacy consent the method only shows a toast and sends nothing.
        if (!BaseApplication.getInstance().isPrivacyAgreed){
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }
        // Uses its own client built for the flavor app id rather than the stored wxapi.
        IWXAPI iwxapi = getWXAPI(AppUtils.getAppNameForFlavor(BaseApplication.getInstance().getApplicationContext()));
        if (iwxapi == null) {
            ToastUtils2.showDefaultToast("呼起微信失败");
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils2.showDefaultToast("还未安装微信，无法打开小程序，请先安装微信");
            return;
        }
        // Two thresholds are checked against getWXAppSupportAPI. A value below the lower one and a
        // value between the two each show a different toast, and only a value at or above the
        // higher one goes on.
        if (iwxapi.getWXAppSupportAPI() < 620756993) {
            ToastUtils2.showDefaultToast("您当前的微信版本不支持查看小程序");
            return;
        }
        if (iwxapi.getWXAppSupportAPI() < 620757000) {
            ToastUtils2.showDefaultToast("您当前的微信版本不支持直接打开小程序");
            return;
        }
        // The dialog needs a live top activity; if there is none, the method returns without any
        // message.
        Activity activity = ActivityStackUtils.getTopActivity();
        if (ActivityStackUtils.isActivityDestroyed(activity)){
            return;
        }
        // The launch request is built and sent inside the callback handed to MiniProgramDialog,
        // not at the time the dialog is shown.
        new MiniProgramDialog(activity, () -> {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;  // 填小程序原始id
            req.miniprogramType = ApiUrls.getMiniProgramType();//正式版:0，测试版:1，体验版:2
            if (!TextUtils.isEmpty(path)) {
                // Appends an ent_t timestamp, using "?" or "&" so that an existing query is kept.
                // For example "pages/a" becomes "pages/a?ent_t=T" and "pages/a?id=3" becomes
                // "pages/a?id=3&ent_t=T". An empty path leaves req.path unset.
                if (!path.contains("?")) {
                    req.path = path + "?ent_t=" + System.currentTimeMillis();
                } else {
                    req.path = path + "&ent_t=" + System.currentTimeMillis();
                }
            }
            iwxapi.sendReq(req); // 发送消息
            return null;
        }).show();
    }

    /**
     * 微信支付
     */
    @Override
    public boolean pay(final PayCallback callback, WXPayChargeVO wxPayChargeVO) {
        // A null charge returns false with nothing sent. Any other charge returns true whatever
        // sendReq reports.
        if (wxPayChargeVO == null) {
            return false;
        }
        PayReq request = new PayReq();
        request.appId = wxPayChargeVO.getAppId();
        request.partnerId = wxPayChargeVO.getPartnerId();
        request.prepayId = wxPayChargeVO.getPrepayId();
        request.nonceStr = wxPayChargeVO.getNonceStr();
        request.timeStamp = wxPayChargeVO.getTimeStamp();
        request.packageValue = wxPayChargeVO.getPackageValue();
        request.sign = wxPayChargeVO.getSign();

        // The charge's app id is stored statically for the pay entry activity, and the client is
        // built for that same id rather than for wxAppId.
        TransferWXPayEntryActivity.appId = wxPayChargeVO.getAppId();
        IWXAPI iwxapi = getWXAPI(wxPayChargeVO.getAppId());
        iwxapi.sendReq(request);
        // Wraps the caller's callback so that a null callback is simply skipped on success and on
        // failure.
        TransferWXPayEntryActivity.setPayCallback(new IWXService.PayCallback() {
            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onSuccess(String stateCode) {
                if (callback != null) {
                    callback.onSuccess(stateCode);
                }
            }
        });
        return true;
    }

    /**
     * 分享到微信图片
     *
     * @param scene     分享的场景
     * @param image     图片
     */
    @Override
    public void shareBitmap(int scene, ShareImage image, ShareCallback callback) {
        if (!BaseApplication.getInstance().isPrivacyAgreed){
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        // The full bitmap is the payload; the thumbnail is a separate copy forced to 225x400
        // whatever the original proportions.
        WXImageObject imageObject = new WXImageObject(image.getBitmap());
        wxMediaMessage.mediaObject = imageObject;
        try {
            Bitmap bitmap = Bitmap.createScaledBitmap(image.getBitmap(), 225, 400, true);
            wxMediaMessage.setThumbImage(bitmap);
            // A thumbnail above 32 * 1024 = 32768 bytes is dropped. An exception while scaling is
            // printed, and the share still goes ahead.
            if (wxMediaMessage.thumbData != null && wxMediaMessage.thumbData.length > (32 * 1024)) {
                wxMediaMessage.thumbData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = scene;

        WXEntryActivity.setShareCallback(callback);
        // The callback is registered before sending; a false from sendReq reports
        // MESSAGE_NO_WEIXIN straight away.
        if (!wxapi.sendReq(req) && callback != null) {
            callback.onShareFail(MESSAGE_NO_WEIXIN);
        }
    }

    /**
     * 分享优惠券给微信好友
     */
    @Override
    public void shareFissCoupon(ShareContent shareContent) {
        if (!BaseApplication.getInstance().isPrivacyAgreed){
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }
        // Coupon shares always go to the chat session scene. Title and description are set only
        // when they are non-empty, and no callback is registered.
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.miniprogramType = ApiUrls.getMiniProgramType();
        miniProgramObject.userName = shareContent.getMiniProgramUserName();// 填小程序原始id
        miniProgramObject.path = shareContent.getMiniProgramPath(); // 小程序页面路径
        miniProgramObject.webpageUrl = shareContent.getUrl(); // 兼容低版本的网页链接

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.setThumbImage(shareContent.getMiniProgramThumb());
        if (!TextUtils.isEmpty(shareContent.getTitle())) {
            msg.title = shareContent.getTitle();
        }
        if (!TextUtils.isEmpty(shareContent.getDescription())) {
            msg.description = shareContent.getDescription();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxapi.sendReq(req);
    }

    /**
     * 分享到微信链接
     *
     * @param scene     分享的场景
     * @param content   分享的内容
     * @param callback  回调
     */
    @Override
    public void shareLink(int scene, ShareContent content, ShareCallback callback) {
        if (!BaseApplication.getInstance().isPrivacyAgreed){
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }
        WXMediaMessage msg;
        // A mini-program card is sent only for the session scene with a non-empty user name; every
        // other case becomes a plain webpage share.
        if (shareMiniProgram(scene, content)) {
            // 分享小程序
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = content.getUrl(); // 兼容低版本的网页链接
            miniProgramObject.miniprogramType = ApiUrls.getMiniProgramType();
            miniProgramObject.userName = content.getMiniProgramUserName(); // 填小程序原始id
            miniProgramObject.path = content.getMiniProgramPath(); // 小程序页面路径
            msg = new WXMediaMessage(miniProgramObject);
            // Prefers the dedicated mini-program thumbnail and falls back to the general
            // thumbnail.
            if (content.getMiniProgramThumb() != null) {
                msg.setThumbImage(content.getMiniProgramThumb());
            } else {
                msg.setThumbImage(content.getThumb());
            }
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = content.getUrl();
            msg = new WXMediaMessage(webpageObject);
            msg.setThumbImage(content.getThumb());

        }
        if (!TextUtils.isEmpty(content.getTitle())) {
            msg.title = content.getTitle();
        }else {
            // An empty title falls back to the URL, so the message always has a title.
            msg.title = content.getUrl();
        }
        if (!TextUtils.isEmpty(content.getDescription())) {
            msg.description = content.getDescription();
        }

        try {
            // An oversized thumbnail (more than 32768 bytes) is removed only for webpage shares;
            // mini-program shares keep it.
            if (msg.thumbData != null && msg.thumbData.length > (32 * 1024)) {
                if (!shareMiniProgram(scene, content)) {
                    msg.thumbData = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;

        WXEntryActivity.setShareCallback(callback);
        if (!wxapi.sendReq(req) && callback != null) {
            callback.onShareFail(MESSAGE_NO_WEIXIN);
        }

    }

    private boolean shareMiniProgram(int scene, ShareContent shareContent) {
        // For example, the session scene with any non-empty user name gives true, while any other
        // scene gives false whatever the user name.
        return scene == SendMessageToWX.Req.WXSceneSession && !TextUtils.isEmpty(shareContent.getMiniProgramUserName());
    }

    @Override
    public Observable<String> wxLoginObservable() {
        // The login runs once per subscription. On success it emits the code and then completes,
        // and a failure callback becomes a ServerException. If sendReq itself returns false, the
        // stream errors with a fixed code and a login-failed message.
        return Observable.create(emitter -> {
            boolean success = WXServiceImpl.this.login(new IWXService.LoginCallback() {
                @Override
                public void onSuccess(String code) {
                    emitter.onNext(code);
                    emitter.onComplete();
                }

                @Override
                public void doInFail(String errorMsg) {
                    emitter.onError(new ServerException(errorMsg));
                }
            });
            if (!success) {
                emitter.onError(new ServerException(1001010086, "微信登录失败"));
            }
        });
    }
}
