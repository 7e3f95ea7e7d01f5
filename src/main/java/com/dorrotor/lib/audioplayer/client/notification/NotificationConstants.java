/*
 * Shared keys, actions and ids for the audio notification. Each PendingIntent is a broadcast whose
 * action depends on the notification id. Its ACTION_AUDIO_EXTRA extra carries one of the control,
 * open or cancel actions.
 */
package com.dorrotor.lib.audioplayer.client.notification;

import com.dorrotor.base_lib.base.BaseApplication;

public class NotificationConstants {

    public static final String ACTION_AUDIO_EXTRA = "action_audio_extra";
    //start pause...
    public static final String ACTION_AUDIO_START = "com.dorrotor.lib.audioplayer.notification.audio.start";
    public static final String ACTION_AUDIO_PAUSE = "com.dorrotor.lib.audioplayer.notification.audio.pause";
    public static final String ACTION_AUDIO_PREV  = "com.dorrotor.lib.audioplayer.notification.audio.prev";
    public static final String ACTION_AUDIO_NEXT  = "com.dorrotor.lib.audioplayer.notification.audio.next";

    public static final String AudioNtfBean = "AudioNtfBean";
    /**
     * Worked out when the class loads from the app package name joined directly to a suffix with
     * no separator, so BaseApplication must already be ready.
     */
    public static final String ACTION_NOTIFY_AUDIO = BaseApplication.get().getApplicationContext().getPackageName() + "action_Notify_audio";
    public static final String ACTION_NOTIFY_AUDIO_ASSENCE = BaseApplication.get().getApplicationContext().getPackageName() + "action_Notify_audio_assence";

    /**
     * Only NOTIFY_ID_AUDIO gets ACTION_NOTIFY_AUDIO; every other id uses the ASSENCE action.
     */
    public static final int NOTIFY_ID_AUDIO = 1111111;
    public static final int NOTIFY_ID_AUDIO_ASSENCE = 1111112;


    //点击通知栏跳转APP
    public static final String ACTION_CLICK_OPEN_AUDIO = "android.txfy.action.notificationapp";
    public static final String ACTION_CANCEL = "com.dorrotor.lib.audioplayer.notification.canceled";

}
