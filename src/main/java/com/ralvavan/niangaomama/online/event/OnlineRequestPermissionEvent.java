/*
 * Handles a permission request event from the customer-service SDK. It maps the event's scene type
 * to a privacy-notice scene key and passes that key to PermissionPrivacyInformDialog.showIfNeeded
 * with two callbacks. One reports the event as processed to the SDK, and the other intercepts it.
 */
package com.ralvavan.niangaomama.online.event;

import android.content.Context;

import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

public class OnlineRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        final String scene;
        // Types that share a case share one notice; for example, 3 and 4 both map to the video
        // storage key. Any type outside 0 to 8 gets an empty key, and showIfNeeded handles it.
        switch (requestPermissionEventEntry.getScenesType()) {
            case 0:
            case 2:
                scene = "special_privacy_inform_for_image_storage";
                break;
            case 1:
                scene = "permission_privacy_inform_for_record_video";
                break;
            case 3:
            case 4:
                scene = "special_privacy_inform_for_video_storage";
                break;
            case 5:
            case 6:
                scene = "special_privacy_inform_for_storage";
                break;
            case 7:
                scene = "special_privacy_inform_for_camera";
                break;
            case 8:
                scene = "permission_privacy_inform_for_record_audio";
                break;
            default:
                scene = "";
                break;
        }
        PermissionPrivacyInformDialog.Companion.showIfNeeded(scene,
                () -> eventCallback.onProcessEventSuccess(requestPermissionEventEntry),
                eventCallback::onInterceptEvent);
    }
}
