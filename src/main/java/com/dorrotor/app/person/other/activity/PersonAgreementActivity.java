/*
 * Shows the agreement page in a web view that JsNavigationBridge creates and that is attached to
 * the layout container. The bridge is kept for the activity's lifetime so activity results can be
 * forwarded to it and it can be torn down in onDestroy.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.utils.StatusBarUtil;

import mall.ngmm365.com.person.R;

public class PersonAgreementActivity extends BaseActivity
{
    //包含webview的容器
    private LinearLayout llContainer;
    private JsNavigationBridge webViewHolder;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_agreement);
        initView();
        initData();
    }

    private void initView(){
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
    }

    private void initData(){
        StatusBarUtil.changeBlackText(this);
        webViewHolder = new JsNavigationBridge(this);
        IWebView webView = webViewHolder.initWebView();
        // The view is attached only when the bridge produced one; the page load is requested
        // either way.
        if(webView != null){
            webView.bindParent(llContainer);
        }

        webViewHolder.loadUrl("https://m.shop.example/app/agreement");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the bridge.
        webViewHolder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded in case the bridge was never created.
        if(webViewHolder != null){
            webViewHolder.onDestroy();
        }
    }
}
