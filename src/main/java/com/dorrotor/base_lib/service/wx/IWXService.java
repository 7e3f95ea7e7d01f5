package com.dorrotor.base_lib.service.wx;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.service.wx.pay.WXPayChargeVO;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import share.ShareContent;
import share.ShareImage;

/**
 * 微信服务
 */
public interface IWXService extends IProvider {

    /**
     * 微信登录
     */
    boolean login(LoginCallback loginCallback);

    /**
     * 注册微信登录结果广播
     */
    Observable<String> wxLoginObservable();

    /**
     * 发起微信支付
     */
    boolean pay(PayCallback payCallback, WXPayChargeVO wxPayChargeVO);

    /**
     * 微信链接分享
     */
    void shareLink(int type, ShareContent shareContent, ShareCallback shareCallback);

    /**
     * 微信图片分享
     */
    void shareBitmap(int type, ShareImage shareBitmap, ShareCallback shareCallback);

    /**
     * 微信小程序拉起
     *
     * @param username 目标小程序 username
     * @param path     目标小程序页面路径
     */
    void openMiniProgram(String username, String path);

    /**
     * 获取微信api
     */
    IWXAPI getWXAPI(String appId);

    /**
     * 判断是否安装微信
     */
    boolean isWXAppInstalled();

    /**
     * 分享优惠券
     */
    void shareFissCoupon(ShareContent content);

    /**
     * 微信登录回调
     */
    interface LoginCallback {

        /**
         * Success passes a state code string. PayCallback.onSuccess has the same shape.
         */
        void onSuccess(String stateCode);

        /**
         * Login failure carries a message for the caller to show or log.
         */
        void doInFail(String msg);
    }

    /**
     * 微信支付回调
     */
    interface PayCallback {

        void onSuccess(String stateCode);

        /**
         * Pay failure passes no reason, unlike LoginCallback.doInFail.
         */
        void onFail();
    }

    /**
     * 微信分享回调
     */
    interface ShareCallback {

        /** Success; by default reported as {@link #onShareSuccess()}. */
        default void onSuccess(String msg) {
            onShareSuccess();
        }

        /**
         * Sharing reports only success or cancel. A cancel is by default reported as
         * {@link #onShareFail(String)} with the message "分享取消".
         */
        default void onCancel() {
            onShareFail("分享取消");
        }

        /** The share went through (most callers listen here). */
        default void onShareSuccess() {
        }

        /** The share did not go through, with a message to show. */
        default void onShareFail(String message) {
        }
    }

}
