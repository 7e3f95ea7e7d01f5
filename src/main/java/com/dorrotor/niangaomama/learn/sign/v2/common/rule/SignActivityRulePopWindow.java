/*
 * Shows activity rules as a full-screen popup that hosts a web view. The constructor builds the
 * rules URL from an id, inflates the layout, wires up the close button and attaches a bridge web
 * view to a container before loading the URL. updateUrl later reloads the same web view with a
 * different rules id. webViewHolder is shared state between the constructor and updateUrl.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.rule;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SignActivityRulePopWindow extends PopupWindow {

    private final FragmentActivity mActivity;
    private final View view;
    private final LinearLayout llWebViewContainer;

    /**
     * Created in initWebViewHolder and reused for every later load, so updateUrl never makes a new
     * web view.
     */
    private JsNavigationBridge webViewHolder;

    private String mTargetUrl;

    private static final String URL_BASE = "https://m.sample.example/education/popup-rules/";
    private static final String URL_BASE_PREFIX = "?isApp=true";

    public SignActivityRulePopWindow(FragmentActivity activity, int rulesId) {
        super(activity);
        mActivity = activity;
        // The URL is the base, then the rules id, then the query suffix. For example, id 7 gives
        // the base followed by "7?isApp=true".
        mTargetUrl = URL_BASE + rulesId + URL_BASE_PREFIX;
        view = LayoutInflater.from(activity).inflate(R.layout.learn_sign_rule_layout, null, false);

        ImageView signRuleLayoutClose = view.findViewById(R.id.learn_sign_rule_layout_close);
        signRuleLayoutClose.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Must be looked up before initWebViewHolder, because bindParent attaches the web view to
        // this container.
        llWebViewContainer = view.findViewById(R.id.ll_container);

        // Has to run before loadUrl, since webViewHolder stays null until it is created here.
        initWebViewHolder();
        webViewHolder.loadUrl(mTargetUrl);

        // A fully transparent background lets the inflated layout draw its own backdrop.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initPopWindowStyle();
    }

    private void initPopWindowStyle() {
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 可获得焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.base_popwindow_style);
    }

    private void initWebViewHolder() {
        webViewHolder = new JsNavigationBridge(mActivity);
        IWebView webView = webViewHolder.initWebView();
        // If initWebView returns null, nothing is attached to the container, but loadUrl is still
        // called on the holder afterwards.
        if (webView != null) {
            webView.bindParent(llWebViewContainer);
        }
    }

    /**
     * Only reloads the shared holder. The popup's size, focus and content view stay unchanged.
     */
    public void updateUrl(int rulesId) {
        mTargetUrl = URL_BASE + rulesId + URL_BASE_PREFIX;
        webViewHolder.loadUrl(mTargetUrl);
    }

}
