// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper (SensorsAnalyticsSDK 5.x/6.0,
// not in the served 6.6.1): a bridge handing each call on to the served SDK's autotrack helpers
// (com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper / FragmentTrackHelper, sdk.jsbridge.JSHookAop).
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        FragmentTrackHelper.onFragmentViewCreated(fragment, rootView, savedInstanceState);
    }

    public static void trackFragmentResume(Object fragment) {
        FragmentTrackHelper.trackFragmentResume(fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        FragmentTrackHelper.trackOnHiddenChanged(fragment, hidden);
    }

    /** Called after webView.loadUrl(url): sets up the H5 bridge on the web view (it loads nothing). */
    public static void loadUrl2(View webView, String url) {
        JSHookAop.loadUrl(webView, url);
    }
}
