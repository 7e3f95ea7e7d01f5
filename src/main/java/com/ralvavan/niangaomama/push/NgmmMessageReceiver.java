/*
 * Receives push SDK callbacks for messages and notifications and records each one with the
 * tracker, labelled by the callback's name. Arrivals, openings and removals also send an app-push
 * report. The two static report helpers copy the same extra keys ("page", "push_id", "push_label",
 * "GroupIds") onto the report builder, one from a JSON string and one from a map; the popup
 * activity reuses the map form. Opening a notification also routes to the main home screen with
 * the page key, a mini-program URL and the title. Most tracking calls sit in try blocks that print
 * the error, so a bad payload does not end the callback.
 */
package com.ralvavan.niangaomama.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPushBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPushBean;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.model.CodeHolder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.miniprogram.MiniProgramLinks;

public class NgmmMessageReceiver extends MessageReceiver {

    /**
     * Builds an app-push report from an extras JSON string. A null or empty string skips parsing
     * and still sends a report with only state, title and content. Each key is copied only when
     * present, so a missing key leaves that builder field unset. If the string is not valid JSON,
     * the JSONException skips trackAppPush, so no report is sent.
     */
    public static void reportPushWithJsonExtra(String pushState, String title, String summary, String extra) {
        CommonAppPushBean.Builder builder = new CommonAppPushBean.Builder()
                .pushState(pushState)
                .pushTitle(title)
                .pushContent(summary);
        try {
            if(!TextUtils.isEmpty(extra)){
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("page")) {
                    builder.pushLink(jsonObject.getString("page"));
                }
                if (jsonObject.has("push_id")) {
                    builder.pushId(jsonObject.getString("push_id"));
                }
                if (jsonObject.has("push_label")) {
                    builder.pushLabel(jsonObject.getString("push_label"));
                }
                if (jsonObject.has("GroupIds")) {
                    builder.pushLabelId(jsonObject.getString("GroupIds"));
                }
            }

            Tracker.CommonTracker.trackAppPush(builder.build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map version of reportPushWithJsonExtra, with the same key mapping. A null map still sends a
     * report with only state, title and content. Any exception, including one from the builder or
     * tracker, is printed instead of propagating.
     */
    public static void reportPushWithMapExtra(String pushState, String title, String summary, Map<String, String> extraMap) {
        CommonAppPushBean.Builder builder = new CommonAppPushBean.Builder()
                .pushState(pushState)
                .pushTitle(title)
                .pushContent(summary);
        try {
            if (extraMap != null) {
                if (extraMap.containsKey("page")) {
                    builder.pushLink(extraMap.get("page"));
                }
                if (extraMap.containsKey("push_id")) {
                    builder.pushId(extraMap.get("push_id"));
                }
                if (extraMap.containsKey("push_label")) {
                    builder.pushLabel(extraMap.get("push_label"));
                }
                if (extraMap.containsKey("GroupIds")) {
                    builder.pushLabelId(extraMap.get("GroupIds"));
                }
            }

            Tracker.CommonTracker.trackAppPush(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onMessage")
                    .title(cPushMessage.getTitle())
                    .content(cPushMessage.getContent())
                    .extra(cPushMessage.getMessageId())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onNotification")
                    .title(title)
                    .content(summary)
                    .build());
            // Reporting the arrival and posting CodeHolder(2) on the event bus share the tracking
            // try block, so an exception from tracking skips both.
            reportPushWithMapExtra("", title, summary, extraMap);
            EventBusHelper.post(new CodeHolder(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onNotificationClickedWithNoAction")
                    .title(title)
                    .content(summary)
                    .extra(extraMap)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onNotificationOpened")
                    .title(title)
                    .content(summary)
                    .extra(extraMap)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both default to empty, so the home route gets empty strings when the extras lack the
        // keys or fail to parse.
        String key = "";
        String miniUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            if (jsonObject.has("page")) {
                key = jsonObject.getString("page");
            }
            // The mini-program URL is built only when both keys it needs are present; otherwise
            // miniUrl stays empty.
            if (jsonObject.has("liteUrl") && jsonObject.has("")) {
                miniUrl = MiniProgramLinks.buildMiniProgramUrl(jsonObject.getString("liteUrl"), jsonObject.getString(""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Navigation runs outside the try blocks, so it happens even when the extras cannot be
        // parsed. For example, extras {"page":"x"} send key "x" and an empty mini URL.
        RouteNavigator.buildMainHome()
                .withString("extra_notification_extra_map", key)
                .withString("extra_notification_extra_mini_url", miniUrl)
                .withString("extra_notification_extra_title", TextViewUtils.nullToEmpty(title))
                .navigation();

        // The raw JSON string is passed on, so reportPushWithJsonExtra reads the page, push_id and
        // label keys a second time.
        reportPushWithJsonExtra("", title, summary, extraMap);
        Tracker.CommonTracker.trackPushResume(summary);
        NLog.info("NgmmMessageReceiver", "onNotificationOpened, videoTitle: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * Only tracked: no app-push report is sent, and the open type, activity and URL are not used.
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onNotificationReceivedInApp")
                    .title(title)
                    .content(summary)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        try {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder()
                    .action("onNotificationRemoved")
                    .extra(messageId)
                    .build());
            // A removal carries no title or extras, so the report has empty fields, and the empty
            // extra makes reportPushWithJsonExtra skip parsing.
            reportPushWithJsonExtra("", "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
