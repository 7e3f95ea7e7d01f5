/*
 * Relays page events from a Tencent X5 WebView to the app. Link navigation is delegated to
 * BaseH5Service, and page start, finish and error are posted to the state listener on the main
 * handler. The isError and isFinish flags are reset in onPageStarted. Together they make sure a
 * page finish is reported at most once per load, and never after a legacy-path error. Every loaded
 * resource also pushes the login hb config into the page's sessionStorage, and every load error is
 * sent to the dev tracker.
 */
package com.dorrotor.base_lib.jsbridge.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import com.dorrotor.base_lib.jsbridge.service.BaseH5Service;
import com.dorrotor.base_lib.service.IPayService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CoreWebViewClient extends WebViewClient {
    private final OnWebViewStateListener stateListener;
    private final BaseH5Service baseH5Service;
    /**
     * Set after the first reported finish, so repeated onPageFinished calls for the same load are
     * ignored until the next onPageStarted.
     */
    private boolean isFinish;
    /**
     * Set only by the four-argument onReceivedError. It suppresses the finish report for the
     * current load.
     */
    private boolean isError;

    public CoreWebViewClient(Activity activity, OnWebViewJsActionListener.Base actionListener, OnWebViewStateListener stateListener) {
        this.stateListener = stateListener;
        baseH5Service = new BaseH5Service(activity, actionListener);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true means BaseH5Service consumed the URL and the WebView does not load it.
        // Returning false lets the navigation proceed.
        return baseH5Service.startWork(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        NLog.info("alvin", "onPageStarted:" + url);
        // Both flags are cleared here because a new load starts from a clean state. Without this
        // reset, a single error or finish would silence every later page.
        isError = false;
        isFinish = false;
        // The listener call is posted to the main handler, so it runs on the main looper whichever
        // thread delivered the callback.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                stateListener.onWebViewPageStarted(url);
            }
        });
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        NLog.info("alvin", "onPageFinished:" + s);
        // Once an error has been recorded for this load, the page is never reported as finished.
        if (isError) {
            return;
        }
        if (!isFinish) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onWebViewPageFinished();
                    }
                    EducationSyneTroTracker.INSTANCE.setEducationCodeTrackerSessionStorage(webview);
                }
            });
            // The flag is set right away, before the posted runnable runs, so a second
            // onPageFinished arriving first cannot post a second report.
            isFinish = true;
        }
    }


    @Override
    public void onReceivedSslError(
            WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // This runs for every resource the page loads, so the sessionStorage entry is rewritten
        // many times per page.
        setHbfqSessionStorage(view);
    }

    private void setHbfqSessionStorage(WebView view) {
        try {
            IPayService payService = (IPayService) ARouter.getInstance().navigation(IPayService.class);
            // Without a registered pay service, nothing is written to the page.
            if (payService == null) {
                return;
            }
            String hbConfig = JSONUtils.toJSONString(LoginUtils.getHbConfig());
            // A missing or empty config leaves the page's storage untouched.
            if (TextUtils.isEmpty(hbConfig)) {
                return;
            }
            // From KitKat on, the script runs through evaluateJavascript. Older versions run it as
            // a javascript: URL instead. The config JSON is placed inside single quotes in both
            // forms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String script = String.format("window.sessionStorage.setItem('fqOption','%s')", hbConfig);
                view.evaluateJavascript(script, null);
            } else {
                String script = String.format("javascript:(function(){window.sessionStorage.setItem('fqOption','%s') })()", hbConfig);
                view.loadUrl(script);
            }
        } catch (Exception e) {
            // Any failure here is only printed, so resource loading goes on unaffected.
            e.printStackTrace();
        }
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        NLog.d("onReceivedError");
        // Marks this load as failed so that onPageFinished skips its finish report.
        isError = true;
        try {
            CommonDevBean.Builder devBeanBuilder = new CommonDevBean.Builder();
            devBeanBuilder
                    .business("通用")
                    .page("浏览器")
                    .extraInfo("url = " + failingUrl + " error = " + errorCode + " -> " + description);
            Tracker.App.devTracker(devBeanBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // API 23 及以上的主框架错误由另一个 onReceivedError 重载通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        // Below API 23, every error delivered through this overload reaches the listener, with no
        // main-frame check.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                stateListener.onWebViewReceivedError();
            }
        });
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload logs every failing request but does not set isError. A page whose main
        // frame fails here can therefore still report a finish.
        super.onReceivedError(view, request, error);
        try {
            CommonDevBean.Builder devBeanBuilder = new CommonDevBean.Builder();
            devBeanBuilder
                    .business("通用")
                    .page("浏览器")
                    .extraInfo("url = " + request.getUrl() + " error = " + error.getErrorCode() + " -> " + error.getDescription());
            Tracker.App.devTracker(devBeanBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failed sub-resources such as images or scripts are only logged. The listener is told
        // only when the main document fails.
        if (request.isForMainFrame()) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onWebViewReceivedError();
                }
            });
        }
    }
}
