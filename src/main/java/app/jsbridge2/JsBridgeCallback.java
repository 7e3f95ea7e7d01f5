/*
 * Declares the native operations a web page can request through the JS bridge: navigation and page
 * control, login and token refresh, payment and cart, sharing and clipboard, loading indicators,
 * orientation and screen settings, cookies, permissions and item selection. Richer requests arrive
 * as typed beans from the base library rather than raw JSON. parseParams is the only method
 * declared to throw JSONException, so parameter parsing failures surface there rather than in the
 * individual actions. Every method returns void, so none of these calls reports a result back to
 * the caller.
 */
package app.jsbridge2;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.jsbridge.bean.CartV2ConfigBean;
import com.dorrotor.base_lib.jsbridge.bean.DLNAPlayBean;
import com.dorrotor.base_lib.jsbridge.bean.InvokeLoginBean;
import com.dorrotor.base_lib.jsbridge.bean.OnLineServiceParams;
import com.dorrotor.base_lib.jsbridge.bean.PingPayBean;
import com.dorrotor.base_lib.jsbridge.bean.PingPayMultiBean;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * JSBridge 回调接口
 */
public interface JsBridgeCallback {

    /**
     * 解析接收的参数
     */
    void parseParams() throws JSONException;

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 打开指定的网页
     */
    void openUrl(String url);

    /**
     * 打开扫码界面
     */
    void scanCode();


    /**
     * 打开登录界面
     */
    void openLogin();

    /**
     * 设置 userId
     */
    void setUserId(long userId);

    /**
     * 打开商品购物车列表
     */
    void openCart(CartV2ConfigBean params);

    /**
     * 支付全部
     */
    void startMultiPay(PingPayMultiBean params);

    /**
     * 更新title
     */
    void updateTitle(boolean showBack, boolean showClose, boolean showRight, String text);

    /**
     * 跳转支付
     */
    void startPay(PingPayBean params);

    /**
     * 关闭当前界面
     */
    void finishActivity();

    /**
     * 设置 app 的横竖屏
     *
     * @param model 方向
     */
    void setOrientation(int model);


    /**
     *  分享
     */
    void shareWith(ShareParams params);

    /**
     *  剪切板 copy
     */
    void copyText(String text);


    /**
     *  文本分享
     * @param text 分享的文本
     */
    void shareText(String text);
    /**
     * 链接分享
     *
     * @param url     分享链接
     */
    void shareLink(String title, String content, String url);

    /***
     * 跳转咨询
     */
    void  openService(OnLineServiceParams params);
    
    /***
     * 打开scheme
     */
    void openSchema(String url);

    /***
     * 设置底部TabBar索引
     */
    void  setTabIndex(int index);

    /**
     * 隐藏或显示底部导航
     */
    void setNavBarVisible(boolean hide);

    /**
     * 隐藏 loading 界面
     */
    void hideLoading();

    /**
     * 显示 Native loading 效果
     */
    void showLoading();

    /**
     * 保存动态
     */
    void saveRecord(Long momentReocrdId, String filePath);

    /**
     * 关闭弹窗
     */
    void dismissDialog();

    /**
     * 上报金额
     */
    void reportAmount(boolean isPartial, String lessonId, double lessonAmount);

    /**
     * 显示裂变弹框
     */
    void showFission(UserFissionBean fission);

    /**
     * 投屏播放
     */
    void castVideo(DLNAPlayBean params);

    /**
     * 设置cookie
     */
    void setCookie(String cookie, String cookieDesc);
    /**
     * 检查权限
     */
    void requestPermission();
    /**
     * 跳转小程序
     */
    void openMiniProgram();


    void setKeepScreenOn(boolean keepScreenOn);

    /**
     * Carries a verification outcome as a pass flag plus a code string.
     */
    void onVerifyResult(boolean isPass, String code);
    void refreshToken();

    void setSwipeEnabled(boolean swipeEnabled);

    /**
     * closePage, reloadPage and goBack take no arguments, so the implementation decides which page
     * they act on.
     */
    void closePage();

    void reloadPage();

    /**
     * 唤起登录
     */
    void invokeLogin(InvokeLoginBean bean);

    void goBack();
    
    /**
     * 选择条目
     * @param itemType 条目类型
     * @param items 条目列表
     */
    void onSelectItems(int itemType, ArrayList<String> items);
}
