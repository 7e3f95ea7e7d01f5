/*
 * Handles page lifecycle hooks for a web page shown in a PlayerView. Each onPageStarted resets the
 * per-load flags and posts the URL to the state listener. The first onPageFinished after that
 * posts one round of session-storage injection and tracking. Every resource load writes the
 * fqOption value into sessionStorage again. Errors are logged as dev events, main-frame errors
 * also reach the listener, and navigations are first offered to a JsBridgeHandler.
 */
package app.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.service.IPayService;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.analytics.web.SessionTracker;
import app.exposure2.Tracker;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import app.player7.PlayerView;
import webbridge.JsBridgeHandler;

public class PageViewClient extends WebViewClient {

    public final JsBridgeHandler urlHandler;
    public final OnWebViewStateListener pageListener;
    /**
     * Set once trackPage has been posted for the current load, so later onPageFinished calls for
     * the same load do nothing.
     */
    public boolean injected;
    /**
     * Checked in onPageFinished and reset by onPageStarted; while it is true, finish handling is
     * skipped.
     */
    public boolean stopped;

    public PageViewClient(Activity activity,
                          OnWebViewJsActionListener.Base callback,
                          OnWebViewStateListener pageListener) {
        this.pageListener = pageListener;
        this.urlHandler = new JsBridgeHandler(activity, callback);
    }

    /**
     * The view must be a PlayerView, or the cast throws ClassCastException.
     */
    private void trackPage(WebView view) {
        if (pageListener != null) {
            pageListener.onWebViewPageFinished();
        }

        PlayerView page = (PlayerView) view;
        EducationSyneTroTracker.INSTANCE.injectSessionStorage(page);
        SessionTracker.INSTANCE.pushToSessionStorage(page);
        CouponFloatingBannerManager.INSTANCE.saveClosedToSession(page);

    }

    /**
     * pageListener is used without a null check, so this requires a listener.
     */
    private void dispatchTitle(String url) {
        pageListener.onWebViewPageStarted(url);
    }

    /**
     * Runs only when ARouter finds an IPayService and the config serializes to non-empty JSON. It
     * then writes that JSON into sessionStorage under fqOption. Any failure is logged, not thrown.
     */
    public final void injectSessionOption(WebView view) {
        try {
            IPayService service = (IPayService) ARouter.getInstance().navigation(IPayService.class);
            if (service == null)
                return;


            String option = JsonUtils.toJson2(UserPrefs.getHuabeiConfig());
            if (TextUtils.isEmpty(option))
                return;

            String format = String.format("window.sessionStorage.setItem('fqOption','%s')", option);
            view.evaluateJavascript(format, null);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // Called for every resource, so the option is written many times per page.
        injectSessionOption(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);


        if (stopped) return;
        if (!injected) {
            // Posted to the main handler so that the listener and the injections run on the main
            // thread.
            MainThreadUtils.getMainHandler().post(() -> trackPage(view));
            injected = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        stopped = false;
        // Resetting both flags here lets the next onPageFinished track the new page.
        injected = false;
        MainThreadUtils.getMainHandler().post(() -> dispatchTitle(url));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        try {
            CommonDevBean.Builder builder = new CommonDevBean.Builder();
            builder.business("通用").page("浏览器")
                    .extraInfo("url = " + request.getUrl() + " error = " + error.getErrorCode() + " -> " + error.getDescription());
            Tracker.commonTracker.trackDevEvent(builder.build());
        } catch (Exception e) {
            NLog.e(e);
        }


        // Subresource failures are only logged; only main-frame failures notify the listener.
        if (request.isForMainFrame()) {
            MainThreadUtils.getMainHandler().post(pageListener::onWebViewReceivedError);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient handling cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; false lets it load as usual.
        return urlHandler.interceptUrl(url);
    }
}
