/*
 * Handles a tapped system notification from the push SDK's popup activity: it reads the "page"
 * extra, opens the main home route with that page key and the title, records the open with the
 * tracker and the shared app-push report, then closes itself.
 */
package com.ralvavan.niangaomama.push;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dorrotor.base_lib.tracker.bean.common.CommonPushBean;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.TextViewUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.exposure2.Tracker;

public class NgmmAndroidPopupActivity extends AndroidPopupActivity {
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Stays empty when the extras lack "page" or cannot be read, so the home route gets an
        // empty key rather than null.
        String key = "";
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            if (jsonObject.has("page")) {
                key = jsonObject.getString("page");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RouteNavigator.buildMainHome()
                .withString("extra_notification_extra_map", key)
                .withString("extra_notification_extra_title", TextViewUtils.nullToEmpty(title))
                .navigation();

        Tracker.CommonTracker.trackPushResume(summary);
        Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                .action("")
                .title(title)
                .content(summary)
                .build());
        NgmmMessageReceiver.reportPushWithMapExtra("", title, summary, extraMap);


        // Finishing right after navigation means this activity only relays the tap and does not
        // stay open.
        finish();
    }

}
